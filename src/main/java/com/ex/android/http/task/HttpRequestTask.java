/*
 * Runs one HTTP request described by an HttpRequest, either through the AsyncHttpTask base or,
 * while the static cache-only flag is set, directly through a RequestExecutor. In the async path,
 * onPreExecute schedules a main-thread timeout message, and runInBackground fills in the Apache
 * request and picks a response parser by the callback's runtime type. onPostExecute then cancels
 * the timeout and reports either the parsed result or a numeric failed code. Static fields hold
 * the executor, network checker, client, cache directory and global listeners shared by every
 * task, so they are configured before tasks run. String responses can be read from or written to
 * files in the cache directory, named by the hash of the label or URL.
 */
package com.ex.android.http.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ex.android.http.engine.RequestExecutor;
import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.callback.ByteArrayCallback;
import com.ex.android.http.task.callback.CacheCallback;
import com.ex.android.http.task.callback.ResponseHandler;
import com.ex.android.http.task.callback.StreamCallback;
import com.ex.android.http.task.callback.TaskCallback;
import com.ex.android.http.util.CommonUtils;
import com.ex.android.http.util.DebugConfig;
import com.ex.android.http.util.RequestUtils;
import com.ex.sdk.android.network.client.ApiClient;
import com.ex.android.http.exception.NetworkDisableException;
import com.ex.android.http.exception.RequestSetParamsException;
import com.ex.android.http.exception.RequestStatusException;
import com.ex.android.http.exception.ResponseParseException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * 描述：网络请求实现类 <br>
 */
public class HttpRequestTask extends AsyncHttpTask<Void, Void, Object> {

    /**
     * Shared by all tasks and called without a null check by every parser that sends a request, so
     * setExecutor must run before such requests.
     */
    private static HttpExecutor executor;
    /**
     * Optional; when null, fetchResult skips the network availability check.
     */
    private static NetworkChecker networkChecker;
    /**
     * Read in the constructors, so setNetworkClient affects only tasks created after it is called.
     */
    private static ApiClient networkClient;
    /**
     * When null, readCache returns an empty string and writeCache writes nothing; setCacheDir
     * ignores null, so once set it cannot be cleared.
     */
    private static File cacheDir;
    /**
     * Process-wide switch: while true, execute and abortRequest go through the RequestExecutor
     * instead of the async base.
     */
    private static AtomicBoolean cacheOnly = new AtomicBoolean(false);
    /**
     * Bound to the main looper, so handleTimeout always runs on the main thread.
     */
    private static Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj == null) {
                return;
            }

            if (msg.obj instanceof HttpRequestTask) {
                ((HttpRequestTask) msg.obj).handleTimeout();//超时处理
            }
        }
    };
    /**
     * Stays null until the first addListener call; each notify method returns early while it is
     * null.
     */
    private static List<GlobalListener> listeners;

    /**
     * Zero or less disables the timeout message in scheduleTimeout and cancelTimeout.
     */
    private int delayMs;//超时设置
    private int priority;//请求优先级
    /**
     * -1 is the success marker read by onPostExecute; mapExceptionToCode and handleTimeout
     * overwrite it with a failure code.
     */
    private int failedCode = -1; //失败码

    /**
     * Chosen in setParams: HttpPost for body requests, HttpGet for form requests; for any other
     * request it keeps its previous value.
     */
    private HttpUriRequest request;// 实际上的请求对象
    private HttpRequest params;// 请求参数

    private final RequestExecutor controller;
    private TaskCallback callback;// 回调接口
    private boolean useCache;

    public HttpRequestTask() {
        controller = new RequestExecutor(this, networkClient);
    }

    public HttpRequestTask(HttpRequest params) {
        controller = new RequestExecutor(this, networkClient);
        this.setParams(params);
    }

    public static void setNetworkClient(ApiClient netClient) {
        networkClient = netClient;
    }

    /**
     * 设置http请求超时时间（单位：毫秒）
     *
     * @param delayMs the delay ms
     */
    public void setDelayMs(int delayMs) {
        this.delayMs = delayMs;
        // Also forwarded to the controller, which handles cache-only execution.
        controller.setTimeout(delayMs);
    }

    /**
     * Sets params.
     *
     * @param params the params
     */
    public void setParams(HttpRequest params) {
        this.params = params;
        // Clearing the params also clears the request; a later run then fails in prepareRequest
        // with code -4.
        if (this.params == null) {
            request = null;
        } else if (this.params.isBodyRequest()) {
            request = new HttpPost();
        } else if (this.params.isFormRequest()) {
            request = new HttpGet();
        }
        // The controller receives the params in every case, null included.
        controller.setTaskParams(this.params);
    }

    /**
     * Sets the request; the name the app's callers use for {@link #setParams(HttpRequest)}.
     */
    public void setRequest(HttpRequest request) {
        setParams(request);
    }

    /**
     * 设置是否使用缓存
     *
     * @param useCache 是否使用缓存
     */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    /**
     * 设置回调.
     *
     * @param <T>     the type parameter
     * @param handler the handler
     */
    public <T> void setCallback(CacheCallback<T> handler) {
        this.callback = handler;
        // Both the task and the controller keep the callback; fetchResult chooses the parser from
        // its runtime type.
        controller.setCallback(handler);
    }

    /**
     * 设置回调.
     *
     * @param handler the handler
     */
    public void setCallback(ResponseHandler handler) {
        this.callback = handler;
        // Same sharing as the CacheCallback overload, but fetchResult routes this type to
        // parseStringResponse.
        controller.setCallback(handler);
    }

    public static void setCacheOnly(boolean cacheOnly) {
        HttpRequestTask.cacheOnly.set(cacheOnly);
    }

    /**
     * Gets params.
     *
     * @return the params
     */
    public HttpRequest getParams() {
        return params;
    }

    /**
     * @return 优先级
     */
    public final int getPriority() {
        return priority;
    }

    /**
     * Is running boolean.
     *
     * @return the boolean
     */
    public final boolean isRunning() {
        return getStatus() == Status.RUNNING;
    }

    /**
     * 设置请求优先级并发起请求.
     *
     * @param priority the priority
     * @return the async http task
     */
    public final HttpRequestTask withPriority(int priority) {
        // Stored before execute so the priority is already in place when the task starts.
        this.priority = priority;
        return execute();
    }

    /**
     * 发起请求.
     *
     * @return the async http task
     */
    public final HttpRequestTask execute() {
        // In cache-only mode onPreExecute is not used, so onTaskPre is called here and no timeout
        // is scheduled; a RequestSetParamsException reaches global listeners as -13 and any other
        // exception as -1, without calling the task callback.
        if (cacheOnly.get()) {
            try {
                if (callback != null) {
                    callback.onTaskPre();
                }
                controller.execute(useCache);
            } catch (Exception e) {
                if (e instanceof RequestSetParamsException)
                    notifyFailed(this, -13);
                else
                    notifyFailed(this, -1);
            }
        } else if (useCache) {
            super.startCacheTask();
        } else {
            super.startNetworkTask();
        }
        // Returns the same task so calls can be chained.
        return this;
    }

    /**
     * 取消请求
     */
    public final void cancelRequest() {
        abortRequest(true);
    }

    /**
     * 内部调用取消请求
     *
     * @param callBack 是否回调onTaskAbort
     */
    private void abortRequest(boolean callBack) {
        // In cache-only mode the controller also receives the callBack flag; onTaskAbort is still
        // invoked below when callBack is true.
        if (cacheOnly.get()) {
            controller.cancel(callBack);
        } else {
            // 已取消，不要重复取消
            if (isCancelled()) {
                // A repeated cancel returns here, before onTaskAbort, so the abort callback is not
                // sent again for an async task that is already cancelled.
                return;
            }
            // After the base cancel, the Apache request is aborted and the pending timeout message
            // removed.
            cancel(true);
            releaseRequest();
            cancelTimeout();
        }

        if (callBack && callback != null) {
            callback.onTaskAbort();
        }
    }

    /**
     * 取消当前请求
     */
    private void releaseRequest() {
        RequestUtils.abortRequest(request);
    }

    @Override
    public final void onPreExecute() {
        // The timer starts before onTaskPre, so time spent in the callback counts toward the
        // timeout.
        scheduleTimeout();// 开始计时
        if (callback != null) {
            callback.onTaskPre();
        }
    }

    @Override
    public final Object runInBackground(Void... args) {
        Object result;
        try {
            prepareRequest();
            result = fetchResult();
            return result;
        } catch (Throwable e) {
            releaseRequest();
            mapExceptionToCode(e);
            if (DebugConfig.isDebug()) {
                Log.e(getTag(), "http task doInBackground error = " + e.getMessage() + ", uri = " + getUrl());
            }
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object o) {
        // Removing the timeout first stops handleTimeout from firing after the outcome has been
        // delivered.
        cancelTimeout();
        // A null result still counts as success when failedCode is -1; failures go to both the
        // task callback and the global listeners.
        if (failedCode == -1) {
            if (null != callback) {
                callback.onTaskSuccess(o);
            }
        } else {
            if (null != callback) {
                callback.onTaskFailed(failedCode);
            }
            notifyFailed(this, failedCode);
        }
    }

    @Override
    public final void onCancelled() {
    }

    /**
     * 超时处理方法
     */
    private void handleTimeout() {
        // Passing false suppresses onTaskAbort, so the callback sees only the -5 failure.
        abortRequest(false);
        failedCode = -5;
        if (callback != null) {
            callback.onTaskFailed(-5);
        }
    }

    /**
     * 添加超时handler
     */
    private void scheduleTimeout() {
        if (timeoutHandler != null && delayMs > 0) {
            Message message = timeoutHandler.obtainMessage();
            message.obj = this;
            // The task's hash code is the message key that cancelTimeout later removes.
            message.what = this.hashCode();// i.e.使用每个任务的hash值作为其message的标志
            timeoutHandler.sendMessageDelayed(message, delayMs);
        }
    }

    /**
     * 取消超时回调
     */
    private void cancelTimeout() {
        if (timeoutHandler != null && delayMs > 0) {
            // Removes every pending message whose what equals this task's hash code.
            timeoutHandler.removeMessages(this.hashCode());
        }
    }

    /**
     * 设置请求的参数
     *
     * @throws RequestSetParamsException the exception
     */
    private void prepareRequest() throws RequestSetParamsException {
        if (params == null) {
            throw new RequestSetParamsException("HttpTaskParams is null");
        }
        try {
            // Global listeners see the params before they are applied to the request.
            notifyRequestStart(params);
            // Kind 1 fills a GET and kind 2 a POST; other kinds leave the request as it is. If the
            // request's type does not match the kind, the ClassCastException is caught below and
            // reported as -4.
            switch (params.getKind()) {
                case 1:
                    RequestUtils.applyGetParams((HttpGet) request, params);
                    break;
                case 2:
                    RequestUtils.applyPostParams((HttpPost) request, params);
                    break;
            }
            if (DebugConfig.isDebug()) {
                Log.d(getTag(), "is cache = " + useCache + ", url=" + getUrl());
            }
        } catch (Exception e) {
            // Every failure in this block, including one thrown by a listener, becomes
            // RequestSetParamsException, which maps to -4.
            throw new RequestSetParamsException(e.toString());
        }
    }

    /**
     * 执行请求
     */
    private Object fetchResult() throws IOException, RequestStatusException, ResponseParseException, NetworkDisableException {

        // 1、判断是否有网络
        if (!useCache && networkChecker != null && !networkChecker.isNetworkAvailable()) {
            // Cache reads skip this check; the exception maps to failure code -2.
            throw new NetworkDisableException();
        }

        // 2.根据请求设置的回调类型 返回不同的结果
        if (callback instanceof CacheCallback) {//返回Model对象
            // Branches are tested in this order, so a callback that implements several of these
            // types takes the first match.
            return parseObjectResponse();
        } else if (callback instanceof StreamCallback) {
            return parseStreamResponse();
        } else if (callback instanceof ByteArrayCallback) {
            return parseBytesResponse();
        } else if (callback instanceof ResponseHandler) {
            return parseStringResponse();
        } else {
            // With no matching callback, including a null one, the response body is consumed and
            // discarded, and success is reported with a null result.
            executor.execute(request).getEntity().consumeContent();
            return null;
        }
    }

    /**
     * model对象响应解析
     */
    @SuppressWarnings("unchecked")
    private Object parseObjectResponse() throws ResponseParseException, IOException, RequestStatusException {
        String result;
        if (useCache) {
            // The cache key is the label, or the URL with its form params when the label is empty;
            // a cache miss yields text that is still passed to onTaskResponse.
            result = readCache(CommonUtils.isEmpty(params.getLabel()) ? getUrl() : params.getLabel());
        } else {
            if (CommonUtils.isEmpty(params.getCacheKey())) {
                result = executor.executeForString(request);
            } else {//缓存数据
                // A non-empty getCacheKey value is used as the response text in place of a request
                // to the server.
                result = params.getCacheKey();
            }
            // Global listeners get the raw text only when it did not come from the cache.
            notifyResponse(this, result);
        }
        Object object;
        try {
            // Any exception from the callback's parser becomes ResponseParseException, failure
            // code -8.
            object = ((CacheCallback<Object>) callback).onTaskResponse(this, result);
        } catch (Exception e) {
            throw new ResponseParseException(e.getMessage());
        }
        // Data read from the cache is returned without being written back.
        if (useCache) {
            return object;
        }
        // 确定要缓存的
        if (((CacheCallback<Object>) callback).onTaskSaveCache(object)) {
            // The raw response text is stored, not the parsed object, under the same key that
            // readCache uses.
            writeCache(CommonUtils.isEmpty(params.getLabel()) ? getUrl() : params.getLabel(), result);
        }
        return object;
    }

    /**
     * 描述：有缓存功能.
     *
     * @throws ResponseParseException the response parse exception
     */
    private Object parseStringResponse() throws ResponseParseException, IOException, RequestStatusException {

        String result;
        if (useCache) {
            result = readCache(CommonUtils.isEmpty(params.getLabel()) ? getUrl() : params.getLabel());
        } else {
            if (CommonUtils.isEmpty(params.getCacheKey())) {
                // The callback also goes to the executor, and onResult receives the full
                // HttpResult before the content is parsed.
                HttpExecutor.HttpResult httpResult = executor.executeWithCallback(request, callback);
                ((ResponseHandler) callback).onResult(httpResult);
                result = httpResult.getContent();
            } else {//缓存数据
                result = params.getCacheKey();
            }
            notifyResponse(this, result);
        }

        Object object;
        try {
            object = ((ResponseHandler) callback).onTaskResponse(this, result);
        } catch (Exception e) {
            throw new ResponseParseException(e.getMessage());
        }
        if (useCache) {
            return object;
        }
        // 确定要缓存
        if (((ResponseHandler) callback).isValid(object)) {
            // Only results the callback accepts through isValid are written to the cache.
            writeCache(CommonUtils.isEmpty(params.getLabel()) ? getUrl() : params.getLabel(), result);
        }
        return object;
    }

    /**
     * 流响应解析
     */
    private Object parseStreamResponse() throws IOException, RequestStatusException, ResponseParseException {
        // This local handler shadows the field and wraps the stream callback so its result or
        // error can be read back after streaming.
        StreamResponseHandler callback = new StreamResponseHandler((StreamCallback<?>) this.callback);
        executor.executeForStream(request, callback);
        // A failure inside the stream callback is stored as a message rather than thrown; a
        // non-empty message is rethrown here and maps to -8.
        if (!TextUtils.isEmpty(callback.getErrorMessage()))
            throw new ResponseParseException(callback.getErrorMessage());
        return callback.getResult();
    }

    /**
     * 描述：字节响应解析.
     */
    private Object parseBytesResponse() throws IOException, RequestStatusException, ResponseParseException {
        @SuppressWarnings("unchecked")
        byte[] bytes = executor.executeForBytes(request);
        try {
            ByteArrayCallback callback = (ByteArrayCallback) this.callback;
            // The raw bytes go to the callback unchanged; parse errors become
            // ResponseParseException.
            return callback.onTaskResponse(this, bytes);
        } catch (Exception e) {
            throw new ResponseParseException(e.getMessage());
        }
    }

    /**
     * 读取缓存
     */
    private String readCache(String url) {
        String result = null;
        try {
            if (cacheDir == null) {
                result = "";
            } else {
                // Creates the directory on demand so the first read does not fail on a missing
                // folder.
                if (!cacheDir.exists())
                    cacheDir.mkdirs();
                // The file name is the decimal hash of the key; for example the key "a" has hash
                // 97 and is stored in file "97". Hashes can be negative, giving names such as
                // "-12".
                result = (String) CommonUtils.readObject(cacheDir, String.valueOf(url.hashCode()));
            }
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        return CommonUtils.nullToEmpty(result);
    }

    /**
     * 写入缓存
     */
    private void writeCache(String url, String content) {
        try {
            // Writes are skipped when no cache directory has been set, and any write error is
            // swallowed.
            if (cacheDir != null) {
                if (!cacheDir.exists())
                    cacheDir.mkdirs();
                CommonUtils.writeObject(content, cacheDir, String.valueOf(url.hashCode()));
            }
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Subclasses are tested before IOException, so UnknownHostException gives -3, the timeout
     * types -5 and SocketException -9 or -11 rather than -10. RequestStatusException passes the
     * HTTP status through, so a 404 response gives failedCode 404, unlike the negative local
     * codes.
     */
    public int mapExceptionToCode(Throwable e) {
        if (e instanceof NetworkDisableException) {
            failedCode = -2;
        } else if (e instanceof UnknownHostException) {
            failedCode = -3;
        } else if (e instanceof RequestSetParamsException) {
            failedCode = -4;
        } else if (e instanceof IllegalStateException) {
            failedCode = -7;
        } else if (e instanceof TimeoutException || e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
            failedCode = -5;
        } else if (e instanceof RequestStatusException) {
            failedCode = ((RequestStatusException) e).getHttpStatusCode();
        } else if (e instanceof ResponseParseException) {
            failedCode = -8;
        } else if (e instanceof SocketException) {//Connection reset by peer
            // A reset connection, whose message contains ECONNRESET, gives -11; every other socket
            // error gives -9.
            if (CommonUtils.nullToEmpty(e.getMessage()).contains("ECONNRESET"))
                failedCode = -11;
            else
                failedCode = -9;
        } else if (e instanceof IOException) {
            failedCode = -10;
        } else {
            failedCode = -6;
        }
        if (DebugConfig.isDebug()) {
            Log.d(getTag(), "exception2FailedCode url = " + (params == null ? "none" : params.getUrl()));
            e.printStackTrace();
        }

        return failedCode;
    }

    private String getUrl() {
        // Also serves as the cache key when no label is set; with null params the literal text
        // "null" is returned.
        return params == null ? "null" : RequestUtils.buildUrl(params.getUrl(), params.getFormParams());
    }


    /**
     * 描述：流响应处理器.
     */
    private class StreamResponseHandler implements HttpExecutor.StreamConsumer {
        /**
         * The Callback.
         */
        StreamCallback<?> callback;
        /**
         * The Result.
         */
        Object result;
        /**
         * The Error message.
         */
        String errorMessage;

        /**
         * Instantiates a new Stream response handler.
         *
         * @param callback the callback
         */
        public StreamResponseHandler(StreamCallback<?> callback) {
            this.callback = callback;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void consume(InputStream in) {
            try {
                // The outer task is passed to the callback along with the still-open response
                // stream.
                this.result = ((StreamCallback<Object>) this.callback).onTaskResponse(HttpRequestTask.this, in);
            } catch (Exception e) {
                // Only the message is kept; parseStreamResponse turns a non-empty one into a parse
                // failure.
                this.errorMessage = e.getMessage();
            }
            // The callback reference is dropped after one use, whether parsing succeeded or not.
            this.callback = null;
        }

        /**
         * Gets result.
         *
         * @return the result
         */
        public Object getResult() {
            return result;
        }

        /**
         * Gets error message.
         *
         * @return the error message
         */
        public String getErrorMessage() {
            return errorMessage;
        }
    }

    public static void setExecutor(HttpExecutor executor) {
        // Applies to every task, including ones already created, because fetchResult reads the
        // static field at run time.
        HttpRequestTask.executor = executor;
    }

    public static void setNetworkChecker(NetworkChecker checker) {
        HttpRequestTask.networkChecker = checker;
    }

    public static void setCacheDir(File cacheDir) {
        // A null argument is ignored, so the previous directory stays in use.
        if (cacheDir != null)
            HttpRequestTask.cacheDir = cacheDir;
    }

    public static void addListener(GlobalListener listener) {
        // Null listeners are ignored; the same listener added twice is notified twice.
        if (listener == null)
            return;
        if (HttpRequestTask.listeners == null)
            HttpRequestTask.listeners = new ArrayList<GlobalListener>();
        HttpRequestTask.listeners.add(listener);
    }

    public static void setDebug(boolean debug) {
        DebugConfig.setDebug(debug);
    }

    public void notifyRequestStart(HttpRequest params) {
        // Copying the static reference keeps a list assigned by a later addListener from affecting
        // this loop.
        List<GlobalListener> listeners = HttpRequestTask.listeners;
        if (listeners == null)
            return;
        for (GlobalListener listener : listeners) {
            listener.onRequestStart(params);
        }
    }

    public void notifyFailed(HttpRequestTask task, int code) {
        List<GlobalListener> listeners = HttpRequestTask.listeners;
        if (listeners == null)
            return;
        for (GlobalListener listener : listeners) {
            listener.onRequestFailed(task, code);
        }
    }

    public void notifyResponse(HttpRequestTask task, String rs) {
        List<GlobalListener> listeners = HttpRequestTask.listeners;
        if (listeners == null)
            return;
        for (GlobalListener listener : listeners) {
            listener.onResponse(task, rs);
        }
    }

    public static String getTag() {
        // The fixed tag used by every debug log line in this class.
        return HttpRequestTask.class.getSimpleName();
    }


    /**
     * Consulted only in fetchResult, and only for requests that do not read from the cache.
     */
    public interface NetworkChecker {
        boolean isNetworkAvailable();
    }

    /**
     * 全局监听
     */
    public interface GlobalListener {
        /**
         * 开始一个请求
         *
         * @param params 请求参数
         */
        void onRequestStart(HttpRequest params);

        /**
         * 这是个请求响应
         *
         * @param task 请求task
         * @param rs   相响应
         */
        void onResponse(HttpRequestTask task, String rs);

        /**
         * 请求失败
         *
         * @param task 请求task
         * @param code 失败code
         */
        void onRequestFailed(HttpRequestTask task, int code);
    }
}
