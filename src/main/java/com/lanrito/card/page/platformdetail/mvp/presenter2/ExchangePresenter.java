/*
 * Runs the detail page for exchanging a coupon. When a platform is picked, it makes sure the user
 * is signed in and asks for confirmation in a two-button dialog. It then hands the coupon to
 * CouponBuyTracker and acts on the tracking result: it shows a toast, opens a link, routes to the
 * coupon, or offers a second dialog. Control runs onPlatformSelected, then convertCoupon,
 * showAlertDialog, onConfirmClick and getConvertCallback().onConvert, and the TrackCallback can
 * lead back into showAlertDialog. Both dialogs share the one AlertDialog2 held in convertDialog,
 * and the ConvertCallback is built lazily. Most methods first ask PatchProxy whether the call is
 * supported and, if so, skip their own body.
 */
package com.lanrito.card.page.platformdetail.mvp.presenter2;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.bu.buy.CouponRouter;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.bu.trade.TradeLauncher;
import com.lanrito.card.bu.trade.TradeParamsBuilder;
import com.lanrito.card.bu.trade.TradeTarget;
import com.lanrito.card.dialog.AlertDialog2;
import com.lanrito.card.dialog.TipDialogBuilder;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.platformdetail.model.coupon.CouponDetailInfoAltTask;
import com.lanrito.card.page.platformdetail.model.coupon.CouponDetailTask;
import com.lanrito.card.page.platformdetail.model.local.ProductPlatform;
import com.lanrito.card.page.platformdetail.mvp.entry.PlatformDetailView;
import com.lanrito.card.page.platformdetail.mvp.local.DetailView;
import com.lanrito.card.page.platformdetail.mvp.presenter.BasePlatformPresenter;
import com.lanrito.card.page.platformdetail.mvp.presenter.DetailStrategyFactory;
import com.lanrito.card.page.platformdetail.pingback.PingbackHelper;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.detail2.CouponFooterBase;
import com.lanrito.card.page.product.detail2.CouponDetailFooter;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.TrackResult;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.coupon.CouponBuyTracker;
import com.lanrito.card.refactor.callback.ResultCallback;
import com.lanrito.card.refactor.callback.TrackCallback;
import com.lanrito.card.refactor.track.TrackParams;
import com.lanrito.card.toast.PlainToast;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Specialises BasePlatformPresenter for ProductPlatform.NJB_EXCHANGE; the overrides at the end fix
 * how the base presenter shows the list and title bar.
 */
public class ExchangePresenter extends BasePlatformPresenter {
    /**
     * Read by every PatchProxy.proxy call in this class; the anonymous and inner classes declare
     * their own field of the same name for their calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int firstLimit = 10;
    private final int secondLimit = 20;
    /**
     * The single dialog shared by the confirmation prompt and the continue-buy prompt; while it is
     * showing, showAlertDialog ignores new requests.
     */
    private AlertDialog2 convertDialog;
    /**
     * Created on first use by getConvertCallback and reused afterwards.
     */
    private ConvertCallback convertCallback;

    public ExchangePresenter(PlatformDetailView viewEntry) {
        super(viewEntry);
    }

    @Override
    public void onCouponDetailLoaded(FetchTask fetchTask, CouponDetail couponDetail) {
        // Each proxied method passes its own numeric id and its arguments with matching Class
        // types; when the proxy reports support, the body is skipped. Here the body only defers to
        // the base presenter.
        if (PatchProxy.proxy(new Object[]{fetchTask, couponDetail}, this, changeQuickRedirect, false, 13351, new Class[]{FetchTask.class, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCouponDetailLoaded(fetchTask, couponDetail);
    }

    @Override
    public PingbackPage appendPingback(PingbackPage pingbackPage) {
        // For methods with a return value, the proxy's result object is cast to the declared type
        // and returned in place of the normal result.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pingbackPage}, this, changeQuickRedirect, false, 13352, new Class[]{PingbackPage.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }
        // The page is reset to the type key derived from the platform id.
        return PingbackPageUtil.resetFromPage(pingbackPage, DetailStrategyFactory.getTypeKey(getPlatformId3()));
    }

    @Override
    public ProductPlatform getPlatform() {
        // Fixed constant, whatever the presenter's state.
        return ProductPlatform.NJB_EXCHANGE;
    }

    @Override
    public void onPlatformSelected(int platformType, boolean isCreate, CouponDetail couponDetail) {
        // Primitive arguments are boxed to fit the Object array, with the boolean sent as a Byte
        // of 1 or 0. The method also stops when the detail or its CouponInfo is null, because the
        // activity type is read from the CouponInfo below.
        if (PatchProxy.proxy(new Object[]{new Integer(platformType), new Byte(isCreate ? (byte) 1 : (byte) 0), couponDetail}, this, changeQuickRedirect, false, 13353, new Class[]{Integer.TYPE, Boolean.TYPE, CouponDetail.class}, Void.TYPE).isSupported || couponDetail == null || couponDetail.getCouponInfo() == null) {
            return;
        }
        Coupon coupon = couponDetail.getCoupon();
        // Nothing is shown for a missing coupon or for an activity that is gone or finishing.
        if (coupon == null || activity == null || activity.isFinishing()) {
            return;
        }
        // Fills pingbackPage from the entry only the first time it is still null.
        if (pingbackPage == null) {
            pingbackPage = getEntry().getPingbackPage();
        }
        // These values are final so the anonymous login callback can capture them and pass the
        // same values to convertCoupon later.
        final int bizType = PingbackHelper.toBizType(platformType);
        final int tabType = PingbackHelper.getTabType(platformType);
        // The returned tab key is not stored.
        PingbackHelper.getTabKey(platformType);
        final int activityType = couponDetail.getCouponInfo().getActivityType();
        // A signed-in user goes straight to the confirmation; otherwise the login dialog is shown
        // and the conversion waits for onLoginSucceed.
        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            convertCoupon(coupon, bizType, tabType, activityType);
        } else {
            // Only a successful login continues to convertCoupon; no other login outcome is
            // handled here.
            AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(activity, new LoginCallback2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoginSucceed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13371, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    convertCoupon(coupon, bizType, tabType, activityType);
                }
            }, getEntry().getPingbackPage()));
        }
        // The buy-click stat is sent whenever isCreate is true, straight after the confirmation or
        // login dialog is requested, so it does not wait for login or confirmation.
        if (isCreate) {
            buildBuyClickStat(platformType).send();
        }
    }

    @Override
    public void onBindHeader(View emptyView, RecyclerView recyclerView,
                             View headerContainer, View footerContainer) {
        if (PatchProxy.proxy(new Object[]{emptyView, recyclerView, headerContainer, footerContainer}, this, changeQuickRedirect, false, 13354, new Class[]{View.class, RecyclerView.class, View.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindHeader(emptyView, recyclerView, headerContainer, footerContainer);
    }

    @Override
    public void onBindItem(View emptyView, RecyclerView recyclerView,
                           View headerContainer, View footerContainer,
                           DetailView headerView, List<Object> items,
                           CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{emptyView, recyclerView, headerContainer, footerContainer, headerView, items, couponDetail}, this, changeQuickRedirect, false, 13355, new Class[]{View.class, RecyclerView.class, View.class, View.class, DetailView.class, List.class, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindItem(emptyView, recyclerView, headerContainer, footerContainer, headerView, items, couponDetail);
    }

    @Override
    public CouponDetailTask createModel(ProductDetailParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 13356, new Class[]{ProductDetailParams.class}, CouponDetailTask.class);
        if (result.isSupported) {
            return (CouponDetailTask) result.result;
        }
        // The model task receives the activity type, the platform id and the resolved platform id
        // of this presenter.
        return new CouponDetailInfoAltTask(params, getActivityType3(), getPlatformId3(), resolvePlatformId());
    }

    @Override
    public CouponFooterBase createProductHelper() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13357, new Class[0], CouponFooterBase.class);
        if (result.isSupported) {
            return (CouponFooterBase) result.result;
        }
        // Supplies the footer used below the coupon detail list.
        return new CouponDetailFooter(activity);
    }

    @Override
    public boolean canRebate(int bizType, Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(bizType), coupon}, this, changeQuickRedirect, false, 13358, new Class[]{Integer.TYPE, Coupon.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // For example, bizType 0 returns false without checking installation, while bizType 1
        // returns whatever isAppInstalled() reports.
        return bizType >= 1 && isAppInstalled();
    }

    /**
     * Can be reached from the login callback, so login and the entry's finishing state are checked
     * again before the dialog is shown.
     */
    private void convertCoupon(Coupon coupon, int bizType, int tabType, int activityType) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(bizType), new Integer(tabType), new Integer(activityType)}, this, changeQuickRedirect, false, 13359, new Class[]{Coupon.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || coupon == null) {
            return;
        }
        if (AccountManager.getInstance().getSessionStore().isLoggedIn() && !getEntry().isFinishing()) {
            // The left button cancels and the right button confirms. needStat is true, so showing
            // this prompt sends an alert_view event. If the user is not signed in, or the entry is
            // finishing, the activity is closed instead.
            showAlertDialog("兑换后南极币无法退还", "考虑一下", "确认兑换", value -> onConfirmClick(bizType, value), this::onCancelClick, null, true);
        } else {
            getEntry().getActivity2().finish();
        }
    }

    /**
     * Called through the io.reactivex Function that the right button applies. bizType is captured
     * from convertCoupon, and isSystemPermissionAllowed is always passed as true. The click is
     * tracked as type 1 after onConvert returns.
     */
    private Object onConfirmClick(int bizType, Object value) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(bizType), value}, this, changeQuickRedirect, false, 13368, new Class[]{Integer.TYPE, Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        ConvertCallback convertCallback = getConvertCallback();
        if (convertCallback != null) {
            convertCallback.onConvert(bizType, true, ensureCouponDetail());
        } else {
            getEntry().getActivity2().finish();
        }
        trackAlertClick(1);
        return value;
    }

    /**
     * The left-button action only records the click as type 2; the value passed in is returned
     * unchanged.
     */
    private Object onCancelClick(Object value) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13367, new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        trackAlertClick(2);
        return value;
    }

    /**
     * Sends an alert_click event with the current activity type; type is 1 for confirm and 2 for
     * cancel.
     */
    private void trackAlertClick(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 13360, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.click()
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert"))
                .eventName("alert_click")
                .putExtend("activity_type", getActivityType3())
                .putExtend("type", type)
                .send();
    }

    /**
     * The callbacks are applied with the argument true, and their return values are ignored.
     * dismissCallback may be null, and needStat controls whether an alert_view event is sent.
     */
    private void showAlertDialog(
            String dialogText,
            String leftText,
            String rightText,
            Function primaryCallback,
            Function secondaryCallback,
            Function dismissCallback,
            boolean needStat
    ) {
        if (PatchProxy.proxy(new Object[]{dialogText, leftText, rightText, primaryCallback, secondaryCallback, dismissCallback, new Byte(needStat ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13361, new Class[]{String.class, String.class, String.class, Function.class, Function.class, Function.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps only one dialog on screen; a second call while convertDialog is showing does
        // nothing and sends no stat.
        if (convertDialog != null && convertDialog.isShowing()) {
            return;
        }
        // The left button runs the secondary callback, the right button the primary one
        convertDialog = new AlertDialog2(
                getEntry().getActivity2(),
                R.style.ex_theme_dialog,
                dialogText,
                leftText,
                rightText,
                (view) -> onLeftButtonClick(secondaryCallback, view),
                (view) -> onRightButtonClick(primaryCallback, view),
                true
        );
        // Runs on every dismissal, including the one that each button handler triggers. An
        // exception from the callback is swallowed, and its stack trace is printed only when Log2
        // is enabled.
        convertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 13372, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (dismissCallback != null) {
                    try {
                        dismissCallback.apply(true);
                    } catch (Exception e) {
                        if (Log2.isEnabled()) e.printStackTrace();
                    }
                }
            }
        });
        // Taps outside the dialog do not close it.
        convertDialog.setCanceledOnTouchOutside(false);
        convertDialog.show();
        // The view stat is sent only after show(), and only for callers that pass needStat as
        // true.
        if (needStat) {
            StatBuilder.view()
                    .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert"))
                    .eventName("alert_view")
                    .putExtend("activity_type", getActivityType3())
                    .send();
        }
    }

    /**
     * The callback runs before dismiss, so the dialog closes even when the callback throws,
     * because the exception is caught first.
     */
    private void onLeftButtonClick(Function callback, View view) {
        if (PatchProxy.proxy(new Object[]{callback, view}, this, changeQuickRedirect, false, 13366, new Class[]{Function.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            try {
                callback.apply(true);
            } catch (Exception e) {
                if (Log2.isEnabled()) e.printStackTrace();
            }
        }
        if (convertDialog != null) {
            convertDialog.dismiss();
        }
    }

    /**
     * The callback runs while the dialog is still showing. A showAlertDialog call made
     * synchronously from inside the callback would therefore be ignored by the isShowing guard.
     */
    private void onRightButtonClick(Function callback, View view) {
        if (PatchProxy.proxy(new Object[]{callback, view}, this, changeQuickRedirect, false, 13365, new Class[]{Function.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            try {
                callback.apply(true);
            } catch (Exception e) {
                if (Log2.isEnabled()) e.printStackTrace();
            }
        }

        if (convertDialog != null) {
            convertDialog.dismiss();
        }
    }

    /**
     * Builds a DefaultConvertCallback the first time and returns the cached one afterwards, unless
     * the proxy supplies the result.
     */
    private ConvertCallback getConvertCallback() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13362, new Class[0], ConvertCallback.class);
        if (result.isSupported) {
            return (ConvertCallback) result.result;
        }
        if (convertCallback != null) {
            return convertCallback;
        }
        convertCallback = new DefaultConvertCallback();
        return convertCallback;
    }

    /**
     * Receives the confirmed conversion with the business type, a permission flag and the coupon
     * detail.
     */
    interface ConvertCallback {
        void onConvert(
                int bizType,
                boolean isSystemPermissionAllowed,
                CouponDetail couponDetail
        );
    }

    /**
     * A non-static inner class, so it reads the presenter's activity, couponDetail and entry
     * directly.
     */
    class DefaultConvertCallback implements ConvertCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onConvert(int bizType, boolean isSystemPermissionAllowed, CouponDetail data) {
            if (PatchProxy.proxy(new Object[]{new Integer(bizType), new Byte(isSystemPermissionAllowed ? (byte) 1 : (byte) 0), data}, this, changeQuickRedirect, false, 13373, new Class[]{Integer.TYPE, Boolean.TYPE, CouponDetail.class}, Void.TYPE).isSupported) {
                return;
            }
            // These checks use the presenter's couponDetail field, while the deducted amount shown
            // in the tip is read from the data parameter.
            if (couponDetail == null) {
                return;
            }
            if (couponDetail.getCouponInfo() == null) {
                return;
            }
            CouponInfo cpn = couponDetail.getCouponInfo();
            if (cpn == null) {
                return;
            }
            final int type = bizType;
            PingbackPage page = getEntry().getPingbackPage();
            // logInfo is built once and passed both into the track request and into TrackParams.
            // It combines the coupon, the business type, the entry's search params, the coupon's
            // local model position and the page.
            String logInfo = LogInfoUtil.buildCouponLogInfo(cpn, type, getEntry().getDetailParams().getSearchParams(), 0, cpn.getLocalModelPos(), page).setPlatformType(getEntry().getDetailParams().getPlatformType()).build().toJsonString();
            // Starts the purchase tracking request on the growth/balanceOffset/getTlj path. The
            // tip dialog, which shows the offset amount, is attached only when canRebate(1, cpn)
            // is true; with bizType 1 that depends only on isAppInstalled(), and otherwise no
            // dialog is passed.
            CouponBuyTracker.getInstance().startBuy(
                    new TrackParams().setPage(page).setTrackTaskParams(
                            CouponRequest.buildTrackUrlRequest("growth/balanceOffset/getTlj", getCouponIdOf(cpn), getItemIdOf(cpn), getChannelId2(),
                                    logInfo, cpn.getProductType(),
                                    cpn.getMid(), getFidOf(cpn), cpn.getTrackUrl(), cpn.getTicket_url(), cpn.getConvertType(),
                                    cpn.is_from_tb(), cpn.getActivityType(), 0, false)
                    ).setDialog(
                            canRebate(1, cpn) ? new TipDialogBuilder(
                                    getEntry().getActivity2(),
                                    String.format("已抵扣%s元", data.getCouponInfo().getOffsetAmount()))
                                    .setDisplayType(getDisplayType())
                                    .setTip("提示：南极币一旦扣除将无法退回") : null
                    ).setActivity(activity).setAutoDialogDismiss(true).setCoupon(cpn).setLogInfo(logInfo)
                            .setDialogShowLessTime(1200L)
                            .setSqkbTrackFinishCallback(new TrackCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onTrack(TrackResult trackResult) {
                                    if (PatchProxy.proxy(new Object[]{trackResult}, this, changeQuickRedirect, false, 13375, new Class[]{TrackResult.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // A null result is ignored, and so is any status other than 0
                                    // to 3.
                                    if (trackResult == null) {
                                        return;
                                    }
                                    // Status 0 only shows the returned message, and only while the
                                    // entry is not finishing.
                                    if (trackResult.getStatus() == 0) {
                                        if (!getEntry().isFinishing()) {
                                            PlainToast.makeText(trackResult.getMsg()).show();
                                        }
                                    } else if (trackResult.getStatus() == 1) {
                                        // Status 1 with no track URL opens the tlj URL: through
                                        // TradeLauncher.openUrl when
                                        // AppInstallUtils.isBlankAppInstalled reports true, and
                                        // otherwise as a TradeTarget tied to the page. A non-empty
                                        // track URL goes to CouponRouter instead.
                                        if (StringUtils.isEmpty((CharSequence) trackResult.getTrack_url())) {
                                            if (AppInstallUtils.isBlankAppInstalled(activity)) {
                                                TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(activity, trackResult.getTlj_url()));
                                            } else {
                                                TradeLauncher.getInstance().openTarget(TradeTarget.create(activity, trackResult.getTlj_url(), page));
                                            }
                                        } else {
                                            CouponRouter.openCouponFrom(
                                                    activity, cpn, trackResult, null, page
                                            );
                                        }
                                    } else if ((trackResult.getStatus() == 2 || trackResult.getStatus() == 3) && !StringUtils.isEmpty((CharSequence) trackResult.getMsg())) {
                                        // Statuses 2 and 3 offer a second prompt only when a
                                        // message is present. It has no cancel or dismiss callback
                                        // and sends no view stat, and it is skipped if
                                        // convertDialog is still showing.
                                        showAlertDialog(trackResult.getMsg(), "考虑一下", "继续购买", value -> onContinueBuy(cpn, page, value), null, null, false);
                                    }
                                }

                                // Resets the coupon's activity type to 0 before opening its detail
                                // page, so the reopened page sees the changed CouponInfo; the
                                // current activity is then closed.
                                private Object onContinueBuy(CouponInfo info, PingbackPage pingback, Object value) throws Exception {
                                    PatchProxyResult result = PatchProxy.proxy(new Object[]{info, pingback, value}, this, changeQuickRedirect, false, 13376, new Class[]{CouponInfo.class, PingbackPage.class, Object.class}, Object.class);
                                    if (result.isSupported) {
                                        return result.result;
                                    }
                                    info.setActivityType(0);
                                    CouponNavigator.openCouponDetail(activity, info, pingback);
                                    getEntry().getActivity2().finish();
                                    return value;
                                }
                            })
                            .setSqkbTrackErrorCallback(new ResultCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onResult(int code, String message) {
                                    // The code and message are ignored, and the same fixed busy
                                    // text is shown unless the entry is finishing.
                                    if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 13374, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if (!getEntry().isFinishing()) {
                                        PlainToast.makeText("系统繁忙，请稍后重试~").show();
                                    }
                                }
                            })
            );
        }
    }

    @Override
    public int getDisplayType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13363, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Platform ids 3 and 4 map to the same display type; every other id, including 1 and 2,
        // yields 1. For example, id 2 returns 1.
        if (resolvePlatformId() == 3) return 3;
        if (resolvePlatformId() == 4) return 4;
        return resolvePlatformId() == 1 ? 1 : (resolvePlatformId() == 2 ? 1 : 1);
    }

    @Override
    public boolean isRefreshEnabled() {
        // This page does not allow refreshing, allows paging, shows the empty view and the footer,
        // and hides the title bar.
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
    public boolean isFooterShown() {
        return true;
    }

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }
}
