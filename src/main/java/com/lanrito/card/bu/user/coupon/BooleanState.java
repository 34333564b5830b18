/*
 * Boolean box set once through the constructor; no method changes the value afterwards.
 */
package com.lanrito.card.bu.user.coupon;

import com.meituan.robust.ChangeQuickRedirect;

public class BooleanState {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean value;

    public BooleanState(final boolean value) {
        this.value = value;
    }

    public boolean isValue() {
        return this.value;
    }
}
