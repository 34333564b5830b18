/*
 * Pairs a current and a next HSeckillRushToBuyResult and reports for each whether it carries
 * enough coupons. The rule follows CouponResultHolder, but the threshold is three coupons, the
 * list is read through getCouponList, and there is no fetched flag.
 */
package com.lanrito.card.bu.coupon.bean;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.hseckill.bean.HSeckillRushToBuyResult;

/**
 * 抢购结果
 */

public class SeckillCouponHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private HSeckillRushToBuyResult currentResult;
    private HSeckillRushToBuyResult nextResult;

    public HSeckillRushToBuyResult getCurrentResult() {
        return currentResult;
    }

    public void setCurrentResult(HSeckillRushToBuyResult currentResult) {
        this.currentResult = currentResult;
    }

    public HSeckillRushToBuyResult getNextResult() {
        return nextResult;
    }

    public void setNextResult(HSeckillRushToBuyResult nextResult) {
        this.nextResult = nextResult;
    }

    public boolean hasCurrentCoupons() {
        // When PatchProxy reports isSupported, its boxed Boolean is returned instead of running
        // the check below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4564, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Example: a null result, a null or empty list, or 2 coupons gives false, while 3 or more
        // gives true.
        return currentResult != null && !CollectionUtils.isEmpty(currentResult.getCouponList())
                && CollectionUtils.size(currentResult.getCouponList()) >= 3;
    }

    public boolean hasNextCoupons() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4565, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Same rule for nextResult; changing the threshold in only one of the two methods makes
        // the two slots disagree.
        return nextResult != null && !CollectionUtils.isEmpty(nextResult.getCouponList())
                && CollectionUtils.size(nextResult.getCouponList()) >= 3;
    }
}
