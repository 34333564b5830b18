package com.lanrito.card.page.user.follow.model.bean.ui;

/**
 * The head row of a group in the follow list: a followed shop, or the "guess you like" section
 * (type -1).
 */
public class FollowItemHead implements FollowUiItem {

    private String name;
    private String iconUrl;
    private String tips;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemUIType() {
        return 0;
    }
}
