/*
 * Reacts only to messages addressed by this class's hash code. Outside suspension it reports entry
 * to the presenter and then has the view display this state; while suspended, it swallows the
 * message without any call.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state

import android.os.Message
import com.ex.sdk.common.util.log.Log2
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.TeachStateMachine
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachPresenter

class FoundGoodNonUnionState(teachMachine: TeachStateMachine, teachPresenter: ITitleSearchTeachPresenter) : AbstractTeachMachineState(teachMachine, teachPresenter) {

    override fun onTeachMachineStateProcessMessage(msg: Message?): Boolean {
        // Any other what value, or a null message, yields false and is not consumed.
        if (msg == null || msg.what != this::class.hashCode()) {
            return false
        }
        if (Log2.isEnabled()) {
            Log2.logDebug("T_S_TEACH_LOG", "Title Search Teach State Machine processMessage: FoundGoodNonUnionState")
        }

        if (stateMachineMsg.isSuspend) {
            //暂停状态下不处理
            return true
        }

        // The order is presenter first, then view, both keyed by this class's hash code.
        teachPresenter.onStateEnter(this::class.hashCode())
        teachPresenter.getView().showState(this::class.hashCode())
        return true
    }
}
