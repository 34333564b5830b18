/*
 * Carries the price-comparison operation slots that fastjson fills from a response. It exposes
 * only the list, and being Serializable lets it be stored along with the surrounding model.
 */
package com.lanrito.card.refactor.search.list.model.bean.compare;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.search.core.SearchOper;

import java.io.Serializable;
import java.util.List;

/**
 * 比价运营位实体
 */

public class PriceCompareOperation implements IKeepSource, Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = -3202161274698444894L;

    /**
     * fastjson binds this field to the named JSON key rather than the field name, so the key must
     * match exactly; if the key is absent the list stays null.
     */
    @JSONField(name = "nj_search_price_compare_topbanner")
    private List<SearchOper> priceCompareOperations;

    public List<SearchOper> getPriceCompareOperations() {
        return priceCompareOperations;
    }

    public void setPriceCompareOperations(List<SearchOper> priceCompareOperations) {
        this.priceCompareOperations = priceCompareOperations;
    }
}
