/*
 * Builds analytics StatBuilder records for hotel items and other clicks. hotelClick and hotelView
 * fix the event name and delegate to trackEvent or trackView, which pick a click or view builder
 * and hand it to attachParams. attachParams sets the position, the page-and-area base info and an
 * object-info map of hotel fields from buildParams. trackEventWithType and trackEventPos build
 * click records without hotel fields, and the first of them adds a type extension. Each method
 * returns the configured builder to its caller.
 */
package com.lanrito.card.page.hotel.common.pingback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.hotel.common.modeler.bean.HotelRebate;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.HashMap;

public class HotelPingback {
    /*补丁--start--*/
    public static ChangeQuickRedirect changeQuickRedirect;
    /*补丁--end--*/

    /**
     * 酒店点击埋点
     */
    public static StatBuilder hotelClick(PingbackPage page, HotelRebate rebate, int pos,String area) {
        /*补丁--start--*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{page, rebate, new Integer(pos),area}, null, changeQuickRedirect, true, 9042, new Class[]{PingbackPage.class, HotelRebate.class, Integer.TYPE, String.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        /*补丁--end--*/

        return trackEvent("hotel_click", page, rebate,pos, area);
    }

    /**
     * 酒店曝光上报
     */
    public static StatBuilder hotelView(PingbackPage page, HotelRebate rebate, int pos,String area) {
        /*补丁--start--*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{page, rebate, new Integer(pos),area}, null, changeQuickRedirect, true, 9043, new Class[]{PingbackPage.class, HotelRebate.class, Integer.TYPE, String.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        /*补丁--end--*/

        return trackView("hotel_view", page, rebate,pos,area);
    }

    public static StatBuilder trackEvent(String eventType, PingbackPage page, HotelRebate rebate, int pos,String area) {
        /*补丁--start--*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eventType, page, rebate, new Integer(pos),area}, null, changeQuickRedirect, true, 9044, new Class[]{String.class, PingbackPage.class, HotelRebate.class, Integer.TYPE, String.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        /*补丁--end--*/

        StatBuilder statBuilder = StatBuilder.click(eventType);
        return attachParams(statBuilder, page, rebate, pos, area);
    }

    public static StatBuilder trackView(String eventType, PingbackPage page, HotelRebate rebate, int pos,String area) {
        /*补丁--start--*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eventType, page, rebate, new Integer(pos),area}, null, changeQuickRedirect, true, 9045, new Class[]{String.class, PingbackPage.class, HotelRebate.class, Integer.TYPE, String.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        /*补丁--end--*/

        StatBuilder statBuilder = StatBuilder.view(eventType);
        return attachParams(statBuilder, page, rebate, pos,area);
    }

    /**
     * 点击事件, 附带 type 扩展参数
     */
    public static StatBuilder trackEventWithType(String eventType, PingbackPage page, int type, int pos, String area) {
        /*补丁--start--*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eventType, page, new Integer(type), new Integer(pos), area}, null, changeQuickRedirect, true, 9046, new Class[]{String.class, PingbackPage.class, Integer.TYPE, Integer.TYPE, String.class}, StatBuilder.class);
        // Unlike trackEvent, no hotel object info is attached; type goes into the extend data
        // under "type", alongside the position and base info.
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        /*补丁--end--*/

        return StatBuilder.click(eventType).position(pos).baseInfo(StatUtil.getBaseInfoForModule(page, area)).putExtend("type", type);
    }

    /**
     * Same as trackEventWithType without the type extension: only the position and the
     * page-and-area base info.
     */
    public static StatBuilder trackEventPos(String eventType, PingbackPage page, int pos, String area) {
        /*补丁--start--*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eventType, page, new Integer(pos), area}, null, changeQuickRedirect, true, 9047, new Class[]{String.class, PingbackPage.class, Integer.TYPE, String.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        /*补丁--end--*/

        return StatBuilder.click(eventType).position(pos).baseInfo(StatUtil.getBaseInfoForModule(page, area));
    }

    /**
     * Shared by trackEvent and trackView; a null rebate makes buildParams return null, which is
     * passed to objectInfo as it is.
     */
    private static StatBuilder attachParams(StatBuilder statBuilder, PingbackPage page, HotelRebate rebate, int pos,String area) {
        /*补丁--start--*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{statBuilder, page, rebate, new Integer(pos),area}, null, changeQuickRedirect, true, 9048, new Class[]{StatBuilder.class, PingbackPage.class, HotelRebate.class, Integer.TYPE, String.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        /*补丁--end--*/

        return statBuilder.position(pos).baseInfo(StatUtil.getBaseInfoForModule(page, area))
                .objectInfo(buildParams(rebate,pos));
    }

    /**
     * 酒店参数: hotel_id, price, level, comment_count, city, pos
     */
    public static HashMap<String, Object> buildParams(HotelRebate hotelRebate, int pos) {
        /*补丁--start--*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{hotelRebate, new Integer(pos)}, null, changeQuickRedirect, true, 9049, new Class[]{HotelRebate.class, Integer.TYPE}, HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        /*补丁--end--*/

        if (hotelRebate == null) {
            return null;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("hotel_id", hotelRebate.getHotelId());
        params.put("price", hotelRebate.getMinPrice());
        // The city name is added only when the geo info and its city are both present, so the key
        // may be absent.
        if (hotelRebate != null && hotelRebate.getGeoInfo() != null && hotelRebate.getGeoInfo().getCity() != null) {
            params.put("city", hotelRebate.getGeoInfo().getCity().getCityName());
        }
        params.put("level", hotelRebate.getStarRating());
        params.put("comment_count", hotelRebate.getCommentCount());
        // pos arrives zero-based and is reported one-based, so pos 0 is sent as 1; a negative pos
        // leaves the key out entirely.
        if (pos >= 0) {
            params.put("pos", (pos + 1));
        }
        return params;
    }
}
