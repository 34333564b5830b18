/*
 * Registers the device with the vivo push service through PushClient.turnOnPush and forwards the
 * outcome to a PushCallback. The context and callback live in static fields shared through the
 * single instance, so setContext and setCallback must be called before execute. The listener reads
 * the callback only when the result arrives, so a later setCallback replaces the receiver of a
 * pending result.
 */
package com.lanrito.card.push.vivo;

import android.content.Context;

import com.ex.sdk.common.util.log.Log2;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.lanrito.card.push.api.PushCallback;
import com.lanrito.card.push.api.PushTask;

public class VivoPushManager implements PushTask {

    private static final String TAG = "a";

    private static VivoPushManager instance;

    private static Context appContext;

    private static PushCallback callback;

    public static VivoPushManager getInstance() {
        // Creates the single instance lazily; the second null check inside the lock stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (VivoPushManager.class) {
                if (instance == null) {
                    instance = new VivoPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置注册结果回调
     */
    @Override
    public PushTask setCallback(PushCallback callback) {
        VivoPushManager.callback = callback;
        return this;
    }

    /**
     * 获取context对象
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * 设置用于加载vivo推送的context对象
     */
    public PushTask setContext(Context context) {
        appContext = context;
        return this;
    }

    @Override
    public void execute() {
        // Without a context there is no PushClient to ask, so the call returns silently and no
        // callback ever fires.
        if (appContext == null) {
            return;
        }

        //注册Vivo推送
        PushClient.getInstance(appContext).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {//0代表请求成功,非0代表请求失败
                if (Log2.isEnabled())
                    Log2.logWarning(TAG, String.format("Register Vivo Push StateChanged is %s", state));

                if (callback == null) {
                    return;
                }
                // State 0 counts as success; any other value goes to onError as the error code,
                // with an empty message.
                if (state == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(state, "");
                }
            }
        });
    }

    /**
     * 判断是否支持vivo推送
     */
    public static boolean isSupported(Context context) {
        // A null context reports unsupported instead of reaching PushClient.
        return context != null && PushClient.getInstance(context).isSupport();
    }

}
