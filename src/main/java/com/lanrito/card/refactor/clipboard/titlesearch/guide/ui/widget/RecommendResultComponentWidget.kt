/*
 * Shows the presenter's coupons in a three-column grid, opens an item's detail page on tap,
 * replaces the grid with a new batch from the "view more" button, and reports item impressions.
 * onCreateView inflates the layout and wires up the recycler, adapter, factory, decoration and
 * stat attacher. attachMe depends on those lateinit fields, so it has to run after onCreateView.
 * attachMe stores the state code that every later tracking call reads, and items reach the adapter
 * only through refreshData.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.widget

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.rentalor.widget.rv.view.ExRecyclerView
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase
import com.lanrito.card.R
import com.lanrito.card.bu.trade.TradeLauncher
import com.lanrito.card.bu.trade.TradeParamsBuilder
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback
import com.lanrito.card.refactor.clipboard.titlesearch.guide.tracker.TeachTracker
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.DefaultState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachViewer
import com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.decoration.TeachRecListItemDecoration
import com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.mark.TeachRecommendResultDataCarrier
import com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.mark.TeachRecommendResultDataMark
import com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.teach.TitleSearchTeachRecommendResultFactory
import com.lanrito.card.refactor.common.base.adapter.CommonListAdapter
import com.lanrito.card.refactor.common.base.adapter.ItemClickListener
import com.lanrito.card.stat.StatRecyclerViewNewAttacher
import com.lanrito.sqkb.component.core.domain.coupon.Coupon
import com.lanrito.sqkb.component.core.view.text.SqkbTextView

/**
 * 推荐商品列表
 */
class RecommendResultComponentWidget(
    teachViewer: ITitleSearchTeachViewer,
    parent: ViewGroup
) : AbstractTitleSearchTeachWidget(teachViewer, parent),
    StatRecyclerViewNewAttacher.AttachCallback {

    private lateinit var mRecycler: ExRecyclerView
    private lateinit var mViewMore: SqkbTextView
    private lateinit var mListAdapter: CommonListAdapter<TeachRecommendResultDataCarrier, TeachRecommendResultDataMark>
    private lateinit var mAdapterFactory: TitleSearchTeachRecommendResultFactory
    private lateinit var mStatAttacher: StatRecyclerViewNewAttacher
    private lateinit var mLayoutManager: GridLayoutManager

    /**
     * Set at the end of findView; performShowToUser checks it so the lateinit stat attacher is not
     * read before it is assigned.
     */
    private var init = false
    /**
     * Holds the hash of the DefaultState class until attachMe supplies a real code; every click
     * and impression track is tagged with it.
     */
    private var mStateCode = DefaultState::class.hashCode()

    override fun onCreateView(activity: Activity?, parent: ViewGroup?, vararg args: Any?): View {
        val view =
            LayoutInflater.from(activity)
                .inflate(
                    R.layout.title_search_system_teach_recommend_result_component_layout,
                    parent,
                    false
                )
        findView(view)
        return view
    }

    private fun findView(view: View) {
        mRecycler = view.findViewById(R.id.recycler)
        mViewMore = view.findViewById(R.id.view_more)
        // The adapter must exist before adapterFactoryInit runs, because the factory is built with
        // it; swapping these two lines would read an unassigned lateinit property and throw.
        mListAdapter = CommonListAdapter()
        adapterFactoryInit()
        mLayoutManager = GridLayoutManager(activity, 3)
        mListAdapter.setAdapterFactory(mAdapterFactory)
        mRecycler.layoutManager = mLayoutManager
        mRecycler.adapter = mListAdapter
        // Spacing comes from the factory's side, between-item and column-width values plus the
        // shared decorateWidth, so the factory must be built before this call.
        mRecycler.addItemDecoration(
            TeachRecListItemDecoration(
                mListAdapter,
                mAdapterFactory.getMItemSideDistance(),
                mAdapterFactory.getMItemBetweenDistance(),
                mAdapterFactory.getMColumnWidth(),
                ParentDarkDialogComponentWidget.decorateWidth
            )
        )
        // The attacher listens for child attach events and reports each data position back through
        // onItemAttached.
        mStatAttacher = StatRecyclerViewNewAttacher(mRecycler)
        mStatAttacher.setAttachCallback(this)
        mRecycler.addOnChildAttachStateChangeListener(mStatAttacher)
        init = true
    }

    private fun adapterFactoryInit() {
        mAdapterFactory = TitleSearchTeachRecommendResultFactory(
            activity,
            mListAdapter,
            ParentDarkDialogComponentWidget.decorateWidth
        )
    }

    override fun attachMe(stateCode: Int) {
        super.attachMe(stateCode)
        this.mStateCode = stateCode
        show()
        val dataList = mTeachViewer.getPresenter().getCoupons()
        // On an empty list the grid keeps whatever items it already had, and this call installs no
        // click listener, no view-more handler and no prefetch.
        if (dataList.isEmpty()) {
            return
        }
        // Stopping any fling and jumping to row 0 makes the new list show from its first item
        // rather than the old scroll offset.
        mRecycler.stopScroll()
        mLayoutManager.scrollToPositionWithOffset(0, 0)
        refreshData(dataList)
        // The listener is replaced on every attach, and it reads mStateCode at click time, so
        // clicks are tracked under the latest state.
        mListAdapter.setClickListener(object :
            ItemClickListener<TeachRecommendResultDataCarrier, TeachRecommendResultDataMark> {
            override fun onItemClick(
                itemAdapter: CommonListAdapter<TeachRecommendResultDataCarrier, TeachRecommendResultDataMark>?,
                viewHolder: ExRvItemViewHolderBase?,
                mark: TeachRecommendResultDataMark?,
                view: View?,
                position: Int,
                data: TeachRecommendResultDataCarrier
            ) {
                // A payload that is not a Coupon becomes a blank Coupon, so tracking and the
                // detail launch still run, using that blank coupon's itemId.
                val coupon = data.payload as? Coupon ?: Coupon()
                TeachTracker.trackItemClick(mStateCode, coupon, position, mTeachViewer)
                TradeLauncher.getInstance()
                    .openItemDetail(TradeParamsBuilder.create(activity), coupon.itemId, null)
            }
        })
        // Each fetched batch replaces the current items instead of appending to them, and the grid
        // resets to the top first.
        mViewMore.setOnClickListener {
            mTeachViewer.getPresenter().fetchCoupons(object : EmptyTaskCallback<List<Coupon>>() {
                override fun onTaskResult(result: List<Coupon>) {
                    mRecycler.stopScroll()
                    mLayoutManager.scrollToPositionWithOffset(0, 0)
                    refreshData(result)
                }
            })
        }
        mTeachViewer.getPresenter().prefetchCoupons()
    }

    private fun refreshData(couponList: List<Coupon>) {
        // Carriers are built on the calling thread, and only the adapter swap is posted.
        val carriers = transformDataAsCarrier(couponList)
        // The item list is replaced together with the redraw, posted to the main looper and
        // dropped if the activity is finishing, so the adapter is never notified for a closing
        // screen.
        Handler(Looper.getMainLooper()).post {
            if (mTeachViewer.activity.isFinishing) return@post
            mListAdapter.items = carriers
            mListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Each coupon is wrapped as a NORMAL_ITEM carrier in the same order, and an empty input gives
     * an empty list.
     */
    private fun transformDataAsCarrier(couponList: List<Coupon>): List<TeachRecommendResultDataCarrier> {
        val carriers = ArrayList<TeachRecommendResultDataCarrier>()
        for (coupon in couponList) {
            carriers.add(
                TeachRecommendResultDataCarrier()
                    .setPayload(coupon)
                    .setDataMark(TeachRecommendResultDataMark.NORMAL_ITEM)
            )
        }
        return carriers
    }

    override fun performShowToUser() {
        // Refreshing makes the attacher look again at the children already on screen, so their
        // impressions are reported when the widget becomes visible.
        if (init) mStatAttacher.refresh()
    }

    /**
     * Video callbacks from the base widget have no effect on this list.
     */
    override fun onPlaybackCompleted() {
    }

    override fun onVideoProgressChanged(position: Long, percentProgress: Float) {
    }

    /**
     * dataPos indexes the adapter's current items, so an impression reports whichever coupon is at
     * that position after the latest refresh.
     */
    override fun onItemAttached(dataPos: Int) {
        TeachTracker.trackItemShow(mStateCode, mListAdapter.getItem(dataPos), dataPos, mTeachViewer)
    }
}
