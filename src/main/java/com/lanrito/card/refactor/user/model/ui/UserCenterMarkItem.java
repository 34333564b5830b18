/*
 * Row of the personal-center list, typed by UserCenterMark; the adapter casts its payload per row
 * type. The constructor is private, so other classes must use create().
 */
package com.lanrito.card.refactor.user.model.ui;

import com.lanrito.card.refactor.search.base.holder.SearchViewHolderData;

/**
 * 个人中心 - 标识item
 */
public class UserCenterMarkItem extends SearchViewHolderData<UserCenterMarkItem, UserCenterMark> {

    public static UserCenterMarkItem create() {
        return new UserCenterMarkItem();
    }

    private UserCenterMarkItem() {
    }

}
