/*
 * Shows one coupon in a recycler-view row as a square cover image with rounded corners, a title, a
 * price and a subsidy label that appears only when the coupon has a subsidy. onBindItemView finds
 * the child views once and sizes the cover from the coverSize given to the constructor. bindCoupon
 * then fills those views through four render methods, so onBindItemView must have run before any
 * coupon is bound. Each method other than the constructor first offers the call to PatchProxy and
 * returns at once when a patch reports it handled it.
 */
package com.lanrito.card.page.knock.knockv4.vh;

import android.annotation.SuppressLint;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class KnockV4SimilarItemViewHolder extends ExRvItemViewHolderBase {
    /**
     * Shared by all instances; PatchProxy.proxy reads it together with a per-method number to
     * decide whether a patch takes over the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private FrescoImageView coverImage;
    private TextView titleView;
    private TextView priceView;
    private TextView labelView;

    /**
     * Cover edge length in pixels, since layout params take pixel values; it is applied to both
     * width and height.
     */
    private int coverSize;

    public KnockV4SimilarItemViewHolder(ViewGroup parent, int coverSize) {
        super(parent, R.layout.page_knock_v4_detail_similar_item);
        this.coverSize = coverSize;
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 10489, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        coverImage = itemView.findViewById(R.id.frv_cover);
        coverImage.getLayoutParams().width = coverSize;
        coverImage.getLayoutParams().height = coverSize;
        // A corner radius of 3dp is turned into pixels for the screen density, e.g. 9px at density
        // 3.0.
        coverImage.setRoundingParams(RoundingParams.fromCornersRadius((float) DensityUtils.dpToPx(coverImage.getContext(), 3.0F)));
        titleView = itemView.findViewById(R.id.tv_cp_title);
        labelView = itemView.findViewById(R.id.tv_cp_label);
        priceView = itemView.findViewById(R.id.tv_cp_price);
        // Passing this makes the holder, through its base class, the click listener for the whole
        // row.
        itemView.setOnClickListener(this);
    }

    public void bindCoupon(Coupon coupon){
        if(PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 10490, new Class[]{Coupon.class}, Void.TYPE).isSupported){
            return;
        }
        // A null coupon changes nothing, so the row keeps whatever an earlier bind put in it.
        if(coupon == null){
            return;
        }

        renderCover(coupon);
        renderTitle(coupon);
        renderPrice(coupon);
        renderSubsidy(coupon);

    }

    @SuppressLint("")
    private void renderSubsidy(Coupon coupon) {
        if(PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 10491, new Class[]{Coupon.class}, Void.TYPE).isSupported){
            return;
        }

        // Gone rather than invisible, so the label takes no space when there is no subsidy.
        if(coupon.hasSubsidy()){
            ViewUtils.setVisible(labelView);
            String soubsidyStr = "" + coupon.getRedpacketSubsidyAmount() + "";

            labelView.setText(soubsidyStr);
        } else {
            ViewUtils.setGone(labelView);
        }
    }

    private void renderPrice(Coupon coupon) {
        if(PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 10492, new Class[]{Coupon.class}, Void.TYPE).isSupported){
            return;
        }

        // An empty price sets empty text instead of skipping, so a reused row does not keep the
        // previous coupon's price.
        if(!StringUtils.isEmpty((CharSequence) coupon.getFinalPrice())){
            SpannableStringBuilder span = new SpannableStringBuilder();
            // Two spannables are joined into one text, the first made with 12 and the price made
            // with 15.
            span.append(SpanUtils.createSpannable("", 12))
                    .append(SpanUtils.createSpannable(coupon.getFinalPrice(), 15));
            priceView.setText(span);
        }else{
            priceView.setText("");
        }

    }

    private void renderTitle(Coupon coupon) {
        if(PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 10493, new Class[]{Coupon.class}, Void.TYPE).isSupported){
            return;
        }
        titleView.setText(coupon.getTitle());
    }

    private void renderCover(Coupon coupon) {
        if(PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 10494, new Class[]{Coupon.class}, Void.TYPE).isSupported){
            return;
        }
        coverImage.setImageUriByLp(coupon.getThumbnailPic());
    }
}
