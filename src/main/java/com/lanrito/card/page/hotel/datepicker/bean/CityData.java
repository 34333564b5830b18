/*
 * Holds the city-picker payload that fastjson reads from the JSON key internal. The wrapped
 * CityListResult carries the actual city lists, and CityDataUtils checks it before use.
 */
package com.lanrito.card.page.hotel.datepicker.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 城市选择数据
 **/
public class CityData implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * fastjson maps the JSON key internal onto this field, so the Java name differs from the name
     * in the JSON.
     */
    @JSONField(name = "internal")
    private CityListResult cityListResult;

    public CityListResult getCityListResult() {
        return cityListResult;
    }

    /**
     * Returns this so calls can be chained.
     */
    public CityData setCityListResult(CityListResult cityListResult) {
        this.cityListResult = cityListResult;
        return this;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9229, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return "Internal{" +
                "cityListResult=" + cityListResult +
                '}';
    }
}
