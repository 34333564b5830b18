/*
 * Static helpers for home-page recommendations: one classifies a response as failed, and the other
 * builds request parameters from a city and a selected date range.
 */
package com.lanrito.card.page.hotel.main.model;

import com.ex.sdk.text.StringUtils;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarSelectDay;
import com.lanrito.card.page.hotel.main.bean.HotelMainRecommends;
import com.zaaach.citypicker.model.City;

public class HotelMainRecommendUtils {

    public static boolean isInvalidResponse(HotelMainRecommends recommends) {
        // Returns true for null, for any failure code other than Integer.MAX_VALUE, or for any
        // non-empty message. Example: code MAX_VALUE with no message counts as a valid response.
        if (recommends == null) {
            return true;
        } else {
            // 自定的错误码，或者是自定义提示信息
            return recommends.getFailedCode() != Integer.MAX_VALUE || !StringUtils.isEmpty(recommends.getMsg());
        }
    }

    public static HotelMainRecommendParams buildParams(City city, CalendarSelectDay day) {
        return new HotelMainRecommendParams().syncDataFromCity(city)
                .syncDataFromCalendarDay(day);
    }
}
