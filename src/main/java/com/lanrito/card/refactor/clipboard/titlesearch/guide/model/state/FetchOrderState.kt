/*
 * Consumes messages addressed to its own class hash code and, unless suspended, only asks the view
 * to show this state. Unlike the other states here, it never calls the presenter's onStateEnter.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state

import android.os.Message
import com.ex.sdk.common.util.log.Log2
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.TeachStateMachine
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachPresenter

class FetchOrderState(teachMachine: TeachStateMachine, teachPresenter: ITitleSearchTeachPresenter) : AbstractTeachMachineState(teachMachine, teachPresenter) {

    override fun onTeachMachineStateProcessMessage(msg: Message?): Boolean {
        // A null message or a foreign what value returns false, so the message stays unhandled
        // here.
        if (msg == null || msg.what != this::class.hashCode())
            return false
        if (Log2.isEnabled()) {
            Log2.logDebug("T_S_TEACH_LOG", "Title Search Teach State Machine processMessage: FetchOrderState")
        }

        // A suspended message returns true without touching the view.
        if (stateMachineMsg.isSuspend) {
            //暂停状态下不处理
            return true
        }

        teachPresenter.getView().showState(this::class.hashCode())
        return true

    }

}
