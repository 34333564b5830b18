/*
 * Sends coupon pingback events through CouponPingback and translates tab type codes into other
 * codes and keys. trackCouponOperation fixes the event name to "buy_detail" and passes the call to
 * trackCouponEvent. trackCouponEvent drops the event when the detail or its coupon is null.
 */
package com.lanrito.card.page.platformdetail.pingback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.HashMap;
import java.util.Map;

public class PingbackHelper  {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void trackCouponOperation(PingbackPage page, CouponDetail coupon, String key, int status, Map<String, Object> extend) {
        if (PatchProxy.proxy(new Object[]{page, coupon, key, new Integer(status), extend}, null, changeQuickRedirect, true, 13034, new Class[]{PingbackPage.class, CouponDetail.class, String.class, Integer.TYPE, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        PingbackHelper.trackCouponEvent(page, coupon, "buy_detail", key, status, extend);
    }

    public static void trackCouponEvent(PingbackPage page, CouponDetail coupon, String eventName, String key, int status, Map<String, Object> extend) {
        if (PatchProxy.proxy(new Object[]{page, coupon, eventName, key, new Integer(status), extend}, null, changeQuickRedirect, true, 13035, new Class[]{PingbackPage.class, CouponDetail.class, String.class, String.class, Integer.TYPE, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null || coupon.getCoupon() == null) {
            return;
        }
        // The status is added as "operation" before the entries of extend. Because extend is
        // copied with new HashMap, it must not be null.
        CouponPingback.buildCouponEvent(eventName, page, coupon.getCoupon(), key).putExtend("operation", status).extend(new HashMap<String, Object>(extend)).send();
    }

    /**
     * Tab 1 gives 1, tabs 2 and 4 give 2, tab 5 gives 13, tab 3 gives -1, and any other code gives
     * 0.
     */
    public static int toBizType(int tabType) {
        switch (tabType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 4:
                return 2;
            case 5:
                return 13;
            case 3:
                return -1;
            default:
                return 0;
        }
    }

    /**
     * Tabs 2 and 4 share "btm_bar" and tab 3 gives "all_buy". Tab 1, tab 5 and every other code
     * give "coupon_base_info".
     */
    public static String getTabKey(int tabType) {
        String key = "coupon_base_info";
        switch (tabType) {
            case 1:
                return key;
            case 2:
                return "btm_bar";
            case 4:
                return "btm_bar";
            case 3:
                return "all_buy";
            default:
                return key;
        }
    }

    /**
     * Tabs 1 and 5 give 1, tabs 2 and 4 give 2, and tab 3 or any other code gives -1. Unlike
     * toBizType, an unknown code gives -1 rather than 0.
     */
    public static int getTabType(int tabType) {
        int type = -1;
        switch (tabType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 4:
                return 2;
            case 3:
                return type;
            case 5:
                return 1;
            default:
                return type;
        }
    }
}
