/*
 * Enumerates the two kinds of filter row in the search list, price range and sort, and category
 * and column, as item types whose value() is the ordinal, 0 and 1, unless a patch overrides it.
 */
package com.lanrito.card.refactor.search.list.model.ui.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.common.base.adapter.ItemType;

public enum FilterDataMark implements ItemType{

    /**
     * 价格区间、排序方式
     */
    VIEW_HOLDER_SEARCH_FILTER_PRICE_RANGES_TYPE,
    /**
     * 品类、分栏
     */
    VIEW_HOLDER_SEARCH_FILTER_CATE_TYPE;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int value() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20759, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Reordering the constants changes these values.
        return ordinal();
    }
}
