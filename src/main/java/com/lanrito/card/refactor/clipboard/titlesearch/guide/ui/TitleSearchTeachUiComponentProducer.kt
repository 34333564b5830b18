/*
 * Builds and caches the widgets that show each step of a title-search teaching flow, keyed by an
 * integer state code that callers derive from a state class's KClass hashCode. Each code first
 * passes through mapReuseUiComponentStateCode, so several states share one widget instance stored
 * under a single canonical key. getMyUiComponent creates a widget on first request, adds its
 * content view to the given FrameLayout and caches it. getUiComponentByStateCode only reads that
 * cache, and goneAll calls gone on every cached widget. Most widgets are a
 * ParentDarkDialogComponentWidget wrapping an inner widget, linked in both directions.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.ui

import android.view.ViewGroup
import android.widget.FrameLayout

import com.ex.sdk.common.util.log.Log2
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine.status.StateEnum
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.ExplanationState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.FetchOrderState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.FoundGoodNoCouponState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.FoundGoodNonUnionState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.FoundGoodWithCouponState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.MoreRecommendResultState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.NoResultState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.OrderFoundState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.OrderNotFoundState
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.UserTriggeredFetchingOrder
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachViewer
import com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.widget.AbstractTitleSearchTeachWidget
import com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.widget.CouponItemInfoComponentWidget
import com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.widget.ExplanationComponentWidget

import com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.widget.OrderFoundUiComponentWidget
import com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.widget.ParentDarkDialogComponentWidget
import com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.widget.RecommendResultComponentWidget

class TitleSearchTeachUiComponentProducer(val mTeachViewer: ITitleSearchTeachViewer) {
    /**
     * Keyed by the canonical (post-mapping) state code, so it holds at most one widget per shared
     * group; entries are only ever added, never removed.
     */
    private val mUiComponentMap: MutableMap<Int, AbstractTitleSearchTeachWidget> = mutableMapOf()

    /**
     * Acts only on cached widgets; anything built in getMyUiComponent's else branch is not in the
     * map and is left as it is.
     */
    fun goneAll() {
        if (mUiComponentMap.isNotEmpty()) {
            for ((_, v) in mUiComponentMap) {
                v.gone()
            }
        }
    }

    /**
     * Read-only lookup: it never creates a widget, so it returns null for any state whose widget
     * has not yet been built through getMyUiComponent.
     */
    fun getUiComponentByStateCode(stateCode:Int):AbstractTitleSearchTeachWidget? {
        var newEffectStateCode = mapReuseUiComponentStateCode(stateCode)
        return if (mUiComponentMap.containsKey(newEffectStateCode)) {
            mUiComponentMap[newEffectStateCode]
        }else {
            null
        }
    }

    /**
     * Folds states that reuse another state's widget onto that state's code; any other code is
     * returned unchanged.
     */
    private fun mapReuseUiComponentStateCode(stateCode: Int): Int {
        var newEffectStateCode = stateCode
        when (stateCode) {
            // These keys are KClass hash codes computed at run time, not constants, so the when
            // compares them one by one in order and the values only hold within the running
            // process.
            UserTriggeredFetchingOrder::class.hashCode() -> {
                newEffectStateCode = OrderNotFoundState::class.hashCode()
            }
            FoundGoodNonUnionState::class.hashCode() -> {
                newEffectStateCode = MoreRecommendResultState::class.hashCode()
            }
            NoResultState::class.hashCode() -> {
                newEffectStateCode = MoreRecommendResultState::class.hashCode()
            }
            FoundGoodNoCouponState::class.hashCode() -> {
                newEffectStateCode = FoundGoodWithCouponState::class.hashCode()
            }
            else -> {
            }
        }
        return newEffectStateCode
    }

    /**
     * Returns the cached widget for the mapped code, or builds, attaches and caches it. For
     * example, FoundGoodNoCouponState maps to the FoundGoodWithCouponState code. On first call
     * there is no entry, so a dialog wrapping a CouponItemInfoComponentWidget is built and stored
     * under the FoundGoodWithCouponState key. Later calls for either state return that same
     * instance.
     */
    fun getMyUiComponent(
        teachViewer: ITitleSearchTeachViewer,
        uiComponentParent: FrameLayout,
        stateCode: Int
    ): AbstractTitleSearchTeachWidget {
        var newEffectStateCode = mapReuseUiComponentStateCode(stateCode)
        val wideget = mUiComponentMap[newEffectStateCode]
        // The when matches on the mapped code, so each branch stores its widget under the key that
        // later lookups will compute.
        return wideget ?: when (newEffectStateCode) {
            ExplanationState::class.hashCode() -> {
                val wd = generateExplanationStateUiComponent(
                    teachViewer,
                    uiComponentParent
                )
                // The view is attached only when the widget is first created; cached widgets are
                // returned without being added a second time.
                uiComponentParent.addView(wd.getContentView())
                mUiComponentMap[ExplanationState::class.hashCode()] = wd
                // Logs both the storage key and the originally requested code, so the log shows
                // which state caused a shared widget to be built.
                createUiComponentLog(newEffectStateCode, stateCode)
                wd
            }
            FoundGoodWithCouponState::class.hashCode(),
            FoundGoodNoCouponState::class.hashCode() -> {
                val wd = generateOrderFoundComponentWidget(teachViewer, uiComponentParent)
                uiComponentParent.addView(wd.getContentView())
                mUiComponentMap[FoundGoodWithCouponState::class.hashCode()] = wd
                createUiComponentLog(newEffectStateCode, stateCode)
                wd
            }
            FoundGoodNonUnionState::class.hashCode(),
            MoreRecommendResultState::class.hashCode(),
            NoResultState::class.hashCode() -> {
                val wd = generateFetchOrderComponentWidget(teachViewer, uiComponentParent)
                uiComponentParent.addView(wd.getContentView())
                mUiComponentMap[MoreRecommendResultState::class.hashCode()] = wd
                createUiComponentLog(newEffectStateCode, stateCode)
                wd
            }
            // FetchOrderState gets a bare CouponItemInfoComponentWidget attached straight to the
            // parent, with no dialog wrapper.
            FetchOrderState::class.hashCode() -> {
                val wd = generateCouponItemInfoComponentWidget(teachViewer, uiComponentParent)
                uiComponentParent.addView(wd.getContentView())
                mUiComponentMap[FetchOrderState::class.hashCode()] = wd
                createUiComponentLog(newEffectStateCode, stateCode)
                wd
            }
            UserTriggeredFetchingOrder::class.hashCode(),
            OrderNotFoundState::class.hashCode() -> {
                val wd = generateOrderFoundComponentWidget(teachViewer, uiComponentParent)
                uiComponentParent.addView(wd.getContentView())
                mUiComponentMap[OrderNotFoundState::class.hashCode()] = wd
                createUiComponentLog(newEffectStateCode, stateCode)
                wd
            }
            // OrderFoundState is served by generateRecommendResultComponentWidget, which builds an
            // OrderFoundUiComponentWidget.
            OrderFoundState::class.hashCode() -> {
                val wd = generateRecommendResultComponentWidget(teachViewer, uiComponentParent)
                uiComponentParent.addView(wd.getContentView())
                mUiComponentMap[OrderFoundState::class.hashCode()] = wd
                createUiComponentLog(newEffectStateCode, stateCode)
                wd
            }
            else -> {
                // For unmatched codes the dialog is neither added to the parent nor cached, so
                // every such call builds a new, separate instance.
                ParentDarkDialogComponentWidget(teachViewer, uiComponentParent)
            }
        }
    }

    private fun createUiComponentLog(storeKeyStateCode: Int, stateCode: Int) {
        // Building the log text calls StateEnum.dispatchStateEnumAsString, so it is skipped unless
        // logging is enabled.
        if (Log2.isEnabled()){
            Log2.logInfo(
                "T_S_TEACH_LOG",
                "getMyUiComponent 存储key：$storeKeyStateCode 创建 :${StateEnum.dispatchStateEnumAsString(stateCode)}组件"
            )
        }
    }

    private fun generateRecommendResultComponentWidget(
        teachViewer: ITitleSearchTeachViewer,
        uiComponentParent: FrameLayout
    ): AbstractTitleSearchTeachWidget {
        // Created directly on the caller's parent and hidden before it is returned, so it is added
        // to the parent but stays invisible until shown.
        val w = OrderFoundUiComponentWidget(teachViewer, uiComponentParent)
        w.hide()
        return w
    }

    private fun generateCouponItemInfoComponentWidget(
        teachViewer: ITitleSearchTeachViewer,
        uiComponentParent: FrameLayout
    ): AbstractTitleSearchTeachWidget {
        // Like the recommend-result builder, this returns the widget hidden.
        val w = CouponItemInfoComponentWidget(teachViewer, uiComponentParent)
        w.hide()
        return w
    }

    //创建FoundGoodNonUnionState、MoreRecommendResultState、NoResultState所需要的组件
    private fun generateFetchOrderComponentWidget(
        teachViewer: ITitleSearchTeachViewer,
        uiComponentParent: FrameLayout
    ): AbstractTitleSearchTeachWidget {
        // The dialog is the widget that gets returned and cached; the inner widget lives inside
        // the dialog's content view rather than the outer parent.
        val cardStateDialog = ParentDarkDialogComponentWidget(teachViewer, uiComponentParent)
        // The cast needs the dialog's content view to be a ViewGroup; Kotlin's as throws
        // ClassCastException otherwise.
        val w = RecommendResultComponentWidget(teachViewer, cardStateDialog.getContentView() as ViewGroup)
        // The link goes both ways, so the dialog knows its inner widget and the inner widget knows
        // its dialog.
        w.attachParentWidget(cardStateDialog)
        cardStateDialog.attachUiComponent(w)
        return cardStateDialog
    }

    //创建FoundGoodWithCouponState、FoundGoodNoCouponState、OrderNotFoundState所需要的组件
    private fun generateOrderFoundComponentWidget(
        teachViewer: ITitleSearchTeachViewer,
        uiComponentParent: FrameLayout
    ): AbstractTitleSearchTeachWidget {
        val cardStateDialog = ParentDarkDialogComponentWidget(teachViewer, uiComponentParent)
        val w = CouponItemInfoComponentWidget(teachViewer, cardStateDialog.getContentView() as ViewGroup)
        w.attachParentWidget(cardStateDialog)
        cardStateDialog.attachUiComponent(w)
        return cardStateDialog
    }

    //创建ExplanationState所需要的组件
    private fun generateExplanationStateUiComponent(
        teachViewer: ITitleSearchTeachViewer,
        uiComponentParent: FrameLayout
    ): AbstractTitleSearchTeachWidget {
        // Same wrapping as the other dialog builders, but with an ExplanationComponentWidget
        // inside.
        val cardStateDialog = ParentDarkDialogComponentWidget(teachViewer, uiComponentParent)
        val w = ExplanationComponentWidget(teachViewer, cardStateDialog.getContentView() as ViewGroup)
        w.attachParentWidget(cardStateDialog)
        cardStateDialog.attachUiComponent(w)
        // Only this dialog builder hides the dialog before returning it; the other two return
        // theirs in whatever visibility the constructors set.
        cardStateDialog.hide()
        return cardStateDialog
    }

}
