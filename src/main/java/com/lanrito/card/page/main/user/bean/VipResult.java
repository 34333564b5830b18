/*
 * Parses membership status from JSON through @JSONField names, and provides boolean helpers that
 * compare the raw int codes with fixed values. vipStatus has four helpers, for codes 0 to 3. At
 * most one of them is true, and a value outside 0 to 3 makes all four false.
 */
package com.lanrito.card.page.main.user.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * <pre>
 * Description: 会员信息
 *
 * </pre>
 */

public class VipResult implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "is_auth")
    private int isAuth;

    @JSONField(name = "vip_expire_at")
    private String vipExpireAt;

    @JSONField(name = "vip_status")
    private int vipStatus;
    @JSONField(name = "jump_url")
    private String jumpUrl;

    @JSONField(name = "is_bind_mobile")
    private int isBindMobile;
    /**
     * Binds to the JSON key "is_open_vip" although the field and its accessors are named
     * isPlaceOrder; isOpenVip reads this field.
     */
    @JSONField(name = "is_open_vip")
    private int isPlaceOrder;
    @JSONField(name = "show_tips")
    private String showTips;
    /**
     * Binds to the JSON key "btn_text"; the Java name btnNext is used only by the accessors.
     */
    @JSONField(name = "btn_text")
    private String btnNext;

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public String getVipExpireAt() {
        return vipExpireAt;
    }

    public void setVipExpireAt(String vipExpireAt) {
        this.vipExpireAt = vipExpireAt;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public int getIsBindMobile() {
        return isBindMobile;
    }

    public void setIsBindMobile(int isBindMobile) {
        this.isBindMobile = isBindMobile;
    }

    public int getIsPlaceOrder() {
        return isPlaceOrder;
    }

    public void setIsPlaceOrder(int isPlaceOrder) {
        this.isPlaceOrder = isPlaceOrder;
    }

    public String getShowTips() {
        return showTips;
    }

    public void setShowTips(String showTips) {
        this.showTips = showTips;
    }

    public String getBtnNext() {
        return btnNext;
    }

    public void setBtnNext(String btnNext) {
        this.btnNext = btnNext;
    }

    /**
     * True only for exactly 1; 0, 2 or any other value gives false.
     */
    public boolean isOpenVip() {
        return isPlaceOrder == 1 ? true : false;
    }

    /**
     * True when isAuth is 0, which is also the int default, so an object whose JSON lacks is_auth
     * reports true.
     */
    public boolean isVipUnLogin() {
        return isAuth == 0 ? true : false;
    }

    /**
     * Same default rule: a missing is_bind_mobile leaves 0, so this returns true.
     */
    public boolean isVipUnBind() {
        return isBindMobile == 0 ? true : false;
    }

    /**
     * True only when vipStatus is 3; for example, a status of 2 gives false here and true from
     * isVipDueToRenew.
     */
    public boolean isVipUnOrder() {
        return vipStatus == 3 ? true : false;
    }

    /**
     * vipStatus 0 is also the default, so a response with no vip_status reads as normal.
     */
    public boolean isVipNormal() {
        return vipStatus == 0 ? true : false;
    }

    public boolean isVipsUnExpiredRenewal() {
        return vipStatus == 1 ? true : false;
    }

    public boolean isVipDueToRenew() {
        return vipStatus == 2 ? true : false;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
