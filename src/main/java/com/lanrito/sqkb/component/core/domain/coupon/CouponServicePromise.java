package com.lanrito.sqkb.component.core.domain.coupon;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * One service promise of a coupon (a tag and its description).
 */
public class CouponServicePromise implements IKeepSource, Serializable {

    private String tag_name;
    private String desc;

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
