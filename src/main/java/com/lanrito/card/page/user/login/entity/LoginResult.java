/*
 * Immutable pair of a numeric status and a message, set once in the constructor and exposed only
 * through getters.
 */
package com.lanrito.card.page.user.login.entity;

import com.meituan.robust.ChangeQuickRedirect;

public class LoginResult {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int status;
    private String message;

    public LoginResult(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
