package com.lanrito.card.page.cate.rank.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.io.Serializable;
import java.util.List;

/**
 * 排行榜商品列表结果
 */
public class RankCouponResult implements IKeepSource, Serializable {

    @JSONField(name = "coupon_list")
    private List<Coupon> couponList;

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }
}
