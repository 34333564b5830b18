package com.lanrito.card.bu.redbag;

import android.app.Activity;

import com.lanrito.card.alert.bean.Elements;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * The rebate alert after an order is paid. With a callback, the button and the close mark go to
 * the callback (the order page decides what follows); without one, the button opens the alert's
 * link. With direct grab, the button takes the rebate at once.
 */
public class RebateAlertDialog extends RedBagDialog {

    private final boolean showDirectGrab;
    private Callback callback;

    public RebateAlertDialog(Activity activity, Elements elements, PingbackPage pingbackPage, boolean showDirectGrab) {
        super(activity, elements, pingbackPage);
        this.showDirectGrab = showDirectGrab;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void bindContent() {
        super.bindContent();
        actionView.setText(showDirectGrab ? "直接领取" : "查看返利");
    }

    @Override
    protected void onActionClick() {
        if (callback == null) {
            super.onActionClick();
            return;
        }
        callback.onContentClick();
        dismiss();
    }

    @Override
    protected void onCloseClick() {
        if (callback == null) {
            super.onCloseClick();
            return;
        }
        callback.onCloseClick();
        dismiss();
    }

    public interface Callback {
        void onContentClick();

        void onCloseClick();
    }
}
