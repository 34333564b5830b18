/*
 * Builds HttpRequest objects for user, login, coupon, growth and account endpoints, plus one map
 * of feature flags read from the online config. Each builder picks a factory inherited from
 * HttpTaskFactory (newPostRequest, createRequest or newPageRequest), adds form parameters taken
 * from its arguments and returns the request. The shorter overloads of sendSms and listForGrowth
 * fill in defaults and delegate to the fullest form, so each endpoint's parameter rules live in
 * one body. The only shared state is the static changeQuickRedirect field, which the patch check
 * at the top of most methods reads. The methods keep no other state, so they can be called in any
 * order.
 */
package com.lanrito.card.bu.user.api;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.httptask.HttpTaskFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Request builders for user endpoints. Each method first lets an installed hotfix patch answer instead.
 */
public class UserApi extends HttpTaskFactory {
    /**
     * Read by the PatchProxy.proxy calls below. While a patch has set a redirect here, proxy can
     * report isSupported and supply its own result; otherwise the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static HttpRequest register(String phone, String verifyCode, String userName, String cardNum, String cardPass, String wechatCode) {
        // The null target and the true flag mark a static call. The Object array and the matching
        // Class array describe this six-String signature, so a patch can receive the same
        // arguments and return its own HttpRequest.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{phone, verifyCode, userName, cardNum, cardPass, wechatCode}, (Object) null, changeQuickRedirect, true, 5220, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, HttpRequest.class);
        // When the patch handles the call, its result is returned as is and none of the parameters
        // below are added.
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // POST request. Mobile, verify code, user name, card number and card password are added
        // without any check; only the WeChat code is optional.
        HttpRequest request = newPostRequest("user/pole/register");
        request.addParam("mobile", phone);
        request.addParam("verify_code", verifyCode);
        request.addParam("user_name", userName);
        request.addParam("card_num", cardNum);
        request.addParam("card_pass", cardPass);
        // The WeChat code is added only when isEmpty is false. For example, register(..., "")
        // sends five parameters and register(..., "abc") sends six.
        if (!StringUtils.isEmpty((CharSequence) wechatCode)) {
            request.addParam("wechat_code", wechatCode);
        }
        return request;
    }

    /**
     * Delegates with an empty trace id, so through the check in the three-argument form the
     * request carries only mobile and type.
     */
    public static HttpRequest sendSms(String phone, String type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{phone, type}, (Object) null, changeQuickRedirect, true, 5221, new Class[]{String.class, String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        return sendSms(phone, type, "");
    }

    public static HttpRequest sendSms(String phone, String type, String reqTraceId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{phone, type, reqTraceId}, (Object) null, changeQuickRedirect, true, 5222, new Class[]{String.class, String.class, String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // Built with createRequest, unlike register and login, which use newPostRequest.
        HttpRequest request = createRequest("user/pole/smsSend");
        // The trace id is added first, and only when it is non-empty; mobile and type follow
        // unconditionally.
        if (!StringUtils.isEmpty((CharSequence) reqTraceId)) {
            request.addParam("req_trace_id", reqTraceId);
        }
        request.addParam("mobile", phone);
        request.addParam("type", type);
        return request;
    }

    public static HttpRequest checkMobileBind(String phone) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{phone}, (Object) null, changeQuickRedirect, true, 5223, new Class[]{String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // Only mobile is sent, and the phone value is not checked here.
        HttpRequest request = createRequest("user/pole/checkMobileBind");
        request.addParam("mobile", phone);
        return request;
    }

    public static HttpRequest login(String phone, String verifyCode, String wechatCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{phone, verifyCode, wechatCode}, (Object) null, changeQuickRedirect, true, 5224, new Class[]{String.class, String.class, String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // POST with mobile and verify code always present. login(phone, code, "") yields two
        // parameters; login(phone, code, "abc") adds wechat_code as a third.
        HttpRequest request = newPostRequest("user/pole/login");
        request.addParam("mobile", phone);
        request.addParam("verify_code", verifyCode);
        if (!StringUtils.isEmpty((CharSequence) wechatCode)) {
            request.addParam("wechat_code", wechatCode);
        }
        return request;
    }

    public static HttpRequest bindSid(String sid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sid}, (Object) null, changeQuickRedirect, true, 5225, new Class[]{String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest request = createRequest("uc/pole/sid/bind");
        request.addParam("", sid);
        return request;
    }

    public static HttpRequest bindWechat(String wechatCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wechatCode}, (Object) null, changeQuickRedirect, true, 5226, new Class[]{String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // POST carrying only wechat_code, added without the emptiness check that register and
        // login apply.
        HttpRequest request = newPostRequest("user/pole/wechatBind");
        request.addParam("wechat_code", wechatCode);
        return request;
    }

    public static HttpRequest unlinkWechat() {
        // With no arguments, the proxy call passes empty Object and Class arrays, and the
        // factory's request is returned with nothing added.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 5227, new Class[0], HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        return newPostRequest("user/pole/unlinkWechat");
    }

    public static HttpRequest collectCoupon(String stidParams, String lastId, int type, int pageSize) {
        // Each int argument is boxed as an Integer and described by Integer.TYPE, so the patch
        // sees a signature with primitive parameters.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{stidParams, lastId, new Integer(type), new Integer(pageSize)}, (Object) null, changeQuickRedirect, true, 5234, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // newPageRequest receives type and pageSize, so any paging parameters come from the
        // factory. last_id is added only when lastId is non-empty; stid_params is always added.
        HttpRequest request = newPageRequest("recommend/coupon/collectCoupon", type, pageSize);
        if (!StringUtils.isEmpty((CharSequence) lastId)) {
            request.addParam("last_id", lastId);
        }
        request.addParam("stid_params", stidParams);
        return request;
    }

    public static HttpRequest collectLastCoupon(String stidParams, String lastId, int type, int pageSize) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{stidParams, lastId, new Integer(type), new Integer(pageSize)}, (Object) null, changeQuickRedirect, true, 5235, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // Same parameter rules as collectCoupon, against a different path; a change to one usually
        // belongs in both.
        HttpRequest request = newPageRequest("user/center/collectLastCoupon", type, pageSize);
        if (!StringUtils.isEmpty((CharSequence) lastId)) {
            request.addParam("last_id", lastId);
        }
        request.addParam("stid_params", stidParams);
        return request;
    }

    public static HttpRequest collectLastCouponCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 5236, new Class[0], HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // No parameters are added, so the request carries only what createRequest supplies.
        return createRequest("user/user/collectLastCouponCount");
    }

    public static HttpRequest userCenterStatistics() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 5238, new Class[0], HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        return createRequest("userCenter/userCenter/statistics");
    }

    public static HttpRequest getUserInfoByTaobaoId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 5239, new Class[0], HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        return createRequest("user/center/userInfoByTaobaoId");
    }

    public static HttpRequest agreeLicense(int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type)}, (Object) null, changeQuickRedirect, true, 5240, new Class[]{Integer.TYPE}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest request = createRequest("license/agree");
        // The int type is sent as its decimal text; for example, 2 becomes "2".
        request.addParam("type", String.valueOf(type));
        return request;
    }

    public static HttpRequest getCouponListById(String stidParams, String couponIds, String itemIds) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{stidParams, couponIds, itemIds}, (Object) null, changeQuickRedirect, true, 5247, new Class[]{String.class, String.class, String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // POST with all three id strings added unconditionally; unlike the paging builders,
        // nothing here is optional.
        HttpRequest request = newPostRequest("recommend/coupon/getCouponListById");
        request.addParam("stid_params", stidParams);
        request.addParam("coupon_ids", couponIds);
        request.addParam("item_ids", itemIds);
        return request;
    }

    public static HttpRequest openRedPack(String tradeId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tradeId}, (Object) null, changeQuickRedirect, true, 5248, new Class[]{String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // Single trade_id parameter, added without an emptiness check.
        HttpRequest request = createRequest("userCenter/userPayment/openRedPack");
        request.addParam("trade_id", tradeId);
        return request;
    }

    public static HttpRequest checkTljZero(String couponId, String activityType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{couponId, activityType}, (Object) null, changeQuickRedirect, true, 5252, new Class[]{String.class, String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // Both coupon_id and activity_type are always added, whatever their values.
        HttpRequest request = createRequest("v2/growth/tljZero/check");
        request.addParam("coupon_id", couponId);
        request.addParam("activity_type", activityType);
        return request;
    }

    public static HttpRequest newUserShoppingCart(String itemId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{itemId}, (Object) null, changeQuickRedirect, true, 5253, new Class[]{String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // Only item_id is sent, with no emptiness check.
        HttpRequest request = createRequest("v2/growth/newUser/shoppingCart");
        request.addParam("item_id", itemId);
        return request;
    }

    public static HttpRequest uploadContact(String contactInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contactInfo}, (Object) null, changeQuickRedirect, true, 5254, new Class[]{String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // POST whose data parameter holds the whole contactInfo string as given; nothing here
        // encodes or splits it.
        HttpRequest request = newPostRequest("uc/contact/");
        request.addParam("data", contactInfo);
        return request;
    }

    public static HttpRequest listForGrowth(String stidParams, int type, int pageSize) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{stidParams, new Integer(type), new Integer(pageSize)}, (Object) null, changeQuickRedirect, true, 5255, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // Passes null item ids and an empty entry id to the private builder, so the request
        // depends only on stidParams and paging.
        return listForGrowth((String) null, stidParams, "", type, pageSize);
    }

    public static HttpRequest listForGrowth(String itemIds, String stidParams, int type, int pageSize) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{itemIds, stidParams, new Integer(type), new Integer(pageSize)}, (Object) null, changeQuickRedirect, true, 5256, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // Keeps the caller's item ids but still fixes the entry id to empty.
        return listForGrowth(itemIds, stidParams, "", type, pageSize);
    }

    /**
     * Private, so every listForGrowth request is built in this one body. Both public overloads
     * pass an empty entryId, and no public path sets another value.
     */
    private static HttpRequest listForGrowth(String itemIds, String stidParams, String entryId, int type, int pageSize) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{itemIds, stidParams, entryId, new Integer(type), new Integer(pageSize)}, (Object) null, changeQuickRedirect, true, 5257, new Class[]{String.class, String.class, String.class, Integer.TYPE, Integer.TYPE}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest request = newPageRequest("recommend/coupon/listForGrowth", type, pageSize);
        // item_ids is added only when isEmpty is false. stid_params and entry_id are always added,
        // so the public overloads send entry_id with the empty value they pass.
        if (!StringUtils.isEmpty((CharSequence) itemIds)) {
            request.addParam("item_ids", itemIds);
        }
        request.addParam("stid_params", stidParams);
        request.addParam("entry_id", entryId);
        return request;
    }

    public static HttpRequest assistList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 5258, new Class[0], HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest request = createRequest("v2/assist/assist/list");
        // stat 1, page 0 and pagesize 10 are fixed here; callers cannot change them, unlike the
        // newPageRequest builders.
        request.addParam("stat", "1");
        request.addParam("page", "0");
        request.addParam("pagesize", "10");
        return request;
    }

    public static HttpRequest checkVipInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 5259, new Class[0], HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // No parameters are added; the request goes to the VIP member path as the factory builds
        // it.
        return createRequest("v2/vip/member/checkVipInfo");
    }

    public static HttpRequest getAuthHistory() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 5260, new Class[0], HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // No parameters are added; the request goes to the device auth history path as the factory
        // builds it.
        return createRequest("uc/device/authHistory");
    }

    public static Map<String, Object> getFeatureFlags() {
        // The return type given to proxy is Map.class, since this method yields a map, not a
        // request.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 5266, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // Each flag is read when this method is called and stored as its String.valueOf text, so a
        // true value is kept as "true".
        Map<String, Object> flags = new HashMap();
        // CpApp.getOnlineConfig() is called separately for each entry, so the three values are
        // read one after another.
        flags.put("use_shopping_cart", String.valueOf(CpApp.getOnlineConfig().useShoppingCart()));
        flags.put("use_title_search", String.valueOf(CpApp.getOnlineConfig().getHasUsedTitleSearch()));
        flags.put("use_recharge", String.valueOf(CpApp.getOnlineConfig().useRecharge()));
        return flags;
    }

    /**
     * The profile of a user who just signed in, by user id and token; the source names the
     * login way.
     */
    public static HttpRequest userInfoParams(String userId, String token, String source) {
        // Unlike the builders above, no patch check runs first. Each argument passes through
        // StringUtils.nullToEmpty, and all three keys are always added.
        HttpRequest request = createRequest("user/pole/userInfo");
        request.addParam("user_id", StringUtils.nullToEmpty(userId));
        request.addParam("token", StringUtils.nullToEmpty(token));
        request.addParam("source", StringUtils.nullToEmpty(source));
        return request;
    }
}
