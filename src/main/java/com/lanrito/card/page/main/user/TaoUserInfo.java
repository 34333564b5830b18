/*
 * Holds a single amount string as a plain data object marked with IKeepSource. The field starts
 * empty, and the setter maps null to an empty string.
 */
package com.lanrito.card.page.main.user;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TaoUserInfo implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String apply_amount = "";

    public String getApply_amount() {
        return this.apply_amount;
    }

    public void setApply_amount(String applyAmount) {
        if (PatchProxy.proxy(new Object[]{applyAmount}, this, changeQuickRedirect, false, 12117, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.apply_amount = StringUtils.nullToEmpty(applyAmount);
    }
}
