/*
 * Singleton that fetches device identifiers through MdidSdkHelper, caches them in private
 * SharedPreferences and pushes them to registered UpdateObservers. attach must run first: it
 * stores the application context and prefs, then on eligible API levels runs JLibrary.InitEntry
 * and syncData on an AsyncTask. syncData skips the SDK when "oaid" is already stored; otherwise
 * InitSdk is given IdsListener, whose OnSupport passes the ids to saveIds. saveIds notifies every
 * observer and persists the ids only when oaid is non-empty. getUdid and getOaid read the stored
 * ids back, returning empty strings until then.
 */
package com.ex.sdk.android.miit;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Observable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Observers join through the inherited registerObserver, and saveIds walks the inherited
 * mObservers list.
 */
public class MiitManager extends Observable<UpdateObserver> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until attach runs; every reader checks for null and falls back to an empty string or
     * false.
     */
    private SharedPreferences prefs;
    private String prefsName = "com.ex.sdk.android.miit";
    private Context appContext;
    /**
     * One listener instance is reused for every InitSdk call.
     */
    private IdsListener listener = new IdsListener();


    private SharedPreferences openPrefs(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1691, new Class[]{Context.class}, SharedPreferences.class);
        if (result.isSupported) {
            return (SharedPreferences) result.result;
        }
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    private MiitManager() {}

    /**
     * Holder idiom: the JVM initializes this nested class, and so the instance, once, on first
     * access from getInstance.
     */
    private static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static MiitManager instance = new MiitManager();
    }

    public static MiitManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1692, new Class[0], MiitManager.class);
        if (result.isSupported) {
            return (MiitManager) result.result;
        }
        return InstanceHolder.instance;
    }


    /**
     * A null context throws at getApplicationContext inside the try, so the error is logged and
     * nothing is set up. There is no guard against repeat calls, so calling it again re-reads the
     * context and prefs and can start another init task.
     */
    public void attach(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1693, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            this.appContext = context.getApplicationContext();
            this.prefs = openPrefs(context);
            // SDK init runs above API 28, or on API 28 only when debug logging is enabled
            boolean needInit = Build.VERSION.SDK_INT > Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.P && isLogEnabled();
            if (isLogEnabled()) {
                Log.d("SqkbMiit", "MiitManager attachBaseContext pkg : " + (context == null ? "" : context.getPackageName()) + ", needInit : " + needInit);
            }
            if (needInit) {
                // Falls back to the passed context only when getApplicationContext returned null.
                final Context initContext = this.appContext != null ? this.appContext : context;
                new AsyncTask() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Object doInBackground(Object[] param) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 1708, new Class[]{Object[].class}, Object.class);
                        if (result.isSupported) {
                            return result.result;
                        }
                        return runInit((Void[]) param);
                    }

                    public Void runInit(Void... voids) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 1707, new Class[]{Void[].class}, Void.class);
                        if (result.isSupported) {
                            return (Void) result.result;
                        }
                        if (MiitManager.isLogEnabled()) {
                            Log.d("SqkbMiit", "MiitManager attachBaseContext pkg : " + (initContext == null ? "" : initContext.getPackageName()));
                        }
                        // On the background thread the library entry runs first and then the
                        // identifier sync; the boolean from syncData is dropped.
                        JLibrary.InitEntry(initContext);
                        MiitManager.this.syncData(initContext);
                        return null;
                    }
                }.execute(new Void[0]);
            }
        } catch (Exception e) {
            Log.e("SqkbMiit", "MiitManager attachBaseContext error pkg : " + (context == null ? "" : context.getPackageName()) + ", error msg : " + e.getMessage());
        }
    }

    public boolean syncData(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1694, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            // A stored "oaid" key short-circuits to true without calling the SDK. Before attach,
            // prefs is null and this check is false.
            if (hasKey("oaid")) {
                return true;
            }
            return isIdsAvailable(context);
        } catch (Exception e) {
            Log.e("SqkbMiit", "MiitManager syncMiitData error pkg : " + (context == null ? "" : context.getPackageName()) + ", error msg : " + e.getMessage());
            return false;
        }
    }

    public String getUdid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1695, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Empty before attach or before any save; the listener path always saves udid as "".
        return prefs != null ? prefs.getString("udid", "") : "";
    }

    public String getOaid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1696, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return prefs != null ? prefs.getString("oaid", "") : "";
    }

    class IdsListener implements IIdentifierListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void OnSupport(boolean isSupport, IdSupplier ids) {
            if (PatchProxy.proxy(new Object[]{new Byte(isSupport ? (byte) 1 : (byte) 0), ids}, this, changeQuickRedirect, false, 1709, new Class[]{Boolean.TYPE, IdSupplier.class}, Void.TYPE).isSupported) {
                return;
            } else if (ids == null) {
                // A null supplier ends the callback without notifying observers or saving
                // anything.
                return;
            } else {
                String oaid = ids.getOAID();
                String vaid = ids.getVAID();
                String aaid = ids.getAAID();
                if (MiitManager.isLogEnabled()) {
                    Log.d("SqkbMiit", "MiitManager OnSupport isSupport : " + isSupport + ", idstext : " + "support: " + (isSupport ? "true" : "false") + "\n" + "OAID: " + oaid + "\n" + "VAID: " + vaid + "\n" + "AAID: " + aaid + "\n");
                }
                ids.shutDown();
                // udid is passed as an empty string. isSupport is only logged, so ids are still
                // saved whenever oaid is non-empty.
                MiitManager.this.saveIds("", oaid, vaid, aaid);
            }
        }
    }

    private boolean isIdsAvailable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1699, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The timing is used only for the debug log below.
        long start = System.currentTimeMillis();
        int getDeviceIdsReturn = initSdk(context);
        long offset = System.currentTimeMillis() - start;
        // The five listed return codes give false and any other value, for example 0, gives true.
        // The result covers only the init call; the ids reach saveIds separately through
        // IdsListener.OnSupport.
        switch (getDeviceIdsReturn) {
            case 1008611:
                return false;
            case 1008612:
                return false;
            case 1008613:
                return false;
            case 1008614:
                return false;
            case 1008615:
                return false;
            default:
                if (isLogEnabled()) {
                    Log.d("SqkbMiit", "MiitManager getDeviceIds return value: " + String.valueOf(getDeviceIdsReturn) + ", offset : " + offset);
                    return true;
                }
                return true;
        }
    }

    private int initSdk(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1700, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Passes the shared listener so the SDK can report ids back through OnSupport.
        return MdidSdkHelper.InitSdk(context, true, listener);
    }

    private void saveIds(@Nullable String udid, @NonNull String oaid, @NonNull String vaid, @NonNull String aaid) {
        if (PatchProxy.proxy(new Object[]{udid, oaid, vaid, aaid}, this, changeQuickRedirect, false, 1702, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Observers are notified under the mObservers lock and before persisting, even when oaid
        // is empty and nothing gets stored.
        synchronized (this.mObservers) {
            for (UpdateObserver observer : this.mObservers) {
                observer.onIdsChanged(udid, oaid, vaid, aaid);
            }
        }
        // An empty oaid skips the write, which keeps hasKey("oaid") false, so a later syncData
        // asks the SDK again.
        if (this.prefs != null && !TextUtils.isEmpty(oaid)) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putString("udid", udid);
            edit.putString("oaid", oaid);
            edit.putString("vaid", vaid);
            edit.putString("aaid", aaid);
            // commit writes synchronously on the calling thread, and its boolean result is
            // ignored.
            edit.commit();
        }
    }

    private boolean hasKey(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 1703, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this.prefs == null || !this.prefs.contains(key)) {
            return false;
        } else {
            return true;
        }
    }

    private static boolean isLogEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1704, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // 3 is Log.DEBUG, so this is true when the SqkbMiit tag is loggable at debug level.
        return Log.isLoggable("SqkbMiit", 3);
    }
}
