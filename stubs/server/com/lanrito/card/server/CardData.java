/*
 * Stand-in for the app server's store: reads data.json (the coupons, shops, categories,
 * collections, words, hotels, online config, AB values, operate elements and tabs that the
 * server stand-in answers from) and looks things up in it. The coupons' final prices are
 * computed here from their raw price and coupon amount.
 */
package com.lanrito.card.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class CardData {

    final JSONObject root;
    /** The server's address, which the pictures' paths of the data file are given under (set as it starts). */
    String base = "";

    CardData(JSONObject root) {
        this.root = root;
    }

    static CardData load() throws IOException {
        try (InputStream in = CardData.class.getResourceAsStream("/data.json")) {
            if (in == null) {
                throw new IOException("data.json of stubs/server is not on the test class path");
            }
            return new CardData(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField));
        }
    }

    public JSONObject section(String name) {
        JSONObject section = root.getJSONObject(name);
        return section == null ? new JSONObject() : section;
    }

    /** A picture's path of the data file as its full address on the server (blank: none). */
    String served(String path) {
        return path == null || path.isEmpty() ? "" : base + path;
    }

    public JSONArray list(String name) {
        JSONArray list = root.getJSONArray(name);
        return list == null ? new JSONArray() : list;
    }

    /** The data file's coupons, in its order. */
    public List<JSONObject> coupons() {
        List<JSONObject> coupons = new ArrayList<>();
        for (Object o : list("coupons")) {
            coupons.add((JSONObject) o);
        }
        return coupons;
    }

    public JSONObject coupon(long couponId) {
        for (JSONObject coupon : coupons()) {
            if (coupon.getLongValue("coupon_id") == couponId) {
                return coupon;
            }
        }
        return null;
    }

    public JSONObject couponByItem(String itemId) {
        for (JSONObject coupon : coupons()) {
            if (coupon.getString("item_id").equals(itemId)) {
                return coupon;
            }
        }
        return null;
    }

    public JSONObject shop(int shopId) {
        return find("shops", "shop_id", shopId);
    }

    public JSONObject hotel(String hotelId) {
        for (Object o : list("hotels")) {
            if (((JSONObject) o).getString("hotel_id").equals(hotelId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The entries of a list of the data file (rebate orders, withdrawals) of the account with this phone. */
    List<JSONObject> ofAccount(String list, String phone) {
        List<JSONObject> entries = new ArrayList<>();
        for (Object o : list(list)) {
            if (((JSONObject) o).getString("mobile").equals(phone)) {
                entries.add((JSONObject) o);
            }
        }
        return entries;
    }

    JSONObject find(String list, String key, long id) {
        for (Object o : list(list)) {
            if (((JSONObject) o).getLongValue(key) == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The coupon's price after its coupon: raw price less the amount, as the app shows prices ("59.90"). */
    public static String finalPrice(JSONObject coupon) {
        BigDecimal raw = new BigDecimal(coupon.getString("raw_price"));
        BigDecimal amount = new BigDecimal(coupon.getString("coupon_amount") == null ? "0" : coupon.getString("coupon_amount"));
        return price(raw.subtract(amount).max(BigDecimal.ZERO));
    }

    static String price(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public String platformName(int platformId) {
        return section("platforms").getString(String.valueOf(platformId));
    }

    /** The coupon as the app's Coupon bean reads it, with its shop; collected says whether this user saved it. */
    public JSONObject couponInfo(JSONObject coupon, boolean collected) {
        JSONObject info = new JSONObject(true);
        String finalPrice = finalPrice(coupon);
        info.put("coupon_id", coupon.getLongValue("coupon_id"));
        info.put("item_id", coupon.getString("item_id"));
        info.put("title", coupon.getString("title"));
        info.put("short_title", coupon.getString("title"));
        info.put("subtitle", coupon.getString("subtitle"));
        info.put("description", coupon.getString("subtitle"));
        info.put("pic", served(coupon.getString("pic")));
        info.put("thumbnail_pic", served(coupon.getString("pic")));
        info.put("cover_pics", info.getString("pic").isEmpty() ? List.of() : List.of(info.getString("pic")));
        info.put("raw_price", coupon.getString("raw_price"));
        info.put("origin_price", coupon.getString("raw_price"));
        info.put("zk_price", finalPrice);
        info.put("final_price", finalPrice);
        info.put("coupon_price", coupon.getString("coupon_amount"));
        info.put("month_sales", coupon.getIntValue("month_sales"));
        info.put("platform_id", coupon.getIntValue("platform_id"));
        info.put("platform_name", platformName(coupon.getIntValue("platform_id")));
        info.put("cate_id", coupon.getIntValue("cate_id"));
        info.put("subcate_id", coupon.getIntValue("subcate_id"));
        info.put("update_time", coupon.getLongValue("update_time"));
        info.put("is_collect", collected);
        info.put("share_url", section("platform_links").getString("share") + coupon.getLongValue("coupon_id") + "?platform_id=" + coupon.getIntValue("platform_id"));
        for (String key : new String[]{"rank", "rank_desc", "is_from_tb"}) {
            if (coupon.containsKey(key)) {
                info.put(key, coupon.get(key));
            }
        }
        info.put("status", coupon.containsKey("status") ? coupon.getIntValue("status") : 1);
        if (coupon.containsKey("subsidy")) {
            // a coupon of the subsidy activity: its search row opens the knock v4 detail
            info.put("activity_type", 35);
            info.put("attribute_type", 2);
            info.put("redpacket_subsidy_amount", coupon.getString("subsidy"));
        }
        JSONObject ticket = new JSONObject(true);
        ticket.put("ticket_id", coupon.getLongValue("coupon_id"));
        ticket.put("coupon_price", coupon.getString("coupon_amount"));
        ticket.put("start_fee", coupon.getString("raw_price"));
        ticket.put("status", coupon.getIntValue("coupon_days_left") < 0 ? 0 : 1);
        ticket.put("ticket_url", ticketUrl(coupon));
        if (coupon.containsKey("coupon_days_left")) {
            ticket.put("coupon_end_time", System.currentTimeMillis() / 1000 + coupon.getIntValue("coupon_days_left") * 86400L);
        }
        info.put("ticket", ticket);
        JSONObject shop = shop(coupon.getIntValue("shop_id"));
        if (shop != null) {
            info.put("seller_id", shop.getString("seller_id"));
            info.put("shop_type", shop.getIntValue("shop_type"));
            info.put("shop", shopInfo(shop));
        }
        return info;
    }

    /** The coupon's ticket page (Taobao's uland page, for Taobao and Tmall coupons), else "". */
    public String ticketUrl(JSONObject coupon) {
        return coupon.getIntValue("platform_id") <= 2 ? section("platform_links").getString("ticket") + coupon.getString("item_id") : "";
    }

    /**
     * The shop's three scores (item description, seller service, logistics) as the app reads
     * them, "4.8#1|4.7#2|4.9#3": each with its level against the mean of all shops, 1 above, 2
     * equal, 3 below.
     */
    String shopScore(JSONObject shop) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            BigDecimal sum = BigDecimal.ZERO;
            for (Object o : list("shops")) {
                sum = sum.add(new BigDecimal(((JSONObject) o).getJSONArray("scores").getString(i)));
            }
            BigDecimal mean = sum.divide(new BigDecimal(list("shops").size()), 2, RoundingMode.HALF_UP);
            BigDecimal score = new BigDecimal(shop.getJSONArray("scores").getString(i));
            text.append(i > 0 ? "|" : "").append(score.toPlainString()).append('#').append(score.compareTo(mean) > 0 ? 1 : score.compareTo(mean) == 0 ? 2 : 3);
        }
        return text.toString();
    }

    /** The shop as the app's Shop bean reads it. */
    public JSONObject shopInfo(JSONObject shop) {
        JSONObject info = new JSONObject(true);
        info.put("shop_id", shop.getIntValue("shop_id"));
        info.put("shopName", shop.getString("name"));
        info.put("seller_id", shop.getString("seller_id"));
        info.put("shop_type", shop.getIntValue("shop_type"));
        info.put("shop_score", shopScore(shop));
        info.put("shop_rank", shop.getIntValue("rank"));
        info.put("shop_logo", served(shop.getString("logo")));
        info.put("sub_title", shop.getString("subtitle"));
        info.put("shop_url", section("platform_links").getString("shop") + shop.getString("seller_id"));
        int count = 0;
        for (JSONObject coupon : coupons()) {
            count += coupon.getIntValue("shop_id") == shop.getIntValue("shop_id") ? 1 : 0;
        }
        info.put("number", count);
        return info;
    }
}
