/*
 * Runs the detail page for coupons on the PDD platform: it picks a native detail view or a buy
 * flow, and it routes the user to the PDD app or to a web page. When a coupon detail loads, a
 * usable non-H5 coupon gets the native fragment. Otherwise the user must be logged in, and then
 * the carried coupon is bought through CouponBuyManager. That purchase returns a PddTrack whose
 * scheme or URL decides where the user goes next. Selecting a platform takes a similar buy path
 * for the loaded coupon and can also send a pingback. Every step reads shared page state through
 * getEntry() and changes the visible content with switchFragment.
 */
package com.lanrito.card.page.platformdetail.mvp.presenter2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.buy.BuyTaskBuilder;
import com.lanrito.card.bu.buy.CouponBuyManager;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.dialog.TipDialogBuilder;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.platformdetail.model.coupon.CouponDetailTask;
import com.lanrito.card.page.platformdetail.model.coupon.PddCouponSimpleParams;
import com.lanrito.card.page.platformdetail.model.local.ProductPlatform;
import com.lanrito.card.page.platformdetail.mvp.entry.PlatformDetailView;
import com.lanrito.card.page.platformdetail.mvp.local.impl.PlatformNativeDetailFragment;
import com.lanrito.card.page.platformdetail.mvp.presenter.BasePlatformPresenter;
import com.lanrito.card.page.platformdetail.pingback.PingbackHelper;
import com.lanrito.card.page.product.common.CouponLogInfoCustomizer;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.search.main.pdd.bean.PddTrack;
import com.lanrito.card.page.search.main.pdd.page.PDDBrowserActivity;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponLogInfo;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.page.user.jpdetail.page.PDDDirectBrowserFra;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;

import java.util.HashMap;

public class PddDetailPresenter extends BasePlatformPresenter {
    /**
     * Robust hot-patch hook: each non-trivial method first asks PatchProxy with its own fixed id,
     * and when a loaded patch reports isSupported the method returns early, with the patch's
     * result if it has one, so none of the code below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PddDetailPresenter(PlatformDetailView view) {
        super(view);
    }

    @Override
    public ProductPlatform getPlatform() {
        return ProductPlatform.PDD;
    }

    @Override
    public void onCouponDetailLoaded(FetchTask fetchTask, CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{fetchTask, couponDetail}, this, changeQuickRedirect, false, 13377, new Class[]{FetchTask.class, CouponDetail.class}, Void.TYPE).isSupported)
            return;
        // A detail with no coupon info, or one marked to open by H5, cannot be shown natively, so
        // it goes through the buy flow for the coupon carried in the page params instead.
        if (ensureCouponDetail().getCouponInfo() == null || ensureCouponDetail().isOpenByH5()) {
            // Logged-out users only get a login dialog here; nothing is opened until the login
            // callback fires, and the buy flow is not started directly.
            if (!AccountManager.getInstance().getSessionStore().isLoggedIn())
                AccountManager.getInstance().getSessionStore()
                        .showLoginDialog(LoginRequestBuilder.createWithLoginCallback(getEntry().getActivity2(), new LoginCallback2() {
                            @Override
                            public void onLoginSucceed() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13390, new Class[0], Void.TYPE).isSupported)
                                    return;
                                // onLoginSucceed runs on the anonymous LoginCallback2, so
                                // onLoginFinish resolves to this presenter's inherited method.
                                onLoginFinish();
                            }
                        }, getEntry().getPingbackPage()));
            else
                openCarryCouponPage();
        } else {
            openNativeDetail();
        }
    }

    private void openNativeDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13378, new Class[0], Void.TYPE).isSupported)
            return;
        // A null bundle means the native detail fragment gets no arguments from this presenter.
        switchFragment(PlatformNativeDetailFragment.class, null);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13379, new Class[0], Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;
        // While the direct-browser fragment is showing, the answer comes from its handleWebBack
        // instead of the base page logic.
        if (getFragment() instanceof PDDDirectBrowserFra) {
            return ((PDDDirectBrowserFra) getFragment()).handleWebBack();
        } else {
            return super.isLoadMoreEnabled();
        }
    }

    @Override
    public boolean isAppInstalled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13380, new Class[0], Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;
        // Checks installation against the application context, so the result does not depend on
        // the current activity being alive.
        return AppInstallUtils.isPddInstalled(CpApp.getAppContext());
    }

    @Override
    public void onPlatformSelected(int platformType, boolean shouldTrack, CouponDetail couponDetail) {
        // Robust passes arguments as objects, so the boolean travels as a Byte of 1 or 0 and is
        // declared as Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{platformType, new Byte((byte) (shouldTrack ? 1 : 0)), couponDetail}, this, changeQuickRedirect, false, 13381, new Class[]{Integer.TYPE, Boolean.TYPE, CouponDetail.class}, Void.TYPE).isSupported)
            return;
        openPddPage(platformType, shouldTrack, couponDetail);
    }

    @Override
    public CouponDetailTask createModel(ProductDetailParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 13382, new Class[]{ProductDetailParams.class}, CouponDetailTask.class);
        if (result.isSupported)
            return (CouponDetailTask) result.result;
        // The model returned for the PDD page is a PddCouponSimpleParams built from the page
        // params.
        return new PddCouponSimpleParams(params);
    }

    private void openPddPage(final int platformType, final boolean shouldTrack, final CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{new Integer(platformType), new Byte((byte) (shouldTrack ? 1 : 0)), couponDetail}, this, changeQuickRedirect, false, 13383, new Class[]{Integer.TYPE, Boolean.TYPE, CouponDetail.class}, Void.TYPE).isSupported)
            return;
        // With no loaded detail there is no coupon to buy, so selection does nothing and sends no
        // pingback.
        if (couponDetail == null) {
            return;
        }
        final Coupon coupon = couponDetail.getCoupon();
        // All three pingback values come from the same platformType, so the buy log and the later
        // tracking call agree on the platform.
        int jumpType = PingbackHelper.toBizType(platformType);
        String tabKey = PingbackHelper.getTabKey(platformType);
        int tabType = PingbackHelper.getTabType(platformType);
        // The customizer is empty, so the log info holds only what getLogInfo builds from the
        // coupon and jumpType.
        String logInfo = getEntry().getDetailParams().getLogInfo(coupon, jumpType, new CouponLogInfoCustomizer() {
            @Override
            public void customize(CouponLogInfo.Builder builder) {
                // no extra log fields
            }
        });
        // buyTask stays null when PDD is not installed, so the purchase then runs with no tip
        // dialog and no minimum duration.
        BuyTaskBuilder buyTask = null;
        if (AppInstallUtils.isPddInstalled(CpApp.getAppContext())) {
            // A tip dialog of kind 4 is attached only when canRebate(1, coupon) is true; otherwise
            // setDialog gets null.
            BuyTaskBuilder builder = new BuyTaskBuilder(getEntry().getActivity2())
                    .setDialog(canRebate(1, coupon) ? new TipDialogBuilder(getEntry().getActivity2(), 4) : null)
                    .setMinDuration(1200);
            buyTask = builder.build();
        }

        CouponBuyManager.getInstance().buy(getEntry().getActivity2(), coupon, logInfo, getEntry().getDetailParams().getChannelId(), buyTask, new EmptyTaskCallback() {
            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13392, new Class[]{Object.class}, Void.TYPE).isSupported)
                    return;
                // The buy callback delivers its result as Object; it is cast to PddTrack, so any
                // other result type would throw here.
                handleTrack((PddTrack) result);
            }

            public void handleTrack(PddTrack track) {
                if (PatchProxy.proxy(new Object[]{track}, this, changeQuickRedirect, false, 13391, new Class[]{PddTrack.class}, Void.TYPE).isSupported)
                    return;
                // The callback can arrive after the page has closed, so a missing or finishing
                // entry, or a null track, stops any navigation.
                if (getEntry() == null || getEntry().isFinishing() || track == null) {
                    return;
                }
                // The app scheme is tried first, and only when PDD is installed; autoBack is
                // false, so the detail page is not refreshed after the jump.
                if (AppInstallUtils.isPddInstalled(CpApp.getAppContext()) && !StringUtils.isEmpty(track.getTrackScheme())) {
                    openUrl(track.getTrackScheme(), false);
                } else if (!StringUtils.isEmpty(track.getTrackUrl())) {
                    // Otherwise the track URL opens in PDDBrowserActivity, which still gets the
                    // scheme and search params. When both the scheme and the URL are empty,
                    // nothing opens.
                    PDDBrowserActivity.launch(PDDBrowserActivity.LaunchBuilder.create(getEntry().getActivity2(), coupon, track.getTrackUrl(), getEntry().getDetailParams().getPlatformType(), getEntry().getPingbackPage()).setSchemaUrl(track.getTrackScheme()).setSearchParams(getEntry().getDetailParams().getSearchParams()));
                }
            }
        });
        // Tracking runs right after buy is called, without waiting for the callback. The search
        // params' extend map is copied before platform_type is added, so the shared params are not
        // changed.
        if (shouldTrack) {
            HashMap ext = new HashMap<>(getEntry().getDetailParams().getSearchParams().paramsToExtendMap());
            ext.put("platform_type", getEntry().getDetailParams().getPlatformType());
            PingbackHelper.trackCouponOperation(getEntry().getPingbackPage(), couponDetail, tabKey, tabType, ext);
        }
    }

    private void openCarryCouponPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13385, new Class[0], Void.TYPE).isSupported)
            return;
        // The carried coupon must be non-null here, because its getLocalModelPos is read while
        // building the log info.
        Coupon coupon = getEntry().getDetailParams().getCarryCoupon();
        SearchParams searchParams = getEntry().getDetailParams().getSearchParams();
        PingbackPage pingbackPage = getEntry().getPingbackPage();
        String logInfo = LogInfoUtil.buildCouponLogInfo(coupon, -1, searchParams, 0, coupon.getLocalModelPos(), pingbackPage)
                .setPlatformType(getEntry().getDetailParams().getPlatformType())
                .build()
                .toJsonString();

        // This path passes no buy task, so no dialog or minimum duration applies. The channel
        // comes from the pingback page, not from the detail params.
        CouponBuyManager.getInstance().buy(getEntry().getActivity2(), coupon, logInfo, pingbackPage.getChannel(), null, new EmptyTaskCallback() {
            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13394, new Class[]{Object.class}, Void.TYPE).isSupported)
                    return;
                handleTrack((PddTrack) result);
            }

            public void handleTrack(PddTrack track) {
                if (PatchProxy.proxy(new Object[]{track}, this, changeQuickRedirect, false, 13393, new Class[]{PddTrack.class}, Void.TYPE).isSupported)
                    return;
                if (getEntry().isFinishing()) {
                    return;
                }
                // When PDD is installed the scheme opens with autoBack true, so the page refreshes
                // after the jump; with no scheme, the URL falls back to the in-page browser
                // fragment.
                if (AppInstallUtils.isPddInstalled(CpApp.getAppContext())) {
                    if (!StringUtils.isEmpty(track.getTrackScheme())) {
                        openUrl(track.getTrackScheme(), true);
                    } else if (!StringUtils.isEmpty(track.getTrackUrl())) {
                        openDirectBrowser(track.getTrackUrl(), track.getTrackScheme());
                    }
                } else {
                    // When PDD is missing, the URL is shown in the browser fragment, and status 3
                    // is reported whether or not a URL was present.
                    if (!StringUtils.isEmpty(track.getTrackUrl())) {
                        openDirectBrowser(track.getTrackUrl(), track.getTrackScheme());
                    }
                    reportGotoPdd(3);
                }
            }
        });
    }

    private void openDirectBrowser(String url, String schemaUrl) {
        if (PatchProxy.proxy(new Object[]{url, schemaUrl}, this, changeQuickRedirect, false, 13386, new Class[]{String.class, String.class}, Void.TYPE).isSupported)
            return;
        // The keys params, page, coupon, url and schemaUrl carry these values to
        // PDDDirectBrowserFra through the fragment arguments.
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", getEntry().getDetailParams().getSearchParams());
        bundle.putSerializable("page", getEntry().getPingbackPage());
        bundle.putSerializable("coupon", getEntry().getDetailParams().getCarryCoupon());
        bundle.putString("url", url);
        bundle.putString("schemaUrl", schemaUrl);
        switchFragment(PDDDirectBrowserFra.class, bundle);
    }

    @Override
    public void openUrl(String url, boolean autoBack) {
        if (PatchProxy.proxy(new Object[]{url, new Byte((byte) (autoBack ? 1 : 0))}, this, changeQuickRedirect, false, 13387, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        // An empty URL is ignored silently, and no status is reported for it.
        if (!StringUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK makes the target app start in its own task rather than on top of this
                // page.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getEntry().startActivity(intent);
                // Status 1 is sent only after startActivity returns without throwing, for example
                // when some app resolved the URI.
                reportGotoPdd(1);
                if (autoBack) {
                    // A refresh happens only on a successful launch with autoBack, as the
                    // carried-coupon path requests.
                    getEntry().refreshPage();
                }
            } catch (Exception e) {
                // Any exception, such as no activity handling the URI, is swallowed and reported
                // as status 2.
                reportGotoPdd(2);
            }
        }
    }

    @Override
    public void reportGotoPdd(int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 13388, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Each goto_pdd_page monitor event carries the status under type: 1 after a launch, 2
        // after a failure, and 3 from the carried-coupon path when PDD is not installed.
        StatBuilder.monitor().eventName("goto_pdd_page").putExtend("type", status).send();
    }

    @Override
    public boolean isHeaderFixed() {
        return true;
    }

    @Override
    public boolean isBottomBarShown() {
        return true;
    }

}
