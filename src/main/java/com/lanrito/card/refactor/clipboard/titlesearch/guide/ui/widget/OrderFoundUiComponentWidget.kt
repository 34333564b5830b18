/*
 * Builds the order-found step of the title-search teaching flow. onCreateView inflates a
 * ConstraintLayout and keeps its start-trip text view. attachMe, called later with a state code,
 * shows the widget and wires that view's click to a tracking call and then to the teach viewer.
 * Both lateinit fields are set only in onCreateView, so attachMe must not run before it. The video
 * progress and playback-complete callbacks do nothing here.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.lanrito.card.R
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachViewer
import com.lanrito.card.refactor.clipboard.titlesearch.guide.tracker.TeachTracker
import com.lanrito.sqkb.component.core.view.text.SqkbTextView

class OrderFoundUiComponentWidget(teachViewer: ITitleSearchTeachViewer, parent: ViewGroup) : AbstractTitleSearchTeachWidget(teachViewer, parent) {
    private lateinit var mComponentRoot: ConstraintLayout

    private lateinit var mTvStartTrip: SqkbTextView

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateView(activity: Activity?, parent: ViewGroup?, vararg args: Any?): View {
        // When a Robust patch is active for this method, isSupported is true and the patched view
        // is returned instead of inflating the layout.
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(activity, parent, args), this, changeQuickRedirect, false, 19513, arrayOf<Class<*>>(Activity::class.java, ViewGroup::class.java, arrayOf<Any>()::class.java), View::class.java) as PatchProxyResult
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as View
        }

        // attachToRoot is false, so the caller decides where the view goes; the cast fails if the
        // layout root is not a ConstraintLayout.
        mComponentRoot = LayoutInflater.from(activity).inflate(R.layout.title_search_system_order_found_component_layout, parent, false) as ConstraintLayout

        mTvStartTrip = mComponentRoot.findViewById(R.id.tv_start_trip)

        return mComponentRoot
    }

    override fun attachMe(stateCode: Int) {
        if (PatchProxy.proxy(arrayOf(stateCode), this, changeQuickRedirect, false, 19514, arrayOf(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        super.attachMe(stateCode)

        show()

        // Each attachMe call sets a new listener that replaces the old one, so clicks report the
        // stateCode of the latest attach.
        mTvStartTrip.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 19515, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    return
                }

                // Tracking runs before the viewer callback, so the click is recorded before
                // onStartTripClick does anything.
                TeachTracker.trackClick(stateCode, 1, mTeachViewer)

                mTeachViewer.onStartTripClick()
            }
        })
    }

    override fun onVideoProgressChanged(position: Long, percentProgress: Float) {
    }

    override fun onPlaybackCompleted() {
    }
}
