/*
 * Shows an operation's title in a tip view and hides it again after five seconds or on click.
 * Shows and clicks are reported to mListener, which must be set before invalidateView for the show
 * to be reported.
 */
package com.lanrito.card.page.main.home.card

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.ex.sdk.android.utils.view.ViewUtils
import com.lanrito.sqkb.component.core.domain.oper.Oper

/**
 * 首页搜索按钮提示tip
 */
class MainHomeSearchTipWidget(tipTextView: TextView?) : View.OnClickListener {
    var mTvTip: TextView? = tipTextView
    var mListener: TipWidgetClickListener? = null
    var mTimer: CountDownTimer? = null
    var mOper: Oper? = null

    init {
        mTvTip?.apply {
            setOnClickListener(this@MainHomeSearchTipWidget)
        }
        // Runs for 5000 ms with 1000 ms ticks; the ticks do nothing, and only the finish hides the
        // tip.
        mTimer = object : CountDownTimer(5000L, 1000L) {
            override fun onFinish() {
                ViewUtils.setGone(mTvTip)
            }

            override fun onTick(millisUntilFinished: Long) {

            }

        }
    }

    fun invalidateView(oper: Oper?) {
        this.mOper = oper
        mTvTip?.text = oper?.title
        ViewUtils.setVisible(mTvTip)
        mTimer?.start()
        mListener?.onTipWidgetView()
    }

    fun cancelCountDown() {
        ViewUtils.setGone(mTvTip)
        mTimer?.cancel()
    }

    override fun onClick(v: View?) {
        cancelCountDown()
        // Passes the oper from the latest invalidateView, or null if none has been shown yet.
        mListener?.onTipWidgetClick(mOper)
    }

    interface TipWidgetClickListener {
        fun onTipWidgetClick(oper: Oper?)
        fun onTipWidgetView()
    }
}
