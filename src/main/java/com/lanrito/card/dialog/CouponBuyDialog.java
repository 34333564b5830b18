/*
 * Shows a coupon-purchase prompt whose buttons depend on the CheckFreeCouponResult passed in at
 * construction. When the dialog is created it inflates the layout. initViews then looks up the
 * views, wires each button to the matching CouponBuyListener callback and picks a button set from
 * the result's status. A click never dismisses the dialog; the listener decides what happens next.
 * Every method first lets Robust's PatchProxy intercept the call, and it returns early when a
 * patch reports the call as handled.
 */
package com.lanrito.card.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.main.home.newest.bean.CheckFreeCouponResult;

public class CouponBuyDialog extends BaseDialog {
    /**
     * Robust hot-patch hook read by the PatchProxy checks in this class's methods; each anonymous
     * click listener below carries its own hook.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView cancelButton;

    private TextView confirmButton;

    private TextView knowButton;

    private TextView msgView;

    private View divider;

    /**
     * May be null, and then the message text and the button visibility stay as the layout defines
     * them.
     */
    private CheckFreeCouponResult result;

    private CouponBuyListener listener;

    public CouponBuyDialog(Context context, CheckFreeCouponResult result, CouponBuyListener listener) {
        super(context);
        this.result = result;
        this.listener = listener;
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5569, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onDialogCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_free_coupon_buy);
        // Must run after setContentView, because initViews looks up its views in that layout.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5570, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        msgView = (TextView) findViewById(R.id.tv_desc);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        knowButton = (TextView) findViewById(R.id.tv_know);
        divider = findViewById(R.id.viewVertical);
        // Listeners are attached before the null check on result, so all three buttons still
        // report clicks when no result was given. Each callback is skipped while listener is null.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5571, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5572, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        knowButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5573, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (listener != null) {
                    listener.onKnow();
                }
            }
        });

        if (result == null) {
            return;
        }

        msgView.setText(result.getMsg());
        // Status 2 shows the two-choice row (cancel, confirm and the divider between them) and
        // hides the single button. Status 0 shows only the acknowledge button. Any other status
        // changes no visibility, so the layout defaults stay.
        if (result.getStatus() == 2) {
            ViewUtils.setGone(knowButton);
            ViewUtils.setVisible(cancelButton);
            ViewUtils.setVisible(confirmButton);
            ViewUtils.setVisible(divider);
        } else if (result.getStatus() == 0) {
            ViewUtils.setGone(cancelButton);
            ViewUtils.setGone(confirmButton);
            ViewUtils.setGone(divider);
            ViewUtils.setVisible(knowButton);
        }
    }

    /**
     * Callbacks for the three buttons, one call per click. None of them closes the dialog, so an
     * implementation that wants it gone must dismiss it.
     */
    public interface CouponBuyListener {

        void onKnow();

        void onCancel();

        void onConfirm();
    }
}
