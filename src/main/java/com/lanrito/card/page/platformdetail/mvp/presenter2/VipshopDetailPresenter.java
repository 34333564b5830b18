/*
 * Runs the detail page for the VIPSHOP platform. Once coupon detail loads, it either swaps in the
 * native detail fragment or, when coupon info is missing or H5 is requested, goes through login
 * and a tracked buy request. The logged-in carried-coupon path (handleCarryCoupon) and the
 * platform-tab path (onPlatformSelected) both build the same trackurl request through
 * buildTrackUrlRequest and hand it to one shared CouponBuyTracker through startBuy. The tracker's
 * finish callback routes the TrackResult to handleTrackResult or openTrackResult. These open the
 * app by scheme through openUrl when the package is installed, and otherwise fall back to a
 * browser fragment or activity. Most methods first consult the PatchProxy redirect and skip their
 * body when it reports the call as supported.
 */
package com.lanrito.card.page.platformdetail.mvp.presenter2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.dialog.TipDialogBuilder;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.platformdetail.fragment.PlatformDetailDirectBrowserFra;
import com.lanrito.card.page.platformdetail.model.coupon.CouponDetailTask;
import com.lanrito.card.page.platformdetail.model.coupon.VipshopCouponDetailParams;
import com.lanrito.card.page.platformdetail.model.local.ProductPlatform;
import com.lanrito.card.page.platformdetail.mvp.entry.PlatformDetailView;
import com.lanrito.card.page.platformdetail.mvp.local.impl.PlatformNativeDetailFragment;
import com.lanrito.card.page.platformdetail.mvp.presenter.BasePlatformPresenter;
import com.lanrito.card.page.platformdetail.pingback.PingbackHelper;
import com.lanrito.card.page.product.common.CouponLogInfoCustomizer;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponLogInfo;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.page.shop.bean.TrackResult;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.refactor.coupon.CouponBuyTracker;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.callback.FinishCallback;
import com.lanrito.card.refactor.callback.ResultCallback;
import com.lanrito.card.refactor.callback.TrackCallback;
import com.lanrito.card.refactor.track.TrackParams;
import com.lanrito.card.toast.PlainToast;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.HashMap;

/**
 * 唯品会商品详情Presenter
 */
public class VipshopDetailPresenter extends BasePlatformPresenter {

    /**
     * Static redirect hook read by every guard in this class and shared by all instances; while it
     * is null, every guard is passed over and the normal bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until getRequestManager first fills it with the CouponBuyTracker singleton, so
     * read it only through that method.
     */
    private CouponBuyTracker requestManager;

    public VipshopDetailPresenter(PlatformDetailView entry) {
        super(entry);
    }

    @Override
    public ProductPlatform getPlatform() {
        return ProductPlatform.VIPSHOP;
    }

    /**
     * 优惠券详情数据加载完成回调
     */
    @Override
    public void onCouponDetailLoaded(FetchTask fetchTask, CouponDetail couponDetail) {
        // Guard: when a redirect is installed and PatchProxy reports this call as supported, the
        // whole handler is skipped.
        if (changeQuickRedirect != null
                && PatchProxy.proxy(new Object[]{fetchTask, couponDetail}, this, changeQuickRedirect, false, 13445, new Class[]{FetchTask.class, CouponDetail.class}, Void.TYPE).isSupported)
            return;
        // H5 is chosen when the detail has no coupon info or isOpenByH5 is true. For example, a
        // detail with coupon info and isOpenByH5 false falls to openNativeDetail. The decision
        // reads ensureCouponDetail rather than the couponDetail argument.
        boolean openByH5 = ensureCouponDetail().getCouponInfo() == null || ensureCouponDetail().isOpenByH5();
        if (openByH5 == true) { // 检测用户登陆
            // A logged-out user gets a login dialog instead of the buy flow, and no request is
            // sent here; on success, control passes to onLoginFinish.
            if (!AccountManager.getInstance().getSessionStore().isLoggedIn()) { // 没有登录
                AccountManager.getInstance().getSessionStore().showLoginDialog(
                        LoginRequestBuilder.createWithLoginCallback(this.getEntry().getActivity2(), new LoginCallback2() {
                            @Override
                            public void onLoginSucceed() {
                                // Inside the anonymous callback, this is the callback object, so
                                // the redirect receives it rather than the presenter.
                                if (changeQuickRedirect != null
                                        && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13462, new Class[0], Void.TYPE).isSupported)
                                    return;
                                onLoginFinish();
                            }
                        }, this.getEntry().getPingbackPage())
                );
            } else {
                // Already logged in, so go straight to the tracked buy request for the carried
                // coupon.
                this.handleCarryCoupon();
            }
        } else {
            this.openNativeDetail();
        }
    }

    /**
     * 判断APP是否安装
     */
    @Override
    public boolean isAppInstalled() {
        if (changeQuickRedirect != null) {
            // With a supported redirect, the result it supplies is unboxed to boolean and returned
            // in place of the package check.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13446, new Class[0], Boolean.TYPE);
            if (result.isSupported) return (boolean) result.result;
        }
        // handleTrackResult and openTrackResult repeat this same package check inline rather than
        // calling this method.
        return AppInstallUtils.isPackageInstalled(this.getEntry().getActivity2(), "com.achievo.vipshop");
    }

    @Override
    public void onPlatformSelected(int platformTab, boolean triggerSqkbMonitor, CouponDetail couponDetail) {
        // The boolean argument is boxed as a Byte of 1 or 0 for the redirect's argument array.
        if (changeQuickRedirect != null
                && PatchProxy.proxy(new Object[]{platformTab, new Byte(triggerSqkbMonitor ? (byte) 1 : (byte) 0), couponDetail}, this, changeQuickRedirect, false, 13447, new Class[]{int.class, boolean.class, CouponDetail.class}, Void.TYPE).isSupported)
            return;
        // A null detail means nothing to buy, so neither the buy request nor the pingback below is
        // sent.
        if (couponDetail == null) return;

        final Coupon coupon = couponDetail.getCoupon();
        // The tab index is mapped through PingbackHelper to a biz type for the log info, and to a
        // tab key and type for the pingback.
        int bizType = PingbackHelper.toBizType(platformTab);
        String tabKey = PingbackHelper.getTabKey(platformTab);
        int tabType = PingbackHelper.getTabType(platformTab);
        // The log info is built by the detail params with an empty customizer that adds nothing to
        // the builder.
        String logInfo = this.getEntry().getDetailParams().getLogInfo(coupon, bizType, new CouponLogInfoCustomizer() {
            @Override
            public void customize(CouponLogInfo.Builder logInfoBuilder) {
            }
        });
        // Starts the tracked buy through the shared tracker. A TipDialogBuilder built with 7 is
        // attached only when canRebate(1, coupon) holds, otherwise null. The pre-callback is
        // empty, a finished track goes to openTrackResult, and an error shows a busy toast.
        this.getRequestManager().startBuy(new TrackParams()
                .setTrackTaskParams(this.buildTrackUrlRequest(
                        coupon.getCouponIdStr(),
                        coupon.getItemId(),
                        coupon.getUrl(),
                        logInfo,
                        coupon.getFid(),
                        this.getEntry().getDetailParams().getChannelId()
                ))
                .setDialog(this.canRebate(1, couponDetail.getCoupon()) ? new TipDialogBuilder(activity, 7) : null)
                .setActivity(activity)
                .setAutoDialogDismiss(true)
                .setCoupon(coupon)
                .setLogInfo(logInfo)
                .setDialogShowLessTime(1200)
                .setSqkbTrackPreCallback(new FinishCallback() {
                    @Override
                    public void onFinish() {
                    }
                })
                .setSqkbTrackFinishCallback(new TrackCallback() {
                    @Override
                    public void onTrack(TrackResult args) {
                        if (changeQuickRedirect != null
                                && PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 13464, new Class[]{TrackResult.class}, Void.TYPE).isSupported)
                            return;
                        openTrackResult(args);
                    }
                })
                .setSqkbTrackErrorCallback(new ResultCallback() {
                    @Override
                    public void onResult(int code, String msg) {
                        if (changeQuickRedirect != null
                                && PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 13463, new Class[]{int.class, String.class}, Void.TYPE).isSupported)
                            return;
                        // The toast is skipped once the page is finishing, so nothing is shown
                        // over a closing activity.
                        boolean isFinishing = getEntry().isFinishing();
                        if (!isFinishing) {
                            PlainToast.makeText("系统繁忙，请稍后重试~").show();
                        }
                    }
                }));

        // 打PINGBACK
        if (triggerSqkbMonitor) {
            // The extend map is copied into a new HashMap, so adding platform_type does not touch
            // the map returned by paramsToExtendMap.
            HashMap<String, Object> extendMap = new HashMap<>(this.getEntry().getDetailParams().getSearchParams().paramsToExtendMap());
            extendMap.put("platform_type", this.getEntry().getDetailParams().getPlatformType());
            PingbackHelper.trackCouponOperation(this.getEntry().getPingbackPage(), couponDetail, tabKey, tabType, extendMap);
        }
    }

    @Override
    public CouponDetailTask createModel(ProductDetailParams params) {
        // Returns a VipshopCouponDetailParams built from params as the CouponDetailTask model,
        // unless a supported redirect supplies the result.
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 13448, new Class[]{ProductDetailParams.class}, CouponDetailTask.class);
            if (result.isSupported) return (CouponDetailTask) result.result;
        }
        return new VipshopCouponDetailParams(params);
    }

    /**
     * 带卷请求，返回结果数据处理
     */
    private void handleTrackResult(TrackResult args) {
        // Handles results of the carried-coupon buy and expects a non-null args. With the app
        // installed, it prefers the scheme, otherwise it shows the track URL in the in-page
        // browser fragment. Without the app, it uses only the track URL and records monitor type
        // 3.
        if (changeQuickRedirect != null
                && PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 13451, new Class[]{TrackResult.class}, Void.TYPE).isSupported)
            return;
        // Stops once the page is finishing, so no navigation starts from a closing activity.
        if (this.getEntry().isFinishing()) return;
        boolean isVipshopInstalled = AppInstallUtils.isPackageInstalled(this.getEntry().getActivity2(), "com.achievo.vipshop");  // 是否安装唯品会
        if (isVipshopInstalled) {
            // Passing true below makes openUrl call refreshPage after the app has been started.
            if (!StringUtils.isEmpty(args.getTrackScheme())) {
                // 使用跳转APP方式打开
                this.openUrl(args.getTrackScheme(), true);
            } else if (!StringUtils.isEmpty(args.getTrack_url())) {
                // Reached only when the scheme is null or empty, and that value is still passed on
                // as schemaUrl.
                this.openBrowserPage(args.getTrack_url(), args.getTrackScheme());
            }
        } else {
            // Without the app, the scheme is ignored, and type 3 is sent even when track_url is
            // empty and nothing opens.
            if (!StringUtils.isEmpty(args.getTrack_url())) {
                this.openBrowserPage(args.getTrack_url(), args.getTrackScheme());
            }
            // 内部统计
            this.getPackageName(3);
        }
    }

    /**
     * 购买回调结果处理
     */
    private void openTrackResult(TrackResult args) {
        // Handles results of the platform-tab buy; a null args is silently ignored. It opens the
        // scheme without refreshing the page, or starts BrowserActivity with the track URL, and
        // falls back to an error toast when neither is usable.
        if (changeQuickRedirect != null
                && PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 13452, new Class[]{TrackResult.class}, Void.TYPE).isSupported)
            return;
        if (this.getEntry().isFinishing()) return;
        if (args != null) {
            boolean isVipshopInstalled = AppInstallUtils.isPackageInstalled(this.getEntry().getActivity2(), "com.achievo.vipshop");  // 是否安装唯品会
            // 已安装APP && trackScheme不为空 = 使用跳转APP方式打开
            if (isVipshopInstalled && !StringUtils.isEmpty(args.getTrackScheme())) {
                openUrl(args.getTrackScheme(), false);
            } else { // 其它方式
                if (!StringUtils.isEmpty(args.getTrack_url())) {
                    BrowserActivity.startActivity(this.getEntry().getActivity2(), args.getTrack_url(), this.getEntry().getPingbackPage());
                } else {
                    Toast.makeText(this.getEntry().getActivity2(), "数据错误，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /* 已登录状态处理优惠券 */
    private void handleCarryCoupon() {
        // Buys the coupon carried in the detail params, so couponPtr must be non-null, since its
        // fields are read without a check.
        if (changeQuickRedirect != null
                && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13453, new Class[0], Void.TYPE).isSupported)
            return;
        final Coupon couponPtr = this.getEntry().getDetailParams().getCarryCoupon();
        SearchParams searchParams = this.getEntry().getDetailParams().getSearchParams();
        PingbackPage pingbackPage = this.getEntry().getPingbackPage();
        // The log info comes from LogInfoUtil with the fixed -1 and 0 arguments plus the coupon's
        // local model position, is stamped with the platform type, and is serialized to JSON.
        CouponLogInfo.Builder logInfoBuilder = LogInfoUtil.buildCouponLogInfo(couponPtr, -1, searchParams, 0, couponPtr.getLocalModelPos(), pingbackPage);
        String logInfo = logInfoBuilder.setPlatformType(this.getEntry().getDetailParams().getPlatformType()).build().toJsonString();

        // Same request shape as onPlatformSelected, but with no tip dialog set and with the finish
        // routed to handleTrackResult instead of openTrackResult.
        this.getRequestManager().startBuy(new TrackParams()
                .setTrackTaskParams(this.buildTrackUrlRequest(
                        couponPtr.getCouponIdStr(),
                        couponPtr.getItemId(),
                        couponPtr.getUrl(),
                        logInfo,
                        couponPtr.getFid(),
                        this.getEntry().getDetailParams().getChannelId()
                ))
                .setActivity(activity)
                .setAutoDialogDismiss(true)
                .setCoupon(couponPtr)
                .setLogInfo(logInfo)
                .setDialogShowLessTime(1200)
                .setSqkbTrackPreCallback(new FinishCallback() {
                    @Override
                    public void onFinish() {
                    }
                })
                .setSqkbTrackFinishCallback(new TrackCallback() {
                    @Override
                    public void onTrack(TrackResult args) {
                        if (changeQuickRedirect != null
                                && PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 13466, new Class[]{TrackResult.class}, Void.TYPE).isSupported)
                            return;
                        handleTrackResult(args);
                    }
                })
                .setSqkbTrackErrorCallback(new ResultCallback() {
                    @Override
                    public void onResult(int code, String msg) {
                        if (changeQuickRedirect != null
                                && PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 13465, new Class[]{int.class, String.class}, Void.TYPE).isSupported)
                            return;
                        boolean isFinishing = getEntry().isFinishing();
                        if (!isFinishing) {
                            PlainToast.makeText("系统繁忙，请稍后重试~").show();
                        }
                    }
                }));
    }

    private CouponBuyTracker getRequestManager() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13454, new Class[0], CouponBuyTracker.class);
            if (result.isSupported) return (CouponBuyTracker) result.result;
        }
        // The first call caches CouponBuyTracker.getInstance(), and later calls return the cached
        // reference.
        if (requestManager == null) {
            requestManager = CouponBuyTracker.getInstance();
        }
        return requestManager;
    }

    /**
     * 使用H5方式打开，原webView页面
     */
    private void openBrowserPage(String url, String schemaUrl) {
        // Swaps in PlatformDetailDirectBrowserFra with a bundle of search params, pingback page,
        // carried coupon, URL, scheme and an empty title. Because putSerializable is used, those
        // three objects must be Serializable.
        if (changeQuickRedirect != null
                && PatchProxy.proxy(new Object[]{url, schemaUrl}, this, changeQuickRedirect, false, 13455, new Class[]{String.class, String.class}, Void.TYPE).isSupported)
            return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", this.getEntry().getDetailParams().getSearchParams());
        bundle.putSerializable("page", this.getEntry().getPingbackPage());
        bundle.putSerializable("coupon", this.getEntry().getDetailParams().getCarryCoupon());
        bundle.putString("url", url);
        bundle.putString("schemaUrl", schemaUrl);
        bundle.putString("title", "");
        this.switchFragment(PlatformDetailDirectBrowserFra.class, bundle);
    }

    /**
     * 通过Intent打开外部链接
     */
    @Override
    public void openUrl(String URL, boolean finishWebActivity) {
        if (changeQuickRedirect != null
                && PatchProxy.proxy(new Object[]{URL, new Byte(finishWebActivity ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13456, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported)
            return;
        // A null or empty URL does nothing at all, with no event and no refresh.
        if (!StringUtils.isEmpty(URL)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
                // NEW_TASK lets the view intent start from the entry even when it is not an
                // activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.getEntry().startActivity(intent);
                // Type 1 is sent only after startActivity returns. Any exception, such as no
                // activity handling the scheme, is swallowed and recorded as type 2 with no
                // message to the user.
                this.getPackageName(1);
                // refreshPage runs only when the start succeeded, since a throw jumps straight to
                // the catch.
                if (finishWebActivity == true) {
                    this.getEntry().refreshPage();
                }
            } catch (Exception e) {
                // 内部统计
                this.getPackageName(2);
            }

        }
    }

    private static void getPackageName(int i) {
        // Static, so the redirect receives null as its target and true as its static flag.
        if (changeQuickRedirect != null
                && PatchProxy.proxy(new Object[]{i}, null, changeQuickRedirect, true, 13457, new Class[]{int.class}, Void.TYPE).isSupported)
            return;
        // Sends a monitor event with the given type: 1 after an app start in openUrl, 2 when that
        // start throws, and 3 from handleTrackResult when the package is missing.
        StatBuilder.monitor().eventName("goto_pdd_page").putExtend("type", i).send();
    }

    /**
     * 打开本地原生详情
     */
    private void openNativeDetail() {
        if (changeQuickRedirect != null
                && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13458, new Class[0], Void.TYPE).isSupported)
            return;
        // Shows the native detail fragment with no arguments bundle.
        this.switchFragment(PlatformNativeDetailFragment.class, null);
    }

    /**
     * 带券接口
     */
    public HttpRequest buildTrackUrlRequest(String couponId, String itemId, String url, String logInfo, String fid, int channelId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{couponId, itemId, url, logInfo, fid, new Integer(channelId)}, this, changeQuickRedirect, false, 13459, new Class[]{String.class, String.class, String.class, String.class, String.class, int.class}, HttpRequest.class);
            if (result.isSupported) return (HttpRequest) result.result;
        }
        // Every argument is added as a string parameter, with channelId passed through
        // String.valueOf, so 5 becomes "5". The request is only built here; the callers put it
        // into TrackParams for startBuy.
        HttpRequest request = HttpTaskFactory.createRequest("v2/vipshop/coupon/trackurl");
        request.addParam("coupon_id", couponId);
        request.addParam("item_id", itemId);
        request.addParam("log_info", logInfo);
        request.addParam("fid", fid);
        request.addParam("channel_id", String.valueOf(channelId));
        request.addParam("url", url);

        return request;
    }

    /**
     * Both layout flags are fixed to true for this platform and, like getPlatform, consult no
     * redirect guard.
     */
    @Override
    public boolean isHeaderFixed() {
        return true;
    }

    @Override
    public boolean isBottomBarShown() {
        return true;
    }
}
