/*
 * Shows an operations image on the quality detail page, scaled to the content width.
 * onBindItemView finds the image view and makes the holder its click listener. bindOper keeps the
 * Oper from the card's coupon detail and, when the Oper has a picture, gives the view a height
 * that keeps the picture's aspect ratio at the content width. Then it loads the picture.
 */
package com.lanrito.card.page.product.vh;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.product.model.coupon.CouponDetailCard;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

/**
 * @description 品质详情运营图
 */
public class ProductDetailQualityOperViewHolder extends ExRvItemViewHolderBase {

    /**
     * When PatchProxy reports a call as supported through this field, the method returns before
     * its body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The most recently bound Oper, kept as a field after bindOper returns.
     */
    private Oper oper;
    //     ========= 对应布局
    private FrescoImageView operImage;

    public ProductDetailQualityOperViewHolder(ViewGroup parent) {
        super(parent, R.layout.product_detail_module_quality_oper_view_holder);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 14890, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        operImage = itemView.findViewById(R.id.fiv_oper_view);
        operImage.setOnClickListener(this);
    }

    public void bindOper(CouponDetailCard data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14891, new Class[]{CouponDetailCard.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any missing link in the chain from card to Oper returns early, so both the stored oper
        // and the image stay unchanged.
        if (data == null || data.getCouponDetail() == null || data.getCouponDetail().getOper() == null) {
            return;
        }
        oper = data.getCouponDetail().getOper();
        // An empty picture URL does not hide the image; it keeps whatever visibility and picture
        // it had.
        if (!StringUtils.isEmpty(oper.getPic())) {
            ViewUtils.setVisible(operImage);
            ViewGroup.LayoutParams layoutParams = operImage.getLayoutParams();
            // Height = picHeight × contentWidth / picWidth; a 750×300 picture at a content width
            // of 1020 px gets 300 × 1020 / 750 = 408 px.
            layoutParams.height = (int) (((float) (oper.getPicHeight() * getContentWidth())) / oper.getPicWidth());
            operImage.setLayoutParams(layoutParams);
            operImage.setImageUriByLp(oper.getPic());
        }


    }

    /**
     * Content width is the screen width minus 20dp; on a 1080 px screen at density 3 that is 1080
     * − 60 = 1020 px.
     */
    private int getContentWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14892, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return ScreenConstants.screenWidthPx - DensityUtils.dpToPx(CpApp.getApp(), 20f);
    }

}
