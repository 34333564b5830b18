/*
 * Shows a browsed-product chat message and opens its coupon page on tap. bindContentView fills
 * title, image and price from the held message's BrowseAttachment and keeps its coupon and page,
 * which onItemClick then hands to CouponNavigator, so a click before binding does nothing.
 */
package com.lanrito.card.page.cs.chat.entry.browse;

import android.app.Activity;
import android.content.Context;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.lanrito.card.R;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.cs.chat.entry.BaseOrderViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class ChatBrowseMessageView extends BaseOrderViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Coupon coupon;
    private PingbackPage pingbackPage;

    public ChatBrowseMessageView() {
    }

    @Override
    public void bindContentView(IMMessage message, Context context) {
        if (!PatchProxy.proxy(new Object[]{message, context}, this, changeQuickRedirect, false, 8872, new Class[]{IMMessage.class, Context.class}, Void.TYPE).isSupported) {
            // The attachment is read from the held message field, not the parameter, and that
            // message must carry a BrowseAttachment or the cast throws ClassCastException.
            BrowseAttachment attachment = (BrowseAttachment)this.message.getAttachment();
            this.titleView.setText(attachment.getTitle());
            if (StringUtils.isEmpty(attachment.getImgUrl())) {
                this.imageView.setBackgroundResource(R.color.gray);
            } else {
                this.imageView.setImageUriByLp(attachment.getImgUrl());
            }

            // The price is shown as given with a yen sign in front, so a price of 9.9 shows as
            // ¥9.9.
            String priceText = "¥" + attachment.getPrice();
            this.priceView.setText(priceText);
            this.coupon = attachment.getCoupon();
            this.pingbackPage = attachment.getPage();
        }

    }

    @Override
    public void onItemClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8873, new Class[0], Void.TYPE).isSupported) {
            // Navigation needs an Activity context and a bound coupon; in any other case the tap
            // is ignored.
            if (this.context != null && this.coupon != null && this.context instanceof Activity) {
                CouponNavigator.openCouponDetail((Activity)this.context, this.coupon, this.pingbackPage);
            }

        }
    }
}
