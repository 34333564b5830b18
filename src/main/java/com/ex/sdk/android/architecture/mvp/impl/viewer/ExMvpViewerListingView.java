/*
 * Adapts a SwipeRefreshLayout and an ExRecyclerView into the PageVisibility state used by the MVP
 * viewers. Swipe-refresh and load-more events are forwarded to a PageVisibility.Listener2. State
 * queries and commands map onto the refresh spinner and the recycler's page-turning calls. Each
 * method checks its view or listener for null, and with none present queries return false or 0 and
 * commands do nothing.
 */
package com.ex.sdk.android.architecture.mvp.impl.viewer;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ex.sdk.android.architecture.mvp.api.viewer.PageVisibility;
import com.ex.sdk.android.widget.view.list.recycler.core.ExRecyclerView;
import com.ex.sdk.android.widget.view.list.recycler.headfooter.footer.LoadMoreListener;

/**
 * 默认提供SwipeToRefresh使用的模型
 */
public class ExMvpViewerListingView
        implements SwipeRefreshLayout.OnRefreshListener,
            PageVisibility, LoadMoreListener {
    private PageVisibility.Listener2 listener;
    private SwipeRefreshLayout refreshLayout;
    private ExRecyclerView recyclerView;

    @Override
    public void onRefresh() {
        if (listener != null) {
            listener.onStateChanged();
        }
    }

    /**
     * This returns the listener's handleVisibility answer for the given check flag, or false when
     * no listener is set.
     */
    @Override
    public boolean onLoadMore(boolean check) {
        if (listener != null) {
            return listener.handleVisibility(check);
        }

        return false;
    }

    /**
     * This is true only while the swipe spinner is showing. ExMvpActivityViewer uses it as the
     * gate for turning a page.
     */
    @Override
    public boolean isReady() {
        if (refreshLayout != null) {
            return refreshLayout.isRefreshing();
        }
        return false;
    }

    /**
     * The spinner is cleared only when the layout is enabled and currently refreshing.
     */
    @Override
    public void onShow() {
        if (refreshLayout != null && refreshLayout.isEnabled()) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * This reports the recycler's strict page-turning mode, which ExMvpActivityViewer reads as the
     * refresh gate.
     */
    @Override
    public boolean isForeground() {
        if (recyclerView != null) {
            return recyclerView.isPageTurningStrictMode();
        }

        return false;
    }

    @Override
    public void onHide() {
        if (recyclerView != null) {
            recyclerView.loadMore();
        }
    }

    /**
     * Pause and resume map to finishing and starting page turning on the recycler.
     */
    @Override
    public void onPauseState() {
        if (recyclerView != null) {
            recyclerView.finishPageTurning();
        }

    }

    @Override
    public void onResumeState() {
        if (recyclerView != null) {
            recyclerView.startPageTurning();
        }
    }

    /**
     * The visible state is the recycler's page-turning loading count, and the last state is its
     * page-turning size.
     */
    @Override
    public int getVisibleState() {
        if (recyclerView != null) {
            return recyclerView.getPageTurningLoadingNum();
        }
        return 0;
    }

    @Override
    public int getLastState() {
        if (recyclerView != null) {
            return recyclerView.getPageTurningSize();
        }
        return 0;
    }
}
