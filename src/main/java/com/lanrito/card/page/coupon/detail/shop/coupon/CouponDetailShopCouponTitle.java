package com.lanrito.card.page.coupon.detail.shop.coupon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.R;

/**
 * 店铺优惠弹窗中的分组标题（"促销"、"领券"）
 */
public class CouponDetailShopCouponTitle extends ExRvItemViewHolderBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;

    public CouponDetailShopCouponTitle(ViewGroup parent) {
        super(parent, R.layout.page_coupon_detail_shop_coupon_title_vh);
    }

    @Override
    protected void onBindItemView(View itemView) {
        titleView = (TextView) itemView.findViewById(R.id.tvTitle);
    }

    public void bindTitle(String title) {
        titleView.setText(title);
    }
}
