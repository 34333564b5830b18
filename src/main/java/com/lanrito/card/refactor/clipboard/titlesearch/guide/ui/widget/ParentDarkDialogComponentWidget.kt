/*
 * Wraps another teaching widget in a dark dialog frame sized to the screen width. onCreateView
 * inflates the frame and resizes its decorate container. attachUiComponent then stores the child
 * and adds the child's content view into that container, so it needs mDecorate from onCreateView
 * first. After that, attachMe, the two video callbacks and the freeze and unfreeze calls are
 * passed straight to the child. While no child is attached, they do nothing. The computed width is
 * kept in the companion, so all instances share one value.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ex.sdk.android.utils.res.DensityUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.lanrito.card.R
import com.lanrito.card.common.ScreenConstants
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.ITitleSearchTeachViewer

class ParentDarkDialogComponentWidget(teachViewer: ITitleSearchTeachViewer, parent: ViewGroup) : AbstractTitleSearchTeachWidget(teachViewer, parent) {
    /**
     * Null until attachUiComponent runs; every forwarding method reaches it only through a safe
     * call.
     */
    var mChildComponentWidget: AbstractTitleSearchTeachWidget? = null

    private lateinit var mDecorate: FrameLayout

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Written by onCreateView and read through a getter that a Robust patch can override.
         * Because it lives in the companion, the instance that last created its view sets the
         * value seen by all.
         */
        var decorateWidth: Int = 0
            get() {
                val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 19523, arrayOfNulls<Class<*>>(0), Integer.TYPE) as PatchProxyResult
                return if (patchProxyResult.isSupported) {
                    patchProxyResult.result as Int
                } else field
            }
    }

    override fun onCreateView(activity: Activity?, parent: ViewGroup?, vararg args: Any?): View {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(activity, parent, args), this, changeQuickRedirect, false, 19516, arrayOf(Activity::class.java, ViewGroup::class.java, arrayOf<Any>()::class.java), View::class.java) as PatchProxyResult
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as View
        }

        val initRootContainer = LayoutInflater.from(activity).inflate(R.layout.title_search_system_teach_dark_dialog_component_layout, parent, false) as FrameLayout
        mDecorate = initRootContainer.findViewById(R.id.decorate)

        // The decoration spans the screen width minus a 22dp margin
        val decorateLayoutParams = mDecorate.layoutParams
        // As a worked case, if dpToPx converts at density 3, a 1080 px wide screen gives 1080 - 66
        // = 1014 px.
        decorateWidth = ScreenConstants.screenWidthPx - DensityUtils.dpToPx(activity, 22f)
        decorateLayoutParams.width = decorateWidth
        // Reassigning the layout params makes the view apply the new width on its next layout
        // pass.
        mDecorate.layoutParams = decorateLayoutParams
        return initRootContainer
    }

    fun attachUiComponent(uiComponent: AbstractTitleSearchTeachWidget) {
        if (PatchProxy.proxy(arrayOf(uiComponent), this, changeQuickRedirect, false, 19517, arrayOf(AbstractTitleSearchTeachWidget::class.java), Void.TYPE).isSupported) {
            return
        }
        mChildComponentWidget = uiComponent
        // If the child has no content view, an empty FrameLayout is added in its place, so the
        // container always receives a view.
        val childRoot = mChildComponentWidget?.contentView ?: FrameLayout(activity)

        // Each call adds another view to mDecorate without removing earlier ones.
        // mChildComponentWidget keeps only the latest child.
        mDecorate.addView(childRoot)
    }

    override fun attachMe(stateCode: Int) {
        if (PatchProxy.proxy(arrayOf(stateCode), this, changeQuickRedirect, false, 19518, arrayOf(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }

        // Only the child receives the state code; this frame does not call super.attachMe.
        mChildComponentWidget?.attachMe(stateCode)
    }

    override fun onVideoProgressChanged(position: Long, percentProgress: Float) {
        if (PatchProxy.proxy(arrayOf(position, percentProgress), this, changeQuickRedirect, false, 19519, arrayOf(java.lang.Long.TYPE, java.lang.Float.TYPE), Void.TYPE).isSupported) {
            return
        }

        // Position and percentage are relayed unchanged to the child.
        mChildComponentWidget?.onVideoProgressChanged(position, percentProgress)
    }

    override fun onPlaybackCompleted() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 19520, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }

        mChildComponentWidget?.onPlaybackCompleted()
    }

    override fun unfreezeComponentUiRightNow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 19521, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }

        // Unfreezing is delegated to the child and is skipped when no child is attached.
        mChildComponentWidget?.unfreezeComponentUiRightNow()
    }

    override fun freezeComponentUiRightNow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 19522, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }

        // Freezing is delegated the same way, with no effect until a child is attached.
        mChildComponentWidget?.freezeComponentUiRightNow()
    }
}
