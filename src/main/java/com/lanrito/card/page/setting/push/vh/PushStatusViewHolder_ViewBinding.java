/*
 * ButterKnife binding for PushStatusViewHolder: the constructor looks up the title and switch
 * views by id and assigns them to the holder's fields, and unbind clears those fields.
 */
package com.lanrito.card.page.setting.push.vh;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;
import com.lanrito.card.view.button.SwitchButton;

public class PushStatusViewHolder_ViewBinding implements Unbinder {

    private PushStatusViewHolder target;

    @UiThread
    public PushStatusViewHolder_ViewBinding(PushStatusViewHolder target, View source) {
        this.target = target;

        // The quoted field description names the field in the error raised when the view is
        // missing or of another type.
        target.mTvPushTitle = Utils.findRequiredViewAsType(source, R.id.tvPushTitle, "field 'mTvPushTitle'", CpTextView.class);
        target.mSbPushStatus = Utils.findRequiredViewAsType(source, R.id.sbPushStatus, "field 'mSbPushStatus'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PushStatusViewHolder target = this.target;
        // Clearing target first makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPushTitle = null;
        target.mSbPushStatus = null;
    }
}
