package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.sever;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.util.List;

/**
 * 标搜教学-按剪贴板标题查到的推荐商品
 */
public class TitleSearchTeachServerData implements IKeepSource {

    private List<Coupon> recCouponList;

    public List<Coupon> getRecCouponList() {
        return recCouponList;
    }

    public void setRecCouponList(List<Coupon> recCouponList) {
        this.recCouponList = recCouponList;
    }
}
