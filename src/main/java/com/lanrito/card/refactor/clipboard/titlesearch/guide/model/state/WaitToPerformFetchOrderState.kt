/*
 * Defines a waiting-to-fetch-order state for the teach state machine. It only recognizes messages
 * whose what equals its own class hash code, logs them, and reports them as handled. This class
 * adds no transition or presenter call of its own.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state

import android.os.Message
import com.ex.sdk.common.util.log.Log2
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.TeachStateMachine
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachPresenter

/**
 * 预拉单状态
 */
class WaitToPerformFetchOrderState(teachMachine: TeachStateMachine, teachPresenter: ITitleSearchTeachPresenter): AbstractTeachMachineState(teachMachine, teachPresenter) {

    override fun onTeachMachineStateProcessMessage(msg: Message?): Boolean {
        // A null message, or one tagged for another state, returns false and so counts as not
        // handled by this state.
        return if(msg != null && msg.what == this::class.hashCode()){
            if(Log2.isEnabled()) Log2.logInfo("T_S_TEACH_LOG", "Title Search Teach State Machine processMessage: WaitToPerformFetchOrderState")
            true
        } else false
    }

}
