package com.rentalor.widget.rv.offset.listener;

import android.view.View;

/**
 * 点击事件
 */
public interface ItemClickListener {
    /**
     * Called when an view has been clicked.
     *
     * @param v        The view that was clicked.
     * @param position The position of the view that was clicked.
     */
    void onExRvItemViewClick(View v, int position);
}
