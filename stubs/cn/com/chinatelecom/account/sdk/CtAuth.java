/*
 * Stand-in for China Telecom's one-key login SDK (cn.com.chinatelecom.account), which no registry
 * serves. The real SDK asks the carrier's gateway for the phone number over mobile data; that
 * gateway can't be reached here, so pre-login answers, on the main thread, with the SDK's
 * network-failure result, and the auth page answers as if the user closed it: not signed in.
 */
package cn.com.chinatelecom.account.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;

public class CtAuth {

    private static final int RESULT_NETWORK_ERROR = 80001;
    private static final int RESULT_USER_QUIT = 80200;

    private static final CtAuth INSTANCE = new CtAuth();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private String appId;

    private CtAuth() {
    }

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret, boolean debug) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appId = appId;
    }

    public void requestPreLogin(CtSetting setting, final ResultListener listener) {
        answer(listener, RESULT_NETWORK_ERROR, "网络连接失败");
    }

    public void openAuthActivity(Context context, AuthPageConfig config, final ResultListener listener) {
        answer(listener, RESULT_USER_QUIT, "用户取消登录");
    }

    public void finishAuthActivity() {
        android.app.Activity page = cn.com.chinatelecom.account.sdk.ui.AuthActivity.a();
        if (page != null && !page.isFinishing()) {
            page.finish();
        }
    }

    private void answer(final ResultListener listener, final int result, final String msg) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult("{\"result\":" + result + ",\"msg\":\"" + msg + "\"}");
            }
        });
    }
}
