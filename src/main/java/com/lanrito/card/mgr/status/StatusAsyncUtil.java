/*
 * Runs status-table writes and existence checks off the main thread with AsyncTask.
 * saveInBackground hands one StatusObj to the status manager from CpApp and reports nothing back.
 * checkExistsAsync asks that manager whether a row with the same three keys exists, and passes the
 * answer to a CheckCallback on the main thread. Every method first calls Robust's PatchProxy, and
 * when an installed patch supports the method, the patch's result replaces the body below.
 */
package com.lanrito.card.mgr.status;

import android.os.AsyncTask;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;

/**
 * 状态表的异步读写工具
 */

public class StatusAsyncUtil {
    /**
     * Read by every PatchProxy call in this class; when no patch is attached, each method runs its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 在后台线程中保存状态
     */
    public static void saveInBackground(final StatusObj statusObj) {

        if (PatchProxy.proxy(new Object[]{statusObj}, null, changeQuickRedirect, true, 6341, new Class[]{StatusObj.class}, Void.TYPE).isSupported) {
            return;
        }
        // The object arrives through execute, so params[0] in saveStatus is statusObj. execute
        // queues on AsyncTask's default serial executor, so a save submitted before a check runs
        // first.
        new AsyncTask<StatusObj, Object, Object>() {

            @Override
            public Object doInBackground(StatusObj... params) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6346, new Class[]{Object[].class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return saveStatus(params);
            }

            public Object saveStatus(StatusObj... params) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6345, new Class[]{StatusObj[].class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                StatusObj statusObj = params[0];
                // A null object is skipped without touching the database.
                if (statusObj != null) {
                    CpApp.getStatusManager().insert(statusObj);
                }
                // Returns null on every path and there is no onPostExecute, so a failed insert is
                // never reported to the caller.
                return null;
            }
        }.execute(statusObj);
    }

    public static void checkExistsAsync(final StatusObj statusObj, final CheckCallback callback) {

        if (PatchProxy.proxy(new Object[]{statusObj, callback}, null, changeQuickRedirect, true, 6344, new Class[]{StatusObj.class, CheckCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // checkExists runs on a background thread; onPostExecute and therefore the callback run on
        // the main thread.
        new AsyncTask<StatusObj, Object, Boolean>() {
            @Override
            public Boolean doInBackground(StatusObj... params) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6354, new Class[]{Object[].class}, Object.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return checkExists(params);
            }

            public Boolean checkExists(StatusObj... params) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6351, new Class[]{StatusObj[].class}, Boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                StatusObj statusObj = params[0];
                // A null object answers false without opening the database.
                if (statusObj == null) return false;
                return CpApp.getStatusManager().exists(statusObj);
            }

            @Override
            public void onPostExecute(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 6353, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                dispatchResult(aBoolean);
            }

            public void dispatchResult(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 6352, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPostExecute(aBoolean);
                // The callback gets the result as a one-element varargs array, so implementations
                // read params[0].
                callback.checkToDbResult(aBoolean);
            }
        }.execute(statusObj);
    }

    /**
     * Implemented by callers of checkExistsAsync to receive the existence result.
     */
    public interface CheckCallback {
        public void checkToDbResult(Boolean... params);
    }
}
