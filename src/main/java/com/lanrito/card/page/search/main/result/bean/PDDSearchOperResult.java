/*
 * Wraps the top banner slots returned for a PDD search result page as a list of Oper items. The
 * list binds through the field's own snake_case name and is null when the key is absent.
 */
package com.lanrito.card.page.search.main.result.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.io.Serializable;
import java.util.List;

/**
 * 结果页 - 拼多多搜索 - 运营位统一返回
 *
 */
public class PDDSearchOperResult  implements IKeepSource, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 顶部运营位
     */
    private List<Oper> search_pdd_top_bannner;

    public List<Oper> getSearch_pdd_top_bannner() {
        return search_pdd_top_bannner;
    }

    public void setSearch_pdd_top_bannner(List<Oper> search_pdd_top_bannner) {
        this.search_pdd_top_bannner = search_pdd_top_bannner;
    }
}
