/*
 * Stand-in for the token request callback of Huawei's HMS push agent
 * (com.huawei.android.hms.agent), which no registry serves: rst 0 means the request was taken (the
 * token itself comes to PushReceiver.onToken).
 */
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {

    void onResult(int rst);
}
