/*
 * Connects the app to Huawei Mobile Services through HMSAgent, and once the connection succeeds,
 * hands over to the stored HuaweiTokenFetcher to request a push token. Callers use the shared
 * instance in the order init, setCallback, execute. init stores the context and initialises
 * HMSAgent when given an Application, and setCallback stores the fetcher. execute starts the
 * connection, and its result decides whether the fetcher runs.
 */
package com.lanrito.card.push.huawei;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ex.sdk.common.util.log.Log2;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.push.api.PushCallback;
import com.lanrito.card.push.api.PushTask;

/**
 * 华为推送连接
 */
public class HuaweiPushConnector implements PushTask {

    private static final String logTag = "com.lanrito.card.push.huawei.a";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lazily created singleton. appContext is static and shared, so each init call overwrites the
     * context that execute will use.
     */
    private static HuaweiPushConnector instance;
    private static Context appContext;
    private HuaweiTokenFetcher connectListener;

    public static HuaweiPushConnector getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18926, new Class[0], HuaweiPushConnector.class);
        if (proxyResult.isSupported) {
            return (HuaweiPushConnector) proxyResult.result;
        }
        if (instance == null) {
            synchronized (HuaweiPushConnector.class) {
                if (instance == null) {
                    instance = new HuaweiPushConnector();
                }
            }
        }
        return instance;
    }

    public PushTask init(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18927, new Class[]{Context.class}, PushTask.class);
        if (proxyResult.isSupported) {
            return (PushTask) proxyResult.result;
        }
        // HMSAgent is initialised only for an Application; any other context is still stored for
        // execute but skips initialisation.
        if (context instanceof Application) {
            HMSAgent.init((Application) context);
        }
        appContext = context;
        return this;
    }

    @Override
    public PushTask setCallback(PushCallback callback) {
        // Only a HuaweiTokenFetcher is accepted: any other PushCallback throws ClassCastException
        // here. A null is stored as is, and then no token is requested after connecting.
        this.connectListener = (HuaweiTokenFetcher) callback;
        return this;
    }

    @Override
    public void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18928, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // HMSAgent.connect gets an Activity only when init was given one; with an Application
        // context it receives null.
        Activity act = null;
        if (appContext instanceof Activity) {
            act = (Activity) appContext;
        }
        HMSAgent.connect(act, new ConnectHandler() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConnect(int rst) {
                if (PatchProxy.proxy(new Object[]{new Integer(rst)}, this, changeQuickRedirect, false, 18929, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logWarning(logTag, "connect onConnect=" + rst);
                }
                // A result of 0 is the only case that moves on to token fetching. Any other code
                // is logged and nothing further happens, because onError is not called here.
                if (rst == 0 && connectListener != null) {
                    connectListener.onSuccess();
                }
            }
        });
    }
}
