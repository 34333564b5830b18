/*
 * Binds one operation entry's image into a cover of fixed, caller-given size, optionally with
 * rounded corners, and shows an ad flag when the entry is a CPC image ad. The constructor stores
 * width and height, onBindItemView looks up the cover and flag and writes those sizes into the
 * cover's layout params, and bindOper then picks the image URI and visibility for each entry.
 * setRadius must run before bindOper for the rounding to apply on that bind.
 */
package com.lanrito.card.bu.oper.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

public class OperImageDcViewHolder extends ExRvItemViewHolderBase implements ScreenConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View view;
    private FrescoImageView cover;
    private TextView adFlag;
    private int width;
    private int height;
    private int radius;
    /**
     * Evaluated once when the class loads, through CardApp.getAppContext(), so the app context
     * must exist before this class is first touched.
     */
    public final static int SIZE_90 = DensityUtils.dpToPx(CardApp.getAppContext(), 90);
    public final static int SIZE_110 = DensityUtils.dpToPx(CardApp.getAppContext(), 110);
    public final static int SIZE_75 = DensityUtils.dpToPx(CardApp.getAppContext(), 75);
    /**
     * The 90dp size under the name the list adapters use.
     */
    public final static int OPER_IMG_DC_SIZE_90 = SIZE_90;

    public OperImageDcViewHolder(ViewGroup parent, int width, int height) {
        super(parent, R.layout.bu_oper_vh_image);
        this.width = width;
        this.height = height;
    }

    /**
     * Read only in bindOper; 0 means no rounding params are set there, so the cover keeps whatever
     * rounding it had before.
     */
    public void setRadius(int radius){
        this.radius = radius;
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 4974, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        this.view = itemView;
        this.view.setOnClickListener(this);
        this.cover = (FrescoImageView) itemView.findViewById(R.id.fivCover);
        this.adFlag = (TextView) itemView.findViewById(R.id.tvAdFlag);
        // The layout params are changed in place, so the cover keeps these fixed sizes for every
        // entry bound afterwards.
        this.cover.getLayoutParams().width = this.width;
        this.cover.getLayoutParams().height = this.height;
    }

    public void bindOper(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 4975, new Class[]{Oper.class}, Void.TYPE).isSupported)
            return;
        // A null oper hides the cover and clears its image, and hides adFlag as well.
        if (oper == null) {
            this.cover.setImageUri((String) null);
            ViewUtils.setGone(this.cover);
            ViewUtils.setGone(this.adFlag);
            return;
        }
        // A new RoundingParams is built and applied on every bind while radius is nonzero.
        if(radius != 0) {
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadius(radius);
            cover.setRoundingParams(roundingParams);
        }
        // Needed because a previous null bind left the cover gone.
        ViewUtils.setVisible(this.cover);
        // CPC image ads take their picture from the ad info's Dc picture instead of the entry's
        // own pic, and are the only case that shows adFlag.
        if (oper.isCpcImgAd()) {
            this.cover.setImageUri(oper.getCpcAdInfo().getDcPic());
            ViewUtils.setVisible(this.adFlag);
        } else {
            this.cover.setImageUri(oper.getPic());
            ViewUtils.setGone(this.adFlag);
        }
    }
}
