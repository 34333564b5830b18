/*
 * Bottom-sheet dialog offering two actions, close and save image, that it does not carry out
 * itself: each click is forwarded to the SaveImageListener set through setListener, and a click
 * with no listener set does nothing. The layout is inflated and the click handlers are bound in
 * onCreate, so the views exist only once the dialog has been created, normally by the first show.
 */
package com.lanrito.card.widget.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.dialog.BaseDialog;

public class SaveImageDialog extends BaseDialog implements ScreenConstants{
    public static ChangeQuickRedirect changeQuickRedirect;

    private Activity activity;
    private TextView closeView;
    private LinearLayout saveLayout;
    private String message = "";
    private SaveImageListener listener;
    private String content = "";

    public SaveImageDialog(Activity act) {
        super(act, R.style.cp_theme_dialog_push_btm);
        activity = act;
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        // When the PatchProxy call reports isSupported, the method returns here and none of its
        // own body runs; the same guard opens every method in this file.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22756, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_webview_save_image_dialog);
        // The window is pinned to the bottom edge at full width and content height, so the sheet
        // rises from below.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must follow setContentView, since initViews looks its views up in the inflated layout.
        initViews();
    }

    @Override

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
    }

    @Override

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dismiss();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        closeView = (TextView) findViewById(R.id.tv_close);
        // The dialog does not dismiss itself on close; hiding it is left to the listener.
        closeView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22760, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener field is read at click time, so setListener may be called before or
                // after the dialog is shown.
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });

        saveLayout = (LinearLayout) findViewById(R.id.ll_save_image);
        // The whole LinearLayout is the click target for onSaveClick, not a single text view.
        saveLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22761, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onSaveClick();
                }
            }
        });

    }

    public void setListener(SaveImageListener listener) {
        this.listener = listener;
    }

    /**
     * Callback pair the dialog forwards its two clicks to; it calls no other method and passes no
     * arguments.
     */
    public interface SaveImageListener {
        void onCloseClick();
        void onSaveClick();
    }

}
