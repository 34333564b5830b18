/*
 * Shows the operation banner on the product detail page: bindData sizes and loads the cover image
 * only for web-view type entries and removes it otherwise.
 */
package com.lanrito.card.page.product.vh;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.product.model.coupon.OperModel;

/**
 * 商详-运营位
 */
public class ProductDetailOperationAreaViewHolder extends ExRvItemViewHolderBase {

    private FrescoImageView coverImage;

    public ProductDetailOperationAreaViewHolder(ViewGroup parent) {
        super(parent, R.layout.product_detail_module_operation_area_view_holder);
    }

    @Override
    public void onBindItemView(View rootView) {
        coverImage = (FrescoImageView) rootView.findViewById(R.id.aiv_cover);
    }

    public void bindData(OperModel operModel) {
        if (operModel != null && operModel.getOper() != null && operModel.getOper().isTypeWebView()) {
            // The size is derived from the picture's own width and height together with the screen
            // width and a 48dp value.
            ViewUtils.applyAspectSize(coverImage, operModel.getOper().getPicWidth(), operModel.getOper().getPicHeight(),
                    ScreenConstants.screenWidthPx, DensityUtils.dpToPx(coverImage.getContext(), 48f));
            coverImage.setImageUriByLp(operModel.getOper().getPic());
            // The holder registers itself as the click listener for the cover.
            coverImage.setOnClickListener(this);
            ViewUtils.setVisible(coverImage);
        } else {
            // The image URI is cleared before hiding, so a reused holder doesn't keep loading or
            // showing the previous banner.
            coverImage.setImageUriByLp((String) null);
            ViewUtils.setGone(coverImage);
        }
    }
}
