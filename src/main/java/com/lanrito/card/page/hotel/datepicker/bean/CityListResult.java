/*
 * Carries the three city lists the picker works with: all cities, hot cities and history cities.
 * Each is a list of the picker library's City model, filled by fastjson or through the chaining
 * setters.
 */
package com.lanrito.card.page.hotel.datepicker.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zaaach.citypicker.model.City;

import java.util.List;

/**
 * 城市列表数据
 **/
public class CityListResult implements IKeepSource {

    /**
     * Robust patch hook. toString asks PatchProxy first and returns the patched result when one is
     * supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read from the JSON key list. CityDataUtils treats a non-empty list here as the sign that the
     * data is usable.
     */
    @JSONField(name = "list")
    private List<City> allCities;
    @JSONField(name = "hot")
    private List<City> hotCities;
    /**
     * This field has no JSONField annotation, so fastjson uses the property name historyCities.
     */
    private List<City> historyCities;

    public List<City> getAllCities() {
        return allCities;
    }

    public CityListResult setAllCities(List<City> allCities) {
        this.allCities = allCities;
        return this;
    }

    public List<City> getHotCities() {
        return hotCities;
    }

    public CityListResult setHotCities(List<City> hotCities) {
        this.hotCities = hotCities;
        return this;
    }

    public List<City> getHistoryCities() {
        return historyCities;
    }

    public CityListResult setHistoryCities(List<City> historyCities) {
        this.historyCities = historyCities;
        return this;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9230, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return "CityListResult{" +
                "allCities=" + allCities +
                ", hotCities=" + hotCities +
                ", historyCities=" + historyCities +
                '}';
    }
}
