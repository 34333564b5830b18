package com.lanrito.card.page.ali.background;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * One parcel of the logistics helper: its latest state and the order page that shows it.
 */
public class Logistics implements IKeepSource {

    private String date;
    @JSONField(name = "image_url")
    private String imageUrl;
    /**
     * The state text, such as 已发货 or 运输中; the user centre picks its icon from it.
     */
    private String state;
    @JSONField(name = "state_desc")
    private String stateDesc;
    @JSONField(name = "order_url")
    private String orderUrl;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }
}
