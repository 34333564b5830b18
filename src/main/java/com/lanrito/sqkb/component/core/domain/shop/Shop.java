/*
 * Describes a store as delivered in JSON and parsed by fastjson, together with its coupon list and
 * rank, score and type codes. Int codes become booleans through small predicates: shopType 1, 2
 * and 3 select one store kind each, and isSuper checks for 1. A group of pingback methods supplies
 * reporting data: content type 6, the shop id widened to long, and empty trace strings. They also
 * read and write three local booleans that callers use for exposure tracking. String fields start
 * as empty strings, so a JSON key that is missing leaves "" rather than null.
 */
package com.lanrito.sqkb.component.core.domain.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.io.Serializable;
import java.util.List;

public class Shop implements IKeepSource, Serializable {
    /**
     * 店铺等级
     */
    public static final String TYPE_SCORE_PEACH_LEVEL = "1";      // 桃心
    public static final String TYPE_SCORE_HIGH_LEVEL = "1";       // 高
    public static final String TYPE_SCORE_DIAMONDS_LEVEL = "2";   // 钻石
    public static final String TYPE_SCORE_MIDDLE_LEVEL = "2";     // 中
    public static final String TYPE_SCORE_YELLOWCROWN_LEVEL = "3";  // 黄冠
    public static final String TYPE_SCORE_LOW_LEVEL = "3";          // 低
    public static final String TYPE_SCORE_GOLDCROWN_LEVEL = "4";    // 金冠

    /**
     * These flags have no JSON names and start as false. Callers change localShowed and
     * localIgnoreShowed through the setPingbackShowed and setPingbackIgnoreShowed pair.
     */
    private boolean localFromOutside; // 是否为外站跳转数据
    private boolean localShowed; // 实时记录已曝光item
    private boolean localIgnoreShowed;  // 该item需要前置过滤

    @JSONField(name = "shop_id")
    private int shopId;
    /**
     * The defaults of "" keep these strings non-null when their key is absent; sellerId and
     * couponList have no default and stay null.
     */
    @JSONField(name = "shopName")
    private String shopName = "";
    @JSONField(name = "seller_id")
    private String sellerId;
    @JSONField(name = "shop_rank")
    private int shopRank;
    @JSONField(name = "shop_score")
    private String shopScore = "";
    @JSONField(name = "shop_url")
    private String shopUrl = "";
    @JSONField(name = "sub_title")
    private String subName = "";
    @JSONField(name = "shop_type")
    private int shopType;

    /**
     * These three have no JSON annotation and use accessors spelled like the fields, such as
     * getIs_ka and setIs_del.
     */
    private int is_ka;
    private int display;
    private int is_del;
    @JSONField(name = "is_super")
    private int isSuper;
    @JSONField(name = "shop_logo")
    private String shopLogo = "";
    /**
     * The getter returns this reference as stored, so callers must handle a null list when
     * coupon_list is missing.
     */
    @JSONField(name = "coupon_list")
    private List<Coupon> couponList;
    @JSONField(name = "number")
    private int number;

    public Shop() {

    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public int getShopRank() {
        return shopRank;
    }

    public void setShopRank(int shopRank) {
        this.shopRank = shopRank;
    }

    public String getShopScore() {
        return shopScore;
    }

    public void setShopScore(String shopScore) {
        this.shopScore = shopScore;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public int getIs_ka() {
        return is_ka;
    }

    public void setIs_ka(int is_ka) {
        this.is_ka = is_ka;
    }


    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public int getPingbackContentType() {
        // Every shop reports the same content type, 6, whatever its data.
        return 6;
    }

    public long getPingbackId() {
        // The int shop id is widened to long, so a shop_id of 12345 reports as 12345L.
        return shopId;
    }

    public String getPingbackTraceId() {
        // Always empty, because setPingbackTraceId ignores its argument; a trace id set from
        // outside is never returned.
        return "";
    }

    public String getPingbackAliTraceInfo() {
        // Always returns an empty string for shops.
        return "";
    }

    /**
     * Has an empty body: the argument is discarded and no field changes.
     */
    public void setPingbackTraceId(String traceId) {
    }

    public boolean isPingbackIgnoreShowed() {
        return localIgnoreShowed;
    }

    public void setPingbackIgnoreShowed(boolean localIgnoreShowed) {
        this.localIgnoreShowed = localIgnoreShowed;
    }

    public boolean isPingbackShowed() {
        return localShowed;
    }

    public void setPingbackShowed(boolean localShowed) {
        this.localShowed = localShowed;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    /**
     * 品牌旗舰店
     *
     * @return true 是品牌旗舰店
     */
    public boolean isFlagShipStore() {
        // shopType 1 makes only this predicate true. A value of 0 or 5 makes all three store-kind
        // checks false.
        return getShopType() == 1;
    }

    /**
     * 特色专营店
     *
     * @return true 是特色专营店
     */
    public boolean isSpecialtyStore() {
        return getShopType() == 2;
    }

    /**
     * 加盟、专卖店
     *
     * @return true 是加盟专卖店
     */
    public boolean isFranchiseStore() {
        return getShopType() == 3;
    }

    public boolean isLocalFromOutside() {
        return localFromOutside;
    }

    public void setLocalFromOutside(boolean localFromOutside) {
        this.localFromOutside = localFromOutside;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public boolean isSuper() {
        // Only 1 counts, so an is_super value of 2 reads as false. getSuper returns the raw code,
        // and setIs_super writes the same field.
        return isSuper == 1;
    }

    public int getSuper() {
        return isSuper;
    }

    public void setIs_super(int is_super) {
        this.isSuper = is_super;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
