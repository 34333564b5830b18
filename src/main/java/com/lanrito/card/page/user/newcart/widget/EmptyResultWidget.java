/*
 * Inflates the cart's empty-result view and binds its retry text to this widget, so a retry tap
 * reaches the click listener held by the ActivityContentView base. Each method first defers to a
 * Robust hot patch when one is installed.
 */
package com.lanrito.card.page.user.newcart.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.ui.ActivityContentView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

public class EmptyResultWidget extends ActivityContentView implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmptyResultWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, parent, args}, this, changeQuickRedirect, false, 17719, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View rootView = activity.getLayoutInflater().inflate(R.layout.page_cart_empty_result_widget, (ViewGroup) null);
        // The retry text must be bound before the view is returned, so that the first tap is
        // already delivered.
        bindRetry(rootView);
        return rootView;
    }

    private void bindRetry(View emptyResultView) {
        // The cast requires the view at tvRetry to be a CpTextView.
        if (!PatchProxy.proxy(new Object[]{emptyResultView}, this, changeQuickRedirect, false, 17720, new Class[]{View.class}, Void.TYPE).isSupported) {
            ((CpTextView) emptyResultView.findViewById(R.id.tvRetry)).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17721, new Class[]{View.class}, Void.TYPE).isSupported) {
            // The retry text is the only view bound to this listener, so v is that view.
            callbackWidgetViewClickListener(v);
        }
    }
}
