/*
 * Binds one operation entry's image into a cover sized from the picture's own width and height
 * against the holder width, and shows an ad flag for CPC image ads. onBindItemView finds the two
 * views and applies corner rounding once; bindOper then resizes and fills the cover for each
 * entry.
 */
package com.lanrito.card.bu.oper.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

public class OperImageViewHolder extends ExRvItemViewHolderBase implements ScreenConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View view;
    private FrescoImageView cover;
    private TextView adFlag;
    private int width;
    private int radius;

    public OperImageViewHolder(ViewGroup parent, int width) {
        super(parent, R.layout.bu_oper_vh_image);
        this.width = width;
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 4976, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        this.view = itemView;
        this.view.setOnClickListener(this);
        this.adFlag = (TextView) this.view.findViewById(R.id.tvAdFlag);
        this.cover = (FrescoImageView) this.view.findViewById(R.id.fivCover);
        // Rounding is applied once here, and only for a positive radius.
        if (this.radius > 0) {
            this.cover.setRoundingParams(RoundingParams.fromCornersRadius((float) this.radius));
        }
    }

    public void bindOper(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 4977, new Class[]{Oper.class}, Void.TYPE).isSupported)
            return;
        // Null hides both views and clears the image so no earlier picture lingers in the cover.
        if (oper == null) {
            this.cover.setImageUri((String) null);
            ViewUtils.setGone(this.cover);
            ViewUtils.setGone(this.adFlag);
        } else {
            // Passes the picture's width and height, the holder width, and width * 0.42 as the
            // last size: a width of 1000 gives 420 after the int cast.
            ViewUtils.applyAspectSize(this.cover, (float) oper.getPicWidth(), (float) oper.getPicHeight(), this.width, (int) (((float) this.width) * 0.42f));
            ViewUtils.setVisible(this.cover);
            // CPC image ads use the ad info's Sc picture and return early, so adFlag stays visible
            // only for them.
            if (oper.isCpcImgAd()) {
                this.cover.setImageUri(oper.getCpcAdInfo().getScPic());
                ViewUtils.setVisible(this.adFlag);
                return;
            }
            this.cover.setImageUri(oper.getPic());
            ViewUtils.setGone(this.adFlag);
        }
    }
}
