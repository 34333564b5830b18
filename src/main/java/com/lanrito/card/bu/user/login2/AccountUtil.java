package com.lanrito.card.bu.user.login2;

import android.util.Base64;

import com.lanrito.card.account.bean.Account;
import com.lanrito.card.acontext.CpApp;

import java.nio.charset.Charset;

/**
 * Reads the signed-in account from the account prefs. The "2" getters never return null: an
 * absent value is an empty string.
 */
public class AccountUtil {

    private AccountUtil() {
    }

    /**
     * The stored account; never null (an empty account when nobody is signed in).
     */
    public static Account getAccount() {
        Account account = CpApp.getAccountPrefs().getAccount();
        return account == null ? new Account() : account;
    }

    /**
     * Signed in means a token is stored.
     */
    public static boolean isLogin() {
        return !getToken2().isEmpty();
    }

    public static String getToken2() {
        return nullToEmpty(getAccount().getToken());
    }

    public static String getUserId2() {
        return nullToEmpty(getAccount().getUserId());
    }

    public static String getSid2() {
        return nullToEmpty(getAccount().getSid());
    }

    /**
     * Stores a new token on the signed-in account.
     */
    public static void saveToken(String token) {
        Account account = getAccount();
        account.setToken(token);
        CpApp.getAccountPrefs().saveAccount(account);
    }

    /**
     * The user info carried in the token: a token of three dot-separated parts carries it as
     * URL-safe base64 JSON in the middle part.
     *
     * @throws IllegalArgumentException when the token is empty or not of that form
     */
    public static String parseUserInfoFromToken(String token) {
        if (token == null || token.length() == 0) {
            throw new IllegalArgumentException("empty token");
        }
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            throw new IllegalArgumentException("token has " + parts.length + " parts");
        }
        byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return new String(payload, Charset.forName("UTF-8"));
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
