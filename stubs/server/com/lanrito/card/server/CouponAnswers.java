/*
 * Stand-in for the coupon side of the app's server: the home feed, search, coupon detail with its
 * recommendations, rank and price trend, shops, categories, collections and flash sales, each
 * computed from the coupons of data.json by the request's params and ids.
 */
package com.lanrito.card.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class CouponAnswers {

    /** The code and message the app shows for a coupon the server doesn't have. */
    static final int CODE_NO_COUPON = 10001;
    static final String MSG_NO_COUPON = "商品已下架";

    private final CardServer server;
    private final CardData data;

    CouponAnswers(CardServer server) {
        this.server = server;
        this.data = server.data;
    }

    void register() {
        server.route("Home/HomePage/topic", this::homeFeed);
    }

    /** The home feed: every coupon of the data file as a one-coupon topic, newest first, by page. */
    Object homeFeed(CardServer.Call call) {
        List<JSONObject> coupons = data.coupons();
        JSONArray topics = new JSONArray();
        for (JSONObject coupon : page(coupons, call.getInt("page", 0), call.getInt("page_size", 20))) {
            JSONObject topic = new JSONObject(true);
            topic.put("topic_id", coupon.getLongValue("coupon_id"));
            topic.put("is_product_topic", 1);
            topic.put("title", coupon.getString("title"));
            topic.put("coupon_info", info(call, coupon));
            topics.add(topic);
        }
        JSONObject result = new JSONObject(true);
        result.put("topic_list", topics);
        return result;
    }

    JSONObject info(CardServer.Call call, JSONObject coupon) {
        return data.couponInfo(coupon, UserAnswers.collected(server.state(call), coupon.getLongValue("coupon_id")));
    }

    JSONArray infos(CardServer.Call call, List<JSONObject> coupons) {
        JSONArray list = new JSONArray();
        for (JSONObject coupon : coupons) {
            list.add(info(call, coupon));
        }
        return list;
    }

    /** The page (counted from 0) of the list. */
    static <T> List<T> page(List<T> list, int page, int pageSize) {
        int size = pageSize <= 0 ? 20 : pageSize;
        int from = Math.max(page, 0) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    List<JSONObject> where(Predicate<JSONObject> test) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject coupon : data.coupons()) {
            if (test.test(coupon)) {
                list.add(coupon);
            }
        }
        return list;
    }

    JSONObject couponOrFail(long couponId) {
        JSONObject coupon = data.coupon(couponId);
        if (coupon == null) {
            throw new CardServer.Failure(CODE_NO_COUPON, MSG_NO_COUPON);
        }
        return coupon;
    }

    static Comparator<JSONObject> byFinalPrice() {
        return Comparator.comparing(c -> new java.math.BigDecimal(CardData.finalPrice(c)));
    }
}
