/*
 * Spaces coupon cards laid out in a two-column grid under section titles. Title rows only record
 * their adapter position in lastTitlePosition and get no offsets. The card rows that follow each
 * get a bottom gap, and the first two after the latest title also get a top gap. Their left and
 * right insets depend on the column their span index puts them in. Because lastTitlePosition
 * carries over between calls, the result for a card depends on the title having been measured
 * before it.
 */
package com.lanrito.card.page.coupon.apdk.lm.ct;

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
import com.lanrito.card.CardApp;
import com.lanrito.card.bu.common.vh.BaseDcCardViewHolder;
import com.lanrito.card.bu.common.vh.TitleCmViewHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleBaseDcCardViewHolder;
import com.lanrito.card.common.ScreenConstants;

public class UserFavCouponDecoration extends ExRvDecoration {
    /**
     * Hook for the Robust patch library; while it is null, the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These gaps are converted once, from the application context, when the class loads.
     */
    public final static int verticalSpacing = DensityUtils.dpToPx(CardApp.getApp(), 7.0F);
    public final static int columnGap = DensityUtils.dpToPx(CardApp.getApp(), 20.0F);
    public final static int edgeGap = DensityUtils.dpToPx(CardApp.getApp(), 7.0F);
    /**
     * Width left for one card after removing one columnGap and one edgeGap. At a density of 3 on a
     * 1080px screen, that is (1080 - 60 - 21) / 2 = 499 with integer division. This matches the
     * insets below, which add up to about columnGap + edgeGap across a row.
     */
    public final static int cardWidth = (ScreenConstants.screenWidthPx - columnGap - edgeGap) / 2;

    /**
     * Starts at 0, so cards measured before any title are counted from position 0.
     */
    private int lastTitlePosition;

    @Override
    public void computeItemOffsets(Rect outRect, View view, ExRecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 8430, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }

        // The holder decides the case: a title, one of the two card holder types, or anything
        // else, which gets no offsets.
        ExRvItemViewHolderBase holderBase = parent.getViewHolder(view);
        if (holderBase instanceof TitleCmViewHolder) {
            lastTitlePosition = holderBase.getBoundPosition();
        } else if (holderBase instanceof BaseDcCardViewHolder || holderBase instanceof NewStyleBaseDcCardViewHolder) {
            // 标题后的前两个卡片（第一行）加顶部间距
            int pos = holderBase.getBoundPosition();
            // Distance in adapter positions from the latest title, not a grid row index.
            int row = pos - lastTitlePosition;
            // With a title at position 5, the cards at 6 and 7 get the top gap and the card at 8
            // does not.
            if (row >= 1 && row <= 2) {
                outRect.top = verticalSpacing;
            }
            // Every card gets the bottom gap, so the space between grid rows is one
            // verticalSpacing.
            outRect.bottom = verticalSpacing;
            // The cast requires a GridLayoutManager; under any other layout manager the params are
            // of another type and the cast throws.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holderBase.getItemView().getLayoutParams();
            int column = layoutParams.getSpanIndex();
            // Span 0 gets half of columnGap on its outer left and half of edgeGap toward the other
            // column. Any other span mirrors this. At a density of 3 that is left 30 and right 10
            // for the first column.
            if (column == 0) {
                outRect.left = columnGap / 2;
                outRect.right = edgeGap / 2;
            } else {
                outRect.left = edgeGap / 2;
                outRect.right = columnGap / 2;
            }
        }
    }
}
