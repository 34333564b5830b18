/*
 * Stamps whole coupon lists with shared values and prunes duplicates from a batch about to be
 * added. Each method first calls PatchProxy.proxy and returns early when it handles the call, or
 * when a list it needs is empty. applyOper reuses CouponHelper.applyOperFields for each element.
 * All methods change the passed objects in place rather than returning new lists.
 */
package com.lanrito.sqkb.component.core.domain.helper;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.topic.Topic;

import java.util.List;

public class CouponListUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void markNewUser(List<Coupon> couponList, boolean isNewUser) {
        if (PatchProxy.proxy(new Object[]{couponList, new Byte(isNewUser ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 23038, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported || CollectionUtils.isEmpty(couponList)) {
            return;
        }
        for (int i = 0; i < couponList.size(); i++) {
            Coupon coupon = couponList.get(i);
            if (coupon != null) {
                // Null entries are skipped, so a list with gaps does not stop the loop.
                coupon.setLocalNewUser(isNewUser);
            }
        }
    }

    public static void applyApiTraceId(List<? extends Coupon> couponList, String apiTraceId) {
        if (PatchProxy.proxy(new Object[]{couponList, apiTraceId}, null, changeQuickRedirect, true, 23039, new Class[]{List.class, String.class}, Void.TYPE).isSupported || CollectionUtils.isEmpty(couponList)) {
            return;
        }
        for (int i = 0; i < couponList.size(); i++) {
            Coupon coupon = couponList.get(i);
            if (coupon != null) {
                // Every non-null coupon gets the same trace id; null entries are skipped.
                coupon.setLocalApiTraceId(apiTraceId);
            }
        }
    }

    public static void applyOper(List<Coupon> couponList, Oper oper) {
        if (PatchProxy.proxy(new Object[]{couponList, oper}, null, changeQuickRedirect, true, 23040, new Class[]{List.class, Oper.class}, Void.TYPE).isSupported || CollectionUtils.isEmpty(couponList) || oper == null) {
            return;
        }
        for (int i = 0; i < couponList.size(); i++) {
            // Null elements are passed on as well, and applyOperFields ignores them.
            CouponHelper.applyOperFields(couponList.get(i), oper);
        }
    }

    /**
     * Removes from addList every coupon already present among the last usedCount items of mainList.
     */
    public static void removeDuplicateCoupons(List<?> mainList, List<Coupon> addList, int usedCount) {
        if (PatchProxy.proxy(new Object[]{mainList, addList, new Integer(usedCount)}, null, changeQuickRedirect, true, 23041, new Class[]{List.class, List.class, Integer.TYPE}, Void.TYPE).isSupported || CollectionUtils.isEmpty(mainList) || CollectionUtils.isEmpty(addList)) {
            return;
        }
        try {
            // Only the tail of mainList is searched. For example, a size of 10 and usedCount 4
            // give startIndex 6, so indices 9 down to 6 are checked; a usedCount larger than the
            // size is clamped to search the whole list.
            int startIndex = mainList.size() - usedCount;
            if (startIndex < 0) {
                startIndex = 0;
            }
            int size = addList.size();
            for (int i = 0; i < size; i++) {
                Coupon addCoupon = addList.get(i);
                if (addCoupon != null) {
                    // Scans backwards from the last element of mainList down to startIndex,
                    // reading each element through CollectionUtils.get.
                    for (int j = mainList.size() - 1; j >= startIndex; j--) {
                        Object element = CollectionUtils.get(mainList, j);
                        if (element != null) {
                            Coupon couponItem = null;
                            // mainList may mix types: plain Coupon items are compared directly, a
                            // Topic is compared through its coupon info, and anything else is
                            // ignored.
                            if (element instanceof Coupon) {
                                couponItem = (Coupon) element;
                            } else if (element instanceof Topic) {
                                Topic topic = (Topic) element;
                                // Only single-product topics carry a coupon to compare.
                                if (topic.isSingleProduct()) {
                                    couponItem = topic.getCouponInfo();
                                }
                            }
                            // Items are matched by coupon id string. A null id on the added coupon
                            // raises an exception, which the catch block absorbs, ending the whole
                            // pass but keeping the removals already made.
                            if (couponItem != null && addCoupon.getCouponIdStr().equals(couponItem.getCouponIdStr())) {
                                // Removing from addList shifts later items left, so i and size
                                // both step back; the item that moved into slot i is checked next,
                                // and the break stops scanning mainList for the removed one.
                                addList.remove(i);
                                i--;
                                size--;
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
