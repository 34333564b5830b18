package com.ex.sdk.android.expermissions.rationale;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ex.sdk.android.expermissions.R;
import com.ex.sdk.android.expermissions.host.PermissionHost;
import com.ex.sdk.android.expermissions.core.BasePermissionRequest;
import com.ex.sdk.android.expermissions.core.helper.RequestHost;

/**
 * A permission request whose dialog strings and theme are fixed at construction; the Builder fills
 * in any text left unset.
 */
public class RationaleRequest extends BasePermissionRequest {
    public RationaleRequest(RequestHost host, String[] perms, int code, String rationale, String positiveButton, String negativeButton, int theme) {
        super(host, perms, code, rationale, positiveButton, negativeButton, theme);
    }

    /**
     * Builder to create a {@link RationaleRequest}.
     */
    public static final class Builder {

        private final RequestHost host;

        private final String[] permissions;
        private final int requestCode;

        private String rationale;
        private String positiveText;
        private String negativeText;
        /**
         * -1 is passed through unchanged when no theme is chosen; no setter for it exists here, so
         * build always passes -1.
         */
        private int themeResId = -1;
    
        /**
         * Create a new builder.
         *
         * @param fragment    fragment that is requesting permissions.
         * @param requestCode request code to track this request in your callbacks.
         * @param perms       a list of permissions to request.
         */
        public Builder(@NonNull Fragment fragment,
            int requestCode, @NonNull String... perms) {
            this.host = PermissionHost.create(fragment);
            this.requestCode = requestCode;
            // The varargs array is stored as given, so later changes by the caller to that array
            // show up in the request.
            this.permissions = perms;
        }

        /**
         * Set the rationale text shown to the user.
         *
         * 设置向用户说明权限用途的话
         *
         * @param rationale set the rationale text
         */
        @NonNull
        public Builder setRationale(@Nullable String rationale) {
            this.rationale = rationale;
            return this;
        }
    
        /**
         * Build the {@link RationaleRequest} object.
         */
        @NonNull
        public RationaleRequest build() {
            // Unset texts fall back to library and platform strings, so the request never carries
            // a null rationale or button label.
            if (rationale == null) {
                rationale = host.getContext().getString(R.string.rationale_ask);
            }
            // Only setRationale exists, so both button labels always come from android.R.string.ok
            // and cancel.
            if (positiveText == null) {
                positiveText = host.getContext().getString(android.R.string.ok);
            }
            if (negativeText == null) {
                negativeText = host.getContext().getString(android.R.string.cancel);
            }

            return new RationaleRequest(host, permissions, requestCode, rationale, positiveText, negativeText, themeResId);
        }
    }
}
