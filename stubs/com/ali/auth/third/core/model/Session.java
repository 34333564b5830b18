/*
 * Stand-in for the sign-in session of Alibaba's member (ali auth) SDK (com.ali.auth.third), which
 * no registry serves. Nobody is signed in here, so every field stays null.
 */
package com.ali.auth.third.core.model;

public class Session {

    public String nick;
    public String avatarUrl;
    public String openId;
    public String userid;
    public String topAccessToken;
    public String topAuthCode;
}
