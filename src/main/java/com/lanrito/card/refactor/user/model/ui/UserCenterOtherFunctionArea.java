/*
 * Payload for the other-function-area row: the adapter casts a row's payload to this type and
 * binds its Oper list, which is null until set.
 */
package com.lanrito.card.refactor.user.model.ui;

import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

/**
 * 个人中心 - 其他功能区数据结构
 */
public class UserCenterOtherFunctionArea {

    private List<Oper> operList;

    public List<Oper> getOperList() {
        return operList;
    }

    public UserCenterOtherFunctionArea setOperList(List<Oper> operList) {
        this.operList = operList;
        return this;
    }
}
