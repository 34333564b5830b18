/*
 * Base login dialog variant whose message and alert type depend on a status set before the views
 * are built: 1 shows a retry message, and 2 shows a not-bound message and hides the WeChat login
 * view.
 */
package com.lanrito.card.account.dialog;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.lanrito.card.account.login.LoginRequestBuilder;

public class WeChatLoginDialog extends BaseUserLoginDialog {
    private int loginStatus = 0;

    public WeChatLoginDialog(LoginRequestBuilder builder) {
        super(builder);
    }

    @Override
    public void initViews() {
        super.initViews();
        ViewUtils.setGone(titleView);
        // The status is read here, so setLoginStatus must be called before initViews; any value
        // other than 1 or 2 leaves the base message text unchanged.
        if (loginStatus == 1) {
            messageView.setText("微信登录失败，建议您重试");
        } else if (loginStatus == 2) {
            messageView.setText("微信未绑定账号，建议您尝试");
            ViewUtils.setGone(wxLoginView);
        }
        ViewUtils.setGone(regNow2View);
        ViewUtils.setGone(applyNowContainer);
        ViewUtils.setGone(applyNowTitle);
        ViewUtils.setGone(applyNowView);
    }

    public WeChatLoginDialog setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
        return this;
    }

    @Override
    public int getAlertType() {
        // Maps status 1 to type 2 and status 2 to type 3; anything else, including the default 0,
        // gives -1.
        return loginStatus == 1 ? 2 : loginStatus == 2 ? 3 : -1;
    }
}
