/*
 * Turns the JSON text of a custom chat attachment back into an attachment object, as a singleton
 * parser for the chat SDK. The cmd field chooses the type: "1" builds an OrderAttachment from
 * order_* keys, "2" builds a BrowseAttachment from the keys BrowseAttachment itself writes, and
 * any other value yields an empty OrderAttachment.
 */
package com.lanrito.card.page.cs.chat.entry;

import com.alibaba.fastjson.JSONObject;
import com.ex.sdk.common.util.json.JsonUtils;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.qiyukf.unicorn.api.msg.attachment.MsgAttachment;
import com.lanrito.card.page.cs.chat.entry.browse.BrowseAttachment;
import com.lanrito.card.page.cs.chat.entry.order.OrderAttachment;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class EntryMsgParser implements MsgAttachmentParser{
    private static EntryMsgParser instance;
    public static EntryMsgParser getInstance(){
        if(instance == null){
            instance = new EntryMsgParser();
        }
        return instance;
    }

    @Override
    public MsgAttachment parse(String s) {
        JSONObject data = JsonUtils.parseObject(s, JSONObject.class);
        // Text that does not parse to a JSON object yields null instead of an attachment.
        if(data == null){
            return null;
        }

        String cmd = JsonUtils.getStringValue(data, "cmd");
        if("1".equals(cmd)){
            OrderAttachment orderAttachment = new OrderAttachment();
            orderAttachment.setTitle(JsonUtils.getStringValue(data, "order_string"));
            orderAttachment.setImgUrl(JsonUtils.getStringValue(data, "order_image"));
            orderAttachment.setPrice(JsonUtils.getStringValue(data, "order_price"));
            orderAttachment.setTime(JsonUtils.getStringValue(data, "order_time"));
            orderAttachment.setOrder_url(JsonUtils.getStringValue(data, "order_url"));

            return orderAttachment;
        }else if("2".equals(cmd)){
            BrowseAttachment browseAttachment = new BrowseAttachment();
            browseAttachment.setTitle(JsonUtils.getStringValue(data, BrowseAttachment.TAG_TITLE));
            browseAttachment.setImgUrl(JsonUtils.getStringValue(data, BrowseAttachment.TAG_IMG));
            browseAttachment.setPrice(JsonUtils.getStringValue(data, BrowseAttachment.TAG_PRICE));
            // Coupon and page are read back as strings and parsed a second time into their own
            // types, matching how BrowseAttachment.toJson nests them as objects.
            browseAttachment.setCoupon(JsonUtils.parseObject(JsonUtils.getStringValue(data,BrowseAttachment.TAG_COUPON),Coupon.class));
            browseAttachment.setPage(JsonUtils.parseObject(JsonUtils.getStringValue(data,BrowseAttachment.TAG_PING_PAGE), PingbackPage.class));

            return browseAttachment;
        }else{
            // An unknown or missing cmd still returns a blank OrderAttachment rather than null.
            return new OrderAttachment();
        }
    }
    private EntryMsgParser(){
    }
}
