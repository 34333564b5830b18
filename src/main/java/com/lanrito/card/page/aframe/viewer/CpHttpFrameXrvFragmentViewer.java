/*
 * Connects a list fragment to a ListPresenter, delegating initial loading, refreshing and paging
 * to it instead of building page requests here. Each path first checks network availability.
 * Without a network, an initial load shows the empty state, a refresh-flagged load-more or a
 * pull-to-refresh shows a toast, and the pull-to-refresh spinner is stopped. The presenter is
 * created in onActivityCreated and destroyed in onDestroy, and stays null unless createPresenter
 * is overridden.
 */
package com.lanrito.card.page.aframe.viewer;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.lanrito.card.R;
import com.lanrito.card.page.aframe.CpHttpFrameXrvFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.aframe.presenter.ListPresenter;

/**
 * Description: 基于MVP结构的CpHttpFrameXrvFragment
 */
public abstract class CpHttpFrameXrvFragmentViewer<T, PRESENTER extends ListPresenter>
        extends CpHttpFrameXrvFragment<T> {

    private PRESENTER presenter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyPresenter();
    }

    private void initPresenter() {
        presenter = createPresenter();

        if (presenter != null) {
            presenter.markReleased();
        }
    }

    private void destroyPresenter() {
        if (presenter != null) {
            presenter.destroy();
        }
    }

    public PRESENTER getPresenter() {
        return presenter;
    }

    public PRESENTER createPresenter(){
        return null;
    }

    /**
     * Returns null because requests in this class are started through the presenter, not from a
     * page config.
     */
    @Override
    public HttpRequestConfig createPageRequest(int pageSize, int pageIndex) {
        return null;
    }

    /**
     * Returns true only when the network is up and a presenter exists; prepareLoad runs before the
     * presenter check, so it still runs when no presenter exists.
     */
    @Override
    public boolean load(Object... params){
        if(NetworkUtils.isNetworkAvailable(getContext())){
            prepareLoad();
            if (getPresenter() != null) {
                getPresenter().loadData(true, params);
                return true;
            }
        }else{
            showEmpty();
        }
        return false;
    }

    @Override
    public boolean loadMoreData(boolean isRefresh) {
        if(NetworkUtils.isNetworkAvailable(getContext())){
            if (getPresenter() != null){
                // Only the refresh flag is forwarded; the presenter receives no extra params here.
                getPresenter().loadMoreData(isRefresh);

                return true;
            }

        }else{
            // The toast appears only when isRefresh is true, so an offline load-more with
            // isRefresh false fails silently and returns false.
            if(isRefresh)
                ToastUtils.showToast(getContext(), R.string.toast_network_none);
        }

        return false;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (getPresenter() != null) {
                getPresenter().refreshData(false);
            }
        } else {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
            // Stops the spinner the user just pulled, since no request is sent that could end it.
            if(getRefreshLayout() != null){
                getRefreshLayout().setRefreshing(false);
            }
        }
    }

    @Override
    public void onLoadDataFailed(int errCode, String errMsg) {
        // Ignores failures that arrive once the fragment is finishing, so no views are touched.
        if(isFinishing()){
            return;
        }

        if(getRefreshLayout() != null){
            if(getRefreshLayout().isRefreshing())
                getRefreshLayout().setRefreshing(false);
        }

        // The failure is shown in the load-more footer whichever request failed, after any running
        // refresh spinner is stopped.
        getLoadMoreView().showLoadFailed();
    }
}
