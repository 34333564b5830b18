package com.lanrito.card.page.user.login.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrito.card.CardApp;

/**
 * The login pages' small key-value cache (per-phone counts of sent codes and the time of the last
 * request), kept in its own preference file.
 */
public class CacheHelper {

    private static final String FILE_NAME = "login_cache";

    private static SharedPreferences prefs() {
        return CardApp.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
