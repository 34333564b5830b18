/*
 * Runs a product detail page built on a list screen. Arguments are copied into fields and network
 * parameters, a detail request goes out through the subclass-supplied presenter, and the result
 * callbacks fill the list, the header widget and the bottom buy bar. Scrolling drives the title
 * bar: the app bar offset sets its background alpha, which switches the back and share icons
 * between white and gray, the child just under the title bar picks the highlighted title tab, and
 * an idle scroll shows or hides a back-to-top button. Taps on the card or footer check login, fill
 * the shared network params and hand off to the presenter, and every tap is logged with the page's
 * pingback data. couponDetail and couponInfo stay null until a bind succeeds, and the buy,
 * tab-tracking and alert paths return early before then.
 */
package com.lanrito.card.page.balance.purchase;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.ui.ActivityContentView;
import com.rentalor.ui.listener.ExListener;
import com.rentalor.statusbar.ScreenUtils;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.device.StatusBarUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.bitmap.BarHeights;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.bu.trade.TradeLauncher;
import com.lanrito.card.bu.trade.TradeParamsBuilder;
import com.lanrito.card.bu.trade.TradeTarget;
import com.lanrito.card.dialog.LoadingDialog;
import com.lanrito.card.dialog.RichTextDialog;
import com.lanrito.card.dialog.TipDialogBuilder;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.balance.purchase.presenter.SimpleBaseDetailAdapter;
import com.lanrito.card.page.balance.purchase.widget.BalanceDetailView;
import com.lanrito.card.page.coupon.apdk.lm.ct.CateLevelCouponTopicDcCardGridDecoration;
import com.lanrito.card.page.coupon.detail.base.BaseCouponDetailFra;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.newfeed.NewFeedCouponDetailHeaderWidget;
import com.lanrito.card.page.product.ProductTracker;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponLogInfo;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.stat.StatTraceLog;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.widget.CouponSideActionBar;
import com.lanrito.card.widget.TitleBarAlphaHelper;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.domain.http.CpNetworkParams;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 商品详情页的基类页面，处理详情数据加载、头部信息、底部购买按钮条和标题栏
 */
public abstract class BaseCouponDetailFragment extends BaseCouponDetailFra<CouponDetail> implements ExListener, CouponDetailEvents.CouponRelationListener, ProductTracker, TitleBarAlphaHelper.TitleBgAlphaListener {
    /**
     * Passed to PatchProxy.proxy at the top of most methods below; when the proxy reports
     * isSupported, the method returns right away (or returns proxy.result) and skips its own body.
     * Each method passes its own distinct integer key to that call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set true when the back-to-top button is shown, then passed through
     * AlertManager.handleBackPress in updateFooterState, which may replace it.
     */
    protected boolean footerShown;
    protected CouponRelationResult relationResult;
    /**
     * Both dialogs are created lazily in onLoadSuccess and kept for reuse; onLoadFailed dismisses
     * whichever one is showing.
     */
    TipDialogBuilder loadingDialog;
    LoadingDialog tipDialog;
    private SimpleBaseDetailAdapter adapter;
    private ActivityContentView headerWidget;
    protected BaseCouponDetailFooterWidget footerWidget;
    protected BalanceDetailView titleTabWidget;
    private CouponSideActionBar backToTopWidget;
    protected ImageView backButton;
    protected ImageView shareButton;
    private int platformType = 0;
    private int attributeType = 0;
    /**
     * Set true when the back-to-top button is hidden, then passed through
     * AlertManager.handleBottomBackPress in updateHeaderState, which may replace it.
     */
    protected boolean headerShown = true;
    /**
     * Becomes true after the first successful bind (onCouponLoaded) and never resets, so the
     * initial alert request runs once and visibility changes only act after data has arrived.
     */
    private boolean hasReported;

    protected String aliTraceInfo;

    protected int position;

    protected String type;

    protected SearchParams searchParams;

    protected String activityId;
    protected String platformId;

    /**
     * Created by the subclass in initData; the detail request, the buy action and onDestroy all go
     * through it and skip their work when it is null.
     */
    protected CouponDetailEvents.PingbackListener presenter;

    protected CouponInfo couponInfo;
    /**
     * Assigned only by bindCouponDetail when the detail and its CouponInfo are non-null; the buy,
     * tab-tracking and alert paths check it first.
     */
    protected CouponDetail couponDetail;
    private String couponId;
    protected String apiTraceId;
    protected String stid;
    protected String mid;
    protected String activityType;
    protected String fpUrl;
    /**
     * Taken from the purchase model in initData, and only when the presenter is a
     * PurchasePresenter. prepareBuy later overwrites the coupon id, channel, log info, ticket id
     * and mid on the same object right before buying.
     */
    private CpNetworkParams networkParams;
    /**
     * 页面元数据,标记详情来自何处
     */
    protected PingbackPage pingbackPage;

    /**
     * Title background alpha runs from 0 to 255; above 64 the icons turn gray, and at 64 or below
     * they stay white.
     */
    private final int alphaThreshold = 64;
    /**
     * Created in setupRecyclerView and used for both programmatic scrolls, so those scrolls need
     * initContentView to have run first.
     */
    protected GridLayoutManager gridLayoutManager;

    protected TitleBarAlphaHelper titleBar;

    protected int productType;

    /**
     * Starts the first load once the activity exists: builds the frame, shows the loading state,
     * then sends the detail request whose answer arrives in onRelationResult or onCouponUpdated.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7742, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        initFrameView();
        showLoading();
        requestData();
    }

    /**
     * Clears the view AlertManager was given in onStateChanged, so the singleton no longer points
     * at this page's back-to-top widget.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7743, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        AlertManager.getInstance().setSearchAlertData((CouponSideActionBar) null);
        if (presenter != null) {
            presenter.onRefresh();
        }
    }

    /**
     * Pull-to-refresh is turned off in initContentView, so a refresh callback only stops the
     * spinner and does not reload anything.
     */
    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7744, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getRefreshLayout() != null) {
            getRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Type 1 is the status passed by requestData, so only that request brings back the loading
     * view.
     */
    @Override
    public void onStatusChanged2(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 7745, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (type == 1) {
            showLoading();
        }
    }

    /**
     * The relation result is stored before the finishing check, so it is kept even when the page
     * is closing. Type 1 ends the loading state, and bindCouponDetail decides between content and
     * the empty view.
     */
    @Override
    public void onRelationResult(int type, List<Object> list, CouponRelationResult couponRelationResult, CouponDetail data) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), list, couponRelationResult, data}, this, changeQuickRedirect, false, 7746, new Class[]{Integer.TYPE, List.class, CouponRelationResult.class, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        relationResult = couponRelationResult;
        if (isFinishing()) {
            return;
        }
        if (type == 1) {
            hideLoading();
        }
        if (bindCouponDetail(list, data)) {
            showContent();
        } else {
            showEmpty();
        }
    }

    /**
     * Loading is hidden for any type, but only a type-1 failure is shown as an error page.
     */
    @Override
    public void onCouponUpdated(int type, int errCode, String errDesc) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(errCode), errDesc}, this, changeQuickRedirect, false, 7747, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        hideLoading();
        if (type == 1) {
            onError2(errCode, errDesc);
        }
    }

    @Override
    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    /**
     * 显示回到顶部按钮
     */
    public void registerOffsetListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7748, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // The back-to-top widget is created in initBackToTopView; until then scroll callbacks that
        // reach here do nothing.
        if (backToTopWidget == null) {
            return;
        }
        // Shown when the list has moved off its first item, or after jumping to the detail
        // section; AlertManager then recomputes headerShown.
        backToTopWidget.updateHeadToTopVisibility(true);
        footerShown = true;
        updateHeaderState();
    }

    /**
     * 隐藏回到顶部按钮
     */
    public void unregisterOffsetListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7749, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (backToTopWidget == null) {
            return;
        }
        // Hidden when the list is back at its first item, on app bar movement, or after scrolling
        // to top; AlertManager then recomputes footerShown.
        backToTopWidget.updateHeadToTopVisibility(false);
        headerShown = true;
        updateFooterState();
    }

    /**
     * Lets AlertManager rework footerShown through its back-press handling; the result replaces
     * the field.
     */
    private void updateFooterState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7750, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        footerShown = AlertManager.getInstance().handleBackPress(footerShown);
    }

    /**
     * Lets AlertManager rework headerShown through its bottom back-press handling; the result
     * replaces the field.
     */
    private void updateHeaderState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7751, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        headerShown = AlertManager.getInstance().handleBottomBackPress(headerShown);
    }

    /**
     * Called by the TitleBarAlphaHelper set up in initTitleView each time the title background
     * alpha changes, for example 0 after scrollToTop (white icons) or 255 after scrollToBabyDetail
     * (gray icons).
     */
    @Override
    public void onTitleBgAlphaChanged(int alpha) {
        if (PatchProxy.proxy(new Object[]{new Integer(alpha)}, this, changeQuickRedirect, false, 7752, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (alpha > alphaThreshold) {
            setGrayIcons();
        } else {
            setWhiteIcons();
        }
    }

    /**
     * Single click handler for the header, footer and title tab widgets, picked by view id. The
     * card and footer buttons pass button types 1 and 2 to the login-and-buy path; the price
     * statement is logged as type 3 and opens the URL stored in the view's tag, doing nothing more
     * when the tag is empty.
     */
    @Override
    public void onWidgetViewClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7753, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.cp_coupon_card_view:
                checkLoginAndAct(1);
                break;
            case R.id.ctv_footer_card_view:
                checkLoginAndAct(2);
                break;
            case R.id.fiv_price_statement:
                trackBuyClick(couponInfo, 3);
                Object openTargetUrl = view.getTag(R.id.tag_url);
                if (StringUtils.isEmpty((String) openTargetUrl)) {
                    return;
                }
                BrowserActivity.startActivity(getActivity(), (String) openTargetUrl, pingbackPage);
                break;
            // The two title tabs scroll the list and then log the tab title with its position.
            case R.id.llShopBaby:
                scrollToTop();
                trackTabClick("宝贝", 1);
                break;
            case R.id.llShopDesc:
                scrollToBabyDetail();
                trackTabClick("详情", 3);
                break;
            default:
                break;
        }
    }

    @Override
    public Activity getOwnerActivity() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7754, new Class[0], Activity.class);
        if (proxy.isSupported) {
            return (Activity) proxy.result;
        }

        return getActivity();
    }


    /**
     * Turns the current coupon into the JSON log string sent with a purchase. An empty Coupon
     * stands in when no detail has loaded, and the platform type read from the arguments is set on
     * the builder after buildLogInfo has made it.
     */
    @Override
    public String getLogInfo(int btnType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(btnType)}, this, changeQuickRedirect, false, 7756, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Coupon coupon = couponDetail == null ? new Coupon() : couponDetail.getCoupon();
        CouponLogInfo.Builder builder = buildLogInfo(btnType, coupon);
        builder.setPlatformType(platformType);
        return builder.build().toJsonString();
    }

    /**
     * 生成LogInfo
     */
    public CouponLogInfo.Builder buildLogInfo(int btnType, Coupon coupon) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(btnType), coupon}, this, changeQuickRedirect, false, 7757, new Class[]{Integer.TYPE, Coupon.class}, CouponLogInfo.Builder.class);
        if (proxy.isSupported) {
            return (CouponLogInfo.Builder) proxy.result;
        }

        // The button type is first mapped by mapPlatformType, so 1 goes in as 1, 2 as 3, and any
        // other value as 0.
        return LogInfoUtil.buildCouponLogInfo(coupon, mapPlatformType(btnType), searchParams, 0, position, pingbackPage);
    }


    @Override
    public void onTrackPre(int btnType) {
        if (couponDetail == null) {
            return;
        }

    }

    /**
     * An empty share URL only shows a toast. Otherwise the URL is opened directly when
     * AppInstallUtils.isBlankAppInstalled is true, or as a trade target with this page's pingback
     * data when it is false.
     */
    @Override
    public void onShareUrl(String shareUrl) {
        if (PatchProxy.proxy(new Object[]{shareUrl}, this, changeQuickRedirect, false, 7758, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isEmpty(shareUrl)) {
            ToastUtils.showToast(getContext(), "系统繁忙，请稍后重试");
            return;
        }
        if (AppInstallUtils.isBlankAppInstalled(getContext())) {
            TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(getActivity(), shareUrl));
        } else {
            TradeLauncher.getInstance().openTarget(TradeTarget.create(getActivity(), shareUrl, pingbackPage));
        }
    }

    /**
     * Uses the same install check to choose the dialog: a rich-text dialog (plus a gif_view event)
     * when true, a plain loading dialog when false.
     */
    @Override
    public void onLoadSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (AppInstallUtils.isBlankAppInstalled(getContext())) {
            if (loadingDialog == null) {
                loadingDialog = createLoadingDialog();
            }
            loadingDialog.show();
            trackGifView();
        } else {
            if (tipDialog == null) {
                tipDialog = new LoadingDialog(getContext());
            }
            tipDialog.show();
        }
    }

    @Override
    public void onLoadFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * Overridable factory for the dialog shown in onLoadSuccess; it returns a RichTextDialog
     * unless a subclass changes it.
     */
    public TipDialogBuilder createLoadingDialog() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7761, new Class[0], TipDialogBuilder.class);
        if (proxy.isSupported) {
            return (TipDialogBuilder) proxy.result;
        }
        return new RichTextDialog(getContext());
    }


    /**
     * With no network only a toast is shown; otherwise the same request as the first load is sent
     * again.
     */
    @Override
    public void retry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (NetworkUtils.isNetworkUnavailable(getContext())) {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
            return;
        }
        requestData();
    }

    /**
     * Reads the page arguments, creates the adapter and presenter, and seeds the network params.
     * Position defaults to -1 and platformId to "1" when those arguments are missing. The
     * presenter has to exist before getBasePresenter, which reads the model from it.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7763, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        pingbackPage = createPingbackPage();
        setPingbackPage(pingbackPage);

        setPvEnabled(true);

        setBackEventEnabled(true);

        fpUrl = getArgumentString("fpUrl");
        couponId = getArgumentString("couponId");
        apiTraceId = getArgumentString("apiTraceId");
        stid = getArgumentString("stid");
        mid = getArgumentString("mid");
        activityType = getArgumentString("activity_type");
        aliTraceInfo = getArgumentString("aliTraceInfo");
        position = getArgumentInt("position", -1);
        type = getArgumentString("type");
        searchParams = (SearchParams) getArgumentSerializable("searchParams");

        activityId = getArgumentString("activity_id");
        platformId = getArgumentString("platform_id", String.valueOf(1));
        platformType = getArgumentInt("platformType");
        attributeType = getArgumentInt("attributeType");

        adapter = createAdapter();
        presenter = createPresenter();

        // Only a PurchasePresenter yields a model, so for other presenters networkParams stays
        // null and prepareBuy skips filling it.
        final CouponPurchaseModel basePresenter = getBasePresenter();
        if (basePresenter != null) {
            networkParams = basePresenter.getNetworkParams();
            networkParams.setActivityType(activityType)
                    .setCouponId(couponId)
                    .setMid(mid)
                    .setPlatformId(platformId)
                    .setActivityId(activityId)
                    .setStid(stid)
                    .setType(type);
            basePresenter.setNetworkParams(networkParams);
        }

        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(),
                    StatTraceLog.formatCouponDetailEnter(pingbackPage, apiTraceId, aliTraceInfo));
        }
    }

    /**
     * The title bar starts fully transparent with white icons and registers this fragment for
     * alpha changes.
     */
    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7764, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar = new TitleBarAlphaHelper(getActivity(), getExDecorView(), false);
        titleBar.setTitleBgAlpha(0);
        titleBar.setAlphaListener(this);

        // The back button must exist before setWhiteIcons below, which sets its image without a
        // null check; the share button is optional.
        initBackView();
        initShareView();

        titleTabWidget = new BalanceDetailView(getActivity());
        titleTabWidget.setOnWidgetViewClickListener(this);
        LinearLayout.LayoutParams titleParams = LayoutParamsUtils.createLinearMatchParams();
        // 40dp on each side keeps the tab strip clear of the back and share icons.
        titleParams.rightMargin = DensityUtils.dpToPx(getContext(), 40f);
        titleParams.leftMargin = DensityUtils.dpToPx(getContext(), 40f);
        addTitleMiddleView(titleTabWidget.getContentView(), titleParams);

        setWhiteIcons();
        setStatusbarView(titleBar.getContentView());

    }

    /**
     * Adds the share icon only when hasShareEntry is true, so shareButton stays null otherwise and
     * both icon setters check for that.
     */
    public void initShareView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7765, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (hasShareEntry()) {
            shareButton = addTitleRightImageView(R.mipmap.page_coupon_detail_share_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClicked(v);
                }
            });
        }
    }

    /**
     * Share taps go to trackClick with position 1 and the label for the top bar.
     */
    private void onClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7797, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        trackClick(1, "顶部");
    }

    public void initBackView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7766, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton = addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOpened(v);
            }
        });
    }

    /**
     * The back icon simply finishes the hosting activity.
     */
    private void onOpened(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7796, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        finishActivity();
    }

    /**
     * Sets up the list screen. The footer is 50dp tall and pinned to the bottom of the decor view,
     * and setupRecyclerView adds a 50dp bottom padding to match. The header widget and the adapter
     * from initData have to exist before setupRecyclerView attaches them.
     */
    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7767, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setPullRefreshEnabled(false);
        setLoadMoreEnabled(false);
        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.common_data_none);
        if (getRefreshLayout() != null) {
            // Makes the refresh circle invisible, since pull-to-refresh is off.
            getRefreshLayout().getCircleView().setAlpha(0.0f);
        }

        headerWidget = createHeaderWidget();
        headerWidget.setOnWidgetViewClickListener(this);

        footerWidget = createFooterWidget();
        footerWidget.setOnWidgetViewClickListener(this);

        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 50f));
        params.gravity = Gravity.BOTTOM;
        getExDecorView().addBottomView(footerWidget.getContentView(), params);
        footerWidget.hide(); // 默认隐藏,加载后显示

        initBackToTopView();
        setupRecyclerView();
    }

    /**
     * Once data has arrived and GIF alerts are on, becoming visible asks AlertManager for alerts
     * with the given surface, and going hidden removes the alert views.
     */
    @Override
    public void onSupportShowToUserChanged(boolean showToUser, int surface) {
        if (PatchProxy.proxy(new Object[]{new Byte(showToUser ? (byte) 1 : (byte) 0), new Integer(surface)}, this, changeQuickRedirect, false, 7768, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.onSupportShowToUserChanged(showToUser, surface);
        // 如果详情数据还没加载或者不需要GIF就不执行
        if (!hasReported || !isGifEnabled()) {
            return;
        }
        if (showToUser) {
            onStateChanged(surface);
        } else {
            hideGifView();
        }
    }

    /**
     * request coupon detail
     */
    public void requestData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7769, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The pingback page is copied before being passed on, so changes made downstream do not
        // reach this fragment's own page.
        PingbackPage page = PingbackPageUtil.copyPage(pingbackPage);
        String logInfo = LogInfoUtil.buildCouponLogInfo(couponId, null, getArgumentInt("productType"), null, 0, stid, aliTraceInfo, apiTraceId, position, productType, pingbackPage).build().toJsonString();
        // Status type 1 is the one that onStatusChanged2, onRelationResult and onCouponUpdated
        // treat as this page's load for loading and error handling.
        requestCouponDetail(1, couponId, page, activityType, logInfo, "", "", mid);
    }


    /**
     * 触发商品详情数据源的加载
     */
    public void requestCouponDetail(int stsType, String productId, PingbackPage pingbackPage, String activityType,
                                    String logInfo, String extTrackParams, String ext, String mid) {
        if (PatchProxy.proxy(new Object[]{new Integer(stsType), productId, pingbackPage, activityType, logInfo, extTrackParams, ext, mid}, this, changeQuickRedirect, false, 7770, new Class[]{Integer.TYPE, String.class, PingbackPage.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The request is only forwarded to the presenter; without one, nothing is sent and the
        // loading state stays.
        if (presenter != null) {
            presenter.sendPingback(stsType, productId, pingbackPage, activityType, logInfo, extTrackParams, ext, mid);
        }
    }


    /**
     * 将请求回来的数据绑定至列表、头部和底部
     *
     * @param objects      列表数据
     * @param couponDetail 优惠券详情
     * @return 详情有效时返回true
     */
    public boolean bindCouponDetail(final List<Object> objects, final CouponDetail couponDetail) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objects, couponDetail}, this, changeQuickRedirect, false, 7771, new Class[]{List.class, CouponDetail.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // The list is updated before the validity check, so related items still show even when the
        // method returns false and the caller switches to the empty view.
        adapter.setItems(objects);
        adapter.notifyDataSetChanged();
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            return false;
        }

        // The stid, activity type and attribute type from the arguments are written onto the
        // loaded CouponInfo, so the header, footer and tracking see the values the page was opened
        // with.
        this.couponDetail = couponDetail;
        this.couponDetail.getCouponInfo().setStid(stid);
        this.couponDetail.getCouponInfo().setActivityType(Integer.valueOf(activityType));
        this.couponDetail.getCouponInfo().setSearchAttrType(attributeType);
        this.couponInfo = couponDetail.getCouponInfo();
        if (headerWidget instanceof BaseCouponDetailHeaderWidget) {
            // 绑定数据
            ((BaseCouponDetailHeaderWidget) headerWidget).bindDetail(couponDetail);
        } else if (headerWidget instanceof NewFeedCouponDetailHeaderWidget) {
            couponDetail.getCouponInfo().setVideo(null);
            ((NewFeedCouponDetailHeaderWidget) headerWidget).bindDetail(couponDetail);
        }
        updateDescState(couponDetail);
        footerWidget.bindDetail(couponDetail);
        // 更新新客提示的显示
        updateNewUserTips(couponInfo);
        // The footer was hidden in initContentView and only appears here, after it has been bound.
        footerWidget.show();
        bindCouponInfo(couponDetail.getCouponInfo(), fpUrl);
        // 优惠券加载完成
        onCouponLoaded(couponDetail);
        return true;
    }

    /**
     * 没有详情图时隐藏标题栏的详情标签
     *
     * @param couponDetail 优惠券详情
     */
    public void updateDescState(CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 7772, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list of description pictures counts as having no detail images.
        if ((couponDetail.getDesc_Pics() == null)
                || couponDetail.getDesc_Pics().size() == 0) {
            titleTabWidget.showLoading();
            titleTabWidget.refreshTabs();
        }
    }

    /**
     * 新客券或活动类型为45时显示新客提示
     */
    private void updateNewUserTips(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 7773, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getHeaderLayout() == null) {
            return;
        }
        final View newUserTipView = getHeaderLayout().findViewById(R.id.coupon_detail_new_user_tips);
        // With a null couponInfo, only CouponHelper.isNewUserCoupon decides; otherwise activity
        // type 45 also shows the tips view.
        if (CouponHelper.isNewUserCoupon(couponInfo) || (couponInfo != null && couponInfo.getActivityType() == 45)) {
            ViewUtils.setVisible(newUserTipView);
        } else {
            ViewUtils.setGone(newUserTipView);
        }
    }


    /**
     * 滚动到宝贝详情
     */
    private void scrollToBabyDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7774, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The title is made opaque first, since the target section sits below the header area.
        titleBar.setTitleBgAlpha(255);
        List<Object> items = adapter.getItems();
        // Finds the first BabyDetailTitle item and scrolls to the position after its index,
        // placing it just under the title bar plus top offset. For example, a title at index 4
        // with a 44px bar and 24px offset scrolls position 5 to 68px from the top. If no such item
        // exists, the list does not scroll.
        for (int i = 0; i < ListUtils.size(items); i++) {
            Object item = items.get(i);
            if (item instanceof BabyDetailTitle) {
                gridLayoutManager.scrollToPositionWithOffset(i + 1, BarHeights.getTitleBarHeight() + getTopOffset());
                break;
            }
        }
        getRecyclerView().stopScroll();
        collapseAppBar();

        registerOffsetListener();
    }

    /**
     * Used while the title background is mostly transparent (alpha 64 or below).
     */
    private void setWhiteIcons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7775, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton.setImageResource(R.mipmap.page_coupon_detail_back_white);
        if (shareButton != null) {
            shareButton.setImageResource(R.mipmap.page_coupon_detail_share_white);
        }
    }

    /**
     * Used once the title background is more opaque than 64.
     */
    private void setGrayIcons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7776, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton.setImageResource(R.mipmap.page_coupon_detail_back_gray);
        if (shareButton != null) {
            shareButton.setImageResource(R.mipmap.page_coupon_detail_share_gray);
        }
    }

    /**
     * The back-to-top button sits at the bottom right, 83dp up and 34dp in. A tap goes through
     * showEmptyState to scrollToTop.
     */
    private void initBackToTopView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7777, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backToTopWidget = new CouponSideActionBar(getActivity());
        backToTopWidget.setEnabled(true);
        backToTopWidget.setHeadToTopListener(new CouponSideActionBar.HeadToTopListener() {
            @Override
            public void onHeadToTopClick() {
                showEmptyState();
            }
        });
        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameWrapParams();
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.bottomMargin = DensityUtils.dpToPx(getContext(), 83f);
        params.rightMargin = DensityUtils.dpToPx(getContext(), 34f);
        getExDecorView().addView(backToTopWidget.getContentView(), params);
    }


    private void showEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7778, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scrollToTop();
    }

    /**
     * 滚动到顶部
     */
    private void scrollToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7779, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops any fling, expands the app bar, jumps to the first position, hides the back-to-top
        // button, and then sets the title back to transparent.
        getRecyclerView().stopScroll();
        expandAppBar();
        gridLayoutManager.scrollToPositionWithOffset(0, 0);

        unregisterOffsetListener();
        titleBar.setTitleBgAlpha(0);
    }

    /**
     * A one-column grid by default, with the header widget added as a list header and
     * scrollListener driving the title tabs and the back-to-top button.
     */
    public void setupRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7780, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        gridLayoutManager = createLayoutManager();
        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().setLayoutManager(gridLayoutManager);
        getRecyclerView().addItemDecoration(new CateLevelCouponTopicDcCardGridDecoration());
        getRecyclerView().setAdapter(adapter);
        getRecyclerView().addHeaderView(headerWidget.getContentView());
        getRecyclerView().setFocusable(false);
        getRecyclerView().addOnScrollListener(scrollListener);
        if (getRootView() != null) {
            getRootView().setPadding(0, 0, 0, DensityUtils.dpToPx(getContext(), 50f));
        }
    }


    /**
     * Built when the fragment is created and attached in setupRecyclerView.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Checks only when scrolling stops: first visible position 0 hides the back-to-top button,
        // any other position shows it. The cast holds because GridLayoutManager is a
        // LinearLayoutManager.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 7799, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.onScrollStateChanged(recyclerView, newState);
            int firstPostion = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (firstPostion == 0) {
                        unregisterOffsetListener();
                    } else {
                        registerOffsetListener();
                    }
                    break;
            }
        }

        // Picks the highlighted title tab from the child 25dp from the left edge, just below the
        // title bar plus top offset.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 7800, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (titleTabWidget == null) {
                return;
            }
            View childAt = recyclerView.findChildViewUnder(DensityUtils.dpToPx(getContext(), 25f), BarHeights.getTitleBarHeight() + getTopOffset());
            if (childAt != null) {
                // The recommend title or divider selects the recommend tab, and the detail title,
                // description image or price tips select the description tab.
                if (childAt.getId() == R.id.rlShopRecommendTitle || childAt.getId() == R.id.rlDiv) {
                    titleTabWidget.applyRecommendTabStyle();
                } else if (childAt.getId() == R.id.rlShopBabyTitle
                        || childAt.getId() == R.id.fivImageDesc
                        || childAt.getId() == R.id.coupon_detail_price_tips) {
                    titleTabWidget.applyDescTabStyle();
                } else if (titleTabWidget.getCommentExpanded().compareAndSet(true, false)) {
                    // 标签点击触发的滚动，不切换选中状态
                } else if (headerWidget instanceof BaseCouponDetailHeaderWidget) {
                    View findView = ((BaseCouponDetailHeaderWidget) headerWidget).getCommentLayout();
                    if (findView != null) {
                        int[] location = new int[2];
                        findView.getLocationInWindow(location);
                        // Inside the header, the comment tab wins once the comment layout's top in
                        // the window reaches the bottom of the title bar plus status bar; above
                        // that point, or with no comment layout, the product tab is used.
                        if (location[1] <= (BarHeights.getTitleBarHeight() + StatusBarUtils.getStatusBarHeight(getContext()))) {
                            titleTabWidget.applyCommentTabStyle();
                        } else {
                            titleTabWidget.applyBabyTabStyle();
                        }
                    } else {
                        titleTabWidget.applyBabyTabStyle();
                    }
                }
            }
        }
    };

    public abstract CouponDetailEvents.PingbackListener createPresenter();

    public abstract ActivityContentView createHeaderWidget();

    public abstract BaseCouponDetailFooterWidget createFooterWidget();

    public abstract PingbackPage createPingbackPage();

    /**
     * When true, the first bind and later visibility changes request AlertManager alerts; defaults
     * to off.
     */
    public boolean isGifEnabled() {
        return false;
    }

    @NonNull
    public abstract String getPageSource();

    @Override
    public boolean hasVideo() {
        return false;
    }

    /**
     * Subclasses return true to get the share icon in initTitleView.
     */
    public boolean hasShareEntry() {
        return false;
    }

    /**
     * 滚动定位时是否扣除状态栏高度
     *
     * @return 是否设置上边距
     */
    public boolean shouldOffsetTop() {
        return true;
    }

    /**
     * A single span, so the grid behaves like a vertical list unless a subclass overrides this.
     */
    @NonNull
    public GridLayoutManager createLayoutManager() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7781, new Class[0], GridLayoutManager.class);
        if (proxy.isSupported) {
            return (GridLayoutManager) proxy.result;
        }
        return new GridLayoutManager(getContext(), 1);
    }

    /**
     * 滚动定位时需要额外扣除的上边距
     *
     * @return 高度
     */
    public int getTopOffset() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7782, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // For example, with a 24px status bar the scroll targets sit 24px lower, or 0px lower when
        // shouldOffsetTop is false.
        return shouldOffsetTop() ? ScreenUtils.getInstance().getStatusBarHeight(getActivity()) : 0;
    }

    /**
     * 检测登陆状态并执行定义的购买行为
     */
    public void checkLoginAndAct(final int btnType) {
        if (PatchProxy.proxy(new Object[]{new Integer(btnType)}, this, changeQuickRedirect, false, 7783, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing until a detail with a CouponInfo has been bound; the CouponInfo is used as
        // the Coupon to buy.
        if (couponDetail == null) {
            return;
        }
        final Coupon coupon = couponDetail.getCouponInfo();
        if (coupon == null) {
            return;
        }
        // A logged-in user goes straight to prepareBuy. Otherwise a login dialog is shown only
        // when the install check is true, and its callback checks the login again before buying;
        // when the check is false, nothing happens except the tracking below.
        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            prepareBuy(coupon, btnType);
        } else {
            if (AppInstallUtils.isBlankAppInstalled(getContext())) {
                AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(getActivity(), new LoginCallback2() {
                    @Override
                    public void onLoginSucceed() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7801, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
                            prepareBuy(coupon, btnType);
                        }
                    }
                }, pingbackPage));
            }

        }
        // The tap is logged in every case that reaches here, even when no purchase starts or login
        // is still pending.
        trackBuyClick(coupon, btnType);
    }

    /**
     * Maps the app bar's collapse to title alpha. The range is the app bar's total scroll range
     * minus the title bar's measured height. For example, 600 - 150 = 450, and an offset of -225
     * gives 0.5 * 255 = 127. It also hides the back-to-top button on every offset change.
     */
    @Override
    public void onAppBarOffset(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 7784, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onAppBarOffset(appBarLayout, verticalOffset);
        if (appBarLayout == null || titleBar == null) {
            return;
        }
        if (titleBar.getContentView() == null) {
            return;
        }

        int totalScrollRange = appBarLayout.getTotalScrollRange() - titleBar.getContentView().getMeasuredHeight();
        float airFloor = Math.abs(verticalOffset) / (float) totalScrollRange;
        int airInt = (int) (airFloor * 255);
        titleBar.setTitleBgAlpha(airInt);
        unregisterOffsetListener();
    }

    /**
     * Fills the shared network params with this coupon's id, channel, log info and ticket id
     * before doBuy; when no purchase model is present, it goes straight to doBuy.
     */
    private void prepareBuy(final Coupon coupon, int btnType) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(btnType)}, this, changeQuickRedirect, false, 7785, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            return;
        }

        if (networkParams != null) {
            networkParams.setCouponId(String.valueOf(coupon.getCouponId()))
                    .setChannelId(pingbackPage.getChannel())
                    .setLogInfo(getLogInfo(btnType))
                    .setTicketId(coupon.getTicketId())
                    .setMid(mid);
        }
        doBuy(coupon, btnType);
    }

    /**
     * Hands the purchase off to the presenter as the action type from getBuyActionType; without a
     * presenter, nothing happens.
     */
    public void doBuy(final Coupon coupon, int btnType) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(btnType)}, this, changeQuickRedirect, false, 7786, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            return;
        }

        if (presenter != null) {
            presenter.onTabChanged(getBuyActionType());
        }
    }

    /**
     * Subclasses may override this to send a different action type through doBuy.
     */
    public int getBuyActionType() {
        return 22;
    }

    /**
     * Needs a bound detail. It requests alerts for this page on the decor view with the given
     * surface, then gives AlertManager the back-to-top widget, which onDestroy clears again.
     */
    private void onStateChanged(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 7787, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null) {
            return;
        }
        AlertManager.getInstance().requestAlerts(getActivity(), getExDecorView(), 2, state, pingbackPage);
        AlertManager.getInstance().setSearchAlertData(backToTopWidget);
    }

    private void hideGifView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7788, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AlertManager.getInstance().removeAlertViews(getExDecorView());
    }

    /**
     * Runs after each successful bind but acts only the first time. The first alert request uses
     * surface 0 when GIF alerts are enabled, and hasReported is set even when the detail is null.
     */
    private void onCouponLoaded(CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 7789, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (hasReported) {
            return;
        }
        if (couponDetail != null) {
            couponDetail.getCoupon();
            if (isGifEnabled()) {
                onStateChanged(0);
            }
        }
        hasReported = true;
    }

    /**
     * Overridable; the adapter is created in initData and attached in setupRecyclerView.
     */
    @NonNull
    public SimpleBaseDetailAdapter createAdapter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7790, new Class[0], SimpleBaseDetailAdapter.class);
        if (proxy.isSupported) {
            return (SimpleBaseDetailAdapter) proxy.result;
        }
        return new SimpleBaseDetailAdapter();
    }

    public SimpleBaseDetailAdapter getAdapter() {
        return adapter;
    }

    public ActivityContentView getHeaderWidget() {
        return headerWidget;
    }

    public Coupon getCouponInfo2() {
        return couponInfo;
    }

    public CouponDetailEvents.PingbackListener getPresenter() {
        return presenter;
    }

    public BalanceDetailView getTitleWidget() {
        return titleTabWidget;
    }


    /**
     * Returns the model only when the presenter is a PurchasePresenter, and null for any other
     * presenter or none.
     */
    public CouponPurchaseModel getBasePresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7791, new Class[0], CouponPurchaseModel.class);
        if (proxy.isSupported) {
            return (CouponPurchaseModel) proxy.result;
        }
        if (presenter instanceof PurchasePresenter) {
            return ((PurchasePresenter) presenter).getModel();
        }
        return null;
    }

    /**
     * Sends a buy_detail event for the coupon, with the search params and the button type as pos.
     * Types are 1 for the card, 2 for the footer and 3 for the price statement.
     */
    public void trackBuyClick(Coupon coupon, int btnType) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(btnType)}, this, changeQuickRedirect, false, 7792, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            return;
        }
        CouponPingback.buildCouponEvent("buy_detail", pingbackPage, coupon, getPageSource())
                .extend(getSearchParamsMap())
                .putExtend("pos", Integer.valueOf(btnType))
                .desc("商品详情页点击购买")
                .send();
    }

    public void trackClick(int pos, String title) {
    }

    /**
     * Returns null when the page has no search params; otherwise a new map filled from
     * searchParams.paramsToExtendMap().
     */
    public HashMap<String, Object> getSearchParamsMap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7793, new Class[0], HashMap.class);
        if (proxy.isSupported) {
            return (HashMap<String, Object>) proxy.result;
        }
        if (searchParams == null) {
            return null;
        }
        return new HashMap<>(searchParams.paramsToExtendMap());
    }

    /**
     * Logs a title tab tap with the detail's API trace id and coupon data, under the title_bar
     * module. It is skipped until a detail with a CouponInfo has been bound.
     */
    public void trackTabClick(String title, int pos) {
        if (PatchProxy.proxy(new Object[]{title, new Integer(pos)}, this, changeQuickRedirect, false, 7794, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            return;
        }
        StatBuilder.click("detail_tab_click", couponDetail.getApiTraceId())
                .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                .objectInfo(CouponPingback.couponToMap(couponDetail.getCouponInfo()))
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "title_bar"))
                .extend(getSearchParamsMap())
                .putExtend("title", (Object) title)
                .putExtend("pos", Integer.valueOf(pos))
                .send();
    }


    /**
     * Logs a gif_view event under the gif module, using the coupon id from the arguments rather
     * than the loaded detail.
     */
    private void trackGifView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7795, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.view("gif_view")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "gif"))
                .extend(getSearchParamsMap())
                .putExtend("coupon_id", (Object) couponId)
                .send();
    }

    public int getPlatformType() {
        return platformType;
    }


    public int getAttributeType() {
        return attributeType;
    }

    /**
     * 将按钮类型转换为日志中的类型值
     */
    private int mapPlatformType(int value) {
        // Converts the button type for the log info: card (1) gives 1, footer (2) gives 3, and any
        // other value, such as the price statement's 3, gives 0.
        if (value == 1) {
            return 1;
        }
        if (value == 2) {
            return 3;
        }
        return 0;
    }

    @Override
    public HttpRequestConfig createPageRequest(int requestType, int page) {
        return null;
    }

}
