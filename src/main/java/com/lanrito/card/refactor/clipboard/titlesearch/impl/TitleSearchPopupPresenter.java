/*
 * Presenter for the popup show type. It supplies a dialog-based popup controller and, once the
 * view is ready, registers the filters that decide what the popup contains. The three handlers are
 * added in a fixed order and all share one TitleSearchJumpPresenter, which getPopupActions creates
 * on first use. An alert is allowed whenever a model exists.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.clipboard.titlesearch.api.TitleSearchHost;
import com.lanrito.card.refactor.clipboard.titlesearch.impl.action.TitleSearchJumpPresenter;
import com.lanrito.card.refactor.clipboard.titlesearch.impl.provider.TitleSearchPresenterProvider;
import com.lanrito.card.refactor.clipboard.titlesearch.model.params.TitleSearchShowType;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.BaseTitleSearchPresenter;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.TitleSearchContract;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.presenter.BuyMoreSelector;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.presenter.BuyMoreTipStrategy;

public class TitleSearchPopupPresenter extends BaseTitleSearchPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily and then reused, so every registered handler acts through the same instance.
     */
    private TitleSearchJumpPresenter popupActions;

    public TitleSearchPopupPresenter(TitleSearchShowType showType, TitleSearchHost host) {
        super(showType, host);
    }

    @Override
    public TitleSearchContract.PopupController createPopupController() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19673, new Class[0], TitleSearchContract.PopupController.class);
        if (result.isSupported) {
            return (TitleSearchContract.PopupController) result.result;
        }
        // Passes this presenter as the SearchView that the dialog controller works with.
        return new TitleSearchPopupDialog(this);
    }

    @Override
    public void onViewReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19674, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This order is the order in which the filters are consulted, so a later eligible filter's
        // container replaces an earlier one. Each filter receives the same popup actions object.
        getResultHolder().addHandler(new TitleSearchPresenterProvider(this, getPopupActions()))
                .addHandler(new BuyMoreSelector(this, getPopupActions()))
                .addHandler(new BuyMoreTipStrategy(this, getPopupActions()));
    }

    private TitleSearchJumpPresenter getPopupActions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19675, new Class[0], TitleSearchJumpPresenter.class);
        if (result.isSupported) {
            return (TitleSearchJumpPresenter) result.result;
        }
        // The first call creates the instance, and later calls return it unchanged.
        if (popupActions == null) {
            popupActions = new TitleSearchJumpPresenter(this);
        }
        return popupActions;
    }

    @Override
    public boolean shouldShowAlert(SearchPopupInfo model) {
        // Any non-null model is enough to show the alert, and no field of the model is checked.
        return model != null;
    }
}
