/*
 * Starts the title search when it receives its own code, then routes result messages to the
 * matching found-good or no-result state. For each result code it defers the message and
 * transitions, so the target state, whose handler accepts only its own class code, can process
 * that same message after the switch. Any other code returns false.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state

import android.os.Message
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachPresenter
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.TeachStateMachine
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.status.StateMachineMsg

class TitleSearchExecuteState(teachMachine: TeachStateMachine, teachPresenter: ITitleSearchTeachPresenter) : AbstractTeachMachineState(teachMachine, teachPresenter) {

    override fun onTeachMachineStateProcessMessage(msg: Message?): Boolean {
        when (msg?.what) {
            this::class.hashCode() -> {
                // 根据上一个状态是否为NetWorkBombState执行标题搜索
                (msg.obj is StateMachineMsg).takeIf { it }?.let { it ->
                    val previousState = (msg.obj as StateMachineMsg).previousStateCode
                    if (previousState == NetWorkBombState::class.hashCode()) {
                        teachPresenter.executeTitleSearch(true)
                    } else {
                        teachPresenter.executeTitleSearch(false)
                    }
                } ?: run {
                    teachPresenter.executeTitleSearch(false)
                }
                return true
            }
            FoundGoodWithCouponState::class.hashCode() -> {
                teachMachine.deferMessage(msg)
                teachMachine.transitionTo(teachMachine.foundGoodWithCouponState)
                return true
            }
            FoundGoodNoCouponState::class.hashCode() -> {
                teachMachine.deferMessage(msg)
                teachMachine.transitionTo(teachMachine.foundGoodNoCouponState)
                return true
            }
            FoundGoodNonUnionState::class.hashCode() -> {
                teachMachine.deferMessage(msg)
                teachMachine.transitionTo(teachMachine.foundGoodNonUnionState)
                return true
            }
            NoResultState::class.hashCode() -> {
                teachMachine.deferMessage(msg)
                teachMachine.transitionTo(teachMachine.noResultState)
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Returning false means this state never acts on the suspend pre-processing hook.
     */
    override fun onPreProcessSuspendMessage(msg: Message?): Boolean {
        return false
    }
}
