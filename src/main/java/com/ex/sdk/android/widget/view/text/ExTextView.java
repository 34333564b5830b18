/*
 * Read-only counterpart of the edit text wrapper: context-menu actions that throw are caught and
 * reported as not handled.
 */
package com.ex.sdk.android.widget.view.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class ExTextView extends AppCompatTextView {

    public ExTextView(Context context) {
        super(context);
    }

    public ExTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning false on any exception tells the caller the menu item was not consumed.
        try {
            return super.onTextContextMenuItem(id);
        } catch (Exception ignore) {
            return false;
        }
    }

}
