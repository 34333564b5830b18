/*
 * Adapts list widget events to a ScrollListener. Pull-to-refresh, load-more and item actions each
 * forward to the one callback field that all three handlers share.
 */
package com.ex.sdk.android.architecture.mvp2.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ex.sdk.android.architecture.mvp2.ui.base.DataViewer;
import com.ex.sdk.android.architecture.mvp2.ui.view.RefreshView;
import com.ex.sdk.android.widget.view.list.recycler.core.ExRecyclerBaseAdapter;
import com.ex.sdk.android.widget.view.list.recycler.headfooter.footer.LoadMoreListener;
import com.ex.sdk.android.widget.view.list.recycler.listener.ItemActionListener;

import java.util.List;

/**
 * 基于EXR模块的viewer基类
 */
public class BaseExrContentViewer<ITEM, ADAPTER extends ExRecyclerBaseAdapter> extends DataViewer<List<ITEM>> implements SwipeRefreshLayout.OnRefreshListener, ItemActionListener, LoadMoreListener{

    /**
     * Only onItemAction and onRefresh check for null; onLoadMore throws if this was never set.
     */
    private ScrollListener callback;

    @Override
    public void onRefresh() {
        // A refresh with no callback set is silently ignored.
        if( callback != null ){
            callback.refreshData();
        }
    }

    @Override
    public boolean onLoadMore(boolean isReload) {
        // The reload flag is passed on as the refreshing indicator's state, and true is always
        // returned to the caller.
        callback.setRefreshing(isReload);
        return true;
    }

    @Override
    public void onItemAction(View view, int action, int position, int depth) {
        if( callback != null ){
            callback.onScrolled(view, action, position, depth);
        }
    }



    /**
     * 列表回调
     */
    public interface ScrollListener extends RefreshView {
        /**
         * Receives each item action with its view, action code, position and depth passed through
         * unchanged.
         */
        void onScrolled(View view, int action, int position, int depth);
    }
}
