/*
 * Typed view-holder data for search result list items, binding SearchViewHolderData to this class
 * and to ListDataMark item types; SearchListState keeps a list of these as its items.
 */
package com.lanrito.card.refactor.search.list.model.ui.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.search.base.holder.SearchViewHolderData;

/**
 * @package com.lanrito.card.refactor.search.list.model.ui.common
 * @describe 列表数据管理器
 */
public class ListDataMarkManager extends SearchViewHolderData<ListDataMarkManager, ListDataMark> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a fresh instance on each call unless a supporting patch supplies the object.
     */
    public static ListDataMarkManager create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20760, new Class[0], ListDataMarkManager.class);
        if (result.isSupported) {
            return (ListDataMarkManager) result.result;
        }
        return new ListDataMarkManager();
    }
}
