/*
 * Base for dialogs pinned to the bottom of the screen that host one content fragment. onCreateView
 * inflates the subclass layout, calls bindViews, then adds createContentFragment into
 * getContainerId. onStart sizes the window to the full width and the set height. A subclass calls
 * setDialogHeight before onStart; if it does not, the window takes maxHeight, three quarters of
 * the screen height.
 */
package com.lanrito.card.page.cs.chat.entry;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanrito.card.R;
import com.lanrito.card.bitmap.DialogErrorLogger;
import com.lanrito.card.common.ScreenConstants;

public abstract class BaseBtmDialogFragment extends DialogFragment {
    /**
     * Zero means unset, and onStart then uses maxHeight.
     */
    private int dialogHeight = 0;
    /**
     * Static, so it is shared by all instances and recomputed by each constructor. With a 2000 px
     * screen it is 1500.
     */
    private static int maxHeight;

    public BaseBtmDialogFragment() {
        maxHeight = (int) (0.75F * ScreenConstants.screenHeightPx);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container);
        // The root's height is dialogHeight as set at this point, zero if unset; the window size
        // is applied separately in onStart.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        view.setLayoutParams(params);

        bindViews(view);
        // The content fragment is added here, after bindViews, so subclasses can set their views
        // before it is created. One restored from saved state is kept, not added twice.
        if (getChildFragmentManager().findFragmentById(getContainerId()) == null) {
            FragmentTransaction frsTran = getChildFragmentManager().beginTransaction();
            frsTran.add(getContainerId(), createContentFragment());
            frsTran.commitAllowingStateLoss();
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set here, once the dialog exists.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.gravity = Gravity.BOTTOM;
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            attr.height = dialogHeight == 0 ? maxHeight : dialogHeight;
            window.setAttributes(attr);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.Dialog_FullScreen);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            // Any exception from show is logged with type 2 and not rethrown.
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            DialogErrorLogger.logDialogError(e.getMessage(), 2);
        }
    }

    /**
     * Called once per onCreateView, after bindViews, and only when the container holds no
     * fragment.
     */
    abstract Fragment createContentFragment();

    abstract void bindViews(View view);

    abstract int getContainerId();

    abstract int getLayoutId();

    public void setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
    }
}
