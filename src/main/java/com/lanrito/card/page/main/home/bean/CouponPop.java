/*
 * Coupon subclass for a popup that adds a message text. setMessage routes every new value through
 * StringUtils.nullToEmpty before storing it.
 */
package com.lanrito.card.page.main.home.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class CouponPop extends Coupon implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String message = "";

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 11378, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // When a patch handles the call, the method returns before this assignment and the
        // previous message stays.
        this.message = StringUtils.nullToEmpty(message);
    }
}
