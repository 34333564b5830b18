/*
 * Log payload that adds a hotel id, a platform id and a platform type, all strings, to the fields
 * inherited from BaseLogInfo; each setter returns this, so the three values can be set in one
 * chained expression.
 */
package com.lanrito.card.page.hotel.common.modeler.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.shop.bean.BaseLogInfo;

public class HotelLoginfo extends BaseLogInfo {
    /**
     * Hook field for the hot-patch library; no method in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String hotel_id;
    private String platform_id;
    private String platform_type;

    public String getHotel_id() {
        return hotel_id;
    }

    public HotelLoginfo setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
        return this;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public HotelLoginfo setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
        return this;
    }

    public String getPlatform_type() {
        return platform_type;
    }

    public HotelLoginfo setPlatform_type(String platform_type) {
        this.platform_type = platform_type;
        return this;
    }
}
