/*
 * Builds statistics log-info objects for coupon, shop and hotel events. Coupon overloads end in
 * the nine-argument buildCouponLogInfo or call buildCouponLogInfoFromSearch directly. That method
 * creates a CouponLogInfo.Builder, sets product type and object position, then calls
 * fillBaseLogInfo, which the shop builders also reach through buildShopLogInfoWithType.
 * fillBaseLogInfo and fillHotelLogInfo both copy process-wide values (device identifiers, app
 * version, A/B data, app session, location, account ids, current time) plus values read from the
 * PingbackPage. Every method first asks Robust's PatchProxy whether a replacement is supported
 * under its own numeric id and, if so, returns that result instead of running its body.
 */
package com.lanrito.card.bu.buy;

import com.lanrito.card.stat.deviceinfo.QueryIdManager;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.abtest.ABTestManager;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.background.alilogin.AliAuthHelper;
import com.lanrito.card.common.CardConstants;
import com.lanrito.card.page.hotel.common.modeler.bean.HotelLoginfo;
import com.lanrito.card.page.shop.bean.BaseLogInfo;
import com.lanrito.card.page.shop.bean.CouponLogInfo;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.page.shop.bean.ShopLogInfo;
import com.lanrito.card.page.shop.bean.ShopLogInfoElement;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 填充数据统计的Util类
 */

public class LogInfoUtil {
    /**
     * Handed to every PatchProxy.proxy call in this class; the method bodies below run only when
     * PatchProxy reports isSupported as false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 构建有券购物流logInfo
     *
     * @param searchParams 列表参数
     */
    public static CouponLogInfo.Builder buildCouponLogInfo(String couponId, String itemId, int productType,
                                                           SearchParams searchParams, int queryType, String sourceType,
                                                           String aliTraceInfo, String traceId, int materialType,
                                                           int searchSource, PingbackPage page) {
        // Arguments are boxed into an Object array and paired with the parameter types, so
        // PatchProxy can match this exact overload under id 4480. The Class array must keep the
        // same order as the parameter list.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{couponId, itemId, new Integer(productType),
                searchParams, new Integer(queryType), sourceType, aliTraceInfo, traceId, new Integer(materialType),
                new Integer(searchSource), page}, null, changeQuickRedirect, true, 4480,
                new Class[]{String.class, String.class, int.class, SearchParams.class, int.class, String.class,
                        String.class, String.class, int.class, int.class, PingbackPage.class},
                CouponLogInfo.Builder.class);
        // A supported result means a replacement already produced the builder. It is cast to the
        // declared return type and the body below is skipped.
        if (result.isSupported) {
            return (CouponLogInfo.Builder) result.result;
        }
        // A materialType of 0 or more makes the object position materialType + 1. A negative value
        // keeps the position taken from searchParams.
        CouponLogInfo.Builder builder = buildCouponLogInfoFromSearch(searchParams, couponId, itemId, productType,
                queryType, materialType, page);
        // The caller's trace data, search source and source type are applied on top of the
        // search-filled builder. sourceType is stored as stid.
        builder.setAliTraceInfo(aliTraceInfo).setTraceId(traceId).setSearchSource(searchSource)
                .setStid(sourceType);
        return builder;
    }

    public static CouponLogInfo.Builder buildCouponLogInfo(Coupon coupon, int buyType, SearchParams searchParams,
                                                           int queryType, int materialType, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon, new Integer(buyType), searchParams,
                new Integer(queryType), new Integer(materialType), page}, null, changeQuickRedirect, true, 4481,
                new Class[]{Coupon.class, int.class, SearchParams.class, int.class, int.class, PingbackPage.class},
                CouponLogInfo.Builder.class);
        if (result.isSupported) {
            return (CouponLogInfo.Builder) result.result;
        }
        // Shortcut with no red-packet data: redType 0 and redAmount null. The caller's
        // materialType is passed in the position slot and the builder's material type is fixed at
        // 0. For example, materialType 3 becomes position 3, which gives objPos 4.
        return buildCouponLogInfo(coupon, buyType, searchParams, queryType, 0, null, materialType, page, 0);
    }

    public static CouponLogInfo.Builder buildCouponLogInfo(Coupon coupon, int buyType, SearchParams searchParams,
                                                           int queryType, int redType, String redAmount,
                                                           PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon, new Integer(buyType), searchParams,
                new Integer(queryType), new Integer(redType), redAmount, page}, null, changeQuickRedirect, true, 4482,
                new Class[]{Coupon.class, int.class, SearchParams.class, int.class, int.class, String.class,
                        PingbackPage.class}, CouponLogInfo.Builder.class);
        if (result.isSupported) {
            return (CouponLogInfo.Builder) result.result;
        }
        // Position -1 means buildCouponLogInfoFromSearch leaves the position from searchParams in
        // place; material type is set to 0.
        return buildCouponLogInfo(coupon, buyType, searchParams, queryType, redType, redAmount, -1, page, 0);
    }

    public static CouponLogInfo.Builder buildCouponLogInfo(Coupon coupon, int buyType, SearchParams searchParams,
                                                           int queryType, int redType, String redAmount, int
                                                                   position, PingbackPage page, int materialType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon, new Integer(buyType), searchParams,
                new Integer(queryType), new Integer(redType), redAmount, new Integer(position), page,
                new Integer(materialType)}, null, changeQuickRedirect, true, 4483,
                new Class[]{Coupon.class, int.class, SearchParams.class, int.class, int.class, String.class, int.class
                        , PingbackPage.class, int.class}, CouponLogInfo.Builder.class);
        if (result.isSupported) {
            return (CouponLogInfo.Builder) result.result;
        }
        // Every coupon-derived value is gathered into locals first. With a null coupon the same
        // setters still run, using the defaults declared here.
        String couponId, itemId, sourceType, aliTraceId, traceId, ticketId, rebateAmount, rebateType, red_packet_number;
        int recType, bizType, shopTicket = 0, aliActivity = 0, searchSource = 0;
        int searchAttrCode = 1;
        // Defaults used when coupon is null: product type 2, coupon type 1, empty strings for stat
        // info, subsidy and activity type.
        int productType = 2;
        int platFormId = 0;
        String ticketAmount = null, statInfo = "", serverSubsidy = "", activityType = "";
        // The remaining locals start as null or 0. These are exactly what the builder receives
        // when no coupon is given.
        rebateAmount = rebateType = aliTraceId = red_packet_number = null;
        bizType = recType = searchSource = 0;
        sourceType = traceId = ticketId = couponId = itemId = null;
        if (coupon != null) {
            couponId = coupon.getCouponIdStr();
            itemId = coupon.getItemId();
            sourceType = coupon.getStid();
            aliTraceId = coupon.getAliTraceInfo();
            traceId = coupon.getLocalApiTraceId();
            // The coupon maps isProductType true to 2 and false to 1.
            productType = coupon.isProductType() ? 2 : 1;
            ticketId = String.valueOf(coupon.getTicketId());
            ticketAmount = coupon.getTicketPrice();
            // Rebate amount, red packet number, rebate type and biz type are read only for rebate
            // coupons; for other coupons they stay null or 0. Concatenating with an empty string
            // turns the numeric rebate values into strings.
            if (coupon.isRebateCoupon()) {
                rebateAmount = coupon.getRebateAmount();
                red_packet_number = "" +
                        coupon.getRebate().getRed_packet_number();
                rebateType = "" +
                        coupon.getRebate().getRebate_type();
                bizType = coupon.getRebate().getBiz_type();
            }
            recType = coupon.getRecType();
            searchSource = coupon.getSearchSource();
            shopTicket = coupon.getLocalShopTicket();
            aliActivity = coupon.getLocalAliActivity();

            platFormId = coupon.getPlatformId();
            // CouponHelper derives the search attribute code, which is later sent as the coupon
            // type.
            searchAttrCode = CouponHelper.getSearchAttrCode(coupon);
            statInfo = coupon.getStat_info();
            String subsidyAmount = coupon.getRedpacketSubsidyAmount();
            // The red-packet subsidy amount is used when it is non-empty; otherwise the offset
            // amount is used. For example, subsidy "" and offset "5" give "5".
            serverSubsidy = StringUtils.isEmpty((CharSequence) subsidyAmount) ? coupon.getOffsetAmount()
                    : subsidyAmount;
            activityType = String.valueOf(coupon.getActivityType());
        }
        // Here position, not materialType, drives the object position. Position 2 gives objPos 3,
        // while -1 leaves the search position.
        CouponLogInfo.Builder builder = buildCouponLogInfoFromSearch(searchParams, couponId, itemId, productType,
                queryType, position, page);
        builder.setAliTraceInfo(aliTraceId);
        builder.setTraceId(traceId);
        builder.setStid(sourceType);
        builder.setTicketId(ticketId);
        builder.setBuyType(buyType);
        builder.setRebateAmount(rebateAmount);
        builder.setRebateType(rebateType);
        builder.setRedPacketNumber(red_packet_number);
        builder.setRedType(redType);
        builder.setRedAmount(redAmount);
        builder.setBizType(bizType);
        builder.setRecType(recType);
        builder.setShopTicket(shopTicket);
        builder.setAliActivity(aliActivity);
        builder.setMaterialType(materialType);
        builder.setPlatformId(platFormId);
        builder.setCouponType(searchAttrCode);
        builder.setStatInfo(statInfo);
        builder.setServerSubsidy(serverSubsidy);
        builder.setActivityType(activityType);
        // An empty ticket amount is not written, so the builder keeps whatever value it already
        // holds.
        if (!StringUtils.isEmpty((CharSequence) ticketAmount))
            builder.setTicketAmount(ticketAmount);
        if (searchSource != 0)  //如果没有就取搜索的值
            builder.setSearchSource(searchSource);
        // Subsidy type and price are set only for coupons in the hseckill activity.
        if (coupon != null && coupon.isHseckillActivity()) {
            builder.setSubsidyType(coupon.getHseckillCouponType());
            builder.setSubsidyPrice(coupon.getHseckillRebateMoney());
        }
        return builder;
    }

    public static ShopLogInfo.ShopLogInfoBuilder buildShopLogInfo(ShopLogInfoElement itemData, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemData, page}, null, changeQuickRedirect, true, 4484,
                new Class[]{ShopLogInfoElement.class, PingbackPage.class}, ShopLogInfo.ShopLogInfoBuilder.class);
        if (result.isSupported) {
            return (ShopLogInfo.ShopLogInfoBuilder) result.result;
        }
        // Plain shop entries are logged with query type 5.
        return buildShopLogInfoWithType(itemData, 5, page);
    }

    public static ShopLogInfo.ShopLogInfoBuilder buildShopLogInfoType4(ShopLogInfoElement shopElement,
                                                                       PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shopElement, page}, null, changeQuickRedirect, true,
                4485, new Class[]{ShopLogInfoElement.class, PingbackPage.class}, ShopLogInfo.ShopLogInfoBuilder.class);
        if (result.isSupported) {
            return (ShopLogInfo.ShopLogInfoBuilder) result.result;
        }
        // The type-4 variant differs from buildShopLogInfo only in passing query type 4.
        return buildShopLogInfoWithType(shopElement, 4, page);
    }

    private static ShopLogInfo.ShopLogInfoBuilder buildShopLogInfoWithType(ShopLogInfoElement shopElement,
                                                                           int queryType, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shopElement, new Integer(queryType), page}, null,
                changeQuickRedirect, true, 4486, new Class[]{ShopLogInfoElement.class, int.class, PingbackPage.class},
                ShopLogInfo.ShopLogInfoBuilder.class);
        if (result.isSupported) {
            return (ShopLogInfo.ShopLogInfoBuilder) result.result;
        }
        // A null element leaves search params, ids and stid null. fillBaseLogInfo then skips every
        // search-derived field.
        SearchParams searchParams = null;
        String couponId = null;
        String stid = null;
        String itemId = null;
        if (shopElement != null) {
            searchParams = shopElement.getSearchWord();
            stid = shopElement.getStid();
            couponId = shopElement.getCouponId();
            itemId = shopElement.getItemId();
        }
        ShopLogInfo.ShopLogInfoBuilder builder = newShopLogInfo();
        fillBaseLogInfo(builder, searchParams, couponId, itemId, queryType, page);
        // Source type is applied after the base fill, on the shop-specific builder.
        builder.applySourceType(stid);
        return builder;
    }

    public static ShopLogInfo.ShopLogInfoBuilder newShopLogInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4487, new Class[0],
                ShopLogInfo.ShopLogInfoBuilder.class);
        if (result.isSupported) {
            return (ShopLogInfo.ShopLogInfoBuilder) result.result;
        }
        // Returns a fresh, empty shop builder each time, so callers never share state.
        return new ShopLogInfo.ShopLogInfoBuilder();
    }

    public static CouponLogInfo.Builder newCouponLogInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4488, new Class[0],
                CouponLogInfo.Builder.class);
        if (result.isSupported) {
            return (CouponLogInfo.Builder) result.result;
        }
        // Returns a fresh, empty coupon builder each time; buildCouponLogInfoFromSearch starts
        // from it.
        return new CouponLogInfo.Builder();
    }

    /**
     * 创建一个从搜索数据填充的CouponLogInfo.Builder
     *
     * @param searchParams 列表参数
     * @param couponId     券ID
     * @param itemId       商品ID
     */
    public static CouponLogInfo.Builder buildCouponLogInfoFromSearch(SearchParams searchParams, String couponId,
                                                                     String itemId, int productType, int queryType,
                                                                     int materialType, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{searchParams, couponId, itemId,
                new Integer(productType), new Integer(queryType), new Integer(materialType), page}, null,
                changeQuickRedirect, true, 4489, new Class[]{SearchParams.class, String.class, String.class,
                        int.class, int.class, int.class, PingbackPage.class}, CouponLogInfo.Builder.class);
        if (result.isSupported) {
            return (CouponLogInfo.Builder) result.result;
        }
        // Product type is the first field set on a new builder.
        CouponLogInfo.Builder builder = newCouponLogInfo().setProductType(productType);
        // The two position writes run in order, so materialType wins when it is 0 or more. For
        // example, search position 7 with materialType 2 gives objPos 3; with materialType -1 it
        // stays 7.
        if (searchParams != null)
            builder.setObjPos(searchParams.getPos());
        if (materialType >= 0) {
            builder.setObjPos(materialType + 1);
        }
        // Logging runs only when Log2 is enabled. -2 in the message marks a null searchParams.
        if (Log2.isEnabled()) {
            Log2.logInfo("LogInfoUtil", "obj pos=" + builder.getObjPos() + ", searchParams = " + (searchParams ==
                    null ? -2 : searchParams.getPos()));
        }
        fillBaseLogInfo(builder, searchParams, couponId, itemId, queryType, page);
        return builder;
    }

    /**
     * Takes the shared BaseLogInfo.Builder type, so coupon and shop builders get identical base
     * fields. The builder is changed in place; nothing is returned.
     */
    private static void fillBaseLogInfo(BaseLogInfo.Builder builder, SearchParams searchParams, String couponId,
                                        String itemId, int queryType, PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{builder, searchParams, couponId, itemId, new Integer(queryType), page},
                null, changeQuickRedirect, true, 4490,
                new Class[]{BaseLogInfo.Builder.class, SearchParams.class, String.class, String.class,
                        int.class,
                        PingbackPage.class}, void.class).isSupported) {
            return;
        }
        // 基础数据
        builder.setSmId(couponId);
        builder.setOriginSearchWord(itemId);
        builder.setQueryType(queryType);
        // Channel and session are obtained through PingbackPageUtil even when page is null; the
        // direct page fields are read only in the null-checked block at the end.
        builder.setChannelId(PingbackPageUtil.getChannelValue(page));
        builder.setItemId(PingbackPageUtil.getSessionOrEmpty(page));

        // Search-derived fields are written only when searchParams is present. Keyword, origin
        // search word and tab description are also skipped when empty, so empty strings never
        // overwrite existing values.
        if (searchParams != null) {
            builder.setFilterWord(searchParams.getFilter_word());
            // The sort type is read via getSearchSortType().value(), so searchParams must carry a
            // sort type.
            builder.setSortType(searchParams.getSearchSortType().value());
            if (!StringUtils.isEmpty((CharSequence) searchParams.getKeyword())) {
                builder.setImsi2(searchParams.getKeyword());
            }

            if (!StringUtils.isEmpty((CharSequence) searchParams.getOrigin_search_word())) {
                builder.setUserId(searchParams.getOrigin_search_word());
            }

            if (!StringUtils.isEmpty((CharSequence) searchParams.getTab_desc())) {
                builder.setTaobaoUserId(searchParams.getTab_desc());
            }
            builder.setSourceType(searchParams.getTab_type());

            builder.setTabType(searchParams.getQueryType());
        }

        // Values from here on come from process-wide state such as CardConstants, DeviceIdManager,
        // StatBuilder and the account session, not from the arguments.
        builder.setCouponId(CardConstants.deviceId);
        builder.setAdChannel(CardConstants.appVersion);
        builder.setFromSpid(CardConstants.appVersion);
        builder.setClientId(DeviceIdManager.getInstance().getImei());
        builder.setClientChannel(DeviceIdManager.getInstance().getDeviceId());
        builder.setPageName(CardConstants.processName);
        builder.setDeviceId(DeviceIdManager.getInstance().getImsi());
        builder.setTs2(QueryIdManager.getQueryId(CpApp.getApp()));
        builder.setSessionId(CpApp.getAdChannel());
        builder.setAbInfo(ABTestManager.getInstance().getMethodMapper().getDataMap());
        // This app-session value is replaced below by page.getSpid() whenever a page is given, so
        // the order of these two writes matters.
        builder.setAppsessionId(StatBuilder.getAppSessionId());
        builder.setSpid2(StatBuilder.getUtm());
        builder.setStid2(StatBuilder.getSqAdSource());
        builder.setLat2(StatBuilder.getLongitude());
        builder.setLng2(StatBuilder.getLatitude());
        // The current time in milliseconds is taken at fill time, so every call carries its own
        // timestamp.
        builder.setImei2(String.valueOf(System.currentTimeMillis()));
        builder.setAppV(AliAuthHelper.getUserId());
        // The chain reads the user id through the session store's account without null checks, so
        // a session account must be available.
        builder.setAndroidId(AccountManager.getInstance().getSessionStore().getAccount().getUserId());
        builder.setUtm2(PingbackPageUtil.getStatCurPageValue(page));
        // Page-specific values are applied last, so they replace the earlier app-session value
        // when a page exists.
        if (page != null) {
            builder.setTabDesc(page.getFrom_spid());
            builder.setAppsessionId(page.getSpid());
        }
    }

    /**
     * 填充酒旅logInfo参数
     */
    public static void fillHotelLogInfo(HotelLoginfo hotelRouterParams, String hotel_id, String platform_id,
                                        String platform_type, PingbackPage page) {
        // The passed HotelLoginfo is filled in place and is dereferenced without a check, so it
        // must be non-null. The same process-wide sources as fillBaseLogInfo are used.
        if (PatchProxy.proxy(new Object[]{hotelRouterParams, hotel_id, platform_id, platform_type, page}, null,
                changeQuickRedirect, true, 4491,
                new Class[]{HotelLoginfo.class, String.class, String.class, String.class, PingbackPage.class},
                void.class).isSupported) {
            return;
        }
        //基础参数
        hotelRouterParams.setChannel_id(PingbackPageUtil.getChannelValue(page));
        hotelRouterParams.setSession_id(PingbackPageUtil.getSessionOrEmpty(page));
        hotelRouterParams.setAndroid_id(CardConstants.deviceId);
        hotelRouterParams.setApp_v(CardConstants.appVersion);
        hotelRouterParams.setClient_id(CardConstants.appVersion);
        hotelRouterParams.setImei(DeviceIdManager.getInstance().getImei());
        hotelRouterParams.setDevice_id(DeviceIdManager.getInstance().getDeviceId());
        hotelRouterParams.setClient_channel(CardConstants.processName);
        hotelRouterParams.setImsi(DeviceIdManager.getInstance().getImsi());
        hotelRouterParams.setSm_id(QueryIdManager.getQueryId(CpApp.getApp()));
        hotelRouterParams.setAd_channel(CpApp.getAdChannel());
        hotelRouterParams.setAb_info(ABTestManager.getInstance().getMethodMapper().getDataMap());
        hotelRouterParams.setAppsession_id(StatBuilder.getAppSessionId());
        hotelRouterParams.setUtm(StatBuilder.getUtm());
        hotelRouterParams.setSq_ad_source(StatBuilder.getSqAdSource());
        hotelRouterParams.setLng(StatBuilder.getLongitude());
        hotelRouterParams.setLat(StatBuilder.getLatitude());
        // The timestamp is the current time in milliseconds as a string, taken at fill time.
        hotelRouterParams.setTs(String.valueOf(System.currentTimeMillis()));
        hotelRouterParams.setTaobao_user_id(AliAuthHelper.getUserId());
        hotelRouterParams.setUser_id(AccountManager.getInstance().getSessionStore().getAccount().getUserId());
        // The three hotel-specific arguments are copied as given, including null.
        hotelRouterParams.setHotel_id(hotel_id);
        hotelRouterParams.setPlatform_id(platform_id);
        hotelRouterParams.setPlatform_type(platform_type);
        // Page name, from spid and spid are set only when a page is given; otherwise they keep
        // their previous values.
        if (page != null) {
            hotelRouterParams.setPage_name(page.getStatCurPage());
            hotelRouterParams.setFrom_spid(page.getFrom_spid());
            hotelRouterParams.setSpid(page.getSpid());
        }
    }
}
