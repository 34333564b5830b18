package com.lanrito.card.page.launcher.agreement;

import android.app.Activity;

/**
 * Shows the privacy agreement dialog of the login guide page: at most one dialog at a time, kept
 * until the user agrees and the page calls {@link #clear()}.
 */
public class PrivacyDialogHelper {

    private static PrivacyDialog dialog;

    private PrivacyDialogHelper() {
    }

    /**
     * Shows the dialog over the activity; the answer comes back through the listener, which has to
     * dismiss the dialog. Returns false when nothing could be shown.
     */
    public static boolean show(Activity activity, PrivacyDialogListener listener) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        PrivacyDialog privacyDialog = new PrivacyDialog(activity, true);
        privacyDialog.setAgreeLabel("同意并继续");
        privacyDialog.setListener(listener);
        // The user can leave the dialog only by agreeing.
        privacyDialog.setCancelable(false);
        privacyDialog.setCanceledOnTouchOutside(false);
        privacyDialog.show();
        dialog = privacyDialog;
        return true;
    }

    /**
     * Drops the dialog once the agreement is given, closing it if it is still shown.
     */
    public static void clear() {
        PrivacyDialog shown = dialog;
        dialog = null;
        if (shown != null && shown.isShowing()) {
            try {
                shown.dismiss();
            } catch (Exception e) {
                // the window may already be gone with its activity
            }
        }
    }
}
