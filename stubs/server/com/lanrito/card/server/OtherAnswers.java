/*
 * Stand-in for the rest of the app's server and for the maker's other hosts: start-up (device id,
 * device activation, online config, AB values, main tabs, splash ads, channel, search platforms),
 * operate elements by module key, and the statistics, logs and reports that are only accepted
 * (kept in CardServer.reports for a test to read). The log and monitor collectors answer the
 * status_code that their uploaders read; the hot-fix patch list lists no patch for this build.
 */
package com.lanrito.card.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;

final class OtherAnswers {

    /** Paths whose requests are statistics, logs or reports: accepted and kept, answered with no data. */
    static final String[] REPORTS = {"license/agree", "log/crashLog", "v2/user/center/log", "v2/user/center/track",
            "api/push/activeNewUser", "user/pole/push", "v2/growth/popup/report", "coupon/detail/upLog", "uc/collect/upload",
            "uc/contact/", "base/device/upDigitalUnion", "v2/search/leadSearch/popUpTimeStore",
            "v2/coupon/coupon/getPushUnid", "v2/mentor/task/checkPushRewards", "uc/feedback"};
    /**
     * Paths whose answers carry nothing to offer here: growth rewards and red packets, share and
     * guide texts, mentor and goods-invitation activities, Taobao finds and bubbles, content parses.
     * They answer success with no data, which the app reads as "none".
     */
    static final String[] NOTHING = {"activity/actCenter/getByActId", "coupon/activity/check", "coupon/detail/fetchText",
            "coupon/detail/originText", "coupon/detail/parseText", "coupon/detail/shopCoupons", "coupon/parse/pic",
            "distribute/coupon/couponlist", "goodsinvitation/coupon/checkcouponfree", "goodsinvitation/share/getsharemsg",
            "growth/newUser/quitContent", "search/search/searchPopUpWindow", "share/domain/init",
            "uc/temporary/assets", "user/center/userInfoByTaobaoId", "v2/Activity/Reduce/getBubble", "v2/activity/alipay/redbag",
            "v2/ad/cpc/detail", "v2/assist/assist/list", "v2/coupon/coupon/bubble", "v2/coupon/coupon/detailCompareInfo",
            "v2/coupon/find/find", "v2/coupon/find/list", "v2/coupon/topic/brand", "v2/growth/cashredpack/checkuser",
            "v2/growth/newUser/shoppingCart", "v2/growth/popup/remind2", "v2/growth/reduce/check",
            "v2/growth/tljZero/check", "v2/knock/config", "v2/search/leadSearch/check", "v2/search/leadSearch/wakeUpRedpack",
            "v2/search/videoGuide/listByWord", "v2/share/coupon/goldByWx", "v2/share/coupon/wxShare", "v2/tmall/tmall/barInfo",
            "v2/trackurl/tlj/check", "v2/user/center/icon", "v2/vip/member/checkVipInfo", "customer/order"};
    /**
     * Paths that would hand out money, Taobao passwords, free goods or flash-sale grabs: each needs
     * the outside service (Taobao, the payer), so each answers that it can't be done now.
     */
    static final String[] REFUSED = {"taokl/createByCouponId", "userCenter/userPayment/openRedPack", "uc/temporary/choose_bind",
            "distribute/coupon/coupondetail", "v2/taokl/distributeOrder", "goodsinvitation/coupon/confirmcoupon",
            "goodsinvitation/coupon/getgoodsticket", "growth/balanceOffset/getTlj", "v2/activity/newUserSign/getTlj",
            "v2/growth/giftOffset/getTlj", "v2/growth/reduce/getTlj", "v2/growth/subsidyactivitiy/getTlj",
            "v2/growth/tljZero/getTlj", "v2/homepage/feed/getTlj", "v2/rebate/super/check", "v2/rebate/super/getSeckillRankList",
            "v2/rebate/super/getSeckillResultInfo", "v2/rebate/super/getSeckillFreeResult"};
    static final int CODE_NOT_NOW = 10009;

    /** Paths of the log and monitor collectors. */
    static final String[] COLLECTORS = {"log/up", "log/syncUp", "v2/ad/cpc/click", "v2/ad/cpc/exposure", "log/argus/up", "log/tower/up"};

    private final CardServer server;
    private final CardData data;
    private final AtomicInteger devices = new AtomicInteger();

    OtherAnswers(CardServer server) {
        this.server = server;
        this.data = server.data;
    }

    void register() {
        for (String path : REPORTS) {
            server.route(path, call -> {
                server.reports.add(call.path + " " + call.user() + " " + call.params);
                return new JSONObject();
            });
        }
        for (String path : NOTHING) {
            server.route(path, call -> new JSONObject());
        }
        for (String path : REFUSED) {
            server.route(path, call -> {
                throw new CardServer.Failure(CODE_NOT_NOW, "活动太火爆，请稍后再试");
            });
        }
        for (String path : COLLECTORS) {
            server.route(path, call -> {
                server.reports.add(call.path + " " + call.request.getBodySize() + " bytes");
                return CardServer.json("{\"status_code\":1,\"message\":\"ok\"}");
            });
        }
        server.route("gray-task/patches/", this::patches);
        server.route("uc/device/authHistory", this::deviceId);
        server.route("user/pole/deviceActive", call -> object("is_ok", true));
        server.route("base/app/init", call -> data.section("online_config"));
        server.route("base/ab/initab", call -> object("ab", data.section("ab")));
        server.route("base/app/initMainTab", call -> object("main_tab", data.list("main_tabs")));
        server.route("v2/homepage/feed/check", call -> object("hit_new_feed", false));
        server.route("base/app/ad", call -> new JSONObject());
        server.route("base/commerce/adconfig", call -> new JSONObject());
        server.route("coupon/channel/market-info", call -> new JSONObject());
        server.route("activity/zero/index", call -> object("is_show_area", false));
        server.route("search/search/initFilter", call -> data.section("search_filter"));
        server.route("operate/elements", this::operate);
        server.route("popup/remind", this::popups);
        server.route("search/search/userAction", this::userAction);
    }

    static JSONObject object(String key, Object value) {
        JSONObject object = new JSONObject(true);
        object.put(key, value);
        return object;
    }

    /**
     * The popups of the data file for the page asked (show_page) that this user has not been shown
     * yet (the app reports each shown popup to v2/growth/popup/report with its business_id).
     */
    Object popups(CardServer.Call call) {
        JSONArray elements = new JSONArray();
        for (Object o : data.list("popups")) {
            JSONObject popup = (JSONObject) o;
            boolean shown = false;
            for (String report : server.reports) {
                shown |= report.startsWith("v2/growth/popup/report " + call.user() + " ") && report.contains("business_id=" + popup.getString("business_id"));
            }
            if (popup.getIntValue("show_page") == call.getInt("show_page", -1) && !shown) {
                elements.add(popup);
            }
        }
        return object("elements", elements);
    }

    /** Whether this user has searched by a long query (a pasted title, 15 characters or more) yet. */
    Object userAction(CardServer.Call call) {
        boolean used = false;
        JSONArray searches = server.state(call).getJSONArray("searches");
        for (Object word : searches == null ? new JSONArray() : searches) {
            used |= ((String) word).length() >= 15;
        }
        return object("action_track", object("used_longquery", used));
    }

    /** The patch list of this build (the hash it sends): no patch. */
    Object patches(CardServer.Call call) {
        JSONObject result = new JSONObject(true);
        result.put("app_version_hash", call.get("hash"));
        result.put("patches", new JSONArray());
        JSONObject root = new JSONObject(true);
        root.put("status", 1);
        root.put("data", result.toJSONString());
        return CardServer.json(root.toJSONString());
    }

    /** The device's id: the one it has, else a new one. */
    Object deviceId(CardServer.Call call) {
        String id = call.get("device_id");
        if (id.isEmpty()) {
            id = String.format("srv%05d%s", devices.incrementAndGet(), Long.toHexString(System.nanoTime()));
        }
        return object("device_id", id);
    }

    /**
     * The operate elements of the modules the request names (module_key, comma separated). The
     * app names most modules by a key that is blank in its requests and reads them by the names
     * in its beans; a blank key asks for every module of the data file's "operate" section.
     */
    Object operate(CardServer.Call call) {
        JSONObject modules = data.section("operate");
        JSONObject result = new JSONObject(true);
        String[] keys = call.get("module_key").split(",", -1);
        for (String key : keys) {
            if (key.trim().isEmpty()) {
                result.putAll(modules);
            } else if (modules.containsKey(key.trim())) {
                result.put(key.trim(), modules.get(key.trim()));
            }
        }
        return result;
    }
}
