package com.lanrito.card.page.user.login.physical.bean;

import java.io.Serializable;

/**
 * The "data" of a successful China Telecom one-key auth: the codes that the bind request sends
 * to the server.
 */
public class CtAccountResult implements Serializable {

    private String accessCode;
    private String authCode;

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
