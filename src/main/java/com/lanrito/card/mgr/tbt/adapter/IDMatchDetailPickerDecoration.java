/*
 * Adds a top gap above selected rows of the detail picker list. During RecyclerView's item-offset
 * pass, computeItemOffsets is called for each child view. It looks up the row's view holder and
 * sets only the top inset, using the value fixed at construction.
 */
package com.lanrito.card.mgr.tbt.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.decoration.ExRvDecoration;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.mgr.tbt.vh.detail.IDMatchDetailPickerCommentViewHolder;
import com.lanrito.card.mgr.tbt.vh.detail.IDMatchDetailPickerPostAreaViewHolder;
import com.lanrito.card.mgr.tbt.vh.detail.IDMatchDetailPickerShopViewHolder;
import com.lanrito.card.page.product.vh.NewSuperSearchBabyTitleViewHolder;
import com.lanrito.card.page.product.vh.ShopDetailItemViewHolder;

public class IDMatchDetailPickerDecoration extends ExRvDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gap in pixels used as the top inset; this class never sets any other edge of the rect.
     */
    public final int topSpacing;

    public IDMatchDetailPickerDecoration(final int topSpacing) {
        this.topSpacing = topSpacing;
    }

    @Override
    public void computeItemOffsets(final Rect outRect, final View view, final ExRecyclerView parent, final RecyclerView.State state) {
        // When a Robust redirect handles this method, the default logic below is skipped.
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 6361, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        ExRvItemViewHolderBase viewHolderBase = parent.getViewHolder(view);
        // Comment, shop-detail, post-area and shop rows get the gap, and so do title rows in the
        // next branch. Every other holder type, and a null lookup result, leaves outRect.top as it
        // was passed in.
        if (viewHolderBase instanceof IDMatchDetailPickerCommentViewHolder
                || viewHolderBase instanceof ShopDetailItemViewHolder
                || viewHolderBase instanceof IDMatchDetailPickerPostAreaViewHolder// 晒单
                || viewHolderBase instanceof IDMatchDetailPickerShopViewHolder   //  店铺
        ) {
            outRect.top = topSpacing;
        } else if (viewHolderBase instanceof NewSuperSearchBabyTitleViewHolder) {  //标题
            outRect.top = topSpacing;
        }

    }
}
