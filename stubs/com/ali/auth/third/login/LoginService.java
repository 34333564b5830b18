/*
 * Stand-in for the sign-in service of Alibaba's member (ali auth) SDK (com.ali.auth.third), which
 * no registry serves: isLoginUrl tells whether an address is a Taobao/Tmall sign-in page.
 */
package com.ali.auth.third.login;

public interface LoginService {

    boolean isLoginUrl(String url);
}
