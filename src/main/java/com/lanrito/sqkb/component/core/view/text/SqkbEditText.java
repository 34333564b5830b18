/*
 * EditText subclass that applies the app's default typeface at the end of each of its three
 * constructors, so every instance starts with the same font however it is built.
 */
package com.lanrito.sqkb.component.core.view.text;

import android.content.Context;
import android.util.AttributeSet;

import com.ex.sdk.android.widget.view.text.ExEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;

public class SqkbEditText extends ExEditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SqkbEditText(Context context) {
        super(context);

        applyTextStyle();
    }

    public SqkbEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyTextStyle();
    }

    public SqkbEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyTextStyle();
    }

    /**
     * Runs after super so the typeface replaces whatever the parent constructor set; it is skipped
     * when a patch takes over this method.
     */
    private void applyTextStyle() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23759, new Class[0], Void.TYPE).isSupported) {
            TypefaceHelper.applyDefaultTypeface(this);
        }
    }
}
