/*
 * Shows a bottom dialog that hosts a CouponDetailPropsprintsFra child fragment built from the
 * coupon's props. The caller sets the props with setProps before showing. onCreateView then
 * inflates the layout, sizes it to dialogHeight and adds the child into frContent on first
 * creation. onStart anchors the window to the bottom at full width, and the finish button
 * dismisses the dialog.
 */
package com.lanrito.card.page.coupon.detail.sp;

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
import com.lanrito.card.page.product.bean.DetailFetchText;

/**
 * 优惠券详情参数底部弹层视图
 */
public class CouponPropsBtmDialogFra extends DialogFragment {

    /**
     * Passed to every PatchProxy.proxy call here; a supported result makes the method return
     * early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static float heightRatio = 0.75f;
    /**
     * Static and shared by all instances; each constructor resets it to three quarters of the
     * screen height.
     */
    private static int dialogHeight;

    /**
     * Kept only in this field and not in an argument bundle, so setProps must be called before the
     * view is created.
     */
    private DetailFetchText.PropsBean props;

    public CouponPropsBtmDialogFra() {
        super();
        dialogHeight = (int) (ScreenConstants.screenHeightPx * heightRatio);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8707, new Class[]{Bundle.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        // The full-screen style is narrowed to a bottom sheet in onStart.
        return new Dialog(getActivity(), R.style.Dialog_FullScreen);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 8708, new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Failures while showing are logged instead of being thrown to the caller.
            super.show(manager, tag);
        } catch (Exception e) {
            DialogErrorLogger.logDialogError(e.getMessage(), 2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 8709, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        final View view = inflater.inflate(R.layout.page_coupon_detail_service_promise_dialog, container);
        // The root height is set to the same dialogHeight that onStart gives the window.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight));
        // After a restore the child manager brings back the earlier child itself, so a second add
        // here would create a duplicate.
        if (savedInstanceState == null) {
            CouponDetailPropsprintsFra cdsptFra = CouponDetailPropsprintsFra.newInstance(getContext(), props);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.frContent, cdsptFra);
            // Allows the commit after the state is saved, so the add does not throw.
            ft.commitAllowingStateLoss();
        }
        // The finish button is routed to onFinishClick through a method reference.
        view.findViewById(R.id.cp_service_promise_finish).setOnClickListener(this::onFinishClick);
        return view;
    }

    /**
     * 点击完成，关闭对话框
     *
     * @param v view
     */
    private void onFinishClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8711, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        dismiss();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8710, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity, full width and the fixed height turn the full-screen dialog into a
        // bottom sheet.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = dialogHeight;
        window.setAttributes(params);
    }

    /**
     * Must be called before show; the child is built from whatever value this holds when the view
     * is created.
     */
    public void setProps(DetailFetchText.PropsBean props) {
        this.props = props;
    }
}
