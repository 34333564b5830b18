/*
 * Shows a group's first operation entry as one picture with all four corners rounded by 11dp, its
 * height taken from the picture's aspect ratio. bind stores the group, fetches entry 0, and sizes
 * and fills the cover through the base class helpers. A tap on the cover records index 0 on the
 * group before the base click handling runs.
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
 * 单张图片
 */
public class OperPic1ViewHolder extends OperPicBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrescoImageView cover;

    public OperPic1ViewHolder(ViewGroup parent, int width) {
        super(parent, R.layout.bu_oper_pic1_vh, width);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 4978, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        int radius = DensityUtils.dpToPx(itemView.getContext(), 11.0f);
        // fromCornersRadii takes top-left, top-right, bottom-right and bottom-left; all four get
        // the same radius here.
        RoundingParams roundingParams = RoundingParams.fromCornersRadii((float) radius, (float) radius, (float) radius, (float) radius);
        this.cover = (FrescoImageView) itemView.findViewById(R.id.fivCover);
        this.cover.setRoundingParams(roundingParams);
        // Only the cover is clickable here, not the whole item view.
        this.cover.setOnClickListener(this);
    }

    public void bind(OperGroup bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 4979, new Class[]{OperGroup.class}, Void.TYPE).isSupported)
            return;
        setBean(bean);
        Oper oper = getOper(0);
        // Height falls back to 30% of the width when the entry lacks a valid size: width 1000 with
        // a 750x300 picture gives 400, with no size 300.
        bindCover(this.cover, oper, getWidth(), calcHeight(getWidth(), (int) (((float) getWidth()) * 0.3f), oper));
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4980, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        // Recording the index first means the group already holds position 0 when super.onClick
        // runs.
        notifyClick(0);
        super.onClick(view);
    }
}
