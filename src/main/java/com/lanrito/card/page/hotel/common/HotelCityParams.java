/*
 * Builds a hotel HTTP request from the factory's base URL and a body, adds the base parameters,
 * then adds six city fields that LocatedCityConverter derives from a City. Both methods are static
 * and consult Robust's PatchProxy first.
 */
package com.lanrito.card.page.hotel.common;

import com.ex.android.http.request.HttpRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.hotel.datepicker.util.LocatedCityConverter;
import com.zaaach.citypicker.model.City;

/**
 * 描述:酒店专用 城市 request 参数添加工具类
 */
public class HotelCityParams extends HttpTaskFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static HttpRequest create(String body, City city) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{body, city}, null, changeQuickRedirect, true, 9000, new Class[]{String.class, City.class}, HttpRequest.class);
        if (result.isSupported)
            return (HttpRequest) result.result;
        HttpRequest httpRequest = HttpRequest.fromHostPathBody(getBaseUrl(), body);
        // Base parameters go in before the city fields, so the city values are the last ones
        // added.
        HttpTaskFactory.addBaseParams(httpRequest);
        putCityParams(httpRequest, city);
        return httpRequest;
    }
    private static void putCityParams(HttpRequest httpRequest, City city) {
        if (PatchProxy.proxy(new Object[]{httpRequest, city}, null, changeQuickRedirect, true, 9001, new Class[]{HttpRequest.class, City.class}, Void.TYPE).isSupported)
            return;
        // With no city, the request keeps only the base parameters.
        if (city == null) {
            return;
        }
        // Name, location, id, code, longitude and latitude each come from a separate converter
        // getter.
        httpRequest.addParam("city", LocatedCityConverter.getCityName(city));
        httpRequest.addParam("location", LocatedCityConverter.getLocation(city));
        httpRequest.addParam("city_id", LocatedCityConverter.getCityId(city));
        httpRequest.addParam("city_code", LocatedCityConverter.getCityCode(city));
        httpRequest.addParam("city_lng", LocatedCityConverter.getLng(city));
        httpRequest.addParam("city_lat", LocatedCityConverter.getLat(city));
    }
}
