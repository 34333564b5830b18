/*
 * Extends EasyPermissions with a chained PermissionBuilder and a request path that runs through an
 * ExPermissionFragment placed in the caller's activity. requestPermissions reports success at once
 * when no permission is asked. Otherwise it finds or installs the fragment, hands it the builder,
 * and passes a RationaleRequest to executeRequest, which either shows the rationale or tells the
 * fragment the permissions are already held. notifyPermissionResults splits results into granted
 * and denied lists and fans them out to each receiver. One static DialogFactory is shared by all
 * callers.
 */
package com.ex.sdk.android.expermissions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.ex.sdk.android.expermissions.factory.DialogFactory;
import com.ex.sdk.android.expermissions.core.EasyPermissions;
import com.ex.sdk.android.expermissions.rationale.RationaleRequest;
import com.ex.sdk.android.expermissions.ui.ExPermissionFragment;
import com.ex.sdk.android.expermissions.ui.appsettings.ExAppSettingsDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExEasyPermissions extends EasyPermissions {
    /**
     * the global config instance
     */
    private static DialogFactory config;
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Replaces the single shared factory; the last call wins, and getConfig returns null until one
     * is set.
     */
    public static void setConfig(DialogFactory factory) {
        config = factory;
    }

    public static DialogFactory getConfig() {
        return config;
    }


    /**
     * Collects the settings for one permission request; each setter returns the builder so calls
     * chain, and request or requestWithCallbacks hands it to requestPermissions. When permissions
     * are given, an activity must be set too, because requestPermissions looks up or installs its
     * fragment in that activity.
     */
    public static class PermissionBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String title;
        private String message;
        // message for rationale
        private String rationale;
        private int requestCode;
        private ExPermissionCallbacks callbacks;

        private boolean cancelable;

        public PermissionBuilder setActivity(FragmentActivity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * permissions array
         */
        private String[] permissions;

        private FragmentActivity activity;

        private boolean enabled = true;


        public PermissionBuilder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public PermissionBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public PermissionBuilder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public PermissionBuilder setCallbacks(ExPermissionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /**
         * Keeps the given array itself. A null or empty array makes requestPermissions report
         * success without asking.
         */
        public PermissionBuilder setPermissions(@NonNull String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * @param interceptor the interceptor
         *
         * @return PermissionBuilder
         */
        public PermissionBuilder setInterceptor(PermissionInterceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        /**
         * @param alwaysRequest init value: false
         */
        public PermissionBuilder setAlwaysRequest(boolean alwaysRequest) {
            this.alwaysRequest = alwaysRequest;
            return this;
        }

        public PermissionBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        private boolean alwaysRequest = false;
        private PermissionInterceptor interceptor;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public ExPermissionCallbacks getCallbacks() {
            return callbacks;
        }

        public PermissionInterceptor getInterceptor() {
            return interceptor;
        }

        public String[] getPermissions() {
            return permissions;
        }

        public boolean isAlwaysRequest() {
            return alwaysRequest;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public ExPermissionCallbacks getPermissionCallbacks() {
            return callbacks;
        }

        /**
         * The interceptor doubles as the settings callbacks, since PermissionInterceptor extends
         * SettingsCallbacks.
         */
        public SettingsCallbacks getSettingsCallbacks() {
            return interceptor;
        }

        public String getSettingsTitle() {
            return title;
        }

        /**
         * The message set on the builder is the text of the app settings dialog.
         */
        public String getSettingsRationale() {
            return message;
        }

        /**
         * Returns the fixed ExAppSettingsDialog code regardless of the builder's requestCode.
         */
        public int getSettingsRequestCode() {
            return ExAppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE;
        }

        /**
         * The app settings dialog is offered after a "don't ask again" denial only when the
         * builder has its message.
         */
        public boolean shouldShowSettingsDialog() {
            return !TextUtils.isEmpty(message);
        }

        /**
         * A null callback keeps whatever setCallbacks stored earlier, so request() goes through
         * with the builder's own callbacks. A non-null one replaces them before the request
         * starts.
         */
        public void requestWithCallbacks(ExPermissionCallbacks callback) {
            if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 1492, new Class[]{ExPermissionCallbacks.class}, Void.TYPE).isSupported) {
                return;
            }
            if (callback != null) {
                setCallbacks(callback);
            }
            ExEasyPermissions.requestPermissions(this);
        }

        public void request() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1493, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            requestWithCallbacks((ExPermissionCallbacks) null);
        }
    }

    public static void requestPermissions(final PermissionBuilder builder) {
        // Robust PatchProxy hook: when a patch handles the call, the method returns at once. The
        // same check opens requestWithCallbacks, request, notifyPermissionResults, notifyCallbacks
        // and executeRequest.
        if (PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 1487, new Class[]{PermissionBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        // get params from builder
        FragmentActivity activity = builder.activity;
        String rationale = builder.rationale;
        int requestCode = builder.requestCode;
        ExPermissionCallbacks callbacks = builder.callbacks;
        PermissionInterceptor interceptor = builder.interceptor;
        String[] permissions = builder.permissions;

        // null permission
        if (permissions == null || permissions.length < 1) {
            // notify success
            notifyCallbacks(null, requestCode, callbacks, true);
            // The call above passes a null receiver, so set callbacks get
            // onAleadyHasOrAllPermissionsGranted with an empty list and alwaysRequest true. With
            // no callbacks, nothing is reported.
            return;
        }

        // request by bridgeFragment which is embedded in current activity
        ExPermissionFragment bridgeFragment = ExPermissionFragment.find(activity);

        // reinstall the bridge fragment
        if (bridgeFragment == null) {
            // The second find's result is used without a check, so install must leave a fragment
            // that find can return straight away.
            ExPermissionFragment.install(activity);
            bridgeFragment = ExPermissionFragment.find(activity);
        }

        // The fragment receives the whole builder, so it holds this request's callbacks,
        // interceptor and settings values.
        bridgeFragment.setPermissionRequest(builder);

        // Only the fragment, request code, permissions and rationale are set on the
        // RationaleRequest here; button texts and theme are left to its builder.
        executeRequest(new RationaleRequest.Builder(bridgeFragment, requestCode, permissions)
                .setRationale(rationale)
                .build());
    }


    /**
     * Gives callers empty bodies for the result and dialog-shown hooks and a false
     * onAllPermissionsDeniedIntercept. It leaves onAleadyHasOrAllPermissionsGranted, and any other
     * interface method not defined here, to subclasses.
     */
    public static abstract class ExPermissionCallbacks implements ExIPermissionCallbacks {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onAllPermissionsDeniedIntercept(int requestCode, @NonNull List<String> perms) {
            // Returning false lets notifyPermissionResults go on to onPermissionsDenied when
            // interception is on. A subclass returns true to suppress that call.
            return false;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        }

        /**
         * Trigger when rationale dialog is shown
         *
         * @param requestCode request code
         * @param perms       permissions
         */
        public void onAlertRationaleDialogStat(int requestCode, @NonNull List<String> perms) {

        }

        /**
         * Trigger when system permission dialog is shown
         *
         * @param requestCode request code
         * @param perms       permissions
         */
        public void onAlertSystemPermissionDialogStat(int requestCode, @NonNull List<String> perms) {

        }

        /**
         * Trigger when app setting dialog is shown
         *
         * @param requestCode request code
         * @param perms       permissions
         */
        public void onAlertAppSettingsDialogStat(int requestCode, @NonNull List<String> perms) {

        }
    }


    public interface ExIPermissionCallbacks extends EasyPermissions.PermissionCallbacks {
        /**
         * Called when the requested permissions are already held or have all been granted
         *
         * @param requestCode request code
         * @param perms       the permissions
         */
        void onAleadyHasOrAllPermissionsGranted(int requestCode, @NonNull List<String> perms, boolean alwaysRequest);

        /**
         * @param requestCode request code
         * @param perms       all permissions is denied when requests
         *
         * @return is intercept actions when all the permissions is denied
         */
        boolean onAllPermissionsDeniedIntercept(int requestCode, @NonNull List<String> perms);

    }


    /**
     * Adds no methods to SettingsCallbacks, so any interceptor can be returned by
     * getSettingsCallbacks.
     */
    public interface PermissionInterceptor extends SettingsCallbacks {
    }

    /**
     * Notify permission result to the given {@code receivers}.
     * Receivers are notified if they implement {@link ExIPermissionCallbacks}
     *
     * @param requestCode the request code
     * @param permissions the permissions
     * @param results     the grant results
     * @param receivers   the receivers
     */
    public static void notifyPermissionResults(@NonNull Context context, int requestCode, @NonNull String[] permissions, int[] results, boolean interceptAllPermissionsDenied, @NonNull Object... receivers) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(requestCode), permissions, results, new Byte(interceptAllPermissionsDenied ? (byte) 1 : (byte) 0), receivers}, null, changeQuickRedirect, true, 1489, new Class[]{Context.class, Integer.TYPE, String[].class, int[].class, Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        if (permissions != null && permissions.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                String perm = permissions[i];
                // A permission counts as granted when its result says so or when
                // EasyPermissions.hasPermission reports it true; each lands in exactly one list.
                // When results is not null, it needs an entry for every index of permissions.
                // Example: permissions [A, B] with results [GRANTED, DENIED], and B not held,
                // gives granted [A] and denied [B].
                if ((results != null && results[i] == PackageManager.PERMISSION_GRANTED)
                        || EasyPermissions.hasPermission(context, perm)) {
                    granted.add(perm);
                } else {
                    denied.add(perm);
                }
            }
        }

        // Each receiver is handled on its own. Only ExIPermissionCallbacks receivers get the
        // granted and denied calls. In the example above, such a receiver gets
        // onPermissionsGranted with [A], then the denial step with [B], and no all-granted notice.
        for (Object object : receivers) {
            // Report granted permissions, if any.
            if (!granted.isEmpty()) {
                // if receivers has only ExIPermissionCallbacks then notify this
                if (object instanceof ExIPermissionCallbacks) {
                    ExIPermissionCallbacks callbacks = (ExIPermissionCallbacks) object;
                    callbacks.onPermissionsGranted(requestCode, granted);
                }
            }

            // Report denied permissions, if any.
            if (!denied.isEmpty()) {
                // if receivers has only ExIPermissionCallbacks then notify this
                if (object instanceof ExIPermissionCallbacks) {
                    ExIPermissionCallbacks callbacks = (ExIPermissionCallbacks) object;
                    // The intercept hook is asked whenever the denied list is non-empty, even when
                    // some permissions were granted. Returning true skips onPermissionsDenied.
                    if (interceptAllPermissionsDenied) {
                        if (!callbacks.onAllPermissionsDeniedIntercept(requestCode, denied)) {
                            callbacks.onPermissionsDenied(requestCode, denied);
                        }
                    } else {
                        callbacks.onPermissionsDenied(requestCode, denied);
                    }
                }
            }

            // Notify callbacks
            if (!granted.isEmpty() && denied.isEmpty()) {
                // if receivers has only ExPermissionCallbacks then notify this
                ExPermissionCallbacks callbacks = null;
                if (object instanceof ExPermissionCallbacks) {
                    callbacks = (ExPermissionCallbacks) object;
                }
                // Reached only when something was granted and nothing denied. No permission names
                // are passed, so the all-granted notice carries an empty list and alwaysRequest
                // false.
                notifyCallbacks(object, requestCode, callbacks, false);
            }
        }
    }

    /**
     * Notify the given receiver about permission results.
     */
    private static void notifyCallbacks(Object receiver, int requestCode, ExPermissionCallbacks callbacks, boolean alwaysRequest, String... perms) {
        if (PatchProxy.proxy(new Object[]{receiver, new Integer(requestCode), callbacks, new Byte(alwaysRequest ? (byte) 1 : (byte) 0), perms}, null, changeQuickRedirect, true, 1490, new Class[]{Object.class, Integer.TYPE, ExPermissionCallbacks.class, Boolean.TYPE, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // if receiver is ExPermissionFragment
        if (receiver instanceof ExPermissionFragment) {
            ((ExPermissionFragment) receiver).onAleadyHasOrAllPermissionsGranted(requestCode, Arrays.asList(perms), alwaysRequest);
        } else if (callbacks != null) {
            // Reached when the receiver is not an ExPermissionFragment, which takes precedence.
            // With neither a fragment nor callbacks, nothing is reported.
            callbacks.onAleadyHasOrAllPermissionsGranted(requestCode, Arrays.asList(perms), alwaysRequest);
        } else if (callbacks != null) {
            callbacks.onPermissionsGranted(requestCode, Arrays.asList(perms));
        }
    }


    /**
     * Asks only when checkIsNeedRequest returns true for the helper's context and the request
     * holds at least one permission. In that case the helper shows the rationale with the
     * request's texts, theme, code and permissions. Otherwise, a host that is an
     * ExPermissionFragment is told the permissions are already held, with alwaysRequest true.
     */
    @SuppressLint("RestrictedApi")
    private static void executeRequest(RationaleRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, null, changeQuickRedirect, true, 1488, new Class[]{RationaleRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        //判断是否需要执行权限申请
        if (checkIsNeedRequest(request.getHelper().getContext(), request.getPermissions()) && request.getPermissions() != null && request.getPermissions().length >= 1) {
            // show alert dialog
            request.getHelper().showRequestPermissionRationale(request.getRationale(), request.getPositiveButtonText(), request.getNegativeButtonText(), request.getTheme(), request.getRequestCode(), request.getPermissions());
            return;
        } else {
            // 如果不需要进行权限申请
            if (request.getHelper().getHost() instanceof ExPermissionFragment) {
                ((ExPermissionFragment) request.getHelper().getHost()).onAleadyHasOrAllPermissionsGranted(request.getRequestCode(), Arrays.asList(request.getPermissions()), true);
            }
        }
    }
}
