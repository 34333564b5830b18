/*
 * Reports the outcome of one search task: the task id it answers, a status code, the time it took,
 * the platform, and a nested Result with the HTTP code, headers and parsed JSON body. Setters
 * return this so a result can be filled in with one chain. fastjson maps each field through the
 * key named in its annotation.
 */
package com.lanrito.card.refactor.search.list.model.bean.tb;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

/**
 * 主搜索任务-请求结果-实体
 */

public class MainSearchTaskResult implements IKeepSource{

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These status codes are matched against the status field. Because an int defaults to 0, a
     * result whose status was never set or was missing from the JSON reads as STATUS_SUCCESS.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_TIME_OUT = 1;
    public static final int STATUS_OTHER = 2;

    @JSONField(name = "task_id")
    private String taskId;

    @JSONField(name = "status")
    private int status;

    /**
     * The elapsed time for the task. It is held as a long, and its unit is not fixed by anything
     * in this class.
     */
    @JSONField(name = "cost")
    private long cost;

    @JSONField(name = "result")
    private Result result;

    @JSONField(name = "platform_id")
    private int platformId;

    public MainSearchTaskResult setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public MainSearchTaskResult setStatus(int status) {
        this.status = status;
        return this;
    }

    public MainSearchTaskResult setCost(long cost) {
        this.cost = cost;
        return this;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getStatus() {
        return status;
    }

    public long getCost() {
        return cost;
    }

    public MainSearchTaskResult setResult(Result result) {
        this.result = result;
        return this;
    }

    public Result getResult() {
        return result;
    }

    public MainSearchTaskResult setPlatformId(int platformId) {
        this.platformId = platformId;
        return this;
    }

    public int getPlatformId() {
        return platformId;
    }

    /**
     * HTTP response details for the task. The body is held as a parsed fastjson JSONObject, not as
     * the raw string that the request's Detail uses.
     */
    public static class Result implements IKeepSource {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Defaults to 0 when unset, which is not a real HTTP status, so a 0 here means no code was
         * recorded.
         */
        @JSONField(name = "code")
        private int code;

        @JSONField(name = "headers")
        private Map<String, String> headers;

        @JSONField(name = "body")
        private JSONObject body;

        public Result setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }

        public Result setBody(JSONObject body) {
            this.body = body;
            return this;
        }

        public JSONObject getBody() {
            return body;
        }

        public Result setCode(int code) {
            this.code = code;
            return this;
        }

        public int getCode() {
            return code;
        }
    }
}
