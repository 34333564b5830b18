/*
 * Wraps an int state: enabled() yields 1 and disabled() yields 0. Each factory call builds a new
 * object, so compare states through getValue rather than ==. The public constructor accepts any
 * int, and both factories pass through a Robust PatchProxy check first.
 */
package com.lanrito.card.bu.user.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ToggleState {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int value;

    public ToggleState(int value) {
        this.value = value;
    }

    public static ToggleState enabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 5297, new Class[0], ToggleState.class);
        if (proxy.isSupported) {
            return (ToggleState) proxy.result;
        }
        return new ToggleState(1);
    }

    public static ToggleState disabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 5298, new Class[0], ToggleState.class);
        if (proxy.isSupported) {
            return (ToggleState) proxy.result;
        }
        return new ToggleState(0);
    }

    public int getValue() {
        return this.value;
    }
}
