package com.lanrito.card.stat.deviceinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.onlineconfig.OnLineConfigManager;

/**
 * The device's query id from the anti-fraud SDK (shuzilm), asked for once and kept, so that the
 * logs can name it (sm_id).
 */
public class QueryIdManager {

    private static final String PREFS_NAME = "device_query_id";
    private static final String KEY_QUERY_ID = "query_id";

    /** Asks the SDK for the query id when none is kept yet; runs off the main thread. */
    public static void ensureQueryId(final Context context) {
        if (context == null || !TextUtils.isEmpty(getQueryId(context))) {
            return;
        }
        if (!OnLineConfigManager.getInstance(context).isShuzilmEnabled()) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            String queryId = null;
            try {
                queryId = Main.getQueryID(appContext, CpApp.getChannel(), "");
            } catch (Exception ignored) {
            }
            if (!TextUtils.isEmpty(queryId)) {
                prefs(appContext).edit().putString(KEY_QUERY_ID, queryId).apply();
            }
        }, "query-id").start();
    }

    /** The kept query id, "" before the SDK answered. */
    public static String getQueryId(Context context) {
        if (context == null) {
            return "";
        }
        return prefs(context).getString(KEY_QUERY_ID, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
