package com.lanrito.card.bu.login.ali;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps the Taobao (Ali) account the user signed in with: user id, token, open id, nick name and
 * avatar, stored in the app's preferences so they outlive the process. One instance per process.
 */
public class AliLoginManager {

    private static final String PREFS_NAME = "ali_login_account";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_OPEN_ID = "open_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_FALLBACK_USER_ID = "fallback_user_id";

    private static volatile AliLoginManager instance;

    private final Context context;
    private final SharedPreferences prefs;

    private AliLoginManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static AliLoginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AliLoginManager.class) {
                if (instance == null) {
                    instance = new AliLoginManager(context);
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public String getUserId() {
        return prefs.getString(KEY_USER_ID, "");
    }

    public String getToken() {
        return prefs.getString(KEY_TOKEN, "");
    }

    public String getOpenId() {
        return prefs.getString(KEY_OPEN_ID, "");
    }

    public String getUserName() {
        return prefs.getString(KEY_USER_NAME, "");
    }

    public String getAvatar() {
        return prefs.getString(KEY_AVATAR, "");
    }

    /**
     * An id for this install, made once and kept, for use where no account id is known yet.
     */
    public synchronized String getFallbackUserId() {
        String id = prefs.getString(KEY_FALLBACK_USER_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_FALLBACK_USER_ID, id).apply();
        }
        return id;
    }

    /**
     * Stores the whole account.
     */
    public void saveAccount(String userId, String token, String openId, String userName, String avatar) {
        prefs.edit()
                .putString(KEY_USER_ID, nullToEmpty(userId))
                .putString(KEY_TOKEN, nullToEmpty(token))
                .putString(KEY_OPEN_ID, nullToEmpty(openId))
                .putString(KEY_USER_NAME, nullToEmpty(userName))
                .putString(KEY_AVATAR, nullToEmpty(avatar))
                .apply();
    }

    /**
     * Stores what a Taobao login session gives; the token is kept as it was.
     */
    public void saveSession(String userId, String openId, String nick, String avatarUrl) {
        prefs.edit()
                .putString(KEY_USER_ID, nullToEmpty(userId))
                .putString(KEY_OPEN_ID, nullToEmpty(openId))
                .putString(KEY_USER_NAME, nullToEmpty(nick))
                .putString(KEY_AVATAR, nullToEmpty(avatarUrl))
                .apply();
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
