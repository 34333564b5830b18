/*
 * Matches messages by this class's hash code. A non-suspended match reports entry to the presenter
 * and then asks the view to show this state; a suspended match is consumed silently, and any
 * mismatch returns false.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state

import android.os.Message
import com.ex.sdk.common.util.log.Log2
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.TeachStateMachine
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachPresenter

class FoundGoodWithCouponState(teachMachine: TeachStateMachine, teachPresenter: ITitleSearchTeachPresenter) : AbstractTeachMachineState(teachMachine, teachPresenter) {

    override fun onTeachMachineStateProcessMessage(msg: Message?): Boolean {
        // Null or differently addressed messages are reported as unhandled.
        if (msg == null || msg.what != this::class.hashCode()) {
            return false
        }
        if (Log2.isEnabled()) {
            Log2.logDebug("T_S_TEACH_LOG", "Title Search Teach State Machine processMessage: FoundGoodWithCouponState")
        }

        if (stateMachineMsg.isSuspend) {
            //暂停状态下不处理
            return true
        }

        // The same hash code serves as the routing key and as the identifier given to presenter
        // and view.
        teachPresenter.onStateEnter(this::class.hashCode())
        teachPresenter.getView().showState(this::class.hashCode())
        return true
    }
}
