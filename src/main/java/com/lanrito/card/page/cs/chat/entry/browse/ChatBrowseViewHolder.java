/*
 * View holder that shows one browsed Coupon in the chat entry list, reusing the order item layout
 * with its time and extra text hidden.
 */
package com.lanrito.card.page.cs.chat.entry.browse;

import android.view.ViewGroup;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.page.cs.chat.entry.BaseEntryViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * Description：消息界面，浏览商品显示的viewholder
 */

public class ChatBrowseViewHolder extends BaseEntryViewHolder {
    ChatBrowseViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_cs_chat_order_item);
    }

    @Override
    public void accept(Object info) {
        // The item must be a Coupon; any other type fails the cast.
        Coupon coupon = (Coupon) info;
        bindCoupon(coupon);
    }

    public void bindCoupon(Coupon coupon){
        // A null coupon blanks the image, name and price so a recycled row shows no stale data.
        if(coupon==null){
            imageView.setImageUri("");
            nameText.setText("");
            priceText.setText("");
        }else{
            imageView.setImageUri(coupon.getThumbnailPic());
            if (!StringUtils.isEmpty((CharSequence) coupon.getTitle())) {
                nameText.setText(coupon.getTitle());
            } else {
                nameText.setText(coupon.getSubtitle());
            }
            priceText.setText(coupon.getFinalPrice());
        }
        // Both views are hidden on every bind, whether or not the coupon is null.
        ViewUtils.setGone(timeText);
        ViewUtils.setGone(itemText);
    }
}
