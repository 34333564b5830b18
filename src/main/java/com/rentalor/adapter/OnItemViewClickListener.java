package com.rentalor.adapter;

import android.view.View;

/**
 * adapter item view click listener
 */
public interface OnItemViewClickListener {
	/**
	 * when an item of in adapter was clicked 
	 */
	public void onItemViewClick(int position, View item);
}
