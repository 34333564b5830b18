/*
 * Binds the three views of UserLogoutActivity and routes their clicks to its onViewClicked. The
 * constructor finds each required view by id and stores it in the activity's field. It keeps a
 * private reference to each view and gives each one a debouncing click listener. unbind reverses
 * this: it clears the activity fields and the listeners, and it may run only once per binding.
 */
package com.lanrito.card.page.user.logout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

public class UserLogoutActivity_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null once unbind has run; unbind uses this to detect a second call.
     */
    private UserLogoutActivity target;
    private View confirmView;
    private View treatyView;
    private View nextView;

    @UiThread
    public UserLogoutActivity_ViewBinding(UserLogoutActivity target, View source) {
        this.target = target;
        View view;
        // The description string only appears in the error raised when the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.logout_cb, "field 'mConfirmDeal' and method 'onViewClicked'");
        target.mConfirmDeal = Utils.castView(view, R.id.logout_cb, "field 'mConfirmDeal'", ImageView.class);
        confirmView = view;
        // Each of the three views forwards its clicks to the same onViewClicked, which tells them
        // apart by view id. Debouncing drops taps that come too quickly one after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17394, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.logout_treaty, "field 'mTreaty' and method 'onViewClicked'");
        target.mTreaty = Utils.castView(view, R.id.logout_treaty, "field 'mTreaty'", TextView.class);
        treatyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17395, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout_next, "field 'mNext' and method 'onViewClicked'");
        target.mNext = Utils.castView(view, R.id.tv_logout_next, "field 'mNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17396, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The target is read into a local before it is nulled, so its fields can still be cleared
        // below.
        UserLogoutActivity target = this.target;
        if (target == null) {
            // A second unbind fails here instead of failing later on the null view references.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mConfirmDeal = null;
        target.mTreaty = null;
        target.mNext = null;

        // Listeners are removed so the views no longer hold the anonymous listeners, which refer
        // to the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
        treatyView.setOnClickListener(null);
        treatyView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
