package com.lanrito.sqkb.component.core.net.http.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.CacheCallback;
import com.lanrito.sqkb.component.core.net.task.result.TaskResult;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Callback of one api request of the app. The response body is the envelope
 * {"status":1,"code":0,"msg":"","server_time":0,"trace_id":"","data":{...}}; its data is parsed
 * into the class given to the constructor. On the worker thread the parsed data goes to
 * onTaskResultDoInBackground, then on the main thread to onTaskResult, or a failure to
 * onTaskFailed(code, message).
 *
 * @param <T> type the data is parsed into
 */
public class TaskCallback<T> implements CacheCallback<TaskResult<T>> {

    /**
     * Failure code for a response that could not be turned into a result.
     */
    public static final int ERROR_NO_RESULT = -8;

    private static final List<HttpRequestTask.GlobalListener> RESP_HANDLERS = new CopyOnWriteArrayList<>();

    private final Class<?> resultClass;

    public TaskCallback(Class<?> resultClass) {
        this.resultClass = resultClass;
    }

    /**
     * Adds a handler that hears every response envelope that is not a success, with its code (for
     * example an expired login).
     */
    public static void addRespHandler(HttpRequestTask.GlobalListener handler) {
        if (handler != null && !RESP_HANDLERS.contains(handler)) {
            RESP_HANDLERS.add(handler);
        }
    }

    public Class<?> getResultClass() {
        return resultClass;
    }

    @Override
    public void onTaskPre() {
    }

    @Override
    public void onTaskAbort() {
    }

    /**
     * Runs on the worker thread: parses the envelope and, for a successful one, hands the data to
     * onTaskResultDoInBackground.
     */
    @Override
    public TaskResult<T> onTaskResponse(HttpRequestTask requestTask, String source) throws Exception {
        TaskResult<T> taskResult = parseTaskResult(source);
        if (taskResult.isSuccess()) {
            onTaskResultDoInBackground(taskResult.getData());
        } else {
            int code = taskResult.getCode() != 0 ? taskResult.getCode() : taskResult.getStatus();
            for (HttpRequestTask.GlobalListener handler : RESP_HANDLERS) {
                handler.onRequestFailed(requestTask, code);
            }
        }
        return taskResult;
    }

    /**
     * Only a successful result that carries data is written to the cache.
     */
    @Override
    public boolean onTaskSaveCache(TaskResult<T> taskResult) {
        return taskResult != null && taskResult.isSuccess() && taskResult.getData() != null;
    }

    @Override
    public void onTaskSuccess(TaskResult<T> taskResult) {
        if (taskResult == null) {
            onTaskFailed(ERROR_NO_RESULT, "");
        } else if (taskResult.isSuccess()) {
            onTaskResult(taskResult.getData());
        } else {
            int code = taskResult.getCode() != 0 ? taskResult.getCode() : taskResult.getStatus();
            onTaskFailed(code, taskResult.getMessage() == null ? "" : taskResult.getMessage());
        }
    }

    /**
     * A failure of the request itself (network, status, parse or cancel, as HttpRequestTask
     * reports it) is passed on with a message for the code.
     */
    @Override
    public void onTaskFailed(int error) {
        onTaskFailed(error, failedMessage(error));
    }

    /**
     * Worker thread, before onTaskResult; must not touch views.
     */
    public void onTaskResultDoInBackground(T data) {
    }

    public void onTaskResult(T data) {
    }

    public void onTaskFailed(int errorCode, String errorMsg) {
    }

    @SuppressWarnings("unchecked")
    protected TaskResult<T> parseTaskResult(String source) {
        TaskResult<T> taskResult = new TaskResult<>();
        JSONObject root = source == null || source.trim().isEmpty() ? null : JSON.parseObject(source);
        if (root == null) {
            taskResult.setStatus(0);
            taskResult.setCode(ERROR_NO_RESULT);
            return taskResult;
        }
        taskResult.setStatus(root.getIntValue("status"));
        taskResult.setCode(root.getIntValue("code"));
        taskResult.setMessage(root.containsKey("msg") ? root.getString("msg") : root.getString("message"));
        taskResult.setServerTime(root.containsKey("server_time") ? root.getLongValue("server_time") : root.getLongValue("timestamp"));
        taskResult.setTraceId(root.getString("trace_id"));
        if (resultClass == TaskResult.class) {
            // The caller wants the envelope itself.
            taskResult.setData((T) taskResult);
            return taskResult;
        }
        Object data = root.get("data");
        taskResult.setData((T) convertData(data));
        if (taskResult.getData() instanceof ApiTraceAware) {
            ((ApiTraceAware) taskResult.getData()).onSetApiTraceId(taskResult.getTraceId());
        }
        return taskResult;
    }

    private Object convertData(Object data) {
        if (data == null || resultClass == null || resultClass == Void.class) {
            return null;
        }
        if (resultClass == String.class) {
            return data instanceof String ? data : JSON.toJSONString(data);
        }
        if (resultClass.isInstance(data)) {
            return data;
        }
        String text = data instanceof String ? (String) data : JSON.toJSONString(data);
        return text.isEmpty() ? null : JSON.parseObject(text, resultClass);
    }

    private static String failedMessage(int error) {
        switch (error) {
            case -5:
                return "请求已取消";
            case -13:
                return "请求参数错误";
            default:
                return "网络异常，请稍后重试";
        }
    }
}
