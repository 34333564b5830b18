package com.lanrito.card.page.aframe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.view.refresh.sqkbswipe.SqkbSwipeRefreshLayout;
import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.rentalor.widget.rv.view.LoadMoreFooter;

import java.util.List;

/**
 * Paged list page: a recycler view inside a pull-to-refresh layout, on the content, tip and
 * loading layers of {@link CpHttpFrameVFragment}. The first page is requested through
 * {@link #createRequest}, the next ones through {@link #createPageRequest(int, int)}; each answer
 * is checked by {@link #isValidResult} and its items taken by {@link #convertResult}. Scrolling to
 * the end loads the next page until a page comes back shorter than the page size.
 */
public abstract class CpHttpFrameXrvFragment<T> extends CpHttpFrameVFragment<T> implements SwipeRefreshLayout.OnRefreshListener {

    /** Index of the first page passed to {@link #createPageRequest(int, int)}. */
    public static final int FIRST_PAGE_INDEX = 0;

    private SqkbSwipeRefreshLayout refreshLayout;
    private ExRecyclerView recyclerView;
    private LoadMoreView loadMoreView;
    private int pageSize = 20;
    private int nextPageIndex = FIRST_PAGE_INDEX;
    private boolean loadMoreEnabled = true;
    private boolean autoLoadMoreEnabled = true;
    private boolean loadMoreFooterEnabled = true;
    private boolean hasMore = true;
    private HttpRequestTask pageTask;
    private T pageResult;
    // Index of the page whose answer came last
    private int loadedPageIndex = FIRST_PAGE_INDEX;
    // A next page was asked and has not answered or failed yet
    private boolean pageLoading;
    // The finger's swipe under way (with its fling) has asked its page already
    private boolean swipeAsked;

    /**
     * Builds the refresh layout and the list and makes them the page content; the init hooks run
     * from here, so the list exists when {@code initContentView} runs.
     */
    public void initFrameView() {
        if (refreshLayout != null) {
            return;
        }
        setSwipeRefreshLayout(new SqkbSwipeRefreshLayout(getActivity()));
        ExRecyclerView list = new ExRecyclerView(getActivity());
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.addView(list);
        setRecyclerView(list);
        attachLoadMore(list);
        setContentView(createFrameContent(refreshLayout));
        onFrameLoad();
    }

    /** Called once the list frame is built; pages that load by themselves start here. */
    public void onFrameLoad() {
    }

    /** The list reached its end; by default the next page is loaded, once a swipe and until it answers or fails. */
    public void onLoadMore() {
        if (!pageLoading && !swipeAsked) {
            pageLoading = true;
            swipeAsked = recyclerView != null && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
            // An answer or failure that lands at once has cleared it already.
            pageLoading = loadMoreData(false) && pageLoading;
        }
    }

    /** A page that adds its next page by itself, or keeps a failed one silent, lets the list ask again. */
    public void finishLoadMore() {
        pageLoading = false;
    }

    /**
     * Text (with an icon on each side) that the footer shows once all pages are loaded.
     */
    public void setLoadMoreFinishTip(String text, int leftIconRes, int rightIconRes) {
        if (loadMoreView != null) {
            loadMoreView.setFinishTip(text, leftIconRes, rightIconRes);
        }
    }

    /**
     * Uses a refresh layout of the page's own layout; its pull reloads the first page.
     */
    public void setSwipeRefreshLayout(SqkbSwipeRefreshLayout layout) {
        this.refreshLayout = layout;
        if (layout != null) {
            layout.setOnRefreshListener(this);
        }
    }

    /** Uses a list of the page's own layout. */
    public void setRecyclerView(ExRecyclerView list) {
        this.recyclerView = list;
    }

    /**
     * Gives the list the load-more footer and loads the next page when it is scrolled to its end.
     */
    public void attachLoadMore(ExRecyclerView list) {
        if (list == null) {
            return;
        }
        loadMoreView = new LoadMoreView(new LoadMoreFooter(list.getContext()));
        loadMoreView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a failed footer tries the page again.
                if (loadMoreView.isFailed()) {
                    swipeAsked = false;
                    onLoadMore();
                }
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // A new swipe may ask once more.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    swipeAsked = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy <= 0 || !autoLoadMoreEnabled || !list.isLoadMoreEnable()) {
                    return;
                }
                // The last item in view, not canScrollVertically: a grid's rows of different heights keep its estimated range above what it can scroll.
                // A last item of no height (a hidden footer) is laid out only where there is room, by a step that scrolls nothing and so
                // reports no onScrolled: the item before it ending at the list's bottom is the end too.
                View last = rv.getChildAt(rv.getChildCount() - 1);
                int after = rv.getAdapter().getItemCount() - 1 - rv.getChildAdapterPosition(last);
                if (after == 0 || after == 1 && rv.getLayoutManager().getDecoratedBottom(last) <= rv.getHeight() - rv.getPaddingBottom()) {
                    onLoadMore();
                }
            }
        });
    }

    /** The list's adapter when it is one of the app's list adapters, else null. */
    public ExRvAdapterBase getListAdapter() {
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        return adapter instanceof ExRvAdapterBase ? (ExRvAdapterBase) adapter : null;
    }

    /**
     * Shows a first page that the page's presenter loaded: the list takes its items, or the empty
     * tip shows when there are none. Returns whether there was anything to show.
     */
    public boolean invalidateContent(T data) {
        pageLoading = false;
        if (loadMoreView != null && loadMoreView.isFailed()) {
            loadMoreView.showNoMore();
        }
        resetPaging();
        loadedPageIndex = FIRST_PAGE_INDEX;
        onDataLoaded(data);
        List<?> items = convertResult(data);
        boolean hasItems = items != null && !items.isEmpty();
        if (hasItems) {
            showContent();
            // Items clear a tip left from before, as onPageLoaded does.
            hideEmpty();
        } else {
            showEmpty();
        }
        return hasItems;
    }

    /** Adds a further page that the page's presenter loaded. */
    public void appendData(T data) {
        pageLoading = false;
        // A page that lands ends the failure the footer shows, as onPageLoaded does.
        if (loadMoreView != null && loadMoreView.isFailed()) {
            loadMoreView.showNoMore();
        }
        loadedPageIndex = nextPageIndex;
        nextPageIndex++;
        onDataLoaded(data);
    }

    /** The next load-more starts from the first page again. */
    public void resetPaging() {
        nextPageIndex = FIRST_PAGE_INDEX + 1;
        hasMore = true;
    }

    /** Hides the frame's tip (the empty or error words over the list), as {@link #hideEmpty()} does. */
    public void hideTip() {
        hideEmpty();
    }

    /** Shows the empty tip in place of the list. */
    public void showEmptyView() {
        stopRefreshing();
        hideLoading();
        showEmpty();
    }

    /** A load of the page's presenter failed. */
    public void onFailed(int code, String msg) {
        stopRefreshing();
        hideLoading();
        onError2(code, msg);
    }

    /**
     * The page content around the refresh layout; by default the refresh layout itself.
     */
    public View createFrameContent(SqkbSwipeRefreshLayout refreshLayout) {
        return refreshLayout;
    }

    public ExRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SqkbSwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public LoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    /**
     * The request for one page; {@code pageIndex} starts at {@link #FIRST_PAGE_INDEX}.
     */
    public abstract HttpRequestConfig createPageRequest(int pageIndex, int pageSize);

    /** Uses the page for the list's statistics (page views and back events). */
    public void bindPingbackPage(PingbackPage page) {
        setPingbackPage(page);
    }

    /** The first page's request, for the single-request loading of the base frame. */
    @Override
    public HttpRequestConfig createRequest(Object... args) {
        return createPageRequest(FIRST_PAGE_INDEX, pageSize);
    }

    @Override
    public boolean hasData(T result) {
        if (!isValidResult(result)) {
            return false;
        }
        List<?> items = convertResult(result);
        return items != null && !items.isEmpty();
    }

    /**
     * The callback for one page request, for pages that handle the answer themselves; null (the
     * default) lets this class handle it.
     */
    public TaskCallback<?> createTaskCallback(HttpRequestConfig config) {
        return null;
    }

    /** Whether a page's answer can be shown; by default any answer. */
    public boolean isValidResult(T result) {
        return result != null;
    }

    /** The items of a page's answer; by default the answer itself when it is a list. */
    public List<?> convertResult(T result) {
        return result instanceof List ? (List<?>) result : null;
    }

    /** The answer of the page loaded last. */
    public T getPageResult() {
        return pageResult;
    }

    public void setPageResult(T pageResult) {
        this.pageResult = pageResult;
    }

    public int getFirstPageIndex() {
        return FIRST_PAGE_INDEX;
    }

    public int getNextPageIndex() {
        return nextPageIndex;
    }

    public void setPageSize(int pageSize) {
        if (pageSize > 0) {
            this.pageSize = pageSize;
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    /** The number of items asked for per page, as {@link #setPageSize(int)}. */
    public void setPageLimit(int pageLimit) {
        setPageSize(pageLimit);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void setAutoLoadMoreEnabled(boolean enabled) {
        this.autoLoadMoreEnabled = enabled;
    }

    public void setLoadMoreFooterEnabled(boolean enabled) {
        this.loadMoreFooterEnabled = enabled;
        if (loadMoreView != null && !enabled) {
            loadMoreView.hide();
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
        }
    }

    /**
     * Loads the first page, with the loading view; returns false when nothing was started.
     */
    public boolean requestFirstPage(Object... args) {
        if (isFinishing()) {
            return false;
        }
        if (NetworkUtils.isNetworkUnavailable(getContext())) {
            onError2(-2, null);
            return false;
        }
        cancelPageTask();
        resetState();
        return startPage(FIRST_PAGE_INDEX, true);
    }

    /**
     * Loads the next page, or the first one again when {@code isRefresh}; returns whether a
     * request was started.
     */
    public boolean loadMoreData(boolean isRefresh) {
        if (isFinishing() || isPageTaskRunning()) {
            return false;
        }
        if (isRefresh) {
            return startPage(FIRST_PAGE_INDEX, false);
        }
        if (!loadMoreEnabled || !hasMore) {
            return false;
        }
        if (NetworkUtils.isNetworkUnavailable(getContext())) {
            if (loadMoreView != null) {
                loadMoreView.showLoadFailed();
            }
            return false;
        }
        return startPage(nextPageIndex, false);
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkUnavailable(getContext())) {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
            stopRefreshing();
            return;
        }
        cancelPageTask();
        if (!loadMoreData(true)) {
            stopRefreshing();
        }
    }

    private boolean startPage(final int pageIndex, final boolean firstLoad) {
        HttpRequestConfig config = pageIndex == FIRST_PAGE_INDEX ? createRequest() : createPageRequest(pageIndex, pageSize);
        if (config == null) {
            return false;
        }
        if (pageIndex != FIRST_PAGE_INDEX && loadMoreFooterEnabled && loadMoreView != null) {
            loadMoreView.showLoading();
        }
        pageTask = new HttpRequestTask(config.request);
        TaskCallback<?> custom = createTaskCallback(config);
        if (custom != null) {
            // The page handles this request's answer itself.
            pageTask.setCallback(custom);
            pageTask.execute();
            return true;
        }
        pageTask.setCallback(new TaskCallback<T>(config.responseClass) {
            @Override
            public void onTaskResult(T result) {
                onPageLoaded(pageIndex, firstLoad, result);
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                onPageFailed(pageIndex, firstLoad, code, msg);
            }
        });
        pageTask.execute();
        return true;
    }

    private void onPageLoaded(int pageIndex, boolean firstLoad, T result) {
        if (isFinishing()) {
            return;
        }
        pageLoading = false;
        stopRefreshing();
        hideLoading();
        // The frame's own loader, started by resetState's hideContent, stops too when a page's hideLoading leaves it.
        super.hideLoading();
        if (!isValidResult(result)) {
            if (pageIndex == FIRST_PAGE_INDEX) {
                showEmpty();
            } else if (loadMoreView != null) {
                loadMoreView.showNoMore();
            }
            hasMore = false;
            return;
        }
        pageResult = result;
        List<?> items = convertResult(result);
        int count = items == null ? 0 : items.size();
        hasMore = count >= pageSize;
        nextPageIndex = pageIndex + 1;
        loadedPageIndex = pageIndex;
        showContent();
        if (pageIndex == FIRST_PAGE_INDEX && items != null) {
            // A first page with no items shows the page's empty tip; one with items clears a tip left from before.
            if (count == 0) {
                showEmpty();
            } else {
                hideEmpty();
            }
        }
        if (loadMoreView != null) {
            if (!loadMoreFooterEnabled) {
                loadMoreView.hide();
            } else if (hasMore) {
                loadMoreView.showLoading();
            } else {
                loadMoreView.showNoMore();
            }
        }
        onDataLoaded(result);
        if (pageIndex == FIRST_PAGE_INDEX && count == 0 && hasData(result)) {
            // Pages that build their items in onDataLoaded (level-1 pages' prepareData) have them only now.
            hideEmpty();
        }
    }

    private void onPageFailed(int pageIndex, boolean firstLoad, int code, String msg) {
        if (isFinishing()) {
            return;
        }
        pageLoading = false;
        stopRefreshing();
        hideLoading();
        super.hideLoading();
        if (pageIndex == FIRST_PAGE_INDEX && firstLoad) {
            onError2(code, msg);
        }
        onLoadDataFailed(code, msg);
    }

    /**
     * One page has come: the first page replaces the list's items, later pages add to them.
     * Subclasses whose adapter is not an {@code ExRvAdapterBase} of the items override this.
     */
    public void onDataLoaded(T result) {
        List<?> items = convertResult(result);
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (adapter instanceof ExRvAdapterBase) {
            ExRvAdapterBase rvAdapter = (ExRvAdapterBase) adapter;
            if (loadedPageIndex == FIRST_PAGE_INDEX) {
                rvAdapter.setItems(items);
            } else if (items != null) {
                rvAdapter.addItems(items);
            }
            rvAdapter.notifyDataSetChanged();
        }
    }

    /** A page failed; the footer offers to try it again. */
    public void onLoadDataFailed(int errCode, String errMsg) {
        if (loadMoreView != null && loadMoreFooterEnabled) {
            loadMoreView.showLoadFailed();
        }
    }

    public boolean isPageTaskRunning() {
        return pageTask != null && pageTask.isRunning();
    }

    public void cancelPageTask() {
        if (pageTask != null && pageTask.isRunning()) {
            pageTask.cancelRequest();
        }
        pageTask = null;
    }

    private void resetState() {
        hasMore = true;
        nextPageIndex = FIRST_PAGE_INDEX;
        hideContent();
        hideEmpty();
        hideError();
        showLoading();
    }

    private void stopRefreshing() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelPageTask();
    }

    /**
     * The list's load-more footer: loading, failed (tap to retry), no more, or hidden.
     */
    public class LoadMoreView {

        private final LoadMoreFooter footer;
        private final FrameLayout container;
        private boolean failed;

        LoadMoreView(LoadMoreFooter footer) {
            this.footer = footer;
            this.container = new FrameLayout(footer.getView().getContext());
            container.addView(footer.getView());
        }

        public View getView() {
            return container;
        }

        public boolean isFailed() {
            return failed;
        }

        private void attach() {
            ExRvAdapterBase adapter = getListAdapter();
            if (container.getParent() == null && adapter != null) {
                adapter.addFooterLast(container);
            }
        }

        public void showLoading() {
            failed = false;
            attach();
            footer.onLoading();
        }

        public void showLoadFailed() {
            failed = true;
            pageLoading = false;
            attach();
            footer.onNoMore();
        }

        public void showNoMore() {
            failed = false;
            attach();
            footer.onEmpty();
        }

        public void hide() {
            failed = false;
            footer.onError();
        }

        public void setFinishTip(String text, int leftIconRes, int rightIconRes) {
            footer.showNoData(text, 0, 0, 0, 0);
            footer.getNoDataText().setCompoundDrawablesWithIntrinsicBounds(leftIconRes, 0, rightIconRes, 0);
            showNoMore();
        }

        /** Adds room below the footer, e.g. above a bottom bar. */
        public void setBottomSpace(boolean enabled, int space) {
            container.setPadding(0, 0, 0, enabled ? space : 0);
        }
    }
}
