/*
 * Builds HttpRequest objects for shop coupon lists, coupon and feed details, similar, ranked and
 * recommended coupons, cash red-pack eligibility, activity checks and zero-price cart adds. Each
 * static method names an endpoint path, adds its query parameters and returns the request unsent.
 * The detail helpers funnel into getCouponDetailInfo, which always sends some parameters and adds
 * the rest only when they are non-empty or non-zero. getFeedDetail repeats those rules for the
 * feed endpoint.
 */
package com.lanrito.card.page.shop.api;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.httptask.HttpTaskFactory;

/**
 * 店铺 api
 */
public class ShopCouponApi extends HttpTaskFactory {
    /**
     * 店铺列表
     *
     * @param shopId     店铺id
     * @param sortType   排序
     * @param page       页码
     * @param pageSize   单页size
     * @param logInfo    算法参数
     * @param stidParams 模块埋点
     */
    public static HttpRequest getShopCouponList(String shopId, int sortType, int page, int pageSize, String logInfo, String stidParams) {
        // Fixes isSuper at 0, so is_super=0 is always sent.
        return getShopCouponListWithSuper(shopId, sortType, page, pageSize, 0, logInfo, stidParams);
    }

    /**
     * 店铺列表(带is_super参数)
     */
    public static HttpRequest getShopCouponListWithSuper(String shopId, int sortType, int page, int pageSize, int isSuper, String logInfo, String stidParams) {
        // Built with page and pageSize. log_info is added even when null or empty, unlike the
        // detail requests. stid_params is skipped only for null, so an empty string is still sent.
        HttpRequest request = newPageRequest("coupon/coupon/listByShop", page, pageSize);
        request.addParam("shop_id", shopId);
        request.addParam("log_info", logInfo);
        // Decimal string of the sort type; for example, 2 becomes "2".
        request.addParam("sort_type", "" + sortType);
        request.addParam("is_super", String.valueOf(isSuper));
        if (stidParams != null) {
            request.addParam("stid_params", stidParams);
        }
        return request;
    }

    /**
     * 优惠券详情
     *
     * @param channelId    频道id
     * @param logInfo      算法参数
     * @param fid          父id，用于流水展示
     * @param activityType 大促活动类型
     * @param passThrough  透传数据(来自上个页面)
     * @param mid          会场id
     * @param acId         作为ac_id传递
     */
    public static HttpRequest getCouponDetail(String couponId, int channelId, String logInfo, String fid, String activityType, String passThrough, String eventId, String mid, String acId, int themeStyle, int sourceType) {
        // Arguments are reordered to match getCouponDetailInfo, which takes mid before eventId.
        // seckillType is fixed at "", so seckill_coupon_type is never sent from here.
        return getCouponDetailInfo(couponId, channelId, logInfo, fid, activityType, passThrough, mid, eventId, "", acId, themeStyle, sourceType);
    }

    /**
     * 优惠券详情，不传fid、logInfo等字段
     */
    public static HttpRequest getCouponDetailSimple(String couponId, int channelId, String activityType, String mid) {
        // With everything else empty or 0, only coupon_id, fid (empty), channel_id, theme_style=0
        // and, if set, activity_type and mid reach the request.
        return getCouponDetailInfo(couponId, channelId, "", "", activityType, "", mid, "", "", "", 0, 0);
    }

    /**
     * 优惠券详情(简要)
     */
    public static HttpRequest getCouponDetailBrief(String couponId, int channelId, String activityType, String passThrough, String eventId, String seckillType) {
        // seckillType fills the ninth slot, the only caller that can send seckill_coupon_type. mid
        // and acId are blank, so they are omitted.
        return getCouponDetailInfo(couponId, channelId, "", "", activityType, passThrough, "", eventId, seckillType, "", 0, 0);
    }

    /**
     * 底层接口 优惠券详情
     *
     * @param couponId     优惠券Id
     * @param channelId    频道id
     * @param logInfo      算法参数
     * @param fid          父id，用于流水展示
     * @param activityType 大促活动类型
     * @param passThrough  透传数据(来自上个页面)
     */
    private static HttpRequest getCouponDetailInfo(String couponId, int channelId, String logInfo, String fid, String activityType, String passThrough, String mid, String eventId, String seckillType, String acId, int themeStyle, int sourceType) {
        // Negative channel ids are sent as 0; for example, -3 becomes "0" and 5 becomes "5".
        channelId = channelId <= 0 ? 0 : channelId;
        HttpRequest request = createRequest("coupon/detail/info");
        request.addParam("coupon_id", couponId);
        // coupon_id, fid, channel_id and theme_style are always added, even when empty. The
        // optional fields below are added only when they hold text.
        request.addParam("fid", fid);
        request.addParam("channel_id", String.valueOf(channelId));
        request.addParam("theme_style", String.valueOf(themeStyle));
        if (!StringUtils.isEmpty((CharSequence) logInfo)) {
            request.addParam("log_info", logInfo);
        }
        // activity_type is left out both when it is empty and when it is "0". For example, "0" is
        // dropped and "3" is sent.
        if (!StringUtils.isEmpty((CharSequence) activityType) && !StringUtils.sameText((CharSequence) activityType, (CharSequence) "0")) {
            request.addParam("activity_type", activityType);
        }
        if (!StringUtils.isEmpty((CharSequence) passThrough)) {
            request.addParam("pass_through", passThrough);
        }
        if (!StringUtils.isEmpty((CharSequence) mid)) {
            request.addParam("mid", mid);
        }
        if (!StringUtils.isEmpty((CharSequence) eventId)) {
            request.addParam("event_id", eventId);
        }
        if (!StringUtils.isEmpty((CharSequence) seckillType)) {
            request.addParam("seckill_coupon_type", seckillType);
        }
        if (!StringUtils.isEmpty((CharSequence) acId)) {
            request.addParam("ac_id", acId);
        }
        // source_type is sent only when it is non-zero, so 0 means the parameter is absent.
        if (sourceType != 0) {
            request.addParam("source_type", String.valueOf(sourceType));
        }
        return request;
    }

    /**
     * 信息流详情
     *
     * @param couponId     优惠券Id
     * @param channelId    频道id
     * @param logInfo      算法参数
     * @param fid          父id，用于流水展示
     * @param activityType 大促活动类型
     * @param passThrough  透传数据(来自上个页面)
     */
    public static HttpRequest getFeedDetail(String couponId, int channelId, String logInfo, String fid, String activityType, String passThrough, String mid, String eventId, String seckillType, String acId, String feedId, int themeStyle, int sourceType) {
        // Same clamping as getCouponDetailInfo: any value of 0 or below is sent as 0.
        channelId = channelId > 0 ? channelId : 0;
        HttpRequest request = createRequest("v2/homepage/feed/detail");
        request.addParam("coupon_id", couponId);
        request.addParam("fid", fid);
        // feed_id is always added, even when null or empty; it is the one required field not
        // present on the coupon detail request.
        request.addParam("feed_id", feedId);
        request.addParam("channel_id", String.valueOf(channelId));
        request.addParam("theme_style", String.valueOf(themeStyle));
        if (!StringUtils.isEmpty((CharSequence) logInfo)) {
            request.addParam("log_info", logInfo);
        }
        // The optional-field rules below match getCouponDetailInfo one for one, so a change to one
        // method probably belongs in both.
        if (!StringUtils.isEmpty((CharSequence) activityType) && !StringUtils.sameText((CharSequence) activityType, (CharSequence) "0")) {
            request.addParam("activity_type", activityType);
        }
        if (!StringUtils.isEmpty((CharSequence) passThrough)) {
            request.addParam("pass_through", passThrough);
        }
        if (!StringUtils.isEmpty((CharSequence) mid)) {
            request.addParam("mid", mid);
        }
        if (!StringUtils.isEmpty((CharSequence) eventId)) {
            request.addParam("event_id", eventId);
        }
        if (!StringUtils.isEmpty((CharSequence) seckillType)) {
            request.addParam("seckill_coupon_type", seckillType);
        }
        if (!StringUtils.isEmpty((CharSequence) acId)) {
            request.addParam("ac_id", acId);
        }
        if (sourceType != 0) {
            request.addParam("source_type", String.valueOf(sourceType));
        }
        return request;
    }


    /**
     * 为你推荐
     */
    public static HttpRequest getRecommendCouponList(String couponId, String itemId, String title, int cateId3, int cateId4, String stidParams) {
        // A simple request with no page or pageSize, unlike the similarRecommend variants below.
        // The category ids are sent as decimal strings.
        HttpRequest request = newSimpleRequest("recommend/coupon/listByCouponId");
        request.addParam("coupon_id", couponId);
        request.addParam("item_id", itemId);
        request.addParam("title", title);
        request.addParam("cate_id3", String.valueOf(cateId3));
        request.addParam("cate_id4", String.valueOf(cateId4));
        if (stidParams != null) {
            request.addParam("stid_params", stidParams);
        }
        return request;
    }

    /**
     * 优惠券为你推荐接口
     */
    public static HttpRequest getSimilarRecommendCoupons(String couponId, String itemId, String title, int cateId3, int cateId4, String stidParams, int page, int pageSize) {
        // Same parameters as getRecommendCouponList, but paged and sent to the similarRecommend
        // endpoint.
        HttpRequest request = newPageRequest("recommend/coupon/similarRecommend", page, pageSize);
        request.addParam("coupon_id", couponId);
        request.addParam("item_id", itemId);
        request.addParam("title", title);
        request.addParam("cate_id3", String.valueOf(cateId3));
        request.addParam("cate_id4", String.valueOf(cateId4));
        if (stidParams != null) {
            request.addParam("stid_params", stidParams);
        }
        return request;
    }

    /**
     * 根据各平台推荐
     */
    public static HttpRequest getSimilarRecommendCouponsWithPlatform(String couponId, String itemId, String title, int cateId3, int cateId4, String stidParams, int page, int pageSize, int platformId) {
        // Same endpoint and parameters as getSimilarRecommendCoupons, plus platform_id, which is
        // always sent, including 0.
        HttpRequest request = newPageRequest("recommend/coupon/similarRecommend", page, pageSize);
        request.addParam("coupon_id", couponId);
        request.addParam("item_id", itemId);
        request.addParam("title", title);
        request.addParam("cate_id3", String.valueOf(cateId3));
        request.addParam("cate_id4", String.valueOf(cateId4));
        request.addParam("platform_id", String.valueOf(platformId));
        if (stidParams != null) {
            request.addParam("stid_params", stidParams);
        }
        return request;
    }

    /**
     * 检查是否有分享领现金的资格
     */
    public static HttpRequest getCashRedPackUserCheck(String activityType) {
        HttpRequest request = newSimpleRequest("v2/growth/cashredpack/checkuser");
        // String.valueOf on a String returns "null" for a null argument, so a null activityType is
        // sent as the text "null" rather than being left out.
        request.addParam("app_activity_type", String.valueOf(activityType));
        return request;
    }

    /**
     * 用户是否有领现金的资格（详情页在弹二级弹窗前查询），同 getCashRedPackUserCheck
     */
    public static HttpRequest buildUserPermissionParams(String activityType) {
        // Builds exactly the same request as getCashRedPackUserCheck.
        return getCashRedPackUserCheck(activityType);
    }

    /**
     * 商品详情-同类商品排行榜
     */
    public static HttpRequest getRankRecommendCoupons(String couponId, String itemId, String title, int cateId3, int cateId4, String stidParams, int page, int pageSize, int platformId) {
        // Parameter set identical to getSimilarRecommendCouponsWithPlatform; only the endpoint
        // differs.
        HttpRequest request = newPageRequest("recommend/coupon/rankRecommend", page, pageSize);
        request.addParam("coupon_id", couponId);
        request.addParam("item_id", itemId);
        request.addParam("title", title);
        request.addParam("cate_id3", String.valueOf(cateId3));
        request.addParam("cate_id4", String.valueOf(cateId4));
        request.addParam("platform_id", String.valueOf(platformId));
        if (stidParams != null) {
            request.addParam("stid_params", stidParams);
        }
        return request;
    }

    /**
     * 检查大促活动
     */
    public static HttpRequest checkActivity(String activityType) {
        HttpRequest request = newSimpleRequest("coupon/activity/check");
        // As in getCashRedPackUserCheck, a null activityType becomes the text "null".
        request.addParam("activity_type", String.valueOf(activityType));
        return request;
    }

    /**
     * 加入购物车的接口(addzero)
     */
    public static HttpRequest addZeroCartCoupon(String couponId, String cateId) {
        // Both cate_id and coupon_id are passed through as given, with no empty check.
        HttpRequest request = createRequest("v2/shoppingCart/cart/addzero");
        request.addParam("cate_id", cateId);
        request.addParam("coupon_id", couponId);
        return request;
    }

}
