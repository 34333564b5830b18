/*
 * Turns an AMapLocation fix into the picker library's LocatedCity. It copies the city name, the
 * codes and the coordinates, and builds one display string from the address parts.
 */
package com.lanrito.card.page.hotel.datepicker.util;

import com.amap.api.location.AMapLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zaaach.citypicker.model.LocatedCity;

/**
 * 定位结果转换，主要是把定位结果转为LocatedCity
 **/
public class LocatedCityConverter extends com.zaaach.citypicker.model.CityNameUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static LocatedCity toLocatedCity(AMapLocation aMapLocation) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{aMapLocation}, null, changeQuickRedirect, true, 9233, new Class[]{AMapLocation.class}, LocatedCity.class);
        if (proxyResult.isSupported) {
            return (LocatedCity) proxyResult.result;
        }
        // Joins city, district, street and AOI name with no separator, so A, B, C and D give ABCD.
        // A null part appears as the text null, and aMapLocation itself must not be null.
        String cityPoiStr = String.format("%s%s%s%s",
                aMapLocation.getCity(),
                aMapLocation.getDistrict(),
                aMapLocation.getStreet(),
                aMapLocation.getAoiName());
        LocatedCity locatedCity = new LocatedCity();
        // name and cityPoi both get the joined string, while cityName keeps only the city.
        locatedCity.setName(cityPoiStr);
        locatedCity.setCityName(aMapLocation.getCity())
                .setCityPoi(cityPoiStr)
                .setCityCode(aMapLocation.getCityCode())
                .setCityAdCode(aMapLocation.getAdCode())
                .setCityLat(String.valueOf(aMapLocation.getLatitude()))
                .setCityLng(String.valueOf(aMapLocation.getLongitude()));
        return locatedCity;
    }
}
