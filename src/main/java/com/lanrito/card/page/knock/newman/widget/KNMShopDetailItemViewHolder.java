/*
 * Adjusts the parent shop-detail row for this page: after the parent binds the item view, it gives
 * the appraise layout a 4dp left margin, and it reports the rect tianmaologo mipmap as the Tmall
 * flag icon. Each override first hands the call to PatchProxy and runs its own body only when no
 * patch reports it handled.
 */
package com.lanrito.card.page.knock.newman.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.product.vh.ShopDetailItemViewHolder;
import com.lanrito.card.page.product.vh.listener.CouponActionListener;

public class KNMShopDetailItemViewHolder extends ShopDetailItemViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public KNMShopDetailItemViewHolder(ViewGroup parentView, CouponActionListener couponActionListener) {
        super(parentView, couponActionListener);
    }

    @Override
    public void onBindItemView(View itemView) {
        // The parent binding runs first so the margin set here is final. The cast assumes the
        // appraise layout's parent is a ConstraintLayout, or it throws ClassCastException. At
        // density 3 the 4dp margin is 12px.
        if (!PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 10646, new Class[]{View.class}, Void.TYPE).isSupported) {
            super.onBindItemView(itemView);
            if (getAppraiseLayout() != null) {
                ConstraintLayout.LayoutParams appraiseLp = (ConstraintLayout.LayoutParams) getAppraiseLayout().getLayoutParams();
                appraiseLp.leftMargin = DensityUtils.dpToPx(itemView.getContext(), 4.0f);
                getAppraiseLayout().setLayoutParams(appraiseLp);
            }
        }
    }

    @Override
    public int getTmallFlagIcon() {
        return R.mipmap.page_coupon_detail_rect_tianmaologo;
    }
}
