/*
 * Runs the home picks channel as a two-column feed whose items are module cards (HomeOper)
 * followed by Topic, Coupon and Oper list items, all loaded through HomeNewestPresenter.
 * onActivityCreated builds the shared pingbackPage and starts the first load. The presenter then
 * reports progress through onLoading, onLoaded and onFailed with action and loadType codes.
 * onLoaded stores the result in homeBean, and convertResult turns each result into adapter items.
 * Taps and item attachment are dispatched by item class to open and report methods, each of which
 * derives a copy of pingbackPage. The flags isDataLoaded and isFromNetwork decide when
 * AlertManager float views are requested or removed, and the tip callbacks drive refreshes and
 * scrolling.
 */
package com.lanrito.card.page.main.home.card;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.widget.view.statusbar.StatusBarHelper;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.bu.oper.timeline.OperTimelineHelper;
import com.lanrito.card.bu.topic.bean.TopicListResult;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.aframe.presenter.ListPresenter;
import com.lanrito.card.page.aframe.viewer.CpHttpFrameXrvFragmentViewer;
import com.lanrito.card.page.jump.PageJumper;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.main.act.CartTipView;
import com.lanrito.card.page.main.home.bean.HomeLocalData;
import com.lanrito.card.page.main.home.bean.HomeNewUserResult;
import com.lanrito.card.page.main.home.bean.HomeTitleSearchTipOper;
import com.lanrito.card.page.main.home.newest.HomeCardRollViewHolder;
import com.lanrito.card.page.main.home.newest.HomeNewSlideViewHolder;
import com.lanrito.card.page.main.home.newest.HomeNewUserViewHolder;
import com.lanrito.card.page.main.home.newest.HomeOperBuilder;
import com.lanrito.card.page.main.home.newest.HomeToolViewHolder;
import com.lanrito.card.page.main.home.newest.bean.HomeOper;
import com.lanrito.card.page.main.home.newest.bean.HomeTitleSearchRecWord;
import com.lanrito.card.page.main.home.pager.recnew.HomePageRecNewRvDecoration;
import com.lanrito.card.page.main.home.pager.recnew.HomeRecNewPageListAdapter;
import com.lanrito.card.page.main.home.pager.recnew.HomeRecNewTipWidget;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.container.view.SearchActivity;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.stat.pingback.OperPingback;
import com.lanrito.card.stat.pingback.TopicPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.analysis.timing.PageTimer;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.topic.Topic;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidAppFactory;
import com.lanrito.sqkb.component.core.view.refresh.sqkbswipe.SqkbMainHomeNewestSwipeLayout;
import com.lanrito.sqkb.component.core.view.refresh.sqkbswipe.SqkbSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：精选频道
 */
public class MainHomeNewestFraCard extends CpHttpFrameXrvFragmentViewer implements ItemClickListener,
        AlertManager.Callback, CartTipView, HomeOperCardPresenter.PresenterListener,
        HomeTitleBarView.TitleActionListener, MainHomeSearchTipWidget.TipWidgetClickListener,
        HomeCardRollViewHolder.OnOperClickListener, HomeNewSlideViewHolder.OperClickListener,
        HomeNewUserViewHolder.NewUserClickListener, HomeToolViewHolder.ToolListener,
        StatRecyclerViewNewAttacher.AttachCallback, SqkbMainHomeNewestSwipeLayout.OnSwipeListener {

    /**
     * Holds the HomeOper module cards first, then the list items. Click and attach handlers fetch
     * items by adapter position and branch on their class.
     */
    private HomeRecNewPageListAdapter adapter;
    /**
     * Last data passed to onLoaded. Its module size is the number of leading module items, used to
     * turn adapter positions into list positions, to set the back-top threshold and to choose the
     * scroll target; while it is null, positions are used unchanged.
     */
    private HomeLocalData homeBean;
    private HomeTitleBarView titleWidget;
    private View rootLayout; // 根view
    private ExRecyclerView recyclerView;
    private SqkbSwipeRefreshLayout swipeRefreshLayout;
    private GridLayoutManager gridLayoutManager;
    /**
     * Set to true when a normal load finishes with loadType 0, and set to false when action 2
     * arrives. While it is true, showFloatView and hideFloatView do nothing.
     */
    private boolean isFromNetwork;
    /**
     * Set to true in onTipShown and cleared one second later or by showRecNewPage. While it is
     * true, the delayed reload in onTipHidden is skipped.
     */
    private boolean isRefreshBlocked; // 顶部重复刷新隔离标记
    /**
     * True once the first fully visible item lies beyond the module count plus five, as computed
     * in updateBackTop. onTipHidden uses it to choose between a plain scroll to the top and a
     * delayed reload.
     */
    private boolean isShowBackTop;
    /**
     * Set to true in initData and set to false in onSupportShowToUserChanged once data has loaded
     * from a non-network load.
     */
    private boolean isInitialLoad; // 是否初始化加载
    private PingbackPage pingbackPage; // 精选频道页面曝光信息
    private TextView searchTipView;
    private MainHomeSearchTipWidget searchTipWidget;
    private HomeRecNewTipWidget recNewView;
    private CartTipView.Listener2 actListener;
    private StatRecyclerViewNewAttacher statAttacher;
    /**
     * Set to true once, by showFloatViewIfNeeded after the first non-empty load. It gates float
     * views and the title bar reload that runs when the page becomes visible.
     */
    private boolean isDataLoaded; // 首页数据是否已加载

    /**
     * The presenter receives pingbackPage at construction, so it sees whatever page
     * refreshPingbackPage has created by then.
     */
    public HomeNewestPresenter createHomePresenter() {
        return new HomeNewestPresenter(this, pingbackPage);
    }

    /**
     * Other methods cast getPresenter() to HomeNewestPresenter, so the presenter returned here
     * must keep that type.
     */
    @Override
    public ListPresenter createPresenter() {
        return createHomePresenter();
    }

    /**
     * refreshPingbackPage runs before super and before the layout is set. The page therefore
     * exists for the base class setup and for the presenter calls made in loadFirstPage.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // 1.刷新曝光信息
        refreshPingbackPage(true);
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.page_main_home_newest_fragment_card);
        // 2.加载数据
        loadFirstPage();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * On show, requests float alerts and starts the roll card in the adapter; on hide, removes
     * alerts and stops the roll. Both branches guard against a null adapter.
     */
    @Override
    public void onSupportShowToUserChanged(boolean show, int mainCartAndToolbarHeight) {
        super.onSupportShowToUserChanged(show, mainCartAndToolbarHeight);
        if (show) {
            showFloatView(mainCartAndToolbarHeight);
            if (this.adapter != null) {
                this.adapter.startCardRoll();
            }
        } else {
            hideFloatView();
            if (this.adapter != null) {
                this.adapter.stopCardRoll();
            }
        }
        // isInitialLoad is cleared only after data has loaded and only when the last load was not
        // from the network.
        if (isDataLoaded && !isFromNetwork) {
            this.isInitialLoad = false;
        }
        // Each time the page is shown again after data has loaded, the title bar data is reloaded
        // with pos 0.
        if (show && isDataLoaded) {
            ((HomeNewestPresenter) getPresenter()).loadTitleBar(this.pingbackPage, 0);
        }
    }

    /**
     * showFloatView registers this fragment as the AlertManager callback, so the callback is
     * cleared here. Otherwise the singleton would keep pointing at a destroyed fragment. The
     * search tip countdown is also cancelled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AlertManager.getInstance().setCallback(null);
        if (searchTipWidget != null) {
            searchTipWidget.cancelCountDown();
        }
    }

    /**
     * Builds the adapter and wires this fragment into it as each listener type. This must run
     * before initRecyclerView, which attaches the adapter.
     */
    @Override
    public void initData() {
        isInitialLoad = true;
        adapter = new HomeRecNewPageListAdapter(getActivity());
        // The fragment implements both listener interfaces, so each cast picks the matching
        // setClickListener overload.
        adapter.setClickListener((ItemClickListener) this);
        adapter.setClickListener((HomeNewSlideViewHolder.OperClickListener) this);
        adapter.setUserListener(this);
        adapter.setCardRollListener(this);
        adapter.setToolListener(this);
    }

    @Override
    public void initTitleView() {
        // Wraps the title layout in HomeTitleBarView, shows the default search word, and hands its
        // content view to the status bar handling with a light font.
        titleWidget = new HomeTitleBarView(getActivity(), findViewById(R.id.viewTitleWidget));
        titleWidget.setListener(this);
        titleWidget.showTitle(HomeOperBuilder.getDefaultSearchWord());
        setIsDrakFont(false);
        setStatusbarView(titleWidget.getContentView());

        searchTipView = (TextView) findViewById(R.id.tvSearchTips);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) searchTipView.getLayoutParams();
        if (layoutParams != null) {
            // Places the tip below the title bar, which sits under the status bar. For example, at
            // density 2 with a 48 px status bar, the top margin is 74 + 48 = 122 px.
            layoutParams.topMargin = DensityUtils.dpToPx(getContext(), 37.0F) + StatusBarHelper.getInstance().getStatusBarHeight(getActivity());
        }
        searchTipWidget = new MainHomeSearchTipWidget(searchTipView);
        searchTipWidget.setMListener(this);
    }

    @Override
    public void initContentView() {
        rootLayout = findViewById(R.id.esLlRoot);
        initSwipeRefresh();
        initRecyclerView();
    }

    /**
     * Registers the swipe layout with the base class and turns on both pull refresh and load more.
     */
    private void initSwipeRefresh() {
        swipeRefreshLayout = (SqkbSwipeRefreshLayout) findViewById(R.id.esrl);
        setSwipeRefreshLayout(swipeRefreshLayout);
        setPullRefreshEnabled(true);
        setLoadMoreEnabled(true);
    }

    private void initRecyclerView() {
        recyclerView = (ExRecyclerView) findViewById(R.id.exRv);
        setRecyclerView(recyclerView);
        attachLoadMore(recyclerView);
        HomePageRecNewRvDecoration itemDecoration = new HomePageRecNewRvDecoration();
        recyclerView.addItemDecoration(itemDecoration);

        // Uses two columns; getGridSpanSize decides per item whether it takes one column or both.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setGridSpanSizeLookUp(position -> getGridSpanSize(position));

        //设置埋点监听
        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        // Statistics are visible at once unless the page is inside a view pager and not selected.
        statAttacher.setUserVisible(!isSupportViewPagerMode() || isSupportPageSelected());
        statAttacher.setEnabled(true);
        statAttacher.setAttachCallback(this);
        statAttacher.setRepeatStatEnabled(true);
        // Child attach events reach statAttacher, which calls back onItemAttached for exposure
        // reporting.
        recyclerView.addOnChildAttachStateChangeListener(statAttacher);

        //设置Adapter
        recyclerView.setAdapter(adapter);
        //设置滚动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                handleScrollState(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateBackTop(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 计算Item所占用列数
     */
    private int getGridSpanSize(int position) {
        // Span sizing depends only on the item type; see getOperSpanSize.
        int num = getOperSpanSize(position);
        return num;
    }

    private void handleScrollState(int state) {
        updateImagePipelineState(state);
    }

    /**
     * Recomputes isShowBackTop after every scroll. For example, with 4 modules the threshold is 4
     * + 5 = 9: a first fully visible position of 9 sets the flag, and 8 clears it.
     * GridLayoutManager extends LinearLayoutManager, so the first branch handles this fragment's
     * grid.
     */
    private void updateBackTop(RecyclerView recyclerView, int dx, int dy) {
        boolean flag = false;
        int itemCount = 0;
        int modelcellCount = 5;
        int curFisrtItemPos = 0;
        int[] curFisrtItemsPos = new int[2];
        if (homeBean != null) {
            itemCount = homeBean.getModuleSize();
        }
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            curFisrtItemPos = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            if (Log2.isEnabled()) {
                Log2.logInfo(simpleTag(), "LinearLayoutManager curFisrtItemPos " + curFisrtItemPos);
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(curFisrtItemsPos);
            curFisrtItemPos = curFisrtItemsPos[0];
            if (Log2.isEnabled()) {
                Log2.logInfo(simpleTag(), "StaggeredGridLayoutManager curFisrtItemPos " + curFisrtItemPos);
            }
        }
        // A negative position (RecyclerView.NO_POSITION when no item is fully visible) leaves the
        // flag unchanged.
        if (curFisrtItemPos < 0) {
            return;
        }
        modelcellCount = itemCount + modelcellCount;
        if (modelcellCount > curFisrtItemPos) {
            flag = false;
        } else {
            flag = true;
        }
        if (flag != isShowBackTop) {
            isShowBackTop = flag;
        }
    }

    /**
     * 计算Item所占用格子数
     */
    private int getOperSpanSize(int position) {
        // Items take both columns by default. A HomeOper of type 3 takes one column, so two of
        // them sit side by side; type 3 is also the type sent to the fixed grid open and report
        // methods.
        int spanSize = 2;
        Object obj = adapter.getItem(position);
        if (obj instanceof HomeOper && ((HomeOper) obj).getType() == 3) {
            spanSize = 1;
        }
        return spanSize;
    }

    /**
     * 滚动时暂停或恢复图片加载
     *
     * @param newState
     */
    private void updateImagePipelineState(int newState) {
        // Image loading is paused during a fling (settling) and resumed when the list is idle or
        // being dragged by the user.
        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (Fresco.getImagePipeline().isPaused()) {
                Fresco.getImagePipeline().resume();
            }
        } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            Fresco.getImagePipeline().pause();
        }
    }

    /**
     * 加载首页数据
     */
    private void loadFirstPage() {
        // Without a presenter, nothing is loaded.
        if (getPresenter() == null) {
            return;
        }

        // When the online config start count is at most 1, the presenter's model is destroyed
        // before loading.
        if (CpApp.getOnlineConfig().getStartCount() <= 1) {
            ((HomeNewestPresenter) getPresenter()).destroyModel();
        }
        ((HomeNewestPresenter) getPresenter()).loadTitleBar(pingbackPage, 0);
        ((HomeNewestPresenter) getPresenter()).loadData(true, new Object[]{1});
    }

    /**
     * Same load request as loadFirstPage but with the first argument set to false and no title bar
     * reload. It is used for the delayed follow-up, retries and failures.
     */
    private void reloadWithoutLoading() {
        if (getPresenter() == null) {
            return;
        }
        ((HomeNewestPresenter) getPresenter()).loadData(false, new Object[]{1});
    }


    /**
     * Passes data to appendData unless the host is finishing.
     */
    public void handleData(Object data) {
        if (isFinishing()) {
            return;
        }
        appendData(data);
    }

    /**
     * Without a network, shows a toast and stops the spinner; otherwise the pull gesture would
     * leave it running. With a network, reloads the title bar, refreshes the data and requests
     * float alerts with no bar offset.
     */
    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
            if (getRefreshLayout() != null) {
                getRefreshLayout().setRefreshing(false);
            }
            return;
        }
        if (getPresenter() != null) {
            ((HomeNewestPresenter) getPresenter()).loadTitleBar(pingbackPage, 0);
            ((HomeNewestPresenter) getPresenter()).refreshData(false);
            showFloatView(0);
        }
    }

    /**
     * Only action 1 with loadType 0 shows the full loading view; other loads stay silent.
     */
    @Override
    public void onLoading(int action, int loadType) {
        if (isFinishing()) {
            return;
        }
        if (action == 1 && loadType == 0) {
            showLoading();
        }
    }

    /**
     * Every action stores data as homeBean first. Action 2 renders, clears isFromNetwork and stops
     * the spinner. Action 3 records the data timestamp as the last refresh time, renders and shows
     * the rec-new tip. Any other action renders after resetting paging when the action is 1, shows
     * the empty view when invalidateContent reports no data, and otherwise enables float views.
     */
    @Override
    public void onLoaded(int action, int loadType, HomeLocalData data) {
        if (isFinishing()) {
            return;
        }
        this.homeBean = data;
        boolean hasData;
        if (action == 2) {
            isFromNetwork = false;
            invalidateContent(data);
            showContent();
            setSwipeRefreshing(false);
        } else if (action == 3) {
            ((HomeNewestPresenter) getPresenter()).setLastRefreshTime(data.getTimestamp());
            invalidateContent(data);
            showContent();
            showRecNewPage();
        } else {
            if (action == 1) {
                resetPaging();
            }
            // Only loadType 0 counts as a network load. That keeps float views off and schedules
            // the follow-up reload below.
            isFromNetwork = loadType == 0;
            hasData = invalidateContent(data);
            if (hasData) {
                showContent();
                showFloatViewIfNeeded();
                showFloatView(0);
                if (isFromNetwork) {
                    // Issues reloadWithoutLoading 500 ms after a network load. The isFinishing
                    // check is repeated because the host may close during the delay.
                    rootLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                reloadWithoutLoading();
                            }
                        }
                    }, 500);
                }
            } else {
                showEmptyView();
            }
        }
    }

    /**
     * For action 1, loadType 0 retries quietly and any other loadType just stops the spinner.
     * Action 2 stops the spinner and shows a retry toast. Other actions are ignored.
     */
    @Override
    public void onFailed(int action, int loadType, int statusCode, String message) {
        if (isFinishing()) {
            return;
        }
        if (action == 1) {
            if (loadType == 0) {
                reloadWithoutLoading();
            } else {
                setSwipeRefreshing(false);
            }
        } else if (action == 2) {
            setSwipeRefreshing(false);
            ToastUtils.showToast(getContext(), R.string.toast_network_error_try);
        }
    }

    /**
     * 获取数据集合
     *
     * @param data
     * @return
     */
    @Override
    public List<?> convertResult(Object data) {
        // Home data supplies its prepared local list directly.
        if (data instanceof HomeLocalData) {
            return ((HomeLocalData) data).getLocalList();
        } else if (data instanceof TopicListResult) {
            // The oper list from homeBean is merged into topic pages. The offset passed is the
            // adapter data count minus the module count, which is the number of list items already
            // shown. For example, 30 items with 6 modules gives 24.
            List<Topic> topicList = ((TopicListResult) data).getTopic_list();
            if (homeBean != null && !CollectionUtils.isEmpty(homeBean.getOperList())) {
                return OperTimelineHelper.mergeOperData(topicList, this.homeBean.getOperList(), getListAdapter().getDataCount() - homeBean.getModuleSize(), false);
            }
            return topicList;
        }
        // Any other result type adds nothing.
        return new ArrayList<>();
    }

    /**
     * Creates the tip widget in the decor view on first use. When the tip hides, the view is
     * removed and the field is nulled, so the next call builds a fresh one. The refresh block is
     * also lifted.
     */
    private void showRecNewPage() {
        if (recNewView == null) {
            initRecNewPage();
        }
        recNewView.showTip(new HomeRecNewTipWidget.TipHiddenListener() {
            @Override
            public void onTipHidden() {
                if (!isFinishing() && recNewView != null) {
                    getExDecorView().removeView(recNewView.getContentView());
                    recNewView = null;
                }
            }
        });
        isRefreshBlocked = false;
    }

    //点击重试
    @Override
    public void onRetryClick() {
        // A retry without a network only shows a toast.
        if (NetworkUtils.isNetworkUnavailable(getContext())) {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
            return;
        }
        reloadWithoutLoading();
    }

    /**
     * Resets PageTimer whenever the empty view is shown.
     */
    @Override
    public void showEmptyView() {
        super.showEmptyView();
        PageTimer.reset();
    }

    /**
     * This two-argument failure path also resets PageTimer after the base handling.
     */
    @Override
    public void onFailed(int statusCode, String message) {
        super.onFailed(statusCode, message);
        PageTimer.reset();
    }

    /**
     * Pushes the new word into the title widget and binds it, if the widget exists.
     */
    public void onSearchWordChanged(HomeTitleSearchRecWord searchWord) {
        if (isFinishing()) {
            return;
        }
        if (this.titleWidget != null) {
            titleWidget.updateWord(searchWord);
            titleWidget.bind(searchWord);
        }
    }

    /**
     * Only the first oper of the tip list is shown; an empty or null list leaves the widget
     * unchanged.
     */
    public void onSearchTipChanged(HomeTitleSearchTipOper searchTip) {
        if (isFinishing()) {
            return;
        }
        if (searchTipWidget != null && searchTip != null) {
            Oper oper = CollectionUtils.get(searchTip.getSearchTipOper(), 0);
            if (oper != null) {
                searchTipWidget.invalidateView(oper);
            }
        }
    }

    /**
     * Adds the tip widget to the decor view at full width.
     */
    private void initRecNewPage() {
        recNewView = new HomeRecNewTipWidget(getActivity());
        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameMatchWidthParams();
        getExDecorView().addView(recNewView.getContentView(), params);
    }

    /**
     * 上报曝光信息
     */
    @Override
    public void onTipWidgetView() {
        // Sends the tip exposure event under the biaosou_tips module.
        StatBuilder.view("biaosou_tips_view")
                .baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "biaosou_tips"))
                .send();
    }

    /**
     * 打开URL
     *
     * @param oper
     */
    @Override
    public void onTipWidgetClick(Oper oper) {
        if (oper == null) {
            return;
        }
        // The route and the click event share one page copy carrying the biaosou_tips model.
        PingbackPage reportPage = PingbackPageUtil.copyPageWithStatModel(this.pingbackPage, "biaosou_tips");
        PingbackBuilder jumpUrl = PingbackBuilder.create(getActivity(), oper, reportPage);
        // 1.URL跳转
        UrlRouter.routeWithAuth(jumpUrl);
        // 2.上报统计数据
        StatBuilder.click("biaosou_tips_click")
                .baseInfo(StatUtil.getBaseInfoForModule(reportPage, "biaosou_tips"))
                .send();
    }

    //传入搜索框点击
    @Override
    public void onTitleClick(HomeTitleSearchRecWord titleWord, int type) {
        // Opens search and sends search_bar_click with a type. The type is 1 by default, 2 for a
        // hot oper whose element type is not "default", and 3 for recommended words. The page copy
        // is fixed at pos 0 and takes the stid of the chosen source.
        if (titleWord == null) {
            return;
        }
        StatBuilder eventBuilder;
        PingbackPage page = PingbackPageUtil.copyPageWithStatModel(this.pingbackPage, "search_bar");
        page.setPos(0);
        int typeValue = 1;
        eventBuilder = StatBuilder.click()
                .eventName("search_bar_click")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(this.pingbackPage))
                .baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "search_bar"))
                .putExtend("action_type", type);

        // A hot oper takes priority over recommended words.
        if (titleWord.hasOper() && !StringUtils.sameText("default", titleWord.getHotOper().getElementType())) {
            typeValue = 2;
            page.setStid(titleWord.getHotOper().getStid());
            SearchActivity.start(getActivity(), new SearchEntranceConfig().setHotWord(titleWord.getHotOper()).setPage(page));
        } else if (titleWord.hasRecWord()) {
            typeValue = 3;
            SearchWord searchWord = CollectionUtils.get(titleWord.getRecWord(), 0);
            if (searchWord != null) {
                page.setStid(searchWord.getStid());
            }
            // If hasRecWord is true but the list size is below 1, titleWord is nulled. Search then
            // opens without a preset word, and no stid is added to the event.
            if (CollectionUtils.size(titleWord.getRecWord()) < 1) {
                titleWord = null;
            }
            if (titleWord == null) {
                SearchActivity.start(getActivity(), new SearchEntranceConfig().setPage(page));
            } else {
                // Presets the first recommended word and passes the whole list, marked as a search
                // bar recommendation.
                SearchActivity.start(getActivity(), new SearchEntranceConfig()
                        .setSearchWord(CollectionUtils.get(titleWord.getRecWord(), 0))
                        .setSearchWordList(titleWord.getRecWord())
                        .setSearchWordType(SearchWordType.WORD_RECOMMEND)
                        .setSearchModule(SearchModule.SEARCH_MODULE_SEARCH_BAR)
                        .setPage(page));
            }
            if (titleWord != null) {
                if (!CollectionUtils.isEmpty(titleWord.getRecWord())) {
                    SearchWord firstWord = CollectionUtils.get(titleWord.getRecWord(), 0);
                    if (firstWord != null) {
                        if (!StringUtils.isEmpty(firstWord.getStid())) {
                            eventBuilder.putExtend("stid", (Object) firstWord.getStid());
                        }
                    }
                }
            }
        } else {
            SearchActivity.start(getActivity(), new SearchEntranceConfig().setPage(page));
        }
        // The type is added last so every branch, including the default one, reports it.
        eventBuilder.putExtend("type", typeValue);
        eventBuilder.send();
    }

    /**
     * 搜索框右侧运营位点击
     *
     * @param oper
     */
    @Override
    public void onOperClick(Oper oper) {
        // Handles a tap on the oper to the right of the search box. The page copy uses the oper's
        // attach channel id as it is, not resolveChannelId, while the click event uses the shared
        // page at position 0.
        if (oper == null) {
            return;
        }
        PingbackPage page = PingbackPageUtil.copyPageWithChannelBidModel(this.pingbackPage, "nj_home_searchbar_right_opr",
                oper.getAttachChannelId(), oper.getBid());
        page.setStid(oper.getStid());
        PingbackBuilder targetUrl = PingbackBuilder.create(getActivity(), oper, page);
        UrlRouter.routeWithAuth(targetUrl);
        OperPingback.buildOperClickAt(this.pingbackPage, oper, 0, "nj_home_searchbar_right_opr").send();
    }

    /**
     * 搜索框右侧运营位曝光
     *
     * @param oper
     */
    @Override
    public void onOperBound(Oper oper) {
        // Reports exposure of the oper to the right of the search box at position 0.
        OperPingback.buildOperViewAt(this.pingbackPage, oper, 0, "nj_home_searchbar_right_opr").send();
    }

    @Override
    public void onWordChanged(HomeTitleSearchRecWord titleWord) {// 搜索框曝光
        // Uses the same type codes as onTitleClick: 1 for a null word, 2 for an oper and 3 for
        // recommended words. A non-null word with neither an oper nor recommended words is sent
        // without a type.
        StatBuilder eventBuilder = StatBuilder.view()
                .eventName("search_bar_view")
                .baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "search_bar"));
        if (titleWord != null) {
            if (titleWord.hasOper()) {
                eventBuilder.putExtend("type", 2);
            } else if (titleWord.hasRecWord()) {
                SearchWord searchWord = CollectionUtils.get(titleWord.getRecWord(), 0);
                if (searchWord != null) {
                    if (!StringUtils.isEmpty(searchWord.getStid())) {
                        eventBuilder.putExtend("stid", (Object) searchWord.getStid());
                    }
                }
                eventBuilder.putExtend("type", 3);
            }
        } else {
            eventBuilder.putExtend("type", 1);
        }
        eventBuilder.send();
    }

    @Override
    public void onExRvItemViewClick(View view, int position) {
        Object obj = adapter.getItem(position);
        int modulePos = getModulePosition(position);
        if (obj instanceof HomeOper) {
            handleHomeOperTap(position);
        } else if (obj instanceof Topic) {
            onTopicItemClick(position, (Topic) obj, modulePos);
        } else if (obj instanceof Coupon) {
            onCouponItemClick(position, (Coupon) obj);
        } else if (obj instanceof Oper) {
            onOperItemClick(position, (Oper) obj, modulePos);
        }
    }

    @Override
    public void onItemAttached(int position) {
        Object obj = adapter.getItem(position);
        PingbackPage page = this.pingbackPage;
        int modulePos = getModulePosition(position);
        if (obj instanceof HomeOper) {
            handleHomeOperClick(position);
        } else if (obj instanceof Coupon) {
            reportCouponView(position, (Coupon) obj, page, modulePos);
        } else if (obj instanceof Topic) {
            reportTopicView((Topic) obj, page, modulePos);
        } else if (obj instanceof Oper) {
            reportOperView((Oper) obj, page, modulePos);
        }
    }

    /**
     * 精选频道运营位事件处理
     *
     * @param position
     */
    private void handleHomeOperClick(int position) {
        // Branches on the HomeOper type. Type 1 calls ensureList on the adapter; types 2, 7, 3, 5
        // and 6 send the matching exposure. Other types do nothing.
        HomeOper oper = (HomeOper) adapter.getItem(position);
        if (oper == null) {
            return;
        }
        switch (oper.getType()) {
            case 1:
                this.refreshAdapter();
                break;
            case 2:
                this.reportAboveOperView(oper);
                break;
            case 7:
                this.reportTopOperExposure(oper);
                break;
            case 3:
                this.reportFixedGridView(oper);
                break;
            case 5:
                this.reportLocalModuleView(oper);
                break;
            case 6:
                this.reportNewUserView(oper);
                break;
        }
    }

    /**
     * Reports a coupon view under the "list" category.
     */
    private void reportCouponView(int position, Coupon coupon, PingbackPage page, int modulePosition) {
        if (coupon == null) {
            return;
        }
        this.statCouponView(page, coupon, modulePosition, "list");
    }

    /**
     * A single-product topic is reported as a view of its coupon. A shop topic reports nothing.
     * Any other topic goes through statTopicClick, which sends TopicPingback.onTopicView.
     */
    private void reportTopicView(Topic topic, PingbackPage page, int modulePosition) {
        if (topic == null) {
            return;
        }
        if (topic.isSingleProduct()) {
            this.statCouponView(page, topic.getCouponInfo(), modulePosition, "list");
        } else {
            if (!topic.isShopTopic()) {
                this.statTopicClick(page, topic, modulePosition, "list");
            }
        }
    }

    /**
     * statOperClick builds the oper view event.
     */
    private void reportOperView(Oper oper, PingbackPage page, int modulePosition) {
        if (oper == null) {
            return;
        }
        this.statOperClick(page, oper, modulePosition, "list");
    }

    /**
     * 子项点击事件发射源
     *
     * @param position
     */
    private void handleHomeOperTap(int position) {
        // Only types 3, 5 and 2 open anything on tap; other module types ignore the tap.
        HomeOper oper = (HomeOper) adapter.getItem(position);
        if (oper == null) {
            return;
        }
        switch (oper.getType()) {
            case 3:
                this.openFixedGridOper(oper);
                break;
            case 5:
                this.openLocalModuleOper(oper);
                break;
            case 2:
                this.openAboveOper(oper);
                break;
            default:
                break;
        }
    }

    /**
     * Null opers are ignored; otherwise the tap goes to openOper.
     */
    private void onOperItemClick(int position, Oper oper, int modulePosition) {
        if (oper == null) {
            return;
        }
        this.openOper(oper, position, modulePosition);
    }

    private void onCouponItemClick(int position, Coupon coupon) {
        if (coupon == null) {
            return;
        }
        this.openCoupon(coupon, position);
    }

    /**
     * A single-product topic opens its coupon detail instead of the topic page.
     */
    private void onTopicItemClick(int position, Topic topic, int modulePosition) {
        if (topic == null) {
            return;
        }
        if (topic.isSingleProduct()) {
            this.openCoupon(topic.getCouponInfo(), position);
        } else {
            this.openTopic(topic, modulePosition);
        }
    }

    private void openTopic(Topic topic, int modulePosition) {
        if (topic == null) {
            return;
        }
        // The channel id is the fixed value from getChannelId. The model becomes "timeline" for
        // locally inserted oper topics.
        int channelId = this.getChannelId();
        String modelType = "list";
        if (topic.isLocalOper()) {
            modelType = "timeline";
        }
        PingbackPage newPage = PingbackPageUtil.copyPageWithStatModel(this.pingbackPage, modelType);
        // 处理topic跳转
        if (!topic.isNewStyleTopic()) {
            // A rank topic with a jump URL opens in the browser; every other topic opens through
            // PageJumper with a channel copy of the page.
            if (topic.isRankTopic() && !StringUtils.isEmpty(topic.getJumpUrl())) {
                BrowserActivity.startActivity(getActivity(), topic.getJumpUrl(), newPage);
            } else {
                PageJumper.openTopic(getActivity(), topic, PingbackPageUtil.copyPageWithChannelModel(newPage, channelId, "list"));
            }
        }

        statTopicView(this.pingbackPage, topic, modulePosition, "list");
    }

    /**
     * Recomputes the module position from the adapter position and opens the detail page matching
     * the coupon platform. JD coupons use the fixed channel 57460 for both the page and the call.
     * The click event carries the chosen page copy together with the getChannelId value.
     */
    private void openCoupon(Coupon coupon, int position) {
        if (coupon == null) {
            return;
        }
        int modulePosition = this.getModulePosition(position);
        int channelId = this.getChannelId();
        PingbackPage newPage = PingbackPageUtil.copyPageWithChannelModel(this.pingbackPage, channelId, "list");
        if (coupon.isJD()) {
            newPage = PingbackPageUtil.copyPageWithChannelModel(this.pingbackPage, 57460, "list");
            CouponNavigator.openJPCouponDetail(getActivity(), coupon, 0,
                    modulePosition, newPage, 57460, new SearchParams(), "", coupon.getRecType());
        } else if (coupon.isPDD()) {
            CouponNavigator.openJPCouponDetailRouted(getActivity(), coupon, 0, modulePosition, newPage, channelId, new SearchParams(), "", coupon.getRecType());
        } else {
            CouponNavigator.openCouponDetailWithPos(getActivity(), coupon, modulePosition, coupon.getHasOrder(), 0, newPage);
        }
        statCouponClick(newPage, coupon, modulePosition, "list", channelId);
    }

    /**
     * Resolves the channel id, then builds a page copy with bid, stid and module position used for
     * both navigation and statistics.
     */
    private void openOper(Oper oper, int position, int modulePosition) {
        if (oper == null) {
            return;
        }
        int channelId = resolveChannelId(oper);
        PingbackPage newPage = PingbackPageUtil.copyPageWithChannelModelBid(this.pingbackPage, channelId, "list", oper.getBid());
        newPage.setStid(oper.getStid());
        newPage.setPos(modulePosition);

        // A three-picture topic oper opens its extend value as a web page and is reported through
        // statTopicView. Other opers are routed and reported through statOperView.
        if (oper.isTypeTopic3Pic()) {
            PageJumper.openWebPage(getActivity(), oper.getExtend(), "", newPage);
            this.statTopicView(newPage, oper.getTopicInfo(), modulePosition, "list");
        } else {
            PingbackBuilder url = PingbackBuilder.create(getActivity(), oper, newPage);
            UrlRouter.routeWithAuth(url);
            this.statOperView(newPage, oper, modulePosition, "list");
        }

        // Web-view opers marked for one-time display are recorded in the app settings once opened.
        if (oper.isTypeWebView() && oper.isShowOneTime()) {
            CpApp.getAppSettings().recordShown(oper);
        }
    }

    /**
     * 顶部运营位点击回调
     *
     * @param position 顶部运营位索引
     * @param oper     顶部运营位Oper
     */
    @Override
    public void onTopOperClick(Integer position, Oper oper) {
        // Handles a top oper tap. position is unboxed, so it must not be null. The route uses a
        // top_oper page copy; the click event uses the shared page.
        if (oper == null) {
            return;
        }

        PingbackPage page = PingbackPageUtil.copyPageWithChannelBidModel(this.pingbackPage, "top_oper",
                resolveChannelId(oper), oper.getBid());

        PingbackBuilder targetUrl = PingbackBuilder.create(getActivity(), oper, page);
        UrlRouter.routeWithAuth(targetUrl);
        OperPingback.buildOperClickAt(this.pingbackPage, oper, position.intValue(), "top_oper").send();
    }

    /**
     * 顶部运营位曝光
     *
     * @param oper HomeOper类型，为一个card
     */
    public void reportTopOperExposure(HomeOper oper) {
        // Reports at most the first five top opers, keeping each one's index and skipping nulls.
        // For example, with seven opers and a null at index 2, indexes 0, 1, 3 and 4 are sent.
        if (oper == null || CollectionUtils.isEmpty(oper.getOperList())) {
            return;
        }
        List<Oper> operList = oper.getOperList();
        for (int i = 0; i < CollectionUtils.size(operList); i++) {
            if (operList.get(i) != null && i < 5) {
                OperPingback.buildOperViewAt(this.pingbackPage, operList.get(i), i, "top_oper").send();
            }
        }
    }

    /**
     * Run when a type 1 module card attaches.
     */
    private void refreshAdapter() {
        if (this.adapter != null) {
            this.adapter.ensureList();
        }
    }

    /**
     * 运营位点击回调
     *
     * @param oper    Oper
     * @param index   位置索引
     */
    @Override
    public void onOperClick(Oper oper, int index) {
        // Handles a mini function oper tap. The page copy carries stid and index, and the click
        // event sends the same index under mini_function_oper.
        if (oper == null) {
            return;
        }

        PingbackPage page = PingbackPageUtil.copyPageWithChannelBidModel(this.pingbackPage, "mini_function_oper",
                resolveChannelId(oper), oper.getBid());
        page.setStid(oper.getStid());
        page.setPos(index);

        PingbackBuilder targetUrl = PingbackBuilder.create(getActivity(), oper, page);
        UrlRouter.routeWithAuth(targetUrl);
        OperPingback.buildOperClickAt(this.pingbackPage, oper, index, "mini_function_oper").send();
    }

    /**
     * 运营位曝光回调
     *
     * @param oper    Oper
     * @param index   位置索引
     */
    @Override
    public void onOperExpose(Oper oper, int index, boolean forward, boolean exposeComplete) {
        // Reports every call with the index, whatever forward and exposeComplete hold.
        if (oper == null) {
            return;
        }

        OperPingback.buildOperViewAt(this.pingbackPage, oper, index, "mini_function_oper").send();
    }

    /**
     * 右侧轮播运营位点击回调
     *
     * @param oper
     * @param adIndex
     */
    @Override
    public void onItemClick(Oper oper, int adIndex) {
        // Handles a tap on the right roll oper. Same pattern as the mini function tap, using the
        // nj_home_right_roll_opr module and adIndex.
        if (oper == null) {
            return;
        }

        PingbackPage page = PingbackPageUtil.copyPageWithChannelBidModel(this.pingbackPage, "nj_home_right_roll_opr",
                resolveChannelId(oper), oper.getBid());

        page.setStid(oper.getStid());
        page.setPos(adIndex);

        PingbackBuilder targetUrl = PingbackBuilder.create(getActivity(), oper, page);
        UrlRouter.routeWithAuth(targetUrl);
        OperPingback.buildOperClickAt(this.pingbackPage, oper, adIndex, "nj_home_right_roll_opr").send();
    }

    /**
     * 右侧轮播运营位选中回调
     *
     * @param oper    Oper
     * @param adIndex 位置索引
     */
    @Override
    public void onItemSelected(Oper oper, int adIndex) {
        // Reports a right roll oper as viewed each time it becomes selected.
        OperPingback.buildOperViewAt(this.pingbackPage, oper, adIndex, "nj_home_right_roll_opr").send();
    }

    /**
     * Opens the single oper of a type 2 card. The card's module position serves as both the page
     * pos and the click position.
     */
    private void openAboveOper(HomeOper oper) {
        Oper iconOper = oper == null ? null : oper.getOper();
        if (iconOper == null) {
            return;
        }

        PingbackPage newPage = PingbackPageUtil.copyPageWithChannelBidModel(this.pingbackPage, "nj_home_above_pic_opr",
                this.resolveChannelId(iconOper), iconOper.getBid());

        newPage.setStid(iconOper.getStid());
        newPage.setPos(oper.getModulePosition());

        PingbackBuilder targetUrl = PingbackBuilder.create(getActivity(), iconOper, newPage);
        UrlRouter.routeWithAuth(targetUrl);
        OperPingback.buildOperClickAt(this.pingbackPage, iconOper, oper.getModulePosition(),
                "nj_home_above_pic_opr").send();
    }

    /**
     * Exposure for a type 2 card, using the same module name and position as openAboveOper.
     */
    private void reportAboveOperView(HomeOper oper) {
        Oper iconOper = oper == null ? null : oper.getOper();
        if (iconOper == null) {
            return;
        }

        OperPingback.buildOperViewAt(this.pingbackPage, iconOper, oper.getModulePosition(),
                "nj_home_above_pic_opr").send();
    }

    /**
     * Opens the single oper of a type 3 card, which takes half the grid width, under
     * nj_home_fixed_grid_opr.
     */
    public void openFixedGridOper(HomeOper oper) {
        Oper iconOper = oper == null ? null : oper.getOper();
        if (iconOper == null) {
            return;
        }

        PingbackPage newPage = PingbackPageUtil.copyPageWithChannelBidModel(this.pingbackPage, "nj_home_fixed_grid_opr",
                this.resolveChannelId(iconOper), iconOper.getBid());

        newPage.setStid(iconOper.getStid());
        newPage.setPos(oper.getModulePosition());

        PingbackBuilder targetUrl = PingbackBuilder.create(getActivity(), iconOper, newPage);
        UrlRouter.routeWithAuth(targetUrl);

        OperPingback.buildOperClickAt(this.pingbackPage, iconOper, oper.getModulePosition(),
                "nj_home_fixed_grid_opr").send();
    }

    /**
     * Exposure for a type 3 card.
     */
    private void reportFixedGridView(HomeOper oper) {
        Oper iconOper = oper == null ? null : oper.getOper();
        if (iconOper == null) {
            return;
        }

        OperPingback.buildOperViewAt(this.pingbackPage, iconOper, oper.getModulePosition(),
                "nj_home_fixed_grid_opr").send();
    }

    /**
     * For type 5 cards, the module name comes from the card itself, so each local module reports
     * under its own name.
     */
    private void openLocalModuleOper(HomeOper oper) {
        Oper iconOper = oper == null ? null : oper.getOper();
        if (iconOper == null) {
            return;
        }

        PingbackPage newPage = PingbackPageUtil.copyPageWithChannelBidModel(this.pingbackPage, oper.getLocalModuleName(),
                this.resolveChannelId(iconOper), iconOper.getBid());

        newPage.setStid(iconOper.getStid());
        newPage.setPos(oper.getModulePosition());

        PingbackBuilder targetUrl = PingbackBuilder.create(getActivity(), iconOper, newPage);
        UrlRouter.routeWithAuth(targetUrl);

        OperPingback.buildOperClickAt(this.pingbackPage, iconOper, oper.getModulePosition(),
                oper.getLocalModuleName()).send();
    }

    /**
     * Exposure for a type 5 card under its own module name.
     */
    private void reportLocalModuleView(HomeOper oper) {
        Oper iconOper = oper == null ? null : oper.getOper();
        if (iconOper == null) {
            return;
        }

        OperPingback.buildOperViewAt(this.pingbackPage, iconOper, oper.getModulePosition(),
                oper.getLocalModuleName()).send();
    }

    /**
     * Type 1 maps to the newcus_balance module and any other type maps to newcus_0. This route
     * uses routeUrl rather than routeWithAuth, and the click carries both type and position.
     */
    @Override
    public void onNewUserClick(String targetUrl, int type, int adPosition) {
        PingbackPage page = PingbackPageUtil.copyPageWithStatModel(this.pingbackPage,
                type == 1 ? "newcus_balance" : "newcus_0");
        UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), targetUrl, page));

        StatBuilder.click().eventName("home_newcus_click")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(page))
                .baseInfo(StatUtil.getBaseInfoForModule(page,
                        type == 1 ? "newcus_balance" : "newcus_0"))
                .putExtend("type", type)
                .putExtend("pos", adPosition)
                .send();
    }

    /**
     * Exposure for a type 6 card. Nothing is sent when the new user info is missing.
     */
    private void reportNewUserView(HomeOper oper) {
        HomeNewUserResult userResult = oper == null ? null : oper.getHomeNewUser();
        if (userResult == null || userResult.getNew_user_info() == null) {
            return;
        }

        int type = userResult.getNew_user_info().getType();
        StatBuilder.view().eventName("home_newcus_view")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(this.pingbackPage))
                .baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage,
                        type == 1 ? "newcus_balance" : "newcus_0"))
                .putExtend("type", type)
                .send();
    }

    /**
     * Sends a coupon view with the fixed channel id, category id and title, the insert type and
     * the coupon platform id.
     */
    private void statCouponView(PingbackPage page, Coupon coupon, int modulePosition, String category) {
        if (coupon == null) {
            return;
        }
        int channelId = getChannelId();
        int cateId = getCateId();
        String cateTitle = getCateTitle();
        int insertType = getInsertType(coupon);
        CouponPingback.buildCouponView(page, coupon, modulePosition, category)
                .putExtend("channel_id", channelId)
                .putExtend("cate_id", cateId)
                .putExtend("cate_title", (Object) cateTitle)
                .putExtend("insert_type", insertType)
                .putExtend("type", coupon.getPlatformId())
                .send();
    }

    /**
     * Same extends as statCouponView, but the channel id comes from the caller, so openCoupon
     * controls it.
     */
    private void statCouponClick(PingbackPage page, Coupon coupon, int modulePosition, String category, int channelId) {
        if (coupon == null) {
            return;
        }
        int cateId = getCateId();
        String cateTitle = getCateTitle();
        int insertType = getInsertType(coupon);
        CouponPingback.buildCouponClick(page, coupon, modulePosition, category)
                .putExtend("channel_id", channelId)
                .putExtend("cate_id", cateId)
                .putExtend("cate_title", (Object) cateTitle)
                .putExtend("insert_type", insertType)
                .putExtend("type", coupon.getPlatformId())
                .send();
    }

    /**
     * Returns 1 for a locally inserted recommended coupon and 0 otherwise, including for null.
     */
    private int getInsertType(Coupon coupon) {
        int num = 0;
        if (coupon == null) {
            return num;
        }

        num = coupon.isLocalInsertRec() ? 1 : 0;

        return num;
    }

    /**
     * Sends TopicPingback.onTopicView with the category extends; reportTopicView calls it on
     * attach.
     */
    private void statTopicClick(PingbackPage page, Topic topic, int modulePosition, String category) {
        TopicPingback.onTopicView(page, topic, modulePosition, category)
                .putExtend("cate_id", this.getCateId())
                .putExtend("cate_title", (Object) this.getCateTitle())
                .send();
    }

    /**
     * Sends TopicPingback.onTopicClick, skipping a null page or topic; openTopic and openOper call
     * it on tap.
     */
    private void statTopicView(PingbackPage page, Topic topic, int modulePosition, String category) {
        if (page == null || topic == null) {
            return;
        }
        TopicPingback.onTopicClick(page, topic, modulePosition, category)
                .putExtend("cate_id", this.getCateId())
                .putExtend("cate_title", (Object) this.getCateTitle())
                .send();
    }

    /**
     * Sends the oper view event; reportOperView calls it on attach.
     */
    private void statOperClick(PingbackPage page, Oper oper, int adPosition, String category) {
        OperPingback.buildOperViewAt(page, oper, adPosition, category)
                .putExtend("cate_id", this.getCateId())
                .putExtend("cate_title", (Object) this.getCateTitle())
                .send();
    }

    /**
     * Sends the oper click event; openOper calls it on tap.
     */
    private void statOperView(PingbackPage page, Oper oper, int adPosition, String category) {
        OperPingback.buildOperClickAt(page, oper, adPosition, category)
                .putExtend("cate_id", this.getCateId())
                .putExtend("cate_title", (Object) this.getCateTitle())
                .send();
    }

    /**
     * Ignored until initSwipeRefresh has found the layout.
     */
    private void setSwipeRefreshing(boolean refreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * 显示浮层
     */
    private void showFloatView(int actionBarHeight) {
        // Float alerts are requested only after the first non-empty load and not right after a
        // network load. The fragment also registers itself as the alert callback.
        if (isDataLoaded && (!isFromNetwork)) {
            AlertManager.getInstance().requestAlerts(getActivity(), getExDecorView(), 1, actionBarHeight, pingbackPage);
            AlertManager.getInstance().setCallback(this);
            AlertManager.getInstance().setBottomWidget(null);
        }
    }

    /**
     * 隐藏浮层
     */
    private void hideFloatView() {
        // Uses the same guard as showFloatView, so alerts are removed only in the state where they
        // could have been added.
        if (isDataLoaded && (!isFromNetwork)) {
            AlertManager.getInstance().removeAlertViews(getExDecorView());
        }
    }

    @Override
    public boolean canShowOtherDialog() {
        // Always allows other dialogs to show.
        return true;
    }

    @Override
    public void onNoAlertToShow() {
    }

    @Override
    public void onDataCached(Listener2 listener) {
        // Stores the listener for showFloatViewIfNeeded to notify after the first non-empty load.
        this.actListener = listener;
    }

    @Override
    public void onTipShown() {
        // Blocks the delayed reload in onTipHidden for one second. It then shows the spinner, runs
        // a full refresh and jumps to the top.
        isRefreshBlocked = true;
        if (getExDecorView() != null) {
            getExDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isRefreshBlocked = false;
                }
            }, 1000);
        }
        setSwipeRefreshing(true);
        onRefresh();
        if (getRecyclerView() != null) {
            getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void onTipHidden() {
        // Before the back-top threshold is passed, hiding the tip only scrolls to the top.
        if (!isShowBackTop) {
            if (getRecyclerView() != null) {
                getRecyclerView().scrollToPosition(0);
            }
            return;
        }

        getExDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 200 ms later unless the host is finishing or a refresh started within the
                // last second. It loads with argument 3 and scrolls to the first list item, just
                // past the modules.
                if (!isFinishing() && !isRefreshBlocked) {
                    if (getPresenter() != null) {
                        ((HomeNewestPresenter) getPresenter()).loadData(false, new Object[]{3});
                    }

                    if (getRecyclerView() != null) {
                        getRecyclerView().scrollToPosition(homeBean != null ? homeBean.getModuleSize() : 0);
                    }
                }
            }
        }, 200);
    }

    private int getModulePosition(int position) {
        // For example, with 6 modules, position 8 gives 2; module items themselves give negative
        // values, such as position 3 giving -3.
        int modulePosition = homeBean != null ? (position - homeBean.getModuleSize()) : position;
        return modulePosition;
    }

    private int resolveChannelId(Oper oper) {
        // Falls back to the fixed channel 54313 when the oper's attach channel id is invalid. oper
        // must not be null.
        int channelId = !oper.isAttachChannelIdValid() ? 54313 : oper.getAttachChannelId();
        return channelId;
    }

    private void showFloatViewIfNeeded() {
        // Runs its body only once: it notifies the cached listener with index 1 and marks data as
        // loaded. The showFloatView(0) call that follows in onLoaded can then pass its guard.
        if (!isDataLoaded) {
            if (this.actListener != null) {
                this.actListener.onIndexSelected(1);
            }
            this.isDataLoaded = true;
        }
    }

    private void refreshPingbackPage(boolean refreshSession) {
        // The first call creates the page with the home stid, an spid at position -1, registers it
        // with the base class and enables page views. Later calls only refresh its session.
        // refreshSession is used only in the log line.
        if (this.pingbackPage == null) {
            this.pingbackPage = PingbackPageUtil.createPageWithStat("home",
                    "home",
                    StidAppFactory.createApp("home",
                            "main_tab_home", "home"));

            this.pingbackPage.setSpid(Spid.newSpid("54617").setPosition(-1).toSpidContent());
            setPingbackPage(this.pingbackPage);
            setPvEnabled(true);
        } else {
            PingbackPageUtil.refreshSession(this.pingbackPage);
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), "refreshPingbackPage recordPv=" + refreshSession + ", page = "
                    + this.pingbackPage);
        }
    }

    //instantiate Fragment
    public static MainHomeNewestFraCard newInstance(Context context) {
        // Builds the fragment by class name through the inherited instantiate, which uses the
        // no-argument constructor.
        return (MainHomeNewestFraCard) MainHomeNewestFraCard.instantiate(context, MainHomeNewestFraCard.class.getName());
    }

    /**
     * Fixed category id attached to every statistics extend in this channel.
     */
    private int getCateId() {
        return 0;
    }

    private String getCateTitle() {
        // Fixed category title attached to the statistics extends.
        return "精选";
    }

    private int getChannelId() {
        // Fixed channel id used for topic and coupon navigation and for the coupon statistics.
        return 54188;
    }
}
