/*
 * Adds bottom gaps in the recommendation grid only ahead of headers and wide items. A fixed grid
 * cell gets largeSpacing when the next row starts with a header or wide item. A header gets it
 * when the next item is a header, a wide item or a fixed cell. The view-type numbers are the ones
 * HomeRecNewPageListAdapter returns: 1 for the slide header, 4 for fixed cells, 5 and 7 for topic
 * and coupon cards, and 999 for the fallback. 1001 also counts as a header.
 */
package com.lanrito.card.page.main.home.pager.recnew;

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

public class HomePageRecNewRvDecoration extends ExRvDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both gaps are converted from dp once, at construction, using the application context.
     */
    private int smallSpacing = DensityUtils.dpToPx(CardApp.getAppContext(), 6);
    private int largeSpacing = DensityUtils.dpToPx(CardApp.getAppContext(), 8);

    @Override
    public void computeItemOffsets(Rect outRect, View view, ExRecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 11781, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        ExRvItemViewHolderBase itemHolder = parent.getViewHolder(view);

        if (null == itemHolder) {
            return;
        }
        if (itemHolder.getBoundPosition() < 0) {
            return;
        }

        int type = itemHolder.getItemViewType();
        if (isFixedType(type)) {
            setGridBottomSpacing(outRect, itemHolder, parent);
        } else if (isHeaderType(type)) {
            int nextType = parent.getItemViewTypeAt(itemHolder.getAdapterPosition() + 1);
            if (isWideType(nextType) || isFixedType(nextType) || isHeaderType(nextType)) {
                outRect.bottom = largeSpacing;
            }
        }
    }

    private void setGridBottomSpacing(Rect outRect, ExRvItemViewHolderBase itemHolder, ExRecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{outRect, itemHolder, parent}, this, changeQuickRedirect, false, 11782, new Class[]{Rect.class, ExRvItemViewHolderBase.class, ExRecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast requires a GridLayoutManager, and the lookahead assumes two spans. A left cell
        // looks two positions ahead, past its right neighbour, while a right cell looks one ahead.
        // Both cells of a row therefore test the same next item: with cells at 10 and 11, both
        // check position 12.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemHolder.getItemView().getLayoutParams();

        if (((GridLayoutManager.LayoutParams) lp).getSpanIndex() == 0) {// left
            int nextType = parent.getItemViewTypeAt(itemHolder.getAdapterPosition() + 2);
            if (isHeaderType(nextType) || isWideType(nextType)) {
                outRect.bottom = largeSpacing;
            }
        } else {// right
            int nextType = parent.getItemViewTypeAt(itemHolder.getAdapterPosition() + 1);
            if (isHeaderType(nextType) || isWideType(nextType)) {
                outRect.bottom = largeSpacing;
            }
        }
    }

    private boolean isWideType(int type) {
        return type == 5 ||
                type == 7 ||
                type == 999;
    }

    private boolean isFixedType(int type) {
        return type == 4;
    }

    private boolean isHeaderType(int type) {
        return type == 1 || type == 1001;
    }
}
