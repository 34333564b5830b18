/*
 * Stand-in for the rest of the app's server and for the maker's other hosts: start-up (device id,
 * device activation, online config, AB values, main tabs and the web tabs' pages, splash adverts,
 * reward video config, channel, search platforms), operate elements by module key (the search
 * home's words per platform; an element's coupon ids as its coupons), the home's new-user area per user, popups per page and user, with their pictures (files under stubs/server/static, as are the coupons' covers and
 * service badges and the shops' and hotels' pictures, which the other answers give as full addresses), push unids, and
 * the statistics, logs, reports and crash reports that are only accepted (kept in CardServer.reports
 * for a test to read). The log and monitor collectors answer the status_code that their uploaders
 * read; the hot-fix patch list lists no patch for this build; the gray update check answers the data
 * file's release of the asking app, whose download it serves.
 */
package com.lanrito.card.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

final class OtherAnswers {

    /** Paths whose requests are statistics, logs or reports: accepted and kept, answered with no data. */
    static final String[] REPORTS = {"license/agree", "log/crashLog", "v2/user/center/log", "v2/user/center/track",
            "api/push/activeNewUser", "user/pole/push", "coupon/detail/upLog", "uc/collect/upload",
            "uc/contact/", "base/device/upDigitalUnion", "v2/search/leadSearch/popUpTimeStore",
            "v2/mentor/task/checkPushRewards", CardServer.CRASH_REPORTS};
    /**
     * Paths whose answers carry nothing to offer here: growth rewards and red packets, share and
     * guide texts, goods-invitation activities, Taobao finds and bubbles, content parses.
     * They answer success with no data, which the app reads as "none".
     */
    static final String[] NOTHING = {"coupon/activity/check",
            "coupon/detail/originText", "coupon/detail/shopCoupons", "coupon/parse/pic",
            "goodsinvitation/coupon/checkcouponfree", "goodsinvitation/share/getsharemsg",
            "growth/newUser/quitContent", "share/domain/init",
            "uc/temporary/assets", "user/center/userInfoByTaobaoId", "v2/Activity/Reduce/getBubble", "v2/activity/alipay/redbag",
            "v2/ad/cpc/detail", "v2/assist/assist/list", "v2/coupon/coupon/bubble", "v2/coupon/coupon/detailCompareInfo",
            "v2/coupon/find/find", "v2/coupon/find/list", "v2/growth/cashredpack/checkuser",
            "v2/growth/newUser/shoppingCart", "v2/growth/popup/remind2", "v2/growth/reduce/check",
            "v2/growth/tljZero/check", "v2/knock/config", "v2/search/leadSearch/check", "v2/search/leadSearch/wakeUpRedpack",
            "v2/search/videoGuide/listByWord", "v2/share/coupon/goldByWx", "v2/share/coupon/wxShare", "v2/tmall/tmall/barInfo",
            "v2/trackurl/tlj/check", "v2/user/center/icon", "v2/vip/member/checkVipInfo", "customer/order"};
    /**
     * Paths that would hand out money, Taobao passwords or free goods: each needs
     * the outside service (Taobao, the payer), so each answers that it can't be done now.
     */
    static final String[] REFUSED = {"taokl/createByCouponId", "userCenter/userPayment/openRedPack", "uc/temporary/choose_bind",
            "v2/taokl/distributeOrder", "goodsinvitation/coupon/confirmcoupon",
            "goodsinvitation/coupon/getgoodsticket", "growth/balanceOffset/getTlj", "v2/activity/newUserSign/getTlj",
            "v2/growth/giftOffset/getTlj", "v2/growth/reduce/getTlj", "v2/growth/subsidyactivitiy/getTlj",
            "v2/growth/tljZero/getTlj", "v2/homepage/feed/getTlj"};
    static final int CODE_NOT_NOW = 10009;

    /** The search home's word modules (HomeWordOperation's): each element's title is a word to search. */
    static final List<String> SEARCH_WORDS = Arrays.asList("nj_search_hot_word", "nj_search_new_user_hot_word",
            "nj_search_input_keyword", "nj_zhekou_index_search_word");

    /** Paths of the log and monitor collectors. */
    static final String[] COLLECTORS = {"log/up", "log/syncUp", "v2/ad/cpc/click", "v2/ad/cpc/exposure", "log/argus/up", "log/tower/up"};

    private final CardServer server;
    private final CardData data;
    private final AtomicInteger devices = new AtomicInteger();
    /** The ids handed out (feed ids, push unids). */
    private static final AtomicInteger IDS = new AtomicInteger();
    /** The download of the releases (an empty zip). */
    static final byte[] EMPTY_ZIP = {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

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
        server.route("gray-task/info", this::release);
        for (Object ad : data.section("splash_ads").getJSONArray("ad_list")) {
            picture(((JSONObject) ad).getString("pic"));
        }
        for (Object popup : data.list("popups")) {
            picture(((JSONObject) popup).getString("img_url"));
        }
        for (Object module : data.section("operate").values()) {
            for (Object element : (JSONArray) module) {
                picture(((JSONObject) element).getString("pic"));
            }
        }
        picture(data.section("new_user_area").getJSONObject("img_info").getString("url"));
        for (String[] pictures : new String[][] {{"coupons", "pic"}, {"shops", "logo"}, {"hotels", "pic"}}) {
            for (Object item : data.list(pictures[0])) {
                picture(String.valueOf(((JSONObject) item).getOrDefault(pictures[1], "")));
            }
        }
        for (JSONObject coupon : data.coupons()) {
            Object service = com.alibaba.fastjson.JSONPath.eval(coupon, "$.detail_text.display_service.icon");
            picture(service == null ? "" : (String) service);
            ((List<?>) coupon.getOrDefault("desc_pics", List.of())).forEach(pic -> picture((String) pic));
        }
        for (Object release : data.list("releases")) {
            server.route(((JSONObject) release).getString("update_url"), call -> file("application/vnd.android.package-archive", EMPTY_ZIP));
        }
        server.route("v2/coupon/coupon/getPushUnid", call -> object("unid", keptId(kept(server.state(call), "push_unids"), call.get("utm"), "pu")));
        server.route("uc/device/authHistory", this::deviceId);
        server.route("user/pole/deviceActive", call -> object("is_ok", true));
        server.route("base/app/init", call -> data.section("online_config"));
        server.route("base/ab/initab", call -> object("ab", data.section("ab")));
        server.route("base/app/initMainTab", this::mainTabs);
        for (String page : data.section("web_pages").keySet()) {
            server.route(page, call -> CardServer.html(data.section("web_pages").getString(page)));
        }
        server.route("v2/homepage/feed/check", call -> object("hit_new_feed", false));
        server.route("base/app/ad", this::splashAds);
        server.route("base/commerce/adconfig", call -> data.section("ad_config"));
        server.route("coupon/channel/market-info", call -> new JSONObject());
        server.route("activity/zero/index", this::newUserArea);
        server.route("search/search/initFilter", call -> data.section("search_filter"));
        server.route("operate/elements", this::operate);
        server.route("popup/remind", this::popups);
        server.route("v2/growth/popup/report", this::popupReport);
        server.route("search/search/userAction", this::userAction);
    }

    static JSONObject object(String key, Object value) {
        JSONObject object = new JSONObject(true);
        object.put(key, value);
        return object;
    }

    /** The main tabs, a web tab's page of this server (a url with no scheme) given as its full address. */
    Object mainTabs(CardServer.Call call) {
        JSONArray tabs = new JSONArray();
        for (Object o : data.list("main_tabs")) {
            JSONObject tab = (JSONObject) o;
            tabs.add(tab.containsKey("url") && !tab.getString("url").contains("://") ? served(tab, "url") : tab);
        }
        return object("main_tab", tabs);
    }

    /** Serves a picture that the data file names (blank: none) from its file under stubs/server. */
    private void picture(String path) {
        if (!path.isEmpty()) {
            server.route(path, call -> {
                try (InputStream in = OtherAnswers.class.getResourceAsStream("/" + path)) {
                    return file("image/png", in.readAllBytes());
                }
            });
        }
    }

    /** A copy of the data file's item whose key, a path of this server, is given as its full address (blank: the item). */
    JSONObject served(JSONObject item, String key) {
        if (item.getString(key).isEmpty()) {
            return item;
        }
        JSONObject copy = (JSONObject) item.clone();
        copy.put(key, data.served(item.getString(key)));
        return copy;
    }

    /**
     * The popups of the data file for the page asked (show_page) that this user has not been shown
     * yet (the app reports each shown popup to v2/growth/popup/report with its business_id), its
     * picture given as its full address on this server.
     */
    Object popups(CardServer.Call call) {
        JSONArray elements = new JSONArray();
        JSONObject state = server.state(call);
        for (Object o : data.list("popups")) {
            JSONObject popup = (JSONObject) o;
            if (popup.getIntValue("show_page") == call.getInt("show_page", -1)
                    && !UserAnswers.has(state, "popups_shown", popup.getLongValue("business_id"))) {
                elements.add(served(popup, "img_url"));
            }
        }
        return object("elements", elements);
    }

    /** A popup's report, kept; report_type 1 (shown) marks the popup shown to this user. */
    Object popupReport(CardServer.Call call) {
        server.reports.add(call.path + " " + call.user() + " " + call.params);
        if (call.getInt("report_type", 0) == 1) {
            UserAnswers.mark(server.state(call), "popups_shown", call.getLong("business_id", -1), true);
        }
        return new JSONObject();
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

    /** The object kept under this name in the state, made when missing. */
    static JSONObject kept(JSONObject state, String name) {
        synchronized (state) {
            JSONObject kept = state.getJSONObject(name);
            if (kept == null) {
                kept = new JSONObject();
                state.put(name, kept);
            }
            return kept;
        }
    }

    /** The id kept under this key, handed out (prefix and a new number) the first time it is asked. */
    static String keptId(JSONObject kept, String key, String prefix) {
        synchronized (kept) {
            String id = kept.getString(key);
            if (id == null) {
                id = prefix + (100000 + IDS.incrementAndGet());
                kept.put(key, id);
            }
            return id;
        }
    }

    /** The data file's splash adverts, their pictures served by this server. */
    Object splashAds(CardServer.Call call) {
        JSONObject ads = (JSONObject) data.section("splash_ads").clone();
        JSONArray list = new JSONArray();
        for (Object o : ads.getJSONArray("ad_list")) {
            list.add(served((JSONObject) o, "pic"));
        }
        ads.put("ad_list", list);
        return ads;
    }

    /**
     * The data file's (last listed) release of the asking app (app_name, all the check sends; the app
     * compares the version itself), its download served by this server; none: an empty one (id 0).
     */
    Object release(CardServer.Call call) {
        JSONObject update = new JSONObject(true);
        for (Object o : data.list("releases")) {
            if (((JSONObject) o).getString("app_name").equals(call.get("app_name"))) {
                update = served((JSONObject) o, "update_url");
            }
        }
        return remote(update);
    }

    /** The patch list of this build (the hash it sends): no patch. */
    Object patches(CardServer.Call call) {
        JSONObject result = new JSONObject(true);
        result.put("app_version_hash", call.get("hash"));
        result.put("patches", new JSONArray());
        return remote(result);
    }

    /** The gray service's envelope: status and the data as JSON text. */
    static MockResponse remote(JSONObject data) {
        JSONObject root = new JSONObject(true);
        root.put("status", 1);
        root.put("data", data.toJSONString());
        return CardServer.json(root.toJSONString());
    }

    static MockResponse file(String type, byte[] bytes) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(bytes));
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
     * The home's new-user area: shown to a new user, one with no rebate order (not signed in, or an
     * account without one), as the data file's new_user_area gives it: its picture (its full address),
     * gift, link and the coupons of its collection.
     */
    Object newUserArea(CardServer.Call call) {
        JSONObject area = data.section("new_user_area");
        JSONObject result = object("is_show_area", call.account() == null || data.ofAccount("rebate_orders", call.account()).isEmpty());
        JSONObject info = (JSONObject) area.clone();
        info.put("img_info", served(area.getJSONObject("img_info"), "url"));
        info.put("coupon_list", couponInfos(data.find("collections", "collection_id", area.getLongValue("collection_id")).getJSONArray("coupon_ids")));
        result.put("new_user_info", info);
        return result;
    }

    /**
     * The operate elements of the modules the request names (module_key, comma separated). The
     * app names most modules by a key that is blank in its requests and reads them by the names
     * in its beans; a blank key asks for every module of the data file's "operate" section. The
     * elements' pictures are given as full addresses on this server. The search home's words
     * (SEARCH_WORDS) are those that find a coupon on the page's platform (platform_id, as its search
     * does), none when it has none.
     */
    Object operate(CardServer.Call call) {
        Predicate<JSONObject> onPlatform = CouponAnswers.platform(call.getInt("platform_id", 0));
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
        for (Map.Entry<String, Object> module : result.entrySet()) {
            JSONArray elements = new JSONArray();
            for (Object element : (JSONArray) module.getValue()) {
                String word = ((JSONObject) element).getString("title");
                if (inCategory((JSONObject) element, call) && forWords((JSONObject) element, call) && (!SEARCH_WORDS.contains(module.getKey()) || data.coupons().stream().anyMatch(onPlatform.and(c -> CouponAnswers.matches(c, word))))) {
                    elements.add(withCoupons(served((JSONObject) element, "pic")));
                }
            }
            module.setValue(elements);
        }
        return result;
    }

    /** The coupons of the ids, as coupon infos. */
    JSONArray couponInfos(JSONArray ids) {
        JSONArray coupons = new JSONArray();
        for (Object id : ids) {
            coupons.add(data.couponInfo(data.coupon(((Number) id).longValue()), false));
        }
        return coupons;
    }

    /** An operate element naming coupons (coupon_ids) as a copy that carries them (coupon_list); any other as it is. */
    JSONObject withCoupons(JSONObject element) {
        if (!element.containsKey("coupon_ids")) {
            return element;
        }
        JSONObject copy = (JSONObject) element.clone();
        copy.put("coupon_list", couponInfos(element.getJSONArray("coupon_ids")));
        return copy;
    }

    /** An element naming words (as the search timeline's) is answered only to a search of one of them on its platform_id. */
    static boolean forWords(JSONObject element, CardServer.Call call) {
        return !element.containsKey("words") || element.getIntValue("platform_id") == call.getInt("platform_id", 0)
                && element.getJSONArray("words").stream().anyMatch(w -> w.toString().equalsIgnoreCase(call.get("word").trim()));
    }

    /** An element of one category's page (its cate_id, as the level-1 page's modules) is answered only to a request for that category. */
    static boolean inCategory(JSONObject element, CardServer.Call call) {
        return !element.containsKey("cate_id") || element.getString("cate_id").equals(call.get("cate_id"));
    }
}
