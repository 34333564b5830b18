package com.lanrito.sqkb.component.core.net.task.result;

/**
 * One parsed response of the app's api: the envelope's status (1 is success), code, message and
 * server time (in seconds), with the data parsed into the type the callback asked for.
 *
 * @param <T> type of the data
 */
public class TaskResult<T> {

    public static final int STATUS_SUCCESS = 1;

    private int status;
    private int code;
    private String message;
    private long serverTime;
    private String traceId;
    private T data;

    public boolean isSuccess() {
        return status == STATUS_SUCCESS;
    }

    /**
     * A successful envelope that carried data: the only kind worth keeping in a cache.
     */
    public boolean isValid() {
        return isSuccess() && data != null;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TaskResult{" +
                "status=" + status +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", serverTime=" + serverTime +
                ", traceId='" + traceId + '\'' +
                ", data=" + data +
                '}';
    }
}
