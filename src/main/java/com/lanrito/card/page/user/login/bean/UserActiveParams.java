package com.lanrito.card.page.user.login.bean;

import java.io.Serializable;

/**
 * The card details that an activation link presets in the activation page.
 */
public class UserActiveParams implements Serializable {

    private final String name;
    private final String moblie;
    private final String cardNum;
    private final String cardPass;

    public UserActiveParams(String name, String moblie, String cardNum, String cardPass) {
        this.name = name;
        this.moblie = moblie;
        this.cardNum = cardNum;
        this.cardPass = cardPass;
    }

    public String getName() {
        return name;
    }

    public String getMoblie() {
        return moblie;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardPass() {
        return cardPass;
    }
}
