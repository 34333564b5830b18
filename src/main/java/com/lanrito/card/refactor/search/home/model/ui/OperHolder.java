/*
 * Wraps a single Oper; setOper stores it unchanged and returns this for chaining, and getOper
 * yields null until set.
 */
package com.lanrito.card.refactor.search.home.model.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

public class OperHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Oper oper;

    public Oper getOper() {
        return oper;
    }

    public OperHolder setOper(Oper oper) {
        this.oper = oper;
        return this;
    }
}
