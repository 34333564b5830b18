/*
 * Sets up a topic card with a title area and three square coupon cells, each holding a cover,
 * discount text, title and price. onBindItemView wires the title area's click first, then the item
 * click and the view lookups, sizing the three covers so they share the screen width. Both
 * listeners are this holder, so taps on the title area and on the rest of the item reach the same
 * onClick.
 */
package com.lanrito.card.bu.oper.vh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

public class OperTopic3PicViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView title;
    private FrescoImageView couponCover1;
    private FrescoImageView couponCover2;
    private FrescoImageView couponCover3;
    private CpTextView discountInfo1;
    private CpTextView discountInfo2;
    private CpTextView discountInfo3;
    private TextView couponTitle1;
    private TextView couponTitle2;
    private TextView couponTitle3;
    private TextView couponPrice1;
    private TextView couponPrice2;
    private TextView couponPrice3;
    private RelativeLayout couponDiv;
    /**
     * Screen width in pixels, overwritten from display metrics each time bindCoupons runs.
     */
    private int width;

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 4993, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        bindTitleDiv(itemView);
        bindCoupons(itemView);
    }

    private void bindTitleDiv(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 4994, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        itemView.findViewById(R.id.flTitleDiv).setOnClickListener(this);
    }

    private void bindCoupons(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 4995, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        itemView.setOnClickListener(this);
        Context context = itemView.getContext();
        // The full display width is used, not the width of the parent or item view.
        this.width = context.getResources().getDisplayMetrics().widthPixels;
        // 三张封面均分剩余宽度
        int couponSize = (int) ((((float) this.width) - DensityUtils.dpToPx(context, 28.0f) - DensityUtils.dpToPx(context, 14.0f)) / 3.0f);
        this.couponDiv = (RelativeLayout) itemView.findViewById(R.id.rlCouponDiv);
        this.title = (TextView) itemView.findViewById(R.id.tvTitle);
        this.couponCover1 = (FrescoImageView) itemView.findViewById(R.id.fivCouponCover1);
        // The cast requires each cover's parent to be a RelativeLayout; any other parent type
        // throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) this.couponCover1.getLayoutParams();
        // Width and height get the same value, so every cover is square.
        layoutParams1.width = couponSize;
        layoutParams1.height = couponSize;
        this.couponCover2 = (FrescoImageView) itemView.findViewById(R.id.fivCouponCover2);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.couponCover2.getLayoutParams();
        layoutParams2.width = couponSize;
        layoutParams2.height = couponSize;
        // Only the middle cover gets side margins, which space the three covers apart and make up
        // the 14dp subtracted above.
        layoutParams2.leftMargin = DensityUtils.dpToPx(context, 7.0f);
        layoutParams2.rightMargin = layoutParams2.leftMargin;
        this.couponCover3 = (FrescoImageView) itemView.findViewById(R.id.fivCouponCover3);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.couponCover3.getLayoutParams();
        layoutParams3.width = couponSize;
        layoutParams3.height = couponSize;
        this.discountInfo1 = (CpTextView) itemView.findViewById(R.id.tvDiscountInfo1);
        this.discountInfo2 = (CpTextView) itemView.findViewById(R.id.tvDiscountInfo2);
        this.discountInfo3 = (CpTextView) itemView.findViewById(R.id.tvDiscountInfo3);
        this.couponTitle1 = (TextView) itemView.findViewById(R.id.tvCouponTitle1);
        this.couponTitle2 = (TextView) itemView.findViewById(R.id.tvCouponTitle2);
        this.couponTitle3 = (TextView) itemView.findViewById(R.id.tvCouponTitle3);
        this.couponPrice1 = (TextView) itemView.findViewById(R.id.tvCouponPrice1);
        this.couponPrice2 = (TextView) itemView.findViewById(R.id.tvCouponPrice2);
        this.couponPrice3 = (TextView) itemView.findViewById(R.id.tvCouponPrice3);
    }

    /**
     * The only constructor: protected, so it is reachable from subclasses or this package, and it
     * hands the base class a null parent ViewGroup.
     */
    protected OperTopic3PicViewHolder() {
        super((ViewGroup) null);
    }
}
