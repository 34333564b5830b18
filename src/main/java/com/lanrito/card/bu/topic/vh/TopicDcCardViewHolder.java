/*
 * Binds a Topic onto a compact card whose layout and shared fields are handled by
 * BaseDcCardViewHolder. This class supplies the cover URL, title and monthly sales text from the
 * bound topic, and drives a coupon-count label itself. onBindItemView must have run before
 * bindTopic, because it looks up the count view that updateCouponCount writes to. bindTopic must
 * run before the getters, which read the stored topic without a null check.
 */
package com.lanrito.card.bu.topic.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bu.common.vh.BaseDcCardViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.topic.Topic;

public class TopicDcCardViewHolder extends BaseDcCardViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by bindTopic and never null after it, because a null argument is replaced with an
     * empty Topic.
     */
    private Topic topic;

    private TextView couponCountView;

    public TopicDcCardViewHolder(ViewGroup container, int viewType) {
        super(container, viewType, R.layout.page_topic_dc_card_vh);
    }

    @Override
    public void onBindItemView(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 5134, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindItemView(rootView);
        couponCountView = (TextView) rootView.findViewById(R.id.tvCouponCount);
    }

    public void bindTopic(Topic topic) {
        if (PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 5135, new Class[]{Topic.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null topics and null coupon info are replaced with empty objects, so the later steps and
        // the getters need no null checks. The empty Coupon is stored back on the topic itself,
        // not just used locally.
        if (topic == null) {
            topic = new Topic();
        }
        this.topic = topic;
        if (topic.getCouponInfo() == null) {
            topic.setCouponInfo(new Coupon());
        }
        Coupon coupon = topic.getCouponInfo();

        updateCouponCount(topic);
        // hasNoAmount is defined outside this class and always receives a non-null coupon here.
        hasNoAmount(coupon);
    }

    private void updateCouponCount(Topic topic) {
        if (PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 5136, new Class[]{Topic.class}, Void.TYPE).isSupported) {
            return;
        }
        // Multi-product topics show the label; single-product topics remove it from layout
        // entirely.
        if (!topic.isSingleProduct()) {
            ViewUtils.setVisible(couponCountView);
            // A positive count is wrapped between two fixed characters, so 12 yields those
            // characters around "12". A zero or negative count leaves the label visible but blank.
            String countText = topic.getItemCount() > 0 ? "\u5171" + topic.getItemCount() + "\u4EF6" : "";
            couponCountView.setText(countText);
        } else {
            ViewUtils.setGone(couponCountView);
        }
    }

    @Override
    public String getCoverUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5137, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return topic.getTopicThumbPic();
    }

    @Override
    public String getTitleText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5138, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return topic.getTopicTitle();
    }

    @Override
    public String getSalesCountText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5139, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // String.valueOf prints the sales value as it is, with no unit or formatting added.
        return String.valueOf(topic.getTopicMonthSales());
    }

    /**
     * Always reports compact mode to the base class, whatever topic is bound.
     */
    @Override
    public boolean isCompactMode() {
        return true;
    }
}
