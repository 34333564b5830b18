/*
 * Runs the detail page for one product platform, deciding after the coupon detail loads whether to
 * show a native detail fragment or go through a tracked coupon link. Tracked links go through
 * CouponTrackManager, and the KoalaTrack returned in its callback becomes either an external VIEW
 * intent on the track scheme, an in-app browser, or a direct-browser fragment. A login dialog is
 * placed in front of the tracked path when the session is logged out. Jump outcomes are recorded
 * as a monitor event. Every method first offers its call to PatchProxy through the shared static
 * changeQuickRedirect and skips its body when the proxy reports the call as supported.
 */
package com.lanrito.card.page.platformdetail.mvp.presenter2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.bu.buy.BuyTaskBuilder;
import com.lanrito.card.bu.buy.CouponTrackManager;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.dialog.TipDialogBuilder;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.platformdetail.fragment.PlatformDetailDirectBrowserFra;
import com.lanrito.card.page.platformdetail.model.bean.KoalaTrack;
import com.lanrito.card.page.platformdetail.model.coupon.CouponDetailTask;
import com.lanrito.card.page.platformdetail.model.coupon.KaolaCouponDetailParams;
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
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.HashMap;

public class KoalaPlatformPresenter extends BasePlatformPresenter {
    /**
     * Static redirect read by each PatchProxy.proxy call in this class; each anonymous callback
     * below declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public KoalaPlatformPresenter(PlatformDetailView entry) {
        super(entry);
    }

    @Override
    public ProductPlatform getPlatform() {
        return ProductPlatform.KOALA;
    }

    @Override
    public void onCouponDetailLoaded(FetchTask fetchTask, CouponDetail data) {
        // When PatchProxy reports the call as supported, the body is skipped entirely and no page
        // is opened.
        if (PatchProxy.proxy(new Object[]{fetchTask, data}, this, changeQuickRedirect, false, 13295,
                new Class[]{FetchTask.class, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without coupon info, or when it must open via H5, go through the tracked link instead of the native page
        boolean openByTrack = ensureCouponDetail().getCouponInfo() == null || ensureCouponDetail().isOpenByH5();
        if (!openByTrack) {
            openNativeDetail();
        } else if (!AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(getEntry().getActivity2(), new LoginCallback2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoginSucceed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13307,
                            new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    onLoginFinish();
                }
            }, getEntry().getPingbackPage()));
        } else {
            openCarryCouponTrack();
        }
    }

    @Override
    public boolean isAppInstalled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13296, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Checks for the app that isKaolaInstalled tests, using the entry's activity.
        return AppInstallUtils.isKaolaInstalled(getEntry().getActivity2());
    }

    @Override
    public void onPlatformSelected(int index, boolean finishPage, CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), new Byte(finishPage ? (byte) 1 : (byte) 0), couponDetail}, this, changeQuickRedirect, false, 13297, new Class[]{Integer.TYPE, Boolean.TYPE, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null detail means nothing is tracked and no pingback is sent.
        if (couponDetail == null) {
            return;
        }
        CouponInfo couponInfo = couponDetail.getCoupon();
        // The tab index is mapped three ways; bizType feeds the log info, while tabKey and tabType
        // are used only for the pingback when finishPage is true.
        int bizType = PingbackHelper.toBizType(index);
        String tabKey = PingbackHelper.getTabKey(index);
        int tabType = PingbackHelper.getTabType(index);
        // The customizer is empty, so the log info stays exactly as the detail params build it.
        String logInfo = getEntry().getDetailParams().getLogInfo(couponInfo, bizType, new CouponLogInfoCustomizer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void customize(CouponLogInfo.Builder builder) {
            }
        });
        // buyTask stays null when the app is not installed, so trackCoupon then runs without a buy
        // task or tip dialog.
        BuyTaskBuilder buyTask = null;
        if (AppInstallUtils.isKaolaInstalled(getEntry().getActivity2())) {
            // The tip dialog is attached only when canRebate(1, couponInfo) holds; otherwise
            // setDialog receives null.
            TipDialogBuilder tipBuilder = canRebate(1, couponInfo) ? new TipDialogBuilder(getEntry().getActivity2(), 6) : null;
            buyTask = new BuyTaskBuilder(getEntry().getActivity2()).setDialog(tipBuilder).setMinDuration(1200).build();
        }
        // This path passes the channel id from the detail params, whereas the carry-coupon path
        // passes the pingback page's channel.
        CouponTrackManager.getInstance().trackCoupon(getEntry().getActivity2(), couponInfo, logInfo, getEntry().getDetailParams().getChannelId(), buyTask, new EmptyTaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13309,
                        new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleTrack((KoalaTrack) result);
            }

            public void handleTrack(KoalaTrack track) {
                if (PatchProxy.proxy(new Object[]{track}, this, changeQuickRedirect, false, 13308,
                        new Class[]{KoalaTrack.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Results arriving after the page has begun finishing are dropped, so nothing is
                // launched from a closing page.
                if (getEntry().isFinishing()) {
                    return;
                }

                // A null track produces no action and no toast.
                if (track != null) {
                    // The scheme is used only when the app is installed and the scheme is
                    // non-empty; openUrl gets finishPage false, so the page is not refreshed.
                    // Failing that, a non-empty track URL opens in BrowserActivity, and with
                    // neither available a short toast is shown.
                    if (AppInstallUtils.isKaolaInstalled(getEntry().getActivity2()) &&
                            !StringUtils.isEmpty(track.getTrackScheme())) {
                        openUrl(track.getTrackScheme(), false);
                    } else if (!StringUtils.isEmpty(track.getTrackUrl())) {
                        BrowserActivity.startActivity(getEntry().getActivity2(), track.getTrackUrl(), getEntry().getPingbackPage());
                    } else {
                        Toast.makeText(getEntry().getActivity2(), "数据错误，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        if (finishPage) {
            // Copies the extend map into a new HashMap so that adding platform_type leaves the
            // search params' own map untouched.
            HashMap extendMap = new HashMap<>(getEntry().getDetailParams().getSearchParams().paramsToExtendMap());
            extendMap.put("platform_type", getEntry().getDetailParams().getPlatformType());
            PingbackHelper.trackCouponOperation(getEntry().getPingbackPage(),
                    couponDetail, tabKey, tabType, extendMap);
        }
    }

    @Override
    public CouponDetailTask createModel(ProductDetailParams detailParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{detailParams}, this, changeQuickRedirect, false, 13298, new Class[]{ProductDetailParams.class}, CouponDetailTask.class);
        if (result.isSupported) {
            return (CouponDetailTask) result.result;
        }
        // Supplies the platform-specific params object as the page's CouponDetailTask model.
        return new KaolaCouponDetailParams(detailParams);
    }

    private void openCarryCouponTrack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13300, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The carry coupon must be non-null here, because getLocalModelPos is read from it
        // directly when building the log info.
        Coupon carryCouponInfo = getEntry().getDetailParams().getCarryCoupon();
        SearchParams searchParams = getEntry().getDetailParams().getSearchParams();
        PingbackPage pingbackPage = getEntry().getPingbackPage();
        // Builds the coupon log info, stamps the platform type from the detail params and
        // serializes it to JSON for the tracking call.
        String logInfo = LogInfoUtil.buildCouponLogInfo(carryCouponInfo, -1,
                searchParams, 0,
                carryCouponInfo.getLocalModelPos(),
                pingbackPage)
                .setPlatformType(getEntry().getDetailParams().getPlatformType())
                .build()
                .toJsonString();

        // No buy task is passed, so this path never shows a tip dialog.
        CouponTrackManager.getInstance().trackCoupon(getEntry().getActivity2(), carryCouponInfo, logInfo, pingbackPage.getChannel(), null, new EmptyTaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13311, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleTrack((KoalaTrack) result);
            }

            public void handleTrack(KoalaTrack track) {
                if (PatchProxy.proxy(new Object[]{track}, this, changeQuickRedirect, false, 13310, new Class[]{KoalaTrack.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (getEntry().isFinishing()) {
                    return;
                }
                // When installed, a non-empty scheme goes to openUrl with finishPage true, so the
                // page refreshes after launch; otherwise the URL opens in the direct-browser
                // fragment.
                if (AppInstallUtils.isKaolaInstalled(getEntry().getActivity2())) {
                    if (!StringUtils.isEmpty(track.getTrackScheme())) {
                        openUrl(track.getTrackScheme(), true);
                    } else if (!StringUtils.isEmpty(track.getTrackUrl())) {
                        openDirectBrowser(track.getTrackUrl(), track.getTrackScheme());
                    }
                } else {
                    // When not installed, jump type 3 is recorded even if the track URL is empty
                    // and nothing opens.
                    if (!StringUtils.isEmpty(track.getTrackUrl())) {
                        openDirectBrowser(track.getTrackUrl(), track.getTrackScheme());
                    }
                    trackJumpType(3);
                }
            }
        });
    }

    private void openDirectBrowser(String productUrl, String trackScheme) {
        if (PatchProxy.proxy(new Object[]{productUrl, trackScheme}, this, changeQuickRedirect, false, 13301,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bundle carries the search params, pingback page, carry coupon, URL, scheme and a
        // fixed title into the fragment switched in below.
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", getEntry().getDetailParams().getSearchParams());
        bundle.putSerializable("page", getEntry().getPingbackPage());
        bundle.putSerializable("coupon", getEntry().getDetailParams().getCarryCoupon());
        // 要打开的url
        bundle.putString("url", productUrl);
        // 打开的schemaUrl
        bundle.putString("schemaUrl", trackScheme);
        bundle.putString("title", "考拉");
        switchFragment(PlatformDetailDirectBrowserFra.class, bundle);
    }

    @Override
    public void openUrl(String url, boolean finishPage) {
        if (PatchProxy.proxy(new Object[]{url, new Byte(finishPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13302, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An empty URL starts nothing and records no jump type.
        if (!StringUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // The VIEW intent is launched in a new task, so the target opens outside this
                // page's task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getEntry().startActivity(intent);
                // Type 1 is recorded only after startActivity returns; if launching throws, for
                // example when no app handles the URI, type 2 is recorded instead and the page is
                // not refreshed.
                trackJumpType(1);

                if (finishPage) {
                    getEntry().refreshPage();
                }
            } catch (Exception e) {
                trackJumpType(2);
            }
        }
    }

    /**
     * Being static, it passes a null instance and true to PatchProxy, unlike the instance methods.
     */
    private static void trackJumpType(int jumpType) {
        if (PatchProxy.proxy(new Object[]{new Integer(jumpType)}, null, changeQuickRedirect, true, 13303,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Sends one monitor event whose extend field type holds the given jump code: 1, 2 or 3 as
        // used above.
        StatBuilder.monitor().eventName("goto_pdd_page")
                .putExtend("type", Integer.valueOf(jumpType))
                .send();

    }

    private void openNativeDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13304, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The native detail fragment is switched in with no arguments bundle.
        switchFragment(PlatformNativeDetailFragment.class, null);
    }

    /**
     * This platform always shows the bottom bar.
     */
    @Override
    public boolean isBottomBarShown() {
        return true;
    }

    /**
     * The header is always fixed for this platform.
     */
    @Override
    public boolean isHeaderFixed() {
        return true;
    }
}
