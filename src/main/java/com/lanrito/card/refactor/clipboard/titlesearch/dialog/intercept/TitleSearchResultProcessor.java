/*
 * A popup filter that builds the popup's content layout. It accepts every popup data item. When an
 * activity exists and the host is not attached, it wraps the container from the previous filter in
 * a TitleSearchContentInfoView. That view is built with the shared lifecycle and the data, and the
 * result of bind(true) is returned.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.dialog.intercept;

import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.contract.BuyMoreLifecycle;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.view.TitleSearchContentInfoView;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.TitleSearchContract;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.filter.PopupFilter;

/**
 * 为弹窗数据构建内容布局的过滤器
 */
public class TitleSearchResultProcessor implements PopupFilter {
    private final TitleSearchContract.SearchView searchView;
    /**
     * This is the lifecycle object given by the presenter; there it is the shared
     * TitleSearchActionHandler.
     */
    private final BuyMoreLifecycle lifecycle;

    public TitleSearchResultProcessor(TitleSearchContract.SearchView searchPresenter, BuyMoreLifecycle lifecycle) {
        this.searchView = searchPresenter;
        this.lifecycle = lifecycle;
    }

    /**
     * 所有数据都处理
     */
    @Override
    public boolean isEligible(SearchPopupInfo popupInfo) {
        // Returning true means eligibility never filters anything out; the skip conditions live in
        // resolveResult instead.
        return true;
    }

    /**
     * @param popupInfo 需要处理的数据
     * @param container 上一个filter处理后的布局
     * @return 返回处理后的布局
     */
    @Override
    public TitleSearchContainer resolveResult(SearchPopupInfo popupInfo, TitleSearchContainer container) {
        // Without an activity, or while the host is attached, the previous container passes
        // through unchanged, which may be null.
        if (searchView.getActivity() == null || searchView.isHostAttached()) {
            return container;
        }
        // The previous container becomes an input to the new view, and the value returned by
        // bind(true) is what later filters receive.
        return new TitleSearchContentInfoView(searchView.getActivity(), container, lifecycle, popupInfo).bind(true);
    }

}
