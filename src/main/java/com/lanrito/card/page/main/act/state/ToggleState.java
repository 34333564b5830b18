/*
 * Wraps one enabled flag, which is set only through the constructor.
 */
package com.lanrito.card.page.main.act.state;

import com.meituan.robust.ChangeQuickRedirect;

public class ToggleState {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
