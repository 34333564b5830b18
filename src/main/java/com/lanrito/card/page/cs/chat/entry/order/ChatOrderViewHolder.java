/*
 * Shows one OrderBean as a row of time, image, name and price, inflated from the order item
 * layout. accept is the untyped entry point from the base holder, and it hands the cast bean to
 * bindOrder.
 */
package com.lanrito.card.page.cs.chat.entry.order;

import android.view.ViewGroup;

import com.ex.sdk.date.DateFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.cs.chat.entry.BaseEntryViewHolder;

public class ChatOrderViewHolder extends BaseEntryViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this,
                changeQuickRedirect, false,
                8910, new Class[]{Object.class},
                Void.TYPE).isSupported) {
            return;
        }
        // A null obj casts to a null OrderBean and reaches the empty-row branch in bindOrder.
        bindOrder((OrderBean) obj);
    }

    ChatOrderViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.page_cs_chat_order_item);
    }

    public void bindOrder(OrderBean orderBean) {
        if (PatchProxy.proxy(new Object[]{orderBean}, this,
                changeQuickRedirect, false,
                8909, new Class[]{OrderBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Recycled rows are blanked so that no earlier order's text or image stays visible.
        if (orderBean == null) {
            this.timeText.setText("");
            this.imageView.setImageUri("");
            this.nameText.setText("");
            this.priceText.setText("");
            return;
        }
        // order_time is in seconds, so 1700000000 becomes 1700000000000 ms before formatting.
        this.timeText.setText(DateFormatUtils.formatDate(orderBean.getOrder_time() * 1000));
        this.imageView.setImageUri(orderBean.getCoupon_image());
        this.nameText.setText(orderBean.getCoupon_name());
        this.priceText.setText(orderBean.getCoupon_price());
    }
}
