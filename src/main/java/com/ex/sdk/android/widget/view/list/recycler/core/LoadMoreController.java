/*
 * Tracks paging state for a recycler adapter and passes the loading flag on to the adapter's
 * footer. Only setLoading, canLoadMore and refreshAdapter first offer the call to PatchProxy, and
 * they return early when it reports the call as supported. Set hasMore before calling setLoading,
 * because setLoading reads hasMore at the moment it runs.
 */
package com.ex.sdk.android.widget.view.list.recycler.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @Description:加载更多控制器
 */
public class LoadMoreController<ITEM> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null, in which case setLoading only updates the local flag and refreshAdapter does
     * nothing.
     */
    private ExRecyclerBaseAdapter<ITEM, ?> adapter;

    private boolean loadEnabled;
    /**
     * 是否存在更多内容
     */
    private boolean hasMore;
    /**
     * 当前页码
     */
    private int page;
    /**
     * 是否正在加载中
     */
    private boolean loading;

    public LoadMoreController(ExRecyclerBaseAdapter<ITEM, ?> adapter) {
        this.adapter = adapter;
    }

    public void setLoadEnabled(boolean loadEnabled) {
        this.loadEnabled = loadEnabled;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLoading(boolean loading) {
        if (PatchProxy.proxy(new Object[]{new Byte(loading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3159, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.loading = loading;
        if (adapter != null) {
            // The footer shows loading only while a load runs and more pages exist, so
            // setLoading(true) with hasMore false passes false.
            adapter.setFooterLoading(loading && isHasMore());
        }
    }

    public boolean canLoadMore() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3160, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // More can be loaded only while no load is running, based on the local loading flag.
        return !loading;
    }

    public void refreshAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3161, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.resetFooter();
        }
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
