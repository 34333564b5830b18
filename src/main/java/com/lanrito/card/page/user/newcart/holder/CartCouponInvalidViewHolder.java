/*
 * Recycler row for an expired cart item: binding paints the row white, caches its cover, corner,
 * title and buy-button views, and makes both the buy button and the whole row report clicks here.
 * Every click, whichever of the two views it came from, goes through performAction with action 1,
 * which passes that action and the held CartCoupon to showCouponAt on the CartCouponView listener.
 */
package com.lanrito.card.page.user.newcart.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.user.newcart.view.CartCouponView;
import com.lanrito.card.page.user.newcart.bean.CartCoupon;
import com.lanrito.card.view.CpTextView;

/**
 * <p>
 * 购物车失效商品 ViewHolder
 */
public class CartCouponInvalidViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FrescoImageView coverImage;    // 封面图
    private View roundRadiusView;
    private TextView titleView;            // 标题
    private CpTextView buyButton;

    private CartCoupon coupon;
    private CartCouponView listener;

    @Override
    public void onBindItemView(View titleView) {
        if (PatchProxy.proxy(new Object[]{titleView}, this, changeQuickRedirect, false, 17583,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        titleView.setBackgroundColor(Color.WHITE);
        roundRadiusView = titleView.findViewById(R.id.fiv_round_radius);
        coverImage = titleView.findViewById(R.id.aivCover);
        // The parameter shadows the field, so the qualifier is needed; without this., the
        // parameter itself would be reassigned to the title view and the lookups below would
        // search inside it instead of the row.
        this.titleView = titleView.findViewById(R.id.tvTitle);
        buyButton = titleView.findViewById(R.id.tv_coupon_buy);
        buyButton.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17584,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        performAction(1);
    }

    private void performAction(int action) {
        if (PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 17587,
                new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a listener the click is dropped; the coupon field is passed as it is, null
        // included.
        if (listener != null) {
            listener.showCouponAt(action, coupon);
        }
    }

    protected CartCouponInvalidViewHolder() {
        super(null);
    }
}
