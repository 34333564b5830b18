/*
 * Answers only its own message code: it logs when logging is enabled and asks the presenter to
 * fetch orders, passing 20, and returns true; other codes return false.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state

import android.os.Message
import com.ex.sdk.common.util.log.Log2
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachPresenter
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.TeachStateMachine

class UserTriggeredFetchingOrder(teachMachine: TeachStateMachine, teachPresenter: ITitleSearchTeachPresenter) : AbstractTeachMachineState(teachMachine, teachPresenter) {

    override fun onTeachMachineStateProcessMessage(msg: Message?): Boolean {
        if (msg?.what != this::class.hashCode()) {
            return false
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("T_S_TEACH_LOG", "Title Search Teach State Machine processMessage: UserTriggeredFetchingOrder")
        }

        // Unlike the result states, this runs without checking the inherited stateMachineMsg for
        // suspension.
        teachPresenter.fetchOrders(20)
        return true
    }
}
