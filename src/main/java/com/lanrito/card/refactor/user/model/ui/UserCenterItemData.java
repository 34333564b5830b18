/*
 * Groups the personal-center list data: the row items, the income figures and a single Oper. All
 * three are null until set, and each setter returns this for chaining.
 */
package com.lanrito.card.refactor.user.model.ui;

import com.lanrito.card.refactor.user.model.bean.UserCenterFinanceAreaInfo;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

/**
 * 个人中心 - ItemData
 */
public class UserCenterItemData {
    /**
     * Package-private, unlike the other two fields, so classes in this package can read the list
     * directly without the getter.
     */
    List<UserCenterMarkItem> items;
    private UserCenterFinanceAreaInfo financeArea;
    private Oper oper;

    public List<UserCenterMarkItem> getItems() {
        return items;
    }

    public UserCenterItemData setItems(List<UserCenterMarkItem> items) {
        this.items = items;
        return this;
    }

    public Oper getOper() {
        return oper;
    }

    public UserCenterItemData setOper(Oper oper) {
        this.oper = oper;
        return this;
    }

    public UserCenterFinanceAreaInfo getFinanceArea() {
        return financeArea;
    }

    public UserCenterItemData setFinanceArea(UserCenterFinanceAreaInfo financeArea) {
        this.financeArea = financeArea;
        return this;
    }
}
