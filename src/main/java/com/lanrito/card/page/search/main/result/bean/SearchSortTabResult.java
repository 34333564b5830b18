/*
 * Holds the list of sort tabs for the search result page. It only stores and returns the list
 * reference, which stays null until it is set.
 */
package com.lanrito.card.page.search.main.result.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.util.List;

public class SearchSortTabResult implements IKeepSource {

    private List<SearchSortTab> searchSortTabList;

    public List<SearchSortTab> getSearchSortTabList() {
        return searchSortTabList;
    }

    public void setSearchSortTabList(List<SearchSortTab> searchSortTabList) {
        this.searchSortTabList = searchSortTabList;
    }

}
