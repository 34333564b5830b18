/*
 * Carries the data for one flash-sale widget: a product type, a description, and two long times
 * that fastjson reads from left_time and right_time. isValidType checks the type against the two
 * declared constants.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * 秒杀抢购组件
 */
public class CouponMkt implements IKeepSource, Serializable{
    public final static int MKT_TYPE_PRODUCT_JHS = 1;//聚划算
    public final static int MKT_TYPE_PRODUCT_TQG = 2; // 淘抢购

    @JSONField(name="product_type")/*聚划算，淘抢购类型*/
    private int productType;
    @JSONField(name="left_time")/*距开始时间*/
    private long leftTime;
    private String description;

    @JSONField(name="right_time")/*距结束时间*/
    private long rightTime;

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getRightTime() {
        return rightTime;
    }

    public void setRightTime(long rightTime) {
        this.rightTime = rightTime;
    }

    /**
     * True only for types 1 and 2. The int default 0, left when product_type is missing from the
     * response, returns false, and so does any other number.
     */
    public boolean isValidType(){
        return productType == MKT_TYPE_PRODUCT_JHS || productType == MKT_TYPE_PRODUCT_TQG;
    }
}
