/*
 * Extends the AppCompat edit text so a context-menu text action that throws returns false instead
 * of crashing, and lets one listener see each selection change and optionally keep it from
 * reaching the base class.
 */
package com.ex.sdk.android.widget.view.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ExEditText extends AppCompatEditText {

    /**
     * Holds a single listener: setting another replaces it, and null turns interception off.
     */
    private OnSelectionChangedListener selectionListener;

    public ExEditText(Context context) {
        super(context);
    }

    public ExEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Any exception from the base action is dropped and false is returned, as if the item were
        // not handled.
        try {
            return super.onTextContextMenuItem(id);
        } catch (Exception ignore) {
            return false;
        }
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener selectionChangedListener) {
        this.selectionListener = selectionChangedListener;
    }

    @Override
    public void onSelectionChanged(int edtSelStart, int edtSelEnd) {
        if (selectionListener != null) {
            // A true return ends here, so the base selection handling never runs for that change.
            if (selectionListener.onSelectionChanged2(edtSelStart, edtSelEnd)) {
                return;
            }
        }
        super.onSelectionChanged(edtSelStart, edtSelEnd);
    }

    public interface OnSelectionChangedListener {
        /**
         * 选择块变化回调
         *
         * @param edtSelStart
         * @param edtSelEnd
         * @return 拦截选择变化，不回调
         */
        boolean onSelectionChanged2(int edtSelStart, int edtSelEnd);
    }

}
