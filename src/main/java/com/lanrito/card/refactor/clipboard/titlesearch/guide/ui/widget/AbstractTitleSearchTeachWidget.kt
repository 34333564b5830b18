/*
 * Base for the teach widgets. Visibility changes pass up to an optional parent widget before this
 * widget applies them, subclasses receive video progress and completion, and attachMe reports a
 * state code through TeachTracker.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.widget

import android.view.ViewGroup
import com.rentalor.ui.ActivityContentView
import com.lanrito.card.refactor.clipboard.titlesearch.guide.tracker.TeachTracker
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachViewer

abstract class AbstractTitleSearchTeachWidget(teachViewer: ITitleSearchTeachViewer, parent: ViewGroup?) : ActivityContentView(teachViewer.getActivity(), parent) {
    protected val mTeachViewer: ITitleSearchTeachViewer = teachViewer
    protected var mParentWidget : AbstractTitleSearchTeachWidget? = null

    override fun hide(): Boolean {
        // The parent runs this same override, so the call climbs the whole parent chain before
        // this widget changes, and the parent's result is ignored.
        mParentWidget?.hide()
        return super.hide()
    }

    override fun show(): Boolean {
        mParentWidget?.show()
        return super.show()
    }

    override fun gone(): Boolean {
        mParentWidget?.gone()
        return super.gone()
    }

    abstract fun onVideoProgressChanged(
        position: Long,
        percentProgress: Float)

    /**
     * These default to doing nothing, so subclasses override only the hooks they need.
     */
    open fun freezeComponentUiRightNow() {
    }
    abstract fun onPlaybackCompleted()
    open fun unfreezeComponentUiRightNow() {
    }
    open fun performShowToUser() {
    }

    open fun attachMe(stateCode: Int) {
        TeachTracker.dispatchStateCode(stateCode,mTeachViewer)
    }

    fun getTeachViewer(): ITitleSearchTeachViewer = mTeachViewer
    /**
     * Only one parent is kept, and a later call replaces it.
     */
    fun attachParentWidget(parentWidget: AbstractTitleSearchTeachWidget){
        mParentWidget = parentWidget
    }
}
