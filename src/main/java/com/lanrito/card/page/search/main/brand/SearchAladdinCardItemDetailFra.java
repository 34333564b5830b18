/*
 * Shows a brand's coupon list for a search result card: a collapsing brand header, a docked sort
 * bar, a two-column coupon grid and a side filter drawer, with stat events for views and clicks.
 * newInstance bundles an AladdinDetailParams, initData unpacks it into fields, and
 * onActivityCreated inflates the coordinator layout, wires the recycler view and starts the first
 * load. Results come back through onDataLoaded, onDataError, onRefreshData, onLoadMoreData and
 * onLoadError, where hasCoupons both tests a result and installs it as the first page. Sort and
 * filter changes update sortIndex and go through loadFilter, which asks the presenter to reload
 * with the mapped sort type and the chosen filter. Every method except setListData first asks
 * PatchProxy whether its entry is redirected and, if so, returns that result instead of running
 * its own body.
 */
package com.lanrito.card.page.search.main.brand;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.android.widget.view.statusbar.StatusBarHelper;
import com.rentalor.ui.listener.ExListener;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.aframe.presenter.ListPresenter;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.aframe.viewer.CpHttpFrameXrvFragmentViewer;
import com.lanrito.card.page.coupon.apdk.lm.ct.BrandCouponDcCardGridDecoration;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.search.main.brand.adapter.BrandDetailAdapter;
import com.lanrito.card.page.search.main.brand.bean.BrandFilter;
import com.lanrito.card.page.search.main.brand.params.AladdinDetailParams;
import com.lanrito.card.page.search.main.brand.widget.BrandHeaderContainer;
import com.lanrito.card.page.search.main.brand.widget.BrandSortWidget;
import com.lanrito.card.page.search.main.brand.widget.SearchBrandFilterWidget;
import com.lanrito.card.page.search.main.result.bean.Filter;
import com.lanrito.card.page.search.main.result.bean.PostFilter;
import com.lanrito.card.page.search.main.result.bean.SearchCouponListResult;
import com.lanrito.card.page.search.main.result.view.SearchEmptyView;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.refactor.search.common.configuration.params.SearchSortType;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchAladdinItem;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.widget.TitleBarAlphaHelper;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that is its own listener for the empty view, list item clicks, filter selection, sort
 * changes, attached-item stats and title alpha, so all of those callbacks land in the methods
 * below.
 */
public class SearchAladdinCardItemDetailFra extends CpHttpFrameXrvFragmentViewer implements ExListener, ItemClickListener,
        SearchBrandFilterWidget.FilterChangeListener, BrandSortWidget.SortChangeListener, StatRecyclerViewNewAttacher.AttachCallback, TitleBarAlphaHelper.TitleBgAlphaListener {

    /**
     * Static hook that every PatchProxy.proxy call in this class receives.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private BrandHeaderContainer brandHeaderWidget;
    private BrandSortWidget brandTabWidget;

    private SearchBrandFilterWidget filterWidget;
    private StatRecyclerViewNewAttacher statAttacher;
    private SearchEmptyView noDataWidget;
    private String searchKey;
    /**
     * Sort index reported by BrandSortWidget. It stays 0 until the first sort change and is passed
     * through the presenter's mapSortType wherever a request or stat needs a sort type.
     */
    private int sortIndex;
    /**
     * Taken from the aladdin item's id in initData. It stays 0 when initData returns early because
     * there is no item.
     */
    private int brandId;
    private PingbackPage page;
    /**
     * Card item whose title and header drive the page. It is null only if detailParams yields
     * none, and initData then shows the empty state.
     */
    private SearchAladdinItem aladdinItem;
    private AladdinDetailParams detailParams;
    private int wordType, wordModelType;
    private SearchParams searchParams;
    private BrandDetailAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private FrameLayout collapseContainer;
    private LinearLayout dockedContainer;
    private TextView titleView;
    private ImageView titleBackView;
    private TitleBarAlphaHelper titleBar;
    /**
     * Background alpha (0 to 255) above which the title bar switches to its dark style. At exactly
     * 64 it stays light.
     */
    private final int titleAlphaThreshold = 64;
    private int platformType;
    private String withCorrect;

    /**
     * Puts params under the "aladdinDetailParams" key, which is the key initParams reads back. A
     * params object that is not an AladdinDetailParams is replaced there with a fresh default.
     */
    public static SearchAladdinCardItemDetailFra newInstance(Context context, AladdinDetailParams params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, params}, null, changeQuickRedirect, true, 15594, new Class[]{Context.class, AladdinDetailParams.class}, SearchAladdinCardItemDetailFra.class);
        if (proxyResult.isSupported) {
            return (SearchAladdinCardItemDetailFra) proxyResult.result;
        }
        Bundle args = new Bundle();
        args.putSerializable("aladdinDetailParams", params);
        return (SearchAladdinCardItemDetailFra) Fragment.instantiate(context, SearchAladdinCardItemDetailFra.class.getName(), args);
    }

    /**
     * Returns a new presenter bound to this fragment. Callers later cast getPresenter() to this
     * type, so createPresenter must keep returning it.
     */
    public SearchAladdinCardItemDetailPresenter buildPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15553, new Class[0], SearchAladdinCardItemDetailPresenter.class);
        if (proxyResult.isSupported) {
            return (SearchAladdinCardItemDetailPresenter) proxyResult.result;
        }
        return new SearchAladdinCardItemDetailPresenter(this);
    }

    @Override
    public ListPresenter createPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15598, new Class[0], ListPresenter.class);
        if (proxyResult.isSupported) {
            return (ListPresenter) proxyResult.result;
        }
        return buildPresenter();
    }

    @Override
    public List convertResult(Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 15599, new Class[]{Object.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        return extractCouponList((SearchCouponListResult) object);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15551, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Inflated with no parent and later passed to setContentView. initContentView looks up its
        // containers from this view, so the inflation must happen before content setup.
        coordinatorLayout = (CoordinatorLayout) LayoutInflater.from(getActivity()).inflate(R.layout.page_search_main_brand_detail_fra, null);
        ExRecyclerView exRecyclerView = (ExRecyclerView) coordinatorLayout.findViewById(R.id.ex_rv);
        appBarLayout = coordinatorLayout.findViewById(R.id.app_bar_layout);
        Toolbar toolbar = coordinatorLayout.findViewById(R.id.toolbar);
        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        // Toolbar height is 43dp plus the status bar height, so that the bar still clears the
        // status bar when collapsed.
        params.height = DensityUtils.dpToPx(getActivity(), 43.0F) + StatusBarHelper.getInstance().getStatusBarHeight(getActivity());
        setRecyclerView(exRecyclerView);
        attachLoadMore(exRecyclerView);
        setContentView(coordinatorLayout);
        // The first request runs only after the recycler view and load-more are attached and the
        // content view is set. It uses the key, id and correction flag that initData stored.
        loadData(searchKey, brandId, withCorrect);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15552, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15554, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initParams();
        initPageParams();
        searchKey = detailParams.getSearchKey();
        wordType = detailParams.getWordType();
        wordModelType = detailParams.getWordModelType();
        aladdinItem = detailParams.getSearchAladdinItem();
        searchParams = detailParams.getSearchParams();
        platformType = detailParams.getPlatformType();
        withCorrect = detailParams.getWithCorrect();
        ((SearchAladdinCardItemDetailPresenter) getPresenter()).setPingbackPage(page);
        ((SearchAladdinCardItemDetailPresenter) getPresenter()).setSearchStrategy(detailParams.getSearchStra());
        // With no card item the page has no brand to load, so it shows the empty state and brandId
        // keeps its default.
        if (aladdinItem == null) {
            showEmpty();
            return;
        }
        brandId = aladdinItem.getId();
    }

    private void initPageParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15555, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Takes the stat page from the params, enables page-view stats on it and writes it back,
        // so detailParams and this fragment hold the same page.
        page = detailParams.getPage();
        if (detailParams.getType() == 0) {
            page.setChannel(0);
        } else {
            page.setChannel(0);
        }
        setPingbackPage(page);
        setPvEnabled(true);
        detailParams.setPage(page);
    }

    /**
     * Guarantees that detailParams and its aladdin item are non-null, whether or not the arguments
     * held the expected object.
     */
    private void initParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15556, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Looks the argument up twice: once for the type check and once for the cast.
        if (getArgumentSerializable("aladdinDetailParams") instanceof AladdinDetailParams) {
            detailParams = (AladdinDetailParams) getArgumentSerializable("aladdinDetailParams");
            if (detailParams.getSearchAladdinItem() == null) {
                detailParams.setSearchAladdinItem(new SearchAladdinItem());
            }
        } else {
            detailParams = new AladdinDetailParams().setSearchAladdinItem(new SearchAladdinItem());
        }
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15557, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView = addTitleMiddleTextView("");
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Long brand titles are cut to about 12 ems and end with an ellipsis.
        titleView.setMaxEms(12);
        titleBar = new TitleBarAlphaHelper(getActivity(), getExDecorView(), false);
        titleBar.setTitleBgAlpha(0);
        titleBar.setAlphaListener(this);
        titleBackView = addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchAladdinCardItemDetailFra.this.onBackClick(view);
            }
        });
        // Runs after both the title and back views exist, because setTitleLight does nothing while
        // either one is null.
        setTitleLight();
        // The title text is set now even though it stays hidden until the bar turns dark.
        if (aladdinItem != null) {
            titleView.setText(aladdinItem.getTitle());
        }
        setStatusbarView(titleBar.getContentView());
    }

    private void onBackClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15600, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        finishActivity();
    }

    /**
     * Expects coordinatorLayout to be inflated already. The header and sort bar go into the
     * collapse and docked containers, so those lookups come first.
     */
    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15558, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        collapseContainer = coordinatorLayout.findViewById(R.id.collapse);
        dockedContainer = coordinatorLayout.findViewById(R.id.docked);
        // Requests 20 coupons per page, and load-more is turned on for the paged grid.
        setPageSize(20);
        setLoadMoreEnabled(true);
        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.common_data_none);
        initAppBarListener();
        initBrandHeader();
        initBrandTabs();
        initRecyclerView();
        initFilterWidget();
        // Runs after initRecyclerView, because it adds the empty view as a header of the recycler
        // view that initRecyclerView set up.
        initEmptyView();
    }

    private void initAppBarListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without an app bar there is no scroll offset to follow, and the title alpha stays where
        // initTitleView left it.
        if (appBarLayout == null) {
            return;
        }
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Starts at 0, so a first callback at offset 0 is ignored, which matches the initial
            // alpha of 0.
            private int lastOffset;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 15605, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Skips repeated offsets so the title alpha and style are only recomputed on real
                // movement.
                if (verticalOffset == lastOffset) {
                    return;
                }
                lastOffset = verticalOffset;
                SearchAladdinCardItemDetailFra.this.updateTitleAlpha(appBarLayout, verticalOffset);
            }
        });
    }

    /**
     * Alpha is the fraction of the scrollable distance covered, scaled to 255. The distance is the
     * app bar's scroll range plus the status bar height, minus the title bar height. For example,
     * a range of 300, a status bar of 60 and a title bar of 160 give 200; an offset of -100 then
     * yields 100/200*255 = 127.5, which is truncated to 127.
     */
    public void updateTitleAlpha(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 15560, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Skips the update until the app bar, the title helper and its content view all exist.
        if (appBarLayout != null && titleBar != null && titleBar.getContentView() != null) {
            int toolBarHeight = appBarLayout.getTotalScrollRange() + StatusBarHelper.getInstance().getStatusBarHeight(getActivity()) - titleBar.getContentView().getMeasuredHeight();
            int newAlpha = (int) (Math.abs(verticalOffset) / (toolBarHeight * 1.0f) * 255);
            titleBar.setTitleBgAlpha(newAlpha);
        }
    }

    /**
     * Light style for the expanded header: the title text is hidden and the back icon is white.
     */
    private void setTitleLight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15561, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (titleBackView != null && titleView != null) {
            ViewUtils.setInvisible(titleView);
            titleBackView.setImageResource(R.mipmap.ic_title_bar_back_white);
        }
    }

    /**
     * Dark style once the bar is mostly opaque: the title text is visible and the back icon is
     * grey.
     */
    private void setTitleDark() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15562, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (titleBackView != null && titleView != null) {
            ViewUtils.setVisible(titleView);
            titleBackView.setImageResource(R.mipmap.ic_title_bar_back_gray);
        }
    }

    @Override
    public void onTitleBgAlphaChanged(int alpha) {
        if (PatchProxy.proxy(new Object[]{new Integer(alpha)}, this, changeQuickRedirect, false, 15563, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (alpha > titleAlphaThreshold) {
            setTitleDark();
        } else {
            setTitleLight();
        }
    }

    /**
     * The "no results" view is added as a list header and starts hidden. onRefreshData shows it
     * when a refresh returns nothing, and its clicks go to onWidgetViewClick.
     */
    private void initEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15564, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        noDataWidget = new SearchEmptyView(getActivity());
        noDataWidget.setSearchAliVisible(false);
        noDataWidget.setOnWidgetViewClickListener(this);
        noDataWidget.gone();
        getRecyclerView().addHeaderView(noDataWidget.getContentView());
    }

    private void initBrandHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15565, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The header's layout depends on the params type, and it is bound to the aladdin item,
        // which may still be null here.
        brandHeaderWidget = new BrandHeaderContainer(getActivity(), detailParams.getType());
        brandHeaderWidget.bindItem(aladdinItem);
        collapseContainer.addView(brandHeaderWidget.getContentView());
    }

    private void initBrandTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15566, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The sort bar sends sort changes to onSortChanged and its find button clicks to
        // onWidgetViewClick.
        brandTabWidget = new BrandSortWidget(getActivity());
        brandTabWidget.setOnWidgetViewClickListener(this);
        brandTabWidget.setListener(this);
        dockedContainer.addView(brandTabWidget.getContentView());
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15567, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The adapter is sized by the decoration's item width and laid out two per row.
        // statAttacher reports each attached child to onItemAttached, which sends the coupon view
        // stats.
        adapter = new BrandDetailAdapter();
        adapter.setDisplayMode(BrandCouponDcCardGridDecoration.itemWidth);
        adapter.setClickListener(this);
        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        statAttacher.setAttachCallback(this);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        getRecyclerView().addItemDecoration(new BrandCouponDcCardGridDecoration());
        getRecyclerView().setLayoutManager(gridLayoutManager);
        getRecyclerView().setAdapter(adapter);
        getRecyclerView().addOnChildAttachStateChangeListener(statAttacher);
        setLoadMoreFinishTip("竟然被你看光了", R.mipmap.ic_brand_index_list_item_title_pop_left, R.mipmap.ic_brand_index_list_item_title_pop_right);
    }

    private void initFilterWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15568, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The filter drawer hangs off the decor view. Selection changes call onSelectionChanged,
        // and its reset and confirm buttons call onWidgetViewClick.
        filterWidget = new SearchBrandFilterWidget(getActivity());
        filterWidget.setFilterListener(this);
        filterWidget.setOnWidgetViewClickListener(this);
        filterWidget.attachTo(getExDecorView());
    }

    /**
     * Shows the loading state before the request. onDataLoaded and onDataError hide it again.
     */
    private void loadData(String searchKey, int brandId, String withCorrect) {
        if (PatchProxy.proxy(new Object[]{searchKey, new Integer(brandId), withCorrect}, this, changeQuickRedirect, false, 15569, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        showLoading();
        load(searchKey, Integer.valueOf(brandId), withCorrect);
    }

    /**
     * Asks the filter widget for the current filter, then has the presenter reload with it.
     * refresh is true from the confirm button and false after a sort change, and the flag is
     * passed through to both calls.
     */
    private void loadFilter(final boolean refresh) {
        if (PatchProxy.proxy(new Object[]{refresh ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 15570, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With no filter widget nothing is reloaded at all.
        if (filterWidget != null) {
            filterWidget.fetchPostFilter(refresh, new EmptyTaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void handleFilterResult(PostFilter postFilter) {
                    if (PatchProxy.proxy(new Object[]{postFilter}, this, changeQuickRedirect, false, 15606, new Class[]{PostFilter.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Drops the result if the page is closing, so no reload starts on a finished
                    // fragment.
                    if (isFinishing()) {
                        return;
                    }
                    // Stats are sent only for a real filter, but the reload below still runs with
                    // a null filter.
                    if (postFilter != null) {
                        statTopTabClick(postFilter);
                        statFilterClick(postFilter);
                    }
                    ((SearchAladdinCardItemDetailPresenter) getPresenter()).reloadWithFilter(((SearchAladdinCardItemDetailPresenter) getPresenter()).mapSortType(sortIndex), postFilter, refresh, withCorrect);
                }

                @Override
                public void onTaskResult(Object postFilter) {
                    if (PatchProxy.proxy(new Object[]{postFilter}, this, changeQuickRedirect, false, 15607, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleFilterResult((PostFilter) postFilter);
                }
            });
        }
    }

    /**
     * Handles the first page. hasCoupons installs the coupons as the list's first page, and the
     * find button is hidden only when the filter widget is missing.
     */
    public void onDataLoaded(SearchCouponListResult data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 15571, new Class[]{SearchCouponListResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        hideLoading();
        if (hasCoupons(data)) {
            if (!bindBrandCateFilter(data.getFilter())) {
                brandTabWidget.hideFindLayout();
            }
            showContent();
        } else {
            showEmpty();
        }
    }

    /**
     * On a failed first load, hides the spinner and lets the base class show its failure state for
     * the code and description.
     */
    public void onDataError(int code, String desc) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), desc}, this, changeQuickRedirect, false, 15572, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        hideLoading();
        onFailed(code, desc);
    }

    /**
     * Appends a further page unless the page is closing.
     */
    public void onLoadMoreData(SearchCouponListResult data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 15573, new Class[]{SearchCouponListResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        appendData(data);
    }

    /**
     * Never returns null: null data or an empty coupon list gives a new empty list.
     */
    public List<?> extractCouponList(SearchCouponListResult data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 15574, new Class[]{SearchCouponListResult.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (data == null || CollectionUtils.isEmpty(data.getCoupon_list())) {
            return new ArrayList<>();
        }
        return data.getCoupon_list();
    }

    /**
     * Handles a reload after a sort or filter change. With coupons it hides the empty header, uses
     * an opaque grey background and restores the end-of-list tip. With none it shows the empty
     * header on white, clears the tip and empties the adapter.
     */
    public void onRefreshData(SearchCouponListResult data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 15575, new Class[]{SearchCouponListResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (hasCoupons(data)) {
            noDataWidget.gone();
            getRecyclerView().setBackgroundColor(0xFFF6F6F6);
            setLoadMoreFinishTip("竟然被你看光了", R.mipmap.ic_brand_index_list_item_title_pop_left, R.mipmap.ic_brand_index_list_item_title_pop_right);
        } else {
            noDataWidget.show();
            getRecyclerView().setBackgroundColor(0xFFFFFFFF);
            setLoadMoreFinishTip("", 0, 0);
            setListData(null, false);
        }
    }

    /**
     * A failed page ends the load-more state. The user gets a toast only when the network is down;
     * other errors pass silently.
     */
    public void onLoadError(int code, String desc) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), desc}, this, changeQuickRedirect, false, 15576, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        finishLoadMore();
        if (NetworkUtils.isNetworkUnavailable(getContext())) {
            ToastUtils.showToast(getActivity(), R.string.page_tip_network_none);
        }
    }

    /** Shows the given coupons after the list's items, or in place of them; none when null. */
    private void setListData(List<?> items, boolean append) {
        if (adapter == null) {
            return;
        }
        if (!append) {
            // A new first page: later pages are added after it.
            resetPaging();
            adapter.setItems((List) items);
        } else if (items != null) {
            adapter.addItems((List) items);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Has a side effect: when the result holds coupons, it also replaces the list with them as a
     * new first page before returning true.
     */
    private boolean hasCoupons(SearchCouponListResult data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 15577, new Class[]{SearchCouponListResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (data != null && !CollectionUtils.isEmpty(data.getCoupon_list())) {
            setListData(data.getCoupon_list(), false);
            return true;
        }
        return false;
    }

    /**
     * Always feeds the widget a non-null list, substituting an empty one when the filter or its
     * brand category list is missing. It returns false only when there is no filter widget.
     */
    private boolean bindBrandCateFilter(Filter filter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filter}, this, changeQuickRedirect, false, 15578, new Class[]{Filter.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (filterWidget == null) {
            return false;
        }
        if (filter == null) {
            filter = new Filter();
            filter.setBrandCateFilter(new ArrayList());
        } else {
            if (filter.getBrandCateFilter() == null) {
                filter.setBrandCateFilter(new ArrayList());
            }
        }
        filterWidget.setFilters(filter.getBrandCateFilter());
        return true;
    }

    @Override
    public void onRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15579, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Retrying offline only shows a toast. Otherwise it repeats the first load with the stored
        // search key, brand id and correction flag.
        if (NetworkUtils.isNetworkUnavailable(getContext())) {
            ToastUtils.showToast(getActivity(), R.string.toast_network_none);
        } else {
            loadData(searchKey, brandId, withCorrect);
        }
    }

    @Override
    public void onSortChanged(BrandSortWidget widget, int sortType) {
        if (PatchProxy.proxy(new Object[]{widget, new Integer(sortType)}, this, changeQuickRedirect, false, 15580, new Class[]{BrandSortWidget.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.sortIndex = sortType;
        loadFilter(false);
        statSortClick();
    }

    @Override
    public void onExRvItemViewClick(View childView, int position) {
        if (PatchProxy.proxy(new Object[]{childView, new Integer(position)}, this, changeQuickRedirect, false, 15581, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only Coupon items open a detail page; any other item at the position is ignored.
        Object object = adapter.getItem(position);
        if (object instanceof Coupon) {
            if (searchParams != null) {
                // Copies the current sort into the shared search params, so the detail page
                // receives the sort in use.
                searchParams.setSearchSortType(SearchSortType.transport(sortIndex));
            }
            Coupon coupon = (Coupon) object;
            // Opens the detail with a stat page marked "list" and -1 and 0 for the remaining
            // arguments, then records the click.
            CouponNavigator.openCouponDetailWithParams(getActivity(), coupon, searchParams, -1, coupon.getHasOrder(), 0, PingbackPageUtil.copyPageWithStatModel(page, "list"));
            statCouponClick(coupon, position);
        }
    }

    @Override
    public void onWidgetViewClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15582, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reset only clears the drawer selections and does not reload. Confirm reloads with
        // refresh true and closes the drawer. The find button opens the drawer.
        if (v.getId() == R.id.tv_reset) {
            resetFilter();
            statBottomTabOne();
        } else if (v.getId() == R.id.tv_confirm) {
            loadFilter(true);
            filterWidget.closeFilterDrawer();
            statBottomTabTwo();
        } else if (v.getId() == R.id.tvSortFind) {
            if (filterWidget != null) {
                filterWidget.openFilterDrawer();
            }
        } else if (v.getId() == R.id.tvSearchAli) {
            // Opens a browser search for the URL-encoded search key with the current stat page.
            BrowserActivity.startActivity(getActivity(), String.format("https://ai.m.taobao.com/search.html?q=%s&pid=YOUR_ALIMAMA_PID", URLEncoder.encode(searchKey)), "搜索结果", "alimama", "", page);
        }
    }

    @Override
    public void onSelectionChanged(boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15583, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (brandTabWidget != null) {
            brandTabWidget.setFindSelected(selected);
        }
    }

    @Override
    public void onItemAttached(int dataPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(dataPosition)}, this, changeQuickRedirect, false, 15584, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Object object = adapter.getItem(dataPosition);
        if (object instanceof Coupon) {
            statCouponView((Coupon) object, dataPosition);
        }
    }

    /**
     * Sends an event only when the filter has at least one brand category. The chosen categories
     * are sent as a JSON string, and the stat page is derived from page with the "brand_filter"
     * source and the "cate_tab" module.
     */
    private void statFilterClick(PostFilter postFilter) {
        if (PatchProxy.proxy(new Object[]{postFilter}, this, changeQuickRedirect, false, 15585, new Class[]{PostFilter.class}, Void.TYPE).isSupported) {
            return;
        }
        if (postFilter != null && postFilter.getBrandCateFilter() != null && !CollectionUtils.isEmpty(postFilter.getBrandCateFilter())) {
            List<BrandFilter> brandCateFilters = postFilter.getBrandCateFilter();
            PingbackPage sourcePage = PingbackPageUtil.copyPageAll(page);
            PingbackPage statPage = PingbackPageUtil.resetFromPage(sourcePage, "brand_filter");
            StatBuilder.click("brand_click")
                    .sessionId(PingbackPageUtil.getSessionOrEmpty(statPage))
                    .baseInfo(StatUtil.getBaseInfoForModule(statPage, "cate_tab"))
                    .putObjectInfo("brand_id", Integer.valueOf(brandId))
                    .putObjectInfo("brand_name", (Object) searchKey)
                    .putExtend("option_cate", (Object) JSON.toJSONString(brandCateFilters))
                    .putExtend("sort_type", Integer.valueOf(((SearchAladdinCardItemDetailPresenter) getPresenter()).mapSortType(sortIndex)))
                    .putExtend("search_word", (Object) searchKey)
                    .putExtend("search_module", Integer.valueOf(wordModelType))
                    .putExtend("word_type", Integer.valueOf(wordType))
                    .putExtend("search_word", (Object) searchKey).send();
        }
    }

    /**
     * type is 2 when ticket type is 1, 1 when the first shop type is 1, and 0 when both hold. For
     * example, ticket type 1 with shop types [1] sends 0; when neither holds, no event is sent.
     */
    private void statTopTabClick(PostFilter postFilter) {
        if (PatchProxy.proxy(new Object[]{postFilter}, this, changeQuickRedirect, false, 15586, new Class[]{PostFilter.class}, Void.TYPE).isSupported) {
            return;
        }
        if (postFilter == null) return;
        boolean hasQuan = false, hasZhekou = false;
        int type = -1;
        if (postFilter.getTicketType() == 1) {
            hasQuan = true;
            type = 2;
        }
        if (!CollectionUtils.isEmpty(postFilter.getShopTypes())) {

            // Only the first entry of the shop type list is checked.
            if (postFilter.getShopTypes().get(0).intValue() == 1) {
                hasZhekou = true;
                type = 1;
            }
        }
        if (hasQuan && hasZhekou) {
            type = 0;
        }
        if (type == -1) return;

        PingbackPage sourcePage = PingbackPageUtil.copyPageAll(page);
        PingbackPage statPage = PingbackPageUtil.resetFromPage(sourcePage, "brand_filter");
        StatBuilder.click("brand_click")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(statPage))
                .baseInfo(StatUtil.getBaseInfoForModule(statPage, "top_tab"))
                .putObjectInfo("brand_id", Integer.valueOf(brandId))
                .putObjectInfo("brand_name", (Object) searchKey)
                .putExtend("type", Integer.valueOf(type))
                .putExtend("sort_type", Integer.valueOf(((SearchAladdinCardItemDetailPresenter) getPresenter()).mapSortType(sortIndex)))
                .putExtend("search_word", (Object) searchKey)
                .putExtend("search_module", Integer.valueOf(wordModelType))
                .putExtend("word_type", Integer.valueOf(wordType)).send();
    }

    /**
     * Bottom tab event for the reset button, sent with type 1.
     */
    private void statBottomTabOne() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PingbackPage sourcePage = PingbackPageUtil.copyPageAll(page);
        PingbackPage statPage = PingbackPageUtil.resetFromPage(sourcePage, "brand_filter");
        StatBuilder.click("brand_click")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(statPage))
                .baseInfo(StatUtil.getBaseInfoForModule(statPage, "btm_tab"))
                .putObjectInfo("brand_id", Integer.valueOf(brandId))
                .putObjectInfo("brand_name", (Object) searchKey)
                .putExtend("type", Integer.valueOf(1))
                .putExtend("sort_type", Integer.valueOf(((SearchAladdinCardItemDetailPresenter) getPresenter()).mapSortType(sortIndex)))
                .putExtend("search_word", (Object) searchKey)
                .putExtend("search_module", Integer.valueOf(wordModelType))
                .putExtend("word_type", Integer.valueOf(wordType)).send();
    }

    /**
     * Bottom tab event for the confirm button, sent with type 2.
     */
    private void statBottomTabTwo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15588, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PingbackPage sourcePage = PingbackPageUtil.copyPageAll(page);
        PingbackPage statPage = PingbackPageUtil.resetFromPage(sourcePage, "brand_filter");
        StatBuilder.click("brand_click")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(statPage))
                .baseInfo(StatUtil.getBaseInfoForModule(statPage, "btm_tab"))
                .putObjectInfo("brand_id", Integer.valueOf(brandId))
                .putObjectInfo("brand_name", (Object) searchKey)
                .putExtend("type", Integer.valueOf(2))
                .putExtend("sort_type", Integer.valueOf(((SearchAladdinCardItemDetailPresenter) getPresenter()).mapSortType(sortIndex)))
                .putExtend("search_word", (Object) searchKey)
                .putExtend("search_module", Integer.valueOf(wordModelType))
                .putExtend("word_type", Integer.valueOf(wordType)).send();
    }

    /**
     * Clears the drawer's selections without fetching; the list changes only on a later confirm.
     */
    private void resetFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15589, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (filterWidget != null) {
            filterWidget.resetSelections();
        }
    }

    /**
     * Coupon view stat for a list cell, with the mapped sort, brand, search word and platform as
     * extras.
     */
    private void statCouponView(Coupon coupon, int position) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect, false, 15590, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CouponPingback.buildCouponView(page, coupon, position, "list")
                .putExtend("sort_type", Integer.valueOf(((SearchAladdinCardItemDetailPresenter) getPresenter()).mapSortType(sortIndex)))
                .putExtend("brand_id", Integer.valueOf(brandId))
                .putExtend("search_module", Integer.valueOf(wordModelType))
                .putExtend("word_type", Integer.valueOf(wordType))
                .putExtend("search_word", (Object) searchKey)
                .putExtend("platform_type", Integer.valueOf(platformType))
                .send();
    }

    /**
     * Same extras as the view stat, sent as a click for the opened coupon.
     */
    private void statCouponClick(Coupon coupon, int position) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect, false, 15591, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CouponPingback.buildCouponClick(page, coupon, position, "list")
                .putExtend("sort_type", Integer.valueOf(((SearchAladdinCardItemDetailPresenter) getPresenter()).mapSortType(sortIndex)))
                .putExtend("brand_id", Integer.valueOf(brandId))
                .putExtend("search_module", Integer.valueOf(wordModelType))
                .putExtend("word_type", Integer.valueOf(wordType))
                .putExtend("search_word", (Object) searchKey)
                .putExtend("platform_type", Integer.valueOf(platformType))
                .send();
    }

    /**
     * Sort event sent on the page itself, with the "sort" module rather than a derived filter
     * page.
     */
    private void statSortClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15592, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.basic()
                .eventName("coupon_sort")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(page))
                .baseInfo(StatUtil.getBaseInfoForModule(page, "sort"))
                .putExtend("sort_type", Integer.valueOf(((SearchAladdinCardItemDetailPresenter) getPresenter()).mapSortType(sortIndex)))
                .putExtend("brand_id", Integer.valueOf(brandId))
                .putExtend("search_module", Integer.valueOf(wordModelType))
                .putExtend("word_type", Integer.valueOf(wordType))
                .putExtend("search_word", (Object) searchKey).send();
    }

    /**
     * Returns true when the call closed an open filter drawer, and false when the drawer was
     * already closed.
     */
    public boolean dismissFilter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15593, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (filterWidget.isDrawerOpen()) {
            filterWidget.closeFilterDrawer();
            return true;
        }
        return false;
    }
}
