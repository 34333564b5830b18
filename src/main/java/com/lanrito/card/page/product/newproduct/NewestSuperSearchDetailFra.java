/*
 * Shows the detail page for one searched product inside a two-column RecyclerView. Launch values
 * travel through the fragment Bundle written by newInstance and read back in initData, then
 * loadDetail asks SuperSearchDetailPresenter for the coupon detail. The presenter answers through
 * callbacks such as onDataLoaded, showRelatedCoupons, showShopCoupons and showOperation, which
 * store or read the shared couponDetail field that many click handlers and pingback builders check
 * before use. Scrolling drives the title bar alpha, the highlighted tab and the back-to-top
 * button, while tab clicks and the anchorIndex argument scroll the list to a section. Buying runs
 * through onBuyAction, showBuyDialog and CouponBuyTrackMgr, and a lazily built red-bag controller
 * then follows page visibility.
 */
package com.lanrito.card.page.product.newproduct;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.ui.listener.ExListener;
import com.rentalor.statusbar.ScreenUtils;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.layout.ExGridLayoutManager;
import com.rentalor.widget.rv.view.SpanCountProvider;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.device.StatusBarUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.alert.display.AlertStatUtil;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.bitmap.BarHeights;
import com.lanrito.card.bu.buy.BuyTaskBuilder;
import com.lanrito.card.bu.buy.CouponBuyTrackMgr;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.bu.coupon.bean.CouponResultHolder;
import com.lanrito.card.bu.coupon.storage.CouponAsyncHelper;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.bu.coupon.state.CouponStateSyncer;
import com.lanrito.card.bu.coupon.state.StateListener;
import com.lanrito.card.bu.trade.TradeLauncher;
import com.lanrito.card.bu.trade.TradeParamsBuilder;
import com.lanrito.card.bu.trade.TradeTarget;
import com.lanrito.card.dialog.share.ShareDialog;
import com.lanrito.card.dialog.share.ShareInfoFactory;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.mgr.lifecycle.LifecycleDispatcher;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.coupon.apdk.lm.ct.CateLevelCouponTopicDcCardGridDecoration;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.detail.CouponFootprintsBtmDialogFra;
import com.lanrito.card.page.coupon.detail.bean.CouponRecParams;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.coupon.detail.rank.CouponDetailRankAct;
import com.lanrito.card.page.coupon.detail.shop.coupon.CouponDetailShopCouponDialogFra;
import com.lanrito.card.page.coupon.detail.similar.CouponDetailSimilarAct;
import com.lanrito.card.page.coupon.detail.sp.CouponPriceDescBtmDialogFra;
import com.lanrito.card.page.coupon.detail.sp.CouponPropsBtmDialogFra;
import com.lanrito.card.page.coupon.detail.sp.CouponServicePromiseBtmDialogFra;
import com.lanrito.card.page.newfeed.linechart.bean.PriceLineData;
import com.lanrito.card.page.product.BaseSuperSearchDetailFra;
import com.lanrito.card.page.product.DefaultTrackProvider;
import com.lanrito.card.page.product.DetailWebNavigator;
import com.lanrito.card.page.product.ProductTracker;
import com.lanrito.card.page.product.RebateTrackProvider;
import com.lanrito.card.page.product.TrackProvider;
import com.lanrito.card.page.product.adapter.ProductDetailAdapter;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.bean.ShopCoupons;
import com.lanrito.card.page.product.controller.redbag.OrderRebateController;
import com.lanrito.card.page.product.detail2.CouponFooterWidget;
import com.lanrito.card.page.product.detail2.CouponHeaderWidget;
import com.lanrito.card.page.product.detail2.DetailCallbacks;
import com.lanrito.card.page.product.callback.SuperSearchDetailPresenter;
import com.lanrito.card.page.product.callback.SearchCallback.SearchResultCallback;
import com.lanrito.card.page.product.vh.listener.CouponActionListener;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponDetailTitle;
import com.lanrito.card.page.shop.bean.CouponLogInfo;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.page.shop.bean.ShopLogInfoElement;
import com.lanrito.card.page.shop.page.ShopDetailAct;
import com.lanrito.card.page.shop.widget.DetailCommentDrawerWidget;
import com.lanrito.card.page.shop.widget.ShopDetailTabWidget;
import com.lanrito.card.page.sns.bean.ShareDynamicInfo;
import com.lanrito.card.page.user.newcart.CpCartAct;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.pingback.PingbackHelper;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.StatTraceLog;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.statesyncer.SyncMsg;
import com.lanrito.card.widget.CouponSideActionBar;
import com.lanrito.card.widget.TitleBarAlphaHelper;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.spm.SpmCodeMapper;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.CouponServicePromise;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.shop.Shop;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 类描述：搜索商品详情页（新版）fragment。
 *
 *
 */
public class NewestSuperSearchDetailFra extends BaseSuperSearchDetailFra<CouponDetail> implements ExListener, ItemClickListener,
        SpanCountProvider, ScreenConstants, StateListener, CouponDetailShopCouponDialogFra.DismissListener, ProductTracker,
        SearchResultCallback, CouponHeaderWidget.CouponHeaderCallback, DetailCallbacks.DetailCallbackListener,
        CouponActionListener, DetailCommentDrawerWidget.DrawerCallback, StatRecyclerViewNewAttacher.AttachCallback,
        TitleBarAlphaHelper.TitleBgAlphaListener {

    /**
     * Robust redirect hook shared by the guarded methods: each one first calls PatchProxy.proxy
     * with its own method number and returns early, or returns the supplied result, when the call
     * is reported as supported, so the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * topVisible and topHidden are set by showTopButton and hideTopButton, and each is then
     * replaced by the value AlertManager returns from handleBackPress or handleBottomBackPress;
     * topHidden starts out true.
     */
    private boolean topVisible;
    private boolean topHidden = true;
    /**
     * 显示开始时间戳
     */
    private long showStartTime;
    /**
     * 详情是否已首次展示
     */
    private boolean detailLoaded;
    /**
     * 详情是否已经绑定
     */
    private boolean isDetailBound;
    /**
     * 购买弹层是否展示
     */
    private boolean buyDialogShown;
    /**
     * Read from the "platformType" argument; it is passed on as platform_type in buy, share and
     * collect events and set on the buy log info in getLogInfo.
     */
    private int platformType = 0;
    /**
     * 标题栏Tab
     */
    private ShopDetailTabWidget shopTabWidget;
    /**
     * Header view
     */
    private CouponHeaderWidget detailInfoWidget;
    /**
     * 返回按钮
     */
    private ImageView backButton;
    /**
     * 分享按钮
     */
    private ImageView shareButton;
    /**
     * 头部按钮透明度处理
     */
    private TitleBarAlphaHelper titleBarAlphaWidget;
    /**
     * 底部购买栏
     */
    private CouponFooterWidget bottomBarWidget;
    /**
     * 评论布局切换
     */
    private DetailCommentDrawerWidget commentDrawerWidget;
    /**
     * 悬浮回到顶部
     */
    private CouponSideActionBar floatingTopButton;
    /**
     * 布局
     */
    private ExGridLayoutManager gridLayoutManager;
    /**
     * 详情列表适配器
     */
    private ProductDetailAdapter adapter;
    /**
     * 分享控件
     */
    private ShareDialog shareDialog;
    /**
     * 下单返利红包控制器
     */
    private OrderRebateController redBagController;
    /**
     * 搜索参数
     */
    private SearchParams searchParams;

    private String fid;
    private String itemId;
    private String passThrough;

    private String aliTraceInfo;
    private String stid;
    private String fpUrl;
    private String apiTraceId;
    private int position;

    private String mid;
    private int activityType;
    /**
     * 是否是直补
     */
    private boolean isSubsidy;
    private boolean newUserTitleSearchStyle;
    /**
     * 是否有订单
     */
    private int userHasOrder;
    private int themeStyle;

    private boolean peppaDid;

    private int recType;
    private int searchSource;
    private int queryRecType;

    /**
     * Collect state of the current coupon: taken from couponDetail in bindDetail and overwritten
     * by each collect SyncMsg that reaches onSync.
     */
    private boolean isCollected;

    /**
     * Pingback page for this screen, rebuilt in initData from the "page" argument. Many events use
     * it directly, while most navigation receives a copy that carries its own spid and module;
     * onCouponClick is the exception and writes its spid onto this shared object.
     */
    private PingbackPage page;

    private SuperSearchDetailPresenter presenter;
    private DetailWebNavigator buyDialogHolder;
    /**
     * 数据统计展示控制器
     */
    private StatRecyclerViewNewAttacher statAttacher;

    /**
     * Set only when a price-line response arrives with a non-null price log; getLogInfo reports
     * is_trend_line as 1 while it is set and 0 otherwise.
     */
    private PriceLineData priceLineData;

    /**
     * Header top seen by the last updateTitleAlpha call. When the next call sees the same top it
     * returns at once, so the alpha is recomputed only after the header has actually moved.
     */
    private int lastScrollTop = 0;
    /**
     * Alpha values run from 0 to 255; above 64 the back and share icons switch to the gray set,
     * and at 64 or below they stay white.
     */
    private final int titleAlphaThreshold = 64;
    /**
     * Set by the first touch on the list and never cleared in this class; once true,
     * updateTabState no longer selects the anchor tab or scrolls to it.
     */
    private boolean userTouched;
    private boolean dialogShowing;
    /**
     * 进入时定位的锚点
     */
    private int anchorIndex;

    /**
     * The presenter is created first because loadDetail uses it straight away. The coupon state
     * listener is registered after the first request is sent, and onDestroy removes it again.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14650, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        presenter = new SuperSearchDetailPresenter(this);
        initFrameView();
        loadDetail();
        CouponStateSyncer.getInstance().addListener(this);
    }

    /**
     * Tear-down order: the header widget is reset, the base class is destroyed, then the state
     * listener is removed, the presenter destroyed and pending red-bag work cancelled.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14651, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (detailInfoWidget != null) {
            detailInfoWidget.resetWidget();
        }
        super.onDestroy();
        CouponStateSyncer.getInstance().removeListener(this);
        if (presenter != null) {
            presenter.destroy();
        }
        releaseRedBagController();
        // AlertManager is a process-wide singleton, so the floating button handed over in
        // showGuideView and its callback are cleared here; otherwise the manager would keep
        // references to this page's views after it is gone.
        AlertManager.getInstance().setSearchAlertData(null);
        AlertManager.getInstance().setCallback(null);
    }

    /**
     * Called on each visibility change. It refreshes the alert trace id, starts or ends the
     * stay-time measurement, toggles the statistics attacher and adapter visibility, and shows or
     * hides the red bag.
     */
    @Override
    public void onSupportShowToUserChanged(boolean isVisibleToUser, int pageFrame) {
        if (PatchProxy.proxy(new Object[]{isVisibleToUser ? (byte) 1 : (byte) 0, pageFrame}, this, changeQuickRedirect, false, 14652, new Class[]{boolean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSupportShowToUserChanged(isVisibleToUser, pageFrame);
        // The trace id is built with page type 2, the same type showGuideView passes to
        // requestAlerts, and onTrackPageView later adds it to the page-view event.
        if (isVisibleToUser && page != null) {
            page.setAlertTraceId(AlertStatUtil.buildAlertTraceId(2, System.currentTimeMillis()));
        }
        // Stay time is handled only after the first successful bind; before that, showDetailPanel
        // starts the clock. Example: shown at 10,000 ms and hidden at 73,500 ms gives 63,500 /
        // 1000 = 63 seconds, since the long division drops the remainder.
        if (isDetailBound) {
            if (isVisibleToUser) {
                recordStartTime();
                showGuideView(pageFrame);
            } else {
                trackDetailDuration((System.currentTimeMillis() - showStartTime) / 1000L);
                dismissGuideView();
            }
        }
        // statAttacher exists only after initRecyclerView has run, so this null check covers
        // visibility changes that arrive before the list is set up.
        if (statAttacher != null) {
            setAdapterVisible(isVisibleToUser);
            statAttacher.setUserVisible(isVisibleToUser);
            if (isVisibleToUser && !isSupportOnCreateLifecycle()) {
                statAttacher.checkVisibleItems();
            }
        }
        // On show, the red bag appears only when shouldShowRedBag holds, which needs a buy dialog
        // to have been opened earlier. On hide it is hidden under the same condition.
        if (isVisibleToUser) {
            if (shouldShowRedBag()) {
                getRedBagController().onShow(true);
            }
        } else {
            if (shouldShowRedBag()) {
                getRedBagController().onHide();
            }
        }

    }

    /**
     * Reads every launch argument written by newInstance. The keys must match that method exactly,
     * including the "isSubisdy" spelling and the "rec_type" and "search_source" names. position
     * falls back to -1 when it is absent.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14653, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The page is reset with "search_coupon" as its stat values, and the result is also set as
        // this fragment's pingback page so that base-class page views use it.
        page = PingbackPageUtil.resetFromPageWithStat((PingbackPage) getArgumentSerializable("page"), "search_coupon", "search_coupon");
        setPingbackPage(page);
        setPvEnabled(true);
        setBackEventEnabled(true);
        fid = getArgumentString("fid");
        fpUrl = getArgumentString("fpUrl");
        itemId = getArgumentString("itemId");
        apiTraceId = getArgumentString("apiTraceId");
        stid = getArgumentString("stid");
        aliTraceInfo = getArgumentString("aliTraceInfo");

        isSubsidy = getArgumentBoolean("isSubisdy");
        searchParams = (SearchParams) getArgumentSerializable("mSearchParams");
        position = getArgumentInt("position", -1);

        mid = getArgumentString("mid");
        activityType = getArgumentInt("activityType", 0);
        passThrough = getArgumentString("passThrough");

        recType = getArgumentInt("rec_type", 0);
        searchSource = getArgumentInt("search_source");

        newUserTitleSearchStyle = getArgumentBoolean("newUserTitleSearchStyle", false);
        userHasOrder = getArgumentInt("userHasOrder", 0);
        themeStyle = getArgumentInt("themeStyle", 0);
        queryRecType = getArgumentInt("queryRecType", 0);
        peppaDid = getArgumentBoolean("peppaDid", false);
        // The value of "leadSearchAmount" is read but not stored.
        getArgumentString("leadSearchAmount");

        platformType = getArgumentInt("platformType");
        anchorIndex = getArgumentInt("anchorIndex");

        // The adapter is created here, before initRecyclerView attaches it to the list. The two
        // casts pick the two setClickListener overloads, so this fragment receives both coupon
        // action callbacks and plain item clicks.
        adapter = new ProductDetailAdapter(CateLevelCouponTopicDcCardGridDecoration.itemWidth, page);
        adapter.setClickListener((CouponActionListener) this);
        adapter.setClickListener((ItemClickListener) this);
    }

    /**
     * Builds the title bar: a comment drawer over the whole decor view, a tab widget in the middle
     * with 6 dp side margins, an alpha helper that starts fully transparent, and back and share
     * buttons.
     */
    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14654, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The drawer is attached to the decor view, so it covers the whole page. Both the back
        // button and isCouponValid close it first when it is open.
        commentDrawerWidget = new DetailCommentDrawerWidget(getActivity());
        commentDrawerWidget.attachToParent(getExDecorView());
        commentDrawerWidget.setDrawerCallback(this);

        shopTabWidget = new ShopDetailTabWidget(getActivity());
        LinearLayout.LayoutParams tabParams = LayoutParamsUtils.createLinearMatchParams();
        tabParams.rightMargin = DensityUtils.dpToPx(getContext(), 6);
        tabParams.leftMargin = DensityUtils.dpToPx(getContext(), 6);
        addTitleMiddleView(shopTabWidget.getContentView(), tabParams);
        shopTabWidget.setOnWidgetViewClickListener(this);

        // The title background starts at alpha 0 and updateTitleAlpha raises it while scrolling.
        // The helper's content view also becomes the status bar view, so the status bar area fades
        // with the title bar.
        titleBarAlphaWidget =
                new TitleBarAlphaHelper(getActivity(), getExDecorView(), false);
        titleBarAlphaWidget.setTitleBgAlpha(0);
        titleBarAlphaWidget.setAlphaListener(this);

        backButton = addTitleLeftBackView(v -> onBackClick(v));
        shareButton = addTitleRightImageView(R.mipmap.page_coupon_detail_share_white, v -> onShareButtonClick(v));

        TextView titleTv = addTitleMiddleTextView("宝贝详情");
        TypefaceHelper.applyDefaultTypeface(titleTv);
        // White icons go with the transparent start state; onTitleBgAlphaChanged switches between
        // white and gray icons as the alpha crosses titleAlphaThreshold.
        setTitleIconsWhite();
        setStatusbarView(titleBarAlphaWidget.getContentView());
    }

    /**
     * Back closes an open comment drawer first and finishes the activity only when the drawer is
     * already closed.
     */
    private void onBackClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14755, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (commentDrawerWidget.isOpened()) {
            commentDrawerWidget.closeDrawer(Gravity.END);
        } else {
            finishActivity();
        }
    }

    /**
     * The title-bar share opens the share sheet with operation 1 and the top source label; the
     * bottom-bar share uses operation 3.
     */
    private void onShareButtonClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14754, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        showShareDialog(1, "顶部");
    }

    /**
     * Sets up the list page. Pull-to-refresh stays enabled but its circle is made fully
     * transparent, and onRefresh only stops it and logs, so a pull issues no new request.
     * Load-more is turned off, with page size 20.
     */
    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14655, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setPageSize(20);
        setPullRefreshEnabled(true);
        setLoadMoreEnabled(false);
        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.common_data_none);
        getRefreshLayout().getCircleView().setAlpha(0);
        detailInfoWidget = new CouponHeaderWidget(getActivity(), newUserTitleSearchStyle);
        detailInfoWidget.setOnWidgetViewClickListener(this);
        detailInfoWidget.setCallback(this);

        // The buy bar is an overlay 50 dp tall pinned to the bottom of the decor view. It stays
        // hidden until bindDetail binds a coupon into it and shows it.
        bottomBarWidget = new CouponFooterWidget(getActivity());
        bottomBarWidget.setOnWidgetViewClickListener(this);
        FrameLayout.LayoutParams bottomBarParams = LayoutParamsUtils.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(getContext(), 50));
        bottomBarParams.gravity = Gravity.BOTTOM;
        getExDecorView().addOverlayView(bottomBarWidget.getContentView(), bottomBarParams);
        bottomBarWidget.hide();

        // initRecyclerView must run after the header widget above is created, because it adds
        // detailInfoWidget's content view as the list header.
        initFloatingButton();
        initRecyclerView();
        initTouchListener();
    }

    /**
     * Installs a touch listener on the list that only watches for user touches and never consumes
     * events.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14656, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getRecyclerView().setOnTouchListener((v, event) -> handleTouch(v, event));
    }

    /**
     * Any down, move, up or cancel action marks userTouched. Returning false leaves the event
     * unconsumed, so scrolling and clicks on the list behave as without this listener.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 14753, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL) {
            userTouched = true;
        }
        return false;
    }

    /**
     * After the base page-view data, the alert trace id set in onSupportShowToUserChanged is added
     * as alert_trace_id, but only when the builder, the page and a non-empty id are all present.
     */
    @Override
    public void onTrackPageView(StatBuilder builder) {
        if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 14657, new Class[]{StatBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onTrackPageView(builder);
        // 统计 alert traceId
        if (builder != null && getPingbackPage() != null && !StringUtils.isEmpty(getPingbackPage().getAlertTraceId())) {
            builder.putExtend("alert_trace_id", getPingbackPage().getAlertTraceId());
        }
    }

    /**
     * Builds a two-column grid in which getSpanCount, with this fragment as span provider, decides
     * which rows take both columns. The header is the CouponHeaderWidget view, so adapter data
     * index i sits at list position i + 1, which the scroll helpers rely on.
     */
    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14658, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The attacher is notified as children attach to the list and reports back through
        // onItemAttached; onSupportShowToUserChanged toggles its visibility.
        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        statAttacher.setAttachCallback(this);
        getRecyclerView().addOnChildAttachStateChangeListener(statAttacher);
        gridLayoutManager = new ExGridLayoutManager(getContext(), 2);
        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().setLayoutManager(gridLayoutManager);
        getRecyclerView().addItemDecoration(new CateLevelCouponTopicDcCardGridDecoration());
        getRecyclerView().setAdapter(adapter);
        // A 10 dp empty footer view ends the list, and setFooterPadding adds a further 50 dp below
        // it, the same height as the bottom buy bar overlay.
        getRecyclerView().addFooterView(ViewUtils.createEmptyView(getActivity(), DensityUtils.dpToPx(getContext(), 10)));
        getRecyclerView().setGridSpanSizeLookUp(this);
        getRecyclerView().addHeaderView(detailInfoWidget.getContentView());
        setFooterPadding();

        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 14758, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                layoutManager.findLastVisibleItemPosition();

                //如果状态标记为 静止状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Position 0 means the header row is still the first visible row, so the
                    // button is hidden; any later first row shows it.
                    if (firstVisibleItemPosition == 0) {
                        hideTopButton();
                    } else {
                        showTopButton();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 14759, new Class[]{RecyclerView.class, int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                updateTitleAlpha();
                if (shopTabWidget == null) {
                    return;
                }
                // The probe point is 25 dp from the left edge, just below the title bar plus
                // status bar, so the row currently passing under the title bar decides which tab
                // is highlighted.
                View view = recyclerView.findChildViewUnder(DensityUtils.dpToPx(getContext(), 25),
                        BarHeights.getTitleBarHeight() + ScreenUtils.getInstance().getStatusBarHeight(getActivity()));
                if (view == null) {
                    return;
                }

                // The recommend title and its divider row select the recommend tab; the product
                // title, the image description and the price tips rows select the product tab.
                if (view.getId() == R.id.rlShopRecommendTitle || view.getId() == R.id.rlDiv) {
                    shopTabWidget.applyRecommendTabStyle();
                } else if (view.getId() == R.id.rlShopBabyTitle || view.getId() == R.id.fivImageDesc || view.getId() == R.id.coupon_detail_price_tips) {
                    shopTabWidget.applyBabyTabStyle();
                } else {
                    // getCommentExpanded is an atomic flag. compareAndSet consumes a pending true
                    // and skips exactly one header-position check, leaving the current tab
                    // unchanged for this step.
                    if (shopTabWidget.getCommentExpanded().compareAndSet(true, false)) {
                        return;
                    }
                    // 根据券信息布局的位置切换宝贝/评价Tab
                    View layout = detailInfoWidget.getHeaderView();
                    // Without a header view there is no position to compare, so the product tab is
                    // chosen.
                    if (layout == null) {
                        shopTabWidget.applyBabyTabStyle();
                        return;
                    }

                    int[] locations = new int[2];
                    layout.getLocationInWindow(locations);
                    int titleHeight = BarHeights.getTitleBarHeight() + StatusBarUtils.getStatusBarHeight(getContext());
                    // The header's window y above the bottom of the title bar means it has
                    // scrolled under the bar. Example: title bar 48 px plus status bar 24 px gives
                    // 72; a header y of 40 selects the comment tab and a y of 100 the product tab.
                    if (locations[1] < titleHeight) {
                        shopTabWidget.applyCommentTabStyle();
                    } else {
                        shopTabWidget.applyBabyTabStyle();
                    }

                }
            }
        });
    }

    /**
     * Adds the back-to-top side bar to the decor view, bottom right with 83 dp bottom and 34 dp
     * right margins. Its head-to-top tap scrolls to the top, and showGuideView hands this bar to
     * AlertManager.
     */
    private void initFloatingButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14659, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        floatingTopButton = new CouponSideActionBar(getActivity());
        floatingTopButton.setEnabled(true);
        floatingTopButton.setHeadToTopListener(() -> onFloatingButtonClick());
        FrameLayout.LayoutParams floatingParams = LayoutParamsUtils.createFrameWrapParams();
        floatingParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        floatingParams.bottomMargin = DensityUtils.dpToPx(getContext(), 83);
        floatingParams.rightMargin = DensityUtils.dpToPx(getContext(), 34);
        getExDecorView().addView(floatingTopButton.getContentView(), floatingParams);
    }

    /**
     * Pull-to-refresh does not reload: it stops the spinner at once and only sends a
     * coupon_detail_page_loading monitor event with type 1, adding coupon data when a detail is
     * already bound.
     */
    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14660, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getRefreshLayout() != null) {
            getRefreshLayout().setRefreshing(false);
        }
        StatBuilder builder = StatBuilder.monitor().eventName("coupon_detail_page_loading")
                .baseInfo(StatUtil.getBaseInfo(page))
                .sessionId(PingbackPageUtil.getSessionOrEmpty(page));


        if (couponDetail != null) {
            builder.objectInfo(CouponPingback.couponToMap(couponDetail.getCoupon()));
        }
        builder.putExtend("type", 1).send();
    }

    /**
     * Starts the detail request with refresh type 1, so its response reaches onDataLoaded or
     * onError with refreshType 1 and the loading view is hidden. retry calls this again. The
     * request carries a copy of page while the presenter keeps the original; themeStyle and
     * peppaDid are passed to setPosition and setHasMore as they stand.
     */
    private void loadDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14661, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showLoading();

        PingbackPage pingbackPage = PingbackPageUtil.copyPage(page);
        presenter.setPingbackPage(page);
        presenter.setPosition(themeStyle);
        presenter.setHasMore(peppaDid);
        // trackUrl, ticketUrl and productType are read straight from the arguments here rather
        // than kept as fields. The log info is built from the search context with a null coupon,
        // then serialized to JSON.
        presenter.requestCoupons(1, itemId, isSubsidy,
                pingbackPage, fid, String.valueOf(activityType), passThrough,
                getArgumentString("trackUrl"), getArgumentString("ticketUrl"),
                LogInfoUtil.buildCouponLogInfo(null, itemId, getArgumentInt("productType"),
                        searchParams, 1, stid, aliTraceInfo, apiTraceId, position, searchSource, page
                ).setRecType(recType)
                        .setQueryRecType(queryRecType).build().toJsonString(),
                themeStyle);
    }

    /**
     * Handles the detail response. A successful bind shows the content, marks the detail bound,
     * starts the first-display work and requests the price line; otherwise the empty view is shown
     * and a fault is reported.
     */
    @Override
    public void onDataLoaded(int refreshType, List<Object> data, CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{refreshType, data, couponDetail}, this, changeQuickRedirect, false, 14662, new Class[]{int.class, List.class, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // A response that arrives after the page has started closing is dropped.
        if (isFinishing()) {
            return;
        }
        if (refreshType == 1) {
            hideLoading();
        }
        // bindDetail returns false when the detail or its coupon info is null. That case shows the
        // empty view and reports fault type 2 with code 0, which trackLoadFault leaves out of the
        // event.
        if (bindDetail(data, couponDetail, null)) {
            showContent();
            // markDetailBound must come after bindDetail: bindDetail sends its page-view event
            // only while isDetailBound is still false, so the first successful bind reports it
            // once.
            markDetailBound();
            showDetailPanel(couponDetail);
            loadPriceLine();
        } else {
            showEmpty();
            trackLoadFault(2, 0, couponDetail);
        }
    }

    /**
     * Adds 50 dp of bottom padding under the list footer, the same height as the bottom buy bar
     * overlay.
     */
    private void setFooterPadding() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14663, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getRecyclerView().setFooterPaddingBottom(DensityUtils.dpToPx(getContext(), 50));
    }

    /**
     * The loading view is hidden for any refresh type, but only the first request (type 1)
     * switches to the base error view through onError2. Every error is reported as fault type 1
     * with its code; a code of 0 is left out.
     */
    @Override
    public void onError(int refreshType, int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{refreshType, errorCode, errorMsg}, this, changeQuickRedirect, false, 14664, new Class[]{int.class, int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        hideLoading();
        if (refreshType == 1) {
            onError2(errorCode, errorMsg);
        }
        trackLoadFault(1, errorCode, null);
    }

    /**
     * Runs after each successful bind but acts only once: the first time it starts the stay-time
     * clock and requests alerts with page frame 0. detailLoaded stops later binds from repeating
     * this.
     */
    private void showDetailPanel(CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 14665, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!detailLoaded) {
            recordStartTime();
            showGuideView(0);
            detailLoaded = true;
        }
    }

    /**
     * Applies the entry anchor. Anchor 5 opens the buy dialog as type 1 and reports buy_detail
     * from coupon_base_info; anchor 6 opens it as type 2 from btm_bar.
     */
    private void updateTabState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14666, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (anchorIndex == 5) {
            showBuyDialog(1);
            trackBuyDetail(1, "coupon_base_info");
        } else if (anchorIndex == 6) {
            showBuyDialog(2);
            trackBuyDetail(2, "btm_bar");
        }
        // The tab is selected and scrolled to only when the tab widget shows that anchor and the
        // user has not yet touched the list. Anchor 1 scrolls to the top, 2 to the comments and 3
        // to the product details; other values only select the tab.
        if (shopTabWidget.isTabVisible(anchorIndex) && !userTouched) {
            shopTabWidget.selectTab(anchorIndex);
            switch (anchorIndex) {
                case 1:
                    scrollToTop();
                    break;
                case 2:
                    scrollToComment();
                    break;
                case 3:
                    scrollToBabyDetail();
                    break;
            }
        }
    }

    /**
     * Rebinds the full list with recommendations and then applies the entry anchor. The boolean
     * result of bindDetail is not used here, so the anchor runs even when no coupon info is
     * present.
     */
    @Override
    public void showRelatedCoupons(List<Object> data, CouponDetail detail, CouponRelationResult recResult) {
        if (PatchProxy.proxy(new Object[]{data, detail, recResult}, this, changeQuickRedirect, false, 14667, new Class[]{List.class, CouponDetail.class, CouponRelationResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        bindDetail(data, detail, recResult);
        updateTabState();
    }

    /**
     * Puts the list items into the adapter and stores the detail; then, only when coupon info
     * exists, enriches it with local values, binds the header, tabs and buy bar, caches the coupon
     * and sends the first page view. Returns true exactly when coupon info was present.
     */
    private boolean bindDetail(List<Object> data, CouponDetail couponDetail, CouponRelationResult recResult) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data, couponDetail, recResult}, this, changeQuickRedirect, false, 14668, new Class[]{List.class, CouponDetail.class, CouponRelationResult.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
        // The detail is stored in the inherited couponDetail field, which the click handlers,
        // trackers and log-info builders read afterwards.
        this.couponDetail = couponDetail;
        adapter.setCouponDetail(this.couponDetail);
        // Local launch values are copied onto the coupon info so later events and buy logs carry
        // the order flag, search source, trace ids and stid; mid is set to null on the coupon
        // info.
        if (couponDetail != null && couponDetail.getCouponInfo() != null) {
            CouponInfo couponInfo = couponDetail.getCouponInfo();
            couponInfo.setHasOrder(userHasOrder);
            couponInfo.setSearchSource(searchSource);
            fillCouponPrice(couponInfo);
            couponInfo.setLocalApiTraceId(apiTraceId);
            couponInfo.setAliTraceInfo(aliTraceInfo);
            couponInfo.setStid(stid);
            couponInfo.setMid(null);
            isCollected = this.couponDetail.isCouponCollected();
            // Tab visibility depends on the detail, the recommendation result (null on the first
            // load from onDataLoaded) and the shop tab setting from the online config.
            shopTabWidget.updateTabVisibility(couponDetail, recResult, CpApp.getOnlineConfig().getShopTabConfig());

            detailInfoWidget.bindCouponDetail(couponDetail, fpUrl, activityType, 0);
            // 底部购买栏
            bottomBarWidget.bindCoupon(couponDetail, true, 0);
            bottomBarWidget.show();
            // The coupon is saved through CouponAsyncHelper each time a detail with coupon info is
            // bound.
            CouponAsyncHelper.saveCoupon(this.couponDetail.getCoupon());

            ListUtils.isEmpty(couponDetail.getDesc_Pics());

            boolean isRebateCoupon = couponInfo.isRebateCoupon();
            //埋点
            if (!isDetailBound) {
                StatBuilder.pv().eventNameAndTraceId("search_coupon_page", this.couponDetail.getApiTraceId())
                        .sessionId(PingbackPageUtil.getSessionOrEmpty(page))
                        .objectInfo(CouponPingback.couponToMap(couponInfo)).baseInfo(StatUtil.getBaseInfo(page))
                        .extend(buildExtraParams())
                        .send();
            }

            // A visit flag of 1 is turned into the visited state the first time a detail is bound;
            // other values are left alone.
            if (CpApp.getAppSettings().getDetailVisitFlag() == 1) {
                CpApp.getAppSettings().markDetailVisited();
            }

            return true;
        }
        return false;
    }


    /**
     * Rebinds the shop part of the header from the stored couponDetail, not from the argument, so
     * it shows what bindDetail last stored.
     */
    @Override
    public void onCouponRefreshed(CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 14669, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        detailInfoWidget.bindShopDetail(this.couponDetail);
    }

    /**
     * Refreshes the header from the stored couponDetail rather than the argument, and does nothing
     * once the page is finishing.
     */
    @Override
    public void onCouponLoaded(CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 14670, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        detailInfoWidget.refreshCouponDetail(this.couponDetail);
    }

    /**
     * Shows the stored couponDetail in the header; the argument is not used here.
     */
    @Override
    public void showCouponDetail(CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 14671, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        detailInfoWidget.showCouponDetail(this.couponDetail);
    }

    /**
     * A non-empty shop coupon list marks the current coupon's local shop ticket as 1 before the
     * list is bound into the header; the header is bound even when shopCoupons is null.
     */
    @Override
    public void showShopCoupons(ShopCoupons shopCoupons) {
        if (PatchProxy.proxy(new Object[]{shopCoupons}, this, changeQuickRedirect, false, 14672, new Class[]{ShopCoupons.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (couponDetail != null && couponDetail.getCoupon() != null &&
                shopCoupons != null && !ListUtils.isEmpty(shopCoupons.getCouponList())) {
            couponDetail.getCoupon().setLocalShopTicket(1);
        }
        detailInfoWidget.bindShopCoupons(shopCoupons);
    }

    /**
     * Click dispatcher for the header, footer and tab widgets, keyed by view id. Each branch opens
     * a dialog or a page, scrolls the list, starts the buy flow, or shares. The four tab branches
     * also report detail_tab_click with positions 1 to 4.
     */
    @Override
    public void onWidgetViewClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14673, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_view_all_comment || id == R.id.detail_comment_layout) {
            if (couponDetail == null) {
                return;
            }
            // The drawer gets a top spacer of title bar plus status bar height and a bottom spacer
            // of the buy bar height, so the comments fit between the two bars.
            commentDrawerWidget.setSpacerHeights(getContext().getResources().getDimensionPixelSize(R.dimen.cp_title_bar_height) + ScreenUtils.getInstance().getStatusBarHeight(getActivity())
                    , bottomBarWidget.getContentHeight());
            commentDrawerWidget.openComments(getChildFragmentManager(), couponDetail.getComment_url(), page);
            trackCommentClick(couponDetail.getCouponInfo());
        } else if (id == R.id.llShopBaby) {
            scrollToTop();
            trackDetailTabClick("宝贝", 1);
        } else if (id == R.id.llShopDesc) {
            scrollToBabyDetail();
            trackDetailTabClick("详情", 3);
        } else if (id == R.id.llShopRecommend) {
            scrollToRecommend();
            trackDetailTabClick("推荐", 4);
        } else if (id == R.id.llShopComment) {
            scrollToComment();
            trackDetailTabClick("评价", 2);
        } else if (id == R.id.cp_coupon_card_view) {
            if (couponDetail == null) {
                return;
            }
            onCouponCardClick();
        } else if (id == R.id.server_return_service_promise) {
            // The fragment-manager tag lookup stops a second service dialog opening while one is
            // already shown, for example on a double tap.
            if (getFragmentManager().findFragmentByTag("service_promise") != null) {
                return;
            }
            List<DetailFetchText.ConsumerProtectionBean.ItemsBean> promiseItems = null;
            // Service promises from the coupon are converted into dialog items one by one, copying
            // tag name into title and desc into description.
            List<CouponServicePromise> servicePromises = couponDetail != null && couponDetail.getCoupon() != null ?
                    couponDetail.getCoupon().getServicePromises() : null;
            // 优先使用优惠券的服务保障数据
            if (couponDetail != null && servicePromises != null && !ListUtils.isEmpty(servicePromises)) {
                promiseItems = new ArrayList<>();
                for (int i = 0; i < ListUtils.size(servicePromises); i++) {
                    DetailFetchText.ConsumerProtectionBean.ItemsBean bean = new DetailFetchText.ConsumerProtectionBean.ItemsBean();
                    CouponServicePromise couponServicePromise = servicePromises.get(i);
                    bean.setTitle(couponServicePromise.getTag_name());
                    bean.setDesc(couponServicePromise.getDesc());
                    promiseItems.add(bean);
                }
            }
            // 优惠券无保障信息，使用文案中的服务承诺
            if (ListUtils.isEmpty(promiseItems)) {
                if (couponDetail.getFetchText() != null && !ListUtils.isEmpty(couponDetail.getFetchText().fetchConsumerProtectionList())) {
                    promiseItems = couponDetail.getFetchText().fetchConsumerProtectionList();
                } else {
                    promiseItems = new ArrayList<>();
                }
            }
            // An empty list opens no dialog, but the click is still reported with an empty title.
            if (!ListUtils.isEmpty(promiseItems)) {
                CouponServicePromiseBtmDialogFra serviceDialogFra = new CouponServicePromiseBtmDialogFra();
                serviceDialogFra.setPromises(promiseItems);

                serviceDialogFra.setDisplayService(couponDetail.getDisplayService());
                serviceDialogFra.show(getFragmentManager(), "service_promise");
            }
            trackServiceClick(couponDetail.getCoupon(), promiseItems);
        } else if (id == R.id.view_bg_buy) {
            onBuyClick(true);
        } else if (id == R.id.tv_footstrip) {
            onFootprintClick();
        } else if (id == R.id.tv_share) {
            onBottomShareClick();
        } else if (id == R.id.tv_weixin_share) {
            onWeixinShareClick();
        } else if (id == R.id.tv_fav) {
            // Collecting is handed to the buy bar; its result comes back through onSync from the
            // coupon state syncer.
            bottomBarWidget.collectCoupon(couponDetail, page, buildExtraParams(), platformType);
        } else if (id == R.id.cl_params_entry) {
            if (couponDetail != null && couponDetail.getFetchText() != null &&
                    couponDetail.getFetchText().getProps() != null) {
                CouponPropsBtmDialogFra fra = new CouponPropsBtmDialogFra();
                fra.setProps(couponDetail.getFetchText().getProps());
                fra.show(getFragmentManager(), "coupon_props");
            }
        } else if (id == R.id.frShopCoupon) {
            CouponDetailShopCouponDialogFra fra = new CouponDetailShopCouponDialogFra();
            fra.setCouponDetail(couponDetail);
            fra.setDismissListener(this);
            fra.show(getFragmentManager(), "shopCoupons");
            trackTicketBarClick();
        } else if (id == R.id.fiv_price_statement) {
            // The URL is stored as a view tag by whoever bound this view; an empty tag means the
            // click does nothing.
            String url = (String) v.getTag(R.id.tag_url);
            if (StringUtils.isEmpty(url)) {
                return;
            }
            BrowserActivity.startActivity(getActivity(), url, page);
        } else if (id == R.id.aivCover || id == R.id.tvTitle) {
            String url = (String) v.getTag(R.id.tag_url);
            if (StringUtils.isEmpty(url)) {
                return;
            }
            // The route interceptor sends shopping-cart paths straight to the in-app cart page and
            // returns true to mark them handled; any other URL returns false and is routed
            // normally.
            UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), url, true, page,
                    (activity, uri, channel, tab, pos, badge, pingback) -> {
                        // 购物车链接直接打开购物车页
                        if (UrlRouter.isTaobaoCartPath(tab)) {
                            CpCartAct.start(activity, pingback);
                            return true;
                        }
                        return false;
                    }));
        } else if (id == R.id.tv_price_desc) {
            CouponPriceDescBtmDialogFra.showDialog(getFragmentManager(), couponDetail);
        }
    }

    /**
     * 微信好友分享
     */
    private void onWeixinShareClick() {
        // Shares straight to WeChat friends without showing the share sheet: the dialog is only
        // prepared, then 400 ms later dismissShareDialog calls shareToWeixinFriends on it. When
        // the buy bar view is missing nothing is posted, yet the click is still reported as
        // channel 3, operation 3.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14676, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ShareDynamicInfo info = ShareInfoFactory.productShareInfo(
                couponDetail.getCouponInfo(),
                getActivity().getResources().getString(R.string.app_name),
                PingbackPageUtil.getStatCurPageValue(page));
        if (info == null) {
            return;
        }
        shareDialog = new ShareDialog(getActivity());
        shareDialog.initShareHelper();
        shareDialog.setShareInfo(info);
        shareDialog.setShareType(3);
        shareDialog.setShareUrl(couponDetail.getCouponIdStr());
        // 分享不提示
        shareDialog.setShowToast(false);
        // A successful share goes to onBottomShare, which forwards the bottom source label and the
        // channel name to onShareDone.
        shareDialog.setShareSuccessListener(this::onBottomShare);
        if (bottomBarWidget != null && bottomBarWidget.getContentView() != null) {
            bottomBarWidget.getContentView().postDelayed(this::dismissShareDialog, 400);
        }
        trackShareClick(3, 3);
    }

    private void onBottomShare(String channelName) {
        if (PatchProxy.proxy(new Object[]{channelName}, this, changeQuickRedirect, false, 14751, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        onShareDone("底部", channelName);
    }

    /**
     * Runs from the delayed post in onWeixinShareClick and calls shareToWeixinFriends, unless the
     * page is finishing or no dialog was built.
     */
    private void dismissShareDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14750, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isFinishing() && shareDialog != null) {
            shareDialog.shareToWeixinFriends();
        }
    }

    /**
     * 分享
     */
    private void onBottomShareClick() {
        // The bottom share opens the share sheet with operation 3 and the bottom source label.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14677, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showShareDialog(3, "底部");
    }

    /**
     * 券卡片点击,购买
     */
    private void onCouponCardClick() {
        // Card tap: goes through onBuyAction with type 1, which may open the new-user page instead
        // of the buy dialog, and then reports buy_detail with operation 1 from coupon_base_info.
        // The caller has already checked couponDetail for null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14678, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        onBuyAction(1);

        StringBuilder rebateBuilder = new StringBuilder();
        if (couponDetail.getCouponInfo().isProductType()) {
            rebateBuilder.append("无券");
        } else {
            rebateBuilder.append("有券");
        }
        if (commentDrawerWidget.isOpened()) {
            rebateBuilder.append(":").append("评论页");
        } else {
            rebateBuilder.append(":").append("详情页");
        }
        rebateBuilder.append(couponDetail.isRebateCoupon() ? "_有返利" : "_无返利");
        if (couponDetail != null) {
            trackBuyDetail(1, "coupon_base_info");
        }
    }

    /**
     * 足迹
     */
    public void onFootprintClick() {
        // The "tag" lookup keeps a second footprints dialog from opening on top of the first. With
        // no detail, coupon id 0 is passed and the history_detail event carries no coupon.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14679, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getFragmentManager().findFragmentByTag("tag") != null) {
            return;
        }
        CouponFootprintsBtmDialogFra footprintsFra = new CouponFootprintsBtmDialogFra();
        footprintsFra.setPingbackPage(PingbackPageUtil.copyPageWithStatModel(this.page, "btm_bar"));
        footprintsFra.setCouponId(null == couponDetail ? 0L : couponDetail.getCouponId());
        footprintsFra.show(getFragmentManager(), "tag");

        CouponPingback
                .buildCouponEvent("history_detail", this.page, null == couponDetail ? null : couponDetail.getCoupon(), "btm_bar")
                .extend(buildExtraParams())
                .send();
    }

    /**
     * Both a detail and its coupon info are needed before showBuyFlow runs. The footer buy button
     * and a product-detail title row with no description picture call this with true.
     */
    public void onBuyClick(boolean isAutoShow) {
        if (PatchProxy.proxy(new Object[]{isAutoShow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 14680, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            return;
        }
        showBuyFlow(isAutoShow);
    }

    @Override
    public void showTip(String url) {
        // Only non-empty URLs starting with "http" are opened. When AppInstallUtils reports the
        // app installed, the URL goes to TradeLauncher as trade params; otherwise it is opened as
        // a trade target that carries the pingback page.
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 14681, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("http")) {
            return;
        }
        if (AppInstallUtils.isBlankAppInstalled(getContext())) {
            TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(getActivity(), url));
        } else {
            TradeLauncher.getInstance().openTarget(TradeTarget.create(getActivity(), url, page));
        }
    }

    /**
     * 显示购买流程
     */
    private void showBuyFlow(boolean isAutoShow) {
        // Opens the buy dialog through onBuyAction with type 2. The buy_detail event from btm_bar
        // is sent only for isAutoShow, with operation 4 for product-type coupons and 2 for the
        // rest.
        if (PatchProxy.proxy(new Object[]{isAutoShow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 14682, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null || isFinishing()) {
            return;
        }
        onBuyAction(2);
        Coupon localCoupon = couponDetail.getCoupon();
        int buyType = localCoupon.isProductType() ? 4 : 2;
        if (isAutoShow) {
            trackBuyDetail(buyType, "btm_bar");
        }
        StringBuilder rebateBuilder = new StringBuilder();
        if (localCoupon.isProductType()) {
            rebateBuilder.append("无券");
        } else {
            rebateBuilder.append("有券");
        }
        if (commentDrawerWidget.isOpened()) {
            rebateBuilder.append(":").append("评论页");
        } else {
            rebateBuilder.append(":").append("详情页");
        }
        rebateBuilder.append(localCoupon.isRebateCoupon() ? "_有返利" : "_无返利");
    }

    /**
     * Handles taps on list rows. A product-detail title row starts the buy flow only when it has
     * no description picture; a recommended Coupon row opens that coupon's detail page and reports
     * the click.
     */
    @Override
    public void onExRvItemViewClick(View view, int position) {

        if (PatchProxy.proxy(new Object[]{view, position}, this, changeQuickRedirect, false, 14683, new Class[]{View.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        Object object = adapter.getItem(position);
        if (object instanceof BabyDetailTitle) {
            BabyDetailTitle titleModel = (BabyDetailTitle) object;
            if (titleModel.isDescPicNull()) {
                onBuyClick(true);
            }
            return;
        }

        if (object instanceof Coupon) {
            Coupon coupon = (Coupon) object;
            //埋点
            PingbackPage pingbackPage = PingbackPageUtil.copyPageWithChannelModel(page, 54200, "related_rec");
            // The spid uses the coupon's local model position, so each recommended card reports
            // its own slot under channel 54200 and module related_rec.
            pingbackPage.setSpid(Spid.newSpid("54611").setPosition(coupon.getLocalModelPos()).toSpidContent());
            pingbackPage.setBusiness("rec");
            CouponNavigator.openCouponDetailAt(getActivity(), coupon, coupon.getLocalModelPos(), pingbackPage);

            // The click event is sent only while a detail is bound, because it carries the current
            // coupon id.
            if (couponDetail != null) {
                CouponPingback.buildCouponClick(pingbackPage, coupon, coupon.getLocalModelPos(), "related_rec")
                        .extend(buildExtraParams())
                        .putExtend("coupon_id", couponDetail.getCouponId())
                        .send();
            }
        }
    }

    /**
     * Opens the similar-items page with parameters from buildRecParams, which are empty when no
     * detail is bound, and reports detail_click with module similar_rec.
     */
    @Override
    public void onMoreClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14684, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CouponRecParams recParams = buildRecParams();
        PingbackPage pingbackPage = PingbackPageUtil.copyPageWithChannelModelBid(page,
                54200, "similar_rec", "");
        // Here the spid is set on the copy passed to the new page, not on the shared page.
        pingbackPage.setSpid(Spid.newSpid("54611").setPosition(-1).toSpidContent());
        CouponDetailSimilarAct.start(getActivity(), recParams, pingbackPage);
        reportRecClick("similar_rec");
    }

    /**
     * Opens the ranking page titled with the chosen theme. It keeps the page's current channel,
     * and the spid code is resolved from the current stat page and "rank".
     */
    @Override
    public void onTagSelected(String themeName) {
        if (PatchProxy.proxy(new Object[]{themeName}, this, changeQuickRedirect, false, 14685, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        CouponRecParams recParams = buildRecParams();
        recParams.setTitle(themeName);
        PingbackPage pingbackPage = PingbackPageUtil.copyPageWithChannelModelBid(page, page.getChannel(), "rank", "");
        pingbackPage.setSpid(Spid.newSpid(SpmCodeMapper.resolveSpmCode(page.getStatCurPage(), "rank"))
                .setPosition(-1).toSpidContent());

        CouponDetailRankAct.launch(getActivity(), recParams, pingbackPage);
        reportRecClick("rank");
    }

    /**
     * Returns an empty params object when no detail is bound; otherwise it fills item id, coupon
     * id, cateId3, cateId4 and the coupon title from the detail.
     */
    private CouponRecParams buildRecParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14686, new Class[0], CouponRecParams.class);
        if (proxy.isSupported) {
            return (CouponRecParams) proxy.result;
        }
        CouponRecParams recParams = new CouponRecParams();
        if (couponDetail != null) {
            recParams.setItemId(couponDetail.getItemId());
            recParams.setCouponId(couponDetail.getCouponIdStr());
            recParams.setCateId3(couponDetail.getCoupon().getCateId3());
            recParams.setCateId4(couponDetail.getCoupon().getCateId4());
            recParams.setCouponTitle(couponDetail.getTitle());
        }
        return recParams;
    }

    /**
     * Reports a detail_click for the given module with spid position -1; nothing is sent while no
     * detail is bound.
     */
    private void reportRecClick(String src) {
        if (PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 14687, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail != null) {
            CouponPingback
                    .buildCouponEvent("detail_click", page, couponDetail.getCoupon(), src)
                    .spid(Spid.newSpid(SpmCodeMapper.resolveSpmCode(page.getStatCurPage(), src))
                            .setPosition(-1).toSpidContent())
                    .desc("商品详情页推荐模块查看更多")
                    .extend(buildExtraParams())
                    .send();
        }
    }

    /**
     * Opens a recommended coupon and reports the click. The spid is written onto the shared page,
     * so later events built from page carry it too; a ranked coupon keeps the page channel, the
     * others use channel 54200.
     */
    @Override
    public void onCouponClick(Coupon coupon, int pos) {
        if (PatchProxy.proxy(new Object[]{coupon, pos}, this, changeQuickRedirect, false, 14688, new Class[]{Coupon.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null || couponDetail == null) {
            return;
        }
        String modelId;
        int channel = 54200;
        if (coupon.isRecRank()) {
            channel = page.getChannel();
            modelId = "rank";
            page.setSpid(Spid.newSpid("0.0").setPosition(pos).toSpidContent());
        } else if (coupon.isShopItemRec()) {
            modelId = "shop_rec";
            page.setSpid(Spid.newSpid("54611").setPosition(pos).toSpidContent());
        } else {
            modelId = "similar_rec";
            page.setSpid(Spid.newSpid("54611").setPosition(pos).toSpidContent());
        }
        // Navigation receives a copy with the chosen channel, module and business "rec", while the
        // click event is built from the shared page that now holds the new spid.
        PingbackPage pingbackPage = PingbackPageUtil.copyPageWithChannelModel(page, channel, modelId);
        pingbackPage.setBusiness("rec");
        CouponNavigator.openCouponDetailAt(getActivity(), coupon, pos, pingbackPage);
        CouponPingback.buildCouponClick(page, coupon, pos, modelId)
                .extend(buildExtraParams()).putExtend("coupon_id", couponDetail.getCouponId()).send();
    }


    /**
     * A shop marked as coming from outside is only reported through the presenter with its seller
     * id and shop log info; any other shop opens the in-app shop page. Both paths then send a
     * detail_click for module shop_info.
     */
    @Override
    public void onShopClick(Shop shop) {
        if (PatchProxy.proxy(new Object[]{shop}, this, changeQuickRedirect, false, 14689, new Class[]{Shop.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null || shop == null) {
            return;
        }
        ShopLogInfoElement infoElement = new ShopLogInfoElement();
        infoElement.setSearchWord(searchParams);
        infoElement.setStid(stid);
        infoElement.setItemId(couponDetail.getItemId());
        if (shop.isLocalFromOutside()) {
            String logInfo = buildShopLogInfo(infoElement);
            presenter.trackEvent(shop.getSellerId(), logInfo);
        } else {
            PingbackPage pingbackPage = PingbackPageUtil.copyPageWithStatModel(page, "shop_info");
            PingbackHelper.appendModule(pingbackPage, "shop_info");
            ShopDetailAct.start(getActivity(), String.valueOf(couponDetail.getShopId()), infoElement, pingbackPage);
        }
        CouponPingback.buildCouponEventTraced("detail_click", page, couponDetail.getCoupon(), -1, "shop_info")
                .extend(buildExtraParams())
                .send();
    }

    /**
     * The floating button's head-to-top tap scrolls to the top, which also hides the button and
     * clears the title background.
     */
    private void onFloatingButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14690, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scrollToTop();
    }


    /**
     * Receives collect-state changes from the coupon state syncer. The message's boolean becomes
     * the collect flag and is copied into the coupon info and the buy bar.
     */
    @Override
    public void onSync(SyncMsg msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 14691, new Class[]{SyncMsg.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getActivity().isFinishing() || couponDetail == null || msg == null) {
            return;
        }
        isCollected = msg.getBoolValue();
        if (couponDetail.getCouponInfo() != null) {
            couponDetail.getCouponInfo().setCollect(isCollected);
        }
        if (bottomBarWidget != null) {
            bottomBarWidget.onCollectSync(msg, couponDetail.getCouponInfo());
        }

        // The collect guide appears only once: after the first collect, the settings flag stops it
        // being shown again.
        if (isCollected && !CpApp.getAppSettings().isCollectGuideShown()) {
            // 弹出引导dialog
            CpApp.getAppSettings().showCollectGuide();
        }
        couponDetail.getCouponInfo();
    }

    /**
     * Closing the shop-coupon dialog leads into the buy flow with type 0.
     */
    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14692, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        onBuyAction(0);
    }


    /**
     * Opens the buy dialog when the coupon has no new-user URL or the user is logged in. Otherwise
     * a logged-out user gets the new-user URL in the in-app browser when AppInstallUtils reports
     * the app not installed, and the buy dialog when it is installed.
     */
    private void onBuyAction(int buyType) {
        if (PatchProxy.proxy(new Object[]{buyType}, this, changeQuickRedirect, false, 14693, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isEmpty(couponDetail.getNewTbUserUrl()) || AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            showBuyDialog(buyType);
        } else {
            if (!AppInstallUtils.isBlankAppInstalled(getContext())) {
                BrowserActivity.startActivity(getActivity(), couponDetail.getNewTbUserUrl(), page);
            } else {
                showBuyDialog(buyType);
            }
        }
    }

    /**
     * Builds the buy task and starts it through CouponBuyTrackMgr, then marks the buy dialog as
     * shown and enables the red bag. Nothing happens without a presenter or a bound detail.
     */
    private void showBuyDialog(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 14694, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (presenter == null || couponDetail == null) {
            return;
        }
        TrackProvider trackProvider = null;
        // Rebate coupons with the app installed use RebateTrackProvider and also send a gif_view
        // event with the item id; all other cases use DefaultTrackProvider.
        if (AppInstallUtils.isBlankAppInstalled(getContext()) && couponDetail != null && couponDetail.isRebateCoupon()) {
            trackProvider = new RebateTrackProvider(this, type, true);
            StatBuilder.view("gif_view").sessionId(PingbackPageUtil.getSessionOrEmpty(page))
                    .baseInfo(StatUtil.getBaseInfoForModule(page, "gif"))
                    .putExtend("item_id", itemId).send();
        } else {
            trackProvider = new DefaultTrackProvider(this, type);
        }
        // Dialog, loading mode, minimum duration, success callback and track listener all come
        // from the chosen track provider.
        BuyTaskBuilder buyTask = new BuyTaskBuilder(getActivity())
                .setDialog(trackProvider.createDialog())
                .setLoading(trackProvider.isRebateEnabled())
                .setMinDuration(trackProvider.getLayoutHeight())
                .setSuccessCallback(trackProvider.createTrack())
                .setTrackListener(trackProvider.getSpecInfo())
                .build();
        dialogShowing = true;
        if(null!=buyDialogHolder){
            buyDialogHolder.loadItemUrl();
        }
        CouponBuyTrackMgr.getInstance().startBuyCoupon(getActivity(), couponDetail.getCoupon(), page, buyTask, mid, activityType);
        // buyDialogShown is one of the conditions in shouldShowRedBag, and showRedBag passes it on
        // as the controller's enabled state.
        buyDialogShown = true;
        showRedBag(buyDialogShown);
    }

    @Override
    public Activity getOwnerActivity() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14696, new Class[0], Activity.class);
        if (proxy.isSupported) {
            return (Activity) proxy.result;
        }
        return getActivity();
    }


    /**
     * Builds the buy log JSON from the bound coupon, or from an empty Coupon when none is bound.
     * The buy type is mapped by mapBuyType, so 1 stays 1, 2 becomes 3 and any other value becomes
     * 0.
     */
    @Override
    public String getLogInfo(int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 14698, new Class[]{int.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        CouponLogInfo info = LogInfoUtil.buildCouponLogInfo(
                couponDetail == null ? new Coupon() : couponDetail.getCoupon(),
                mapBuyType(type),
                searchParams, 1, position, page)
                .setRecType(recType).setQueryRecType(queryRecType).setPlatformType(platformType).build();
        // is_trend_line is 1 only after a price-line response with a price log has been stored.
        info.setIs_trend_line(priceLineData == null || priceLineData.getPrice_log() == null ? 0 : 1);
        return info.toJsonString();
    }

    /**
     * Before tracking a buy, the bound coupon is passed to trackCouponExposure; nothing happens
     * without a detail.
     */
    @Override
    public void onTrackPre(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 14699, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null) {
            return;
        }
        trackCouponExposure(couponDetail.getCoupon());
    }

    /**
     * Only coupon-type coupons are saved as user coupons, and nothing is saved once the page is
     * finishing.
     */
    private void trackCouponExposure(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 14700, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null || isFinishing()) {
            return;
        }
        if (coupon.isCouponType()) {
            CouponAsyncHelper.saveUserCoupon(coupon);
        }
    }

    /**
     * Opening and closing the comment drawer each toggle the title bar once, so the two calls stay
     * paired.
     */
    @Override
    public void onOpened(View drawerView) {
        if (PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 14701, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        titleBarAlphaWidget.toggleVisibility();
    }

    @Override
    public void onClosed(View drawerView) {
        if (PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 14702, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // After the visibility toggle the drawer widget is told to hide its drawer.
        titleBarAlphaWidget.toggleVisibility();
        commentDrawerWidget.hideDrawer();
    }

    /**
     * Operation data goes only to the buy bar; a null value or a finishing page skips it.
     */
    @Override
    public void showOperation(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 14703, new Class[]{Oper.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (oper == null) {
            return;
        }
        bottomBarWidget.bindOperation(oper);
    }

    /**
     * Reports a recommended coupon's exposure on a copy of the page. Only similar items get the
     * 54611 spid with position -1; ranked and shop items keep the copied spid.
     */
    @Override
    public void onCouponShow(Coupon coupon, int pos) {
        if (PatchProxy.proxy(new Object[]{coupon, pos}, this, changeQuickRedirect, false, 14704, new Class[]{Coupon.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null || coupon == null) {
            return;
        }
        PingbackPage pingbackPage = PingbackPageUtil.copyPage(page);
        String modelID;
        if (coupon.isRecRank()) {
            modelID = "rank";
        } else if (coupon.isShopItemRec()) {
            modelID = "shop_rec";
        } else {
            modelID = "similar_rec";
            pingbackPage.setSpid(Spid.newSpid("54611").setPosition(-1).toSpidContent());
        }
        CouponPingback
                .buildCouponView(pingbackPage, coupon, pos, modelID)
                .extend(buildExtraParams())
                .putExtend("coupon_id", couponDetail.getCouponId())
                .send();
    }

    /**
     * Sends buy_detail with the list position and platform type. A buy type of -1 leaves out the
     * operation field, while any other value is sent as operation; a debug trace line is logged
     * when Log2 is enabled.
     */
    private void trackBuyDetail(int buyType, String module) {
        if (PatchProxy.proxy(new Object[]{buyType, module}, this, changeQuickRedirect, false, 14705, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null) {
            return;
        }
        if (buyType == -1) {
            CouponPingback.buildCouponEvent("buy_detail", page, couponDetail.getCoupon(), module)
                    .putObjectInfo("pos", position)
                    .putExtend("platform_type", platformType)
                    .extend(buildExtraParams())
                    .send();
        } else {
            CouponPingback.buildCouponEvent("buy_detail", page, couponDetail.getCoupon(), module)
                    .putObjectInfo("pos", position)
                    .extend(buildExtraParams())
                    .putExtend("operation", buyType)
                    .putExtend("platform_type", platformType)
                    .send();
        }
        if (Log2.isEnabled()) {
            Log2.logDebug(simpleTag(), StatTraceLog.formatCouponDetailBuy(page, couponDetail.getApiTraceId(), couponDetail.getAliTraceInfo()));
        }
    }

    /**
     * 切换Tab埋点
     */
    private void trackDetailTabClick(String title, int pos) {
        // Sends detail_tab_click with the tab title and position under module title_bar; nothing
        // is sent without coupon info.
        if (PatchProxy.proxy(new Object[]{title, pos}, this, changeQuickRedirect, false, 14706, new Class[]{String.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("pos", pos);
        StatBuilder.click("detail_tab_click", couponDetail.getApiTraceId())
                .sessionId(PingbackPageUtil.getSessionOrEmpty(page))
                .objectInfo(CouponPingback.couponToMap(couponDetail.getCouponInfo()))
                .baseInfo(StatUtil.getBaseInfoForModule(page, "title_bar"))
                .extend(params).send();
    }

    /**
     * 评论点击
     */
    private void trackCommentClick(CouponInfo couponInfo) {
        // The comment count falls back to 0 when the coupon info is null.
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 14707, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        int commentCount = couponInfo != null ? couponInfo.getComm_count() : 0;
        CouponPingback.buildCouponEvent("comment_click", this.page, couponInfo, "comment")
                .putExtend("comment_amount", commentCount).send();
    }

    /**
     * Joins the titles of at most the first three items, each followed by a comma. Example: titles
     * A, B, C and D give "A,B,C,"; an empty list gives an empty string.
     */
    private void trackServiceClick(Coupon coupon, List<DetailFetchText.ConsumerProtectionBean.ItemsBean> items) {
        if (PatchProxy.proxy(new Object[]{coupon, items}, this, changeQuickRedirect, false, 14708, new Class[]{Coupon.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        int size = ListUtils.size(items);
        String content = "";
        for (int k = 0; k < size && k <= 2; k++) {
            content = content + items.get(k).getTitle() + ",";
        }
        CouponPingback
                .buildCouponEvent("service_click", page, coupon, "service")
                .putExtend("title", content)
                .send();
    }

    /**
     * Asks the adapter to ensure its list when a result-holder row attaches.
     */
    private void refreshAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14709, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.ensureList();
        }
    }


    /**
     * Called by the statistics attacher as rows attach. A result-holder row refreshes the adapter
     * list, and a related Coupon row sends a view event with spid position -1 and module
     * related_rec while a detail is bound.
     */
    @Override
    public void onItemAttached(int pos) {
        if (PatchProxy.proxy(new Object[]{pos}, this, changeQuickRedirect, false, 14710, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        Object object = adapter.getItem(pos);
        if (object instanceof CouponResultHolder) {
            refreshAdapter();
        } else if (object instanceof Coupon) {
            Coupon coupon = (Coupon) object;
            if (couponDetail == null) {
                return;
            }
            CouponPingback
                    .buildCouponView(PingbackPageUtil.copyPage(page).setSpid(Spid.newSpid("54611").setPosition(-1).toSpidContent()),
                            coupon, coupon.getLocalModelPos(), "related_rec")
                    .extend(buildExtraParams())
                    .putExtend("coupon_id", couponDetail.getCouponId())
                    .send();
        }
    }

    /**
     * Passes the page visibility on to the adapter when one exists.
     */
    private void setAdapterVisible(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{isVisibleToUser ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 14711, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.setUserVisible(isVisibleToUser);
        }
    }

    /**
     * Shows the share sheet for the bound coupon. shareType becomes the operation field of every
     * share event and source the label passed to onShareDone; cancelling reports channel 0.
     */
    private void showShareDialog(int shareType, String source) {
        if (PatchProxy.proxy(new Object[]{shareType, source}, this, changeQuickRedirect, false, 14712, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null) {
            return;
        }
        ShareDynamicInfo info = ShareInfoFactory.productShareInfo(
                couponDetail.getCouponInfo(),
                getActivity().getResources().getString(R.string.app_name),
                PingbackPageUtil.getStatCurPageValue(page));
        if (info == null) {
            return;
        }
        shareDialog = new ShareDialog(getActivity());
        shareDialog.setShareInfo(info);
        shareDialog.setShareType(3);
        shareDialog.setShareUrl(couponDetail.getCouponIdStr());
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setCancelable(true);
        shareDialog.setShareClickListener(new ShareDialog.ShareClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onShareClick(String channelName) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{channelName}, this, changeQuickRedirect, false, 14760, new Class[]{String.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }
                // Channel names map to codes: copy_url 7, qq_friends 2, qq_space 5, weibo 6,
                // weixin_friends 3, and any other name 4.
                int shareChannel = 4;
                if ("copy_url".equals(channelName)) {
                    shareChannel = 7;
                } else if ("qq_friends".equals(channelName)) {
                    shareChannel = 2;
                } else if ("qq_space".equals(channelName)) {
                    shareChannel = 5;
                } else if ("weibo".equals(channelName)) {
                    shareChannel = 6;
                } else if ("weixin_friends".equals(channelName)) {
                    shareChannel = 3;
                }
                trackShareClick(shareChannel, shareType);
                return false;
            }
        });
        // A successful share forwards the source label and channel name to onShareDone through
        // onShareSelected.
        shareDialog.setShareSuccessListener(shareChannel -> onShareSelected(source, shareChannel));
        shareDialog.setOnCancelListener(dialog -> onShareDialogDismiss(shareType, dialog));
        shareDialog.show();
    }

    private void onShareSelected(String source, String shareChannel) {
        if (PatchProxy.proxy(new Object[]{source, shareChannel}, this, changeQuickRedirect, false, 14749, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        onShareDone(source, shareChannel);
    }

    /**
     * Cancelling the sheet dismisses it and reports share channel 0 with the same operation value.
     */
    private void onShareDialogDismiss(int shareType, DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{shareType, dialog}, this, changeQuickRedirect, false, 14748, new Class[]{int.class, DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        dialog.dismiss();
        trackShareClick(0, shareType);
    }

    /**
     * Sends share_detail with the channel code and operation; nothing is sent without a bound
     * detail.
     */
    private void trackShareClick(int shareChannel, int sharePart) {
        if (PatchProxy.proxy(new Object[]{shareChannel, sharePart}, this, changeQuickRedirect, false, 14713, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null) {
            return;
        }
        CouponPingback.buildCouponEvent("share_detail", page, couponDetail.getCoupon(), "share_dialog")
                .extend(buildExtraParams())
                .putExtend("share_type", shareChannel).putExtend("operation", sharePart)
                .putExtend("platform_type", platformType).send();
    }

    /**
     * Sends a ticket_bar_click with module ticket_bar when the shop-coupon dialog opens.
     */
    private void trackTicketBarClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14714, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.click("ticket_bar_click")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(page))
                .baseInfo(StatUtil.getBaseInfoForModule(page, "ticket_bar"))
                .send();
    }

    /**
     * 详情加载异常埋点
     */
    private void trackLoadFault(int type, int code, CouponDetail couponDetail) {
        // Type 1 is a request error and type 2 an empty detail. A code of 0 is left out of the
        // event, and coupon data is added only when a detail is given.
        if (PatchProxy.proxy(new Object[]{type, code, couponDetail}, this, changeQuickRedirect, false, 14715, new Class[]{int.class, int.class, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        StatBuilder statBuilder = StatBuilder.monitor().eventName("coupon_detail_page_fault")
                .baseInfo(StatUtil.getBaseInfo(page))
                .objectInfo(couponDetail == null ? null : CouponPingback.couponToMap(couponDetail.getCouponInfo()))
                .putExtend("type", type);
        if (code != 0) {
            statBuilder.putExtend("code", code);
        }
        statBuilder.send();
    }

    /**
     * Stops any fling first so the jump to position 0 is not carried on by leftover scrolling,
     * then hides the top button and makes the title background transparent.
     */
    private void scrollToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14716, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getRecyclerView().stopScroll();
        gridLayoutManager.scrollToPositionWithOffset(0, 0);
        hideTopButton();
        titleBarAlphaWidget.setTitleBgAlpha(0);
    }

    /**
     * Derives the title background alpha from how far the header has scrolled up. A repeated top
     * value returns early; there is no work when the adapter or its header is missing.
     */
    private void updateTitleAlpha() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14717, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null == adapter || null == adapter.getHeader()) {
            return;
        }
        int top = adapter.getHeader().getItemView().getTop();
        if (lastScrollTop == top) {
            return;
        }
        // 透明度0-255
        int titleAlpha = (int) (-top / (screenWidthPx * 0.89136493F * 1.0F) * 255.0F);
        titleBarAlphaWidget.setTitleBgAlpha(titleAlpha);
        lastScrollTop = top;
    }

    /**
     * The threshold compare sets gray icons over a mostly opaque bar and white ones over a mostly
     * transparent bar.
     */
    @Override
    public void onTitleBgAlphaChanged(int alpha) {
        if (PatchProxy.proxy(new Object[]{alpha}, this, changeQuickRedirect, false, 14718, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (alpha > titleAlphaThreshold) {
            setTitleIconsGray();
        } else {
            setTitleIconsWhite();
        }
    }

    /**
     * Closes an open comment drawer and returns true; returns false when the drawer is already
     * closed.
     */
    @Override
    public boolean isCouponValid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14719, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (commentDrawerWidget.isOpened()) {
            commentDrawerWidget.closeDrawer(Gravity.END);
            return true;
        }
        return false;
    }

    /**
     * Both buttons must exist, since the alpha listener can fire before initTitleView has created
     * them.
     */
    private void setTitleIconsWhite() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14720, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (backButton == null || shareButton == null) {
            return;
        }
        backButton.setImageResource(R.mipmap.page_coupon_detail_back_white);
        shareButton.setImageResource(R.mipmap.page_coupon_detail_share_white);
    }

    /**
     * The gray set also needs the tab widget; without it the icons are left as they are.
     */
    private void setTitleIconsGray() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (shopTabWidget == null) {
            return;
        }
        if (backButton == null || shareButton == null) {
            return;
        }
        backButton.setImageResource(R.mipmap.page_coupon_detail_back_gray);
        shareButton.setImageResource(R.mipmap.page_coupon_detail_share_gray);
    }

    /**
     * 移动到产品详情
     */
    private void scrollToBabyDetail() {
        // Jumps to the first product-detail title row with the title background fully opaque. The
        // offset of title plus status bar height places the row just below the bar. Example: the
        // title at data index 3 becomes list position 4. Without such a row the list stays put,
        // but the top button is still shown.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14722, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        titleBarAlphaWidget.setTitleBgAlpha(255);
        List<Object> dataList = adapter.getItems();
        for (int i = 0; i < ListUtils.size(dataList); i++) {
            Object model = dataList.get(i);
            if (model instanceof BabyDetailTitle) {
                // +1 跳过列表头部视图
                gridLayoutManager.scrollToPositionWithOffset(i + 1, BarHeights.getTitleBarHeight() + ScreenUtils.getInstance().getStatusBarHeight(getActivity()));
                break;
            }
        }

        getRecyclerView().stopScroll();
        showTopButton();
    }

    /**
     * Scrolls to the recommend title first and then makes the title background fully opaque.
     */
    private void scrollToRecommend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14723, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scrollToRecommendTitle();
        titleBarAlphaWidget.setTitleBgAlpha(255);
    }

    /**
     * Finds the first recommend title row and scrolls it to just below the title bar, using
     * position i + 1 for the header. Nothing happens without an adapter or layout manager.
     */
    public void scrollToRecommendTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14724, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (adapter == null || gridLayoutManager == null) {
            return;
        }
        List<Object> dataList = adapter.getItems();
        for (int i = 0; i < ListUtils.size(dataList); i++) {
            Object model = dataList.get(i);
            if (model instanceof CouponDetailTitle) {
                // +1 跳过列表头部视图
                gridLayoutManager.scrollToPositionWithOffset(i + 1,
                        BarHeights.getTitleBarHeight() + ScreenUtils.getInstance().getStatusBarHeight(getActivity()));
                break;
            }
        }
        showTopButton();
    }

    /**
     * 移动到评价
     */
    private void scrollToComment() {
        // Places list position 1, the first data row after the header, at an offset of title bar
        // plus header height plus status bar height, with the title background fully opaque, and
        // then shows the top button.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14725, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        int commentOffsetY = detailInfoWidget.getHeaderHeight();
        titleBarAlphaWidget.setTitleBgAlpha(255);
        // +1 跳过列表头部视图, 加上标题栏高度
        gridLayoutManager.scrollToPositionWithOffset(1,
                BarHeights.getTitleBarHeight() + commentOffsetY + ScreenUtils.getInstance().getStatusBarHeight(getActivity()));
        getRecyclerView().stopScroll();
        showTopButton();
    }

    /**
     * Shows the side button and passes topVisible through AlertManager, then keeps whatever value
     * it returns. Nothing happens once the page is finishing or before the button exists.
     */
    public void showTopButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14726, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (floatingTopButton != null) {
            floatingTopButton.updateHeadToTopVisibility(true);
            topVisible = true;
            syncTopHidden();
        }
    }

    /**
     * Hides the side button and passes topHidden through AlertManager, keeping whatever value it
     * returns. Nothing happens once finishing or before the button exists.
     */
    public void hideTopButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14727, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (floatingTopButton != null) {
            floatingTopButton.updateHeadToTopVisibility(false);
            topHidden = true;
            syncTopVisible();
        }
    }

    /**
     * topVisible is replaced by the value AlertManager's handleBackPress returns for it.
     */
    private void syncTopVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        topVisible = AlertManager.getInstance().handleBackPress(topVisible);
    }

    /**
     * topHidden is replaced by the value AlertManager's handleBottomBackPress returns for it.
     */
    private void syncTopHidden() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14729, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        topHidden = AlertManager.getInstance().handleBottomBackPress(topHidden);
    }

    /**
     * 构建额外的统计参数
     */
    private HashMap<String, Object> buildExtraParams() {
        // Returns null when there are no search params; otherwise a fresh map copied from them, so
        // callers that add to it do not change the search params.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14730, new Class[0], HashMap.class);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        }
        if (searchParams == null) {
            return null;
        }
        return new HashMap<>(searchParams.paramsToExtendMap());
    }

    /**
     * View types 0, 1, 2 and 4 to 9 span both grid columns; any other type, for example 3, takes
     * one column, so two such cards share a row.
     */
    @Override
    public int getSpanCount(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 14731, new Class[]{int.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        final int viewType = adapter.getDataViewType(position);
        switch (viewType) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                // 2列占满,整行
                return gridLayoutManager.getSpanCount();
            default:
                return 1;
        }
    }

    /**
     * Builds the shop log info JSON from the element and the page for presenter.trackEvent.
     */
    private String buildShopLogInfo(ShopLogInfoElement infoElement) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{infoElement}, this, changeQuickRedirect, false, 14732, new Class[]{ShopLogInfoElement.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        return LogInfoUtil.buildShopLogInfo(infoElement, page).build().toJsonString();
    }

    /**
     * 展示引导浮层
     */
    private void showGuideView(int pageFrame) {
        // Requests alerts for page type 2 with the given frame, then hands the floating button to
        // AlertManager; onDestroy clears that reference again.
        if (PatchProxy.proxy(new Object[]{pageFrame}, this, changeQuickRedirect, false, 14733, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        AlertManager.getInstance().requestAlerts(getActivity(), getExDecorView(),
                2, pageFrame, page);
        AlertManager.getInstance().setSearchAlertData(floatingTopButton);
    }

    /**
     * 移除引导浮层
     */
    private void dismissGuideView() {
        // Removes the alert views that showGuideView added to the decor view.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14734, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AlertManager.getInstance().removeAlertViews(getExDecorView());
    }

    /**
     * With no network a toast is shown and no request is sent; otherwise the detail is requested
     * again.
     */
    @Override
    public void retry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14736, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (NetworkUtils.isNetworkUnavailable(getContext())) {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
            return;
        }
        loadDetail();
    }

    /**
     * 没有券信息的优惠券按无券商品处理，价格取原价
     */
    private void fillCouponPrice(CouponInfo couponInfo) {
        // Coupon-type info with no ticket is treated as a plain product: its zk price becomes the
        // raw price and its product type 2. Example: raw price 99.0 with no ticket gives a zk
        // price of 99.0.
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 14737, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponInfo == null && couponDetail == null) {
            return;
        }
        if (couponInfo.getTicket() == null && couponInfo.isCouponType()) {
            couponInfo.setZkPrice(couponInfo.getRawPrice());
            couponInfo.setProductType(2);
        }
    }

    /**
     * 统计详情展示时长
     */
    private void trackDetailDuration(long pv) {
        // Sends the stay time in whole seconds as time on a detail_duration quit event; nothing is
        // sent without coupon info.
        if (PatchProxy.proxy(new Object[]{pv}, this, changeQuickRedirect, false, 14738, new Class[]{long.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("time", pv);
        StatBuilder.quit().eventNameAndTraceId("detail_duration", couponDetail.getApiTraceId())
                .sessionId(PingbackPageUtil.getSessionOrEmpty(page))
                .objectInfo(CouponPingback.couponToMap(couponDetail.getCouponInfo()))
                .baseInfo(StatUtil.getBaseInfoForModule(page, ""))
                .extend(params).send();
    }

    /**
     * 更新详情停留时长开始时间
     */
    private void recordStartTime() {
        // Stamps the start of a stay; showDetailPanel calls it on the first bind and
        // onSupportShowToUserChanged on each later show.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14739, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showStartTime = System.currentTimeMillis();
    }

    /**
     * 标识详情已经绑定
     */
    private void markDetailBound() {
        // Once set, visibility changes start and end stay-time tracking, and bindDetail no longer
        // sends its page-view event.
        isDetailBound = true;
    }

    /**
     * Requests the price trend for the bound coupon. Nothing is sent without coupon info. The
     * header widget is set as listener so its retry comes back through onPriceLineRetry.
     */
    private void loadPriceLine() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14740, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getCouponInfo() == null) {
            return;
        }
        if (detailInfoWidget != null) {
            detailInfoWidget.setWidgetListener(this);
        }
        // Request id 100 with the coupon id and item id; the result is parsed as PriceLineData.
        this.executeHttpTask(100, CouponRequest.getDetailTrendList(String.valueOf(getCouponInfo().getCouponId()), getCouponInfo().getItemId()),
                new TaskCallback(PriceLineData.class) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onTaskResult(Object result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14763, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handlePriceLine((PriceLineData) result);
                    }

                    public void handlePriceLine(PriceLineData priceLineData) {
                        if (PatchProxy.proxy(new Object[]{priceLineData}, this, changeQuickRedirect, false, 14761, new Class[]{PriceLineData.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (isFinishing()) {
                            return;
                        }
                        // Responses without a price log leave priceLineData unset, so getLogInfo
                        // keeps reporting no trend line.
                        if (priceLineData == null || priceLineData.getPrice_log() == null) {
                            return;
                        }
                        NewestSuperSearchDetailFra.this.priceLineData = priceLineData;
                        if (detailInfoWidget != null) {
                            detailInfoWidget.bindPriceLine(getCouponInfo(), priceLineData, page);
                        }
                    }


                    @Override
                    public void onTaskFailed(int errorCode, String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 14762, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (isFinishing()) {
                            return;
                        }
                        if (detailInfoWidget != null) {
                            detailInfoWidget.setPingbackPage(page);
                        }
                    }
                });
    }

    /**
     * Issues the price-line request again when the header's retry is used.
     */
    @Override
    public void onPriceLineRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14741, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadPriceLine();
    }

    /**
     * The red bag needs all of: a buy dialog shown earlier, a logged-in user, the app not in the
     * background, and a bound detail that has a red pack.
     */
    private boolean shouldShowRedBag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14742, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        final boolean backwardPage = LifecycleDispatcher.getInstance().isInBackground();
        return buyDialogShown && AccountManager.getInstance().getSessionStore().isLoggedIn()
                && !backwardPage && couponDetail != null && couponDetail.isHasRedpack();
    }

    /**
     * Passes the enabled state to the controller; when the red bag may show, a hide is posted 1500
     * ms later through hideRedBagDelayed.
     */
    private void showRedBag(boolean hasPosted) {
        if (PatchProxy.proxy(new Object[]{hasPosted ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 14743, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        getRedBagController().setEnabled(hasPosted);
        if (shouldShowRedBag()) {
            getExDecorView().postDelayed(this::hideRedBagDelayed, 1500);
        }
    }

    /**
     * Runs 1500 ms after showRedBag and calls onShow(false) on the controller unless the page is
     * finishing.
     */
    private void hideRedBagDelayed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14747, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isFinishing()) {
            getRedBagController().onShow(false);
        }
    }

    /**
     * Built on first use and reused afterwards. The coupon, activity type and enabled state are
     * taken at that moment, so a later bind does not update the coupon here. The callback is the
     * header's header widget.
     */
    private OrderRebateController getRedBagController() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14744, new Class[0], OrderRebateController.class);
        if (proxy.isSupported) {
            return (OrderRebateController) proxy.result;
        }
        if (redBagController == null) {
            redBagController = new OrderRebateController();
            redBagController.setActivity(getActivity());
            redBagController.setActivityType(activityType);
            redBagController.setPingbackPage(page);
            redBagController.setCoupon(couponDetail == null ? null : couponDetail.getCoupon());
            redBagController.setRedbagConfig(CpApp.getOnlineConfig().getRedbagConfig());
            redBagController.setCallback(detailInfoWidget.getHeaderWidget());
            redBagController.setEnabled(buyDialogShown);
        }
        return redBagController;
    }

    /**
     * Cancels pending controller work on destroy; nothing happens when the controller was never
     * built.
     */
    private void releaseRedBagController() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (redBagController != null) {
            redBagController.cancelPending();
        }
    }

    /**
     * Packs every launch value into a Bundle under the keys initData reads and creates the
     * fragment from it. trackUrl, ticketUrl and productType are read later by loadDetail instead.
     */
    public static BaseSuperSearchDetailFra newInstance(Context context, String itemId,
                                                       String apiTraceId, String aliTraceInfo, String stid, String fpUrl,
                                                       boolean isSubsidy, SearchParams searchParams, String fid, String trackUrl,
                                                       String ticketUrl, int productType, int position, String mid, int activityType,
                                                       String passThrough, int recType, int searchSource,
                                                       boolean newUserTitleSearchStyle, int userHasOrder,
                                                       int themeStyle, int queryRecType, boolean peppaDid, String leadSearchAmount,
                                                       int platformType, int anchorIndex,
                                                       PingbackPage page) {
        // Static methods pass null as the target and true as the static flag to the redirect
        // check.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, itemId, apiTraceId, aliTraceInfo, stid, fpUrl,
                        isSubsidy ? (byte) 1 : (byte) 0, searchParams, fid, trackUrl, ticketUrl, productType,
                        position, mid, activityType, passThrough, recType, searchSource,
                        newUserTitleSearchStyle ? (byte) 1 : (byte) 0, userHasOrder, themeStyle, queryRecType,
                        peppaDid ? (byte) 1 : (byte) 0, leadSearchAmount, platformType, anchorIndex, page}, null, changeQuickRedirect, true, 14746,
                new Class[]{Context.class, String.class, String.class, String.class,
                        String.class, String.class, boolean.class, SearchParams.class,
                        String.class, String.class, String.class, int.class, int.class,
                        String.class, int.class, String.class, int.class, int.class,
                        boolean.class, int.class, int.class, int.class, boolean.class, String.class, int.class, int.class, PingbackPage.class},
                BaseSuperSearchDetailFra.class);
        if (proxy.isSupported) {
            return (BaseSuperSearchDetailFra) proxy.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("itemId", itemId);
        bundle.putString("apiTraceId", apiTraceId);
        bundle.putString("aliTraceInfo", aliTraceInfo);
        bundle.putString("stid", stid);
        bundle.putString("fpUrl", fpUrl);
        bundle.putString("fid", fid);
        bundle.putString("trackUrl", trackUrl);
        bundle.putString("ticketUrl", ticketUrl);
        // The key is spelled "isSubisdy" on both sides; changing it in only one place would make
        // isSubsidy read false.
        bundle.putBoolean("isSubisdy", isSubsidy);
        bundle.putInt("productType", productType);
        bundle.putSerializable("mSearchParams", searchParams);
        bundle.putInt("position", position);
        bundle.putSerializable("page", page);
        bundle.putString("mid", mid);
        bundle.putInt("activityType", activityType);
        bundle.putString("passThrough", passThrough);

        bundle.putInt("rec_type", recType);
        bundle.putInt("search_source", searchSource);

        bundle.putBoolean("newUserTitleSearchStyle", newUserTitleSearchStyle);
        bundle.putInt("userHasOrder", userHasOrder);
        bundle.putInt("themeStyle", themeStyle);
        bundle.putInt("queryRecType", queryRecType);
        bundle.putBoolean("peppaDid", peppaDid);
        bundle.putString("leadSearchAmount", leadSearchAmount);

        bundle.putInt("platformType", platformType);
        bundle.putInt("anchorIndex", anchorIndex);

        // Fragment.instantiate builds the fragment from its class name and sets the Bundle as its
        // arguments.
        return (BaseSuperSearchDetailFra) Fragment.instantiate(context, NewestSuperSearchDetailFra.class.getName(), bundle);
    }

    private void onShareDone(String part, String channel) {

    }

    /**
     * Maps the buy type for the log info: 1 stays 1, 2 becomes 3, and every other value, including
     * 0 from onDismiss, becomes 0.
     */
    private int mapBuyType(int type) {
        if (type == 1) {
            return 1;
        } else if (type == 2) {
            return 3;
        }
        return 0;
    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onSlide(View drawerView, float slideOffset) {

    }

    @Override
    public HttpRequestConfig createPageRequest(int errorCode, int requestType) {
        return null;
    }

    @Override
    public void onTrackJumpClick(Shop shop) {

    }

    @Override
    public void onWidgetStateChanged(int state) {

    }
}
