/*
 * Carries a state machine payload made of the code of the previous state and a suspend flag. The
 * defaults describe an origin in DefaultState that is not suspended.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.status

import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.DefaultState

/**
 * 状态机消息
 * @param previousStateCode 上一个状态
 * @param suspend 是否是挂起状态
 */
class StateMachineMsg(val previousStateCode: Int = DefaultState::class.hashCode(), val isSuspend: Boolean = false) {

    override fun toString(): String {
        // Routes the raw code through StateEnum, so logs show a state name instead of an opaque
        // hash.
        return "StateMachineMsg(previousStateCode=${StateEnum.dispatchStateEnumAsString(previousStateCode)}, suspend=$isSuspend)"
    }

}
