package com.zaaach.citypicker.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 城市：城市 id、名称、拼音（英文名，用于分组和排序）、所属省份、电话区号、行政区划代码和经纬度。
 * 字段与城市库的列一一对应（c_id, c_name, c_en_name, p_id, p_name, p_en_name, c_code, c_adcode）。
 */
public class City implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String cityId;
    private String cityName;
    private String cityEnName;
    private String provinceId;
    private String provinceName;
    private String provinceEnName;
    private String cityCode;
    private String cityAdCode;
    private String cityPoi;
    private String cityLat;
    private String cityLng;

    public City() {
    }

    public City(String cityId, String cityName, String cityEnName) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.cityEnName = cityEnName;
    }

    /**
     * 显示名称，没有单独设置时为城市名
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? cityName : name;
    }

    public City setName(String name) {
        this.name = name;
        return this;
    }

    public String getCityId() {
        return cityId;
    }

    public City setCityId(String cityId) {
        this.cityId = cityId;
        return this;
    }

    public String getCityName() {
        return cityName;
    }

    public City setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public String getCityEnName() {
        return cityEnName;
    }

    public City setCityEnName(String cityEnName) {
        this.cityEnName = cityEnName;
        return this;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public City setProvinceId(String provinceId) {
        this.provinceId = provinceId;
        return this;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public City setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        return this;
    }

    public String getProvinceEnName() {
        return provinceEnName;
    }

    public City setProvinceEnName(String provinceEnName) {
        this.provinceEnName = provinceEnName;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public City setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getCityAdCode() {
        return cityAdCode;
    }

    public City setCityAdCode(String cityAdCode) {
        this.cityAdCode = cityAdCode;
        return this;
    }

    public String getCityPoi() {
        return cityPoi;
    }

    public City setCityPoi(String cityPoi) {
        this.cityPoi = cityPoi;
        return this;
    }

    public String getCityLat() {
        return cityLat;
    }

    public City setCityLat(String cityLat) {
        this.cityLat = cityLat;
        return this;
    }

    public String getCityLng() {
        return cityLng;
    }

    public City setCityLng(String cityLng) {
        this.cityLng = cityLng;
        return this;
    }

    /**
     * 分组字母：拼音首字母的大写，不是字母时为 "#"
     */
    public String getSection() {
        if (TextUtils.isEmpty(cityEnName)) {
            return "#";
        }
        char c = Character.toUpperCase(cityEnName.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    @Override
    public String toString() {
        return "City{" + cityId + ", " + cityName + "}";
    }
}
