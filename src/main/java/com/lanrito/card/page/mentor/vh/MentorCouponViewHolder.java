/*
 * Binds one coupon row of a mentor list. onBindItemView looks up the six child views once and
 * makes the holder the row's click listener, and bind(Coupon) later fills those views from a
 * Coupon, so bind only works after onBindItemView has run. Both amount labels choose their own
 * visibility on every bind, shown when their string is usable and gone otherwise, so a reused row
 * does not keep the previous coupon's label. Each method first asks PatchProxy whether a patch
 * handles the call and returns at once if so.
 */
package com.lanrito.card.page.mentor.vh;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class MentorCouponViewHolder extends ExRvItemViewHolderBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    private FrescoImageView ivCoupon;

    private TextView tvTitle;

    private TextView tvCouponAmount;

    private TextView tvAssistAmount;

    private TextView tvCouponPrice;

    private TextView tvOriginPrice;

    public MentorCouponViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_mentor_list_vh_coupon);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 12685, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passing this requires the holder to be an OnClickListener, which this class gets from
        // its base class.
        itemView.setOnClickListener(this);
        ivCoupon = itemView.findViewById(R.id.iv_coupon);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvCouponAmount = itemView.findViewById(R.id.tv_coupon_amount);
        tvAssistAmount = itemView.findViewById(R.id.tv_assist_amount);
        tvCouponPrice = itemView.findViewById(R.id.tv_coupon_price);
        tvOriginPrice = itemView.findViewById(R.id.tv_origin_price);
    }

    public void bind(Coupon couponV2) {
        if (PatchProxy.proxy(new Object[]{couponV2}, this, changeQuickRedirect, false, 12686, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null coupon returns early and leaves every view as the previous bind left it.
        if (couponV2 == null) {
            return;
        }
        // The two amount labels go first because each can hide itself; the remaining views are
        // overwritten on every non-null bind.
        showCouponPrice(couponV2);
        showRewardAmount(couponV2);
        ivCoupon.setImageUri(couponV2.getThumbnailPic());
        tvTitle.setText(couponV2.getTitle());
        tvCouponPrice.setText(couponV2.getFinalPrice());
        // setFlags replaces all paint flags rather than adding to them, so the original price is
        // drawn struck through with anti-aliasing on each bind.
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvOriginPrice.setText(couponV2.getOriginPrice());
    }

    private void showRewardAmount(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 12687, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            return;
        }
        String rewardAmount = coupon.getRewardAmount();
        // The label is hidden when isZero or isEmpty holds for the reward string; with a reward of
        // "2.5" neither holds, and the label reads 赚2.5元 and is made visible.
        if (StringUtils.isZero(rewardAmount) || StringUtils.isEmpty((CharSequence) rewardAmount)) {
            ViewUtils.setGone(tvAssistAmount);
            return;
        }
        tvAssistAmount.setText(String.format("赚%s元", rewardAmount));
        ViewUtils.setVisible(tvAssistAmount);
    }

    private void showCouponPrice(Coupon couponV2) {
        if (PatchProxy.proxy(new Object[]{couponV2}, this, changeQuickRedirect, false, 12688, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponV2 == null) {
            return;
        }
        String couponPrice = couponV2.getCoupon_price();
        // Same rule as the reward label, applied to getCoupon_price(); a value of "10" produces
        // 券10元, while an empty value hides the label.
        if (StringUtils.isZero(couponPrice) || StringUtils.isEmpty((CharSequence) couponPrice)) {
            ViewUtils.setGone(tvCouponAmount);
            return;
        }
        tvCouponAmount.setText(String.format("券%s元", couponV2.getCoupon_price()));
        ViewUtils.setVisible(tvCouponAmount);
    }

}
