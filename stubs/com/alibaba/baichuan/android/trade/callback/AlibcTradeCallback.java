/*
 * Stand-in for the trade page callback of Alibaba Baichuan trade (com.alibaba.baichuan), which no
 * registry serves.
 */
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {

    void onTradeSuccess(AlibcTradeResult result);

    void onFailure(int code, String msg);
}
