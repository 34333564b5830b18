/*
 * Adds a page size and page number to the base search context; both setters chain by returning
 * this builder.
 */
package com.lanrito.card.refactor.search.common.builder;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 页面上size,page构建
 */
public class SizePageBuilder extends BaseSearchBuilder<SizePageBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int size;
    /**
     * Page defaults to 1 while size defaults to 0, so an unset page counts as the first page.
     */
    private int page = 1;

    public SizePageBuilder setSize(int size) {
        this.size = size;
        return this;
    }

    public SizePageBuilder setPage(int page) {
        this.page = page;
        return this;
    }
}
