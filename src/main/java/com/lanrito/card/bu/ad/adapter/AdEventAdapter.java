/*
 * Gives empty bodies for the tracking and ad-lifecycle callbacks of AdEventListener, so a subclass
 * overrides only the events it needs and silently drops the rest. isDialogDismissed is the only
 * callback here that returns a value, and it defaults to false.
 */
package com.lanrito.card.bu.ad.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.bu.ad.callback.AdEventListener;

/**
 * 广告事件监听的空实现，按需覆写
 */
public abstract class AdEventAdapter implements AdEventListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /***************************************** trackListener ************************************************/
    @Override
    public void onTrackStart(long orderId, long productId, String event, String label) {
    }

    /**
     * Unlike the start, end and click hooks, this one carries no product id; the default drops the
     * event.
     */
    @Override
    public void onTrackEvent(long orderId, String event, String label) {
    }

    @Override
    public void onReport(String reportType, String reportEvent) {
    }

    /**
     * The default ignores both the success flag and the error code, so a subclass that must react
     * to the outcome has to override it.
     */
    @Override
    public void onResult(boolean success, int errorCode, String msg) {
    }

    @Override
    public void onTrackEnd(long orderId, long productId, String event, String label) {
    }

    @Override
    public void onTrackClick(long orderId, long productId, String event, String label) {
    }

    /***************************************** callback ************************************************/
    /**
     * 广告失败
     */
    @Override
    public void onAdError(int code, String msg) {
    }

    @Override
    public void onAdRequest() {
    }

    @Override
    public void onVideoShow() {
    }

    /**
     * The waiting dialog is not closed unless a subclass says so.
     */
    @Override
    public boolean isDialogDismissed() {
        return false;
    }

    /**
     * 广告加载
     */
    @Override
    public void onAdLoad() {
    }

    /**
     * 广告显示
     */
    @Override
    public void onAdShow() {
    }

    /**
     * Pause, resume and replay all default to no-ops, so an adapter left as is never reacts to
     * changes in playback state.
     */
    @Override
    public void onAdPause() {
    }

    @Override
    public void onAdResume() {
    }

    @Override
    public void onAdReplay() {
    }

    /**
     * 广告点击
     */
    @Override
    public void onAdClick() {
    }

    /**
     * 广告被跳过
     */
    @Override
    public void onAdSkip() {
    }

    @Override
    public void onAdComplete() {
    }

    /**
     * 广告关闭
     */
    @Override
    public void onAdDismiss() {
    }
}
