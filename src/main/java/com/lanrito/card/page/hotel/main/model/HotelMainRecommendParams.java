/*
 * Collects the inputs for a home-page hotel recommendation request: device coordinates, the chosen
 * city's identifiers and coordinates, and a check-in to check-out span in seconds. The two sync
 * methods fill these fields from a City and from a CalendarSelectDay. Every setter returns this so
 * calls can be chained, as HotelMainRecommendUtils.buildParams does. The class is Serializable.
 */
package com.lanrito.card.page.hotel.main.model;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarSelectDay;
import com.lanrito.card.page.hotel.datepicker.util.LocatedCityConverter;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.zaaach.citypicker.model.City;

import java.io.Serializable;

/**
 * 首页推荐业务参数类
 */
public class HotelMainRecommendParams implements IKeepSource, Serializable {
    /**
     * 经纬度
     */
    private double lng;
    /**
     * lng and lat are doubles taken from StatBuilder. They are separate from cityLat and cityLng,
     * which hold the chosen city's coordinates as strings.
     */
    private double lat;
    /**
     * 城市名
     */
    private String city;
    /**
     * 位置信息；如：中关村
     */
    private String location;
    /**
     * 城市 ID
     */
    private String cityId;
    /**
     * 城市代码
     */
    private String cityCode;
    /**
     * 城市区划代码
     */
    private String cityAdCode;
    // 对应的坐标
    private String cityLat;
    private String cityLng;

    /**
     * 入住时间，单位秒
     */
    private long inTime;
    /**
     * 离店时间，单位秒
     */
    private long outTime;


    //<editor-fold desc="同步数据">
    public HotelMainRecommendParams syncDataFromCity(City city) {
        // Device coordinates come from StatBuilder whatever the city argument is, and every other
        // field is derived from city. cityAdCode is read directly and becomes an empty string when
        // city is null; the other city fields depend on how LocatedCityConverter handles a null
        // city.
        return this.setLat(StatBuilder.getLatitude())
                .setLng(StatBuilder.getLongitude())
                .setCity(LocatedCityConverter.getCityName(city))
                .setCityId(LocatedCityConverter.getCityId(city))
                .setCityCode(LocatedCityConverter.getCityCode(city))
                .setCityAdCode((city == null ? "" : city.getCityAdCode()))
                .setLocation(LocatedCityConverter.getLocation(city))
                .setCityLat(LocatedCityConverter.getLat(city))
                .setCityLng(LocatedCityConverter.getLng(city));
    }

    public HotelMainRecommendParams syncDataFromCalendarDay(CalendarSelectDay calendarSelectDay) {
        // A null day returns without touching inTime or outTime, so they keep their earlier
        // values, which are 0 on a fresh instance.
        if (calendarSelectDay == null) {
            return this;
        }
        // Both values stay in the seconds that CalendarSelectDay supplies, with no conversion
        // here.
        return this.setInTime(calendarSelectDay.getFirstTimeSecond())
                .setOutTime(calendarSelectDay.getLastTimeSecond());
    }

    //</editor-fold>
    public double getLng() {
        return lng;
    }

    /**
     * Setters store values as given, without validation, and return this for chaining.
     */
    public HotelMainRecommendParams setLng(double lng) {
        this.lng = lng;
        return this;
    }

    public double getLat() {
        return lat;
    }

    public HotelMainRecommendParams setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public String getCity() {
        return city;
    }

    public HotelMainRecommendParams setCity(String city) {
        this.city = city;
        return this;
    }

    public String getLocation() {
        return location;
    }

    public HotelMainRecommendParams setLocation(String location) {
        this.location = location;
        return this;
    }

    public String getCityId() {
        return cityId;
    }

    public HotelMainRecommendParams setCityId(String cityId) {
        this.cityId = cityId;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public HotelMainRecommendParams setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getCityAdCode() {
        return cityAdCode;
    }

    public HotelMainRecommendParams setCityAdCode(String cityAdCode) {
        this.cityAdCode = cityAdCode;
        return this;
    }

    public String getCityLng() {
        return cityLng;
    }

    public HotelMainRecommendParams setCityLng(String cityLng) {
        this.cityLng = cityLng;
        return this;
    }

    public String getCityLat() {
        return cityLat;
    }

    public HotelMainRecommendParams setCityLat(String cityLat) {
        this.cityLat = cityLat;
        return this;
    }

    public long getInTime() {
        return inTime;
    }

    public HotelMainRecommendParams setInTime(long inTime) {
        this.inTime = inTime;
        return this;
    }

    public long getOutTime() {
        return outTime;
    }

    public HotelMainRecommendParams setOutTime(long outTime) {
        this.outTime = outTime;
        return this;
    }

    @Override
    public String toString() {
        // Prints only lng, lat, city, location and cityId; the codes, city coordinates and time
        // span are left out.
        return "HotelMainRecommendParams{" +
                "lng=" + lng +
                ", lat=" + lat +
                ", city='" + city + '\'' +
                ", location='" + location + '\'' +
                ", cityId=" + cityId +
                '}';
    }
}
