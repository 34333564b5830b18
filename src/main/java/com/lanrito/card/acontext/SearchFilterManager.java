/*
 * Keeps one process-wide copy of the search filter configuration, loaded by an HTTP request and
 * read by the getters. loadFilter cancels any request still running, sends a new one, and on
 * success stores the parsed SearchInitFilter in the singleton's field; a failed request leaves the
 * previous value in place. The getters read that field, so before the first successful load they
 * return null and false.
 */
package com.lanrito.card.acontext;

import com.ex.android.http.task.HttpRequestTask;
import com.lanrito.card.page.search.api.SearchUrlBuilder;
import com.lanrito.card.page.search.main.result.bean.SearchInitFilter;
import com.lanrito.card.page.search.main.result.bean.SearchPlatform;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SearchFilterManager {

    private static final String TAG = "com.lanrito.card.acontext.f";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until a response arrives; each successful response overwrites it.
     */
    private SearchInitFilter searchInitFilter;
    /**
     * The request currently or last sent, kept so that the next load can cancel it.
     */
    private HttpRequestTask task;

    /**
     * The instance is created when Holder is first touched in getInstance, and JVM class
     * initialisation runs that only once.
     */
    private static class Holder {
        public static final SearchFilterManager instance = new SearchFilterManager();
    }

    public static SearchFilterManager getInstance() {
        return Holder.instance;
    }

    private SearchFilterManager() {
    }

    /**
     * 加载
     */
    public void loadFilter() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4102, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Only one load is in flight at a time: a request still running is cancelled before the
        // new one is built.
        if (task != null && task.isRunning()) {
            task.cancelRequest();
        }

        task = new HttpRequestTask();
        task.setRequest(SearchUrlBuilder.createInitFilterRequest());
        task.setCallback(new TaskCallback(SearchInitFilter.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 4107, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                setFilter((SearchInitFilter) obj);
            }

            // A failed load does nothing, so any filter from an earlier load keeps being served.
            @Override
            public void onTaskFailed(int errorCode, String errorMsg) {
            }

            public void setFilter(SearchInitFilter searchInitFilter) {
                if (PatchProxy.proxy(new Object[]{searchInitFilter}, this, changeQuickRedirect, false, 4106, new Class[]{SearchInitFilter.class}, Void.TYPE).isSupported) {
                    return;
                }
                SearchFilterManager.this.searchInitFilter = searchInitFilter;
            }
        });
        task.execute();
    }

    /**
     * 已配置的平台列表
     *
     * @return 平台列表
     */
    public List<SearchPlatform> getSearchPlatforms() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4103, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (searchInitFilter != null) {
            return searchInitFilter.getSearchPlatform();
        }
        // Null, not an empty list, before any filter has been loaded.
        return null;
    }

    /**
     * 搜索是否可价格对比
     */
    public boolean isPriceCompareEnabled() {
        boolean enabled = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4105, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // False both before a filter is loaded and when the loaded filter disables comparison.
        if (searchInitFilter != null && searchInitFilter.isShortSearchEnablePriceCompare()) {
            enabled = true;
        }
        return enabled;
    }
}
