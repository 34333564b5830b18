/*
 * Carries out the product page's bottom-bar actions on behalf of a DetailHost: opening the
 * browsing-footprints dialog, routing tapped links, collecting or uncollecting the coupon, and
 * asking the host to show the bar. Each guarded action first checks that the host exists, is not
 * finishing and still holds a coupon detail. It then does its UI work and, for footprints and
 * collect, sends a stat event built from the host's pingback page and search params. The
 * ProductBottomBar is supplied later through setBottomBar and is used only by refresh and
 * showRebateHint.
 */
package com.lanrito.card.page.product.bottombar.impl;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.acontext.AppStateFlags;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.coupon.state.CouponStateSyncer;
import com.lanrito.card.dialog.notification.base.CollectNotificationItem;
import com.lanrito.card.dialog.notification.collect.CollectNotificationDialog;
import com.lanrito.card.dialog.notification.listener.CollectNotificationListener;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.coupon.detail.CouponFootprintsBtmDialogFra;
import com.lanrito.card.page.platformdetail.host.DetailHost;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.bottombar.BottomBarCallback;
import com.lanrito.card.page.product.adapter.item.bottom.ProductBottomBar;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.user.newcart.CpCartAct;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.toast.PlainToast;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.HashMap;

/**
 * 商品详情页面-底部bar展示回调实现类.
 */
public class BottomBarPresenter implements BottomBarCallback {

    private final DetailHost host;
    /**
     * Null until setBottomBar runs; refresh and showRebateHint use it without a check, so the
     * setter must be called before them.
     */
    private ProductBottomBar bottomBar;

    public BottomBarPresenter(final DetailHost host) {
        this.host = host;
    }

    /**
     * Returns this so the setter can be chained onto the constructor.
     */
    public BottomBarPresenter setBottomBar(ProductBottomBar bottomBar) {
        this.bottomBar = bottomBar;
        return this;
    }

    @Override
    public void showFootprintsDialog() {
        // The fixed tag "tag" both names the dialog when it is shown and is looked up here, so a
        // second tap while the dialog is attached returns early instead of stacking another copy.
        if (isUnavailable() || host.getFragmentManager2() == null || host.getFragmentManager2().findFragmentByTag("tag") != null) {
            return;
        }
        CouponDetail detail = host.getCouponDetail();
        if (detail == null) {
            return;
        }
        CouponFootprintsBtmDialogFra fra = new CouponFootprintsBtmDialogFra();
        // The copied pingback page carries "btm_bar" as its stat model, marking the dialog as
        // opened from the bottom bar.
        fra.setPingbackPage(PingbackPageUtil.copyPageWithStatModel(host.getPingbackPage(), "btm_bar"));
        fra.setCouponId(detail.getCouponId());
        fra.show(host.getFragmentManager2(), "tag");

        ProductDetailParams params = host.getDetailParams();
        StatBuilder builder = CouponPingback.buildCouponEvent("history_detail", host.getPingbackPage(), detail.getCoupon(), "btm_bar");
        // Search params are merged into the event only when the host has detail params.
        if (params != null) {
            builder.extend(new HashMap<String, Object>(params.getSearchParams().paramsToExtendMap()));
        }
        builder.send();
    }

    @Override
    public void onUrlClick(View v) {
        if (isUnavailable()) {
            return;
        }
        // The URL comes from the view's tag under R.id.tag_url; a missing or empty tag makes the
        // click do nothing.
        String url = (String) v.getTag(R.id.tag_url);
        if (!StringUtils.isEmpty(url)) {
            UrlRouter.routeUrl(PingbackBuilder.create(host.getActivity2(), url, true, host.getPingbackPage(),
                    BottomBarPresenter::handleCartRedirect));
        }
    }

    /**
     * Routing hook: when UrlRouter classes the path as a cart path, it opens the in-app cart page
     * with the same pingback page and returns true; any other path returns false.
     */
    private static boolean handleCartRedirect(Activity activity, Uri uri, String url, String path, String jumpPlatform, String evokeSrc, PingbackPage page) {
        if (UrlRouter.isTaobaoCartPath(path)) {
            CpCartAct.start(activity, page);
            return true;
        }
        return false;
    }

    @Override
    public void refresh() {
        bottomBar.onShareClick();
    }

    @Override
    public void showRebateHint() {
        bottomBar.showHint(3, "底部");
    }

    @Override
    public void onCollectClick() {
        if (isUnavailable()) {
            return;
        }
        collectCoupon(host.getCouponDetail(), host.getPingbackPage());
    }

    /**
     * Public so callers can pass a detail and page other than the host's; it repeats the
     * availability check because the login callback also re-enters it.
     */
    public void collectCoupon(CouponDetail detail, PingbackPage page) {
        if (isUnavailable()) {
            return;
        }
        if (!AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            // When logged out, a login dialog is shown and the collect is retried from
            // onLoginSucceed, which re-checks the session so that a success callback without a
            // session does nothing more.
            AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(host.getActivity2(), new LoginCallback2() {
                @Override
                public void onLoginSucceed() {
                    if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
                        collectCoupon(detail, page);
                    }
                }
            }, page));
            return;
        }
        if (NetworkUtils.isNetworkUnavailable(host.getActivity2())) {
            ToastUtils.showToast(host.getActivity2(), R.string.toast_network_none);
            return;
        }
        // The coupon info's collect flag is set from the detail's current collected state before
        // syncing, and the branch below treats that same state as the state before the tap: a
        // collected coupon gives action 2 (uncollect), an uncollected one action 1.
        detail.getCouponInfo().setCollect(detail.isCouponCollected());
        CouponStateSyncer.getInstance().syncCollectState(detail.getCouponInfo());
        int action = 1;
        if (detail.isCouponCollected()) {
            // 取消收藏
            action = 2;
            PlainToast.makeText("取消收藏成功").show();
        } else {
            PlainToast.makeText("收藏成功").show();
            // 询问用户是否打开推送
            if (CpApp.getAppSettings().getLaunchCount() > 1) {
                CpApp.getAppSettings().increaseCollectCount();
                if (!AppStateFlags.isCollectNotifyShown() && !CpApp.getNotificationStatusManager().isNotificationEnabled() && CpApp.getAppSettings().getCollectCount() == 2) {
                    showCollectNotification(detail.getCouponInfo());
                    AppStateFlags.setCollectNotifyShown(true);
                }
            }
        }

        ProductDetailParams params = host.getDetailParams();
        // "operation" records the action: 1 for collect, 2 for uncollect.
        StatBuilder builder = CouponPingback.buildCouponEvent("collect_detail", page, detail.getCoupon(), "btm_bar").putExtend("operation", action);
        if (params != null) {
            if (params.getSearchParams() != null) {
                builder.extend(new HashMap<String, Object>(params.getSearchParams().paramsToExtendMap()));
            }
            // platform_type is added only when the params carry a coupon, though its value comes
            // from getPlatformType.
            if (params.getCarryCoupon() != null) {
                builder.putExtend("platform_type", params.getPlatformType());
            }
        }
        builder.send();
    }

    /**
     * The dialog cannot be closed with back or an outside tap; the setting and cancel buttons both
     * dismiss it, and onSettingViewClick returns false.
     */
    private void showCollectNotification(CouponInfo info) {
        if (isUnavailable()) {
            return;
        }
        CollectNotificationDialog dialog = new CollectNotificationDialog(host.getActivity2());
        dialog.setCouponInfo(info);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new CollectNotificationListener() {
            @Override
            public boolean onSettingViewClick(CollectNotificationItem item) {
                item.dismiss();
                return false;
            }

            @Override
            public void onCancelViewClick(CollectNotificationItem item) {
                item.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showBottomBar() {
        if (isUnavailable()) {
            return;
        }
        host.setPageState(2, true);
    }

    /**
     * True when there is no host, the host is finishing, or it has no coupon detail; each guarded
     * action returns early in that case.
     */
    private boolean isUnavailable() {
        return (host == null || (host != null && (host.isFinishing() || host.getCouponDetail() == null)));
    }
}
