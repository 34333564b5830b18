/*
 * Adds a sort type and a display mode to the base search context. Both setters chain by returning
 * this builder, and getMode reads the mode back.
 */
package com.lanrito.card.refactor.search.common.builder;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.search.common.configuration.params.SearchSortType;

/**
 * 設置顯示模式
 */
public class SortModeBuilder extends BaseSearchBuilder<SortModeBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setSortType is called.
     */
    private SearchSortType sortType;
    /**
     * Mode defaults to 4 when setMode is never called.
     */
    private int mode = 4;

    public SortModeBuilder setSortType(SearchSortType sortType) {
        this.sortType = sortType;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public SortModeBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }
}
