/*
 * Stand-in for the hotel side of the app's server: cities, hot words and suggestions, filters,
 * hotel lists filtered by city, words, area and price and sorted, the lowest price of each hotel,
 * hotel detail and its platforms' prices, from the hotels of data.json. Every price is computed
 * for the stay: each night costs the hotel's weekday or weekend (Friday and Saturday night) price
 * on the platform's percent of it, and a hotel that is full on a night of the stay (full_weekdays,
 * 1 Monday .. 7 Sunday) is left out of lists and answers no price.
 */
package com.lanrito.card.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HotelAnswers {

    static final int CODE_NO_HOTEL = 10003;
    static final String MSG_NO_HOTEL = "酒店不存在";

    private final CardServer server;
    private final CardData data;

    HotelAnswers(CardServer server) {
        this.server = server;
        this.data = server.data;
    }

    void register() {
        server.route("wib/hotel/city/list", call -> {
            JSONObject cities = new JSONObject(true);
            cities.put("list", data.list("cities"));
            cities.put("hot", data.list("cities"));
            return OtherAnswers.object("internal", cities);
        });
        server.route("wib/hotel/search/index", this::hotWords);
        server.route("wib/hotel/search/sug", this::suggest);
        server.route("wib/hotel/filter", this::filters);
        server.route("wib/hotel/list", this::list);
        server.route("wib/hotel/recommend/get", call -> {
            Stay stay = new Stay(call.get("in_time"), call.get("out_time"));
            List<JSONObject> hotels = inCity(call.get("city_id"), stay);
            hotels.sort(Comparator.comparing((JSONObject h) -> new BigDecimal(h.getString("score"))).reversed());
            return OtherAnswers.object("list", rebates(hotels, stay));
        });
        server.route("wib/hotel/price/list", this::minPrices);
        server.route("wib/hotel/get", this::detail);
        server.route("wib/hotel/price/get", this::detailPrice);
        server.route("v2/hotel/ctrip/track", call -> track(call, "1"));
        server.route("v2/hotel/meituan/track", call -> track(call, "2"));
        server.route("v2/hotel/elong/track", call -> track(call, "3"));
    }

    /**
     * The booking link of a hotel on a platform (HotelDetailTrackResult) for the stay, and the
     * request kept as a report. The platform's page itself is outside; no app link (deep_link).
     */
    Object track(CardServer.Call call, String platformType) {
        JSONObject hotel = hotelOrFail(call);
        Stay stay = new Stay(call.get("check_in_date"), call.get("check_out_date"));
        server.reports.add(call.path + " " + call.user() + " " + call.params);
        for (Object o : data.list("hotel_platforms")) {
            JSONObject platform = (JSONObject) o;
            if (platform.getString("platform_type").equals(platformType)) {
                JSONObject track = new JSONObject(true);
                track.put("url", platform.getString("link") + hotel.getString("hotel_id") + "?checkin=" + stay.nights.get(0)
                        + "&checkout=" + stay.nights.get(0).plusDays(stay.nights.size()));
                track.put("deep_link", "");
                return track;
            }
        }
        throw new CardServer.Failure(CODE_NO_HOTEL, MSG_NO_HOTEL);
    }

    /** The nights of a stay, from check-in and check-out given as seconds, milliseconds or yyyy-MM-dd. */
    static final class Stay {
        final List<LocalDate> nights = new ArrayList<>();
        final long in;
        final long out;

        Stay(String checkIn, String checkOut) {
            LocalDate first = date(checkIn, LocalDate.now());
            LocalDate last = date(checkOut, first.plusDays(1));
            if (!last.isAfter(first)) {
                last = first.plusDays(1);
            }
            for (LocalDate night = first; night.isBefore(last); night = night.plusDays(1)) {
                nights.add(night);
            }
            in = first.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            out = last.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        }

        private static LocalDate date(String text, LocalDate fallback) {
            String value = text == null ? "" : text.trim();
            try {
                if (value.contains("-")) {
                    return LocalDate.parse(value);
                }
                long number = Long.parseLong(value);
                if (number <= 0) {
                    return fallback;
                }
                long seconds = number > 100000000000L ? number / 1000 : number;
                return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        boolean isFull(JSONObject hotel) {
            JSONArray full = hotel.getJSONArray("full_weekdays");
            for (LocalDate night : nights) {
                if (full != null && full.contains(night.getDayOfWeek().getValue())) {
                    return true;
                }
            }
            return false;
        }

        /** The stay's mean nightly price of the hotel on a platform (percent of the hotel's price), whole yuan. */
        BigDecimal nightly(JSONObject hotel, JSONObject platform) {
            BigDecimal total = BigDecimal.ZERO;
            for (LocalDate night : nights) {
                boolean weekend = night.getDayOfWeek() == DayOfWeek.FRIDAY || night.getDayOfWeek() == DayOfWeek.SATURDAY;
                total = total.add(new BigDecimal(hotel.getString(weekend ? "weekend_price" : "weekday_price")));
            }
            return total.multiply(new BigDecimal(platform.getIntValue("percent")))
                    .divide(new BigDecimal(100L * nights.size()), 0, RoundingMode.HALF_UP);
        }

        /** The platform with the lowest price for the stay. */
        JSONObject cheapest(JSONObject hotel, JSONArray platforms) {
            JSONObject best = null;
            for (Object o : platforms) {
                JSONObject platform = (JSONObject) o;
                if (best == null || nightly(hotel, platform).compareTo(nightly(hotel, best)) < 0) {
                    best = platform;
                }
            }
            return best;
        }
    }

    List<JSONObject> hotels() {
        List<JSONObject> hotels = new ArrayList<>();
        for (Object o : data.list("hotels")) {
            hotels.add((JSONObject) o);
        }
        return hotels;
    }

    /** The city's hotels that have room for the whole stay. */
    List<JSONObject> inCity(String cityId, Stay stay) {
        List<JSONObject> hotels = hotels();
        hotels.removeIf(h -> !h.getString("city_id").equals(cityId) || stay.isFull(h));
        return hotels;
    }

    JSONArray rebates(List<JSONObject> hotels, Stay stay) {
        JSONArray list = new JSONArray();
        for (JSONObject hotel : hotels) {
            list.add(rebate(hotel, stay));
        }
        return list;
    }

    /** A hotel as the app's HotelRebate reads it, priced for the stay. */
    JSONObject rebate(JSONObject hotel, Stay stay) {
        JSONObject item = new JSONObject(true);
        JSONObject cheapest = stay.cheapest(hotel, data.list("hotel_platforms"));
        item.put("hotel_id", hotel.getLongValue("hotel_id"));
        item.put("hotel_name", hotel.getString("name"));
        item.put("min_price", stay.isFull(hotel) ? "" : stay.nightly(hotel, cheapest).toPlainString());
        item.put("platformName", cheapest.getString("platform_name"));
        item.put("pic_url", data.served(hotel.getString("pic")));
        item.put("score", hotel.getString("score"));
        item.put("star_rating", hotel.getIntValue("star"));
        item.put("comment_count", hotel.getIntValue("comment_count"));
        item.put("features", features(hotel));
        JSONObject geo = new JSONObject(true);
        geo.put("address", hotel.getString("address"));
        JSONObject coordinate = new JSONObject(true);
        coordinate.put("provider", 1); // HotelAddress.HotelLocalInfo.MAP_GAODE: the data file's lat/lng
        coordinate.put("latitude", hotel.getString("lat"));
        coordinate.put("longitude", hotel.getString("lng"));
        geo.put("coordinates", List.of(coordinate));
        item.put("geo_info", geo);
        item.put("status", stay.isFull(hotel) ? 0 : 1);
        return item;
    }

    JSONObject area(JSONObject hotel) {
        return hotel.getJSONObject("area");
    }

    /** The hot areas and hotels (as brands) of the city. */
    Object hotWords(CardServer.Call call) {
        JSONArray areas = new JSONArray();
        JSONArray brands = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (JSONObject hotel : hotels()) {
            if (!hotel.getString("city_id").equals(call.get("city_id"))) {
                continue;
            }
            if (!seen.contains(area(hotel).getString("id"))) {
                seen.add(area(hotel).getString("id"));
                areas.add(word(area(hotel).getString("id"), area(hotel).getString("name"), 1, ""));
            }
            brands.add(word(hotel.getString("hotel_id"), hotel.getString("name"), 2, hotel.getString("score")));
        }
        JSONObject result = new JSONObject(true);
        result.put("hot_brand_list", brands);
        result.put("hot_area_list", areas);
        return result;
    }

    static JSONObject word(String id, String word, int type, String score) {
        JSONObject item = new JSONObject(true);
        item.put("id", id);
        item.put("word", word);
        item.put("search_type", type);
        item.put("score", score);
        item.put("desc", type == 1 ? "区域" : "酒店");
        return item;
    }

    /** The city's hotels whose names contain the word (the app opens a tapped suggestion as a hotel). */
    Object suggest(CardServer.Call call) {
        String word = call.get("word").trim();
        JSONArray list = new JSONArray();
        for (JSONObject hotel : hotels()) {
            if (word.isEmpty() || !hotel.getString("city_id").equals(call.get("city_id"))) {
                continue;
            }
            if (hotel.getString("name").contains(word)) {
                list.add(word(hotel.getString("hotel_id"), hotel.getString("name"), 2, hotel.getString("score")));
            }
        }
        return OtherAnswers.object("list", list);
    }

    /** The city's areas, the sorts and the price ranges of the data file. */
    Object filters(CardServer.Call call) {
        JSONArray areas = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (JSONObject hotel : hotels()) {
            if (hotel.getString("city_id").equals(call.get("city_id")) && !seen.contains(area(hotel).getString("id"))) {
                seen.add(area(hotel).getString("id"));
                JSONObject area = new JSONObject(true);
                area.put("id", area(hotel).getLongValue("id"));
                area.put("name", area(hotel).getString("name"));
                areas.add(area);
            }
        }
        JSONObject filters = data.section("hotel_filter");
        JSONObject result = new JSONObject(true);
        result.put("sites", areas);
        result.put("sort", filters.getJSONArray("sort"));
        result.put("range", OtherAnswers.object("price_ranges", filters.getJSONArray("price_ranges")));
        return result;
    }

    /**
     * A city's hotels with room for the stay (in_time, out_time), narrowed by the typed word (in
     * the name or address), the picked area or hotel (query: {"id","word","search_type"}; a typed
     * word's query has a blank id and picks none) and the price range (filter:
     * {"price_ranges":[{"min","max"}]}), sorted by sort_type (1 price up, 2 price down, 3 score;
     * else as listed), by page (page from 0, pagesize); no dates (0) mean tonight.
     */
    Object list(CardServer.Call call) {
        Stay stay = new Stay(call.get("in_time"), call.get("out_time"));
        List<JSONObject> hotels = inCity(call.get("city_id"), stay);
        String word = call.get("word").trim();
        if (!word.isEmpty()) {
            hotels.removeIf(h -> !h.getString("name").contains(word) && !h.getString("address").contains(word)
                    && !area(h).getString("name").contains(word));
        }
        JSONObject query = json(call.get("query"));
        if (!empty(query.getString("id"))) {
            String id = query.getString("id");
            hotels.removeIf(h -> query.getIntValue("search_type") == 1 ? !area(h).getString("id").equals(id) : !h.getString("hotel_id").equals(id));
        }
        JSONArray ranges = json(call.get("filter")).getJSONArray("price_ranges");
        JSONArray platforms = data.list("hotel_platforms");
        if (ranges != null && !ranges.isEmpty()) {
            JSONObject range = ranges.getJSONObject(0);
            hotels.removeIf(h -> {
                BigDecimal price = stay.nightly(h, stay.cheapest(h, platforms));
                return (!empty(range.getString("min")) && price.compareTo(new BigDecimal(range.getString("min"))) < 0)
                        || (!empty(range.getString("max")) && price.compareTo(new BigDecimal(range.getString("max"))) > 0);
            });
        }
        Comparator<JSONObject> byPrice = Comparator.comparing(h -> stay.nightly(h, stay.cheapest(h, platforms)));
        switch (call.get("sort_type")) {
            case "1":
                hotels.sort(byPrice);
                break;
            case "2":
                hotels.sort(byPrice.reversed());
                break;
            case "3":
                hotels.sort(Comparator.comparing((JSONObject h) -> new BigDecimal(h.getString("score"))).reversed());
                break;
            default:
                break;
        }
        int page = Math.max(call.getInt("page", 0), 0);
        return OtherAnswers.object("list", rebates(CouponAnswers.page(hotels, page, call.getInt("pagesize", 20)), stay));
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static JSONObject json(String text) {
        try {
            JSONObject object = text == null || text.isEmpty() ? null : JSON.parseObject(text);
            return object == null ? new JSONObject() : object;
        } catch (RuntimeException e) {
            return new JSONObject();
        }
    }

    /** The lowest price of each hotel in hotel_ids for the stay (check_in_date, check_out_date); status 0 when full. */
    Object minPrices(CardServer.Call call) {
        Stay stay = new Stay(call.get("check_in_date"), call.get("check_out_date"));
        JSONArray list = new JSONArray();
        for (String id : CouponAnswers.ids(call.get("hotel_ids"))) {
            JSONObject hotel = data.hotel(id);
            if (hotel == null) {
                continue;
            }
            JSONObject cheapest = stay.cheapest(hotel, data.list("hotel_platforms"));
            JSONObject price = new JSONObject(true);
            price.put("platform_name", cheapest.getString("platform_name"));
            price.put("platform_type", cheapest.getString("platform_type"));
            price.put("price", stay.isFull(hotel) ? "" : stay.nightly(hotel, cheapest).toPlainString());
            JSONObject item = new JSONObject(true);
            item.put("hotel_id", hotel.getLongValue("hotel_id"));
            item.put("min_price", price);
            item.put("status", stay.isFull(hotel) ? 0 : 1);
            list.add(item);
        }
        return OtherAnswers.object("list", list);
    }

    JSONObject hotelOrFail(CardServer.Call call) {
        JSONObject hotel = data.hotel(call.get("hotel_id"));
        if (hotel == null) {
            throw new CardServer.Failure(CODE_NO_HOTEL, MSG_NO_HOTEL);
        }
        return hotel;
    }

    /** The hotel's features as the app's name objects. */
    private static JSONArray features(JSONObject hotel) {
        JSONArray features = new JSONArray();
        for (Object feature : hotel.getJSONArray("features")) {
            features.add(OtherAnswers.object("name", feature));
        }
        return features;
    }

    /** A hotel's detail (HotelRebateDetail), priced for the stay, its picture (if any) as its pictures. */
    Object detail(CardServer.Call call) {
        JSONObject hotel = hotelOrFail(call);
        JSONObject detail = rebate(hotel, new Stay(call.get("check_in_date"), call.get("check_out_date")));
        detail.put("description", hotel.getString("description"));
        detail.put("telephone", hotel.getString("telephone"));
        detail.put("room_quantity", hotel.getIntValue("room_quantity"));
        detail.put("facilities", features(hotel));
        JSONObject picture = OtherAnswers.object("url", data.served(hotel.getString("pic")));
        picture.put("caption", hotel.getString("name"));
        detail.put("pictures", picture.getString("url").isEmpty() ? List.of() : List.of(picture));
        return detail;
    }

    /** Each platform's mean nightly price of the hotel for the stay, cheapest first; none when the hotel is full. */
    Object detailPrice(CardServer.Call call) {
        JSONObject hotel = hotelOrFail(call);
        Stay stay = new Stay(call.get("check_in_date"), call.get("check_out_date"));
        List<JSONObject> prices = new ArrayList<>();
        if (!stay.isFull(hotel)) {
            for (Object o : data.list("hotel_platforms")) {
                JSONObject platform = (JSONObject) o;
                JSONObject price = new JSONObject(true);
                price.put("platform_id", platform.getString("platform_id"));
                price.put("platform_type", platform.getString("platform_type"));
                price.put("platform_name", platform.getString("platform_name"));
                price.put("price", stay.nightly(hotel, platform).toPlainString());
                price.put("score", hotel.getString("score"));
                price.put("status", 1);
                prices.add(price);
            }
        }
        prices.sort(Comparator.comparing(p -> new BigDecimal(p.getString("price"))));
        JSONObject result = new JSONObject(true);
        result.put("hotel_id", hotel.getString("hotel_id"));
        result.put("check_in_date", stay.in);
        result.put("check_out_date", stay.out);
        result.put("attention", stay.isFull(hotel) ? "所选日期已满房" : "共" + stay.nights.size() + "晚，每晚均价");
        result.put("price_details", prices);
        return result;
    }
}
