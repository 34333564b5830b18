/*
 * Holds the values common to every reply, as public fields with getters and setters that return
 * this. CardNetworkRequest.parseResponse fills status_code, message, timestamp and trace_id from
 * the reply when those keys are present.
 */
package com.lanrito.card.network.response;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 接口返回的数据包装类
 */
public class BaseCardNetworkResponse implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 返回的消息
     */
    public String message;
    /**
     * 时间戳
     */
    public long timestamp;
    /**
     * 返回码
     */
    public int code;
    /**
     * 版本号
     */
    public String version;
    /**
     * 服务器端返回的跟踪id
     */
    public String trace_id;
    /**
     * 状态码
     */
    public int status_code;

    public String getMessage() {
        return message;
    }

    /**
     * Each setter returns this, so calls chain, e.g. r.setMessage("ok").setTimestamp(1L).
     */
    public BaseCardNetworkResponse setMessage(String message) {
        this.message = message;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public BaseCardNetworkResponse setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * parseResponse's envelope step never sets code or version. They keep their defaults of 0 and
     * null unless the parsed data object carries those keys or a caller sets them.
     */
    public int getCode() {
        return code;
    }

    public BaseCardNetworkResponse setCode(int code) {
        this.code = code;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public BaseCardNetworkResponse setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getTrace_id() {
        return trace_id;
    }

    public BaseCardNetworkResponse setTrace_id(String trace_id) {
        this.trace_id = trace_id;
        return this;
    }

    public int getStatus_code() {
        return status_code;
    }

    public BaseCardNetworkResponse setStatus_code(int status_code) {
        this.status_code = status_code;
        return this;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6597, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "BaseCardNetworkResponse{" + "message=\'" + message + '\'' + ", timestamp=" + timestamp + ", code=" + code + ", version=\'" + version + '\'' + ", trace_id=\'" + trace_id + '\'' + ", status_code=" + status_code + '}';
    }
}
