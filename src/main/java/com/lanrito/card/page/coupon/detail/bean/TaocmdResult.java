/*
 * Holds the single taokl string from the coupon detail response. It starts as "", and setTaokl
 * passes its argument through StringUtils.nullToEmpty unless an installed Robust patch replaces
 * that body.
 */
package com.lanrito.card.page.coupon.detail.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 描述：优惠券详情 ---淘口令
 */
public class TaocmdResult implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String taokl = "";          //淘口令

    public String getTaokl() {
        return taokl;
    }

    public void setTaokl(String taokl) {
        if (PatchProxy.proxy(new Object[]{taokl}, this, changeQuickRedirect, false, 8554, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.taokl = StringUtils.nullToEmpty(taokl);
    }
}
