/*
 * Stand-in for the app token of Tencent's QQ open SDK (com.tencent.connect.auth), which no
 * registry serves: the app id a share request is made for. No user is signed in, so it holds no
 * access token.
 */
package com.tencent.connect.auth;

public class QQToken {

    private final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }
}
