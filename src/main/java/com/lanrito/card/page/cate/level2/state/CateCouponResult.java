/*
 * Holds the two results of one category load: the operation data and the coupon list. In
 * CateListPresenter the operation part is null when its request failed with any code other than
 * -2.
 */
package com.lanrito.card.page.cate.level2.state;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.page.cate.apdk.fra.bean.CateDataListOperResult;

public class CateCouponResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CateDataListOperResult cateResult;
    private CouponListResult couponResult;

    public CateDataListOperResult getCateResult() {
        return this.cateResult;
    }

    public void setCateResult(CateDataListOperResult cateDataListOperResult) {
        this.cateResult = cateDataListOperResult;
    }

    public CouponListResult getCouponResult() {
        return this.couponResult;
    }

    public void setCouponResult(CouponListResult couponListResult) {
        this.couponResult = couponListResult;
    }
}
