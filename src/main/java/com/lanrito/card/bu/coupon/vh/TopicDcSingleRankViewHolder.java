/*
 * Renders a topic as a one-row rank card from layout page_topic_dc_one_rank_card_vh, using the
 * first coupon's thumbnail as the cover and the topic's title and optional subtitle as text.
 * onBindItemView looks up the views once, sizes the cover to coverSize on both sides and picks one
 * of two backgrounds by testStyle; bindTopic then fills those views, so it must run after them.
 * testStyle also decides whether the rank badge is visible and whether the bottom background and
 * cover get 7 dp rounded corners. Each method returns early when PatchProxy.proxy reports
 * isSupported.
 */
package com.lanrito.card.bu.coupon.vh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.topic.Topic;

// 一行排行的topic
public class TopicDcSingleRankViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrescoImageView coverImage;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView hotLabelView;
    private FrescoImageView bottomBgImage;
    private ImageView rankTopView;
    private ConstraintLayout rootLayout;
    /**
     * Used as both width and height of the cover's layout params, which Android reads as pixels.
     */
    private int coverSize;
    /**
     * Chooses the root background drawable, the rank badge's visibility and the corner rounding in
     * bindTopic.
     */
    private boolean testStyle;

    public TopicDcSingleRankViewHolder(ViewGroup parent, int coverSize, boolean testStyle) {
        super(parent, R.layout.page_topic_dc_one_rank_card_vh);
        this.coverSize = coverSize;
        this.testStyle = testStyle;
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 4803, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The holder itself is the click listener for the whole item view.
        itemView.setOnClickListener(this);
        this.rootLayout = (ConstraintLayout) itemView.findViewById(R.id.rlDiv);
        this.titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        this.rankTopView = (ImageView) itemView.findViewById(R.id.imgRankTop);
        this.hotLabelView = (ImageView) itemView.findViewById(R.id.imgHotLabel);
        this.bottomBgImage = (FrescoImageView) itemView.findViewById(R.id.aivBottomBg);
        this.subtitleView = (TextView) itemView.findViewById(R.id.tvSubTitle);
        this.coverImage = (FrescoImageView) itemView.findViewById(R.id.aivCover);
        // Both sides get coverSize, so the cover is square.
        this.coverImage.getLayoutParams().width = this.coverSize;
        this.coverImage.getLayoutParams().height = this.coverSize;
        if (testStyle) {
            rootLayout.setBackgroundResource(R.drawable.shape_bg_cate_level_test_bstyle);
            ViewUtils.setVisible(this.rankTopView);
        } else {
            rootLayout.setBackgroundResource(R.drawable.shape_bg_cate_level_card_style);
            ViewUtils.setGone(this.rankTopView);
        }
    }

    public void bindTopic(Topic data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4804, new Class[]{Topic.class}, Void.TYPE).isSupported) {
            return;
        }
        Topic topic = data == null ? new Topic() : data;
        Context  context = bottomBgImage.getContext();
        // The bottom background image is a fixed resource, set again on every bind.
        bottomBgImage.setImageResId(R.mipmap.ic_coupon_dc_rank_bottom_bg);
        RoundingParams bottomRect = new RoundingParams();
        RoundingParams coverRect = new RoundingParams();
        if (testStyle) {
            // Fresco's setCornersRadii takes top-left, top-right, bottom-right, bottom-left, so
            // the bottom background rounds its lower corners and the cover its upper ones, each by
            // 7 dp converted to pixels.
            bottomRect.setCornersRadii(0.0f, 0.0f, DensityUtils.dpToPx(context, 7.0f), DensityUtils.dpToPx(context, 7.0f));
            coverRect.setCornersRadii(DensityUtils.dpToPx(context, 7.0f), DensityUtils.dpToPx(context, 7.0f), 0.0f, 0.0f);
        } else {
            // Explicit zero radii keep every corner square.
            bottomRect.setCornersRadii(0.0f, 0.0f, 0.0f, 0.0f);
            coverRect.setCornersRadii(0.0f, 0.0f, 0.0f, 0.0f);
        }
        bottomBgImage.setRoundingParams(bottomRect);
        // Only the first coupon in the topic's list is used; a null result becomes an empty
        // Coupon.
        Coupon coupon = ListUtils.get(topic.getCouponList(), 0);
        if (coupon == null) {
            coupon = new Coupon();
        }

            coverImage.setImageUriByLp(coupon.getThumbnailPic());
            coverImage.setRoundingParams(coverRect);
            this.titleView.setText(topic.getTitle());
            // A non-empty subtitle shows both the hot label and the subtitle; otherwise both are
            // made invisible with setInvisible rather than setGone.
            if (!StringUtils.isEmpty((CharSequence) topic.getSubtitle())) {
                ViewUtils.setVisible(hotLabelView);
                ViewUtils.setVisible(subtitleView);
                this.subtitleView.setText(topic.getSubtitle());
            } else {
                ViewUtils.setInvisible(hotLabelView);
                ViewUtils.setInvisible(subtitleView);
            }
    }

}
