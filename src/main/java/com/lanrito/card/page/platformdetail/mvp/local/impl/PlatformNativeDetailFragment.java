/*
 * Renders a native product and coupon detail page inside a fragment. The page has a collapsing app
 * bar with a square banner that may hold a video, a two-column RecyclerView of detail modules, a
 * fixed bottom bar, a floating side bar, an optional title bar and a right-hand comment drawer.
 * Data arrives through the DetailView callbacks such as showModules, appendModules, showWebResult
 * and showBuyUsers. It is bound into the adapter and the bottom bar and kept in the shared
 * CouponDetail and CouponInfo pair that most other methods read. setEntryPresenter must run before
 * onCreate, because onCreate hands the entry presenter on and most setup branches on the provider
 * derived from it. Helper presenters are built lazily by their getters, and lifecycle and
 * visibility callbacks drive the banner video and the exposure and dwell-time statistics.
 */
package com.lanrito.card.page.platformdetail.mvp.local.impl;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.attacher.ExRvOnChildAttacher;
import com.rentalor.widget.rv.hf.ExRvItemViewHolderFooter;
import com.rentalor.widget.rv.layout.ExGridLayoutManager;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.rentalor.widget.rv.view.SpanCountProvider;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.device.ScreenUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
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
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.background.accountsync.AliAccountListener;
import com.lanrito.card.background.accountsync.LoginStateNotifier;
import com.lanrito.card.bitmap.BarHeights;
import com.lanrito.card.bu.category.bean.Hmp;
import com.lanrito.card.bu.coupon.bean.CouponResultHolder;
import com.lanrito.card.bu.coupon.bean.SeckillCouponHolder;
import com.lanrito.card.bu.coupon.state.CouponStateSyncer;
import com.lanrito.card.bu.coupon.state.StateListener;
import com.lanrito.card.bu.coupon.storage.CouponAsyncHelper;
import com.lanrito.card.bu.coupon.vh.NewStyleCateDcCardViewHolder;
import com.lanrito.card.bu.user.login2.LoginHelper;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.adapter.imagepage.CustomVideoView;
import com.lanrito.card.page.adapter.imagepage.VideoWidget;
import com.lanrito.card.page.aframe.CpHttpFrameXrvFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.coupon.apdk.lm.ct.CateLevelCouponTopicDcCardGridDecoration;
import com.lanrito.card.page.coupon.detail.bean.BuyUserInfo;
import com.lanrito.card.page.coupon.detail.bean.BuyUsers;
import com.lanrito.card.page.coupon.detail.tip.BuyTipWidget;
import com.lanrito.card.page.coupon.detail.tip.CountdownHandler;
import com.lanrito.card.page.platformdetail.descpic.RecommendClickHandler;
import com.lanrito.card.page.platformdetail.model.CouponDetailUtils;
import com.lanrito.card.page.platformdetail.model.local.ProductPlatform;
import com.lanrito.card.page.platformdetail.mvp.entry.PlatformDetailView;
import com.lanrito.card.page.platformdetail.mvp.local.DetailLocalState;
import com.lanrito.card.page.platformdetail.mvp.local.DetailView;
import com.lanrito.card.page.platformdetail.mvp.presenter.PlatformPresenter;
import com.lanrito.card.page.platformdetail.ui.CommonDetailGridDecoration;
import com.lanrito.card.page.platformdetail.ui.PlatformDetailAdapter;
import com.lanrito.card.page.product.ProductWebHelper;
import com.lanrito.card.page.product.bean.DetailShop;
import com.lanrito.card.page.product.bean.DetailWebResult;
import com.lanrito.card.page.product.bean.SearchEntrySearchWord;
import com.lanrito.card.page.product.bean.ShareGoldResult;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.controller.redbag.OrderRebateController.RebateViewCallback;
import com.lanrito.card.page.product.detail2.CouponFooterBase;
import com.lanrito.card.page.product.detail2.CouponFooterWidget2;
import com.lanrito.card.page.product.detail2.ProductTitleWidget;
import com.lanrito.card.page.product.bottombar.impl.BottomBarPresenter;
import com.lanrito.card.page.product.module.popup.BackHandler;
import com.lanrito.card.page.product.module.popup.PageHost;
import com.lanrito.card.page.product.module.popup.controller.PopupController;
import com.lanrito.card.page.product.module.redbag.RedbagPresenter;
import com.lanrito.card.page.product.module.search.SearchView;
import com.lanrito.card.page.product.module.search.presenter.SearchPresenter;
import com.lanrito.card.page.product.adapter.item.ProductItemSource;
import com.lanrito.card.page.product.adapter.item.bottom.ProductBottomBar;
import com.lanrito.card.page.product.model.coupon.CouponDetailModel;
import com.lanrito.card.page.product.model.coupon.CouponInfoText;
import com.lanrito.card.page.product.model.coupon.OperModel;
import com.lanrito.card.page.product.model.coupon.ParityCompareTracker;
import com.lanrito.card.page.product.model.coupon.ParityResultHolder;
import com.lanrito.card.page.product.vh.NewSuperSearchBabyTitleViewHolder;
import com.lanrito.card.page.product.vh.NewSuperSearchDetailImgDescViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailCommentEntryAreaViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailPeopleUsualBuyAreaViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailRecViewHolder;
import com.lanrito.card.page.product.vh.ShopDetailItemViewHolder;
import com.lanrito.card.page.product.vh.SuperShopDetailItemViewHolder;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponDetailTitle;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.page.shop.vh.ShopRecommendTitleViewHolder;
import com.lanrito.card.page.shop.widget.DetailBannerView;
import com.lanrito.card.page.shop.widget.DetailCommentDrawerWidget;
import com.lanrito.card.refactor.coupon.CouponBuyTracker;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.stat.pingback.OperPingback;
import com.lanrito.card.statesyncer.SyncMsg;
import com.lanrito.card.view.CpTextView;
import com.lanrito.card.widget.CouponSideActionBar;
import com.lanrito.card.widget.web.WebWidget;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.backpress.BackPressHandler;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.view.refresh.sqkbswipe.SqkbSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 详情页fragment
 */
public class PlatformNativeDetailFragment extends CpHttpFrameXrvFragment<CouponDetail>
        implements ItemClickListener, SpanCountProvider, ScreenConstants,
                   AliAccountListener, StateListener, CountdownHandler.TimeoutListener,
                   DetailView, PageHost, SearchView, ProductItemSource,
                   DetailCommentDrawerWidget.DrawerCallback,
                   StatRecyclerViewNewAttacher.AttachCallback,
                   BackPressHandler {

    /**
     * Robust patch hook shared by the methods below. Each one first asks PatchProxy whether a
     * loaded patch handles it. If the result reports isSupported, the patch's result is returned
     * and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @Nullable
    public Activity getActivity2() {
        // Returns the host activity from super.getActivity unless a patch supplies a different
        // one.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13608, new Class[0], Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        return super.getActivity();
    }

    // 详情主体处理对象集合
    private PlatformDetailView entryPresenter;
    // 商品详情处理对象
    private PlatformPresenter detailProvider;
    // 商品详情本地逻辑处理对象
    private DetailLocalState localPresenter;
    // 底部栏处理对象
    private BottomBarPresenter detailPresenter;
    // 红包悬浮窗处理对象
    private RedbagPresenter floatingPresenter;
    // 分享赚钱底部栏处理对象
    private ProductBottomBar shareGoldPresenter;
    // 顶部搜索条处理对象
    private SearchPresenter drawerPresenter;
    // 弹窗统计处理对象
    private PopupController statPresenter;

    // 优惠券详情参数
    private ProductDetailParams params;
    // 优惠券详情
    private CouponDetail couponDetail;
    // 推荐详情处理对象
    private RecommendClickHandler itemClickHandler;
    // 标题栏
    private ProductTitleWidget headerView;
    // web页面
    private WebWidget webWidget;
    // 商品详情web请求bean
    private DetailWebResult webResult;
    // 头部banner
    private DetailBannerView bannerView;
    // 新用户购买提示
    private BuyTipWidget newUserTipView;
    // 购买用户信息
    private BuyUsers buyUsers;
    // 购买提示计时器
    private CountdownHandler newUserTipTimer;
    // 评论
    private DetailCommentDrawerWidget commentDrawer;

    // 底部栏
    private CouponFooterBase bottomBar;
    // 商品信息
    private CouponInfo couponInfo;
    // 侧边悬浮按钮
    private CouponSideActionBar floatingButton;
    // 下拉刷新
    private SqkbSwipeRefreshLayout swipeRefreshLayout;
    // 列表
    private ExRecyclerView recyclerView;
    // 布局管理器
    private ExGridLayoutManager gridLayoutManager;
    // 适配器
    private PlatformDetailAdapter adapter;
    // 统计处理类
    private StatRecyclerViewNewAttacher statAttacher;

    // app布局
    private CoordinatorLayout coordinatorRoot;
    private AppBarLayout appBarLayout;
    private FrameLayout headerContainer;
    // 详情页面
    private PingbackPage pingbackPage;
    // 开始时间
    private long startTimeMillis;
    // 自动播放控制标志
    private AtomicBoolean autoPlayEnabled = new AtomicBoolean(true);

    /**
     * 优惠券/收藏状态
     */
    private boolean collected;

    /**
     * 商品平台
     */
    private ProductPlatform platform;

    /**
     * 是否获取到数据
     */
    private boolean dataLoaded;

    /**
     * 是否在onResulme之后
     */
    private boolean resumed;

    /**
     * 抽屉是否中断了
     */
    private boolean drawerSuspended;

    /**
     * 是否加载商品链接
     */
    private boolean useItemUrl;

    /**
     * 初始化数据
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The entry presenter is read at this moment and handed to the local presenter.
        // setEntryPresenter therefore has to be called before the fragment is created, or the
        // local presenter receives null.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13521, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        localPresenter = new PlatformDetailLocalPresenter(this, entryPresenter);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13522, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Clears the banner video's prepared flag. After a stop, the next resume then takes the
        // not-prepared path and prepares the video again, instead of treating the old player as
        // ready.
        if (bannerView != null && bannerView.getVideoWidget() != null) {
            bannerView.getVideoWidget().setPrepared(false);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13523, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        //重新获取播放视频的焦点
        resumeVideo();
        // This flag is set only after resumeVideo, which checks it. The first onResume therefore
        // skips video handling, and only later resumes (after a pause) restart the video.
        resumed = true;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13524, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Pauses the banner video whenever the fragment leaves the foreground. On return,
        // resumeVideo decides whether it plays again.
        if (bannerView != null && bannerView.getVideoWidget() != null) {
            bannerView.getVideoWidget().pause();
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13525, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // Removes the sync and login listeners that onActivityCreated added, so no state messages
        // reach this fragment after its views are gone.
        CouponStateSyncer.getInstance().removeListener(this);
        LoginStateNotifier.getInstance().removeListener(this);
        // Releases the player and unregisters the banner's network receiver. Both steps are
        // skipped when no video widget was ever created.
        if (bannerView != null && bannerView.getVideoWidget() != null) {
            bannerView.getVideoWidget().release();
            bannerView.unregisterNetworkReceiver();
        }
    }

    @Override
    public void onRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13526, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Used when no detail is available: any tip is dropped and the page switches to its empty
        // state.
        hideTip();
        showEmpty();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13527, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The collect-state listener is registered before the content view and the data are set
        // up, so onSync can update the detail as soon as one exists.
        CouponStateSyncer.getInstance().addListener(this);
        setContentView(R.layout.product_detail_module_native_fragment_layout);
        // Share-gold data is fetched only when a provider exists and enables it; without a
        // provider the fetch is skipped.
        if (detailProvider != null && detailProvider.isShareGoldEnabled()) {
            getShareGoldPresenter().fetchShareGold();
        }
        // Starts binding from the detail the entry presenter already holds, rather than issuing a
        // page request.
        loadInitialData();
        LoginStateNotifier.getInstance().addListener(this);
    }

    /**
     * 销毁数据
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13528, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Asks the local presenter to refresh from the server, then dismisses any alerts the popup
        // controller is showing.
        localPresenter.refreshFromServer();
        getStatPresenter().dismissAlerts();
        // The red bag presenter exists only when the provider enables it, so the getter may return
        // null here.
        if (getFloatingPresenter() != null) {
            getFloatingPresenter().destroy();
        }
    }

    /**
     * 初始化一些数据
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13529, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // parseParams always leaves params non-null, and it always carries a coupon and search
        // params. getShareGoldPresenter, getStatParams and bindCouponData dereference these
        // without checks.
        parseParams();
        pingbackPage = params.getPage();
        setPingbackPage(pingbackPage);
        setAutoLoadMoreEnabled(true);
        setLoadMoreFooterEnabled(true);
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13530, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The comment drawer is attached to the decor view in every case, while the title widget
        // that hosts the anchors is built only when supported.
        commentDrawer = new DetailCommentDrawerWidget(getActivity());
        commentDrawer.attachToParent(getExDecorView());
        commentDrawer.setDrawerCallback(this);
        // With no provider, the full title widget is used. A provider can turn it off, in which
        // case only a white back icon is added to the plain title bar.
        boolean supported = detailProvider != null ? detailProvider.isTitleWidgetEnabled() : true;
        if (supported) {
            initCommentDrawer();
        } else {
            addTitleLeftImageView(R.mipmap.ic_detail_title_bar_back_white, new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13613, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The back icon closes the page through refreshPage, which finishes the
                    // activity unless it is already finishing.
                    refreshPage();
                }
            });
        }
    }

    /**
     * 初始化视图
     */
    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Views are looked up first because setupViews passes them to the header, the list and the
        // provider code.
        initViews();
        setupViews();
    }

    /**
     * 初始化视图控件
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13532, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        swipeRefreshLayout = (SqkbSwipeRefreshLayout) findViewById(R.id.swipe_container);
        coordinatorRoot = (CoordinatorLayout) findViewById(R.id.coordinator_root);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        headerContainer = (FrameLayout) findViewById(R.id.cp_coordinator_header_view);
        recyclerView = (ExRecyclerView) findViewById(R.id.recycler);
    }

    private void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13533, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setSwipeRefreshLayout(swipeRefreshLayout);
        // The offset listener drives pausing and resuming of the banner video and the fade of the
        // title bar as the app bar collapses.
        setupAppBarListener();
        setupHeaderBanner();
        // The buy tip is set up when there is no provider or the provider enables it. Otherwise
        // newUserTipTimer stays null and showBuyUsers ignores every call.
        if ((detailProvider == null) || detailProvider.isBuyTipEnabled()) {
            initNewUserTip();
        }
        // The bottom bar must exist before the provider's onBindHeader runs, because that call
        // receives its content view.
        setupBottomBar();
        setupRecyclerView();
        setupFloatingButton();
        if (detailProvider != null) {
            detailProvider.onBindHeader(getExDecorView(), getRecyclerView(), headerContainer, bottomBar.getContentView());
        }
    }

    private void setupHeaderBanner() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13534, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Builds the banner with false as its second argument and, when the header container
        // exists, places it there.
        bannerView = new DetailBannerView(getActivity(), false);
        if (headerContainer != null) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) headerContainer.getLayoutParams();
            // Forces the header to be at least square. Example: width 300 px and height 200 px
            // become 300 x 300. Width MATCH_PARENT (-1) with height 300 passes this check
            // unchanged and is handled by the next check.
            if (params.height < params.width) {
                params.height = params.width;
            }
            // A MATCH_PARENT side has no pixel size, so both sides become the smaller screen
            // dimension. For example, a 1080 x 2340 screen gives a 1080 x 1080 header.
            if (params.width == AppBarLayout.LayoutParams.MATCH_PARENT || params.height == AppBarLayout.LayoutParams.MATCH_PARENT) {
                params.width = params.height = ScreenUtils.getMinScreenSize(getContext());
            }
            headerContainer.addView(bannerView, params);
            // Adds a free-buy label image pinned to the bottom-left corner of the banner. It is
            // added invisible and carries its own view id.
            ImageView iv_newUserTip = new ImageView(getContext());
            iv_newUserTip.setId(R.id.coupon_detail_new_user_tips);
            iv_newUserTip.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv_newUserTip.setImageResource(R.mipmap.ic_free_buy_label);
            FrameLayout.LayoutParams coupon_detail_new_user_tips_params = LayoutParamsUtils.createFrameWrap();
            coupon_detail_new_user_tips_params.gravity = Gravity.BOTTOM | Gravity.LEFT;
            ViewUtils.setInvisible(iv_newUserTip);
            headerContainer.addView(iv_newUserTip, coupon_detail_new_user_tips_params);
        }
    }

    /**
     * AppBarLayout监听回调函数
     */
    private void setupAppBarListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13535, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A layout without an app bar gets no offset handling, so the video and title alpha never
        // react to scrolling.
        if (appBarLayout == null) {
            return;
        }
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            public static ChangeQuickRedirect changeQuickRedirect;
            private int lastOffset = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(i)}, this, changeQuickRedirect, false, 13617, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Offsets that equal the last seen one are ignored, so the video and alpha work
                // runs only when the offset actually changes.
                if (i != lastOffset) { // scrolled.
                    if (Log2.isEnabled()) {
                        Log2.logInfo(getClass().getName(), "onOffsetChanged and scrolled.");
                    }
                    lastOffset = i;
                    handleAppBarOffset(appBarLayout, i);
                    updateHeaderAlpha(appBarLayout, i);
                }
            }
        });
    }

    public void handleAppBarOffset(AppBarLayout appBarLayout, int i) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(i)}, this, changeQuickRedirect, false, 13536, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Acts only once the banner video has a video view and reports itself prepared.
        if (appBarLayout != null && bannerView != null && bannerView.getVideoWidget() != null && bannerView.getVideoWidget().getVideoView() != null && bannerView.getVideoWidget().isPrepared()) {
            VideoWidget videoWidget = bannerView.getVideoWidget();
            // An offset whose magnitude reaches the total scroll range means the app bar is fully
            // collapsed. Playback then pauses and auto play is blocked until the bar opens again.
            // Example with a range of 600: an offset of -600 pauses, while -599 re-enables auto
            // play and tries to play.
            if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                videoWidget.pause();
                autoPlayEnabled.set(false);
            } else {
                autoPlayEnabled.set(true);
                tryAutoPlay(videoWidget);
            }
        }
    }

    private void setupBottomBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13537, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The bottom bar comes from the entry presenter's detail model, so entryPresenter must be
        // non-null by this point.
        bottomBar = entryPresenter.getDetailModel().createProductHelper();
        bottomBar.setActionListener(getDetailPresenter());
        // Builds a 50 dp strip pinned to the bottom of the decor view. It stays hidden until
        // bindCouponData binds a detail and calls show.
        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 50));
        params.gravity = Gravity.BOTTOM;
        getExDecorView().addBottomView(bottomBar.getContentView(), params);
        bottomBar.hide();
    }

    private void setupRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13538, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Page size is 20, and both load more and pull refresh are off. The list is filled by
        // showModules and appendModules, and createPageRequest returns null.
        setRecyclerView(recyclerView);
        attachLoadMore(recyclerView);
        setPageSize(20);
        setLoadMoreEnabled(false);
        setPullRefreshEnabled(false);
        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.common_data_none);
        // The adapter needs localPresenter, made in onCreate, and params, set in initData, so it
        // can only be built after both.
        adapter = new PlatformDetailAdapter(this, localPresenter, params);
        adapter.setColumnCount(CateLevelCouponTopicDcCardGridDecoration.itemWidth);
        adapter.setClickListener(getItemClickHandler());
        // Item clicks reach onExRvItemViewClick. That method offers each click to the provider
        // first and passes unconsumed clicks to the recommend handler.
        adapter.setClickListener(this);
        adapter.setProductId(20000L);
        configureRecyclerView();
        // The attacher watches children attaching to the list and reports visible positions back
        // through onItemAttached, which sends exposure events.
        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        statAttacher.setAttachCallback(this);
        getRecyclerView().addOnChildAttachStateChangeListener(statAttacher);
        // Uses two spans per row; getSpanCount decides for each position whether an item fills one
        // span or both.
        gridLayoutManager = new ExGridLayoutManager(getContext(), 2);
        getRecyclerView().setLayoutManager(gridLayoutManager);
        getRecyclerView().setAdapter(adapter);
        getRecyclerView().addItemDecoration(new CommonDetailGridDecoration());
        getRecyclerView().setHasFixedSize(true);

        // Gives the footer 52 dp of bottom padding, slightly more than the 50 dp bottom bar.
        // showWebResult sets it back to 0 once a web footer exists.
        getRecyclerView().setFooterPaddingBottom(DensityUtils.dpToPx(getActivity(), 52));

        getRecyclerView().setGridSpanSizeLookUp(this);
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 13618, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // If no layout manager is set there is nothing to measure, so the scroll state is
                // ignored.
                LinearLayoutManager mgr = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (mgr == null) {
                    return;
                }
                final int firstVisiblePosition = mgr.findFirstVisibleItemPosition();
                final int lastVisiblePosition = mgr.findLastVisibleItemPosition();
                // Back-to-top toggles only when scrolling settles: it is hidden while the first
                // item is visible and shown otherwise.
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    if (firstVisiblePosition == 0) {
                        hideBackToTop();
                    } else {
                        showBackToTop();
                    }
                }

                // Once the last adapter item is visible, resetSearch moves the preloaded web view
                // into the list footer. It runs on every state change, but it acts only the first
                // time.
                if (lastVisiblePosition >= (adapter.getItemCount() - 1)) {
                    resetSearch();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 13619, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Without a title widget there is no anchor strip to keep in sync.
                if (headerView == null) {
                    return;
                }
                // The scroll deltas are replaced by a probe point 25 dp from the left edge and
                // just below the title bar. The child found there tells the search presenter which
                // section currently sits under the title.
                dx = DensityUtils.dpToPx(getContext(), 25);
                dy = getHeaderHeight();
                View view = recyclerView.findChildViewUnder(dx, dy);
                if (view != null) {
                    getDrawerPresenter().onItemBound((ExRvItemViewHolderBase) recyclerView.getChildViewHolder(view));
                }
            }
        });
        getDrawerPresenter().setRecyclerView(getRecyclerView());
    }

    /**
     * 配置RecyclerView
     */
    private void configureRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13539, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((ViewGroup) getRootView()).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void setupFloatingButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        floatingButton = new CouponSideActionBar(getActivity());
        floatingButton.setEnabled(true);
        // The floating bar's head-to-top button scrolls the list back to the start through
        // scrollToTop.
        floatingButton.setHeadToTopListener(() -> scrollToTop()); // 回到顶部事件
        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameWrap();
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // Places the side bar 83 dp above the bottom and 34 dp from the right, which clears the 50
        // dp bottom bar.
        params.bottomMargin = DensityUtils.dpToPx(getContext(), 83);
        params.rightMargin = DensityUtils.dpToPx(getContext(), 34);
        getExDecorView().addView(floatingButton.getContentView(), params);
    }

    private void scrollToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13541, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any fling is stopped first so its remaining momentum cannot undo the jump. Then the app
        // bar is expanded and item 0 is put flush at the top.
        getRecyclerView().stopScroll();
        expandAppBar();
        gridLayoutManager.scrollToPositionWithOffset(0, 0);
        hideBackToTop();
        if (headerView != null) {
            // Alpha 0 matches the expanded app bar, where updateHeaderAlpha would also compute 0.
            headerView.setScrollAlpha(0);
        }
    }

    /**
     * Fragment之间切换时的触发回调函数，显示的时候执行回调
     */
    @Override
    public void onSupportShowToUserChanged(boolean visible, int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0), new Integer(requestCode)}, this, changeQuickRedirect, false, 13542, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSupportShowToUserChanged(visible, requestCode);
        // Dwell time is tracked only after data has loaded. Becoming visible restarts the clock,
        // and becoming hidden reports whole seconds by integer division. Example: 12,900 ms on
        // screen reports 12.
        if (dataLoaded) {
            if (visible) {
                recordStartTime();
            } else {
                long cost = (System.currentTimeMillis() - startTimeMillis) / 1000;
                reportDuration(cost);
            }
        }
        getStatPresenter().updateState(visible, requestCode, 2);
        if (entryPresenter != null && detailProvider != null) {
            detailProvider.onStateChanged(visible, requestCode);
        }
        if (getFloatingPresenter() != null) {
            getFloatingPresenter().onPageVisible(visible);
        }
        // Leaving the page reports the search exposure collected so far.
        if (!visible) {
            getDrawerPresenter().onSearchExposed();
        }
        // statAttacher exists only after setupRecyclerView has run. The adapter flags and the
        // attacher follow visibility. When the page becomes visible without onCreate lifecycle
        // support, the visible items are checked again so their exposures are reported.
        if (statAttacher != null) {
            notifyAdapterVisible(visible);
            notifyAdapterActive(visible);
            statAttacher.setUserVisible(visible);
            if (visible && !isSupportOnCreateLifecycle()) {
                statAttacher.checkVisibleItems();
            }
        }
    }

    @Override
    public void onSync(SyncMsg msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 13543, new Class[]{SyncMsg.class}, Void.TYPE).isSupported) {
            return;
        }
        // Messages are ignored while finishing, before any detail is held, and when null.
        if (!isFinishing() && couponDetail != null && msg != null) {
            // The message's boolean becomes the collected state. It is written into the coupon
            // info and, when the footer is a CouponFooterWidget2, passed on to it.
            collected = msg.getBoolValue();
            if (couponDetail != null && couponDetail.getCouponInfo() != null) {
                couponDetail.getCouponInfo().setCollect(collected);
                if (bottomBar instanceof CouponFooterWidget2){
                    ((CouponFooterWidget2)bottomBar).onSyncMsg(msg,couponDetail.getCouponInfo());
                }
            }
            // The app-level collect guide is shown after a collect whenever the app reports it has
            // not been shown yet.
            if (collected && !CpApp.getApp().isCollectGuideShown()) {
                CpApp.getApp().showCollectGuide();
            }
        }
    }

    @Override
    public void refreshPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13544, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A page that is already finishing is left alone; otherwise the activity is finished.
        if(isFinishing()){
            return;
        }
        finishActivity();
    }

    /**
     * 延迟执行任务
     * @param runnable 任务
     * @param millis 延迟时间。单位是毫秒。
     */
    @Override
    public void postOnUi(Runnable runnable, int millis) {
        if (PatchProxy.proxy(new Object[]{runnable, new Integer(millis)}, this, changeQuickRedirect, false, 13545, new Class[]{Runnable.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Runnables posted while the page is finishing are dropped and never run.
        if(isFinishing()){
            return;
        }
        getHandler().postDelayed(runnable, millis);
    }

    /**
     * 获取优惠券详情
     * @return 优惠券详情
     */
    @Override
    public CouponDetail getCouponDetail() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13546, new Class[0], CouponDetail.class);
        if (result.isSupported) {
            return (CouponDetail) result.result;
        } else {
            // Never returns null: an empty detail and an empty info are created on demand. The
            // created detail is kept in the field, so later couponDetail == null guards treat it
            // as present.
            if (couponDetail == null) {
                couponDetail = new CouponDetail();
                couponDetail.setCouponInfo(new CouponInfo());
            } else if (couponDetail.getCouponInfo() == null) {
                couponDetail.setCouponInfo(new CouponInfo());
            }
            return couponDetail;
        }
    }

    @Override
    public PingbackPage getPingbackPage() {
        return pingbackPage;
    }

    @Override
    public ProductDetailParams getDetailParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13547, new Class[0], ProductDetailParams.class);
        if (result.isSupported) {
            return (ProductDetailParams) result.result;
        }
        // Gives the same lazy default as parseParams, but without a carry coupon. When parseParams
        // has run, this branch is not taken.
        if (params == null) {
            params = new ProductDetailParams().setSearchParams(new SearchParams());
        }
        return params;
    }

    @Override
    public SearchEntrySearchWord getSearchWord() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13548, new Class[0], SearchEntrySearchWord.class);
        if (result.isSupported) {
            return (SearchEntrySearchWord) result.result;
        }
        return localPresenter.getSearchWord();
    }

    @Override
    public FragmentManager getFragmentManager2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13549, new Class[0], FragmentManager.class);
        if (result.isSupported) {
            return (FragmentManager) result.result;
        }
        return getFragmentManager();
    }

    /**
     * 登录后跳转购买
     */
    @Override
    public void setPageState(int i, boolean collect) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Byte(collect ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13550, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The login flow only starts once a detail is bound and the page is not finishing.
        if (couponDetail == null || isFinishing()) {
            return;
        }
        collectAfterLogin(i, collect);
    }

    @Override
    public CouponSideActionBar getBottomBar() {
        return floatingButton;
    }

    @Override
    public void showModules(List<Object> modules, CouponDetail detail) {
        if (PatchProxy.proxy(new Object[]{modules, detail}, this, changeQuickRedirect, false, 13551, new Class[]{List.class, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        hideTip();
        if (bindCouponData(modules, detail)) { // 绑定成功
            showContent();
            markDataLoaded();
            recordStartTime();
            if (platform != null && platform.isJd()) {
                localPresenter.resetState();
            }
            getStatPresenter().showPopup(1, 2);
        } else {
            showEmpty();
        }
    }

    @Override
    public void showWebResult(DetailWebResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13552, new Class[]{DetailWebResult.class}, Void.TYPE).isSupported) {
            return;
        }
        webResult = result;
        if (result != null && !StringUtils.isEmpty(result.getUrl())) {
            webWidget = new WebWidget(getActivity());
            webWidget.getWebView().setId(R.id.web_view);
            webWidget.getContentView().setLongClickable(true);
            webWidget.getContentView().setId(R.id.web_view_lin);
            Hmp hmp = new Hmp();
            hmp.setItemId(getCouponDetail().getItemId());
            hmp.setTrack(result.isTrackUrl());
            hmp.setSeller_id(getCouponDetail().getSellerId());
            hmp.setPlatform(getCouponDetail().getPlatformId());
            ProductWebHelper webHelper = new ProductWebHelper(hmp);
            webWidget.setWebViewClient(webHelper.createWebViewClient(webWidget));

            if (headerView != null) {
                headerView.setKeyword(result.getTab_name());
            }
            CpTextView title = new CpTextView(getActivity());
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            title.setTextColor(Color.DKGRAY);
            title.setGravity(Gravity.CENTER);
            title.setText(result.getTitle());
            title.setLayoutParams(LayoutParamsUtils.createParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 48)));
            adapter.addFooterLast(title);
            getExDecorView().addView(webWidget.getContentView(), 0, LayoutParamsUtils.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            webWidget.loadUrl(useItemUrl ? result.getItem_url() : result.getUrl());
            // 加载webviewPlaceHolder
            getRecyclerView().addOnChildAttachStateChangeListener(new ExRvOnChildAttacher(getRecyclerView()) {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFooterAttached(ExRecyclerView recyclerView, ExRvItemViewHolderFooter footer) {
                    if (PatchProxy.proxy(new Object[]{recyclerView, footer}, this, changeQuickRedirect, false, 13620, new Class[]{ExRecyclerView.class, ExRvItemViewHolderFooter.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    gridLayoutManager.setScrollOffsetHandler(webWidget.getWebView());
                }

                @Override
                public void onFooterDetached(ExRecyclerView recyclerView, ExRvItemViewHolderFooter footer) {
                    if (PatchProxy.proxy(new Object[]{recyclerView, footer}, this, changeQuickRedirect, false, 13621, new Class[]{ExRecyclerView.class, ExRvItemViewHolderFooter.class}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        gridLayoutManager.setScrollOffsetHandler(null);
                    }
                }
            });
            getRecyclerView().setFooterPaddingBottom(0);
        }
    }

    @Override
    public void appendModules(List<Object> partialModules, CouponDetail detail) {
        if (PatchProxy.proxy(new Object[]{partialModules, detail}, this, changeQuickRedirect, false, 13553, new Class[]{List.class, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        } else {
            bindCouponData(partialModules, detail);
        }
    }

    @Override
    public void showShopItems(CouponInfoText shopItems) {
        if (PatchProxy.proxy(new Object[]{shopItems}, this, changeQuickRedirect, false, 13554, new Class[]{CouponInfoText.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shopItems != null && shopItems.getCouponInfo() != null && bannerView != null) {
            bannerView.setCouponInfo(shopItems.getCouponInfo(), shopItems.getText());
        }
    }

    /**
     * 隐藏标题栏
     */
    public void resetHeaderState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13555, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (headerView != null) {
            headerView.hideTitleBar();
        }
    }

    /**
     * 评论标签事件
     */
    @Override
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13556, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resetHeaderState();
        int topHeight = 0; // 头部高度
        if (headerView != null) {
            topHeight = headerView.getStatusBarContainer().getMeasuredHeight();
            headerView.selectAnchor(2); // 选中评论标签
        }
        commentDrawer.setSpacerHeights(topHeight, bottomBar.getContentHeight());
        String url = couponInfo == null ? "" : couponInfo.getComment_url();
        commentDrawer.openComments(getChildFragmentManager(), url, pingbackPage);
        final int amount = couponInfo != null ? couponInfo.getComm_count() : 0;
        CouponPingback.buildCouponEvent("comment_click", pingbackPage, couponInfo, "comment").putExtend("comment_amount", amount).send();
    }

    @Override
    public void showSearchWord(SearchEntrySearchWord entry) {
        if (PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 13557, new Class[]{SearchEntrySearchWord.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing() || entry == null || ListUtils.isEmpty(entry.getSearchWordList())) {
            return;
        }
        if (headerView != null) {
            headerView.bindSearchWord(entry);
        }
    }

    /**
     * 展示红包入口
     */
    @Override
    public void showRedBagEntry(RebateViewCallback handler) {
        if (PatchProxy.proxy(new Object[]{handler}, this, changeQuickRedirect, false, 13558, new Class[]{RebateViewCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getFloatingPresenter() != null) {
            getFloatingPresenter().setCallback(handler);
        }
    }

    private void collectAfterLogin(final int position, final boolean collect) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(collect ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13559, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // When login succeeds, the buy page opens with the same position and flag. No failure
        // callback is supplied here.
        LoginHelper.login(getActivity(), pingbackPage, new LoginCallback2() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoginSucceed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13622, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                openBuyPage(position, collect);
            }
        });
    }

    /**
     * 跳转购买
     */
    private void openBuyPage(final int i, final boolean g) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Byte(g ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13560, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // From now on the web view loads the item URL. This covers the current web page through
        // refreshWebUrl and any later showWebResult call.
        useItemUrl = true;
        refreshWebUrl();
        // A detail that has a track URL is opened through the buy tracker. Otherwise the provider,
        // if present, handles platform selection with the position and flag.
        if (CouponDetailUtils.hasTrackUrl(getCouponDetail())) {
            CouponBuyTracker.getInstance().trackUrl(getActivity(), CouponDetailUtils.getTrackUrl(getCouponDetail()), getPingbackPage());
        } else if (detailProvider != null) {
            detailProvider.onPlatformSelected(i, g, couponDetail);
        }
        // The red bag controller starts disabled in getFloatingPresenter and is enabled only here,
        // after a buy action.
        if (getFloatingPresenter() != null) {
            getFloatingPresenter().setEnabled(true);
        }
    }

    public void refreshWebUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13561, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing is reloaded until showWebResult has stored a result and created the widget.
        if (webResult != null && webWidget != null) {
            webWidget.loadUrl(webResult.getItem_url());
        }
    }

    @Override
    public int findItemPosition(int code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 13562, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Maps a section code to an adapter position. Code 1 is the top; codes 2, 3 and 7 are the
        // first item of a model type; code 4 is the position after the last data item. Unknown
        // codes give 0. Example: with a header and CouponDetailModel at item index 3, code 2
        // returns 4.
        switch (code) {
            case 1:
                return 0;
            case 2:
                return findPositionOfType(CouponDetailModel.class);
            case 3:
                return findPositionOfType(BabyDetailTitle.class);
            case 4:
                // getAdapterItemCount includes the header, so with a header this is the position
                // right after the last data item.
                return getAdapterItemCount();
            case 7:
                return findPositionOfType(CouponDetailTitle.class);
        }
        return 0;
    }

    @Override
    public int getOffset(int code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 13563, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Section 1 scrolls to the very top. The other known sections are offset by the title
        // height, so they land just below the title bar rather than under it.
        switch (code) {
            case 1:
                return 0;
            case 2:
            case 3:
            case 4:
            case 7:
                return getHeaderHeight();
        }
        return 0;
    }

    /**
     * 展开或收起头部
     */
    @Override
    public void setTopVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13564, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (visible) {
            expandAppBar();
        } else {
            collapseAppBar();
        }
    }

    /**
     * 展开AppBarLayout
     */
    public void expandAppBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13565, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The app bar is expanded only when both it and the list exist.
        if (appBarLayout != null && getRecyclerView() != null) {
            appBarLayout.setExpanded(true);
        }
    }

    /**
     * 关闭AppBarLayout
     */
    public void collapseAppBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13566, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (appBarLayout != null) {
            appBarLayout.setExpanded(false);
        }
    }

    @Override
    public void resetSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13567, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The web view was first added to the decor view at 1 px height, so its page loads out of
        // sight.
        if (webWidget != null) {
            final View view = webWidget.getContentView();
            if (view != null) {
                // Only a view still hosted by the decor view is moved. After the move its parent
                // differs, so later calls return here.
                if (view.getParent() != getExDecorView()) {
                    return;
                }
                getExDecorView().removeView(view);
                // Resizes the view to the screen height minus the title bar height and appends it
                // as the last footer. When that footer attaches, onFooterAttached routes list
                // scrolling into it.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeightPx - BarHeights.getTitleBarHeight()));
                adapter.addFooterLast(view);
            }
        }
    }

    @Override
    public int findViewHolderPosition(ExRvItemViewHolderBase vh) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{vh}, this, changeQuickRedirect, false, 13568, new Class[]{ExRvItemViewHolderBase.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Works in reverse of findItemPosition. The provider's own code wins, and -1 means the
        // provider does not know the holder, so its class decides instead.
        int type = detailProvider.getItemViewType(vh);
        if (type == -1) {
            if (vh instanceof NewStyleCateDcCardViewHolder || vh instanceof ShopRecommendTitleViewHolder) {
                return 7;
            } else if (vh instanceof NewSuperSearchBabyTitleViewHolder || vh instanceof NewSuperSearchDetailImgDescViewHolder) {
                return 3;
            } else if (vh instanceof ExRvItemViewHolderFooter) {
                return 4;
            } else if (vh instanceof ProductDetailPeopleUsualBuyAreaViewHolder || vh instanceof ShopDetailItemViewHolder
                    || vh instanceof ProductDetailRecViewHolder || vh instanceof SuperShopDetailItemViewHolder
                    || vh instanceof ProductDetailCommentEntryAreaViewHolder) {
                // Comment and recommendation holders count as section 2 only when comment display
                // is on; otherwise they fall through to 1.
                if (getDetailParams().getUiStatusParams().isCommentDisplay()) {
                    return 2;
                }
            }
            // Any holder not matched above is treated as section 1, the top.
            type = 1;
        }
        return type;
    }

    @Override
    public int getSpanCount(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13569, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // View type 20 takes one of the two spans, or half a row. Every other type fills the whole
        // row.
        return adapter.getDataViewType(position) != 20 ? 2 : 1;
    }

    @Override
    public void onItemAttached(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13570, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Runs when the stat attacher reports a position as attached; the type of the item there
        // picks the reaction.
        Object data = adapter.getItem(position);
        if (data instanceof CouponResultHolder) {
            onCouponCardClick();
        } else if (data instanceof SeckillCouponHolder) {
            onRelatedCardClick();
        } else if (data instanceof Coupon) {
            Coupon coupon = (Coupon) data;
            // Coupon exposures carry the current detail's coupon id, so they are skipped before a
            // detail is bound.
            if (couponDetail != null) {
                CouponPingback.buildCouponView(pingbackPage, coupon, coupon.getLocalModelPos(), "related_rec").extend(getStatParams())
                        .putExtend("coupon_id", couponDetail.getCouponId())
                        .send();
            }
        } else if (data instanceof DetailShop) {
            onShopCardClick();
        } else if (data instanceof OperModel) {
            OperModel operModel = (OperModel) data;
            if (operModel == null || operModel.getOper() == null) {
                return;
            }
            Oper oper = operModel.getOper();
            OperPingback.buildOperView(pingbackPage, oper, "header").send();
        } else if(data instanceof ParityResultHolder){
            ParityResultHolder model = (ParityResultHolder) data;
            // Nothing is reported when the result or its list of comparison entries is missing.
            if(model.getParityResult() ==null||ListUtils.isEmpty(model.getParityResult().getCompare_info())){
                return;
            }
            ParityCompareTracker.trackCompareExposure(model.getParityResult().getCompare_info(), pingbackPage);
        }
    }

    @Override
    public void onExRvItemViewClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 13571, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Object data = adapter.getItem(position);
        if (data == null) {
            return;
        }
        // The provider gets the click first. When it is absent or returns false, the recommend
        // handler processes the click with the same data and position.
        if (detailProvider == null || !detailProvider.onItemClick(this, getRecyclerView(), adapter, getCouponDetail(), view, position, data)) {
            getItemClickHandler().handleClick(detailProvider, view, data, position);
        }
    }

    /**
     * 加载优惠券详情页初始数据
     */
    private void loadInitialData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13572, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showLoading();
        // With no entry presenter, the page stays in the loading state it just entered.
        if (entryPresenter != null) {
            couponDetail = entryPresenter.getCouponDetail();
            // With no detail, the page shows empty. Otherwise the local presenter continues, and
            // its results come back through the DetailView methods such as showModules.
            if (couponDetail == null) {
                onRetry();
            } else {
                localPresenter.onFetchCompleted();
            }
        }
    }

    /**
     * 优惠券列表适配器总个数
     */
    private int getAdapterItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13573, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // Counts the items plus one when a header exists. Example: 10 items and a header give
            // 11. A null adapter gives 0.
            return adapter == null ? 0
                    : ListUtils.size(adapter.getItems()) + (adapter.hasHeader() ? 1 : 0);
        }
    }

    private RecommendClickHandler getItemClickHandler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13574, new Class[0], RecommendClickHandler.class);
        if (result.isSupported) {
            return (RecommendClickHandler) result.result;
        } else {
            // Built once and cached; the share-gold presenter becomes its listener.
            if (itemClickHandler == null) {
                itemClickHandler = new RecommendClickHandler(this, localPresenter);
                itemClickHandler.setListener(getShareGoldPresenter());
            }
            return itemClickHandler;
        }
    }

    public PopupController getStatPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13575, new Class[0], PopupController.class);
        if (result.isSupported) {
            return (PopupController) result.result;
        } else {
            // Built once. Its back handler always reports that going back is allowed.
            if (statPresenter == null) {
                statPresenter = new PopupController(this);
                statPresenter.setBackHandler(new BackHandler() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean canGoBack() {
                        return true;
                    }
                });
            }
            return statPresenter;
        }
    }

    private BottomBarPresenter getDetailPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13576, new Class[0], BottomBarPresenter.class);
        if (result.isSupported) {
            return (BottomBarPresenter) result.result;
        } else {
            // The bottom bar presenter is wired to the share-gold presenter, which also serves as
            // the bottom bar item. Calling this getter therefore builds both.
            if (detailPresenter == null) {
                detailPresenter = new BottomBarPresenter(this);
                detailPresenter.setBottomBar(getShareGoldPresenter());
            }
            return detailPresenter;
        }
    }

    /**
     * 赚钱和底部栏绑定方法
     */
    public ProductBottomBar getShareGoldPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13577, new Class[0], ProductBottomBar.class);
        if (result.isSupported) {
            return (ProductBottomBar) result.result;
        } else {
            // Built once. It reads params.getCarryCoupon(), so params must already be parsed and
            // carry a coupon; parseParams guarantees both.
            if (shareGoldPresenter == null) {
                // With a provider, the item comes from the provider together with its share
                // config. Without one, a default ProductBottomBar is created with false.
                if (detailProvider != null) {
                    shareGoldPresenter = detailProvider.createProductItem(this, params.getCarryCoupon().getPlatformId());
                    shareGoldPresenter.setShareGoldConfig(detailProvider.buildShareInfo(getContext(), pingbackPage));
                } else {
                    shareGoldPresenter = new ProductBottomBar(this, false, params.getCarryCoupon().getPlatformId());
                }
                shareGoldPresenter.setShareGoldListener(new ProductBottomBar.ShareGoldListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onShareGoldResult(ShareGoldResult result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13623, new Class[]{ShareGoldResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // When share-gold data arrives, the footer is bound again with the current
                        // detail and a flag telling whether the result contains share gold.
                        boolean showRebate = ProductBottomBar.hasShareGold(result);
                        if (bottomBar instanceof CouponFooterWidget2){
                            ((CouponFooterWidget2)bottomBar).bindCouponDetail(couponDetail, showRebate, true, 0);
                        }
                    }
                });
            }
            return shareGoldPresenter;
        }
    }

    public SearchPresenter getDrawerPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13578, new Class[0], SearchPresenter.class);
        if (result.isSupported) {
            return (SearchPresenter) result.result;
        } else {
            if (drawerPresenter == null) {
                drawerPresenter = new SearchPresenter(this);
                ProductBottomBar shareGoldPresenter = getShareGoldPresenter();
                // The share-gold presenter serves as the fetch handler, so building the search
                // presenter also builds the share-gold presenter.
                drawerPresenter.setFetchHandler(shareGoldPresenter);
                drawerPresenter.setInterceptor(new SearchPresenter.Interceptor2() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean intercept() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13624, new Class[0], Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // An open comment drawer is closed and the action counts as intercepted.
                        // Otherwise the search presenter proceeds as usual.
                        boolean intercepted = false;
                        if (commentDrawer.isOpened()) {
                            commentDrawer.closeDrawer(Gravity.END);
                            intercepted = true;
                        }
                        return intercepted;
                    }
                });
            }
            return drawerPresenter;
        }
    }

    public RedbagPresenter getFloatingPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13579, new Class[0], RedbagPresenter.class);
        if (result.isSupported) {
            return (RedbagPresenter) result.result;
        } else {
            // Returns null unless the provider exists and enables red bags. Every caller in this
            // class checks the result for null.
            if (detailProvider != null && detailProvider.isRedbagEnabled()) {
                if (floatingPresenter == null) {
                    floatingPresenter = new RedbagPresenter(entryPresenter, localPresenter);
                    // The presenter starts disabled; openBuyPage enables it.
                    floatingPresenter.getController().setEnabled(false);
                }
                return floatingPresenter;
            }
            return null;
        }
    }

    public void setEntryPresenter(PlatformDetailView entryPresenter) {
        if (PatchProxy.proxy(new Object[]{entryPresenter}, this, changeQuickRedirect, false, 13580, new Class[]{PlatformDetailView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Everything else derives from this value: detailProvider and platform both become null
        // when entryPresenter is null.
        this.entryPresenter = entryPresenter;
        detailProvider = this.entryPresenter == null ? null : this.entryPresenter.getDetailModel();
        platform = detailProvider == null ? null : detailProvider.getPlatform();
    }

    private void parseParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13581, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The serialized argument is used only when it is a ProductDetailParams. A missing or
        // wrongly typed argument yields defaults with an empty carry coupon and empty search
        // params.
        if (getArgumentSerializable("productDetailParams") instanceof ProductDetailParams) {
            params = (ProductDetailParams) getArgumentSerializable("productDetailParams");
        } else {
            params = new ProductDetailParams().setCarryCoupon(new Coupon()).setSearchParams(new SearchParams());
        }
    }

    private void initCommentDrawer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a provider, the defaults are WeChat sharing on and score off.
        boolean enableShareWechat = true;
        boolean enableScore = false;
        if (detailProvider != null) {
            enableShareWechat = detailProvider.isShareWechatEnabled();
            detailProvider.checkTitleConfig();
            enableScore = detailProvider.isScoreEnabled();
        }
        headerView = new ProductTitleWidget(getActivity(), getDrawerPresenter(), enableShareWechat, enableScore);
        if (detailProvider != null) {
            detailProvider.onEvent(headerView);
        }
        // The title widget's status bar container becomes the page's status bar view. Alpha 0
        // makes the title start transparent over the expanded banner.
        setStatusbarView(headerView.getStatusBarContainer());
        initStatusBar();
        headerView.setScrollAlpha(0);
        getExDecorView().addView(headerView.getContentView(), LayoutParamsUtils.createFrameMatchWidth());
    }

    private boolean bindCouponData(List<Object> modules, CouponDetail detail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{modules, detail}, this, changeQuickRedirect, false, 13583, new Class[]{List.class, CouponDetail.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // The adapter items are replaced and redrawn before the detail is checked, so even a
            // failed bind shows the new modules.
            adapter.setItems(modules);
            adapter.notifyDataSetChanged();
            couponDetail = detail;
            // A detail without coupon info counts as a failed bind, and showModules then shows the
            // empty page.
            if (couponDetail == null || couponDetail.getCouponInfo() == null) {
                return false;
            }
            couponInfo = couponDetail.getCouponInfo();
            CouponInfo couponInfo = detail.getCouponInfo();
            if (detailProvider != null) {
                detailProvider.onBindItem(getExDecorView(), getRecyclerView(), headerContainer, bottomBar.getContentView(), this, modules, detail);
            }
            normalizeCouponInfo(couponInfo); // 正常化优惠券信息
            // Tracking and attribution values are copied from the coupon the page was opened with,
            // so events from this detail carry the context of the list it came from.
            couponInfo.setStid(params.getCarryCoupon().getStid());
            couponInfo.setHasOrder(params.getUserHasOrder());
            couponInfo.setSearchSource(params.getCarryCoupon().getSearchSource());
            couponInfo.setLocalApiTraceId(params.getCarryCoupon().getLocalApiTraceId());
            couponInfo.setAliTraceInfo(params.getCarryCoupon().getAliTraceInfo());
            couponInfo.setStid(params.getCarryCoupon().getStid());
            couponInfo.setCommonPenetrateInfoFromList(params.getCarryCoupon().getCommonPenetrateInfoFromList());// 传递通用穿透数据
            if (headerView != null) {
                headerView.showCoupon(detail, localPresenter.isFetchRequired());
            }
            // The share-gold result may still be absent, and hasShareGold decides whether the
            // footer shows the rebate. onShareGoldResult binds the footer again once the result
            // arrives.
            ProductBottomBar shareGoldPresenter = getShareGoldPresenter();
            boolean hasRebate = ProductBottomBar.hasShareGold(shareGoldPresenter.getShareGoldResult());
            if (bottomBar instanceof CouponFooterWidget2){
                ((CouponFooterWidget2)bottomBar).bindCouponDetail(couponDetail, hasRebate, true, 0);
            }
            bottomBar.bindDetail(this, couponDetail);
            bottomBar.show();
            CouponAsyncHelper.saveCoupon(couponInfo);
            return true;
        }
    }

    /**
     * 数据校正
     *
     * @param couponInfo 商品信息
     */
    private void normalizeCouponInfo(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 13584, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        } else if (couponInfo == null) {
            return;
        }
        // A coupon-type item without a ticket is treated as a plain product: its zk price becomes
        // the raw price and its product type is set to 2.
        if (couponInfo.getTicket() == null && couponInfo.isCouponType()) {
            couponInfo.setZkPrice(couponInfo.getRawPrice());
            couponInfo.setProductType(2);
        }
    }

    private void markDataLoaded() {
        // Once set, dwell-time tracking in onSupportShowToUserChanged starts; nothing here sets it
        // back to false.
        dataLoaded = true;
    }

    /*****************************统计相关********************************/

    /**
     * 设置Adapter可视状态
     */
    private void notifyAdapterVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13585, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.setEnabledState(visible);
        }
    }

    /**
     * 设置Adapter活动状态
     */
    private void notifyAdapterActive(boolean active) {
        if (PatchProxy.proxy(new Object[]{new Byte(active ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13586, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.setSeckillState(active);
        }
    }

    /**
     * 显示回到顶端
     */
    public void showBackToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Ignored while finishing.
        if (isFinishing()) {
            return;
        }
        if (floatingButton != null) {
            // Showing back-to-top also calls hide on the popup controller, and hideBackToTop calls
            // show again.
            floatingButton.updateHeadToTopVisibility(true);
            getStatPresenter().hide();
        }
    }

    /**
     * 隐藏回到顶端
     */
    public void hideBackToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13588, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (floatingButton != null) {
            floatingButton.updateHeadToTopVisibility(false);
            getStatPresenter().show();
        }
    }

    /**
     * 设置顶部Header的透明度
     */
    private void updateHeaderAlpha(AppBarLayout layout, int offset) {
        if (PatchProxy.proxy(new Object[]{layout, new Integer(offset)}, this, changeQuickRedirect, false, 13589, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (layout == null || headerView == null) {
            return;
        }
        // Title alpha grows linearly over the first half of the scroll range and stays opaque
        // after that. Example with a range of 400: an offset of -100 gives 100 / 200 * 255 = 127,
        // and -300 gives 382, clamped to 255.
        int maxHeight = layout.getTotalScrollRange();
        // maxHeight / 2 is integer division before the float conversion. With a range of 0 or 1
        // the divisor is 0f: a nonzero offset gives infinity, which casts to Integer.MAX_VALUE and
        // is clamped to 255, while an offset of 0 gives NaN, which casts to 0.
        int alpha = (int) (Math.abs(offset) / (maxHeight / 2 * 1.0f) * 255);
        if (alpha > 255) {
            alpha = 255;
        }
        headerView.setScrollAlpha(alpha);
    }

    /**
     * 记录开始时间
     */
    private void recordStartTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13590, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startTimeMillis = System.currentTimeMillis();
    }

    /**
     * 统计信息上报
     * @param cost 停留时长，单位秒
     */
    private void reportDuration(long cost) {
        if (PatchProxy.proxy(new Object[]{new Long(cost)}, this, changeQuickRedirect, false, 13591, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is reported without coupon info, so time spent on an unbound page is never sent.
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            return;
        }
        // Sends the dwell time in seconds under "time", together with the coupon fields, the page
        // base info and the platform type, traced by the detail's API trace id.
        HashMap<String, Object> passthrough = new HashMap<>();
        passthrough.put("time", cost);
        StatBuilder.quit().eventNameAndTraceId("detail_duration", couponDetail.getApiTraceId())
                .extend(CouponPingback.couponToMap(couponDetail.getCouponInfo()))
                .baseInfo(StatUtil.getBaseInfo(pingbackPage))
                .putExtend("platform_type", params.getPlatformType())
                .extend(passthrough).send();
    }

    private int findPositionOfType(Class clazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 13592, new Class[]{Class.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns 0, the top, until both the adapter and the layout manager exist.
        if (adapter == null || gridLayoutManager == null) {
            return 0;
        }
        List<Object> items = adapter.getItems();
        // Returns the first matching item, shifted by one when a header occupies position 0. No
        // match gives 0. Example: with a header and a match at item index 2, the result is 3.
        for (int i = 0; i < ListUtils.size(items); i++) {
            if (clazz.isInstance(items.get(i))) {
                return i + (adapter.hasHeader() ? 1 : 0);
            }
        }
        return 0;
    }

    private int getHeaderHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13593, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The result is 0 when no title widget exists or the title has not been laid out yet.
        return headerView != null ? headerView.getContentView().getMeasuredHeight() : 0;
    }

    /**
     * 优惠券卡片
     */
    private void onCouponCardClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.ensureList();
        }
    }

    /**
     * 本次活动其他优惠券
     */
    private void onRelatedCardClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.pauseSeckill();
        }
    }

    /**
     * 店铺卡片
     */
    private void onShopCardClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.refreshShopItem();
        }
    }

    private HashMap<String, Object> getStatParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13597, new Class[0], HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        } else {
            // Returns a fresh map on every call, built from the search params, so callers may add
            // entries without affecting the params.
            return new HashMap<>(params.getSearchParams().paramsToExtendMap());
        }
    }

    /**********************************商详抽屉事件***********************************/

    /**
     * 抽屉打开回调
     */
    @Override
    public void onOpened(View drawerView) {
        if (PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 13598, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opening the drawer hides the title bar. If back-to-top was showing, it is hidden and
        // drawerSuspended records that it should come back.
        if (headerView != null) {
            headerView.hideTitleBar();
        }
        if (floatingButton != null && floatingButton.isHeadToTopVisible()) {
            drawerSuspended = true;
            hideBackToTop();
        }
    }

    /**
     * 抽屉关闭回调
     */
    @Override
    public void onClosed(View drawerView) {
        if (PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 13599, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (headerView != null) {
            headerView.showTitleBar();
        }
        // The drawer content is reset on every close.
        commentDrawer.resetContent();
        // Back-to-top returns only if the drawer hid it and nothing has shown it again since; the
        // flag is cleared once used.
        if (floatingButton != null && !floatingButton.isHeadToTopVisible() && drawerSuspended) {
            drawerSuspended = false;
            showBackToTop();
        }
    }

    @Override
    public void onSlide(View drawerView, float slideOffset) {

    }

    @Override
    public boolean handleBack() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13600, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A back press is consumed only to close an open comment drawer. Otherwise the caller's
        // default back handling runs.
        boolean intercepted = false;
        if (commentDrawer.isOpened()) {
            commentDrawer.closeDrawer(Gravity.END);
            intercepted = true;
        }
        return intercepted;
    }

    /**
     * 购买用户列表
     */
    @Override
    public void showBuyUsers(BuyUsers buyUsers) {
        if (PatchProxy.proxy(new Object[]{buyUsers}, this, changeQuickRedirect, false, 13601, new Class[]{BuyUsers.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without the tip timer, meaning the buy tip is disabled, the list is ignored.
        if (isFinishing() || newUserTipTimer == null) {
            return;
        }
        this.buyUsers = buyUsers;
        // The first tip appears 3 seconds after the buy users arrive, through onTimeout.
        newUserTipTimer.scheduleTimeout(3000);
    }

    private void initNewUserTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13602, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        newUserTipTimer = new CountdownHandler();
        newUserTipTimer.setListener(this);
        newUserTipView = new BuyTipWidget(getActivity());
        // Top margin = 58 dp + status bar height + 33 dp. Example at density 3 with a 72 px status
        // bar: 174 + 72 + 99 = 345 px. The tip is 60 dp tall, sits 9 dp from the left and stays
        // hidden until onTimeout shows an entry.
        int topMargin = DensityUtils.dpToPx(getActivity(), 58) + com.rentalor.statusbar.ScreenUtils.getInstance().getStatusBarHeight(getActivity())
                + DensityUtils.dpToPx(getActivity(), 33);
        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameWrap();
        params.leftMargin = DensityUtils.dpToPx(getActivity(), 9);
        params.height = DensityUtils.dpToPx(getActivity(), 60);
        params.topMargin = topMargin;
        newUserTipView.hide();
        getExDecorView().addView(newUserTipView.getContentView(), params);
    }

    @Override
    public void onTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13603, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing() || buyUsers == null) {
            return;
        }
        // Consumes the list: each timeout removes and shows the first entry, then waits 5.5
        // seconds for the next. Example with three users: tips at 3 s, 8.5 s and 14 s, and the
        // view is removed at 19.5 s.
        List<BuyUserInfo> list = buyUsers.getApply_list();
        if (!ListUtils.isEmpty(list)) {
            BuyUserInfo item = list.remove(0);
            newUserTipView.showTip(item);
            newUserTipTimer.scheduleTimeout(5500);
        } else {
            // Once the list is empty the tip view is removed from the decor view; nothing in this
            // class adds it back.
            getExDecorView().removeView(newUserTipView.getContentView());
        }
    }

    /**************************视频相关**************************/

    /**
     * 重新获取播放视频的焦点
     */
    private void resumeVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13604, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Requires the resumed flag, so the first onResume skips this block. Because onStart
        // clears the prepared flag, a video resumed after a stop goes through the not-prepared
        // branch.
        if (bannerView != null && bannerView.getVideoWidget() != null && bannerView.getVideoWidget().getVideoView() != null && resumed) {
            VideoWidget videoWidget = bannerView.getVideoWidget();
            if (videoWidget.isPrepared()) {
                tryAutoPlay(videoWidget);
            } else {
                // Off Wi-Fi the video is not prepared at all: idle controls are shown, the
                // controls are hidden and the prepared listener is cleared.
                if (!NetworkUtils.isWifi(getContext())) {
                    videoWidget.getPresenter().showIdleControls();
                    videoWidget.getPresenter().hideControls();
                    videoWidget.setPreparedListener(null);
                    return;
                }
                videoWidget.getPresenter().showLoading(true);
                if (!videoWidget.isPrepared()) {
                    // When video data exists, its URL is set. Once the video is prepared, the
                    // spinner is hidden and the video seeks to its recorded progress.
                    if (videoWidget.getVideoData() != null) {
                        videoWidget.setVideoUri(videoWidget.getVideoData().getVideoUrl(), new CustomVideoView.PreparedCallback() {

                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onVideoPrepared(VideoView view, MediaPlayer player) {
                                if (PatchProxy.proxy(new Object[]{view, player}, this, changeQuickRedirect, false, 13625, new Class[]{VideoView.class, MediaPlayer.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                videoWidget.getPresenter().showLoading(false);
                                seekVideoAndPlay();
                            }
                        });
                    }
                } else {
                    videoWidget.setPreparedListener(new CustomVideoView.PreparedCallback() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onVideoPrepared(VideoView view, MediaPlayer player) {
                            if (PatchProxy.proxy(new Object[]{view, player}, this, changeQuickRedirect, false, 13614, new Class[]{VideoView.class, MediaPlayer.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            videoWidget.getPresenter().showLoading(false);
                            seekVideoAndPlay();
                        }
                    });
                }
            }
        }
    }

    /**
     * 尝试自动播放
     * @param videoWidget 视频控件
     */
    private void tryAutoPlay(VideoWidget videoWidget) {
        if (PatchProxy.proxy(new Object[]{videoWidget}, this, changeQuickRedirect, false, 13605, new Class[]{VideoWidget.class}, Void.TYPE).isSupported) {
            return;
        }
        if (videoWidget == null) {
            return;
        }
        // Auto play needs the banner to allow it, a prepared video and a player that is not
        // already running.
        if (!bannerView.isAutoPlay() || videoWidget.getVideoView().isPlaying() || !videoWidget.isPrepared()) {
            return;
        }
        // Off Wi-Fi there is no auto play, and the controls are hidden instead.
        if (!NetworkUtils.isWifi(getContext())) {
            bannerView.getVideoWidget().getPresenter().hideControls();
            return;
        }
        // The video stays still when the widget reports itself paused or a collapsed app bar has
        // turned auto play off.
        if (videoWidget.isPaused() || !autoPlayEnabled.get()) {
            return;
        }
        // After 50 ms the widget is asked to seek with -1 and no completion callback.
        bannerView.postDelayed(new Runnable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13615, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                bannerView.getVideoWidget().seekTo(-1, null);
            }
        }, 50);
    }

    private void seekVideoAndPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13606, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Seeks back to the widget's recorded progress. After the seek, the video plays only if it
        // is not paused, the banner allows auto play and the app bar has not turned auto play off;
        // otherwise it is paused.
        int seekto = bannerView.getVideoWidget().getCurrentVideoProcess();
        bannerView.getVideoWidget().seekTo(seekto, new CustomVideoView.SeekCompleteCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onVideoSeekComplete(VideoView view, MediaPlayer player) {
                if (PatchProxy.proxy(new Object[]{view, player}, this, changeQuickRedirect, false, 13616, new Class[]{VideoView.class, MediaPlayer.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo(getClass().getName(), "onResume->onSeekCompleted->called.");
                }
                if (bannerView != null && bannerView.getVideoWidget() != null) {
                    VideoWidget videoWidget = bannerView.getVideoWidget();
                    if (!videoWidget.isPaused() && bannerView.isAutoPlay() && autoPlayEnabled.get()) {
                        videoWidget.play();
                    } else {
                        videoWidget.pause();
                    }
                }
            }
        });
    }


    @Override
    public HttpRequestConfig createPageRequest(int viewType, int dataCount) {
        // No paged requests are built: content comes from the presenters, and load more was turned
        // off in setupRecyclerView.
        return null;
    }

    @Override
    public void onStateChanged(int viewState) {

    }

    @Override
    public void onAliAccountChanged(boolean isLogin) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13607, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is rebound before a detail exists, while finishing, or without a provider.
        if (couponDetail == null || isFinishing() || detailProvider == null) {
            return;
        }
        // On a login change the provider binds its views again with the current detail. The bottom
        // bar content is passed as null when the bar does not exist.
        detailProvider.onBindViews(this, getCouponDetail(), getExDecorView(), getRecyclerView(), headerContainer, bottomBar == null ? null : bottomBar.getContentView());
    }
}
