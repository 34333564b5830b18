/*
 * Inflates the coupon card layout and routes taps on the card to the holder. bindModel then pushes
 * a CouponSelection's coupon and position into the card, and it updates the buy button only when a
 * selection index is set.
 */
package com.lanrito.card.page.product.vh;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.product.model.coupon.CouponSelection;
import com.lanrito.card.view.CpCouponNewCardView;

/**
 * desc：优惠券卡片
 */
public class ProductDetailCardItemViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CpCouponNewCardView cardView;

    public ProductDetailCardItemViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.product_detail_module_card_item_view_holder);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 14814, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        cardView = itemView.findViewById(R.id.cp_coupon_card_view);
        cardView.setOnClickListener(this);
    }

    public void bindModel(CouponSelection couponSelection) {
        if (PatchProxy.proxy(new Object[]{couponSelection}, this, changeQuickRedirect, false, 14815, new Class[]{CouponSelection.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null selection or missing coupon info returns early, so a recycled card keeps whatever
        // it showed from its previous bind.
        if (null == couponSelection || null == couponSelection.getCouponInfo()) {
            return;
        }
        cardView.bindCoupon(couponSelection.getCouponInfo(), couponSelection.getPosition());
        // An index of -1 means nothing is selected, so the buy button keeps the state bindCoupon
        // gave it.
        if (couponSelection.getSelectedIndex() != -1) {
            cardView.updateBuyButton(couponSelection.getCouponInfo(), couponSelection.getSelectedIndex());
        }
    }

}
