/*
 * Builds click and view analytics events for coupons. Each public entry point chooses an event
 * name and a builder kind and passes the coupon's local API trace id when it creates the builder.
 * All paths meet in buildCouponStatistics, which adds the raw position, the session id, module
 * base info with a coupon spid, an object map from couponToMapAtPos and an extend map from
 * buildContainerMap. Position -1 means no list slot and keeps pos out of the object map. Every
 * method first offers its call to a Robust patch held in changeQuickRedirect and runs its own body
 * only when no patch takes it.
 */
package com.lanrito.card.stat.pingback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.pingback.PingbackHelper;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.HashMap;

public class CouponPingback {

    /**
     * Robust patch hook consulted by the PatchProxy.proxy check at the top of every method in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // --------------------- coupon_click start ---------------------
    public static StatBuilder buildCouponClick(PingbackPage pingbackPage, Coupon coupon, int pos, String moduleId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pingbackPage, coupon, new Integer(pos), moduleId}, null, changeQuickRedirect, true, 22005, new Class[]{PingbackPage.class, Coupon.class, Integer.TYPE, String.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        // coupon_click goes through the traced variant with the caller's position.
        return buildCouponEventTraced("coupon_click", pingbackPage, coupon, pos, moduleId);
    }

    public static StatBuilder buildCouponEvent(String eventName, PingbackPage pingbackPage, Coupon coupon, String moduleId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eventName, pingbackPage, coupon, moduleId}, null, changeQuickRedirect, true, 22006, new Class[]{String.class, PingbackPage.class, Coupon.class, String.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        // Lets a caller use any event name with a click builder; pos -1 keeps the pos key out of
        // the object map.
        return buildCouponEventTraced(eventName, pingbackPage, coupon, -1, moduleId);
    }

    public static StatBuilder buildCouponEventTraced(String eventName, PingbackPage pingbackPage, Coupon coupon, int pos, String moduleId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eventName, pingbackPage, coupon, new Integer(pos), moduleId}, null, changeQuickRedirect, true, 22007, new Class[]{String.class, PingbackPage.class, Coupon.class, Integer.TYPE, String.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        // The trace id is read from the coupon when the builder is created. A null coupon gives an
        // empty trace id here and, further down, a null object map and a null extend map.
        return buildCouponStatistics(StatBuilder.click(eventName, (coupon == null ? "" : coupon.getLocalApiTraceId())), pingbackPage, coupon, pos, moduleId);
    }
    // --------------------- coupon_click end ---------------------

    // --------------------- coupon_view start ---------------------
    public static StatBuilder buildCouponView(PingbackPage pingbackPage, Coupon coupon, int pos, String moduleId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pingbackPage, coupon, new Integer(pos), moduleId}, null, changeQuickRedirect, true, 22009, new Class[]{PingbackPage.class, Coupon.class, Integer.TYPE, String.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        // coupon_view goes through the traced view variant with the caller's position.
        return buildCouponViewTraced("coupon_view", pingbackPage, coupon, pos, moduleId);
    }

    public static StatBuilder buildCouponViewTraced(String eventName, PingbackPage pingbackPage, Coupon coupon, int pos, String moduleId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eventName, pingbackPage, coupon, new Integer(pos), moduleId}, null, changeQuickRedirect, true, 22010, new Class[]{String.class, PingbackPage.class, Coupon.class, Integer.TYPE, String.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        // Mirror of the click path on a view builder, so view and click events share every field
        // except the builder kind.
        return buildCouponStatistics(StatBuilder.view(eventName, (coupon == null ? "" : coupon.getLocalApiTraceId())), pingbackPage, coupon, pos, moduleId);
    }
    // --------------------- coupon_view end ---------------------

    // --------------------- Build StatBuilder start ---------------------
    private static StatBuilder buildCouponStatistics(StatBuilder builder, PingbackPage pingbackPage, Coupon coupon, int position, String moduleId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{builder, pingbackPage, coupon, new Integer(position), moduleId}, null, changeQuickRedirect, true, 22011, new Class[]{StatBuilder.class, PingbackPage.class, Coupon.class, Integer.TYPE, String.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        // position receives the raw 0-based value while the object map stores pos + 1, so for pos
        // 2 the builder gets 2 and the object info gets 3. The spid is built from the same page,
        // module, coupon and position and set on the base info before that base info is attached.
        return builder.position(position).sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage)).baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, moduleId).setSpid(PingbackHelper.buildCouponSpid(pingbackPage, moduleId, coupon, position))).objectInfo(couponToMapAtPos(coupon, position)).extend(buildContainerMap(coupon));
    }

    public static HashMap<String, Object> couponToMap(Coupon coupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 22012, new Class[]{Coupon.class}, HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        // Position -1 produces the map without a pos key.
        return couponToMapAtPos(coupon, -1);
    }

    public static HashMap<String, Object> couponToMapAtPos(Coupon coupon, int pos) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon, new Integer(pos)}, null, changeQuickRedirect, true, 22013, new Class[]{Coupon.class, Integer.TYPE}, HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        // A null coupon gives a null map, not an empty one.
        if (coupon == null) {
            return null;
        }
        HashMap<String, Object> objMap = new HashMap<>();
        objMap.put("coupon_id", coupon.getCouponId());
        // coupon_id is always written, but item_id only when it is non-empty.
        if (!StringUtils.isEmpty(coupon.getItemId())) {
            objMap.put("item_id", coupon.getItemId());
        }
        // The title is added under a debug key only while Log2 logging is enabled, so the set of
        // keys depends on the logging state.
        if (Log2.isEnabled()) {
            objMap.put("debug coupon_title", coupon.getTitle());
        }
        // For coupons with is_from_tb true, the title is also sent as item_title, and source_type
        // 1 is added further down.
        if (coupon.is_from_tb()) {
            objMap.put("item_title", coupon.getTitle());
        }
        String ticketPrice = coupon.getTicketPrice();
        if (!StringUtils.isEmpty(ticketPrice)) {
            objMap.put("ticket_amount", ticketPrice);
        }
        // A ticket id of 0 or less is treated as absent; a positive one is stored boxed as a Long.
        if (coupon.getTicketId() > 0) {
            objMap.put("ticket_id", Long.valueOf(coupon.getTicketId()));
        }
        // The keys from here to platform_id are written with no emptiness check.
        objMap.put("rec_type", coupon.getRecType());
        objMap.put("cate_id", coupon.getCateId());
        objMap.put("subcate_id", coupon.getSubcateId());
        objMap.put("cate_id3", coupon.getCateId3());
        objMap.put("cate_id4", coupon.getCateId4());
        objMap.put("product_type", coupon.getProductType());
        objMap.put("is_from_tb", coupon.is_from_tb());
        objMap.put("tb_cate_id", coupon.getTbCateId());
        objMap.put("tb_lel1_cate_id", coupon.getTbLel1CateId());
        objMap.put("search_source", coupon.getSearchSource());
        objMap.put("platform_id", coupon.getPlatformId());
        if (!StringUtils.isEmpty(coupon.getStid())) {
            objMap.put("stid", coupon.getStid());
        }
        if (!StringUtils.isEmpty(coupon.getZkPrice())) {
            objMap.put("zk_price", coupon.getZkPrice());
        }
        if (!StringUtils.isEmpty(coupon.getRawPrice())) {
            objMap.put("raw_price", coupon.getRawPrice());
        }
        if (!StringUtils.isEmpty(coupon.getAliTraceInfo())) {
            objMap.put("ali_trace_info", coupon.getAliTraceInfo());
        }
        objMap.put("is_improve", coupon.getIsImprove());
        objMap.put("final_price", coupon.getFinalPrice());
        objMap.put("origin_price", coupon.getOriginPrice());
        // pos 0 is sent as 1; a negative pos leaves the key out.
        if (pos >= 0) {
            objMap.put("pos", pos + 1);
        }
        if (coupon.getFromId() > 0) {
            objMap.put("from_id", coupon.getFromId());
        }
        // The rebate amount is read only for rebate coupons, and the red bag amount only when that
        // rebate is also a red bag.
        if (coupon.isRebateCoupon()) {
            objMap.put("rebate_amount", coupon.getRebate().getRebate_amount());
            if (coupon.getRebate().isRedbag()) {
                objMap.put("rebate_red_bag_amount", coupon.getRebate().getRed_packet_number());
            }
        }
        if (coupon.is_from_tb()) {
            objMap.put("source_type", 1);
        }
        // The subsidy type and price are added only for coupons where isHseckillActivity() is
        // true.
        if (coupon.isHseckillActivity()) {
            objMap.put("subsidy_type", coupon.getHseckillCouponType());
            objMap.put("subsidy_price", coupon.getHseckillRebateMoney());
        }
        if (coupon.getShop() != null) {
            objMap.put("shop_id", coupon.getShop().getShopId());
        }
        // coupon_type holds a code that CouponHelper derives from the coupon rather than a field
        // read directly.
        objMap.put("coupon_type", CouponHelper.getSearchAttrCode(coupon));
        objMap.put("coupon_promo_type", coupon.getCouponPromoType());
        // The feed id is read only when the coupon is a new feed coupon.
        if (coupon.isNewFeedCoupon()) {
            objMap.put("feed_id", coupon.getFeed().getFeed_id());
        }
        return objMap;
    }

    /**
     * Returns null both for a null coupon and for a container type of 0 or less. For example, type
     * 0 gives null, while type 2 gives a map with container_type 2 and the coupon's container id.
     */
    private static HashMap<String, Object> buildContainerMap(Coupon coupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 22014, new Class[]{Coupon.class}, HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        if (coupon == null) {
            return null;
        }
        HashMap<String, Object> extend = null;
        if (coupon.getLocalContainerType() > 0) {
            extend = new HashMap<>();
            extend.put("container_type", coupon.getLocalContainerType());
            extend.put("container_id", coupon.getLocalContainerId());
        }
        return extend;
    }
    // --------------------- Build StatBuilder end ---------------------

}
