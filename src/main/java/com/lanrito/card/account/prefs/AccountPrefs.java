/*
 * Persists the logged-in account in the "account" preference file and keeps one in-memory Account
 * in a process-wide singleton. Writes go field by field to string keys and are committed
 * synchronously. ensureAccount then rereads all keys so the cached object matches storage. Reads
 * are lazy, and getAccount loads on first use and never returns null. release drops the singleton,
 * so the next getInstance builds a fresh one with an empty cache.
 */
package com.lanrito.card.account.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AndroidRuntimeException;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.utils.preferences.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.account.bean.Account;

/**
 * @description Account share preference
 */
public class AccountPrefs {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static AccountPrefs instance;
    private final String userIdKey = "user_id";
    private final String tokenKey = "jwt_token";
    private final String mobileKey = "mobile";
    private final String usernameKey = "user_name";
    private final String genderKey = "wx_gender";
    private final String wxUsernameKey = "wx_wechat_name";
    private final String wxUnionIdKey = "wx_union_id";
    private final String wxOpenIdKey = "wx_open_id";
    private final String wxAvatarKey = "wx_avatar";
    private final String sidKey = "tb_sid";
    private final String cardNumKey = "card_num";
    /**
     * Cached copy of the stored account. It is set only by ensureAccount, so it reflects storage
     * as of the last write or the first read.
     */
    private Account account;
    private PreferenceHelper prefs;

    private AccountPrefs(Context context) {
        prefs = new PreferenceHelper(context, "account");
    }

    /**
     * The context is used only when the instance is first created. Later calls return the existing
     * instance whatever context they pass.
     */
    public static AccountPrefs getInstance(Context context) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3955, new Class[]{Context.class}, AccountPrefs.class);
        if (proxy.isSupported) {
            return (AccountPrefs) proxy.result;
        } else {
            if (instance == null) {
                instance = new AccountPrefs(context);
            }
            return instance;
        }
    }

    public static void release() {

        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3956, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (instance != null) {
            instance.onRelease();
            instance = null;
        }
    }

    public void saveAccount(Account account) {

        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 3957, new Class[]{Account.class}, Void.TYPE).isSupported) {
            return;
        }
        writeAccount(account);
        // The cache is reloaded from storage rather than set to the given object, so it holds a
        // new Account built from the stored values.
        ensureAccount();
    }

    public void clearLoginAccount() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3958, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            // The exception is created only to record the caller's stack trace in the log and is
            // never thrown.
            Log.d("SqkbUserLoginManager", "AccountPrefs clearLoginAccount", new AndroidRuntimeException());
        }
        // Null makes writeAccount store a blank Account over every key. The reload then builds the
        // cache from those values, so getAccount still returns a non-null object after logout.
        writeAccount(null);
        ensureAccount();
    }

    @NonNull
    public Account getAccount() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3959, new Class[0], Account.class);
        if (proxy.isSupported) {
            return (Account) proxy.result;
        }
        // Loads on the first call. Afterwards the cache is returned until a save, a clear or
        // saveSid refreshes it.
        return account == null ? ensureAccount() : account;
    }

    private Account ensureAccount() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3960, new Class[0], Account.class);
        if (proxy.isSupported) {
            return (Account) proxy.result;
        } else {
            account = readAccountFromPrefs();
            if (account == null) {
                account = new Account();
            }
            return account;
        }
    }

    private void writeAccount(Account account) {

        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 3961, new Class[]{Account.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null account is replaced by a blank one, so all eleven keys are still written and the
        // previous values are overwritten.
        if (account == null) {
            account = new Account();
        }
        if (Log2.isEnabled()) {
            Log.d("SqkbUserLoginManager", "AccountPrefs saveAcountinfo : " + account, new AndroidRuntimeException());
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_id", account.getUserId());
        editor.putString("mobile", account.getMobile());
        editor.putString("user_name", account.getUsername());
        editor.putString("jwt_token", account.getToken());
        editor.putString("wx_gender", account.getGender());
        editor.putString("tb_sid", account.getSid());
        editor.putString("card_num", account.getCardNum());
        editor.putString("wx_wechat_name", account.getWxUsername());
        editor.putString("wx_union_id", account.getWxUnionId());
        editor.putString("wx_open_id", account.getWxOpenId());
        editor.putString("wx_avatar", account.getWxAvatar());
        // commit() writes synchronously, so the reread in ensureAccount that callers run next sees
        // these values.
        editor.commit();
    }

    private Account readAccountFromPrefs() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3962, new Class[0], Account.class);
        if (proxy.isSupported) {
            return (Account) proxy.result;
        } else {
            // The keys read here must match those written in writeAccount. A field added to only
            // one of the two methods will not survive a reload.
            Account account = new Account();
            account.setUserId(prefs.getString("user_id"));
            account.setToken(prefs.getString("jwt_token"));
            account.setMobile(prefs.getString("mobile"));
            account.setUsername(prefs.getString("user_name"));
            account.setSid(prefs.getString("tb_sid"));
            account.setCardNum(prefs.getString("card_num"));
            account.setGender(prefs.getString("wx_gender"));
            account.setWxAvatar(prefs.getString("wx_avatar"));
            account.setWxOpenId(prefs.getString("wx_open_id"));
            account.setWxUnionId(prefs.getString("wx_union_id"));
            account.setWxUsername(prefs.getString("wx_wechat_name"));
            return account;
        }
    }

    /**
     * Updates only tb_sid in storage, then reloads the cached account so it holds the new sid.
     */
    public void saveSid(String sid) {

        if (PatchProxy.proxy(new Object[]{sid}, this, changeQuickRedirect, false, 3963, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // Only this key changes. The following reload picks up the new sid together with the other
        // stored fields.
        editor.putString("tb_sid", sid);
        editor.commit();
        ensureAccount();
    }

    /**
     * Empty hook that release calls before the instance is dropped.
     */
    private void onRelease() {
    }
}
