/*
 * Gives each HseckillChannelCouponViewHolder item in an ExRecyclerView a 20dp bottom gap and
 * leaves all other items unchanged. Only computeItemOffsets is overridden, so this decoration
 * draws nothing.
 */
package com.lanrito.card.page.product.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.decoration.ExRvDecoration;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.hseckill.HseckillChannelCouponViewHolder;

public class HseckillCouponCMDetailRecommendDecoration extends ExRvDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void computeItemOffsets(Rect outRect, View child, ExRecyclerView parent, RecyclerView.State state) {
        // If a Robust patch handles this call, the offsets are left as the patch sets them.
        if (PatchProxy.proxy(new Object[]{outRect, child, parent, state}, this, changeQuickRedirect, false, 13800, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        ExRvItemViewHolderBase exRvItemViewHolderBase = parent.getViewHolder(child);
        // A child whose holder is null or of another class fails instanceof and gets no bottom
        // change from this method.
        if (exRvItemViewHolderBase instanceof HseckillChannelCouponViewHolder) {
            outRect.bottom = DensityUtils.dpToPx(child.getContext(), 20.0F);
        }
    }
}
