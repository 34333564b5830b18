/*
 * Builds the HttpRequest objects for coupon-related server endpoints and returns them to the
 * caller. Each static method picks an endpoint path and gets a request from one of the inherited
 * helpers: createRequest, newPostRequest, or newPageRequest, which also takes page and page size.
 * It then adds string parameters. No fields are kept, so the methods hold no shared state and can
 * be called in any order. Some methods delegate to others: the tracking-URL chain runs
 * getCouponTrackUrl into buildCouponTrackUrl into buildTrackUrlRequest, and the activity-center
 * pair funnels into getActCenter.
 */
package com.lanrito.card.bu.coupon.request;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.bu.user.login2.AccountUtil;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.http.CpNetworkParams;

/**
 * 优惠券信息获取相关接口集合
 */

public class CouponRequest extends HttpTaskFactory {

    /**
     * 按设备获取优惠券列表
     * interface: recommend/coupon/listByDevice
     *
     * @param page     页码
     * @param pageSize 分页条数
     * @param stid     stid_params
     */
    public static HttpRequest getDeviceCouponList(int page, int pageSize, String stid) {
        // Passes an empty cacheId, so buildDeviceCouponList skips its setLabel branch and only
        // stid_params is added on top of the paged request.
        return CouponRequest.buildDeviceCouponList(page, pageSize, "", stid);
    }

    /**
     * @param page     页码
     * @param pageSize 分页条数
     * @param cacheId  不为空时附加到请求标识中
     * @param stid     stid_params
     */
    public static HttpRequest buildDeviceCouponList(int page, int pageSize, String cacheId, String stid) {
        // Page and page size are handed to newPageRequest; this method adds no paging parameters
        // of its own, so callers change paging only through these two arguments.
        HttpRequest httpRequest = newPageRequest("recommend/coupon/listByDevice", page, pageSize);
        // A non-empty cacheId changes only the request label and is not sent as a parameter; e.g.
        // cacheId "a1" gives the label "recommend/coupon/listByDevice?cacheId=a1", while the path
        // given to newPageRequest stays the same.
        if (!StringUtils.isEmpty(cacheId)) {
            httpRequest.setLabel("recommend/coupon/listByDevice?cacheId=" + cacheId);
        }
        // stid_params is added without an empty check here, unlike getCateCollectionCoupons and
        // getTopicCouponList, which skip an empty stid.
        httpRequest.addParam("stid_params", stid);
        return httpRequest;
    }


    /**
     * 收藏优惠券
     */
    public static HttpRequest collectCoupon(String couponId, String itemId) {
        // coupon_id and item_id are both added as given, with no empty checks, on a request from
        // newPostRequest.
        HttpRequest httpRequest = newPostRequest("uc/collect/save");
        httpRequest.addParam("coupon_id", couponId);
        httpRequest.addParam("item_id", itemId);
        return httpRequest;

    }

    /**
     * 取消收藏优惠券接口
     */
    public static HttpRequest cancelCollect(String couponId, String itemId) {
        // Mirrors collectCoupon exactly except for the endpoint path, so a parameter change
        // usually belongs in both methods.
        HttpRequest httpRequest = newPostRequest("uc/collect/cancel");
        httpRequest.addParam("coupon_id", couponId);
        httpRequest.addParam("item_id", itemId);
        return httpRequest;
    }

    /**
     * 按分类集合获取优惠券列表
     */
    public static HttpRequest getCateCollectionCoupons(int cateCollectionId, int sortType, int page, int pageSize, String stid) {
        HttpRequest httpRequest = newPageRequest("coupon/coupon/listByCateCollectionId", page, pageSize);
        // Integer ids and the sort type are sent as decimal text through String.valueOf; e.g.
        // sortType 2 becomes "2".
        httpRequest.addParam("cate_collection_id", String.valueOf(cateCollectionId));
        httpRequest.addParam("sort_type", String.valueOf(sortType));
        // stid_params is sent only when StringUtils.isEmpty reports stid as non-empty.
        if (!StringUtils.isEmpty(stid)) {
            httpRequest.addParam("stid_params", stid);
        }
        return httpRequest;
    }

    /**
     * 根据优惠券ID生成淘口令
     */
    public static HttpRequest createTaoKouLing(String couponId) {
        // Delegates with an empty activityType, which the two-argument overload treats as absent,
        // so only coupon_id is sent.
        return createTaoKouLing(couponId, "");
    }

    /**
     * 根据优惠券ID生成淘口令
     *
     * @param couponId     优惠券id
     * @param activityType 活动类型，为空时不传
     */
    public static HttpRequest createTaoKouLing(String couponId, String activityType) {
        // Built with createRequest rather than newPostRequest; activity_type is the only optional
        // parameter.
        HttpRequest httpRequest = createRequest("taokl/createByCouponId");
        httpRequest.addParam("coupon_id", couponId);
        if (!StringUtils.isEmpty(activityType)) {
            httpRequest.addParam("activity_type", activityType);
        }
        return httpRequest;
    }

    /**
     * 根据优惠券ID获取推荐列表
     */
    public static HttpRequest getRecommendByCouponId(String couponId, String stid) {
        // Not paged: there are no page arguments, and both coupon_id and stid_params are added
        // without empty checks.
        HttpRequest httpRequest = createRequest("recommend/coupon/listByCouponId");
        httpRequest.addParam("coupon_id", couponId);
        httpRequest.addParam("stid_params", stid);
        return httpRequest;
    }


    /**
     * 根据指定分类、指定排序，获取相应的优惠券主题
     *
     * @param cateCollectionId 主题分类Id
     * @param sortType         排序方式
     * @param couponPage       优惠券内页个数
     * @param page             当前是第几页，用于分页
     * @param pageSize         分页条数
     * @param stid             stid_params
     */
    public static HttpRequest getTopicCouponList(int cateCollectionId,
                                                 int sortType,
                                                 int couponPage,
                                                 int page,
                                                 int pageSize,
                                                 String stid) {
        // couponPage is separate from paging: page and pageSize go to newPageRequest for the topic
        // list, while couponPage is sent on its own as coupon_page.
        HttpRequest httpRequest = newPageRequest("coupon/topic/listByCateCollectionId", page, pageSize);
        httpRequest.addParam("cate_collection_id", String.valueOf(cateCollectionId));
        httpRequest.addParam("sort_type", String.valueOf(sortType));
        httpRequest.addParam("coupon_page", String.valueOf(couponPage));
        if (!StringUtils.isEmpty(stid)) {
            httpRequest.addParam("stid_params", stid);
        }
        return httpRequest;
    }


    /**
     * 获取优惠券集合详情
     *
     * @param collection_id 优惠券集合id
     * @param stid          stid_params
     */
    public static HttpRequest getCollectionInfo(String collection_id, String stid) {
        // Both values are added as given; collection_id is already a string, so no conversion
        // happens here.
        HttpRequest httpRequest = createRequest("coupon/collection/info");
        httpRequest.addParam("collection_id", collection_id);
        httpRequest.addParam("stid_params", stid);
        return httpRequest;
    }


    /**
     * 根据优惠券获取CPS地址
     */
    public static HttpRequest getCouponTrackUrl(Coupon coupon, int channelId, String seller_id, String defaultMid, int activityType, int feedId, boolean isDetail) {
        // is_from_tb picks which id is filled and sets the other to null: when true, itemId takes
        // coupon.getItemId() and couponId is null; otherwise couponId takes getCouponIdStr() and
        // itemId is null. buildTrackUrlRequest adds each one only when StringUtils.isEmpty reports
        // it non-empty.
        String couponId = coupon.is_from_tb() ? null : coupon.getCouponIdStr();//非淘系时传券Id，淘系为null
        String itemId = coupon.is_from_tb() ? coupon.getItemId() : null;//淘系时传商品Id，否则为null
        // The coupon's own mid takes priority; e.g. a coupon mid of "" with defaultMid "m9" sends
        // mid "m9". Because a mid is then usually present, the coupon's fid reaches the request
        // only when both are empty.
        String mid = StringUtils.isEmpty(coupon.getMid()) ? defaultMid : coupon.getMid();//券中没有mid时使用默认值
        // Most fields come straight from the coupon. is_from_tb is used both to choose the id
        // above and as the is_from_tb flag itself, and the caller's activityType, feedId and
        // isDetail decide the endpoint and the optional fields.
        HttpRequest httpRequest = buildCouponTrackUrl(couponId, itemId, channelId, seller_id, coupon.getProductType(), mid, coupon.getFid(), coupon.getTrackUrl(), coupon.getTicket_url(), coupon.getConvertType(), coupon.is_from_tb(), activityType, feedId, isDetail);
        // track_action_type is appended after the shared builder returns, and only when the coupon
        // has a promov2 object; buildTrackUrlRequest itself never adds this parameter.
        if (coupon != null && httpRequest != null && coupon.getPromov2() != null) {
            httpRequest.addParam("track_action_type", String.valueOf(coupon.getPromov2().getTrack_action_type()));
        }
        return httpRequest;
    }

    /**
     * 根据优惠券ID获取CPS地址，按是否详情页及feedId选择接口
     */
    private static HttpRequest buildCouponTrackUrl(String couponId, String itemId, int channelId, String logInfo, int productType, String mid, String fid, String trackUrl, String ticketUrl, int convertType, boolean is_from_tb, int activityType, int feedId, boolean isDetail) {
        // isDetail takes priority over feedId. For example, isDetail true with any feedId gives
        // v2/coupon/trackUrl/detail; false with feedId 5 gives v2/coupon/feed/trackurl; false with
        // feedId 0 gives v2/coupon/coupon/trackurl.
        String url = isDetail ? "v2/coupon/trackUrl/detail" : (feedId != 0 ? "v2/coupon/feed/trackurl" : "v2/coupon/coupon/trackurl");
        // The url chosen above is never empty, so buildTrackUrlRequest's fallback path is not
        // taken on this route.
        return buildTrackUrlRequest(url, couponId, itemId, channelId, logInfo, productType, mid, fid, trackUrl, ticketUrl, convertType, is_from_tb, activityType, feedId, isDetail);
    }


    /**
     * @param url          interface url，为空时使用 v2/coupon/coupon/trackurl
     * @param couponId     优惠券id，为空时不传
     * @param itemId       商品id，为空时不传
     * @param channelId    当前渠道id
     * @param logInfo      网关传参
     * @param productType  商品类型
     * @param mid          mid
     * @param fid          mid为空时才传
     * @param trackUrl     为空时不传
     * @param ticketUrl    为空时不传
     * @param convertType  转链类型
     * @param isFromTb     是否为淘系商品
     * @param activityType 活动类型，为0时不传
     * @param feedId       为0时不传
     */
    public static HttpRequest buildTrackUrlRequest(String url, String couponId, String itemId, int channelId, String logInfo, int productType, String mid, String fid, String trackUrl, String ticketUrl, int convertType, boolean isFromTb, int activityType, int feedId, boolean isDetail) {

        HttpRequest httpRequest;
        // An empty url falls back to the generic coupon trackurl path, so a direct caller may pass
        // "" to get it.
        if (!StringUtils.isEmpty(url)) {
            httpRequest = newPostRequest(url);
        } else {
            httpRequest = newPostRequest("v2/coupon/coupon/trackurl");
        }

        // couponId and itemId are each optional and checked independently; the getCouponTrackUrl
        // route supplies at most one non-null value.
        if (!StringUtils.isEmpty(couponId)) {
            httpRequest.addParam("coupon_id", couponId);
        }
        if (!StringUtils.isEmpty(itemId)) {
            httpRequest.addParam("item_id", itemId);
        }
        // channel_id, log_info, convert_type, is_from_tb and product_type are always added; the
        // boolean is encoded as "1" for true and "0" for false.
        httpRequest.addParam("channel_id", String.valueOf(channelId));
        httpRequest.addParam("log_info", logInfo);
        httpRequest.addParam("convert_type", String.valueOf(convertType));
        httpRequest.addParam("is_from_tb", isFromTb ? "1" : "0");
        // mid and fid are either-or: fid is sent only when mid is empty, and neither is sent when
        // both are empty. getJdTrackUrl follows the same rule.
        if (!StringUtils.isEmpty(mid)) {
            httpRequest.addParam("mid", mid);
        } else if (!StringUtils.isEmpty(fid)) {
            httpRequest.addParam("fid", fid);
        }

        if (!StringUtils.isEmpty(trackUrl)) {
            httpRequest.addParam("track_url", trackUrl);
        }
        if (!StringUtils.isEmpty(ticketUrl)) {
            httpRequest.addParam("ticket_url", ticketUrl);
        }

        httpRequest.addParam("product_type", String.valueOf(productType));
        // Zero means absent for both activityType and feedId, so a real value of 0 cannot be sent;
        // e.g. activityType 0 with feedId 7 adds only feed_id "7".
        if (activityType != 0) {
            httpRequest.addParam("activity_type", String.valueOf(activityType));
        }
        if (feedId != 0) {
            httpRequest.addParam("feed_id", String.valueOf(feedId));
        }

        return httpRequest;
    }


    /**
     * 获取用户的券列表
     * interface: recommend/coupon/listByUser
     *
     * @param stid     stid_params
     * @param page     页码
     * @param pageSize 分页条数
     */
    public static HttpRequest getUserCouponList(String stid, int page, int pageSize) {
        // Paging comes only from newPageRequest; stid_params is the one extra parameter and is
        // added without an empty check.
        HttpRequest httpRequest = newPageRequest("recommend/coupon/listByUser", page, pageSize);
        httpRequest.addParam("stid_params", stid);
        return httpRequest;
    }


    /**
     * 查看宝贝
     */
    public static HttpRequest findCoupon(String taobao_id, String itemIds) {
        // itemIds goes up as a single string parameter; any joining of several ids is done by the
        // caller.
        HttpRequest httpRequest = createRequest("v2/coupon/find/find");
        httpRequest.addParam("taobao_id", taobao_id);
        httpRequest.addParam("item_ids", itemIds);
        return httpRequest;
    }


    /**
     * 查看宝贝推荐优惠券
     */
    public static HttpRequest getFindCouponList(String taobaoId, String stid, int page, int pageSize) {
        HttpRequest httpRequest = newPageRequest("v2/coupon/find/list", page, pageSize);
        httpRequest.addParam("taobao_id", taobaoId);
        // Unlike findCoupon, this list is paged, and stid_params is added only when non-empty.
        if (!StringUtils.isEmpty(stid)) {
            httpRequest.addParam("stid_params", stid);
        }
        return httpRequest;
    }


    /**
     * 福利商品气泡提示
     *
     * @param item_id        商品id
     * @param coupon_id      优惠券id
     * @param taobao_nickname 淘宝昵称
     * @param bubble_style   气泡样式ID，为空时不传
     */
    public static HttpRequest getBubble(String item_id, String coupon_id, String taobao_nickname, String bubble_style) {
        // item_id, coupon_id and taobao_nickname are always added; only bubble_style is optional.
        HttpRequest httpRequest = createRequest("v2/Activity/Reduce/getBubble");
        httpRequest.addParam("item_id", item_id);
        httpRequest.addParam("coupon_id", coupon_id);
        httpRequest.addParam("taobao_nickname", taobao_nickname);

        if (!StringUtils.isEmpty(bubble_style)) {
            httpRequest.addParam("bubble_style", bubble_style);
        }
        return httpRequest;
    }

    /**
     * 京东cps链接转换
     */
    public static HttpRequest getJdTrackUrl(String url, String ticketUrl, String logInfo, String mid, String fid, int channelId) {
        // url, ticket_url and log_info are added as given with no empty checks; channel_id is
        // added last as decimal text.
        HttpRequest httpRequest = newPostRequest("v2/coupon/coupon/jdTrackUrl");
        httpRequest.addParam("url", url);
        httpRequest.addParam("ticket_url", ticketUrl);
        httpRequest.addParam("log_info", logInfo);
        // Same either-or rule as buildTrackUrlRequest: fid is used only when mid is empty.
        if (!StringUtils.isEmpty(mid)) {
            httpRequest.addParam("mid", mid);
        } else if (!StringUtils.isEmpty(fid)) {
            httpRequest.addParam("fid", fid);
        }
        httpRequest.addParam("channel_id", String.valueOf(channelId));
        return httpRequest;
    }

    /**
     * 领天降红包，活动类型为31时使用新用户签到接口
     */
    public static HttpRequest getTljCoupon(String cateIds, CpNetworkParams params) {
        HttpRequest httpRequest;
        // activityType is the text form of params.getActivityType(), or "" when params is null, so
        // a null params always selects the tljZero endpoint.
        String activityType = params != null ? String.valueOf(params.getActivityType()) : "";
        // Compared as text against "31"; e.g. activity type 31 selects the newUserSign endpoint,
        // and 5 selects the tljZero endpoint.
        if (activityType.equals(String.valueOf(31))) {
            httpRequest = newPostRequest("v2/activity/newUserSign/getTlj");
        } else {
            httpRequest = newPostRequest("v2/growth/tljZero/getTlj");
        }
        // With null params the request carries no parameters at all, cateIds included, because
        // cate_ids is only added after this return.
        if (params == null) return httpRequest;
        httpRequest.addParam("log_info", params.getLogInfo());
        httpRequest.addParam("coupon_id", params.getCouponId());
        httpRequest.addParam("channel_id", String.valueOf(params.getChannelId()));
        httpRequest.addParam("cate_ids", cateIds);
        httpRequest.addParam("stid", params.getStid());
        httpRequest.addParam("activity_id", params.getActivityId()); //活动id
        // A ticket id of 0 is treated as absent and not sent.
        if (params.getTicketId() != 0) {
            httpRequest.addParam("ticket_id", String.valueOf(params.getTicketId())); //券id
        }

        if (!StringUtils.isEmpty(activityType)) {
            httpRequest.addParam("activity_type", activityType); //活动类型
        }

        // mid is optional here, and there is no fid fallback, unlike the tracking-URL builders.
        if (!StringUtils.isEmpty(params.getMid())) {
            httpRequest.addParam("mid", params.getMid()); //mid
        }
        return httpRequest;
    }

    /**
     * 收藏内容上报
     *
     * @param data 上报内容
     */
    public static HttpRequest uploadCollect(String data) {
        HttpRequest httpRequest = newPostRequest("uc/collect/upload");
        // data is sent as one string parameter; its content and format are set by the caller.
        httpRequest.addParam("data", data);
        return httpRequest;
    }

    /**
     * 收藏推荐 - 列表
     */
    public static HttpRequest listCollectCoupons(String stid, int page, int pageSize) {
        // Same paged shape as getUserCouponList, with a different path.
        HttpRequest httpRequest = newPageRequest("recommend/coupon/collectCoupon", page, pageSize);
        httpRequest.addParam("stid_params", stid);
        return httpRequest;
    }


    /**
     * 获取店铺链接
     *
     * @param sellerId 店铺id
     * @param logInfo  网关log_info
     */
    public static HttpRequest getShopUrl(String sellerId, String logInfo) {

        // Both parameters are added as given; logInfo is the gateway value, passed through
        // unchanged.
        HttpRequest httpRequest = createRequest("v2/coupon/coupon/getshopurl");
        httpRequest.addParam("seller_id", sellerId);
        httpRequest.addParam("log_info", logInfo);
        return httpRequest;
    }

    /**
     * 获取当前用户的订单列表
     */
    public static HttpRequest getCustomerOrder(int pageNumber) {
        HttpRequest httpRequest = createRequest("customer/order");
        httpRequest.addParam("page_number", String.valueOf(pageNumber));
        // user_id is read from AccountUtil.getUserId2() when the request is built, not when it is
        // later sent.
        httpRequest.addParam("user_id", AccountUtil.getUserId2());
        return httpRequest;
    }

    /**
     * 小程序分享图接口
     */
    public static HttpRequest getWxShare() {
        // No parameters are added; the path alone identifies the request.
        HttpRequest httpRequest = createRequest("v2/share/coupon/wxShare");
        return httpRequest;
    }

    /**
     * 获取微信分享金币
     */
    public static HttpRequest getGoldByWx() {
        return createRequest("v2/share/coupon/goldByWx");
    }

    /**
     * 成长任务 - 列表
     */
    public static HttpRequest listGrowthCoupons(String stid, int page, int pageSize) {
        HttpRequest httpRequest = newPageRequest("recommend/coupon/listForGrowth", page, pageSize);
        httpRequest.addParam("stid_params", stid);
        // entry_id is fixed at "9" for every growth list request; callers have no argument to
        // change it.
        httpRequest.addParam("entry_id", "9");
        return httpRequest;
    }

    /**
     * 相似推荐
     */
    public static HttpRequest getSimilarRecommend(String itemId, String title, String stid, int page, int pageSize) {
        HttpRequest httpRequest = newPageRequest("v2/shoppingCart/cart/similarRecommend", page, pageSize);
        httpRequest.addParam("item_id", itemId);
        httpRequest.addParam("title", title);
        // activity_type is fixed at "18". stid_params is checked only against null, so an empty
        // stid is still added, unlike the isEmpty checks used elsewhere in this class.
        httpRequest.addParam("activity_type", String.valueOf(18));
        if (stid != null) httpRequest.addParam("stid_params", stid);
        return httpRequest;
    }

    /**
     * 品牌主题
     */
    public static HttpRequest getBrandTopic(int cate_collection_id) {
        HttpRequest httpRequest = createRequest("v2/coupon/topic/brand");
        // The int id is sent as decimal text.
        httpRequest.addParam("cate_collection_id", String.valueOf(cate_collection_id));
        return httpRequest;
    }

    /**
     * 天猫券查询接口
     */
    public static HttpRequest getBarInfo(String item_id) {
        HttpRequest httpRequest = createRequest("v2/tmall/tmall/barInfo");
        // item_id is already a String. String.valueOf turns a null argument into the text "null",
        // which is then passed to addParam.
        httpRequest.addParam("item_id", String.valueOf(item_id));
        return httpRequest;
    }

    /**
     * 获取立减天降红包
     */
    public static HttpRequest getReduceTlj(String type, CpNetworkParams params) {

        // type is added before the null check, so it is the only parameter when params is null.
        HttpRequest httpRequest = newPostRequest("v2/growth/reduce/getTlj");
        httpRequest.addParam("type", type);
        if (params == null) return httpRequest;

        httpRequest.addParam("coupon_id", params.getCouponId());
        httpRequest.addParam("channel_id", String.valueOf(params.getChannelId()));
        httpRequest.addParam("log_info", params.getLogInfo());
        if (!StringUtils.isEmpty(params.getMid())) {
            httpRequest.addParam("mid", params.getMid());
        }

        return httpRequest;
    }

    /**
     * 立减 - 优惠券校验
     */
    public static HttpRequest checkReduce(String couponId, String type) {
        HttpRequest httpRequest = createRequest("v2/growth/reduce/check");
        httpRequest.addParam("coupon_id", couponId);
        httpRequest.addParam("type", type);
        return httpRequest;
    }

    /**
     * 获取礼金抵扣天降红包
     */
    public static HttpRequest getGiftOffsetTlj(String type, CpNetworkParams params) {

        // Same parameters and null handling as getReduceTlj; only the endpoint path differs.
        HttpRequest httpRequest = newPostRequest("v2/growth/giftOffset/getTlj");
        httpRequest.addParam("type", type);
        if (params == null) return httpRequest;

        httpRequest.addParam("coupon_id", params.getCouponId());
        httpRequest.addParam("channel_id", String.valueOf(params.getChannelId()));
        httpRequest.addParam("log_info", params.getLogInfo());
        if (!StringUtils.isEmpty(params.getMid())) {
            httpRequest.addParam("mid", params.getMid());
        }

        return httpRequest;
    }


    /**
     * 获取补贴活动天降红包
     */
    public static HttpRequest getSubsidyTlj(CpNetworkParams params) {
        // Unlike getReduceTlj, type comes from params, so a null params leaves the request without
        // any parameters.
        HttpRequest httpRequest = newPostRequest("v2/growth/subsidyactivitiy/getTlj");
        if (params == null) return httpRequest;

        httpRequest.addParam("type", params.getType());
        httpRequest.addParam("activity_id", params.getActivityId());
        httpRequest.addParam("activity_type", String.valueOf(params.getActivityType()));
        httpRequest.addParam("coupon_id", params.getCouponId());
        httpRequest.addParam("channel_id", String.valueOf(params.getChannelId()));
        httpRequest.addParam("log_info", params.getLogInfo());
        if (!StringUtils.isEmpty(params.getMid())) {
            httpRequest.addParam("mid", params.getMid());
        }

        return httpRequest;
    }

    /**
     * 补贴活动校验
     */
    public static HttpRequest checkSubsidy(CpNetworkParams params) {
        // Sends coupon_id, type, activity_id and activity_type, but no channel_id, log_info or
        // mid, unlike getSubsidyTlj.
        HttpRequest httpRequest = createRequest("v2/growth/subsidyactivitiy/check");
        if (params == null) return httpRequest;

        httpRequest.addParam("coupon_id", params.getCouponId());
        httpRequest.addParam("type", params.getType());
        httpRequest.addParam("activity_id", params.getActivityId());
        httpRequest.addParam("activity_type", String.valueOf(params.getActivityType()));

        return httpRequest;
    }

    /**
     * feed天降红包
     */
    public static HttpRequest getFeedTlj(CpNetworkParams params) {
        HttpRequest httpRequest = newPostRequest("v2/homepage/feed/getTlj");
        if (params == null) return httpRequest;
        // feed_id is added even when it is 0, unlike buildTrackUrlRequest, which omits a zero
        // feedId.
        httpRequest.addParam("feed_id", String.valueOf(params.getFeedId()));
        httpRequest.addParam("coupon_id", params.getCouponId());
        httpRequest.addParam("channel_id", String.valueOf(params.getChannelId()));
        httpRequest.addParam("log_info", params.getLogInfo());
        if (!StringUtils.isEmpty(params.getMid())) {
            httpRequest.addParam("mid", params.getMid());
        }
        return httpRequest;
    }

    /**
     * 详情页,搜索头部搜索热词
     */
    public static HttpRequest searchGuideWord(String item_id) {
        HttpRequest httpRequest = createRequest("coupon/detail/searchGuideWord");
        httpRequest.addParam("item_id", item_id);
        return httpRequest;
    }

    /**
     * 活动中心 - 活动
     */
    public static HttpRequest getActCenterList(String act_id, String subcate_id, String stid) {
        // Passes dataType 1. The two wrappers share getActCenter and differ only in this number: 1
        // for activities, 2 for specials.
        return getActCenter(act_id, subcate_id, stid, 1);
    }

    /**
     * 活动中心 - 专题
     */
    public static HttpRequest getActCenterSpecial(String act_id, String subcate_id, String stid) {
        return getActCenter(act_id, subcate_id, stid, 2);
    }

    /**
     * @param actId      活动ID
     * @param subcate_id 子分类ID
     * @param stid       stid_params，为空时不传
     * @param dataType   1 活动,2 专题
     */
    private static HttpRequest getActCenter(String actId, String subcate_id, String stid, int dataType) {
        HttpRequest httpRequest = createRequest("activity/actCenter/getByActId");
        httpRequest.addParam("act_id", actId);
        httpRequest.addParam("subcate_id", subcate_id);
        httpRequest.addParam("data_type", String.valueOf(dataType));
        // data_source is fixed at "11" for both activity-center wrappers.
        httpRequest.addParam("data_source", String.valueOf(11));
        if (!StringUtils.isEmpty(stid)) {
            httpRequest.addParam("stid_params", stid);
        }

        return httpRequest;
    }


    /**
     * 首页,获取动态列表
     */
    public static HttpRequest getTrendList(String coupon_id, String feedId, String itemId, int trend_type) {
        // All four values are added without empty checks; feedId is a String here and is sent as
        // given.
        HttpRequest httpRequest = createRequest("v2/homepage/feed/trendList");
        httpRequest.addParam("coupon_id", coupon_id);
        httpRequest.addParam("feed_id", feedId);
        httpRequest.addParam("trend_type", String.valueOf(trend_type));
        httpRequest.addParam("item_id", itemId);
        return httpRequest;
    }


    /**
     * @param item_id        商品id
     * @param seller_id      商品卖家id
     * @param l_type         l_type
     * @param platform       来源平台
     */
    public static HttpRequest getUserTrack(String item_id, String seller_id, int l_type, int platform) {
        // The qualified HttpTaskFactory.createRequest call resolves to the same inherited static
        // helper that the other methods call unqualified.
        HttpRequest httpRequest = HttpTaskFactory.createRequest("v2/user/center/track");
        httpRequest.addParam("item_id", item_id);
        httpRequest.addParam("seller_id", seller_id);
        httpRequest.addParam("l_type", String.valueOf(l_type));
        httpRequest.addParam("platform", String.valueOf(platform));
        return httpRequest;
    }

    /**
     * 详情页,获取动态列表
     */
    public static HttpRequest getDetailTrendList(String coupon_id, String itemId) {
        // Shares the trendList name with getTrendList but uses a different path and sends only
        // coupon_id and item_id.
        HttpRequest httpRequest = createRequest("coupon/detail/trendList");
        httpRequest.addParam("coupon_id", coupon_id);
        httpRequest.addParam("item_id", itemId);
        return httpRequest;
    }

    /**
     * 降价通知
     *
     * @param action      通知操作
     * @param coupon_id   优惠券id
     * @param couponPrice 券价格
     */
    public static HttpRequest notifyPriceOff(String action, String coupon_id, String couponPrice) {
        // All three values are sent unchecked as strings; couponPrice is passed as text, not
        // parsed.
        HttpRequest httpRequest = createRequest("coupon/detail/priceOffNotify");
        httpRequest.addParam("action", action);
        httpRequest.addParam("coupon_id", coupon_id);
        httpRequest.addParam("coupon_price", couponPrice);
        return httpRequest;
    }

    /**
     * 天降红包活动校验
     *
     * @param coupon_id     优惠券id
     * @param act_id        活动id
     * @param activity_type 活动类型
     */
    public static HttpRequest checkTljActivity(String coupon_id, String act_id, String activity_type) {
        // activity_type is a String here and is sent as given, whereas getTljCoupon builds it from
        // params.
        HttpRequest httpRequest = createRequest("v2/trackurl/tlj/check");
        httpRequest.addParam("coupon_id", coupon_id);
        httpRequest.addParam("act_id", act_id);
        httpRequest.addParam("activity_type", activity_type);
        return httpRequest;
    }

    /**
     * The settings of the knock (subsidy) detail page, answered as a JSON text.
     */
    public static HttpRequest getKnockConfig() {
        // No parameters are added; the path is the whole request.
        return createRequest("v2/knock/config");
    }
}
