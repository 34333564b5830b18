/*
 * Describes one search task to run: an id, a type, a platform, a timeout, and a Detail giving the
 * HTTP request to send. Each setter returns this, so a task and its Detail can be built in one
 * chained expression. fastjson maps each field to the snake_case key named in its annotation, and
 * every field stays null or 0 until set.
 */
package com.lanrito.card.refactor.search.list.model.bean.tb;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

/**
 * 主搜索任务-请求构建-实体
 */

public class MainSearchTask implements IKeepSource{

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Identifier that lets a MainSearchTaskResult be matched back to the task that produced it,
     * since both carry a task_id.
     */
    @JSONField(name = "task_id")
    private String taskId;

    @JSONField(name = "type")
    private int type;

    @JSONField(name = "detail")
    private Detail detail;

    @JSONField(name = "timeout")
    private int timeout;

    @JSONField(name = "platform_id")
    private int platformId;

    /**
     * Returning this allows chains such as new
     * MainSearchTask().setTaskId(id).setType(t).setDetail(d).
     */
    public MainSearchTask setDetail(Detail detail) {
        this.detail = detail;
        return this;
    }

    public MainSearchTask setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public MainSearchTask setType(int type) {
        this.type = type;
        return this;
    }

    public Detail getDetail() {
        return detail;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getType() {
        return type;
    }

    public int getPlatformId() {
        return platformId;
    }

    public MainSearchTask setPlatformId(int platformId) {
        this.platformId = platformId;
        return this;
    }

    public String getTaskId() {
        return taskId;
    }

    public MainSearchTask setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    /**
     * HTTP request description: target url, method string, header and query-parameter maps, and a
     * raw string body. All fields are null until set, and the setters chain like the outer
     * class's.
     */
    public static class Detail implements IKeepSource {

        public static ChangeQuickRedirect changeQuickRedirect;

        @JSONField(name = "url")
        private String url;
        @JSONField(name = "method")
        private String method;
        @JSONField(name = "headers")
        private Map<String, String> headers;
        /**
         * Parameters are kept as a string-to-string map, so each key carries exactly one value.
         */
        @JSONField(name = "params")
        private Map<String, String> params;
        @JSONField(name = "body")
        private String body;

        public Detail setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public Detail setMethod(String method) {
            this.method = method;
            return this;
        }

        public String getMethod() {
            return method;
        }

        public Detail setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }

        public Detail setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public Detail setBody(String body) {
            this.body = body;
            return this;
        }

        public String getBody() {
            return body;
        }
    }
}
