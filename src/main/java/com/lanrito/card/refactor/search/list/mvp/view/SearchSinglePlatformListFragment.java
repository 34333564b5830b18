/*
 * Drives one platform tab's search result list: it builds the list, sort bar, filter drawer,
 * loading and status panels, recommendation strip, aladdin header and floating side bar, then
 * shows whatever the tab's presenter reports. The base class calls initData, refreshView,
 * initContentView and initView, and the layout views must be bound before the widgets are created.
 * The presenter from getPresenter2 holds the search state and the per-tab request params that
 * nearly every method reads. List rendering goes through one CommonListAdapter whose item factory
 * switches between grid and single-line modes. RxBus events connect the filter drawer, the sort
 * bar and the column-type switch back to this fragment.
 */
package com.lanrito.card.refactor.search.list.mvp.view;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.product.module.popup.BackHandler;
import com.lanrito.card.page.product.module.popup.PageHost;
import com.lanrito.card.page.product.module.popup.controller.PopupController;
import com.lanrito.card.page.search.main.result.bean.SearchSuggest;
import com.lanrito.card.page.user.newcart.CpCartAct;
import com.lanrito.card.refactor.common.base.adapter.AdapterFactory;
import com.lanrito.card.refactor.common.base.adapter.CommonListAdapter;
import com.lanrito.card.refactor.common.base.adapter.ItemClickListener;
import com.lanrito.card.refactor.common.base.adapter.ItemType;
import com.lanrito.card.refactor.common.mvp.Contract;
import com.lanrito.card.refactor.common.rxbus.LifecycleAwareObserver;
import com.lanrito.card.refactor.common.rxbus.RxBus;
import com.lanrito.card.refactor.search.base.holder.SearchViewHolderData;
import com.lanrito.card.refactor.search.base.view.BaseSearchFragment;
import com.lanrito.card.refactor.search.event.ListColumnTypeEvent;
import com.lanrito.card.refactor.search.event.SearchEnabledEvent;
import com.lanrito.card.refactor.search.event.SearchPlaceholderEvent;
import com.lanrito.card.refactor.search.common.configuration.params.SearchSortType;
import com.lanrito.card.refactor.search.common.configuration.transfer.PerformAction;
import com.lanrito.card.refactor.search.common.configuration.ui.ListColumnType;
import com.lanrito.card.refactor.search.common.configuration.ui.PageTag;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.configuration.ui.UIFrom;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.state.SearchContext;
import com.lanrito.card.refactor.search.common.builder.SortModeBuilder;
import com.lanrito.card.refactor.search.helper.CouponChannelResolver;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.refactor.search.list.presenter.SearchListPresenter;
import com.lanrito.card.refactor.search.list.pingback.ListPingbackTracker2;
import com.lanrito.card.refactor.search.list.helper.SortTypeFactory;
import com.lanrito.card.refactor.search.list.model.bean.common.HorizontalRecWord;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchAladdinItem;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMark;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMarkManager;
import com.lanrito.card.refactor.search.list.mvp.SearchListContract;
import com.lanrito.card.refactor.search.list.mvp.presenter.JdListPresenter;
import com.lanrito.card.refactor.search.list.mvp.presenter.PriceCompareListPresenter;
import com.lanrito.card.refactor.search.list.mvp.presenter.SearchListByWordPresenter;
import com.lanrito.card.refactor.search.list.ui.adapter.SearchListDelegateAdapter;
import com.lanrito.card.refactor.search.list.ui.adapter.SearchResultListAdapter;
import com.lanrito.card.refactor.search.list.ui.decoration.SearchListItemDecoration;
import com.lanrito.card.refactor.search.list.ui.listener.SearchSortListener;
import com.lanrito.card.refactor.search.list.ui.widget.SearchFilterWidget;
import com.lanrito.card.refactor.search.list.ui.widget.SearchHorizontalRecWordWidget;
import com.lanrito.card.refactor.search.list.ui.widget.SearchLoadingWidget;
import com.lanrito.card.refactor.search.list.ui.widget.SearchNoDataWidget;
import com.lanrito.card.refactor.search.list.ui.widget.SortModuleView;
import com.lanrito.card.refactor.search.statistics.PingbackParams;
import com.lanrito.card.refactor.search.statistics.SearchFilterTracker;
import com.lanrito.card.refactor.search.statistics.SearchPingback;
import com.lanrito.card.refactor.search.widget.AladdinListWidget;
import com.lanrito.card.refactor.search.widget.SearchSuggestWidget;
import com.lanrito.card.refactor.search.widget.listener.UpDownScrollerListener;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.widget.CouponSideActionBar;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The fragment is the list view for its presenter, the sort bar's listener, the callback for item
 * attach statistics and the listener for the side action bar's footprint, head-to-top and
 * visibility events. Each of those callbacks is routed to the list action helper, the pingback
 * tracker or the popup controller.
 */
public class SearchSinglePlatformListFragment extends BaseSearchFragment implements PageHost, ItemClickListener,
        SearchListContract.ListView2, SearchSortListener,
        StatRecyclerViewNewAttacher.AttachCallback, CouponSideActionBar.FootprintActionListener, CouponSideActionBar.HeadToTopListener, CouponSideActionBar.VisibilityListener {
    /**
     * Static hook read by the PatchProxy guard at the top of most methods here; when a guard
     * reports isSupported, the method returns early (or returns the proxy's result) without
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 入口参数信息
     */
    private SearchEntranceConfig entranceConfig;

    private CoordinatorLayout mainContentLayout;// 主布局

    private AppBarLayout appBarLayout;

    /**
     * Holds the aladdin header widget added in initAladdinWidget.
     */
    private FrameLayout collapsingContainer;

    /**
     * Holds the sort bar; it is filled once by initSortWidget.
     */
    private FrameLayout dockedContainer;

    private FrameLayout scrollerContainer;

    /**
     * Holds the horizontal recommendation strip. A LayoutTransition is set on it in bindViews so
     * changes to its children animate, and showRecommendWord and showLoadingWidget toggle its
     * visibility.
     */
    private FrameLayout scrollerExpandableContainer;

    /**
     * Holds the loading widget and the status widget. The loading widget is added first, so the
     * status widget is drawn above it in this FrameLayout.
     */
    private FrameLayout noneListContainer;

    /**
     * Shown only while the grid factory is active (showEmptyView, switchToGridAdapter) and hidden
     * in single-line mode.
     */
    private View listGradientView;

    private ExRecyclerView recyclerView;

    private SearchLoadingWidget loadingWidget;

    /**
     * Created in initSortWidget. dismissDialog, collapseSortWidget, updateSortWidget and
     * updateFilterState dereference it without a null check, so they must run after that.
     */
    private SortModuleView sortWidget;

    /**
     * The side action bar overlay. It is null until initFloatingWidget runs, which is why the
     * scroll callbacks and hideFloatingWidget check it first.
     */
    private CouponSideActionBar floatingWidget;

    private PingbackPage pingbackPage;

    /**
     * Set only by showRecommendWord: true when the last recommendation payload had at least one
     * word. It decides whether scrolling, scrollToTop and filter or sort changes may show the
     * strip again, and it is passed to the presenter's setFilterVisible.
     */
    private boolean hasRecWords;


    //列表滚动方向监听器
    private UpDownScrollerListener scrollListener = new UpDownScrollerListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScrollUp() {
            // When the proxy handles the call, the local logic is skipped entirely.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21010, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Scrolling up reveals the strip again, but only when there are words to show;
            // otherwise the strip stays gone.
            if (hasRecWords) {
                horizontalRecWordWidget.show();
            }
        }

        @Override
        public void onScrollDown() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21011, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Scrolling down hides the strip so it does not cover the list while the user reads
            // forward.
            if (hasRecWords) {
                horizontalRecWordWidget.gone();
            }
        }

        @Override
        public void show() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21012, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // show() hides the head-to-top button and shows the controller's popups; hide() below
            // does the reverse. Both do nothing until the side bar exists.
            if (floatingWidget != null) {
                floatingWidget.updateHeadToTopVisibility(false);
                getStatePresenter().show();
            }
        }

        @Override
        public void hide() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21013, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (floatingWidget != null) {
                floatingWidget.updateHeadToTopVisibility(true);
                getStatePresenter().hide();
            }
        }

        // Reaching the top needs no extra work here; scrollToTop handles the top state itself.
        @Override
        public void onTop() {
        }
    };

    /**
     * Adapter click callback. The generic item and holder data are cast to ListDataMark and
     * ListDataMarkManager, so the adapter must only hold those types or the casts throw. The call
     * is then forwarded to handleItemClick.
     */
    @Override
    public void onItemClick(CommonListAdapter adapter, ExRvItemViewHolderBase holder, ItemType item, View view, int position, SearchViewHolderData dataMarkManager) {
        if (PatchProxy.proxy(new Object[]{adapter, holder, item, view, new Integer(position), dataMarkManager}, this, changeQuickRedirect, false, 21004, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, ItemType.class, View.class, Integer.TYPE, SearchViewHolderData.class}, Void.TYPE).isSupported) {
            return;
        }
        handleItemClick(adapter, holder, (ListDataMark) item, view, position, (ListDataMarkManager) dataMarkManager);
    }

    @Override
    public Contract.Presenter getPresenter() {
        // Without a proxy result, this builds a new presenter from createPresenter on every call.
        // The presenter used elsewhere in this class is the one from getPresenter2.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21003, new Class[0], Contract.Presenter.class);
        return proxy.isSupported ? (Contract.Presenter) proxy.result : createPresenter();
    }

    /**
     * activity 初始化
     */
    @Override
    public void onActivityCreated(@Nullable Bundle b) {
        // No work of its own beyond the guard and the super call.
        if (PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false, 20931, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(b);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20932, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The super call runs first. Then the aladdin widget is cleared and the popup controller's
        // alerts are dismissed. getStatePresenter creates the controller at this point if nothing
        // used it earlier.
        super.onDestroy();
        if (aladdinWidget != null) {
            aladdinWidget.clear();
        }
        getStatePresenter().dismissAlerts();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20933, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both RxBus subscriptions register their Disposable with getDisposables in onSubscribed,
        // so they are tied to this fragment's disposables.
        subscribeSortEvents();
        subscribeFilterEvents();
    }

    /**
     * 根据状态显示隐藏
     */
    @Override
    public void onShowChanged(boolean show, UIFrom from) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy argument array, the same as in
        // the other boolean-taking methods.
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0), from}, this, changeQuickRedirect, false, 20934, new Class[]{Boolean.TYPE, UIFrom.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onShowChanged(show, from);

        // The attacher exists only after initListAdapter, so visibility changes that arrive before
        // then skip it.
        if (statAttacher != null) {
            statAttacher.setUserVisible(show);
        }

        if (show) {
            //显示ui
            if (from == UIFrom.SUPPORT_SHOW_TO_USER_CREATE) {
                SearchPingback.buildCommonPv(new PingbackParams().setListInfo(((SearchListContract.View2) getPresenter2()).getSearchState()).setFilterInfo(((SearchListContract.View2) getPresenter2()).getTab(getCurrentTab())), PageTag.LIST_CONTAINER_TAG).send();
            } else if (from == UIFrom.SUPPORT_SHOW_TO_USER_PAGER_SELECT) {
                // On a pager swipe, the tab page is re-recorded and visible items are re-checked
                // only when results are on screen, which hasData reads from the list's visibility.
                if (hasData()) {
                    SearchRequestBuilder searchParams = ((SearchListContract.View2) getPresenter2()).getTab(getCurrentTab());
                    //固定为列表tab
                    ((SearchListContract.View2) getPresenter2()).getSearchState().createTabPage("list", getCurrentTab(), new SortModeBuilder().setMode(searchParams.getOffset()).setSortType(searchParams.getSortType()));
                    flushStatistics();
                }
            } else if (from != UIFrom.PARENT_VIEWER_PERFORM) {
                flushStatistics();
            }
        } else if (from == UIFrom.PARENT_VIEWER_PERFORM || from == UIFrom.SUPPORT_SHOW_TO_USER_PAGER_SELECT) {
            hideSuggestWidget();
            dismissSortWidget();
        }

        // Only a parent-driven hide also collapses the aladdin header; a pager swipe leaves it as
        // it is.
        if (!show && from == UIFrom.PARENT_VIEWER_PERFORM) {
            // 隐藏阿拉丁
            hideAladdinWidget();
        }

        // A null source is passed to the popup controller as -1; otherwise the source's own code
        // is passed.
        getStatePresenter().updateState(show, from == null ? -1 : from.getFrom(), 4);
    }

    /**
     * Hides the header only if it exists and is currently showing.
     */
    private void hideAladdinWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20935, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (aladdinWidget != null && aladdinWidget.isShowing()) {
            aladdinWidget.gone();
        }
    }

    /**
     * Asks the attacher to re-report the items now on screen. It does nothing before the list is
     * set up.
     */
    private void flushStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20936, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (statAttacher != null) {
            statAttacher.checkVisibleItems();
        }
    }

    /**
     * Closes the sort bar's popup if the bar has been created.
     */
    private void dismissSortWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20937, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (sortWidget != null) {
            sortWidget.dismissPopup();
        }
    }


    @Override
    public void refreshView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20938, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // bindViews looks up every container by id in this layout, so it must be set before
        // initContentView runs.
        setContentView(R.layout.search_module_layout_search_platform_list_fragment);
    }

    /**
     * 根据tab创建对应列表的presenter
     */
    public SearchListContract.View2 createPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20939, new Class[0], SearchListContract.View2.class);
        if (proxy.isSupported) {
            return (SearchListContract.View2) proxy.result;
        }
        switch (getCurrentTab()) {
            case JD:
                return new JdListPresenter(this);
            case PDD:
                return new com.lanrito.card.refactor.search.list.mvp.presenter.SearchListPresenter(this);
            case PRICE_COMPARE:
                return new PriceCompareListPresenter(this);
            default:
                return new SearchListByWordPresenter(this);
        }
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // initEntranceConfig must run first, because it guarantees a non-null config before
        // getPage is called on it.
        initEntranceConfig();
        pingbackPage = entranceConfig.getPage();
        setPingbackPage(pingbackPage);

        // Paging is turned on here; the load-more footer itself is attached to the list in
        // initRecyclerView.
        setLoadMoreEnabled(true);
        setAutoLoadMoreEnabled(true);
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Views are bound before widgets are built, since every widget is added into one of the
        // bound containers.
        bindViews();
        initWidgets();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20942, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mainContentLayout = (CoordinatorLayout) findViewById(R.id.main_content);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        collapsingContainer = (FrameLayout) findViewById(R.id.fl_collapsing_container);
        dockedContainer = (FrameLayout) findViewById(R.id.fl_docked_container);
        scrollerContainer = (FrameLayout) findViewById(R.id.fl_scroller_container);
        scrollerExpandableContainer = (FrameLayout) findViewById(R.id.fl_scroller_expandable_container);
        noneListContainer = (FrameLayout) findViewById(R.id.fl_none_list_container);
        // A default LayoutTransition animates the strip's container when children are added or
        // change visibility.
        LayoutTransition transition = new LayoutTransition();
        scrollerExpandableContainer.setLayoutTransition(transition);
        listGradientView = findViewById(R.id.view_list_gradient);
        recyclerView = (ExRecyclerView) findViewById(R.id.recycler);
    }

    private void initWidgets() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20943, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Order matters. The list adapter is set up before later steps that use the list, the sort
        // bar exists before anything that calls dismissDialog or collapseSortWidget, and the
        // loading widget is added before the status widget so the status widget is drawn above it.
        initLoadingWidget();
        initRecyclerView();
        initSortWidget();
        initStatusWidget();
        initHorizontalRecWordWidget();
        initAladdinWidget();//阿拉丁
        initFloatingWidget();
        initFilterWidget();
    }

    private void initLoadingWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loading panel starts hidden; showLoadingWidget reveals it.
        loadingWidget = new SearchLoadingWidget(getActivity());
        noneListContainer.addView(loadingWidget.getContentView());

        loadingWidget.hide();
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base class gets the list first, so the getRecyclerView calls in initListAdapter
        // return this same view.
        setRecyclerView(recyclerView);
        attachLoadMore(recyclerView);
        initScrollListener();
        initListAdapter();
    }

    private void initScrollListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20946, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The threshold is 32dp converted to pixels; at a density of 3 that is 96px. It matches
        // the strip's height in initHorizontalRecWordWidget.
        scrollListener.setThreshold(DensityUtils.dpToPx(getContext(), 32));
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void initSortWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20947, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The sort bar starts from the current tab's request params with MIX as its initial sort
        // type. dismissDialog then calls hideContent on it, so this call must follow the
        // assignment.
        sortWidget = new SortModuleView(getActivity(), ((SearchListContract.View2) getPresenter2()).getTab(getCurrentTab()), SearchSortType.MIX);
        sortWidget.setListener(this);
        dismissDialog();

        dockedContainer.addView(sortWidget.getContentView(), LayoutParamsUtils.createMatchWidthParams());
    }

    private void initStatusWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20948, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Status panel actions: the extra action opens an external search, tapping the no-data
        // view refreshes the list, and the timeout retry reloads it. The panel starts hidden.
        statusWidget = new SearchNoDataWidget(getActivity());
        statusWidget.setListener(new SearchNoDataWidget.ActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onExtraAction() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21014, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                getListActionHelper().openAlimamaSearch();
            }

            @Override
            public void onNoDataClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21015, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                getListActionHelper().refreshList();
            }

            @Override
            public void onTimeoutRetry() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21016, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                getListActionHelper().reloadList();
            }
        });
        noneListContainer.addView(statusWidget.getContentView());
        statusWidget.hide();
    }

    /**
     * 推荐词
     */
    private void initHorizontalRecWordWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The strip starts with no words and gone. It is given a match-parent width and a 32dp
        // height, the same value showRecommendWord uses as the list's top padding.
        horizontalRecWordWidget = new SearchHorizontalRecWordWidget(getActivity(), scrollerExpandableContainer);
        horizontalRecWordWidget.setRecWord((HorizontalRecWord) null);

        horizontalRecWordWidget.setItemClickListener((word, position, below, horizontalRecWord) -> onHorizontalWordClick(word, position, below, horizontalRecWord));

        scrollerExpandableContainer.addView(horizontalRecWordWidget.getContentView(), LayoutParamsUtils.createParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 32)));
        horizontalRecWordWidget.gone();
    }

    /**
     * A tapped strip word is forwarded with its position and extra text to the action helper for a
     * related-word search.
     */
    private void onHorizontalWordClick(String word, int page, String below, HorizontalRecWord recWord) {
        if (PatchProxy.proxy(new Object[]{word, new Integer(page), below, recWord}, this, changeQuickRedirect, false, 21005, new Class[]{String.class, Integer.TYPE, String.class, HorizontalRecWord.class}, Void.TYPE).isSupported) {
            return;
        }
        getListActionHelper().searchRelatedWord(word, page, below, recWord);
    }

    private void initAladdinWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20950, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The aladdin header's callbacks. Item and sub-item clicks both open the detail with
        // search params fetched for index -1 rather than a list position. Shown coupons and the
        // cleared event go to the pingback tracker; text, image and strip taps go to the action
        // helper.
        aladdinWidget = new AladdinListWidget(getActivity());
        aladdinWidget.setCallback(new AladdinListWidget.AladdinCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(SearchAladdinItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 21017, new Class[]{SearchAladdinItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                getListActionHelper().setContext(new SearchContext().setSearchParams(((SearchListContract.View2) getPresenter2()).getSearchParams(-1)).setAladdinItem(item)).openAladdinDetail();
            }

            @Override
            public void onCouponShown(SearchAladdinItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 21018, new Class[]{SearchAladdinItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                getActionHelper().trackAladdin(item);
            }

            @Override
            public void onSubItemClick(SearchAladdinItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 21019, new Class[]{SearchAladdinItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                getListActionHelper().setContext(new SearchContext().setSearchParams(((SearchListContract.View2) getPresenter2()).getSearchParams(-1)).setAladdinItem(item)).openAladdinDetail();
            }

            @Override
            public void onTextClick(TextView view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21020, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                getListActionHelper().bindHeaderView(view);
            }

            @Override
            public void onImageClick(SearchAladdinItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 21021, new Class[]{SearchAladdinItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                getListActionHelper().onAladdinClick(item);
            }

            @Override
            public void onCleared() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21022, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                getActionHelper().trackAladdinMore();
            }

            @Override
            public void onStripClick(SearchAladdinItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 21023, new Class[]{SearchAladdinItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                getListActionHelper().handleAladdinAction(item);
            }
        });
        // The header is hidden before it is added to the collapsing container, so it appears only
        // after showAladdinItems binds data.
        aladdinWidget.gone();

        collapsingContainer.addView(aladdinWidget.getContentView());
    }


    /**
     * 回到顶部浮窗
     */
    private void initFloatingWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20951, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The side bar is kept visible by default and placed as an overlay on the decor view, at
        // the bottom-right with 15dp bottom and 20dp right margins.
        floatingWidget = new CouponSideActionBar(getActivity());
        floatingWidget.setFootprintListener(this);
        floatingWidget.setHeadToTopListener(this);
        floatingWidget.setVisibilityListener(this);
        floatingWidget.setEnabled(true);
        floatingWidget.withKeepVisible(true);

        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameWrapParams();
        params.bottomMargin = DensityUtils.dpToPx(getContext(), 15);
        params.rightMargin = DensityUtils.dpToPx(getContext(), 20);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        getExDecorView().addOverlayView(floatingWidget.getContentView(), params);
    }

    /**
     * 筛选弹窗
     */
    private void initFilterWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20952, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The drawer reads its request data from the current tab's params and attaches to the
        // container's root view. Closing the drawer posts SearchEnabledEvent(false), which
        // subscribeFilterEvents turns into a refresh of the sort bar's filter highlight.
        filterWidget = new SearchFilterWidget(getActivity());
        filterWidget.setRequestCallback(((SearchListContract.View2) getPresenter2()).getTab(getCurrentTab()));
        filterWidget.setFilterListener(new SearchFilterWidget.FilterActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDrawerClosed2() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21024, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                RxBus.INSTANCE.postEvent(new SearchEnabledEvent(false));

            }

            @Override
            public void onFilterAction(int sortType) {
                if (PatchProxy.proxy(new Object[]{new Integer(sortType)}, this, changeQuickRedirect, false, 21025, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                getListActionHelper().loadSearchWords(sortType);
            }

            @Override
            public void onDrawerOpened2() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21026, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                getListActionHelper().onResume();
            }

            @Override
            public void onFilterClosing() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21027, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                getListActionHelper().onPause();
            }

            @Override
            public void onOutsideTouch() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21028, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                getContainerListener().clearInput();
            }

            // When filters change, the page goes into its loading state without collapsing the app
            // bar, the presenter is told whether strip words exist, and the action helper is then
            // called.
            @Override
            public void onFilterChanged() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21029, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                setEmptyVisible(false);
                ((SearchListContract.View2) getPresenter2()).setFilterVisible(hasRecWords);
                getListActionHelper().onDestroy();
            }
        });
        filterWidget.attachTo(getContainerListener().getRootView());
    }

    /**
     * The flag chooses the TB sort options in updateSortWidget, and it is also sent to the
     * guide-view tracker. The sort bar content is then shown.
     */
    @Override
    public void setFooterVisible(boolean isSimple) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSimple ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20953, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //设置排序栏文字
        updateSortWidget(isSimple);
        collapseSortWidget();
        getActionHelper().trackGuideView(isSimple);
    }

    private void updateSortWidget(boolean isSimple) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSimple ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20954, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the TB tab uses the flag: true gives the search sort types and false gives the
        // price sort types. The other listed tabs always pass false with their own fixed set, and
        // tabs not listed leave the sort bar unchanged.
        switch (getCurrentTab()) {
            case TB:
                sortWidget.updateSortData(isSimple, isSimple ? SortTypeFactory.createSearchSortTypes() : SortTypeFactory.createPriceSortTypes());
                break;
            case JD:
                sortWidget.updateSortData(false, SortTypeFactory.createPriceOnlySortTypes());
                break;
            case PDD:
                sortWidget.updateSortData(false, SortTypeFactory.createAfterCouponPriceSortTypes());
                break;
            case PRICE_COMPARE:
                sortWidget.updateSortData(false, SortTypeFactory.createPriceOnlySortTypesAlt());
                break;
        }
    }

    /**
     * The single adapter attached to the list. Its item views come from currentAdapter, which is
     * either singleLineAdapter or gridAdapter; both are created lazily and kept for later
     * switches.
     */
    private CommonListAdapter<ListDataMarkManager, ListDataMark> listAdapter;

    private AdapterFactory<ListDataMarkManager, ListDataMark> currentAdapter;

    private SearchResultListAdapter singleLineAdapter;

    private SearchListDelegateAdapter gridAdapter;

    /**
     * The layout always has two spans; single-line and grid modes differ only in the span sizes
     * the active factory reports.
     */
    private GridLayoutManager gridLayoutManager;

    /**
     * Reports item attaches through onItemAttached and visible-item checks for exposure
     * statistics. It is null until initListAdapter.
     */
    private StatRecyclerViewNewAttacher statAttacher;

    private void initListAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20955, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setLoadMoreFinishTip("竟然被你看光了", R.mipmap.ic_brand_index_list_item_title_pop_left, R.mipmap.ic_brand_index_list_item_title_pop_right);

        listAdapter = new CommonListAdapter<>();
        // The starting factory follows the column type saved in the search state: SINGLE_LINE
        // gives the single-line factory, and any other value gives the grid factory.
        currentAdapter = ((SearchListContract.View2) getPresenter2()).getSearchState().getColumnType() == ListColumnType.SINGLE_LINE ? getSingleLineAdapter() : getGridAdapter();
        listAdapter.setAdapterFactory(currentAdapter);
        listAdapter.setClickListener(this);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // The attacher is registered as a child attach listener so each newly attached row reaches
        // onItemAttached with its position.
        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        statAttacher.setAttachCallback(this);
        getRecyclerView().addOnChildAttachStateChangeListener(statAttacher);
        getRecyclerView().setAdapter(listAdapter);
        getRecyclerView().setLayoutManager(gridLayoutManager);
        // The factory's getItemViewType value is used directly as the span size. With two spans, a
        // type of 2 fills a row and a type of 1 takes half of it.
        getRecyclerView().setGridSpanSizeLookUp(position -> getSpanSize(position));

        // The decoration always takes its gap and side margin from the grid factory, even in
        // single-line mode, so this also creates the grid factory. It must run after listAdapter
        // is assigned, since getGridAdapter passes it in.
        SearchListDelegateAdapter dr = (SearchListDelegateAdapter) getGridAdapter();
        getRecyclerView().addItemDecoration(new SearchListItemDecoration(listAdapter, dr.getItemGap(), dr.getSideMargin()));
    }

    private int getSpanSize(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 20956, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        return currentAdapter.getItemViewType(position);
    }

    /**
     * Created on first use with this view, the presenter and the presenter's search state. Click,
     * sort, filter and status actions all go through it.
     */
    private SearchListPresenter listActionHelper;

    public SearchListPresenter getListActionHelper() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20957, new Class[0], SearchListPresenter.class);
        if (proxy.isSupported) {
            return (SearchListPresenter) proxy.result;
        }
        if (listActionHelper == null) {
            listActionHelper = new SearchListPresenter(this, (SearchListContract.View2) getPresenter2(), ((SearchListContract.View2) getPresenter2()).getSearchState());
        }
        return listActionHelper;
    }

    /**
     * Pingback tracker, created on first use with the same presenter and search state as the
     * action helper.
     */
    private ListPingbackTracker2 actionHelper;

    public ListPingbackTracker2 getActionHelper() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20958, new Class[0], ListPingbackTracker2.class);
        if (proxy.isSupported) {
            return (ListPingbackTracker2) proxy.result;
        }
        if (actionHelper == null) {
            actionHelper = new ListPingbackTracker2(this, getPresenter2(), ((SearchListContract.View2) getPresenter2()).getSearchState());
        }
        return actionHelper;
    }

    /**
     * 状态管理
     */
    private PopupController statePresenter;

    /**
     * Puts the page into its loading state: the list becomes invisible, the side bar, status panel
     * and suggest bar are hidden, and the loading panel is shown. A true flag also hides the strip
     * container and collapses the app bar.
     */
    @Override
    public void setEmptyVisible(boolean collapse) {
        if (PatchProxy.proxy(new Object[]{new Byte(collapse ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20959, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setInvisible(getRecyclerView());
        floatingWidget.hide();
        statusWidget.hide();
        hideSuggestWidget();
        showLoadingWidget(collapse);
        updateFilterState();
    }

    // 淘宝列表下,根据是否有筛选条件更新排序栏的筛选状态
    private void updateFilterState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getCurrentTab() == PlatformTab.TB) {
            SearchRequestBuilder searchParams = ((SearchListContract.View2) getPresenter2()).getTab(getCurrentTab());
            if (searchParams != null) {
                sortWidget.setFilterSelected(searchParams.getFilterRequest() != null && !searchParams.getFilterRequest().isEmpty());
            }
        }
    }

    /**
     * Reveals the loaded list: the gradient is shown only in grid mode, the loading panel is
     * hidden, the sort bar content is shown, the list and side bar become visible, a placeholder
     * event is posted, and the presenter's showLoading is called.
     */
    @Override
    public void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20961, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (currentAdapter == gridAdapter) {
            ViewUtils.setVisible(listGradientView);
        } else {
            ViewUtils.setInvisible(listGradientView);
        }
        hideLoadingWidget();
        collapseSortWidget();
        ViewUtils.setVisible(getRecyclerView());
        floatingWidget.show();
        statusWidget.hide();
        RxBus.INSTANCE.postEvent(new SearchPlaceholderEvent());
        ((SearchListContract.View2) getPresenter2()).showLoading();

        updateFilterState();
    }

    /**
     * Shows the no-data panel for the current tab in place of the list.
     */
    @Override
    public void hideLoading2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20962, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideLoadingWidget();
        collapseSortWidget();
        ViewUtils.setInvisible(getRecyclerView());
        statusWidget.showNoData(getCurrentTab());
        updateFilterState();
    }


    /**
     * Shows the timeout panel for the current tab in place of the list.
     */
    @Override
    public void showNetworkError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20963, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideLoadingWidget();
        collapseSortWidget();
        ViewUtils.setInvisible(getRecyclerView());
        statusWidget.showTimeout(getCurrentTab());
        updateFilterState();
    }

    /**
     * Hides the sort bar's content area. The sort bar must already exist.
     */
    @Override
    public void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20964, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        sortWidget.hideContent();
    }

    /**
     * 折叠折叠栏
     */
    public void collapseSortWidget() {
        // Shows the sort bar's content area again; the loaded, no-data and error states call this.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20965, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        sortWidget.showContent();
    }

    /**
     * 显示Loading视图
     */
    public void showLoadingWidget(boolean isMainEntrance) {
        // The flag comes from setEmptyVisible's argument. When true, the strip container is
        // removed from layout and the app bar is collapsed along with showing the loader.
        if (PatchProxy.proxy(new Object[]{new Byte(isMainEntrance ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20966, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        loadingWidget.show();
        hideSuggestWidget();

        if (isMainEntrance) {
            ViewUtils.setGone(scrollerExpandableContainer);
            collapseAppBar();
        }
    }

    public void hideLoadingWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20967, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadingWidget.hide();
    }

    /**
     * 回到顶部
     */
    private void scrollToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20968, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stopping the running scroll first keeps a fling from moving the list again after it
        // jumps to position 0.
        getRecyclerView().stopScroll();
        getRecyclerView().scrollToPosition(0);

        // The app bar is expanded and the head-to-top button hidden so the top of the page looks
        // freshly loaded; the strip comes back only if words exist.
        expandAppBar();
        hideFloatingWidget();
        if (hasRecWords) {
            showHorizontalRecWord();
        }
    }

    /**
     * 展开AppBar
     */
    private void expandAppBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20969, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Guards against being called before the views are bound.
        if (appBarLayout != null && getRecyclerView() != null) {
            appBarLayout.setExpanded(true);
        }
    }

    /**
     * 折叠AppBar
     */
    private void collapseAppBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20970, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (appBarLayout != null && getRecyclerView() != null) {
            appBarLayout.setExpanded(false);
        }
    }

    /**
     * 隐藏回顶部
     */
    private void hideFloatingWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20971, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (floatingWidget != null) {
            floatingWidget.updateHeadToTopVisibility(false);
        }
    }

    private SearchNoDataWidget statusWidget;

    /**
     * 刷新侧边筛选栏
     */
    private SearchFilterWidget filterWidget;

    @Override
    public void showFilters(List categories) {
        if (PatchProxy.proxy(new Object[]{categories}, this, changeQuickRedirect, false, 20972, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Categories that arrive after the fragment is detached from its activity are dropped.
        if (getActivity() == null) {
            return;
        }
        if (filterWidget != null) {
            filterWidget.setFilterCates(categories);
        }
    }

    @Override
    public boolean hasData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20973, new Class[0], Boolean.TYPE);
        // Results count as present while the list is visible. Only showEmptyView makes it visible
        // here, and the loading, no-data and error paths make it invisible.
        return proxy.isSupported ? (Boolean) proxy.result : ViewUtils.isVisible(getRecyclerView());
    }

    /**
     * 横向的流动推荐词
     */
    private SearchHorizontalRecWordWidget horizontalRecWordWidget;

    @Override
    public void showRecommendWord(HorizontalRecWord recWord) {
        if (PatchProxy.proxy(new Object[]{recWord}, this, changeQuickRedirect, false, 20974, new Class[]{HorizontalRecWord.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null payload or an empty word list hides the strip, removes its container and clears
        // the list's padding. Otherwise the strip is bound and shown, the list gets a 32dp top
        // padding so the first row starts below the strip, and the exposure is tracked.
        if (recWord == null || ListUtils.isEmpty(recWord.getList())) {
            hasRecWords = false;
            horizontalRecWordWidget.hide();
            ViewUtils.setGone(scrollerExpandableContainer);
            getRecyclerView().setPadding(0, 0, 0, 0);
        } else {
            int paddingBottom = DensityUtils.dpToPx(getContext(), 32);
            hasRecWords = true;
            horizontalRecWordWidget.setRecWord(recWord);
            ViewUtils.setVisible(scrollerExpandableContainer);
            getRecyclerView().setPadding(0, paddingBottom, 0, 0);
            showHorizontalRecWord();
            getActionHelper().trackHorizontalRecWord(recWord);
        }
    }


    /**
     * 推荐词
     */
    private SearchSuggestWidget suggestWidget;

    @Override
    public void showSuggest(SearchSuggest suggest) {
        if (PatchProxy.proxy(new Object[]{suggest}, this, changeQuickRedirect, false, 20975, new Class[]{SearchSuggest.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null suggestion is ignored. Otherwise the widget is created if needed, hidden, then
        // bound to the new suggestion.
        if (suggest == null) {
            return;
        }
        initSuggestWidget();
        suggestWidget.hide();
        suggestWidget.bindSuggest(suggest);
    }

    private void initSuggestWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20976, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The widget is built once and added to the decor view. Its tab selection switches
        // platforms through the action helper, and a picked suggestion is tracked.
        if (suggestWidget == null) {
            suggestWidget = new SearchSuggestWidget(getActivity(), getExDecorView());

            suggestWidget.setListener(new SearchSuggestWidget.SuggestListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTabSelected(PlatformTab tab) {
                    if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 21030, new Class[]{PlatformTab.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    getListActionHelper().switchPlatformTab(tab);
                }

                @Override
                public void onSuggestSelected(SearchSuggest suggest) {
                    if (PatchProxy.proxy(new Object[]{suggest}, this, changeQuickRedirect, false, 21031, new Class[]{SearchSuggest.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    getActionHelper().trackSuggest(suggest);
                }
            });
            getExDecorView().addView(suggestWidget.getContentView());
        }
    }

    @Override
    public void setRefreshEnabled(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20977, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Maps the presenter's refresh flag onto the base class's pull-to-refresh switch.
        setPullRefreshEnabled(visible);
    }

    public void hideSuggestWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20978, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (suggestWidget != null) {
            suggestWidget.hide();
        }
    }

    /**
     * 显示推荐词
     */
    private void showHorizontalRecWord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20979, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The scroll listener is reset right after the strip is shown.
        horizontalRecWordWidget.show();
        scrollListener.reset();
    }

    /**
     * 阿拉丁列表
     */
    private AladdinListWidget aladdinWidget;

    @Override
    public void showAladdinItems(List aladdinInfos) {
        if (PatchProxy.proxy(new Object[]{aladdinInfos}, this, changeQuickRedirect, false, 20980, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no aladdin entries the header is hidden and nested scrolling is turned off, so list
        // scrolls are no longer passed up to the CoordinatorLayout. With entries, nested scrolling
        // is turned back on and the header is bound.
        if (ListUtils.isEmpty(aladdinInfos)) {
            aladdinWidget.gone();
            getRecyclerView().setNestedScrollingEnabled(false);
        } else {
            getRecyclerView().setNestedScrollingEnabled(true);
            aladdinWidget.bindData(aladdinInfos);
        }
    }

    @Override
    public void showItems(List markManagers) {
        if (PatchProxy.proxy(new Object[]{markManagers}, this, changeQuickRedirect, false, 20981, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Results that arrive while the fragment is finishing are dropped.
        if (isFinishing()) {
            return;
        }
        setRefreshEnabled(true);
        // New results re-enable pull refresh and start from the top with the app bar expanded.
        scrollToTop();
        SearchRequestBuilder searchParams = ((SearchListContract.View2) getPresenter2()).getTab(getCurrentTab());

        // The last entry marks the list's outcome. Only when it exists and is neither a no-data
        // nor a timeout mark is the "list" tab page recorded with the tab's offset and sort type.
        // An empty list gives null and skips the record.
        ListDataMarkManager managerItem = (ListDataMarkManager) ListUtils.last(markManagers);
        if (managerItem != null && (managerItem.getDataMark() != ListDataMark.UI_NONE_DATA && managerItem.getDataMark() != ListDataMark.UI_TIME_OUT)) {
            //固定为list
            ((SearchListContract.View2) getPresenter2()).getSearchState().createTabPage("list", getCurrentTab(), new SortModeBuilder().setMode(searchParams.getOffset()).setSortType(searchParams.getSortType()));
        }
        invalidateContent(markManagers);
    }


    @Override
    public void onItemAttached(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 20982, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The row's data and the search params for that same position are passed to the tracker
        // for exposure reporting.
        ListDataMarkManager item = listAdapter.getItem(position);
        getActionHelper().setSearchParams(new SearchContext().setSearchParams(((SearchListContract.View2) getPresenter2()).getSearchParams(position))).dispatchListData(item);
    }

    @Override
    public void handleAction(PerformAction action) {
        if (PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 20983, new Class[]{PerformAction.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the list-refresh action is handled, and only while the page is shown. The page goes
        // to loading with the app bar collapsed and the sort content hidden. The
        // whole_page_refresh extra defaults to true, which reloads through the presenter; false
        // only updates filter visibility.
        if (action == PerformAction.ACTION_PERFORM_LIST_SEARCH_REFRESH) {
            if (isSupportShowToUser()) {
                setEmptyVisible(true);
                dismissDialog();
                boolean wholePageRefresh = TypeConverter.asBoolean(action.getExtraValue("whole_page_refresh"), true);
                if (wholePageRefresh) {
                    ((SearchListContract.View2) getPresenter2()).refreshView();
                } else {
                    ((SearchListContract.View2) getPresenter2()).setFilterVisible(true);
                }
            }
        }
    }

    @Override
    public boolean isEmpty2() {
        // Returns true only when it closed an open filter drawer, so the caller knows the event
        // was consumed; otherwise it returns false and does nothing.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20984, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // 隐藏侧边筛选栏
        if (filterWidget != null && filterWidget.isDrawerOpened()) {
            filterWidget.hideFilter();
            return true;
        }
        return false;
    }

    private void updateSortState(boolean value) {
        if (PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20985, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Sets the sort bar's filter mark if the bar exists.
        if (sortWidget != null) {
            sortWidget.setFilterSelected(value);
        }
    }

    private void switchToGridAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20986, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The gradient is shown for grid mode, and the full data-set change makes every row rebind
        // through the new factory. switchToSingleLine below does the same in reverse.
        ViewUtils.setVisible(listGradientView);
        currentAdapter = getGridAdapter();
        listAdapter.setAdapterFactory(currentAdapter);
        listAdapter.notifyDataSetChanged();
    }

    private AdapterFactory<ListDataMarkManager, ListDataMark> getGridAdapter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20987, new Class[0], AdapterFactory.class);
        if (proxy.isSupported) {
            return (AdapterFactory) proxy.result;
        }
        // Built once with the shared list adapter and reused on every later switch.
        if (gridAdapter == null) {
            gridAdapter = new SearchListDelegateAdapter(getActivity(), listAdapter);
        }
        return gridAdapter;
    }

    /**
     * 切换单列模式
     */
    private void switchToSingleLine() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20988, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setInvisible(listGradientView);
        currentAdapter = getSingleLineAdapter();
        listAdapter.setAdapterFactory(currentAdapter);
        listAdapter.notifyDataSetChanged();
    }

    private AdapterFactory<ListDataMarkManager, ListDataMark> getSingleLineAdapter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20989, new Class[0], AdapterFactory.class);
        if (proxy.isSupported) {
            return (AdapterFactory) proxy.result;
        }
        // Built once with the shared list adapter, like the grid factory.
        if (singleLineAdapter == null) {
            singleLineAdapter = new SearchResultListAdapter(getActivity(), listAdapter);
        }
        return singleLineAdapter;
    }

    /**
     * 显示筛选窗口
     */
    private void showFilterWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20990, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Opens the drawer only if it is closed, and sends the filter exposure pingback only on
        // that opening.
        if (filterWidget != null && !filterWidget.isDrawerOpened()) {
            filterWidget.showFilter();
            //筛选曝光事件发送
            SearchRequestBuilder requestBuilder = ((SearchListContract.View2) getPresenter2()).getTab(getCurrentTab());
            SearchFilterTracker.trackFilterListView(((SearchListContract.View2) getPresenter2()).getSearchState().getPingbackPage(), ((SearchListContract.View2) getPresenter2()).getSearchState(), requestBuilder);
        }
    }

    @Override
    public void onSortTypeChanged(SearchSortType sortType) {
        if (PatchProxy.proxy(new Object[]{sortType}, this, changeQuickRedirect, false, 20991, new Class[]{SearchSortType.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("S_LOG", "viewer :" + getCurrentTab() + " ->> value : " + sortType.value());
        }
        // The page goes to loading first. Then the new sort type is written into the tab's request
        // params, before the action helper reloads, so the reload reads it.
        setEmptyVisible(false);
        ((SearchListContract.View2) getPresenter2()).getTab(getCurrentTab()).setSortType(sortType);
        ((SearchListContract.View2) getPresenter2()).setFilterVisible(hasRecWords);

        getListActionHelper().changeSortType(sortType);
    }

    @Override
    public void onSortReset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20992, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("S_LOG", "filter item click");
        }
        // Posting SearchEnabledEvent(true) reaches handleEnabledEvent, which opens the filter
        // drawer when this page is shown.
        RxBus.INSTANCE.postEvent(new SearchEnabledEvent(true));

    }

    @Override
    public void onFootprintClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Default channel value, used only when the current tab has no request params; otherwise
        // the resolver derives the channel from those params.
        int channelId = 54194;
        SearchRequestBuilder searchParams = ((SearchListContract.View2) getPresenter2()).getTab(getCurrentTab());
        if (searchParams != null) {
            channelId = CouponChannelResolver.resolveChannelByType(searchParams);
        }
        // A "footprint" pingback page is created for the chosen channel, and the cart screen is
        // opened on tab 2 with it.
        PingbackPage pingbackPage = ((SearchListContract.View2) getPresenter2()).getSearchState().createPageAt("footprint", channelId);
        // 购物车
        CpCartAct.startWithTab(getActivity(), 2, pingbackPage);
    }


    @Override
    public void onHeadToTopClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20994, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The head-to-top button uses the same reset as newly loaded results.
        scrollToTop();
    }

    public PopupController getStatePresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20995, new Class[0], PopupController.class);
        if (proxy.isSupported) {
            return (PopupController) proxy.result;
        }
        // Created on first use, with a back handler that always allows going back.
        if (statePresenter == null) {
            statePresenter = new PopupController(this);
            statePresenter.setBackHandler(new BackHandler() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean canGoBack() {
                    return true;
                }
            });
        }
        return statePresenter;
    }

    private void initEntranceConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20996, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads the serialized config stored under "SearchEnabledConfig"-style key
        // "SearchEntranceConfig"; a missing value or a different stored type leaves no config, and
        // an empty one is used instead.
        entranceConfig = (SearchEntranceConfig) this.getArgumentSerializable("SearchEntranceConfig");
        if (entranceConfig == null) {
            entranceConfig = new SearchEntranceConfig();
        }
    }

    public void handleItemClick(CommonListAdapter<ListDataMarkManager, ListDataMark> adapter, ExRvItemViewHolderBase holder, ListDataMark item, View div, int position, ListDataMarkManager dataMarkManager) {
        if (PatchProxy.proxy(new Object[]{adapter, holder, item, div, new Integer(position), dataMarkManager}, this, changeQuickRedirect, false, 20997, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, ListDataMark.class, View.class, Integer.TYPE, ListDataMarkManager.class}, Void.TYPE).isSupported) {
            return;
        }
        // The search params for the clicked position are put into a new context on the action
        // helper before the click is dispatched.
        getListActionHelper().setContext(new SearchContext().setSearchParams(((SearchListContract.View2) getPresenter2()).getSearchParams(position))).dispatchItemClick(adapter, holder, item, div, position, dataMarkManager);
    }

    @Override
    public CouponSideActionBar getBottomBar() {
        // Null until initFloatingWidget has run.
        return floatingWidget;
    }

    @Override
    public boolean isViewPagerMode() {
        return true;
    }

    @Override
    public PingbackPage getPingbackPage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21001, new Class[0], PingbackPage.class);
        // The pingback page comes from the presenter's search state, not from the entrance config
        // read in initData.
        return proxy.isSupported ? (PingbackPage) proxy.result : ((SearchListContract.View2) getPresenter2()).getSearchState().getPingbackPage();
    }

    @Override
    public void onHeadToTopVisibilityChanged(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21002, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The popup controller does the opposite of the head-to-top button: it hides when the
        // button appears and shows when it goes away.
        if (visible) {
            getStatePresenter().hide();
        } else {
            getStatePresenter().show();
        }
    }

    /**
     * 订阅列表样式切换事件
     */
    private void subscribeSortEvents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Column-type events are observed on the main thread because the handler swaps adapters
        // and changes views.
        RxBus.INSTANCE.toSubscriber(ListColumnTypeEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new LifecycleAwareObserver(this) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSubscribed(Disposable b) {
                if (PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false, 21032, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                    return;
                }
                getDisposables().add(b);
            }

            public void handleColumnType(ListColumnTypeEvent event) {
                if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21033, new Class[]{ListColumnTypeEvent.class}, Void.TYPE).isSupported) {
                    return;
                }
                ((SearchListContract.View2) getPresenter2()).getSearchState().setColumnType(event.getColumnType());
                if (isSupportShowToUser()) {
                    if (ListColumnType.SINGLE_LINE == ((SearchListContract.View2) getPresenter2()).getSearchState().getColumnType()) {
                        switchToSingleLine();
                    } else {
                        switchToGridAdapter();
                    }
                }
            }

            @Override
            public void onValue(Object event) {
                if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21034, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleColumnType((ListColumnTypeEvent) event);
            }
        });
    }

    /**
     * 订阅筛选开关事件
     */
    private void subscribeFilterEvents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20999, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Filter-switch events are also observed on the main thread, and their Disposable is
        // registered with the fragment's disposables.
        RxBus.INSTANCE.toSubscriber(SearchEnabledEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new LifecycleAwareObserver(this) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSubscribed(Disposable b) {
                if (PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false, 21035, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                    return;
                }
                getDisposables().add(b);
            }

            public void handleEnabledEvent(SearchEnabledEvent event) {
                if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21036, new Class[]{SearchEnabledEvent.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null event is ignored. Events that arrive while the page is hidden change
                // nothing.
                if (event == null) {
                    return;
                }
                if (isSupportShowToUser()) {
                    if (event.isEnabled()) {
                        showFilterWidget();
                    } else {
                        // When the drawer closes, the sort bar's filter mark is on only if the tab
                        // has params with a non-empty filter request.
                        SearchRequestBuilder params = ((SearchListContract.View2) getPresenter2()).getTab(getCurrentTab());
                        updateSortState(params != null && params.getFilterRequest() != null && !params.getFilterRequest().isEmpty());
                    }
                }
            }

            @Override
            public void onValue(Object event) {
                if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21037, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleEnabledEvent((SearchEnabledEvent) event);
            }
        });
    }

    /**
     * The title bar is left unset for this fragment.
     */
    @Override
    public void initTitleView() {
        // do nothing
    }
}
