/*
 * Draws an order card message in the chat list and opens the order when it is tapped.
 * bindContentView reads the OrderAttachment from the holder's message field, fills the title,
 * image, price and time views, and keeps the order URL and pingback page. onItemClick then routes
 * to that stored URL.
 */
package com.lanrito.card.page.cs.chat.entry.order;

import android.app.Activity;
import android.content.Context;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.date.DateFormatUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.lanrito.card.R;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.cs.chat.entry.BaseOrderViewHolder;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class OrderMessageItem extends BaseOrderViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String orderUrl;
    private PingbackPage page;

    @Override
    public void onItemClick() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false,
                8912, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens until a bind has stored a non-empty URL, and the holder's context must
        // be an Activity for the cast to succeed.
        if (!StringUtils.isEmpty(this.orderUrl)) {
            UrlRouter.routeUrl(PingbackBuilder.create((Activity) this.context, this.orderUrl, this.page));
        }
    }

    @Override
    public void bindContentView(IMMessage iMMessage, Context context) {
        if (PatchProxy.proxy(new Object[]{iMMessage, context}, this,
                changeQuickRedirect, false,
                8913, new Class[]{IMMessage.class, Context.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The attachment is read from this.message rather than the iMMessage argument, and it must
        // be an OrderAttachment or the cast throws.
        OrderAttachment orderAttachment = (OrderAttachment) this.message.getAttachment();
        this.titleView.setText(orderAttachment.getTitle());
        // An empty or null URL shows a gray background instead of loading an image.
        if (StringUtils.isEmpty(orderAttachment.getImgUrl())) {
            this.imageView.setBackgroundResource(R.color.gray);
        } else {
            this.imageView.setImageUriByLp(orderAttachment.getImgUrl());
        }
        // A price of "9.90" is shown as "¥9.90".
        String price = "¥" + orderAttachment.getPrice();
        this.priceView.setText(price);
        // The time view is made visible on every bind before its text is set.
        ViewUtils.setVisible(this.timeView);
        // time holds epoch seconds as a string. If it is null, empty or not numeric the time text is
        // left empty, and "1600000000" becomes 1600000000000 ms.
        try {
            this.timeView.setText("订单时间： " + DateFormatUtils.formatDate(Long.valueOf(orderAttachment.getTime()).longValue() * 1000));
        } catch (NumberFormatException e) {
            this.timeView.setText("");
        }
        this.orderUrl = orderAttachment.getOrder_url();
        this.page = orderAttachment.getPage();
    }
}
