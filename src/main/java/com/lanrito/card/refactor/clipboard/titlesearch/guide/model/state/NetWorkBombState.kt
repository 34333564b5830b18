/*
 * Acts only in the suspend pre-processing hook, since normal processing always returns false. A
 * non-suspended message addressed here records the previous state code and swaps the current
 * bubble for the network bubble. A later suspended one hides that bubble and, if a code was saved,
 * sends a message to move back, restores the bubble and clears the saved code.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state

import android.os.Message
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.TeachStateMachine
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.status.StateMachineMsg
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachPresenter

class NetWorkBombState(teachMachine: TeachStateMachine, teachPresenter: ITitleSearchTeachPresenter) : AbstractTeachMachineState(teachMachine, teachPresenter) {

    /**
     * DefaultState's hash code marks that nothing is saved; any other value is the state to return
     * to.
     */
    private var savedStateCode = DefaultState::class.hashCode()

    /**
     * Ordinary processing never consumes a message here.
     */
    override fun onTeachMachineStateProcessMessage(msg: Message?): Boolean = false

    override fun onPreProcessSuspendMessage(msg: Message?): Boolean {
        if (msg == null || msg.what != this::class.hashCode()) {
            return false
        }
        if (stateMachineMsg.isSuspend) {
            teachPresenter.getView().hideNetworkBombBubble()
            // Example: if FetchOrderState's hash was saved, the sent message's what equals that
            // hash, so FetchOrderState's check matches it, wrapping the current state's hash code.
            if (savedStateCode != DefaultState::class.hashCode()) {
                //转移回先前保存的状态
                teachMachine.sendMessage(teachMachine.obtainMessage(savedStateCode, StateMachineMsg(teachMachine.getCurrentState()::class.hashCode())))
                teachPresenter.getView().restoreBubble()

                // Resetting keeps a second suspended message from sending the return message
                // again.
                savedStateCode = DefaultState::class.hashCode()
            }
        } else {
            //保存先前的状态码，以备后续使用
            savedStateCode = stateMachineMsg.previousStateCode
            teachPresenter.getView().hideCurrentBubble()
            teachPresenter.getView().showNetworkBombBubble()
        }
        return true
    }
}
