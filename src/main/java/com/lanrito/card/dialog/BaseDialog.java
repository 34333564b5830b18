package com.lanrito.card.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Base of the app's dialogs: subclasses build their content in onDialogCreate, and the common
 * texts (title, content, confirm and cancel) and click listeners are kept here for them to read.
 */
public class BaseDialog extends Dialog {

    private CharSequence title = "";
    private CharSequence content = "";
    private String confirmText = "";
    private String cancelText = "";
    private int contentPadding;
    private DialogClickListener confirmListener;
    private DialogClickListener cancelListener;

    public BaseDialog(Context context) {
        super(context);
        initOwner(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        initOwner(context);
    }

    private void initOwner(Context context) {
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onDialogCreate(savedInstanceState);
    }

    /**
     * Called once when the dialog is created; subclasses set their content view here.
     */
    public void onDialogCreate(Bundle savedInstanceState) {
    }

    @Override
    public void show() {
        Activity owner = getOwnerActivity();
        // A dialog of a finishing activity would leak its window, so it is not shown.
        if (owner != null && owner.isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            // The window may already be gone with its activity.
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        this.title = title == null ? "" : title;
    }

    public void setTitleText(String title) {
        this.title = title == null ? "" : title;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setMessage(CharSequence message) {
        this.content = message == null ? "" : message;
    }

    public CharSequence getContent() {
        return content;
    }

    public CharSequence getContentText() {
        return content;
    }

    public void setContentPadding(int contentPadding) {
        this.contentPadding = contentPadding;
    }

    public int getContentPadding() {
        return contentPadding;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText == null ? "" : confirmText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText == null ? "" : cancelText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setConfirmListener(DialogClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public DialogClickListener getConfirmListener() {
        return confirmListener;
    }

    public void setCancelListener(DialogClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public DialogClickListener getCancelListener() {
        return cancelListener;
    }

    /**
     * Runs the confirm listener, if any, with this dialog.
     */
    protected void performConfirm() {
        if (confirmListener != null) {
            confirmListener.onClick(this);
        }
    }

    /**
     * Runs the cancel listener, if any, with this dialog.
     */
    protected void performCancel() {
        if (cancelListener != null) {
            cancelListener.onClick(this);
        }
    }

    public interface DialogClickListener {
        void onClick(BaseDialog dialog);
    }
}
