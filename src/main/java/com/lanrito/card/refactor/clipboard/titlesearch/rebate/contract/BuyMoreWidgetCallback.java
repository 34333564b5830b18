/*
 * Callback contract extending TitleSearchBase with refresh and setExpanded, which BuyMoreStrategy
 * hands to each H5PickerView it builds.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.rebate.contract;

import com.lanrito.card.refactor.clipboard.titlesearch.callback.TitleSearchBase;

public interface BuyMoreWidgetCallback extends TitleSearchBase {
    void refresh();

    void setExpanded(boolean expanded);
}
