/*
 * Requests the patch details for this device from the gray-task patches endpoint and hands the
 * parsed result to a PatchCallback. buildRequest adds the device id, the Robust apk hash held by
 * HotFixManager and a fixed client id. send queues the request on the HTTP queue, and the
 * anonymous CacheCallback turns the raw body into a HotFixResult. setConfig must be called before
 * fetchHotFix, otherwise the request goes out with no parameters.
 */
package com.ex.sdk.android.wolverine.model;

import com.alibaba.fastjson.JSON;
import com.ex.android.http.lifecycle.Finishable;
import com.ex.android.http.lifecycle.HttpRequestQueue;
import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.CacheCallback;
import com.ex.sdk.android.wolverine.callback.PatchCallback;
import com.ex.sdk.android.wolverine.config.HotFixConfig;
import com.ex.sdk.android.wolverine.hotfix.HotFixManager;
import com.ex.sdk.android.wolverine.model.bean.HotFixResult;
import com.ex.sdk.android.wolverine.model.bean.RemoteData;
import com.ex.sdk.android.wolverine.util.Constants2;
import com.ex.sdk.common.util.json.JsonUtils;

/**
 * 远端pathc 请求器
 */
public class HotFixRequester {
    private HotFixConfig config;
    private HttpRequestQueue httpClient;

    public HotFixRequester() {
        if (httpClient == null) {
            httpClient = new HttpRequestQueue();
        }
    }


    public void setConfig(HotFixConfig config) {
        this.config = config;
    }

    /**
     * 拉取补丁详情的统一网络入口
     */
    public void fetchHotFix(final PatchCallback callback) {
        // Success passes the parsed result to onPatchResult, abort passes null to the same method,
        // and failure goes to onPatchFailed with the error code, so implementations of
        // onPatchResult must cope with null.
        send(1, buildRequest(), new CacheCallback() {
            @Override
            public void onTaskPre() {
                // 请求之前。。。
            }

            @Override
            public Object onTaskResponse(HttpRequestTask task, Object data) throws Exception {
                return parseResponse(task, (String) data);
            }

            @Override
            public boolean onTaskSaveCache(Object result) {
                return saveCache((HotFixResult) result);
            }

            @Override
            public void onTaskSuccess(Object result) {
                // 返回 result
                deliverResult((HotFixResult) result);
            }

            @Override
            public void onTaskAbort() {
                deliverResult(null);
            }

            @Override
            public void onTaskFailed(int errCode) {
                // means failed. not parse it
                if (callback != null) {
                    callback.onPatchFailed(errCode);
                }
            }

            public boolean saveCache(HotFixResult result) {
                return false;  // don't cache now
            }

            // The body is parsed twice: first as a RemoteData envelope whose data field is itself
            // a JSON string, then that string as a HotFixResult. A malformed envelope is printed
            // and rethrown to the caller of onTaskResponse.
            public HotFixResult parseResponse(HttpRequestTask task, String repose) throws Exception {
                String data;
                try {
                    data = JSON.parseObject(repose, RemoteData.class).getData();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }
                return JsonUtils.parseObject(data, HotFixResult.class);

            }

            public void deliverResult(HotFixResult result) {
                if (callback != null) {
                    callback.onPatchResult(result);
                }
            }
        });
    }

    /**
     * 单点请求入口
     */
    private void send(int which, HttpRequest request, CacheCallback<?> callback) {
        if (httpClient == null) {
            httpClient = new HttpRequestQueue(new Finishable() {
                @Override
                public boolean isFinishing() {
                    return false;
                }
            });
        }
        // The timeout argument is 10 * 1000 = 10000, and the same queue instance serves every
        // fetch made by this requester.
        httpClient.executeHttpTask(which, request, 10 * 1000, callback);
    }

    /**
     * 构建一次补丁请求
     */
    private HttpRequest buildRequest() {
        HttpRequest httpRequest = HttpRequest.fromHostPath(Constants2.getBaseUrl(),
                "gray-task/patches/");
        // With a null config none of the three parameters are added, so the request carries only
        // the host and the path.
        if (this.config != null) {
            httpRequest.addParam("device_id", this.config.getDeviceId());

            httpRequest.addParam("hash", HotFixManager.robustApkHash);  // hash
            httpRequest.addParam("client_id", "3");
        }
        return httpRequest;
    }
}
