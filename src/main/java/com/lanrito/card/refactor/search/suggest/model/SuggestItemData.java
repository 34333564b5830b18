/*
 * Row data for the suggest list, typed by SuggestDataMark. create() returns a fresh, empty row.
 */
package com.lanrito.card.refactor.search.suggest.model;

import com.lanrito.card.refactor.search.base.holder.SearchViewHolderData;

public class SuggestItemData extends SearchViewHolderData<SuggestItemData, SuggestDataMark> {

    public static SuggestItemData create() {
        return new SuggestItemData();
    }

}
