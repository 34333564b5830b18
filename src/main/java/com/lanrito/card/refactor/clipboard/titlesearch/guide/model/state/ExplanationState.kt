/*
 * Processes state-machine messages whose what equals this class's hash code. Unless the shared
 * machine message is suspended, it checks network availability with the view's context. With a
 * network, it tells the presenter of entry and has the view show this state; without one, it
 * reports the network as unavailable to the presenter.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state

import android.content.Context
import android.os.Message
import com.ex.sdk.android.utils.device.NetworkUtils
import com.ex.sdk.common.util.log.Log2
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.TeachStateMachine
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachPresenter

class ExplanationState(teachMachine: TeachStateMachine, teachPresenter: ITitleSearchTeachPresenter) : AbstractTeachMachineState(teachMachine, teachPresenter) {

    override fun onTeachMachineStateProcessMessage(msg: Message?): Boolean {
        // Messages are routed by class hash code, so null or any other what value is left
        // unhandled by returning false.
        if (msg == null || msg.what != this::class.hashCode()) {
            return false
        }
        if (Log2.isEnabled()) {
            Log2.logDebug("T_S_TEACH_LOG", "Title Search Teach State Machine processMessage: ExplanationState")
        }

        // A suspended message is still consumed with true, but no presenter or view call happens.
        if (stateMachineMsg.isSuspend) {
            //暂停状态下不处理
            return true
        }

        //开始检查网络
        if (NetworkUtils.isNetworkAvailable(teachPresenter.getView().getContext() as Context)) {
            // The presenter hears of entry before the view shows the state, and both calls pass
            // the same hash code used for routing.
            teachPresenter.onStateEnter(this::class.hashCode())
            teachPresenter.getView().showState(this::class.hashCode())
        } else {
            // Without a network the state is neither entered nor shown, yet the message still
            // counts as handled.
            teachPresenter.onNetworkUnavailable()
        }
        return true
    }

}
