/*
 * Renders a topic as a three-item rank card from layout page_topic_dc_three_rank_card: a rank
 * title with a hot icon, plus three fixed slots of image, title and price for the topic's first
 * three coupons. onBindItemView looks up all views once, forces the root width to itemWidth and
 * picks a rounded or unrounded background; bindTopic must run after it and fills each slot through
 * bindCouponItem. A slot with no coupon is filled from an empty Coupon rather than hidden. Each
 * method returns early when PatchProxy.proxy reports isSupported.
 */
package com.lanrito.card.bu.coupon.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.topic.Topic;

import java.util.ArrayList;
import java.util.List;

public class TopicDcThreeRankViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ConstraintLayout topRootView;
    private TextView rankTitleView;
    private ImageView hotView;
    private FrescoImageView couponImage1;
    private FrescoImageView couponImage2;
    private FrescoImageView couponImage3;
    private TextView couponTitle1;
    private TextView couponTitle2;
    private TextView couponTitle3;
    private TextView couponPrice1;
    private TextView couponPrice2;
    private TextView couponPrice3;
    /**
     * Assigned to the top root view's layout width in onBindItemView.
     */
    private int itemWidth;
    /**
     * True selects shape_topic_dc_rank_bg, false the no-round background.
     */
    private boolean roundedStyle;

    public TopicDcThreeRankViewHolder(ViewGroup parent, int itemWidth, boolean roundedStyle) {
        super(parent, R.layout.page_topic_dc_three_rank_card);
        this.itemWidth = itemWidth;
        this.roundedStyle = roundedStyle;
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 4805, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The holder itself is the click listener for the whole item view.
        itemView.setOnClickListener(this);
        this.topRootView = (ConstraintLayout) itemView.findViewById(R.id.clTopRootView);
        // Only the width is forced; the height is left as the layout sets it.
        this.topRootView.getLayoutParams().width = itemWidth;
        this.rankTitleView = (TextView) itemView.findViewById(R.id.tvRankTitle);
        this.hotView = (ImageView) itemView.findViewById(R.id.imgHot);
        this.couponImage1 = (FrescoImageView) itemView.findViewById(R.id.aivCouponImg1);
        this.couponImage2 = (FrescoImageView) itemView.findViewById(R.id.aivCouponImg2);
        this.couponImage3 = (FrescoImageView) itemView.findViewById(R.id.aivCouponImg3);

        this.couponTitle1 = (TextView) itemView.findViewById(R.id.tvCouponTitle1);
        this.couponTitle2 = (TextView) itemView.findViewById(R.id.tvCouponTitle2);
        this.couponTitle3 = (TextView) itemView.findViewById(R.id.tvCouponTitle3);

        this.couponPrice1 = (TextView) itemView.findViewById(R.id.tvCouponPrice1);
        this.couponPrice2 = (TextView) itemView.findViewById(R.id.tvCouponPrice2);
        this.couponPrice3 = (TextView) itemView.findViewById(R.id.tvCouponPrice3);

        //设置背景图
        if (roundedStyle) {
            topRootView.setBackgroundResource(R.drawable.shape_topic_dc_rank_bg);
        } else {
            topRootView.setBackgroundResource(R.drawable.shape_topic_dc_rank_no_round_bg);
        }
    }

    public void bindTopic(Topic topic) {
        if (PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 4806, new Class[]{Topic.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null topic and a null coupon list are both replaced with empty values, so the lookups
        // below work on non-null objects.
        Topic data = topic == null ? new Topic() : topic;
        List<Coupon> couponList = data.getCouponList();
        if (couponList == null) {
            couponList = new ArrayList<>();
        }
        // The hot icon follows the title: gone when the title is empty, visible otherwise, while
        // the title text is set either way.
        if (StringUtils.isEmpty((CharSequence) data.getTitle())) {
            ViewUtils.setGone(hotView);
        } else {
            ViewUtils.setVisible(hotView);
        }
        this.rankTitleView.setText(data.getTitle());
        // Slots 1 to 3 take list indexes 0 to 2; coupons past the third are not shown.
        bindCouponItem(ListUtils.get(couponList, 0), this.couponImage1, this.couponTitle1, this.couponPrice1);
        bindCouponItem(ListUtils.get(couponList, 1), this.couponImage2, this.couponTitle2, this.couponPrice2);
        bindCouponItem(ListUtils.get(couponList, 2), this.couponImage3, this.couponTitle3, this.couponPrice3);
    }

    private void bindCouponItem(Coupon coupon, FrescoImageView couponImage, TextView couponTitle, TextView couponPrice) {
        if (PatchProxy.proxy(new Object[]{coupon, couponImage, couponTitle, couponPrice}, this, changeQuickRedirect, false, 4807, new Class[]{Coupon.class, FrescoImageView.class, TextView.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null coupon becomes an empty Coupon, so the slot's image, title and price are still
        // overwritten on every bind.
        if (coupon == null) {
            coupon = new Coupon();
        }
        couponImage.setImageUriByLp(coupon.getThumbnailPic());
        couponTitle.setText(coupon.getTitle());
        if (!StringUtils.isEmpty((CharSequence) coupon.getFinalPrice())) {
            couponPrice.setText(String.format("\u00A5 %s", new Object[]{coupon.getFinalPrice()}));
        } else {
            // A null or empty price clears the text rather than leaving an earlier value.
            couponPrice.setText("");
        }
    }
}
