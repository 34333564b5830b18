/*
 * Wires OrderRebateNoSearchDialog's views. The constructor looks up the close icon, the try-again
 * and manual-find buttons, their divider and the content text inside the given root view, and
 * stores them in the dialog's fields. Clicks on the three buttons all go to the dialog's single
 * onViewClicked. The clickable views are also kept here so unbind can detach their listeners. The
 * constructor must run before the dialog reads those fields, and unbind may run only once because
 * a second call throws.
 */
package com.lanrito.card.page.product.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

public class OrderRebateNoSearchDialog_ViewBinding implements Unbinder {
    /**
     * PatchProxy reads this hook; once a patch fills it, the proxied methods in this class can be
     * replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private OrderRebateNoSearchDialog target;
    /**
     * Kept only so unbind can remove the click listener; the dialog's own field holds the typed
     * view.
     */
    private View ivCloseView;
    private View tryAgainView;
    private View manualFindView;

    @UiThread
    public OrderRebateNoSearchDialog_ViewBinding(OrderRebateNoSearchDialog orderRebateNoSearchDialog, View view) {
        this.target = orderRebateNoSearchDialog;
        // findRequiredView throws if the id is missing from the layout, and puts this description
        // in the message, so a missing view fails at bind time rather than on first use.
        View closeButton = Utils.findRequiredView(view, R.id.ivClose, "field 'mIvClose' and method 'onViewClicked'");
        orderRebateNoSearchDialog.mIvClose = Utils.castView(closeButton, R.id.ivClose, "field 'mIvClose'", ImageView.class);
        this.ivCloseView = closeButton;
        // Debouncing drops a second click that arrives before the first one is handled, so rapid
        // taps do not call onViewClicked twice.
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // If a patch handles the click, the method returns here and the dialog is never
                // called.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13952, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // All three buttons share this handler, and the dialog tells them apart by the
                // view passed in.
                orderRebateNoSearchDialog.onViewClicked(v);
            }
        });
        View tryAgainButton = Utils.findRequiredView(view, R.id.stv_try_again, "field 'mLeftButton' and method 'onViewClicked'");
        orderRebateNoSearchDialog.mLeftButton = Utils.castView(tryAgainButton, R.id.stv_try_again, "field 'mLeftButton'", SqkbTextView.class);
        this.tryAgainView = tryAgainButton;
        tryAgainButton.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13953, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                orderRebateNoSearchDialog.onViewClicked(v);
            }
        });
        // The divider is bound as a plain View with no listener, so unbind only nulls the field.
        orderRebateNoSearchDialog.mLeftButtonDivider = Utils.findRequiredView(view, R.id.stv_try_again_divider, "field 'mLeftButtonDivider'");
        View manualFindButton = Utils.findRequiredView(view, R.id.stv_manual_find, "field 'mRightButton' and method 'onViewClicked'");
        orderRebateNoSearchDialog.mRightButton = Utils.castView(manualFindButton, R.id.stv_manual_find, "field 'mRightButton'", SqkbTextView.class);
        this.manualFindView = manualFindButton;
        manualFindButton.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13954, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                orderRebateNoSearchDialog.onViewClicked(v);
            }
        });
        // The content text has no click handling, so no view is kept for it here.
        orderRebateNoSearchDialog.mTvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'mTvContent'", SqkbTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A patch can take over unbinding, and then none of the clearing below runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13951, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OrderRebateNoSearchDialog orderRebateNoSearchDialog = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a second call throws
        // instead of clearing twice.
        if (orderRebateNoSearchDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fields means the dialog no longer points at the views.
        orderRebateNoSearchDialog.mIvClose = null;
        orderRebateNoSearchDialog.mLeftButton = null;
        orderRebateNoSearchDialog.mLeftButtonDivider = null;
        orderRebateNoSearchDialog.mRightButton = null;
        orderRebateNoSearchDialog.mTvContent = null;
        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the dialog.
        this.ivCloseView.setOnClickListener(null);
        this.ivCloseView = null;
        this.tryAgainView.setOnClickListener(null);
        this.tryAgainView = null;
        this.manualFindView.setOnClickListener(null);
        this.manualFindView = null;
    }
}
