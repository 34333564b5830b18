/*
 * Toggles suspension of the teaching flow from the suspend pre-processing hook: on entry it stores
 * the state to come back to and notifies the observer and presenter; on exit it notifies the
 * observer and transitions back to the stored code. Ordinary message processing is always
 * declined.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state

import android.os.Message
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachPresenter
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.TeachStateMachine

class SuspendState(teachMachine: TeachStateMachine, teachPresenter: ITitleSearchTeachPresenter) : AbstractTeachMachineState(teachMachine, teachPresenter) {

    /**
     * Defaults to DefaultState's code, so an exit before any recorded entry returns there.
     */
    private var savedStateCode = DefaultState::class.hashCode()


    override fun onTeachMachineStateProcessMessage(msg: Message?): Boolean {
        return false
    }

    override fun onPreProcessSuspendMessage(msg: Message?): Boolean {
        if (msg?.what != this::class.hashCode()) {
            return false
        }

        if (stateMachineMsg.isSuspend) {
            // 退出suspend状态，回到挂起前保存的状态
            teachPresenter.stateObserver.onExitSuspend()
            teachMachine.transitionToCode(savedStateCode)
        } else {
            /*
            *  进入进入suspend状态
            * */
            savedStateCode = stateMachineMsg.previousStateCode
            teachPresenter.stateObserver.onEnterSuspend()
            teachPresenter.onTeachSuspended()
        }
        return true
    }

    fun getSavedStateCode() = savedStateCode
}
