/*
 * Sole view type for suggest rows. value() returns its ordinal, 0.
 */
package com.lanrito.card.refactor.search.suggest.model;

import com.lanrito.card.refactor.common.base.adapter.ItemType;

public enum SuggestDataMark implements ItemType {
    UI_SEARCH_SUGGEST_ITEM;

    @Override
    public int value() {
        return ordinal();
    }

}
