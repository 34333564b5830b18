package com.lanrito.card.bu.trade.callback;

public interface TradeResultListener extends TradeCallback {
    /**
     * @param step step code
     * @param msg  message for this step
     */
    void onTradeStep(int step, String msg);

    /**
     * @param result AlibcTradeResult
     */
    void onTradeResult(com.alibaba.baichuan.trade.biz.context.AlibcTradeResult result);

    /**
     * No trade params were given, so nothing was opened; by default nothing more happens.
     */
    default void onParamsMissing() {
    }
}
