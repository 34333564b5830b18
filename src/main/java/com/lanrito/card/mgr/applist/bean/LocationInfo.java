/*
 * Read-only holder of a city name and a numeric city code, set once in the constructor; empty()
 * builds one with an empty name and code 0.
 */
package com.lanrito.card.mgr.applist.bean;

public class LocationInfo {
    private String cityName;

    private int cityCode;

    public String getCityName() {
        return cityName;
    }

    public int getCityCode() {
        return cityCode;
    }

    public LocationInfo(String cityName, int cityCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
    }

    public static LocationInfo empty(){
        return new LocationInfo("", 0);
    }
}
