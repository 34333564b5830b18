/*
 * Lays out a group's first three operation entries in a row, each cover a third of the given
 * width, with only the row's outer corners rounded. bind stores the group, reads entries 0 to 2,
 * takes one shared height from the tallest aspect ratio among them, and sizes all three covers to
 * it. A tap on a cover records its index on the group before the base click handling runs.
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
 * 3张组合图片
 */
public class OperPic3ViewHolder extends OperPicBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrescoImageView cover1;
    private FrescoImageView cover2;
    private FrescoImageView cover3;

    public OperPic3ViewHolder(ViewGroup parent, int width) {
        // Each cover takes a third of the row: 1080 gives 360, truncated to int.
        super(parent, R.layout.bu_oper_pic3_vh, (int) (((float) width) / 3.0f));
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 4984, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        int radius = DensityUtils.dpToPx(itemView.getContext(), 11.0f);
        RoundingParams roundingParams1 = RoundingParams.fromCornersRadii((float) radius, 0.0f, 0.0f, (float) radius);
        this.cover1 = (FrescoImageView) itemView.findViewById(R.id.fivCover1);
        this.cover1.setRoundingParams(roundingParams1);
        this.cover1.setOnClickListener(this);
        // The middle cover keeps square corners; only cover1's left edge and cover3's right edge
        // are rounded.
        this.cover2 = (FrescoImageView) itemView.findViewById(R.id.fivCover2);
        this.cover2.setOnClickListener(this);
        RoundingParams roundingParams2 = RoundingParams.fromCornersRadii(0.0f, (float) radius, (float) radius, 0.0f);
        this.cover3 = (FrescoImageView) itemView.findViewById(R.id.fivCover3);
        this.cover3.setRoundingParams(roundingParams2);
        this.cover3.setOnClickListener(this);
    }

    public void bind(OperGroup bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 4985, new Class[]{OperGroup.class}, Void.TYPE).isSupported)
            return;
        setBean(bean);
        Oper oper1 = getOper(0);
        Oper oper2 = getOper(1);
        Oper oper3 = getOper(2);
        // At 360 wide, pictures of 300x300, 300x450 and one without size give 360, 540 and
        // nothing, so all three covers get 540; with no valid size at all each cover is a 360
        // square.
        int picHeight = calcHeight(getWidth(), getWidth(), oper1, oper2, oper3);
        bindCover(this.cover1, oper1, getWidth(), picHeight);
        bindCover(this.cover2, oper2, getWidth(), picHeight);
        bindCover(this.cover3, oper3, getWidth(), picHeight);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4986, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        // The index matches the entry order in bind: cover1 is entry 0, cover2 entry 1, cover3
        // entry 2.
        if (view.getId() == R.id.fivCover1) {
            notifyClick(0);
        } else if (view.getId() == R.id.fivCover2) {
            notifyClick(1);
        } else if (view.getId() == R.id.fivCover3) {
            notifyClick(2);
        }
        // Runs for every tapped view, whether or not an index was recorded.
        super.onClick(view);
    }
}
