/*
 * Holds a tip text, an icon, a coupon and a user type, and adds two derived reads: isNewUser tests
 * user_type, and getItemId reads through the coupon.
 */
package com.lanrito.card.page.main.act.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class MainCartTips implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Coupon coupon_info;
    private String icon;
    private String tips;
    private int user_type;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Coupon getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(Coupon coupon_info) {
        this.coupon_info = coupon_info;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    /**
     * Only user_type 1 counts as new; the default 0 and every other value give false.
     */
    public boolean isNewUser() {
        return user_type == 1;
    }

    public String getItemId() {
        // When a Robust patch claims this call, it returns its own value and the body is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11282, new Class[0], String.class);
        if (result.isSupported) return (String) result.result;
        // Without a coupon the id is an empty string, not null.
        if (coupon_info == null) {
            return "";
        }
        return coupon_info.getItemId();
    }

}
