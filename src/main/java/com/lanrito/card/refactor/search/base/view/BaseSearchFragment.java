/*
 * Base search page that sits on the HTTP list frame but routes loading through its presenter.
 * onActivityCreated builds the frame and the page's views, then starts the presenter with attach;
 * onDestroy disposes the page's subscriptions and detaches the presenter. Visibility changes,
 * retries, load-more requests and the frame's empty, loading and retry calls become presenter
 * calls such as setRefreshing and refresh. Results come back through renderItems and hideLoading.
 * The container listener must be set before the presenter is built, because the presenter reads it
 * in its constructor.
 */
package com.lanrito.card.refactor.search.base.view;

import com.ex.sdk.common.util.log.Log2;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.rentalor.activity.ExFragment;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.aframe.CpHttpFrameXrvFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.refactor.common.mvp.Contract;
import com.lanrito.card.refactor.common.mvp.SearchContract;
import com.lanrito.card.refactor.search.base.holder.SearchViewHolderData;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.configuration.ui.UIFrom;
import com.lanrito.card.refactor.search.container.SearchContainerContract;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.refactor.search.helper.UiFromMapper;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 提供【搜索容器配置】等 页面感知能力，提供数据传输能力
 */
public abstract class BaseSearchFragment<PRESENTER extends SearchContract.Presenter, VIEW_DATA extends SearchViewHolderData>
        extends CpHttpFrameXrvFragment implements SearchContract.View2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PRESENTER presenter;
    private SearchContainerContract.View2 containerCallback;

    /**
     * Set to true in onInitCallbackFinish and never reset; isLoading returns it, so the frame's
     * show calls are ignored until the first init callback finishes.
     */
    private boolean initCallbackFinished;
    private PlatformTab platformTab;
    /**
     * Null until onActivityCreated creates it; onDestroy disposes it.
     */
    private CompositeDisposable disposables;


    @Override
    @Nullable
    public Activity getActivity2() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20274,
                new Class[0], Activity.class);
        if (patchProxyResult.isSupported) {
            return (Activity) patchProxyResult.result;
        }
        // May be null when the fragment is not attached to an activity.
        return super.getActivity();
    }


    @Override
    public Contract.Presenter getAttachedPresenter() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20273,
                new Class[0], Contract.Presenter.class);
        if (patchProxyResult.isSupported) {
            return (Contract.Presenter) patchProxyResult.result;
        }
        return getPresenter2();
    }

    @Override
    public void bindViewer(Contract.Presenter presenter) {


        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 20272, new Class[]{Contract.Presenter.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast to PRESENTER is checked at runtime only against SearchContract.Presenter, its
        // erased bound.
        PRESENTER psder = (PRESENTER) presenter;

        this.setPresenter(psder);
    }

    /**
     * A search page's frame is its own layout, which it sets in refreshView; the page registers the
     * list that layout holds.
     */
    @Override
    public void initFrameView() {
        refreshView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20259, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The view-pager mode is set before super.onActivityCreated runs, so isViewPagerMode is
        // called before initView has built any view of this page.
        setSupportViewPagerMode(isViewPagerMode());
        super.onActivityCreated(savedInstanceState);
        // The page's factory builds its presenter, which binds itself to this page.
        if (getPresenter2() == null) {
            getPresenter();
        }
        initFrameView();
        // Created after initFrameView, so code run from refreshView finds getDisposables null on
        // first creation, while initView can already use it.
        disposables = new CompositeDisposable();

        initView();

        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.common_data_none);
        // The page shows its own loading, empty and error states over its content (the list's
        // loading and status widgets), so the frame keeps the content shown.
        showContent();
        // Attach runs last, once initView has built the page's views.
        getPresenter2().attach();
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20260, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Page subscriptions end before the presenter detaches and disposes its own.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        getPresenter2().detach();
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }


    @Override
    public void onRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20261, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no network, only a toast is shown and the presenter is not attached again;
        // otherwise attach runs a second time on the same presenter.
        if (NetworkUtils.isNetworkUnavailable(getContext())) {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
        } else {
            showContent();
            getPresenter2().attach();
        }
    }

    @Override
    public void onSupportShowToUserChanged(boolean isShowToUser, int type) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShowToUser ? (byte) 1 : (byte) 0), new Integer(type)}, this, changeQuickRedirect, false, 20262, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSupportShowToUserChanged(isShowToUser, type);
        if (Log2.isEnabled()) {
            Log2.logInfo("S_LOG_BASE", "onSupportShowToUserChanged   :" + isShowToUser + "   ,my Name   :" + getClass().getName());
        }
        // The frame's integer type and whether the on-create lifecycle is supported are mapped to
        // one UIFrom, which is passed to both onShowChanged and the presenter.
        UIFrom uiFrom = UiFromMapper.resolveUiFrom(type, isSupportOnCreateLifecycle());

        ExFragment parentFragment = TypeConverter.cast(getParentFragment(), ExFragment.class);
        // ignore start / pager-select events while the parent fragment is not shown
        if ((uiFrom == UIFrom.SUPPORT_SHOW_TO_USER_START || uiFrom == UIFrom.SUPPORT_SHOW_TO_USER_PAGER_SELECT) && (parentFragment != null && !parentFragment.isSupportShowToUser())) {
            return;
        }
        // With no parent ExFragment, every event is forwarded; the hook runs before the
        // presenter's setRefreshing.
        onShowChanged(isShowToUser, uiFrom);
        getPresenter2().setRefreshing(isShowToUser, uiFrom);
    }

    @Override
    public void onInitCallbackFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20263, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onInitCallbackFinish();
        initCallbackFinished = true;
    }

    @Override
    public boolean isLoading() {
        // Returns true once the init callback has finished, whether or not a load is running.
        return initCallbackFinished;
    }

    @Override
    public void setCurrentTab(PlatformTab tab) {
        this.platformTab = tab;
    }

    @Override
    public PlatformTab getCurrentTab() {
        return platformTab;
    }


    @SuppressWarnings("unchecked")
    @Override
    public final void setPresenter(Contract.Presenter presenter) {
        this.presenter = (PRESENTER) presenter;
    }

    public PRESENTER getPresenter2() {
        return presenter;
    }


    @Override
    public void showEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Instead of switching the frame to an empty view, the current visibility is replayed to
        // the hook and the presenter as a PARENT_VIEWER_PERFORM event.
        if (isLoading()) {
            onShowChanged(isSupportShowToUser(), UIFrom.PARENT_VIEWER_PERFORM);
            getPresenter2().setRefreshing(isSupportShowToUser(), UIFrom.PARENT_VIEWER_PERFORM);
        }
    }

    @Override
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reported as hidden, so the hook and the presenter both get false with
        // PARENT_VIEWER_PERFORM.
        if (isLoading()) {
            onShowChanged(false, UIFrom.PARENT_VIEWER_PERFORM);
            getPresenter2().setRefreshing(false, UIFrom.PARENT_VIEWER_PERFORM);
        }
    }

    @Override
    public void showRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20266, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The frame's retry view is not shown; the presenter refreshes instead.
        if (isLoading()) {
            getPresenter2().refresh();
        }
    }

    @Override
    public boolean loadMoreData(boolean isFirstLoadMore) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(isFirstLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20267, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // Returns true when the request is handed to the presenter and false with no network; the
        // toast appears only for the first load-more, so later failed pages fail without one.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            getPresenter2().setRefreshing(isFirstLoadMore);
            return true;
        } else {
            if (isFirstLoadMore) {
                showNetworkError2();
            }
            return false;
        }
    }


    @Override
    public void renderItems(List data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20268, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is rendered once the page is finishing; otherwise a running pull-to-refresh is
        // stopped before the list content is replaced.
        if (isFinishing()) {
            return;
        }
        if (getRefreshLayout() != null && getRefreshLayout().isRefreshing()) {
            getRefreshLayout().setRefreshing(false);
        }
        invalidateContent(data);
    }

    @Override
    public HttpRequestConfig createPageRequest(int startPage, int retryCount) {
        // No request config is supplied; this page's items arrive through renderItems.
        return null;
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20270, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (getRefreshLayout() != null && getRefreshLayout().isRefreshing()) {
            getRefreshLayout().setRefreshing(false);
        }
        // Both the pull-to-refresh spinner and the list's load-more state are stopped.
        getRecyclerView().stopLoadMore();
    }

    public void showNetworkError2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20271, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ToastUtils.showToast(getContext(), R.string.toast_network_none);
    }

    @Override
    public void setContainerListener(SearchContainerContract.View2 uiCallback) {
        // BasePresenter reads this listener in its constructor, so it must be set before the
        // presenter is created.
        this.containerCallback = uiCallback;
    }

    @Override
    public SearchContainerContract.View2 getContainerListener() {
        return containerCallback;
    }


    /**
     * Empty hook, run before each setRefreshing that the page triggers from visibility, showEmpty
     * and showLoading; subclasses override it to react to visibility.
     */
    public void onShowChanged(boolean isShowToUser, UIFrom type) {
    }

    /**
     * Lets the page consume a back press (e.g. by closing its own drawer); pages with nothing to
     * close consume none.
     */
    @Override
    public boolean isEmpty2() {
        return false;
    }


    /**
     * Called from onActivityCreated after initFrameView and the page's CompositeDisposable exist,
     * and before attach.
     */
    public abstract void initView();


    /**
     * Read before super.onActivityCreated, before initView has built this page's views.
     */
    public abstract boolean isViewPagerMode();

}
