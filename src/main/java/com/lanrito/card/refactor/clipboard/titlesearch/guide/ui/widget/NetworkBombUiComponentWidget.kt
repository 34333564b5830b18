/*
 * Shows an error panel as soon as it is attached and offers two ways out: entering directly
 * through the teach viewer, or retrying through the presenter once the network is back.
 * onCreateView must run first, because it casts the inflated root to ConstraintLayout and findView
 * looks up the buttons under it. Video progress and completion callbacks are ignored here.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ex.sdk.android.utils.device.NetworkUtils
import com.ex.sdk.android.utils.toast.ToastUtils
import com.lanrito.card.R
import com.lanrito.card.refactor.clipboard.titlesearch.guide.tracker.TeachTracker
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachViewer
import com.lanrito.sqkb.component.core.view.text.SqkbTextView

/**
 * 网络弹窗组件
 **/
class NetworkBombUiComponentWidget(teachViewer: ITitleSearchTeachViewer, parent: ViewGroup) :
    AbstractTitleSearchTeachWidget(teachViewer, parent) {

    private lateinit var mComponentRoot: ConstraintLayout
    private lateinit var mRetry: SqkbTextView
    private lateinit var mTvEnterDirectly: SqkbTextView


    override fun onCreateView(activity: Activity?, parent: ViewGroup?, vararg args: Any?): View {

        val view = LayoutInflater.from(activity)
            .inflate(
                R.layout.title_search_system_network_bomb_component_layout,
                parent,
                false
            )
        // The layout root must be a ConstraintLayout, or this cast throws.
        mComponentRoot = view as ConstraintLayout
        findView()
        return mComponentRoot
    }

    override fun attachMe(stateCode: Int) {
        super.attachMe(stateCode)
        // Unlike the explanation widget, this one is visible immediately on attach.
        show()
        mTvEnterDirectly.setOnClickListener {
            TeachTracker.trackClick(
                stateCode,
                2,
                getTeachViewer()
            )
            getTeachViewer().enterDirectly()
        }
        mRetry.setOnClickListener {
            // Each tap is tracked before any action, even when no network is found.
            TeachTracker.trackClick(
                stateCode,
                3,
                getTeachViewer()
            )
            // Retry goes to the presenter only when a network is available; otherwise a toast on
            // the host activity reports the lost connection and the state stays unchanged.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                getTeachViewer().getPresenter().retry()
            } else {
                ToastUtils.showToast(getTeachViewer().getHostActivity(), "网络连接已断开，请稍后重试")
            }
        }
    }
    // 视频进度改变时将会回调，用于更新交互UI
    override fun onVideoProgressChanged(position: Long, percentProgress: Float) {

    }

    override fun onPlaybackCompleted() {
    }

    private fun findView() {
        mRetry = mComponentRoot.findViewById(R.id.retry)
        mTvEnterDirectly = mComponentRoot.findViewById(R.id.tv_enter_directly)
    }
}
