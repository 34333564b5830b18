/*
 * Wires the footer widget's tips text view from an inflated view and clears it again on unbind.
 * ButterKnife.bind(this, view) in the widget finds and builds this class. The constructor must run
 * before unbind, and unbind may run only once.
 */
package com.lanrito.card.page.setting.push.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

/**
 * 消息推送设置底部提示
 */

public class PushSettingFooterWidget_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PushSettingFooterWidget widget;

    @UiThread
    public PushSettingFooterWidget_ViewBinding(PushSettingFooterWidget widget, View source) {
        this.widget = widget;

        // Throws if the layout has no view with this id or the view is not a CpTextView; the
        // quoted field name goes into that error message.
        widget.mTvPushSettingFooterTips = Utils.findRequiredViewAsType(source, R.id.tvPushSettingFooterTips, "field 'mTvPushSettingFooterTips'", CpTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16030, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PushSettingFooterWidget target = this.widget;
        // A null widget means unbind has already run, so a second call fails at once instead of
        // passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.widget = null;
            target.mTvPushSettingFooterTips = null;
        }
    }
}
