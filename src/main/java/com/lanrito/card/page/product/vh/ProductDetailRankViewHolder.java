/*
 * Binds one item of the detail page's ranking list: a square cover, a rank medal, the final and
 * raw prices, and the monthly sales. onBindItemView sizes the cover to coverSize with 3dp rounded
 * corners and strikes through the raw price once. bindCoupon replaces a null coupon with an empty
 * Coupon, then sets the cover, the medal for position + 1, the prices and the sales in turn. The
 * whole item view is clickable, and clicks go to the holder.
 */
package com.lanrito.card.page.product.vh;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

/**
 * @description 详情榜单ViewHolder
 */
public class ProductDetailRankViewHolder extends ExRvItemViewHolderBase {
    /**
     * When PatchProxy reports a call as supported through this field, the method returns before
     * its body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //     ========= 对应布局 page_cm_detail_rank_item
    //封面图
    private FrescoImageView coverImage;
    //券后价
    private CpTextView zkPriceView;
    //券前价
    private CpTextView rawPriceView;
    //月销量
    private CpTextView couponSalesView;
    //名次图标
    private ImageView numberImage;
    /**
     * Side length in pixels, used as both width and height of the cover.
     */
    private int coverSize;

    public ProductDetailRankViewHolder(ViewGroup parent, int coverSide) {
        super(parent, R.layout.page_cm_detail_rank_item);
        this.coverSize = coverSide;
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 14895, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        itemView.setOnClickListener(this);
        coverImage = itemView.findViewById(R.id.aivCover);
        // Width and height are set on the layout params before the view is laid out, which makes
        // the cover square.
        coverImage.getLayoutParams().width = coverSize;
        coverImage.getLayoutParams().height = coverSize;
        coverImage.setRoundingParams(RoundingParams.fromCornersRadius((float) DensityUtils.dpToPx(itemView.getContext(), 3f)));
        numberImage = itemView.findViewById(R.id.tvNumber);
        zkPriceView = itemView.findViewById(R.id.tvZkPrice);
        rawPriceView = itemView.findViewById(R.id.tvRawPrice);
        // setFlags replaces all of the raw price's paint flags, so anti-aliasing is passed in
        // again beside strike-through.
        rawPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        couponSalesView = itemView.findViewById(R.id.tvCouponSalesCount);
    }

    public void bindCoupon(Coupon coupon, int positon) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(positon)}, this, changeQuickRedirect, false, 14896, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            // An empty Coupon stands in for null, so the helpers below never get null from this
            // path.
            coupon = new Coupon();
        }
        loadCoverImage(coupon);
        // Position is zero-based here and one-based in setRankIcon; positions 0 to 2 get medals.
        setRankIcon(positon + 1);
        bindPrice(coupon);
        bindSalesCount(coupon);
    }

    private void loadCoverImage(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 14897, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon != null) {
            coverImage.setImageUriByLp(coupon.getThumbnailPic());
        }
    }

    private void bindPrice(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 14898, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == coupon) {
            coupon = new Coupon();
        }

        // The raw price is hidden when CouponHelper reports a discount rate below 1, and shown
        // otherwise.
        if (CouponHelper.getDiscountRate(coupon) < 1) {
            // Invisible rather than gone keeps the raw price's space, so the layout does not shift
            // between items.
            ViewUtils.setInvisible(rawPriceView);
        } else {
            ViewUtils.setVisible(rawPriceView);
        }

        // The raw price text is set even when the view is hidden, so it is correct if a later bind
        // shows it.
        rawPriceView.setText(coupon.getRawPrice());
        //券后价
        SpannableStringBuilder zkPriceSb = new SpannableStringBuilder();
        zkPriceSb.append(SpanUtils.createSpannableWithSize("", 10, 0xff272A32));
        // The final price is appended as a size-20 span in the same dark colour as the leading
        // span.
        zkPriceSb.append(SpanUtils.createSpannableWithSize(coupon.getFinalPrice(), 20, 0xff272A32));
        zkPriceView.setText(zkPriceSb);
    }

    private void bindSalesCount(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 14899, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        // Zero or negative monthly sales clear the sales text.
        if (coupon.getMonthSales() > 0) {
            couponSalesView.setText(String.format("", CouponHelper.formatCount(coupon.getMonthSales())));
        } else {
            couponSalesView.setText("");
        }
    }

    /**
     * Position is one-based: 1 to 3 pick a medal image, and any other value hides the icon but
     * keeps its space.
     */
    private void setRankIcon(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14900, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (position) {
            case 1:
                numberImage.setImageResource(R.mipmap.coupon_detail_rank_one);
                ViewUtils.setVisible(numberImage);
                break;
            case 2:
                numberImage.setImageResource(R.mipmap.coupon_detail_rank_two);
                ViewUtils.setVisible(numberImage);
                break;
            case 3:
                numberImage.setImageResource(R.mipmap.coupon_detail_rank_three);
                ViewUtils.setVisible(numberImage);
                break;
            default:
                ViewUtils.setInvisible(numberImage);
                break;
        }
    }
}
