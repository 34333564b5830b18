/*
 * Fills one card of the recommended-coupon strip: cover image, title, final price, ticket and
 * rebate labels, and a video marker. hasNoAmount is the entry point for each coupon. It calls
 * setPrice, then the inherited bindSimple, then setVideoIcon. onBindItemView makes the whole item
 * view report clicks to this holder and hides the price label.
 */
package com.lanrito.card.page.shop.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.view.ImageViewUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.vh.BaseCouponViewHolder;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * 描述：详情的推荐-item
 *
 */

public class RecommendCouponViewHolder extends BaseCouponViewHolder{
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.tvPriceLabel)
    TextView mTvPriceLabel;
    @BindView(R.id.tvRebateLabel)
    TextView mTvRebateLabel;
    @BindView(R.id.tvTicketLabel)
    TextView mTvTicketLabel;
    @BindView(R.id.tvCouponPrice)
    TextView mTvCouponPrice;
    @BindView(R.id.tvTitle)
    CpTextView mTvTitle;
    @BindView(R.id.aivCover)
    FrescoImageView mAivCover;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;

    public RecommendCouponViewHolder(ViewGroup root) {
        super(root, R.layout.page_shop_detail_recommend_vh);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindItemView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16378, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // This class declares no onClick of its own, so clicks on the card go to the onClick it
        // inherits.
        view.setOnClickListener(this);
        ViewUtils.setInvisible(mTvPriceLabel);
    }

    /**
     * 显示优惠券信息在列表。
     * @param coupon 优惠券
     */
    public void hasNoAmount(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 16379, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null coupon leaves the card showing whatever it held before.
        if (coupon == null) {
            return;
        }
        mAivCover.setImageUriByLp(coupon.getThumbnailPic());
        mTvTitle.setText(coupon.getTitle());
        setPrice(coupon);
        // The ticket and rebate label views are handed to the inherited bindSimple together with
        // the coupon.
        bindSimple(coupon, mTvTicketLabel, mTvRebateLabel);
        setVideoIcon(coupon);
    }

    private void setPrice(Coupon coupon){
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 16380, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: a final price of "29.9" is shown as ￥29.9; an empty price clears the text, so a
        // reused card does not keep the previous coupon's price.
        if(!StringUtils.isEmpty(coupon.getFinalPrice())){
            mTvCouponPrice.setText(String.format("￥%s", coupon.getFinalPrice()));
        }else {
            mTvCouponPrice.setText("");
        }
    }

    private void setVideoIcon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 16381, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // The icon is cleared for coupons without video because the same holder is reused for
        // other coupons.
        if(coupon.hasVideo()) {
            ImageViewUtils.setImageResource(ivVideo, R.mipmap.page_coupon_fav_has_video_icon);
        } else {
            ImageViewUtils.clearImage(ivVideo);
        }
    }
}
