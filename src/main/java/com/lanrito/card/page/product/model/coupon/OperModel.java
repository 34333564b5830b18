/*
 * Pairs an Oper object with a display text. Both are stored by setters that return this instance
 * for chaining and returned by their getters unchanged.
 */
package com.lanrito.card.page.product.model.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

/**
 * <p>Description: 运营文案</p>
 */
public class OperModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Oper oper;
    private String text;
    public Oper getOper() {
        return oper;
    }

    public OperModel setOper(Oper oper) {
        this.oper = oper;
        return this;
    }

    public OperModel setText(String text) {
        this.text = text;
        return this;
    }

    public String getText(){
        return text;
    }
}
