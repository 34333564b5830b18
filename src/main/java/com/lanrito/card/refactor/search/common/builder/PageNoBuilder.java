/*
 * Adds a page number to the base search context; setPageNo chains by returning this builder.
 */
package com.lanrito.card.refactor.search.common.builder;

import com.meituan.robust.ChangeQuickRedirect;

public class PageNoBuilder extends BaseSearchBuilder<PageNoBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 until setPageNo is called.
     */
    private int pageNo;//页码

    public PageNoBuilder setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }
}
