/*
 * Shows a loading animation in a dialog with a transparent background: creation sets the layout,
 * looks up the loading view and starts it, and dismiss stops it after closing the dialog.
 */
package com.lanrito.card.dialog;

import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.view.loading.SqkbPageLoadingView;

/**
 * 加载中弹窗
 */

public class LoadingDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SqkbPageLoadingView loadingView;

    public LoadingDialog(Context context) {
        super(context, R.style.ex_theme_dialog_bg_transparent);
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5634, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDialogCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // Must run before startLoading, since it is what assigns loadingView.
        initLoadingView();
        loadingView.startLoading();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5635, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dismiss();
        // Stops the animation on dismiss; loadingView is set only in onDialogCreate, so it may
        // still be null for a dialog never created.
        if (loadingView != null) {
            loadingView.stopLoading();
        }
    }

    private void initLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5636, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes the layout's loadingView id is a SqkbPageLoadingView.
        loadingView = (SqkbPageLoadingView) findViewById(R.id.loadingView);
    }
}
