/*
 * Carries a list of general operation slots through plain accessors; the list is null until it is
 * set.
 */
package com.lanrito.card.bu.oper.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

public class OperateTest implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 通用运营位
     */
    private List<Oper> operates;

    public List<Oper> getOperates() {
        return operates;
    }

    public void setOperates(List<Oper> operates) {
        this.operates = operates;
    }
}
