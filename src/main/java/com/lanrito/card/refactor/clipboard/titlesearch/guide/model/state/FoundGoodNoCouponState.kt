/*
 * Handles messages whose what equals this class's hash code. When the shared machine message is
 * not suspended, the presenter is told of entry and then the view shows this state; a suspended
 * message is consumed with no effect.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state

import android.os.Message
import com.ex.sdk.common.util.log.Log2
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.TeachStateMachine
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachPresenter

class FoundGoodNoCouponState(teachMachine: TeachStateMachine, teachPresenter: ITitleSearchTeachPresenter) : AbstractTeachMachineState(teachMachine, teachPresenter) {
    override fun onTeachMachineStateProcessMessage(msg: Message?): Boolean {
        // False marks a null or differently addressed message as unhandled.
        if (msg == null || msg.what != this::class.hashCode()) {
            return false
        }
        if (Log2.isEnabled()) {
            Log2.logDebug("T_S_TEACH_LOG", "Title Search Teach State Machine processMessage: FetchOrderState")
        }

        if (stateMachineMsg.isSuspend) {
            //暂停状态下不处理
            return true
        }

        // Entry is reported before showState, and both calls carry the routing hash code.
        teachPresenter.onStateEnter(this::class.hashCode())
        teachPresenter.getView().showState(this::class.hashCode())
        return true
    }

}
