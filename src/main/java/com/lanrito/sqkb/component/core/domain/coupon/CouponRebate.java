/*
 * Holds rebate data for a coupon: ints and a boolean, plus strings where rebate_amount and fid
 * start empty and their setters go through the Robust PatchProxy guard before storing. Two
 * predicates classify the record by comparing rebate_type and biz_type against private constants.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class CouponRebate implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int rebate_type;
    private String rebate_amount = "";
    private String fid = "";
    private int red_packet_number;
    private int biz_type;

    /**
     * assistPrice, showRebateAmount and assistAmount take their JSON names from these annotations,
     * while the fields above carry none.
     */
    @JSONField(name = "assist_price")
    private String assistPrice;
    @JSONField(name = "show_rebate_amount")
    private boolean showRebateAmount;
    @JSONField(name = "assist_amount")
    private String assistAmount;

    /**
     * Values for rebate_type; TYPE_ASSIST_REBATE below shares the value 1 but is compared against
     * biz_type instead.
     */
    private static final int TYPE_REBATE = 0x000000001;
    private static final int TYPE_REBATE_RED_BAG = 0x000000002;

    private static final int TYPE_ASSIST_REBATE = 0x000000001;

    public String getRebate_amount() {
        return rebate_amount;
    }

    public void setRebate_amount(String rebate_amount) {
        // When PatchProxy reports the call as supported, a redirect installed in
        // changeQuickRedirect has handled it and the field is left untouched.
        if (PatchProxy.proxy(new Object[]{rebate_amount}, this, changeQuickRedirect, false, 23178, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passed through StringUtils.nullToEmpty, in line with the empty-string initializer above.
        this.rebate_amount = StringUtils.nullToEmpty(rebate_amount);
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        if (PatchProxy.proxy(new Object[]{fid}, this, changeQuickRedirect, false, 23179, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.fid = StringUtils.nullToEmpty(fid);
    }

    public int getRebate_type() {
        return rebate_type;
    }

    public void setRebate_type(int rebate_type) {
        this.rebate_type = rebate_type;
    }

    public int getRed_packet_number() {
        return red_packet_number;
    }

    public void setRed_packet_number(int red_packet_number) {
        this.red_packet_number = red_packet_number;
    }

    /**
     * True only for rebate_type 2; a rebate_type of 1 or the unset default 0 both give false.
     */
    public boolean isRedbag() {
        return rebate_type == TYPE_REBATE_RED_BAG;
    }

    public int getBiz_type() {
        return biz_type;
    }

    public void setBiz_type(int biz_type) {
        this.biz_type = biz_type;
    }

    /**
     * True only when biz_type is 1, so the default 0 or any other value gives false.
     */
    public boolean isAssistRebate() {
        return biz_type == TYPE_ASSIST_REBATE;
    }

    public String getAssistPrice() {
        return assistPrice;
    }

    public void setAssistPrice(String assistPrice) {
        this.assistPrice = assistPrice;
    }

    public boolean isShowRebateAmount() {
        return showRebateAmount;
    }

    public void setShowRebateAmount(boolean showRebateAmount) {
        this.showRebateAmount = showRebateAmount;
    }

    public String getAssistAmount() {
        return assistAmount;
    }

    public void setAssistAmount(String assistAmount) {
        this.assistAmount = assistAmount;
    }

}
