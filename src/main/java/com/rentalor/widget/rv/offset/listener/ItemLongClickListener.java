package com.rentalor.widget.rv.offset.listener;

import android.view.View;

/**
 * For long press event
 */
public interface ItemLongClickListener {
    /**
     * Called when an item in the RecyclerView has been clicked and held.
     *
     * @param v        The view that was clicked and held.
     * @param position The position of the view in the adapter.
     *
     * @return true if the callback consumed the long click, false otherwise.
     */
    boolean onItemLongClick(View v, int position);
}
