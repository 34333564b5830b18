/*
 * Assigns the fragment's six view fields from the inflated layout by id and routes clicks on the
 * next and close buttons to openNext and closePage. unbind undoes this by nulling those fields and
 * detaching both click listeners; it may run only once.
 */
package com.lanrito.card.page.user.login.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrito.card.R;
import com.lanrito.card.view.CpEditText;
import com.lanrito.card.view.CpProgressView;
import com.lanrito.card.view.ExNumberKeyBoardView;

public class UserLoginByPhoneFra_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a second unbind call finds null and throws IllegalStateException.
     */
    private UserLoginByPhoneFra fragment;
    /**
     * Kept only so that unbind can remove the click listener it set.
     */
    private View nextButtonView;
    private View closeButtonView;

    @UiThread
    public UserLoginByPhoneFra_ViewBinding(UserLoginByPhoneFra fra, View view) {
        this.fragment = fra;
        // findRequiredView throws IllegalStateException naming the field when the id is missing
        // from the layout.
        fra.mEtPhone = Utils.findRequiredViewAsType(view, R.id.etPhone, "field 'mEtPhone'", CpEditText.class);
        View viewBtnNext = Utils.findRequiredView(view, R.id.btnNext, "field 'mBtnNext' and method 'openNext'");
        fra.mBtnNext = Utils.castView(viewBtnNext, R.id.btnNext, "field 'mBtnNext'", CpProgressView.class);

        this.nextButtonView = viewBtnNext;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so one
        // burst of taps sends at most one code request.
        viewBtnNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fra.openNext();
            }
        });
        fra.mViewKeyboard = Utils.findRequiredViewAsType(view, R.id.viewKeyboard, "field 'mViewKeyboard'", ExNumberKeyBoardView.class);
        View viewIvClose = Utils.findRequiredView(view, R.id.ivClose, "field 'mIvClose' and method 'closePage'");
        fra.mIvClose = Utils.castView(viewIvClose, R.id.ivClose, "field 'mIvClose'", ImageView.class);

        this.closeButtonView = viewIvClose;
        viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fra.closePage();
            }
        });
        fra.mTvLoginTitle = Utils.findRequiredViewAsType(view, R.id.tvLoginTitle, "field 'mTvLoginTitle'", TextView.class);
        fra.mTvTipMsg = Utils.findRequiredViewAsType(view, R.id.cpReminderTitle, "field 'mTvTipMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is used so the fields can be cleared after this.fragment is already null.
        UserLoginByPhoneFra fragment = this.fragment;
        if (fragment == null)
            throw new IllegalStateException("Bindings already cleared.");
        else {
            this.fragment = null;

            fragment.mEtPhone = null;
            fragment.mBtnNext = null;
            fragment.mViewKeyboard = null;
            fragment.mIvClose = null;
            fragment.mTvLoginTitle = null;
            fragment.mTvTipMsg = null;

            // Removing the listeners stops clicks after unbind from calling the fragment, whose
            // view fields are now null.
            this.nextButtonView.setOnClickListener(null);
            this.nextButtonView = null;

            this.closeButtonView.setOnClickListener(null);
            this.closeButtonView = null;
        }
    }
}
