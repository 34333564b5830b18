/*
 * Describes one share channel with a type key, a display name, an icon resource id and tip text.
 * Each isXxx check compares the type key with a channel constant inherited from ShareConstants. A
 * channel is recognized only when its type exactly equals one of those strings.
 */
package com.lanrito.card.page.sns.bean;

import com.ex.sdk.text.StringUtils;

public class ShareChannelInfo implements ShareConstants {
    private String type = "";
    private String name = "";
    private int iconRes;
    private String tips = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        // Null becomes empty, so type is never null and the channel checks simply return false for
        // an unset channel.
        this.type = StringUtils.nullToEmpty(type);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = StringUtils.nullToEmpty(name);
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }


    public boolean isWeixinFriends() {
        return CHANNEL_WXFRIEND.equals(type);
    }

    public boolean isWeixinQuan() {
        return CHANNEL_WXQUAN.equals(type);
    }

    public boolean isSinaWeibo() {
        return CHANNEL_WEIBO.equals(type);
    }

    public boolean isQQFriends() {
        return CHANNEL_QQFRIEND.equals(type);
    }

    public boolean isQQZone() {
        return CHANNEL_QZONE.equals(type);
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        // Stored as given with no null-to-empty step, so tips can be null, unlike type and name.
        this.tips = tips;
    }

    public boolean isBrowser() {
        return CHANNEL_BROWSER.equals(type);
    }
}
