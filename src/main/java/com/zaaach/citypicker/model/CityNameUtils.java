package com.zaaach.citypicker.model;

import android.text.TextUtils;

/**
 * 从城市对象取请求参数和显示文字；城市为空时各项为空串。
 */
public class CityNameUtils {

    /**
     * 没有选择也没有定位时使用的城市：北京
     */
    public static City defaultCity() {
        return new City("110100", "北京", "beijing")
                .setProvinceId("110000")
                .setProvinceName("北京")
                .setProvinceEnName("beijing")
                .setCityCode("010")
                .setCityAdCode("110100")
                .setCityLat("39.904989")
                .setCityLng("116.405285");
    }

    /**
     * 显示用的名称：定位地点（POI）优先，其次名称、城市名
     */
    public static String getDisplayName(City city) {
        if (city == null) {
            return "";
        }
        if (!TextUtils.isEmpty(city.getCityPoi())) {
            return city.getCityPoi();
        }
        return nullToEmpty(city.getName());
    }

    public static String getCityName(City city) {
        return city == null ? "" : nullToEmpty(city.getCityName());
    }

    public static String getCityId(City city) {
        return city == null ? "" : nullToEmpty(city.getCityId());
    }

    public static String getCityCode(City city) {
        return city == null ? "" : nullToEmpty(city.getCityCode());
    }

    public static String getLng(City city) {
        return city == null ? "" : nullToEmpty(city.getCityLng());
    }

    public static String getLat(City city) {
        return city == null ? "" : nullToEmpty(city.getCityLat());
    }

    /**
     * 经纬度 "经度,纬度"，缺少任一项时为空串
     */
    public static String getLocation(City city) {
        String lng = getLng(city);
        String lat = getLat(city);
        if (lng.length() == 0 || lat.length() == 0) {
            return "";
        }
        return lng + "," + lat;
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
