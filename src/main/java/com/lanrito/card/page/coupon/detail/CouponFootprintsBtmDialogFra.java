/*
 * Shows a bottom sheet that holds a child footprints fragment, sized to a fixed share of the
 * screen height. onCreateDialog builds a FixBottomSheetDialog with that height as its peek height.
 * onCreateView inflates the frame, sets the same height on it, and places the child in frContent.
 * The close button and the child's item click both dismiss the sheet. The dialog keeps the content
 * view passed to setContentView and, on each start, applies the peek height and top gravity to the
 * sheet around that view. Each method first offers its call to PatchProxy and, when the returned
 * result is supported, returns that instead of running its own body.
 */
package com.lanrito.card.page.coupon.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.DialogErrorLogger;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class CouponFootprintsBtmDialogFra extends BottomSheetDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fraction of the screen height the sheet takes; it is static, so it applies to every
     * instance.
     */
    private static float heightRatio = 0.8f;
    /**
     * Static and rewritten by every constructor, so all instances share the value computed from
     * the screen height at the latest construction; it serves as both the content height and the
     * dialog's peek height.
     */
    private static int sheetHeight;
    private PingbackPage pingbackPage;

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    private long couponId;

    public CouponFootprintsBtmDialogFra() {
        // For example, a screen height of 2340 px gives (int)(2340 * 0.8f) = 1872 px; the cast
        // drops any fraction.
        sheetHeight = (int) (ScreenConstants.screenHeightPx * heightRatio);
    }

    public void setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8500, new Class[]{Bundle.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        // The dialog takes sheetHeight as its peek height, so the sheet opens to the same height
        // that onCreateView sets on the root view.
        FixBottomSheetDialog dialog = new FixBottomSheetDialog(getContext(), sheetHeight, R.style.ex_theme_bottom_dialog);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 8501, new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A failure thrown while showing is logged with its message and code 2 instead of
        // propagating; the dialog is then not shown.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            DialogErrorLogger.logDialogError(e.getMessage(), 2);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 8502, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDismiss(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 8503, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View rootView = inflater.inflate(R.layout.page_coupon_detail_footstrip, container);
        // Fixes the root height to sheetHeight; the width fills the sheet.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sheetHeight));
        rootView.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8504, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Allows state loss, so the close tap still dismisses the sheet after the host has
                // saved its state.
                dismissAllowingStateLoss();
            }
        });

        // couponId and pingbackPage must be set before the view is created; values set later are
        // not passed to the child.
        // A child restored from saved state is reused, with its own arguments, and gets the callback too.
        CouponDetailFootprintsFra restored = (CouponDetailFootprintsFra) getChildFragmentManager().findFragmentById(R.id.frContent);
        CouponDetailFootprintsFra fra = restored != null ? restored : CouponDetailFootprintsFra.newInstance(getContext(), couponId, pingbackPage);
        fra.setClickCallback(new CouponDetailFootprintsFra.OnItemClickCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClicked() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8505, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dismissAllowingStateLoss();
            }
        });
        // A restored child already sits in frContent; adding it again would put a second copy
        // there.
        if (restored == null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.frContent, fra);
            ft.commitAllowingStateLoss();
        }
        return rootView;
    }


    /**
     * Remembers the view handed to setContentView so that onStart can reach the sheet that wraps
     * it.
     */
    private class FixBottomSheetDialog extends BottomSheetDialog {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Zero turns off every adjustment in onStart.
         */
        private int peekHeight;
        private View contentView;

        public FixBottomSheetDialog(Context context, int peekHeight, int theme) {
            super(context, theme);
            this.peekHeight = peekHeight;
        }


        @Override
        public void onStart() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8506, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onStart();
            // Runs on every start, after the base dialog's own start handling, so the peek height
            // and gravity are applied again each time the dialog is shown.
            adjustSheetLayout();
        }

        @Override
        public void setContentView(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8507, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            super.setContentView(view);
            // Kept for adjustSheetLayout, which works on this view's parent rather than on the
            // view itself.
            contentView = view;
        }

        @Override
        public void setContentView(View view, ViewGroup.LayoutParams params) {
            if (PatchProxy.proxy(new Object[]{view, params}, this, changeQuickRedirect, false, 8508, new Class[]{View.class, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
                return;
            }
            super.setContentView(view, params);
            contentView = view;
        }

        // Applies the fixed peek height and pins the sheet to the top, centered horizontally.
        private void adjustSheetLayout() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8509, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (contentView == null || peekHeight == 0) {
                return;
            }
            // The parent must be the sheet view: BottomSheetBehavior.from throws
            // IllegalArgumentException if that view's layout params carry no BottomSheetBehavior,
            // and the cast below needs CoordinatorLayout params.
            View view = (View) contentView.getParent();
            BottomSheetBehavior.from(view).setPeekHeight(peekHeight);

            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
            // Top gravity puts the sheet at the top of the coordinator, centered horizontally.
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            view.setLayoutParams(params);
        }
    }
}
