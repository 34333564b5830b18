/*
 * Resolves a device id for the launcher in up to three stages and reports the outcome to one
 * Listener. fetchDeviceId first accepts an id DeviceIdManager already holds, then a valid IMEI
 * read through the activity, and only otherwise calls requestDeviceIdFromServer, which sends the
 * UserApi auth-history request after a 1000 ms delay and saves a valid "device_id" from the reply.
 * Each stage sends a "device_id_strategy" monitor event whose "type" is one of the step codes 1 to
 * 7. The listener must be set before fetchDeviceId to hear onDeviceIdReady or onDeviceIdFailed,
 * and deviceIdTask holds the single in-flight request.
 */
package com.lanrito.card.page.launcher;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.android.utils.device.DeviceIdUtils;
import com.ex.sdk.android.utils.device.TelephonyUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.user.api.UserApi;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;

/**
 * deviceid 获取：依次尝试缓存、IMEI、后台请求
 */
public class DeviceIdLoader {
    /**
     * Robust patch hook; each method first asks PatchProxy whether an installed patch replaces its
     * body, and returns early if so.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used both to read the IMEI and as the liveness check before a network request is started.
     */
    private Activity activity;

    /**
     * May be null; every callback site checks it before calling.
     */
    private DeviceIdLoader.Listener listener;
    //已经缓存deviceid
    private final int stepCached = 1;
    //当前获取到IMEI 直接使用
    private final int stepGranted = 2;
    //有后台下发请求策略
    private final int stepHasStrategy = 3;
    //无后台下发请求策略
    private final int stepFallback = 4;
    //通过后台获取deviceid成功
    private final int stepServerSuccess = 5;
    //通过后台解析deviceid失败
    private final int stepServerInvalid = 6;
    //通过后台获取deviceid失败，http状态码
    private final int stepServerFailed = 7;
    public DeviceIdLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * The order is the rule: a cached id wins without touching the IMEI, and an IMEI is used
     * before any network call. Whether a server strategy exists only changes the logged step (3 or
     * 4); both cases go on to the same request.
     */
    public void fetchDeviceId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (DeviceIdManager.getInstance().hasDeviceId()) {
            trackStrategy(stepCached);
            if (listener != null) {
                listener.onDeviceIdReady();
            }
            return;
        }
        // Only an IMEI that DeviceIdUtils accepts is used; anything else falls through to the
        // server path.
        if (DeviceIdUtils.isValidDeviceId(TelephonyUtils.getImei(activity))) {
            trackStrategy(stepGranted);
            // The manager adopts the IMEI itself; no value is passed from here.
            DeviceIdManager.getInstance().useImeiDeviceId();
            if (listener != null) {
                listener.onDeviceIdReady();
            }
            return;
        }

        if (DeviceIdManager.getInstance().hasServerStrategy()) {
            trackStrategy(stepHasStrategy);
        }else {
            trackStrategy(stepFallback);
        }
        requestDeviceIdFromServer();
    }

    private void requestDeviceIdFromServer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10723, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This return fires no listener callback, so a caller waiting on the listener hears
        // nothing when the activity is gone or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Cancels and drops any earlier task so at most one request is in flight and only the
        // newest can call back.
        cancelDeviceIdRequest();
        deviceIdTask = new HttpRequestTask();
        deviceIdTask.setRequest(UserApi.getAuthHistory());
        // TaskCallback is built with JSONObject.class, which is why onTaskResult can cast its
        // argument to JSONObject.
        deviceIdTask.setCallback(new TaskCallback(JSONObject.class) {

            @Override
            public void onTaskResult(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 10731, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleDeviceIdResult((JSONObject) o);
            }

            /**
             * 处理deviceid
             *
             * @param outInfo
             */
            public void handleDeviceIdResult(JSONObject outInfo) {
                if (PatchProxy.proxy(new Object[]{outInfo}, this, changeQuickRedirect, false, 10729, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The value is read as a string, so a numeric reply such as {"device_id": 12345}
                // is checked as "12345"; a null body, a missing key or a rejected value all take
                // the invalid branch below.
                if (outInfo != null
                        && outInfo.containsKey("device_id")
                        && DeviceIdUtils.isValidDeviceId(String.valueOf(outInfo.get("device_id")))) {//后台返回解析正确
                    String deviceID = String.valueOf(outInfo.get("device_id"));
                    // Saving makes the next fetchDeviceId stop at the cached stage without another
                    // request.
                    DeviceIdManager.getInstance().saveDeviceId(deviceID);
                    trackStrategy(stepServerSuccess);
                    if (listener != null) {
                        listener.onDeviceIdReady();
                    }
                } else {
                    trackStrategy(stepServerInvalid);
                    if (listener != null) {
                        listener.onDeviceIdFailed();
                    }
                }
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 10730, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Unlike the parse failure above, this event also carries the failure code, logged
                // with step 7.
                trackStrategyError(stepServerFailed,code);
                if (listener!=null) {
                    listener.onDeviceIdFailed();
                }
            }
        });
        // The request is sent 1000 ms after execute is called, not at once.
        deviceIdTask.setDelayMs(1000);
        deviceIdTask.execute();
    }

    /**
     * 取消deviceid的http请求api
     */
    private void cancelDeviceIdRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10724, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only a running task is cancelled, but the field is cleared in every case.
        if (deviceIdTask != null && deviceIdTask.isRunning()) {
            deviceIdTask.cancelRequest();
        }
        deviceIdTask = null;
    }
    public void setListener(Listener listener) {
        this.listener = listener;
    }
    /**
     * Sends the step code as the event's "type" field, without an error code.
     */
    private void trackStrategy(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 10725, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.monitor()
                .eventName("device_id_strategy")
                .putExtend("type", type)
                .send();
    }
    /**
     * Same event name as trackStrategy, so both kinds of step appear together, with "code" added.
     */
    private void trackStrategyError(int type,int code) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(code)}, this, changeQuickRedirect, false, 10726, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.monitor()
                .eventName("device_id_strategy")
                .putExtend("type",type)
                .putExtend("code",code)
                .send();
    }
    /**
     * Holds the current server request so cancelDeviceIdRequest can stop it before a new one
     * starts.
     */
    private HttpRequestTask deviceIdTask;

    /**
     * Each server outcome (valid id, invalid reply or failed request) calls exactly one of these.
     */
    public interface Listener {
        void onDeviceIdReady();

        void onDeviceIdFailed();
    }

}
