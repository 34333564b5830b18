/*
 * Drives the coupon platform page: when a platform is selected it ensures the user is logged in,
 * asks them to confirm the deduction, then requests a track link and opens the purchase. The flow
 * runs onPlatformSelected, then confirmDeduct (after login if needed), then the confirm dialog,
 * then trackBuy, then the CouponBuyTracker callbacks. The callbacks either open the returned URL
 * or show a second dialog that reopens the coupon detail. The shared dialog and pingbackPage
 * fields carry state across these steps, so onPlatformSelected must run before any dialog or stat
 * call uses pingbackPage.
 */
package com.lanrito.card.page.platformdetail.mvp.presenter2;

import android.graphics.Typeface;
import android.view.View;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.bu.trade.TradeLauncher;
import com.lanrito.card.bu.trade.TradeParamsBuilder;
import com.lanrito.card.bu.trade.TradeTarget;
import com.lanrito.card.dialog.AlertDialog2;
import com.lanrito.card.dialog.TipDialogBuilder;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.platformdetail.model.coupon.CouponDetailActParams;
import com.lanrito.card.page.platformdetail.model.coupon.CouponDetailTask;
import com.lanrito.card.page.platformdetail.model.local.ProductPlatform;
import com.lanrito.card.page.platformdetail.mvp.entry.PlatformDetailView;
import com.lanrito.card.page.platformdetail.mvp.local.impl.PlatformNativeDetailFragment;
import com.lanrito.card.page.platformdetail.mvp.presenter.BasePlatformPresenter;
import com.lanrito.card.page.platformdetail.pingback.PingbackHelper;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.detail2.CouponDetailFooter;
import com.lanrito.card.page.product.detail2.CouponFooterBase;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.page.shop.bean.TrackResult;
import com.lanrito.card.refactor.coupon.CouponBuyTracker;
import com.lanrito.card.refactor.callback.ResultCallback;
import com.lanrito.card.refactor.callback.TrackCallback;
import com.lanrito.card.refactor.track.TrackParams;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.toast.PlainToast;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.HashMap;

import io.reactivex.functions.Function;

public class PlatformCouponPresenter extends BasePlatformPresenter {
    private final int maxRetries = 10;
    private final int pageSize = 20;
    /**
     * Holds the most recent dialog; showDialog refuses to open another while this one is showing,
     * so at most one is visible at a time.
     */
    private AlertDialog2 dialog;
    /**
     * Captured in onPlatformSelected and reused by trackBuy, the track callbacks and both alert
     * stats, which read it without a null check.
     */
    private PingbackPage pingbackPage;

    /**
     * Lazily filled by getRequestService and then reused for every purchase.
     */
    private CouponBuyTracker requestService;

    public PlatformCouponPresenter(PlatformDetailView baseDetailView) {
        super(baseDetailView);
    }

    @Override
    public ProductPlatform getPlatform() {
        return ProductPlatform.TJLREBARE;
    }

    @Override
    public void onCouponDetailLoaded(FetchTask task, CouponDetail couponDetail) {
        // Ignores the loaded task and detail and always swaps in the native detail fragment.
        openNativeDetail();
    }

    @Override
    public boolean isAppInstalled() {
        return AppInstallUtils.isBlankAppInstalled(CpApp.getApp());
    }

    @Override
    public void onPlatformSelected(int couponId, boolean platformClick, CouponDetail couponDetail) {
        if (couponDetail == null) {
            return;
        }

        final Coupon coupon = couponDetail.getCoupon();
        if(coupon == null){
            return;
        }

        // Stored in the field so the later dialog, trackBuy and stat steps share the same page
        // context.
        pingbackPage = getEntry().getPingbackPage();

        final int type = PingbackHelper.toBizType(couponId);
        int tabType = PingbackHelper.getTabType(couponId);

        // When logged out, the deduction prompt is deferred to the login success callback; if
        // login never succeeds, no prompt appears.
        if (!AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            AccountManager.getInstance().getSessionStore().showLoginDialog(
                    LoginRequestBuilder.createWithLoginCallback(getEntry().getActivity2(), new LoginCallback2() {
                        @Override
                        public void onLoginSucceed() {
                            confirmDeduct(coupon, type);
                        }
                    }, getEntry().getPingbackPage()));
        } else {
            confirmDeduct(coupon, type);
        }

        // This stat is sent right away, without waiting for login or the dialog outcome; position
        // and pos both carry the biz type from PingbackHelper.
        if(platformClick){
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.putAll(getEntry().getDetailParams().getSearchParams().paramsToExtendMap());
            paramMap.put("activity_type", coupon.getActivityType());
            paramMap.put("position", type);
            paramMap.put("pos", type);
            PingbackHelper.trackCouponEvent(pingbackPage, couponDetail, "buy_detail", "coupon_base_info", tabType, paramMap);
        }
    }


    @Override
    public CouponDetailTask createModel(ProductDetailParams params) {
        return new CouponDetailActParams(params);
    }

    /**
     * 确认执行抵扣操作
     */
    private void confirmDeduct(final Coupon coupon, final int type) {
        // Finishes the host activity instead of prompting when the user is still logged out or the
        // page is already closing.
        if (!AccountManager.getInstance().getSessionStore().isLoggedIn() || getEntry().isFinishing()) {
            getEntry().getActivity2().finish();
            return;
        }
        // Dialog type 1 is the deduction confirmation; its callback runs only on the confirm
        // button and returns its argument unchanged.
        showDialog(1, "\u786e\u5b9a\u9886\u53d6\u540e\u793c\u91d1\u5c06\u76f4\u63a5\u6263\u9664\u4e0d\u518d\u8fd4\u8fd8\uff0c\u8bf7\u786e\u8ba4\u662f\u5426\u62b5\u6263\uff1f", "\u53d6\u6d88", "\u7ee7\u7eed\u62b5\u6263", (ass) -> {
            // Falls back to an empty amount if coupon is null; trackBuy then returns early for a
            // null coupon anyway.
            String offsetAmount = coupon != null ? coupon.getOffsetAmount() : "";
            trackBuy(coupon, type, offsetAmount);
            return ass;
        });
    }

    private void showDialog(int type, String dialogMsg, String positiveText,
                            String negativeText, Function<Object, Object> callback) {
        // Drops the request if a dialog is already showing, so a second call is ignored rather
        // than stacked.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // The cancel button routes to onCancelClick and the confirm button to onConfirmClick; type
        // is passed along so both stats know which dialog was clicked.
        dialog = new AlertDialog2(getEntry().getActivity2(), R.style.ex_theme_dialog, dialogMsg, positiveText, negativeText, cancel -> onCancelClick(type, cancel), ok -> onConfirmClick(callback, type, ok), false);
        // Touching outside does not close it, so it closes only through a button and each close
        // sends a click stat.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        if (dialog.getConfirmView() != null) {
            dialog.getConfirmView().setTypeface(Typeface.DEFAULT_BOLD);
            // The colour is an opaque ARGB value applied only when the dialog exposes a confirm
            // view.
            dialog.getConfirmView().setTextColor(0xFFFF2220);
        }
        // Sends the exposure stat once per dialog actually shown.
        trackAlertView(type);
    }

    private void onCancelClick(int type, View cancel) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Operation 2 marks a cancel click, against 1 for confirm.
        trackAlertClick(type, 2);
    }

    private void onConfirmClick(Function<Object, Object> callback, int type, View ok) {
        // Exceptions from the callback are printed and swallowed, so the dialog is still dismissed
        // and the click still tracked.
        try {
            if(callback != null){
                // The callback runs before dismiss; for the type 2 dialog it finishes the activity
                // before the dismiss call.
                callback.apply(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        trackAlertClick(type, 1);
    }

    /**
     * 请求礼金跟踪链接并跳转购买
     */
    private void trackBuy(final Coupon coupon, final int type, String offsetAmount) {
        if (coupon == null) {
            return;
        }

        SearchParams sp = getEntry().getDetailParams().getSearchParams();
        // getPackageName maps the biz type, for example type 2 to 3, before it goes into the log
        // info, which is serialised to JSON and sent both in the request and in the TrackParams.
        String logInfo = LogInfoUtil.buildCouponLogInfo(coupon, getPackageName(type), sp, 0, coupon.getLocalModelPos(), pingbackPage)
                .setPlatformType(getEntry().getDetailParams().getPlatformType())
                .setActivityType(String.valueOf(getActivityType3()))
                .build()
                .toJsonString();

        CouponBuyTracker buyService = getRequestService();
        buyService
                .startBuy(new TrackParams()
                        .setTrackTaskParams(buildTrackRequest(coupon.getCouponIdStr(), coupon.getItemId(), String.valueOf(coupon.getActivityType()), String.valueOf(productParams.getCarryCoupon().getActId()), logInfo, coupon.getFid(), getEntry().getDetailParams().getChannelId()))
                        .setDialog(canRebate(1, coupon) ? new TipDialogBuilder(activity, coupon.isTaoCash(), offsetAmount) : null)
                        .setActivity(activity)
                        .setAutoDialogDismiss(true)
                        .setCoupon(coupon)
                        .setLogInfo(logInfo)
                        .setDialogShowLessTime(1200L)
                        .setSqkbTrackFinishCallback(new TrackCallback() {
                            @Override
                            public void onTrack(final TrackResult result) {
                                // A null result is treated as a busy failure and shows the
                                // fallback toast.
                                if (result != null) {
                                    // Status 1 opens the returned link through openUrl when the
                                    // app check passes, otherwise through openTarget with the page
                                    // context.
                                    if (result.getStatus() == 1) {
                                        if (AppInstallUtils.isBlankAppInstalled(activity)) {
                                            TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(activity, result.getTlj_url()));
                                        } else {
                                            TradeLauncher.getInstance().openTarget(TradeTarget.create(activity, result.getTlj_url(), pingbackPage));
                                        }
                                    } else if (result.getStatus() == 3) {
                                        showDialog(2, result.getMsg(), "\u53d6\u6d88", "\u7ee7\u7eed\u8d2d\u4e70", (ass) -> {
                                            //打开详情页面
                                            pingbackPage.setChannel(getChannelId2());
                                            // Clearing the activity type and act id before
                                            // reopening the detail makes that page treat the
                                            // coupon as a plain one.
                                            coupon.setActivityType(0);
                                            coupon.setActId(0);
                                            CouponNavigator.openCouponDetail(activity, coupon, pingbackPage);
                                            if (activity != null) {
                                                activity.finish();
                                            }
                                            return ass;
                                        });
                                    }
                                } else {
                                    PlainToast.makeText("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5~").show();
                                }
                            }
                        })
                        .setSqkbTrackErrorCallback(new ResultCallback() {
                            @Override
                            public void onResult(int code, String bizErrorMsg) {
                                // The error toast is skipped once the page is finishing; an empty
                                // server message falls back to the generic busy text.
                                if (!getEntry().isFinishing()) {
                                    if (StringUtils.isNotEmpty(bizErrorMsg)) {
                                        PlainToast.makeText(bizErrorMsg).show();
                                    } else {
                                        PlainToast.makeText("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5~").show();
                                    }
                                }
                            }
                        }));
    }

    private CouponBuyTracker getRequestService() {
        // Not synchronised; it relies on being called from one thread.
        if (requestService == null) {
            requestService = CouponBuyTracker.getInstance();
        }
        return requestService;
    }

    private void openNativeDetail() {
        switchFragment(PlatformNativeDetailFragment.class, null);
    }

    /******* Pingback *********/

    /**
     * 弹窗曝光打点
     */
    private void trackAlertView(int type) {
        // couponDetail is inherited and may still be null; in that case the stat is silently
        // skipped.
        if (couponDetail == null) {
            return;
        }

        // Type 1 is the deduction prompt and type 2 the status 3 dialog.
        StatBuilder.view("alert_view")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert"))
                .objectInfo(CouponPingback.couponToMap(couponDetail.getCouponInfo()))
                .putExtend("type", type)
                .send();
    }

    /**
     * Records which dialog was clicked and whether the user confirmed (1) or cancelled (2).
     */
    private void trackAlertClick(int type, int operation) {
        if (couponDetail == null) {
            return;
        }

        StatBuilder.click("alert_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert"))
                .putExtend("type", type)
                .objectInfo(CouponPingback.couponToMap(couponDetail.getCouponInfo()))
                .putExtend("operation", operation)
                .send();
    }

    /**
     * Builds the track link request; every value is sent as a string, so channelId is converted
     * here.
     */
    public HttpRequest buildTrackRequest(String couponId, String itemId, String activityType, String actId, String logInfo, String fid, int channelId) {
        HttpRequest request = HttpTaskFactory.createRequest("v2/trackurl/tlj/track");
        request.addParam("coupon_id", couponId);
        request.addParam("item_id", itemId);
        request.addParam("log_info", logInfo);
        request.addParam("fid", fid);
        request.addParam("channel_id", String.valueOf(channelId));
        request.addParam("activity_type", activityType);
        request.addParam("act_id", actId);
        return request;
    }

    @Override
    public CouponFooterBase createProductHelper() {
        return new CouponDetailFooter(activity);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    /**
     * Maps biz type to the package number used in log info: 1 gives 1, 2 gives 3, and any other
     * type, zero included, gives 0.
     */
    private int getPackageName(int type) {
        if (type == 1) {
            return 1;
        } else if (type == 2) {
            return 3;
        }
        return 0;
    }


    @Override
    public boolean canRebate(int type, Coupon coupon) {
        // Ignores both arguments and always allows the rebate, which also makes trackBuy attach
        // the tip dialog.
        return true;
    }
}
