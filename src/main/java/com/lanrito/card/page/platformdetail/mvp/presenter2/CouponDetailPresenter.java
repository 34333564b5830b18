/*
 * Drives the multi-activity coupon detail page: it picks per-platform module keys at construction,
 * then chooses a cached buy strategy from resolvePlatformId() and uses it both to build the detail
 * model and to run the purchase. A buy starts in onPlatformSelected and goes through login, with a
 * login dialog when signed out. It then runs a server permission check keyed by the activity type.
 * A result of 1 hands off to the strategy's onBuy; a result of 0 shows a confirm dialog whose
 * confirm button reopens a copy of the coupon with activity type 0. Dialogs, tracking events and
 * the guide popup all read the shared couponDetail and pingbackPage fields from the base
 * presenter.
 */
package com.lanrito.card.page.platformdetail.mvp.presenter2;

import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.buy.BuyTaskBuilder;
import com.lanrito.card.bu.buy.CouponBuyManager;
import com.lanrito.card.bu.buy.CouponRouter;
import com.lanrito.card.bu.buy.JdBuyTrackManager;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.dialog.AlertDialog2;
import com.lanrito.card.dialog.FreeGuideDialog;
import com.lanrito.card.dialog.RichTextDialog;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.detail.bean.UserPermission;
import com.lanrito.card.page.platformdetail.model.coupon.CouponDetailInfoTask;
import com.lanrito.card.page.platformdetail.model.coupon.CouponDetailTask;
import com.lanrito.card.page.platformdetail.model.coupon.JdCouponDetailParams;
import com.lanrito.card.page.platformdetail.model.coupon.PddCouponDetailParams;
import com.lanrito.card.page.platformdetail.model.local.ProductPlatform;
import com.lanrito.card.page.platformdetail.mvp.entry.PlatformDetailView;
import com.lanrito.card.page.platformdetail.mvp.local.DetailView;
import com.lanrito.card.page.platformdetail.mvp.presenter.BasePlatformPresenter;
import com.lanrito.card.page.platformdetail.mvp.presenter.DetailStrategyFactory;
import com.lanrito.card.page.platformdetail.pingback.PingbackHelper;
import com.lanrito.card.page.product.common.CouponLogInfoCustomizer;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.detail2.CouponDetailFooter;
import com.lanrito.card.page.product.detail2.CouponFooterBase;
import com.lanrito.card.page.search.main.pdd.bean.PddTrack;
import com.lanrito.card.page.search.main.pdd.page.PDDBrowserActivity;
import com.lanrito.card.page.search.main.pdd.track.PddTrackUrlBuilder;
import com.lanrito.card.page.shop.api.ShopCouponApi;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponLogInfo;
import com.lanrito.card.refactor.coupon.CouponBuyTracker;
import com.lanrito.card.refactor.callback.ResultCallback;
import com.lanrito.card.refactor.callback.TrackCallback;
import com.lanrito.card.refactor.track.TrackParams;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.toast.PlainToast;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 多活动详情页
 */
public class CouponDetailPresenter extends BasePlatformPresenter {
    //权限功能
    private final int permissionTaskCode = 10;
    private final int fallbackTaskCode = 20;
    /**
     * Holds the most recent buy confirm dialog so the cancel and confirm handlers can dismiss it;
     * each showBuyDialog call replaces it.
     */
    private AlertDialog2 dialog;
    /**
     * Created lazily by getStrategy and then reused, so the platform id seen on the first call
     * decides the strategy for this presenter's lifetime.
     */
    private BuyStrategy strategy;

    public CouponDetailPresenter(PlatformDetailView entry) {
        super(entry);
        // The middle module key is set whenever productParams exists. The module key follows the
        // first matching platform flag in the order checked below; a null carried coupon, or one
        // matching no flag, keeps whatever module key the params already had.
        if (productParams != null) {
            Coupon coupon = productParams.getCarryCoupon();
            productParams.setMiddleModuleOperKey("nj_newcus_detail_middle");
            if (coupon != null) {
                if (coupon.isTaoBao()) {
                    productParams.setModuleKey("nj_newcus_detail_guarantee_tb");
                } else if (coupon.isTianMao()) {
                    productParams.setModuleKey("nj_newcus_detail_guarantee_tmall");
                } else if (coupon.isPDD()) {
                    productParams.setModuleKey("nj_newcus_detail_guarantee_pdd");
                } else if (coupon.isJD()) {
                    productParams.setModuleKey("nj_newcus_detail_guarantee_jd");
                }
            }
        }
    }

    @Override
    public void onCouponDetailLoaded(FetchTask task, CouponDetail detail) {
        super.onCouponDetailLoaded(task, detail);
    }

    @Override
    public PingbackPage appendPingback(PingbackPage pingbackPage) {
        // Resets the from-page to the type key that DetailStrategyFactory maps from
        // getPlatformId3(), so events from this page are attributed by platform.
        return PingbackPageUtil.resetFromPage(pingbackPage, DetailStrategyFactory.getTypeKey(getPlatformId3()));
    }

    @Override
    public int getActivityType3() {
        // Falls back to 0 only when productParams is null; otherwise the carried coupon's activity
        // type feeds createModel and the default strategy's log info.
        return productParams != null ? productParams.getCarryCoupon().getActivityType() : 0;
    }

    @Override
    public ProductPlatform getPlatform() {
        // Fixed for this presenter regardless of what resolvePlatformId() returns.
        return ProductPlatform.MULTIACTIVITY_45;
    }

    @Override
    public void onPlatformSelected(int position, boolean isTabClick, CouponDetail couponDetail) {
        // Missing coupon info or coupon, or a missing or finishing activity, aborts before any
        // login prompt or tracking.
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            return;
        }
        final Coupon coupon = couponDetail.getCoupon();
        if (coupon == null || activity == null || activity.isFinishing()) {
            return;
        }
        // pingbackPage is filled from the entry on the first selection, so later dialog tracking
        // and the confirm handler have a page to copy.
        if (pingbackPage == null) {
            pingbackPage = getEntry().getPingbackPage();
        }
        // Position is translated once here, and bizType is what travels on to buyCoupon and the
        // permission request as their position argument.
        final int bizType = PingbackHelper.toBizType(position);
        final int tabType = PingbackHelper.getTabType(position);
        final int activityType = couponDetail.getCouponInfo().getActivityType();
        // When signed out, the same buyCoupon call is deferred to the login success callback; the
        // values are final so the anonymous callback can capture them.
        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            buyCoupon(coupon, bizType, tabType, activityType);
        } else {
            AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(activity, new LoginCallback2() {
                @Override
                public void onLoginSucceed() {
                    buyCoupon(coupon, bizType, tabType, activityType);
                }
            }, getEntry().getPingbackPage()));
        }
        // The tab-click event is sent at once, whether the buy proceeds now, waits for login or
        // never happens. It copies the search params' extend map and adds activity_type and
        // position, the latter being bizType.
        if (isTabClick) {
            HashMap sensorParam = new HashMap(getEntry().getDetailParams().getSearchParams().paramsToExtendMap());
            sensorParam.put("activity_type", coupon.getActivityType());
            sensorParam.put("position", bizType);
            CouponPingback.buildCouponEvent("buy_detail", getEntry().getPingbackPage(),
                    coupon, "coupon_base_info")
                    .extend(sensorParam)
                    .putExtend("pos", bizType)
                    .desc("商品详情页点击购买")
                    .send();
        }
    }

    @Override
    public void onBindHeader(View holderView, RecyclerView recyclerView, View header, View footer) {
        super.onBindHeader(holderView, recyclerView, header, footer);
        // After the base binding, the new-user tips view inside the header is made visible.
        if (header != null) {
            ViewUtils.setVisible(header.findViewById(R.id.coupon_detail_new_user_tips));
        }
    }

    @Override
    public void onBindItem(View holderView, RecyclerView recyclerView, View header, View footer, DetailView entry, List<Object> payloads, CouponDetail data) {
        super.onBindItem(holderView, recyclerView, header, footer, entry, payloads, data);
        // The free-guide popup is only considered for platform ids 1 and 2; showPermissionDialog
        // then decides whether it was already shown.
        if (resolvePlatformId() == 1 || resolvePlatformId() == 2) {
            showPermissionDialog(entry, data);
        }
    }

    @Override
    public CouponDetailTask createModel(ProductDetailParams productParams) {
        // Uses the same cached strategy as the buy flow, so the model type and the purchase path
        // follow one platform id choice.
        BuyStrategy strategy = getStrategy();
        if (strategy != null) {
            return strategy.createModel(productParams, getActivityType3(), getPlatformId3(), resolvePlatformId());
        }
        return new CouponDetailInfoTask(productParams, getActivityType3(), getPlatformId3(), resolvePlatformId());
    }

    @Override
    public CouponFooterBase createProductHelper() {
        return new CouponDetailFooter(activity);
    }

    @Override
    public boolean canRebate(int flowType, Coupon coupon) {
        // Requires a positive flow type and an installed app. Every strategy here passes 1, so in
        // practice the result equals isAppInstalled().
        return (flowType >= 1 && isAppInstalled());
    }

    private void buyCoupon(Coupon coupon, int position, int tabType, int activityType) {
        if (coupon == null) {
            return;
        }
        // Login is checked again because this method is also reached from the login callback. When
        // not logged in, or when the entry is finishing, the page is refreshed instead of buying.
        if (AccountManager.getInstance().getSessionStore().isLoggedIn() && !getEntry().isFinishing()) {
            requestPermission(String.valueOf(activityType), position);
        } else {
            getEntry().refreshPage();
        }
    }

    private void requestPermission(String activityType, final int position) {
        // With no network, or a missing or finishing activity, no request is sent; a no-network
        // toast appears when an activity exists.
        if (activity == null || activity.isFinishing() || NetworkUtils.isNetworkUnavailable(activity)) {
            if (activity != null) {
                ToastUtils.showToast(activity, R.string.page_tip_network_none);
            }
            return;
        }
        // If the data store already holds an entry under permissionTaskCode, nothing new is
        // requested, so repeated taps do not stack permission checks.
        if (getDataStore().hasCache(permissionTaskCode)) {
            return;
        }
        // The activity type goes out as a string, and the callback parses the response into
        // UserPermission.
        getDataStore().request(permissionTaskCode, ShopCouponApi.checkActivity(activityType), new TaskCallback(UserPermission.class) {
            @Override
            public void onTaskResult(final Object data) {
                handlePermissionResult((UserPermission) data);
            }

            public void handlePermissionResult(final UserPermission data) {
                // The result is dropped once the activity is gone, so no dialog or buy starts on a
                // dead screen.
                if (data != null && activity != null && !activity.isFinishing()) {
                    handlePermission(data, position);
                }
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                if (activity != null) {
                    ToastUtils.showToast(activity, "系统繁忙，请您稍后重试");
                }
            }
        });
    }

    private void handlePermission(UserPermission data, int position) {
        if (data == null) {
            return;
        }
        // A value of 0 asks the user to confirm through a dialog carrying the server message. A
        // value of 1 buys at once through the strategy with tabClick true. Any other value does
        // nothing.
        if (0 == data.getIs_buy_ok()) {
            showBuyDialog(data.getMsg(), "取消", "继续购买");
        } else if (1 == data.getIs_buy_ok()) {
            BuyStrategy strategy = getStrategy();
            if (strategy != null) {
                // ensureCouponDetail() supplies the detail the strategy buys; position is the
                // bizType passed down from onPlatformSelected.
                strategy.onBuy(position, true, ensureCouponDetail());
            } else {
                getEntry().refreshPage();
            }
        }
    }

    private void showBuyDialog(String msg, String cancel, String confirm) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new AlertDialog2(getEntry().getActivity2(), R.style.ex_theme_dialog, msg, cancel, confirm,
                view -> onCancelClick(view), view -> onConfirmClick(view), false);
        // Touching outside does not close the dialog, so the user must pick cancel or continue,
        // and each choice is tracked.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Styling is applied after show(), and it is skipped when the dialog exposes no confirm
        // text view.
        if (dialog.getConfirmTextView() != null) {
            dialog.getConfirmTextView().setTypeface(Typeface.DEFAULT_BOLD);
            dialog.getConfirmTextView().setTextColor(0xFFFF2220);
        }
        // Every appearance of the dialog sends an alert_view exposure.
        trackAlertView();
    }

    private void onCancelClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Reports the cancel choice as operation 2 after dismissing.
        getPackageName(2);
    }

    private void onConfirmClick(View view) {
        if (couponDetail == null || couponDetail.getCoupon() == null) {
            return;
        }
        // The coupon is cloned so that setting activity type 0 on the copy leaves the coupon held
        // by couponDetail unchanged.
        Coupon dupCoupon = couponDetail.getCoupon().clone();
        if (dupCoupon != null) {
            // The pingback page is copied with the position from getPingbackPosition, then its
            // channel is overwritten with getChannelId2().
            PingbackPage page = PingbackPageUtil.copyPageWithChannel(pingbackPage, getPingbackPosition());
            page.setChannel(getChannelId2());
            dupCoupon.setActivityType(0);
            if (activity != null && !activity.isFinishing()) {
                CouponNavigator.openCouponDetail(activity, dupCoupon, page);
            }
            // Confirm is tracked as operation 1 whenever the clone exists, even when the activity
            // is finishing and nothing opens.
            getPackageName(1);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void trackAlertView() {
        // Sends the exposure for the buy dialog, with the coupon as object info and the "alert"
        // module base info; a null couponDetail suppresses it.
        if (couponDetail == null) {
            return;
        }
        StatBuilder.view("alert_view")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                .objectInfo(CouponPingback.couponToMap(couponDetail.getCouponInfo()))
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert"))
                .send();
    }

    /**
     * @param operation 1、继续购买； 2、取消
     */
    private void getPackageName(int operation) {
        // Sends alert_click with the same session, coupon and module info as trackAlertView, so
        // the view and click events pair up; nothing is sent without couponDetail.
        if (couponDetail == null) {
            return;
        }
        StatBuilder.click("alert_click")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                .objectInfo(CouponPingback.couponToMap(couponDetail.getCouponInfo()))
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert"))
                .putExtend("operation", operation)
                .send();
    }

    private void showPermissionDialog(DetailView entry, CouponDetail data) {
        // Only a valid coupon gets the guide. Activity type 45 checks the multi-activity flag and
        // uses display type 1; any other type checks the general activity flag and uses display
        // type 3. The popup is skipped once the matching flag reports it was shown.
        if (data != null && data.getCouponInfo() != null && data.getCouponInfo().isValidCoupon()) {
            int displayType;
            if (data.getCouponInfo().getActivityType() == 45) {
                if (CpApp.getOnlineConfig().isMultiActivityGuideShown()) {
                    return;
                }
                displayType = 1;
            } else {
                if (CpApp.getOnlineConfig().isActivityGuideShown()) {
                    return;
                }
                displayType = 3;
            }
            // A new dialog is built on every call that passes the checks; its buy button moves the
            // entry to page state 2 and closes the popup.
            FreeGuideDialog dialog = new FreeGuideDialog(activity, displayType);
            dialog.setBuyListener(new FreeGuideDialog.BuyClickListener() {
                @Override
                public void onBuyClick() {
                    if (entry != null) {
                        entry.setPageState(2, true);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private BuyStrategy getStrategy() {
        if (strategy != null) {
            return strategy;
        }
        // Platform id 3 maps to ShopBuyStrategy and 4 to PddBuyStrategy; every other id, 1 and 2
        // included, maps to DefaultBuyStrategy.
        if (resolvePlatformId() == 3) {
            strategy = new ShopBuyStrategy();
        } else if (resolvePlatformId() == 4) {
            strategy = new PddBuyStrategy();
        } else if (resolvePlatformId() == 1 || resolvePlatformId() == 2) {
            strategy = new DefaultBuyStrategy();
        } else {
            strategy = new DefaultBuyStrategy();
        }
        return strategy;
    }

    @Override
    public int getDisplayType() {
        // Mirrors the platform id for 3 and 4, and every other id, 1 and 2 included, yields 1. For
        // example, resolvePlatformId() of 4 gives the rebate dialog display type 4.
        if (resolvePlatformId() == 3) {
            return 3;
        } else if (resolvePlatformId() == 4) {
            return 4;
        } else if (resolvePlatformId() == 1 || resolvePlatformId() == 2) {

        }
        return 1;
    }

    private int getPingbackPosition() {
        // Every branch yields 0, so the pingback page copied on confirm always uses position 0.
        if (resolvePlatformId() == 3) {
            return 0;
        } else if (resolvePlatformId() == 4) {
            return 0;
        } else if (resolvePlatformId() == 1 || resolvePlatformId() == 2) {

        }
        return 0;
    }

    @Override
    public boolean isRefreshEnabled() {
        // Page behaviour flags: no pull-to-refresh, paging on, empty view and footer shown, no
        // title bar.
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

    /**
     * A per-platform pair of hooks: createModel builds the detail request task for the page, and
     * onBuy runs the purchase once the permission check returns 1.
     */
    interface BuyStrategy {
        CouponDetailTask createModel(ProductDetailParams productDetailParams, int parseActivityType, int parsePlatformKey, int resolvePlatformId);

        void onBuy(int position, boolean tabClick, CouponDetail data);
    }

    class ShopBuyStrategy implements BuyStrategy {

        @Override
        public CouponDetailTask createModel(ProductDetailParams productDetailParams, int parseActivityType, int parsePlatformKey, int resolvePlatformId) {
            // The shop strategy loads details through JdCouponDetailParams.
            return new JdCouponDetailParams(productDetailParams, parseActivityType, parsePlatformKey, resolvePlatformId);
        }

        @Override
        public void onBuy(int position, boolean tabClick, CouponDetail data) {
            if (data == null) {
                return;
            }
            Coupon coupon = data.getCoupon();
            int bizType = PingbackHelper.toBizType(position);
            String tabKey = PingbackHelper.getTabKey(position);
            int tabIndex = PingbackHelper.getTabType(position);
            // The customizer adds nothing, so the log info holds what getLogInfo derives from the
            // coupon and bizType.
            String logInfo = getEntry().getDetailParams().getLogInfo(coupon, bizType, new CouponLogInfoCustomizer() {
                @Override
                public void customize(CouponLogInfo.Builder builder) {

                }
            });
            // A rebate dialog is attached only when canRebate(1, coupon) holds, and the task gets
            // a minimum duration of 1200.
            BuyTaskBuilder taskBuilder = (new BuyTaskBuilder(getEntry().getActivity2()))
                    .setDialog(canRebate(1, coupon) ? new RichTextDialog(getEntry().getActivity2(), "使用补贴")
                            .setDisplayType(getDisplayType()) : null)
                    .setMinDuration(1200)
                    .build();
            // JdBuyTrackManager takes over the login check and the buy, given the coupon's mid and
            // fid and the current channel id.
            JdBuyTrackManager.getInstance().checkLoginAndBuy(getEntry().getActivity2(), coupon, logInfo, getEntry().getPingbackPage(), coupon.getMid(), coupon.getFid(), getChannelId2(), taskBuilder);
            // Tab-click tracking adds the detail params' platform type under platform_type.
            if (tabClick) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("platform_type", getEntry().getDetailParams().getPlatformType());
                PingbackHelper.trackCouponOperation(getEntry().getPingbackPage(), data, tabKey, tabIndex, params);
            }
        }
    }

    class PddBuyStrategy implements BuyStrategy {

        @Override
        public CouponDetailTask createModel(ProductDetailParams productDetailParams, int parseActivityType, int parsePlatformKey, int resolvePlatformId) {
            // The Pdd strategy loads details through PddCouponDetailParams.
            return new PddCouponDetailParams(productDetailParams, parseActivityType, parsePlatformKey, resolvePlatformId);
        }

        @Override
        public void onBuy(int position, boolean tabClick, CouponDetail data) {
            if (data == null) {
                return;
            }
            Coupon coupon = data.getCoupon();
            final int bizType = PingbackHelper.toBizType(position);
            String tabKey = PingbackHelper.getTabKey(position);
            int tabIndex = PingbackHelper.getTabType(position);
            String logInfo = getEntry().getDetailParams().getLogInfo(coupon, bizType, new CouponLogInfoCustomizer() {
                @Override
                public void customize(CouponLogInfo.Builder builder) {

                }
            });
            // The task builder, and with it any rebate dialog, exists only when isPddInstalled
            // reports the app present; otherwise null is passed to the buy manager.
            BuyTaskBuilder taskBuilder = AppInstallUtils.isPddInstalled(CpApp.getAppContext()) ? (new BuyTaskBuilder(getEntry().getActivity2()))
                    .setDialog(canRebate(1, coupon) ? new RichTextDialog(getEntry().getActivity2(), "使用补贴").setDisplayType(getDisplayType()) : null)
                    .setMinDuration(1200)
                    .build() : null;
            int channelType = getChannelId2();
            // The tracking request is built from the coupon id, item id, log info, mid, fid and
            // channel, and CouponBuyManager runs it, delivering a PddTrack to the callback.
            final HttpRequest trackUrl = PddTrackUrlBuilder.buildTrackUrl(coupon.getCouponIdStr(), coupon.getItemId(),
                    logInfo, coupon.getMid(), coupon.getFid(), channelType);
            CouponBuyManager.getInstance().buy(trackUrl, getEntry().getActivity2(), coupon, logInfo, channelType, taskBuilder, new EmptyTaskCallback() {
                @Override
                public void onTaskResult(final Object data) {
                    handleTrack((PddTrack) data);
                }

                public void handleTrack(final PddTrack data) {
                    // A missing or finishing entry, or a null result, ends the flow without
                    // navigation.
                    if (getEntry() == null || getEntry().isFinishing() || data == null) {
                        return;
                    }
                    // When the app is installed and the track scheme is non-empty, the scheme
                    // opens through openUrl. Otherwise a non-empty track URL opens in
                    // PDDBrowserActivity, which also receives the scheme and search params. With
                    // neither, nothing opens.
                    if (AppInstallUtils.isPddInstalled(CpApp.getAppContext())
                            && !StringUtils.isEmpty((CharSequence) data.getTrackScheme())) {
                        openUrl(data.getTrackScheme(), false);
                    } else if (!StringUtils.isEmpty((CharSequence) data.getTrackUrl())) {
                        PDDBrowserActivity.launch(PDDBrowserActivity.LaunchBuilder.create(getEntry().getActivity2(), coupon,
                                data.getTrackUrl(), getEntry().getDetailParams().getPlatformType(), getEntry().getPingbackPage())
                                .setSchemaUrl(data.getTrackScheme())
                                .setSearchParams(getEntry().getDetailParams().getSearchParams()));
                    }
                }
            });
            // Tab-click tracking adds the platform type, as in the shop strategy.
            if (tabClick) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("platform_type", getEntry().getDetailParams().getPlatformType());
                PingbackHelper.trackCouponOperation(getEntry().getPingbackPage(), data, tabKey, tabIndex, params);
            }
        }
    }

    /**
     * 默认
     */
    class DefaultBuyStrategy implements BuyStrategy {

        @Override
        public CouponDetailTask createModel(ProductDetailParams productDetailParams, int parseActivityType, int parsePlatformKey, int resolvePlatformId) {
            // The default strategy loads details through CouponDetailInfoTask.
            return new CouponDetailInfoTask(productDetailParams, parseActivityType, parsePlatformKey, resolvePlatformId);
        }

        @Override
        public void onBuy(int position, boolean tabClick, CouponDetail data) {
            // Reads the presenter's couponDetail field rather than the data argument, and stops if
            // it or its coupon info is null.
            if (couponDetail == null || couponDetail.getCouponInfo() == null) {
                return;
            }
            final PingbackPage pingbackPage = getEntry().getPingbackPage();
            final int bizType = PingbackHelper.toBizType(position);
            CouponInfo coupon = couponDetail.getCouponInfo();
            int localModelPos = coupon.getLocalModelPos();
            // Log info is built from the coupon info, bizType, search params and local model
            // position. It is stamped with the platform type and getActivityType3(), then
            // serialized to JSON.
            String logInfo = LogInfoUtil.buildCouponLogInfo(coupon, bizType,
                    getEntry().getDetailParams().getSearchParams(), 0, localModelPos, pingbackPage)
                    .setPlatformType(getEntry().getDetailParams().getPlatformType())
                    .setActivityType(String.valueOf(getActivityType3()))
                    .build().toJsonString();
            // The track request comes from CouponRequest.getCouponTrackUrl with the channel, log
            // info, mid and activity type. The rebate dialog is added only when canRebate allows
            // it, is dismissed automatically, and has a minimum show time of 1200 ms.
            TrackParams trackParams = (new TrackParams())
                    .setTrackTaskParams(CouponRequest.getCouponTrackUrl(coupon, getChannelId2(), logInfo, coupon.getMid(),
                            coupon.getActivityType(), 0, false)).setDialog(
                            canRebate(1, coupon) ?
                                    (new RichTextDialog(getEntry().getActivity2(), "使用补贴").setDisplayType(getDisplayType()))
                                    : null
                    ).setActivity(activity)
                    .setAutoDialogDismiss(true).setCoupon(coupon)
                    .setLogInfo(logInfo).setDialogShowLessTime(1200L);

            // On success the tracking result goes to CouponRouter, which opens the coupon with the
            // pingback page captured above.
            trackParams.setSqkbTrackFinishCallback((TrackCallback) result ->
                    CouponRouter.openCouponFrom(activity, coupon, result, null, pingbackPage));
            // On error a busy toast appears, unless the entry is already finishing.
            trackParams.setSqkbTrackErrorCallback((ResultCallback) (code, msg) -> {
                if (getEntry().isFinishing()) return;
                PlainToast.makeText("系统繁忙，请稍后重试~").show();
            });
            // startBuy receives the assembled parameters, so both callbacks must be set before
            // this call.
            CouponBuyTracker.getInstance().startBuy(trackParams);
        }
    }
}
