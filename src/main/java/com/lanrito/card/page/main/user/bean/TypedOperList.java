/*
 * Adds an int type to an OperGroup built from a list of Oper and a description; the type is fixed
 * at construction and has no setter.
 */
package com.lanrito.card.page.main.user.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.bu.oper.bean.OperGroup;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

/**
 * <pre>
 * Description: 带类型的oper列表
 * </pre>
 */

public class TypedOperList extends OperGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int type;

    public TypedOperList(List<Oper> operList, String desc, int type) {
        // The super call must come first; it passes operList and desc on unchanged before the type
        // is stored.
        super(operList, desc);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
