/*
 * Wraps a single Oper with a chaining setter; the field has no access modifier, so same-package
 * code can also read or assign it directly.
 */
package com.lanrito.card.refactor.search.home.model.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

public class OperInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    Oper oper;

    public Oper getOper() {
        return oper;
    }

    public OperInfo setOper(Oper oper) {
        this.oper = oper;
        return this;
    }
}
