package com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.lanrito.card.R
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.NetWorkBombState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachPresenter
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachViewer
import com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.TitleSearchTeachUiComponentProducer
import com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.widget.AbstractTitleSearchTeachWidget
import com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.widget.NetworkBombUiComponentWidget

/**
 * 标搜教学页-V层：一个全屏容器，按状态机的状态展示对应的教学组件。
 */
class TitleSearchTeachActivity : AppCompatActivity(), ITitleSearchTeachViewer {

    private lateinit var mPresenter: TitleSearchTeachPresenterImpl
    private lateinit var mComponentProducer: TitleSearchTeachUiComponentProducer
    private lateinit var mComponentContainer: FrameLayout
    private var mCurrentWidget: AbstractTitleSearchTeachWidget? = null
    private var mNetworkBombWidget: NetworkBombUiComponentWidget? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.title_search_teach_activity)
        mComponentContainer = findViewById(R.id.fl_teach_component_container)
        mComponentProducer = TitleSearchTeachUiComponentProducer(this)
        mPresenter = TitleSearchTeachPresenterImpl(this)
        mPresenter.start()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.onViewerResume()
    }

    override fun onDestroy() {
        mPresenter.release()
        super.onDestroy()
    }

    override fun getActivity(): Activity = this

    override fun getHostActivity(): Activity = this

    override fun getContext(): Context = this

    override fun getPresenter(): ITitleSearchTeachPresenter = mPresenter

    override fun showState(stateCode: Int) {
        if (isFinishing) {
            return
        }
        mComponentProducer.goneAll()
        val widget = mComponentProducer.getMyUiComponent(this, mComponentContainer, stateCode)
        mCurrentWidget = widget
        widget.show()
        widget.attachMe(stateCode)
        widget.performShowToUser()
    }

    override fun hideCurrentBubble() {
        mCurrentWidget?.gone()
    }

    override fun restoreBubble() {
        mCurrentWidget?.show()
    }

    override fun showNetworkBombBubble() {
        val widget = mNetworkBombWidget ?: NetworkBombUiComponentWidget(this, mComponentContainer).also {
            mComponentContainer.addView(it.getContentView())
            mNetworkBombWidget = it
        }
        widget.show()
        widget.attachMe(NetWorkBombState::class.hashCode())
    }

    override fun hideNetworkBombBubble() {
        mNetworkBombWidget?.gone()
    }

    override fun onStartTripClick() {
        finish()
    }

    override fun enterDirectly() {
        finish()
    }
}
