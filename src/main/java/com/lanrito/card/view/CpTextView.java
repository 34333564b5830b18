package com.lanrito.card.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view; layouts and view holders use it wherever a plain text is shown.
 */
public class CpTextView extends AppCompatTextView {

    public CpTextView(Context context) {
        super(context);
    }

    public CpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A restyle made inside a layout pass (a list's onScrolled as it lays out) asks for a new size that the
     * pass drops once it lays this view out again: the size is asked for once more after the pass.
     */
    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (isInLayout()) {
            post(this::requestLayout);
        }
    }
}
