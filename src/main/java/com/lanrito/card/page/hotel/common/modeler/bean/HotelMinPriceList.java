/*
 * Wraps a list of HotelMinPrice entries; the list reference is stored and returned as given, with
 * no copying, so a null list stays null.
 */
package com.lanrito.card.page.hotel.common.modeler.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HotelMinPriceList implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<HotelMinPrice> list;

    public List<HotelMinPrice> getList() {
        return list;
    }

    public void setList(List<HotelMinPrice> list) {
        this.list = list;
    }
}
