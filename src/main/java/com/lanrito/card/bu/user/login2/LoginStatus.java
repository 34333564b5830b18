package com.lanrito.card.bu.user.login2;

/**
 * Whether a user is signed in.
 */
public class LoginStatus {

    private LoginStatus() {
    }

    public static boolean isLogin() {
        return AccountUtil.isLogin();
    }
}
