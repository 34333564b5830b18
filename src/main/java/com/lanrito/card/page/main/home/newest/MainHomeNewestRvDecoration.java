/*
 * Sets the gaps around home feed items according to view type. Type 4 items laid out in a grid get
 * 1 dp divider lines, chosen by their column and the type of the item below. Type 1 or 1001 items
 * get 8 dp underneath when the next item is type 4, 1 or 1001. The gaps depend on neighbouring
 * adapter positions, so they change with what follows each item.
 */
package com.lanrito.card.page.main.home.newest;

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

public class MainHomeNewestRvDecoration extends ExRvDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pixel sizes are computed once for each decoration from the app context: an 8 dp gap and a 1
     * dp line.
     */
    private int spacing = DensityUtils.dpToPx(CardApp.getAppContext(), 8.0f);
    private int lineWidth = DensityUtils.dpToPx(CardApp.getAppContext(), 1.0f);

    @Override // com.rentalor.widget.rv.decoration.ExRvDecoration
    public void computeItemOffsets(Rect outRect, View view, ExRecyclerView parent, RecyclerView.State state) {
        int bottomType;
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 11741, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        ExRvItemViewHolderBase vh = parent.getViewHolder(view);
        if (vh == null) {
            return;
        }
        // A holder that is not yet bound to a position gets no offset.
        if (vh.getBoundPosition() < 0) {
            return;
        }
        int type = vh.getItemViewType();
        if (isBannerType(type)) {
            applyGridOffsets(outRect, vh, parent);
        } else if (isGoodsType(type) && (isBannerType((bottomType = parent.getItemViewTypeAt(vh.getAdapterPosition() + 1))) || isGoodsType(bottomType))) {
            outRect.bottom = this.spacing;
        }
    }

    private void applyGridOffsets(Rect outRect, ExRvItemViewHolderBase vh, ExRecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{outRect, vh, parent}, this, changeQuickRedirect, false, 11742, new Class[]{Rect.class, ExRvItemViewHolderBase.class, ExRecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The item must be laid out by a GridLayoutManager for this cast to succeed.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) vh.getItemView().getLayoutParams();
        int spanIndex = lp.getSpanIndex();
        // Span index 0 is the left column. It gets a line on its right, and its bottom line
        // depends on the item two positions ahead, which is the cell below it. Example: for
        // position 6 the decoration checks position 8.
        if (spanIndex == 0) {
            outRect.right = this.lineWidth;
            // the item below a left-column cell sits two positions ahead
            int nextType = parent.getItemViewTypeAt(vh.getAdapterPosition() + 2);
            if (isBannerType(nextType)) {
                outRect.bottom = this.lineWidth;
            } else if (isGoodsType(nextType)) {
                outRect.bottom = this.spacing;
            }
            return;
        }
        // A right-column cell gets a line on its left. The next position begins the following row,
        // so that item decides the bottom line. Example: for position 7 the decoration checks
        // position 8.
        outRect.left = this.lineWidth;
        int nextType = parent.getItemViewTypeAt(vh.getAdapterPosition() + 1);
        if (isBannerType(nextType)) {
            outRect.bottom = this.lineWidth;
        } else if (isGoodsType(nextType)) {
            outRect.bottom = this.spacing;
        }
    }

    private boolean isBannerType(int type) {
        return type == 4;
    }

    private boolean isGoodsType(int type) {
        return type == 1 || type == 1001;
    }
}
