/*
 * Runs the TAOCASH coupon detail page: once the coupon detail loads, it switches to the native
 * detail fragment, and when the user picks a platform button it makes sure the user is logged in,
 * then sends a check request. The status of that check chooses one of four outcomes: open a
 * returned URL, start a tracked purchase, show a FreeCouponDialog, or show a toast. A tracked
 * purchase builds a track request and log info, then hands them to CouponBuyTracker. On success it
 * opens the returned tlj_url in one of two ways, chosen by whether the app is installed.
 * entryPingbackPage is set when a platform is selected, and the later callbacks, statistics and
 * navigation all read it.
 */
package com.lanrito.card.page.platformdetail.mvp.presenter2;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.bu.trade.TradeLauncher;
import com.lanrito.card.bu.trade.TradeParamsBuilder;
import com.lanrito.card.bu.trade.TradeTarget;
import com.lanrito.card.dialog.FreeCouponDialog;
import com.lanrito.card.dialog.TipDialogBuilder;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.main.home.newest.bean.CheckFreeCouponResult;
import com.lanrito.card.page.platformdetail.model.coupon.CouponActIdParams;
import com.lanrito.card.page.platformdetail.model.coupon.CouponDetailTask;
import com.lanrito.card.page.platformdetail.model.local.ProductPlatform;
import com.lanrito.card.page.platformdetail.mvp.entry.PlatformDetailView;
import com.lanrito.card.page.platformdetail.mvp.local.impl.PlatformNativeDetailFragment;
import com.lanrito.card.page.platformdetail.mvp.presenter.BasePlatformPresenter;
import com.lanrito.card.page.platformdetail.pingback.PingbackHelper;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.detail2.CouponFooterBase;
import com.lanrito.card.page.product.detail2.CouponDetailFooter;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.page.shop.bean.TrackResult;
import com.lanrito.card.refactor.coupon.CouponBuyTracker;
import com.lanrito.card.refactor.callback.ResultCallback;
import com.lanrito.card.refactor.callback.TrackCallback;
import com.lanrito.card.refactor.track.TrackParams;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.toast.PlainToast;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.HashMap;

/**
 * Presenter for the TAOCASH platform, with pull refresh, paging and the title bar turned off.
 */
public class TaoCashDetailPresenter extends BasePlatformPresenter {
    /**
     * PatchProxy reads this static field in the guard at the top of most methods below. When it
     * reports a call as supported, that method returns at once and skips its body; methods with a
     * return value return the proxied result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled on first use by getRequestCenter, so read it through that getter rather than
     * directly.
     */
    private CouponBuyTracker requestCenter;
    /**
     * Stays null until onPlatformSelected runs. The purchase flow, the dialog callbacks and the
     * alert statistics all read it afterwards.
     */
    private PingbackPage entryPingbackPage;
    private final int pageSize = 10;
    private final int maxItems = 20;
    /**
     * Holds the most recent dialog; each call to showFreeCouponDialog replaces it.
     */
    private FreeCouponDialog couponDialog;

    public TaoCashDetailPresenter(PlatformDetailView entry) {
        super(entry);
    }

    @Override
    public ProductPlatform getPlatform() {
        return ProductPlatform.TAOCASH;
    }


    @Override
    public void onCouponDetailLoaded(FetchTask task, CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{task, couponDetail}, this, changeQuickRedirect, false, 13395, new Class[]{FetchTask.class, CouponDetail.class}, Void.TYPE).isSupported)
            return;
        // The loaded couponDetail is not passed on; the fragment is switched with a null argument.
        openNativeDetail();
    }

    @Override
    public boolean isAppInstalled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13396, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            // Uses the application context, so the check does not depend on the page activity
            // still being alive.
            return AppInstallUtils.isBlankAppInstalled(CpApp.getAppContext());
        }
    }

    /**
     * Handles a platform button tap. A logged-out user gets a login dialog and continues through
     * buyCoupon once login succeeds; a logged-in user goes straight to checkFreeCoupon. Click
     * tracking below runs in both cases, right after the dialog is shown or the request is sent.
     */
    @Override
    public void onPlatformSelected(final int platformId, boolean traceBtnClickMsg, CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{new Integer(platformId), new Byte(traceBtnClickMsg ? (byte) 1 : (byte) 0), couponDetail}, this, changeQuickRedirect, false, 13397, new Class<?>[]{
                Integer.TYPE, Boolean.TYPE, CouponDetail.class
        }, Void.TYPE).isSupported)
            return;

        // With no detail or no coupon, the method returns before tracking, so nothing is recorded.
        if (couponDetail == null) return;
        final Coupon coupon = couponDetail.getCoupon();
        if (coupon == null) return;


        // Stored in the field because the asynchronous callbacks started below read it later.
        entryPingbackPage = getEntry().getPingbackPage();
        // Derived from platformId. The value is used both as the buy type passed along the
        // purchase flow and as the "position" extra in click tracking.
        int tLbuyTypeGouwu = PingbackHelper.toBizType(platformId);
        int couponBtnClick = PingbackHelper.getTabType(platformId);
        if (!AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            LoginCallback2 callback = new LoginCallback2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoginSucceed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13414, new Class[0], Void.TYPE)
                            .isSupported)
                        return;
                    // Runs after login; buyCoupon checks the session and the page state again,
                    // because the page may have closed while the login dialog was open.
                    buyCoupon(coupon, tLbuyTypeGouwu);
                }
            };
            AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(getEntry().getActivity2(), callback, getEntry().getPingbackPage()));
        } else {
            checkFreeCoupon(coupon, tLbuyTypeGouwu);
        }

        if (traceBtnClickMsg) {
            // Copies the search params into a new map, so adding activity_type and position does
            // not change the map they came from.
            HashMap patams = new HashMap<>(getEntry().getDetailParams().getSearchParams().paramsToExtendMap());
            patams.put("activity_type", coupon.getActivityType());
            patams.put("position", tLbuyTypeGouwu);
            PingbackHelper.trackCouponEvent(entryPingbackPage, couponDetail, "buy_click", "coupon_base_info", couponBtnClick, patams);
        }
    }

    @Override
    public CouponDetailTask createModel(ProductDetailParams params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 13398, new Class[]{ProductDetailParams.class}, CouponDetailTask.class);
        if (proxyResult.isSupported) {
            return (CouponDetailTask) proxyResult.result;
        } else {
            // The detail model wraps the page params in a CouponActIdParams.
            return new CouponActIdParams(params);
        }
    }


    @Override
    public boolean isRefreshEnabled() {
        return false;
    }


    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }


    /**
     * Continues only if the user is logged in and the page is not finishing; otherwise it
     * refreshes the page instead of checking the coupon.
     */
    private void buyCoupon(Coupon coupon, int tLbuyTypeGouwu) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(tLbuyTypeGouwu)}, this, changeQuickRedirect, false, 13400, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        if (AccountManager.getInstance().getSessionStore().isLoggedIn() && !getEntry().isFinishing()) {
            checkFreeCoupon(coupon, tLbuyTypeGouwu);
        } else {
            getEntry().refreshPage();
        }
    }

    private void checkFreeCoupon(final Coupon coupon, final int tljGouWuType) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(tljGouWuType)}, this, changeQuickRedirect, false,
                13401, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null)
            return;
        // Clears key 10 before requesting under that same key, so a result stored earlier is not
        // reused and each tap makes a new check.
        getDataStore().removeCache(10);
        // Sends the coupon id, the act id and the fixed value 41, each converted to a string.
        getDataStore().request(10, CouponRequest.checkTljActivity(String.valueOf(coupon.getCouponId()), String.valueOf(coupon.getActId()), String.valueOf(41)),
                new TaskCallback(CheckFreeCouponResult.class) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onTaskResult(Object data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13417, new Class[]{Object.class}, Void.TYPE).isSupported)
                            return;

                        handleResult((CheckFreeCouponResult) data);
                    }

                    // Ignores the result if it is null or if the activity is missing or finishing.
                    // Otherwise status selects the outcome: 1 opens tlj_url, 4 starts a tracked
                    // purchase, 2 or 3 shows the dialog, and any other value shows the server
                    // message as a toast.
                    public void handleResult(CheckFreeCouponResult result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13415, new Class[]{CheckFreeCouponResult.class}, Void.TYPE).isSupported)
                            return;
                        if (result != null && activity != null && !activity.isFinishing()) {
                            int status = result.getStatus();
                            if (status == 1) {
                                //直接打开跳转链接
                                TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(activity, result.getTlj_url()));
                            } else if (status == 4) {
                                //走下单流程
                                submitCouponTrack(coupon, tljGouWuType, result.getExtend() != null ? result.getExtend().getTlj_price() : "");
                            } else if (status == 2 || status == 3) {
                                //弹框
                                showFreeCouponDialog(coupon, result, tljGouWuType);
                            } else {
                                //其他情况，显示错误信息
                                PlainToast.makeText(result.getMsg()).show();
                            }
                        }
                    }

                    @Override
                    public void onTaskFailed(int errCode, String errMsg) {
                        if (PatchProxy.proxy(new Object[]{errCode, errMsg}, this, changeQuickRedirect, false, 13416, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
                            return;
                        // An empty or null error message is replaced with a generic "system busy"
                        // text, so the toast never appears blank.
                        if (StringUtils.isEmpty((CharSequence) errMsg)) {
                            PlainToast.makeText("系统繁忙，请您稍后重试").show();
                        } else {
                            PlainToast.makeText(errMsg).show();
                        }
                    }
                });
    }


    /**
     * Starts a purchase through CouponBuyTracker. The track request, log info, coupon and activity
     * go into one TrackParams, together with a tip dialog that is dismissed automatically, plus
     * success and error callbacks. ext is the tlj price, or "" when the check result had no
     * extend.
     */
    private void submitCouponTrack(final Coupon coupon, int tLbuyType, String ext) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(tLbuyType), ext}, this, changeQuickRedirect, false,
                13402, new Class[]{Coupon.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (coupon == null) return;
        final SearchParams searchParams = getEntry().getDetailParams().getSearchParams();
        TrackParams trackParams = new TrackParams();
        // Builds the log info once and uses the same JSON string as the request's log_info param
        // and on the TrackParams. getPackageName turns the buy type into the package value, for
        // example type 2 becomes 3.
        String logInfo = LogInfoUtil.buildCouponLogInfo(coupon, getPackageName(tLbuyType), searchParams, 0, coupon.getLocalModelPos(), entryPingbackPage).setPlatformType(getEntry().getDetailParams().getPlatformType()).build().toJsonString();
        // The tip dialog is attached only when canRebate(1, coupon) holds; with the override in
        // this class returning true, it is attached on every call.
        getRequestCenter().startBuy(trackParams.setTrackTaskParams(
                buildTrackRequest(coupon.getCouponIdStr(), coupon.getItemId(), String.valueOf(coupon.getActivityType()), String.valueOf(coupon.getActId()), logInfo,
                        coupon.getFid(), getEntry().getDetailParams().getChannelId()))
                .setDialog(canRebate(1, coupon) ? new TipDialogBuilder(activity, coupon.isTaoCash(), ext) : null)
                .setActivity(activity)
                .setAutoDialogDismiss(true)
                .setCoupon(coupon)
                .setLogInfo(logInfo)
                .setDialogShowLessTime(1200L)
                .setSqkbTrackFinishCallback(new TrackCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onTrack(TrackResult result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13419, new Class[]{TrackResult.class}, Void.TYPE).isSupported)
                            return;
                        // A null result does nothing. Otherwise tlj_url opens as a plain URL when
                        // the app is installed, and as a TradeTarget carrying the entry page when
                        // it is not.
                        if (result != null) {
                            if (AppInstallUtils.isBlankAppInstalled(activity)) {
                                TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(activity, result.getTlj_url()));
                            } else {
                                TradeLauncher.getInstance().openTarget(TradeTarget.create(activity, result.getTlj_url(), entryPingbackPage));
                            }
                        }
                    }
                })
                .setSqkbTrackErrorCallback(new ResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(int errCode, String errMsg) {
                        if (PatchProxy.proxy(new Object[]{errCode, errMsg}, this, changeQuickRedirect, false, 13418, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
                            return;
                        // The toast is skipped if the page is already finishing when the error
                        // arrives.
                        if (!getEntry().isFinishing()) {
                            PlainToast.makeText("系统繁忙，请稍后重试~").show();
                        }
                    }
                }));
    }

    private CouponBuyTracker getRequestCenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13403, new Class[0], CouponBuyTracker.class);
        if (proxyResult.isSupported) {
            return (CouponBuyTracker) proxyResult.result;
        } else {
            // Gets the shared CouponBuyTracker instance on the first call and caches it in the
            // field for later calls.
            if (requestCenter == null)
                requestCenter = CouponBuyTracker.getInstance();
            return requestCenter;
        }
    }

    private void openNativeDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13404, new Class[0], Void.TYPE).isSupported)
            return;
        switchFragment(PlatformNativeDetailFragment.class, null);
    }

    private void showFreeCouponDialog(final Coupon coupon, final CheckFreeCouponResult result, final int tljType) {
        if (PatchProxy.proxy(new Object[]{coupon, result, new Integer(tljType)}, this, changeQuickRedirect, false, 13405, new Class[]{Coupon.class, CheckFreeCouponResult.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Needs both the coupon and the check result, since the dialog and its callbacks read the
        // result status and extend.
        if (coupon == null || result == null)
            return;
        // Cancel reports operation 2. A button click first acts and then reports operation 1. In
        // both cases the reported status is the check result's status, not the button's status.
        couponDialog = new FreeCouponDialog(activity, result, new FreeCouponDialog.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13420, new Class[0], Void.TYPE).isSupported)
                    return;
                reportAlertClick(result.getStatus(), 2);
            }

            @Override
            public void onButtonClick(int status) {
                if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 13421, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
                    return;
                // Button status 2 starts the tracked purchase with the tlj price, or "" when there
                // is no extend.
                if (status == 2) {
                    //点击购买
                    submitCouponTrack(coupon, tljType, result.getExtend() != null ? result.getExtend().getTlj_price() : "");
                } else {
                    //点击领取
                    coupon.setActivityType(0);
                    // Any other button status sets activityType and actId on this coupon object to
                    // 0, opens the ordinary coupon detail with it, and then closes the current
                    // activity.
                    coupon.setActId(0);
                    CouponNavigator.openCouponDetail(activity, coupon, entryPingbackPage);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                reportAlertClick(result.getStatus(), 1);
            }
        });
        couponDialog.show();
        // The view event is sent after show() is called and carries the check result status.
        reportAlertView(result.getStatus());
    }

    /**
     * Sends an alert view event under the "alert" module of entryPingbackPage, which is null if no
     * platform has been selected yet.
     */
    private void reportAlertView(int status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 13406, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        StatBuilder.view("alert_view")
                .baseInfo(StatUtil.getBaseInfoForModule(entryPingbackPage, "alert"))
                .putExtend("status", status)
                .send();
    }

    /**
     * Sends an alert click event; operation is 1 for a button click and 2 for cancel, as passed by
     * the dialog callback.
     */
    private void reportAlertClick(int status, int operation) {
        if (PatchProxy.proxy(new Object[]{new Integer(status), new Integer(operation)}, this, changeQuickRedirect, false, 13407, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        StatBuilder.click("alert_click")
                .baseInfo(StatUtil.getBaseInfoForModule(entryPingbackPage, "alert"))
                .putExtend("status", status)
                .putExtend("operation", operation)
                .send();
    }

    /**
     * Builds the track request for path v2/trackurl/tlj/track from seven values. All are passed
     * through unchanged except channelId, which is turned into a string; for example, 5 becomes
     * "5".
     */
    public HttpRequest buildTrackRequest(String couponId, String itemId, String activityType, String actId, String logInfo, String fid, int channelId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponId, itemId, activityType, actId, logInfo, fid, new Integer(channelId)}, this, changeQuickRedirect, false, 13408, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, HttpRequest.class);
        if (proxyResult.isSupported)
            return (HttpRequest) proxyResult.result;
        HttpRequest httpRequest = HttpTaskFactory.createRequest("v2/trackurl/tlj/track");
        httpRequest.addParam("coupon_id", couponId);
        httpRequest.addParam("item_id", itemId);
        httpRequest.addParam("log_info", logInfo);
        httpRequest.addParam("fid", fid);
        httpRequest.addParam("channel_id", String.valueOf(channelId));
        httpRequest.addParam("activity_type", activityType);
        httpRequest.addParam("act_id", actId);
        return httpRequest;
    }

    /**
     * Returns true whatever the channel type and coupon are.
     */
    @Override
    public boolean canRebate(int channelType, Coupon coupon) {
        return true;
    }

    @Override
    public CouponFooterBase createProductHelper() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13409, new Class[0], CouponFooterBase.class);
        if (proxyResult.isSupported) {
            return (CouponFooterBase) proxyResult.result;
        } else {
            // The footer is created for the presenter's current activity.
            return new CouponDetailFooter(activity);
        }
    }

    /**
     * Maps buy type 1 to 1 and 2 to 3; any other type, for example 0 or 7, falls through the
     * switch and gives 0.
     */
    private int getPackageName(int tLbuyType) {
        int packageName = 0;
        switch (tLbuyType) {
            case 1:
                packageName = 1;
                break;
            case 2:
                packageName = 3;
                break;
        }
        return packageName;
    }
}
