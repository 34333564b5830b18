/*
 * Drives a detail page for one feed coupon. onActivityCreated starts a request through
 * NewFeedPresenter, whose onRelationResult or onCouponUpdated callback either binds the returned
 * CouponDetail and list items or shows the empty or error state. applyCouponDetail fills the
 * shared fields couponDetail, couponInfo and newFeed, and most click, buy and tracking handlers
 * check them first, so they do nothing before a successful load. Scrolling, the app-bar offset and
 * the tab buttons keep the title-bar alpha, the highlighted tab and the back-to-top button in
 * step. Purchases start from onBuyClick, either straight into startBuy or through login and a
 * subsidy request, and most user actions also send a StatBuilder event.
 */
package com.lanrito.card.page.newfeed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.ui.listener.ExListener;
import com.rentalor.statusbar.ScreenUtils;
import com.rentalor.widget.rv.layout.ExGridLayoutManager;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.device.StatusBarUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.util.CollectionUtils;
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
import com.lanrito.card.bu.buy.BuyTaskBuilder;
import com.lanrito.card.bu.buy.CouponBuyTrackMgr;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.bu.oper.operate.OperateApi;
import com.lanrito.card.bu.trade.TradeLauncher;
import com.lanrito.card.bu.trade.TradeParamsBuilder;
import com.lanrito.card.bu.trade.TradeTarget;
import com.lanrito.card.dialog.LoadingDialog;
import com.lanrito.card.dialog.RichTextDialog;
import com.lanrito.card.dialog.TipDialogBuilder;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.ali.AliWebPageAct;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.balance.purchase.CouponDetailEvents;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.detail.base.BaseCouponDetailFra;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.coupon.detail.sp.CouponPropsBtmDialogFra;
import com.lanrito.card.page.coupon.detail.sp.CouponServicePromiseBtmDialogFra;
import com.lanrito.card.page.knock.knockv3.presenter.KnockV3Contract;
import com.lanrito.card.page.main.home.newest.bean.CheckFreeCouponResult;
import com.lanrito.card.page.main.home.pager.recnew.vh.HomeNewFeedCouponScViewHolder;
import com.lanrito.card.page.newfeed.bigpicture.DragBigPicturePhotoActivity;
import com.lanrito.card.page.newfeed.decoration.NewFeedDetailDecoration;
import com.lanrito.card.page.newfeed.linechart.bean.PriceLineData;
import com.lanrito.card.page.newfeed.pricedetail.NewFeedCommentHolder;
import com.lanrito.card.page.newfeed.pricedetail.NewFeedCouponHolder;
import com.lanrito.card.page.newfeed.pricedetail.NewFeedDetailWidget;
import com.lanrito.card.page.newfeed.pricedetail.PriceChartHolder;
import com.lanrito.card.page.product.DefaultTrackProvider;
import com.lanrito.card.page.product.DetailWebNavigator;
import com.lanrito.card.page.product.ProductTracker;
import com.lanrito.card.page.product.RebateTrackProvider;
import com.lanrito.card.page.product.TrackProvider;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.vh.listener.CouponActionListener;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponDetailTitle;
import com.lanrito.card.page.shop.bean.CouponHolder;
import com.lanrito.card.page.shop.bean.CouponLogInfo;
import com.lanrito.card.page.shop.bean.ShopLogInfoElement;
import com.lanrito.card.page.shop.page.ShopDetailAct;
import com.lanrito.card.page.shop.widget.DetailCommentDrawerWidget;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.pingback.PingbackHelper;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.StatTraceLog;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.widget.CouponSideActionBar;
import com.lanrito.card.widget.TitleBarAlphaHelper;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.analysis.statistics.bean.StatEventInfo;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.CouponNewFeed;
import com.lanrito.sqkb.component.core.domain.coupon.CouponServicePromise;
import com.lanrito.sqkb.component.core.domain.coupon.NewFeedPromo;
import com.lanrito.sqkb.component.core.domain.http.CpNetworkParams;
import com.lanrito.sqkb.component.core.domain.shop.Shop;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewFeedCouponDetailFragment extends BaseCouponDetailFra<CouponDetail> implements ExListener, ItemClickListener, CouponDetailEvents.CouponRelationListener, KnockV3Contract.ActionCallback, HomeNewFeedCouponScViewHolder.OnLikeListener, NewFeedCouponDetailFooterWidget.LikeListener, NewFeedPresenter.TljUrlCallback, NewFeedCommentHolder.OnPicClickListener, PriceChartHolder.PriceChartListener, NewFeedCouponHolder.ActionListener, ProductTracker, CouponActionListener, DetailCommentDrawerWidget.DrawerCallback, StatRecyclerViewNewAttacher.AttachCallback, TitleBarAlphaHelper.TitleBgAlphaListener {
    /**
     * Redirect slot that PatchProxy.proxy consults at the top of each method. When the proxy
     * result reports isSupported, the method returns the redirect's result instead of running its
     * own body; otherwise the body below runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initData before the list is built. applyCouponDetail replaces its items, and the
     * scroll helpers, onExRvItemViewClick and onItemAttached look up items by position in it.
     */
    private NewFeedDetailAdapter adapter;
    private ImageView backIcon;
    private DetailCommentDrawerWidget commentDrawer;
    /**
     * Declared as TipDialogBuilder, but onLoadSuccess fills it lazily with a RichTextDialog when
     * the Ali app is installed and reuses it afterwards; onLoadFailed dismisses it if it is
     * showing.
     */
    private TipDialogBuilder loadingDialog;
    /**
     * Lazily created LoadingDialog that onLoadSuccess uses when the Ali app is not installed;
     * dismissed by onLoadFailed.
     */
    private LoadingDialog errorDialog;
    private DetailWebNavigator buyProgress;
    private CouponSideActionBar floatingButton;
    private ExGridLayoutManager layoutManager;
    private NewFeedPresenter couponPresenter;
    private NewFeedCouponDetailHeaderWidget headerWidget;
    /**
     * Set from createFooterWidget, which returns the same instance it stores in footerWidget, so
     * both fields refer to one footer. It is pinned to the bottom as a float view and stays hidden
     * until applyCouponDetail shows it.
     */
    private NewFeedCouponDetailFooterWidget bottomWidget;
    private NewFeedCouponDetailFooterWidget footerWidget;
    private NewFeedDetailWidget titleWidget;
    /**
     * Title-bar alpha helper: alpha 0 is fully transparent and 255 fully opaque. It reports every
     * change back through onTitleBgAlphaChanged, which picks the back icon.
     */
    private TitleBarAlphaHelper statusBarWidget;
    /**
     * Watches child attach and detach on the list and calls onItemAttached for exposure tracking;
     * onSupportShowToUserChanged forwards visibility to it.
     */
    private StatRecyclerViewNewAttacher statAttacher;
    protected CouponInfo couponInfo;
    /**
     * Null until applyCouponDetail accepts a detail with coupon info; every handler that reads it
     * first checks it for null.
     */
    private CouponDetail couponDetail;
    /**
     * Makes sendDetailPingback fire at most once per fragment, even when a retry delivers
     * onRelationResult again.
     */
    private boolean pingbackSent;
    private PingbackPage pingbackPage;
    private boolean buyStarted;
    /**
     * hasEntered, enterTime and firstShowDone are first set by onDetailLoaded on the first
     * successful load. After that, visibility changes restart the timer or send a detail_duration
     * event.
     */
    private boolean hasEntered;
    private long enterTime;
    private boolean firstShowDone;
    private String couponId;
    private String apiTraceId;
    private String stid;
    private String fpUrl;
    private String mid;
    private String activityType;
    private String aliTraceInfo;
    /**
     * Defaults to -1 when the argument bundle has no position.
     */
    private int position;
    private String feedId;
    private int recType;
    /**
     * Buy type kept by onBuyClick so that onTljUrlReceived, which may run later after the subsidy
     * request, starts the purchase with the same type.
     */
    private int pendingBuyType;
    /**
     * wasAtTop and floatingShown are handed to AlertManager by the persist helpers, and each is
     * replaced with the value AlertManager returns.
     */
    private boolean wasAtTop = true;
    private boolean floatingShown;
    private CouponNewFeed newFeed;
    /**
     * Values added as extras to the page-view, buy and promo events. trendType and
     * selectedCommentCount come from newFeed in applyCouponDetail, and the three label fields are
     * reloaded from newFeed before each buy or promo event.
     */
    private int trendType = 0;
    private int selectedCommentCount = 0;
    private int labelType = 0;
    private int priceChangeRate = 0;
    private int priceChangeType = 0;
    private final int titleAlphaThreshold = 64;

    // Shows or hides the back-to-top button and keeps the title tabs in step with the list position.
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Separate redirect slot for this anonymous listener; its methods check it the same way
        // the outer class does.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 12809, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.onScrollStateChanged(recyclerView, newState);
            // The layout manager is null until initRecyclerView installs one, so the listener
            // bails out in that case.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (manager == null) {
                return;
            }
            int firstVisiblePosition = manager.findFirstVisibleItemPosition();
            manager.findLastVisibleItemPosition();
            // The button state changes only when the list comes to rest, so nothing toggles while
            // the list is being dragged or is flinging.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // When the first visible position is 0, the list is back at its start, so the
                // back-to-top button hides. A tendency_view event is also sent with the header's
                // price-line height each time this happens.
                if (firstVisiblePosition == 0) {
                    hideBackTop();
                    if (headerWidget != null) {
                        onPointsReady(headerWidget.getPriceLineHeight());
                    }
                } else {
                    showBackTop();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 12810, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (titleWidget == null) {
                return;
            }
            // Probes the row just below the title bar. x is dx plus 25dp and y is dy plus the
            // title-bar height plus getTitleBarOffset, which is 0 here. For example, at density 3
            // with dx = 0, x = 75px; with dy = 0 and a 132px title bar, y = 132.
            View child = recyclerView.findChildViewUnder(dx + DensityUtils.dpToPx(getContext(), 25.0f), dy + BarHeights.getTitleBarHeight() + getTitleBarOffset());
            if (child != null) {
                // Rows of the recommend section highlight the recommend tab, and the baby title,
                // description images and price tips highlight the description tab. Any other row
                // falls through to the comment or baby choice below.
                if (child.getId() != R.id.rlShopRecommendTitle && child.getId() != R.id.new_feed_sc_container) {
                    if (child.getId() != R.id.rlShopBabyTitle && child.getId() != R.id.fivImageDesc && child.getId() != R.id.coupon_detail_price_tips) {
                        // compareAndSet(true, false) clears a set comment-expanded flag and skips
                        // restyling for this one scroll event. When the flag was already false,
                        // the tab is chosen from the comment layout's position.
                        if (!titleWidget.getCommentExpanded().compareAndSet(true, false)) {
                            View commentView = headerWidget.getCommentLayout();
                            if (commentView != null) {
                                int[] location = new int[2];
                                commentView.getLocationInWindow(location);
                                // Bottom edge of the status bar plus the title bar, in window
                                // coordinates. Once the top of the comment layout reaches or
                                // passes this line, the comment tab is highlighted; otherwise the
                                // baby tab is.
                                int topLine = BarHeights.getTitleBarHeight() + StatusBarUtils.getStatusBarHeight(getContext());
                                if (location[1] <= topLine) {
                                    titleWidget.applyCommentTabStyle();
                                } else {
                                    titleWidget.applyBabyTabStyle();
                                }
                            } else {
                                titleWidget.applyBabyTabStyle();
                            }
                        }
                    } else {
                        titleWidget.applyDescTabStyle();
                    }
                } else {
                    titleWidget.applyRecommendTabStyle();
                }
            }
        }
    };

    /**
     * Builds the frame, switches to the loading state, then sends the detail request. The result
     * arrives asynchronously in onRelationResult on success or in onCouponUpdated on failure.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12720, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        initFrameView();
        showLoading();
        loadCouponDetail();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The page is built from the "page" argument and registered with the base class before any
        // tracking call reads pingbackPage.
        pingbackPage = createPingbackPage();
        setPingbackPage(pingbackPage);
        setPvEnabled(true);
        setBackEventEnabled(true);
        // Reads the bundle keys written by newInstance. fpUrl and aliTraceInfo are also read here,
        // but newInstance does not put them, so they come only from bundles built elsewhere.
        fpUrl = getArgumentString("fpUrl");
        couponId = getArgumentString("couponId");
        apiTraceId = getArgumentString("apiTraceId");
        stid = getArgumentString("stid");
        mid = getArgumentString("mid");
        activityType = getArgumentString("activity_type");
        aliTraceInfo = getArgumentString("aliTraceInfo");
        position = getArgumentInt("position", -1);
        feedId = getArgumentString("feedId");
        recType = getArgumentInt("recType");
        adapter = new NewFeedDetailAdapter();
        // The adapter overloads setClickListener, and each cast selects one overload, so the
        // fragment is registered for the like, coupon-action and item-click roles.
        adapter.setClickListener((HomeNewFeedCouponScViewHolder.OnLikeListener) this);
        adapter.setClickListener((CouponActionListener) this);
        adapter.setClickListener((ItemClickListener) this);
        // The presenter receives this fragment and the page, and setCallback routes its
        // TljUrlCallback results to onTljUrlReceived and onShareUrl.
        couponPresenter = new NewFeedPresenter(this, pingbackPage);
        couponPresenter.setCallback(this);
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        commentDrawer = new DetailCommentDrawerWidget(getActivity());
        // Attached to the decor view, so the comment drawer overlays the whole page rather than
        // sitting inside the list.
        commentDrawer.attachToParent(getExDecorView());
        commentDrawer.setDrawerCallback(this);
        statusBarWidget = new TitleBarAlphaHelper(getActivity(), getExDecorView(), false);
        // The title background starts fully transparent; onAppBarOffset, the scroll helpers and
        // the back-to-top tap change it later.
        statusBarWidget.setTitleBgAlpha(0);
        statusBarWidget.setAlphaListener(this);
        // Must run before setBackIconDark below, because setBackIconDark dereferences backIcon,
        // which this call assigns.
        setupBackButton();
        titleWidget = new NewFeedDetailWidget(getActivity());
        titleWidget.setOnWidgetViewClickListener(this);
        LinearLayout.LayoutParams params = LayoutParamsUtils.newLinearParams();
        // Insets the tab widget by 40dp on each side inside the title bar's middle slot.
        params.rightMargin = DensityUtils.dpToPx(getContext(), 40.0f);
        params.leftMargin = DensityUtils.dpToPx(getContext(), 40.0f);
        addTitleMiddleView(titleWidget.getContentView(), params);
        setBackIconDark();
        setStatusbarView(statusBarWidget.getContentView());
        ScreenUtils.getInstance().setStatusBarColor(getActivity(), R.color.white);
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12723, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The page is a single fixed list, so pull-to-refresh and load-more are both off.
        setPullRefreshEnabled(false);
        setLoadMoreEnabled(false);
        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.common_data_none);
        if (getRefreshLayout() != null) {
            // Makes the refresh spinner circle invisible by setting its alpha to 0.
            getRefreshLayout().getCircleView().setAlpha(0.0f);
        }
        headerWidget = new NewFeedCouponDetailHeaderWidget(getActivity());
        headerWidget.setOnWidgetViewClickListener(this);
        bottomWidget = createFooterWidget();
        bottomWidget.setOnWidgetViewClickListener(this);
        // Footer float view, MATCH_PARENT wide and 50dp tall, at the bottom of the decor view.
        // initRecyclerView pads the root view by the same 50dp so the last rows are not hidden
        // behind it.
        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 50.0f));
        params.gravity = Gravity.BOTTOM;
        getExDecorView().addFloatView(bottomWidget.getContentView(), params);
        // Stays hidden until a detail is bound, when applyCouponDetail calls show.
        bottomWidget.hide();
        initFloatingButton();
        // initRecyclerView adds headerWidget as a list header, so headerWidget must be created
        // above before this call.
        initRecyclerView();
    }

    /**
     * Shows or removes alerts on visibility changes, times how long the page is visible, and tells
     * the stat attacher whether the list is visible. Both blocks below run once a detail has
     * loaded, because onDetailLoaded sets firstShowDone and hasEntered together.
     */
    @Override
    public void onSupportShowToUserChanged(boolean visible, int source) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : 0), new Integer(source)}, this, changeQuickRedirect, false, 12724, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSupportShowToUserChanged(visible, source);
        // isTrackable always returns true, so this block depends only on whether the first load
        // has finished.
        if (firstShowDone && isTrackable()) {
            if (visible) {
                showAlerts(source);
            } else {
                removeAlerts();
            }
        }
        if (hasEntered) {
            if (visible) {
                recordEnterTime();
                showAlerts(source);
            } else {
                // Sends whole seconds since enterTime, truncated by integer division. For example,
                // 95,400 ms gives 95.
                trackDuration((System.currentTimeMillis() - enterTime) / 1000);
                removeAlerts();
            }
        }
        StatRecyclerViewNewAttacher statRecyclerViewNewAttacher = statAttacher;
        if (statRecyclerViewNewAttacher != null) {
            statRecyclerViewNewAttacher.setUserVisible(visible);
            // Outside the onCreate lifecycle the attacher rechecks rows already on screen, so they
            // are counted as exposed when the page becomes visible again.
            if (visible && !isSupportOnCreateLifecycle()) {
                statAttacher.checkVisibleItems();
            }
        }
    }

    /**
     * Installs the title-bar back view, sends its taps to onBackClick, and starts it with the gray
     * icon.
     */
    private void setupBackButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12725, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backIcon = addTitleLeftBackView(view -> onBackClick(view));
        backIcon.setImageResource(R.mipmap.page_coupon_detail_back_gray);
    }

    /**
     * When the comment drawer is open, back only closes it; the activity finishes only when the
     * drawer is already closed.
     */
    private void onBackClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12807, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (commentDrawer.isOpened()) {
            commentDrawer.closeDrawer(Gravity.END);
        } else {
            finishActivity();
        }
    }

    @Override
    public Activity getOwnerActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12726, new Class[0], Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        return getActivity();
    }

    /**
     * After the base teardown, calls the presenter's onRefresh and the header's resumePriceLine,
     * then destroys the header. It also clears AlertManager's search alert data, which showAlerts
     * points at this page's floating button.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (couponPresenter != null) {
            couponPresenter.onRefresh();
        }
        if (headerWidget != null) {
            headerWidget.resumePriceLine();
        }
        if (headerWidget != null) {
            headerWidget.destroy();
        }
        AlertManager.getInstance().setSearchAlertData(null);
    }

    /**
     * Returns true only when a detail with coupon info was bound; false leads onRelationResult to
     * show the empty state.
     */
    private boolean applyCouponDetail(List<Object> list, CouponDetail couponDetail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, couponDetail}, this, changeQuickRedirect, false, 12729, new Class[]{List.class, CouponDetail.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The list items are replaced before the null check, so even a rejected detail still
        // updates the adapter with whatever list arrived.
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            return false;
        }
        // For feed coupons, clears the video, stamps the recType argument and keeps the feed. The
        // feed supplies selectedCommentCount (1 when it has comments, otherwise 0), trendType and
        // the footer's like state.
        if (couponDetail.getCouponInfo() != null && couponDetail.getCouponInfo().isNewFeedCoupon()) {
            couponDetail.getCouponInfo().setVideo(null);
            couponDetail.getCouponInfo().setRecType(recType);
            newFeed = couponDetail.getCouponInfo().getFeed();
            if (!CollectionUtils.isEmpty(newFeed.getComment())) {
                selectedCommentCount = 1;
            }
            trendType = newFeed.getTrend_type();
            if (footerWidget != null) {
                footerWidget.setLikeState(newFeed.isIs_like(), newFeed.getLike_num());
            }
        }
        this.couponDetail = couponDetail;
        // stid and activityType from the arguments overwrite the values on the coupon info.
        // activityType must be a decimal integer string, since Integer.valueOf parses it here.
        this.couponDetail.getCouponInfo().setStid(stid);
        this.couponDetail.getCouponInfo().setActivityType(Integer.valueOf(activityType));
        this.couponInfo = couponDetail.getCouponInfo();
        headerWidget.bindDetail(couponDetail);
        fillDetailWidgets(couponDetail, list);
        // Binding order: header, title widgets, footer shown, coupon info with fpUrl, then
        // onDetailLoaded, which starts visibility timing and alerts on the first load.
        bottomWidget.show();
        bindCouponInfo(couponDetail.getCouponInfo(), fpUrl);
        onDetailLoaded(couponDetail);
        // The price trend line is requested, and the header's price-line listener attached, only
        // when the feed asks for a trend line.
        if (newFeed != null && newFeed.needShowTrendLine()) {
            loadPriceLine();
            headerWidget.setPriceLineListener(this);
        }
        headerWidget.setCommentListener(this);
        headerWidget.setTicketListener(this);
        return true;
    }

    /**
     * Sends the coupon_detail_page view event with the coupon map, trend_type and
     * selected_comment. The sent flag is set even when no base info is available, so the event is
     * never retried.
     */
    private void sendDetailPingback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12730, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pingbackSent) {
            return;
        }
        StatEventInfo.BaseInfo baseInfo = StatUtil.getBaseInfoForModule(pingbackPage, "");
        if (baseInfo != null) {
            StatBuilder builder = StatBuilder.basic().eventName("coupon_detail_page").extend(CouponPingback.couponToMap(couponInfo)).putExtend("trend_type", Integer.valueOf(trendType)).putExtend("selected_comment", Integer.valueOf(selectedCommentCount)).baseInfo(baseInfo);
            onTrackPageView(builder);
            builder.send();
        }
        pingbackSent = true;
    }

    /**
     * Creates the footer, keeps it in footerWidget for like-state updates and registers this
     * fragment as its like listener before returning it.
     */
    private NewFeedCouponDetailFooterWidget createFooterWidget() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12731, new Class[0], NewFeedCouponDetailFooterWidget.class);
        if (result.isSupported) {
            return (NewFeedCouponDetailFooterWidget) result.result;
        }
        footerWidget = new NewFeedCouponDetailFooterWidget(getActivity());
        footerWidget.setLikeListener(this);
        return footerWidget;
    }

    /**
     * Adjusts the title tabs to the content. The status view hides when there are no description
     * pictures, the title view shows when fetch text has a rate, and the subtitle shows when the
     * list contains any Coupon. When neither status nor title is visible, the tip view is hidden.
     */
    public void fillDetailWidgets(CouponDetail couponDetail, List<Object> list) {
        if (PatchProxy.proxy(new Object[]{couponDetail, list}, this, changeQuickRedirect, false, 12732, new Class[]{CouponDetail.class, List.class}, Void.TYPE).isSupported || titleWidget == null || couponDetail == null) {
            return;
        }
        if (couponDetail.getDesc_Pics() == null || couponDetail.getDesc_Pics().size() == 0) {
            titleWidget.hideStatusView();
        }
        if (couponDetail.getFetchText() != null && couponDetail.getFetchText().getRate() != null) {
            titleWidget.showTitleView();
        }
        boolean hasCoupon = false;
        if (!CollectionUtils.isEmpty(list)) {
            for (Object item : list) {
                if (item instanceof Coupon) {
                    hasCoupon = true;
                    break;
                }
            }
            if (hasCoupon) {
                titleWidget.showSubtitleView();
            }
        }
        if (!titleWidget.isStatusVisible() && !titleWidget.isTitleVisible()) {
            titleWidget.hideTipView();
        }
    }

    /**
     * Jumps to the recommended coupons and makes the title opaque. stopScroll comes after the jump
     * so a running fling cannot carry the list past the target.
     */
    private void scrollToRecommend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scrollToCouponTitle();
        getRecyclerView().stopScroll();
        if (statusBarWidget != null) {
            statusBarWidget.setTitleBgAlpha(255);
        }
    }

    /**
     * Finds the first CouponDetailTitle in the adapter items and scrolls to the item after it,
     * just under the title bar. For example, with items [detail, title, coupon], index 1 matches
     * and position 2 is scrolled to. With no title, only the app bar collapses and the back-to-top
     * button shows. Does nothing until the adapter and layout manager exist.
     */
    public void scrollToCouponTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12734, new Class[0], Void.TYPE).isSupported || adapter == null || layoutManager == null) {
            return;
        }
        collapseAppBar();
        List<Object> items = adapter.getItems();
        int index = 0;
        while (index < CollectionUtils.size(items)) {
            if (!(items.get(index) instanceof CouponDetailTitle)) {
                index++;
            } else {
                layoutManager.scrollToPositionWithOffset(index + 1, BarHeights.getTitleBarHeight() + getTitleBarOffset());
                break;
            }
        }
        showBackTop();
    }

    /**
     * Same pattern as scrollToCouponTitle, but for the first BabyDetailTitle, and it sets the
     * title opaque first. statusBarWidget, adapter and layoutManager are used without checks, so
     * this requires the title and content views to be initialised.
     */
    private void scrollToBabyTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12735, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        statusBarWidget.setTitleBgAlpha(255);
        List<Object> items = adapter.getItems();
        for (int index = 0; index < CollectionUtils.size(items); index++) {
            if (items.get(index) instanceof BabyDetailTitle) {
                layoutManager.scrollToPositionWithOffset(index + 1, BarHeights.getTitleBarHeight() + getTitleBarOffset());
                break;
            }
        }
        getRecyclerView().stopScroll();
        collapseAppBar();
        showBackTop();
    }

    /**
     * Shows the floating back-to-top button and marks floatingShown, then stores wasAtTop through
     * AlertManager.updateAtTop. Skipped while finishing or before initFloatingButton runs.
     */
    public void showBackTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12736, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isFinishing() && floatingButton != null) {
            floatingButton.updateHeadToTopVisibility(true);
            floatingShown = true;
            persistFloatingHidden();
        }
    }

    /**
     * Hides the back-to-top button, sets wasAtTop to true and then stores floatingShown through
     * AlertManager.updateFloatingShown. It runs on every app-bar offset change and each time the
     * list settles at the top.
     */
    public void hideBackTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12737, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isFinishing() && floatingButton != null) {
            floatingButton.updateHeadToTopVisibility(false);
            wasAtTop = true;
            persistFloatingShown();
        }
    }

    private void persistFloatingShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12738, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        floatingShown = AlertManager.getInstance().updateFloatingShown(floatingShown);
    }

    private void persistFloatingHidden() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12739, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        wasAtTop = AlertManager.getInstance().updateAtTop(wasAtTop);
    }

    /**
     * Alpha runs from 0 to 255; values above 64, roughly a quarter opacity, select the light back
     * icon and anything else the dark one.
     */
    @Override
    public void onTitleBgAlphaChanged(int alpha) {
        if (PatchProxy.proxy(new Object[]{new Integer(alpha)}, this, changeQuickRedirect, false, 12740, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (alpha > 64) {
            setBackIconLight();
        } else {
            setBackIconDark();
        }
    }

    private void setBackIconDark() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12741, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backIcon.setImageResource(R.mipmap.page_coupon_detail_back_gray);
    }

    private void setBackIconLight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backIcon.setImageResource(R.mipmap.page_coupon_detail_back_gray);
    }

    /**
     * Floating side bar at the bottom right, 83dp above the bottom and 34dp in from the right,
     * added as a normal child of the decor view. Its head-to-top action calls
     * onFloatingButtonClick.
     */
    private void initFloatingButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12743, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        floatingButton = new CouponSideActionBar(getActivity());
        floatingButton.setEnabled(true);
        floatingButton.setHeadToTopListener(() -> onFloatingButtonClick());
        FrameLayout.LayoutParams params = LayoutParamsUtils.newFrameWrapParams();
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.bottomMargin = DensityUtils.dpToPx(getContext(), 83.0f);
        params.rightMargin = DensityUtils.dpToPx(getContext(), 34.0f);
        getExDecorView().addView(floatingButton.getContentView(), params);
    }

    /**
     * Stops any fling first so it cannot move the list after the jump, then scrolls to position 0
     * with no offset, hides the button and makes the title transparent again. The baby tab also
     * uses this path.
     */
    private void onFloatingButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12744, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getRecyclerView().stopScroll();
        scrollTop();
        layoutManager.scrollToPositionWithOffset(0, 0);
        hideBackTop();
        statusBarWidget.setTitleBgAlpha(0);
    }

    public void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The attacher listens for child attach and detach on the list and calls back into
        // onItemAttached, which sends exposure events for related coupons.
        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        statAttacher.setAttachCallback(this);
        getRecyclerView().addOnChildAttachStateChangeListener(statAttacher);
        layoutManager = createLayoutManager();
        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().addItemDecoration(new NewFeedDetailDecoration());
        getRecyclerView().setAdapter(adapter);
        // The header widget becomes the list's header view, so price, comments and shop
        // information scroll with the list items.
        getRecyclerView().addHeaderView(headerWidget.getContentView());
        getRecyclerView().setFocusable(false);
        getRecyclerView().addOnScrollListener(scrollListener);
        if (getRootView() != null) {
            // Bottom padding of 50dp matches the footer height set in initContentView.
            getRootView().setPadding(0, 0, 0, DensityUtils.dpToPx(getContext(), 50.0f));
        }
        getRecyclerView().setOnTouchListener((view, event) -> onRecyclerTouch(view, event));
    }

    /**
     * Any touch on the list pauses the header's price-line animation. Returning false leaves the
     * event for the list, so scrolling still works.
     */
    private boolean onRecyclerTouch(View view, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 12806, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (headerWidget != null) {
            headerWidget.pausePriceLine();
        }
        return false;
    }

    /**
     * One span, so the grid manager lays items out in a single column.
     */
    @NonNull
    public ExGridLayoutManager createLayoutManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12746, new Class[0], ExGridLayoutManager.class);
        if (result.isSupported) {
            return (ExGridLayoutManager) result.result;
        }
        return new ExGridLayoutManager(getContext(), 1);
    }

    /**
     * Scrolls to position 1 with an offset of title-bar height plus the comment layout's height
     * (plus getTitleBarOffset, which is 0). For example, 132px + 300px gives 432px. It then makes
     * the title opaque, stops flinging, collapses the app bar and shows back-to-top.
     */
    private void scrollToCommentSection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12747, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int commentOffset = headerWidget.getCommentLayoutHeight();
        statusBarWidget.setTitleBgAlpha(255);
        layoutManager.scrollToPositionWithOffset(1, BarHeights.getTitleBarHeight() + commentOffset + getTitleBarOffset());
        getRecyclerView().stopScroll();
        collapseAppBar();
        showBackTop();
    }

    /**
     * isStatusBarOverlay always returns false here, so this offset is 0 and every scroll offset
     * uses only the title-bar height.
     */
    private int getTitleBarOffset() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12748, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return isStatusBarOverlay() ? ScreenUtils.getInstance().getStatusBarHeight(getActivity()) : 0;
    }

    @Override
    public void onAppBarOffset(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 12749, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onAppBarOffset(appBarLayout, verticalOffset);
        if (appBarLayout != null && statusBarWidget != null && statusBarWidget.getContentView() != null) {
            // Alpha = |offset| / (total range − status view height) × 255. For example, a range of
            // 600 with a 100px status view gives 500, and an offset of −250 gives 127. Results
            // above 255 are not clamped here. With a zero range, float division gives Infinity (or
            // NaN at offset 0), which the int cast turns into Integer.MAX_VALUE (or 0).
            int scrollRange = appBarLayout.getTotalScrollRange() - statusBarWidget.getContentView().getMeasuredHeight();
            int alpha = (int) (((float) Math.abs(verticalOffset)) / (((float) scrollRange) * 1.0f) * 255.0f);
            statusBarWidget.setTitleBgAlpha(alpha);
            hideBackTop();
        }
    }

    /**
     * Builds the log info from the arguments and requests the page with type 1. Type 1 is the
     * value that onStatusChanged2, onRelationResult and onCouponUpdated check to toggle the
     * loading and error states. feedId must be a decimal integer string, since Integer.valueOf
     * parses it.
     */
    public void loadCouponDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12750, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PingbackPage page = PingbackPageUtil.copyPage(pingbackPage);
        CouponLogInfo.Builder builder = LogInfoUtil.buildCouponLogInfo(couponId, null, getArgumentInt("productType"), null, 0, stid, aliTraceInfo, apiTraceId, position, 0, pingbackPage);
        builder.setFeedId(Integer.valueOf(feedId).intValue());
        String logInfo = builder.build().toJsonString();
        sendPageRequest(1, couponId, page, activityType, logInfo, "", "", mid);
    }

    /**
     * Forwards the request to the presenter together with the feedId field; nothing is sent while
     * the presenter is null.
     */
    public void sendPageRequest(int type, String couponId, PingbackPage page, String activityType, String logInfo, String extra1, String extra2, String mid) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type), couponId, page, activityType, logInfo, extra1, extra2, mid}, this, changeQuickRedirect, false, 12751, new Class[]{Integer.TYPE, String.class, PingbackPage.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported && couponPresenter != null) {
            couponPresenter.requestCoupon(type, couponId, page, activityType, logInfo, extra1, extra2, mid, feedId);
        }
    }

    /**
     * Pull-to-refresh is disabled, so this only clears the refreshing indicator and never reloads.
     */
    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12752, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getRefreshLayout() != null) {
            getRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Ignored while finishing; type 1 switches to the loading state.
     */
    @Override
    public void onStatusChanged2(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 12753, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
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
     * Success path of the request. Type 1 ends the loading state, then either shows the content
     * and sends the one-time page view, or shows the empty state when applyCouponDetail rejects
     * the detail.
     */
    @Override
    public void onRelationResult(int type, List<Object> list, CouponRelationResult result, CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), list, result, couponDetail}, this, changeQuickRedirect, false, 12754, new Class[]{Integer.TYPE, List.class, CouponRelationResult.class, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (type == 1) {
            hideLoading();
        }
        if (applyCouponDetail(list, couponDetail)) {
            showContent();
            sendDetailPingback();
        } else {
            showEmpty();
        }
    }

    /**
     * Failure path. Loading is hidden for every type, but the error state through onError2 is
     * shown only for type 1, the page request.
     */
    @Override
    public void onCouponUpdated(int type, int code, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(code), msg}, this, changeQuickRedirect, false, 12755, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        hideLoading();
        if (type == 1) {
            onError2(code, msg);
        }
    }

    @Override
    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    /**
     * Without a network connection, only a toast is shown; otherwise the whole detail is requested
     * again.
     */
    @Override
    public void retry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12756, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (NetworkUtils.isNetworkUnavailable(getContext())) {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
        } else {
            loadCouponDetail();
        }
    }

    /**
     * Requests trend data (task id 1002) for this coupon, feed, item and trend type. It needs
     * couponInfo and newFeed from applyCouponDetail, so it does nothing before a load.
     * onRetryRequested calls it again.
     */
    private void loadPriceLine() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12757, new Class[0], Void.TYPE).isSupported || couponInfo == null || newFeed == null) {
            return;
        }
        executeHttpTask(1002, CouponRequest.getTrendList(couponId, feedId, couponInfo.getItemId(), newFeed.getTrend_type()), new TaskCallback(PriceLineData.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12813, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // TaskCallback was built with PriceLineData.class, so the parsed result is cast to
                // that type.
                onResult((PriceLineData) obj);
            }

            public void onResult(PriceLineData priceLineData) {
                if (PatchProxy.proxy(new Object[]{priceLineData}, this, changeQuickRedirect, false, 12811, new Class[]{PriceLineData.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Late results after the page starts finishing are dropped, so the header is not
                // touched during teardown.
                if (NewFeedCouponDetailFragment.this.isFinishing()) {
                    return;
                }
                if (headerWidget != null) {
                    headerWidget.bindPriceLine(newFeed, priceLineData);
                }
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 12812, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (NewFeedCouponDetailFragment.this.isFinishing()) {
                    return;
                }
                // On failure the header refreshes its price-line area instead of binding data.
                if (headerWidget != null) {
                    headerWidget.refreshPriceLine();
                }
            }
        });
    }

    /**
     * Uses an empty Coupon when no detail is loaded yet, so log info can still be built, for
     * example for the subsidy request.
     */
    @Override
    public String getLogInfo(int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 12758, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return buildCouponLogInfo(type, couponDetail == null ? new Coupon() : couponDetail.getCoupon()).build().toJsonString();
    }

    public CouponLogInfo.Builder buildCouponLogInfo(int type, Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type), coupon}, this, changeQuickRedirect, false, 12759, new Class[]{Integer.TYPE, Coupon.class}, CouponLogInfo.Builder.class);
        if (result.isSupported) {
            return (CouponLogInfo.Builder) result.result;
        }
        // Adds the parsed feedId to the shared coupon log info; feedId must parse as an integer.
        CouponLogInfo.Builder builder = LogInfoUtil.buildCouponLogInfo(coupon, type, null, 0, position, pingbackPage);
        builder.setFeedId(Integer.valueOf(feedId).intValue());
        return builder;
    }

    /**
     * Keeps the returned mid for the purchase, starts the buy with the type saved by onBuyClick,
     * then posts the coupon on the event bus. onBuyClick also calls this directly with the current
     * mid when no subsidy is involved.
     */
    @Override
    public void onTljUrlReceived(String mid) {
        if (PatchProxy.proxy(new Object[]{mid}, this, changeQuickRedirect, false, 12760, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mid = mid;
        startBuy(pendingBuyType);
        postCouponEvent();
    }

    @Override
    public void onShareUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 12761, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty URL only shows a fixed toast.
        if (StringUtils.isEmpty(url)) {
            ToastUtils.showToast(getContext(), "系统繁忙，请稍后重试");
            return;
        }
        // With the Ali app installed, the URL goes to TradeLauncher; otherwise it opens in the
        // in-app web page with the coupon's pid, or an empty pid when no coupon info is loaded.
        if (AppInstallUtils.isAliAppInstalled(getContext())) {
            TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(getActivity(), url));
        } else {
            FragmentActivity activity = getActivity();
            CouponInfo couponInfo = this.couponInfo;
            AliWebPageAct.openWithPid(activity, url, couponInfo == null ? "" : couponInfo.getPid(), pingbackPage);
        }
    }

    /**
     * Serialises a shop log element with this page's pingback page for the presenter's
     * onCouponSelect.
     */
    private String buildShopLogJson(ShopLogInfoElement element) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{element}, this, changeQuickRedirect, false, 12762, new Class[]{ShopLogInfoElement.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return LogInfoUtil.buildShopLogInfo(element, pingbackPage).build().toJsonString();
    }

    /**
     * Launches the purchase once a detail with a coupon exists. Provider choice: a feed that does
     * not show the rebate gif uses DefaultTrackProvider. Otherwise, an installed Ali app plus a
     * subsidy amount gives RebateTrackProvider and a gif_view event, and anything else uses
     * DefaultTrackProvider. For example, with no feed, the Ali app installed and a subsidy, the
     * rebate provider is used.
     */
    private void startBuy(int buyType) {
        if (!PatchProxy.proxy(new Object[]{new Integer(buyType)}, this, changeQuickRedirect, false, 12763, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && couponDetail != null && couponDetail.getCoupon() != null) {
            CouponInfo coupon = couponDetail.getCoupon();
            TrackProvider trackProvider;
            if (newFeed != null && !newFeed.isShow_rebate_gif()) {
                trackProvider = new DefaultTrackProvider(this, buyType);
            } else if (AppInstallUtils.isAliAppInstalled(getContext()) && couponDetail != null && couponDetail.isHasSubsidyAmount()) {
                trackProvider = new RebateTrackProvider(this, buyType, true);
                StatBuilder.view("gif_view").baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "gif")).putExtend("coupon_id", Long.valueOf(couponDetail.getCouponId())).send();
            } else {
                trackProvider = new DefaultTrackProvider(this, buyType);
            }
            // Dialog, loading flag, minimum duration and the success and track callbacks all come
            // from the chosen provider.
            BuyTaskBuilder buyTask = new BuyTaskBuilder(getActivity()).setDialog(trackProvider.createDialog()).setLoading(trackProvider.isRebateEnabled()).setMinDuration(trackProvider.getLayoutHeight()).setSuccessCallback(trackProvider.createTrack()).setTrackListener(trackProvider.getSpecInfo()).build();
            buyStarted = true;
            if (buyProgress != null) {
                buyProgress.loadItemUrl();
            }
            // activityType and feedId are parsed as integers here, so both must hold decimal
            // strings.
            CouponBuyTrackMgr.getInstance().startBuyCouponWithExtra(getActivity(), coupon, pingbackPage, buyTask, mid, Integer.valueOf(activityType).intValue(), Integer.valueOf(feedId).intValue());
        }
    }

    /**
     * Sends buy_detail with position, spid position −1, trend, comment and price-label extras;
     * label_text is added only for text labels with non-empty text. When Log2 is enabled, a buy
     * trace is also logged.
     */
    private void trackBuyClick(String source) {
        if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 12764, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null) {
            return;
        }
        String labelText = "";
        if (newFeed != null) {
            labelType = newFeed.getLabel_type();
            priceChangeRate = newFeed.getPrice_change_rate();
            priceChangeType = newFeed.getPrice_change_type();
            if (newFeed.isTextLabel()) {
                labelText = newFeed.getPrice_change_text();
            }
        }
        StatBuilder builder = CouponPingback.buildCouponEvent("buy_detail", pingbackPage, couponDetail.getCoupon(), source).putExtend("pos", Integer.valueOf(position)).spid(Spid.newSpid("0").setPosition(-1).toSpidContent()).putExtend("trend_type", Integer.valueOf(trendType)).putExtend("selected_comment", Integer.valueOf(selectedCommentCount)).putExtend("label_type", Integer.valueOf(labelType)).putExtend("price_change_rate", Integer.valueOf(priceChangeRate)).putExtend("price_change_type", Integer.valueOf(priceChangeType));
        if (!StringUtils.isEmpty(labelText)) {
            builder.putExtend("label_text", labelText);
        }
        builder.send();
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), StatTraceLog.buildBuyTrace(pingbackPage, couponDetail.getApiTraceId(), couponDetail.getAliTraceInfo()));
        }
    }

    /**
     * Posts a CouponHolder wrapping the current coupon on the event bus; nothing is posted before
     * a detail is loaded.
     */
    private void postCouponEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12765, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null) {
            return;
        }
        CouponHolder holder = new CouponHolder();
        holder.setCoupon(couponDetail.getCoupon());
        EventBusHelper.postEvent(holder);
    }

    /**
     * Updates the presenter's stored network params for this coupon, or creates new ones, then
     * signals the presenter with onTabChanged(100). A null coupon is replaced by an empty one so
     * the coupon id can still be formatted. pingbackPage must be set, because its channel is read.
     */
    public void requestRedPacketSubsidy(Coupon coupon, int type) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(type)}, this, changeQuickRedirect, false, 12766, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            coupon = new Coupon();
        }
        if (couponPresenter != null) {
            CpNetworkParams params = couponPresenter.getNetworkParams();
            if (params == null) {
                params = CpNetworkParams.newRedPacketSubsidyBuilder(String.valueOf(coupon.getCouponId()), pingbackPage.getChannel(), getLogInfo(type), mid);
            } else {
                params.setCouponId(String.valueOf(coupon.getCouponId())).setChannelId(pingbackPage.getChannel()).setLogInfo(getLogInfo(type)).setMid(mid);
            }
            // The feed id is added only when the coupon carries a feed.
            if (coupon.getFeed() != null) {
                params.setFeedId(coupon.getFeed().getFeed_id());
            }
            couponPresenter.setNetworkParams(params);
            couponPresenter.onTabChanged(100);
        }
    }

    /**
     * Reuses a single dialog per kind. The Ali-app case shows the rich text dialog and sends
     * gif_view; otherwise the loading dialog is shown.
     */
    @Override
    public void onLoadSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12767, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (AppInstallUtils.isAliAppInstalled(getContext())) {
            if (loadingDialog == null) {
                loadingDialog = new RichTextDialog(getContext());
            }
            loadingDialog.show();
            trackGifView();
        } else {
            if (errorDialog == null) {
                errorDialog = new LoadingDialog(getContext());
            }
            errorDialog.show();
        }
    }

    /**
     * Dismisses whichever dialog is currently showing; either may still be null if it was never
     * created.
     */
    @Override
    public void onLoadFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12768, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
    }

    /**
     * Despite its name, this opens the given URL. Empty URLs and URLs not starting with "http"
     * (which also covers https) are ignored. The Ali-app case opens the URL directly and the other
     * case opens a trade target with this page; both then send shop_click.
     */
    @Override
    public void setTitle(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 12769, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("http")) {
            return;
        }
        if (AppInstallUtils.isAliAppInstalled(getContext())) {
            TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(getActivity(), url));
        } else {
            TradeLauncher.getInstance().openTarget(TradeTarget.create(getActivity(), url, pingbackPage));
        }
        trackPriceClick();
    }

    /**
     * shop_click carries the coupon map and platform id, and also the feed id and shop name when
     * the coupon has a feed.
     */
    private void trackPriceClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12770, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            return;
        }
        CouponInfo couponInfo = couponDetail.getCouponInfo();
        StatBuilder builder = StatBuilder.click("shop_click").baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "price_detail")).extend(CouponPingback.couponToMap(couponDetail.getCouponInfo())).putExtend("type", Integer.valueOf(couponInfo.getPlatformId()));
        if (couponInfo.getFeed() != null) {
            builder.putExtend("feed_id", Integer.valueOf(couponInfo.getFeed().getFeed_id())).putExtend("shop_name", couponInfo.getFeed().getShopName());
        }
        builder.send();
    }

    @Override
    public void onWidgetViewClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12771, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dispatches on the id of the clicked widget view: comments, service promise, price
        // statement, params, footer buy card and the three title tabs.
        int id = view.getId();
        if (id == R.id.llShopComment) {
            scrollToCommentSection();
        } else if (id == R.id.server_return_service_promise) {
            showServicePromise();
        } else if (id == R.id.fiv_price_statement) {
            // The statement URL is stored on the view as a tag; an empty URL does nothing.
            String url = (String) view.getTag(R.id.tag_url);
            if (!StringUtils.isEmpty(url)) {
                BrowserActivity.startActivity(getActivity(), url, pingbackPage);
            }
        } else if (id != R.id.tv_view_all_comment && id != R.id.detail_comment_layout) {
            // The props sheet opens only when fetch text has props.
            if (id == R.id.cl_params_entry) {
                if (couponDetail != null && couponDetail.getFetchText() != null && couponDetail.getFetchText().getProps() != null) {
                    CouponPropsBtmDialogFra propsDialog = new CouponPropsBtmDialogFra();
                    propsDialog.setProps(couponDetail.getFetchText().getProps());
                    propsDialog.show(getFragmentManager(), "coupon_props");
                }
            } else if (id == R.id.ctv_footer_card_view) {
                // Buy type 3 is kept in pendingBuyType by onBuyClick.
                onBuyClick(3);
            } else if (id == R.id.llShopBaby) {
                // The baby tab returns to the top of the page; each tab click sends its title and
                // a tab position of 1, 3 or 4.
                onFloatingButtonClick();
                trackTabClick("宝贝", 1);
            } else if (id == R.id.llShopDesc) {
                scrollToBabyTitle();
                trackTabClick("详情", 3);
            } else if (id == R.id.llShopRecommend) {
                scrollToRecommend();
                trackTabClick("推荐", 4);
            }
        } else {
            // The drawer is opened between the title bar (title-bar dimension plus offset) and the
            // footer's height, then loads the comment URL, or an empty URL when no coupon info is
            // loaded.
            commentDrawer.openDrawer(getContext().getResources().getDimensionPixelSize(R.dimen.cp_title_bar_height) + getTitleBarOffset(), bottomWidget.getContentHeight());
            CouponInfo couponInfo = this.couponInfo;
            String commentUrl = couponInfo == null ? "" : couponInfo.getComment_url();
            commentDrawer.openComments(getChildFragmentManager(), commentUrl, pingbackPage);
            trackCommentClick(this.couponInfo);
        }
    }

    /**
     * Shows the service-promise sheet once. An existing fragment tagged "service_promise" blocks a
     * second sheet.
     */
    private void showServicePromise() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12772, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getFragmentManager() != null && getFragmentManager().findFragmentByTag("service_promise") != null) {
            return;
        }
        List<DetailFetchText.ConsumerProtectionBean.ItemsBean> promiseItems = null;
        List<CouponServicePromise> servicePromises = null;
        if (couponDetail != null && couponDetail.getCoupon() != null) {
            servicePromises = couponDetail.getCoupon().getServicePromises();
        }
        // Prefers the coupon's own service promises, each turned into an item with its tag name as
        // title and its description.
        if (couponDetail != null && !CollectionUtils.isEmpty(servicePromises)) {
            promiseItems = new ArrayList<>();
            for (int index = 0; index < CollectionUtils.size(servicePromises); index++) {
                DetailFetchText.ConsumerProtectionBean.ItemsBean item = new DetailFetchText.ConsumerProtectionBean.ItemsBean();
                CouponServicePromise promise = servicePromises.get(index);
                item.setTitle(promise.getTag_name());
                item.setDesc(promise.getDesc());
                promiseItems.add(item);
            }
        }
        // Falls back to the fetch text's consumer-protection list, or an empty list when there is
        // none.
        if (CollectionUtils.isEmpty(promiseItems)) {
            if (couponDetail != null) {
                if (couponDetail.getFetchText() == null || CollectionUtils.isEmpty(couponDetail.getFetchText().fetchConsumerProtectionList())) {
                    promiseItems = new ArrayList<>();
                } else {
                    promiseItems = couponDetail.getFetchText().fetchConsumerProtectionList();
                }
            }
        }
        if (!CollectionUtils.isEmpty(promiseItems) && couponDetail != null) {
            CouponServicePromiseBtmDialogFra promiseDialog = new CouponServicePromiseBtmDialogFra();
            promiseDialog.setDisplayService(couponDetail.getDisplayService());
            promiseDialog.setPromises(promiseItems);
            promiseDialog.show(getFragmentManager(), "service_promise");
        }
        // The click event is sent whenever a detail exists, even when no sheet opened because the
        // list was empty.
        if (couponDetail != null) {
            trackServiceClick(couponDetail.getCoupon(), promiseItems);
        }
    }

    /**
     * Shops marked as coming from outside go through the presenter's onCouponSelect with the
     * seller id. Other shops open ShopDetailAct with the page reset to "shop_info". Both paths
     * then send detail_click.
     */
    @Override
    public void onShopClick(Shop shop) {
        if (PatchProxy.proxy(new Object[]{shop}, this, changeQuickRedirect, false, 12773, new Class[]{Shop.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail != null) {
            if (shop == null) {
                return;
            }
            ShopLogInfoElement element = new ShopLogInfoElement();
            element.setStid(stid);
            element.setItemId(couponDetail.getItemId());
            if (shop.isLocalFromOutside() && couponPresenter != null) {
                String logInfo = buildShopLogJson(element);
                couponPresenter.onCouponSelect(shop.getSellerId(), logInfo);
            } else {
                PingbackPage page = PingbackPageUtil.resetFromPage(pingbackPage, "shop_info");
                PingbackHelper.markClickPage(page, "shop_info");
                ShopDetailAct.start(getActivity(), String.valueOf(couponDetail.getShopId()), element, page);
            }
            CouponPingback.buildCouponEventTraced("detail_click", pingbackPage, couponDetail.getCoupon(), -1, "shop_info").send();
        }
    }

    /**
     * Reports feed action 3, then chooses the path by subsidy type. Subsidy feeds go through login
     * and a subsidy request. Others call onTljUrlReceived right away with the current mid, which
     * starts the buy.
     */
    private void onBuyClick(int buyType) {
        if (PatchProxy.proxy(new Object[]{new Integer(buyType)}, this, changeQuickRedirect, false, 12774, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        pendingBuyType = buyType;
        sendOperAction(3);
        if (newFeed != null && newFeed.isSubSidyTpeTlj()) {
            loginThenBuy(buyType);
            trackBuyClick("buy");
        } else {
            onTljUrlReceived(mid);
            trackBuyClick("buy");
        }
    }

    /**
     * When logged in, the subsidy request goes out directly. When logged out with the Ali app
     * installed, a login dialog is shown and the request follows only if login succeeded. In the
     * remaining case nothing happens.
     */
    private void loginThenBuy(int buyType) {
        if (PatchProxy.proxy(new Object[]{new Integer(buyType)}, this, changeQuickRedirect, false, 12775, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null) {
            return;
        }
        Coupon coupon = couponDetail.getCouponInfo();
        if (coupon == null) {
            return;
        }
        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            requestRedPacketSubsidy(coupon, buyType);
        } else if (AppInstallUtils.isAliAppInstalled(getContext())) {
            AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(getActivity(), new LoginCallback2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoginSucceed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12814, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Rechecks the session, since the callback runs later, and the captured coupon
                    // and buy type are then used.
                    if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
                        requestRedPacketSubsidy(coupon, buyType);
                    }
                }
            }, pingbackPage));
        }
    }

    /**
     * Opens the full-screen picture viewer at the tapped index, using the tapped view for the
     * transition.
     */
    @Override
    public void onItemClick(String url, List<String> pictures, View view, int index) {
        if (PatchProxy.proxy(new Object[]{url, pictures, view, new Integer(index)}, this, changeQuickRedirect, false, 12776, new Class[]{String.class, List.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DragBigPicturePhotoActivity.start(getActivity(), view, pictures, index);
    }

    /**
     * A tracking-link promo starts the buy with type 1 directly, bypassing onBuyClick, so
     * pendingBuyType and the feed action are not touched. A promo without a link shows its toast
     * if any and records apply_fail; otherwise its link is routed and apply_click is recorded.
     */
    @Override
    public void onPromoClick(NewFeedPromo promo) {
        if (PatchProxy.proxy(new Object[]{promo}, this, changeQuickRedirect, false, 12777, new Class[]{NewFeedPromo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (promo == null) {
            return;
        }
        if (promo.isTrackLink()) {
            startBuy(1);
            trackBuyClick("price_detail");
        } else if (StringUtils.isEmpty(promo.getLink())) {
            if (!StringUtils.isEmpty(promo.getToast())) {
                ToastUtils.showToast(getContext(), promo.getToast());
            }
            trackPromoClick(promo, "apply_fail");
        } else {
            UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), promo.getLink(), pingbackPage));
            trackPromoClick(promo, "apply_click");
        }
    }

    /**
     * Same seller-selection path as onShopClick, but the shop log element also carries this page's
     * coupon id.
     */
    @Override
    public void onMidDescClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12778, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail != null) {
            if (couponDetail.getCouponInfo() == null) {
                return;
            }
            String sellerId = couponDetail.getCouponInfo().getSellerId();
            ShopLogInfoElement element = new ShopLogInfoElement();
            element.setCouponId(couponId);
            element.setStid(stid);
            element.setItemId(couponDetail.getItemId());
            couponPresenter.onCouponSelect(sellerId, buildShopLogJson(element));
        }
    }

    /**
     * Same label refresh and extras as trackBuyClick, sourced "price_detail" without position or
     * spid, plus ticket_type when a promo is given.
     */
    private void trackPromoClick(NewFeedPromo promo, String eventName) {
        if (PatchProxy.proxy(new Object[]{promo, eventName}, this, changeQuickRedirect, false, 12779, new Class[]{NewFeedPromo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null) {
            return;
        }
        String labelText = "";
        if (newFeed != null) {
            labelType = newFeed.getLabel_type();
            priceChangeRate = newFeed.getPrice_change_rate();
            priceChangeType = newFeed.getPrice_change_type();
            if (newFeed.isTextLabel()) {
                labelText = newFeed.getPrice_change_text();
            }
        }
        StatBuilder builder = CouponPingback.buildCouponEvent(eventName, pingbackPage, couponDetail.getCoupon(), "price_detail").putExtend("trend_type", Integer.valueOf(trendType)).putExtend("selected_comment", Integer.valueOf(selectedCommentCount)).putExtend("label_type", Integer.valueOf(labelType)).putExtend("price_change_rate", Integer.valueOf(priceChangeRate)).putExtend("price_change_type", Integer.valueOf(priceChangeType));
        if (!StringUtils.isEmpty(labelText)) {
            builder.putExtend("label_text", labelText);
        }
        if (promo != null) {
            builder.putExtend("ticket_type", Integer.valueOf(promo.getTicket_type()));
        }
        builder.send();
    }

    /**
     * tendency_view with the count the chart reports. The scroll listener also sends it each time
     * the list settles at the top, using the header's price-line height.
     */
    @Override
    public void onPointsReady(int number) {
        if (PatchProxy.proxy(new Object[]{new Integer(number)}, this, changeQuickRedirect, false, 12780, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null) {
            return;
        }
        StatBuilder.view("tendency_view").extend(CouponPingback.couponToMap(couponDetail.getCouponInfo())).baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "tendency")).putExtend("number", Integer.valueOf(number)).send();
    }

    @Override
    public void onChartTouchUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12781, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.click("tendency_slide").baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "tendency")).send();
    }

    @Override
    public void onRetryRequested() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12782, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadPriceLine();
    }

    /**
     * Records abnormal chart states under the tendency module with their type code.
     */
    @Override
    public void onStatusChanged(int abnormalType) {
        if (PatchProxy.proxy(new Object[]{new Integer(abnormalType)}, this, changeQuickRedirect, false, 12784, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.view("abnormal_view").baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "tendency")).putExtend("abnormal_type", Integer.valueOf(abnormalType)).send();
    }

    /**
     * Alerts are requested only after a detail is loaded. The floating button is also registered
     * with AlertManager, and onDestroy clears that registration.
     */
    private void showAlerts(int source) {
        if (PatchProxy.proxy(new Object[]{new Integer(source)}, this, changeQuickRedirect, false, 12785, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail != null) {
            AlertManager.getInstance().requestAlerts(getActivity(), getExDecorView(), 2, source, pingbackPage);
            AlertManager.getInstance().setSearchAlertData(floatingButton);
        }
    }

    private void removeAlerts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12786, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AlertManager.getInstance().removeAlertViews(getExDecorView());
    }

    /**
     * Runs its body only on the first successful load: marks the page entered, starts the
     * visibility timer and shows alerts with source 0. firstShowDone is set even if the detail is
     * null.
     */
    private void onDetailLoaded(CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 12787, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!firstShowDone) {
            if (couponDetail != null) {
                couponDetail.getCoupon();
                markHasEntered();
                recordEnterTime();
                if (isTrackable()) {
                    showAlerts(0);
                }
            }
            firstShowDone = true;
        }
    }

    /**
     * Derives this page's pingback page from the "page" argument with the newfeed_coupon names.
     */
    private PingbackPage createPingbackPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12788, new Class[0], PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }
        return PingbackPageUtil.resetFromPageWithStat((PingbackPage) getArgumentSerializable("page"), "newfeed_coupon", "newfeed_coupon");
    }

    /**
     * Each drawer open and close toggles the title bar's visibility, so the two calls alternate
     * it.
     */
    @Override
    public void onOpened(View drawerView) {
        if (PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 12789, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        statusBarWidget.toggleVisibility();
    }

    @Override
    public void onClosed(View drawerView) {
        if (PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 12790, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        statusBarWidget.toggleVisibility();
        // Clears the drawer's content after it closes, so the next open loads fresh comments.
        commentDrawer.resetContent();
    }

    /**
     * Only Coupon rows react to taps; header or title rows are ignored.
     */
    @Override
    public void onExRvItemViewClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 12791, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Object item = adapter.getItem(position);
        if (item instanceof Coupon) {
            onRelatedCouponClick((Coupon) item);
        }
    }

    /**
     * Builds a related_rec page whose spid holds the coupon's model position. Feeds with a
     * non-empty extend link and a part type above 0 route that link; others open another feed
     * coupon detail with the coupon's ids. The click is tracked either way.
     */
    private void onRelatedCouponClick(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 12792, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            return;
        }
        PingbackPage page = PingbackPageUtil.copyPageWithChannelModel(pingbackPage, 0, "related_rec");
        page.setSpid(Spid.newSpid("0").setPosition(coupon.getLocalModelPos()).toSpidContent());
        if (!coupon.getFeed().isExtendEmpty() && coupon.getFeed().getPartType() > 0) {
            UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), coupon.getFeed().getExtend(), pingbackPage));
        } else {
            CouponNavigator.openNewFeedCouponDetail(getActivity(), coupon.getCouponId(), coupon.getLocalApiTraceId(), coupon.getStid(), coupon.getMid(), coupon.getFeed().getFeed_id(), coupon.getActivityType(), coupon.getRecType(), coupon.getLocalModelPos(), page);
        }
        trackRelatedClick(page, coupon);
    }

    /**
     * Called by the stat attacher as rows attach; only Coupon rows send an exposure event.
     */
    @Override
    public void onItemAttached(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12793, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Object item = adapter.getItem(position);
        if (item instanceof Coupon) {
            trackRelatedExpose((Coupon) item);
        }
    }

    /**
     * Related-click event carrying this page's coupon id and the tapped coupon's position; the
     * current feed id is added only when it is non-zero.
     */
    private void trackRelatedClick(PingbackPage page, Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{page, coupon}, this, changeQuickRedirect, false, 12794, new Class[]{PingbackPage.class, Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        int currentFeedId = 0;
        if (couponDetail != null && couponDetail.getCouponInfo() != null && couponDetail.getCouponInfo().getFeed() != null) {
            currentFeedId = couponDetail.getCouponInfo().getFeed().getFeed_id();
        }
        if (couponDetail != null) {
            StatBuilder builder = CouponPingback.buildCouponClick(page, coupon, coupon.getLocalModelPos(), "related_rec").extend(CouponPingback.couponToMap(coupon)).putExtend("coupon_id", Long.valueOf(couponDetail.getCouponId())).putExtend("pos", Integer.valueOf(coupon.getLocalModelPos()));
            if (currentFeedId != 0) {
                builder.putExtend("feed_id", Integer.valueOf(currentFeedId));
            }
            builder.send();
        }
    }

    /**
     * Exposure event built like trackRelatedClick, after resetting the page to related_rec with
     * the coupon's position in its spid.
     */
    private void trackRelatedExpose(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 12795, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        int currentFeedId = 0;
        if (couponDetail != null && couponDetail.getCouponInfo() != null && couponDetail.getCouponInfo().getFeed() != null) {
            currentFeedId = couponDetail.getCouponInfo().getFeed().getFeed_id();
        }
        if (couponDetail != null) {
            PingbackPageUtil.resetFromPage(pingbackPage, "related_rec").setSpid(Spid.newSpid("0").setPosition(coupon.getLocalModelPos()).toSpidContent());
            StatBuilder builder = CouponPingback.buildCouponView(pingbackPage, coupon, coupon.getLocalModelPos(), "related_rec").extend(CouponPingback.couponToMap(coupon)).putExtend("coupon_id", Long.valueOf(couponDetail.getCouponId())).putExtend("pos", Integer.valueOf(coupon.getLocalModelPos()));
            if (currentFeedId != 0) {
                builder.putExtend("feed_id", Integer.valueOf(currentFeedId));
            }
            builder.send();
        }
    }

    /**
     * Like from the footer: a toast on like, then feed action 1 for like or 2 for unlike. The
     * action is sent even before a detail loads, while the like_click event needs one.
     */
    @Override
    public void onLikeChanged(boolean liked) {
        if (PatchProxy.proxy(new Object[]{new Byte(liked ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12796, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (liked) {
            ToastUtils.showToast(getContext(), "果然英雄所见略同！");
        }
        int likeType = liked ? 1 : 2;
        sendOperAction(likeType);
        if (couponDetail == null) {
            return;
        }
        StatBuilder.click("like_click").extend(CouponPingback.couponToMap(couponDetail.getCouponInfo())).baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "like")).spid(Spid.newSpid("0").setPosition(-1).toSpidContent()).putExtend("type", Integer.valueOf(likeType)).send();
    }

    /**
     * Like on a related item: sends the same feed action API (task id 1001, no callback) for that
     * item's feed id, then a like_click event under related_rec.
     */
    @Override
    public void onLikeChanged(Coupon coupon, int relatedFeedId, boolean liked) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(relatedFeedId), new Byte(liked ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12797, new Class[]{Coupon.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            return;
        }
        if (liked) {
            ToastUtils.showToast(getContext(), "果然英雄所见略同！");
        }
        int likeType = liked ? 1 : 2;
        executeHttpTask(1001, OperateApi.getFeedLike(relatedFeedId, likeType), null);
        StatBuilder.click("like_click").baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "related_rec")).extend(CouponPingback.couponToMap(coupon)).putExtend("type", Integer.valueOf(likeType)).send();
    }

    /**
     * Sends an action for the current feed with task id 1001 and no callback: 1 and 2 from likes,
     * 3 from buy clicks. Nothing is sent without a feed.
     */
    private void sendOperAction(int actionType) {
        if (!PatchProxy.proxy(new Object[]{new Integer(actionType)}, this, changeQuickRedirect, false, 12798, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && newFeed != null) {
            executeHttpTask(1001, OperateApi.getFeedLike(newFeed.getFeed_id(), actionType), null);
        }
    }

    /**
     * Joins at most the first three titles (index 0 to 2), each followed by a comma. For example,
     * [A, B, C, D] gives "A,B,C,", and an empty list gives "".
     */
    private void trackServiceClick(Coupon coupon, List<DetailFetchText.ConsumerProtectionBean.ItemsBean> list) {
        if (PatchProxy.proxy(new Object[]{coupon, list}, this, changeQuickRedirect, false, 12799, new Class[]{Coupon.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        String titles = "";
        int size = CollectionUtils.size(list);
        for (int index = 0; index < size && index <= 2; index++) {
            titles += list.get(index).getTitle() + ",";
        }
        CouponPingback.buildCouponEvent("service_click", pingbackPage, coupon, "service").putExtend("title", titles).send();
    }

    /**
     * comment_amount falls back to 0 when no coupon info is loaded.
     */
    private void trackCommentClick(CouponInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 12800, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        int commentCount = info != null ? info.getComm_count() : 0;
        CouponPingback.buildCouponEvent("comment_click", pingbackPage, info, "comment").putExtend("comment_amount", Integer.valueOf(commentCount)).send();
    }

    /**
     * Sends detail_tab_click with the tab title, position and the detail's api trace id; nothing
     * is sent before a detail loads.
     */
    public void trackTabClick(String title, int pos) {
        if (PatchProxy.proxy(new Object[]{title, new Integer(pos)}, this, changeQuickRedirect, false, 12801, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            return;
        }
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("title", title);
        extras.put("pos", Integer.valueOf(pos));
        StatBuilder.click("detail_tab_click", couponDetail.getApiTraceId()).extend(CouponPingback.couponToMap(couponDetail.getCouponInfo())).baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "title_bar")).extend(extras).send();
    }

    /**
     * gif_view sent with the coupon id argument string. startBuy sends the same event name with
     * the detail's numeric id.
     */
    private void trackGifView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12802, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatBuilder builder = StatBuilder.view("gif_view").baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "gif")).putExtend("coupon_id", couponId);
        builder.send();
    }

    private void markHasEntered() {
        hasEntered = true;
    }

    private void recordEnterTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12803, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        enterTime = System.currentTimeMillis();
    }

    /**
     * Sends detail_duration with the given seconds and the detail's trace id; skipped before a
     * detail loads.
     */
    private void trackDuration(long seconds) {
        if (PatchProxy.proxy(new Object[]{new Long(seconds)}, this, changeQuickRedirect, false, 12804, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            return;
        }
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("time", Long.valueOf(seconds));
        StatBuilder.basic().eventNameAndTraceId("detail_duration", couponDetail.getApiTraceId()).extend(CouponPingback.couponToMap(couponDetail.getCouponInfo())).baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "")).extend(extras).send();
    }

    /**
     * Writes the argument keys that initData reads back, then creates the fragment by class name
     * with that bundle.
     */
    public static NewFeedCouponDetailFragment newInstance(Context context, String couponId, String apiTraceId, String stid, String mid, String feedId, int position, String activityType, int recType, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, couponId, apiTraceId, stid, mid, feedId, new Integer(position), activityType, new Integer(recType), page}, null, changeQuickRedirect, true, 12805, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class, Integer.TYPE, PingbackPage.class}, NewFeedCouponDetailFragment.class);
        if (result.isSupported) {
            return (NewFeedCouponDetailFragment) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("couponId", couponId);
        bundle.putString("apiTraceId", apiTraceId);
        bundle.putString("stid", stid);
        bundle.putSerializable("page", page);
        bundle.putString("mid", mid);
        bundle.putString("feedId", feedId);
        bundle.putString("activity_type", activityType);
        bundle.putInt("recType", recType);
        bundle.putInt("position", position);
        return (NewFeedCouponDetailFragment) Fragment.instantiate(context, NewFeedCouponDetailFragment.class.getName(), bundle);
    }

    /**
     * Always false, so getTitleBarOffset always returns 0.
     */
    private boolean isStatusBarOverlay() {
        return false;
    }

    /**
     * Always true, so alerts depend only on the load and visibility flags.
     */
    private boolean isTrackable() {
        return true;
    }

    @Override
    public boolean hasVideo() {
        return false;
    }

    @Override
    public void onSlide(View drawerView, float offset) {
    }

    @Override
    public void showResult(CheckFreeCouponResult result) {
    }

    @Override
    public boolean isFullScreenBanner() {
        return true;
    }

    /**
     * Returns no request config; the detail load goes through NewFeedPresenter instead.
     */
    @Override
    public HttpRequestConfig createPageRequest(int type, int page) {
        return null;
    }

    @Override
    public void onTrackJumpClick(Shop shop) {
    }

    @Override
    public void onTagSelected(String tag) {
    }

    @Override
    public void onMoreClick() {
    }

    @Override
    public void onCouponShow(Coupon coupon, int pos) {
    }

    @Override
    public void onCouponClick(Coupon coupon, int pos) {
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public boolean isStatusbarEnabled() {
        return false;
    }

    @Override
    public void onTrackPre(int pos) {
    }
}
