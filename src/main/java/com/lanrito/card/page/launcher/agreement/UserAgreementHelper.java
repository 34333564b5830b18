package com.lanrito.card.page.launcher.agreement;

import android.app.Activity;
import android.content.Context;

import com.ex.android.http.task.HttpRequestTask;
import com.lanrito.card.bu.user.api.UserApi;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

/**
 * The user agreement step of the launcher page: shows the agreement dialog and, once the user has
 * agreed, tells the server.
 */
public class UserAgreementHelper {

    /** License type of the user agreement and privacy policy sent with the agreement. */
    private static final int LICENSE_TYPE_USER_AGREEMENT = 1;

    private UserAgreementHelper() {
    }

    /**
     * Shows the agreement dialog over the context's activity. The result goes to the listener,
     * which stores the agreement and dismisses the dialog. Returns whether the dialog was shown.
     */
    public static boolean showAgreement(Context context, PrivacyDialogListener listener) {
        if (!(context instanceof Activity)) {
            return false;
        }
        return PrivacyDialogHelper.show((Activity) context, listener);
    }

    /**
     * Reports the accepted agreement to the server; the answer is not needed, so a failure is left
     * to the next start.
     */
    public static void submitAgreement() {
        PrivacyDialogHelper.clear();
        HttpRequestTask task = new HttpRequestTask(UserApi.agreeLicense(LICENSE_TYPE_USER_AGREEMENT));
        task.setCallback(new TaskCallback<Object>(Object.class));
        task.execute();
    }
}
