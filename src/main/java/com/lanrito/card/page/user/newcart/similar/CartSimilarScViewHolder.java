/*
 * Row holder for one similar-coupon item. onBindItemView looks up the views, strikes through the
 * original price and starts three labels invisible. bind then fills the cover, title, rebate and
 * ticket labels and both prices from a Coupon, replacing a null coupon with an empty one so every
 * step still runs. The holder is both the click and the long-click listener of the row, and long
 * presses are forwarded as item long clicks with the bound position.
 */
package com.lanrito.card.page.user.newcart.similar;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ImageViewUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponRebate;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

public class CartSimilarScViewHolder extends ExRvItemViewHolderBase implements View.OnLongClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private FrescoImageView coverImage;
    private TextView titleText;
    private TextView rebateLabel;
    private TextView expiredText;
    private TextView finalPriceText;
    private TextView ticketLabel;
    private TextView originPriceText;
    protected View divider;
    private TextView findCouponText;
    private TextView invalidText;

    private ImageView videoIcon;

    public CartSimilarScViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_cart_similar_sc_vh);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 17683, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        coverImage = (FrescoImageView) itemView.findViewById(R.id.aivCover);
        titleText = (TextView) itemView.findViewById(R.id.tvTitle);
        rebateLabel = (TextView) itemView.findViewById(R.id.tvRebateLabel);
        expiredText = (TextView) itemView.findViewById(R.id.tvExpired);
        finalPriceText = (TextView) itemView.findViewById(R.id.tvFinalPrice);
        ticketLabel = (TextView) itemView.findViewById(R.id.tvTicketLabel);
        originPriceText = (TextView) itemView.findViewById(R.id.tvOriginPrice);
        divider = itemView.findViewById(R.id.vSplit);
        findCouponText = (TextView) itemView.findViewById(R.id.tvFindCoupon);
        invalidText = (TextView) itemView.findViewById(R.id.tvInvalid);
        videoIcon = (ImageView) itemView.findViewById(R.id.ivVideo);

        // 中线
        originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // 默认，隐藏所有标签
        ViewUtils.setInvisible(findCouponText);
        ViewUtils.setInvisible(expiredText);
        ViewUtils.setInvisible(invalidText);
    }

    public void bind(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 17684, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null coupon becomes an empty Coupon, so the bind steps below need no null checks and
        // the row shows that coupon's empty values.
        if (coupon == null) {
            coupon = new Coupon();
        }
        bindCover(coupon);
        bindTitle(coupon);
        bindRebate(coupon);
        // The expired label is hidden on every bind, so a recycled row never keeps it visible.
        hideExpiredLabel();
        bindFinalPrice(coupon);
        bindOriginPrice(coupon);
    }

    private void bindCover(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 17685, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        coverImage.setImageUriByLp(coupon.getThumbnailPic());
        // The video icon is set or cleared on every bind; without the clear, a recycled row would
        // keep the icon from an earlier video coupon.
        if (coupon.hasVideo()) {
            ImageViewUtils.setImageResource(videoIcon, R.mipmap.page_coupon_list_has_video_icon);
        } else {
            ImageViewUtils.clearImage(videoIcon);
        }
    }

    private void bindTitle(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 17686, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        titleText.setText(coupon.getTitle());
    }

    private void hideExpiredLabel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17687, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setInvisible(expiredText);
    }

    private void bindRebate(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 17688, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // An invalid coupon shows only the invalid text and removes both labels; the rules below
        // apply to valid coupons only.
        if (!coupon.isValidCoupon()) {
            ViewUtils.setVisible(invalidText);
            ViewUtils.setGone(rebateLabel);
            ViewUtils.setGone(ticketLabel);
            return;
        }
        ViewUtils.setInvisible(invalidText);
        // 小券
        String couponPrice = coupon.getCoupon_price();
        // Example: a coupon price of "5" shows "5元券". A price that CouponHelper.isEmptyOrZero
        // rejects removes the ticket label.
        if (!CouponHelper.isEmptyOrZero(couponPrice)) {
            String couponText = String.format("%s元券", couponPrice);
            ticketLabel.setText(couponText);
            ViewUtils.setVisible(ticketLabel);
        } else {
            ViewUtils.setGone(ticketLabel);
        }
        // 返现
        if (coupon.isRebateCoupon()) {
            // When the amount is to be shown, a non-empty, non-zero amount such as "2.5" gives
            // "约返2.5元"; otherwise the label is removed. When the amount is not to be shown, the
            // label shows fixed text instead.
            if (coupon.getRebate().isShowRebateAmount()) {
                CouponRebate couponRebate = coupon.getRebate();
                if (couponRebate == null || CouponHelper.isEmptyOrZero(couponRebate.getRebate_amount())) {
                    ViewUtils.setGone(rebateLabel);
                } else {
                    String rebateAmount = couponRebate.getRebate_amount();
                    String rebateText = String.format("约返%s元", rebateAmount);
                    rebateLabel.setText(rebateText);
                    ViewUtils.setVisible(rebateLabel);
                }
            } else {
                rebateLabel.setText("现金红包");
                ViewUtils.setVisible(rebateLabel);
            }
        } else {
            // A coupon that is not a rebate coupon gets no rebate label.
            ViewUtils.setGone(rebateLabel);
        }
    }

    private void bindFinalPrice(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 17689, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        finalPriceText.setText(coupon.getFinalPrice());
    }

    private void bindOriginPrice(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 17690, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // If StringUtils.sameText finds both prices equal, the original price is cleared and
        // hidden. Example: "99" and "79" show a struck-through "￥99".
        if (StringUtils.sameText(coupon.getOriginPrice(), coupon.getFinalPrice())) {
            originPriceText.setText("");
            ViewUtils.setGone(originPriceText);
        } else {
            ViewUtils.setVisible(originPriceText);
            originPriceText.setText("￥" + coupon.getOriginPrice());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17691, new Class[]{View.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Returning false leaves the long press unconsumed after it has been dispatched to the
        // item listener.
        dispatchItemLongClick(view, getBoundPosition());
        return false;
    }
}
