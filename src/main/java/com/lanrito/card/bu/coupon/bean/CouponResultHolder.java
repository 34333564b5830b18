/*
 * Keeps two coupon list results, a current one and a next one, plus a fetched flag, and answers
 * whether each result holds enough coupons. Both checks use the same rule: the result must be
 * non-null and its coupon_list must hold at least six entries.
 */
package com.lanrito.card.bu.coupon.bean;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 券列表数据 holder
 */

public class CouponResultHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private CouponListResult currentResult;

    private CouponListResult nextResult;

    /**
     * Only stored and read back here; nothing in this class changes it on its own.
     */
    private boolean fetched;

    public CouponListResult getCurrentResult() {
        return currentResult;
    }

    public void setCurrentResult(CouponListResult currentResult) {
        this.currentResult = currentResult;
    }

    public CouponListResult getNextResult() {
        return nextResult;
    }

    public void setNextResult(CouponListResult nextResult) {
        this.nextResult = nextResult;
    }

    public boolean isFetched() {
        return fetched;
    }

    public void setFetched(boolean fetched) {
        this.fetched = fetched;
    }

    public boolean hasCurrentCoupons() {
        // If the PatchProxy call reports isSupported, its boxed Boolean becomes the answer and the
        // local rule is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4566, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Example: a null result, a null or empty list, or a list of 5 coupons gives false, while
        // 6 or more gives true.
        return currentResult != null && !CollectionUtils.isEmpty(currentResult.getCoupon_list())
                && CollectionUtils.size(currentResult.getCoupon_list()) >= 6;
    }

    public boolean hasNextCoupons() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4567, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Same six-coupon threshold as hasCurrentCoupons, applied to nextResult.
        return nextResult != null && !CollectionUtils.isEmpty(nextResult.getCoupon_list())
                && CollectionUtils.size(nextResult.getCoupon_list()) >= 6;
    }
}
