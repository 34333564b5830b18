/*
 * Base for the teaching state handlers, where every incoming Message passes through a fixed
 * template. The template first unpacks a StateMachineMsg, then lets the subclass decide whether to
 * suspend, and only if not, hands the message to the subclass's processing step. A message is
 * addressed to a state when Message.what equals that state class's hashCode. The unpacked
 * StateMachineMsg is kept in stateMachineMsg, which subclasses can read but only this class
 * replaces.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state

import android.os.Message

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ex.sdk.common.util.log.Log2
import com.lanrito.card.refactor.clipboard.titlesearch.handler.BaseHandler
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.TeachStateMachine
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.status.StateEnum
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.status.StateMachineMsg
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachPresenter

/**
 * 抽象基类状态。
 */
abstract class AbstractTeachMachineState(val teachMachine: TeachStateMachine, val teachPresenter: ITitleSearchTeachPresenter) : BaseHandler() {
    /**
     * Starts as an empty StateMachineMsg and is overwritten on every handleMessage call, so it
     * reflects only the latest message.
     */
    var stateMachineMsg = StateMachineMsg()
        private set

    /**
     * Final, so subclasses cannot bypass the suspend check; they hook in only through the two
     * methods below.
     */
    final override fun handleMessage(msg: Message?): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 19302, arrayOf<Class<*>>(Message::class.java), Boolean::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // 初始化状态消息体
        stateMachineMsg = (if (msg?.obj is StateMachineMsg) msg?.obj else null) as? StateMachineMsg ?: StateMachineMsg()
        if (Log2.isEnabled()) {
            Log2.logInfo("T_S_TEACH_LOG", "当前处于：" + StateEnum.dispatchStateEnumAsString(this::class.hashCode()) + "的processMessage，stateMachineMsg：" + stateMachineMsg.toString())
        }
        // 首先预执行：判断当前是否需要暂停状态，如果需要，那么直接退出，不运行模板函数 {onTeachMachineStateProcessMessage}。
        val onPreProcessSuspendMessage = onPreProcessSuspendMessage(msg)
        // Returning true reports the message as handled without running
        // onTeachMachineStateProcessMessage.
        if (onPreProcessSuspendMessage) { // 需要暂停了
            if (Log2.isEnabled()) {
                Log2.logInfo("T_S_TEACH_LOG", "当前处于：" + StateEnum.dispatchStateEnumAsString(this::class.hashCode()) + "的processMessage，onPreProcessSuspendMessage(msg) 结果：" + onPreProcessSuspendMessage)
            }
            return onPreProcessSuspendMessage
        } // 不需要暂停的时候，执行模板方法，即子类处理消息。
        if (Log2.isEnabled()) {
            Log2.logInfo("T_S_TEACH_LOG", "当前处于：" + StateEnum.dispatchStateEnumAsString(this::class.hashCode()) + "的processMessage，onPreProcessSuspendMessage(msg) 结果：" + onPreProcessSuspendMessage)
        }
        // With no suspend, the subclass's result becomes the handler's result.
        return onTeachMachineStateProcessMessage(msg)
    }

    /**
     * 状态处理流程
     */
    abstract fun onTeachMachineStateProcessMessage(msg: Message?): Boolean

    /**
     * 预执行函数：子类用于判断是否需要暂停（中断）执行逻辑。
     */
    open fun onPreProcessSuspendMessage(msg: Message?): Boolean { // 发现这个消息就是在当前的状态中，并且 StateMachineMsg 设置了暂停，那么就需要处理暂停动作。
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 19303, arrayOf<Class<*>>(Message::class.java), Boolean::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // Only a message addressed to this state's own class hashCode can suspend it; any other
        // what, or a null message, gives false. Example: what equal to this::class.hashCode() with
        // an obj whose isSuspend is true returns true.
        return if (msg != null && msg.what == this::class.hashCode()) { // 初始化状态消息体
            stateMachineMsg = (if (msg.obj is StateMachineMsg) msg.obj else null) as? StateMachineMsg ?: StateMachineMsg()
            stateMachineMsg.isSuspend // 当前状态设置了暂停，那么就暂停。
        } else false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
