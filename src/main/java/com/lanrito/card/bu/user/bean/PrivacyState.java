/*
 * Holds one boolean, is_auth, accessed through isIs_auth and setIs_auth; it reads false until set.
 */
package com.lanrito.card.bu.user.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

public class PrivacyState implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean is_auth;

    public boolean isIs_auth() {
        return is_auth;
    }

    public void setIs_auth(boolean is_auth) {
        this.is_auth = is_auth;
    }
}
