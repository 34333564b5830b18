/*
 * Shows a Topic in the double-column layout topic_dc_card_new_style, using the topic's thumbnail,
 * title and monthly sales for the cover, title and sales getters. bindTopic stores a non-null
 * topic, gives it an empty coupon if it has none, updates the item-count label and then passes
 * that coupon to the inherited bindCoupon. onBindItemView must run before bindTopic, because
 * updateItemCount writes to the couponCountView it looks up. Each method returns early when
 * PatchProxy.proxy reports isSupported.
 */
package com.lanrito.card.bu.coupon.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.topic.Topic;

public class NewStyleTopicDcCardViewHolder extends NewStyleBaseDcCardViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by bindTopic before bindCoupon is called; each getter replaces a null value with an
     * empty Topic.
     */
    private Topic topic;
    /**
     * Looked up in onBindItemView; null before that.
     */
    private TextView couponCountView;

    public NewStyleTopicDcCardViewHolder(ViewGroup viewGroup, int defaultWidth) {
        super(viewGroup, defaultWidth, R.layout.topic_dc_card_new_style);
    }

    @Override
    public void onBindItemView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4791, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindItemView(view);
        this.couponCountView = (TextView) view.findViewById(R.id.tvCouponCount);
    }

    public void bindTopic(Topic topic) {
        if (PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 4792, new Class[]{Topic.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null topic becomes an empty Topic, and a missing coupon is created and stored on the
        // topic itself rather than only locally.
        if (topic == null) {
            topic = new Topic();
        }
        // Stored before bindCoupon so the overridden getters read this topic rather than the
        // previous one.
        this.topic = topic;
        if (topic.getCouponInfo() == null) {
            topic.setCouponInfo(new Coupon());
        }
        Coupon couponInfo = topic.getCouponInfo();
        updateItemCount(topic);
        bindCoupon(couponInfo);
    }


    private void updateItemCount(Topic topic) {
        if (PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 4793, new Class[]{Topic.class}, Void.TYPE).isSupported) {
            return;
        }
        // Single-product topics hide the count view with setGone and set no text.
        if (topic.isSingleProduct()) {
            ViewUtils.setGone(this.couponCountView);
            return;
        }
        ViewUtils.setVisible(this.couponCountView);
        // Multi-product topics make the view visible; an item count of 5 shows 共5件 ("5 items in
        // total"), and a count of zero or less shows empty text.
        this.couponCountView.setText(topic.getItemCount() > 0 ? "共" + topic.getItemCount() + "件" : "");
    }

    @Override
    public String getCoverUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4794, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.topic == null) {
            this.topic = new Topic();
        }
        return this.topic.getTopicThumbPic();
    }

    @Override
    public String getTitleText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4795, new Class[0], String.class);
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4796, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.topic == null) {
            this.topic = new Topic();
        }
        // Raw monthly sales as text, so 0 shows as "0".
        return String.valueOf(this.topic.getTopicMonthSales());
    }

}
