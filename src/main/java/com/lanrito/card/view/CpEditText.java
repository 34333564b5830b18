package com.lanrito.card.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's edit text; it reports selection changes to a listener (the phone input moves its
 * own cursor with them).
 */
public class CpEditText extends AppCompatEditText {

    private SelectionChangeListener selectionChangeListener;

    public CpEditText(Context context) {
        super(context);
    }

    public CpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSelectionChanged(SelectionChangeListener listener) {
        this.selectionChangeListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Called from the super constructor too, before the field is set.
        if (selectionChangeListener != null) {
            selectionChangeListener.onSelectionChanged3(selStart, selEnd);
        }
    }

    public interface SelectionChangeListener {
        void onSelectionChanged3(int selStart, int selEnd);
    }
}
