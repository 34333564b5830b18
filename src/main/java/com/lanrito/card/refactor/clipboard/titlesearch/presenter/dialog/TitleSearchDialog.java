/*
 * Dialog base that picks one of two layouts by isFullScreen and hands the root FrameLayout to the
 * subclass. In full-screen mode the window gets no title, a transparent background and
 * match-parent size; otherwise the plain layout is used. Subclasses fill the root they receive
 * through setRootLayout, and showDialog shows the dialog and returns it for chaining.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.presenter.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.dialog.BaseDialog;

/**
 * @DESC 弹窗组件所需样式从此处剥离
 */
public abstract class TitleSearchDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public abstract boolean isFullScreen();
    public abstract void setRootLayout(FrameLayout decorView);
    public TitleSearchDialog(Context context) {
        super(context);
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19663, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDialogCreate(savedInstanceState);

        // Read once so that the title flag and the layout choice agree.
        final boolean transparent = isFullScreen();

        if (transparent && getWindow() != null) {
            // Window features must be requested before setContentView, so this step has to come
            // before the layout calls below.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        if (transparent) {
            setContentView(R.layout.title_search_system_base_dialog_full_screen_mode_layout);
            // Applied after the content is set, and it acts only when a window exists.
            applyTransparentWindow();
        } else {
            setContentView(R.layout.title_search_system_base_dialog_layout);
        }

        // Both layouts must contain fl_transparent_root as a FrameLayout: a missing view passes
        // null to setRootLayout, and a view of another type makes the cast throw.
        setRootLayout((FrameLayout) findViewById(R.id.fl_transparent_root));
    }

    private void applyTransparentWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19664, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getWindow() != null) {
            // A fully transparent colour, so only the layout's own content is visible over the
            // screen.
            getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public TitleSearchDialog showDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19665, new Class[0], TitleSearchDialog.class);
        if (result.isSupported) {
            return (TitleSearchDialog) result.result;
        }
        show();
        return this;
    }
}
