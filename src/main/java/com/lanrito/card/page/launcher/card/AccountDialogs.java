/*
 * Shows the account dialogs for a login request. showLoginDialog opens the card activation dialog.
 * showAccountDialog uses the session store's login dialog for login type 0 and a WeChat login
 * dialog for any other type. Neither method builds a dialog when the builder has no activity.
 */
package com.lanrito.card.page.launcher.card;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.account.dialog.ActivatedCardDialog;
import com.lanrito.card.account.dialog.WeChatLoginDialog;

public class AccountDialogs {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 激活界面.
     */
    public static void showLoginDialog(LoginRequestBuilder builder) {
        // When PatchProxy reports the call as supported, the method returns before doing anything
        // else.
        if (PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 10821, new Class[]{LoginRequestBuilder.class}, Void.TYPE).isSupported) {
            return;
        }

        // Without an activity no dialog is created.
        if (builder.getActivity() == null) return;

        ActivatedCardDialog activatedCardDialog = new ActivatedCardDialog(builder);
        activatedCardDialog.show();
    }

    /**
     * 注册激活弹窗.
     */
    public static void showAccountDialog(LoginRequestBuilder builder) {
        if (PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 10822, new Class[]{LoginRequestBuilder.class}, Void.TYPE).isSupported) {
            return;
        }

        if (builder.getActivity() == null) return;

        // For example, type 0 goes to the session store, while type 1 opens the WeChat dialog with
        // 1 as its login status.
        if (builder.getLoginType() == 0) {
            AccountManager.getInstance().getSessionStore().showLoginDialog(builder);
        } else {
            new WeChatLoginDialog(builder).setLoginStatus(builder.getLoginType()).show();
        }
    }
}
