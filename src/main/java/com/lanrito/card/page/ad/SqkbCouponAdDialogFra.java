/*
 * Shows an ad's apply page in a bottom sheet sized to 55% of the screen height, with
 * SqkbCouponAdDialogWebFra inside it. onCreateDialog reads the ad info, ad params and pingback
 * page from the arguments and builds a FixBottomSheetDialog. DialogFragment calls it before
 * onCreateView, so those fields are set when onCreateView hands them on to the web fragment.
 * onCreateView inflates the layout at the sheet height, wires the close button and adds the web
 * fragment to frContent. FixBottomSheetDialog keeps its content view and, each time it starts,
 * sets the sheet's peek height and gravity. When the dialog is dismissed, the DismissListener is
 * notified if one is set.
 */
package com.lanrito.card.page.ad;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.lanrito.card.page.ad.bean.AdPramas;
import com.lanrito.sqkb.component.core.domain.oper.AdInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class SqkbCouponAdDialogFra extends BottomSheetDialogFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    private AdInfo adInfo;
    private AdPramas adPramas;
    private PingbackPage pingbackPage;
    private DismissListener dismissListener;
    /**
     * Share of the screen height the sheet takes. On a 2000 px screen, for example, the sheet is
     * 1100 px.
     */
    private static float heightRatio = 0.55f;
    /**
     * Static, so every instance shares one value. Each constructor call recomputes it from the
     * current screen height.
     */
    private static int sheetHeight;

    public SqkbCouponAdDialogFra() {
        // The cast truncates, so 1001 px gives 550.55, stored as 550. A screen height of 0 gives
        // 0, and adjustSheetLayout then changes nothing.
        sheetHeight = (int) (ScreenConstants.screenHeightPx * heightRatio);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6968, new Class[]{Bundle.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        Bundle args = getArguments();
        // Assumes the fragment was given arguments; the keys match those newInstance writes in the
        // web fragment's class.
        adInfo = (AdInfo) args.getSerializable("adInfo");
        adPramas = (AdPramas) args.getSerializable("adPramas");
        pingbackPage = (PingbackPage) args.getSerializable("page");

        FixBottomSheetDialog coverDialog = new FixBottomSheetDialog(getContext(), sheetHeight, R.style.ex_theme_bottom_dialog);

        return coverDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 6969, new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // If showing throws, for example after state is saved, the message is logged with the
        // fixed code 2. The exception is not rethrown, and the dialog is simply not shown.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            DialogErrorLogger.logDialogError(e.getMessage(),2);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 6970, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDismiss(dialog);
        // The listener hears of the dismissal only after the base class has handled it.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6971, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View contentView = inflater.inflate(R.layout.ad_coupon_detail_dialog_fra, container);
        // Fixes the content height to sheetHeight, the same value the dialog uses as its peek
        // height, so the whole content shows when the sheet opens.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sheetHeight));
        contentView.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6973, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Dismissing with state loss allowed lets the close button work even after state
                // is saved. The dismissal still goes through onDismiss and reaches the listener.
                dismissAllowingStateLoss();
            }
        });
        // A web fragment restored from saved state is kept, not added twice.
        if (getChildFragmentManager().findFragmentById(R.id.frContent) == null) {
            SqkbCouponAdDialogWebFra fra = SqkbCouponAdDialogWebFra.newInstance(getActivity(), adInfo, adPramas, pingbackPage);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.frContent, fra);
            // Allowing state loss lets the child be added even if the parent's state has already
            // been saved.
            transaction.commitAllowingStateLoss();
        }
        return contentView;
    }

    private class FixBottomSheetDialog extends BottomSheetDialog {

        private View contentView;
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * A value of 0 turns off the layout change in adjustSheetLayout.
         */
        private int peekHeight;

        public FixBottomSheetDialog(Context context, int peekHeight, int theme) {
            super(context, theme);
            this.peekHeight = peekHeight;
        }

        @Override
        public void onStart() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6974, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onStart();
            // Runs on every start, so the peek height and gravity are applied again each time the
            // dialog is shown.
            adjustSheetLayout();
        }

        @Override
        public void setContentView(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6975, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            super.setContentView(view);
            // Both setContentView overloads store the view so adjustSheetLayout can reach its
            // parent, the sheet container.
            contentView = view;
        }

        @Override
        public void setContentView(View view, ViewGroup.LayoutParams params) {
            if (PatchProxy.proxy(new Object[]{view, params}, this, changeQuickRedirect, false, 6976, new Class[]{View.class, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
                return;
            }
            super.setContentView(view, params);
            contentView = view;
        }

        private void adjustSheetLayout() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6977, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (contentView == null || peekHeight == 0) {
                return;
            }
            View parent = (View) contentView.getParent();
            // BottomSheetBehavior.from needs the view to be a CoordinatorLayout child with a
            // BottomSheetBehavior, as BottomSheetDialog's sheet container is. Otherwise it throws.
            BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
            behavior.setPeekHeight(peekHeight);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            // The changed params are set back on the view so the new gravity takes effect in
            // layout.
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            parent.setLayoutParams(params);
        }
    }

    /**
     * Called from onDismiss after the dialog closes.
     */
    public interface DismissListener {

        void onDismissed();
    }
}
