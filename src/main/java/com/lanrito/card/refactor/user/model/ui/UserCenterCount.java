/*
 * Mutable holder for one int count that starts at 0; the setter returns this for chaining.
 */
package com.lanrito.card.refactor.user.model.ui;

/**
 * 个人中心 - 计数用
 */
public class UserCenterCount {

    private int count;

    public int getCount() {
        return count;
    }

    public UserCenterCount setCount(int count) {
        this.count = count;
        return this;
    }
}
