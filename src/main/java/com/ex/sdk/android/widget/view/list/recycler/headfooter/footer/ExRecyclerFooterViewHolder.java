/*
 * Moves a load-more footer row between loading (1), idle (2) and failed (3) displays and asks a
 * listener to fetch more. The state field records the last display shown, and each show method
 * skips the FooterView call when that state is already current. A click retries only when loading
 * is enabled and the failed display is showing.
 */
package com.ex.sdk.android.widget.view.list.recycler.headfooter.footer;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.ex.sdk.android.widget.view.list.recycler.viewholder.ExRecyclerBaseLinearViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ExRecyclerFooterViewHolder extends ExRecyclerBaseLinearViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FooterView footerView;
    private LoadMoreListener loadMoreListener;
    private boolean enabled;
    private boolean failed;
    private boolean loading;
    /**
     * 1:加载中 2:空闲 3:失败
     */
    private int state;

    public ExRecyclerFooterViewHolder(Context context, int i) {
        super(context, i);
        // Zero matches none of the three states, so the first show call always reaches the
        // FooterView.
        this.state = 0;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3272, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.enabled && isState(3)) {
            loadMore(true);
        }
    }

    public void setFooterView(@Nullable FooterView footerView, @Nullable LoadMoreListener loadMoreListener) {
        if (PatchProxy.proxy(new Object[]{footerView, loadMoreListener}, this, changeQuickRedirect, false, 3273, new Class[]{FooterView.class, LoadMoreListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The old view is removed first so that a replaced footer does not stay in the root layout
        // next to the new one.
        if (this.footerView != null && this.footerView.getView() != null) {
            getRootLayout().removeView(this.footerView.getView());
        }
        this.footerView = footerView;
        if (footerView != null) {
            View view = footerView.getView();
            if (view != null) {
                // Clicks on the footer view go to onClick, which retries after a failure.
                view.setOnClickListener(this);
                addItemView(view);
            }
        }
        // The listener is stored even when footerView is null, so loadMore can still call it.
        this.loadMoreListener = loadMoreListener;
    }

    public FooterView getFooterView() {
        return this.footerView;
    }

    public void setLoadEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3274, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.enabled = enabled;
        // Disabling returns the footer to idle and clears both flags; enabling changes no display.
        if (!this.enabled) {
            showIdleView();
            this.loading = false;
            this.failed = false;
        }
    }

    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3276, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing while disabled, because setLoadEnabled(false) has already shown idle.
        if (this.enabled) {
            showIdleView();
            this.loading = false;
        }
    }

    /**
     * Shows the loading state, or, when loading ends and loading is enabled, the idle state.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            showLoadingView();
        } else if (this.enabled) {
            showIdleView();
        }
    }

    public boolean isLoading() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3278, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Reads the displayed state, not the loading field.
        return isState(1);
    }

    private void showLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3279, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: from idle (2), the first call shows loading and records 1; a second call finds
        // 1 and returns without calling the FooterView.
        if (!isState(1)) {
            if (this.footerView != null) {
                this.footerView.showLoading();
            }
            createLayoutParams(1);
        }
    }

    private void showIdleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3280, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isState(2)) {
            if (this.footerView != null) {
                this.footerView.showIdle();
            }
            createLayoutParams(2);
        }
    }

    private void showErrorView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3281, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isState(3)) {
            if (this.footerView != null) {
                this.footerView.showError();
            }
            createLayoutParams(3);
        }
    }

    private void loadMore(boolean forceLoadMore) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(forceLoadMore ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3283, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // If a load is already running, only the loading display is kept and the listener is not
        // asked again; with no listener, nothing changes.
        if (this.loading) {
            showLoadingView();
        } else if (this.loadMoreListener != null) {
            // True means the listener started a load; false shows the failed display, from which a
            // click retries with forceLoadMore set to true.
            this.loading = this.loadMoreListener.onLoadMore(forceLoadMore);
            if (this.loading) {
                showLoadingView();
            } else {
                showErrorView();
            }
        }
    }

    private void createLayoutParams(int i) {
        this.state = i;
    }

    private boolean isState(int i) {
        return this.state == i;
    }
}
