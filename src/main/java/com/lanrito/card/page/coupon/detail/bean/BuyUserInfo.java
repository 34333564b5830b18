/*
 * Holds one buyer's avatar value and bubble text for the coupon detail page's buy section. Both
 * fields start as "", so each getter returns "" until its setter runs.
 */
package com.lanrito.card.page.coupon.detail.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 描述：优惠券详情 ---立即购买用户信息
 */

public class BuyUserInfo implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String taobao_avatar = ""; //淘宝头像
    private String bubble = "";        //用户信息

    public String getTaobao_avatar() {
        return taobao_avatar;
    }

    public void setTaobao_avatar(String taobao_avatar) {
        // If a Robust patch is installed for this setter, the patched body runs instead and the
        // assignment below is skipped.
        if (PatchProxy.proxy(new Object[]{taobao_avatar}, this, changeQuickRedirect, false, 8539, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike setBubble, this setter passes its input through StringUtils.nullToEmpty before
        // storing it.
        this.taobao_avatar = StringUtils.nullToEmpty(taobao_avatar);
    }

    public String getBubble() {
        return bubble;
    }

    public void setBubble(String bubble) {
        this.bubble = bubble;
    }
}
