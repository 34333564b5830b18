package com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.impl

import android.os.Handler
import android.os.Looper
import com.ex.sdk.android.utils.clipboard.ClipboardHelper
import com.ex.sdk.android.utils.device.NetworkUtils
import com.ex.sdk.common.util.log.Log2
import com.lanrito.card.page.aframe.callback.CpSimpleCallback
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback
import com.lanrito.card.page.product.controller.redbag.OrderRebateController
import com.lanrito.card.page.product.vh.OrderRebateCheckViewHolder
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.sever.TitleSearchTeachServerData
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.ExplanationState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.FoundGoodNoCouponState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.FoundGoodNonUnionState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.FoundGoodWithCouponState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.NetWorkBombState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.NoResultState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.OrderFoundState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.OrderNotFoundState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.TitleSearchExecuteState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.UserTriggeredFetchingOrder
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.WaitToPerformFetchOrderState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.WaitToPerformTitleSearchExecuteState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.TeachStateMachine
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.status.StateMachineMsg
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachModeler
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachPresenter
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachViewer
import com.lanrito.sqkb.component.core.domain.coupon.Coupon
import com.lanrito.sqkb.component.core.router.PingbackPage
import com.lanrito.sqkb.component.core.router.PingbackPageUtil

/**
 * 标搜教学页-P层：持有状态机、剪贴板标题、查到的商品和拉单进度。
 */
class TitleSearchTeachPresenterImpl(private val mTeachViewer: ITitleSearchTeachViewer) : ITitleSearchTeachPresenter {

    private val mModeler: ITitleSearchTeachModeler = TitleSearchTeachModelerImpl(this)
    private val mTeachMachine = TeachStateMachine(this)
    private val mOrderHandler = Handler(Looper.getMainLooper())
    private val mPingbackPage: PingbackPage = PingbackPageUtil.createSimplePage("biaosou_guide")

    private var mKeyword: String = ""
    private var mCoupon: Coupon? = null
    private val mCoupons = ArrayList<Coupon>()
    private var mPrefetchedCoupons: List<Coupon>? = null
    private var mCurrentStateCode = 0
    private var mSuspended = false

    private var mOrderController: OrderRebateController? = null
    private var mOrderFetching = false
    private var mOrderRoundsLeft = 0

    private val mStateObserver = object : ITitleSearchTeachPresenter.StateObserver {
        override fun onStateChanged(stateCode: Int) {
            mCurrentStateCode = stateCode
        }

        override fun onEnterSuspend() {
            mSuspended = true
        }

        override fun onExitSuspend() {
            mSuspended = false
        }
    }

    private val mOrderCheckTask = object : Runnable {
        override fun run() {
            if (!mOrderFetching) {
                return
            }
            if (mOrderController?.isOrderMatched == true) {
                stopOrderFetching()
                switchState(OrderFoundState::class.hashCode())
                return
            }
            mOrderRoundsLeft--
            if (mOrderRoundsLeft <= 0) {
                stopOrderFetching()
                switchState(OrderNotFoundState::class.hashCode())
                return
            }
            mOrderHandler.postDelayed(this, ORDER_CHECK_INTERVAL_MS)
        }
    }

    /**
     * 读取剪贴板标题并从讲解开始
     */
    fun start() {
        mKeyword = ClipboardHelper.getText2(mTeachViewer.getActivity()) ?: ""
        mTeachMachine.start()
        switchState(ExplanationState::class.hashCode())
    }

    /**
     * 页面回到前台：从淘宝复制标题回来则开始标搜，下单回来则开始拉单
     */
    fun onViewerResume() {
        when (mTeachMachine.getCurrentState()::class.hashCode()) {
            WaitToPerformTitleSearchExecuteState::class.hashCode() -> {
                mKeyword = ClipboardHelper.getText2(mTeachViewer.getActivity()) ?: mKeyword
                switchState(TitleSearchExecuteState::class.hashCode())
            }
            WaitToPerformFetchOrderState::class.hashCode() -> switchState(UserTriggeredFetchingOrder::class.hashCode())
        }
    }

    fun release() {
        stopOrderFetching()
        mTeachMachine.release()
    }

    override fun getView(): ITitleSearchTeachViewer = mTeachViewer

    override fun getStateObserver(): ITitleSearchTeachPresenter.StateObserver = mStateObserver

    override fun switchState(stateCode: Int) {
        mTeachMachine.switchState(stateCode)
    }

    override fun onStateEnter(stateCode: Int) {
        mCurrentStateCode = stateCode
    }

    override fun updateTeachState(stateCode: Int) {
        mCurrentStateCode = stateCode
        mTeachViewer.showState(stateCode)
    }

    override fun onTeachSuspended() {
        stopOrderFetching()
    }

    override fun onNetworkUnavailable() {
        mTeachMachine.sendMessage(
            mTeachMachine.obtainMessage(
                NetWorkBombState::class.hashCode(),
                StateMachineMsg(mTeachMachine.getCurrentState()::class.hashCode(), false)
            )
        )
    }

    override fun executeTitleSearch(retry: Boolean) {
        if (Log2.isEnabled()) {
            Log2.logInfo("T_S_TEACH_LOG", "executeTitleSearch retry=$retry keyword=$mKeyword")
        }
        if (mKeyword.isBlank()) {
            switchState(NoResultState::class.hashCode())
            return
        }
        mModeler.checkClipText(mKeyword)
    }

    override fun onCheckClipTextSuccess(data: TitleSearchTeachServerData) {
        mCoupons.clear()
        data.recCouponList?.let { mCoupons.addAll(it) }
        val coupon = mCoupons.firstOrNull()
        mCoupon = coupon
        val target = when {
            coupon == null -> NoResultState::class.hashCode()
            !coupon.isRebateCoupon -> FoundGoodNonUnionState::class.hashCode()
            !coupon.couponAmountContent.isNullOrEmpty() -> FoundGoodWithCouponState::class.hashCode()
            else -> FoundGoodNoCouponState::class.hashCode()
        }
        switchState(target)
    }

    override fun onCheckClipTextFailed() {
        if (NetworkUtils.isNetworkAvailable(mTeachViewer.getActivity())) {
            switchState(NoResultState::class.hashCode())
        } else {
            onNetworkUnavailable()
        }
    }

    override fun fetchOrders(maxRounds: Int) {
        val coupon = mCoupon
        if (coupon == null) {
            switchState(OrderNotFoundState::class.hashCode())
            return
        }
        stopOrderFetching()
        val controller = mOrderController ?: OrderRebateController().also { mOrderController = it }
        controller.setActivity(mTeachViewer.getActivity())
        controller.setPingbackPage(mPingbackPage)
        controller.setCoupon(coupon)
        controller.setEnabled(true)
        controller.setCallback(object : OrderRebateController.RebateViewCallback {
            override fun onCheckLookup(rebateListener: OrderRebateCheckViewHolder.OrderRebateListener): Boolean = true

            override fun onLoading() {
            }

            override fun onLoadingDone() {
            }
        })
        mOrderFetching = true
        mOrderRoundsLeft = maxRounds
        controller.onCheckStart()
        mOrderHandler.postDelayed(mOrderCheckTask, ORDER_CHECK_INTERVAL_MS)
    }

    override fun isOrderFetching(): Boolean = mOrderFetching

    override fun stopOrderFetching() {
        mOrderFetching = false
        mOrderHandler.removeCallbacks(mOrderCheckTask)
        mOrderController?.cancelPending()
    }

    override fun retry() {
        mTeachMachine.sendMessage(
            mTeachMachine.obtainMessage(
                NetWorkBombState::class.hashCode(),
                StateMachineMsg(mTeachMachine.getCurrentState()::class.hashCode(), true)
            )
        )
    }

    override fun getCoupon(): Coupon? = mCoupon

    override fun getCoupons(): List<Coupon> = mCoupons

    override fun fetchCoupons(callback: EmptyTaskCallback<List<Coupon>>) {
        val prefetched = mPrefetchedCoupons
        if (prefetched != null) {
            mPrefetchedCoupons = null
            deliverCoupons(prefetched, callback)
            prefetchCoupons()
            return
        }
        mModeler.fetchRecommendDataWithClipText(mKeyword, object : CpSimpleCallback<List<Coupon>>() {
            override fun onTaskResult(result: List<Coupon>) {
                deliverCoupons(result, callback)
            }
        })
    }

    override fun prefetchCoupons() {
        if (mKeyword.isBlank()) {
            return
        }
        mModeler.fetchRecommendDataWithClipText(mKeyword, object : CpSimpleCallback<List<Coupon>>() {
            override fun onTaskResult(result: List<Coupon>) {
                mPrefetchedCoupons = result
            }
        })
    }

    private fun deliverCoupons(coupons: List<Coupon>, callback: EmptyTaskCallback<List<Coupon>>) {
        mCoupons.clear()
        mCoupons.addAll(coupons)
        callback.onTaskResult(coupons)
    }

    override fun getKeyword(): String = mKeyword

    override fun getPingbackPage(): PingbackPage = mPingbackPage

    fun getCurrentStateCode(): Int = mCurrentStateCode

    fun isSuspended(): Boolean = mSuspended

    companion object {
        private const val ORDER_CHECK_INTERVAL_MS = 1000L
    }
}
