/*
 * Builds the push-related HTTP requests and reports the device's push registration id to the
 * server, recording each outcome in AppSettings. reportPushIfNeeded sends a report for a
 * registration id not yet recorded as reported. When there is no id, or it was already reported,
 * it resends every cached result marked as failed instead. Every report goes through
 * sendDeviceInfoReport, whose callback caches a success or failure record with cachePushResult
 * and, on success, also stores the id for its channel with saveRegId. reportAllPushes resends
 * every cached record, whatever its state.
 */
package com.lanrito.card.push.util;

import android.text.TextUtils;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.android.utils.appinfo.AppInfoUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.cache.AppSettings;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.push.results.DeviceInfoReportResult;
import com.lanrito.card.push.results.PushReportResult;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

import java.util.LinkedHashSet;

/**
 * 推送上报的工具类
 */
public class PushReportUtils extends HttpTaskFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 创建推送注册上报请求
     *
     * @param registrationId 推送消息registrationId
     */
    public static HttpRequest createPushRegisterRequest(String registrationId, String platform) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{registrationId, platform}, null, changeQuickRedirect, true, 19121, new Class[]{String.class, String.class}, HttpRequest.class);
        if (result.isSupported) {
            return (HttpRequest) result.result;
        }
        // The request carries five parameters: reg_id and push_type from the arguments, and
        // user_id, city_id and app_version_code from app state.
        HttpRequest request = createRequest("user/pole/push");
        request.addParam("reg_id", registrationId);
        request.addParam("push_type", platform);
        request.addParam("user_id", StringUtils.orZero(AccountManager.getInstance().getSessionStore().getAccount().getUserId()));
        // city_id is always sent as the literal string "null", not as an absent value.
        request.addParam("city_id", "null");
        // The running app's version code is sent as a decimal string.
        request.addParam("app_version_code", String.valueOf(AppInfoUtils.getVersionCode(CardApp.getApp())));
        return request;
    }


    /**
     * 激活新老用户
     */
    public static HttpRequest createActiveNewUserRequest(String nocitive) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{nocitive}, null, changeQuickRedirect, true, 19122, new Class[]{String.class}, HttpRequest.class);
        if (result.isSupported) {
            return (HttpRequest) result.result;
        }
        HttpRequest request = createRequest("api/push/activeNewUser");
        // The argument is sent unchanged under the parameter name "nocitive".
        request.addParam("nocitive", nocitive);
        return request;
    }

    /**
     * 检查推送奖励
     */
    public static HttpRequest createCheckPushRewardsRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19123, new Class[0], HttpRequest.class);
        if (result.isSupported) {
            return (HttpRequest) result.result;
        }
        // Uses newSimpleRequest instead of createRequest and adds no parameters.
        return newSimpleRequest("v2/mentor/task/checkPushRewards");
    }


    private static HttpRequest createPushUnidRequest(String utm) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{utm}, null, changeQuickRedirect, true, 19124, new Class[]{String.class}, HttpRequest.class);
        if (result.isSupported) {
            return (HttpRequest) result.result;
        }
        HttpRequest request = createRequest("v2/coupon/coupon/getPushUnid");
        // The utm value is the only parameter, passed through unchanged.
        request.addParam("utm", utm);
        return request;
    }

    /**
     * Sends createPushRegisterRequest(regId, pushType) through a new HttpRequestTask and hands the
     * outcome to callback.
     */
    public static void reportDeviceInfo(String regId, String pushType, TaskCallback<DeviceInfoReportResult> callback) {
        if (PatchProxy.proxy(new Object[]{regId, pushType, callback}, null, changeQuickRedirect, true, 19125, new Class[]{String.class, String.class, TaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HttpRequestTask task = new HttpRequestTask();
        HttpRequest request = createPushRegisterRequest(regId, pushType);
        task.setRequest(request);
        task.setCallback(callback);
        task.execute();
    }

    /**
     * device_token becomes the platform argument of sendDeviceInfoReport and platform becomes its
     * pushChannel. So the server's push_type receives device_token, while the AppSettings lookup
     * and the stored records are keyed by platform.
     */
    public static void reportPushIfNeeded(String registrationId, String device_token, String platform) {
        if (PatchProxy.proxy(new Object[]{registrationId, device_token, platform}, null, changeQuickRedirect, true, 19126, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppSettings appSettings = CpApp.getAppSettings();
        // TextUtils.isEmpty treats null like an empty string, so a missing id takes the resend
        // branch.
        if (TextUtils.isEmpty(registrationId) || appSettings.isPushRegIdReported(platform, registrationId)) {
            //没有registrationId或已上报过，重新上报之前失败的记录
            reportFailedPushes();
        } else {
            //新的registrationId尚未上报，发起设备上报
            sendDeviceInfoReport(registrationId, device_token, platform);
        }
    }

    /**
     * Resends only cached records whose isReportSuccess() is false, and each resend caches a new
     * record through the same callback.
     */
    public static void reportFailedPushes() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19127, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null cache means there is nothing to resend.
        LinkedHashSet<PushReportResult> pushReportResults = getCachedPushResults();
        if (pushReportResults == null)
            return;
        for (PushReportResult pushReportResult : pushReportResults) {
            if (pushReportResult != null && !pushReportResult.isReportSuccess()) {
                // getPushType() is passed back as platform and getPushChannel() as pushChannel,
                // mirroring how cachePushResult stored them.
                sendDeviceInfoReport(pushReportResult.getRegId(), pushReportResult.getPushType(), pushReportResult.getPushChannel());
            }
        }
    }

    /**
     * Same as reportFailedPushes, but every non-null cached record is resent, successful ones
     * included.
     */
    public static void reportAllPushes() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19128, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LinkedHashSet<PushReportResult> pushReportResults = getCachedPushResults();
        if (pushReportResults == null) {
            return;
        }
        for (PushReportResult pushReportResult : pushReportResults) {
            if (pushReportResult != null) {
                sendDeviceInfoReport(pushReportResult.getRegId(), pushReportResult.getPushType(), pushReportResult.getPushChannel());
            }
        }
    }

    private static LinkedHashSet<PushReportResult> getCachedPushResults() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19129, new Class[0], LinkedHashSet.class);
        if (result.isSupported) {
            return (LinkedHashSet) result.result;
        }
        // Read from AppSettings on each call, so a record cached by an earlier callback is visible
        // to the next resend.
        return CpApp.getAppSettings().getPushReportResults();
    }

    /**
     * 上报设备推送信息，并记录上报结果
     */
    private static void sendDeviceInfoReport(final String regId, final String platform, final String pushChannel) {
        if (PatchProxy.proxy(new Object[]{regId, platform, pushChannel}, null, changeQuickRedirect, true, 19130, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Anonymous TaskCallback for DeviceInfoReportResult; it captures the final parameters so
        // the outcome is recorded for this exact id, platform and channel.
        reportDeviceInfo(regId, platform, new TaskCallback(DeviceInfoReportResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 19138, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResult((DeviceInfoReportResult) obj);
            }

            public void handleResult(DeviceInfoReportResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 19136, new Class[]{DeviceInfoReportResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null result or getOk() false is routed to onTaskFailed with code -12 and an
                // empty message, so it ends in the same failure record as a failed request.
                if (result == null || !result.getOk()) {
                    onTaskFailed(-12, "");
                } else {
                    // On success the id is stored for the channel first, and then a success record
                    // is cached.
                    saveRegId(regId, pushChannel);
                    cachePushResult(regId, platform, pushChannel, true);
                }
            }

            @Override
            public void onTaskFailed(int errorCode, String errorMessage) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMessage}, this, changeQuickRedirect, false, 19137, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Failure only caches a record with success false, without saving the id, which
                // makes it a candidate for reportFailedPushes.
                cachePushResult(regId, platform, pushChannel, false);
            }
        });
    }

    private static void saveRegId(String newRegId, String pushChannel) {
        if (PatchProxy.proxy(new Object[]{newRegId, pushChannel}, null, changeQuickRedirect, true, 19131, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppSettings appSettings = CpApp.getAppSettings();
        // Missing settings mean the id is not saved and no error is raised.
        if (appSettings == null) {
            return;
        }
        appSettings.savePushRegId(pushChannel, newRegId);
    }

    private static void cachePushResult(String regId, String platform, String pushChannel, boolean success) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch hook.
        if (PatchProxy.proxy(new Object[]{regId, platform, pushChannel, new Byte(success ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 19132, new Class[]{String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppSettings appSettings = CpApp.getAppSettings();
        if (appSettings == null) {
            return;
        }
        // A new record is built on each call, mapping platform to pushType and pushChannel to
        // pushChannel, so the resend methods read the values back in the same roles.
        PushReportResult result = new PushReportResult();
        result.setPushChannel(pushChannel);
        result.setPushType(platform);
        result.setRegId(regId);
        result.setReportSuccess(success);
        appSettings.savePushReportResult(result);
    }

    /**
     * Fetches a value for the given utm; the task is given setDelayMs(3000) before it runs, and
     * the result goes to callback.
     */
    public static void fetchPushUnid(String utm, TaskCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{utm, callback}, null, changeQuickRedirect, true, 19133, new Class[]{String.class, TaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HttpRequestTask task = new HttpRequestTask();
        HttpRequest request = createPushUnidRequest(utm);
        task.setRequest(request);
        task.setCallback(callback);
        task.setDelayMs(3000);
        task.execute();
    }
}
