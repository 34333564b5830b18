/*
 * Runs a state-changing HTTP request per tag and reports state around it. Before the request it
 * dispatches the callback's "applied" value, and on failure the "not applied" value. On success it
 * passes the response JSON to the callback. A new request for a tag cancels the one still running,
 * using the task tracking and dispatchState inherited from SyncTaskManager.
 */
package com.lanrito.card.statesyncer;

import com.rentalor.sync.SyncTaskManager;
import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.CardApp;
import com.lanrito.card.account.AccountManager;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

public abstract class StateSyncer<T, K> extends SyncTaskManager<T, K> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StateSyncer() {
    }

    public void sync(HttpRequest request, String tag, Callback<K> callback) {
        if (PatchProxy.proxy(new Object[]{request, tag, callback}, this, changeQuickRedirect, false, 22030, new Class[]{HttpRequest.class, String.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }

        // The tag's hash is the task key, so isRunning, cancel and executeHttpTask all address the
        // same slot for one tag.
        int key = tag.hashCode();
        // Cancelling first leaves only the latest request for a tag running.
        if (this.isRunning(key)) {
            this.cancel(key);
        }

        // The response type is declared as String, which the cast in onTaskResult relies on.
        this.executeHttpTask(key, request, new TaskCallback(String.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 22036, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                this.onSuccess((String) result);
            }

            public void onTaskPre() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22033, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // The applied value is dispatched before any response arrives. onTaskFailed
                // dispatches the opposite value if the request fails.
                if (callback != null) {
                    StateSyncer.this.dispatchState(true, tag, callback.obtainValue(true));
                }

            }

            public void onSuccess(String json) {
                if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 22034, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (callback != null) {
                    callback.onSuccess(json);
                }

            }

            public void onTaskFailed(int errCode, String msg) {
                if (PatchProxy.proxy(new Object[]{errCode, msg}, this, changeQuickRedirect, false, 22035, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }

                // For error code 90003, the account session store is cleared and a toast shown
                // before the failure state is dispatched.
                if (errCode == 90003) {
                    AccountManager.getInstance().getSessionStore().clear();
                    ToastUtils.showToast(CardApp.getApp(), "");
                }

                // With a null callback the request still runs, but no state is dispatched and no
                // JSON is delivered.
                if (callback != null) {
                    StateSyncer.this.dispatchState(false, tag, callback.obtainValue(false));
                }

            }
        });
    }

    /**
     * obtainValue(true) supplies the state dispatched before the request; obtainValue(false)
     * supplies the state dispatched when it fails.
     */
    public interface Callback<T> {
        T obtainValue(boolean applied);

        void onSuccess(String json);
    }

    /**
     * Leaves onSuccess empty, so a subclass need only supply obtainValue.
     */
    public abstract static class SimpleCallback<T> implements StateSyncer.Callback<T> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SimpleCallback() {
        }

        public void onSuccess(String json) {
        }
    }
}
