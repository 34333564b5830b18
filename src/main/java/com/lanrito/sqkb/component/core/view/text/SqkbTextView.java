/*
 * TextView subclass that, at the end of each constructor, applies the app's default typeface and
 * turns off the extra font padding.
 */
package com.lanrito.sqkb.component.core.view.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.ex.sdk.android.widget.view.text.ExTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;

public class SqkbTextView extends ExTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SqkbTextView(Context context) {
        super(context);
        applyTextStyle();
    }

    public SqkbTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyTextStyle();
    }

    public SqkbTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyTextStyle();
    }

    /**
     * A patch that supports this method returns early and replaces both steps below.
     */
    private void applyTextStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both steps share one try block: if applying the typeface throws, the padding change is
        // skipped and the exception is swallowed, so construction still completes.
        try {
            TypefaceHelper.applyDefaultTypeface(this);

            // 去掉文字上下的无用padding
            this.setIncludeFontPadding(false);

        } catch (Exception e) {

        }
    }
}
