/*
 * Wraps one boolean that is fixed at construction; there is no setter.
 */
package com.lanrito.card.bu.user.bean;

/**
 * 用来标记
 *
 */

public class Flag {
    private boolean flag;

    public Flag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
