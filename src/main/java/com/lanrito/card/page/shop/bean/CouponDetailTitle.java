/*
 * Wraps a single title string for the coupon detail page.
 */
package com.lanrito.card.page.shop.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @description 券详情标题
 */

public class CouponDetailTitle implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String title = "";

    /**
     * Stores the argument unchanged, so a null passed here replaces the "" initializer, whereas
     * setTitle turns null into "".
     */
    public CouponDetailTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 16101, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Normalises null to "" so getTitle returns "" after a null is set this way.
        this.title = StringUtils.nullToEmpty(title);
    }
}
