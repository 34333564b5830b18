package com.lanrito.card.bu.hseckill.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;

/**
 * A recent buyer of a flash-sale coupon: avatar, nick name, when, and what they did.
 */
public class HseckillBuyUser implements IKeepSource {

    private String avatar = "";
    private String nick = "";
    private String time = "";
    private String desc = "";

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = StringUtils.nullToEmpty(avatar);
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = StringUtils.nullToEmpty(nick);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = StringUtils.nullToEmpty(time);
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = StringUtils.nullToEmpty(desc);
    }
}
