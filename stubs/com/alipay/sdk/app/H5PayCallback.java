/*
 * Stand-in for the H5 pay callback of the Alipay SDK (com.alipay.sdk), which no registry serves.
 */
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {

    void onPayResult(H5PayResultModel result);
}
