/*
 * Stand-in for the shared state of Alibaba Baichuan (com.alibaba.baichuan), which no registry
 * serves: the app context and the debug switch.
 */
package com.alibaba.baichuan.trade.common;

import android.content.Context;

public class AlibcMiniTradeCommon {

    public static Context context;

    private static volatile boolean debug;

    public static void turnOnDebug() {
        debug = true;
    }
}
