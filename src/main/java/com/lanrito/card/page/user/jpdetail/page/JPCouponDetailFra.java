/*
 * Shows a coupon product detail page: a header widget, a one-column list of description and
 * recommendation items, a bottom buy bar, a back-to-top side bar and a title bar that fades in as
 * the list scrolls. Detail data reaches the page through an externally set CouponDetailProvider
 * and through the presenter's DetailListener callbacks (onResult, onError), which all go through
 * handleDetailData to fill the header, list and buy bar. Clicking the coupon card or the buy bar
 * logs a stat, requires login, then buys through a platform-specific manager. initData must run
 * before initContentView, because the latter uses the presenter and adapter it creates. The shared
 * couponDetail field gates every click, stat and buy handler.
 */
package com.lanrito.card.page.user.jpdetail.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rentalor.statusbar.ScreenUtils;
import com.rentalor.ui.listener.ExListener;
import com.rentalor.widget.rv.attacher.ExRvOnChildAttacher;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.bu.buy.BuyTaskBuilder;
import com.lanrito.card.bu.buy.CouponBuyManager;
import com.lanrito.card.bu.buy.JdBuyTrackManager;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.bu.coupon.bean.CouponResultHolder;
import com.lanrito.card.bu.user.login2.LoginHelper;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.dialog.TipDialogBuilder;
import com.lanrito.card.page.aframe.CpHttpFrameXrvFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.coupon.apdk.lm.ct.CouponTopicDcCardGridDecoration;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.detail.bean.CouponRecParams;
import com.lanrito.card.page.coupon.detail.similar.CouponDetailSimilarAct;
import com.lanrito.card.page.product.vh.listener.ItemClickListener;
import com.lanrito.card.page.search.main.pdd.bean.PddTrack;
import com.lanrito.card.page.search.main.pdd.page.PDDBrowserActivity;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.page.shop.vh.ShopBabyTitleViewHolder;
import com.lanrito.card.page.user.jpdetail.adapter.JPCouponDetailDescAdapter;
import com.lanrito.card.page.user.jpdetail.params.JPDetailParams;
import com.lanrito.card.page.user.jpdetail.presenter.CouponDetailPresenter;
import com.lanrito.card.page.user.jpdetail.widget.JpDetailFooterWidget;
import com.lanrito.card.page.user.jpdetail.widget.JpDetailHeaderWidget;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.widget.CouponSideActionBar;
import com.lanrito.card.widget.TitleBarAlphaHelper;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.spm.SpmCodeMapper;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 领券详情
 */
public class JPCouponDetailFra extends CpHttpFrameXrvFragment
        implements ExListener, ScreenConstants, ItemClickListener, CouponDetailPresenter.DetailListener
        , JpDetailFooterWidget.BuyListener, StatRecyclerViewNewAttacher.AttachCallback, TitleBarAlphaHelper.TitleBgAlphaListener {

    /**
     * 底部的立即购买bar
     */
    private JpDetailFooterWidget buyBar;
    /**
     * titleBar
     */
    private TitleBarAlphaHelper titleBar;
    /**
     * Side action bar holding the head-to-top control; while alerts are shown it is also
     * registered with AlertManager, and that reference is cleared in onDestroy.
     */
    private CouponSideActionBar backTopView;
    /**
     * 上个页面传过来的参数
     */
    private JPDetailParams detailParams;
    /**
     * header view
     */
    private JpDetailHeaderWidget couponBottomView;

    /**
     * Single-span grid layout manager; scrollToTop uses it to jump back to position 0.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Built in initData from detailParams; it reports back through onResult and onError because
     * this fragment is its listener.
     */
    private CouponDetailPresenter presenter;
    /**
     * Optional external data source; while it is null, bindCouponDetail and onError do nothing.
     */
    private CouponDetailProvider dataProvider;
    /**
     * detail
     */
    private CouponDetail couponDetail;

    /**
     * Adapter for the list body; its header item is also what updateTitleAlpha measures.
     */
    private JPCouponDetailDescAdapter descAdapter;
    /**
     * Exposure-tracking child attach listener, created in setupRecyclerView; it calls back into
     * onItemAttached(int).
     */
    private StatRecyclerViewNewAttacher statAttacher;
    private Unbinder unbinder;
    /**
     * back
     */
    private ImageView backView;
    /**
     * pingback
     */
    private PingbackPage pingbackPage;
    /**
     * Wall-clock milliseconds when the page was last shown; onSupportShowToUserChanged turns the
     * difference into whole seconds on hide.
     */
    private long showTime;
    /**
     * Becomes true only after the first successful handleDetailData, so show and hide handling
     * never reads couponDetail before it is loaded.
     */
    private boolean pageReady;
    /**
     * Guards onDetailFirstLoaded so the first alert request happens at most once per fragment.
     */
    private boolean couponInfoShown;
    /**
     * Passed into AlertManager by syncStatusBarLight and replaced with whatever value it returns.
     */
    private boolean statusBarLight;
    /**
     * Title background alpha above this value switches the back icon to gray; 64 or below keeps it
     * white.
     */
    private final int titleAlphaThreshold = 64;
    /**
     * Header top offset used for the last alpha computation; an unchanged offset skips
     * recomputing.
     */
    private int lastScrollTop = 0;
    /**
     * Passed into AlertManager by syncStatusBarDark and replaced with its returned value.
     */
    private boolean statusBarDark = true;

    /**
     * Delegates to loadCouponDetail, which forwards the data to the base class and always reports
     * success.
     */
    @Override
    public boolean invalidateContent(Object data) {
        return loadCouponDetail((CouponDetail) data);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The unbinder is kept so onDestroy can release the ButterKnife bindings.
        unbinder = ButterKnife.bind(this, getExDecorView());
        initFrameView();
        requestFirstPage();
    }

    /**
     * Takes the detail from the provider and asks the presenter to load its related data; without
     * a provider nothing is loaded here.
     */
    private void bindCouponDetail() {
        if (dataProvider != null) {
            couponDetail = dataProvider.getCouponDetail();
            presenter.loadRelation(couponDetail, pingbackPage);
        }
    }

    @Override
    public void onSupportShowToUserChanged(boolean show, int resultState) {
        super.onSupportShowToUserChanged(show, resultState);
        // Before the first successful load, show and hide events skip alerts and duration logging.
        if (pageReady) {
            if (show) {
                recordShowTime();
                showCouponAlerts(couponDetail.getCouponInfo(), resultState);
            } else {
                // Integer division gives whole seconds, e.g. a 12,700 ms visit logs 12.
                logDuration((System.currentTimeMillis() - showTime) / 1000);
                hideFloatingView();
            }
        }
        // statAttacher exists only after setupRecyclerView, so visibility changes arriving before
        // that leave the adapter and tracker untouched.
        if (statAttacher != null) {
            setDescAdapterEnabled(show);
            statAttacher.setUserVisible(show);
            if (show && !isSupportOnCreateLifecycle()) {
                statAttacher.checkVisibleItems();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Drops the back-to-top view that showCouponAlerts registered, so AlertManager keeps no
        // reference to this page's view.
        AlertManager.getInstance().setSearchAlertData((CouponSideActionBar) null);
    }

    @Override
    public void initData() {
        // Params come from the "jpDetailParams" argument; when absent or of another type an empty
        // JPDetailParams is used, so later getters always have an object to read.
        if (getArgumentSerializable("jpDetailParams") instanceof JPDetailParams) {
            detailParams = (JPDetailParams) getArgumentSerializable("jpDetailParams");
        } else {
            detailParams = new JPDetailParams();
        }
        // This page object feeds nearly every stat call below, and copies of it are passed to the
        // pages opened from here.
        pingbackPage = detailParams.getPage();
        //attach pingback page
        bindPingbackPage(pingbackPage);
        setPullRefreshEnabled(true);
        setLoadMoreEnabled(true);
        presenter = new CouponDetailPresenter(detailParams);
        presenter.setListener(this);
        // Long clicks on list items come back to this fragment through ItemClickListener.
        descAdapter = new JPCouponDetailDescAdapter(pingbackPage);
        descAdapter.setLongClickListener(this);
    }

    @Override
    public void onTrackPageView(StatBuilder builder) {
        super.onTrackPageView(builder);
        // searchParamsToMap may return null when no search params were passed; that null map is
        // handed straight to extend.
        builder.extend(searchParamsToMap(detailParams.getSearchParams()))
                .putExtend("coupon_id", (Object) detailParams.getItemId())
                .putExtend("platform_type", detailParams.getFromPlatform());
    }

    /**
     * Copies the params' extend map into a new HashMap, or returns null when there are no params.
     */
    private HashMap<String, Object> searchParamsToMap(SearchParams params) {
        if (params == null) {
            return null;
        }
        return new HashMap<>(params.paramsToExtendMap());
    }

    @Override
    public void initTitleView() {
        //init title bar
        titleBar = new TitleBarAlphaHelper(getActivity(), getExDecorView(), false);
        // Alpha starts at 0, so the title bar is transparent over the header until the list
        // scrolls.
        titleBar.setTitleBgAlpha(0);
        titleBar.setAlphaListener(this);
        // The returned view is kept so the setBackIcon methods can swap its image.
        backView = addTitleLeftBackView(view -> onBackClicked(view));
        TypefaceHelper.applyDefaultTypeface(addTitleMiddleTextView("宝贝详情"));
        //设置back键为白色
        setBackIconWhite();
        //draw for immersive status bar
        setStatusbarView(titleBar.getContentView());
    }

    private void onBackClicked(View view) {
        finishActivity();
    }

    @Override
    public void initContentView() {
        setPageLimit(20);
        setLoadMoreFooterEnabled(false);

        setAutoLoadMoreEnabled(false);
        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.common_data_none);
        // Despite its name this is the list header widget; its clicks arrive in onWidgetViewClick.
        couponBottomView = new JpDetailHeaderWidget(getActivity());
        couponBottomView.setOnWidgetViewClickListener(this);

        //need add to exDecorView.
        buyBar = new JpDetailFooterWidget(getActivity());
        buyBar.setBuyListener(this);
        // The buy bar is a 50dp cover view pinned to the bottom of the decor view, hidden until
        // applyDetailData succeeds.
        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 50));
        params.gravity = Gravity.BOTTOM;
        getExDecorView().addCoverView(buyBar.getContentView(), params);
        buyBar.hide();

        // Order matters: setupRecyclerView needs descAdapter and the header widget, and
        // bindCouponDetail runs last so presenter results land in views that already exist.
        setupRecyclerView();
        setupBackTopView();
        bindCouponDetail();
    }

    private void setupRecyclerView() {
        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().setLayoutManager(gridLayoutManager);
        getRecyclerView().addItemDecoration(new CouponTopicDcCardGridDecoration());
        getRecyclerView().setAdapter(descAdapter);
        //add header
        getRecyclerView().addHeaderView(couponBottomView.getContentView());
        // 52dp of bottom padding keeps the last items clear of the 50dp buy bar.
        getRecyclerView().setFooterPaddingBottom(DensityUtils.dpToPx(getContext(), 52));
        // Forwards each attached holder to the private onItemAttached(ExRvItemViewHolderBase).
        getRecyclerView().addOnChildAttachStateChangeListener(new ExRvOnChildAttacher(getRecyclerView()) {

            @Override
            public void onItemAttached(ExRecyclerView recyclerView, ExRvItemViewHolderBase viewHolder) {
                JPCouponDetailFra.this.onItemAttached(viewHolder);
            }
        });
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // The button only changes once scrolling settles: first visible position 0 hides
                // it, any other position, e.g. 3, shows it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstVisibleItemPosition == 0) {
                        hideBackTopButton();
                    } else {
                        showBackTopButton();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll step recomputes the title alpha from the header's position.
                updateTitleAlpha();
            }
        });
        // Registered as a second child attach listener alongside the one above; its callback
        // supplies adapter positions to onItemAttached(int).
        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        statAttacher.setAttachCallback(this);
        getRecyclerView().addOnChildAttachStateChangeListener(statAttacher);
    }

    private void onItemAttached(ExRvItemViewHolderBase viewHolder) {
        boolean babyTitle = viewHolder instanceof ShopBabyTitleViewHolder;
    }

    private void setupBackTopView() {
        // Added with addView at the bottom-right, 83dp up and 34dp in, which places it above the
        // 50dp buy bar.
        backTopView = new CouponSideActionBar(getActivity());
        backTopView.setEnabled(true);
        backTopView.setHeadToTopListener(() -> onBackTopClick());
        FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.createFrameWrapParams();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.bottomMargin = DensityUtils.dpToPx(getContext(), 83);
        layoutParams.rightMargin = DensityUtils.dpToPx(getContext(), 34);
        getExDecorView().addView(backTopView.getContentView(), layoutParams);
    }

    //显示对应的浮动广告
    private void showCouponAlerts(Coupon coupon, int resultState) {
        // Alerts are requested only for a non-null coupon, using request code 2 and the caller's
        // result state; afterwards the back-to-top view is registered with AlertManager.
        if (coupon != null) {
            AlertManager.getInstance().requestAlerts(getActivity(), getExDecorView(), 2, resultState, pingbackPage);
            //添加回到顶部view布局到alertManager管理中
            AlertManager.getInstance().setSearchAlertData(backTopView);
        }
    }

    //隐藏 => alert & backToTop
    private void hideFloatingView() {
        // Removes the floating alert views that showCouponAlerts added to the decor view.
        AlertManager.getInstance().removeAlertViews(getExDecorView());
    }

    private void requestBuy() {
        // Reloads the detail as request type 1, with log params built for buy type 0, which
        // mapChannel turns into channel 0.
        presenter.loadDetail(1, buildBuyParams(0, detailParams.getCoupon()), detailParams.getChannelId(), detailParams.getPassThrough());
    }

    @Override
    public void onResult(int requestType, List<Object> itemList, CouponDetail couponDetail) {
        // A late callback after the activity is finishing is ignored.
        if (isFinishing()) {
            return;
        }
        if (couponDetail == null) {
            onFailed(-1, null);
            return;
        }
        // Request type 1 is the reload started by requestBuy, so its loading indicator is hidden
        // here.
        if (requestType == 1) {
            hideLoading();
        }
        // handleDetailData already shows content or fails on its own; this call runs the same
        // outcome again on the same branch.
        if (handleDetailData(itemList, couponDetail)) {
            showContent();
        } else {
            onFailed(-1, null);
        }
    }

    /**
     * Applies list and detail; on success the page is marked ready, the show time is reset and the
     * first-load alerts run.
     */
    public boolean handleDetailData(List<Object> itemList, CouponDetail couponDetail) {
        if (isFinishing()) {
            return false;
        }
        hideLoading();
        if (applyDetailData(itemList, couponDetail)) {
            showContent();
            markPageReady();
            recordShowTime();
            onDetailFirstLoaded(couponDetail);
            return true;
        } else {
            onFailed(-1, null);
            return false;
        }
    }

    @Override
    public void onError(int requestType, int errCode, String errMsg) {
        if (isFinishing()) {
            return;
        }
        // On a request error the page falls back to the provider's items and detail; without a
        // provider the error leaves the page as it was.
        if (dataProvider != null) {
            List<Object> itemList = dataProvider.getItems();
            couponDetail = dataProvider.getCouponDetail();
            handleDetailData(itemList, couponDetail);
        }
    }

    private void onDetailFirstLoaded(CouponDetail couponDetail) {
        // Runs once: later successful loads skip the alert request.
        if (couponInfoShown) {
            return;
        }
        recordShowTime();
        // Result state 0 is passed here, while visibility changes pass their own result state.
        showCouponAlerts(couponDetail.getCouponInfo(), 0);
        couponInfoShown = true;
    }

    @Override
    public void retry() {
        // Without network only a toast is shown and no request is sent.
        if (NetworkUtils.isNetworkUnavailable(getContext())) {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
            return;
        }
        requestBuy();
    }

    private boolean applyDetailData(List<Object> itemList, CouponDetail p) {
        // The list is pushed to the base class and the detail stored before validation, so a
        // failed detail still replaces the list and sets couponDetail, possibly to null.
        super.invalidateContent(itemList);
        this.couponDetail = p;
        // A detail without CouponInfo counts as a failure, and the header and buy bar stay
        // untouched.
        if (p == null || p.getCouponInfo() == null) {
            return false;
        }
        CouponInfo couponInfo = p.getCouponInfo();
        fixCouponPrice(couponInfo);
        couponInfo.setStid(detailParams.getStid());
        // The header is bound after the price fix and stid are applied, so it shows the adjusted
        // values.
        couponBottomView.bindData(p, detailParams);
        buyBar.show();
        return true;
    }

    public boolean loadCouponDetail(CouponDetail data) {
        // Always returns true; the base class handles the data.
        super.invalidateContent(data);
        return true;
    }


    @Override
    public void onWidgetViewClick(View view) {
        switch (view.getId()) {
            case R.id.aivPriceStatement:
                // The price statement URL is read from the view's tag; an empty URL makes the
                // click do nothing.
                String url = (String) view.getTag(R.id.tag_url);
                if (StringUtils.isEmpty(url)) {
                    return;
                }
                BrowserActivity.startActivity(getActivity(), url, pingbackPage);
                break;
            case R.id.cp_coupon_card_view:
                onCouponCardClick();
                break;
        }
    }

    private void onCouponCardClick() {
        if (couponDetail == null || isFinishing()) {
            return;
        }
        // Card clicks log operation 1 in area "coupon_base_info" and buy with buy type 1.
        statAndRequireLogin(1, "coupon_base_info", 1);
    }

    @Override
    public void onBuy() {
        if (couponDetail == null || isFinishing()) {
            return;
        }
        // Buy bar clicks log operation 2 in area "btm_bar" and buy with buy type 2.
        statAndRequireLogin(2, "btm_bar", 2);
    }

    private void statAndRequireLogin(final int type, String clickArea, final int buyType) {
        // The stat is sent before login, so it is recorded even when login is cancelled; the
        // purchase runs only from onLoginSucceed.
        logBuyStat(type, clickArea);
        LoginHelper.login(getActivity(), pingbackPage, new LoginCallback2() {
            @Override
            public void onLoginSucceed() {
                buyByPlatform(buyType);
            }
        });
    }

    private void buyByPlatform(int buyType) {
        // Item platform 3 buys through JdBuyTrackManager with a tip dialog, platform 4 through
        // CouponBuyManager with track handling; any other platform value does nothing.
        if (detailParams.getItemPlatform() == 3) {
            buyWithDialog(buyType);
        } else if (detailParams.getItemPlatform() == 4) {
            buyWithTrackCallback(buyType);
        }
    }

    private void buyWithDialog(int buyType) {
        // With no detail an empty Coupon is used, so the buy call still receives a non-null
        // coupon.
        Coupon coupon = couponDetail == null ? new Coupon() : couponDetail.getCoupon();
        String sbParams = buildBuyParams(buyType, coupon);
        //京东购买专场
        BuyTaskBuilder callback = new BuyTaskBuilder(getActivity())
                .setDialog(new TipDialogBuilder(getActivity(), 3))
                .setMinDuration(1200)
                .build();
        // The coupon's mid and fid and the channel id go to the manager, which handles login and
        // purchase using the built callback.
        JdBuyTrackManager.getInstance().checkLoginAndBuy(getActivity(), coupon, sbParams, pingbackPage, coupon.getMid(), coupon.getFid(), detailParams.getChannelId(), callback);
    }

    private String buildBuyParams(int buyType, Coupon coupon) {
        // buyType is mapped to a channel by mapChannel, and the resulting log info is serialized
        // to a JSON string for the buy call.
        return LogInfoUtil.buildCouponLogInfo(coupon, mapChannel(buyType), detailParams.getSearchParams(), 0, detailParams.getPos(), pingbackPage)
                .setFromPlatform(detailParams.getFromPlatform())
                .setQueryRecType(detailParams.getQueryRecType())
                .build()
                .toJsonString();
    }

    private void buyWithTrackCallback(int buyType) {
        Coupon coupon = couponDetail == null ? new Coupon() : couponDetail.getCoupon();
        String bi = buildBuyParams(buyType, coupon);
        BuyTaskBuilder buyTaskCallback = null;
        // The tip dialog, with a 1200 ms minimum duration, is only built when the PDD app is
        // installed; otherwise a null callback is passed.
        if (AppInstallUtils.isPddInstalled(getContext())) {
            buyTaskCallback = new BuyTaskBuilder(getActivity())
                    .setDialog(new TipDialogBuilder(getActivity(),
                            4)).setMinDuration(1200).build();
        }
        CouponBuyManager.getInstance()
                .buy(getActivity(), coupon, bi, detailParams.getChannelId(), buyTaskCallback, new EmptyTaskCallback() {

                    @Override
                    public void onTaskResult(Object result) {
                        // The task result is cast to PddTrack; a null result is dropped by
                        // handleTrack.
                        handleTrack((PddTrack) result);
                    }

                    public void handleTrack(PddTrack track) {
                        if (isFinishing()) {
                            return;
                        }
                        // 如果没拿到结果，就忽略了。
                        if (track == null) {
                            return;
                        }
                        // The app scheme is preferred when the app is installed and a scheme
                        // exists; otherwise a non-empty track URL opens in the in-app browser;
                        // with neither nothing happens.
                        if (AppInstallUtils.isPddInstalled(getContext())
                                && !StringUtils.isEmpty(track.getTrackScheme())) {
                            openPddScheme(track);
                        } else if (!StringUtils.isEmpty(track.getTrackUrl())) {
                            PDDBrowserActivity.launch(PDDBrowserActivity.LaunchBuilder
                                    .create(getContext(), coupon, track.getTrackUrl(), detailParams.getItemPlatform(), pingbackPage)
                                    .setSchemaUrl(track.getTrackScheme())
                                    .setSearchParams(detailParams.getSearchParams()));
                        }
                    }
                });
    }

    private void openPddScheme(PddTrack track) {
        // A scheme that no activity can handle throws here, and the failure is logged as type 2
        // instead of crashing.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(track.getTrackScheme())));
            logPddJump(1);
        } catch (Exception e) {
            logPddJump(2);
        }
    }

    private static void logPddJump(int type) {
        // Monitor event "goto_pdd_page" with type 1 for a successful launch and 2 for a failed
        // one.
        StatBuilder.monitor()
                .eventName("goto_pdd_page")
                .putExtend("type", type)
                .send();
    }

    private void onBackTopClick() {
        scrollToTop();
    }

    @Override
    public void onTitleBgAlphaChanged(int alpha) {
        // Crossing the threshold swaps the back icon so it stays visible on the opaque title bar.
        if (alpha > titleAlphaThreshold) {
            setBackIconGray();
        } else {
            setBackIconWhite();
        }
    }

    private void setBackIconWhite() {
        // Both icon setters are no-ops before initTitleView has created the back view.
        if (backView == null) {
            return;
        }
        backView.setImageResource(R.mipmap.ic_detail_title_bar_back_white);
    }

    private void setBackIconGray() {
        if (backView == null) {
            return;
        }
        backView.setImageResource(R.mipmap.ic_detail_title_bar_back_gray);
    }

    private void scrollToTop() {
        // Stopping the fling first keeps an ongoing scroll from moving the list again after the
        // jump to position 0.
        getRecyclerView().stopScroll();
        gridLayoutManager.scrollToPositionWithOffset(0, 0);
        hideBackTopButton();
        // The title alpha is reset directly because the jump may not produce the scroll callbacks
        // that recompute it.
        titleBar.setTitleBgAlpha(0);
    }

    //hide backTopTip
    public void hideBackTopButton() {
        if (isFinishing()) {
            return;
        }
        // Hiding also sets statusBarDark to true and lets AlertManager update statusBarLight
        // through handleBackPress.
        if (backTopView != null) {
            backTopView.updateHeadToTopVisibility(false);
            statusBarDark = true;
            syncStatusBarLight();
        }

    }

    //show backTopTip
    public void showBackTopButton() {
        if (isFinishing()) {
            return;
        }
        // Showing also sets statusBarLight to true and lets AlertManager update statusBarDark
        // through handleBottomBackPress.
        if (backTopView != null) {
            backTopView.updateHeadToTopVisibility(true);
            statusBarLight = true;
            syncStatusBarDark();
        }
    }

    private void syncStatusBarLight() {
        // The current flag is handed to AlertManager and overwritten with the value it returns.
        statusBarLight = AlertManager.getInstance().handleBackPress(statusBarLight);
    }

    private void syncStatusBarDark() {
        statusBarDark = AlertManager.getInstance().handleBottomBackPress(statusBarDark);
    }

    private void updateTitleAlpha() {
        if (descAdapter == null || descAdapter.getHeader() == null) {
            return;
        }
        // The header item's top becomes more negative as the list scrolls up.
        int y = descAdapter.getHeader().getItemView().getTop();
        int extraHeight = 320 - ScreenUtils.getInstance().getStatusBarHeight(getActivity());
        if (lastScrollTop == y) {
            return;
        }
        // Example: with a 1080 px screen width and an 80 px status bar, extraHeight is 240, scale
        // is about 0.668, and a header top of -100 gives alpha (int)(100 / 721.6 * 255) = 35,
        // which is below the icon threshold; the value is not clamped here.
        float scale = extraHeight / 359.0F;
        int alpha = (int) (-y / (screenWidthPx * scale * 1.0F) * 255.0F);
        titleBar.setTitleBgAlpha(alpha);
        lastScrollTop = y;
    }

    private void fixCouponPrice(CouponInfo couponInfo) {
        if (couponInfo == null) {
            return;
        }
        // A coupon-type item without a ticket gets its discounted price set to the raw price and
        // product type 2.
        if (couponInfo.getTicket() == null && couponInfo.isCouponType()) {
            couponInfo.setZkPrice(couponInfo.getRawPrice());
            couponInfo.setProductType(2);
        }
    }

    private void recordShowTime() {
        // Milliseconds since the epoch, later subtracted on hide to get the visit length.
        showTime = System.currentTimeMillis();
    }

    private void markPageReady() {
        pageReady = true;
    }

    /**
     * Must be set before initContentView for bindCouponDetail to use it; onError reads it again
     * later.
     */
    public void setDataProvider(CouponDetailProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    private void logBuyStat(int type, String clickArea) {
        // Buy stats need a loaded detail; without one nothing is sent.
        if (couponDetail == null) {
            return;
        }
        CouponPingback.buildCouponEvent("buy_detail", pingbackPage, couponDetail.getCoupon(), clickArea)
                .putExtend("operation", type)
                .extend(searchParamsToMap(detailParams.getSearchParams()))
                .putExtend("platform_type", detailParams.getFromPlatform())
                .send();
    }

    private void logDuration(long showDuration) {
        // Duration is only reported for a detail that has CouponInfo, tagged with the detail's API
        // trace id and the page session.
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            return;
        }
        HashMap<String, Object> extend = new HashMap<>();
        extend.put("time", showDuration);
        StatBuilder.quit()
                .eventNameAndTraceId("detail_duration", couponDetail.getApiTraceId())
                .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                .objectInfo(CouponPingback.couponToMap(couponDetail.getCouponInfo()))
                .baseInfo(StatUtil.getBaseInfo(pingbackPage))
                .putExtend("platform_type", detailParams.getFromPlatform())
                .extend(extend)
                .send();
    }

    //相似推荐item点击
    @Override
    public void onRecItemClick(Coupon coupon, int position) {
        // Both the clicked coupon and the current detail are required; otherwise the click is
        // ignored.
        if (coupon == null || couponDetail == null) {
            return;
        }
        String area;
        int channel = 0;
        // Only rank items take the page's channel; the fixed codes below then override it for JD
        // or PDD coupons, e.g. a rank JD coupon ends with 54365.
        if (coupon.isRecRank()) {
            channel = pingbackPage.getChannel();
            area = "rank";
        } else if (coupon.isShopItemRec()) {
            area = "shop_rec";
        } else {
            area = "similar_rec";
        }

        if (coupon.isJD()) {
            channel = 54365;
        } else if (coupon.isPDD()) {
            channel = 54368;
        }
        // A copy of the page is used, so the spid and business set here never change this page's
        // own pingback data.
        PingbackPage pingbackPage = PingbackPageUtil.copyPageWithStatModel(this.pingbackPage, area);
        pingbackPage.setSpid(Spid.newSpid("54611").setPosition(position).toSpidContent());
        pingbackPage.setBusiness("rec");
        // Platform 3 and 4 coupons open a detail page; other platforms navigate nowhere, but the
        // click is still logged below.
        switch (coupon.getPlatformId()) {
            case 3:
                CouponNavigator.openJPCouponDetail(getActivity(), coupon, 0, position, pingbackPage, channel,detailParams.getSearchParams(),detailParams.getPassThrough(),detailParams.getQueryRecType());
                break;
            case 4:
                CouponNavigator.openJPCouponDetailRouted(getActivity(), coupon, 0, position, pingbackPage, channel,detailParams.getSearchParams(),detailParams.getPassThrough(),detailParams.getQueryRecType());
                break;
        }
        CouponPingback.buildCouponClick(pingbackPage, coupon, position, area)
                .extend(searchParamsToMap(detailParams.getSearchParams()))
                .putExtend("coupon_id", couponDetail.getCouponId())
                .send();
    }

    //相似推荐查看更多点击
    @Override
    public void onRecMoreClick() {
        // buildRecParams may set a platform id from CouponInfo, but it is overwritten with the
        // item platform from detailParams.
        CouponRecParams params = buildRecParams();
        params.setPlatformId(detailParams.getItemPlatform());
        params.setPassThrough(detailParams.getPassThrough());
        params.setSearchParams(detailParams.getSearchParams());
        int channel = pingbackPage.getChannel();
        // Platforms 1 and 2 share one channel code, 3 and 4 each have their own, and any other
        // value keeps the page's channel.
        switch (detailParams.getItemPlatform()) {
            case 1:
            case 2:
                channel = 54200;
                break;
            case 3:
                channel = 54365;
                break;
            case 4:
                channel = 54368;
                break;
        }
        PingbackPage pingbackPage = PingbackPageUtil.copyPageWithChannelModelBid(this.pingbackPage, channel, "similar_rec", "");
        // Sets the spid on the copy passed to the similar page, not on this page's own
        // pingbackPage.
        pingbackPage.setSpid(Spid.newSpid("54611").setPosition(-1).toSpidContent());
        CouponDetailSimilarAct.launch(getActivity(), params, pingbackPage);
        logRecClick("similar_rec");
    }

    //相似推荐更多点击
    private void logRecClick(String area) {
        // Uses this page's pingbackPage, not the copy passed to the similar page, and is skipped
        // without a detail.
        if (couponDetail == null) {
            return;
        }
        CouponPingback.buildCouponEvent("detail_click", pingbackPage, couponDetail.getCoupon(), area)
                .spid(Spid.newSpid(SpmCodeMapper.resolveSpmCode(pingbackPage.getStatCurPage(), area))
                        .setPosition(-1).toSpidContent())
                .desc("商品详情页推荐模块查看更多")
                .extend(searchParamsToMap(detailParams.getSearchParams()))
                .send();
    }

    private CouponRecParams buildRecParams() {
        // Without a loaded detail an empty params object is returned.
        CouponRecParams params = new CouponRecParams();
        if (couponDetail != null) {
            params.setItemId(couponDetail.getItemId());
            params.setCouponId(couponDetail.getCouponIdStr());
            params.setCateId3(couponDetail.getCoupon().getCateId3());
            params.setCateId4(couponDetail.getCoupon().getCateId4());
            params.setCouponTitle(couponDetail.getTitle());
            if (couponDetail.getCouponInfo() != null) {
                params.setPlatformId(couponDetail.getCouponInfo().getPlatformId());
            }
        }
        return params;
    }


    @Override
    public void onRecItemView(Coupon coupon, int position) {
        // Exposure logging uses the same area rules as onRecItemClick, on a page copy whose spid
        // has position -1.
        if (coupon == null || couponDetail == null) {
            return;
        }
        String area;
        if (coupon.isRecRank()) {
            area = "rank";
        } else if (coupon.isShopItemRec()) {
            area = "shop_rec";
        } else {
            area = "similar_rec";
        }
        CouponPingback.buildCouponView(PingbackPageUtil.copyPage(pingbackPage)
                .setSpid(Spid.newSpid("54611").setPosition(-1).toSpidContent()), coupon, position, area)
                .extend(searchParamsToMap(detailParams.getSearchParams()))
                .putExtend("coupon_id", couponDetail.getCouponId())
                .send();
    }

    /**
     * Recommendations follow page visibility; the call is skipped before initData creates the
     * adapter.
     */
    private void setDescAdapterEnabled(boolean enable) {
        if (descAdapter != null) {
            descAdapter.setRecVisible(enable);
        }
    }

    @Override
    public void onItemAttached(int position) {
        // When a CouponResultHolder item is attached, the adapter's list is rebuilt through
        // ensureList.
        Object item = descAdapter.getItem(position);
        if (item instanceof CouponResultHolder) {
            refreshDescAdapter();
        }
    }

    private void refreshDescAdapter() {
        if (descAdapter != null) {
            descAdapter.ensureList();
        }
    }

    /**
     * map buy type to channel id
     */
    private int mapChannel(int buyType) {
        if (buyType == 1) {
            return 1;
        } else if (buyType == 2) {
            return 3;
        }
        return 0;
    }


    @Override
    public void onLoading(int requestType) {

    }

    @Override
    public HttpRequestConfig createPageRequest(int page, int pageSize) {
        return null;
    }

    public void onPopInfo(String popInfo) {

    }

    /**
     * Supplies already available list items and detail from outside; bindCouponDetail and onError
     * read it.
     */
    public interface CouponDetailProvider {

        List<Object> getItems();

        CouponDetail getCouponDetail();
    }
}
