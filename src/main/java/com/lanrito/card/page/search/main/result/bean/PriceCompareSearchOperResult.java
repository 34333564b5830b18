/*
 * Wraps the top banner slots of the price-comparison result page as a list of Oper items. The list
 * binds through the field's own snake_case name and is null when the key is absent.
 */
package com.lanrito.card.page.search.main.result.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.io.Serializable;
import java.util.List;

/**
 * 结果页 - 比价结果页
 *
 */
public class PriceCompareSearchOperResult  implements IKeepSource, Serializable {
    /**
     * Robust patch hook; no method in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 顶部运营位
     */
    private List<Oper> search_price_compare_top_bannner;

    public List<Oper> getSearch_price_compare_top_bannner() {
        return search_price_compare_top_bannner;
    }

    public void setSearch_price_compare_top_bannner(List<Oper> search_price_compare_top_bannner) {
        this.search_price_compare_top_bannner = search_price_compare_top_bannner;
    }
}
