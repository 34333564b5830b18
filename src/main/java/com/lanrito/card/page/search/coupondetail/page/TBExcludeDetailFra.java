/*
 * Runs a product detail page that loads one item's detail through a presenter and shows it as a
 * header, a two-column grid of related items, a bottom buy bar and a floating side bar.
 * onActivityCreated binds views, creates the presenter and requests page 1; onDetailLoaded or
 * onLoadError then decides between content, empty and failure states. Scrolling drives the title
 * bar alpha, the back icon colour, the back-to-top button and the status bar flags kept with
 * AlertManager. Once data is loaded, visibility changes show or remove alerts and report how long
 * the page was shown. Clicks open other item pages with a copied PingbackPage and send stat events
 * that carry the search parameters.
 */
package com.lanrito.card.page.search.coupondetail.page;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rentalor.ui.listener.ExListener;
import com.ex.sdk.android.widget.view.statusbar.StatusBarHelper;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.view.SpanCountProvider;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.common.util.log.Log2;
import com.lanrito.card.R;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.aframe.CpHttpFrameXrvFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.coupon.apdk.lm.ct.CouponTopicDcCardGridDecoration;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.product.vh.listener.CouponActionListener;
import com.lanrito.card.page.search.coupondetail.adapter.TBExcludeDetailDescAdapter;
import com.lanrito.card.page.search.coupondetail.callback.CouponDetailCallback;
import com.lanrito.card.page.search.coupondetail.presenter.TBExcludeDetailPresenter;
import com.lanrito.card.page.search.coupondetail.widget.TBExcludeDetailFooterWidget;
import com.lanrito.card.page.search.coupondetail.widget.TBExcludeDetailHeaderWidget;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.StatTraceLog;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.widget.CouponSideActionBar;
import com.lanrito.card.widget.TitleBarAlphaHelper;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.shop.Shop;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 淘宝商品详情页
 */

public class TBExcludeDetailFra extends CpHttpFrameXrvFragment
        implements ExListener, ItemClickListener, SpanCountProvider, ScreenConstants, CouponActionListener,
        CouponDetailCallback, StatRecyclerViewNewAttacher.AttachCallback, TitleBarAlphaHelper.TitleBgAlphaListener
{
    /**
     * Created in onActivityCreated and released in onDestroy; the null check there covers a
     * destroy before binding.
     */
    private Unbinder unbinder;
    /**
     * Built in initData from the "page" argument, renamed to "search_tb_coupon"; loads,
     * recommendations and impressions get copies, while buy jumps and page stats use this
     * instance.
     */
    private PingbackPage pingbackPage;
    /**
     * Read from the "coupon" argument and may be null, in which case most click and show handlers
     * return without doing anything.
     */
    private Coupon coupon;
    /**
     * itemId and the two trace fields below stay null when no coupon was passed; bindDetail writes
     * all three onto the loaded CouponInfo.
     */
    private String itemId;
    private TBExcludeDetailPresenter presenter;
    /**
     * Read from the "fpUrl" argument and passed only to the header widget.
     */
    private String fpUrl;
    /**
     * Source of the extend map from buildTrackParams; when null, every event is sent with a null
     * extend.
     */
    private SearchParams searchParams;
    /**
     * Set by bindDetail and may stay null; duration, tab click and buy log lines need it.
     */
    private CouponDetail couponDetail;
    private String localApiTraceId;
    private String aliTraceInfo;

    private TitleBarAlphaHelper titleBarLayer;
    private ImageView backIcon;
    private TBExcludeDetailHeaderWidget headerWidget;
    private TBExcludeDetailFooterWidget footerWidget;
    private CouponSideActionBar floatingLayer;
    private TBExcludeDetailDescAdapter descAdapter;
    private GridLayoutManager gridLayoutManager;
    private StatRecyclerViewNewAttacher statAttacher;

    /**
     * Title background alpha above 64 switches the back icon to gray; 64 and below keep it white.
     */
    private final int titleAlphaThreshold = 64;
    /**
     * Last header top seen by updateTitleAlpha, used to skip recomputing when the header has not
     * moved.
     */
    private int scrollOffset = 0;
    /**
     * Both status bar flags are handed to AlertManager and replaced by whatever it returns.
     */
    private boolean statusBarLight = true;
    private boolean statusBarDark;

    /**
     * Millisecond timestamp; on hide the difference is divided by 1000, e.g. shown at 10000 and
     * hidden at 73500 gives 63 seconds, since integer division truncates.
     */
    private long enterTime;
    /**
     * Set only after a successful bind, so visibility changes before that neither start timing nor
     * touch alerts.
     */
    private boolean dataLoaded;

    @Override
    public boolean hasData(Object details) {
        // The cast throws ClassCastException for anything other than a CouponDetail; the result is
        // always true because onDetailReady returns true.
        return onDetailReady((CouponDetail) details);
    }

    //Fragment&&Activity Lifecycle
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound to the decor view first, and the presenter is created before
        // requestData, which uses it right away.
        unbinder = ButterKnife.bind(this, getExDecorView());
        presenter = new TBExcludeDetailPresenter(this);
        initFrameView();
        requestData();
    }

    @Override
    public void onSupportShowToUserChanged(boolean isShowToUser, int animMode) {
        // With data loaded, showing restarts the timer and requests alerts with animMode as the
        // position; hiding sends the elapsed seconds and removes the alerts.
        super.onSupportShowToUserChanged(isShowToUser, animMode);
        if (dataLoaded) {
            if (isShowToUser) {
                recordEnterTime();
                showFloatingLayer(animMode);
            } else {
                trackDuration((System.currentTimeMillis() - enterTime) / 1000);
                hideFloatingLayer();
            }
        }
        // Independent of loading, the grid's recommend expansion and the stat attacher follow
        // visibility; visible items are rechecked on show only when isSupportOnCreateLifecycle is
        // false.
        if (statAttacher != null) {
            updateDescEnabled(isShowToUser);
            statAttacher.setUserVisible(isShowToUser);
            if (isShowToUser && !isSupportOnCreateLifecycle()) {
                statAttacher.checkVisibleItems();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending loads so no result reaches a destroyed page, then unbinds views.
        if (presenter != null) {
            presenter.stopLoading();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Clears the floatingLayer reference that showFloatingLayer handed to AlertManager.
        AlertManager.getInstance().setSearchAlertData(null);
    }

    @Override
    public void initData() {
        // The "page" argument may be absent; PingbackPageUtil decides what a null source yields.
        pingbackPage = PingbackPageUtil.resetFromPage((PingbackPage) getArgumentSerializable("page"), "search_tb_coupon");
        setPingbackPage(pingbackPage);
        setTitleOverlayEnabled(true);
        setStatusBarTranslucent(true);
        coupon = (Coupon) getArgumentSerializable("coupon");
        if (coupon != null) {
            itemId = coupon.getItemId();
            localApiTraceId = coupon.getLocalApiTraceId();
            aliTraceInfo = coupon.getAliTraceInfo();
        }
        fpUrl = getArgumentString("fpUrl");
        searchParams = (SearchParams) getArgumentSerializable("params");
        // Item clicks in the grid come back to onExRvItemViewClick through this listener.
        descAdapter = new TBExcludeDetailDescAdapter(this, CouponTopicDcCardGridDecoration.itemWidth);
        descAdapter.setClickListener(this);
    }

    @Override
    public void initTitleView() {
        // The bar starts fully transparent and reports alpha changes to onTitleBgAlphaChanged, so
        // the white back icon set below matches the clear bar over the header picture.
        titleBarLayer = new TitleBarAlphaHelper(getActivity(), getExDecorView(), false);
        titleBarLayer.setTitleBgAlpha(0);
        titleBarLayer.setAlphaListener(this);
        backIcon = addTitleLeftBackView();
        TypefaceHelper.applyDefaultTypeface(addTitleMiddleTextView("宝贝详情"));
        showLightBackIcon();
        setStatusbarView(titleBarLayer.getContentView());
    }

    private void showFloatingLayer(int position) {
        // Requests alerts for this decor view with type 2; bindDetail passes position 0,
        // visibility changes pass the animation mode.
        AlertManager.getInstance().requestAlerts(getActivity(), getExDecorView(), 2, position, pingbackPage);
        AlertManager.getInstance().setSearchAlertData(floatingLayer);
    }

    private void hideFloatingLayer() {
        AlertManager.getInstance().removeAlertViews(getExDecorView());
    }

    @Override
    public void initContentView() {
        // The whole page comes from a single presenter load: refresh and load-more are off,
        // createPageRequest returns null and onLoadMore does nothing.
        setPageSize(20);
        setPullRefreshEnabled(false);
        setLoadMoreEnabled(false);
        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.common_data_none);
        headerWidget = new TBExcludeDetailHeaderWidget(getActivity());
        headerWidget.setOnWidgetViewClickListener(this);
        footerWidget = new TBExcludeDetailFooterWidget(getActivity());
        footerWidget.setCallback(this);
        // The buy bar is 50dp high, pinned to the bottom and hidden until bindDetail shows it;
        // initRecyclerView adds 50dp footer padding so the last rows are not covered by it.
        FrameLayout.LayoutParams footerParams = LayoutParamsUtils.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(getContext(), 50));
        footerParams.gravity = Gravity.BOTTOM;
        getExDecorView().addContentView(footerWidget.getContentView(), footerParams);
        footerWidget.hide();
        initFloatingButton();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The attacher reports each attached child to onItemAttached, which sends impressions and
        // fills the recommendation list.
        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        statAttacher.setAttachCallback(this);
        getRecyclerView().addOnChildAttachStateChangeListener(statAttacher);
        // Two columns; getSpanCount widens some view types to the full row through the lookup set
        // below.
        int spanCount = 2;
        gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().setLayoutManager(gridLayoutManager);
        getRecyclerView().addItemDecoration(new CouponTopicDcCardGridDecoration());
        getRecyclerView().setAdapter(descAdapter);
        getRecyclerView().setGridSpanSizeLookUp(this);
        getRecyclerView().addHeaderView(headerWidget.getContentView());
        getRecyclerView().setFooterPaddingBottom(DensityUtils.dpToPx(getContext(), 50));
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int pos = manager.findFirstVisibleItemPosition();
                // Only a scroll that has settled counts; position 0 is the first row, so resting
                // on it counts as the top and any other row counts as away from the top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (pos == 0) {
                        onScrolledToTop();
                    } else {
                        onScrolledAwayFromTop();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step so the title bar fades in step with the header.
                updateTitleAlpha();
            }
        });
    }

    /**
     * The side bar sits at the bottom right, 83dp above the bottom edge and 34dp from the right,
     * and its head-to-top action scrolls the list back to the top.
     */
    private void initFloatingButton() {
        floatingLayer = new CouponSideActionBar(getActivity());
        floatingLayer.setEnabled(true);
        floatingLayer.setHeadToTopListener(this::backToTop);
        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameWrapParams();
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.bottomMargin = DensityUtils.dpToPx(getContext(), 83);
        params.rightMargin = DensityUtils.dpToPx(getContext(), 34);
        getExDecorView().addView(floatingLayer.getContentView(), params);
    }

    /*
     * ************* DataLayer *************
     */

    private void requestData() {
        // Always loads page 1 with a copy, so the presenter gets its own PingbackPage; called on
        // start and from onRetry.
        showLoading();
        PingbackPage copy = PingbackPageUtil.copyPage(pingbackPage);
        presenter.loadPage(1, itemId, copy);
    }

    public void onDetailLoaded(int startPage, List<Object> itemLists, CouponDetail detailInfo,
            CouponRelationResult relationResult) {
        // A result that arrives while the page is finishing is dropped; loading is hidden only for
        // page 1.
        if (isFinishing()) {
            return;
        } else if (startPage == 1) {
            hideLoading();
        }
        // A failed bind shows the empty state; only a successful one counts as loaded and starts
        // the visible-time timer.
        boolean isBindSuccess = bindDetail(itemLists, detailInfo, relationResult);
        if (isBindSuccess) {
            showContent();
            markDataLoaded();
            recordEnterTime();

        } else {
            showEmpty();
        }
    }

    public void onLoadError(int startPage, int errorCode, String errorMsg) {
        // Loading is hidden for any page, but the failure view is shown only when page 1 fails.
        if (isFinishing()) {
            return;
        }
        hideLoading();
        if (startPage == 1) {
            onFailed(errorCode, errorMsg);
        }
    }

    @Override
    public void onRetry() {
        // Without a network only a toast is shown and no request is made.
        if (NetworkUtils.isNetworkUnavailable(getContext())) {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
        } else {
            requestData();
        }
    }

    private boolean bindDetail(List<Object> itemLists, CouponDetail detailResult, CouponRelationResult relationResult) {
        // The items go to the base list before the detail is checked, so a false result still
        // leaves them handed over while the page shows empty.
        super.onDataLoaded(itemLists);
        couponDetail = detailResult;
        // Success needs both a detail and its CouponInfo; the page's own item id and trace values
        // replace those on the loaded info before any widget uses it.
        if (couponDetail != null && couponDetail.getCouponInfo() != null) {
            CouponInfo couponInfo = couponDetail.getCouponInfo();
            couponInfo.setItemId(itemId);
            couponInfo.setLocalApiTraceId(localApiTraceId);
            couponInfo.setAliTraceInfo(aliTraceInfo);
            showFloatingLayer(0);
            headerWidget.bindCoupon(coupon, fpUrl, couponInfo.getCover_pics());
            footerWidget.showCoupon(coupon);
            footerWidget.show();
            // Page view event carrying the detail's trace id, the coupon map and the search extend
            // map.
            StatBuilder.pv().eventNameAndTraceId("search_tb_coupon_page", couponDetail.getApiTraceId())
                    .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                    .objectInfo(CouponPingback.couponToMap(coupon))
                    .baseInfo(StatUtil.getBaseInfo(pingbackPage)).extend(buildTrackParams()).send();
            return true;
        } else {
            return false;
        }
    }

    public boolean onDetailReady(CouponDetail info) {
        // Forwards to the base class and reports success regardless of the base result.
        super.hasData(info);
        return true;
    }

    /**
     * The title bar lies over the list, so the header picture runs up under it, instead of the
     * list starting below the bar. Applied once the title views are added.
     */
    private void setTitleOverlayEnabled(final boolean enabled) {
        final FrameLayout content = getContentFrameView();
        // Passing false returns without restoring any margin.
        if (content == null || !enabled) {
            return;
        }
        // Posting defers the margin change until the content view processes its message queue.
        content.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
                if (params != null) {
                    params.topMargin = 0;
                    content.setLayoutParams(params);
                }
            }
        });
    }

    /** Draws the page under a see-through status bar. */
    private void setStatusBarTranslucent(boolean translucent) {
        // Without an attached activity there is no window, so nothing changes.
        if (getActivity() == null) {
            return;
        }
        Window window = getActivity().getWindow();
        if (translucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void trackDuration(long time) {
        // Sent only when the detail, its CouponInfo and the coupon all exist; time is in whole
        // seconds.
        if (couponDetail != null && couponDetail.getCouponInfo() != null && coupon != null) {
            HashMap<String, Object> extend = new HashMap<>();
            extend.put("time", time);
            StatBuilder.quit().eventNameAndTraceId("detail_duration", couponDetail.getApiTraceId())
                    .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                    .objectInfo(CouponPingback.couponToMap(coupon))
                    .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, ""))
                    .extend(extend).send();
        }
    }

    private void recordEnterTime() {
        enterTime = System.currentTimeMillis();
    }

    private void markDataLoaded() {
        dataLoaded = true;
    }

    /*
     * ************* ActionLayer *************
     */

    @Override
    public void onWidgetViewClick(View clickView) {
        // The coupon block goes to the buy jump; the item tab scrolls to the top and logs a tab
        // click at position 1.
        int viewId = clickView.getId();
        if (viewId == R.id.rlShopCoupon) {
            jumpToBuy("coupon_base_info");
        } else if (viewId == R.id.llShopBaby) {
            resetToTop();
            trackTabClick("宝贝", 1);
        }
    }

    @Override
    public void onExRvItemViewClick(View v, int position) {
        // Only Coupon rows react; the copied page uses channel 54200 and model "related_rec", with
        // the item's own model position in the spid.
        Object target = descAdapter.getItem(position);
        if (target instanceof Coupon) {
            Coupon item = (Coupon) target;
            PingbackPage copy = PingbackPageUtil.copyPageWithChannelModel(pingbackPage, 54200, "related_rec");
            copy.setBusiness("rec");
            copy.setSpid(Spid.newSpid("54611").setPosition(item.getLocalModelPos()).toSpidContent());
            CouponNavigator.openCouponDetail(getActivity(), item, copy);
            // Navigation happens even without a page coupon, but the click event is sent only when
            // one exists.
            if (coupon != null) {
                CouponPingback.buildCouponClick(copy, item, item.getLocalModelPos(), "related_rec")
                        .extend(buildTrackParams())
                        .putExtend("item_id", (Object) itemId)
                        .send();
            }
        }
    }

    private void jumpToBuy(String pos) {
        // presenter.openDetail gets the original pingbackPage, and every jump is logged as
        // operation 3 with the caller's position name.
        if (coupon != null && !isFinishing()) {
            presenter.openDetail(getActivity(), coupon, pingbackPage);
            trackOperation(3, pos);
        }
    }

    @Override
    public void onCouponClick(Coupon item, int pos) {
        // The spid uses the pos argument, while the click event uses the item's local model
        // position.
        if (item != null && coupon != null) {
            PingbackPage next = PingbackPageUtil.copyPageWithChannelModel(pingbackPage, 54200, "similar_rec");
            next.setBusiness("rec");
            next.setSpid(Spid.newSpid("54611").setPosition(pos).toSpidContent());
            CouponNavigator.openCouponDetail(getActivity(), item, next);
            CouponPingback.buildCouponClick(next, item, item.getLocalModelPos(), "similar_rec")
                    .extend(buildTrackParams()).putExtend("item_id", (Object) coupon.getItemId()).send();
        }
    }

    @Override
    public void onCouponShow(Coupon item, int pos) {
        if (coupon == null) {
            return;
        }
        // Impressions use position -1 in the spid, since they are not tied to a clicked slot.
        PingbackPage copy = PingbackPageUtil.copyPage(pingbackPage).setSpid(Spid.newSpid("54611").setPosition(-1)
                .toSpidContent());
        CouponPingback.buildCouponView(copy, item, item.getLocalModelPos(), "similar_rec").extend(buildTrackParams())
                .putExtend("item_id", (Object) itemId).send();
    }

    private void trackOperation(int action, String pos) {
        // This returns only when the coupon is null and the detail is present. Without a detail the
        // event is still sent and the log line, which reads the detail, is skipped.
        if (coupon == null && couponDetail != null) {
            return;
        }
        CouponPingback.buildCouponEvent("buy_detail", pingbackPage, coupon, pos)
                .extend(buildTrackParams()).putExtend("operation", action).send();
        if (Log2.isEnabled() && couponDetail != null) {
            Log2.logInfo(simpleTag(), StatTraceLog.formatCouponDetailBuy(pingbackPage, couponDetail.getApiTraceId(),
                    couponDetail.getAliTraceInfo()));
        }
    }

    @Override
    public void notifyChanged() {
        if (coupon == null) {
            return;
        }
        onBottomBuyClick();
    }

    private void onBottomBuyClick() {
        jumpToBuy("btm_bar");
    }

    /**
     * 更新title 标题这alpha值
     */
    private void updateTitleAlpha() {
        if (descAdapter != null && descAdapter.getHeader() != null) {
            // Header top relative to the status bar; it becomes negative as the header scrolls up
            // under the bar.
            int top = descAdapter.getHeader().getItemView().getTop()
                    - StatusBarHelper.getInstance().getStatusBarHeight(getActivity());
            if (scrollOffset != top) {
                // 头部上移越多，标题栏越不透明
                float totalDistance = screenWidthPx * 0.89136493F;
                // E.g. width 1080 gives a distance of about 962.7; top -481 gives 481 / 962.7 ×
                // 255 ≈ 127. A positive top gives a negative value and scrolling past the distance
                // gives more than 255; neither is clamped here.
                int alpha = (int) ((-top / (totalDistance * 1f)) * 255);
                titleBarLayer.setTitleBgAlpha(alpha);
                scrollOffset = top;
            }
        }
    }

    private void backToTop() {
        resetToTop();
    }

    @Override
    public void onTitleBgAlphaChanged(int alpha) {
        // E.g. alpha 64 keeps the white icon and 65 switches to gray.
        if (alpha > titleAlphaThreshold) {
            showDarkBackIcon();
        } else {
            showLightBackIcon();
        }
    }

    private void refreshDescList() {
        if (descAdapter != null) {
            // Called when a CouponListResult row attaches.
            descAdapter.ensureList();
        }
    }

    private void updateDescEnabled(boolean enable) {
        if (descAdapter != null) {
            descAdapter.setRecommendExpanded(enable);
        }
    }

    @Override
    public void onItemAttached(int position) {
        // A CouponListResult row fills the recommendation list; a Coupon row sends a "related_rec"
        // impression.
        Object target = descAdapter.getItem(position);
        if (target instanceof CouponListResult) {
            refreshDescList();
        } else if (target instanceof Coupon) {
            Coupon item = (Coupon) target;
            PingbackPage copy = PingbackPageUtil.copyPage(pingbackPage).setSpid(Spid.newSpid("54611")
                    .setPosition(-1).toSpidContent());
            CouponPingback.buildCouponView(copy, item, item.getLocalModelPos(), "related_rec")
                    .extend(buildTrackParams()).putExtend("item_id", (Object) itemId).send();
        }
    }

    private void showLightBackIcon() {
        // backIcon exists only after initTitleView, so earlier calls do nothing.
        if (backIcon == null) {
            return;
        }
        backIcon.setImageResource(R.mipmap.ic_detail_title_bar_back_white);
    }

    private void showDarkBackIcon() {
        if (backIcon == null) {
            return;
        }
        backIcon.setImageResource(R.mipmap.ic_detail_title_bar_back_gray);
    }

    private void resetToTop() {
        // Stopping the fling first keeps an ongoing scroll from moving the list off position 0.
        getRecyclerView().stopScroll();
        gridLayoutManager.scrollToPositionWithOffset(0, 0);
        // Called directly so the side bar and status bar flags match the top at once, without
        // waiting for an idle scroll callback.
        onScrolledToTop();
        titleBarLayer.setTitleBgAlpha(0);
    }

    private void trackTabClick(String title, int pos) {
        // Needs both the detail and the coupon, as the event reads the trace id and the coupon
        // map.
        if (couponDetail != null && coupon != null) {
            HashMap<String, Object> extend = new HashMap<>();
            extend.put("title", title);
            extend.put("pos", pos);
            StatBuilder.click("detail_tab_click", couponDetail.getApiTraceId())
                    .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                    .objectInfo(CouponPingback.couponToMap(coupon))
                    .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "title_bar"))
                    .extend(extend).send();
        }
    }

    public void onScrolledAwayFromTop() {
        // Shows the back-to-top button, forces statusBarDark to true and refreshes statusBarLight
        // through AlertManager.
        if (!isFinishing() && floatingLayer != null) {
            floatingLayer.updateHeadToTopVisibility(true);
            statusBarDark = true;
            refreshStatusBarLight();
        }
    }

    public void onScrolledToTop() {
        // Hides the back-to-top button, forces statusBarLight to true and refreshes statusBarDark
        // through AlertManager.
        if (!isFinishing() && floatingLayer != null) {
            floatingLayer.updateHeadToTopVisibility(false);
            statusBarLight = true;
            refreshStatusBarDark();
        }
    }

    private void refreshStatusBarDark() {
        statusBarDark = AlertManager.getInstance().handleBackPress(statusBarDark);
    }

    private void refreshStatusBarLight() {
        statusBarLight = AlertManager.getInstance().handleBottomBackPress(statusBarLight);
    }

    private HashMap<String, Object> buildTrackParams() {
        // Returns null without search parameters; otherwise each caller gets a new map filled from
        // paramsToExtendMap.
        if (searchParams == null) {
            return null;
        }
        return new HashMap<>(searchParams.paramsToExtendMap());
    }

    public static TBExcludeDetailFra newInstance(Context context, Coupon coupon, String fpUrl, SearchParams params, PingbackPage fromPage) {
        // The keys match what initData reads: "coupon", "page", "fpUrl" and "params".
        Bundle bundle = new Bundle();
        bundle.putSerializable("coupon", coupon);
        bundle.putSerializable("page", fromPage);
        bundle.putSerializable("fpUrl", fpUrl);
        bundle.putSerializable("params", params);
        TBExcludeDetailFra fragment = (TBExcludeDetailFra) instantiate(context,
                TBExcludeDetailFra.class.getName(), bundle);
        return fragment;
    }

    //Not Support
    @Override
    public void onTagSelected(String s) {
    }

    public void onSpanChanged(int spanCount) {
    }

    //Not Support
    @Override
    public void onMoreClick() {
    }

    //Not Support
    @Override
    public void onShopClick(Shop shop) {
    }

    @Override
    public HttpRequestConfig createPageRequest(int totalItemCount, int adapterItemCount) {
        return null;
    }

    //Not Support
    @Override
    public void onTrackJumpClick(Shop shop) {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public int getSpanCount(int itemPosition) {
        // View types 0, 1, 2, 4 and 5 take the full row, 2 spans; any other type, such as 3, takes
        // one column.
        int viewType = descAdapter.getDataViewType(itemPosition);
        if (viewType == 0 ||
                viewType == 1 ||
                viewType == 2 ||
                viewType == 4 ||
                viewType == 5) {
            return gridLayoutManager.getSpanCount();
        }
        return 1;
    }
}
