/*
 * Collects the settings for one coupon purchase: a dialog, a failure listener, a track listener, a
 * minimum loading time and a loading flag. The setters can be chained because each one returns
 * this same builder. build() adds a LoadingDialog when no dialog was set and an empty BuyCallback
 * when none exists, then returns the builder itself. CouponBuyManager reads the dialog and the
 * minimum duration from it when it starts a request.
 */
package com.lanrito.card.bu.buy;

import android.content.Context;

import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.dialog.LoadingDialog;
import com.lanrito.card.page.shop.bean.TrackResult;

public class BuyTaskBuilder {
    private BaseDialog dialog;
    private Context context;
    private BuyCallback callback;
    private OnTrackSuccessCallback trackListener;//处理获取推广信息结果
    private FailCallback failListener;//处理获取失败信息
    private LoginTrackInfo successCallback;
    private String pageTag;
    /**
     * CouponBuyManager compares this value with differences of SystemClock.elapsedRealtime, so it
     * is in milliseconds; the default 0 means no waiting.
     */
    private int minDuration;//loading框最短出现时间
    private boolean loading;

    public BuyTaskBuilder(Context context) {
        this.context = context;
    }

    /**
     * Passing null is allowed, because build() and CouponBuyManager each put a LoadingDialog in
     * its place.
     */
    public BuyTaskBuilder setDialog(BaseDialog dialog) {
        this.dialog = dialog;
        return this;
    }

    public BaseDialog getDialog() {
        return dialog;
    }

    public OnTrackSuccessCallback getTrackListener() {
        return trackListener;
    }

    public BuyTaskBuilder setTrackListener(OnTrackSuccessCallback trackListener) {
        this.trackListener = trackListener;
        return this;
    }

    public FailCallback getFailListener() {
        return failListener;
    }

    public BuyTaskBuilder setFailListener(FailCallback failListener) {
        this.failListener = failListener;
        return this;
    }

    public LoginTrackInfo getSuccessCallback() {
        return successCallback;
    }

    public BuyTaskBuilder setSuccessCallback(LoginTrackInfo successCallback) {
        this.successCallback = successCallback;
        return this;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public BuyTaskBuilder setMinDuration(int minDuration) {
        this.minDuration = minDuration;
        return this;
    }

    public String getPageTag() {
        return pageTag;
    }

    public BuyTaskBuilder setLoading(boolean loading) {
        this.loading = loading;
        return this;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Both defaults are created only while their fields are null, so later calls keep the first
     * dialog and callback instead of replacing them.
     */
    public BuyTaskBuilder build() {
        if (null == dialog) {
            dialog = new LoadingDialog(context);
        }
        if (null == callback) {
            initCallback();
        }
        return this;
    }

    private void initCallback() {
        callback = new BuyCallback() {
        };
    }

    //初始化回调
    public interface BuyCallback {

    }

    //获取失败时的回调
    public interface FailCallback {
        void onFailCallback(int errorCode, String toast);
    }

    //获取推广信息成功时的回调
    public interface OnTrackSuccessCallback {
        void OnTrackSuccess(TrackResult trackResult);
    }


}
