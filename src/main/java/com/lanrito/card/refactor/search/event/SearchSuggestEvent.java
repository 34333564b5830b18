/*
 * Immutable event wrapping a SearchSuggestItem from the search suggestions. The reference is
 * stored as passed, null included, and returned by getItem.
 */
package com.lanrito.card.refactor.search.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.search.suggest.model.SearchSuggestItem;

/**
 * 搜索建议事件
 */
public class SearchSuggestEvent {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SearchSuggestItem item;

    public SearchSuggestEvent(SearchSuggestItem item) {
        this.item = item;
    }

    public SearchSuggestItem getItem() {
        return item;
    }
}
