/*
 * Holds a description picture URL and an int type code with plain getters and setters.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class OutCouponDescInfo implements IKeepSource, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No defaults: the URL starts null and the type 0, and the setters store values unchanged.
     */
    private String desc_pic_url;
    private int desc_pic_type;
    
    public String getDesc_pic_url() {
        return desc_pic_url;
    }

    public void setDesc_pic_url(String desc_pic_url) {
        this.desc_pic_url = desc_pic_url;
    }

    public int getDesc_pic_type() {
        return desc_pic_type;
    }

    public void setDesc_pic_type(int desc_pic_type) {
        this.desc_pic_type = desc_pic_type;
    }
}
