/*
 * Spaces the pop-up's coupon rows: 14dp on the left and right of every row, 14dp above the first
 * row and below the last, and 10dp between rows. Each holder's offsets come from its bound
 * position and the list's data item count.
 */
package com.lanrito.card.page.hseckill.pop;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.decoration.ExRvDecoration;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.CardApp;

/**
 * 横抢优惠券列表Decoration
 */
public class HseckillCouponListPopDecoration extends ExRvDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both spacings are converted to pixels once per decoration, using the application context.
     */
    private int largeSpacing = DensityUtils.dpToPx(CardApp.getAppContext(), 14f);
    private int smallSpacing = DensityUtils.dpToPx(CardApp.getAppContext(), 10f);

    @Override
    public void getViewHolderOffsets(Rect outRect, ExRvItemViewHolderBase viewHolder, ExRecyclerView rv, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, viewHolder, rv, state}, this, changeQuickRedirect, false, 10141, new Class[]{Rect.class, ExRvItemViewHolderBase.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base offsets are applied first. Only the first row overwrites top, while bottom,
        // left and right are always overwritten.
        super.getViewHolderOffsets(outRect, viewHolder, rv, state);

        if (viewHolder.getBoundPosition() == 0) {
            outRect.top = largeSpacing;
        }
        // With 3 items, position 0 gets top 14dp and bottom 10dp, position 1 gets bottom 10dp, and
        // position 2 gets bottom 14dp; a single item gets 14dp both above and below.
        if (viewHolder.getBoundPosition() == rv.getDataItemCount() - 1) {
            outRect.bottom = largeSpacing;
        } else {
            outRect.bottom = smallSpacing;
        }
        outRect.left = outRect.right = largeSpacing;
    }
}
