package com.lanrito.card.onlineconfig.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * The tip bubble shown over a main tab: its text, its picture and its kind (1: picture bubble,
 * 2: cart tip).
 */
public class Tips implements IKeepSource {

    private String desc;
    private String img_url;
    private int tip_type;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getTip_type() {
        return tip_type;
    }

    public void setTip_type(int tip_type) {
        this.tip_type = tip_type;
    }
}
