/*
 * Holds the parameters handed to a product detail page as a serializable bean whose setters all
 * return this, so calls can be chained. Object fields for the page, the carried coupon, the search
 * params and the UI status are never handed out as null. getPage and getUiStatusParams create and
 * keep an empty instance on first read. getCarryCoupon and getSearchParams return a fresh empty
 * one on each read while the field is unset. getPlatformDetailId derives a platform id from the
 * explicit field or the carried coupon, and getLogInfo turns a coupon plus these fields into a
 * JSON log string.
 */
package com.lanrito.card.page.product.common;

import com.ex.sdk.text.StringUtils;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.page.platformdetail.mvp.presenter.DetailStrategyFactory;
import com.lanrito.card.page.shop.bean.CouponLogInfo;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.io.Serializable;

/**
 * @description: 商品详情页相关参数实体
 */
public class ProductDetailParams implements java.io.Serializable {

    private static final long serialVersionUID = -6666064475676083794L;

    private int channelId;
    private int platformType; // 来源平台类型
    private int sourceType; // 来源类型
    private int attributeType; // 商品携带属性
    private int userHasOrder; //是否有订单
    /**
     * Defaults to 0, which makes getPlatformDetailId fall back to the carried coupon; any other
     * value is returned unchanged.
     */
    private int platformDetailId;
    private int position;
    private HseckillEvent hseckillEvent;
    private SearchParams searchParams;
    /**
     * Starts as an empty string rather than null, so setHseckillEvent treats it as unset and fills
     * it from the event.
     */
    private String eventId = "";
    private String seckillCouponType;
    private Coupon carryCoupon;
    private String acId;
    private String fpUrl;
    private String passThrough;
    private boolean dynamicUi; // 是否使用动态UI
    private UiStatusParams uiStatusParams;
    /**
     * Stays null until getPage or setPage runs; getLogInfo reads this field directly, so it passes
     * null if neither was called.
     */
    private PingbackPage mPage;

    private int requestCode;
    private int secCouponType;
    private String apiTraceId;
    private String stid;

    private int anchorIndex = 0;

    private int recType;//推荐类型
    private String moduleKey;//推荐模块moduleKey
    private String middleModuleOperKey;//推荐中间模块OperKey


    /**
     * Creates the page lazily and stores it, so every later call returns the same instance and
     * edits made through it persist.
     */
    public PingbackPage getPage() {
        if (mPage == null) {
            mPage = new PingbackPage();
        }
        return mPage;
    }

    /**
     * A null argument is stored as is; the next getPage call then replaces it with a new empty
     * page.
     */
    public ProductDetailParams setPage(PingbackPage page) {
        mPage = page;
        return this;
    }

    /**
     * If no coupon was set, this returns a new empty Coupon on every call without storing it, so
     * changes made to that returned object are lost.
     */
    public Coupon getCarryCoupon() {
        return filterCarryCoupon(carryCoupon);
    }

    /**
     * A null argument is stored as an empty Coupon, so after this call getCarryCoupon keeps
     * returning the same object.
     */
    public ProductDetailParams setCarryCoupon(Coupon carryCoupon) {
        this.carryCoupon = filterCarryCoupon(carryCoupon);
        return this;
    }

    /**
     * Like getCarryCoupon: while the field is unset, each call yields a new, unstored
     * SearchParams.
     */
    public SearchParams getSearchParams() {
        return filterSearchParams(searchParams);
    }

    public ProductDetailParams setSearchParams(SearchParams searchParams) {
        this.searchParams = filterSearchParams(searchParams);
        return this;
    }

    /**
     * Lazily creates and stores the instance, so edits through the returned object stick.
     */
    public UiStatusParams getUiStatusParams() {
        if (uiStatusParams == null) {
            uiStatusParams = new UiStatusParams();
        }
        return uiStatusParams;
    }

    /**
     * Null is replaced with an empty UiStatusParams before storing.
     */
    public ProductDetailParams setUiStatusParams(UiStatusParams uiStatusParams) {
        this.uiStatusParams = filterUiStatusParams(uiStatusParams);
        return this;
    }

    private UiStatusParams filterUiStatusParams(UiStatusParams uiStatusParams) {
        return uiStatusParams == null ? new UiStatusParams() : uiStatusParams;
    }

    public String getAcId() {
        return acId;
    }

    public ProductDetailParams setAcId(String acId) {
        this.acId = acId;
        return this;
    }

    public String getEventId() {
        return eventId;
    }

    public ProductDetailParams setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public String getSeckillCouponType() {
        return seckillCouponType;
    }

    public ProductDetailParams setSeckillCouponType(String seckillCouponType) {
        this.seckillCouponType = seckillCouponType;
        return this;
    }

    public String getFpUrl() {
        return fpUrl;
    }

    public ProductDetailParams setFpUrl(String fpUrl) {
        this.fpUrl = fpUrl;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public ProductDetailParams setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getSourceType() {
        return sourceType;
    }

    public ProductDetailParams setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public int getPlatformType() {
        return platformType;
    }

    public ProductDetailParams setPlatformType(int platformType) {
        this.platformType = platformType;
        return this;
    }

    public int getUserHasOrder() {
        return userHasOrder;
    }

    public ProductDetailParams setUserHasOrder(int userHasOrder) {
        this.userHasOrder = userHasOrder;
        return this;
    }

    public int getAnchorIndex() {
        return anchorIndex;
    }

    public ProductDetailParams setAnchorIndex(int anchorIndex) {
        this.anchorIndex = anchorIndex;
        return this;
    }

    public int getChannelId() {
        return channelId;
    }

    public ProductDetailParams setChannelId(int channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getPassThrough() {
        return passThrough;
    }

    public ProductDetailParams setPassThrough(String passThrough) {
        this.passThrough = passThrough;
        return this;
    }

    public boolean isDynamicUi() {
        return dynamicUi;
    }

    public ProductDetailParams setDynamicUi(boolean dynamicUi) {
        this.dynamicUi = dynamicUi;
        return this;
    }

    /**
     * Resolves the platform in order: the explicit id, then the carried coupon's platform id, then
     * its activity type. Any nonzero value stops the chain.
     */
    public int getPlatformDetailId() {
        // Example: with platformDetailId 5 the result is 5 and the coupon is not read; with 0 and
        // a coupon platformId of 7 it is 7. Without a set coupon, each getCarryCoupon call here
        // builds its own empty Coupon.
        int carryCoupon = this.platformDetailId == 0 ? getCarryCoupon().getPlatformId() : this.platformDetailId;
        // Only reached when both the explicit id and the coupon's platform id are 0; the activity
        // type is then mapped by DetailStrategyFactory.toPlatformType.
        carryCoupon = carryCoupon == 0 ? DetailStrategyFactory.toPlatformType(getCarryCoupon().getActivityType()) : carryCoupon;
        return carryCoupon;
    }

    public ProductDetailParams setPlatformDetailId(int platformDetailId) {
        this.platformDetailId = platformDetailId;
        return this;
    }

    private SearchParams filterSearchParams(SearchParams searchParams) {
        return searchParams == null ? new SearchParams() : searchParams;
    }

    private Coupon filterCarryCoupon(Coupon carryCoupon) {
        return carryCoupon == null ? new Coupon() : carryCoupon;
    }

    /**
     * @param coupon   -商品数据，为空时使用携带的商品
     * @param logScene -日志场景
     */
    public String getLogInfo(Coupon coupon, int logScene, CouponLogInfoCustomizer customizer) {
        // The source index passed to the log builder is always 0 here.
        int siIndex = 0;

        // logScene maps to the seckill flag as 1 to 1 and 2 to 3; any other scene, including 0,
        // leaves it at 0.
        int isFromSeckill = 0;
        if (logScene == 1) {
            isFromSeckill = 1;
        } else if (logScene == 2) {
            isFromSeckill = 3;
        }

        CouponLogInfo.Builder infoBuilder;
        // With no coupon given, the carried coupon is logged and acId is added. With a coupon
        // given, that coupon is logged without acId. In both branches recType comes from the
        // carried coupon, not the one passed in.
        if (coupon == null) {
            // searchParams and mPage are passed as raw fields, so they may be null here if their
            // setters or getPage were never called, unlike the getter-based values.
            infoBuilder = LogInfoUtil.buildCouponLogInfo(getCarryCoupon(), isFromSeckill, searchParams, siIndex, getPosition(), mPage).setRecType(getCarryCoupon().getRecType()).setPlatformType(platformType).setRecType(getCarryCoupon().getRecType()).setAcId(getAcId());
        } else {
            infoBuilder = LogInfoUtil.buildCouponLogInfo(coupon, isFromSeckill, searchParams, siIndex, getPosition(), mPage).setRecType(getCarryCoupon().getRecType()).setPlatformType(platformType);
        }
        // The customizer runs after every built-in field is set, so anything it writes overrides
        // them; a null customizer is simply skipped.
        if (customizer != null) {
            customizer.customize(infoBuilder);
        }
        return infoBuilder.build().toJsonString();
    }

    public HseckillEvent getHseckillEvent() {
        return hseckillEvent;
    }

    /**
     * Call order matters: an eventId already set keeps priority, while a setEventId call made
     * after this one overwrites the copied value.
     */
    public ProductDetailParams setHseckillEvent(HseckillEvent hseckillEvent) {
        this.hseckillEvent = hseckillEvent;
        // Example: with eventId "" and an event whose id is 42, eventId becomes "42"; with eventId
        // already "9" or a null event, eventId is left unchanged.
        if (StringUtils.isEmpty((CharSequence) eventId) && hseckillEvent != null) {
            setEventId(String.valueOf(hseckillEvent.getEventId()));
        }
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ProductDetailParams setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getAttributeType() {
        return attributeType;
    }

    public ProductDetailParams setAttributeType(int attributeType) {
        this.attributeType = attributeType;
        return this;
    }

    public int getSecCouponType() {
        return secCouponType;
    }

    public ProductDetailParams setSecCouponType(int secCouponType) {
        this.secCouponType = secCouponType;
        return this;
    }

    public String getStid() {
        return stid;
    }

    public ProductDetailParams setStid(String stid) {
        this.stid = stid;
        return this;
    }

    public String getApiTraceId() {
        return apiTraceId;
    }

    public ProductDetailParams setApiTraceId(String apiTraceId) {
        this.apiTraceId = apiTraceId;
        return this;
    }

    public int getRecType() {
        return recType;
    }

    public ProductDetailParams setRecType(int recType) {
        this.recType = recType;
        return this;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public ProductDetailParams setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
        return this;
    }

    public String getMiddleModuleOperKey() {
        return middleModuleOperKey;
    }

    public ProductDetailParams setMiddleModuleOperKey(String middleModuleOperKey) {
        this.middleModuleOperKey = middleModuleOperKey;
        return this;
    }
}
