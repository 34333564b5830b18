/*
 * Holds an item list for a FragmentPagerAdapter. The page count follows the list size, and
 * setItems makes the ViewPager re-place every live page. Subclasses still supply getItem; page
 * destruction passes to the superclass only while destroyEnabled is set.
 */
package com.rentalor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public abstract class ExFragmentPagerAdapter<T> extends FragmentPagerAdapter {

	private boolean destroyEnabled = true;
	private Context context;
	private List<T> items;
	private boolean dataChanged;

	public ExFragmentPagerAdapter(Context context, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.context = context;
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		// ViewPager calls this for each live page while notifyDataSetChanged runs, so
		// POSITION_NONE is reported only inside setItems.
		return dataChanged ? POSITION_NONE : POSITION_UNCHANGED;
	}
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public T getItemAt(int position){
		return isValidPosition(position)?items.get(position):null;
	}
	public Context getContext() {
		return context;
	}

	public void setItems(List<T> items) {
		this.items = items;
		// The order true, notify, false matters. Pages are re-queried synchronously during the
		// call, and clearing the flag afterwards keeps later passes from dropping pages.
		dataChanged = true;
		notifyDataSetChanged();
		dataChanged = false;
	}

	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		if(destroyEnabled) {
			super.destroyItem(container, position, object);
		}
	}

	@Override
	public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
		if(destroyEnabled) {
			super.destroyItem(container, position, object);
		}
	}

	@Override
	public Object instantiateItem(@NonNull View container, int position) {
		return super.instantiateItem(container, position);
	}

	public boolean isValidPosition(int position) {
		// A null list counts as empty, so with no items even position 0 is invalid and getItemAt
		// returns null.
		return position >= 0 && position < (items == null?0:items.size());
	}
}
