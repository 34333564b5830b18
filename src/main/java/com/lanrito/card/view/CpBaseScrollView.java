package com.lanrito.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the scrolling ticker views whose rows are {@link CpBaseScrollItemView}s.
 */
public class CpBaseScrollView extends FrameLayout {

    public CpBaseScrollView(Context context) {
        super(context);
    }

    public CpBaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
