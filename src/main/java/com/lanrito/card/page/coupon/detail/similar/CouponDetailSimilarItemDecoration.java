/*
 * Gives each coupon card in the recommended-coupons grid its spacing, and leaves every other item
 * type with no offsets. Each card gets a 7dp top gap. Any span index other than 0 is treated as
 * the right column, so the code assumes two columns: outer edges get 10dp and the two inner halves
 * add up to one 7dp gap between columns.
 */
package com.lanrito.card.page.coupon.detail.similar;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.decoration.ExRvDecoration;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.coupon.vh.CouponDcCardViewHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleBaseDcCardViewHolder;

/**
 * 猜你喜欢item的设置
 */

public class CouponDetailSimilarItemDecoration extends ExRvDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void computeItemOffsets(Rect outRect, View view, ExRecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 8661, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the two card holder types below get offsets; any other holder leaves outRect
        // unchanged.
        ExRvItemViewHolderBase exViewHolder = parent.getViewHolder(view);
        if (exViewHolder instanceof CouponDcCardViewHolder || exViewHolder instanceof NewStyleBaseDcCardViewHolder) {
            // The cast needs the parent to be laid out by a GridLayoutManager, because only its
            // LayoutParams carry a span index.
            int spanIndex = ((GridLayoutManager.LayoutParams) exViewHolder.getItemView().getLayoutParams()).getSpanIndex();
            outRect.top = DensityUtils.dpToPx(view.getContext(), 7);
            //左侧
            if (spanIndex == 0) {
                // Halving is done after the px conversion with integer division, so at density 3:
                // 7dp = 21px and 21 / 2 = 10px per side, giving a 20px gap between columns.
                outRect.left = DensityUtils.dpToPx(view.getContext(), 10);
                outRect.right = DensityUtils.dpToPx(view.getContext(), 7) / 2;

                //右侧
            } else {
                outRect.left = DensityUtils.dpToPx(view.getContext(), 7) / 2;
                outRect.right = DensityUtils.dpToPx(view.getContext(), 10);
            }
        }
    }
}
