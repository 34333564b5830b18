/*
 * Popup filter for popups that carry buy-more task info. It replaces the incoming container with a
 * BuyMoreRebateWidget that shows that task info and reports rule clicks to the task info callback.
 * When the host has no activity or isHostAttached is true, the incoming container is returned
 * unchanged. Unlike BuyMoreStrategy, it keeps no reference to the widgets it builds.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.rebate.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.TitleSearchContract;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.filter.PopupFilter;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.contract.TaskInfoCallback;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.view.BuyMoreRebateWidget;

public class BuyMoreTipStrategy implements PopupFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TaskInfoCallback callback;
    private final TitleSearchContract.SearchView host;

    public BuyMoreTipStrategy(TitleSearchContract.SearchView searchView, TaskInfoCallback taskInfoCallback) {
        this.host = searchView;
        this.callback = taskInfoCallback;
    }

    @Override // com.lanrito.card.refactor.clipboard.titlesearch.presenter.filter.PopupFilter
    public boolean isEligible(SearchPopupInfo searchPopupInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchPopupInfo}, this, changeQuickRedirect, false, 19700, new Class[]{SearchPopupInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A null popup info, or one without task info, is not eligible; the task info is what
        // BuyMoreRebateWidget.attachContainer binds.
        return (searchPopupInfo == null || searchPopupInfo.getBuyMoreTaskInfo() == null) ? false : true;
    }

    @Override // com.lanrito.card.refactor.clipboard.titlesearch.presenter.filter.PopupFilter
    public TitleSearchContainer resolveResult(SearchPopupInfo searchPopupInfo, TitleSearchContainer titleSearchContainer) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchPopupInfo, titleSearchContainer}, this, changeQuickRedirect, false, 19701, new Class[]{SearchPopupInfo.class, TitleSearchContainer.class}, TitleSearchContainer.class);
        if (proxy.isSupported) {
            return (TitleSearchContainer) proxy.result;
        }
        if (this.host.getActivity() == null || this.host.isHostAttached()) {
            return titleSearchContainer;
        }
        // attachContainer returns null when the popup has no task info, so this can return null
        // for a popup that isEligible would reject; otherwise it returns the bound widget.
        return new BuyMoreRebateWidget(this.host.getActivity(), titleSearchContainer, this.callback, searchPopupInfo).attachContainer();
    }
}
