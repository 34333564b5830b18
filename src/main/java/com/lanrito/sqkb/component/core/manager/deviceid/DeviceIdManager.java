package com.lanrito.sqkb.component.core.manager.deviceid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ex.sdk.android.expermissions.ExEasyPermissions;
import com.ex.sdk.android.utils.device.DeviceIdUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.device.TelephonyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Holds the app's device id: the IMEI when the phone-state permission gives a valid one, else the
 * id the server hands out (see the launcher's DeviceIdLoader). The id is kept in the app's
 * preferences; listeners hear when it becomes available or changes.
 */
public class DeviceIdManager {

    /**
     * Called when the device id state changes; the flag tells whether every permission the id
     * needs is held.
     */
    public interface DeviceIdStateListener {
        void onSqkbDeviceIdStateChanged(boolean aleadyHasAllPermissions);
    }

    public static final int REQUEST_CODE_PHONE_STATE = 0x5101;

    private static final String PREFS_NAME = "sqkb_device_id";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_SOURCE = "device_id_source";
    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static final String SOURCE_IMEI = "imei";
    private static final String SOURCE_SERVER = "server";

    private static volatile DeviceIdManager instance;

    private Context context;
    private String deviceId;
    private final List<DeviceIdStateListener> listeners = new ArrayList<>();

    private DeviceIdManager() {
    }

    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Binds the manager to the application and reads the id saved by an earlier run.
     */
    public void attach(Context context) {
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = prefs();
        if (prefs != null && TextUtils.isEmpty(deviceId)) {
            deviceId = prefs.getString(KEY_DEVICE_ID, null);
        }
    }

    /**
     * The manager works once it is attached to the application.
     */
    public boolean isEnabled() {
        return context != null;
    }

    /**
     * Adds a listener that hears when the id is ready; if it already is, the listener is called at
     * once.
     */
    public void addListener(DeviceIdStateListener listener) {
        addStateListener(listener);
        if (listener != null && hasDeviceId()) {
            listener.onSqkbDeviceIdStateChanged(isPermissionGranted());
        }
    }

    /**
     * Adds a listener that hears later changes only.
     */
    public void addStateListener(DeviceIdStateListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unregisterAll() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public boolean hasDeviceId() {
        return !TextUtils.isEmpty(deviceId);
    }

    /**
     * Sets the id for this run only (debug tools); null goes back to the saved id. Nothing is saved.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        attach(context);
        notifyStateChanged();
    }

    /**
     * Saves an id handed out by the server.
     */
    public void saveDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        save(deviceId, SOURCE_SERVER);
    }

    /**
     * Uses the IMEI as device id, when the phone gives one.
     */
    public void useImeiDeviceId() {
        String imei = getImei();
        if (!DeviceIdUtils.isValidDeviceId(imei)) {
            return;
        }
        save(imei, SOURCE_IMEI);
    }

    /**
     * Whether this install got its id from the server before, so the server strategy is known.
     */
    public boolean hasServerStrategy() {
        SharedPreferences prefs = prefs();
        return prefs != null && SOURCE_SERVER.equals(prefs.getString(KEY_SOURCE, null));
    }

    /**
     * A second id for signatures: the IMEI when readable, else the Android id.
     */
    public String getSecondaryDeviceId() {
        String imei = getImei();
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        return DeviceIdUtils.getAndroidId(context);
    }

    /**
     * A random token made once per install and kept, for logs that must not carry the device id.
     */
    public String getDeviceToken() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return "";
        }
        String token = prefs.getString(KEY_DEVICE_TOKEN, null);
        if (TextUtils.isEmpty(token)) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_TOKEN, token).apply();
        }
        return token;
    }

    public String getBrandName() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    /**
     * The network kind NetworkUtils names ("wifi", "4g", ..., "none"), or "" before attach.
     */
    public String getNetworkName() {
        return context == null ? "" : NetworkUtils.getNetworkType(context);
    }

    public String getImei() {
        return hasPhoneStatePermission() ? TelephonyUtils.getImei(context) : "";
    }

    public String getImei2() {
        return readImei(1);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImsi() {
        TelephonyManager tm = telephony();
        if (tm == null || !hasPhoneStatePermission()) {
            return "";
        }
        try {
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            // Android 10 and later refuse this to ordinary apps.
            return "";
        }
    }

    /**
     * The phone-state permission is asked for only where it can still give the IMEI (below
     * Android 10) and is not held yet.
     */
    public boolean isPermissionNeeded() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !hasPhoneStatePermission();
    }

    public boolean isPermissionGranted() {
        return !isPermissionNeeded();
    }

    /**
     * Asks for the permissions the device id needs.
     */
    public void requestPermissions(FragmentActivity activity, ExEasyPermissions.ExPermissionCallbacks callbacks) {
        if (activity == null) {
            return;
        }
        attach(activity);
        new ExEasyPermissions.PermissionBuilder()
                .setActivity(activity)
                .setRequestCode(REQUEST_CODE_PHONE_STATE)
                .setPermissions(Manifest.permission.READ_PHONE_STATE)
                .requestWithCallbacks(callbacks);
    }

    private void save(String id, String source) {
        this.deviceId = id;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_DEVICE_ID, id).putString(KEY_SOURCE, source).apply();
        }
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        List<DeviceIdStateListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        boolean granted = isPermissionGranted();
        for (DeviceIdStateListener listener : copy) {
            listener.onSqkbDeviceIdStateChanged(granted);
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private String readImei(int slot) {
        TelephonyManager tm = telephony();
        if (tm == null || !hasPhoneStatePermission()) {
            return "";
        }
        try {
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei(slot) : null;
            return imei == null ? "" : imei;
        } catch (Exception e) {
            // Android 10 and later refuse this to ordinary apps.
            return "";
        }
    }

    private boolean hasPhoneStatePermission() {
        return context != null && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    private TelephonyManager telephony() {
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
