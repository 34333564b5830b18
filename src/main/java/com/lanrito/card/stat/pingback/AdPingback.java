/*
 * Builds analytics events for ads. Each public entry point picks an event name and a StatBuilder
 * kind (click, view or page view). All of them end in buildAdStatistics, which adds the session
 * id, the module base info, an object-info map from adInfoToMap and a trace id. Detail-page events
 * pass position -1, which keeps the pos key out of the object map. Nothing here sends an event;
 * each method returns the builder. Every method first offers its call to a Robust patch through
 * changeQuickRedirect and runs its own body only when no patch takes it.
 */
package com.lanrito.card.stat.pingback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.ad.bean.AdPramas;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.AdInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.HashMap;

/**
 * Desc 广告埋点
 */
public class AdPingback {

    /**
     * Robust patch hook shared by every method in this class. While it holds no patch for a
     * method, PatchProxy.proxy reports isSupported as false and the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // --------------------- ad_click start ---------------------
    public static StatBuilder buildAdClick(AdInfo adInfo, int pos, String moduleKey, PingbackPage pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adInfo, new Integer(pos), moduleKey, pingbackPage}, null, changeQuickRedirect, true, 21990, new Class[]{AdInfo.class, Integer.TYPE, String.class, PingbackPage.class}, StatBuilder.class);
        // A supported patch replaces the whole method, so the event name and the delegation below
        // are skipped.
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        // The list position passes through buildAdEvent unchanged; adInfoToMap later turns it into
        // a 1-based pos.
        return buildAdEvent("ad_click", adInfo, pos, moduleKey, pingbackPage);
    }

    public static StatBuilder buildAdEvent(String eventName, AdInfo adInfo, int pos, String moduleKey, PingbackPage pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eventName, adInfo, new Integer(pos), moduleKey, pingbackPage}, null, changeQuickRedirect, true, 21992, new Class[]{String.class, AdInfo.class, Integer.TYPE, String.class, PingbackPage.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        // The trace argument is empty here because buildAdStatistics sets the trace id afterwards
        // from the ad's coupon info. The coupon and oper builders instead pass the trace id when
        // they create the builder.
        return buildAdStatistics(StatBuilder.click(eventName, ""), adInfo, pos, moduleKey, pingbackPage);
    }
    // --------------------- ad_click end ---------------------

    // --------------------- ad_view start ---------------------
    public static StatBuilder buildAdView(AdInfo adInfo, int pos, String moduleKey, PingbackPage pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adInfo, new Integer(pos), moduleKey, pingbackPage}, null, changeQuickRedirect, true, 21994, new Class[]{AdInfo.class, Integer.TYPE, String.class, PingbackPage.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        // Same chain as ad_click, but it starts from a view builder.
        return buildAdEventTraced("ad_view", adInfo, pos, moduleKey, pingbackPage);
    }

    public static StatBuilder buildAdEventTraced(String eventName, AdInfo adInfo, int pos, String moduleKey, PingbackPage pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eventName, adInfo, new Integer(pos), moduleKey, pingbackPage}, null, changeQuickRedirect, true, 21995, new Class[]{String.class, AdInfo.class, Integer.TYPE, String.class, PingbackPage.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        // Shares buildAdStatistics with the click path, so view and click events carry the same
        // fields and differ only in builder kind.
        return buildAdStatistics(StatBuilder.view(eventName, ""), adInfo, pos, moduleKey, pingbackPage);
    }
    // --------------------- ad_view end ---------------------

    // --------------------- ad_detail_pv start ---------------------
    public static StatBuilder buildAdDetailView(AdInfo adInfo, String moduleKey, PingbackPage pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adInfo, moduleKey, pingbackPage}, null, changeQuickRedirect, true, 21996, new Class[]{AdInfo.class, String.class, PingbackPage.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        // Position -1 stands for a detail page with no list slot; adInfoToMap skips pos for any
        // negative value.
        return buildAdEventCustom("ad_detail_pv", adInfo, -1, moduleKey, pingbackPage);
    }

    private static StatBuilder buildAdEventCustom(String eventName, AdInfo adInfo, int pos, String moduleKey, PingbackPage pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eventName, adInfo, new Integer(pos), moduleKey, pingbackPage}, null, changeQuickRedirect, true, 21997, new Class[]{String.class, AdInfo.class, Integer.TYPE, String.class, PingbackPage.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        // The page-view builder is created without an event name, so the name is set on it
        // separately before the shared fields are added.
        return buildAdStatistics(StatBuilder.pv().eventName(eventName), adInfo, pos, moduleKey, pingbackPage);
    }
    // --------------------- ad_detail_pv end ---------------------

    // --------------------- ad_detail_click start ---------------------
    public static StatBuilder buildAdDetailClick(AdInfo adInfo, String moduleKey, PingbackPage pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adInfo, moduleKey, pingbackPage}, null, changeQuickRedirect, true, 21998, new Class[]{AdInfo.class, String.class, PingbackPage.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        // Reuses the click path with pos -1, so it differs from ad_click only by its event name
        // and the missing pos key.
        return buildAdEvent("ad_detail_click", adInfo, -1, moduleKey, pingbackPage);
    }
    // --------------------- ad_detail_click end ---------------------

    // --------------------- Build StatBuilder start ---------------------
    private static StatBuilder buildAdStatistics(StatBuilder builder, AdInfo adInfo, int position, String moduleId, PingbackPage pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{builder, adInfo, new Integer(position), moduleId, pingbackPage}, null, changeQuickRedirect, true, 21999, new Class[]{StatBuilder.class, AdInfo.class, Integer.TYPE, String.class, PingbackPage.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        // The trace id comes from the ad's coupon info when both the ad and its coupon exist,
        // otherwise it is the empty string. For example, an ad with no coupon info gets traceId ""
        // and an object map without price keys.
        return builder.sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage)).baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, moduleId)).objectInfo(adInfoToMap(adInfo, position)).traceId(adInfo != null && adInfo.getCouponInfo() != null ? adInfo.getCouponInfo().getLocalApiTraceId() : "");
    }

    public static HashMap<String, Object> adInfoToMap(AdInfo adInfo, int pos) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adInfo, new Integer(pos)}, null, changeQuickRedirect, true, 22001, new Class[]{AdInfo.class, Integer.TYPE}, HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        // A null ad yields a null map rather than an empty one, and the builder receives that null
        // as its object info.
        if (adInfo == null) {
            return null;
        }
        HashMap<String, Object> objMap = new HashMap<>();
        objMap.put("ad_id", adInfo.getAdId());
        objMap.put("item_id", adInfo.getItemId());
        // pos arrives 0-based and is sent 1-based: pos 0 becomes 1 and pos 4 becomes 5. Any
        // negative pos, such as the -1 of detail events, leaves the key out.
        if (pos >= 0) {
            objMap.put("pos", pos + 1);
        }
        objMap.put("stid", adInfo.getStid());
        objMap.put("url", adInfo.getJumpUrl());
        objMap.put("index", adInfo.getAdIndex());
        objMap.put("ad_type", adInfo.getAdType());
        Coupon couponInfo = adInfo.getCouponInfo();
        // Sales and price keys appear only when the ad wraps a coupon; otherwise the map holds
        // just the seven ad keys, plus pos when pos is zero or more.
        if (couponInfo != null) {
            objMap.put("month_sales", couponInfo.getMonthSales());
            objMap.put("origin_price", couponInfo.getOriginPrice());
            objMap.put("coupon_price", couponInfo.getCoupon_price());
            objMap.put("final_price", couponInfo.getFinalPrice());
        }
        return objMap;
    }

    /**
     * Flattens list and search parameters into a map for a pingback; a null argument gives null.
     */
    public static HashMap<String, Object> adParamsToMap(AdPramas adParam) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adParam}, null, changeQuickRedirect, true, 22003, new Class[]{AdPramas.class}, HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        if (adParam == null) {
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("list_type", adParam.getListType());
        map.put("sort_type", adParam.getSortType());
        // Unlike adInfoToMap, pos is always written with no negative check: position 2 becomes 3,
        // and -1 becomes 0.
        map.put("pos", adParam.getPosition() + 1);
        map.put("cate_id", adParam.getCateId());
        map.put("cate_title", adParam.getCateTitle());
        SearchParams searchParams = adParam.getSearchParams();
        if (searchParams != null) {
            // Search keys are merged last, so any key they share with the entries above replaces
            // the earlier value.
            map.putAll(searchParams.paramsToExtendMap());
        }
        return map;
    }
    // --------------------- Build StatBuilder end ---------------------

}
