/*
 * Gives activities a fixed startup sequence: onCreate sets the layout returned by getLayoutId,
 * then calls initViews and then initData, so subclasses can look up views before they fill them
 * with data. finishSafely closes the screen and swallows any exception thrown by finish.
 */
package com.lanrito.card.dialog.push;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class CpBaseActivityDialog extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5813, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The content must be set before initViews runs, or view lookups would not find the
        // inflated layout.
        setContentView(getLayoutId());

        initViews();
        initData();
    }

    /**
     * 关闭页面，忽略finish时的异常
     */
    public void finishSafely() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5814, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            finish();
        } catch (Exception ignored) {
        }
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();
}
