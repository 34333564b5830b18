package com.lanrito.sqkb.component.core.domain.coupon;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * Rebate statement banner of a coupon: a picture and the page it opens.
 */
public class CouponRebateStatment implements IKeepSource, Serializable {

    private String pic_url;
    private String jump_url;

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
}
