/*
 * Holds a user's profile, credit and display-flag values as a fastjson-mapped bean with plain
 * getters and setters and no logic between fields. Nickname, user_id, avatar, mobile, coming_soon
 * and credits_lottery start as empty strings, while the other String fields start as null and stay
 * null until a setter or deserialization fills them. Most String setters pass their input through
 * StringUtils.nullToEmpty, but total_credits, currency_count, the two local Taobao ids and sid are
 * stored exactly as given. toString prints every field, including mobile and the id values.
 */
package com.lanrito.card.bu.user.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;

/**
 * 用户信息.
 *
 */
public class User implements IKeepSource {
    private String nickname = "";
    private String user_id = "";
    private String avatar = "";
    private String mobile = "";
    /**
     * Starts null, unlike the empty-string fields above, and its setter does no conversion, so
     * callers must handle null.
     */
    private String total_credits;
    private String currency_count;
    private String coming_soon = "";
    /**
     * Primitive int, so it reads 0 when the data never supplies it.
     */
    private int exchange_rate;
    private String credits_lottery = "";

    /**
     * Primitive boolean, so it defaults to false when absent from the data.
     */
    private boolean is_show_red_bag;
    /**
     * Starts null; only the setter applies nullToEmpty, so the getter can still return null if
     * nothing was ever set.
     */
    private String amount;

    private boolean is_show_invite;

    /**
     * The three WeChat fields start null even though their setters use nullToEmpty.
     */
    private String wechat_nickname;
    private String wechat_avatar;
    private String wechat_union_id;

    private boolean is_bind_mobile;
    private boolean is_dirty;

    /**
     * Not annotated and stored without conversion by its setter.
     */
    private String localTaobaoOpenId;
    private String localTaobaoUserId;

    /**
     * fastjson reads and writes this field under the JSON key taobao_special_id instead of the
     * field name sid.
     */
    @JSONField(name = "taobao_special_id")
    private String sid;


    public String getCredits_lottery() { return credits_lottery; }
    public void setCredits_lottery(String credits_lottery) { this.credits_lottery = StringUtils.nullToEmpty(credits_lottery); }
    public String getTotal_credits() {
        return total_credits;
    }
    public void setTotal_credits(String total_credits) {
        this.total_credits = total_credits;
    }
    public String getCurrency_count() {
        return currency_count;
    }
    public void setCurrency_count(String currency_count) {
        this.currency_count = currency_count;
    }
    public String getComing_soon() {
        return coming_soon;
    }
    public void setComing_soon(String coming_soon) { this.coming_soon = StringUtils.nullToEmpty(coming_soon); }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = StringUtils.nullToEmpty(nickname); }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = StringUtils.nullToEmpty(user_id); }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = StringUtils.nullToEmpty(avatar); }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = StringUtils.nullToEmpty(mobile); }
    public int getExchange_rate() { return exchange_rate; }
    public void setExchange_rate(int exchange_rate) { this.exchange_rate = exchange_rate; }
    /**
     * Named without the get/isIs prefix used by the other boolean getters, so code that finds
     * accessors by name sees it differently from isIs_show_invite.
     */
    public boolean is_show_red_bag() { return is_show_red_bag; }
    public void setIs_show_red_bag(boolean is_show_red_bag) { this.is_show_red_bag = is_show_red_bag; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = StringUtils.nullToEmpty(amount); }
    public boolean isIs_show_invite() { return is_show_invite; }
    public void setIs_show_invite(boolean is_show_invite) { this.is_show_invite = is_show_invite; }
    public String getWechat_nickname() { return wechat_nickname; }
    public void setWechat_nickname(String wechat_nickname) { this.wechat_nickname = StringUtils.nullToEmpty(wechat_nickname); }
    public String getWechat_avatar() { return wechat_avatar; }
    public void setWechat_avatar(String wechat_avatar) { this.wechat_avatar = StringUtils.nullToEmpty(wechat_avatar); }
    public String getWechat_union_id() { return wechat_union_id; }
    public void setWechat_union_id(String wechat_union_id) { this.wechat_union_id = StringUtils.nullToEmpty(wechat_union_id); }
    public boolean is_bind_mobile() { return is_bind_mobile; }
    public void setIs_bind_mobile(boolean is_bind_mobile) { this.is_bind_mobile = is_bind_mobile; }
    public boolean isIs_dirty() { return is_dirty; }
    public void setIs_dirty(boolean is_dirty) { this.is_dirty = is_dirty; }
    public String getLocalTaobaoOpenId() { return localTaobaoOpenId; }
    public void setLocalTaobaoOpenId(String localTaobaoOpenId) { this.localTaobaoOpenId = localTaobaoOpenId; }
    public String getLocalTaobaoUserId() { return localTaobaoUserId; }
    public void setLocalTaobaoUserId(String localTaobaoUserId) { this.localTaobaoUserId = localTaobaoUserId; }
    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }

    @Override
    public String toString() {
        // Fields still null print as the text null, while the empty-string fields print as ''.
        return "User{" +
                "nickname='" + nickname + '\'' +
                ", user_id='" + user_id + '\'' +
                ", avatar='" + avatar + '\'' +
                ", mobile='" + mobile + '\'' +
                ", total_credits='" + total_credits + '\'' +
                ", currency_count='" + currency_count + '\'' +
                ", coming_soon='" + coming_soon + '\'' +
                ", exchange_rate=" + exchange_rate +
                ", credits_lottery='" + credits_lottery + '\'' +
                ", is_show_red_bag=" + is_show_red_bag +
                ", amount='" + amount + '\'' +
                ", is_show_invite=" + is_show_invite +
                ", wechat_nickname='" + wechat_nickname + '\'' +
                ", wechat_avatar='" + wechat_avatar + '\'' +
                ", wechat_union_id='" + wechat_union_id + '\'' +
                ", is_bind_mobile=" + is_bind_mobile +
                ", is_dirty=" + is_dirty +
                ", localTaobaoOpenId='" + localTaobaoOpenId + '\'' +
                ", localTaobaoUserId='" + localTaobaoUserId + '\'' +
                ", sid='" + sid + '\'' +
                '}';
    }


}
