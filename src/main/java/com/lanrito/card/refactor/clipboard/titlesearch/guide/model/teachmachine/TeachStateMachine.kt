package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.ex.sdk.common.util.log.Log2
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.AbstractTeachMachineState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.DefaultState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.ExplanationState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.FetchOrderState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.FoundGoodNoCouponState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.FoundGoodNonUnionState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.FoundGoodWithCouponState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.MoreRecommendResultState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.NetWorkBombState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.NoResultState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.OrderFoundState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.OrderNotFoundState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.SuspendState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.TitleSearchExecuteState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.UserTriggeredFetchingOrder
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.WaitToPerformFetchOrderState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.WaitToPerformTitleSearchExecuteState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.status.StateEnum
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.status.StateMachineMsg
import com.lanrito.card.refactor.clipboard.titlesearch.handler.ClassNameProvider
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachPresenter

/**
 * 标搜教学状态机。消息的 what 为目标状态类的 hashCode：当前状态先处理，处理不了的交给默认状态，
 * 默认状态把消息延后（deferMessage）并转移到目标状态，转移后延后的消息重新投递给新状态。
 * 所有消息都在主线程处理。
 */
class TeachStateMachine(teachPresenter: ITitleSearchTeachPresenter) : Handler(Looper.getMainLooper()) {

    val defaultState = DefaultState(this, teachPresenter)
    val explanationState = ExplanationState(this, teachPresenter)
    val waitToPerformTitleSearchExecuteState = WaitToPerformTitleSearchExecuteState(this, teachPresenter)
    val titleSearchExecuteState = TitleSearchExecuteState(this, teachPresenter)
    val foundGoodNoCouponState = FoundGoodNoCouponState(this, teachPresenter)
    val foundGoodNonUnionState = FoundGoodNonUnionState(this, teachPresenter)
    val foundGoodWithCouponState = FoundGoodWithCouponState(this, teachPresenter)
    val moreRecommendResultState = MoreRecommendResultState(this, teachPresenter)
    val noResultState = NoResultState(this, teachPresenter)
    val waitToPerformFetchOrderState = WaitToPerformFetchOrderState(this, teachPresenter)
    val fetchOrderState = FetchOrderState(this, teachPresenter)
    val userTriggeredFetchingOrder = UserTriggeredFetchingOrder(this, teachPresenter)
    val orderNotFoundState = OrderNotFoundState(this, teachPresenter)
    val orderFoundState = OrderFoundState(this, teachPresenter)
    val netWorkBombState = NetWorkBombState(this, teachPresenter)
    val suspendState = SuspendState(this, teachPresenter)

    private val allStates: List<AbstractTeachMachineState> = listOf(
        defaultState, explanationState, waitToPerformTitleSearchExecuteState, titleSearchExecuteState,
        foundGoodNoCouponState, foundGoodNonUnionState, foundGoodWithCouponState, moreRecommendResultState,
        noResultState, waitToPerformFetchOrderState, fetchOrderState, userTriggeredFetchingOrder,
        orderNotFoundState, orderFoundState, netWorkBombState, suspendState
    )

    private var currentState: AbstractTeachMachineState = defaultState
    private val deferredMessages = ArrayList<Message>()
    private var released = false

    fun getCurrentState(): AbstractTeachMachineState = currentState

    /**
     * 启动状态机：从默认状态开始
     */
    fun start() {
        released = false
        currentState = defaultState
        currentState.init()
    }

    /**
     * 请求切到目标状态（状态类的 hashCode），消息里带上当前状态
     */
    fun switchState(stateCode: Int) {
        sendMessage(obtainMessage(stateCode, StateMachineMsg(currentState::class.hashCode())))
    }

    /**
     * 挂起（suspend 为 false）或恢复（suspend 为 true）
     */
    fun suspendOrResume(resume: Boolean) {
        sendMessage(obtainMessage(SuspendState::class.hashCode(), StateMachineMsg(currentState::class.hashCode(), resume)))
    }

    override fun handleMessage(msg: Message) {
        if (released) {
            return
        }
        val handled = currentState.handleMessage(msg)
        if (!handled && currentState !== defaultState) {
            defaultState.handleMessage(msg)
        }
    }

    /**
     * 把消息留到下一次状态转移之后再处理
     */
    fun deferMessage(msg: Message) {
        deferredMessages.add(Message.obtain(msg))
    }

    /**
     * 转移到目标状态，之后把延后的消息按原顺序放回队首
     */
    fun transitionTo(target: ClassNameProvider) {
        val state = target as? AbstractTeachMachineState ?: return
        if (state !== currentState) {
            if (Log2.isEnabled()) {
                Log2.logInfo("T_S_TEACH_LOG", "transition " + StateEnum.dispatchStateEnumAsString(currentState::class.hashCode())
                        + " -> " + StateEnum.dispatchStateEnumAsString(state::class.hashCode()))
            }
            currentState = state
            currentState.init()
        }
        for (i in deferredMessages.indices.reversed()) {
            sendMessageAtFrontOfQueue(deferredMessages[i])
        }
        deferredMessages.clear()
    }

    /**
     * 按状态码转移；未知的状态码回到默认状态
     */
    fun transitionToCode(stateCode: Int) {
        transitionTo(allStates.firstOrNull { it::class.hashCode() == stateCode } ?: defaultState)
    }

    /**
     * 停止状态机：清空消息并释放各状态
     */
    fun release() {
        released = true
        removeCallbacksAndMessages(null)
        for (msg in deferredMessages) {
            msg.recycle()
        }
        deferredMessages.clear()
        for (state in allStates) {
            state.release()
        }
    }
}
