package com.lanrito.card.page.product.detail;

import com.alibaba.fastjson.JSON;
import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.page.product.bean.DetailFetchText;

/**
 * Requests of the product detail page: the fetched item text, its upload and parse, the raw
 * response log, shop coupons and the rank recommendation. The html page and pic parse requests
 * are the ones of the search detail page, inherited from it. Every request goes to the app's
 * server (its base url comes from the setting read by HttpTaskFactory).
 */
public class CouponDetailApi extends com.lanrito.card.page.search.coupondetail.task.CouponDetailApi {

    /**
     * 获取商品抓取文本
     */
    public static HttpRequest detailRequest(String itemId) {
        HttpRequest request = createRequest("coupon/detail/fetchText");
        request.addParam("item_id", itemId);
        return request;
    }

    /**
     * 提交抓取文本, the server parses and stores it for the item.
     */
    public static HttpRequest parseDetailRequest(String itemId, DetailFetchText fetchText) {
        HttpRequest request = newPostRequest("coupon/detail/parseText");
        request.addParam("item_id", itemId);
        request.addParam("content", fetchText == null ? "" : JSON.toJSONString(fetchText));
        return request;
    }

    /**
     * 上传原始响应日志; data is already url-encoded by the caller.
     */
    public static HttpRequest couponUpLogRequest(String data) {
        HttpRequest request = newPostRequest("coupon/detail/upLog");
        request.addEncodedParam("data", data);
        return request;
    }

    /**
     * 原始标题文本换取券链接; text is already url-encoded by the caller.
     */
    public static HttpRequest originTextRequest(String text) {
        HttpRequest request = newPostRequest("coupon/detail/originText");
        request.addEncodedParam("text", text);
        return request;
    }

    /**
     * 店铺优惠券; the payload is signed by the caller with the cookie token and timestamp.
     * An empty url uses the app's server path.
     */
    public static HttpRequest shopCouponsRequest(String url, String tm, String data, String cookie, String sign) {
        HttpRequest request = url == null || url.length() == 0 ? createRequest("coupon/detail/shopCoupons") : HttpRequest.fromUrl(url);
        request.addParam("t", tm);
        request.addParam("data", data);
        request.addParam("sign", sign);
        request.addParam("cookie", cookie);
        return request;
    }

    /**
     * 榜单推荐, page counts from the value the caller passes.
     */
    public static HttpRequest recommendRankListRequest(String couponId, String itemId, String title, int cateId3, int cateId4,
                                                       String stidParams, int page, int pageSize) {
        HttpRequest request = newPageRequest("recommend/coupon/rankList", page, pageSize);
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
}
