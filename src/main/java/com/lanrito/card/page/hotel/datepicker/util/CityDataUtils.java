/*
 * Checks parsed CityData before the picker uses it. hasAllCities walks from CityData to
 * CityListResult to the all-cities list and stops at the first null. getCityList reuses that check
 * and returns the lists only when the all-cities list is present.
 */
package com.lanrito.card.page.hotel.datepicker.util;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.hotel.datepicker.bean.CityData;
import com.lanrito.card.page.hotel.datepicker.bean.CityListResult;

/**
 * 城市列表操作
 **/
public class CityDataUtils {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * 返回城市数据中是否含有城市列表
     *
     * @param cityData 城市数据
     * @return true, 含有城市
     */
    public static boolean hasAllCities(CityData cityData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cityData}, null, changeQuickRedirect, true, 9231, new Class[]{CityData.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result);
        }
        // A null at either level gives false rather than an exception. The last step leaves the
        // emptiness test to CollectionUtils.isEmpty.
        if (cityData == null) {
            return false;
        }
        CityListResult cityListResult = cityData.getCityListResult();
        if (cityListResult == null) {
            return false;
        }
        return !CollectionUtils.isEmpty(cityListResult.getAllCities());
    }

    /**
     * 返回有效的城市列表
     *
     * @param cityData 城市入参
     * @return 城市列表, 可能是null
     */
    public static CityListResult getCityList(CityData cityData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cityData}, null, changeQuickRedirect, true, 9232, new Class[]{CityData.class}, CityListResult.class);
        if (proxyResult.isSupported) {
            return (CityListResult) proxyResult.result;
        }
        // Only the all-cities list is checked, so a result with cities but null hot and history
        // lists is still returned. Callers must handle the null return.
        if (hasAllCities(cityData)) {
            return cityData.getCityListResult();
        }
        return null;
    }

}
