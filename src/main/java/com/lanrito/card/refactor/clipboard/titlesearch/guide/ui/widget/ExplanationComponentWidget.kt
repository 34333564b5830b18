/*
 * Overlays the teaching video with a step-by-step guide. It stays hidden until playback reaches
 * 7999, then shows itself, plays a one-shot Lottie animation, and changes the step label, hint
 * text and button background as the position moves through fixed ranges. attachMe must run after
 * onCreateView, because it uses the views that findView binds. Once onPlaybackCompleted sets
 * playCompleted, progress updates are ignored, and the jump button also moves the presenter to the
 * wait state before leaving the app.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.ex.sdk.common.util.log.Log2
import com.ex.sdk.android.utils.device.AppInstallUtils
import com.lanrito.card.R
import com.lanrito.card.page.web.BrowserActivity
import com.lanrito.card.refactor.clipboard.titlesearch.guide.tracker.TeachTracker
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.TitleSearchExecuteState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.WaitToPerformTitleSearchExecuteState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachViewer
import com.lanrito.sqkb.component.core.view.text.SqkbTextView

/**
 * 讲解组件
 **/
class ExplanationComponentWidget(teachViewer: ITitleSearchTeachViewer, parent: ViewGroup) :
    AbstractTitleSearchTeachWidget(teachViewer, parent) {

    /**
     * Bound by findView during onCreateView; because these are lateinit, touching any of them
     * before that throws.
     */
    private lateinit var mTvJumpCopyTitle: SqkbTextView
    private lateinit var mStepPlayView: LottieAnimationView
    private lateinit var mTvStep: SqkbTextView
    private lateinit var mTvStepTips: SqkbTextView
    /**
     * Set only by onPlaybackCompleted; afterwards progress callbacks return early and the jump
     * click also switches state.
     */
    private var playCompleted = false
    /**
     * Records that freezeComponentUiRightNow paused a running animation, so unfreeze resumes only
     * in that case and then clears it.
     */
    private var needResumeLottie = false


    override fun onCreateView(
        activity: Activity?, parent: ViewGroup?, vararg args: Any?
    ): View {
        var view = LayoutInflater.from(activity)
            .inflate(
                R.layout.title_search_system_teach_explanation_component_layout,
                parent,
                false
            )

        findView(view)

        return view
    }

    private fun findView(view: View) {
        mStepPlayView = view.findViewById(R.id.step_play_view)
        mTvJumpCopyTitle = view.findViewById(R.id.tv_jump_copy_title)
        mTvStep = view.findViewById(R.id.tv_step)
        mTvStepTips = view.findViewById(R.id.tv_step_tips)

        // Zero repeats means the step animation plays once per playAnimation call.
        mStepPlayView.repeatCount = 0
    }

    override fun attachMe(stateCode: Int) {
        super.attachMe(stateCode)
        // Starts hidden; onVideoProgressChanged shows it once the position reaches 7999.
        hide()

        mStepPlayView.setAnimation("lottie/step_lottie_res.zip")
        // Loads the same asset asynchronously and sets the composition again when the result
        // arrives.
        LottieCompositionFactory.fromAsset(
            activity,
            "lottie/step_lottie_res.zip"
        ).addListener(object : LottieListener<LottieComposition> {
            override fun onResult(composition: LottieComposition) {
                mStepPlayView.setComposition(composition)
            }
        })
        mTvJumpCopyTitle.setOnClickListener {
            // Only after playback has finished does a click also advance the presenter to the
            // wait-to-perform state; before that, a click only opens the target.
            if (playCompleted) {
                getTeachViewer().getPresenter()
                    .switchState(WaitToPerformTitleSearchExecuteState::class.hashCode())
            }

            // If the check passes, the app named by PKG_TAOBAO is launched; otherwise a fixed
            // mobile web page opens in BrowserActivity, with the presenter's pingback page passed
            // along.
            if (AppInstallUtils.isBlankAppInstalled(activity)) {
                AppInstallUtils.launchApp(activity, AppInstallUtils.PKG_TAOBAO)
            } else {
                BrowserActivity.startActivity(
                    activity, "https://h5.m.taobao.com/?f=l",
                    getTeachViewer().getPresenter().getPingbackPage()
                )
            }
            // This button reports click type 1, alongside types 2 and 3 used by the network
            // widget.
            TeachTracker.trackClick(
                stateCode,
                1,
                getTeachViewer()
            )
        }
    }

    // 视频进度改变时将会回调，用于更新交互UI
    @SuppressLint("SetTextI18n")
    override fun onVideoProgressChanged(position: Long, percentProgress: Float) {
        // Once playback has completed, later progress callbacks change nothing.
        if (playCompleted) {
            return
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(
                "T_S_TEACH_LOG",
                "ExplanationComponentWidget video position: $position : percent: $percentProgress"
            )
        }
        // 播放到约8秒时显示组件并开始播放步骤动画
        if (position >= 7999F && !isShowing) {
            show()
            mStepPlayView.playAnimation()
        }

        // For example, 13500 lands in the second range and shows step two, while 5000 falls to
        // else and clears only the hint while the widget is still hidden. From 15000 on, both
        // remaining ranges show the same step three text and the order-now background.
        when (position) {
            in 7999..11999 -> {
                mTvStep.text = "第一步:"
                mTvStepTips.text = "打开淘宝app"
                mTvJumpCopyTitle.setBackgroundResource(R.drawable.title_search_system_jump_copy_title_bg)
            }
            in 12000..14999 -> {
                mTvStep.text = "第二步:"
                mTvStepTips.text = "长按商品标题复制连接"
                mTvJumpCopyTitle.setBackgroundResource(R.drawable.title_search_system_jump_copy_title_bg)
            }
            in 15000..19999 -> {
                mTvStep.text = "第三步:"
                mTvStepTips.text = "返回优惠助手、领取大额优惠券"
                mTvJumpCopyTitle.setBackgroundResource(R.drawable.title_search_system_shape_coupon_item_order_now)
            }
            in 20000..Int.MAX_VALUE -> {
                mTvStep.text = "第三步:"
                mTvStepTips.text = "返回优惠助手、领取大额优惠券"
                mTvJumpCopyTitle.setBackgroundResource(R.drawable.title_search_system_shape_coupon_item_order_now)
            }
            else -> {
                mTvStepTips.text = ""
            }
        }
    }

    override fun freezeComponentUiRightNow() {
        if (mStepPlayView.isAnimating()) {
            if (Log2.isEnabled()) {
                Log2.logInfo("T_S_TEACH_LOG", "暂停Lottie")
            }
            // Set before pausing so unfreeze knows the pause came from here and not from some
            // other path.
            needResumeLottie = true
            mStepPlayView.pauseAnimation()
        }
    }

    override fun unfreezeComponentUiRightNow() {
        if (needResumeLottie) {
            if (Log2.isEnabled()) {
                Log2.logInfo(
                    "T_S_TEACH_LOG",
                    "继续播放Lottie"
                )
            }
            mStepPlayView.resumeAnimation()
            needResumeLottie = false
        }
    }

    override fun onPlaybackCompleted() {
        if (Log2.isEnabled()) {
            Log2.logInfo(
                "T_S_TEACH_LOG",
                "ExplanationComponentWidget play completed"
            )
        }
        // Marks completion first so any further progress callback returns early, then asks the
        // presenter to switch to TitleSearchExecuteState, keyed by class hashCode as in the click
        // handler.
        playCompleted = true
        getTeachViewer().getPresenter()
            .switchState(TitleSearchExecuteState::class.hashCode())
    }

}
