/*
 * Defines a waiting-to-run-title-search state for the teach state machine. It accepts only
 * messages carrying its own class hash code as what. It logs those messages and consumes them, and
 * does nothing else in this class.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state

import android.os.Message
import com.ex.sdk.common.util.log.Log2
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.TeachStateMachine
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachPresenter

/**
 * 预标搜请求状态
 */
class WaitToPerformTitleSearchExecuteState(teachMachine: TeachStateMachine, teachPresenter: ITitleSearchTeachPresenter): AbstractTeachMachineState(teachMachine,teachPresenter) {

    override fun onTeachMachineStateProcessMessage(msg: Message?): Boolean {
        // Any other what value, or a null message, falls through to false, so this state claims
        // nothing it was not addressed by.
        return if(msg != null && msg.what == this::class.hashCode()){
            if(Log2.isEnabled()) Log2.logInfo("T_S_TEACH_LOG", "Title Search Teach State Machine processMessage: WaitToPerformTitleSearchExecuteState")
            true
        } else false
    }

}
