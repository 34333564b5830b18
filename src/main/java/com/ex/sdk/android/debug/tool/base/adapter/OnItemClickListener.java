/*
 * Callback for a click on a list item, given its view and position.
 */
package com.ex.sdk.android.debug.tool.base.adapter;

import android.view.View;

/**
 * ViewHolder的事件回调
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
