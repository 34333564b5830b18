/*
 * Chat attachment carrying a browsed product: title, image URL, price, the full Coupon and the
 * PingbackPage it was sent from. toJson writes these under the TAG_ keys with cmd set to TAG_CMD,
 * and EntryMsgParser reads the same keys to rebuild the attachment.
 */
package com.lanrito.card.page.cs.chat.entry.browse;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.qiyukf.unicorn.api.msg.attachment.MsgAttachment;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * Description：浏览商品信息
 */

public class BrowseAttachment implements MsgAttachment{
    /**
     * The cmd value that EntryMsgParser matches on to route JSON back to this class; changing it
     * or any key below without changing the parser stops the round trip.
     */
    public final static String TAG_CMD = "2";
    public final static String TAG_TITLE = "browse_string";
    public final static String TAG_IMG = "browse_url";
    public final static String TAG_PRICE = "browse_price";
    public final static String TAG_COUPON = "browse_coupon";
    public final static String TAG_PING_PAGE = "browse_PingBackPage";

    private String title;
    private String imgUrl;
    private String price;


    private Coupon coupon;
    private PingbackPage page;

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public PingbackPage getPage() {
        return page;
    }

    public void setPage(PingbackPage page) {
        this.page = page;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toJson(boolean b) {
        JSONObject object = new JSONObject();
        try {
            object.put("cmd",TAG_CMD);
            object.put(TAG_TITLE,getTitle());
            object.put(TAG_IMG,getImgUrl());
            object.put(TAG_PRICE,getPrice());
            // Coupon and page go in as objects, so they serialize as nested JSON rather than
            // strings.
            object.put(TAG_COUPON,getCoupon());
            object.put(TAG_PING_PAGE,getPage());
        } catch (JSONException e) {

        }

        return object.toString();
    }

    @Override
    public boolean countToUnread() {
        return false;
    }

    @Override
    public String getContent(Context context) {
        return null;
    }
}
