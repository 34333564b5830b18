/*
 * Static factories for the hotel search HTTP requests: index data, keyword suggestions, paged
 * hotel lists, filter options and minimum prices. Four build on the inherited create(path, city).
 * Three of those take the app's current city at call time, while hotelListRequest takes its city
 * as an argument. priceListRequest instead uses createRequest(path) and sends the city code as an
 * explicit parameter. Each method returns the built request.
 */
package com.lanrito.card.page.hotel.search.api;

import com.ex.android.http.request.HttpRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.hotel.common.HotelCityParams;
import com.zaaach.citypicker.model.City;

public class HotelSearchApi extends HotelCityParams {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取首页数据
     */
    public static HttpRequest indexRequest() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9529, new Class[0], HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // The city is read from the app when the request is built, so a later city switch only
        // affects requests built afterwards.
        HttpRequest httpRequest = create("wib/hotel/search/index", CpApp.getApp().getCurrentCity());
        return httpRequest;
    }

    /**
     * 获取 SUG 联想词
     */
    public static HttpRequest suggestRequest(String keyword) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{keyword}, null, changeQuickRedirect, true, 9530, new Class[]{String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = create("wib/hotel/search/sug", CpApp.getApp().getCurrentCity());
        // The keyword is sent unchanged as the word parameter.
        httpRequest.addParam("word", keyword);
        return httpRequest;
    }

    /**
     * 获取酒店列表数据
     */
    public static HttpRequest hotelListRequest(long checkInTime, long checkOutTime, City city, String filter,
                                               String query, String sortType, String word, int pageSize, int page) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(checkInTime), new Long(checkOutTime), city, filter, query, sortType, word, new Integer(pageSize), new Integer(page)}, null, changeQuickRedirect, true, 9531, new Class[]{Long.TYPE, Long.TYPE, City.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // The supplied city is used instead of the app's current city, so a list can be requested
        // for any city the caller passes.
        HttpRequest httpRequest = create("wib/hotel/list", city);
        // Times are sent as the decimal string of the long exactly as given, with no unit
        // conversion here; e.g. 12345 becomes "12345".
        httpRequest.addParam("in_time", String.valueOf(checkInTime));
        httpRequest.addParam("out_time", String.valueOf(checkOutTime));
        // E.g. page 2 with pageSize 20 sends page=2 and pagesize=20.
        httpRequest.addParam("page", String.valueOf(page));
        httpRequest.addParam("pagesize", String.valueOf(pageSize));
        httpRequest.addParam("query", query);
        httpRequest.addParam("filter", filter);
        httpRequest.addParam("sort_type", sortType);
        httpRequest.addParam("word", word);
        return httpRequest;
    }

    /**
     * 获取筛选项数据
     */
    public static HttpRequest filterRequest() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9532, new Class[0], HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = create("wib/hotel/filter", CpApp.getApp().getCurrentCity());
        return httpRequest;
    }

    /**
     * 获取最低价
     */
    public static HttpRequest priceListRequest(long checkInTime, long checkOutTime, String hotelIds, String cityCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(checkInTime), new Long(checkOutTime), hotelIds, cityCode}, null, changeQuickRedirect, true, 9533, new Class[]{Long.TYPE, Long.TYPE, String.class, String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // No city object is passed here; the city travels only as city_id. hotelIds is sent as the
        // single string the caller built.
        HttpRequest httpRequest = createRequest("wib/hotel/price/list");
        // These time parameters are named check_in_date and check_out_date, unlike in_time and
        // out_time in hotelListRequest, though both send the long values as strings.
        httpRequest.addParam("check_in_date", String.valueOf(checkInTime));
        httpRequest.addParam("check_out_date", String.valueOf(checkOutTime));
        httpRequest.addParam("city_id", cityCode);
        httpRequest.addParam("hotel_ids", hotelIds);
        return httpRequest;
    }
}
