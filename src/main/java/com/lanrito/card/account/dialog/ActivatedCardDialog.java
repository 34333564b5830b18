/*
 * Reuses the base login dialog with a fixed title, hides the message, registration and apply
 * views, and reports alert type 1.
 */
package com.lanrito.card.account.dialog;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.lanrito.card.account.login.LoginRequestBuilder;

public class ActivatedCardDialog extends BaseUserLoginDialog {

    public ActivatedCardDialog(LoginRequestBuilder builder) {
        super(builder);
    }

    @Override
    public void initViews() {
        // Runs first so the base views exist before they are retitled or hidden.
        super.initViews();

        titleView.setText("已激活南极卡");
        ViewUtils.setGone(messageView);
        ViewUtils.setGone(regNow2View);
        ViewUtils.setGone(applyNowContainer);
        ViewUtils.setGone(applyNowTitle);
        ViewUtils.setGone(applyNowView);
    }

    @Override
    public int getAlertType() {
        return 1;
    }
}
