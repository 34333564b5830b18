/*
 * Holds one list of hotel facilities behind a getter and setter. The field has no @JSONField, so
 * fastjson maps it under the property name hotelFacilites taken from the accessors.
 */
package com.lanrito.card.page.hotel.detail.modeler.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class HotelDetailFeatures implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<HotelFacilities> hotelFacilites;

    public List<HotelFacilities> getHotelFacilites() {
        return hotelFacilites;
    }

    public void setHotelFacilites(List<HotelFacilities> hotelFacilites) {
        this.hotelFacilites = hotelFacilites;
    }
}
