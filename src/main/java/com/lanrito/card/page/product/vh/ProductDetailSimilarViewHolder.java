package com.lanrito.card.page.product.vh;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;

/**
 * One similar product in the detail page's recommendation grid: square cover of the given side,
 * title, final price and the rebate label when the coupon has one.
 */
public class ProductDetailSimilarViewHolder extends ExRvItemViewHolderBase {

    private final int coverSide;
    private FrescoImageView coverImage;
    private TextView titleView;
    private TextView priceView;
    private TextView labelView;

    public ProductDetailSimilarViewHolder(ViewGroup parent, int coverSide) {
        super(parent, R.layout.page_product_detail_similar_item);
        this.coverSide = coverSide;
        // onBindItemView runs inside super(), before coverSide is set, so the size is applied here.
        if (coverImage != null) {
            coverImage.getLayoutParams().width = coverSide;
            coverImage.getLayoutParams().height = coverSide;
        }
    }

    @Override
    public void onBindItemView(View itemView) {
        coverImage = itemView.findViewById(R.id.frv_cover);
        coverImage.setRoundingParams(RoundingParams.fromCornersRadius((float) DensityUtils.dpToPx(coverImage.getContext(), 3.0F)));
        titleView = itemView.findViewById(R.id.tv_cp_title);
        priceView = itemView.findViewById(R.id.tv_cp_price);
        labelView = itemView.findViewById(R.id.tv_cp_label);
        itemView.setOnClickListener(this);
    }

    public void bindCoupon(Coupon coupon) {
        if (coupon == null) {
            return;
        }
        coverImage.setImageUriByLp(coupon.getThumbnailPic());
        titleView.setText(coupon.getTitle());
        if (!StringUtils.isEmpty(coupon.getFinalPrice())) {
            SpannableStringBuilder span = new SpannableStringBuilder();
            span.append(SpanUtils.createSpannable("¥", 12))
                    .append(SpanUtils.createSpannable(coupon.getFinalPrice(), 15));
            priceView.setText(span);
        } else {
            priceView.setText("");
        }
        if (coupon.hasSubsidy()) {
            labelView.setText("补贴" + coupon.getRedpacketSubsidyAmount() + "元");
            ViewUtils.setVisible(labelView);
        } else {
            ViewUtils.setGone(labelView);
        }
    }
}
