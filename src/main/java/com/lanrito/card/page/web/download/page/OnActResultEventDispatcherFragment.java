/*
 * Starts activities for result from a retained fragment and hands each result to the callback that
 * started it. startForResult stores the callback under its own hash code and uses that code as the
 * request code. onActivityResult looks the code up, removes the entry and passes the result code
 * and data to the callback. The fragment has to be attached to an activity before startForResult
 * runs.
 */
package com.lanrito.card.page.web.download.page;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 接收Activity回调
 */
public class OnActResultEventDispatcherFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "on_act_result_event_dispatcher";
    private SparseArray<ActForResultCallback> mCallbacks = new SparseArray<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18500, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // retain this fragment on rotation
        setRetainInstance(true);
    }

    public void startForResult(Intent intent, ActForResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{intent, callback}, this, changeQuickRedirect, false, 18501, new Class[]{Intent.class, ActForResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Starting twice with the same callback object reuses the key, so the later start replaces
        // the earlier entry.
        int reqCode = callback.hashCode();
        mCallbacks.put(reqCode, callback);
        startActivityForResult(intent, reqCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 18502, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        ActForResultCallback callback = mCallbacks.get(requestCode);
        // Removing the entry first makes it serve exactly one result; codes with no entry are
        // dropped.
        mCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }
}
