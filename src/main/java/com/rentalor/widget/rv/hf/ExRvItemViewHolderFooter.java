/*
 * Footer holder that drives "load more". It hosts a pluggable FooterView inside the holder's
 * linear layout and tracks which FooterView state is showing. When attached, it asks the
 * LoadMoreListener whether more data is coming and shows loading or no-more accordingly, or shows
 * the empty state when hasMore is false. A click in the no-more state retries the load manually.
 * The public show methods do nothing unless hasMore is true, and each one skips its FooterView
 * call if that state is already set.
 */
package com.rentalor.widget.rv.hf;

import android.content.Context;
import android.view.View;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderLinearBase;

/**
 * {@link ExRvItemViewHolderFooter}：提供上拉加载更多的功能
 */
public class ExRvItemViewHolderFooter extends ExRvItemViewHolderLinearBase {

    /**
     * 0 matches none of the FooterView state constants, so the first show call always takes
     * effect.
     */
    private static final int DEFAULT_STATE = 0;
    private LoadMoreListener listener;
    private FooterView footerView;

    private boolean autoLoad;
    private boolean hasMore = false;
    private int state = DEFAULT_STATE;

    public ExRvItemViewHolderFooter(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    public void onAttached() {
        // Entering the screen triggers an automatic load (manual = false) when more data is
        // expected; otherwise the empty state is shown.
        if (hasMore) {
            loadMore(false);
        } else {
            showEmpty();
        }
    }

    @Override
    public void onDetached() {
        if (autoLoad) {
            if (hasMore) {
                loadMore(false);
            } else {
                showEmpty();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Retry on click is only possible after a failed load reported no-more while hasMore is
        // still true.
        if (hasMore && isState(FooterView.STATE_NO_MORE)) {
            loadMore(true);
        }
    }

    @Override
    public void onRecycled() {
    }

    /**
     * 重置Footer View
     *
     * @param view     Footer类对象
     * @param listener 加载更多函数
     */
    public void setFooter(FooterView view, LoadMoreListener listener) {
        // The listener is replaced even when view is null; in that case the existing footer view
        // is kept.
        this.listener = listener;

        if (view != null) {
            if (footerView != null) {
                // The previous footer's view is removed first, so the layout holds at most one
                // footer view from this method.
                getLinearLayout().removeView(footerView.getView());
            }

            View oldView = view.getView();
            oldView.setOnClickListener(this);
            // Index 0 places the footer view first in the holder's linear layout.
            addChildView(oldView, 0);
            this.footerView = view;
        }
    }

    public FooterView getFooterView() {
        return footerView;
    }

    /**
     * true：可加载更多，false：不可加载更多
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * 显示Loading
     */
    public void showLoading() {
        // With hasMore false this is a no-op. The state check keeps onLoading from firing twice in
        // a row.
        if (hasMore && isNotState(FooterView.STATE_LOADING)) {
            if (footerView != null)
                footerView.onLoading();
            setState(FooterView.STATE_LOADING);
        }
    }

    /**
     * 显示Error
     */
    public void showError() {
        if (hasMore && isNotState(FooterView.STATE_ERROR)) {
            if (footerView != null)
                footerView.onError();
            setState(FooterView.STATE_ERROR);
        }
    }

    /**
     * 显示NoMore
     */
    public void showNoMore() {
        if (hasMore && isNotState(FooterView.STATE_NO_MORE)) {
            if (footerView != null)
                footerView.onNoMore();
            setState(FooterView.STATE_NO_MORE);
        }
    }

    private void showEmpty() {
        // Unlike the public show methods, this ignores hasMore and calls onEmpty every time, even
        // when the state is already empty.
        if (isNotState(FooterView.STATE_EMPTY)) {
            setState(FooterView.STATE_EMPTY);
        }

        if (footerView != null) {
            footerView.onEmpty();
        }
    }

    private void loadMore(boolean manual) {
        // Skipped while loading, so re-attaching during a request does not start another one.
        // Example: the listener returns false, the state becomes no-more, and a later click calls
        // this with manual = true.
        if (listener != null && !isState(FooterView.STATE_LOADING)) {
            if (listener.onLoadMore(manual)) {
                showLoading();
            } else {
                showNoMore();
            }
        }
    }

    private void setState(int state) {
        this.state = state;
    }

    private boolean isNotState(int state) {
        return this.state != state;
    }

    private boolean isState(int state) {
        return this.state == state;
    }

    /**
     * The numeric state codes must stay distinct from each other and from DEFAULT_STATE for the
     * isState checks to work.
     */
    public interface FooterView {
        int STATE_EMPTY = 4;
        int STATE_LOADING = 1;
        int STATE_NO_MORE = 3;
        int STATE_ERROR = 2;

        void onLoading();

        void onNoMore();

        void onError();

        void onEmpty();

        View getView();
    }

    public interface LoadMoreListener {
        boolean onLoadMore(boolean manual);
    }
}
