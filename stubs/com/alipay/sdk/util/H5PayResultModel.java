/*
 * Stand-in for the result of an intercepted H5 pay of the Alipay SDK (com.alipay.sdk), which no
 * registry serves: the result code ("9000" is paid) and the page to go back to.
 */
package com.alipay.sdk.util;

public class H5PayResultModel {

    private String resultCode;
    private String returnUrl;

    public String getResultCode() {
        return resultCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
