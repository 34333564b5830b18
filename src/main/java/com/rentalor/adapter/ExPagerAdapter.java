/*
 * Builds plain-view pages for a ViewPager. Subclasses create each page's view, and that view also
 * serves as the page's key object. It adds an item list and a click listener, which subclasses
 * fire through dispatchItemViewClick.
 */
package com.rentalor.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class ExPagerAdapter<T> extends PagerAdapter {
	
	private List<T> items;
	private boolean dataChanged;
	
	/**
	 * adapter item view click listener
	 */
	private OnItemViewClickListener itemClickListener;
	
	
	@Override
	public int getCount() {
		return items == null?0:items.size();
	}
	
	public T getItemAt(int position){
		return isValidPosition(position)?items.get(position):null;
	}

	public void setItems(List<T> items){
		this.items = items;
		// The flag is set here and not cleared in this class, and no notification is sent. Callers
		// call notifyDataSetChanged, after which every getItemPosition reports POSITION_NONE.
		this.dataChanged = true;
	}

	@Override
	public int getItemPosition(Object object) {
		return dataChanged? POSITION_NONE: POSITION_UNCHANGED;
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so an identity check is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View itemView = this.createItemView(container, position);
		container.addView(itemView);
		return itemView;
	}

	/**
	 * 作用; 返回每个item的view
	 */
	protected abstract View createItemView(ViewGroup container, int position);
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast holds because the key object is the view that instantiateItem added.
		container.removeView((View) object);
	}

	public boolean isValidPosition(int position) {
		return position >= 0 && position < (items == null?0:items.size());
	}
	public void setOnItemViewClickListener(OnItemViewClickListener listener){
		this.itemClickListener = listener;
	}
	protected void dispatchItemViewClick(int position, View item){
		// Without a registered listener a click is dropped silently.
		if(itemClickListener != null){
			itemClickListener.onItemViewClick(position, item);
		}
	}
}
