/*
 * Three connectivity states that NetWorkMonitor posts as events on each change.
 */
package com.lanrito.card.monitor.network;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 网络状态
 */

public enum NetWorkState {
    WIFI, // wifi网络
    GPRS, // 移动网络
    NONE; // 网络未连接

    public static ChangeQuickRedirect changeQuickRedirect;
}
