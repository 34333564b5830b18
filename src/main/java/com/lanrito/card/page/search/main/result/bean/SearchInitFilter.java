/*
 * Carries the initial search filter settings: the platform tabs read from the JSON key tabs, the
 * id of the tab to select first, and a price-comparison switch for short-title searches.
 */
package com.lanrito.card.page.search.main.result.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class SearchInitFilter implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 when the key is missing, and nothing here checks that the id matches any entry in
     * searchPlatform.
     */
    @JSONField(name = "default_select_id")
    private int defaultSelectId;
    @JSONField(name = "tabs")
    private List<SearchPlatform> searchPlatform;
    /**
     * The JSON key uses short_title while the field says shortSearch, so the annotation alone
     * binds them.
     */
    @JSONField(name = "short_title_enable_price_compare")
    private boolean shortSearchEnablePriceCompare;

    public boolean isShortSearchEnablePriceCompare() {
        return this.shortSearchEnablePriceCompare;
    }

    public void setShortSearchEnablePriceCompare(boolean shortSearchEnablePriceCompare) {
        this.shortSearchEnablePriceCompare = shortSearchEnablePriceCompare;
    }

    public int getDefaultSelectId() {
        return this.defaultSelectId;
    }

    public void setDefaultSelectId(int defaultSelectId) {
        this.defaultSelectId = defaultSelectId;
    }

    public List<SearchPlatform> getSearchPlatform() {
        return this.searchPlatform;
    }

    public void setSearchPlatform(List<SearchPlatform> searchPlatform) {
        this.searchPlatform = searchPlatform;
    }
}
