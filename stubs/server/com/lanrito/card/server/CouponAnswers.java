/*
 * Stand-in for the coupon side of the app's server: the home feed, search (with its aladdin list) and the copied-title
 * search popup, coupon detail with its recommendations and description pictures, rank, price trend, comments page and item page text, shops, categories
 * with their brand strips, collections, flash sales with each user's grabs of them and the knock v4
 * subsidy with its order red bag, each computed from the coupons of data.json by the request's
 * params and ids.
 */
package com.lanrito.card.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.LongFunction;
import java.util.function.Predicate;

final class CouponAnswers {

    /** The code and message the app shows for a coupon the server doesn't have. */
    static final int CODE_NO_COUPON = 10001;
    static final String MSG_NO_COUPON = "商品已下架";
    static final int CODE_NO_SHOP = 10002;
    static final String MSG_NO_SHOP = "店铺不存在";
    /** The search list shows its cards of related words after this many coupons. */
    static final int REC_WORDS_AFTER = 4;
    /** A search with fewer matches than this also lists similar coupons. */
    static final int FEW_MATCHES = 3;

    private final CardServer server;
    private final CardData data;

    CouponAnswers(CardServer server) {
        this.server = server;
        this.data = server.data;
    }

    void register() {
        server.route("Home/HomePage/topic", this::homeFeed);
        server.route("home/homePage/indexHotWord", call -> words("word_list", hotWords(0)));
        server.route("search/search/recWord", call -> words("word_list", hotWords(call.getInt("cate_id", 0))));
        server.route("word/recommend/suggestWord", this::suggest);
        server.route("word/recommend/searchWord", this::recommendWords);
        server.route("search/search/listByWordForTb", call -> search(call, platform(1)));
        server.route("search/jd/listByWord", call -> search(call, platform(3)));
        server.route("search/pdd/listByWord", call -> search(call, platform(4)));
        server.route("search/search/compareListByWord", call -> search(call, c -> true));
        server.route("search/search/listByCateWord", this::cateSearch);
        server.route("search/search/searchPopUpWindow", this::titlePopup);
        server.route("coupon/detail/info", this::detail);
        server.route("v2/homepage/feed/detail", this::detail);
        server.route("distribute/coupon/coupondetail", this::detail);
        server.route("h5/comments", this::comments);
        server.route("coupon/detail/fetchText", this::fetchText);
        server.route("coupon/detail/parseText", call -> {
            server.reports.add(call.path + " " + call.get("item_id"));
            return OtherAnswers.object("result", data.couponByItem(call.get("item_id")) != null);
        });
        server.route("recommend/coupon/listByCouponId", call -> list(call, 0, 10, related(call, false)));
        server.route("activity/actCenter/getByActId", this::actCenter);
        server.route("recommend/coupon/similarRecommend", call -> list(call, call.getInt("page", 0), call.getInt("page_size", 20), related(call, false)));
        server.route("v2/homepage/feed/similarList", call -> list(call, 0, 20, related(call, false)));
        server.route("distribute/coupon/couponlist", call -> list(call, call.getInt("page", 0), call.getInt("page_size", 30), related(call, false)));
        server.route("recommend/coupon/rankRecommend", call -> list(call, call.getInt("page", 0), call.getInt("page_size", 20), related(call, true)));
        server.route("recommend/coupon/rankList", call -> list(call, call.getInt("page", 0), call.getInt("page_size", 20), related(call, true)));
        server.route("coupon/detail/trendList", this::trend);
        server.route("v2/homepage/feed/trendList", this::trend);
        server.route("coupon/detail/searchGuideWord", call -> {
            JSONObject coupon = data.couponByItem(call.get("item_id"));
            return words("search_word_list", coupon == null ? new ArrayList<>() : hotWords(coupon.getIntValue("cate_id")));
        });
        server.route("recommend/coupon/getCouponListById", this::byIds);
        server.route("coupon/coupon/listByShop", this::shopList);
        server.route("cate/collection/infos", this::collectionInfos);
        server.route("coupon/collection/info", this::collection);
        server.route("v2/coupon/topic/brand", this::brands);
        server.route("coupon/coupon/listByCateCollectionId", call -> list(call, call.getInt("page", 0), call.getInt("page_size", 20),
                sorted(inCollection(call.getLong("cate_collection_id", -1)), call.getInt("sort_type", 0))));
        server.route("v2/rebate/super/allRushToBuy", call -> flashSale(call, true));
        server.route("v2/rebate/super/soonRushToBuy", call -> flashSale(call, false));
        server.route("v2/rebate/super/hotSale", call -> {
            JSONObject onNow = (JSONObject) flashSale(call, true);
            List<JSONObject> sold = new ArrayList<>();
            for (Object o : onNow.getJSONArray("coupon_list")) {
                sold.add((JSONObject) o);
            }
            sold.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("month_sales")).reversed());
            return OtherAnswers.object("coupon_list", sold);
        });
        server.route("v2/rebate/super/eventInfo", this::flashSaleEvent);
        server.route("v2/rebate/super/eventInfo_2", this::flashSaleEvent);
        server.route("v2/rebate/super/check", call -> grab(call, true));
        server.route("v2/rebate/super/getSeckillRankList", call -> grab(call, false));
        server.route("v2/rebate/super/getSeckillResultInfo", this::grabResult);
        server.route("v2/rebate/super/getSeckillFreeResult", this::grabbers);
        server.route("v2/rank/rank/indexRank", call -> list(call, call.getInt("page", 0), call.getInt("page_size", 20), ranked(data.coupons())));
        server.route("coupon/topic/listByCateCollectionId", call -> topics(call, sorted(inCollection(call.getLong("cate_collection_id", -1)), call.getInt("sort_type", 0))));
        server.route("index/mall", call -> topics(call, data.coupons()));
        for (String path : new String[]{"coupon/jd/detail", "coupon/pdd/detail", "v2/rebate/coupon/jdDetail", "v2/rebate/coupon/pddDetail",
                "v2/coupon/KaolaCoupon/kaolaCouponDetail", "v2/coupon/VipshopCoupon/vipshopCouponDetail", "coupon/detail/outCouponDetail"}) {
            server.route(path, this::detail);
        }
        for (String path : new String[]{"v2/coupon/coupon/trackurl", "v2/coupon/trackUrl/detail", "v2/coupon/feed/trackurl",
                "v2/coupon/coupon/pddTrackUrl", "v2/kaola/coupon/trackurl", "v2/vipshop/coupon/trackurl", "v2/trackurl/tlj/track"}) {
            server.route(path, this::trackUrl);
        }
        server.route("v2/coupon/coupon/jdTrackUrl", call -> {
            JSONObject track = new JSONObject(true);
            track.put("track_url", call.get("url"));
            track.put("ticket_url", call.get("ticket_url"));
            track.put("status", 1);
            return track;
        });
        server.route("v2/coupon/coupon/getshopurl", call -> {
            for (Object o : data.list("shops")) {
                JSONObject shop = (JSONObject) o;
                if (shop.getString("seller_id").equals(call.get("seller_id"))) {
                    return OtherAnswers.object("url", data.section("platform_links").getString("shop") + shop.getString("seller_id"));
                }
            }
            throw new CardServer.Failure(CODE_NO_SHOP, MSG_NO_SHOP);
        });
        server.route("v2/homepage/feed/like", this::like);
        server.route("v2/growth/subsidyactivitiy/check", this::subsidyCheck);
        server.route("popup/remind/checkRedpack", this::orderRedbag);
    }

    /**
     * Whether this user may buy the coupon with its subsidy (CheckFreeCouponResult): 0 and why when
     * it has none; 3, buy it at its coupon price, when this user has had its red bag; else 4, with
     * the price after the subsidy (extend.tlj_price). The subsidy's Taobao password (getTlj) needs Taobao.
     */
    Object subsidyCheck(CardServer.Call call) {
        JSONObject coupon = couponOrFail(call.getLong("coupon_id", -1));
        JSONObject result = new JSONObject(true);
        if (!coupon.containsKey("subsidy")) {
            result.put("status", 0);
            result.put("msg", "该商品暂无补贴");
        } else if (UserAnswers.has(server.state(call), "subsidies", coupon.getLongValue("coupon_id"))) {
            result.put("status", 3);
            result.put("msg", "你已领过该商品的补贴红包，可按券后价购买");
        } else {
            result.put("status", 4);
            result.put("extend", OtherAnswers.object("tlj_price", CardData.price(new BigDecimal(CardData.finalPrice(coupon))
                    .subtract(new BigDecimal(coupon.getString("subsidy"))).max(BigDecimal.ZERO))));
        }
        return result;
    }

    /**
     * The red bag of an order (OrderRebateCheckResult): when the signed-in user has an order of the
     * subsidy coupon (the data file's rebate orders, as synced from the platform) and hasn't had its red
     * bag, the red bag of its subsidy (its sum, and under the coupon's title 平台补贴…元, as the knock
     * detail's header words it); else none found yet (the app asks again).
     */
    Object orderRedbag(CardServer.Call call) {
        long couponId = call.getLong("coupon_id", -1);
        JSONObject coupon = data.coupon(couponId);
        JSONObject state = server.state(call);
        boolean ordered = false;
        for (JSONObject order : data.ofAccount("rebate_orders", call.account())) {
            ordered |= order.getLongValue("coupon_id") == couponId;
        }
        if (!ordered || coupon == null || !coupon.containsKey("subsidy") || UserAnswers.has(state, "subsidies", couponId)) {
            return new JSONObject();
        }
        UserAnswers.mark(state, "subsidies", couponId, true);
        JSONObject redPack = new JSONObject(true);
        redPack.put("show_type", 2);
        redPack.put("red_pack_sum", coupon.getString("subsidy"));
        redPack.put("title", coupon.getString("title"));
        redPack.put("reward_text", String.format("平台补贴%s元", coupon.getString("subsidy")));
        JSONObject element = OtherAnswers.object("popup_type", 1);
        element.put("red_pack", redPack);
        JSONObject order = OtherAnswers.object("type", 1);
        order.put("element", element);
        return OtherAnswers.object("order", order);
    }

    /**
     * The knock v4 detail's similar coupons (data_type 1) and related ones (2) of activity/actCenter/getByActId,
     * whose act_id is the coupon's id: each listed as recommend/coupon/listByCouponId lists the coupon's.
     */
    Object actCenter(CardServer.Call call) {
        Map<String, String> params = new java.util.HashMap<>(call.params);
        params.put("coupon_id", call.get("act_id"));
        return list(call, 0, 10, related(new CardServer.Call(server, call.path, params, call.request), false));
    }

    /** The coupons ranked by sales, each with its place among all and within its category. */
    List<JSONObject> ranked(List<JSONObject> coupons) {
        List<JSONObject> list = new ArrayList<>(coupons);
        list.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("month_sales")).reversed());
        List<JSONObject> ranked = new ArrayList<>();
        for (JSONObject coupon : list) {
            int inCate = 1;
            for (JSONObject other : list.subList(0, list.indexOf(coupon))) {
                inCate += other.getIntValue("cate_id") == coupon.getIntValue("cate_id") ? 1 : 0;
            }
            JSONObject item = (JSONObject) coupon.clone();
            JSONObject cate = data.find("categories", "cate_id", coupon.getIntValue("cate_id"));
            JSONObject rank = new JSONObject(true);
            rank.put("rank_cate_id", coupon.getString("cate_id"));
            rank.put("cate_name", cate == null ? "" : cate.getString("title"));
            rank.put("ranking", inCate);
            item.put("rank", rank);
            item.put("rank_desc", (cate == null ? "" : cate.getString("title")) + "热销第" + inCate + "名");
            ranked.add(item);
        }
        return ranked;
    }

    /** One page of the coupons as one-coupon topics (topic_list), each coupon once. */
    Object topics(CardServer.Call call, List<JSONObject> coupons) {
        JSONArray topics = new JSONArray();
        JSONArray list = infos(call, page(coupons, call.getInt("page", 0), call.getInt("page_size", 20)));
        for (Object info : list) {
            JSONObject topic = new JSONObject(true);
            topic.put("topic_id", ((JSONObject) info).getLongValue("coupon_id"));
            topic.put("is_product_topic", 1);
            topic.put("coupon_info", info);
            topics.add(topic);
        }
        JSONObject result = new JSONObject(true);
        result.put("topic_list", topics);
        return result;
    }

    /**
     * The link that buys a coupon (TrackResult): its item's page on its platform and its ticket
     * page (CardData.ticketUrl), by coupon_id, else item_id. The platform's page itself is outside
     * (its stand-in or a web page that can't load).
     */
    Object trackUrl(CardServer.Call call) {
        JSONObject coupon = call.getLong("coupon_id", 0) > 0 ? data.coupon(call.getLong("coupon_id", -1)) : data.couponByItem(call.get("item_id"));
        if (coupon == null) {
            throw new CardServer.Failure(CODE_NO_COUPON, MSG_NO_COUPON);
        }
        String link = link(coupon);
        JSONObject track = new JSONObject(true);
        track.put("coupon_id", coupon.getLongValue("coupon_id"));
        track.put("item_id", coupon.getString("item_id"));
        track.put("track_url", link);
        track.put("url", link);
        track.put("ticket_url", data.ticketUrl(coupon));
        track.put("convert_type", call.getInt("convert_type", 0));
        track.put("status", 1);
        return track;
    }

    /** The flash sale of one event (event_id: the coupon's id) with its coupon. */
    Object flashSaleEvent(CardServer.Call call) {
        JSONObject sale = flashSaleOf(call);
        JSONObject result = new JSONObject(true);
        result.put("event", sale.getJSONObject("rebate_super").getJSONObject("event"));
        JSONArray coupons = new JSONArray();
        coupons.add(sale);
        result.put("coupon_list", coupons);
        return result;
    }

    /** A like (action 1) or unlike of a feed item by this user; answers its likes. */
    Object like(CardServer.Call call) {
        long feedId = call.getLong("feed_id", -1);
        UserAnswers.mark(server.state(call), "likes", feedId, call.getInt("action", 0) == 1);
        int likes = 0;
        for (JSONObject state : server.states.values()) {
            likes += UserAnswers.has(state, "likes", feedId) ? 1 : 0;
        }
        JSONObject result = new JSONObject(true);
        result.put("is_like", UserAnswers.has(server.state(call), "likes", feedId));
        result.put("like_count", likes);
        return result;
    }

    /** A list answer (CouponListResult) of one page of the coupons. */
    Object list(CardServer.Call call, int page, int pageSize, List<JSONObject> coupons) {
        return OtherAnswers.object("coupon_list", infos(call, page(coupons, page, pageSize)));
    }

    /**
     * The coupons like the request's coupon (coupon_id, else item_id): its sub category first,
     * then its category, each by sales; itself left out; of one platform when platform_id is above
     * 0. For a rank, only its sub category, with each coupon's place.
     */
    List<JSONObject> related(CardServer.Call call, boolean rank) {
        JSONObject coupon = call.get("coupon_id").isEmpty() || call.getLong("coupon_id", 0) == 0
                ? data.couponByItem(call.get("item_id")) : couponOrFail(call.getLong("coupon_id", -1));
        if (coupon == null) {
            throw new CardServer.Failure(CODE_NO_COUPON, MSG_NO_COUPON);
        }
        int platform = call.getInt("platform_id", 0);
        Comparator<JSONObject> bySales = Comparator.comparingInt((JSONObject c) -> c.getIntValue("month_sales")).reversed();
        List<JSONObject> same = where(c -> c.getIntValue("subcate_id") == coupon.getIntValue("subcate_id"));
        same.sort(bySales);
        if (rank) {
            List<JSONObject> ranked = new ArrayList<>();
            for (int i = 0; i < same.size(); i++) {
                JSONObject item = (JSONObject) same.get(i).clone();
                item.put("rank_desc", "同类热销第" + (i + 1) + "名");
                ranked.add(item);
            }
            return ranked;
        }
        List<JSONObject> near = where(c -> c.getIntValue("cate_id") == coupon.getIntValue("cate_id") && !same.contains(c));
        near.sort(bySales);
        List<JSONObject> list = new ArrayList<>(same);
        list.addAll(near);
        list.removeIf(c -> c.getLongValue("coupon_id") == coupon.getLongValue("coupon_id")
                || (platform > 0 && c.getIntValue("platform_id") != platform));
        return list;
    }

    /**
     * The price curve (PriceLineData) of a coupon: its logged prices (price_history: days ago and
     * price, oldest first), then today's final price; the y axis's values (y_list) in a third of
     * the span (rounded up to tens from 10 on), from the lowest price rounded down to the step to
     * the first at or above the highest; and the days the x axis spans (x_size).
     */
    Object trend(CardServer.Call call) {
        JSONObject coupon = call.getLong("coupon_id", 0) > 0 ? couponOrFail(call.getLong("coupon_id", -1)) : data.couponByItem(call.get("item_id"));
        if (coupon == null) {
            throw new CardServer.Failure(CODE_NO_COUPON, MSG_NO_COUPON);
        }
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        JSONArray history = coupon.getJSONArray("price_history") == null ? new JSONArray() : coupon.getJSONArray("price_history");
        JSONArray log = new JSONArray();
        BigDecimal low = null;
        BigDecimal high = null;
        int days = 0;
        List<Object[]> points = new ArrayList<>();
        for (Object o : history) {
            JSONArray point = (JSONArray) o;
            points.add(new Object[]{point.getIntValue(0), point.getString(1)});
        }
        points.add(new Object[]{0, CardData.finalPrice(coupon)});
        for (Object[] point : points) {
            int ago = (Integer) point[0];
            BigDecimal price = new BigDecimal((String) point[1]);
            long time = today - ago * 86400L;
            JSONObject entry = new JSONObject(true);
            entry.put("time", time);
            entry.put("final_price", CardData.price(price));
            entry.put("format_date", Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault()).toLocalDate()
                    .format(DateTimeFormatter.ofPattern("MM-dd")));
            entry.put("final_desc", "到手价");
            log.add(entry);
            low = low == null || price.compareTo(low) < 0 ? price : low;
            high = high == null || price.compareTo(high) > 0 ? price : high;
            days = Math.max(days, ago);
        }
        JSONObject result = new JSONObject(true);
        result.put("price_log_title", "近" + Math.max(days, 1) + "天价格");
        result.put("unit_symbol", "¥");
        result.put("low_price", CardData.price(low));
        result.put("high_price", CardData.price(high));
        result.put("reference_price", coupon.getString("raw_price"));
        result.put("current_days", days);
        int step = Math.max(1, (high.setScale(0, RoundingMode.CEILING).intValue() - low.intValue() + 2) / 3);
        step = step >= 10 ? (step + 9) / 10 * 10 : step;
        JSONArray yList = new JSONArray();
        for (int y = low.intValue() / step * step; yList.isEmpty() || y - step < high.doubleValue(); y += step) {
            yList.add(y);
        }
        result.put("y_list", yList);
        result.put("x_size", days + 1);
        result.put("price_log", log);
        result.put("price_off_notify", UserAnswers.has(server.state(call), "price_notify", coupon.getLongValue("coupon_id")));
        return result;
    }

    /** Coupons by coupon_ids (comma separated), else by item_ids, in the order asked; unknown ids are left out. */
    Object byIds(CardServer.Call call) {
        List<JSONObject> found = new ArrayList<>();
        for (String id : ids(call.get("coupon_ids"))) {
            JSONObject coupon = data.coupon(parseLong(id));
            if (coupon != null) {
                found.add(coupon);
            }
        }
        if (found.isEmpty()) {
            for (String id : ids(call.get("item_ids"))) {
                JSONObject coupon = data.couponByItem(id);
                if (coupon != null) {
                    found.add(coupon);
                }
            }
        }
        return OtherAnswers.object("coupon_list", infos(call, found));
    }

    static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Sorts a copy: 1 most sold, 2 price up, 6 newest, 10 price down; other values keep the data file's order. */
    static List<JSONObject> sorted(List<JSONObject> coupons, int sortType) {
        List<JSONObject> list = new ArrayList<>(coupons);
        if (sortType == 1) {
            list.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("month_sales")).reversed());
        } else if (sortType == 2) {
            list.sort(byFinalPrice());
        } else if (sortType == 6) {
            list.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("update_time")).reversed());
        } else if (sortType == 10) {
            list.sort(byFinalPrice().reversed());
        }
        return list;
    }

    /** A shop's page (ShopDetailList): the shop and one page of its coupons, by sort_type. */
    Object shopList(CardServer.Call call) {
        JSONObject shop = data.shop(call.getInt("shop_id", -1));
        if (shop == null) {
            throw new CardServer.Failure(CODE_NO_SHOP, MSG_NO_SHOP);
        }
        List<JSONObject> coupons = sorted(where(c -> c.getIntValue("shop_id") == shop.getIntValue("shop_id")), call.getInt("sort_type", 0));
        JSONObject result = new JSONObject(true);
        result.put("shop_info", data.shopInfo(shop));
        result.put("coupon_list", infos(call, page(coupons, call.getInt("page", 0), call.getInt("page_size", 20))));
        return result;
    }

    /** The coupons of a collection, or of a category when the id names one. */
    List<JSONObject> inCollection(long id) {
        JSONObject collection = data.find("collections", "collection_id", id);
        if (collection != null) {
            List<JSONObject> list = new ArrayList<>();
            for (Object couponId : collection.getJSONArray("coupon_ids")) {
                JSONObject coupon = data.coupon(((Number) couponId).longValue());
                if (coupon != null) {
                    list.add(coupon);
                }
            }
            return list;
        }
        return where(c -> c.getLongValue("cate_id") == id || c.getLongValue("subcate_id") == id);
    }

    /** The names of the collections (or categories) in cate_collection_ids. */
    Object collectionInfos(CardServer.Call call) {
        JSONArray list = new JSONArray();
        for (String id : ids(call.get("cate_collection_ids"))) {
            JSONObject collection = data.find("collections", "collection_id", parseLong(id));
            JSONObject cate = collection != null ? collection : data.find("categories", "cate_id", parseLong(id));
            if (cate != null) {
                JSONObject item = new JSONObject(true);
                item.put("cate_collection_id", parseLong(id));
                item.put("name", cate.getString("title"));
                list.add(item);
            }
        }
        return OtherAnswers.object("cate_collection_list", list);
    }

    /**
     * A category's brand strip (a Topic with shop_list): the three shops of its best selling coupons
     * (TopicShopWidget's three cells), the best selling first; its more link lists the category's
     * coupons of those shops.
     */
    Object brands(CardServer.Call call) {
        long cateId = call.getLong("cate_collection_id", -1);
        JSONObject cate = data.find("categories", "cate_id", cateId);
        List<JSONObject> coupons = sorted(inCollection(cateId), 1);
        List<String> ids = new ArrayList<>();
        JSONArray shops = new JSONArray();
        for (JSONObject coupon : coupons) {
            if (!ids.contains(coupon.getString("shop_id")) && ids.size() < 3) {
                ids.add(coupon.getString("shop_id"));
                JSONObject shop = data.shop(coupon.getIntValue("shop_id"));
                JSONObject item = new JSONObject(true);
                item.put("title", shop.getString("name"));
                item.put("sub_title", shop.getString("subtitle"));
                item.put("shop_logo", data.served(shop.getString("logo")));
                shops.add(item);
            }
        }
        coupons.removeIf(c -> !ids.contains(c.getString("shop_id")));
        JSONObject more = new JSONObject(true);
        more.put("text", "查看全部");
        more.put("url", "nanjika://m.coupon.example/dp/zhekou/search/?scene=1&cate_ids=" + cateId + "&brand_ids=" + String.join(",", ids) + "&q=");
        JSONObject topic = new JSONObject(true);
        topic.put("title", (cate == null ? "" : cate.getString("title")) + "品牌好店");
        topic.put("subtitle", shops.size() + "家店铺 " + coupons.size() + "件好券");
        topic.put("shop_list", shops);
        topic.put("more", more);
        return topic;
    }

    /** A collection (CollectionResult) with its coupons, their count and sales. */
    Object collection(CardServer.Call call) {
        JSONObject collection = data.find("collections", "collection_id", call.getLong("collection_id", -1));
        if (collection == null) {
            throw new CardServer.Failure(CODE_NO_COUPON, MSG_NO_COUPON);
        }
        List<JSONObject> coupons = inCollection(collection.getLongValue("collection_id"));
        int sales = 0;
        for (JSONObject coupon : coupons) {
            sales += coupon.getIntValue("month_sales");
        }
        JSONObject result = new JSONObject(true);
        result.put("collection_id", collection.getString("collection_id"));
        result.put("title", collection.getString("title"));
        result.put("description", coupons.size() + "件好物");
        result.put("item_count", coupons.size());
        result.put("month_sales", sales);
        result.put("coupon_list", infos(call, coupons));
        return result;
    }

    /** The item's page on its platform (the data file's platform_links). */
    String link(JSONObject coupon) {
        return data.section("platform_links").getString(coupon.getString("platform_id")) + coupon.getString("item_id");
    }

    /**
     * Today's flash sales (the coupons' flash_sale: hour, minutes, price, stock, sold): those on
     * now, or those still to come (tomorrow's when today's are over), soonest first.
     */
    Object flashSale(CardServer.Call call, boolean onNow) {
        List<JSONObject> sales = new ArrayList<>();
        for (JSONObject coupon : where(c -> c.containsKey("flash_sale"))) {
            JSONObject info = flashSaleInfo(call, coupon);
            if (info.getJSONObject("rebate_super").getJSONObject("event").getBooleanValue("is_current") == onNow) {
                sales.add(info);
            }
        }
        sales.sort(Comparator.comparingLong(c -> c.getLongValue("start_time")));
        JSONObject result = new JSONObject(true);
        result.put("type", onNow ? 1 : 2);
        result.put("coupon_list", sales);
        result.put("desc", onNow ? "正在疯抢" : "即将开抢");
        return result;
    }

    /**
     * A flash-sale coupon with its sale (activity_type 5, rebate_super as CouponHseckillAttr reads
     * it, the sale price and its discount in tenths of the original price (折), its buy link): its
     * session today, or tomorrow's once today's is over (event type 1 on now, 2 to come); the quota
     * is the stock less the data's sold and the users' grabs. The event's id is the coupon's.
     */
    JSONObject flashSaleInfo(CardServer.Call call, JSONObject coupon) {
        JSONObject sale = coupon.getJSONObject("flash_sale");
        long now = System.currentTimeMillis() / 1000;
        long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + sale.getIntValue("hour") * 3600L;
        long end = start + sale.getIntValue("minutes") * 60L;
        if (end <= now) {
            start += 86400;
            end += 86400;
        }
        boolean onNow = start <= now;
        JSONObject info = info(call, coupon);
        JSONObject event = new JSONObject(true);
        event.put("event_id", coupon.getLongValue("coupon_id"));
        event.put("start_time", start);
        event.put("offline_time", end);
        event.put("start_countdown", Math.max(0, start - now));
        event.put("offline_countdown", Math.max(0, end - now));
        event.put("is_current", onNow);
        event.put("type", onNow ? 1 : 2);
        event.put("title", String.format("%02d:00", sale.getIntValue("hour")));
        JSONObject attr = new JSONObject(true);
        attr.put("event_id", coupon.getLongValue("coupon_id"));
        attr.put("event", event);
        int stock = sale.getIntValue("stock");
        int sold = Math.min(stock, sale.getIntValue("sold") + grabbed(coupon.getLongValue("coupon_id")).size());
        attr.put("init_quota", stock);
        attr.put("quota", stock - sold);
        attr.put("percent", stock == 0 ? 1f : (float) sold / stock);
        attr.put("is_snatched_out", sold >= stock);
        attr.put("save_money", CardData.price(new BigDecimal(coupon.getString("raw_price"))
                .subtract(new BigDecimal(sale.getString("price")))));
        info.put("activity_type", 5);
        info.put("zk_price", sale.getString("price"));
        info.put("final_price", sale.getString("price"));
        info.put("coupon_discount", new BigDecimal(sale.getString("price")).multiply(BigDecimal.TEN)
                .divide(new BigDecimal(coupon.getString("raw_price")), 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
        info.put("rebate_super", attr);
        info.put("start_time", start);
        info.put("url", link(coupon));
        return info;
    }

    /** The users who grabbed the flash sale (event_id), first come first, each with the time of the grab. */
    List<Object[]> grabbed(long eventId) {
        List<Object[]> users = new ArrayList<>();
        for (Map.Entry<String, JSONObject> user : server.states.entrySet()) {
            JSONObject grabs = user.getValue().getJSONObject("grabs");
            if (grabs != null && grabs.containsKey(String.valueOf(eventId))) {
                users.add(new Object[]{user.getKey(), grabs.getLongValue(String.valueOf(eventId))});
            }
        }
        users.sort(Comparator.comparingLong(u -> (Long) u[1]));
        return users;
    }

    /** The flash sale of the request's event_id (the coupon's id), or the app's error. */
    JSONObject flashSaleOf(CardServer.Call call) {
        JSONObject coupon = data.coupon(call.getLong("event_id", -1));
        if (coupon == null || !coupon.containsKey("flash_sale")) {
            throw new CardServer.Failure(CODE_NO_COUPON, "活动已结束");
        }
        return flashSaleInfo(call, coupon);
    }

    /** The seckill_token of this user's grab of an event. */
    static String grabToken(CardServer.Call call, long eventId) {
        return Integer.toHexString((call.user() + "#" + eventId).hashCode());
    }

    /**
     * This user's grab of a flash sale (HSeckillBuyPermission): the check (take) grabs one of the
     * quota while the sale is on and the user has none yet; the rank only tells the user's
     * standing. A grab answers its seckill_token, buy_status 1 when new, 2 when grabbed before.
     */
    Object grab(CardServer.Call call, boolean take) {
        JSONObject state = server.state(call);
        synchronized (server) {
            JSONObject attr = flashSaleOf(call).getJSONObject("rebate_super");
            String eventId = attr.getString("event_id");
            JSONObject grabs = OtherAnswers.kept(state, "grabs");
            boolean had = grabs.containsKey(eventId);
            boolean has = had || take && attr.getJSONObject("event").getBooleanValue("is_current") && attr.getIntValue("quota") > 0;
            if (has && !had) {
                grabs.put(eventId, System.currentTimeMillis());
            }
            JSONObject result = new JSONObject(true);
            result.put("event", attr.getJSONObject("event"));
            result.put("seckill_token", has ? grabToken(call, attr.getLongValue("event_id")) : "");
            result.put("mid", "");
            result.put("buy_status", has ? (had ? 2 : 1) : 0);
            result.put("is_sold_out", !has && attr.getIntValue("quota") <= 0);
            result.put("msg", has ? "抢到了" : attr.getIntValue("quota") <= 0 ? "已抢光" : take ? "还没开抢" : "");
            return result;
        }
    }

    /** The buy link of a grab (TljBuyResult) for its seckill_token: the item's page on its platform. */
    Object grabResult(CardServer.Call call) {
        JSONObject info = flashSaleOf(call);
        JSONObject grabs = server.state(call).getJSONObject("grabs");
        boolean valid = grabs != null && grabs.containsKey(info.getString("coupon_id"))
                && grabToken(call, info.getLongValue("coupon_id")).equals(call.get("seckill_token"));
        JSONObject result = new JSONObject(true);
        result.put("value_type", valid ? 1 : 0);
        result.put("value", valid ? info.getString("url") : "");
        result.put("msg", valid ? "" : "抢购资格已失效");
        return result;
    }

    /**
     * Who grabbed a flash sale (HseckillBuyResult), first come first: their masked names and
     * times; whether this user is among them (is_luckly, my_idx from 1, the grab's token).
     */
    Object grabbers(CardServer.Call call) {
        JSONObject info = flashSaleOf(call);
        JSONObject attr = info.getJSONObject("rebate_super");
        long eventId = attr.getLongValue("event_id");
        JSONArray users = new JSONArray();
        int mine = 0;
        for (Object[] grab : grabbed(eventId)) {
            String user = (String) grab[0];
            mine = user.equals(call.user()) ? users.size() + 1 : mine;
            String name = user.substring(2);
            JSONObject item = new JSONObject(true);
            item.put("nick", name.length() > 7 ? name.substring(0, 3) + "****" + name.substring(name.length() - 4) : name);
            item.put("avatar", "");
            item.put("time", Instant.ofEpochMilli((Long) grab[1]).atZone(ZoneId.systemDefault()).toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
            item.put("desc", "抢到了");
            users.add(item);
        }
        JSONObject result = new JSONObject(true);
        result.put("is_luckly", mine > 0);
        result.put("title", mine > 0 ? "恭喜抢到" : "已抢光");
        result.put("my_idx", mine);
        result.put("user_list", users);
        result.put("mid", "");
        result.put("seckill_token", mine > 0 ? grabToken(call, eventId) : "");
        result.put("percent", attr.getFloatValue("percent"));
        result.put("sale_count", attr.getIntValue("init_quota") - attr.getIntValue("quota"));
        return result;
    }

    /**
     * A coupon's detail by coupon_id (else item_id; the JD, PDD and super-search details send the
     * item id as coupon_id), with its flash sale when the request names its event (event_id); an
     * id the data file lacks answers the app's error.
     */
    Object detail(CardServer.Call call) {
        JSONObject coupon = call.get("coupon_id").isEmpty() && !call.get("item_id").isEmpty()
                ? data.couponByItem(call.get("item_id")) : data.coupon(call.getLong("coupon_id", -1));
        coupon = coupon == null ? data.couponByItem(call.get("coupon_id")) : coupon;
        if (coupon == null) {
            throw new CardServer.Failure(CODE_NO_COUPON, MSG_NO_COUPON);
        }
        JSONObject info = coupon.containsKey("flash_sale") && !call.get("event_id").isEmpty() ? flashSaleInfo(call, coupon) : info(call, coupon);
        JSONObject shop = data.shop(coupon.getIntValue("shop_id"));
        info.put("shop_type_desc", shop == null ? "" : data.platformName(coupon.getIntValue("platform_id")) + " " + shop.getString("name"));
        info.put("comm_count", comments(coupon.getLongValue("coupon_id")).size());
        info.put("comment_url", data.served("h5/comments?coupon_id=" + coupon.getLongValue("coupon_id")));
        info.put("desc_pics", descPics(coupon));
        JSONObject result = new JSONObject(true);
        result.put("coupon_info", info);
        result.put("has_redpack", coupon.containsKey("subsidy") && !UserAnswers.has(server.state(call), "subsidies", coupon.getLongValue("coupon_id")));
        return result;
    }

    /** The coupon's description pictures (its desc_pics, paths of the data file), each with the size its PNG file gives. */
    JSONArray descPics(JSONObject coupon) {
        JSONArray pics = new JSONArray();
        for (Object path : coupon.getJSONArray("desc_pics") == null ? new JSONArray() : coupon.getJSONArray("desc_pics")) {
            try (InputStream in = CouponAnswers.class.getResourceAsStream("/" + path)) {
                ByteBuffer head = ByteBuffer.wrap(in.readNBytes(24)); // a PNG's width and height, at 16 and 20
                JSONObject pic = new JSONObject(true);
                pic.put("url", data.served((String) path));
                pic.put("width", head.getInt(16));
                pic.put("height", head.getInt(20));
                pics.add(pic);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return pics;
    }

    /** The data file's comments of a coupon (each a nick and its words); none: empty. */
    JSONArray comments(long couponId) {
        JSONArray comments = data.section("comments").getJSONArray(String.valueOf(couponId));
        return comments == null ? new JSONArray() : comments;
    }

    /**
     * The text of an item's page (item_id), as the detail pages read it (DetailFetchText): its rate
     * from the data file's comments of the coupon (their count, each as a user's words, and the
     * coupon's comment_words with the number of comments that hold each), and from the coupon's
     * detail_text its props (one group 基本信息, propsCut their values), delivery, consumer
     * protection and display service. What the data file doesn't give is left out; an item with
     * none of it answers no data. The text that a page sends back (parseText) is taken, as kept
     * in the reports, with result true for an item of the data file.
     */
    Object fetchText(CardServer.Call call) {
        JSONObject text = new JSONObject(true);
        JSONObject coupon = data.couponByItem(call.get("item_id"));
        if (coupon == null) {
            return text;
        }
        JSONObject given = coupon.getJSONObject("detail_text") == null ? new JSONObject() : coupon.getJSONObject("detail_text");
        JSONObject props = given.getJSONObject("props");
        if (props != null) {
            JSONArray basic = new JSONArray();
            for (Map.Entry<String, Object> prop : props.entrySet()) {
                basic.add(OtherAnswers.object(prop.getKey(), prop.getValue()));
            }
            text.put("props", OtherAnswers.object("groupProps", List.of(OtherAnswers.object("基本信息", basic))));
            text.put("propsCut", String.join(" ", props.values().stream().map(String::valueOf).toArray(String[]::new)));
        }
        JSONArray comments = comments(coupon.getLongValue("coupon_id"));
        if (!comments.isEmpty()) {
            JSONObject rate = new JSONObject(true);
            rate.put("totalCount", String.valueOf(comments.size()));
            JSONArray list = new JSONArray();
            for (Object o : comments) {
                JSONObject comment = new JSONObject(true);
                comment.put("userName", ((JSONObject) o).getString("nick"));
                comment.put("headPic", "");
                comment.put("content", ((JSONObject) o).getString("text"));
                list.add(comment);
            }
            rate.put("rateList", list);
            if (coupon.containsKey("comment_words")) {
                JSONArray keywords = new JSONArray();
                for (Object word : coupon.getJSONArray("comment_words")) {
                    JSONObject keyword = new JSONObject(true);
                    keyword.put("word", word);
                    keyword.put("count", String.valueOf(comments.stream().filter(c -> ((JSONObject) c).getString("text").contains((String) word)).count()));
                    keyword.put("type", "1");
                    keywords.add(keyword);
                }
                rate.put("keywords", keywords);
            }
            text.put("rate", rate);
        }
        if (given.containsKey("delivery")) {
            text.put("delivery", given.getJSONObject("delivery"));
        }
        if (given.containsKey("consumer_protection")) {
            text.put("consumerProtection", OtherAnswers.object("items", given.getJSONArray("consumer_protection")));
        }
        if (given.containsKey("display_service")) {
            JSONObject service = new JSONObject(true);
            service.put("icon", data.served(given.getJSONObject("display_service").getString("icon")));
            service.put("description", given.getJSONObject("display_service").getString("description"));
            text.put("displayService", service);
        }
        return text;
    }

    /** A coupon's comments page (coupon_id), the detail's comment_url: a plain page of its comments, or 暂无评价. */
    Object comments(CardServer.Call call) {
        JSONArray comments = comments(call.getLong("coupon_id", -1));
        StringBuilder page = new StringBuilder("<html><head><title>宝贝评价</title></head><body><h1>宝贝评价(" + comments.size() + ")</h1>");
        for (Object o : comments) {
            page.append("<p><b>").append(((JSONObject) o).getString("nick")).append("</b> ").append(((JSONObject) o).getString("text")).append("</p>");
        }
        page.append(comments.isEmpty() ? "<p>暂无评价</p>" : "").append("</body></html>");
        return CardServer.html(page.toString());
    }

    /** The data file's hot words; for a category (cate_id above 0), the titles of its sub categories. */
    List<String> hotWords(int cateId) {
        List<String> words = new ArrayList<>();
        JSONObject cate = data.find("categories", "cate_id", cateId);
        if (cate != null) {
            for (Object sub : cate.getJSONArray("subcates")) {
                words.add(((JSONObject) sub).getString("title"));
            }
        } else if (cateId <= 0) {
            for (Object word : data.list("hot_words")) {
                words.add((String) word);
            }
        }
        return words;
    }

    static JSONObject words(String key, List<String> words) {
        JSONArray list = new JSONArray();
        for (String word : words) {
            JSONObject item = new JSONObject(true);
            item.put("show_word", word);
            item.put("search_word", word);
            list.add(item);
        }
        return OtherAnswers.object(key, list);
    }

    /** Words that contain what was typed (q): the data file's suggested words, then matching titles. */
    Object suggest(CardServer.Call call) {
        String q = call.get("q").trim();
        List<String> words = new ArrayList<>();
        if (!q.isEmpty()) {
            for (Object word : data.list("suggest_words")) {
                if (((String) word).contains(q)) {
                    words.add((String) word);
                }
            }
            for (JSONObject coupon : where(c -> matches(c, q))) {
                if (!words.contains(coupon.getString("title")) && words.size() < 10) {
                    words.add(coupon.getString("title"));
                }
            }
        }
        JSONArray list = new JSONArray();
        for (String word : words) {
            list.add(OtherAnswers.object("word", word));
        }
        return OtherAnswers.object("list", list);
    }

    /**
     * The words related to a searched word (RecommendSearchListByWord): above the list
     * (rec_word_list) the data file's hot and suggested words that hold one of its words and, on a
     * platform's tab (淘宝, 京东, 拼多多), find a coupon there as its search does; in the
     * list the words of the titles it matches that hold one of its words (rec_word_list_add) and
     * the titles' other words (search_rim_tag_collect); the titles are those of the platform
     * searched (platform_type), as its list shows them.
     */
    Object recommendWords(CardServer.Call call) {
        String word = call.get("word").trim();
        Predicate<JSONObject> onPlatform = platform(call.getInt("platform_type", 0));
        List<String> searched = Arrays.asList(word.toLowerCase().split("\\s+"));
        Predicate<String> holds = w -> searched.stream().anyMatch(w.toLowerCase()::contains);
        List<Object> known = new ArrayList<>(data.list("hot_words"));
        known.addAll(data.list("suggest_words"));
        List<String> related = new ArrayList<>();
        for (Object w : known) {
            if (holds.test((String) w) && !word.equalsIgnoreCase((String) w) && !related.contains(w)
                    && data.coupons().stream().anyMatch(onPlatform.and(c -> matches(c, (String) w)))) {
                related.add((String) w);
            }
        }
        List<String> holding = new ArrayList<>();
        List<String> others = new ArrayList<>();
        for (JSONObject coupon : where(onPlatform.and(c -> matches(c, word)))) {
            for (String w : coupon.getString("title").split("\\s+")) {
                List<String> to = holds.test(w) ? holding : others;
                if (!to.contains(w) && !searched.contains(w.toLowerCase())) {
                    to.add(w);
                }
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("rec_word_list", OtherAnswers.object("list", related));
        result.put("rec_word_list_add", OtherAnswers.object("list", holding));
        result.put("rec_word_list_add_position", REC_WORDS_AFTER);
        result.put("search_rim_tag_collect", OtherAnswers.object("list", others));
        result.put("search_rim_tag_position", REC_WORDS_AFTER);
        return result;
    }

    /** The coupons of a search tab's platform (platform_type): 1 淘宝 with 天猫, 3 京东, 4 拼多多; any other (比价, none) all. */
    static Predicate<JSONObject> platform(int type) {
        return c -> type == 1 ? c.getIntValue("platform_id") <= 2 : type != 3 && type != 4 || c.getIntValue("platform_id") == type;
    }

    /** Whether every word of the query (split at spaces) is in the coupon's title. */
    static boolean matches(JSONObject coupon, String query) {
        String title = coupon.getString("title").toLowerCase();
        for (String word : query.toLowerCase().trim().split("\\s+")) {
            if (!title.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A platform's search: the coupons of that platform whose titles match the word, narrowed by the
     * picked filters (filter: {"cate":[ids],"shop":[ids]}), sorted by sort_type (7 or 0 as the data
     * file lists them, 1 sales, 2 price up, 10 price down, 3 coupon share, 13 only with coupon), by
     * page; with the filters that the matches offer.
     */
    Object search(CardServer.Call call, Predicate<JSONObject> platform) {
        if ("search_brand".equals(call.get("business"))) {
            return brandSearch(call);
        }
        String word = call.get("word");
        String query = corrected(call, platform);
        JSONObject state = server.state(call);
        synchronized (state) {
            if (!state.containsKey("searches")) {
                state.put("searches", new JSONArray());
            }
            state.getJSONArray("searches").add(word);
        }
        List<JSONObject> matched = where(c -> platform.test(c) && (matches(c, query) || data.shop(c.getIntValue("shop_id")).getString("name").equals(query.trim())));
        JSONObject picked = call.get("filter").isEmpty() ? new JSONObject() : JSON.parseObject(call.get("filter"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject coupon : matched) {
            if (picked(picked, "cate", coupon.getString("cate_id")) && picked(picked, "shop", coupon.getString("shop_id"))) {
                found.add(coupon);
            }
        }
        switch (call.getInt("sort_type", 7)) {
            case 1:
                found.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("month_sales")).reversed());
                break;
            case 2:
                found.sort(byFinalPrice());
                break;
            case 10:
                found.sort(byFinalPrice().reversed());
                break;
            case 3:
                found.sort(Comparator.comparing((JSONObject c) -> new BigDecimal(c.getString("coupon_amount"))
                        .divide(new BigDecimal(c.getString("raw_price")), 4, RoundingMode.HALF_UP)).reversed());
                break;
            case 13:
                found.removeIf(c -> new BigDecimal(c.getString("coupon_amount")).signum() <= 0);
                break;
            default:
                break;
        }
        JSONObject result = new JSONObject(true);
        result.put("coupon_list", infos(call, page(found, call.getInt("page", 0), call.getInt("page_size", 20))));
        fewMatches(result, call, query, platform, matched);
        JSONArray filters = new JSONArray();
        filters.add(filter("分类", "cate", matched, "cate_id", id -> data.find("categories", "cate_id", id).getString("title")));
        filters.add(filter("店铺", "shop", matched, "shop_id", id -> data.shop((int) id).getString("name")));
        result.put("filter", filters);
        result.put("aladdin_list", aladdin(call, platform, word.trim()));
        return result;
    }

    /**
     * The search's aladdin items for a word: a shop named by it (品牌, type 1: its name, logo,
     * subtitle and its coupons on the platform searched), then the rights (权益, type 2) that the
     * data file lists for the word.
     */
    private JSONArray aladdin(CardServer.Call call, Predicate<JSONObject> platform, String word) {
        JSONArray items = new JSONArray();
        for (Object o : data.list("shops")) {
            JSONObject shop = (JSONObject) o;
            if (!shop.getString("name").equals(word)) {
                continue;
            }
            List<JSONObject> coupons = where(c -> platform.test(c) && c.getIntValue("shop_id") == shop.getIntValue("shop_id"));
            if (!coupons.isEmpty()) {
                JSONObject item = new JSONObject(true);
                item.put("id", shop.getIntValue("shop_id"));
                item.put("aladdin_type", 1);
                item.put("title", shop.getString("name"));
                item.put("pic", data.served(shop.getString("logo")));
                item.put("sub_info", OtherAnswers.object("platform_id", coupons.get(0).getIntValue("platform_id")));
                item.getJSONObject("sub_info").put("sub_title", shop.getString("subtitle"));
                item.put("coupon_list", infos(call, coupons));
                items.add(item);
            }
        }
        for (Object o : data.list("search_rights")) {
            JSONObject right = (JSONObject) ((JSONObject) o).clone();
            if (right.getString("word").equals(word)) {
                right.put("pic", data.served(right.getString("pic")));
                items.add(right);
            }
        }
        return items;
    }

    /**
     * The popup (TitleSearchServerData) for a copied title (word): the words that it shares with
     * the coupon title sharing the most (words of either found in the other, without case; as the
     * title writes them) are searched; pop_ups_types 2 when some title holds all its words, 3 when
     * only those shared, 4 (searching the whole text) when none.
     */
    Object titlePopup(CardServer.Call call) {
        String text = call.get("word").trim().toLowerCase();
        List<String> best = new ArrayList<>();
        for (JSONObject coupon : data.coupons()) {
            String title = coupon.getString("title");
            String lower = title.toLowerCase();
            List<String> shared = new ArrayList<>();
            for (String word : (lower + " " + text).split("\\s+")) {
                int at = lower.indexOf(word);
                String written = at < 0 ? "" : title.substring(at, at + word.length());
                if (!word.isEmpty() && text.contains(word) && at >= 0 && !shared.contains(written)) {
                    shared.add(written);
                }
            }
            best = shared.size() > best.size() ? shared : best;
        }
        String query = best.isEmpty() ? call.get("word").trim() : String.join(" ", best);
        List<JSONObject> found = best.isEmpty() ? new ArrayList<>() : where(c -> matches(c, query));
        int type = best.isEmpty() ? 4 : where(c -> matches(c, text)).isEmpty() ? 3 : 2;
        JSONObject result = new JSONObject(true);
        result.put("pop_ups_types", type);
        result.put("is_title_search", type == 4 ? 0 : 1);
        result.put("display_search_word", query);
        result.put("jump_search_word", query);
        result.put("dialog_title", found.isEmpty() ? "没有找到这件商品的优惠" : "找到" + found.size() + "件相关优惠");
        result.put("left_button_text", found.isEmpty() ? "搜索" : "查看" + found.size() + "件优惠");
        result.put("platform_type", found.isEmpty() ? 0 : found.get(0).getIntValue("platform_id") == 2 ? 1 : found.get(0).getIntValue("platform_id"));
        result.put("coupon_list", infos(call, found));
        return result;
    }

    /**
     * The word searched: the word, or when no coupon of the platform matches it (and the request
     * doesn't turn correction off: with_correct 0), the first of the data file's hot and suggested
     * words one character away from it (one changed, added or left out) that matches one there.
     */
    String corrected(CardServer.Call call, Predicate<JSONObject> platform) {
        String word = call.get("word");
        if ("0".equals(call.get("with_correct")) || !where(c -> platform.test(c) && matches(c, word)).isEmpty()) {
            return word;
        }
        List<Object> known = new ArrayList<>(data.list("hot_words"));
        known.addAll(data.list("suggest_words"));
        for (Object w : known) {
            String k = (String) w;
            if (oneAway(word.trim().toLowerCase(), k.toLowerCase()) && !where(c -> platform.test(c) && matches(c, k)).isEmpty()) {
                return k;
            }
        }
        return word;
    }

    /** Whether a and b are one character apart: one changed, added or left out. */
    static boolean oneAway(String a, String b) {
        if (a.length() < b.length()) {
            return oneAway(b, a);
        }
        for (int i = 0; i < a.length(); i++) {
            String cut = a.substring(0, i) + a.substring(i + 1);
            if (cut.equals(b) || a.length() == b.length() && cut.equals(b.substring(0, i) + b.substring(i + 1))) {
                return true;
            }
        }
        return false;
    }

    /**
     * What a search's first page adds: with a corrected word, the correction (query_correct, type 2:
     * searched by the corrected word, offering the original), and with fewer matches than FEW_MATCHES,
     * similar coupons (rec_coupon_list): the platform's other coupons of the categories that the
     * query names (a category's or sub category's title holds it or is in it) or that its matches
     * on any platform are of, by sales.
     */
    void fewMatches(JSONObject result, CardServer.Call call, String query, Predicate<JSONObject> platform, List<JSONObject> matched) {
        if (!query.equals(call.get("word")) && call.getInt("page", 0) == 0) {
            JSONObject correct = new JSONObject(true);
            correct.put("type", 2);
            correct.put("query", call.get("word"));
            correct.put("correct_query", query);
            result.put("query_correct", correct);
        }
        if (matched.size() >= FEW_MATCHES || call.getInt("page", 0) > 0) {
            return;
        }
        String q = query.trim().toLowerCase();
        List<Integer> cates = new ArrayList<>();
        for (Object o : data.list("categories")) {
            int id = ((JSONObject) o).getIntValue("cate_id");
            List<String> titles = hotWords(id);
            titles.add(((JSONObject) o).getString("title"));
            for (String t : titles) {
                if (!q.isEmpty() && (t.toLowerCase().contains(q) || q.contains(t.toLowerCase()))) {
                    cates.add(id);
                }
            }
        }
        for (JSONObject c : where(c -> matches(c, query))) {
            cates.add(c.getIntValue("cate_id"));
        }
        List<JSONObject> similar = where(c -> platform.test(c) && cates.contains(c.getIntValue("cate_id")) && !matched.contains(c));
        similar.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("month_sales")).reversed());
        result.put("rec_coupon_list", infos(call, similar));
    }

    private static boolean picked(JSONObject picked, String name, String id) {
        JSONArray ids = picked.getJSONArray(name);
        return ids == null || ids.isEmpty() || ids.contains(id);
    }

    /** A filter (FilterCate) that offers the distinct values of key among the coupons. */
    private static JSONObject filter(String title, String name, List<JSONObject> coupons, String key,
            LongFunction<String> label) {
        JSONArray items = new JSONArray();
        List<Long> seen = new ArrayList<>();
        for (JSONObject coupon : coupons) {
            long id = coupon.getLongValue(key);
            if (!seen.contains(id)) {
                seen.add(id);
                JSONObject item = new JSONObject(true);
                item.put("id", String.valueOf(id));
                item.put("name", label.apply(id));
                items.add(item);
            }
        }
        JSONObject filter = new JSONObject(true);
        filter.put("display_title", title);
        filter.put("style", 1);
        filter.put("filter_name", name);
        filter.put("list", items);
        return filter;
    }

    /**
     * A category's list (word optional: in the title, or a sub category's title, which finds that
     * sub category's coupons): the coupons of the categories in cate_ids (level 1 or 2) and of the
     * shops in brand_ids, sorted by sort_type (11 as listed, 6 newest, 1 most sold), by page; with
     * its sub categories' titles as words.
     */
    Object cateSearch(CardServer.Call call) {
        List<String> cates = ids(call.get("cate_ids"));
        List<String> shops = ids(call.get("brand_ids"));
        String word = call.get("word");
        List<JSONObject> found = where(c -> (cates.isEmpty() || cates.contains(c.getString("cate_id")) || cates.contains(c.getString("subcate_id")))
                && (shops.isEmpty() || shops.contains(c.getString("shop_id"))) && (matches(c, word) || word.trim().equals(subcateTitle(c))));
        if (call.getInt("sort_type", 11) == 6) {
            found.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("update_time")).reversed());
        } else if (call.getInt("sort_type", 11) == 1) {
            found.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("month_sales")).reversed());
        }
        JSONObject result = new JSONObject(true);
        result.put("coupon_list", infos(call, page(found, call.getInt("page", 0), call.getInt("page_size", 20))));
        List<String> words = new ArrayList<>();
        for (String cate : cates) {
            words.addAll(Integer.parseInt(cate) > 0 ? hotWords(Integer.parseInt(cate)) : new ArrayList<>());
        }
        result.put("word_list", words);
        return result;
    }

    /**
     * A brand page's list (business search_brand): the coupons of the shop unique_brand_id, narrowed
     * by the picked filter ({"brand_cate_filter":[{"id":cate,"sub_ids":[{"id":subcate}]}],
     * "ticket_type":1 with a coupon, "shop_types":[1] a flagship shop's; "null" none), sorted by
     * sort_type (7 as listed, 1 sales, 2 price up, 10 price down), by page; with the shop's
     * categories and their sub categories as brand_cate_filter.
     */
    Object brandSearch(CardServer.Call call) {
        List<JSONObject> shops = where(c -> c.getIntValue("shop_id") == call.getInt("unique_brand_id", 0));
        JSONObject picked = JSON.parseObject(call.get("filter").isEmpty() ? "null" : call.get("filter"));
        List<Object> subs = new ArrayList<>();
        for (Object cate : picked == null || picked.getJSONArray("brand_cate_filter") == null ? new JSONArray() : picked.getJSONArray("brand_cate_filter")) {
            for (Object sub : ((JSONObject) cate).getJSONArray("sub_ids")) {
                subs.add(((JSONObject) sub).getString("id"));
            }
        }
        boolean ticket = picked != null && picked.getIntValue("ticket_type") == 1;
        boolean flagship = picked != null && picked.getJSONArray("shop_types") != null && picked.getJSONArray("shop_types").contains(1);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject coupon : shops) {
            if ((subs.isEmpty() || subs.contains(coupon.getString("subcate_id"))) && (!ticket || new BigDecimal(coupon.getString("coupon_amount")).signum() > 0)
                    && (!flagship || data.shop(coupon.getIntValue("shop_id")).getString("name").contains("旗舰店"))) {
                found.add(coupon);
            }
        }
        int sort = call.getInt("sort_type", 7);
        if (sort == 1) {
            found.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("month_sales")).reversed());
        } else if (sort == 2 || sort == 10) {
            found.sort(sort == 2 ? byFinalPrice() : byFinalPrice().reversed());
        }
        JSONArray cates = new JSONArray();
        for (JSONObject coupon : shops) {
            JSONObject cate = null;
            for (Object c : cates) {
                cate = ((JSONObject) c).getIntValue("id") == coupon.getIntValue("cate_id") ? (JSONObject) c : cate;
            }
            if (cate == null) {
                cate = new JSONObject(true);
                cate.put("id", coupon.getIntValue("cate_id"));
                cate.put("name", data.find("categories", "cate_id", coupon.getIntValue("cate_id")).getString("title"));
                cate.put("sub_ids", new JSONArray());
                cates.add(cate);
            }
            JSONObject sub = new JSONObject(true);
            sub.put("id", coupon.getIntValue("subcate_id"));
            sub.put("name", subcateTitle(coupon));
            if (!cate.getJSONArray("sub_ids").contains(sub)) {
                cate.getJSONArray("sub_ids").add(sub);
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("coupon_list", infos(call, page(found, call.getInt("page", 0), call.getInt("page_size", 20))));
        result.put("filter", OtherAnswers.object("brand_cate_filter", cates));
        return result;
    }

    /** The title of the coupon's sub category. */
    String subcateTitle(JSONObject coupon) {
        JSONObject cate = data.find("categories", "cate_id", coupon.getIntValue("cate_id"));
        for (Object sub : cate == null ? new JSONArray() : cate.getJSONArray("subcates")) {
            if (((JSONObject) sub).getIntValue("cate_id") == coupon.getIntValue("subcate_id")) {
                return ((JSONObject) sub).getString("title");
            }
        }
        return null;
    }

    static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** The home feed: the coupons of the data file in its order, each as a one-coupon topic, by page. */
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
        return Comparator.comparing(c -> new BigDecimal(CardData.finalPrice(c)));
    }
}
