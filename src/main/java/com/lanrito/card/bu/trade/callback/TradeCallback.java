/*
 * Declares one hook that implementers receive when a trade begins.
 */
package com.lanrito.card.bu.trade.callback;

public interface TradeCallback {
    void onTradeStart();
}
