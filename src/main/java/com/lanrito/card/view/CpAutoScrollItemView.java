package com.lanrito.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One row of a {@link CpAutoScrollView}; the item listener adds the row's content view to it.
 */
public class CpAutoScrollItemView extends FrameLayout {

    public CpAutoScrollItemView(Context context) {
        super(context);
    }

    public CpAutoScrollItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The content view the listener added, or this view when it added none.
     */
    public android.view.View getItemView() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }
}
