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
}
