/*
 * Fragment tags for the home, list and suggest containers, each paired with a page number for
 * statistics.
 */
package com.lanrito.card.refactor.search.common.configuration.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.search.pager.view.SearchPagerFragment;

public enum PageTag {

    /**
     * Each tag prefixes the fragment's fully qualified class name, so the three tags differ only
     * by prefix.
     */
    HOME_CONTAINER_TAG("HOME_" + SearchPagerFragment.class.getName(), 1),
    LIST_CONTAINER_TAG("LIST_" + SearchPagerFragment.class.getName(), 3),
    /**
     * The page numbers are not in declaration order: HOME is 1, SUGGEST 2, LIST 3.
     */
    SUGGEST_CONTAINER_TAG("SUGGEST_" + SearchPagerFragment.class.getName(), 2);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final String value;
    private final  int pageType;//统计用来区分页面

    PageTag(String value , int pageType) {
        this.value = value;
        this.pageType = pageType;
    }

    public String value() {
        return value;
    }
    public int pageType() {
        return pageType;
    }
}
