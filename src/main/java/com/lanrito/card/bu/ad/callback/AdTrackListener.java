/*
 * Tracking hooks: start, end and click carry an order and a product id, event carries only the
 * order id, report passes two strings, and onAdDismiss signals closing.
 */
package com.lanrito.card.bu.ad.callback;

/**
 * 内部打点
 */
public interface AdTrackListener {

    void onTrackStart(long orderId, long productId, String event, String label);
    void onTrackEvent(long orderId, String event, String label);
    void onReport(String reportType, String reportEvent);
    void onTrackEnd(long orderId, long productId, String event, String label);
    void onTrackClick(long orderId, long productId, String event, String label);
    void onAdDismiss();
}
