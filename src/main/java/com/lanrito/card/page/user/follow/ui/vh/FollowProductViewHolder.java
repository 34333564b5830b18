package com.lanrito.card.page.user.follow.ui.vh;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.vh.BaseProductViewHolder;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowProduct;
import com.lanrito.card.page.user.follow.ui.adapter.listener.FollowAdapterListener;
import com.lanrito.card.view.CpTextView;
import com.ex.sdk.android.utils.view.ViewUtils;

/**
 * A product of the follow list: picture, title and price; the last product of a group (uiIndex 1)
 * shows the group's bottom line.
 */
public class FollowProductViewHolder extends BaseProductViewHolder<FollowProduct> {

    private FrescoImageView picView;
    private CpTextView titleView;
    private CpTextView priceView;
    private View bottomLine;
    private FollowProduct product;

    public FollowProductViewHolder(ViewGroup parent, FollowAdapterListener listener) {
        super(parent, R.layout.page_fp_product_vh, listener);
    }

    @Override
    protected void onBindItemView(View itemView) {
        picView = (FrescoImageView) itemView.findViewById(R.id.fiv_pic);
        titleView = (CpTextView) itemView.findViewById(R.id.tv_title);
        priceView = (CpTextView) itemView.findViewById(R.id.tv_price);
        bottomLine = itemView.findViewById(R.id.v_bottom_line);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(FollowProduct product) {
        refresh(product);
    }

    public void refresh(FollowProduct product) {
        this.product = product;
        if (product == null) {
            return;
        }
        picView.setImageUri(product.getThumbnailPic());
        titleView.setText(product.getTitle());
        priceView.setText(product.getFinalPrice());
        if (product.getUiIndex() == FollowProduct.UI_INDEX_BOTTOM) {
            ViewUtils.setVisible(bottomLine);
        } else {
            ViewUtils.setGone(bottomLine);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener instanceof FollowAdapterListener) {
            ((FollowAdapterListener) listener).onProductClick(product);
        }
    }
}
