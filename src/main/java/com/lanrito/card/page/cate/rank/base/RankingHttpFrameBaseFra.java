/*
 * Connects the list UI base to a paged HTTP flow. `createPageRequest` is final, so every page
 * request comes from the subclass's `createRequestConfig`, and load results drive the view state.
 * On success it shows content and stops the pull-to-refresh spinner before passing the result up;
 * on failure it shows the error view and stops the spinner too. Each method first lets
 * `PatchProxy`, keyed by `changeQuickRedirect`, supply a replacement result, and the body runs
 * only when it does not.
 */
package com.lanrito.card.page.cate.rank.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.aframe.HttpRequestConfig;

public abstract class RankingHttpFrameBaseFra<T, K> extends RankingListUIBaseFra<K> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8330, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData();
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8331, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initContentView();
    }

    public void showFailedView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Error code 0 and a null message are passed to `onError2` whatever the original failure
        // was.
        onError2(0, null);
    }

    @Override
    public final HttpRequestConfig createPageRequest(int page, int pageSize) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(page), new Integer(pageSize)}, this, changeQuickRedirect, false, 8333, new Class[]{Integer.TYPE, Integer.TYPE}, HttpRequestConfig.class);
        if (proxy.isSupported) {
            return (HttpRequestConfig) proxy.result;
        }
        // The parent's return value is ignored, so the returned config always comes from
        // `createRequestConfig`.
        super.createPageRequest(page, pageSize);
        return createRequestConfig(page, pageSize);
    }

    @Override
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.showLoading();
    }

    @Override
    public void onDataLoaded(K result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8335, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Results that arrive while the host is finishing are dropped, so no view is touched and
        // the parent never sees them.
        if (!isFinishing()) {
            showContent();
            stopRefreshing();
            super.onDataLoaded(result);
        }
    }

    @Override
    public void onLoadDataFailed(int errorCode, String errorMessage) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMessage}, this, changeQuickRedirect, false, 8336, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parent handles the failure first; then the error view replaces the list and the
        // refresh spinner is cleared, so it does not keep spinning after a failed pull.
        super.onLoadDataFailed(errorCode, errorMessage);
        showFailedView();
        stopRefreshing();
    }

    public void stopRefreshing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8337, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The refresh layout may be absent, so the spinner is only cleared when the layout exists.
        if (getRefreshLayout() != null) {
            getRefreshLayout().setRefreshing(false);
        }
    }

    @Override
    public boolean isValidResult(K result) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8338, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return super.isValidResult(result);
    }

    /**
     * Subclasses build the HTTP request and its result type for the given page and page size;
     * called only from `createPageRequest`.
     */
    public abstract HttpRequestConfig createRequestConfig(int page, int pageSize);
}
