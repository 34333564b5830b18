/*
 * Wraps one list of description pictures under the field name desc_pic. The list is stored and
 * returned as is, without copying or null checks.
 */
package com.lanrito.card.page.search.coupondetail.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.sqkb.component.core.domain.coupon.DescPic;

import java.util.List;

public class SuperDescPic implements IKeepSource {

    private List<DescPic> desc_pic;

    public List<DescPic> getDesc_pic() {
        return desc_pic;
    }

    public void setDesc_pic(List<DescPic> desc_pic) {
        this.desc_pic = desc_pic;
    }
}
