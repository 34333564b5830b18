/*
 * Shows a two-button dialog from the dialog_price_compare_push_confirm layout; the button texts
 * are not set here. onDialogCreate sets the layout and initViews wires both buttons. Each click
 * goes through onLeftClick or onRightClick to the listener stored by setLeftListener or
 * setRightListener, which receives this dialog. Listeners are read at click time, so they can be
 * set before or after the dialog is shown.
 */
package com.lanrito.card.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

public class PriceComparePushDialog extends BaseDialog {

    /**
     * Robust hot-fix redirect that every PatchProxy check in this class passes in.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private DialogClickListener leftListener;
    private DialogClickListener rightListener;

    public PriceComparePushDialog(Context context) {
        super(context);
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        // Robust patch hook: when PatchProxy reports the call as supported, the original body
        // below is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5508, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDialogCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById calls read from it.
        setContentView(R.layout.dialog_price_compare_push_confirm);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5509, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        TextView tvBtnLeft = findViewById(R.id.tvBtnLeft);
        // The left button defers to onLeftClick, which can also be called directly to run the same
        // listener.
        tvBtnLeft.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5512, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onLeftClick();
            }
        });
        TextView tvBtnRight = findViewById(R.id.tvBtnRight);
        tvBtnRight.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5513, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onRightClick();
            }
        });
    }

    public void setLeftListener(DialogClickListener listener) {
        this.leftListener = listener;
    }

    public void setRightListener(DialogClickListener listener) {
        this.rightListener = listener;
    }

    /**
     * Runs the left listener with this dialog; with no listener set, the click has no effect in
     * this class.
     */
    public void onLeftClick() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5510, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (this.leftListener != null) {
            this.leftListener.onClick(this);
        }
    }

    /**
     * Same as onLeftClick for the right button and rightListener.
     */
    public void onRightClick() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5511, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (this.rightListener != null) {
            this.rightListener.onClick(this);
        }
    }
}
