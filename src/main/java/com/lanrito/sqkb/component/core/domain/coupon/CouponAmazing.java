/*
 * Data model for a surprise-price promotion block: stock counts, a countdown, master and slave
 * background style URLs, price and shop hint texts and two extra text lines. fastjson fills it
 * through the field-level JSONField keys, and every setter returns this so calls can be chained.
 * No method derives one value from another; each getter returns exactly what was parsed or set.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 惊喜提示信息模型
 */

public class CouponAmazing implements IKeepSource, Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared explicitly so Java serialization does not compute the stream identifier from the
     * class structure; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 7471238939306849652L;

    /**
     * 总库存量
     */
    @JSONField(name = "startup_stock")
    private int startupStock;
    /**
     * 已抢数量
     */
    @JSONField(name = "sold_num")
    private int soldNum;
    /**
     * 剩余库存量
     */
    @JSONField(name = "allowance")
    private String allowance;
    /**
     * 左标题，例：惊喜价
     */
    @JSONField(name = "title")
    private String priceLeftTagText;
    /**
     * 主背景样式
     */
    @JSONField(name = "bg_style_master_url")
    private String activityBgStyle;
    /**
     * 倒计时剩余时间，默认 -1
     */
    @JSONField(name = "count_down_left_time")
    private long countDownLeftTime = -1;
    /**
     * 第二行的样式
     */
    @JSONField(name = "bg_style_slave_url")
    private String activitySubBgStyle;
    /**
     * 本模块的跟踪地址
     */
    private String track_url;
    /**
     * 惊喜价提示
     */
    @JSONField(name = "price_pre_content")
    private String pricePreContent;
    /**
     * 进店后提示
     */
    @JSONField(name = "visit_shop_content")
    private String shopPreContent;
    /**
     * 第一行
     */
    @JSONField(name = "first_line_text")
    private String extraTitle;
    /**
     * 第二行
     */
    @JSONField(name = "second_line_text")
    private String extraSubTitle;

    public int getStartupStock() {
        return startupStock;
    }

    public CouponAmazing setStartupStock(int startupStock) {
        this.startupStock = startupStock;
        return this;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public CouponAmazing setSoldNum(int soldNum) {
        this.soldNum = soldNum;
        return this;
    }

    /**
     * Remaining stock arrives as text and is not computed here: startupStock 100 with soldNum 30
     * leaves allowance at whatever the JSON sent, not 70.
     */
    public String getAllowance() {
        return allowance;
    }

    public CouponAmazing setAllowance(String allowance) {
        this.allowance = allowance;
        return this;
    }

    public String getPriceLeftTagText() {
        return priceLeftTagText;
    }

    /**
     * Bound to the JSON key title, not to a key named after the field.
     */
    public CouponAmazing setPriceLeftTagText(String priceLeftTagText) {
        this.priceLeftTagText = priceLeftTagText;
        return this;
    }

    public String getActivityBgStyle() {
        return activityBgStyle;
    }

    public CouponAmazing setActivityBgStyle(String activityBgStyle) {
        this.activityBgStyle = activityBgStyle;
        return this;
    }

    /**
     * Returns -1 when the JSON omits count_down_left_time, because the field initializer sets -1
     * and parsing only overwrites keys that are present.
     */
    public long getCountDownLeftTime() {
        return countDownLeftTime;
    }

    public CouponAmazing setCountDownLeftTime(long countDownLeftTime) {
        this.countDownLeftTime = countDownLeftTime;
        return this;
    }

    public String getActivitySubBgStyle() {
        return activitySubBgStyle;
    }

    /**
     * Bound to bg_style_slave_url, the counterpart of the master style held in activityBgStyle.
     */
    public CouponAmazing setActivitySubBgStyle(String activitySubBgStyle) {
        this.activitySubBgStyle = activitySubBgStyle;
        return this;
    }

    /**
     * track_url has no JSONField annotation, so fastjson binds it by its own name track_url.
     */
    public String getTrack_url() {
        return track_url;
    }

    public CouponAmazing setTrack_url(String track_url) {
        this.track_url = track_url;
        return this;
    }

    public String getPricePreContent() {
        return pricePreContent;
    }

    public CouponAmazing setPricePreContent(String pricePreContent) {
        this.pricePreContent = pricePreContent;
        return this;
    }

    public String getShopPreContent() {
        return shopPreContent;
    }

    public CouponAmazing setShopPreContent(String shopPreContent) {
        this.shopPreContent = shopPreContent;
        return this;
    }

    public String getExtraTitle() {
        return extraTitle;
    }

    /**
     * extraTitle and extraSubTitle map to first_line_text and second_line_text respectively.
     */
    public CouponAmazing setExtraTitle(String extraTitle) {
        this.extraTitle = extraTitle;
        return this;
    }

    public String getExtraSubTitle() {
        return extraSubTitle;
    }

    public CouponAmazing setExtraSubTitle(String extraSubTitle) {
        this.extraSubTitle = extraSubTitle;
        return this;
    }
}
