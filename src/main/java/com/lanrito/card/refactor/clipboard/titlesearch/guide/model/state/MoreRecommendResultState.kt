/*
 * Accepts only messages whose what is this class's hash code. If the shared machine message is not
 * suspended, it informs the presenter of entry and then makes the view show this state; suspended
 * messages return true with no side effects.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state

import android.os.Message
import com.ex.sdk.common.util.log.Log2
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.TeachStateMachine
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachPresenter

class MoreRecommendResultState(teachMachine: TeachStateMachine, teachPresenter: ITitleSearchTeachPresenter) : AbstractTeachMachineState(teachMachine, teachPresenter) {

    override fun onTeachMachineStateProcessMessage(msg: Message?): Boolean {
        // A mismatch or null message returns false and is left unhandled.
        if (msg == null || msg.what != this::class.hashCode()) {
            return false
        }
        if (Log2.isEnabled()) {
            Log2.logDebug("T_S_TEACH_LOG", "Title Search Teach State Machine processMessage: MoreRecommendResultState")
        }

        if (stateMachineMsg.isSuspend) {
            //暂停状态下不处理
            return true
        }

        // Entry notification precedes display, both using the routing hash code.
        teachPresenter.onStateEnter(this::class.hashCode())
        teachPresenter.getView().showState(this::class.hashCode())

        return true
    }

}
