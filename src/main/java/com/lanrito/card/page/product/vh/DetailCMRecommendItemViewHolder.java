/*
 * Binds a recommended coupon item on the product detail page. onBindItemView looks up the child
 * views once and makes the whole row clickable through this holder; hasNoAmount then fills those
 * views from a Coupon. The price text is set before the final-price tip, because
 * updateFinalPriceTips decides the tip's visibility from what priceText currently shows. The
 * labels and video icon are updated last. Every bind step reads fields set in onBindItemView, so
 * that call must come first.
 */
package com.lanrito.card.page.product.vh;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ImageViewUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.vh.BaseCouponViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * 描述 : 卖贝商品详情页推荐商品ViewHolder
 */
public class DetailCMRecommendItemViewHolder extends BaseCouponViewHolder {

    private FrescoImageView coverImage;
    private TextView titleText;
    private TextView labelText;
    private TextView rebateLabel;
    private TextView priceText;
    private ImageView videoIcon;
    private TextView finalPriceTips;

    public static ChangeQuickRedirect changeQuickRedirect;

    public DetailCMRecommendItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_cm_detail_recommend_item);
    }

    @Override
    public void onBindItemView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14766, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The holder itself is the click listener, so a tap anywhere on the row reaches the
        // holder's onClick.
        view.setOnClickListener(this);
        coverImage = (FrescoImageView) view.findViewById(R.id.frv_cover);
        titleText = (TextView) view.findViewById(R.id.tv_cp_title);
        labelText = (TextView) view.findViewById(R.id.tv_cp_label);
        priceText = (TextView) view.findViewById(R.id.tv_cp_price);
        videoIcon = (ImageView) view.findViewById(R.id.iv_video);
        rebateLabel = (TextView) view.findViewById(R.id.tv_rebate_label);
        finalPriceTips = (TextView) view.findViewById(R.id.tvFinalPriceTips);
    }


    public void hasNoAmount(final Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 14767, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null coupon leaves the views exactly as they were last bound.
        if (coupon == null) return;
        coverImage.setImageUriByLp(coupon.getThumbnailPic());
        titleText.setText(coupon.getTitle());
        if (!StringUtils.isEmpty(coupon.getFinalPrice())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // The price is built from two spans, an empty span at size 12 followed by the final
            // price at size 15, so only the price text is visible.
            ssb.append(SpanUtils.createSpannable("", 12))
                    .append(SpanUtils.createSpannable(coupon.getFinalPrice(), 15));
            priceText.setText(ssb);
        } else {
            // Clearing the text here also hides the tip below, since updateFinalPriceTips checks
            // priceText for empty text.
            priceText.setText("");
        }
        updateFinalPriceTips(coupon);

        // The coupon and the two label views are passed to the base class's bindSimple.
        bindSimple(coupon, labelText, rebateLabel);
        updateVideoIcon(coupon);
    }

    private void updateFinalPriceTips(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 14768, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // The tip shows only when the coupon has detail final text and priceText is visible with
        // non-empty text. Both other branches blank the tip and make it invisible.
        if (coupon == null || StringUtils.isEmpty(coupon.getDetailFinalText())) {
            finalPriceTips.setText("");
            ViewUtils.setInvisible(finalPriceTips);
        } else if (priceText.getVisibility() == View.VISIBLE
                && priceText.getText() != null
                && !StringUtils.isEmpty(priceText.getText().toString())) {
            finalPriceTips.setText(coupon.getDetailFinalText());
            ViewUtils.setVisible(finalPriceTips);
        } else {
            finalPriceTips.setText("");
            ViewUtils.setInvisible(finalPriceTips);
        }
    }


    private void updateVideoIcon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 14769, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // Callers must pass a non-null coupon; hasNoAmount ensures this by returning early on
        // null.
        if (coupon.hasVideo()) {
            ImageViewUtils.setImageResource(videoIcon, R.mipmap.page_coupon_fav_has_video_icon);
        } else {
            // Clearing the image keeps a recycled row from still showing the icon after it is
            // bound to a coupon without video.
            ImageViewUtils.clearImage(videoIcon);
        }
    }
}
