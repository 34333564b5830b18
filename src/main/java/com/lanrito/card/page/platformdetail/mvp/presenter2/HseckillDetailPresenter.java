/*
 * Drives the flash-sale ("seckill") coupon detail page: it binds the list and header views, shows
 * a login countdown bar, and runs the buy flow when the user taps buy. A tap first asks for login.
 * Free coupons then pass a rank check that may show a confirm dialog; every coupon then goes
 * through a permission request. Its answer routes to one of three outcomes: a sold-out result
 * list, a re-buy dialog, or a track step. In the track step, a seckill token is polled on a
 * delayed result request that opens a trade URL, while a bare mid is handed to a per-platform
 * DispatchStrategy. The shared requestInFlight flag, the cached coupon detail, and one field per
 * dialog tie these asynchronous steps together.
 */
package com.lanrito.card.page.platformdetail.mvp.presenter2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.background.alilogin.AliAuthHelper;
import com.lanrito.card.bu.buy.BuyTaskBuilder;
import com.lanrito.card.bu.buy.CouponBuyManager;
import com.lanrito.card.bu.buy.CouponRouter;
import com.lanrito.card.bu.buy.JdBuyTrackManager;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.bu.hseckill.bean.HseckillBuyResult;
import com.lanrito.card.bu.trade.TradeLauncher;
import com.lanrito.card.bu.trade.TradeParamsBuilder;
import com.lanrito.card.bu.user.login2.LoginHelper;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.dialog.CpHseckillBuyUserListDialog;
import com.lanrito.card.dialog.CpHseckillReBuyDialog;
import com.lanrito.card.dialog.FreeTipsDialog;
import com.lanrito.card.dialog.JumpTaobaoDialog;
import com.lanrito.card.dialog.RichTextDialog;
import com.lanrito.card.dialog.share.ShareInfoFactory;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.hseckill.HseckillRemindHelper;
import com.lanrito.card.page.hseckill.bean.HSeckillBuyPermission;
import com.lanrito.card.page.hseckill.bean.TljBuyResult;
import com.lanrito.card.page.hseckill.detail.HSeckillCouponDetailFra;
import com.lanrito.card.page.hseckill.detail.listener.SeckillDetailListener;
import com.lanrito.card.page.hseckill.detail.presenter.SeckillRequests;
import com.lanrito.card.page.hseckill.detail.widget.SeckillAliLoginWidget;
import com.lanrito.card.page.platformdetail.model.CouponDetailUtils;
import com.lanrito.card.page.platformdetail.model.coupon.CouponDetailInfoTask;
import com.lanrito.card.page.platformdetail.model.coupon.CouponDetailTask;
import com.lanrito.card.page.platformdetail.model.coupon.CouponInfoDetailTask;
import com.lanrito.card.page.platformdetail.model.coupon.JdRebateDetailTask;
import com.lanrito.card.page.platformdetail.model.coupon.PddDetailTask;
import com.lanrito.card.page.platformdetail.model.local.ProductPlatform;
import com.lanrito.card.page.platformdetail.mvp.entry.PlatformDetailView;
import com.lanrito.card.page.platformdetail.mvp.local.DetailView;
import com.lanrito.card.page.platformdetail.mvp.presenter.BasePlatformPresenter;
import com.lanrito.card.page.platformdetail.mvp.presenter.DetailStrategyFactory;
import com.lanrito.card.page.platformdetail.pingback.PingbackHelper;
import com.lanrito.card.page.product.adapter.item.ProductItemSource;
import com.lanrito.card.page.product.adapter.item.bottom.ProductBottomBar;
import com.lanrito.card.page.product.common.CouponLogInfoCustomizer;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.detail2.CouponFooterBase;
import com.lanrito.card.page.product.detail2.SeckillFooterWidget;
import com.lanrito.card.page.product.model.coupon.CouponSelection;
import com.lanrito.card.page.search.main.pdd.bean.PddTrack;
import com.lanrito.card.page.search.main.pdd.page.PDDBrowserActivity;
import com.lanrito.card.page.search.main.pdd.track.PddTrackUrlBuilder;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponLogInfo;
import com.lanrito.card.page.shop.bean.TrackResult;
import com.lanrito.card.page.sns.bean.ShareDynamicInfo;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.base.fetch.RxFetcher;
import com.lanrito.card.refactor.coupon.CouponBuyTracker;
import com.lanrito.card.refactor.callback.ResultCallback;
import com.lanrito.card.refactor.callback.TrackCallback;
import com.lanrito.card.refactor.track.TrackParams;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.toast.PlainToast;
import com.lanrito.card.bitmap.BarHeights;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Extends the shared platform presenter and also acts as the footer widget's
 * SeckillDetailListener, so footer buttons call back into goToBuy, requestBuy and
 * onCountdownFinished here. Almost every method first offers the call to PatchProxy with its own
 * int key. When the returned result reports isSupported, that result is used and the method body
 * below it is skipped.
 */
public class HseckillDetailPresenter extends BasePlatformPresenter implements SeckillDetailListener {
    /**
     * Redirect object passed to every PatchProxy.proxy call in this class; each inner class
     * declares its own field of the same name for its own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Footer widget built lazily in createProductHelper and reused afterwards; requestBuy later
     * asks it to show the pre-start state after a remind is scheduled.
     */
    private SeckillFooterWidget productPresenter;
    /**
     * Separate fetcher used only for the token result request under key 4, so its pending state is
     * checked apart from the data store that holds keys 1 to 3.
     */
    private RxFetcher requestManager;
    /**
     * Login countdown bar; it stays null until showCountdownView builds it, and after that
     * bindCountdownView and onCountdownFinished only toggle its visibility.
     */
    private SeckillAliLoginWidget countdownWidget;
    /**
     * Both views come from onBindHeader and serve as the handlers for postDelayed; anchorView is
     * preferred whenever both are present.
     */
    private RecyclerView recyclerView;
    private View anchorView;
    /**
     * Memoized by getStrategy on first use, so the platform chosen then stays for the life of this
     * presenter.
     */
    private DispatchStrategy dispatchStrategy;
    /**
     * Guard against overlapping buy flows: handlePermission sets it and drops a second permission
     * result while it is true. Each terminal path of the request, dialog or dispatch chain clears
     * it, and a two-second delayed task also clears it.
     */
    private AtomicBoolean requestInFlight;
    /**
     * Last status passed to onStateChanged2. A value of 0 makes getSeckillStatus derive 1 or 2
     * from the snatched-out flag instead of reporting this value directly.
     */
    private int activityStatus;
    /**
     * Each dialog field holds the latest instance so that a second show request is ignored, or the
     * old dialog dismissed, while one is still on screen.
     */
    private CpHseckillBuyUserListDialog buyUserListDialog;
    private CpHseckillReBuyDialog reBuyDialog;
    private JumpTaobaoDialog trackDialog;
    private FreeTipsDialog tipDialog;
    /**
     * Page type of the seckill event, filled from the coupon's event in bindCountdownView and
     * onBindItem; every stat call reports it as seckill_type.
     */
    private int seckillPageType = 0;
    /**
     * These values are read once in the constructor from the carried coupon and copied onto the
     * loaded CouponInfo in onBindItem, so the loaded data keeps the entry's trace values.
     */
    private String stid;
    private String localApiTraceId;
    private int recType;
    private String eventId;
    /**
     * Coupon id sent in every seckill request; when the carried coupon has none,
     * onCouponDetailLoaded fills it from getCouponId.
     */
    private String couponIdStr;
    /**
     * Source of the latest buy tap, kept so later asynchronous callbacks can report the click
     * against it.
     */
    private int buySource;

    /**
     * productParams is read only after super() returns, so the base constructor must already have
     * set it. Each field falls back to "" or 0 when productParams is null. getCarryCoupon() is
     * called without a null check whenever productParams exists.
     */
    public HseckillDetailPresenter(PlatformDetailView platformDetailView) {
        super(platformDetailView);
        this.requestInFlight = new AtomicBoolean(false);
        this.stid = this.productParams != null ? this.productParams.getCarryCoupon().getStid() : "";
        this.localApiTraceId = this.productParams != null ? this.productParams.getCarryCoupon().getLocalApiTraceId() : "";
        this.recType = this.productParams != null ? this.productParams.getCarryCoupon().getRecType() : 0;
        this.eventId = this.productParams != null ? this.productParams.getEventId() : "";
        this.couponIdStr = this.productParams != null ? this.productParams.getCarryCoupon().getCouponIdStr() : "";
    }

    /**
     * Runs the base handling first, then fills couponIdStr only when it is still empty, so an id
     * carried in from the entry always takes precedence over the loaded one.
     */
    @Override
    public void onCouponDetailLoaded(FetchTask fetchTask, CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{fetchTask, couponDetail}, this, changeQuickRedirect, false, 13144, new Class[]{FetchTask.class, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCouponDetailLoaded(fetchTask, couponDetail);
        if (TextUtils.isEmpty(this.couponIdStr)) {
            this.couponIdStr = getCouponId();
        }
    }

    /**
     * Rebuilds the from-page of the given pingback using the type key that DetailStrategyFactory
     * maps from getPlatformId3().
     */
    @Override
    public PingbackPage appendPingback(PingbackPage pingbackPage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pingbackPage}, this, changeQuickRedirect, false, 13145, new Class[]{PingbackPage.class}, PingbackPage.class);
        return proxy.isSupported ? (PingbackPage) proxy.result : PingbackPageUtil.resetFromPage(pingbackPage, DetailStrategyFactory.getTypeKey(getPlatformId3()));
    }

    /**
     * Activity type of the carried coupon, or 0 when there are no product params.
     */
    @Override
    public int getActivityType3() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13146, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.productParams != null ? this.productParams.getCarryCoupon().getActivityType() : 0;
    }

    @Override
    public ProductPlatform getPlatform() {
        return ProductPlatform.HSECKILL;
    }

    /**
     * Entry point for a buy tap. Nothing happens when the detail, its info or coupon is missing,
     * or the activity is gone. The source is turned into biz type, tab type and tab key up front,
     * because the login callback runs later and must capture them as finals.
     */
    @Override
    public void onPlatformSelected(int source, boolean reportClick, CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{new Integer(source), new Byte(reportClick ? (byte) 1 : (byte) 0), couponDetail}, this, changeQuickRedirect, false, 13147, new Class[]{Integer.TYPE, Boolean.TYPE, CouponDetail.class}, Void.TYPE).isSupported || couponDetail == null || couponDetail.getCouponInfo() == null || couponDetail.getCoupon() == null || this.activity == null || this.activity.isFinishing()) {
            return;
        }
        // The pingback page is filled lazily from the entry, because the login request below needs
        // it.
        if (this.pingbackPage == null) {
            this.pingbackPage = getEntry().getPingbackPage();
        }
        // Stored for reportBuyClick calls made later from the permission callbacks, which do not
        // receive the source themselves.
        this.buySource = source;
        final int bizType = PingbackHelper.toBizType(source);
        final int tabType = PingbackHelper.getTabType(source);
        final String tabKey = PingbackHelper.getTabKey(source);
        couponDetail.getCouponInfo().getActivityType();
        // The rest of the flow starts only in onLoginSucceed. Free coupons first go through the
        // rank check in requestBuyPermission, which may show a confirm dialog. All other coupons
        // go straight to the permission request.
        AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(this.activity, new LoginCallback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoginSucceed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13231, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                HseckillDetailPresenter hseckillDetailPresenter = HseckillDetailPresenter.this;
                if (HseckillDetailPresenter.this.isFreeCoupon()) {
                    hseckillDetailPresenter.requestBuyPermission(hseckillDetailPresenter.eventId, HseckillDetailPresenter.this.couponIdStr, bizType, tabType, tabKey);
                } else {
                    hseckillDetailPresenter.requestPermissionWithStat(hseckillDetailPresenter.eventId, HseckillDetailPresenter.this.couponIdStr, bizType, tabType, tabKey);
                }
            }
        }, this.pingbackPage));
        // The click is reported at once, before and apart from the login result, using the tab key
        // as the from-model.
        if (reportClick) {
            onBuyClick(source, tabKey);
        }
    }

    /**
     * Keeps the content and list views for later postDelayed calls and list updates. It then
     * replays the stored activity status, because onStateChanged2 may have run before the list
     * existed and could not update it then.
     */
    @Override
    public void onBindHeader(View contentView, RecyclerView recyclerView, View headerView, View bottomView) {
        if (PatchProxy.proxy(new Object[]{contentView, recyclerView, headerView, bottomView}, this, changeQuickRedirect, false, 13148, new Class[]{View.class, RecyclerView.class, View.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindHeader(contentView, recyclerView, headerView, bottomView);
        this.anchorView = contentView;
        this.recyclerView = recyclerView;
        onStateChanged2(this.activityStatus);
    }

    /**
     * Uses the app name from resources, or "" when no context is given. The loaded couponDetail
     * field is dereferenced, so the detail must be loaded before sharing.
     */
    @Override
    public ShareDynamicInfo buildShareInfo(Context context, PingbackPage pingbackPage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pingbackPage}, this, changeQuickRedirect, false, 13149, new Class[]{Context.class, PingbackPage.class}, ShareDynamicInfo.class);
        return proxy.isSupported ? (ShareDynamicInfo) proxy.result : ShareInfoFactory.flashSaleShareInfo(this.couponDetail.getCouponInfo(), context == null ? "" : context.getResources().getString(R.string.app_name), PingbackPageUtil.getStatCurPageValue(pingbackPage), "home_seckill_1");
    }

    /**
     * Each product item gets a bottom bar, built with true as its flag and with the item's index.
     */
    @Override
    public ProductBottomBar createProductItem(ProductItemSource productItemSource, int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{productItemSource, new Integer(index)}, this, changeQuickRedirect, false, 13150, new Class[]{ProductItemSource.class, Integer.TYPE}, ProductBottomBar.class);
        return proxy.isSupported ? (ProductBottomBar) proxy.result : new ProductBottomBar(productItemSource, true, index);
    }

    /**
     * Binds the countdown bar before the null check on purpose, because bindCountdownView does its
     * own guarding. When the coupon is already snatched out, the free result request starts at
     * once with empty tab data. Only after that are the page type, price and carried trace values
     * applied to the CouponInfo.
     */
    @Override
    public void onBindItem(View contentView, RecyclerView recyclerView, View headerView, View bottomView, DetailView detailView, List<Object> list, CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{contentView, recyclerView, headerView, bottomView, detailView, list, couponDetail}, this, changeQuickRedirect, false, 13151, new Class[]{View.class, RecyclerView.class, View.class, View.class, DetailView.class, List.class, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindItem(contentView, recyclerView, headerView, bottomView, detailView, list, couponDetail);
        bindCountdownView(contentView, recyclerView, headerView, bottomView, detailView, list, couponDetail, null);
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            return;
        }
        // getCoupon() is not null-checked here, only getCouponInfo().
        if (couponDetail.getCoupon().isHseckillSnatchedOut()) {
            buyWithToken(this.eventId, this.couponIdStr);
        }
        int attributeType = this.productParams != null ? this.productParams.getAttributeType() : 0;
        CouponInfo couponInfo = couponDetail.getCouponInfo();
        couponInfo.setSearchAttrType(attributeType);
        if (couponInfo.getHseckillAttr() != null && couponInfo.getHseckillAttr().getEvent() != null) {
            this.seckillPageType = couponInfo.getHseckillAttr().getEvent().getPageType();
        }
        // Must run before the info is rendered with a price; see adjustCouponPrice for the
        // rewrite.
        adjustCouponPrice(couponInfo);
        couponInfo.setLocalApiTraceId(this.localApiTraceId);
        couponInfo.setStid(this.stid);
        couponInfo.setRecType(this.recType);
    }

    /**
     * The model task depends on the platform strategy: JdRebateDetailTask for JD, PddDetailTask
     * for Pdd, CouponDetailInfoTask otherwise. CouponInfoDetailTask is used only when getStrategy
     * returns null.
     */
    @Override
    public CouponDetailTask createModel(ProductDetailParams productDetailParams) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{productDetailParams}, this, changeQuickRedirect, false, 13152, new Class[]{ProductDetailParams.class}, CouponDetailTask.class);
        if (proxy.isSupported) {
            return (CouponDetailTask) proxy.result;
        }
        DispatchStrategy strategy = getStrategy();
        return strategy != null ? strategy.createModel(productDetailParams, getActivityType3(), getPlatformId3(), resolvePlatformId()) : new CouponInfoDetailTask(productDetailParams, getActivityType3(), getPlatformId3(), resolvePlatformId());
    }

    /**
     * The widget is built once, but the listener is set again on every call so that the returned
     * helper always reports to this presenter.
     */
    @Override
    public CouponFooterBase createProductHelper() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13153, new Class[0], CouponFooterBase.class);
        if (proxy.isSupported) {
            return (CouponFooterBase) proxy.result;
        }
        if (this.productPresenter == null) {
            this.productPresenter = new SeckillFooterWidget(this.activity);
        }
        this.productPresenter.setDetailListener(this);
        return this.productPresenter;
    }

    /**
     * A type below 1 is never rebatable. For type 1 and up, the answer comes from the base
     * isAppInstalled() check. The strategies call this with type 1 to decide whether to attach the
     * cash-back rich text dialog.
     */
    @Override
    public boolean canRebate(int type, Coupon coupon) {
        Object[] objArr = {new Integer(type), coupon};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Boolean.TYPE;
        Class[] clsArr = new Class[2];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = Coupon.class;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 13154, clsArr, cls);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (type < 1) {
            return false;
        }
        return isAppInstalled();
    }

    /**
     * A coupon-type item with no ticket is shown at its raw price. For example, raw price 59 with
     * no ticket sets zkPrice to 59 and product type to 2. Items that carry a ticket keep their
     * price.
     */
    private void adjustCouponPrice(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 13155, new Class[]{CouponInfo.class}, Void.TYPE).isSupported || couponInfo == null) {
            return;
        }
        if (couponInfo.getTicket() == null && couponInfo.isCouponType()) {
            couponInfo.setZkPrice(couponInfo.getRawPrice());
            couponInfo.setProductType(2);
        }
    }

    /**
     * Rank check used only for free coupons, under data store key 3. When the network is down it
     * only shows a toast, and when key 3 already has an entry it does nothing. A failure, a null
     * result, or a result carrying a mid or token moves on to requestPermissionWithStat, so this
     * check never stops a purchase.
     */
    private void requestBuyPermission(final String eventId, final String couponId, final int bizType, final int tabType, final String tabKey) {
        if (PatchProxy.proxy(new Object[]{eventId, couponId, new Integer(bizType), new Integer(tabType), tabKey}, this, changeQuickRedirect, false, 13156, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported || this.activity == null || this.activity.isFinishing()) {
            return;
        }
        if (NetworkUtils.isNetworkUnavailable(this.activity)) {
            if (this.activity == null) {
                return;
            }
            ToastUtils.showToast(this.activity, R.string.page_tip_network_none);
        } else if (getDataStore().hasCache(3)) {
        } else {
            HttpRequest seckillRankRequest = SeckillRequests.seckillRankRequest(eventId, couponId);
            // The resolved platform id is sent on each seckill request so the server can tell
            // platforms apart.
            seckillRankRequest.addParam("platform_id", String.valueOf(resolvePlatformId()));
            getDataStore().request(3, seckillRankRequest, new TaskCallback(HSeckillBuyPermission.class) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTaskResult(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13237, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onPermissionResult((HSeckillBuyPermission) obj);
                }

                @Override
                public void onTaskPre() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13234, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    super.onTaskPre();
                }

                public void onPermissionResult(HSeckillBuyPermission permission) {
                    if (PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 13235, new Class[]{HSeckillBuyPermission.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only a non-null result with both mid and seckill token empty asks the user
                    // to confirm first. Any other result goes straight to the permission check.
                    if (permission != null && StringUtils.isEmpty((CharSequence) permission.getMid()) && StringUtils.isEmpty((CharSequence) permission.getSeckillToken())) {
                        HseckillDetailPresenter.this.showBuyConfirmDialog(eventId, couponId, bizType, tabType, tabKey);
                    } else {
                        HseckillDetailPresenter.this.requestPermissionWithStat(eventId, couponId, bizType, tabType, tabKey);
                    }
                }

                @Override
                public void onTaskFailed(int code, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 13236, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    HseckillDetailPresenter.this.requestPermissionWithStat(eventId, couponId, bizType, tabType, tabKey);
                }
            });
        }
    }

    /**
     * Confirm dialog for free coupons, shown one at a time and never dismissible by back or
     * outside touch. The user must pick close, buy or rules. Buy dismisses it and continues to the
     * permission request with the same arguments. Rules opens the rule page and leaves the dialog
     * open.
     */
    private void showBuyConfirmDialog(final String eventId, final String couponId, final int bizType, final int tabType, final String tabKey) {
        if (PatchProxy.proxy(new Object[]{eventId, couponId, new Integer(bizType), new Integer(tabType), tabKey}, this, changeQuickRedirect, false, 13157, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported || this.activity == null || this.activity.isFinishing()) {
            return;
        }
        if (this.tipDialog != null && this.tipDialog.isShowing()) {
            return;
        }
        this.tipDialog = new FreeTipsDialog(this.activity);
        this.tipDialog.setCoupon(ensureCouponDetail());
        this.tipDialog.setListener(new FreeTipsDialog.FreeTipsListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClose() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13238, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                HseckillDetailPresenter.this.tipDialog.dismiss();
            }

            @Override
            public void onBuy() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13239, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                HseckillDetailPresenter.this.tipDialog.dismiss();
                HseckillDetailPresenter.this.requestPermissionWithStat(eventId, couponId, bizType, tabType, tabKey);
            }

            @Override
            public void onMoreRule() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13240, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                HseckillDetailPresenter.this.openRulePage();
            }
        });
        this.tipDialog.setCancelable(false);
        this.tipDialog.setCanceledOnTouchOutside(false);
        this.tipDialog.setOnShowListener(dialogInterface -> onDialogShown(dialogInterface));
        this.tipDialog.show();
    }

    /**
     * Does nothing when the coupon info has no rule URL; otherwise opens it in the in-app browser
     * with the current page for stats.
     */
    private void openRulePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13158, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String couponRuleUrl = CouponDetailUtils.getCouponRuleUrl(ensureCouponDetail() == null ? null : ensureCouponDetail().getCouponInfo());
        if (StringUtils.isEmpty((CharSequence) couponRuleUrl)) {
            return;
        }
        BrowserActivity.startActivity(this.activity, couponRuleUrl, resolvePage());
    }

    /**
     * Main permission request under data store key 1. It carries the event start and offline times
     * and the quota from the loaded coupon, all 0 when the detail is not loaded yet, plus the
     * cached Ali user id and token. As with key 3, a down network shows a toast and an existing
     * key 1 entry makes it return quietly.
     */
    private void requestPermissionWithStat(final String eventId, final String couponId, final int bizType, final int tabType, final String tabKey) {
        if (PatchProxy.proxy(new Object[]{eventId, couponId, new Integer(bizType), new Integer(tabType), tabKey}, this, changeQuickRedirect, false, 13160, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported || this.activity == null || this.activity.isFinishing()) {
            return;
        }
        if (NetworkUtils.isNetworkUnavailable(this.activity)) {
            if (this.activity == null) {
                return;
            }
            ToastUtils.showToast(this.activity, R.string.page_tip_network_none);
        } else if (getDataStore().hasCache(1)) {
        } else {
            long startTime;
            long offlineTime;
            int quota;
            if (this.couponDetail != null) {
                startTime = getStartTime(this.couponDetail.getCouponInfo());
                offlineTime = getOfflineTime(this.couponDetail.getCouponInfo());
                quota = getQuota(this.couponDetail.getCouponInfo());
            } else {
                quota = 0;
                offlineTime = 0L;
                startTime = 0L;
            }
            HttpRequest superCheckRequest = SeckillRequests.superCheckRequest(eventId, couponId, AliAuthHelper.getUserId(), AliAuthHelper.getCachedToken(), startTime, offlineTime, quota);
            superCheckRequest.addParam("platform_id", String.valueOf(resolvePlatformId()));
            // A successful result goes to handlePermission and a monitor event. A failure shows a
            // busy toast, reports the click with seckill status 5 against the stored buySource,
            // and sends a failure monitor event.
            getDataStore().request(1, superCheckRequest, new TaskCallback(HSeckillBuyPermission.class) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTaskResult(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13243, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onPermissionResult((HSeckillBuyPermission) obj);
                }

                public void onPermissionResult(HSeckillBuyPermission permission) {
                    // A null permission, or an entry that is finishing, ends the flow silently
                    // with no toast and no stat.
                    if (PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 13241, new Class[]{HSeckillBuyPermission.class}, Void.TYPE).isSupported || permission == null || HseckillDetailPresenter.this.entry.isFinishing()) {
                        return;
                    }
                    HseckillDetailPresenter.this.handlePermission(permission, eventId, couponId, bizType, tabType, tabKey);
                    StatBuilder.monitor().eventName("seckill_request_permission_result").objectInfo(CouponPingback.couponToMap(HseckillDetailPresenter.this.couponDetail != null ? HseckillDetailPresenter.this.couponDetail.getCouponInfo() : new Coupon())).baseInfo(StatUtil.getBaseInfo(HseckillDetailPresenter.this.resolvePage())).putExtend("mid", (Object) permission.getMid()).putExtend("token", (Object) permission.getSeckillToken()).putExtend("is_sold_out", Boolean.valueOf(permission.isIs_sold_out())).putExtend("buy_status", Integer.valueOf(permission.getBuy_status())).send();
                }

                @Override
                public void onTaskFailed(int code, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 13242, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (HseckillDetailPresenter.this.activity != null && !HseckillDetailPresenter.this.activity.isFinishing()) {
                        ToastUtils.showToast(HseckillDetailPresenter.this.activity, "系统繁忙，请您稍后重试");
                    }
                    HseckillDetailPresenter.this.reportBuyClick(HseckillDetailPresenter.this.buySource, tabKey, 5);
                    StatBuilder.monitor().eventName("seckill_request_permission_failed").objectInfo(CouponPingback.couponToMap(HseckillDetailPresenter.this.couponDetail != null ? HseckillDetailPresenter.this.couponDetail.getCouponInfo() : new Coupon())).baseInfo(StatUtil.getBaseInfo(HseckillDetailPresenter.this.resolvePage())).putExtend("msg", (Object) msg).putExtend("code", Integer.valueOf(code)).send();
                }
            });
            // The start event is sent after the request is queued, so in the event order it may
            // follow a fast result.
            StatBuilder.monitor().eventName("seckill_request_permission_start").objectInfo(CouponPingback.couponToMap(this.couponDetail != null ? this.couponDetail.getCouponInfo() : new Coupon())).baseInfo(StatUtil.getBaseInfo(resolvePage())).send();
        }
    }

    /**
     * Takes the first permission result and drops any that arrive while requestInFlight is set.
     * With no seckill token and no mid, a sold-out result loads the buyer list through requestBuy;
     * otherwise the server message is shown as a toast. Any token or mid goes to
     * dispatchByBuyStatus. The click report uses the event type from the permission, not the one
     * from the loaded coupon.
     */
    private void handlePermission(HSeckillBuyPermission permission, String eventId, String couponId, int bizType, int tabType, String tabKey) {
        if (PatchProxy.proxy(new Object[]{permission, eventId, couponId, new Integer(bizType), new Integer(tabType), tabKey}, this, changeQuickRedirect, false, 13161, new Class[]{HSeckillBuyPermission.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported || permission == null || this.requestInFlight.get()) {
            return;
        }
        // Set before any branch runs, so the requests and dialogs that follow cannot start a
        // second flow. If neither view is bound, no timed release is posted and only a later path
        // clears the flag.
        this.requestInFlight.set(true);
        // Release the in-flight flag two seconds later on whichever view is attached
        if (this.anchorView != null || this.recyclerView != null) {
            Runnable runnable = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13244, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    HseckillDetailPresenter.this.requestInFlight.set(false);
                }
            };
            if (this.anchorView != null) {
                this.anchorView.postDelayed(runnable, TimeUnit.SECONDS.toMillis(2L));
            } else if (this.recyclerView != null) {
                this.recyclerView.postDelayed(runnable, TimeUnit.SECONDS.toMillis(2L));
            }
        }
        if (StringUtils.isEmpty((CharSequence) permission.getSeckillToken()) && StringUtils.isEmpty((CharSequence) permission.getMid())) {
            if (permission.isIs_sold_out()) {
                requestBuy(false, eventId, couponId, bizType, tabType, tabKey);
            } else if (this.activity != null && !this.activity.isFinishing()) {
                ToastUtils.showToast(this.activity, permission.getMsg());
            }
        } else {
            dispatchByBuyStatus(permission, eventId, couponId, bizType, tabType, tabKey);
        }
        if (permission.getEvent() != null) {
            reportBuyClick(this.buySource, tabKey, permission.getEvent().getType());
        }
    }

    /**
     * Buy status 2 opens the re-buy dialog and clears the flag at once, because the dialog waits
     * for the user. Status 1 and every other value go to dispatchTrack with a random delay and the
     * loading dialog shown.
     */
    private void dispatchByBuyStatus(HSeckillBuyPermission permission, String eventId, String couponId, int bizType, int tabType, String tabKey) {
        if (PatchProxy.proxy(new Object[]{permission, eventId, couponId, new Integer(bizType), new Integer(tabType), tabKey}, this, changeQuickRedirect, false, 13162, new Class[]{HSeckillBuyPermission.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported || permission == null) {
            return;
        }
        HseckillEvent event = permission.getEvent();
        if (permission.getBuy_status() == 1) {
            dispatchTrack(permission.getSeckillToken(), permission.getMid(), false, true, event, eventId, couponId, bizType, tabType, tabKey);
        } else if (permission.getBuy_status() == 2) {
            showReBuyDialog(permission.getSeckillToken(), permission.getMid(), event, eventId, couponId, bizType, tabType, tabKey);
            this.requestInFlight.set(false);
        } else {
            dispatchTrack(permission.getSeckillToken(), permission.getMid(), false, true, event, eventId, couponId, bizType, tabType, tabKey);
        }
    }

    /**
     * Loads the buyer result list with fromClick false and zero biz and tab types, as used when a
     * snatched-out coupon is bound.
     */
    private void buyWithToken(String eventId, String couponId) {
        if (PatchProxy.proxy(new Object[]{eventId, couponId}, this, changeQuickRedirect, false, 13163, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        requestBuy(false, eventId, couponId, 0, 0, "");
    }

    /**
     * Requests the free seckill result under data store key 2. Every early exit clears
     * requestInFlight, because callers set it before calling. A lucky result with a mid or token
     * opens the re-buy dialog, and any other result shows the buyer list. A failed request also
     * shows the list, with a null result.
     */
    private void requestBuy(final boolean fromClick, final String eventId, final String couponId, final int bizType, final int tabType, final String tabKey) {
        if (PatchProxy.proxy(new Object[]{new Byte(fromClick ? (byte) 1 : (byte) 0), eventId, couponId, new Integer(bizType), new Integer(tabType), tabKey}, this, changeQuickRedirect, false, 13164, new Class[]{Boolean.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.activity == null || this.activity.isFinishing()) {
            this.requestInFlight.set(false);
            return;
        }
        if (NetworkUtils.isNetworkUnavailable(this.activity)) {
            if (this.activity != null) {
                ToastUtils.showToast(this.activity, R.string.page_tip_network_none);
            }
            this.requestInFlight.set(false);
        } else if (getDataStore().hasCache(2)) {
            this.requestInFlight.set(false);
        } else {
            HttpRequest seckillResultRequest = SeckillRequests.seckillFreeResultRequest(eventId, couponId);
            seckillResultRequest.addParam("platform_id", String.valueOf(resolvePlatformId()));
            getDataStore().request(2, seckillResultRequest, new TaskCallback(HseckillBuyResult.class) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTaskResult(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13247, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onBuyResult((HseckillBuyResult) obj);
                }

                public void onBuyResult(HseckillBuyResult hseckillBuyResult) {
                    if (PatchProxy.proxy(new Object[]{hseckillBuyResult}, this, changeQuickRedirect, false, 13245, new Class[]{HseckillBuyResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    HseckillDetailPresenter.this.requestInFlight.set(false);
                    if (hseckillBuyResult == null || HseckillDetailPresenter.this.activity == null || HseckillDetailPresenter.this.activity.isFinishing()) {
                        return;
                    }
                    // The re-buy dialog only needs the event for its offline time, so it is taken
                    // from the loaded coupon, or null when that chain is incomplete.
                    HseckillEvent event = !HseckillDetailPresenter.this.isCouponInvalid() ? HseckillDetailPresenter.this.couponDetail.getCoupon().getHseckillAttr().getEvent() : null;
                    if (hseckillBuyResult.isIs_luckly() && (!StringUtils.isEmpty((CharSequence) hseckillBuyResult.getMid()) || !StringUtils.isEmpty((CharSequence) hseckillBuyResult.getSeckillToken()))) {
                        HseckillDetailPresenter.this.showReBuyDialog(hseckillBuyResult.getSeckillToken(), hseckillBuyResult.getMid(), event, eventId, couponId, bizType, tabType, tabKey);
                    } else {
                        HseckillDetailPresenter.this.showBuyUserList(hseckillBuyResult, fromClick);
                    }
                }

                @Override
                public void onTaskFailed(int code, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 13246, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    HseckillDetailPresenter.this.requestInFlight.set(false);
                    HseckillDetailPresenter.this.showBuyUserList(null, fromClick);
                }
            });
        }
    }

    /**
     * Shows the buyer list dialog unless one is already showing; the dialog can only be closed by
     * its own close action. The view stat is sent only for a non-null result. Its type is 3 for a
     * logged-out user, 1 for a lucky result and 2 otherwise. Its source is 1 when the flow began
     * from a click and 2 otherwise.
     */
    private void showBuyUserList(final HseckillBuyResult hseckillBuyResult, boolean fromClick) {
        if (PatchProxy.proxy(new Object[]{hseckillBuyResult, new Byte(fromClick ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13165, new Class[]{HseckillBuyResult.class, Boolean.TYPE}, Void.TYPE).isSupported || this.activity == null || this.activity.isFinishing()) {
            return;
        }
        if (this.buyUserListDialog != null && this.buyUserListDialog.isShowing()) {
            return;
        }
        this.buyUserListDialog = new CpHseckillBuyUserListDialog(this.activity, hseckillBuyResult);
        this.buyUserListDialog.setCloseListener(() -> dismissBuyUserList());
        this.buyUserListDialog.setOnShowListener(dialogInterface -> onBuyUserShown(dialogInterface));
        this.buyUserListDialog.setCancelable(false);
        this.buyUserListDialog.setCanceledOnTouchOutside(false);
        this.buyUserListDialog.show();
        if (hseckillBuyResult == null) {
            return;
        }
        // couponDetail is dereferenced without a null check, so this stat needs the detail to be
        // loaded.
        StatBuilder extend = StatBuilder.view("seckill_view").baseInfo(StatUtil.getBaseInfoForModule(resolvePage(), "sold_out")).objectInfo(CouponPingback.couponToMap(this.couponDetail.getCouponInfo())).extend(getSearchExtends());
        extend.putExtend("seckill_type", Integer.valueOf(this.seckillPageType)).putExtend("source", Integer.valueOf(fromClick ? 1 : 2));
        if (!AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            extend.putExtend("type", 3);
        } else if (hseckillBuyResult.isIs_luckly()) {
            extend.putExtend("type", 1);
        } else {
            extend.putExtend("type", 2);
        }
        extend.send();
    }

    /**
     * Closes the buyer list and sends the matching click stat under the sold_out module; it does
     * nothing when no dialog was built or the activity is gone.
     */
    private void dismissBuyUserList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13197, new Class[0], Void.TYPE).isSupported || this.buyUserListDialog == null || this.activity == null || this.activity.isFinishing()) {
            return;
        }
        this.buyUserListDialog.dismiss();
        StatBuilder.click("seckill_click").baseInfo(StatUtil.getBaseInfoForModule(resolvePage(), "sold_out")).objectInfo(CouponPingback.couponToMap(this.couponDetail.getCouponInfo())).putExtend("seckill_type", Integer.valueOf(this.seckillPageType)).extend(getSearchExtends()).send();
    }

    /**
     * Re-buy dialog, shown once at a time, counting down to the event's offline time, or 0 when no
     * event is given. Close only sends a click stat. Re-buy dismisses the dialog, tracks again
     * with a fixed one-second delay and no loading dialog, using biz type 3, and reports the click
     * from the lucky module.
     */
    private void showReBuyDialog(final String token, final String mid, final HseckillEvent hseckillEvent, final String eventId, final String couponId, final int bizType, final int tabType, final String tabKey) {
        if (PatchProxy.proxy(new Object[]{token, mid, hseckillEvent, eventId, couponId, new Integer(bizType), new Integer(tabType), tabKey}, this, changeQuickRedirect, false, 13166, new Class[]{String.class, String.class, HseckillEvent.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported || this.activity == null || this.activity.isFinishing()) {
            return;
        }
        if (this.reBuyDialog != null && this.reBuyDialog.isShowing()) {
            return;
        }
        this.reBuyDialog = new CpHseckillReBuyDialog(this.activity, hseckillEvent == null ? 0L : hseckillEvent.getOfflineTime());
        this.reBuyDialog.setCancelable(false);
        this.reBuyDialog.setOnShowListener(dialogInterface -> onReBuyShown(dialogInterface));
        this.reBuyDialog.setCanceledOnTouchOutside(false);
        this.reBuyDialog.setListener(new CpHseckillReBuyDialog.ReBuyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClose() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13248, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                StatBuilder.click("seckill_click").baseInfo(StatUtil.getBaseInfoForModule(HseckillDetailPresenter.this.resolvePage(), "lucky")).objectInfo(CouponPingback.couponToMap(HseckillDetailPresenter.this.couponDetail.getCouponInfo())).putExtend("seckill_type", Integer.valueOf(HseckillDetailPresenter.this.seckillPageType)).desc("秒杀点击").extend(HseckillDetailPresenter.this.getSearchExtends()).send();
            }

            @Override
            public void onRebuy() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13249, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (HseckillDetailPresenter.this.reBuyDialog != null && HseckillDetailPresenter.this.activity != null && !HseckillDetailPresenter.this.activity.isFinishing()) {
                    HseckillDetailPresenter.this.reBuyDialog.dismiss();
                    // A null event is passed here, so a mid-only result dispatches without event
                    // data. The tab type and key from the first tap are kept.
                    HseckillDetailPresenter.this.dispatchTrack(token, mid, true, false, null, eventId, couponId, 3, tabType, tabKey);
                    HseckillDetailPresenter.this.onBuyClick(3, "lucky");
                }
            }
        });
        this.reBuyDialog.show();
        StatBuilder.view("seckill_view").baseInfo(StatUtil.getBaseInfoForModule(resolvePage(), "lucky")).objectInfo(CouponPingback.couponToMap(this.couponDetail.getCouponInfo())).extend(getSearchExtends()).putExtend("seckill_type", Integer.valueOf(this.seckillPageType)).desc("秒杀曝光").send();
    }

    /**
     * A seckill token takes precedence over the mid. With a token, the flow polls the result
     * endpoint after a delay. With only a mid, the mid is attached to the coupon and the platform
     * strategy dispatches it. When both are empty, nothing runs and requestInFlight waits for its
     * timed release.
     */
    private void dispatchTrack(String token, String mid, boolean fixedDelay, boolean showDialog, HseckillEvent hseckillEvent, String eventId, String couponId, int bizType, int tabType, String tabKey) {
        if (PatchProxy.proxy(new Object[]{token, mid, new Byte(fixedDelay ? (byte) 1 : (byte) 0), new Byte(showDialog ? (byte) 1 : (byte) 0), hseckillEvent, eventId, couponId, new Integer(bizType), new Integer(tabType), tabKey}, this, changeQuickRedirect, false, 13167, new Class[]{String.class, String.class, Boolean.TYPE, Boolean.TYPE, HseckillEvent.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!StringUtils.isEmpty((CharSequence) token)) {
            startCountdownTrack(token, fixedDelay, showDialog, eventId, couponId, bizType, tabType, tabKey);
        } else if (!StringUtils.isEmpty((CharSequence) mid)) {
            startTrack(mid, showDialog, hseckillEvent, eventId, couponId, bizType, tabType, tabKey);
        }
    }

    /**
     * Stores the mid on the loaded coupon before dispatching, because each strategy reads it back
     * from the coupon when building its track request. With showDialog set, the strategy runs only
     * when the loading dialog reports it has finished. Otherwise it runs at once. A missing coupon
     * clears the in-flight flag and stops.
     */
    public void startTrack(String mid, final boolean showDialog, final HseckillEvent hseckillEvent, final String eventId, final String couponId, final int bizType, final int tabType, final String tabKey) {
        if (PatchProxy.proxy(new Object[]{mid, new Byte(showDialog ? (byte) 1 : (byte) 0), hseckillEvent, eventId, couponId, new Integer(bizType), new Integer(tabType), tabKey}, this, changeQuickRedirect, false, 13168, new Class[]{String.class, Boolean.TYPE, HseckillEvent.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.couponDetail == null || this.couponDetail.getCoupon() == null) {
            this.requestInFlight.set(false);
            return;
        }
        this.couponDetail.getCoupon().setMid(mid);
        final DispatchStrategy strategy = getStrategy();
        if (showDialog) {
            if (this.trackDialog != null && this.trackDialog.isShowing()) {
                this.trackDialog.dismiss();
            }
            this.trackDialog = new JumpTaobaoDialog(this.activity, hseckillEvent, this.couponDetail.getCoupon(), false);
            this.trackDialog.setCancelable(false);
            this.trackDialog.setLoadingText(strategy.getTip());
            this.trackDialog.setCanceledOnTouchOutside(false);
            this.trackDialog.setListener(new JumpTaobaoDialog.JumpFinishListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFinish() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13250, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    HseckillDetailPresenter.this.trackDialog.dismiss();
                    strategy.dispatch(HseckillDetailPresenter.this.couponDetail, true, hseckillEvent, eventId, couponId, bizType, tabType, tabKey);
                }
            });
            this.trackDialog.show();
        } else {
            strategy.dispatch(this.couponDetail, true, hseckillEvent, eventId, couponId, bizType, tabType, tabKey);
        }
    }

    /**
     * Builds the fetcher on first use and returns the same instance after that, so hasCache(4) in
     * retryTrack sees the request queued by requestTljBuy.
     */
    private RxFetcher getRequestManagerInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13169, new Class[0], RxFetcher.class);
        if (proxy.isSupported) {
            return (RxFetcher) proxy.result;
        }
        if (this.requestManager == null) {
            this.requestManager = new RxFetcher<>();
        }
        return this.requestManager;
    }

    /**
     * Picks the wait before the token result request. A fixed delay is exactly 1000 ms; otherwise
     * Random.nextInt(1000) + 1000 gives 1000 to 1999 ms, for example 437 + 1000 = 1437 ms. A
     * loading dialog is built every time but shown only when showDialog is set. requestTljBuy
     * dismisses it only if it is showing.
     */
    private void startCountdownTrack(final String token, final boolean fixedDelay, final boolean showDialog, final String eventId, final String couponId, final int bizType, final int tabType, final String tabKey) {
        int delay;
        if (PatchProxy.proxy(new Object[]{token, new Byte(fixedDelay ? (byte) 1 : (byte) 0), new Byte(showDialog ? (byte) 1 : (byte) 0), eventId, couponId, new Integer(bizType), new Integer(tabType), tabKey}, this, changeQuickRedirect, false, 13170, new Class[]{String.class, Boolean.TYPE, Boolean.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fixedDelay) {
            delay = 1000;
        } else {
            delay = new Random().nextInt(1000) + 1000;
        }
        if (this.activity == null || this.activity.isFinishing()) {
            this.requestInFlight.set(false);
            return;
        }
        DispatchStrategy strategy = getStrategy();
        // A fresh loading dialog is built on every call and stored before the showDialog branch.
        // Any earlier dialog still showing is closed before it is replaced.
        if (this.trackDialog != null && this.trackDialog.isShowing()) {
            this.trackDialog.dismiss();
        }
        this.trackDialog = new JumpTaobaoDialog(this.activity, null, null, true);
        this.trackDialog.setLoadingText(strategy.getTip());
        if (showDialog) {
            this.trackDialog.setCancelable(false);
            this.trackDialog.setCanceledOnTouchOutside(false);
            this.trackDialog.setOnShowListener(dialogInterface -> onTrackShown(dialogInterface));
            this.trackDialog.show();
        }
        StatBuilder.monitor().eventName("seckill_track_start").objectInfo(CouponPingback.couponToMap(this.couponDetail != null ? this.couponDetail.getCouponInfo() : new Coupon())).baseInfo(StatUtil.getBaseInfo(resolvePage())).putExtend("token", (Object) token).send();
        // With a content view, the request waits for the delay through postDelayed. With no
        // content view, it is sent at once and the delay is never used.
        if (this.anchorView != null) {
            this.anchorView.postDelayed(() -> retryTrack(token, fixedDelay, showDialog, eventId, couponId, bizType, tabType, tabKey), delay);
        } else {
            requestTljBuy(this.trackDialog, token, fixedDelay, showDialog, eventId, couponId, bizType, tabType, tabKey);
        }
    }

    /**
     * Runs after the delay and does nothing once the entry is finishing. If key 4 already has an
     * entry on the fetcher, it clears the flag and stops. It passes the current trackDialog field,
     * which a later startCountdownTrack may already have replaced.
     */
    private void retryTrack(String token, boolean fixedDelay, boolean showDialog, String eventId, String couponId, int bizType, int tabType, String tabKey) {
        if (PatchProxy.proxy(new Object[]{token, new Byte(fixedDelay ? (byte) 1 : (byte) 0), new Byte(showDialog ? (byte) 1 : (byte) 0), eventId, couponId, new Integer(bizType), new Integer(tabType), tabKey}, this, changeQuickRedirect, false, 13196, new Class[]{String.class, Boolean.TYPE, Boolean.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.entry != null && !this.entry.isFinishing()) {
            if (getRequestManagerInstance() != null && getRequestManagerInstance().hasCache(4)) {
                this.requestInFlight.set(false);
                return;
            }
            requestTljBuy(this.trackDialog, token, fixedDelay, showDialog, eventId, couponId, bizType, tabType, tabKey);
        }
    }

    /**
     * Polls the result for the seckill token under fetcher key 4. In both callbacks the flag is
     * cleared first and the given dialog is dismissed only if it is showing. A result opens the
     * trade URL only when its value type is 1 and its value is non-empty. Any other result shows
     * the server message and sends a result_null_value failure stat.
     */
    private void requestTljBuy(final BaseDialog baseDialog, final String token, boolean fixedDelay, boolean showDialog, final String eventId, final String couponId, final int bizType, final int tabType, final String tabKey) {
        if (PatchProxy.proxy(new Object[]{baseDialog, token, new Byte(fixedDelay ? (byte) 1 : (byte) 0), new Byte(showDialog ? (byte) 1 : (byte) 0), eventId, couponId, new Integer(bizType), new Integer(tabType), tabKey}, this, changeQuickRedirect, false, 13171, new Class[]{BaseDialog.class, String.class, Boolean.TYPE, Boolean.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HttpRequest seckillFreeResultRequest = SeckillRequests.seckillResultRequest(eventId, couponId, token);
        seckillFreeResultRequest.addParam("platform_id", String.valueOf(resolvePlatformId()));
        getRequestManagerInstance().request(4, seckillFreeResultRequest, new TaskCallback(TljBuyResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13253, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onTljResult((TljBuyResult) obj);
            }

            public void onTljResult(TljBuyResult tljBuyResult) {
                if (PatchProxy.proxy(new Object[]{tljBuyResult}, this, changeQuickRedirect, false, 13251, new Class[]{TljBuyResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                HseckillDetailPresenter.this.requestInFlight.set(false);
                // A null result clears the flag but leaves the loading dialog on screen, because
                // the return comes before the dismiss below.
                if (tljBuyResult == null || HseckillDetailPresenter.this.activity == null || HseckillDetailPresenter.this.activity.isFinishing()) {
                    return;
                }
                BaseDialog shownDialog = baseDialog;
                if (shownDialog != null && shownDialog.isShowing()) {
                    baseDialog.dismiss();
                }
                if (tljBuyResult.getValueType() != 1 || StringUtils.isEmpty((CharSequence) tljBuyResult.getValue())) {
                    if (HseckillDetailPresenter.this.activity != null && !HseckillDetailPresenter.this.activity.isFinishing()) {
                        ToastUtils.showToast(HseckillDetailPresenter.this.activity, tljBuyResult.getMsg());
                    }
                    StatBuilder.monitor().eventName("seckill_track_failed").objectInfo(CouponPingback.couponToMap(HseckillDetailPresenter.this.couponDetail != null ? HseckillDetailPresenter.this.couponDetail.getCouponInfo() : new Coupon())).baseInfo(StatUtil.getBaseInfo(HseckillDetailPresenter.this.resolvePage())).putExtend("token", (Object) token).putExtend("msg", (Object) "result_null_value").send();
                    return;
                }
                TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(HseckillDetailPresenter.this.activity, tljBuyResult.getValue()));
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 13252, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                HseckillDetailPresenter.this.requestInFlight.set(false);
                BaseDialog shownDialog = baseDialog;
                if (shownDialog != null && shownDialog.isShowing()) {
                    baseDialog.dismiss();
                }
                if (HseckillDetailPresenter.this.activity != null && !HseckillDetailPresenter.this.activity.isFinishing()) {
                    ToastUtils.showToast(HseckillDetailPresenter.this.activity, "跳转异常，不要离开，请稍后重试");
                }
                StatBuilder.monitor().eventName("seckill_track_failed").objectInfo(CouponPingback.couponToMap(HseckillDetailPresenter.this.couponDetail != null ? HseckillDetailPresenter.this.couponDetail.getCouponInfo() : new Coupon())).baseInfo(StatUtil.getBaseInfo(HseckillDetailPresenter.this.resolvePage())).putExtend("msg", (Object) msg).putExtend("code", Integer.valueOf(code)).putExtend("token", (Object) token).send();
            }
        });
    }

    /**
     * Reports a buy click using the loaded coupon's event type as seckill status; it skips the
     * report when the coupon has no event chain.
     */
    private void onBuyClick(int source, String fromModel) {
        if (PatchProxy.proxy(new Object[]{new Integer(source), fromModel}, this, changeQuickRedirect, false, 13172, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isCouponInvalid()) {
            return;
        }
        reportBuyClick(source, fromModel, this.couponDetail.getCoupon().getHseckillAttr().getEvent().getType());
    }

    /**
     * Builds the buy_detail stat. The source maps through PingbackHelper to a biz type, sent as
     * both pos and position, and to a tab type, sent as operation. status comes from
     * getSeckillStatus. When tab type is 3, the description is replaced by the re-pay text.
     * platform_type falls back to the empty string when there are no product params.
     */
    private void reportBuyClick(int source, String fromModel, int seckillStatus) {
        int activityType;
        if (PatchProxy.proxy(new Object[]{new Integer(source), fromModel, new Integer(seckillStatus)}, this, changeQuickRedirect, false, 13173, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isCouponInvalid()) {
            return;
        }
        int status = getSeckillStatus();
        int bizType = PingbackHelper.toBizType(source);
        int tabType = PingbackHelper.getTabType(source);
        if (ensureCouponDetail() != null && ensureCouponDetail().getCouponInfo() != null) {
            activityType = ensureCouponDetail().getCouponInfo().getActivityType();
        } else {
            activityType = 0;
        }
        StatBuilder desc = CouponPingback.buildCouponEvent("buy_detail", this.pingbackPage, this.couponDetail.getCoupon(), fromModel).extend(getSearchExtends()).putExtend("activity_type", Integer.valueOf(activityType)).putExtend("pos", Integer.valueOf(bizType)).putExtend("position", Integer.valueOf(bizType)).putExtend("operation", Integer.valueOf(tabType)).putExtend("seckill_status", Integer.valueOf(seckillStatus)).putExtend("status", Integer.valueOf(status)).putExtend("amount", (Object) this.couponDetail.getCoupon().getHseckillAttr().getSaveMoney()).putExtend("type", 2).putExtend("platform_type", this.productParams != null ? Integer.valueOf(this.productParams.getPlatformType()) : "").putExtend("seckill_type", Integer.valueOf(this.seckillPageType)).desc("秒杀详情页点击购买");
        if (tabType == 3) {
            desc.desc("重新支付");
        }
        desc.send();
    }

    /**
     * Event start time from the coupon's seckill attribute, or 0 when any link in the chain is
     * missing; sent with the permission request.
     */
    private long getStartTime(CouponInfo couponInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 13174, new Class[]{CouponInfo.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        if (couponInfo != null && couponInfo.getHseckillAttr() != null && couponInfo.getHseckillAttr().getEvent() != null) {
            return couponInfo.getHseckillAttr().getEvent().getStartTime();
        }
        return 0L;
    }

    /**
     * Event offline time, with the same fallback of 0 as the start time.
     */
    private long getOfflineTime(CouponInfo couponInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 13175, new Class[]{CouponInfo.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        if (couponInfo != null && couponInfo.getHseckillAttr() != null && couponInfo.getHseckillAttr().getEvent() != null) {
            return couponInfo.getHseckillAttr().getEvent().getOfflineTime();
        }
        return 0L;
    }

    /**
     * Per-user quota for the event, or 0 when no info is given.
     */
    private int getQuota(CouponInfo couponInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 13176, new Class[]{CouponInfo.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (couponInfo == null) {
            return 0;
        }
        return couponInfo.getHseckillQuota();
    }

    /**
     * Status reported with buy clicks. A stored status of 0 with a readable seckill attribute
     * gives 1 when snatched out and 2 when not. Any non-zero stored status, such as 3, is returned
     * unchanged. So is 0 when the attribute is missing.
     */
    private int getSeckillStatus() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13177, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.activityStatus == 0 && this.couponDetail != null && this.couponDetail.getCoupon() != null && this.couponDetail.getCoupon().getHseckillAttr() != null) {
            return this.couponDetail.getCoupon().getHseckillAttr().isSnatchedOut() ? 1 : 2;
        }
        return this.activityStatus;
    }

    /**
     * Chooses the strategy once from resolvePlatformId(): 3 gives JdStrategy, 4 gives PddStrategy,
     * and any other id, 1 and 2 included, gives DefaultStrategy. The choice is cached, so it does
     * not follow later changes to the platform id.
     */
    private DispatchStrategy getStrategy() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13178, new Class[0], DispatchStrategy.class);
        if (proxy.isSupported) {
            return (DispatchStrategy) proxy.result;
        }
        if (this.dispatchStrategy != null) {
            return this.dispatchStrategy;
        }
        if (resolvePlatformId() == 3) {
            this.dispatchStrategy = new JdStrategy();
        } else if (resolvePlatformId() == 4) {
            this.dispatchStrategy = new PddStrategy();
        } else if (resolvePlatformId() != 1 && resolvePlatformId() != 2) {
            this.dispatchStrategy = new DefaultStrategy();
        } else {
            this.dispatchStrategy = new DefaultStrategy();
        }
        return this.dispatchStrategy;
    }

    /**
     * Footer buy button: runs the full buy flow with source 2 and reports the click.
     */
    @Override
    public void goToBuy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13179, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        onPlatformSelected(2, true, ensureCouponDetail());
    }

    /**
     * When the countdown ends, the login bar is hidden. This is skipped if the bar was never built
     * or the activity is gone.
     */
    @Override
    public void onCountdownFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13180, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log.d("SqkbDetailPage", "HseckillDispatchStrategyPresenterImpl onCountDownEnd !!!");
        }
        if (this.activity == null || this.activity.isFinishing() || this.countdownWidget == null) {
            return;
        }
        this.countdownWidget.gone();
    }

    /**
     * Footer remind button. It schedules a calendar reminder for the event with a copy of the
     * pingback page, so the shared page keeps its own from-page and models. The remind state is
     * read before scheduling, so the click stat reports the value as it was before the tap.
     */
    @Override
    public void requestBuy(int pos, String key, int eventStatus, HSeckillCouponDetailFra.EventStatusListener listener) {
        if (!PatchProxy.proxy(new Object[]{new Integer(pos), key, new Integer(eventStatus), listener}, this, changeQuickRedirect, false, 13181, new Class[]{Integer.TYPE, String.class, Integer.TYPE, HSeckillCouponDetailFra.EventStatusListener.class}, Void.TYPE).isSupported && !isCouponInvalid() && this.activity != null && !this.activity.isFinishing()) {
            PingbackPage page = PingbackPageUtil.resetFromPage(PingbackPageUtil.copyPage(this.pingbackPage), "calendar");
            page.setStatFromModel(key);
            page.setStatCurModel("calendar");
            int localSeckillRemind = this.couponDetail.getCoupon().getLocalSeckillRemind();
            HseckillRemindHelper.scheduleRemind(this.activity, this.couponDetail.getCoupon().getHseckillAttr().getEvent(), this.couponDetail.getCoupon(), page, false, finished -> onRemindResult(listener, finished));
            trackRemindClick(pos, key, localSeckillRemind);
            // The footer switches to its pre-start state only when the coupon has a current event
            // and the footer widget has been built.
            if (this.couponDetail.getCoupon().getCurrentHseckillEvent() != null && this.productPresenter != null) {
                this.productPresenter.showPreStart();
            }
        }
    }

    /**
     * Once scheduling finishes, the coupon's local remind state is set to 5. Finished or not, the
     * activity result is set and the optional listener is told.
     */
    private void onRemindResult(HSeckillCouponDetailFra.EventStatusListener listener, boolean finished) {
        if (PatchProxy.proxy(new Object[]{listener, new Byte(finished ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13195, new Class[]{HSeckillCouponDetailFra.EventStatusListener.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (finished) {
            this.couponDetail.getCoupon().setLocalSeckillRemind(5);
        }
        finishWithResult(Boolean.valueOf(finished));
        if (listener != null) {
            listener.eventStatus(finished);
        }
    }

    /**
     * Stores the status even before the list exists, which lets onBindHeader replay it. The
     * position counter goes up before each type check, so on a match it equals that item's index.
     * For example, items [header, CouponSelection] give 1. The selection item gets the status as
     * its selected index, and that row is notified with the status as payload.
     */
    @Override
    public void onStateChanged2(int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 13182, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log.d("SqkbDetailPage", "HseckillDispatchStrategyPresenterImpl onActivityStatusChange status : " + status);
        }
        this.activityStatus = status;
        if (this.recyclerView == null) {
            return;
        }
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        if (Log2.isEnabled()) {
            Log.d("SqkbDetailPage", "HseckillDispatchStrategyPresenterImpl onActivityStatusChange adapter : " + adapter);
        }
        if (!(adapter instanceof ExRvAdapterMulti)) {
            return;
        }
        List<Object> items = ((ExRvAdapterMulti) adapter).getItems();
        if (Log2.isEnabled()) {
            Log.d("SqkbDetailPage", "HseckillDispatchStrategyPresenterImpl onActivityStatusChange datas size : " + ListUtils.size(items));
        }
        if (ListUtils.isEmpty(items)) {
            return;
        }
        int position = -1;
        for (Object obj : items) {
            if (Log2.isEnabled()) {
                Log.d("SqkbDetailPage", "HseckillDispatchStrategyPresenterImpl onActivityStatusChange object : " + obj);
            }
            position++;
            if (obj instanceof CouponSelection) {
                ((CouponSelection) obj).setSelectedIndex(status);
                break;
            }
        }
        if (Log2.isEnabled()) {
            Log.d("SqkbDetailPage", "HseckillDispatchStrategyPresenterImpl onActivityStatusChange pos : " + position);
        }
        if (position < 0) {
            return;
        }
        adapter.notifyItemChanged(position, Integer.valueOf(status));
    }

    /**
     * True only when every link down to the seckill attribute exists and that attribute marks a
     * free coupon. A detail that has not loaded counts as not free.
     */
    private boolean isFreeCoupon() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13184, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return (this.couponDetail == null || this.couponDetail.getCouponInfo() == null || this.couponDetail.getCouponInfo().getHseckillAttr() == null || !this.couponDetail.getCouponInfo().getHseckillAttr().isFreeCoupon()) ? false : true;
    }

    /**
     * True when any link from the detail to the seckill event is missing; the stat and remind
     * methods check it before walking that chain.
     */
    private boolean isCouponInvalid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13185, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.couponDetail == null || this.couponDetail.getCoupon() == null || this.couponDetail.getCoupon().getHseckillAttr() == null || this.couponDetail.getCoupon().getHseckillAttr().getEvent() == null;
    }

    /**
     * Decides whether the login countdown bar appears. It shows when the binding store has no
     * logged-in user, AppInstallUtils.isBlankAppInstalled is true and the local start countdown is
     * above 0. An existing bar is just shown again, with a view stat. A new bar is built only once
     * the bottom view has a measured height. In every other case the bar is hidden.
     */
    private void bindCountdownView(View contentView, RecyclerView recyclerView, View headerView, View bottomView, DetailView detailView, List<Object> list, CouponDetail couponDetail, CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{contentView, recyclerView, headerView, bottomView, detailView, list, couponDetail, couponInfo}, this, changeQuickRedirect, false, 13186, new Class[]{View.class, RecyclerView.class, View.class, View.class, DetailView.class, List.class, CouponDetail.class, CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponInfo == null && couponDetail != null) {
            couponInfo = couponDetail.getCouponInfo();
        }
        if (couponInfo == null || detailView == null || detailView.isFinishing()) {
            return;
        }
        // The page type is taken here only while still 0, so a value already set is not
        // overwritten by a rebind.
        if (this.seckillPageType == 0 && couponInfo.getHseckillAttr() != null && couponInfo.getHseckillAttr().getEvent() != null) {
            this.seckillPageType = couponInfo.getHseckillAttr().getEvent().getPageType();
        }
        if (!AccountManager.getInstance().getBindingStore().isLoggedIn() && AppInstallUtils.isBlankAppInstalled(detailView.getActivity2()) && couponInfo.getHseckillLocalStartCountdown() > 0L) {
            if (this.countdownWidget != null) {
                this.countdownWidget.show();
                StatBuilder.view("seckill_view").baseInfo(StatUtil.getBaseInfoForModule(detailView.getPingbackPage(), "tb_login")).objectInfo(CouponPingback.couponToMap(this.couponDetail.getCouponInfo())).extend(getSearchExtends()).putExtend("seckill_type", Integer.valueOf(this.seckillPageType)).send();
                return;
            } else if (bottomView == null || bottomView.getMeasuredHeight() == 0) {
                return;
            } else {
                showCountdownView(contentView, recyclerView, headerView, bottomView, detailView, list, couponDetail, couponInfo, this.seckillPageType);
                return;
            }
        }
        if (this.countdownWidget != null) {
            this.countdownWidget.gone();
        }
    }

    /**
     * Returns 0 for every platform id.
     */
    @Override
    public int getDisplayType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13188, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (resolvePlatformId() == 3) {
            return 0;
        }
        if (resolvePlatformId() == 4) {
            return 0;
        }
        if (resolvePlatformId() != 1 && resolvePlatformId() == 2) {
            return 0;
        }
        return 0;
    }

    /**
     * Builds the bar with a login click handler and adds it to the decor view, full width and at
     * the bottom. The bottom margin is the bottom view's measured height, or when there is no
     * bottom view, the menu bar height less 1 dp. The click opens the Alibc login dialog, toasts
     * on success, does nothing on failure, and sends a click stat under tb_login.
     */
    private void showCountdownView(View contentView, RecyclerView recyclerView, View headerView, View bottomView, final DetailView detailView, List<Object> list, CouponDetail couponDetail, CouponInfo couponInfo, final int pageType) {
        if (PatchProxy.proxy(new Object[]{contentView, recyclerView, headerView, bottomView, detailView, list, couponDetail, couponInfo, new Integer(pageType)}, this, changeQuickRedirect, false, 13189, new Class[]{View.class, RecyclerView.class, View.class, View.class, DetailView.class, List.class, CouponDetail.class, CouponInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (couponInfo == null && couponDetail != null) {
            couponInfo = couponDetail.getCouponInfo();
        }
        if (couponInfo == null || detailView == null || detailView.isFinishing()) {
            return;
        }
        this.countdownWidget = new SeckillAliLoginWidget(detailView.getActivity2(), new SeckillAliLoginWidget.LoginClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoginClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13232, new Class[0], Void.TYPE).isSupported || detailView.isFinishing()) {
                    return;
                }
                AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithAlibcCallback(detailView.getActivity2(), detailView.getPingbackPage(), new AlibcLoginCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int code, String openId, String nick) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), openId, nick}, this, changeQuickRedirect, false, 13233, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtils.showToast(detailView.getActivity2(), "登录成功");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                }));
                StatBuilder.click("seckill_click").baseInfo(StatUtil.getBaseInfoForModule(detailView.getPingbackPage(), "tb_login")).objectInfo(CouponPingback.couponToMap(HseckillDetailPresenter.this.couponDetail.getCouponInfo())).putExtend("seckill_type", Integer.valueOf(pageType)).extend(HseckillDetailPresenter.this.getSearchExtends()).send();
            }
        });
        FrameLayout.LayoutParams createFrameMatchWidthParams = LayoutParamsUtils.createFrameMatchWidthParams();
        // The bar sits at the bottom, above the bottom bar by the margin below.
        createFrameMatchWidthParams.gravity = Gravity.BOTTOM;
        createFrameMatchWidthParams.bottomMargin = bottomView != null ? bottomView.getMeasuredHeight() : BarHeights.getMenuBarHeight() - DensityUtils.dpToPx(CpApp.getAppContext(), 1.0f);
        detailView.getExDecorView().addView(this.countdownWidget.getContentView(), createFrameMatchWidthParams);
        StatBuilder.view("seckill_view").baseInfo(StatUtil.getBaseInfoForModule(detailView.getPingbackPage(), "tb_login")).objectInfo(CouponPingback.couponToMap(this.couponDetail.getCouponInfo())).extend(getSearchExtends()).putExtend("seckill_type", Integer.valueOf(pageType)).send();
    }

    /**
     * Sends the remind_click stat. Unlike the buy report, seckill_status goes out here as a string
     * of the event type, and status is the raw stored activity status.
     */
    private void trackRemindClick(int operation, String fromModel, int remindStatus) {
        if (PatchProxy.proxy(new Object[]{new Integer(operation), fromModel, new Integer(remindStatus)}, this, changeQuickRedirect, false, 13190, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isCouponInvalid()) {
            return;
        }
        int status = this.activityStatus;
        CouponPingback.buildCouponEvent("remind_click", this.pingbackPage, this.couponDetail.getCoupon(), fromModel).extend(getSearchExtends()).putExtend("operation", Integer.valueOf(operation)).putExtend("seckill_status", (Object) String.valueOf(this.couponDetail.getCoupon().getHseckillAttr().getEvent().getType())).putExtend("status", Integer.valueOf(status)).putExtend("amount", (Object) this.couponDetail.getCoupon().getHseckillAttr().getSaveMoney()).putExtend("type", 1).putExtend("seckill_type", Integer.valueOf(this.seckillPageType)).putExtend("operation", Integer.valueOf(remindStatus)).send();
    }

    /**
     * Sets RESULT_OK on the hosting activity with the coupon id, so the opening page can update
     * its remind state for this coupon.
     */
    private void finishWithResult(Boolean bool) {
        if (PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 13191, new Class[]{Boolean.class}, Void.TYPE).isSupported || this.activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("couponId", getCouponId());
        // Result status 5 means the remind was set and 4 means it was not.
        intent.putExtra("status", bool.booleanValue() ? 5 : 4);
        this.activity.setResult(Activity.RESULT_OK, intent);
    }

    /**
     * After the base binding, binds the countdown bar again with no item list, because the bottom
     * view may have been measured by now.
     */
    @Override
    public void onBindViews(DetailView detailView, CouponDetail couponDetail, View contentView, RecyclerView recyclerView, View headerView, View bottomView) {
        if (PatchProxy.proxy(new Object[]{detailView, couponDetail, contentView, recyclerView, headerView, bottomView}, this, changeQuickRedirect, false, 13192, new Class[]{DetailView.class, CouponDetail.class, View.class, RecyclerView.class, View.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindViews(detailView, couponDetail, contentView, recyclerView, headerView, bottomView);
        bindCountdownView(contentView, recyclerView, headerView, bottomView, detailView, null, couponDetail, null);
    }

    /**
     * A tap on the coupon selection row whose view tag, under the key given, is Boolean false
     * starts a remind request from coupon_base_info and consumes the click. Any other tap goes to
     * the base handler.
     */
    @Override
    public boolean onItemClick(DetailView detailView, RecyclerView recyclerView, ExRvAdapterMulti exRvAdapterMulti, CouponDetail couponDetail, View view, int position, Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{detailView, recyclerView, exRvAdapterMulti, couponDetail, view, new Integer(position), obj}, this, changeQuickRedirect, false, 13193, new Class[]{DetailView.class, RecyclerView.class, ExRvAdapterMulti.class, CouponDetail.class, View.class, Integer.TYPE, Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (obj instanceof CouponSelection && view != null) {
            Object tag = view.getTag(50331648);
            if ((tag instanceof Boolean) && !((Boolean) tag).booleanValue()) {
                requestBuy(1, "coupon_base_info", 1, finished -> onEventStatus(finished));
                return true;
            }
        }
        return super.onItemClick(detailView, recyclerView, exRvAdapterMulti, couponDetail, view, position, obj);
    }

    private static void onTrackShown(DialogInterface dialogInterface) {
    }

    private static void onEventStatus(boolean finished) {
    }

    private static void onReBuyShown(DialogInterface dialogInterface) {
    }

    private static void onBuyUserShown(DialogInterface dialogInterface) {
    }

    private static void onDialogShown(DialogInterface dialogInterface) {
    }

    /**
     * Fixed layout switches for this page: no pull to refresh and no title bar; paging, the empty
     * view, a fixed header and the bottom bar are all on.
     */
    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    public boolean isEmptyViewShown() {
        return true;
    }

    @Override
    public boolean isHeaderFixed() {
        return true;
    }

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public boolean isBottomBarShown() {
        return true;
    }

    /**
     * Strategy for platform ids other than 3 and 4. It loads details with CouponDetailInfoTask.
     * Dispatch starts a tracked buy through CouponBuyTracker. It reads the presenter's
     * couponDetail field rather than the parameter, so it does nothing until the detail info is
     * loaded.
     */
    class DefaultStrategy implements DispatchStrategy {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CouponDetailTask createModel(ProductDetailParams productDetailParams, int activityType, int detailType, int platformId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{productDetailParams, new Integer(activityType), new Integer(detailType), new Integer(platformId)}, this, changeQuickRedirect, false, 13266, new Class[]{ProductDetailParams.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, CouponDetailTask.class);
            return proxy.isSupported ? (CouponDetailTask) proxy.result : new CouponDetailInfoTask(productDetailParams, activityType, detailType, platformId);
        }

        @Override
        public void dispatch(CouponDetail couponDetail, boolean reportOperation, HseckillEvent hseckillEvent, String eventId, String couponId, int bizType, int tabType, String tabKey) {
            if (PatchProxy.proxy(new Object[]{couponDetail, new Byte(reportOperation ? (byte) 1 : (byte) 0), hseckillEvent, eventId, couponId, new Integer(bizType), new Integer(tabType), tabKey}, this, changeQuickRedirect, false, 13267, new Class[]{CouponDetail.class, Boolean.TYPE, HseckillEvent.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported || HseckillDetailPresenter.this.couponDetail == null || HseckillDetailPresenter.this.couponDetail.getCouponInfo() == null) {
                return;
            }
            final CouponInfo couponInfo = HseckillDetailPresenter.this.couponDetail.getCouponInfo();
            final PingbackPage page = HseckillDetailPresenter.this.getEntry().getPingbackPage();
            // The log info is built from the coupon, biz type, search params and model position,
            // then serialized to JSON. The same string goes into the track URL and the tracker
            // params.
            String logInfo = LogInfoUtil.buildCouponLogInfo(couponInfo, bizType, HseckillDetailPresenter.this.getEntry().getDetailParams().getSearchParams(), 0, couponInfo.getLocalModelPos(), page).setPlatformType(HseckillDetailPresenter.this.getEntry().getDetailParams().getPlatformType()).build().toJsonString();
            // The cash-back rich text dialog is attached only when canRebate(1, …) is true. It
            // stays up for at least 1200 ms and closes by itself. A finished track opens the
            // coupon through CouponRouter; a failed one shows a busy toast unless the entry is
            // finishing.
            CouponBuyTracker.getInstance().startBuy(new TrackParams().setTrackTaskParams(CouponRequest.getCouponTrackUrl(couponInfo, HseckillDetailPresenter.this.getChannelId2(), logInfo, couponInfo.getMid(), couponInfo.getActivityType(), 0, false)).setDialog(HseckillDetailPresenter.this.canRebate(1, couponInfo) ? new RichTextDialog(HseckillDetailPresenter.this.getEntry().getActivity2(), "买完回来领现金") : null).setActivity(HseckillDetailPresenter.this.activity).setAutoDialogDismiss(true).setCoupon(couponInfo).setLogInfo(logInfo).setDialogShowLessTime(1200L).setSqkbTrackFinishCallback(new TrackCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTrack(TrackResult trackResult) {
                    if (PatchProxy.proxy(new Object[]{trackResult}, this, changeQuickRedirect, false, 13269, new Class[]{TrackResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    CouponRouter.openCouponFrom(HseckillDetailPresenter.this.activity, couponInfo, trackResult, null, page);
                }
            }).setSqkbTrackErrorCallback(new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(int code, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 13268, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported || HseckillDetailPresenter.this.getEntry().isFinishing()) {
                        return;
                    }
                    PlainToast.makeText("系统繁忙，请稍后重试~").show();
                }
            }));
            // The flag is cleared as soon as the tracked buy is started, not when it finishes, so
            // a new tap can begin while the track is still running.
            HseckillDetailPresenter.this.requestInFlight.set(false);
        }

        @Override
        public String getTip() {
            return "正在跳转淘宝";
        }
    }

    /**
     * Strategy for platform id 4. It loads details with PddDetailTask. Dispatch buys through
     * CouponBuyManager with a track URL built from the coupon's ids, mid and fid and the channel
     * id. A buy task with the optional cash-back dialog is built only when the Pdd app is
     * installed; otherwise none is passed.
     */
    class PddStrategy implements DispatchStrategy {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CouponDetailTask createModel(ProductDetailParams productDetailParams, int activityType, int detailType, int platformId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{productDetailParams, new Integer(activityType), new Integer(detailType), new Integer(platformId)}, this, changeQuickRedirect, false, 13256, new Class[]{ProductDetailParams.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, CouponDetailTask.class);
            return proxy.isSupported ? (CouponDetailTask) proxy.result : new PddDetailTask(productDetailParams, activityType, detailType, platformId);
        }

        @Override
        public void dispatch(final CouponDetail couponDetail, boolean reportOperation, HseckillEvent hseckillEvent, String eventId, String couponId, int bizType, int tabType, String tabKey) {
            BuyTaskBuilder buyTaskBuilder;
            if (PatchProxy.proxy(new Object[]{couponDetail, new Byte(reportOperation ? (byte) 1 : (byte) 0), hseckillEvent, eventId, couponId, new Integer(bizType), new Integer(tabType), tabKey}, this, changeQuickRedirect, false, 13257, new Class[]{CouponDetail.class, Boolean.TYPE, HseckillEvent.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported || couponDetail == null) {
                return;
            }
            final Coupon coupon = couponDetail.getCoupon();
            String logInfo = HseckillDetailPresenter.this.getEntry().getDetailParams().getLogInfo(coupon, bizType, new CouponLogInfoCustomizer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void customize(CouponLogInfo.Builder builder) {
                }
            });
            if (AppInstallUtils.isPddInstalled(CpApp.getAppContext())) {
                buyTaskBuilder = new BuyTaskBuilder(HseckillDetailPresenter.this.getEntry().getActivity2()).setDialog(HseckillDetailPresenter.this.canRebate(1, coupon) ? new RichTextDialog(HseckillDetailPresenter.this.getEntry().getActivity2(), "买完回来领现金") : null).setMinDuration(1200).build();
            } else {
                buyTaskBuilder = null;
            }
            int channelId = HseckillDetailPresenter.this.getChannelId2();
            CouponBuyManager.getInstance().buy(PddTrackUrlBuilder.buildTrackUrl(coupon.getCouponIdStr(), coupon.getItemId(), logInfo, coupon.getMid(), coupon.getFid(), channelId), HseckillDetailPresenter.this.getEntry().getActivity2(), coupon, logInfo, channelId, buyTaskBuilder, new EmptyTaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTaskResult(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13259, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The result is cast to PddTrack; a null result, or an entry that is gone or
                    // finishing, is ignored in handleTrack.
                    handleTrack((PddTrack) obj);
                }

                public void handleTrack(PddTrack pddTrack) {
                    if (PatchProxy.proxy(new Object[]{pddTrack}, this, changeQuickRedirect, false, 13258, new Class[]{PddTrack.class}, Void.TYPE).isSupported || HseckillDetailPresenter.this.getEntry() == null || HseckillDetailPresenter.this.getEntry().isFinishing() || pddTrack == null) {
                        return;
                    }
                    // When the app is installed and a scheme is returned, the scheme opens
                    // directly. Otherwise a non-empty track URL opens in the in-app Pdd browser
                    // with the same scheme and search params. When neither is present, nothing
                    // opens.
                    if (AppInstallUtils.isPddInstalled(CpApp.getAppContext()) && !StringUtils.isEmpty((CharSequence) pddTrack.getTrackScheme())) {
                        HseckillDetailPresenter.this.openUrl(pddTrack.getTrackScheme(), false);
                    } else if (!StringUtils.isEmpty((CharSequence) pddTrack.getTrackUrl())) {
                        PDDBrowserActivity.launch(PDDBrowserActivity.LaunchBuilder.create(HseckillDetailPresenter.this.getEntry().getActivity2(), coupon, pddTrack.getTrackUrl(), HseckillDetailPresenter.this.getEntry().getDetailParams().getPlatformType(), HseckillDetailPresenter.this.getEntry().getPingbackPage()).setSchemaUrl(pddTrack.getTrackScheme()).setSearchParams(HseckillDetailPresenter.this.getEntry().getDetailParams().getSearchParams()));
                    }
                }
            });
            // As in the other strategies, the flag is cleared as soon as the buy call returns. The
            // operation stat is sent only when reportOperation is set; startTrack always sets it.
            HseckillDetailPresenter.this.requestInFlight.set(false);
            if (reportOperation) {
                HashMap<String, Object> extend = new HashMap<>();
                extend.put("platform_type", HseckillDetailPresenter.this.getEntry().getDetailParams().getPlatformType());
                PingbackHelper.trackCouponOperation(HseckillDetailPresenter.this.getEntry().getPingbackPage(), couponDetail, tabKey, tabType, extend);
            }
        }

        @Override
        public String getTip() {
            return "正在跳转拼多多";
        }
    }

    /**
     * Strategy for platform id 3. It loads details with JdRebateDetailTask and always builds a buy
     * task, with the cash-back dialog attached only when canRebate(1, …) allows it.
     * JdBuyTrackManager takes care of login and buying with the coupon's mid and fid.
     */
    class JdStrategy implements DispatchStrategy {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CouponDetailTask createModel(ProductDetailParams productDetailParams, int activityType, int detailType, int platformId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{productDetailParams, new Integer(activityType), new Integer(detailType), new Integer(platformId)}, this, changeQuickRedirect, false, 13254, new Class[]{ProductDetailParams.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, CouponDetailTask.class);
            return proxy.isSupported ? (CouponDetailTask) proxy.result : new JdRebateDetailTask(productDetailParams, activityType, detailType, platformId);
        }

        @Override
        public void dispatch(CouponDetail couponDetail, boolean reportOperation, HseckillEvent hseckillEvent, String eventId, String couponId, int bizType, int tabType, String tabKey) {
            if (PatchProxy.proxy(new Object[]{couponDetail, new Byte(reportOperation ? (byte) 1 : (byte) 0), hseckillEvent, eventId, couponId, new Integer(bizType), new Integer(tabType), tabKey}, this, changeQuickRedirect, false, 13255, new Class[]{CouponDetail.class, Boolean.TYPE, HseckillEvent.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported || couponDetail == null) {
                return;
            }
            final Coupon coupon = couponDetail.getCoupon();
            String logInfo = HseckillDetailPresenter.this.getEntry().getDetailParams().getLogInfo(coupon, bizType, new CouponLogInfoCustomizer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void customize(CouponLogInfo.Builder builder) {
                }
            });
            BuyTaskBuilder buyTaskBuilder = new BuyTaskBuilder(HseckillDetailPresenter.this.getEntry().getActivity2()).setDialog(HseckillDetailPresenter.this.canRebate(1, coupon) ? new RichTextDialog(HseckillDetailPresenter.this.getEntry().getActivity2(), "买完回来领现金") : null).setMinDuration(1200).build();
            JdBuyTrackManager.getInstance().checkLoginAndBuy(HseckillDetailPresenter.this.getEntry().getActivity2(), coupon, logInfo, HseckillDetailPresenter.this.getEntry().getPingbackPage(), coupon.getMid(), coupon.getFid(), HseckillDetailPresenter.this.getChannelId2(), buyTaskBuilder);
            HseckillDetailPresenter.this.requestInFlight.set(false);
            if (reportOperation) {
                HashMap<String, Object> extend = new HashMap<>();
                extend.put("platform_type", HseckillDetailPresenter.this.getEntry().getDetailParams().getPlatformType());
                PingbackHelper.trackCouponOperation(HseckillDetailPresenter.this.getEntry().getPingbackPage(), couponDetail, tabKey, tabType, extend);
            }
        }

        @Override
        public String getTip() {
            return "正在跳转京东";
        }
    }

    /**
     * One per platform: each strategy supplies the detail model task, the loading tip shown in the
     * track dialog, and the dispatch step that leaves the page for the buy. Each dispatch clears
     * the presenter's requestInFlight flag once its buy call has been issued.
     */
    interface DispatchStrategy {
        CouponDetailTask createModel(ProductDetailParams productDetailParams, int activityType, int detailType, int platformId);

        String getTip();

        void dispatch(CouponDetail couponDetail, boolean reportOperation, HseckillEvent hseckillEvent, String eventId, String couponId, int bizType, int tabType, String tabKey);
    }
}
