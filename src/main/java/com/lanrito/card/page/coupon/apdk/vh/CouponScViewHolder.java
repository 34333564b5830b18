/*
 * Holds the child views of one coupon card. Each view is looked up by id once, when the item view
 * is handed over, and the holder itself becomes the click listener for the whole card. Nothing in
 * this holder puts data into the views; the fields only cache them. The active-label image is the
 * only view that gets any setup here.
 */
package com.lanrito.card.page.coupon.apdk.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

public class CouponScViewHolder extends ExRvItemViewHolderBase  {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The item view passed to onBindItemView; it is also the view that takes clicks.
     */
    private View rootView;

    private FrescoImageView coverImage;
    private ImageView flagImage;
    private FrescoImageView activeLabelImage;
    private TextView titleView;
    private TextView descView;
    private TextView couponPriceLabelView;
    private TextView originPriceView;
    private TextView couponPriceView;
    private TextView couponAmountView;
    private TextView salesCountView;
    private TextView adFlagView;
    private ImageView videoImage;

    @Override
    public void onBindItemView(View itemView) {
        // When a patch handles this call, none of the fields are assigned and they stay null.
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 8431, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        rootView = itemView;
        // Passing this requires the base holder to be a View.OnClickListener, so a tap on any part
        // of the card goes to the holder.
        rootView.setOnClickListener(this);

        // findViewById returns null for an id absent from the layout, leaving that field null.
        coverImage = itemView.findViewById(R.id.aivCover);
        flagImage = itemView.findViewById(R.id.ivFlag);
        titleView = itemView.findViewById(R.id.tvTitle);
        descView = itemView.findViewById(R.id.tvDesc);
        couponPriceLabelView = itemView.findViewById(R.id.tvCouponPriceLabel);
        originPriceView = itemView.findViewById(R.id.tvOriginPrice);
        salesCountView = itemView.findViewById(R.id.tvSalesCount);
        couponPriceView = itemView.findViewById(R.id.tvCouponPrice);
        couponAmountView = itemView.findViewById(R.id.tvCouponAmount);
        adFlagView = itemView.findViewById(R.id.tvAdFlag);
        videoImage = itemView.findViewById(R.id.ivVideo);
        activeLabelImage = itemView.findViewById(R.id.ivActiveLabel);

        // This is the one view dereferenced here, so a layout without ivActiveLabel fails at this
        // line.
        activeLabelImage.initDefault();

    }

    /**
     * Protected, so only subclasses or code in this package can create it; the base constructor is
     * given null.
     */
    protected CouponScViewHolder() {
        super(null);
    }

}
