/*
 * Base view holder for order cards in the customer-service chat list, built on the chat SDK's
 * message view holder. It supplies the shared layout and looks up the image, title, price and time
 * views once in inflateFindView so subclasses can fill them. Both sides of the conversation get
 * the same order background, and the avatar is shown.
 */
package com.lanrito.card.page.cs.chat.entry;

import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.qiyukf.unicorn.api.customization.msg_list.baseviewholder.UnicornMessageViewHolder;
import com.lanrito.card.R;

/**
 * Description：订单viewholder基类
 */

public abstract class BaseOrderViewHolder extends UnicornMessageViewHolder{
    protected FrescoImageView imageView;
    protected TextView titleView;
    protected TextView priceView;
    protected TextView timeView;
    @Override
    public int getViewHolderResId() {
        return R.layout.chat_order_message_item;
    }

    @Override
    public void inflateFindView() {
        imageView =  (FrescoImageView)findViewById(R.id.order_image);
        titleView = (TextView)findViewById(R.id.order_title);
        priceView = (TextView)findViewById(R.id.order_price);
        timeView = (TextView)findViewById(R.id.order_time);
    }

    @Override
    public boolean isMiddleItem() {
        return false;
    }

    @Override
    public int leftBackground() {
        return R.drawable.bg_cs_chat_order;
    }

    @Override
    public int rightBackground() {
        return R.drawable.bg_cs_chat_order;
    }

    @Override
    public boolean showAvatar() {
        return true;
    }
}
