/*
 * Presenter for the title-search popup. It supplies a TitleSearchPopupDialog as its popup
 * controller. When the view is ready, it registers four result handlers on the base presenter's
 * result holder, and all four share one lazily created TitleSearchPopupActionHandler bound to this
 * controller. An alert is requested for any non-null model.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.popup2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.clipboard.titlesearch.api.TitleSearchHost;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.BaseTitleSearchPresenter;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.TitleSearchContract;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.presenter.BuyMoreSelector;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.presenter.BuyMoreStrategy;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.presenter.BuyMoreTipStrategy;
import com.lanrito.card.refactor.clipboard.titlesearch.popup.action2.TitleSearchPopupActionHandler;
import com.lanrito.card.refactor.clipboard.titlesearch.popup.intercept.TitleSearchPopupInterceptor;
import com.lanrito.card.refactor.clipboard.titlesearch.model.params.TitleSearchShowType;

public class TitleSearchPopupController extends BaseTitleSearchPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created by the first getActionHandler call and reused afterwards, so every handler
     * registered in onViewReady gets the same instance.
     */
    private TitleSearchPopupActionHandler handler;

    public TitleSearchPopupController(TitleSearchShowType showType, TitleSearchHost host) {
        super(showType, host);
    }

    @Override
    public TitleSearchContract.PopupController createPopupController() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19833, new Class[0], TitleSearchContract.PopupController.class);
        if (result.isSupported) {
            return (TitleSearchContract.PopupController) result.result;
        }
        // Passes this presenter to the dialog as its SearchView.
        return new TitleSearchPopupDialog(this);
    }

    @Override
    public void onViewReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19834, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        /**注册处理器*/
        getResultHolder()
                .addHandler(new TitleSearchPopupInterceptor(this, getActionHandler()))
                .addHandler(new BuyMoreSelector(this, getActionHandler()))
                .addHandler(new BuyMoreTipStrategy(this, getActionHandler()))
                .addHandler(new BuyMoreStrategy(this, getActionHandler()));
    }

    private TitleSearchPopupActionHandler getActionHandler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19835, new Class[0], TitleSearchPopupActionHandler.class);
        if (result.isSupported) {
            return (TitleSearchPopupActionHandler) result.result;
        }
        // Because of the null check, the first of onViewReady's four calls creates the handler and
        // the other three reuse it.
        if (handler == null) {
            handler = new TitleSearchPopupActionHandler(this);
        }
        return handler;
    }

    @Override
    public boolean shouldShowAlert(SearchPopupInfo model) {
        // Only a null model suppresses the alert.
        return model != null;
    }
}
