/*
 * Binds a topic into the shared layout from BaseScViewHolder, which reads the topic's cover, title
 * and monthly sales through the overridden getters. The view type passed at construction is also
 * returned as the maximum tag count, and search mode is always on. bindTopic must run before any
 * getter is used, since topic stays null until then.
 */
package com.lanrito.card.page.main.home.pager.recnew.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.topic.Topic;

public class TopicScViewHolder extends BaseScViewHolder {
    private Topic topic;

    private TextView couponCountView;
    private int viewType;

    public TopicScViewHolder(ViewGroup group, int viewType) {
        super(group, R.layout.page_topic_sc_vh);
        this.viewType = viewType;
    }

    @Override
    public void onBindItemView(View itemView) {
        super.onBindItemView(itemView);
        couponCountView = (TextView) itemView.findViewById(R.id.tvCouponCount);

    }

    public void bindTopic(Topic topic) {
        if (topic == null) {
            // A null topic becomes an empty Topic, so the getters below never dereference null
            // after a bind.
            topic = new Topic();
        }
        this.topic = topic;
        hasNoAmount(topic.getCouponInfo());
        bindCouponCount(topic);
    }

    private void bindCouponCount(Topic topic) {
        if (!topic.isSingleProduct()) {
            ViewUtils.setVisible(couponCountView);
            // The count view appears only for multi-product topics, and its text is empty when the
            // item count is zero or less.
            couponCountView.setText(topic.getItemCount() > 0 ? "" + topic.getItemCount() + "" : "");
        } else {
            ViewUtils.setGone(couponCountView);

        }
    }


    @Override
    public String getCoverImageUrl() {
        return topic.getTopicThumbPic();
    }

    @Override
    public String getTitleText() {
        return topic.getTopicTitle();
    }

    @Override
    public String getMonthSalesText() {
        return topic.getTopicMonthSales() + "";
    }

    @Override
    public int getMaxTagCount() {
        // The view type given to the constructor doubles as the tag limit.
        return viewType;
    }

    @Override
    public boolean isSearchMode() {
        return true;
    }


}
