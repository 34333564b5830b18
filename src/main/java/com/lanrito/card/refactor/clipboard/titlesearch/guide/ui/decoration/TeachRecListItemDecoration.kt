/*
 * Sets the spacing around recommendation cells in a three-column grid, and gives other view holder
 * types no offsets. Each cell's left and right offsets depend on its span index. The outer edges
 * get sideDistance, and neighbouring cells sit betweenDistance apart. Columns 0 and 1 each take
 * exactly decorateWidth / 3, counting the cell and its offsets. Cells after the first three also
 * get betweenDistance above them.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rentalor.widget.rv.decoration.ExRvDecoration
import com.rentalor.widget.rv.view.ExRecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.mark.TeachRecommendResultDataCarrier
import com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.mark.TeachRecommendResultDataMark
import com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.viewholder.TeachRecommendItemViewHolder
import com.lanrito.card.refactor.common.base.adapter.CommonListAdapter

/**
 * 教学引导页推荐列表 item 的装饰
 */
class TeachRecListItemDecoration(
    private val mListAdapter: CommonListAdapter<TeachRecommendResultDataCarrier, TeachRecommendResultDataMark>,
    private val sideDistance: Int,
    private val betweenDistance: Int,
    private val mColumnWidth: Int,
    private val decorateWidth: Int
) : ExRvDecoration() {

    override fun computeItemOffsets(outRect: Rect, view: View, parent: ExRecyclerView, state: RecyclerView.State) {
        // When a patch registered in changeQuickRedirect handles this call, PatchProxy reports it
        // as supported and the body below is skipped.
        if (PatchProxy.proxy(arrayOf<Any>(outRect, view, parent, state), this, changeQuickRedirect, false, 19452, arrayOf<Class<*>>(Rect::class.java, View::class.java, ExRecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE).isSupported) {
            return
        }
        val viewHolder = parent.getViewHolder(view)
        if (viewHolder !is TeachRecommendItemViewHolder) return
        // The cast assumes the list uses a GridLayoutManager, and spanIndex is the column, 0 to 2.
        val lp = viewHolder.itemView.layoutParams as GridLayoutManager.LayoutParams
        val itemTypeWidth = decorateWidth / 3
        val spanIndex = lp.spanIndex
        // Positions 0 to 2 form the first row, so they get no top offset.
        if (viewHolder.boundPosition > 2) {
            outRect.top = betweenDistance
        }
        val leftInnerOuter = sideDistance
        // Each offset is derived from the one before it. With decorateWidth 300, mColumnWidth 80
        // and both distances 15, the slot is 100. The offsets then come out as 15/5, 10/10 and
        // 5/15, so each gap between cells is 5 + 10 = 15.
        val leftInnerInner = itemTypeWidth - mColumnWidth - sideDistance
        val leftRealInner = betweenDistance - leftInnerInner
        val rightInnerInner = itemTypeWidth - mColumnWidth - leftRealInner
        val rightRealInner = betweenDistance - rightInnerInner
        val rightInnerOuter = sideDistance
        if (spanIndex == 0) {
            outRect.left = leftInnerOuter
            outRect.right = leftInnerInner
        } else if (spanIndex == 1) {
            outRect.left = leftRealInner
            outRect.right = rightInnerInner
        } else {
            outRect.left = rightRealInner
            outRect.right = rightInnerOuter
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
