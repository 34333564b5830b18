/*
 * An item view holder for the activity-info floor: on bind it looks up the shop coupon container,
 * the two coupon containers and the statement text, and it routes taps on the shop coupon
 * container to itself.
 */
package com.lanrito.card.page.product.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

/**
 * desc：详情 - 活动楼层介绍，优惠、说明
 */
public class ProductDetailActivityInfoItemViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewGroup shopCouponContainer;
    private View couponContainer;
    private View couponContainer2;
    private TextView statementText;


    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 14802,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        shopCouponContainer = itemView.findViewById(R.id.frShopCoupon);
        couponContainer = itemView.findViewById(R.id.ll_shopCoupon_container);
        couponContainer2 = itemView.findViewById(R.id.ll_shopCoupon_container2);
        statementText = itemView.findViewById(R.id.tv_activity_statement);
        // Passing this compiles because the base class is a click listener, so taps reach the
        // holder's inherited onClick.
        shopCouponContainer.setOnClickListener(this);
    }

    protected ProductDetailActivityInfoItemViewHolder() {
        super(null);
    }

}
