/*
 * Logs one debug line under the T_S_LOG tag on construction when the log switch is on, and keeps
 * an enabled flag set through a setter that returns this for chaining.
 */
package com.lanrito.card.refactor.clipboard.popup;

import android.util.Log;

import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 通知剪贴板系统Idle
 *
 */
public class ClipboardIdleNotifier {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean enabled;

    public ClipboardIdleNotifier() {

        if (Log2.isEnabled()) {
            Log.d("T_S_LOG", "通知剪贴板系统Idle");
        }
    }

    public ClipboardIdleNotifier setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
