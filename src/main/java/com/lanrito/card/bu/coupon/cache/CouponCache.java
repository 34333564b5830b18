package com.lanrito.card.bu.coupon.cache;

import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The coupons whose detail pages were opened lately, by coupon id, in memory; the oldest is
 * dropped beyond {@link #MAX_SIZE}.
 */
public class CouponCache {

    public static final int MAX_SIZE = 20;

    private static final Map<String, CouponInfo> CACHE = new LinkedHashMap<String, CouponInfo>(MAX_SIZE, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, CouponInfo> eldest) {
            return size() > MAX_SIZE;
        }
    };

    private CouponCache() {
    }

    /**
     * Keeps the coupon under its id; a coupon without an id is not kept.
     */
    public static synchronized void put(CouponInfo couponInfo) {
        if (couponInfo == null) {
            return;
        }
        String id = couponInfo.getCouponIdStr();
        if (id == null || id.length() == 0) {
            return;
        }
        CACHE.put(id, couponInfo);
    }

    /**
     * The coupon kept under the id, or null.
     */
    public static synchronized CouponInfo get(String couponId) {
        return couponId == null ? null : CACHE.get(couponId);
    }
}
