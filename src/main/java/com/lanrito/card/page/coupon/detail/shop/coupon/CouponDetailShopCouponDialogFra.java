/*
 * Shows the shop coupon list as a bottom sheet about two thirds of the screen tall. The caller
 * sets couponDetail, pingbackPage and optionally a dismiss listener, then calls show. onCreateView
 * builds a CouponDetailShopCouponFra child from those values and registers this dialog as its
 * selection listener; onStart then pins the window to the bottom at the computed height. A
 * selection in the child closes the dialog and then notifies the dismiss listener, while the close
 * button only dismisses.
 */
package com.lanrito.card.page.coupon.detail.shop.coupon;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.DialogErrorLogger;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class CouponDetailShopCouponDialogFra
        extends DialogFragment implements CouponDetailShopCouponFra.CouponSelectListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private CouponDetail couponDetail;
    private PingbackPage pingbackPage;
    private DismissListener dismissListener;
    private static float heightRatio = .66f;
    /**
     * Static, so every constructor call overwrites it from the current screen height, e.g. 2000 px
     * * 0.66 = 1320 px, with the int cast truncating any fraction.
     */
    private static int dialogHeight;

    public interface DismissListener {
        void onDismiss();
    }

    public CouponDetailShopCouponDialogFra() {
        dialogHeight = (int) (ScreenConstants.screenHeightPx * heightRatio);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8612, new Class[]{Bundle.class}, Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }

        // Only the full-screen style is applied here; size and position are set in onStart.
        return new Dialog(getActivity(), R.style.Dialog_FullScreen);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 8613, new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Exceptions thrown while showing are logged through DialogErrorLogger instead of reaching
        // the caller.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            DialogErrorLogger.logDialogError(e.getMessage(), 2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 8614, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        View view = inflater.inflate(R.layout.page_coupon_detail_service_promise_dialog, container);
        // Uses the same height that onStart gives the window, so the content fills the sheet.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight));
        // couponDetail and pingbackPage must be set before the view is created, since they are
        // read here only once.
        // When recreated from saved state these fields are gone, so the sheet is closed instead.
        if (savedInstanceState == null) {
            // Passing this as the listener routes item taps in the child to onCouponSelected.
            CouponDetailShopCouponFra fra = CouponDetailShopCouponFra.newInstance(getContext(), couponDetail, this);
            fra.bindPingbackPage(pingbackPage);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.frContent, fra);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            dismissAllowingStateLoss();
        }

        view.findViewById(R.id.cp_service_promise_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                onCloseClicked(view);
            }
        });
        return view;
    }

    private void onCloseClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8617, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Closes without calling dismissListener; only a selection triggers it.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8615, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onStart();

        // The window attributes are set after super.onStart, when the dialog's window exists.
        // Gravity BOTTOM with full width and dialogHeight makes the window a bottom sheet.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = dialogHeight;
        window.setAttributes(params);
    }

    public void setCouponDetail(CouponDetail couponDetail) {
        this.couponDetail = couponDetail;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCouponSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8616, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Dismisses first and then notifies the listener. A null listener just skips the
        // notification.
        dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }
}
