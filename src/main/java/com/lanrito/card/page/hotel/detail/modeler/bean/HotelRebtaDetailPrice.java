/*
 * Models per-platform price data for a hotel stay as fastjson binds it from snake_case keys. The
 * outer class carries the hotel id, check-in and check-out values, an attention text and a list of
 * HotelDetailPrice rows. Each row keeps platform type, name, id, price and score as strings plus a
 * status int, and adds predicates that classify the row by comparing platformType against "1", "2"
 * or "3" and status against 1, 2 or 3. The platform-type predicates first let an installed patch
 * supply the answer through the patch proxy; the status predicates always run their own
 * comparison.
 */
package com.lanrito.card.page.hotel.detail.modeler.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class HotelRebtaDetailPrice implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "attention")
    private String attention;

    @JSONField(name = "hotel_id")
    private String hotelId;
    /**
     * These are plain longs, so a missing check_in_date or check_out_date reads as 0; no unit or
     * conversion is applied here.
     */
    @JSONField(name = "check_in_date")
    private long checkInDate;
    @JSONField(name = "check_out_date")
    private long checkOutDate;
    @JSONField(name = "price_details")
    private List<HotelDetailPrice> priceDetails;

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public long getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(long checkInDate) {
        this.checkInDate = checkInDate;
    }

    public long getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(long checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public List<HotelDetailPrice> getPriceDetails() {
        return priceDetails;
    }

    public void setPriceDetails(List<HotelDetailPrice> priceDetails) {
        this.priceDetails = priceDetails;
    }

    /**
     * Price and score stay exactly as the strings received, so any numeric formatting or
     * comparison is left to callers.
     */
    public static class HotelDetailPrice implements IKeepSource, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @JSONField(name = "platform_type")
        private String platformType;
        @JSONField(name = "platform_name")
        private String platformName;
        @JSONField(name = "price")
        private String price;
        @JSONField(name = "score")
        private String score;
        @JSONField(name = "status")
        private int status;
        @JSONField(name = "platform_id")
        private String platformId;

        public String getPlatformType() {
            return platformType;
        }

        public void setPlatformType(String platformType) {
            this.platformType = platformType;
        }

        public String getPlatformName() {
            return platformName;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public boolean isCripType() {
            // When a patch redirect is installed and reports isSupported, its boxed Boolean result
            // is returned instead of the comparison below.
            if (changeQuickRedirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9264, new Class[0], Boolean.TYPE);
                if (patchProxyResult.isSupported) {
                    return (boolean) patchProxyResult.result;
                }
            }
            // Putting the constant first makes a null platformType return false rather than throw.
            // The match is on exact text, so "1" gives true while " 1" or "01" gives false.
            return "1".equalsIgnoreCase(platformType);
        }

        public boolean isMeiTuanType() {
            if (changeQuickRedirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9265, new Class[0], Boolean.TYPE);
                if (patchProxyResult.isSupported) {
                    return (boolean) patchProxyResult.result;
                }
            }
            // Same pattern with "2". Because the three constants differ, at most one type check is
            // true for a given row, and an unknown or null type makes all three false.
            return "2".equalsIgnoreCase(platformType);
        }

        public boolean isElongType() {
            if (changeQuickRedirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9266, new Class[0], Boolean.TYPE);
                if (patchProxyResult.isSupported) {
                    return (boolean) patchProxyResult.result;
                }
            }
            return "3".equalsIgnoreCase(platformType);
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * A status of 1 makes this true, 2 selects isNoPrice and 3 selects isHotelExpired. A
         * status of 0, which is the default when the key is absent, or any other value makes all
         * three false.
         */
        public boolean isShowPrice() {
            return status == 1;
        }

        public boolean isNoPrice() {
            return status == 2;
        }

        public boolean isHotelExpired() {
            return status == 3;
        }

        public String getPlatformId() {
            return platformId;
        }

        public void setPlatformId(String platformId) {
            this.platformId = platformId;
        }
    }
}
