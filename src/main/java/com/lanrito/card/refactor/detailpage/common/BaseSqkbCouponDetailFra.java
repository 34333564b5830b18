/*
 * Abstract base fragment for a coupon detail page, which subclasses complete with a presenter, a
 * pingback page, a loading widget and a content check. initData reads the coupon id and tracking
 * context from the fragment arguments. The init methods then build the title tabs, comment drawer,
 * buyer notice, floating button and a two-span grid list, and onActivityCreated asks the presenter
 * for the detail with what = 1. The presenter answers through updateCount, showCouponDetail,
 * onStatusChanged, showBuyUsers, showTaokouling, showShareGold and onCouponStatusRefreshed; the
 * stored couponDetail and couponInfo are what the click, share, buy and stat methods later read.
 * Scroll callbacks and tab clicks keep the tab style, title alpha and floating button in step with
 * the list position.
 */
package com.lanrito.card.refactor.detailpage.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.statusbar.ScreenUtils;
import com.rentalor.ui.ActivityContentView;
import com.rentalor.ui.listener.ExListener;
import com.rentalor.view.ExDecorView;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.view.SpanCountProvider;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.android.utils.clipboard.ClipboardHelper;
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
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.bitmap.BarHeights;
import com.lanrito.card.bu.buy.BuyTaskBuilder;
import com.lanrito.card.bu.buy.CouponBuyTrackMgr;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.bu.coupon.cache.CouponCache;
import com.lanrito.card.bu.user.login2.LoginHelper;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.dialog.FirstOrderAlertDialog;
import com.lanrito.card.dialog.ShareGoldRewardDialog;
import com.lanrito.card.dialog.share.ShareDialog;
import com.lanrito.card.dialog.share.ShareInfoFactory;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.coupon.apdk.lm.ct.CateLevelCouponTopicDcCardGridDecoration;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.detail.CouponFootprintsBtmDialogFra;
import com.lanrito.card.page.coupon.detail.base.BaseCouponDetailFra;
import com.lanrito.card.page.coupon.detail.bean.BuyUserInfo;
import com.lanrito.card.page.coupon.detail.bean.BuyUsers;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.coupon.detail.bean.UserPermission;
import com.lanrito.card.page.coupon.detail.tip.BuyTipWidget;
import com.lanrito.card.page.coupon.detail.tip.CountdownHandler;
import com.lanrito.card.page.coupon.detail.sp.CouponPriceDescBtmDialogFra;
import com.lanrito.card.page.coupon.detail.sp.CouponPropsBtmDialogFra;
import com.lanrito.card.page.coupon.detail.sp.CouponServicePromiseBtmDialogFra;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.bean.ShareGoldResult;
import com.lanrito.card.page.product.controller.redbag.OrderRebateController;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.api.ShopCouponApi;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponHolder;
import com.lanrito.card.page.shop.bean.CouponLogInfo;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.page.shop.widget.DetailCommentDrawerWidget;
import com.lanrito.card.page.shop.widget.ShopDetailTabWidget;
import com.lanrito.card.page.sns.bean.ShareChannelInfo;
import com.lanrito.card.page.sns.bean.ShareDynamicInfo;
import com.lanrito.card.page.user.newcart.CpCartAct;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.refactor.common.adapter.SqkbRvViewHolderAdapter;
import com.lanrito.card.refactor.common.base.ui.impl.SqkbRvItemViewHolderData;
import com.lanrito.card.refactor.detailpage.listener.SqkbItemClickListener;
import com.lanrito.card.refactor.detailpage.model.SqkbCouponDetailParams;
import com.lanrito.card.refactor.detailpage.presenter.CouponDetailPresenter;
import com.lanrito.card.refactor.detailpage.contract.CouponDetailContract;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.StatTraceLog;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.stat.pingback.OperPingback;
import com.lanrito.card.toast.PlainToast;
import com.lanrito.card.widget.CouponSideActionBar;
import com.lanrito.card.widget.TitleBarAlphaHelper;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.CouponServicePromise;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 券详情页
 */
public abstract class BaseSqkbCouponDetailFra<P extends CouponDetailPresenter> extends BaseCouponDetailFra<CouponDetail>
        implements ExListener, ItemClickListener, SpanCountProvider, CountdownHandler.OnCountdownListener,
        DetailCommentDrawerWidget.DrawerStateListener, CouponDetailContract.View2<SqkbRvItemViewHolderData>,
        SqkbItemClickListener, StatRecyclerViewNewAttacher.StatListener,
        TitleBarAlphaHelper.OnTitleBgAlphaChangedListener {
    /**
     * Static redirect passed to each PatchProxy.proxy guard in this class and in its anonymous
     * listeners. When a guard reports isSupported, the method body is skipped, and value-returning
     * methods return the proxy's result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /*****property********************************************************************************************************/
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Acts only when scrolling settles to idle. The floating back-to-top button is hidden when
        // row 0 is the first visible row and shown for any later row. Dragging and settling states
        // change nothing.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 20168, new Class[]{RecyclerView.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onScrollStateChanged(recyclerView, newState);
            // The cast to LinearLayoutManager holds for this list because the GridLayoutManager
            // set in initRecyclerView extends it.
            int firstItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .findFirstVisibleItemPosition();
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (firstItem == 0) {
                    hideFloatingButton();
                } else {
                    showFloatingButton();
                }
            }
        }

        // Chooses the highlighted title tab from the list child found under a probe point. dx and
        // dy are this event's scroll deltas. The probe is therefore placed 25 dp plus dx from the
        // left, and dy plus the title and status bar heights from the top. Example: dx 0, dy 10, a
        // 144 px title bar and a 72 px status bar probe at y = 226 px.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 20169, new Class[]{RecyclerView.class, int.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            // titleBarWidget is created in initTitleView, so scroll events before that are
            // ignored.
            if (titleBarWidget == null) {
                return;
            }
            View view = recyclerView.findChildViewUnder(dx + DensityUtils.dpToPx(getContext(), 25), dy + BarHeights.getTitleBarHeight() + ScreenUtils.getInstance().getStatusBarHeight(getActivity()));
            if (view != null) {
                // Recommend title or divider rows select the recommend tab. Detail title, image
                // description or price tip rows select the detail tab. Any other row falls through
                // to the comment check.
                if (view.getId() == R.id.rlShopRecommendTitle || view.getId() == R.id.rlDiv) {
                    titleBarWidget.applyRecommendTabStyle();
                } else if (view.getId() == R.id.rlShopBabyTitle || view.getId() == R.id.fivImageDesc || view.getId() == R.id.coupon_detail_price_tips) {
                    titleBarWidget.applyDescTabStyle();
                } else {
                    // compareAndSet(true, false) consumes a one-shot commentExpanded flag. When
                    // the flag was set, this scroll only clears it and leaves the tab style alone,
                    // and the next scroll evaluates normally.
                    if (!titleBarWidget.getCommentExpanded().compareAndSet(true, false)) {
                        View commentView = findCommentView();
                        if (commentView != null) {
                            // The comment block counts as reached once its window top is at or
                            // above the bottom of the title and status bars. Example: with bars
                            // totalling 216 px, a top of 200 selects the comment tab and 300
                            // selects the baby tab.
                            int[] location = new int[2];
                            commentView.getLocationInWindow(location);
                            int top = BarHeights.getTitleBarHeight() + StatusBarUtils.getStatusBarHeight(getContext());
                            if (location[1] <= top) {
                                titleBarWidget.applyCommentTabStyle();
                            } else {
                                titleBarWidget.applyBabyTabStyle();
                            }
                        } else {
                            // No attached comment row (scrolled away or absent from the rows), so
                            // the baby tab is used.
                            titleBarWidget.applyBabyTabStyle();
                        }
                    }
                }
            }
        }
    };
    /**
     * Created once in onActivityCreated by createPresenter. requestDetail dereferences it without
     * a null check, so it must exist before the first request and any retry.
     */
    protected P presenter;
    /**
     * Holds the detail rows. invalidateContentViewInternal sets or updates its items, and the
     * click and tab-scroll methods read items from it by position.
     */
    protected SqkbRvViewHolderAdapter<SqkbRvItemViewHolderData> adapter;
    /**
     * Two-column grid. getSpanCount, installed as the span lookup, returns 2 for every view type.
     */
    protected GridLayoutManager layoutManager;
    /**
     * Tab strip in the middle of the title bar. Scroll callbacks switch its style, and
     * applyLightTitle and applyDarkTitle toggle its visibility.
     */
    protected ShopDetailTabWidget titleBarWidget;
    /**
     * Title background helper. Its alpha reaches onTitleBgAlphaChanged through the alpha listener;
     * the tab jumps set it to 255 and scrollToTop resets it to 0.
     */
    protected TitleBarAlphaHelper statusBarWidget;
    protected ImageView backButton;
    /**
     * Stays null when showTitleRightButton returns false, hence the null checks in the title style
     * methods.
     */
    protected ImageView shareButton;
    /**
     * Read from the arguments in initData. It keys the detail request and the buyer request made
     * in sendShopPingback.
     */
    protected String couponId;
    /**
     * Argument trace values copied onto couponInfo and into the request log info. The pv, tab and
     * duration stats use couponDetail.getApiTraceId instead.
     */
    protected String apiTraceId;
    protected String aliTraceInfo;
    protected String stid;
    /**
     * The last share dialog built. showShareGold updates its weixin_friends tip when the gold
     * result arrives while this dialog exists.
     */
    protected ShareDialog shareDialog;
    protected SearchParams searchParams;
    protected boolean pendingRestart;
    protected boolean couponCollected;
    /**
     * Forwarded into the coupon log info by requestDetail. queryRecType defaults to 0 when the
     * argument is absent.
     */
    protected int recType;
    protected int queryRecType;
    /**
     * Built by the subclass in initContentView and hidden at once. onWidgetViewClick uses its
     * measured height as the comment drawer's bottom spacer.
     */
    private ActivityContentView loadingWidget;
    /**
     * Drives the buyer notice. showBuyUsers starts it at 3000 ms, and each onTimeout shows one
     * buyer and restarts it at 5500 ms.
     */
    protected CountdownHandler buyUserPopup;
    /**
     * Buyer queue from the presenter. onTimeout removes entries from the front of its apply list,
     * so the list shrinks as notices show.
     */
    protected BuyUsers buyUsers;
    /**
     * Overlay added to the decor view in initContentView. It is removed from the decor view when
     * the buyer list runs out.
     */
    protected BuyTipWidget buyerNoticeView;
    /**
     * Latest bound detail, set in invalidateContentViewInternal, possibly to null. Many click and
     * stat methods return early while it is null.
     */
    protected CouponDetail couponDetail;
    /**
     * Set by showTaokouling. showShareDialog requests it while empty, and the tkl share channel
     * copies it to the clipboard.
     */
    protected String taoKouling;
    /**
     * Exposure tracker attached to the list's child attach events. Visibility changes are
     * forwarded to it.
     */
    protected StatRecyclerViewNewAttacher statAttacher;
    /**
     * Created by the subclass in initData. Nearly every stat event, request and navigation of this
     * page carries it or a copy.
     */
    protected PingbackPage pingbackPage;
    /**
     * A value of 20 sends buys through login and the permission check in handleBuyAction. It is
     * also sent with the permission request and the detail request.
     */
    protected int activityType;
    protected int searchSource;
    protected String fid;
    protected String mid;
    protected String eventId;
    /**
     * Read by isRedpackAvailable and copied into the rebate controller's enabled flag when that
     * controller is created.
     */
    protected boolean redpackEnabled;
    /**
     * Created lazily by getRedbagController with the coupon present at that moment.
     */
    protected OrderRebateController redbagController;
    protected DetailCommentDrawerWidget commentDrawer;
    protected String passThrough;
    /**
     * When set, showRedpackToast (run on each onStart) toasts if notifications are enabled and
     * clears the flag.
     */
    protected boolean redpackPending;
    /**
     * Set by showShareGold. onShareCompleted requires it to be non-null and share-enabled before
     * asking for a coupon status check.
     */
    protected ShareGoldResult shareGoldResult;
    /**
     * Makes onDetailLoaded's first-load work run once, even across later refreshes or retries.
     */
    protected boolean detailInitialized;
    protected CouponSideActionBar floatingButton;
    /**
     * Same value as the literal 64 in onTitleBgAlphaChanged. Alpha above it gives the dark title.
     */
    public final int titleAlphaThreshold = 64;
    /**
     * Flags exchanged with AlertManager when the floating button shows or hides. Each exchange
     * stores back the value the manager returns.
     */
    protected boolean stickyShown;
    protected boolean expandedFlag = true;
    /**
     * Wall-clock milliseconds of the last time the page became visible. trackDuration reports the
     * gap in whole seconds.
     */
    protected long visibleStartTime;
    /**
     * Set once content first binds. Before that, visibility changes send no duration and request
     * no alerts.
     */
    protected boolean timingReady;
    protected String acId;
    /**
     * List position the page was opened from, -1 when absent. It goes into the log info and the
     * buy stat's pos.
     */
    protected int position;
    protected int userHasOrder;
    protected int sourceType;
    protected String fpUrl;
    protected CouponInfo couponInfo;
    public final int initialTab = 3;

    /*****override********************************************************************************************************/

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20078, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // createPresenter must run before requestDetail and loadShareGoldIfLoggedIn, which both
        // use presenter.
        presenter = createPresenter();
        // The page loader is shown before the first request. updateCount shows it again for what
        // == 1, and the load callbacks hide it.
        showPageLoading();
        requestDetail();
        // Share gold is requested only for a logged-in session. For logged-out users
        // shareGoldResult stays null, so onShareCompleted never triggers the reward check.
        loadShareGoldIfLoggedIn();
    }

    /**
     * 已登录时通知 presenter 发起请求
     */
    private void loadShareGoldIfLoggedIn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20079, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            if (presenter != null) {
                presenter.loadShareGold();
            }
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Runs on every start, so a pending notification toast appears when the user comes back to
        // the page.
        showRedpackToast();
        if (pendingRestart) {
            pendingRestart = false;
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20081, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();

        // Both stay 0 without a banner video, and buildPlayDurationMap then leaves out both keys.
        int duration = 0;
        int process = 0;

        if (getBannerView() != null && getBannerView().getVideoWidget() != null) {
            process = getBannerView().getVideoWidget().getCurrentVideoProcess();
            duration = getBannerView().getVideoWidget().getVideoDuration();
        }
        // This local shadows the apiTraceId field. It holds the loaded detail's trace id, or ""
        // before any detail has loaded.
        String apiTraceId = couponDetail == null ? "" : couponDetail.getApiTraceId();
        // The video_play quit event is sent on every stop, with or without a video; couponInfo is
        // null if no detail has bound yet.
        StatBuilder.quit().eventNameAndTraceId("video_play", apiTraceId)
                .extend(CouponPingback.couponToMap(couponInfo))
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "header"))
                .extend(buildPlayDurationMap(duration, process))
                .send();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20082, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        // showRedbagPopup registered this page's floatingButton as AlertManager's bottom widget;
        // it is cleared here as the page is destroyed.
        AlertManager.getInstance().setBottomWidget(null);
    }

    /**
     * Fragment 可见状态改变
     *
     * @param isVisible true 可见
     */
    @Override
    public void onSupportShowToUserChanged(boolean isVisible, int type) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0), new Integer(type)}, this, changeQuickRedirect, false, 20083, new Class[]{boolean.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSupportShowToUserChanged(isVisible, type);
        // Dwell timing starts only after content binds. After that, each show restarts the timer
        // and each hide reports whole seconds. Example: shown at 10000 ms and hidden at 42500 ms
        // reports 32.
        if (timingReady) {
            if (isVisible) {
                markVisibleStart();
                showRedbagPopup(type);
            } else {
                trackDuration((System.currentTimeMillis() - visibleStartTime) / 1000);
                hideRedbagView();
            }
        }
        if (statAttacher != null) {
            statAttacher.setUserVisible(isVisible);
            // Visible rows are rechecked at once only when this visibility change does not come
            // from the create lifecycle.
            if (isVisible && !isSupportOnCreateLifecycle()) {
                statAttacher.checkVisibleItems();
            }
        }
        // The rebate controller is created on first use here, and only when a logged-in user's
        // loaded detail has a red pack with the flag on.
        if (isVisible) {
            if (isRedpackAvailable()) {
                getRedbagController().onShow(true);
            }
        } else {
            if (isRedpackAvailable()) {
                getRedbagController().onHide();
            }
        }
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20084, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only queryRecType (0) and position (-1) have explicit defaults. The other int arguments
        // use getArgumentInt's own default.
        queryRecType = getArgumentInt("queryRecType", 0);
        sourceType = getArgumentInt("source_type");
        // pingbackPage must exist before the request, the stats and the title clicks, which all
        // read it.
        pingbackPage = createPingbackPage();
        setPingbackPage(pingbackPage);
        setPvEnabled(true);
        fpUrl = getArgumentString("fpUrl");
        couponId = getArgumentString("couponId");
        apiTraceId = getArgumentString("apiTraceId");
        aliTraceInfo = getArgumentString("aliTraceInfo");
        stid = getArgumentString("stid");
        fid = getArgumentString("fid");
        searchParams = (SearchParams) getArgumentSerializable("searchParams");
        position = getArgumentInt("position", -1);
        mid = getArgumentString("mid");
        activityType = getArgumentInt("activityType");
        passThrough = getArgumentString("passThrough");
        recType = getArgumentInt("rec_type");
        searchSource = getArgumentInt("searchSource");
        eventId = getArgumentString("eventId");
        userHasOrder = getArgumentInt("userHasOrder");
        acId = getArgumentString("acId");
        // The adapter is created here so initRecyclerView can attach it later. This fragment
        // receives its long clicks.
        adapter = new SqkbRvViewHolderAdapter<>();
        adapter.setLongClickListener((SqkbItemClickListener) this);
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), StatTraceLog.buildDetailTrace(pingbackPage, apiTraceId, aliTraceInfo));
        }
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20085, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The comment drawer is attached to the decor view before the title views are built.
        // onBackClick and hasVideo (the back press hook) assume it is not null.
        commentDrawer = new DetailCommentDrawerWidget(getActivity());
        commentDrawer.attachToParent(getExDecorView());
        commentDrawer.setDrawerCallback(this);

        // The tab strip starts hidden; applyLightTitle at the end of this method makes it
        // invisible until the title alpha passes 64.
        titleBarWidget = new ShopDetailTabWidget(getActivity());
        LinearLayout.LayoutParams layoutParams = LayoutParamsUtils.createLinearMatchParams();
        // The tabs fill the title's middle slot with 40 dp margins on the left and right.
        layoutParams.rightMargin = DensityUtils.dpToPx(getContext(), 40);
        layoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 40);
        addTitleMiddleView(titleBarWidget.getContentView(), layoutParams);
        statusBarWidget = new TitleBarAlphaHelper(getActivity(), getExDecorView(), false);
        // 重置状态栏
        statusBarWidget.setTitleBgAlpha(0);
        statusBarWidget.setAlphaListener(this);
        // backButton must be set before applyLightTitle, which changes nothing while backButton or
        // titleBarWidget is null.
        backButton = addTitleLeftBackView(view -> onBackClick(view));

        // Subclasses return false from showTitleRightButton to drop the share button; shareButton
        // then stays null.
        if (showTitleRightButton()) {
            shareButton = addTitleRightImageView(R.mipmap.ic_title_report_gray, view -> onTitleRightClick(view));
        }
        // Tab clicks arrive in onWidgetViewClick.
        titleBarWidget.setOnWidgetViewClickListener(this);
        applyLightTitle();
        setStatusbarView(statusBarWidget.getContentView());
    }

    private void onBackClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20166, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The back arrow first closes an open comment drawer. Only a second press leaves the page,
        // which mirrors hasVideo.
        if (commentDrawer.isOpened()) {
            commentDrawer.closeDrawer(Gravity.END);
        } else {
            finishActivity();
        }
    }

    private void onTitleRightClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20165, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The title button opens sharing with location type 1.
        showShareDialog(1, "顶部");
    }


    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20086, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // List setup on the base page: 20 per page, pull-to-refresh on, load-more off. The content
        // comes from the presenter, and createPageRequest returns null.
        setPageLimit(20);
        setPullRefreshEnabled(true);
        setLoadMoreEnabled(false);
        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.common_data_none);
        // The refresh spinner is made fully transparent. onRefresh also stops refreshing at once.
        if (getRefreshLayout() != null) {
            getRefreshLayout().getCircleView().setAlpha(0);
        }
        // Created before any presenter callback can reach showBuyUsers, which does nothing while
        // this is null.
        buyUserPopup = new CountdownHandler();
        buyUserPopup.setListener(this);

        buyerNoticeView = new BuyTipWidget(getActivity());
        FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.createFrameWrapParams();
        layoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 9);
        layoutParams.height = DensityUtils.dpToPx(getContext(), 60);
        // The top margin adds the status bar height to 58 dp. Example: at density 3, 58 dp is 174
        // px, and a 72 px status bar makes 246 px.
        layoutParams.topMargin = DensityUtils.dpToPx(getContext(), 58) + ScreenUtils.getInstance().getStatusBarHeight(getActivity());
        buyerNoticeView.hide();
        getExDecorView().addView(buyerNoticeView.getContentView(), layoutParams);

        // 加载组件
        loadingWidget = createLoadingWidget(getExDecorView());
        // The page's footer is created here and hidden right away until the subclass shows the
        // loaded coupon in it; the comment drawer reads its measured height.
        loadingWidget.hide();
        // showFloatingButton and hideFloatingButton skip while floatingButton is null, so scroll
        // callbacks are harmless before this runs.
        initFloatingButton();
        initRecyclerView();
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The attacher follows each child attach and detach of the list and reports through this
        // fragment's StatListener callbacks.
        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        statAttacher.setAttachCallback(this);
        getRecyclerView().addOnChildAttachStateChangeListener(statAttacher);
        layoutManager = new GridLayoutManager(getContext(), 2);
        // The RecyclerView treats its own size as not depending on adapter contents.
        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().setLayoutManager(layoutManager);

        getRecyclerView().addItemDecoration(new CateLevelCouponTopicDcCardGridDecoration());
        // Span sizes come from this fragment's getSpanCount.
        getRecyclerView().setGridSpanSizeLookUp(this);
        getRecyclerView().setAdapter(adapter);
        getRecyclerView().setFocusable(false);
        // scrollListener drives the floating button and the title tab style.
        getRecyclerView().addOnScrollListener(scrollListener);
    }

    private void initFloatingButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        floatingButton = new CouponSideActionBar(getActivity());
        floatingButton.setEnabled(true);
        // The head-to-top action marks the baby tab and scrolls back to the top.
        floatingButton.setHeadToTopListener(() -> onFloatingButtonClick());
        FrameLayout.LayoutParams buttonParams = LayoutParamsUtils.createFrameWrapParams();
        // Anchored at the bottom-right, 83 dp up from the bottom and 34 dp in from the right.
        buttonParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        buttonParams.bottomMargin = DensityUtils.dpToPx(getContext(), 83);
        buttonParams.rightMargin = DensityUtils.dpToPx(getContext(), 34);
        getExDecorView().addView(floatingButton.getContentView(), buttonParams);
    }

    private void onFloatingButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20164, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBarWidget.applyBabyTabStyle();
        resetToTop();
    }

    /**
     * Looks for the comment block among the list's current children. It returns null when the
     * block is not attached or there is no list.
     */
    public View findCommentView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20089, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if (getRecyclerView() != null) {
            return getRecyclerView().findViewById(R.id.detail_comment_layout);
        }
        return null;
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20090, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pull-to-refresh does not reload. The spinner is stopped right away, and only a loading
        // monitor stat of type 1 is sent.
        if (getRefreshLayout() != null) {
            getRefreshLayout().setRefreshing(false);
        }
        StatBuilder statBuilder = StatBuilder.monitor().eventName("coupon_detail_page_loading")
                .baseInfo(StatUtil.getBaseInfo(pingbackPage))
                ;
        // Coupon fields are added to the stat only after a detail has loaded.
        if (couponDetail != null) {
            statBuilder.extend(CouponPingback.couponToMap(couponDetail.getCoupon()));
        }
        statBuilder.putExtend("type", 1).send();
    }

    private void requestDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20091, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The request carries a copy of the page, while the log info and the presenter's
        // setPingbackPage use the live pingbackPage.
        PingbackPage ping = PingbackPageUtil.copyPage(pingbackPage);
        // The log info serializes the source context (search params, position, trace ids and rec
        // types) to JSON. acId goes into it only when non-empty, but the request params below
        // receive acId either way.
        CouponLogInfo.Builder logBuilder = LogInfoUtil.buildCouponLogInfo(couponId, null, getArgumentInt("productType"), searchParams, 0, stid, aliTraceInfo, apiTraceId, position, searchSource, pingbackPage)
                .setRecType(recType)
                .setQueryRecType(queryRecType);
        if (!StringUtils.isEmpty((CharSequence) acId)) {
            logBuilder.setAcId(acId);
        }
        String logInfo = logBuilder.build().toJsonString();
        presenter.setPingbackPage(pingbackPage);

        // what = 1 marks this as the main page load. updateCount, showCouponDetail and the
        // failure callback only show or hide the full-page loader or the failure tip for this
        // value.
        presenter.loadCouponDetail(new SqkbCouponDetailParams().setWhat(1)
                .setCouponId(couponId)
                .setPage(ping)
                .setLogInfo(logInfo)
                .setFid(fid)
                .setActivityType(String.valueOf(activityType))
                .setPassThrough(passThrough)
                .setEventId(eventId)
                .setMid(mid)
                .setAcId(acId)
                .setThemeStyle(0)
                .setSourceType(sourceType));
    }

    @Override
    public void updateCount(int what) {
        if (PatchProxy.proxy(new Object[]{new Integer(what)}, this, changeQuickRedirect, false, 20092, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Callbacks that arrive while the page is finishing are dropped.
        if (isFinishing()) {
            return;
        }
        if (what == 1) {
            showPageLoading();
        }
    }

    @Override
    public void showCouponDetail(int what, List<SqkbRvItemViewHolderData> objects, CouponDetail result) {
        if (PatchProxy.proxy(new Object[]{new Integer(what), objects, result}, this, changeQuickRedirect, false, 20093, new Class[]{int.class, List.class, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbDetailPage", "BaseSqkbCouponDetailFra onLoadProductDetailInfo objects : " + objects + ", result : " + result);
        }
        if (isFinishing()) {
            return;
        }
        // A response with neither rows nor a detail is ignored entirely: the loader stays up and
        // no fault is tracked.
        if (ListUtils.isEmpty(objects) && result == null) {
            return;
        }
        if (what == 1) {
            hideLoading();
        }
        // Binding decides between content and empty. True shows the content, enables dwell timing
        // and runs the first-load work; false shows the empty view and records a type 2 fault with
        // the detail.
        boolean state = invalidateContentViewInternal(objects, result, null);
        if (state) {
            showContent();
            hideError();
            enableTiming();
            onDetailLoaded(result);
        } else {
            showEmpty();
            trackLoadFault(2, 0, result);
        }
    }

    @Override
    public void onStatusChanged(int what, int failedCode, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(what), new Integer(failedCode), msg}, this, changeQuickRedirect, false, 20094, new Class[]{int.class, int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbDetailPage", "BaseSqkbCouponDetailFra onLoadProductDetailInfoFailed what : " + what + ", failedcode : " + failedCode + ", msg : " + msg);
        }
        // The loader is hidden on any failure, whatever its what value.
        hideLoading();
        if (what == 1) {
            // The error view replaces the page only when the main load fails with no rows bound. A
            // failure after content exists keeps the old rows.
            if (adapter.getItemCount() == 0) {
                onError2(failedCode, msg);
            }
        }
        // Every failure records a type 1 fault. A failedCode of 0 is left out of the stat by
        // trackLoadFault.
        trackLoadFault(1, failedCode, null);
    }

    /**
     * Shows the page's loading state; hideLoading ends it.
     */
    public void showPageLoading() {
        // Delegates to the base page's showLoading. hideLoading runs on the main load's success
        // and on any failure.
        showLoading();
    }

    private void onDetailLoaded(CouponDetail result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 20095, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs on the first successful bind only. It stamps the visible start and requests alerts
        // with type 0; later reloads skip it.
        if (!detailInitialized) {
            markVisibleStart();
            dispatchInitialLoad();
            detailInitialized = true;
        }
    }

    private void dispatchInitialLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Type 0 marks the first-load alert request. Visibility changes pass their own type
        // instead.
        showRedbagPopup(0);
    }

    /**********************************************************************************************************************/


    private boolean invalidateContentViewInternal(List<SqkbRvItemViewHolderData> objects, CouponDetail result, CouponRelationResult relationResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{objects, result, relationResult}, this, changeQuickRedirect, false, 20097, new Class[]{List.class, CouponDetail.class, CouponRelationResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Binds the rows and detail and returns whether the page has content. Existing rows are
        // updated via updateItems; an empty adapter gets setItems and a full redraw. A detail with
        // CouponInfo is enriched, cached, counted as a pv and judged by isContentValid. Without
        // one, the result is true only when rows were already bound.
        boolean state = false;
        if (adapter != null && adapter.getDataCount() > 0) {
            adapter.updateItems(objects);
        } else {
            adapter.setItems(objects);
            adapter.notifyDataSetChanged();
        }
        // couponDetail is overwritten even with null, while couponInfo keeps its previous value in
        // that case.
        couponDetail = result;
        // Argument values are stamped onto couponInfo before CouponCache.put, so the cached entry
        // carries this page's order flag, search source, trace ids and stid, with mid set to null.
        if (couponDetail != null && couponDetail.getCouponInfo() != null) {
            couponInfo = couponDetail.getCouponInfo();
            couponInfo.setHasOrder(userHasOrder);
            couponInfo.setSearchSource(searchSource);
            fixProductType(couponInfo);
            sendShopPingback(couponDetail.getItemId());
            updateNewUserTips(couponInfo);
            couponInfo.setLocalApiTraceId(apiTraceId);
            couponInfo.setAliTraceInfo(aliTraceInfo);
            couponInfo.setStid(stid);
            couponInfo.setMid(null);
            couponCollected = couponDetail.isCouponCollected();
            // Tab visibility follows this detail and the online shop tab config. relationResult is
            // null from this class's only caller.
            titleBarWidget.updateTabVisibility(result, relationResult, CpApp.getOnlineConfig().getShopTabConfig());
            bindCouponInfo(result.getCouponInfo(), fpUrl);
            // The cache receives the same couponInfo object that the page keeps using.
            CouponCache.put(couponInfo);
            if (pingbackPage != null) {
                pingbackPage.getStatFromPage();
            }
            couponInfo.isRebateCoupon();
            // A coupon_detail_page pv is sent on each bind that has a CouponInfo, including
            // rebinds after retries.
            StatBuilder.pv().eventNameAndTraceId("coupon_detail_page", couponDetail.getApiTraceId())
                    
                    .extend(CouponPingback.couponToMap(couponInfo))
                    .baseInfo(StatUtil.getBaseInfo(pingbackPage))
                    .extend(buildSearchParamsMap())
                    .send();
            // A detail guide state of 1 is moved on through markDetailGuideShown.
            if (CpApp.getAppSettings().getDetailGuideState() == 1) {
                CpApp.getAppSettings().markDetailGuideShown();
            }
            // The subclass decides validity. False shows the empty view even though the adapter
            // already holds the new rows.
            state = isContentValid(objects, result, relationResult);
        } else if (adapter.getDataCount() > 0) {
            state = true;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbDetailPage", "BaseSqkbCouponDetailFra invalidateContentViewInternal state : " + state);
        }
        return state;
    }

    /**
     * 更新新用户提示
     */
    private void updateNewUserTips(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 20098, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getContentRootView() != null) {
            View view = getContentRootView().findViewById(R.id.coupon_detail_new_user_tips);
            if (CouponHelper.hasOrdered(couponInfo)) {
                ViewUtils.setGone(view);
            } else {
                // 隐藏新人提示
                ViewUtils.setGone(view);
            }
        }
    }

    private void sendShopPingback(String itemId) {
        if (PatchProxy.proxy(new Object[]{itemId}, this, changeQuickRedirect, false, 20099, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null) {
            // Asks for buyers with type 3 for this item and coupon. The answer arrives in
            // showBuyUsers.
            presenter.loadBuyUsers(3, itemId, couponId);
        }
    }

    @Override
    public void showBuyUsers(BuyUsers buyUsers) {
        if (PatchProxy.proxy(new Object[]{buyUsers}, this, changeQuickRedirect, false, 20100, new Class[]{BuyUsers.class}, Void.TYPE).isSupported) {
            return;
        }
        // The buyer list is stored and the first notice waits 3000 ms. A null list is stored too,
        // and onTimeout then does nothing.
        if (!isFinishing()) {
            if (buyUserPopup != null) {
                this.buyUsers = buyUsers;
                buyUserPopup.startCountdown(3000);
            }
        }
    }

    @Override
    public void onWidgetViewClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20101, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dispatches clicks from the tab strip and from detail rows by view id. The four tabs
        // scroll the list and send detail_tab_click with positions 1 to 4.
        int id = v.getId();
        if (id == R.id.llShopBaby) {
            scrollToTop();
            trackTabClick("宝贝", 1);
        } else if (id == R.id.llShopDesc) {
            scrollToBabyDetail();
            trackTabClick("详情", 3);
        } else if (id == R.id.llShopRecommend) {
            scrollToRecommend();
            trackTabClick("推荐", 4);
        } else if (id == R.id.llShopComment) { // 切换到评价页签
            scrollToComment();
            trackTabClick("评价", 2);
        } else if (id == R.id.cp_coupon_card_view) {

        } else if (id == R.id.tvMidShare) {
            showShareDialog(2, "中部");
        } else if (id == R.id.tv_weixin_share) {
            showShareDialog(3, "底部");
        } else if (id == R.id.server_return_service_promise) {
            // An attached "service_promise" fragment blocks a second tap from stacking another
            // sheet.
            if (getFragmentManager().findFragmentByTag("service_promise") != null) {
                return;
            }
            // The promise list comes from the coupon's service promises first, else the fetch
            // text's consumer protection list, else an empty list. The sheet opens only for a
            // non-empty result with a loaded detail.
            List<CouponServicePromise> promises = null;
            if (couponDetail != null && couponDetail.getCoupon() != null) {
                promises = couponDetail.getCoupon().getServicePromises();
            }
            List<DetailFetchText.ConsumerProtectionBean.ItemsBean> list = null;
            if (couponDetail != null && !ListUtils.isEmpty(promises)) {
                list = new ArrayList<>();
                for (int i = 0; i < ListUtils.size(promises); i++) {
                    DetailFetchText.ConsumerProtectionBean.ItemsBean bean = new DetailFetchText.ConsumerProtectionBean.ItemsBean();
                    bean.setTitle(promises.get(i).getTag_name());
                    bean.setDesc(promises.get(i).getDesc());
                    list.add(bean);
                }
            }
            if (ListUtils.isEmpty(list) && couponDetail != null) {
                if (couponDetail.getFetchText() != null && !ListUtils.isEmpty(couponDetail.getFetchText().fetchConsumerProtectionList())) {
                    list = couponDetail.getFetchText().fetchConsumerProtectionList();
                } else {
                    list = new ArrayList<>();
                }
            }
            if (!ListUtils.isEmpty(list) && couponDetail != null) {
                CouponServicePromiseBtmDialogFra dialogFragment = new CouponServicePromiseBtmDialogFra();
                dialogFragment.setDisplayService(couponDetail.getDisplayService());
                dialogFragment.setPromises(list);
                dialogFragment.show(getFragmentManager(), "service_promise");
            }
            // The service click stat is sent even when no sheet opened. list is null when no
            // detail has loaded, and the title is then empty.
            trackServiceClick(couponDetail == null ? null : couponDetail.getCoupon(), list);
        } else if (id == R.id.tv_view_all_comment || id == R.id.detail_comment_layout) {
            // The drawer gets the title bar plus status bar height as its top spacer and the
            // loading widget's measured height as its bottom spacer. Example: a 144 px title bar
            // and a 72 px status bar give 216 px.
            commentDrawer.setSpacerHeights(getContext().getResources().getDimensionPixelSize(R.dimen.cp_title_bar_height)
                    + ScreenUtils.getInstance().getStatusBarHeight(getActivity()), loadingWidget.getContentView().getMeasuredHeight());
            // Without a bound coupon, the comments open with an empty URL.
            String commentUrl = couponInfo == null ? "" : couponInfo.getComment_url();
            commentDrawer.openComments(getChildFragmentManager(), commentUrl, pingbackPage);
            trackCommentClick(couponInfo);
        } else if (id == R.id.view_bg_buy) {
            showBuyBar(true);
        } else if (id == R.id.tv_footstrip) {
            openFootprints();
        } else if (id == R.id.aivCover || id == R.id.tvTitle) {
            // The target URL is stored on the clicked view's tag. An empty tag does nothing, and
            // cart URLs are diverted by interceptCartUrl.
            String redirectUrl = (String) v.getTag(R.id.tag_url);
            if (!StringUtils.isEmpty((CharSequence) redirectUrl)) {
                UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), redirectUrl, true, pingbackPage,
                        (activity, uri, userId, url, tpl, postData, page) -> interceptCartUrl(activity, uri, userId, url, tpl, postData, page)));
            }
        } else if (id == R.id.aiv_cover) {
            openOperActivity();
        } else if (id == R.id.cl_params_entry) {
            // The props sheet opens only when the fetch text carries props.
            if (couponDetail != null && couponDetail.getFetchText() != null && couponDetail.getFetchText().getProps() != null) {
                CouponPropsBtmDialogFra dialogFragment = new CouponPropsBtmDialogFra();
                dialogFragment.setProps(couponDetail.getFetchText().getProps());
                dialogFragment.show(getFragmentManager(), "coupon_props");
            }
        } else if (id == R.id.fiv_price_statement) {
            String redirectUrl = (String) v.getTag(R.id.tag_url);
            if (StringUtils.isEmpty((CharSequence) redirectUrl)) {
                return;
            }
            BrowserActivity.startActivity(getActivity(), redirectUrl, pingbackPage);
        } else if (id == R.id.tv_price_desc) {
            CouponPriceDescBtmDialogFra.showDialog(getFragmentManager(), couponDetail);
        }
    }

    /**
     * 购物车地址直接打开购物车页
     */
    private static boolean interceptCartUrl(Activity activity, Uri uri, String userId, String url, String tpl, String postData, PingbackPage page) {
        // Being static, it passes null as the receiver and true as the static flag to the proxy.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, uri, userId, url, tpl, postData, page}, null, changeQuickRedirect, true, 20163, new Class[]{Activity.class, Uri.class, String.class, String.class, String.class, String.class, PingbackPage.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Opens the in-app cart page and returns true for a cart path as judged by UrlRouter;
        // every other URL returns false.
        if (UrlRouter.isTaobaoCartPath(url)) {
            CpCartAct.start(activity, page);
            return true;
        }
        return false;
    }

    public void openOperActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20102, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null) {
            return;
        }
        // oper may be null. The copied page then gets an empty bid, while PingbackBuilder and
        // OperPingback receive the null oper.
        Oper oper = couponDetail.getOper();
        UrlRouter.routeWithAuth(PingbackBuilder.create(getActivity(), oper,
                PingbackPageUtil.copyPageWithChannelBid(
                        pingbackPage,
                        0,
                        oper == null ? "" : oper.getBid()
                )));
        OperPingback.buildOperClick(pingbackPage, oper, "header")
                .send();
    }

    /**
     * 请求购买权限
     *
     * @param couponInfo 选中的商品信息
     */
    public void checkBuyPermission(final CouponInfo couponInfo, final int type) {
        if (PatchProxy.proxy(new Object[]{couponInfo, new Integer(type)}, this, changeQuickRedirect, false, 20103, new Class[]{CouponInfo.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Needs an attached activity and a coupon. With no network it only shows a toast.
        if (getActivity() == null || couponInfo == null) {
            return;
        }
        if (NetworkUtils.isNetworkNone(getContext())) {
            ToastUtils.showToast(getContext(), R.string.page_tip_network_none);
            return;
        }
        // The callback hands a non-null permission to handlePermission while the activity is
        // alive. A failure shows a busy toast.
        TaskCallback taskCallback = new TaskCallback(UserPermission.class) {

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 20172, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onPermission((UserPermission) result);
            }

            public void onPermission(final UserPermission permission) {
                if (PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 20170, new Class[]{UserPermission.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The result is dropped if the fragment has detached or the activity is finishing.
                if(permission != null && getActivity() != null && !getActivity().isFinishing()) {
                    handlePermission(permission, couponInfo, type);
                }
            }

            @Override
            public void onTaskFailed(int errCode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 20171, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtils.showToast(getContext(), "系统繁忙，请您稍后重试");
            }
        };
        HttpRequestTask httpRequestTask = new HttpRequestTask();
        httpRequestTask.setCallback(taskCallback);
        httpRequestTask.setRequest(ShopCouponApi.buildUserPermissionParams(String.valueOf(activityType)));
        // The permission request runs with a 3000 ms delay set on the task.
        httpRequestTask.setDelayMs(3000);
        httpRequestTask.execute();
    }

    /***
     * 根据接口返回的状态，来判断是否显示二级弹窗
     */
    public void handlePermission(UserPermission permission, CouponInfo couponInfo, int type) {
        if (PatchProxy.proxy(new Object[]{permission, couponInfo, new Integer(type)}, this, changeQuickRedirect, false, 20104, new Class[]{UserPermission.class, CouponInfo.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (permission == null || couponInfo == null || getActivity() == null) {
            return;
        }
        // is_buy_ok 0 asks for confirmation and 1 buys at once. Any other value does nothing.
        if (permission.getIs_buy_ok() == 0) {
            showBuyConfirmDialog(permission, couponInfo);
        } else if (permission.getIs_buy_ok() == 1) {
            goBuy(type);
        }
    }

    /**
     * 展示二级购买弹窗
     */
    private void showBuyConfirmDialog(final UserPermission permission, final CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{permission, couponInfo}, this, changeQuickRedirect, false, 20105, new Class[]{UserPermission.class, CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponInfo == null || getActivity() == null || permission == null) {
            return;
        }
        FirstOrderAlertDialog firstOrderAlertDialog = new FirstOrderAlertDialog(getActivity());
        // The dialog can be left only through its buttons, because back and outside touches are
        // disabled.
        firstOrderAlertDialog.setCancelable(false);
        firstOrderAlertDialog.setCanceledOnTouchOutside(false);
        firstOrderAlertDialog.setMessage((CharSequence) permission.getMsg());
        firstOrderAlertDialog.setConfirmListener(dialog -> onConfirmBuy(couponInfo, dialog));
        firstOrderAlertDialog.setCancelListener(dialog -> onCancelBuy(dialog));
        // alert_view is tracked just before the dialog shows.
        trackAlertView();
        firstOrderAlertDialog.show();
    }

    private void onConfirmBuy(CouponInfo couponInfo, BaseDialog dialog) {
        if (PatchProxy.proxy(new Object[]{couponInfo, dialog}, this, changeQuickRedirect, false, 20162, new Class[]{CouponInfo.class, BaseDialog.class}, Void.TYPE).isSupported) {
            return;
        }
        trackAlertClick(0);
        dialog.dismiss();
        // Confirming opens a new detail page for a clone with mid cleared and activityType 0. That
        // page therefore buys directly instead of taking the activityType 20 path. A null clone
        // opens nothing.
        CouponInfo newInfo = couponInfo.clone();
        if (newInfo != null) {
            newInfo.setMid("");
            newInfo.setActivityType(0);
            PingbackPage nextPage = PingbackPageUtil.copyPageWithChannel(pingbackPage, 0);
            CouponNavigator.openCouponDetail(getActivity(), newInfo, nextPage);
        }
    }

    private void onCancelBuy(BaseDialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 20161, new Class[]{BaseDialog.class}, Void.TYPE).isSupported) {
            return;
        }
        trackAlertClick(1);
        dialog.dismiss();
    }

    /**
     * operation 0 is sent on confirm and 1 on cancel.
     */
    private void trackAlertClick(int operation) {
        if (PatchProxy.proxy(new Object[]{new Integer(operation)}, this, changeQuickRedirect, false, 20106, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.click("alert_click")
                
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert"))
                .putExtend("operation", operation)
                .send();
    }

    private void trackAlertView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.view("alert_view")
                
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert"))
                .send();
    }

    @Override
    public void onExRvItemViewClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 20108, new Class[]{View.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        Object item = adapter.getItem(position);
        if (item instanceof SqkbRvItemViewHolderData) {
            // The rows carry their bean under the holders' key.
            item = ((SqkbRvItemViewHolderData) item).getSerializableExtra("");
        }
        if (item == null) {
            return;
        }
        // A detail title with no description images opens the buy flow with tracking. Other titles
        // do nothing.
        if (item instanceof BabyDetailTitle) {
            if (((BabyDetailTitle) item).isDescPicNull()) {
                showBuyBar(true);
            }
        } else if (item instanceof Coupon) {
            Coupon centerCoupon = (Coupon) item;
            PingbackPage nextPage = PingbackPageUtil.copyPageWithChannelModelBid(pingbackPage, 0, "related_rec", "");
            nextPage.setBusiness("rec");
            CouponNavigator.openCouponDetailAt(getActivity(), centerCoupon, centerCoupon.getLocalModelPos(), nextPage);
            //相关商品点击的pingback
            if (couponDetail != null) {
                CouponPingback.buildCouponClick(pingbackPage, centerCoupon, centerCoupon.getLocalModelPos(), "related_rec")
                        .extend(buildSearchParamsMap())
                        .putExtend("coupon_id", couponDetail.getCouponId())
                        .send();
            }
        }
    }

    public void openFootprints() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20109, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The "tag" fragment tag prevents stacked footprint sheets.
        if (getFragmentManager().findFragmentByTag("tag") != null) {
            return;
        }
        CouponFootprintsBtmDialogFra dialogFragment = new CouponFootprintsBtmDialogFra();
        dialogFragment.setPingbackPage(PingbackPageUtil.copyPageWithModel(pingbackPage, "btm_bar"));
        // The coupon id falls back to 0 when no detail has loaded.
        dialogFragment.setCouponId(couponDetail != null ? couponDetail.getCouponId() : 0L);
        dialogFragment.show(getFragmentManager(), "tag");
        CouponPingback.buildCouponEvent("history_detail", pingbackPage, couponDetail != null ? couponDetail.getCoupon() : null, "btm_bar")
                .extend(buildSearchParamsMap())
                .send();
    }

    public void showBuyBar(boolean trackStat) {
        if (PatchProxy.proxy(new Object[]{new Byte(trackStat ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20110, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Requires a loaded detail with a coupon and a page that is not finishing; openBuyFlow
        // repeats the same check.
        if (couponDetail == null || isFinishing() || couponDetail.getCoupon() == null) {
            return;
        }
        openBuyFlow(trackStat);
    }


    private void openBuyFlow(boolean trackStat) {
        if (PatchProxy.proxy(new Object[]{new Byte(trackStat ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20112, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null || isFinishing() || couponDetail.getCoupon() == null) {
            return;
        }
        CouponInfo center = couponDetail.getCoupon();
        // The buy action is dispatched before the stat. Operation 4 marks a product-type coupon;
        // other coupons use 2 and also post a CouponHolder event.
        handleBuyAction(2);
        int operation;
        if (center.isProductType()) {
            operation = 4;
        } else {
            operation = 2;
            postShopEvent();
        }
        //埋点
        if (trackStat) {
            trackBuyClick(operation, "btm_bar");
        }
    }

    /**
     * @param action 用户操作
     */
    private void handleBuyAction(final int action) {
        // Callers check couponDetail first, since it is dereferenced here without a check. The
        // new-user URL opens in the browser only when it is non-empty, the session is logged out
        // and isAppInstalled returns false; otherwise the buy proceeds.
        if (PatchProxy.proxy(new Object[]{new Integer(action)}, this, changeQuickRedirect, false, 20113, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // 判断 跳新淘宝注册流程
        if (StringUtils.isEmpty((CharSequence) couponDetail.getNewTbUserUrl())
                || AccountManager.getInstance().getSessionStore().isLoggedIn()
                || AppInstallUtils.isAppInstalled(getContext())) {
            // activityType 20 needs a login first. After login succeeds, the permission check runs
            // with the couponInfo field and this action.
            if (activityType == 20) {
                LoginHelper.checkLogin(getActivity(), pingbackPage, new LoginCallback2() {
                    @Override
                    public void onLoginSucceed() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20174, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        checkBuyPermission(couponInfo, action);
                    }
                });
            } else {
                goBuy(action);
            }
        } else {
            BrowserActivity.startActivity(getActivity(), couponDetail.getNewTbUserUrl(), pingbackPage);
        }
    }


    private void postShopEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20114, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null) {
            return;
        }
        // Wraps the current coupon in a CouponHolder and posts it on the event bus.
        CouponHolder couponHolder = new CouponHolder();
        couponHolder.setCoupon(couponDetail.getCoupon());
        EventBusHelper.postEvent(couponHolder);
    }

    private void showRedbagPopup(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 20115, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes 2 and the given type to AlertManager for this page's decor view. It then
        // registers floatingButton as the bottom widget, which onDestroy clears.
        AlertManager.getInstance().requestAlerts(getActivity(), getExDecorView(), 2, type, pingbackPage);
        AlertManager.getInstance().setBottomWidget(floatingButton);
    }

    private void hideRedbagView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20116, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removes any alert views this page added to the decor view.
        AlertManager.getInstance().removeAlertViews(getExDecorView());
    }

    /*
     * @param type  1 顶部 2 中部 3 底部
     */
    private void showShareDialog(final int type, final String location) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), location}, this, changeQuickRedirect, false, 20117, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 1 获取分享淘口令
        if (StringUtils.isEmpty((CharSequence) taoKouling)) {
            // A missing taoKouling is requested before the null detail check, so the request fires
            // even with no detail. The reply is stored by showTaokouling for a later tkl click.
            if (presenter != null) {
                presenter.loadTaokl(1, couponDetail);
            }
        }
        if (couponDetail == null) {
            return;
        }
        // 2 展示弹窗
        ShareDynamicInfo shareInfo = ShareInfoFactory.productShareInfo(couponDetail.getCouponInfo(),
                getActivity().getResources().getString(R.string.app_name),
                pingbackPage.getStatFromPage());
        // The share info comes from the detail's CouponInfo and the app name. A null result shows
        // nothing.
        if (shareInfo == null) {
            return;
        }
        // A new dialog replaces shareDialog on each call, so showShareGold updates only the latest
        // one.
        shareDialog = new ShareDialog(getActivity());
        shareDialog.setShareInfo(shareInfo);
        shareDialog.setShareScene(3);
        shareDialog.setCouponId(couponDetail.getCouponIdStr());
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setCancelable(true);
        shareDialog.setShareClickListener(new ShareDialog.ShareClickListener() {
            @Override
            public boolean onShareClick(String channelName) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{channelName}, this, changeQuickRedirect, false, 20175, new Class[]{String.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // Channel names map to share_type: tkl 1, qq_friends 2, weixin_friends 3, any
                // unlisted name 4, qq_space 5, weibo 6 and copy_url 7. For tkl the code is copied
                // first when present.
                int shareType = 1;
                if ("tkl".equals(channelName)) {
                    if (!StringUtils.isEmpty((CharSequence) taoKouling)) {
                        //复制淘口令成功，提示
                        ClipboardHelper.setText(getContext(), taoKouling);
                        PlainToast.makeText("淘口令已复制").show();
                    } else {
                        PlainToast.makeText("生成淘口令失败").show();
                    }
                } else if ("copy_url".equals(channelName)) {
                    shareType = 7;
                } else if ("qq_friends".equals(channelName)) {
                    shareType = 2;
                } else if ("qq_space".equals(channelName)) {
                    shareType = 5;
                } else if ("weibo".equals(channelName)) {
                    shareType = 6;
                } else if ("weixin_friends".equals(channelName)) {
                    shareType = 3;
                } else {
                    shareType = 4;
                }
                trackShareClick(shareType, type);
                return false;
            }
        });
        // A completed share goes to onShareCompleted with the location text. Cancelling dismisses
        // the dialog and tracks share_type 0 with the location type.
        shareDialog.setShareSuccessListener(plantform -> onShareChannelSelected(location, plantform));
        shareDialog.setOnCancelListener(di -> onShareCancel(type, di));
        shareDialog.show();
    }

    private void onShareChannelSelected(String location, String plantform) {
        if (PatchProxy.proxy(new Object[]{location, plantform}, this, changeQuickRedirect, false, 20160, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        onShareCompleted(location, plantform);
    }

    private void onShareCancel(int type, DialogInterface di) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), di}, this, changeQuickRedirect, false, 20159, new Class[]{int.class, DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        di.dismiss();
        trackShareClick(0, type);
    }

    public void onShareCompleted(String location, String type) {
        if (PatchProxy.proxy(new Object[]{location, type}, this, changeQuickRedirect, false, 20118, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a weixin_friends share with share gold enabled asks the presenter for a status
        // check. onCouponStatusRefreshed may then show the reward dialog.
        if (shareGoldResult != null && shareGoldResult.isShare_enable() && "weixin_friends".equals(type)) {
            if (presenter != null) {
                presenter.checkCouponStatus();
            }
        }
    }

    @Override
    public void onCouponStatusRefreshed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20120, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // shareGoldResult must be non-null here; onShareCompleted checks it before the call that
        // leads here. The dialog shows while the stored count is at most 2 and share_count is
        // below 1. Each showing increments the count, so counting from 0 it shows at most three
        // times.
        int ax = CpApp.getAppSettings().getShareGoldDialogCount();
        if (ax <= 2) {
            if (shareGoldResult.getShare_count() < 1) {
                ShareGoldRewardDialog dialog = new ShareGoldRewardDialog(getActivity(), shareGoldResult.getGold_count(), () -> trackSharedDialogClick());
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                CpApp.getAppSettings().setShareGoldDialogCount(++ax);
            }
        }
    }

    private void trackSharedDialogClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20158, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null || isFinishing()) {
            return;
        }
        StatBuilder.click("shared_dialog_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "shared_dialog"))
                .extend(CouponPingback.couponToMap(couponDetail.getCouponInfo()))
                .send();
    }

    private void trackShareClick(int type, int location) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(location)}, this, changeQuickRedirect, false, 20121, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null) {
            return;
        }
        // operation carries the showShareDialog type and share_type carries the channel code, or 0
        // for cancel.
        CouponPingback.buildCouponEvent("share_detail", pingbackPage, couponDetail.getCoupon(), "share_dialog")
                .extend(buildSearchParamsMap())
                .putExtend("share_type", type)
                .putExtend("operation", location)
                .send();
    }


    private void trackLoadFault(int type, int code, CouponDetail result) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(code), result}, this, changeQuickRedirect, false, 20123, new Class[]{int.class, int.class, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // The two callers use type 1 for a failed request and 2 for an empty bind. The coupon map
        // is added only with a detail.
        StatBuilder statBuilder = StatBuilder.monitor()
                .eventName("coupon_detail_page_fault")
                .baseInfo(StatUtil.getBaseInfo(pingbackPage))
                .extend(result == null ? null : CouponPingback.couponToMap(result.getCouponInfo()))
                .putExtend("type", type);
        // A code of 0 is left out of the event.
        if (code != 0) {
            statBuilder.putExtend("code", code);
        }
        statBuilder.send();
    }

    @Override
    public void onRetryClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20124, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Retry reissues the main request unless the network is down, in which case only a toast
        // shows.
        if (NetworkUtils.isNetworkNone(getContext())) {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
        } else {
            requestDetail();
        }
    }

    @Override
    public void onAppBarOffset(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 20125, new Class[]{AppBarLayout.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAppBarOffset(appBarLayout, verticalOffset);
        if (appBarLayout != null && statusBarWidget != null && statusBarWidget.getContentView() != null) {
            // Alpha grows as the app bar collapses, over a range that excludes the status view's
            // height. Example: total range 600, status view 100 and offset -250 give 250/500 =
            // 0.5, so alpha is 127. A zero range gives infinity, or NaN at offset 0, which the int
            // cast turns into Integer.MAX_VALUE or 0.
            int scrollRange = appBarLayout.getTotalScrollRange() - statusBarWidget.getContentView().getMeasuredHeight();
            float scrollPercent = Math.abs(verticalOffset) / (scrollRange * 1.0f);
            int alpha = (int) (scrollPercent * 255.0f);
            statusBarWidget.setTitleBgAlpha(alpha);
            // Any app bar movement hides the floating button. The scroll listener shows it again
            // when scrolling stops away from row 0.
            hideFloatingButton();
        }
    }

    @Override
    public void onOpened(View drawerView) {
        if (PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 20126, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The status bar widget toggles on open and again on close, so these two callbacks must
        // stay paired.
        statusBarWidget.toggleVisibility();
    }

    @Override
    public void onClosed(View drawerView) {
        if (PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 20127, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Closing also resets the drawer content, so the next open starts fresh.
        statusBarWidget.toggleVisibility();
        commentDrawer.resetContent();
    }

    /**
     * 买券、买券项目埋点
     */
    private void trackBuyClick(int operation, String location) {
        if (PatchProxy.proxy(new Object[]{new Integer(operation), location}, this, changeQuickRedirect, false, 20128, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null) {
            return;
        }
        // buy_detail carries the opening position as pos, the search params and the operation. A
        // trace log follows when logging is on.
        CouponPingback.buildCouponEvent("buy_detail", pingbackPage, couponDetail.getCoupon(), location)
                .putObjectInfo("pos", position)
                .extend(buildSearchParamsMap())
                .putExtend("operation", operation)
                .send();
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), StatTraceLog.buildBuyTrace(pingbackPage, couponDetail.getApiTraceId(), couponDetail.getAliTraceInfo()));
        }
    }

    private void trackServiceClick(Coupon center, List<DetailFetchText.ConsumerProtectionBean.ItemsBean> list) {
        if (PatchProxy.proxy(new Object[]{center, list}, this, changeQuickRedirect, false, 20129, new Class[]{Coupon.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        int size = ListUtils.size(list);
        String title = "";
        // The title joins at most the first three entries, each followed by a comma. Example:
        // items A, B, C, D give "A,B,C,". A null or empty list gives "".
        for (int i = 0; i < size; i++) {
            if (i > 2) {
                break;
            }
            title += list.get(i).getTitle() + ",";
        }
        CouponPingback.buildCouponEvent("service_click", pingbackPage, center, "service")
                .putExtend("title", (Object) title)
                .send();
    }

    /**
     * comment_amount is 0 when no coupon is bound.
     */
    private void trackCommentClick(CouponInfo center) {
        if (PatchProxy.proxy(new Object[]{center}, this, changeQuickRedirect, false, 20130, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        int value = 0;
        if (center != null) {
            value = center.getComm_count();
        }
        CouponPingback.buildCouponEvent("comment_click", pingbackPage, center, "comment")
                .putExtend("comment_amount", value)
                .send();
    }


    private void trackTabClick(String title, int index) {
        if (PatchProxy.proxy(new Object[]{title, new Integer(index)}, this, changeQuickRedirect, false, 20131, new Class[]{String.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sent only once a detail with CouponInfo has loaded.
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("pos", index);
        StatBuilder.click("detail_tab_click", couponDetail.getApiTraceId())
                
                .extend(CouponPingback.couponToMap(couponDetail.getCouponInfo()))
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "title_bar"))
                .extend(params)
                .send();
    }

    private void trackDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 20132, new Class[]{long.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dropped until a detail with CouponInfo has loaded, so the time counted before that is
        // never reported.
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("time", duration);
        StatBuilder.quit().eventNameAndTraceId("detail_duration", couponDetail.getApiTraceId())
                
                .extend(CouponPingback.couponToMap(couponDetail.getCouponInfo()))
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, ""))
                .extend(params)
                .send();
    }

    /**
     * 修正券type字段：无ticket的券类型商品，折后价取原价，类型置为2
     *
     * @param info 主券
     */
    private void fixProductType(CouponInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 20133, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (info == null) {
            return;
        }
        if (info.getTicket() == null && info.isCouponType()) {
            info.setZkPrice(info.getRawPrice());
            info.setProductType(2);
        }
    }

    /**
     * 标记游览开始时间
     */
    private void markVisibleStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20134, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        visibleStartTime = System.currentTimeMillis();
    }

    /**
     * Only sets the flag. Dwell time is measured from the time onDetailLoaded or the next show
     * records.
     */
    private void enableTiming() {
        timingReady = true;
    }

    @Override
    public void onTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20135, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isFinishing()) {
            // Each tick removes the head of apply_list, shows that buyer and waits 5500 ms. With
            // three buyers, the fourth tick removes the notice view from the decor view. A null
            // buyUsers stops the cycle silently.
            if (buyUsers != null) {
                List<BuyUserInfo> infos = buyUsers.getApply_list();
                if (!ListUtils.isEmpty(infos)) {
                    BuyUserInfo buyUserInfo = infos.remove(0);
                    buyerNoticeView.showBuyUser(buyUserInfo);
                    buyUserPopup.startCountdown(5500);
                } else {
                    getExDecorView().removeView(buyerNoticeView.getContentView());
                }
            }
        }
    }

    private void resetToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20136, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scrollToTop();
    }

    /**
     * Stores the code for the next tkl click. An open share dialog reads the field at click time,
     * so it sees a code that arrived late.
     */
    @Override
    public void showTaokouling(String taokouling) {
        this.taoKouling = taokouling;

    }

    @Override
    public void onTitleBgAlphaChanged(int alpha) {
        if (PatchProxy.proxy(new Object[]{new Integer(alpha)}, this, changeQuickRedirect, false, 20137, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Alpha above 64 shows the tab strip with gray icons; 64 or below hides it and uses white
        // icons. Example: alpha 127 gives the dark title and 0 the light one.
        if (alpha > 64) {
            applyDarkTitle();
        } else {
            applyLightTitle();
        }
    }

    /**
     * Restores the transparent-title look: tabs invisible and white back and share icons.
     */
    private void applyLightTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20138, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (titleBarWidget == null || backButton == null) {
            return;
        }
        ViewUtils.setInvisible(titleBarWidget.getContentView());
        backButton.setImageResource(R.mipmap.page_coupon_detail_back_white);
        if (shareButton != null) {
            shareButton.setImageResource(R.mipmap.page_coupon_detail_share_white);
        }
    }

    private void applyDarkTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20139, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (titleBarWidget == null || backButton == null) {
            return;
        }
        ViewUtils.setVisible(titleBarWidget.getContentView());
        backButton.setImageResource(R.mipmap.page_coupon_detail_back_gray);
        if (shareButton != null) {
            shareButton.setImageResource(R.mipmap.page_coupon_detail_share_gray);
        }
    }

    private void scrollToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20140, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops any fling before expanding the app bar and jumping to row 0. It then hides the
        // floating button and resets the title alpha to 0.
        getRecyclerView().stopScroll();
        expandAppBar();
        layoutManager.scrollToPositionWithOffset(0, 0);
        hideFloatingButton();
        statusBarWidget.setTitleBgAlpha(0);
    }

    private void scrollToBabyDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20141, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        statusBarWidget.setTitleBgAlpha(255);
        List<SqkbRvItemViewHolderData> items = adapter.getItems();
        // Scrolls the layout manager to position i + 1 for the first BabyDetailTitle row, offset
        // below the title and status bars. Example: a title at index 4 scrolls to position 5.
        // Without such a row the list stays put, but the app bar still collapses.
        for (int i = 0; i < ListUtils.size(items); i++) {
            if (items.get(i).getMsgObj() instanceof BabyDetailTitle) {
                layoutManager.scrollToPositionWithOffset(1 + i, BarHeights.getTitleBarHeight() + ScreenUtils.getInstance().getStatusBarHeight(getActivity()));
                break;
            }
        }
        getRecyclerView().stopScroll();
        collapseAppBar();
        showFloatingButton();
    }


    /**
     * Changes no list position. It only stops scrolling, collapses the app bar and sets full
     * alpha.
     */
    private void scrollToRecommend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20142, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getRecyclerView().stopScroll();
        collapseAppBar();
        statusBarWidget.setTitleBgAlpha(255);
    }


    private void scrollToComment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20143, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int commentViewHeight = getCommentHeight();
        statusBarWidget.setTitleBgAlpha(255);
        // Position 1 is offset by the title bar, the status bar and the comment block's measured
        // height. That height is 0 when the block is not attached.
        layoutManager.scrollToPositionWithOffset(1, BarHeights.getTitleBarHeight() + commentViewHeight + ScreenUtils.getInstance().getStatusBarHeight(getActivity()));
        getRecyclerView().stopScroll();
        collapseAppBar();
        showFloatingButton();
    }

    /**
     * Measured height of the attached comment block, or 0 when it or the list is missing.
     */
    public int getCommentHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20144, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (getRecyclerView() == null || getRecyclerView().findViewById(R.id.detail_comment_layout) == null) {
            return 0;
        }
        return getRecyclerView().findViewById(R.id.detail_comment_layout).getMeasuredHeight();
    }


    public void showFloatingButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20145, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (floatingButton != null) {
            // Showing sets stickyShown true and lets AlertManager replace expandedFlag. Hiding
            // sets expandedFlag true and lets AlertManager replace stickyShown.
            floatingButton.updateHeadToTopVisibility(true);
            stickyShown = true;
            updateExpandedState();
        }
    }

    public void hideFloatingButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20146, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (floatingButton != null) {
            floatingButton.updateHeadToTopVisibility(false);
            expandedFlag = true;
            updateStickyState();
        }
    }

    /**
     * Stores back whatever AlertManager returns for the current stickyShown value.
     */
    private void updateStickyState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20147, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stickyShown = AlertManager.getInstance().updateAtTop(stickyShown);
    }

    private void updateExpandedState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20148, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        expandedFlag = AlertManager.getInstance().updateFloatingShown(expandedFlag);
    }

    /**
     * Always buys couponDetail's coupon with this page's mid and activityType, so couponDetail
     * must be loaded.
     */
    private void goBuy(int type) {
        BuyTaskBuilder buyTask = new BuyTaskBuilder(getActivity()).build();
        CouponBuyTrackMgr.getInstance().startBuyCoupon(getActivity(), couponDetail.getCoupon(), pingbackPage, buyTask, mid, activityType);
    }

    /**
     * Null until a detail with CouponInfo binds. It keeps the last value if a later bind lacks
     * one.
     */
    @Override
    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    /**
     * Called once in initData. The result is used for this page's stats and navigation.
     */
    public abstract PingbackPage createPingbackPage();


    public boolean showTitleRightButton() {
        return true;
    }

    /**
     * Called in onActivityCreated before the first request.
     */
    public abstract P createPresenter();

    /**
     * Called with the decor view in initContentView. The widget is hidden at once, and its
     * measured height spaces the comment drawer.
     */
    public abstract ActivityContentView createLoadingWidget(ExDecorView exDecorView);

    @Override
    public void onSlide(View drawerView, float slideOffset) { }

    @Override
    public void onStateChanged(int newState) {
    }

    /**
     * Called only when the detail has a CouponInfo. False leads to the empty view and a type 2
     * fault.
     */
    public abstract boolean isContentValid(List<SqkbRvItemViewHolderData> objects, CouponDetail result, CouponRelationResult relationResult);

    /**
     * The base list paging gets no request; the detail comes from the presenter.
     */
    @Override
    public HttpRequestConfig createPageRequest(int pageIndex, int pageSize) {
        return null;
    }

    /**
     * Returns 2 for every view type.
     */
    @Override
    public int getSpanCount(int viewType) {
        return 2;
    }

    /*****tool(通用方法)*******************************************************************************************************/

    private HashMap<String, Object> buildSearchParamsMap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20150, new Class[0], HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        // Returns null without search params; otherwise a new map copied from their extend map.
        if (searchParams == null) {
            return null;
        }
        return new HashMap<>(searchParams.paramsToExtendMap());
    }

    /**
     * Converts milliseconds to whole seconds and leaves out non-positive values. Example: 65400 ms
     * gives 65.
     */
    private HashMap<String, Object> buildPlayDurationMap(int durationMs, int playDurationMs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(durationMs), new Integer(playDurationMs)}, this, changeQuickRedirect, false, 20151, new Class[]{int.class, int.class}, HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        HashMap<String, Object> params = new HashMap<>();
        if (durationMs > 0) {
            params.put("duration", durationMs / 1000);
        }
        if (playDurationMs > 0) {
            params.put("play_duration", playDurationMs / 1000);
        }
        return params;
    }

    public void showRedpackToast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20152, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The toast shows only if notifications are now enabled. The pending flag is cleared
        // either way.
        if (redpackPending) {
            if (CpApp.getNotificationStatusManager().isNotificationEnabled()) {
                ToastUtils.showToast(getContext(), "已成功开启");
            }
            redpackPending = false;
        }
    }

    /**
     * 记录分享次数黄金奖励
     */
    @Override
    public void showShareGold(ShareGoldResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 20154, new Class[]{ShareGoldResult.class}, Void.TYPE).isSupported) {
            return;
        }
        shareGoldResult = result;
        if (shareGoldResult != null) {
            shareGoldResult.getShare_count();
        }
        // With a share dialog open, its weixin_friends tip becomes the gold text when sharing gold
        // is enabled, and is cleared otherwise. The dialog adapter then refreshes.
        if (shareDialog != null && shareDialog.getShareInfo() != null) {
            for (ShareChannelInfo channelInfo : shareDialog.getShareInfo().getChannels()) {
                if ("weixin_friends".equals(channelInfo.getType())) {
                    if (shareGoldResult != null && shareGoldResult.isShare_enable()) {
                        channelInfo.setTips(shareGoldResult.getGold_text());
                    } else {
                        channelInfo.setTips("");
                    }
                    shareDialog.refreshAdapter();
                }
            }
        }
    }

    /**********************************************************************************************************************/

    // 红包提示
    private boolean isRedpackAvailable() {
        // All four must hold: the flag, a login, a loaded detail and a red pack on it.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20155, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return redpackEnabled
                && AccountManager.getInstance().getSessionStore().isLoggedIn()
                && couponDetail != null
                && couponDetail.isHasRedpack();
    }

    private OrderRebateController getRedbagController() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20156, new Class[0], OrderRebateController.class);
        if (proxyResult.isSupported) {
            return (OrderRebateController) proxyResult.result;
        }
        // Built once. The coupon is set only at creation, so later detail changes do not reach the
        // controller.
        if (redbagController == null) {
            redbagController = new OrderRebateController();
            redbagController.setActivity(getActivity());
            redbagController.setPingbackPage(pingbackPage);
            redbagController.setCoupon(couponDetail == null ? null : couponDetail.getCoupon());
            redbagController.setRedbagConfig(CpApp.getOnlineConfig().getRedbagConfig());
            redbagController.setEnabled(redpackEnabled);
        }
        return redbagController;
    }

    /**
     * Back-press hook: returns true after closing an open comment drawer, and false otherwise.
     */
    @Override
    public boolean hasVideo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20157, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (commentDrawer.isOpened()) {
            commentDrawer.closeDrawer(Gravity.END);
            return true;
        }
        return false;
    }
}
