/*
 * Builds a two-button confirmation dialog whose confirm and regret buttons run click listeners
 * supplied by the caller. Callers store the listeners through the two setters. onDialogCreate then
 * inflates the layout, and findView binds the views and attaches whichever listeners are stored at
 * that moment. Each method first asks the Robust PatchProxy whether a patch handles the call, and
 * returns early if it does.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.guide.check.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.lanrito.card.R
import com.lanrito.card.dialog.BaseDialog
import com.lanrito.sqkb.component.core.view.text.SqkbTextView

class SkipConfirmDialog(context: Context) : BaseDialog(context) {
    companion object {
        /**
         * Shared by every instance; each PatchProxy call below passes it along with that method's
         * own arguments.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private lateinit var tvConfirm: SqkbTextView
    private lateinit var tvRegret: SqkbTextView
    private lateinit var tvConfirmMsg: SqkbTextView

    /**
     * Stays null until its setter runs, and a null value leaves the button with no click listener.
     */
    private var confirmClicker: View.OnClickListener? = null
    private var regretClicker: View.OnClickListener? = null

    override fun onDialogCreate(savedInstanceState: Bundle?) {
        if (PatchProxy
                    .proxy(
                        arrayOf<Any?>(savedInstanceState), this,
                        changeQuickRedirect, false, 19273,
                        arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        // The base setup runs before the layout is set, and the views can only be looked up after
        // setContentView.
        super.onDialogCreate(savedInstanceState)
        setContentView(R.layout.title_search_system_skip_confirm_dialog)
        findView()
    }

    private fun findView() {
        if (PatchProxy
                    .proxy(
                        arrayOfNulls<Any>(0), this,
                        changeQuickRedirect, false, 19274,
                        arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        tvConfirm = findViewById(R.id.tv_confirm);
        tvRegret = findViewById(R.id.tv_regret);
        tvConfirmMsg = findViewById(R.id.tv_confirm_msg);

        // The listeners are read only once, here, so a setter called after the dialog is created
        // never reaches the buttons.
        tvConfirm.setOnClickListener(confirmClicker)
        tvRegret.setOnClickListener(regretClicker)
    }

    fun setConfirmClickListener(clicker: View.OnClickListener) {
        if (PatchProxy
                    .proxy(
                        arrayOf<Any?>(clicker), this,
                        changeQuickRedirect, false, 19275,
                        arrayOf<Class<*>>(View.OnClickListener::class.java), Void.TYPE).isSupported) {
            return
        }
        this.confirmClicker = clicker
    }

    fun setRegretClickListener(clicker: View.OnClickListener) {
        if (PatchProxy
                    .proxy(
                        arrayOf<Any?>(clicker), this,
                        changeQuickRedirect, false, 19276,
                        arrayOf<Class<*>>(View.OnClickListener::class.java), Void.TYPE).isSupported) {
            return
        }
        this.regretClicker = clicker
    }

}
