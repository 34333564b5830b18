/*
 * Fragment base for a category list. It loads the first page and pull-to-refresh pages through a
 * BaseDataLoader, and builds the requests for later pages in createPageRequest. Two sort fields
 * keep these apart: initialType is the sort chosen for the next first page, and currentType is the
 * sort of the items on screen, copied over in bindData once data arrives. requestStatus holds the
 * position of the latest page request and decides whether bindData replaces or appends. initData
 * must run before requestFirstPage, which uses the loader without a null check.
 */
package com.lanrito.card.page.cate.apdk.fragment;

import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.rentalor.widget.rv.adapter.ExRvAdapterBase;

import java.util.List;

public abstract class CateDataListBaseHttpTaskFra<T, K> extends CateDataListBaseUIFra<K> implements BaseDataLoader.Callback<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int requestStatus;//position of the latest page request

    private final int loadTypeInitial = 1;//首次请求
    private final int loadTypeRefresh = 2;//下拉刷新

    private int initialType = 0;//sort type used by the pending request
    private int currentType = 0;//sort type of the data currently shown

    /**
     * Created in initData; onRefresh and cancelTask check it for null, but requestFirstPage does
     * not.
     */
    private BaseDataLoader<T> loader;

    /**
     * initData calls this once to get the loader and then sets this fragment as its callback.
     */
    public abstract BaseDataLoader<T> refreshBannerStat();

    public abstract HttpRequestConfig createPage(int sortType, int fromPosition, int requestType);

    /**
     * Decides between the content and the empty view after a first load, and whether a refresh
     * shows its result.
     */
    public abstract boolean isDataValid(T data);

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7900, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData();
        // Settings are applied after creation, so any callback, page size, tag, name or pingback
        // page set inside refreshBannerStat is overwritten here.
        loader = refreshBannerStat();
        loader.setCallback(this);
        loader.setPageSize(20);
        loader.setPageTag(getCateTitle());
        loader.setPageName(getPageKey());
        loader.setPingbackPage(getPingbackPage());
        loader.setLoadType(0);
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7901, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initContentView();
        // Seeds both sort fields with the selected sort so that the first request and getSortType
        // agree.
        reportPageSelected(getCurrentSortType());
    }

    @Override
    public boolean requestFirstPage(Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 7902, new Class[]{Object[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Copies the currently selected sort into initialType before loading, so the loader
        // request uses it while currentType still names the sort on screen.
        resetSortState();
        loader.load(loadTypeInitial, getCateId(), mapSortType(initialType));
        return true;
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7903, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Offline, no request is made: a toast explains why and the refresh indicator is stopped,
        // since no onSuccess or onError will arrive to stop it.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            hideError();
            resetSortState();
            if (loader != null) {
                loader.load(loadTypeRefresh, getCateId(), mapSortType(initialType));
            }
        } else {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
            stopRefreshing();
        }
    }

    @Override
    public void onSortChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7904, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onSortChanged();
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            resetSortState();
            // Unlike a refresh, a sort change reloads through the inherited loadMoreData rather
            // than through the loader.
            super.loadMoreData(true);
        } else {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
        }
    }

    @Override
    public void cancelTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7905, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.cancelTask();
        // The loader's request is cancelled here as well as whatever super.cancelTask stops.
        if (loader != null) {
            loader.cancel();
        }
    }

    @Override
    public final HttpRequestConfig createPageRequest(int fromPosition, int requestType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(fromPosition), new Integer(requestType)}, this, changeQuickRedirect, false, 7906, new Class[]{Integer.TYPE, Integer.TYPE}, HttpRequestConfig.class);
        if (result.isSupported) {
            return (HttpRequestConfig) result.result;
        }
        super.createPageRequest(fromPosition, requestType);
        // Recorded before the sort is picked; bindData later reads it to choose between replacing
        // and appending.
        requestStatus = fromPosition;

        // The first page uses the pending sort and later pages use the sort of the items on
        // screen; for example, after a switch from sort 0 to 2, page one is requested with
        // mapSortType(2) = 1, and once it is bound, page two uses 1 too.
        int sortType = requestStatus == getFirstPageIndex() ? initialType : currentType;
        return createPage(mapSortType(sortType), fromPosition, requestType);
    }

    @Override
    public void onStatus(int requstType) {
        if (PatchProxy.proxy(new Object[]{new Integer(requstType)}, this, changeQuickRedirect, false, 7907, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only a first load shows the loading view; a refresh keeps the current items visible
        // meanwhile.
        if (requstType == loadTypeInitial) {
            showLoading();
        }
    }

    // takes the current sort type for the next request and resets the request position
    private void resetSortState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7908, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initialType = getCurrentSortType();
        requestStatus = 0;
        // The loader brings a new first page: the list pages on from the second one.
        resetPaging();
    }

    @Override
    public void onSuccess(int requestType, T data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestType), data}, this, changeQuickRedirect, false, 7909, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Results that arrive while the screen is finishing are dropped so that no view is
        // touched.
        if (isFinishing()) {
            return;
        }
        hideError();
        if (requestType == loadTypeInitial) {
            hideLoading();
            if (isDataValid(data)) {
                showContent();
            } else {
                showEmptyView();
            }
        } else if (requestType == loadTypeRefresh) {
            // An invalid refresh result leaves the current content as it is, but the refresh
            // indicator is still stopped.
            if (isDataValid(data)) {
                showContent();
            }
            stopRefreshing();
        }
    }

    @Override
    public void onError(int requestType, int errorCode, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestType), new Integer(errorCode), msg}, this, changeQuickRedirect, false, 7910, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (requestType == loadTypeInitial) {
            onFailed(errorCode, msg);
        } else if (requestType == loadTypeRefresh) {
            ToastUtils.showToast(getContext(), R.string.toast_network_error_try);
            stopRefreshing();
        }
    }

    public void stopRefreshing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7911, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getRefreshLayout() != null) {
            getRefreshLayout().setRefreshing(false);
        }
    }

    @Override
    public void onDataLoaded(K data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7912, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindData(data);
        // Runs after bindData, so the footer change follows the newly bound items.
        if (!hasMoreData(data)) {
            showNoMoreData();
        }
    }

    public boolean bindData(K data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7913, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The sort of the data just bound becomes the shown sort, so later pages and getSortType
        // follow it.
        currentType = initialType;
        // The first page (requested by the loader or by the list) replaces the items, later pages
        // add to them.
        List<?> items = convertResult(data);
        ExRvAdapterBase adapter = getListAdapter();
        if (adapter != null) {
            if (requestStatus == getFirstPageIndex()) {
                adapter.setItems(items);
            } else if (items != null) {
                adapter.addItems(items);
            }
            adapter.notifyDataSetChanged();
        }
        // Reports whether this page had any items; both null and empty give false.
        return items != null && !items.isEmpty();
    }

    @Override
    public int getSortType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7914, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return mapSortType(currentType);
    }

    @Override
    public int mapSortType(int sortType) {
        // Maps the UI sort index to the request value: 0 to 7, 1 to 6, 2 to 1, 3 to 2, 4 to 10, 5
        // to 3; any other index, such as -1 or 6, falls back to 7, like 0.
        switch (sortType) {
            case 0:
                return 7;
            case 1:
                return 6;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 10;
            case 5:
                return 3;
            default:
                return 7;
        }
    }

    /** Whether a page this full may have a next page: it holds a whole page of items. */
    private boolean hasMoreData(K data) {
        List<?> items = convertResult(data);
        // Only a full page may have a successor: with a page size of 20, a page of 20 items keeps
        // paging open, while 19 items bring the no-more footer.
        return items != null && items.size() >= getPageSize();
    }

    /** The list's footer says that all pages are loaded. */
    private void showNoMoreData() {
        if (getLoadMoreView() != null) {
            getLoadMoreView().showNoMore();
        }
    }

    public int getCurrentType() {
        return currentType;
    }

    /**
     * Sets both sort fields at once, so the next first page and the items shown are treated as
     * sharing this sort.
     */
    public void reportPageSelected(int reStyle) {
        initialType = reStyle;
        currentType = reStyle;
    }

    /**
     * Returns the position of the latest page request, or 0 after a sort reset.
     */
    public int updateHeaderState() {
        return requestStatus;
    }

}
