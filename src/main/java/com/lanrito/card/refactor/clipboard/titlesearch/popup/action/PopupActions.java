/*
 * Declares the popup's user actions: confirm, open the search page and open the detail page.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.popup.action;

import com.lanrito.card.refactor.clipboard.titlesearch.callback.TitleSearchBase;

public interface PopupActions extends TitleSearchBase {
    void onConfirmClick();

    void openSearchPage();

    void openDetailPage();
}
