/*
 * Stand-in for the connect callback of Huawei's HMS push agent (com.huawei.android.hms.agent),
 * which no registry serves: rst 0 is a connection to HMS, anything else the error code.
 */
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {

    void onConnect(int rst);
}
