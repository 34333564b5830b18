package com.lanrito.card.page.hotel.search.filter.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

public class FilterArea implements IKeepSource, Serializable {
}
