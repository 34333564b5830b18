/*
 * A popup filter that wraps the result container in a TitleSearchContentInfoView built for the
 * current model. It accepts every model. resolveResult returns the incoming container unchanged
 * when the host has no activity or reports itself attached. Otherwise it builds the view from the
 * host activity, that container, the BuyMoreLifecycle listener and the model, and bind(false)
 * gives the container that is returned.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.popup.intercept;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.TitleSearchContract;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.filter.PopupFilter;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.contract.BuyMoreLifecycle;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.view.TitleSearchContentInfoView;

public class TitleSearchPopupInterceptor implements PopupFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TitleSearchContract.SearchView host;
    private BuyMoreLifecycle listener;


    public TitleSearchPopupInterceptor(TitleSearchContract.SearchView host, BuyMoreLifecycle listener) {
        this.host = host;
        this.listener = listener;

    }

    @Override
    public boolean isEligible(SearchPopupInfo model) {
        // Returns true for every model, including null, so this filter never screens a popup out.
        return true;
    }

    @Override
    public TitleSearchContainer resolveResult(SearchPopupInfo model, TitleSearchContainer container) {
        // A supported proxy result replaces the whole decision below, including the activity and
        // attachment checks.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model, container}, this, changeQuickRedirect, false, 19843, new Class[]{SearchPopupInfo.class, TitleSearchContainer.class}, TitleSearchContainer.class);
        if (result.isSupported) {
            return (TitleSearchContainer) result.result;
        } else if (host.getActivity() == null || host.isHostAttached()) {
            return container;
        } else {
            return new TitleSearchContentInfoView(host.getActivity(), container, listener, model).bind(false);

        }
    }
}
