package com.lanrito.card.page.launcher.card;

import com.lanrito.card.account.login.LoginRequestBuilder;

/**
 * Starts the login of the launcher pages: the account activation dialog, which leads on to the
 * chosen login.
 */
public class LoginExecutor {

    private LoginExecutor() {
    }

    public static void execute(LoginRequestBuilder builder) {
        if (builder == null) {
            return;
        }
        AccountDialogs.showLoginDialog(builder);
    }
}
