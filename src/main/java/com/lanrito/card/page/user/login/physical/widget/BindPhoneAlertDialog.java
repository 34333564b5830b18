/*
 * Alert dialog for the phone-binding prompt. The constructor inflates the layout and looks up the
 * title, message, button and close views, and the setters then push text or click listeners onto
 * those cached views.
 */
package com.lanrito.card.page.user.login.physical.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.view.CpTextView;

public class BindPhoneAlertDialog extends BaseDialog {
    /**
     * Robust patch hook; a proxy result with isSupported set replaces the setter's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CpTextView titleText;
    private CpTextView messageText;
    private CpTextView buttonText;
    private ImageView closeView;

    public BindPhoneAlertDialog(Context context) {
        super(context);
        // The views are looked up only once, here, so the layout must define alertTitle,
        // alertText, alertButton and bind_phone_close for the setters to reach them.
        setContentView(R.layout.page_user_login_automatic_alert);
        titleText = findViewById(R.id.alertTitle);
        messageText = findViewById(R.id.alertText);
        buttonText = findViewById(R.id.alertButton);
        closeView = findViewById(R.id.bind_phone_close);
    }

    public void setButtonClickListener(View.OnClickListener mClickListener) {
        if (PatchProxy.proxy(new Object[]{mClickListener}, this, changeQuickRedirect, false, 17362, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces any earlier listener on the button; passing null removes it.
        if (buttonText != null) {
            buttonText.setOnClickListener(mClickListener);
        }
    }

    public void setCloseClickListener(View.OnClickListener clickListener) {
        if (PatchProxy.proxy(new Object[]{clickListener}, this, changeQuickRedirect, false, 17363, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same as setButtonClickListener but for the close icon; a null view from the lookup makes
        // this a no-op.
        if (closeView != null) {
            closeView.setOnClickListener(clickListener);
        }
    }

    public void setTitle(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 17364, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (titleText != null) {
            titleText.setText(text);
        }
    }

    public void setMessage(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 17365, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (messageText != null) {
            messageText.setText(text);
        }
    }

    public void setButtonText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 17366, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        buttonText.setText(text);
    }
}
