/*
 * Binds the header widget's four text views from an inflated view. It also attaches a debouncing
 * click listener on the open-push tip that calls the widget's sysPushOpenTipsClick. The tip view
 * is kept in openTipsView so that unbind can remove that listener; unbind then clears every field
 * and may run only once.
 */
package com.lanrito.card.page.setting.push.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

/**
 * 消息推送设置头部  推送开关等
 */

public class PushSettingHeaderWidget_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PushSettingHeaderWidget widget;
    /**
     * Kept only so unbind can detach the click listener from the same view.
     */
    private View openTipsView;

    @UiThread
    public PushSettingHeaderWidget_ViewBinding(final PushSettingHeaderWidget widget, View source) {
        this.widget = widget;

        widget.mTvSysPushName = Utils.findRequiredViewAsType(source, R.id.tvSysPushName, "field 'mTvSysPushName'", CpTextView.class);
        widget.mTvSysPushStatus = Utils.findRequiredViewAsType(source, R.id.tvSysPushStatus, "field 'mTvSysPushStatus'", CpTextView.class);
        widget.mTvSysPushCloseTips = Utils.findRequiredViewAsType(source, R.id.tvSysPushCloseTips, "field 'mTvSysPushCloseTips'", CpTextView.class);
        // Looked up as a plain View first so one reference serves both the typed field and the
        // click listener; castView then checks that it is a TextView.
        View onTipsView = Utils.findRequiredView(source, R.id.tvSysPushOpenTips, "field 'mTvSysPushOpenTips' and method 'sysPushOpenTipsClick'");
        widget.mTvSysPushOpenTips = Utils.castView(onTipsView, R.id.tvSysPushOpenTips, "field 'mTvSysPushOpenTips'", TextView.class);
        this.openTipsView = onTipsView;
        // DebouncingOnClickListener drops further clicks until the main thread has run its
        // re-enable post, then calls doClick for the accepted click.
        onTipsView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16038, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Uses the widget captured by the constructor, not this.widget, so it stays valid
                // while bound; unbind removes the listener, so it is not reached afterwards.
                widget.sysPushOpenTipsClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16037, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PushSettingHeaderWidget target = this.widget;
        // A second unbind throws, because the first one set widget to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.widget = null;
            target.mTvSysPushName = null;
            target.mTvSysPushStatus = null;
            target.mTvSysPushCloseTips = null;
            target.mTvSysPushOpenTips = null;

            // Removing the listener also drops the reference that its anonymous class holds to the
            // widget.
            openTipsView.setOnClickListener(null);
            openTipsView = null;
        }
    }
}
