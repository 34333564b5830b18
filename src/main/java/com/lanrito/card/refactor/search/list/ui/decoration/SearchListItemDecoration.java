/*
 * Sets spacing around items in a two-column search result grid, and only for view holders of the
 * five card types listed in the check; other items get no offsets from this code. Each matched
 * item gets itemSpacing above it. Column 0 gets sideSpacing on the left and half of itemSpacing on
 * the right, and other columns get the mirror image, so two neighbouring cards add up to one full
 * itemSpacing between them. For example, sideSpacing 24 and itemSpacing 16 give column 0 offsets
 * of 24 left and 8 right, and column 1 offsets of 8 left and 24 right, with 16 between the cards.
 */
package com.lanrito.card.refactor.search.list.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.decoration.ExRvDecoration;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.common.vh.BaseDcCardViewHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleBaseDcCardViewHolder;
import com.lanrito.card.bu.oper.vh.OperImageDcViewHolder;
import com.lanrito.card.refactor.common.base.adapter.CommonListAdapter;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMark;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMarkManager;
import com.lanrito.card.refactor.search.list.ui.viewholder.list.SearchListItemDoubleNormalRecWordViewHolder;
import com.lanrito.card.refactor.search.list.ui.viewholder.list.SearchListItemDoubleSpecialRecWordViewHolder;

/**
 * 搜索结果列表Item分隔线
 */
public class SearchListItemDecoration extends ExRvDecoration {

    /**
     * Shared hook handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int sideSpacing;
    private final int itemSpacing;
    private CommonListAdapter<ListDataMarkManager, ListDataMark> adapter;

    public SearchListItemDecoration(CommonListAdapter<ListDataMarkManager, ListDataMark> adapter, int sideSpacing, int itemSpacing) {
        this.adapter = adapter;
        this.sideSpacing = sideSpacing;
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void computeItemOffsets(Rect outRect, View itemView, ExRecyclerView parent, RecyclerView.State state) {
        // When PatchProxy reports the call as supported, the method returns here and sets no
        // offsets.
        if (PatchProxy.proxy(new Object[]{outRect, itemView, parent, state}, this, changeQuickRedirect, false, 21064, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        ExRvItemViewHolderBase itemViewHolderBase = parent.getViewHolder(itemView);
        if (itemViewHolderBase instanceof BaseDcCardViewHolder
                || itemViewHolderBase instanceof NewStyleBaseDcCardViewHolder
                || itemViewHolderBase instanceof SearchListItemDoubleNormalRecWordViewHolder
                || itemViewHolderBase instanceof SearchListItemDoubleSpecialRecWordViewHolder
                || itemViewHolderBase instanceof OperImageDcViewHolder) {
            // The cast needs the list to use a GridLayoutManager, because any other LayoutParams
            // type throws ClassCastException here.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) itemViewHolderBase.getItemView().getLayoutParams();
            // Only span index 0 counts as the first column, so every other index takes the
            // right-column branch.
            int columnPosition = params.getSpanIndex();
            int position = itemViewHolderBase.getBoundPosition();
            ListDataMarkManager dataMarkManager = adapter.getItem(position);

            //上下设置等间距
            outRect.top = itemSpacing;
            if (columnPosition == 0) {//第一列
                //左边距离父布局第一个item之间距离是整个间距，偏移量是子item和子item水平之间间距的一半
                outRect.left = sideSpacing;
                outRect.right = itemSpacing / 2;
            } else { //第二列
                // With itemSpacing 16, this gives 8 here plus 8 from the left card's right offset,
                // making a 16 gap.
                outRect.left = itemSpacing / 2;
                //右边距离父布局第一个item之间距离是整个间距，偏移量是子item和子item水平之间间距的一半
                outRect.right = sideSpacing;
            }
        }

    }
}
