/*
 * Inflates a small cart help panel and forwards taps on its service entry to the click listener
 * held by the ActivityContentView base. Each override first yields to a Robust hot patch when one
 * is installed.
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

public class CallHelperWidget extends ActivityContentView implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CallHelperWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup container, Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, container, args}, this, changeQuickRedirect, false, 17717, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated with no parent, so the root's layout attributes from the XML produce no layout
        // params at this point.
        View contentView = activity.getLayoutInflater().inflate(R.layout.page_cart_call_helper_widget, (ViewGroup) null);
        contentView.findViewById(R.id.tv_enter_service).setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17718, new Class[]{View.class}, Void.TYPE).isSupported) {
            // The service entry is the only view given this listener here, so v is that view.
            callbackWidgetViewClickListener(v);
        }
    }
}
