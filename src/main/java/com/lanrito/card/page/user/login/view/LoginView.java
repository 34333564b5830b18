package com.lanrito.card.page.user.login.view;

/**
 * What LoginModel reports of sending a code and of logging in.
 */
public interface LoginView {

    void onSmsCodeSuccess(String account, String type);

    void onSmsCodeFailed(String account, int errCode, String errMsg);

    void onLoginStart();

    void onLoginSuccess(String result, String code);

    void onLoginFailed(int errCode, String errMsg);
}
