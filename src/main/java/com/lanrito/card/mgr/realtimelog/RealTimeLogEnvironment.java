/*
 * Supplies the real-time log agent with its upload, context and on/off hooks through
 * RealTimeLogAgent.LogCallback. postLog serializes the payload's log to JSON and sends it as the
 * request body to the collector host that createRequest picks from the server environment setting.
 * Failures go back to the payload through reportFailed, and a success calls the payload's retry
 * when it holds a retry task. currentLog builds the common fields for each log, and isEnabled
 * follows the online configuration.
 */
package com.lanrito.card.mgr.realtimelog;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.user.login2.AccountUtil;
import com.lanrito.card.common.CardConstants;
import com.lanrito.card.onlineconfig.OnLineConfigManager;
import com.lanrito.sqkb.component.core.analysis.behave.RealTimeLogAgent;
import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLog;
import com.lanrito.sqkb.component.core.analysis.behave.report.RealTimeLogPayload;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;

public class RealTimeLogEnvironment implements RealTimeLogAgent.LogCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void postLog(@NonNull final RealTimeLogPayload realTimeLogPayload) {
        // A null payload, or a payload without a log, is dropped before any request is built.
        if (PatchProxy.proxy(new Object[]{realTimeLogPayload}, this, changeQuickRedirect, false, 6294, new Class[]{RealTimeLogPayload.class}, Void.TYPE).isSupported || realTimeLogPayload == null || realTimeLogPayload.getLog() == null) {
            return;
        }
        // Each call gets its own task; nothing is kept on this object between posts.
        final HttpRequestTask httpRequestTask = new HttpRequestTask();
        // If serialization throws, content stays empty and that empty body is still sent.
        String content = "";
        try {
            content = JSON.toJSONString(realTimeLogPayload.getLog());
        } catch (Exception e) {
        }
        // The full body is logged only when Log2 is enabled.
        if (Log2.isEnabled()) {
            Log2.logInfo("RealTimeLog", "RealTimeLogEnvironment start Upload RealLog Content content : " + content);
        }
        HttpRequest createRequest = createRequest();
        createRequest.setType(3);
        createRequest.setBody((Object) content);
        httpRequestTask.setRequest(createRequest);
        // TaskCallback is given RealTimeLog.class, and onTaskResult casts its result to that type
        // before passing it to onUploadSuccess.
        httpRequestTask.setCallback(new TaskCallback(RealTimeLog.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6300, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onUploadSuccess((RealTimeLog) result);
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 6299, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo("RealTimeLog", "RealTimeLogEnvironment >>>>>>>>>>>>>>>>>>>>>>>> initUserBehaveAgent onTaskResult uploadToNetwork onTaskResult userBehaveLog : " + realTimeLogPayload.getLog() + ", agentRequest : " + realTimeLogPayload + ", failedCode : " + code + ", msg : " + msg);
                }
                // The failure code and message are handed back to the payload through
                // reportFailed.
                if (realTimeLogPayload != null) {
                    realTimeLogPayload.reportFailed(code, msg);
                }
            }

            public void onUploadSuccess(RealTimeLog realTimeLog) {
                if (PatchProxy.proxy(new Object[]{realTimeLog}, this, changeQuickRedirect, false, 6298, new Class[]{RealTimeLog.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo("RealTimeLog", "RealTimeLogEnvironment >>>>>>>>>>>>>>>>>>>>>>>> initUserBehaveAgent onTaskResult uploadToNetwork onTaskResult userBehaveLog : " + realTimeLog + ", agentRequest : " + realTimeLogPayload);
                }
                // Success calls retry() only when the payload holds a retry task; without one,
                // nothing more happens.
                if (realTimeLogPayload.getRetryTask() != null) {
                    realTimeLogPayload.retry();
                }
            }
        });
        httpRequestTask.execute();
    }

    private HttpRequest createRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6295, new Class[0], HttpRequest.class);
        if (result.isSupported) {
            return (HttpRequest) result.result;
        }
        // Default host for any server environment other than 0, 1 or 2; each of those three values
        // selects its own collector host.
        String host = "https://collector.example/";
        int env = CpApp.getAppSettings().getServerEnvironment();
        if (env == 0) {
            host = "http://collector-dev.example/";
        } else if (env == 1) {
            host = "http://collector-qa.example/";
        } else if (env == 2) {
            host = "http://collector-beta.example/";
        }
        // Every environment uses the same path, sheep/trace, on the chosen host.
        return HttpRequest.fromHostPathBody(host, "sheep/trace");
    }

    @Override
    public RealTimeLog currentLog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6296, new Class[0], RealTimeLog.class);
        if (result.isSupported) {
            return (RealTimeLog) result.result;
        }
        // Built anew on each call with app version, device token, user id, device id, brand and
        // network read from their sources at that moment; the last field is left null.
        return new RealTimeLog(CardConstants.appVersion, DeviceIdManager.getInstance().getDeviceToken(), AccountUtil.getUserId2(), CardConstants.deviceId, DeviceIdManager.getInstance().getBrandName(), DeviceIdManager.getInstance().getNetworkName(), null);
    }

    @Override
    public boolean isEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6297, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // When Log2 is disabled, the online configuration decides; when it is enabled, this value
        // is only logged and then replaced below.
        boolean isRealTimeSupport = OnLineConfigManager.getInstance(CpApp.getApp()).isRealTimeSupport();
        if (Log2.isEnabled()) {
            Log2.logInfo("RealTimeLog", "RealTimeLogEnvironment isRealTimeSupport : " + isRealTimeSupport);
            // in debug builds the local switch decides
            isRealTimeSupport = CpApp.getAppSettings().isRealTimeLogDebugEnabled();
        }
        return isRealTimeSupport;
    }
}
