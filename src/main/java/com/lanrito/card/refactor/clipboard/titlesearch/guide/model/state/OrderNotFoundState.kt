/*
 * Accepts only a message whose what equals this class's hash code; after optional logging it
 * returns true, and if the inherited stateMachineMsg is not suspended it first notifies the
 * presenter and state observer with that same code.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state

import android.os.Message
import com.ex.sdk.common.util.log.Log2
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachPresenter
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.TeachStateMachine

class OrderNotFoundState(teachMachine: TeachStateMachine, teachPresenter: ITitleSearchTeachPresenter) : AbstractTeachMachineState(teachMachine, teachPresenter) {

    override fun onTeachMachineStateProcessMessage(msg: Message?): Boolean {
        // A null msg also fails this check, since msg?.what is then null.
        if (msg?.what != this::class.hashCode()) {
            return false
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("T_S_TEACH_LOG", "Title Search Teach State Machine processMessage: OrderNotFoundState")
        }
        if (stateMachineMsg.isSuspend) {
            return true
        }

        // 未挂起时通知展示层进入当前状态
        teachPresenter.updateTeachState(this::class.hashCode())
        teachPresenter.stateObserver.onStateChanged(this::class.hashCode())
        return true
    }

}
