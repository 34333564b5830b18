/*
 * Stand-in for the sign-in callback of Alibaba Baichuan (com.alibaba.baichuan), which no registry
 * serves.
 */
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {

    void onSuccess(int code, String openId, String nick);

    void onFailure(int code, String msg);
}
