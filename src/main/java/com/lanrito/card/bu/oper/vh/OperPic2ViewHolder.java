/*
 * Lays out a group's first two operation entries side by side, each cover half the given width and
 * rounded only on the row's outer corners. bind stores the group, reads entries 0 and 1, computes
 * one shared height from the taller aspect ratio, and sizes both covers to it so the pair lines
 * up. A tap records which cover was hit on the group before the base click handling runs.
 */
package com.lanrito.card.bu.oper.vh;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.bu.oper.bean.OperGroup;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

/**
 * 2张组合图片
 */
public class OperPic2ViewHolder extends OperPicBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrescoImageView cover1;
    private FrescoImageView cover2;

    public OperPic2ViewHolder(ViewGroup parent, int width) {
        // Each cover takes half the row: 1080 becomes 540, with any fraction dropped by the int
        // cast.
        super(parent, R.layout.bu_oper_pic2_vh, (int) (((float) width) / 2.0f));
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 4981, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        int radius = DensityUtils.dpToPx(itemView.getContext(), 11.0f);
        // Corners are given as top-left, top-right, bottom-right, bottom-left, so cover1 rounds
        // its left edge and cover2 below rounds its right edge.
        RoundingParams roundingParams1 = RoundingParams.fromCornersRadii((float) radius, 0.0f, 0.0f, (float) radius);
        this.cover1 = (FrescoImageView) itemView.findViewById(R.id.fivCover1);
        this.cover1.setRoundingParams(roundingParams1);
        this.cover1.setOnClickListener(this);
        RoundingParams roundingParams2 = RoundingParams.fromCornersRadii(0.0f, (float) radius, (float) radius, 0.0f);
        this.cover2 = (FrescoImageView) itemView.findViewById(R.id.fivCover2);
        this.cover2.setRoundingParams(roundingParams2);
        this.cover2.setOnClickListener(this);
    }

    public void bind(OperGroup bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 4982, new Class[]{OperGroup.class}, Void.TYPE).isSupported)
            return;
        setBean(bean);
        Oper oper1 = getOper(0);
        Oper oper2 = getOper(1);
        // Falls back to a square of side width; otherwise the tallest ratio wins: at 540 wide,
        // pictures of 400x400 and 400x600 give 540 and 810, so both covers get 810.
        int picHeight = calcHeight(getWidth(), getWidth(), new Oper[]{oper1, oper2});
        bindCover(this.cover1, oper1, getWidth(), picHeight);
        bindCover(this.cover2, oper2, getWidth(), picHeight);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4983, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        // Views other than the two covers record no index but still reach super.onClick.
        if (view.getId() == R.id.fivCover1) {
            notifyClick(0);
        } else if (view.getId() == R.id.fivCover2) {
            notifyClick(1);
        }
        super.onClick(view);
    }
}
