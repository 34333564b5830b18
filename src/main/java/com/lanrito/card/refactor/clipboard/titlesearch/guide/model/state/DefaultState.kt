/*
 * Acts as a routing state that owns no teaching step and instead forwards messages to the state
 * they name. Its processing step always returns false, and all work happens in the pre-process
 * hook, which the base handleMessage runs first. For each of fourteen known state ids, it passes
 * the message to deferMessage on the TeachStateMachine. It then requests a transition to that
 * state's instance and returns true, so the base template stops there.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state

import android.os.Message

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.lanrito.card.refactor.clipboard.titlesearch.handler.ClassNameProvider
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.TeachStateMachine
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachPresenter

class DefaultState(teachMachine: TeachStateMachine, teachPresenter: ITitleSearchTeachPresenter) : AbstractTeachMachineState(teachMachine, teachPresenter) {
    /**
     * Reached only when the hook below returned false, that is for a null message or an id outside
     * the routing table; false reports such a message as unhandled.
     */
    override fun onTeachMachineStateProcessMessage(msg: Message?): Boolean {
        return false
    }

    /**
     * Overrides the base suspend check without calling super, so an isSuspend flag does not
     * suspend this state and routing depends only on msg.what.
     */
    override fun onPreProcessSuspendMessage(msg: Message?): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 19304, arrayOf<Class<*>>(Message::class.java), Boolean::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // A null msg gives a null what, which matches no branch and falls to else. Example: what
        // equal to OrderFoundState::class.hashCode() sends the message to deferMessage, moves the
        // machine to orderFoundState and returns true.
        return when (msg?.what) {
            ExplanationState::class.hashCode() -> {
                // Every branch hands over the same message before asking for the transition; a new
                // state added to the machine needs its own branch here, or its messages fall to
                // else.
                teachMachine.deferMessage(msg)
                teachMachine.transitionTo(teachMachine.explanationState as ClassNameProvider)
                true
            }
            WaitToPerformTitleSearchExecuteState::class.hashCode() -> {
                teachMachine.deferMessage(msg)
                teachMachine.transitionTo(teachMachine.waitToPerformTitleSearchExecuteState as ClassNameProvider)
                true
            }
            TitleSearchExecuteState::class.hashCode() -> {
                teachMachine.deferMessage(msg)
                teachMachine.transitionTo(teachMachine.titleSearchExecuteState as ClassNameProvider)
                true
            }
            FoundGoodNoCouponState::class.hashCode() -> {
                teachMachine.deferMessage(msg)
                teachMachine.transitionTo(teachMachine.foundGoodNoCouponState as ClassNameProvider)
                true
            }
            FoundGoodNonUnionState::class.hashCode() -> {
                teachMachine.deferMessage(msg)
                teachMachine.transitionTo(teachMachine.foundGoodNonUnionState as ClassNameProvider)
                true
            }
            FoundGoodWithCouponState::class.hashCode() -> {
                teachMachine.deferMessage(msg)
                teachMachine.transitionTo(teachMachine.foundGoodWithCouponState as ClassNameProvider)
                true
            }
            MoreRecommendResultState::class.hashCode() -> {
                teachMachine.deferMessage(msg)
                teachMachine.transitionTo(teachMachine.moreRecommendResultState as ClassNameProvider)
                true
            }
            WaitToPerformFetchOrderState::class.hashCode() -> {
                teachMachine.deferMessage(msg)
                teachMachine.transitionTo(teachMachine.waitToPerformFetchOrderState as ClassNameProvider)
                true
            }
            FetchOrderState::class.hashCode() -> {
                teachMachine.deferMessage(msg)
                teachMachine.transitionTo(teachMachine.fetchOrderState as ClassNameProvider)
                true
            }
            UserTriggeredFetchingOrder::class.hashCode() -> {
                teachMachine.deferMessage(msg)
                teachMachine.transitionTo(teachMachine.userTriggeredFetchingOrder as ClassNameProvider)
                true
            }
            OrderNotFoundState::class.hashCode() -> {
                teachMachine.deferMessage(msg)
                teachMachine.transitionTo(teachMachine.orderNotFoundState as ClassNameProvider)
                true
            }
            OrderFoundState::class.hashCode() -> {
                teachMachine.deferMessage(msg)
                teachMachine.transitionTo(teachMachine.orderFoundState as ClassNameProvider)
                true
            }
            NetWorkBombState::class.hashCode() -> {
                teachMachine.deferMessage(msg)
                teachMachine.transitionTo(teachMachine.netWorkBombState as ClassNameProvider)
                true
            }
            // SuspendState is routed like any other state; the suspend flag inside StateMachineMsg
            // is not read in this hook.
            SuspendState::class.hashCode() -> {
                teachMachine.deferMessage(msg)
                teachMachine.transitionTo(teachMachine.suspendState as ClassNameProvider)
                true
            }
            else -> false
        }
    }

    /**
     * Returns a fixed Chinese label meaning default rather than a name derived from the class.
     */
    override fun getSimpleName(): String {
        return "默认"
    }

    /**
     * Adds only the PatchProxy check; otherwise release runs BaseHandler's logic through super.
     */
    public override fun release() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 19305, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.release()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
