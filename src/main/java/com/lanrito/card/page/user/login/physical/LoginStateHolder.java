/*
 * Holds one boolean enabled flag, read through getEnabled; as a Java field it starts out false.
 */
package com.lanrito.card.page.user.login.physical;

import com.meituan.robust.ChangeQuickRedirect;

public class LoginStateHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean enabled;

    public LoginStateHolder() {
        super();
    }

    public boolean getEnabled() {
        return enabled;
    }
}
