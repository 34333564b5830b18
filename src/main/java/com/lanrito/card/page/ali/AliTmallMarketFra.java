/*
 * Shows a Tmall web page and, when the page being loaded is an item page, fetches that item's
 * coupon and pins a coupon bar to the bottom of the decor view. Every page start goes through
 * handleItemUrl: a URL matching the app's item pattern with a non-empty id starts loadCoupon, and
 * any other URL calls removeCouponBar. A loaded coupon is stored in coupon and the bar is
 * scheduled, while couponBarVersion and couponBarShowing are shared by the delayed add and remove
 * runnables. Bar taps lead to a rule page, or to login and then a buy dialog whose tracker calls
 * come back here through ProductTracker.
 */
package com.lanrito.card.page.ali;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.text.TextUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.bu.buy.BuyTaskBuilder;
import com.lanrito.card.bu.buy.CouponBuyTrackMgr;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.bu.coupon.storage.CouponAsyncHelper;
import com.lanrito.card.bu.user.login2.LoginHelper;
import com.lanrito.card.page.ali.apdk.fra.base.AliWebBaseFra;
import com.lanrito.card.page.ali.coupon.CouponWidget;
import com.lanrito.card.page.product.DefaultTrackProvider;
import com.lanrito.card.page.product.ProductTracker;
import com.lanrito.card.page.product.RebateTrackProvider;
import com.lanrito.card.page.product.TrackProvider;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.CouponRebateStatment;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 淘宝市场
 *
 */
public class AliTmallMarketFra extends AliWebBaseFra implements CouponWidget.CouponListener, ProductTracker {
    /**
     * Each PatchProxy.proxy call below checks this first. When a patch reports isSupported, the
     * method returns at once, using the patch's result where it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in initContentView. Its content view is added to and removed from the decor
     * view, never rebuilt.
     */
    private CouponWidget couponBar;
    /**
     * Set true as soon as a bar is scheduled, before the 800 ms add has run. Only the delayed
     * removal clears it, and while it is true loadCoupon starts no request.
     */
    private boolean couponBarShowing;
    /**
     * A fixed id lets the single coupon request be checked with isHttpTaskRunning and cancelled
     * with abortHttpTask.
     */
    private final int couponTaskId = 101;
    /**
     * Increased on every removal, so delayed adds from before it are dropped.
     */
    private int couponBarVersion;
    /**
     * Set in initData and used as base info for every stat event, for login and for the buy flow.
     */
    private PingbackPage pingbackPage;
    private String originUrl;
    /**
     * Holds the last coupon info that loaded, and is not cleared when the bar is removed.
     * showBuyDialog, getLogInfo and onTrackPre read it.
     */
    private Coupon coupon;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7360, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        setContentWebView(false);
        // Kept in a field because getOriginUrl and every stat event report it.
        originUrl = getArgumentString("url");
        loadInitUrlByTrade(originUrl);
        // trackPageView reads pingbackPage, which initData fills.
        trackPageView();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7361, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These arguments come from newInstance under the same keys.
        PingbackPage pingbackPage = (PingbackPage) getArgumentSerializable("page");
        int channelId = getArgumentInt("channelId");
        // The stored page is the object PingbackPageUtil returns for the tag "h5_tmall", so the
        // channel and all later stats use that object rather than the raw argument.
        this.pingbackPage = PingbackPageUtil.resetFromPageWithSessionStat(pingbackPage, "h5_tmall", "h5_tmall");
        this.pingbackPage.setChannel(channelId);
        setCurrentPingbackPage(this.pingbackPage);
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7362, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The bar gets this fragment, which implements CouponWidget.CouponListener, so
        // onRuleSelected and onCouponBuy receive its callbacks.
        couponBar = new CouponWidget(getActivity(), this);
    }

    @Override
    public void onTitleBackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7363, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onTitleBackClick();
    }

    @Override
    public boolean hasTitleBack() {
        return true;
    }

    @Override
    public String getOriginUrl() {
        return originUrl;
    }

    @Override
    public boolean onWebViewShouldOverrideUrlLoading(WebView webView, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 7364, new Class[]{WebView.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Adds nothing beyond the patch hook; the loading decision stays with AliWebBaseFra.
        return super.onWebViewShouldOverrideUrlLoading(webView, url);
    }

    @Override
    public WebResourceResponse onInterceptRequest(WebView view, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 7365, new Class[]{WebView.class, String.class}, WebResourceResponse.class);
        if (proxy.isSupported) {
            return (WebResourceResponse) proxy.result;
        }
        return super.onInterceptRequest(view, url);
    }

    @Override
    public void onWebViewPageStarted(WebView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 7366, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onWebViewPageStarted(view, url);
        // Runs on each page start, so every navigation inside the web view either requests a
        // coupon or takes the bar away.
        handleItemUrl(url);
    }

    /**
     * 处理item链接
     */
    private void handleItemUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 7367, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty URL leaves the bar as it is.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("checkItemId", url);
        }
        // Only URLs matching the app's item pattern count as item pages; every other URL goes to
        // removeCouponBar.
        if (TextUtils2.matches2(url, CpApp.getApp().getItemUrlPattern())) {
            try {
                // A missing id becomes "" and is skipped below. For example, a matching URL ending
                // in ?id=12345 gives itemId "12345" and loads that item's coupon.
                String itemId = URLDecoder.decode(StringUtils.nullToEmpty(Uri.parse(url).getQueryParameter("id")), "utf-8");
                if (Log2.isEnabled()) {
                    Log2.logInfo("checkItemId", "itemId****  " + itemId);
                }
                if (!StringUtils.isEmpty(itemId)) {
                    loadCoupon(itemId);
                }
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this catch is not
                // expected to run.
                e.printStackTrace();
            }
        } else {
            removeCouponBar();
        }
    }

    /**
     * 移除couponBar
     */
    private void removeCouponBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7368, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Raised before anything else so that any show runnable already posted finds a different
        // version and skips its add.
        couponBarVersion++;
        // A coupon request still running is for the page left; a later item page asks again.
        abortHttpTask(couponTaskId);
        // Nothing is posted until initContentView has created the bar.
        if (couponBar != null) {
            getExDecorView().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7385, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The isFinishing check avoids touching views of a closing activity. Removing
                    // a view that was never added leaves the decor view unchanged. Clearing
                    // couponBarShowing lets the next item page request a coupon again.
                    if (!isFinishing()) {
                        getExDecorView().removeView(couponBar.getContentView());
                        couponBarShowing = false;
                    }
                }
            }, 300);
        }
    }

    /**
     * 加载领券信息
     */
    private void loadCoupon(final String itemId) {

        if (PatchProxy.proxy(new Object[]{itemId}, this, changeQuickRedirect, false, 7369, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Allows one request at a time and none while a bar is shown or scheduled. Such calls are
        // dropped, not queued.
        if (!isHttpTaskRunning(couponTaskId) && !couponBarShowing) {
            executeHttpTask(couponTaskId, CouponRequest.getBarInfo(String.valueOf(itemId)), new TaskCallback(CouponInfo.class) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTaskResult(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 7388, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The result is cast to CouponInfo, the class given to TaskCallback.
                    handleCouponResult((CouponInfo) obj);
                }

                // A failed request leaves the bar hidden and coupon unchanged; the next page start
                // may try again.
                @Override
                public void onTaskFailed(int taskId, String reason) {
                }

                @Override
                public void onTaskPre() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7386, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    super.onTaskPre();
                }

                public void handleCouponResult(CouponInfo couponInfo) {
                    if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 7387, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null result, or one arriving after the activity began finishing, is
                    // dropped.
                    if (!isFinishing() && couponInfo != null) {
                        // An empty or zero id in the response is replaced by the requested itemId,
                        // so the stored coupon and later buy and tracking calls carry the item
                        // being viewed.
                        if (CouponHelper.isEmptyOrZero(couponInfo.getItemId())) {
                            couponInfo.setItemId(itemId);
                        }
                        // Stored before showing, so the buy dialog and log info work on this
                        // coupon.
                        coupon = couponInfo;
                        showCouponBar(couponInfo);
                    }
                }
            });
        }
    }

    /**
     * 在页面底部显示领券栏
     */
    private void showCouponBar(final CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 7370, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponInfo == null || couponBar == null) {
            return;
        }
        // The bar height is fixed at 60 dp, converted to pixels for this screen.
        int contentHeight = DensityUtils.dpToPx(getContext(), 60.0F);
        // Full width and bottom-aligned inside the decor view.
        final FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.createFrameMatchWidthParams();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = contentHeight;
        // Marked as showing now, before the view is added, so page starts during the next 800 ms
        // do not request again.
        couponBarShowing = true;
        // Bound right away, so the widget already shows the new coupon when its view goes in.
        couponBar.bindCoupon(couponInfo);
        // Captures the version at scheduling time for the check in the runnable.
        final int showVersion = couponBarVersion;
        getExDecorView().postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7389, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // If this show captured version 4 and removeCouponBar ran meanwhile, the version
                // is now 5, so 4 != 5 and the add is skipped.
                if (!isFinishing() && showVersion == couponBarVersion) {
                    // Removing first stops the view from being added twice. addView throws when
                    // the child already has a parent.
                    getExDecorView().removeView(couponBar.getContentView());
                    getExDecorView().addView(couponBar.getContentView(), layoutParams);
                    // The view stat fires only when the bar is actually added, once per shown bar.
                    trackBuyDetailView(couponInfo);
                }
            }
        }, 800);

    }

    @Override
    public void onRuleSelected(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 7371, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponInfo == null) {
            return;
        }
        CouponRebateStatment statment = couponInfo.getCouponStatment();
        // The rule page opens only when the statement has a non-empty jump URL.
        if (statment != null && !StringUtils.isEmpty(statment.getJump_url())) {
            BrowserActivity.startActivity(getActivity(), statment.getJump_url(), pingbackPage);
        }
        // The click is counted even when no page opens.
        StatBuilder.click()
                .eventName("rule_click")
                .baseInfo(StatUtil.getBaseInfo(pingbackPage))
                .putExtend("url", (Object) originUrl)
                .send();
    }

    @Override
    public void onCouponBuy(final CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 7372, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The buy flow runs only after login succeeds. No failure callback is overridden here, so
        // a cancelled login does nothing.
        LoginHelper.login(getActivity(), pingbackPage, new LoginCallback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoginSucceed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7390, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // showBuyDialog works on the stored coupon field, while the click stat below uses
                // the couponInfo passed in.
                showBuyDialog();
                StatBuilder.click()
                        .eventName("buy_detail_click")
                        .objectInfo(CouponPingback.couponToMap(couponInfo))
                        .baseInfo(StatUtil.getBaseInfo(pingbackPage))
                        .putExtend("url", (Object) originUrl)
                        .send();
            }
        });
    }

    private void trackPageView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.pv()
                .eventName("common_pv")
                .baseInfo(StatUtil.getBaseInfo(pingbackPage))
                .putExtend("url", (Object) originUrl)
                .send();
    }

    /**
     * 统计领券信息浏览
     */
    private void trackBuyDetailView(Coupon couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 7374, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.view()
                .eventName("buy_detail_view")
                .baseInfo(StatUtil.getBaseInfo(pingbackPage))
                .objectInfo(CouponPingback.couponToMap(couponInfo))
                .putExtend("url", (Object) originUrl)
                .send();
    }

    /**
     * 显示支付弹窗
     */
    private void showBuyDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7375, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens until a coupon has loaded or getLogInfo has created an empty one.
        if (this.coupon == null) {
            return;
        }
        TrackProvider provider;
        // The rebate provider is used only when AppInstallUtils.isBlankAppInstalled is true and
        // the coupon is a rebate coupon; otherwise the default provider is used. Both get this
        // fragment, which implements ProductTracker.
        if (AppInstallUtils.isBlankAppInstalled(getContext()) && coupon.isRebateCoupon()) {
            provider = new RebateTrackProvider(this, 2, false);
        } else {
            provider = new DefaultTrackProvider(this, 2);
        }
        // The dialog, loading flag, minimum duration and both callbacks all come from the chosen
        // provider, so changing the provider changes the whole buy task.
        BuyTaskBuilder buyTaskBuilder = new BuyTaskBuilder(getActivity())
                .setDialog(provider.createDialog())
                .setLoading(provider.isRebateEnabled())
                .setMinDuration(provider.getLayoutHeight())
                .setSuccessCallback(provider.createTrack())
                .setTrackListener(provider.getSpecInfo())
                .build();
        // Hands off to CouponBuyTrackMgr with the stored coupon, the page, the built task, an
        // empty string and the coupon's activity type.
        CouponBuyTrackMgr.getInstance().startBuyCoupon(getActivity(), coupon, pingbackPage, buyTaskBuilder, "", this.coupon.getActivityType());
    }

    @Override
    public Activity getOwnerActivity() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7376, new Class[0], Activity.class);
        if (proxy.isSupported) {
            return (Activity) proxy.result;
        }
        return getActivity();
    }

    @Override
    public boolean isFromBackground() {
        return false;
    }

    @Override
    public String getLogInfo(int trackType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(trackType)}, this, changeQuickRedirect, false, 7378, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // An empty Coupon is created so that log info can always be built. From then on coupon is
        // non-null, so the null checks in showBuyDialog and onTrackPre no longer stop them.
        if (coupon == null) {
            coupon = new Coupon();
        }
        // trackType is not used; the log info is always built from the same fixed arguments and
        // serialized to JSON.
        return LogInfoUtil.buildCouponLogInfo(coupon, 3, null, 0, -1, pingbackPage).build().toJsonString();
    }

    @Override
    public void onTrackPre(int trackType) {
        // trackType is ignored, and without a coupon nothing is saved.
        if (PatchProxy.proxy(new Object[]{new Integer(trackType)}, this, changeQuickRedirect, false, 7379, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || coupon == null) {
            return;
        }
        trackCouponExposure(coupon);
    }

    private void trackCouponExposure(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 7380, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only coupon-type coupons are saved, and nothing is saved while the activity is
        // finishing.
        if (coupon == null || isFinishing() || !coupon.isCouponType()) {
            return;
        }
        CouponAsyncHelper.saveUserCoupon(coupon);
    }

    @Override
    public boolean supportThirdPartIntent() {
        return false;
    }

    public static AliTmallMarketFra newInstance(Context context, String originUrl, int channelId, PingbackPage pingbackPage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, originUrl, new Integer(channelId), pingbackPage}, null, changeQuickRedirect, true, 7381, new Class[]{Context.class, String.class, Integer.TYPE, PingbackPage.class}, AliTmallMarketFra.class);
        if (proxy.isSupported) {
            return (AliTmallMarketFra) proxy.result;
        }
        // These keys must match the ones read in initData and onActivityCreated.
        Bundle args = new Bundle();
        args.putString("url", originUrl);
        args.putInt("channelId", channelId);
        args.putSerializable("page", pingbackPage);
        // Fragment.instantiate creates the fragment through its no-argument constructor and
        // attaches the bundle as its arguments.
        return (AliTmallMarketFra) instantiate(context, AliTmallMarketFra.class.getName(), args);
    }
}
