package com.lanrito.card.page.coupon.detail.shop.coupon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.R;
import com.lanrito.card.page.coupon.detail.bean.ShopPromotion;

/**
 * 店铺优惠弹窗中的一条促销：促销内容和有效期（没有有效期时不展示）
 */
public class CouponDetailShopPromotion extends ExRvItemViewHolderBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView promotionView;
    private TextView timeView;

    public CouponDetailShopPromotion(ViewGroup parent) {
        super(parent, R.layout.page_coupon_detail_shop_promotion_vh);
    }

    @Override
    protected void onBindItemView(View itemView) {
        itemView.setOnClickListener(this);
        promotionView = (TextView) itemView.findViewById(R.id.tvPromotion);
        timeView = (TextView) itemView.findViewById(R.id.tvTime);
    }

    public void bindPromotion(ShopPromotion promotion) {
        if (promotion == null) {
            promotion = new ShopPromotion();
        }
        promotionView.setText(StringUtils.nullToEmpty(promotion.getPromotion()));
        if (StringUtils.isEmpty(promotion.getTime())) {
            ViewUtils.setGone(timeView);
        } else {
            ViewUtils.setVisible(timeView);
            timeView.setText(promotion.getTime());
        }
    }
}
