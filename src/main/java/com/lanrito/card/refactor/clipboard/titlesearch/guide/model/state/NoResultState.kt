/*
 * Marks the machine as having no search result: for a message carrying this class's code it logs,
 * then, unless the inherited stateMachineMsg is suspended, pushes the code to the presenter and
 * its state observer.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state

import android.os.Message
import com.ex.sdk.common.util.log.Log2
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachPresenter
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.TeachStateMachine

class NoResultState(teachMachine: TeachStateMachine, teachPresenter: ITitleSearchTeachPresenter) : AbstractTeachMachineState(teachMachine, teachPresenter) {

    override fun onTeachMachineStateProcessMessage(msg: Message?): Boolean {
        // Message codes are class hash codes, so any other state's code returns false here.
        if (msg?.what != this::class.hashCode()) {
            return false
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("T_S_TEACH_LOG", "Title Search Teach State Machine processMessage: NoResultState")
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
