/*
 * Builds the HTTP requests for the hotel pages: one for hotel details, one for price, and three
 * tracking calls that send the same parameters to different paths. Each static method first asks
 * the hot-patch hook and returns its request if the hook handles the call. Otherwise the method
 * creates a request through HttpTaskFactory, adds its string parameters, and then tries to attach
 * the longitude and latitude of the city stored in HotelLocalStore. No state is shared between the
 * builders apart from that stored city.
 */
package com.lanrito.card.page.hotel.common.modeler.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.hotel.common.modeler.storage.HotelLocalStore;
import com.ex.android.http.request.HttpRequest;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.CityNameUtils;

public class HotelRequests {
    /**
     * Hot-patch hook used by all five builders; each builder passes it to PatchProxy.proxy along
     * with its own arguments and parameter types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 请求酒店详情
     */
    public static HttpRequest buildHotelDetailRequest(String hotelId, String checkInDate, String checkOutDate, String city, String cityId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hotelId, checkInDate, checkOutDate, city, cityId}, null, changeQuickRedirect, true, 9029, new Class[]{String.class, String.class, String.class, String.class, String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // The detail and price requests send the same five parameters plus the optional
        // coordinates; only the endpoint path differs.
        HttpRequest createPageRequest = HttpTaskFactory.createRequest("wib/hotel/get");
        createPageRequest.addParam("hotel_id", hotelId);
        createPageRequest.addParam("check_in_date", checkInDate);
        createPageRequest.addParam("check_out_date", checkOutDate);
        createPageRequest.addParam("city", city);
        createPageRequest.addParam("city_id", cityId);
        // 附带当前城市经纬度，获取失败时忽略
        try {
            // Coordinates are best effort: a null stored city adds nothing, and any exception from
            // the store or CityNameUtils is swallowed. The request then has five parameters
            // instead of seven, or six if getLat throws after the longitude was already added.
            City cityConfig = HotelLocalStore.getInstance(CpApp.getAppContext()).getCityConfig();
            if (cityConfig != null) {
                createPageRequest.addParam("city_lng", CityNameUtils.getLng(cityConfig));
                createPageRequest.addParam("city_lat", CityNameUtils.getLat(cityConfig));
            }
        } catch (Exception e) {
        }

        return createPageRequest;
    }

    /**
     * 请求酒店价格
     */
    public static HttpRequest buildHotelPriceRequest(String hotelId, String checkInDate, String checkOutDate, String city, String cityId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hotelId, checkInDate, checkOutDate, city, cityId}, null, changeQuickRedirect, true, 9030, new Class[]{String.class, String.class, String.class, String.class, String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // Mirrors buildHotelDetailRequest parameter for parameter, including the coordinate block
        // below; only the path differs.
        HttpRequest createPageRequest = HttpTaskFactory.createRequest("wib/hotel/price/get");
        createPageRequest.addParam("hotel_id", hotelId);
        createPageRequest.addParam("check_in_date", checkInDate);
        createPageRequest.addParam("check_out_date", checkOutDate);
        createPageRequest.addParam("city", city);
        createPageRequest.addParam("city_id", cityId);
        // This lookup has no comment but behaves the same way: a null city or any thrown exception
        // leaves the coordinates out without an error.
        try {
            City cityConfig = HotelLocalStore.getInstance(CpApp.getAppContext()).getCityConfig();
            if (cityConfig != null) {
                createPageRequest.addParam("city_lng", CityNameUtils.getLng(cityConfig));
                createPageRequest.addParam("city_lat", CityNameUtils.getLat(cityConfig));
            }
        } catch (Exception e) {
        }

        return createPageRequest;
    }

    /**
     * 携程打点接口
     */
    public static HttpRequest buildCtripTrackRequest(String hotelId, String platformId, String checkInDate, String checkOutDate,
                                                     String logInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hotelId, platformId, checkInDate, checkOutDate, logInfo}, null, changeQuickRedirect, true, 9031, new Class[]{String.class, String.class, String.class, String.class, String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // Tracking requests replace city and city_id with platform_id and log_info; nothing here
        // validates them, so null or empty strings reach addParam as given.
        HttpRequest createPageRequest = HttpTaskFactory.createRequest("v2/hotel/ctrip/track");
        createPageRequest.addParam("hotel_id", hotelId);
        createPageRequest.addParam("check_in_date", checkInDate);
        createPageRequest.addParam("platform_id", platformId);
        createPageRequest.addParam("check_out_date", checkOutDate);
        // logInfo arrives as a single string and is sent as one parameter, not split into fields.
        createPageRequest.addParam("log_info", logInfo);
        // Uses the same best-effort coordinates as the page requests, so tracking calls can carry
        // the stored city location too.
        try {
            City cityConfig = HotelLocalStore.getInstance(CpApp.getAppContext()).getCityConfig();
            if (cityConfig != null) {
                createPageRequest.addParam("city_lng", CityNameUtils.getLng(cityConfig));
                createPageRequest.addParam("city_lat", CityNameUtils.getLat(cityConfig));
            }
        } catch (Exception e) {
        }

        return createPageRequest;
    }

    /**
     * 艺龙打点接口
     */
    public static HttpRequest buildElongTrackRequest(String hotelId, String platformId, String checkInDate, String checkOutDate,
                                                     String logInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hotelId, platformId, checkInDate, checkOutDate, logInfo}, null, changeQuickRedirect, true, 9032, new Class[]{String.class, String.class, String.class, String.class, String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }

        // Adds the same five parameters as the preceding tracking builder in a different order;
        // only the endpoint path differs.
        HttpRequest createPageRequest = HttpTaskFactory.createRequest("v2/hotel/elong/track");
        createPageRequest.addParam("hotel_id", hotelId);
        createPageRequest.addParam("platform_id", platformId);
        createPageRequest.addParam("check_in_date", checkInDate);
        createPageRequest.addParam("check_out_date", checkOutDate);
        createPageRequest.addParam("log_info", logInfo);
        // The coordinate lookup is repeated verbatim, so any change to how location is attached
        // has to be made in all five builders.
        try {
            City cityConfig = HotelLocalStore.getInstance(CpApp.getAppContext()).getCityConfig();
            if (cityConfig != null) {
                createPageRequest.addParam("city_lng", CityNameUtils.getLng(cityConfig));
                createPageRequest.addParam("city_lat", CityNameUtils.getLat(cityConfig));
            }
        } catch (Exception e) {
        }

        return createPageRequest;
    }

    /**
     * Third tracking builder, with no doc comment; its parameters and coordinate handling match
     * the other two, and only the path changes.
     */
    public static HttpRequest buildMeituanTrackRequest(String hotelId, String platformId, String checkInDate, String checkOutDate,
                                                       String logInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hotelId, platformId, checkInDate, checkOutDate, logInfo}, null, changeQuickRedirect, true, 9033, new Class[]{String.class, String.class, String.class, String.class, String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest createPageRequest = HttpTaskFactory.createRequest("v2/hotel/meituan/track");
        createPageRequest.addParam("hotel_id", hotelId);
        createPageRequest.addParam("platform_id", platformId);
        createPageRequest.addParam("check_in_date", checkInDate);
        createPageRequest.addParam("check_out_date", checkOutDate);
        createPageRequest.addParam("log_info", logInfo);
        // Failures here are dropped as in the other builders, so the returned request may lack
        // city_lng and city_lat.
        try {
            City cityConfig = HotelLocalStore.getInstance(CpApp.getAppContext()).getCityConfig();
            if (cityConfig != null) {
                createPageRequest.addParam("city_lng", CityNameUtils.getLng(cityConfig));
                createPageRequest.addParam("city_lat", CityNameUtils.getLat(cityConfig));
            }
        } catch (Exception e) {
        }
        // Returns up to seven parameters: the five from the arguments plus the two optional
        // coordinates.
        return createPageRequest;
    }
}
