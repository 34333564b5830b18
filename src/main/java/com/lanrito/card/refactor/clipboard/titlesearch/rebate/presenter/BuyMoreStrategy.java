/*
 * Popup filter for popups that carry wonder info. It replaces the incoming container with an
 * H5PickerView built from the host's activity, the widget callback and the host's current model.
 * It keeps the last widget it built and destroys it at the start of every resolveResult call,
 * before the host checks run, so at most one built widget is alive between calls. When the host
 * has no activity or isHostAttached is true, the incoming container is returned instead.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.rebate.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.TitleSearchContract;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.filter.PopupFilter;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.contract.BuyMoreWidgetCallback;
import com.lanrito.card.refactor.clipboard.titlesearch.ui.widget.rebate.view.detail.H5PickerView;

public class BuyMoreStrategy implements PopupFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BuyMoreWidgetCallback callback;
    /**
     * Last widget returned by resolveResult, destroyed on the next call; null until the first
     * widget is built.
     */
    private TitleSearchContainer currentWidget;
    private final TitleSearchContract.SearchView host;

    public BuyMoreStrategy(TitleSearchContract.SearchView searchView, BuyMoreWidgetCallback buyMoreWidgetCallback) {
        this.host = searchView;
        this.callback = buyMoreWidgetCallback;
    }

    @Override // com.lanrito.card.refactor.clipboard.titlesearch.presenter.filter.PopupFilter
    public boolean isEligible(SearchPopupInfo searchPopupInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchPopupInfo}, this, changeQuickRedirect, false, 19698, new Class[]{SearchPopupInfo.class}, Boolean.TYPE);
        // When the proxy reports the call as handled, its result is returned and the body below is
        // skipped.
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Eligibility depends only on the popup carrying wonder info.
        return searchPopupInfo.getWonderInfo() != null;
    }

    @Override // com.lanrito.card.refactor.clipboard.titlesearch.presenter.filter.PopupFilter
    public TitleSearchContainer resolveResult(SearchPopupInfo searchPopupInfo, TitleSearchContainer titleSearchContainer) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchPopupInfo, titleSearchContainer}, this, changeQuickRedirect, false, 19699, new Class[]{SearchPopupInfo.class, TitleSearchContainer.class}, TitleSearchContainer.class);
        if (proxy.isSupported) {
            return (TitleSearchContainer) proxy.result;
        }
        TitleSearchContainer previousWidget = this.currentWidget;
        if (previousWidget != null) {
            previousWidget.onDestroy();
        }
        if (this.host.getActivity() == null || this.host.isHostAttached()) {
            return titleSearchContainer;
        }
        // The widget is stored before it is returned so the next call can destroy it; the model
        // comes from the host, not from searchPopupInfo.
        this.currentWidget = new H5PickerView(this.host.getActivity(), titleSearchContainer, this.callback, this.host.getCurrentModel()).attachContainer();
        return this.currentWidget;
    }
}
