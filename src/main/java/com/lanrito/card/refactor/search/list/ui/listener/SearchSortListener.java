/*
 * Callback interface through which a sort control reports a newly chosen sort type or a reset.
 */
package com.lanrito.card.refactor.search.list.ui.listener;

import com.lanrito.card.refactor.search.common.configuration.params.SearchSortType;

public interface SearchSortListener {

    /**
     * 切换排序方式
     */
    void onSortTypeChanged(SearchSortType sortType);

    /**
     * 重置排序
     */
    void onSortReset();
}
