/*
 * Adds spacing around hotel main list items laid out by a GridLayoutManager. Every bound item gets
 * a bottom gap. Items of view type 2 also get side gaps that put the wide margin on the outer edge
 * and the narrow one between the two columns. itemWidth gives the matching column width; on a
 * 1080-pixel screen at density 3, (1080 - 54 - 9) / 2 = 508.
 */
package com.lanrito.card.page.hotel.main.view.widget;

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

public class HotelMainRvDecoration extends ExRvDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;

    // 竖向间距
    public static final int verticalSpacing = DensityUtils.dpToPx(CardApp.getApp(), 3.0F);
    // 宽边间距
    public static final int wideSpacing = DensityUtils.dpToPx(CardApp.getApp(), 18.0F);
    // 窄边间距
    public static final int narrowSpacing = DensityUtils.dpToPx(CardApp.getApp(), 3.0F);
    // 单列宽度
    public static final int itemWidth = (ScreenConstants.screenWidthPx - wideSpacing - narrowSpacing) / 2;

    @Override
    public void computeItemOffsets(Rect outRect, View view, ExRecyclerView parent, RecyclerView.State state) {

        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 9438, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }

        // Views without a holder, or not yet bound to a position, get no offsets.
        ExRvItemViewHolderBase holder = parent.getViewHolder(view);
        if (holder == null) {
            return;
        }
        if (holder.getBoundPosition() < 0) {
            return;
        }

        // The cast assumes the list uses GridLayoutManager. Span index 0 is the left column.
        int spanIndex = ((GridLayoutManager.LayoutParams) holder.getItemView().getLayoutParams()).getSpanIndex();
        int type = holder.getItemViewType();

        outRect.bottom = verticalSpacing;
        // 双列条目：宽边在外侧，窄边在中间
        if (type == 2) {
            if (spanIndex == 0) {
                // At density 3, the left column gets 27 on the left and 4 on the right, since 9 /
                // 2 rounds down.
                outRect.left = wideSpacing / 2;
                outRect.right = narrowSpacing / 2;
            } else {
                outRect.left = narrowSpacing / 2;
                outRect.right = wideSpacing / 2;
            }
        }

    }
}
