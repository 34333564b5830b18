/*
 * Adds item offsets to brand coupon cards, old and new style, in a grid. Each card gets a bottom
 * space, half of columnGap on its outer side and half of horizontalGap on its inner side. Span 0
 * is treated as the left column and every other span as the right one. The outRect of any other
 * holder is left as it is.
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
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.search.main.brand.vh.BrandCouponDcCardViewHolder;
import com.lanrito.card.page.search.main.brand.vh.NewStyleBrandDcCardViewHolder;

public class BrandCouponDcCardGridDecoration extends ExRvDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These pixel sizes are computed once, at class load, from the app context; itemWidth uses the
     * screen width read at that moment.
     */
    public static final int itemBottomSpacing = DensityUtils.dpToPx(CardApp.getAppContext(), 7);
    public static final int columnGap = DensityUtils.dpToPx(CardApp.getAppContext(), 20);
    public static final int horizontalGap = DensityUtils.dpToPx(CardApp.getAppContext(), 7);
    /**
     * Example: with columnGap 60 px, horizontalGap 21 px and a 1080 px screen, itemWidth is (1080
     * - 60 - 21) / 2 = 499 after integer division.
     */
    public static final int itemWidth = (ScreenConstants.screenWidthPx - columnGap - horizontalGap) / 2;

    @Override
    public void computeItemOffsets(Rect outRect, View itemView, ExRecyclerView rv, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, itemView, rv, state}, this, changeQuickRedirect, false, 8421, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        ExRvItemViewHolderBase viewHolder = rv.getViewHolder(itemView);
        if (viewHolder instanceof BrandCouponDcCardViewHolder || viewHolder instanceof NewStyleBrandDcCardViewHolder) {
            outRect.bottom = itemBottomSpacing;
            // The cast requires a GridLayoutManager; with any other layout manager it throws
            // ClassCastException.
            if (((GridLayoutManager.LayoutParams) viewHolder.getItemView().getLayoutParams()).getSpanIndex() == 0) {
                outRect.left = columnGap / 2;
                outRect.right = horizontalGap / 2;
            } else {
                outRect.left = horizontalGap / 2;
                outRect.right = columnGap / 2;
            }
        }
    }
}
