package com.lanrito.card.httptask.handler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ex.android.http.task.HttpRequestTask;
import com.lanrito.card.acontext.CpApp;

/**
 * Asked by every request task before it goes out: a request is only sent while the device has a
 * connected network; otherwise the task fails at once.
 */
public class HttpTaskCallback implements HttpRequestTask.NetworkChecker {

    @Override
    public boolean isNetworkAvailable() {
        Context context = CpApp.getAppContext();
        if (context == null) {
            return true;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return true;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            // without the network state permission the request is tried anyway
            return true;
        }
    }
}
