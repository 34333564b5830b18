/*
 * Adds search recommendation data to an Oper for search screens. The data travels with the object
 * in memory but is left out of fastjson output.
 */
package com.lanrito.card.refactor.search.core;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.card.page.main.home.newest.bean.SearchRecData;
import com.lanrito.sqkb.component.core.provider.ImagePageProvider;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.io.Serializable;

public class SearchOper extends Oper implements IKeepSource, ImagePageProvider, Serializable {
    @JSONField(serialize = false)
    private SearchRecData searchRecData;

    public SearchRecData getSearchRecData() {
        return searchRecData;
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public SearchOper setSearchRecData(SearchRecData searchRecData) {
        this.searchRecData = searchRecData;
        return this;
    }
}
