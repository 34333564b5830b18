/*
 * A login dialog variant with alert type 4 that retitles the shared layout. It hides the message,
 * the WeChat login view and the first register-now title and view, and keeps the other entries the
 * base class wires.
 */
package com.lanrito.card.account.dialog;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.account.login.LoginRequestBuilder;

public class AppliedDialog extends BaseUserLoginDialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override public int getAlertType() {
        // This value is sent as the "type" extra in every view and click pingback that the base
        // dialog logs.
        return 4;
    }

    public AppliedDialog(LoginRequestBuilder loginParams) {
        super(loginParams);
    }

    @Override public void initViews() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3971, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The view fields are only filled by super.initViews(), so this call has to come before
        // the title change and the setGone calls.
        super.initViews();
        titleView.setText("我已办理南极卡");
        ViewUtils.setGone(messageView);
        ViewUtils.setGone(wxLoginView);
        ViewUtils.setGone(regNowTitle);
        ViewUtils.setGone(regNowView);
    }
}
