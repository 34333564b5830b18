/*
 * Holds one shopper's display data as four strings: avatar, nickname, creation time and money.
 * Each field starts as an empty string, and getters return the field directly. Each setter first
 * lets a Robust patch in changeQuickRedirect take over, then filters its argument through
 * StringUtils.nullToEmpty.
 */
package com.lanrito.card.page.product.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Shopper implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Initialised to "" so a getter returns a non-null value when the JSON never supplied that
     * key.
     */
    private String wechat_avatar = "";
    private String wechat_nickname = "";
    /**
     * create_time and money are kept as strings, so no date or number parsing happens here.
     */
    private String create_time = "";
    private String money = "";

    public String getWechat_avatar() {
        return wechat_avatar;
    }

    public void setWechat_avatar(String wechat_avatar) {
        // When the patch reports isSupported, the setter returns before assigning, so the previous
        // value stays in place.
        if (PatchProxy.proxy(new Object[] { wechat_avatar }, this, changeQuickRedirect, false, 13724, new Class[] { String.class }, Void.TYPE).isSupported)
            return;
        this.wechat_avatar = StringUtils.nullToEmpty(wechat_avatar);
    }

    public String getWechat_nickname() {
        return wechat_nickname;
    }

    public void setWechat_nickname(String wechat_nickname) {
        if (PatchProxy.proxy(new Object[] { wechat_nickname }, this, changeQuickRedirect, false, 13725, new Class[] { String.class }, Void.TYPE).isSupported)
            return;
        this.wechat_nickname = StringUtils.nullToEmpty(wechat_nickname);
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        if (PatchProxy.proxy(new Object[] { money }, this, changeQuickRedirect, false, 13726, new Class[] { String.class }, Void.TYPE).isSupported)
            return;
        this.money = StringUtils.nullToEmpty(money);
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        if (PatchProxy.proxy(new Object[] { create_time }, this, changeQuickRedirect, false, 13727, new Class[] { String.class }, Void.TYPE).isSupported)
            return;
        this.create_time = StringUtils.nullToEmpty(create_time);
    }
}
