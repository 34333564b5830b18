/*
 * Connects the SMS verification fragment to its inflated layout: the constructor looks up each
 * required view by id, writes it into the fragment's fields and attaches debounced click listeners
 * to three views that forward to fragment methods. The three clickable views are also kept here so
 * unbind can later detach their listeners and clear every field the constructor set. Construction
 * must come first, and unbind may run only once per instance, since a second call finds target
 * already null and throws.
 */
package com.lanrito.card.page.user.login.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CountdownTextView;
import com.lanrito.card.view.CpEditText;
import com.lanrito.card.view.CpTextView;
import com.lanrito.card.view.ExNumberKeyBoardView;

public class UserLoginSmsVerifyFra_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null from construction until unbind; unbind uses a null value here to detect that the
     * bindings were already cleared.
     */
    private UserLoginSmsVerifyFra target;
    /**
     * The clickable views are held only so unbind can remove their listeners; the back view has no
     * fragment field, so viewBack is the only place this binding keeps it.
     */
    private View viewReVoice;
    private View viewRetryAndCountDown;
    private View viewBack;

    @UiThread
    public UserLoginSmsVerifyFra_ViewBinding(final UserLoginSmsVerifyFra userLoginSmsVerifyFra, View view) {
        this.target = userLoginSmsVerifyFra;
        // Throws if the id is missing from the layout or the view is not of the given type; the
        // description string names the field in that error message.
        userLoginSmsVerifyFra.mTvPhoneNumber = Utils.findRequiredViewAsType(view, R.id.ctvPhotoNumber, "field 'mTvPhoneNumber'", CpTextView.class);
        // Looked up as a plain View first because the same view serves as both a field and a click
        // target; castView then checks its type for the field.
        View retryView = Utils.findRequiredView(view, R.id.tvRetryAndCountDown, "field 'mTvRetryAndCountDown' and method 'retryAndCounDown'");
        userLoginSmsVerifyFra.mTvRetryAndCountDown = Utils.castView(retryView, R.id.tvRetryAndCountDown, "field 'mTvRetryAndCountDown'", CountdownTextView.class);
        this.viewRetryAndCountDown = retryView;
        // The listener calls the constructor's fragment parameter, not target, so it keeps
        // reaching the fragment until unbind removes the listener.
        retryView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                // When PatchProxy reports the call as supported, a replacement implementation has
                // already handled it and the forwarding below is skipped; the same check opens
                // unbind and the other listeners.
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17256, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                userLoginSmsVerifyFra.retryAndCounDown();
            }
        });
        userLoginSmsVerifyFra.mTvSmsFail = Utils.findRequiredViewAsType(view, R.id.tvSmsFail, "field 'mTvSmsFail'", CpTextView.class);
        userLoginSmsVerifyFra.mEdCode = Utils.findRequiredViewAsType(view, R.id.edCode, "field 'mEdCode'", CpEditText.class);
        userLoginSmsVerifyFra.mTvPhoneCode1 = Utils.findRequiredViewAsType(view, R.id.tvPhoneCode1, "field 'mTvPhoneCode1'", CpTextView.class);
        userLoginSmsVerifyFra.mTvPhoneCode2 = Utils.findRequiredViewAsType(view, R.id.tvPhoneCode2, "field 'mTvPhoneCode2'", CpTextView.class);
        userLoginSmsVerifyFra.mTvPhoneCode3 = Utils.findRequiredViewAsType(view, R.id.tvPhoneCode3, "field 'mTvPhoneCode3'", CpTextView.class);
        userLoginSmsVerifyFra.mTvPhoneCode4 = Utils.findRequiredViewAsType(view, R.id.tvPhoneCode4, "field 'mTvPhoneCode4'", CpTextView.class);
        userLoginSmsVerifyFra.mViewKeyboard = Utils.findRequiredViewAsType(view, R.id.viewKeyboard, "field 'mViewKeyboard'", ExNumberKeyBoardView.class);
        View reVoiceView = Utils.findRequiredView(view, R.id.ctvReVoice, "field 'mCtvReVoice' and method 'onViewClicked'");
        userLoginSmsVerifyFra.mCtvReVoice = Utils.castView(reVoiceView, R.id.ctvReVoice, "field 'mCtvReVoice'", CpTextView.class);
        this.viewReVoice = reVoiceView;
        reVoiceView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17257, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                userLoginSmsVerifyFra.onViewClicked();
            }
        });
        userLoginSmsVerifyFra.mCtvSendCode = Utils.findRequiredViewAsType(view, R.id.ctvSendCode, "field 'mCtvSendCode'", CpTextView.class);
        // Only a click method is bound for the back arrow, so no cast or fragment field is
        // involved.
        View backView = Utils.findRequiredView(view, R.id.ivBack, "method 'backToPhone'");
        this.viewBack = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17258, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                userLoginSmsVerifyFra.backToPhone();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        UserLoginSmsVerifyFra userLoginSmsVerifyFra = this.target;
        if (userLoginSmsVerifyFra == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields so the guard above rejects any later call.
        this.target = null;
        userLoginSmsVerifyFra.mTvPhoneNumber = null;
        userLoginSmsVerifyFra.mTvRetryAndCountDown = null;
        userLoginSmsVerifyFra.mTvSmsFail = null;
        userLoginSmsVerifyFra.mEdCode = null;
        userLoginSmsVerifyFra.mTvPhoneCode1 = null;
        userLoginSmsVerifyFra.mTvPhoneCode2 = null;
        userLoginSmsVerifyFra.mTvPhoneCode3 = null;
        userLoginSmsVerifyFra.mTvPhoneCode4 = null;
        userLoginSmsVerifyFra.mViewKeyboard = null;
        userLoginSmsVerifyFra.mCtvReVoice = null;
        userLoginSmsVerifyFra.mCtvSendCode = null;
        // Removing the listeners drops the anonymous classes' hold on the fragment, so the views
        // no longer call into it after unbind.
        this.viewRetryAndCountDown.setOnClickListener(null);
        this.viewRetryAndCountDown = null;
        this.viewReVoice.setOnClickListener(null);
        this.viewReVoice = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
    }
}
