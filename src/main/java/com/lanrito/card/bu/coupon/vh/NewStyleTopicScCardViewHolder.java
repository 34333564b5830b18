/*
 * Single-column topic card built on NewStyleBaseScCardViewHolder: onBindItemView adds a lookup of
 * the tvCouponCount view, and the cover, title and sales getters read the topic field,
 * substituting an empty Topic when it is null. Each method returns early when PatchProxy.proxy
 * reports isSupported.
 */
package com.lanrito.card.bu.coupon.vh;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.domain.topic.Topic;

public class NewStyleTopicScCardViewHolder extends NewStyleBaseScCardViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Found in onBindItemView after the base class has bound the item view; null before that.
     */
    private TextView couponCountView;
    private Topic topic;

    @Override
    public void onBindItemView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4797, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindItemView(view);
        this.couponCountView = (TextView) view.findViewById(R.id.tvCouponCount);
    }


    @Override
    public String getCoverUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4800, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The empty Topic is kept in the field, so later getters reuse it.
        if (this.topic == null) {
            this.topic = new Topic();
        }
        return this.topic.getTopicThumbPic();
    }

    @Override
    public String getTitleText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4801, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.topic == null) {
            this.topic = new Topic();
        }
        return this.topic.getTopicTitle();
    }

    @Override
    public String getSalesCountText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4802, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.topic == null) {
            this.topic = new Topic();
        }
        // Sales come from getMonthSales through CouponHelper.formatCount, unlike the double-column
        // topic card, which prints getTopicMonthSales raw.
        return CouponHelper.formatCount(this.topic.getMonthSales());
    }

    protected NewStyleTopicScCardViewHolder() {
        super(null, 0);
    }
}
