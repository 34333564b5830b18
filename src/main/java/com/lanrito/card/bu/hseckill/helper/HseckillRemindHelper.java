/*
 * Static helpers that tie coupons to a seckill event. bindEvent stores the event on each coupon.
 * refreshRemind looks up a saved seckill status for each coupon and event pair in the app status
 * manager and sets the coupon's local remind state from the result.
 */
package com.lanrito.card.bu.hseckill.helper;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.mgr.status.seckill.StatusSeckillObj;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;

import java.util.List;

public class HseckillRemindHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void bindEvent(List<Coupon> couponList, HseckillEvent event) {
        // When an installed Robust patch supports this call, it replaces the binding loop.
        if (PatchProxy.proxy(new Object[]{couponList, event}, null, changeQuickRedirect, true, 4846, new Class[]{List.class, HseckillEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < CollectionUtils.size(couponList); i++) {
            couponList.get(i).setCurrentHseckillEvent(event);
        }
    }

    public static void refreshRemind(List<Coupon> couponList, HseckillEvent event) {
        if (PatchProxy.proxy(new Object[]{couponList, event}, null, changeQuickRedirect, true, 4847, new Class[]{List.class, HseckillEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list or null event leaves every coupon unchanged.
        if (couponList != null && event != null) {
            for (int i = 0; i < CollectionUtils.size(couponList); i++) {
                // Null entries are skipped, so a list with gaps still gets the rest of its coupons
                // updated.
                if (couponList.get(i) != null) {
                    // The lookup object carries the coupon id and event id, with zero or empty
                    // values for its other fields.
                    StatusSeckillObj obj = new StatusSeckillObj(couponList.get(i).getCouponId(), event.getEventId(), 0l, 0, 0, "", "", "");
                    // 5 when a stored seckill status exists for this coupon and event, else 4
                    if (CpApp.getStatusManager().exists(obj)) {
                        couponList.get(i).setLocalSeckillRemind(5);
                    } else {
                        couponList.get(i).setLocalSeckillRemind(4);
                    }
                }
            }
        }
    }
}
