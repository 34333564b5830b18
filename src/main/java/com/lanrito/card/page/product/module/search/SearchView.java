/*
 * Extends DetailHost with search-word access, tab-to-position lookup and top-bar visibility, which
 * the search presenter uses to launch search and scroll to anchors.
 */
package com.lanrito.card.page.product.module.search;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.lanrito.card.page.platformdetail.host.DetailHost;
import com.lanrito.card.page.product.bean.SearchEntrySearchWord;

/**
 * 商品详情搜索接口
 */
public interface SearchView extends DetailHost {

    SearchEntrySearchWord getSearchWord();

    /**
     * 重置搜索
     */
    void resetSearch();

    /**
     * 查找 position
     *
     * @param selectTab 选中的 tab
     */
    int findItemPosition(int selectTab);

    void setTopVisible(boolean visible);

    int findViewHolderPosition(ExRvItemViewHolderBase viewHolder);

    /**
     * Gives the scroll offset that goes with findItemPosition for the same tab.
     */
    int getOffset(int selectTab);
}
