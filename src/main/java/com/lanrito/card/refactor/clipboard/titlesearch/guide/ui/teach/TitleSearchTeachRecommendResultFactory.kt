/*
 * Creates and binds the view holders for a grid of recommend results, with equal-width columns
 * sized from the parent width minus fixed gaps. The adapter asks for a holder per data mark, and
 * binding then passes each carrier to that holder.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.teach

import android.app.Activity
import android.view.ViewGroup
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase
import com.ex.sdk.android.utils.res.DensityUtils
import com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.mark.TeachRecommendResultDataCarrier
import com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.mark.TeachRecommendResultDataMark
import com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.viewholder.TeachRecommendItemViewHolder
import com.lanrito.card.refactor.common.base.adapter.BaseSearchAdapterFactory
import com.lanrito.card.refactor.common.base.adapter.CommonListAdapter

class TitleSearchTeachRecommendResultFactory(activity: Activity, adapter: CommonListAdapter<TeachRecommendResultDataCarrier, TeachRecommendResultDataMark>,
                                             mParentWidthDip: Int,
                                             private val mItemBetweenDistance: Int = DensityUtils.dpToPx(activity, 7f), private val mItemSideDistance: Int = DensityUtils.dpToPx(activity, 11f)) : BaseSearchAdapterFactory<TeachRecommendResultDataCarrier, TeachRecommendResultDataMark>(activity, adapter) {
    // Three columns sharing the parent width minus two side and two in-between gaps
    private val mColumnWidth = (mParentWidthDip - (mItemBetweenDistance * 2 + mItemSideDistance * 2))/3

    override fun onCreateDataViewHolder(parent: ViewGroup?, dataMark: TeachRecommendResultDataMark): ExRvItemViewHolderBase {
        // With no else branch, this when compiles only while NORMAL_ITEM is the sole mark
        // constant, so a new constant needs its own branch.
        return when (dataMark) {
            TeachRecommendResultDataMark.NORMAL_ITEM -> TeachRecommendItemViewHolder(parent,mColumnWidth)
        }
    }

    override fun onBindViewHolderInternal(adapter: CommonListAdapter<TeachRecommendResultDataCarrier, TeachRecommendResultDataMark>?,
                                          viewHolder: ExRvItemViewHolderBase, position: Int, data: TeachRecommendResultDataCarrier?, dataMark: TeachRecommendResultDataMark?) {
        if (viewHolder is TeachRecommendItemViewHolder) {
            // A null carrier is replaced by a fresh one so the holder always gets an object, and
            // holders of other types are left unbound.
            viewHolder.invalidateView(data ?: TeachRecommendResultDataCarrier())
        }
    }

    override fun getItemSpanCountByDataPosition(dataPosition: Int): Int {
        // Every position takes exactly one span.
        return 1
    }

    /**
     * These expose the gaps and the computed column width to callers.
     */
    fun getMItemSideDistance(): Int = mItemSideDistance
    fun getMColumnWidth(): Int = mColumnWidth
    fun getMItemBetweenDistance(): Int = mItemBetweenDistance
}
