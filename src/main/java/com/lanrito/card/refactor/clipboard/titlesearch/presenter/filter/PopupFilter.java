/*
 * Contract for a popup filter: isEligible tests a model, and resolveResult produces a container
 * from a model and an existing container.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.presenter.filter;

import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;

public interface PopupFilter {
    boolean isEligible(SearchPopupInfo model);
    TitleSearchContainer resolveResult(SearchPopupInfo model,TitleSearchContainer container);
}
