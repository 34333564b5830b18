/*
 * Holds an item list for a FragmentStatePagerAdapter, which saves the state of pages it removes.
 * The page count follows the list size. Whether existing pages are replaced on
 * notifyDataSetChanged depends on the dataChanged flag, which callers set themselves. Subclasses
 * supply getItem.
 */
package com.rentalor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 状态管理对象
 */
public abstract class ExFragmentPagerStateAdapter<T> extends FragmentStatePagerAdapter {

	private boolean destroyEnabled = true;
	private Context context;
	private List<T> items;
	private boolean dataChanged;

	public ExFragmentPagerStateAdapter(Context context, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.context = context;
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		// The flag set through setDataChanged decides this. While it is true, every
		// notifyDataSetChanged discards and recreates all live pages.
		return dataChanged ? POSITION_NONE : POSITION_UNCHANGED;
	}
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * This only stores the list. Callers must call notifyDataSetChanged themselves, and call
	 * setDataChanged(true) first if the current pages should be rebuilt.
	 */
	public void setItems(List<T> items){
		this.items = items;
	}
	public List<T> getItems(){
		return items;
	}
	public T getItemAt(int position){
		return isValidPosition(position)?items.get(position):null;
	}
	public Context getContext() {
		return context;
	}

	public void setDataChanged(boolean dataChanged) {
		this.dataChanged = dataChanged;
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
		// A null list counts as empty, so getItemAt then returns null for any position.
		return position >= 0 && position < (items == null?0:items.size());
	}
}
