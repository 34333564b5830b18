/*
 * Serializable holder for one string, tlj_price, read and set through a plain getter and setter.
 */
package com.lanrito.card.page.knock.knockv3.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CheckFreeCouponExtend implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stored as given; nothing here parses or checks it.
     */
    private String tlj_price;

    public String getTlj_price() {
        return tlj_price;
    }

    public void setTlj_price(String tlj_price) {
        this.tlj_price = tlj_price;
    }
}
