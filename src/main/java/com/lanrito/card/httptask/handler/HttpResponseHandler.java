package com.lanrito.card.httptask.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.common.util.log.Log2;
import com.lanrito.card.account.AccountManager;

/**
 * Looks at every answer of the app's server, whatever request it belongs to: an answer saying the
 * user's token is no longer valid ends the local login session, so pages stop sending it.
 */
public class HttpResponseHandler implements HttpRequestTask.GlobalListener {

    /**
     * Answer code for a missing or expired login token: the code that the app's own callbacks
     * (StateSyncer, CouponAccountManager, AKeyBindLoginManager) treat as "login expired".
     */
    public static final int CODE_TOKEN_INVALID = 90003;

    private static final String TAG = "HttpResponseHandler";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpResponseHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onRequestStart(HttpRequest params) {
        if (Log2.isEnabled() && params != null) {
            Log2.logInfo(TAG, "request start " + params.getUrl());
        }
    }

    @Override
    public void onResponse(HttpRequestTask task, String rs) {
        int code = parseCode(rs);
        if (code == CODE_TOKEN_INVALID) {
            onTokenInvalid();
        }
    }

    @Override
    public void onRequestFailed(HttpRequestTask task, int code) {
        if (Log2.isEnabled()) {
            Log2.logInfo(TAG, "request failed code=" + code);
        }
        if (code == CODE_TOKEN_INVALID) {
            onTokenInvalid();
        }
    }

    private void onTokenInvalid() {
        mainHandler.post(() -> {
            if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
                AccountManager.getInstance().getSessionStore().logoutDefault();
            }
        });
    }

    /** The envelope's "code" (or "status_code"), 0 when the answer is not a JSON envelope. */
    static int parseCode(String rs) {
        if (rs == null || !rs.trim().startsWith("{")) {
            return 0;
        }
        try {
            JSONObject root = JSON.parseObject(rs);
            if (root == null) {
                return 0;
            }
            if (root.containsKey("code")) {
                return root.getIntValue("code");
            }
            return root.getIntValue("status_code");
        } catch (Exception e) {
            return 0;
        }
    }
}
