/*
 * Presenter for the dialog form of the title search popup. It supplies TitleSearchDialog as its
 * popup controller. When the view is ready, it registers three result filters on the result
 * holder. All three receive the same lazily created action handler. An alert is allowed whenever
 * popup data exists.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.dialog;

import com.lanrito.card.refactor.clipboard.titlesearch.api.TitleSearchHost;
import com.lanrito.card.refactor.clipboard.titlesearch.model.params.TitleSearchShowType;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.dialog.action.TitleSearchActionHandler;
import com.lanrito.card.refactor.clipboard.titlesearch.dialog.intercept.TitleSearchResultProcessor;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.presenter.BuyMoreSelector;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.presenter.BuyMoreTipStrategy;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.BaseTitleSearchPresenter;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.TitleSearchContract;

/**
 * 搜索弹窗Presenter
 */
public class TitleSearchPresenter extends BaseTitleSearchPresenter {
    private TitleSearchActionHandler actionHandler;

    public TitleSearchPresenter(TitleSearchShowType showType, TitleSearchHost host) {
        super(showType, host);
    }

    @Override
    public TitleSearchContract.PopupController createPopupController() {
        return new TitleSearchDialog(this);
    }

    /**
     * 注册弹窗结果过滤器
     */
    @Override
    public void onViewReady() {
        // Filters are added in this order: content layout first, then the two buy-more filters.
        // addHandler returns the holder, which lets the calls chain. Each filter gets the same
        // handler instance from getActionHandler.
        getResultHolder().addHandler(new TitleSearchResultProcessor(this, getActionHandler()))
                .addHandler(new BuyMoreSelector(this, getActionHandler()))
                .addHandler(new BuyMoreTipStrategy(this, getActionHandler()))
        ;
    }

    private TitleSearchActionHandler getActionHandler() {
        // The handler is created on first use and kept in the field, so every filter and later
        // caller share one instance bound to this presenter.
        if (actionHandler == null) {
            actionHandler = new TitleSearchActionHandler(this);
        }
        return actionHandler;
    }

    /**
     * 有弹窗数据时才显示
     *
     * @return 是否显示搜索
     */
    @Override
    public boolean shouldShowAlert(SearchPopupInfo currentModel) {
        // Only a null model blocks the alert; its fields are not checked here.
        return currentModel != null;
    }
}
