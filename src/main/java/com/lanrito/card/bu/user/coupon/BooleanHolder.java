/*
 * Boolean box that nothing here ever assigns, so isValue returns the default false.
 */
package com.lanrito.card.bu.user.coupon;

import com.meituan.robust.ChangeQuickRedirect;

public class BooleanHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean isValue() {
        return this.value;
    }

    private boolean value;
}
