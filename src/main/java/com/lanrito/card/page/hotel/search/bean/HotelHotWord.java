package com.lanrito.card.page.hotel.search.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

public class HotelHotWord implements IKeepSource, Serializable {
}
