/*
 * Shows a two-button dialog, one for comment and one for dismiss, and passes each tap to a
 * CommentDialogListener. onDialogCreate inflates the layout and registers this dialog as the click
 * handler of both text views. onClick then routes each tap by view id to the matching listener
 * method. The dialog does not close itself on either tap.
 */
package com.lanrito.card.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

public class CommentDialog extends BaseDialog implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;


    private TextView commentView;
    private TextView dismissView;
    private CommentDialogListener listener;


    public CommentDialog(Activity activity) {
        super(activity);
        setOwnerActivity(activity);
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5458, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The layout must be set before the two findViewById calls below, which need the inflated
        // views.
        setContentView(R.layout.main_comment_dialog);

        commentView = findViewById(R.id.tvComment);
        commentView.setOnClickListener(this);
        dismissView = findViewById(R.id.tvDismiss);
        dismissView.setOnClickListener(this);
    }

    /**
     * Optional; without a listener, taps on either view do nothing.
     */
    public void setListener(CommentDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5459, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ids are compared one by one, and any other view id is ignored.
        if (v.getId() == R.id.tvDismiss) {
            if (listener != null) {
                listener.onDismissClicked();
            }
        } else if (v.getId() == R.id.tvComment) {
            if (listener != null) {
                listener.onCommentClicked();
            }
        }
    }

    /**
     * Callbacks for the two buttons; closing the dialog is up to the implementer.
     */
    public interface CommentDialogListener {


        void onCommentClicked();

        void onDismissClicked();
    }
}
