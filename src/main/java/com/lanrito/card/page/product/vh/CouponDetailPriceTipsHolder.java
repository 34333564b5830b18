/*
 * Shows one price-tip picture in a RecyclerView row. onBindItemView finds the cover image and
 * sizes it to the full screen width at half that height. bindTip then loads the tip's URL into the
 * image. Because bindTip uses coverImage, it must run after onBindItemView.
 */
package com.lanrito.card.page.product.vh;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.product.bean.CouponDetailPriceTip;

public class CouponDetailPriceTipsHolder extends ExRvItemViewHolderBase {

    private FrescoImageView coverImage;
    public static ChangeQuickRedirect changeQuickRedirect;


    public CouponDetailPriceTipsHolder(ViewGroup parent) {
        super(parent, R.layout.page_product_detail_price_tips);
    }

    @Override
    public void onBindItemView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14764, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        coverImage = (FrescoImageView) view.findViewById(R.id.frv_cover);
        ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
        // Width and height are written on the same params object fetched above. setLayoutParams
        // then hands that object back, so the view lays out again with the new size.
        coverImage.getLayoutParams().width = ScreenConstants.screenWidthPx;
        // This makes a 2:1 box; on a 1080px-wide screen the image is 1080 by 540.
        coverImage.getLayoutParams().height = (int) (ScreenConstants.screenWidthPx * 1f / 2f);
        coverImage.setLayoutParams(layoutParams);
    }

    public void bindTip(CouponDetailPriceTip tip) {
        if (PatchProxy.proxy(new Object[]{tip}, this, changeQuickRedirect, false, 14765, new Class[]{CouponDetailPriceTip.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null tip is replaced by a fresh CouponDetailPriceTip, so getUrl below is never called
        // on null.
        if (tip == null) {
            tip = new CouponDetailPriceTip();
        }

        coverImage.setImageUri(tip.getUrl());
    }
}
