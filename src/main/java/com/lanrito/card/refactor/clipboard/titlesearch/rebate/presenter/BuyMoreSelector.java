/*
 * Popup filter that accepts every popup and wraps the incoming container in a
 * TitleSearchCloseHeadView built with the listener given at construction. Wrapping happens only
 * when the host view has an activity and isHostAttached is false. In the other cases, or for a
 * show type outside the switch, the container comes back unchanged. The host's show type decides
 * the wrapper's last boolean argument: false for ACTIVITIES, true for TITLE, NO_RESULT, ITEM_ID
 * and UNDEFINE.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.rebate.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.clipboard.titlesearch.callback.TitleSearchListener;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.TitleSearchContract;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.filter.PopupFilter;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.view.TitleSearchCloseHeadView;

public class BuyMoreSelector implements PopupFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TitleSearchListener callback;
    private final TitleSearchContract.SearchView host;

    public BuyMoreSelector(TitleSearchContract.SearchView searchView, TitleSearchListener titleSearchListener) {
        this.host = searchView;
        this.callback = titleSearchListener;
    }

    @Override // com.lanrito.card.refactor.clipboard.titlesearch.presenter.filter.PopupFilter
    public boolean isEligible(SearchPopupInfo searchPopupInfo) {
        // The popup info is not inspected, so this filter is eligible for every popup, null
        // included.
        return true;
    }

    @Override // com.lanrito.card.refactor.clipboard.titlesearch.presenter.filter.PopupFilter
    public TitleSearchContainer resolveResult(SearchPopupInfo searchPopupInfo, TitleSearchContainer titleSearchContainer) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchPopupInfo, titleSearchContainer}, this, changeQuickRedirect, false, 19697, new Class[]{SearchPopupInfo.class, TitleSearchContainer.class}, TitleSearchContainer.class);
        // When the proxy reports the call as handled, its result is returned and the body below is
        // skipped.
        if (proxy.isSupported) {
            return (TitleSearchContainer) proxy.result;
        }
        if (this.host.getActivity() == null || this.host.isHostAttached()) {
            return titleSearchContainer;
        }
        switch (this.host.getShowType()) {
            case ACTIVITIES:
                return new TitleSearchCloseHeadView(this.host.getActivity(), titleSearchContainer, this.callback, searchPopupInfo, false);
            case TITLE:
            case NO_RESULT:
            case ITEM_ID:
            case UNDEFINE:
                return new TitleSearchCloseHeadView(this.host.getActivity(), titleSearchContainer, this.callback, searchPopupInfo, true);
            default:
                return titleSearchContainer;
        }
    }
}
