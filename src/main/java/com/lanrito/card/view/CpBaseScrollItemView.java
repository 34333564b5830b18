package com.lanrito.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One row of a {@link CpBaseScrollView}: {@link #prepare()} builds the row's content once, and
 * {@link #bind(Object)} shows one item in it.
 */
public abstract class CpBaseScrollItemView extends FrameLayout {

    public CpBaseScrollItemView(Context context) {
        super(context);
    }

    public CpBaseScrollItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void prepare();

    public abstract void bind(Object data);
}
