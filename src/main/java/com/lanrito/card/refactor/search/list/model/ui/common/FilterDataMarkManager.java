/*
 * Typed view-holder data for filter rows, binding SearchViewHolderData to this class and to
 * FilterDataMark item types.
 */
package com.lanrito.card.refactor.search.list.model.ui.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.search.base.holder.SearchViewHolderData;

public class FilterDataMarkManager extends SearchViewHolderData<FilterDataMarkManager, FilterDataMark> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Factory that returns a new instance on each call unless a supporting patch returns its own
     * object.
     */
    public static FilterDataMarkManager create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20756, new Class[0], FilterDataMarkManager.class);
        if (result.isSupported) {
            return (FilterDataMarkManager) result.result;
        }
        return new FilterDataMarkManager();
    }
}
