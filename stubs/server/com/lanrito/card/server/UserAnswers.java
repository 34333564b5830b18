/*
 * Stand-in for the user side of the app's server. Sign-in is a plain stand-in: an SMS code
 * request is accepted and the code is printed to the server's log (no SMS can be sent); a login
 * or sign-up with that phone and that code answers an account for that phone, any other code
 * the server's error. WeChat and one-key (China Telecom) sign-in answer as their stand-ins do:
 * no WeChat code and no carrier auth code can be confirmed. What a user does is kept per user
 * (CardServer.Call.user) while the server runs: favourites, the shops followed through them, the
 * cart and its similar items, price notices and push settings; the account's rebate figures are
 * computed from the data file's rebate orders and withdrawals, and its customer service feed id
 * is handed out once and kept.
 */
package com.lanrito.card.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class UserAnswers {

    /** The code the app treats as an expired login; the codes of a refused SMS code and of a wrong code. */
    static final int CODE_TOKEN_INVALID = 90003;
    static final int CODE_BAD_PHONE = 1143001;
    static final int CODE_WRONG_SMS_CODE = 1143002;
    static final int CODE_NOT_CONFIRMED = 1143003;

    private final CardServer server;
    private final CardData data;
    private final SecureRandom random = new SecureRandom();
    /** The last SMS code sent to each phone. */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** The accounts by phone. */
    final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();

    UserAnswers(CardServer server) {
        this.server = server;
        this.data = server.data;
    }

    void register() {
        server.route("user/pole/smsSend", this::sendSms);
        server.route("user/pole/login", call -> login(call, false));
        server.route("user/pole/register", call -> login(call, true));
        server.route("user/pole/userInfo", this::userInfo);
        server.route("user/pole/checkMobileBind", call -> OtherAnswers.object("is_bind", accounts.containsKey(call.get("mobile"))));
        server.route("user/pole/wechatBind", call -> {
            throw new CardServer.Failure(CODE_NOT_CONFIRMED, "微信授权失败");
        });
        server.route("user/pole/unlinkWechat", call -> new JSONObject());
        server.route("uc/pole/sid/bind", call -> new JSONObject());
        server.route("uc/auth/fast/switch", call -> OtherAnswers.object("switch", data.root.getBooleanValue("fast_bind_switch")));
        server.route("uc/auth/fast/bindMobile", call -> {
            throw new CardServer.Failure(CODE_NOT_CONFIRMED, "一键登录失败，请使用手机号登录");
        });
        server.route("uc/account/cancellation", this::cancelAccount);
        server.route("uc/collect/save", call -> collect(call, true));
        server.route("uc/collect/cancel", call -> collect(call, false));
        server.route("recommend/coupon/collectCoupon", call -> couponPage(call, favourites(call)));
        server.route("user/center/collectLastCoupon", call -> couponPage(call, expiring(call)));
        server.route("user/user/collectLastCouponCount", call -> OtherAnswers.object("count", expiring(call).size()));
        server.route("v2/brand/shop/myFollowList", this::follows);
        server.route("v2/brand/shop/watchList", call -> couponPage(call, guessLike(call)));
        server.route("recommend/coupon/listByUser", call -> couponPage(call, guessLike(call)));
        server.route("recommend/coupon/listByDevice", call -> couponPage(call, guessLike(call)));
        server.route("recommend/coupon/listForGrowth", call -> couponPage(call, guessLike(call)));
        server.route("v2/shoppingCart/cart/addzero", this::addToCart);
        server.route("v2/shoppingCart/cart/similarRecommend", this::cartSimilar);
        server.route("coupon/detail/priceOffNotify", this::priceNotify);
        server.route("setting/push/info", this::pushSettings);
        server.route("user/pole/pushUpdate", this::pushUpdate);
        server.route("userCenter/userCenter/statistics", this::statistics);
        server.route("uc/feedback", call -> OtherAnswers.object("feed_id", OtherAnswers.keptId(server.state(call), "feed_id", "fb")));
    }

    String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    Object sendSms(CardServer.Call call) {
        String phone = call.get("mobile");
        if (!phone.matches("1\\d{10}")) {
            throw new CardServer.Failure(CODE_BAD_PHONE, "请输入正确的手机号");
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("server: SMS code for " + phone + ": " + code);
        return new JSONObject();
    }

    /** Login (or sign-up) by phone and the SMS code sent to it: the phone's account, with a new token. */
    Object login(CardServer.Call call, boolean signUp) {
        String phone = call.get("mobile");
        if (phone.isEmpty() && !call.get("wechat_code").isEmpty()) {
            throw new CardServer.Failure(CODE_NOT_CONFIRMED, "微信授权失败");
        }
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(call.get("verify_code"))) {
            throw new CardServer.Failure(CODE_WRONG_SMS_CODE, "验证码错误");
        }
        smsCodes.remove(phone);
        JSONObject account = accounts.computeIfAbsent(phone, p -> {
            JSONObject created = new JSONObject(true);
            created.put("user_id", 100000 + accounts.size() + 1);
            created.put("mobile", p);
            created.put("user_name", "用户" + p.substring(7));
            created.put("card_num", String.valueOf(10000 + accounts.size() + 1));
            return created;
        });
        if (signUp && !call.get("user_name").isEmpty()) {
            account.put("user_name", call.get("user_name"));
        }
        String token = token(account);
        server.tokens.put(token, phone);
        JSONObject info = (JSONObject) account.clone();
        info.put("jwt_token", token);
        return info;
    }

    /** A token in the JWT form the app reads (its middle part is the account as JSON). */
    private String token(JSONObject account) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        JSONObject claims = new JSONObject(true);
        claims.put("user_id", account.get("user_id"));
        claims.put("mobile", account.get("mobile"));
        claims.put("iat", System.currentTimeMillis() / 1000);
        byte[] signature = new byte[16];
        random.nextBytes(signature);
        return encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(claims.toJSONString().getBytes(StandardCharsets.UTF_8)) + "." + encoder.encodeToString(signature);
    }

    /** The signed-in account's info; a token the server doesn't know answers "login expired". */
    Object userInfo(CardServer.Call call) {
        String phone = call.account();
        JSONObject account = phone == null ? null : accounts.get(phone);
        if (account == null) {
            throw new CardServer.Failure(CODE_TOKEN_INVALID, "登录已过期，请重新登录");
        }
        JSONObject info = (JSONObject) account.clone();
        info.put("jwt_token", call.get("token"));
        return info;
    }

    Object cancelAccount(CardServer.Call call) {
        String phone = call.account();
        if (phone == null) {
            throw new CardServer.Failure(CODE_TOKEN_INVALID, "登录已过期，请重新登录");
        }
        accounts.remove(phone);
        server.tokens.values().removeIf(phone::equals);
        server.states.remove("u:" + phone);
        return new JSONObject();
    }

    static boolean collected(JSONObject state, long couponId) {
        return has(state, "collect", couponId);
    }

    static boolean has(JSONObject state, String list, long id) {
        JSONArray ids = state.getJSONArray(list);
        return ids != null && ids.contains(id);
    }

    /** Adds or takes out an id of one of the user's lists (newest first); answers whether it is in now. */
    static boolean mark(JSONObject state, String list, long id, boolean in) {
        synchronized (state) {
            JSONArray ids = state.getJSONArray(list);
            if (ids == null) {
                ids = new JSONArray();
                state.put(list, ids);
            }
            ids.remove(id);
            if (in) {
                ids.add(0, id);
            }
            return in;
        }
    }

    JSONObject couponOrFail(CardServer.Call call) {
        JSONObject coupon = call.getLong("coupon_id", 0) > 0 ? data.coupon(call.getLong("coupon_id", -1)) : data.couponByItem(call.get("item_id"));
        if (coupon == null) {
            throw new CardServer.Failure(CouponAnswers.CODE_NO_COUPON, CouponAnswers.MSG_NO_COUPON);
        }
        return coupon;
    }

    /** Saves (or cancels) a favourite coupon of this user. */
    Object collect(CardServer.Call call, boolean save) {
        JSONObject coupon = couponOrFail(call);
        JSONObject state = server.state(call);
        mark(state, "collect", coupon.getLongValue("coupon_id"), save);
        synchronized (state) {
            JSONObject times = state.getJSONObject("collect_time");
            if (times == null) {
                times = new JSONObject();
                state.put("collect_time", times);
            }
            times.put(coupon.getString("coupon_id"), System.currentTimeMillis() / 1000);
        }
        return OtherAnswers.object("is_collect", save);
    }

    List<JSONObject> coupons(CardServer.Call call, String list) {
        List<JSONObject> coupons = new ArrayList<>();
        JSONArray ids = server.state(call).getJSONArray(list);
        for (Object id : ids == null ? new JSONArray() : ids) {
            JSONObject coupon = data.coupon(((Number) id).longValue());
            if (coupon != null) {
                coupons.add(coupon);
            }
        }
        return coupons;
    }

    List<JSONObject> favourites(CardServer.Call call) {
        return coupons(call, "collect");
    }

    /** Favourites whose coupon runs out within three days (the data file's coupon_days_left). */
    List<JSONObject> expiring(CardServer.Call call) {
        List<JSONObject> list = favourites(call);
        list.removeIf(c -> !c.containsKey("coupon_days_left") || c.getIntValue("coupon_days_left") > 3);
        return list;
    }

    /** One page of the coupons (page from 0), with this user's favourite flags and save times. */
    Object couponPage(CardServer.Call call, List<JSONObject> coupons) {
        JSONObject state = server.state(call);
        JSONObject times = state.getJSONObject("collect_time");
        JSONArray list = new JSONArray();
        for (JSONObject coupon : CouponAnswers.page(coupons, call.getInt("page", 0), call.getInt("page_size", 20))) {
            JSONObject info = data.couponInfo(coupon, collected(state, coupon.getLongValue("coupon_id")));
            if (times != null && times.containsKey(coupon.getString("coupon_id"))) {
                info.put("collect_time", times.getLongValue(coupon.getString("coupon_id")));
            }
            list.add(info);
        }
        return OtherAnswers.object("coupon_list", list);
    }

    /**
     * Coupons this user may like: those of the categories of their favourites and cart first, then
     * the rest, each by sales; favourites and cart items left out.
     */
    List<JSONObject> guessLike(CardServer.Call call) {
        List<JSONObject> mine = favourites(call);
        mine.addAll(coupons(call, "cart"));
        List<Integer> cates = new ArrayList<>();
        for (JSONObject coupon : mine) {
            cates.add(coupon.getIntValue("cate_id"));
        }
        List<JSONObject> list = new ArrayList<>(data.coupons());
        list.removeAll(mine);
        list.sort(Comparator.comparing((JSONObject c) -> !cates.contains(c.getIntValue("cate_id")))
                .thenComparing(Comparator.comparingInt((JSONObject c) -> c.getIntValue("month_sales")).reversed()));
        return list;
    }

    /** The shops this user follows: those of their favourites, each with its favourite coupons. */
    Object follows(CardServer.Call call) {
        JSONArray shops = new JSONArray();
        List<Integer> seen = new ArrayList<>();
        List<JSONObject> favourites = favourites(call);
        for (JSONObject coupon : favourites) {
            int shopId = coupon.getIntValue("shop_id");
            JSONObject shop = data.shop(shopId);
            if (shop == null || seen.contains(shopId)) {
                continue;
            }
            seen.add(shopId);
            JSONArray products = new JSONArray();
            for (JSONObject mine : favourites) {
                if (mine.getIntValue("shop_id") == shopId) {
                    products.add(data.couponInfo(mine, true));
                }
            }
            JSONObject item = new JSONObject(true);
            item.put("title", shop.getString("name"));
            item.put("logo_url", data.served(shop.getString("logo")));
            item.put("tag", data.platformName(coupon.getIntValue("platform_id")));
            item.put("coupon_list", products);
            shops.add(item);
        }
        JSONArray page = new JSONArray();
        page.addAll(CouponAnswers.page(shops, call.getInt("page", 0), call.getInt("page_size", 20)));
        return OtherAnswers.object("shop_list", page);
    }

    Object addToCart(CardServer.Call call) {
        JSONObject coupon = couponOrFail(call);
        mark(server.state(call), "cart", coupon.getLongValue("coupon_id"), true);
        return new JSONObject();
    }

    /**
     * Items like a cart item (item_id, else its title): those of its sub category, then of its
     * category, by sales, leaving out what is in this user's cart.
     */
    Object cartSimilar(CardServer.Call call) {
        JSONObject coupon = data.couponByItem(call.get("item_id"));
        List<JSONObject> cart = coupons(call, "cart");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject other : data.coupons()) {
            boolean alike = coupon != null ? other.getIntValue("cate_id") == coupon.getIntValue("cate_id")
                    : CouponAnswers.matches(other, call.get("title").split("\\s+")[0]);
            if (alike && other != coupon && !cart.contains(other)) {
                list.add(other);
            }
        }
        list.sort(Comparator.comparing((JSONObject c) -> coupon == null || c.getIntValue("subcate_id") != coupon.getIntValue("subcate_id"))
                .thenComparing(Comparator.comparingInt((JSONObject c) -> c.getIntValue("month_sales")).reversed()));
        return couponPage(call, list);
    }

    /** Price-off notice on (action 1) or off for a coupon. */
    Object priceNotify(CardServer.Call call) {
        JSONObject coupon = couponOrFail(call);
        return OtherAnswers.object("price_off_notify", mark(server.state(call), "price_notify", coupon.getLongValue("coupon_id"), "1".equals(call.get("action"))));
    }

    /**
     * This user's push switches: the data file's, with what the user (or the app, for the system
     * switch, id 1) turned on or off.
     */
    Object pushSettings(CardServer.Call call) {
        JSONObject settings = (JSONObject) data.section("push_settings").clone();
        JSONObject mine = server.state(call).getJSONObject("push");
        JSONArray switches = new JSONArray();
        for (Object o : settings.getJSONArray("switch_list")) {
            switches.add(mySwitch((JSONObject) o, mine));
        }
        settings.put("switch_list", switches);
        settings.put("system_switch", mySwitch(settings.getJSONObject("system_switch"), mine));
        return settings;
    }

    /**
     * The account's rebate figures from the data file's rebate orders and withdrawals: rebates of
     * orders not settled yet, of settled orders, settled less withdrawn, and of all orders.
     */
    Object statistics(CardServer.Call call) {
        BigDecimal waiting = BigDecimal.ZERO;
        BigDecimal settled = BigDecimal.ZERO;
        BigDecimal withdrawn = BigDecimal.ZERO;
        String phone = call.account();
        for (JSONObject order : data.ofAccount("rebate_orders", phone)) {
            BigDecimal rebate = new BigDecimal(order.getString("rebate"));
            if (order.getBooleanValue("settled")) {
                settled = settled.add(rebate);
            } else {
                waiting = waiting.add(rebate);
            }
        }
        for (JSONObject withdrawal : data.ofAccount("withdrawals", phone)) {
            withdrawn = withdrawn.add(new BigDecimal(withdrawal.getString("amount")));
        }
        JSONObject finance = new JSONObject(true);
        finance.put("waitWithdraw", CardData.price(settled.subtract(withdrawn).max(BigDecimal.ZERO)));
        finance.put("waitRebate", CardData.price(waiting));
        finance.put("rebateTotal", CardData.price(settled));
        finance.put("totalMoney", CardData.price(settled.add(waiting)));
        return finance;
    }

    private static JSONObject mySwitch(JSONObject item, JSONObject mine) {
        JSONObject mySwitch = (JSONObject) item.clone();
        if (mine != null && mine.containsKey(item.getString("switch_id"))) {
            mySwitch.put("status", mine.getIntValue(item.getString("switch_id")));
        }
        return mySwitch;
    }

    Object pushUpdate(CardServer.Call call) {
        JSONObject state = server.state(call);
        synchronized (state) {
            JSONObject mine = state.getJSONObject("push");
            if (mine == null) {
                mine = new JSONObject();
                state.put("push", mine);
            }
            mine.put(call.get("switch_id"), call.getInt("status", 0));
        }
        return new JSONObject();
    }
}
