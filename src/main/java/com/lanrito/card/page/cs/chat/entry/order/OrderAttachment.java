/*
 * Carries an order card as a chat message attachment. The title, image URL, price, time and detail
 * URL are set through plain setters, and toJson turns them into the JSON body handed to the chat
 * SDK. The page field stays only in memory, since toJson never writes it. The TAG_ constants hold
 * the same key strings that toJson uses.
 */
package com.lanrito.card.page.cs.chat.entry.order;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.qiyukf.unicorn.api.msg.attachment.MsgAttachment;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class OrderAttachment implements MsgAttachment {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String imgUrl;
    private String order_url;
    /**
     * Pingback page that OrderMessageItem passes along when it routes to the order URL.
     */
    private PingbackPage page;
    private String price;
    /**
     * Order time as a string of epoch seconds, which OrderMessageItem parses with Long.valueOf.
     */
    private String time;
    private String title;
    /**
     * Same string that toJson writes under the cmd key.
     */
    public static final String TAG_CMD = "1";
    public static final String TAG_IMG = "order_image";
    public static final String TAG_PRICE = "order_price";
    public static final String TAG_TIME = "order_time";
    public static final String TAG_TITLE = "order_string";
    public static final String TAG_URL = "order_url";

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrder_url() {
        return this.order_url;
    }

    public void setOrder_url(String order_url) {
        this.order_url = order_url;
    }

    public PingbackPage getPage() {
        return this.page;
    }

    public void setPage(PingbackPage pingbackPage) {
        this.page = pingbackPage;
    }

    @Override
    public String getContent(Context context) {
        // No text summary is given for this attachment.
        return null;
    }

    @Override
    public boolean countToUnread() {
        // Order cards are reported as not counting toward unread messages.
        return false;
    }

    @Override
    public String toJson(boolean send) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to pass through the patch
        // proxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(send ? (byte) 1 : 0)}, this,
                changeQuickRedirect, false,
                8911, new Class[]{Boolean.TYPE},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null getters are passed straight to put; the argument send does not change the output.
        JSONObject json = new JSONObject();
        try {
            json.put("cmd", (Object) "1");
            json.put("order_string", (Object) getTitle());
            json.put("order_image", (Object) getImgUrl());
            json.put("order_price", (Object) getPrice());
            json.put("order_time", (Object) getTime());
            json.put("order_url", (Object) getOrder_url());
        } catch (JSONException e) {
        }
        return json.toString();
    }
}
