/*
 * Sends product cards into the customer-service chat through a lazily created singleton. send
 * picks the path by runtime type: an OrderBean goes through sendOrder and a Coupon through
 * sendCoupon. Each path sends two messages: an app card built from a custom attachment, and a
 * plain ProductAttachment whose view is hidden in the list. Both paths tag their card with one
 * PingbackPage that is created on first use and reused afterwards. After sending, any open entry
 * dialog held by QiYuKeFuManager is dismissed and cleared.
 */
package com.lanrito.card.page.cs.chat.entry;

import com.ex.sdk.text.StringUtils;
import com.ex.sdk.date.DateFormatUtils;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.api.customization.msg_list.MsgCustomizationRegistry;
import com.qiyukf.unicorn.api.msg.MessageService;
import com.qiyukf.unicorn.api.msg.MsgStatusEnum;
import com.qiyukf.unicorn.api.msg.UnicornMessageBuilder;
import com.qiyukf.unicorn.api.msg.attachment.ProductAttachment;
import com.lanrito.card.page.cs.chat.entry.browse.BrowseAttachment;
import com.lanrito.card.page.cs.chat.entry.order.OrderAttachment;
import com.lanrito.card.page.cs.chat.entry.order.OrderBean;
import com.lanrito.card.page.cs.chat.qiyu.QiYuKeFuManager;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * Description：消息发送器
 */

public class CsMessageSender {
    private PingbackPage pingbackPage;
    private static CsMessageSender instance;
    private CsMessageSender(){

    }

    /**
     * Values of any other type send nothing, yet the entry dialog below is still closed.
     */
    public <T>void send(T t){
        if(t instanceof OrderBean){
            sendOrder((OrderBean) t);
        }else if(t instanceof Coupon){
            sendCoupon((Coupon) t);
        }

        if(null != QiYuKeFuManager.getInstance().entryDialog){
            QiYuKeFuManager.getInstance().entryDialog.dismiss();
            QiYuKeFuManager.getInstance().entryDialog = null;
        }
    }

    private void sendOrder(OrderBean orderBean){
        //正式订单消息
        String productName = orderBean.getCoupon_name();
        String price = orderBean.getCoupon_price();
        String imgURL = orderBean.getCoupon_image();
        long time = orderBean.getOrder_time();

        OrderAttachment attachment = new OrderAttachment();
        attachment.setTitle(productName);
        attachment.setPrice(price);
        // The card keeps the raw order time as text, while the product message below formats it as
        // a date.
        attachment.setTime(String.valueOf(time));
        attachment.setImgUrl(imgURL);
        attachment.setPage(getPingbackPage());
        attachment.setOrder_url(orderBean.getOrder_url());
        IMMessage message = UnicornMessageBuilder.buildAppCustomMessage(attachment);
        sendMessage(message);

        //商品详情消息（普通商品消息） 通知奇遇隐藏消息
        MsgCustomizationRegistry.hideViewForMsgType(ProductAttachment.class);
        ProductAttachment productAttachment = new ProductAttachment();
        productAttachment.setTitle(productName);
        // The order time is scaled by 1000 before formatting, so 1600 becomes 1600000; the card
        // above gets the unscaled value.
        productAttachment.setOrderTime(DateFormatUtils.formatDateTime(time*1000));
        productAttachment.setPicture(imgURL);
        productAttachment.setOrderID(String.valueOf(orderBean.getOrder_id()));
        productAttachment.setDesc("¥："+price);
        IMMessage productMessage = UnicornMessageBuilder.buildCustomMessage(productAttachment);
        sendMessage(productMessage);
    }

    private void sendCoupon(Coupon coupon){
        //浏览商品消息
        String productName = StringUtils.isEmpty((CharSequence) coupon.getTitle()) ? coupon.getSubtitle():coupon.getTitle();
        String price = coupon.getFinalPrice();
        String imgURL = coupon.getThumbnailPic();


        BrowseAttachment attachment = new BrowseAttachment();
        attachment.setTitle(productName);
        attachment.setPrice(price);
        attachment.setImgUrl(imgURL);
        attachment.setCoupon(coupon);
        attachment.setPage(getPingbackPage());
        IMMessage message = UnicornMessageBuilder.buildAppCustomMessage(attachment);
        sendMessage(message);

        //商品详情消息（普通商品消息） 通知奇遇隐藏消息
        MsgCustomizationRegistry.hideViewForMsgType(ProductAttachment.class);
        ProductAttachment productAttachment = new ProductAttachment();
        productAttachment.setTitle(productName);
        productAttachment.setPicture(imgURL);
        productAttachment.setUrl(coupon.getDetailUrl());
        StringBuilder desc = new StringBuilder();
        // The description stacks the coupon ID, item ID and price on three lines separated by
        // newlines.
        desc.append("商品ID:").append(coupon.getCouponId())
                .append("\n")
                .append("itemId: ")
                .append(coupon.getItemId())
                .append("\n")
                .append("¥：").append(price);
        productAttachment.setDesc(desc.toString());
        IMMessage productMessage = UnicornMessageBuilder.buildCustomMessage(productAttachment);
        sendMessage(productMessage);
    }

    private void sendMessage(IMMessage message){
        if(message!=null){
            // A null message from the builder is skipped; any other message is marked with success
            // status before MessageService sends it.
            message.setStatus(MsgStatusEnum.success);
            MessageService.sendMessage(message);
        }
    }
    private void initPingbackPage(){
        pingbackPage = new PingbackPage();
        pingbackPage.setFromPage("customer_service");
    }
    /**
     * The first card sent creates the page with from-page customer_service, and every later card
     * shares that instance.
     */
    private PingbackPage getPingbackPage(){
        if(null == pingbackPage){
            initPingbackPage();
        }
        return pingbackPage;
    }


    public static CsMessageSender getInstance(){
        if(null == instance){
            instance = new CsMessageSender();
        }
        return instance;
    }
}
