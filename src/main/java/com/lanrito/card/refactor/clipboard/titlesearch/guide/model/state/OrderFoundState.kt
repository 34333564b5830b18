/*
 * Reacts to the message carrying this class's hash code by logging it and, when the inherited
 * stateMachineMsg is not suspended, reporting that code to the presenter's updateTeachState and
 * then to its state observer.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state

import android.os.Message
import com.ex.sdk.common.util.log.Log2
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachPresenter
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.TeachStateMachine

class OrderFoundState(teachMachine: TeachStateMachine, teachPresenter: ITitleSearchTeachPresenter) : AbstractTeachMachineState(teachMachine, teachPresenter) {

    override fun onTeachMachineStateProcessMessage(msg: Message?): Boolean {
        if (msg?.what != this::class.hashCode()) {
            return false
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("T_S_TEACH_LOG", "Title Search Teach State Machine processMessage: OrderFoundState")
        }
        // While suspended the message is still consumed by returning true, yet the presenter is
        // not notified.
        if (stateMachineMsg.isSuspend) {
            return true
        }

        // 未挂起时通知展示层进入当前状态
        teachPresenter.updateTeachState(this::class.hashCode())
        teachPresenter.stateObserver.onStateChanged(this::class.hashCode())
        return true
    }
}
