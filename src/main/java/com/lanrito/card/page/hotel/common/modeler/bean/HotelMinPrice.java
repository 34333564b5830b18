/*
 * Holds one backend minimum-price entry: a numeric hotel id, an int status and a nested MinPrice
 * with the platform name, platform type and price as strings. HotelMinPriceList holds a list of
 * these, and the plain getters and setters do no conversion or checks.
 */
package com.lanrito.card.page.hotel.common.modeler.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 后台查询的最小价格
 */

public class HotelMinPrice implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept as a long, whereas HotelLoginfo holds its hotel id as a String, so moving an id between
     * them needs a conversion.
     */
    private long hotel_id;
    private MinPrice min_price;
    private int status;

    public long getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(long hotel_id) {
        this.hotel_id = hotel_id;
    }

    public MinPrice getMin_price() {
        return min_price;
    }

    public void setMin_price(MinPrice min_price) {
        this.min_price = min_price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A non-static inner class, so creating one directly in Java needs an enclosing HotelMinPrice
     * instance; the price stays a string, so any arithmetic must parse it first.
     */
    public class MinPrice implements IKeepSource {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String platform_name;
        private String price;
        private String platform_type;

        public String getPlatform_name() {
            return platform_name;
        }

        public void setPlatform_name(String platform_name) {
            this.platform_name = platform_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPlatform_type() {
            return platform_type;
        }

        public void setPlatform_type(String platform_type) {
            this.platform_type = platform_type;
        }
    }
}
