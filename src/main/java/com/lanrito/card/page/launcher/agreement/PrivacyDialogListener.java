/*
 * Callback that receives the dialog and its autoDismiss flag when the user confirms.
 */
package com.lanrito.card.page.launcher.agreement;

import android.app.Dialog;

/**
 * 用户在隐私协议弹窗中确认时回调
 */
public interface PrivacyDialogListener {

    void onResult(Dialog dialog, boolean autoDismiss);
}
