/*
 * Inflates the cart's login prompt and forwards taps on its login button to the base's click
 * listener. It also switches the tip text between two strings from the online config, depending on
 * login state. updateLoginTip writes to tipText, so it needs onCreateView to have run first.
 */
package com.lanrito.card.page.user.newcart.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rentalor.ui.ActivityContentView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.view.CpTextView;

public class LoginWidget extends ActivityContentView implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CpTextView loginButton;
    private CpTextView tipText;

    public LoginWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup viewGroup, Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, viewGroup, args}, this, changeQuickRedirect, false, 17725, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The cast requires the layout's root to be a LinearLayout.
        LinearLayout avatarRootView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.page_cart_login_widget, (ViewGroup) null);
        this.tipText = (CpTextView) avatarRootView.findViewById(R.id.tvEmptyTip);
        CpTextView cpTextView = (CpTextView) avatarRootView.findViewById(R.id.tvLoginTB);
        this.loginButton = cpTextView;
        // Only the login button is given this listener; the tip text is not clickable through this
        // widget.
        cpTextView.setOnClickListener(this);
        return avatarRootView;
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17726, new Class[]{View.class}, Void.TYPE).isSupported) {
            callbackWidgetViewClickListener(v);
        }
    }

    public void updateLoginTip(boolean islogin) {
        // The boolean is boxed as Byte 1 or 0 for the patch proxy's argument array.
        if (!PatchProxy.proxy(new Object[]{new Byte(islogin ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 17727, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // The online config is read on every call rather than cached in this widget.
            if (islogin) {
                this.tipText.setText(CpApp.getOnlineConfig().getLoginCartTip());
            } else {
                this.tipText.setText(CpApp.getOnlineConfig().getCartLoginPlaceholder());
            }
        }
    }
}
