/*
 * Builds the HttpRequest objects that CouponDetailPresenter executes one after another to load a
 * coupon detail screen. The requests are the outside-coupon detail lookup by item id, a fetch of
 * the description page at a URL, a call that sends that page's raw text to coupon/parse/pic, and
 * two recommendation queries that share one parameter set. Each static builder first offers its
 * call to a Robust patch through PatchProxy. It then fills in the request and returns it without
 * executing it.
 */
package com.lanrito.card.page.search.coupondetail.task;

import com.ex.android.http.request.HttpRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.common.CardConstants;
import com.lanrito.card.httptask.HttpTaskFactory;

public class CouponDetailApi extends HttpTaskFactory {

    /**
     * Robust patch hook for every static builder here: when PatchProxy.isSupport matches a
     * builder's argument types and index, the request returned by accessDispatch is used instead
     * of the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built once, when the class loads, from CardConstants.deviceModel. A later change to
     * deviceModel does not reach this string.
     */
    private static String userAgent = String.format("Mozilla/5.0 (Linux; Android 7.1.2; %s Build/N2G47H; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/61.0.3163.128 Mobile Safari/537.36", CardConstants.deviceModel);

    /**
     * 构建获取html页面内容请求
     */
    public static HttpRequest buildHtmlRequest(String url) {
        // The url is used exactly as given, so the caller must supply a complete address; the
        // presenter passes the coupon's desc_pic_url. The name/value pairs added below copy a
        // mobile browser's Accept, language and cache strings, together with the User-Agent string
        // fixed at class load.
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 15323, new Class[]{String.class}, HttpRequest.class)) {
            return (HttpRequest) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 15323, new Class[]{String.class}, HttpRequest.class);
        }
        HttpRequest httpRequest = HttpRequest.fromUrl(url);
        httpRequest.addEncodedParam("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8");
        httpRequest.addEncodedParam("Accept-Language", "zh-CN,zh;q=0.9,en;q=0.8,zh-TW;q=0.7,ja;q=0.6");
        httpRequest.addEncodedParam("Cache-Control", "no-cache");
        httpRequest.addEncodedParam("Connection", "keep-alive");
        httpRequest.addEncodedParam("Upgrade-Insecure-Requests", "1");
        httpRequest.addEncodedParam("Referer", "https://www.baidu.com");
        httpRequest.addEncodedParam("ra-sid", "YOUR_RA_SID");
        httpRequest.addEncodedParam("ra-ver", "3.0.7");
        // Every request built here carries the same device model, because userAgent was formatted
        // once from CardConstants.deviceModel.
        httpRequest.addEncodedParam("User-Agent", userAgent);
        return httpRequest;
    }

    /**
     * 构建处理渲染标签请求
     */
    public static HttpRequest buildParsePicRequest(int dynamicDescPicType, String content, String itemId) {
        // content is the whole text of the page fetched through buildHtmlRequest, not a URL, so
        // this parameter can be large. itemId is the item id stored in the detail reply. The
        // picture type is sent as decimal text, so type 2 becomes "2".
        if (PatchProxy.isSupport(new Object[]{new Integer(dynamicDescPicType), content, itemId}, null, changeQuickRedirect, true, 15324, new Class[]{Integer.TYPE, String.class, String.class}, HttpRequest.class)) {
            return (HttpRequest) PatchProxy.accessDispatch(new Object[]{new Integer(dynamicDescPicType), content, itemId}, null, changeQuickRedirect, true, 15324, new Class[]{Integer.TYPE, String.class, String.class}, HttpRequest.class);
        }
        // Built with newPostRequest, while every other service call in this class uses
        // createRequest.
        final HttpRequest request = newPostRequest("coupon/parse/pic");
        request.addParam("dynamic_desc_pic_type", String.valueOf(dynamicDescPicType));
        request.addParam("item_id", itemId);
        request.addParam("content", content);
        return request;
    }

    /**
     * 构建优惠券相关信息
     */
    public static HttpRequest buildCouponListRequest(String couponId, String itemId, String title, int cate3Id, int cate4Id, String stidParams) {
        // Takes the same parameters as buildSimilarRequest but sends them to the related-list
        // path. Category ids go out as decimal strings, so 5012 is sent as "5012". The presenter
        // passes an empty couponId, so coupon_id is sent empty there.
        if (PatchProxy.isSupport(new Object[]{couponId, itemId, title, new Integer(cate3Id), new Integer(cate4Id), stidParams}, null, changeQuickRedirect, true, 15325, new Class[]{String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, HttpRequest.class)) {
            return (HttpRequest) PatchProxy.accessDispatch(new Object[]{couponId, itemId, title, new Integer(cate3Id), new Integer(cate4Id), stidParams}, null, changeQuickRedirect, true, 15325, new Class[]{String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, HttpRequest.class);
        }
        final HttpRequest request = createRequest("recommend/coupon/listByCouponId");
        request.addParam("coupon_id", couponId);
        request.addParam("item_id", itemId);
        request.addParam("title", title);
        request.addParam("cate_id3", String.valueOf(cate3Id));
        request.addParam("cate_id4", String.valueOf(cate4Id));
        // When stidParams is null the key is left out entirely rather than sent empty; the
        // presenter passes whatever StidParamsBuilder.toJson returns.
        if (stidParams != null)
            request.addParam("stid_params", stidParams);
        return request;
    }

    /**
     * 商品详情相似推荐
     */
    public static HttpRequest buildSimilarRequest(String couponId, String itemId, String title, int cateId3, int cateId4, String stidParams) {
        // Differs from buildCouponListRequest only in its path. The presenter runs this query
        // first and keeps its result as baseResult.
        if (PatchProxy.isSupport(new Object[]{couponId, itemId, title, new Integer(cateId3), new Integer(cateId4), stidParams}, null, changeQuickRedirect, true, 15326, new Class[]{String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, HttpRequest.class)) {
            return (HttpRequest) PatchProxy.accessDispatch(new Object[]{couponId, itemId, title, new Integer(cateId3), new Integer(cateId4), stidParams}, null, changeQuickRedirect, true, 15326, new Class[]{String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, HttpRequest.class);
        }
        final HttpRequest request = createRequest("recommend/coupon/similarRecommend");
        request.addParam("coupon_id", couponId);
        request.addParam("item_id", itemId);
        request.addParam("title", title);
        request.addParam("cate_id3", String.valueOf(cateId3));
        request.addParam("cate_id4", String.valueOf(cateId4));
        if (stidParams != null)
            request.addParam("stid_params", stidParams);
        return request;
    }

    /**
     * 构建外链请求
     */
    public static HttpRequest buildOutCouponRequest(String itemId) {
        // First request of the presenter's chain: item_id is the only parameter, and the reply is
        // read as a CouponDetail.
        if (PatchProxy.isSupport(new Object[]{itemId}, null, changeQuickRedirect, true, 15331, new Class[]{String.class}, HttpRequest.class)) {
            return (HttpRequest) PatchProxy.accessDispatch(new Object[]{itemId}, null, changeQuickRedirect, true, 15331, new Class[]{String.class}, HttpRequest.class);
        }
        final HttpRequest request = createRequest("coupon/detail/outCouponDetail");
        request.addParam("item_id", itemId);
        return request;
    }

}
