/*
 * Binds one coupon into a grid cell of the seckill channel list. onBindItemView runs first: it
 * looks up the child views, sizes the cover image and bolds two text views. bindCoupon must come
 * after it, because it writes only to the view fields that onBindItemView filled in. bindCoupon
 * chooses the title, hides or shows the image and the price views, and picks the discount label
 * from the coupon's fields.
 */
package com.lanrito.card.page.hseckill;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

/**
 * 秒杀频道的商品item
 */

public class HseckillChannelCouponViewHolder extends ExRvItemViewHolderBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    private FrescoImageView couponImage;
    private SqkbTextView discountText;
    private SqkbTextView goodsNameText;
    private SqkbTextView goodsPriceText;
    private SqkbTextView seckillPriceText;
    private SqkbTextView priceIcon;
    private int imageSize;

    /**
     * imageSize is only stored here; it is applied to the cover image's layout params in
     * onBindItemView.
     */
    public HseckillChannelCouponViewHolder(ViewGroup parent, int imageSize) {
        super(parent, R.layout.seckill_channel_coupon_item);
        this.imageSize = imageSize;
    }

    @Override
    public void onBindItemView(View convertView) {
        if (PatchProxy.proxy(new Object[]{convertView}, this, changeQuickRedirect, false, 9690, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // The holder itself is registered as the row's click listener, so click handling goes
        // through the base class.
        convertView.setOnClickListener(this);

        couponImage = (FrescoImageView) convertView.findViewById(R.id.sdvCoupon);
        // Width and height both take imageSize, so the cover is always a square of the size the
        // caller measured.
        couponImage.getLayoutParams().width = imageSize;
        couponImage.getLayoutParams().height = imageSize;
        discountText = (SqkbTextView) convertView.findViewById(R.id.stvDiscounts);
        goodsNameText = (SqkbTextView) convertView.findViewById(R.id.stvGoodsName);
        goodsPriceText = (SqkbTextView) convertView.findViewById(R.id.stvGoodsPrice);
        seckillPriceText = (SqkbTextView) convertView.findViewById(R.id.stvSeckillPriceText);
        priceIcon = (SqkbTextView) convertView.findViewById(R.id.stvPriceIcon);
        goodsPriceText.setTypeface(Typeface.DEFAULT_BOLD);
        discountText.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void bindCoupon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 9691, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null coupon is replaced by an empty Coupon, so the method still resets every view
        // instead of leaving stale content from a recycled row.
        if (coupon == null) {
            coupon = new Coupon();
        }

        // 标题
        if (StringUtils.isEmpty(coupon.getHseckillShortTitle())) {
            goodsNameText.setText(coupon.getTitle());
        } else {
            goodsNameText.setText(coupon.getHseckillShortTitle());
        }

        // 封面图
        if (!StringUtils.isEmpty(coupon.getThumbnailPic())) {
            ViewUtils.setVisible(couponImage);
            couponImage.setImageUri(coupon.getThumbnailPic());
        } else {
            // Invisible rather than gone, so a missing image still keeps its square and the text
            // below does not shift.
            ViewUtils.setInvisible(couponImage);
        }

        goodsPriceText.setText(coupon.getFinalPrice());
        if (StringUtils.isEmpty(coupon.getCouponDiscount())) {
            ViewUtils.setGone(discountText);
        } else {
            ViewUtils.setVisible(discountText);
            // A final price of exactly "0" shows the free-to-take label in place of the discount,
            // e.g. discount "3.5" with price "0" shows the free label, not "3.5折".
            if (coupon.getFinalPrice().equals("0")) {
                discountText.setText("免费拿");
            } else {
                discountText.setText(coupon.getCouponDiscount() + "折");
            }
        }

        // The seckill price label and currency icon are only shown when there is a final price to
        // go with them.
        if (StringUtils.isEmpty(coupon.getFinalPrice())) {
            ViewUtils.setGone(seckillPriceText);
            ViewUtils.setGone(priceIcon);
        } else {
            ViewUtils.setVisible(seckillPriceText);
            ViewUtils.setVisible(priceIcon);
        }
    }

}
