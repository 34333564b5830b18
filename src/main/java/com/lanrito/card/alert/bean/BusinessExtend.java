/*
 * Holds the business-specific part of a popup that fastjson fills from the popup payload: rebate
 * and assist amounts, an order type, coupon data, card fields and an activity link. Fields use the
 * JSON key names directly unless a @JSONField annotation maps a camel-case field to a snake-case
 * or digit-led key. Elements keeps one instance as business_extend and reads some of its values
 * through null-guarded getters of its own. Apart from two predicates on the rebate asset type and
 * toString, every method is a plain accessor with no validation.
 */
package com.lanrito.card.alert.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.util.List;

/**
 * 描述：弹窗通用业务子实体
 */
public class BusinessExtend implements IKeepSource {
    /**
     * Named values for order_type. ORDER_TYPE_INVALID equals the field's default of -1, so an
     * instance whose payload has no order_type reads as invalid. No method in this class compares
     * order_type against these constants.
     */
    public static final int ORDER_TYPE_INVALID     = -1;
    public static final int ORDER_TYPE_TAOBAO      = 0;
    public static final int ORDER_TYPE_CHARGE      = 1;
    public static final int ORDER_TYPE_ZERO        = 2;
    public static final int ORDER_TYPE_PRE_CHARGE  = 3;
    /**
     * 免单,助力返利相关字符串序列化,反序列化统一使用
     */
    private String               avatar;
    /**
     * Amounts and counts such as rebate_amount, total_assist_amount, total_order_amount and
     * rebate_gold_num are kept as the strings received. Nothing here parses or formats them, and
     * they stay null when the payload omits them.
     */
    private String               rebate_amount;
    private String               total_assist_amount;
    /**
     * A primitive long, so a missing countdown key leaves it at 0 rather than null; this class
     * fixes no unit for it.
     */
    private long                 countdown;
    private String               total_order_amount;
    private String               rebate_gold_num;
    /**
     * The default of "0" makes isRabateAmoutType return true when the key is absent. Any other
     * value, for example "2", makes both asset-type predicates false.
     */
    private String               rebate_asset_type = "0"  ; //	返还资产类型   0:金额；;1:金币
    private String               title;
    private int                  order_type        = -1;   //	单子类型:0:淘宝领单;1:免单;2:零元单;3:预付款;-1:无效数据（解析时携带）
    private String               current_assist_amount;
    private String               amount;
    @JSONField(name = "act_url")
    private String               actUrl;
    /**
     * A Java identifier cannot start with a digit, so the annotation is the only way to bind the
     * "70th_popup" key to this field.
     */
    @JSONField(name = "70th_popup")
    private int                  seventiethPopup;     //  优惠券70%的弹窗
    @JSONField(name = "integral_text")
    private String               integralText;        //	优惠券字样
    private int                  integral;            //	优惠券张数
    /**
     * Can be null or empty. Elements.hasCouponList and Elements.getCouponList read this list
     * without copying it.
     */
    private List<Coupon>         coupons;
    @JSONField(name = "card_num")
    private String               cardNum;
    @JSONField(name = "card_pass")
    private String               cardPass;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRebate_amount() {
        return rebate_amount;
    }

    public void setRebate_amount(String rebate_amount) {
        this.rebate_amount = rebate_amount;
    }

    public String getTotal_assist_amount() {
        return total_assist_amount;
    }

    public void setTotal_assist_amount(String total_assist_amount) {
        this.total_assist_amount = total_assist_amount;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public String getTotal_order_amount() {
        return total_order_amount;
    }

    public void setTotal_order_amount(String total_order_amount) {
        this.total_order_amount = total_order_amount;
    }

    public String getRebate_gold_num() {
        return rebate_gold_num;
    }

    public void setRebate_gold_num(String rebate_gold_num) {
        this.rebate_gold_num = rebate_gold_num;
    }

    /**
     * Putting the literal first makes a null rebate_asset_type return false instead of throwing.
     * For example, "0" gives true here and false in isRabateGoldType.
     */
    public boolean isRabateAmoutType() {
        return "0".equals(rebate_asset_type);
    }

    /**
     * True only for exactly "1". A value such as "01" or " 1" matches neither predicate.
     */
    public boolean isRabateGoldType() {
        return "1".equals(rebate_asset_type);
    }

    public String getRebate_asset_type() {
        return rebate_asset_type;
    }

    public void setRebate_asset_type(String rebate_asset_type) {
        this.rebate_asset_type = rebate_asset_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getCurrent_assist_amount() {
        return current_assist_amount;
    }

    public void setCurrent_assist_amount(String current_assist_amount) {
        this.current_assist_amount = current_assist_amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getActUrl() {
        return actUrl;
    }

    public void setActUrl(String actUrl) {
        this.actUrl = actUrl;
    }

    public int getSeventiethPopup() {
        return seventiethPopup;
    }

    public void setSeventiethPopup(int seventiethPopup) {
        this.seventiethPopup = seventiethPopup;
    }

    public String getIntegralText() {
        return integralText;
    }

    public void setIntegralText(String integralText) {
        this.integralText = integralText;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardPass() {
        return cardPass;
    }

    public void setCardPass(String cardPass) {
        this.cardPass = cardPass;
    }

    @Override
    public String toString() {
        // Covers the fields up to seventiethPopup only. integralText, integral, coupons, cardNum
        // and cardPass do not appear in the output.
        return "BusinessExtend{" +
                "avatar='" + avatar + '\'' +
                ", rebate_amount='" + rebate_amount + '\'' +
                ", total_assist_amount='" + total_assist_amount + '\'' +
                ", countdown=" + countdown +
                ", total_order_amount='" + total_order_amount + '\'' +
                ", rebate_gold_num='" + rebate_gold_num + '\'' +
                ", rebate_asset_type='" + rebate_asset_type + '\'' +
                ", title='" + title + '\'' +
                ", order_type=" + order_type +
                ", current_assist_amount='" + current_assist_amount + '\'' +
                ", amount='" + amount + '\'' +
                ", actUrl='" + actUrl + '\'' +
                ", seventiethPopup=" + seventiethPopup +
                '}';
    }
}
