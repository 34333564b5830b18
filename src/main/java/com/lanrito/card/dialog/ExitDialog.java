package com.lanrito.card.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.lanrito.card.page.aframe.callback.TaskCallback;

/**
 * Asks whether to leave the page: "退出" hands this dialog to the callback's result (the page
 * closes it and finishes), "再看看" only closes the dialog.
 */
public class ExitDialog extends ConfirmDialog {

    private final TaskCallback callback;

    public ExitDialog(Activity activity, TaskCallback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        setTitle("确定要离开吗？");
        setMessage("好券还没找完，再逛逛吧");
        setLeftText("退出");
        setRightText("再看看");
        setLeftListener(new DialogClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onClick(BaseDialog dialog) {
                if (callback != null) {
                    callback.onTaskResult(ExitDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        setRightListener(new DialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dismiss();
            }
        });
        super.onDialogCreate(savedInstanceState);
    }
}
