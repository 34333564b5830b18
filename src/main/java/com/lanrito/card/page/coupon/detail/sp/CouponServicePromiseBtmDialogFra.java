/*
 * Shows a bottom dialog that hosts a CouponDetailServicePromiseprintsFra child listing the
 * coupon's service promises. The caller supplies the promises and the display-service bean through
 * the setters before showing. onCreateView inflates the layout, sizes it to dialogHeight and, only
 * when frContent holds no fragment yet, adds the child built from those values and pingbackPage.
 * onStart anchors the window to the bottom at full width, and the finish button dismisses the
 * dialog.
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
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.List;

/**
 * 优惠券详情服务承诺底部弹层视图
 */
public class CouponServicePromiseBtmDialogFra extends DialogFragment {
    /**
     * Passed to every PatchProxy.proxy call here; a supported result skips the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static float heightRatio = 0.75f;
    /**
     * Static and shared across instances; each constructor recomputes it as screenHeightPx times
     * 0.75.
     */
    private static int dialogHeight;

    /**
     * Set through setPromises and passed to the child's newInstance, so it must be a serializable
     * List.
     */
    List<DetailFetchText.ConsumerProtectionBean.ItemsBean> promises;
    private DetailFetchText.DisplayServiceBean displayService;
    /**
     * Forwarded into the child's arguments under "page".
     */
    private PingbackPage pingbackPage;

    public CouponServicePromiseBtmDialogFra() {
        super();
        dialogHeight = (int) (ScreenConstants.screenHeightPx * heightRatio);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false
                , 8712, new Class[]{Bundle.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        // Starts full screen; onStart resizes the window.
        return new Dialog(getActivity(), R.style.Dialog_FullScreen);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 8713,
                new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A failing show is logged through DialogErrorLogger rather than thrown.
            super.show(manager, tag);
        } catch (Exception e) {
            DialogErrorLogger.logDialogError(e.getMessage(), 2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this
                , changeQuickRedirect, false, 8714, new Class[]{LayoutInflater.class, ViewGroup.class,
                        Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        final View view = inflater.inflate(R.layout.page_coupon_detail_service_promise_dialog, container);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight));
        // Checks the container itself instead of savedInstanceState, so any child already attached
        // there, including a restored one, is kept and no second copy is added.
        if (getChildFragmentManager().findFragmentById(R.id.frContent) == null) {
            CouponDetailServicePromiseprintsFra cdsptFra = CouponDetailServicePromiseprintsFra.newInstance(getContext(), promises, displayService, pingbackPage);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.frContent, cdsptFra);
            // Allows the commit even after state has been saved, so the add does not throw.
            ft.commitAllowingStateLoss();
        }
        // The finish button only dismisses this dialog; the child goes with it.
        view.findViewById(R.id.cp_service_promise_finish).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8716, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8715, new Class[0], Void.TYPE).isSupported) {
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
     * Must be called before the view is created, because the child copies the list into its
     * arguments at that point.
     */
    public void setPromises(List<DetailFetchText.ConsumerProtectionBean.ItemsBean> promises) {
        this.promises = promises;
    }

    /**
     * A null bean, or one with an empty icon or description, makes the child hide its banner.
     */
    public void setDisplayService(DetailFetchText.DisplayServiceBean displayService) {
        this.displayService = displayService;
    }
}
