/*
 * Serializable bean that groups the search parameters and the coupon, stid and item identifiers
 * passed along for logging. Every field is a plain getter and setter pair with no validation, and
 * each is null until it is set.
 */
package com.lanrito.card.page.shop.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * @Describe 日志使用的相关参数封装
 */

public class ShopLogInfoElement implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds a whole SearchParams object, not a plain string.
     */
    private SearchParams searchWord;//搜索词
    private String couponId;//商品ID
    private String stid;

    private String itemId;//商品itemID


    public SearchParams getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(SearchParams searchWord) {
        this.searchWord = searchWord;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getStid() {
        return stid;
    }

    public void setStid(String stid) {
        this.stid = stid;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

}
