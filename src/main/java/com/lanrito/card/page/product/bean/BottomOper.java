/*
 * Carries one list of Oper entries under growth_detail_op. The field and accessors keep that
 * snake_case name, so the JSON key and the bean property are the same string.
 */
package com.lanrito.card.page.product.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

public class BottomOper implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    private List<Oper> growth_detail_op;

    public List<Oper> getGrowth_detail_op() {
        return growth_detail_op;
    }

    public void setGrowth_detail_op(List<Oper> growth_detail_op) {
        this.growth_detail_op = growth_detail_op;
    }
}
