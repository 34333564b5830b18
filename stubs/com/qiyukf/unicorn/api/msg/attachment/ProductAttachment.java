/*
 * Stand-in for the product message attachment of Qiyu customer chat (NetEase Qiyu,
 * com.qiyukf.unicorn), which no registry serves: a product card (title, picture, description, link,
 * order id and time) sent to the service agent.
 */
package com.qiyukf.unicorn.api.msg.attachment;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductAttachment implements MsgAttachment {

    private String title;
    private String desc;
    private String picture;
    private String url;
    private String orderID;
    private String orderTime;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("desc", desc);
            json.put("picture", picture);
            json.put("url", url);
            json.put("orderID", orderID);
            json.put("orderTime", orderTime);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    @Override
    public String getContent(Context context) {
        return title;
    }

    @Override
    public boolean countToUnread() {
        return true;
    }
}
