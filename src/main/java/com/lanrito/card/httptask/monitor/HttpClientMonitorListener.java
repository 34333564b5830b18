/*
 * Turns each finished HTTP request reported to this interceptor into a monitoring record and hands
 * it to the shared report manager. onEvent reads the status code, reason, host, path and duration
 * on the calling thread. It then runs an RxJava chain that drops the record unless argus logging
 * is on, fills a HttpMonitorLog.Builder, builds it and passes the result to
 * HttpMonitorManager.getReportManager(). isHandled decides for each request whether monitoring
 * applies, and treats path-less requests and the log upload endpoint as excluded. Both entry
 * points re-read HttpMonitorManager.isEnabled() on every call, so an online config change takes
 * effect on the next request.
 */
package com.lanrito.card.httptask.monitor;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import android.annotation.SuppressLint;

import com.ex.android.http.task.callback.RequestInterceptor;
import com.ex.android.http.task.callback.RequestInterceptor.RequestEvent;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.common.CardConstants;
import com.lanrito.card.httptask.monitor.bean.HttpMonitorLog;
import com.lanrito.card.httptask.monitor.bean.HttpMonitorLog.Builder;
import com.lanrito.card.refactor.common.rx.RxTransformers;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public class HttpClientMonitorListener implements RequestInterceptor {
    /**
     * Every method in this file first passes its arguments to PatchProxy.proxy together with this
     * field. When the returned result isSupported, that result replaces the method body, so the
     * code below each such call runs only when it is not.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressLint("CheckResult")
    @Override
    public void onEvent(RequestEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 5972, new Class[]{RequestEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if(Log2.isEnabled()) {
            Log2.logInfo("HttpMonitorLog", "CpHttpClientMonitorListener interceptListener isNetworkMonitorEnabled : " + HttpMonitorManager.isEnabled());
        }
        // Returns before any work when monitoring is off; the log line above records the flag
        // either way.
        if (!HttpMonitorManager.isEnabled()) {
            return;
        }

        // Request and response may both be null, and each read below checks for that before using
        // them.
        final HttpClient httpClient = event.getClient();
        final long processTime = event.getDuration();
        final HttpUriRequest httpUriRequest = event.getRequest();
        final HttpResponse httpResponse = event.getResponse();

        if(Log2.isEnabled()) {
            Log2.logInfo("HttpMonitorLog", "CpHttpClientMonitorListener interceptListener httpClient : " + httpClient
                    + ", processTime : " + processTime
                    + ", httpUriRequest : " + httpUriRequest
                    + ", httpResponse : " + httpResponse);
        }

        final int code = httpResponse != null && httpResponse.getStatusLine() !=  null ? httpResponse.getStatusLine().getStatusCode() : -3;
        final String reason = httpResponse != null && httpResponse.getStatusLine() != null ? httpResponse.getStatusLine().getReasonPhrase() : "";

        // A null request or URI gives empty strings. java.net.URI.getPath leaves out the query, so
        // a URI with path /v1/list and query x=1 records /v1/list.
        final String host = httpUriRequest != null && httpUriRequest.getURI() != null ? httpUriRequest.getURI().getHost() : "";
        final String path = httpUriRequest != null && httpUriRequest.getURI() != null ? httpUriRequest.getURI().getPath() : "";

        // Observable.just creates the builder now, on the calling thread. Because subscribeOn uses
        // Schedulers.io(), the filter, fill and build steps run on io threads, and onEvent returns
        // without waiting for them.
        Observable.just(HttpMonitorLog.Builder.create())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter(new Predicate<Builder>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean test(Builder builder) throws Exception {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 5984, new Class[]{Object.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        return shouldUpload(builder);
                    }

                    // A false value empties the stream, so nothing is filled, built or reported
                    // for this request.
                    public boolean shouldUpload(Builder builder) throws Exception {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 5983, new Class[]{Builder.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        return CpApp.getOnlineConfig().isArgusLogEnabled();
                    }
                })
                .doOnNext(new Consumer<Builder>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Builder builder) throws Exception {
                        if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 5982, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        fillLog(builder);
                    }

                    public void fillLog(Builder builder) throws Exception {
                        if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 5981, new Class[]{Builder.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Client IP is left empty and type2 is always "0". The client time, device
                        // id and network type are read when this step runs on the io thread, not
                        // when the request finished; only rts2 carries the request's own duration.
                        builder
                                .setAppV(CardConstants.appVersion)
                                .setClientIp("")
                                .setClientTime(System.currentTimeMillis())
                                .setDeviceId(DeviceIdManager.getInstance().getDeviceId())
                                .setHost2(host)
                                .setPath2(path)
                                .setNetworkType(NetworkUtils.getNetworkType(CpApp.getAppContext()))
                                .setResponseCode(String.valueOf(code))
                                .setResponseMsg(reason)
                                .setOsVersion(CardConstants.osVersion)
                                .setRts2(processTime)
                                .setType2("0");
                    }
                })
                .map(new Function<Builder, HttpMonitorLog>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public HttpMonitorLog apply(Builder builder) throws Exception {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 5980, new Class[]{Object.class}, Object.class);
                        if (result.isSupported) {
                            return (HttpMonitorLog) result.result;
                        }
                        return buildLog(builder);
                    }

                    public HttpMonitorLog buildLog(Builder builder) throws Exception {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 5979, new Class[]{Builder.class}, HttpMonitorLog.class);
                        if (result.isSupported) {
                            return (HttpMonitorLog) result.result;
                        }
                        return builder.build();
                    }
                })
                .compose(RxTransformers.<HttpMonitorLog>ioMainTransformer())
                .subscribe(new Consumer<HttpMonitorLog>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(HttpMonitorLog httpMonitorLog) throws Exception {
                        if (PatchProxy.proxy(new Object[]{httpMonitorLog}, this, changeQuickRedirect, false, 5976, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        uploadLog(httpMonitorLog);
                    }

                    public void uploadLog(HttpMonitorLog httpMonitorLog) throws Exception {
                        if (PatchProxy.proxy(new Object[]{httpMonitorLog}, this, changeQuickRedirect, false, 5975, new Class[]{HttpMonitorLog.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if(Log2.isEnabled()) {
                            Log2.logInfo("HttpMonitorLog", "CpHttpClientMonitorListener upload httpMonitorLog : " + httpMonitorLog);
                        }
                        // getReportManager returns null unless HttpMonitorManager.init ran while
                        // monitoring was enabled, so init must come before any event is reported.
                        // init registered HttpMonitorManager.syncLogToServer as this manager's
                        // upload callback.
                        HttpMonitorManager.getReportManager().report(httpMonitorLog);
                    }
                }, new Consumer<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 5978, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        logUploadError(throwable);
                    }

                    // An error from any earlier step, including one thrown by report in the
                    // subscriber, ends the stream here. It is only logged, and the record is
                    // dropped without a retry.
                    public void logUploadError(Throwable throwable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 5977, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if(Log2.isEnabled()) {
                            Log2.logInfo("HttpMonitorLog", "CpHttpClientMonitorListener upload error : " + throwable);
                        }

                    }
                });
    }

    @Override
    public boolean isHandled(HttpClient client, HttpUriRequest request) {
        // Returns true when monitoring is off, and otherwise whatever isExcludedRequest decides,
        // so true covers both the disabled case and excluded requests. client is used only as an
        // argument to PatchProxy.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{client, request}, this, changeQuickRedirect, false, 5973, new Class[]{HttpClient.class, HttpUriRequest.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if(Log2.isEnabled()) {
            Log2.logInfo("HttpMonitorLog", "CpHttpClientMonitorListener interceptListener isNetworkMonitorEnabled : " + HttpMonitorManager.isEnabled());
        }
        if (!HttpMonitorManager.isEnabled()) {
            return true;
        }
        return isExcludedRequest(request);
    }

    // Requests without a path and the log upload request itself are left out of monitoring.
    private boolean isExcludedRequest(HttpUriRequest request) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 5974, new Class[]{HttpUriRequest.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // A missing request or URI counts as excluded, the same as an empty path.
        if (request == null) {
            return true;
        }

        final URI uri = request.getURI();
        if (uri == null) {
            return true;
        }

        final String path = uri.getPath();
        // A path that StringUtils.isEmpty reports as empty is excluded, as is one exactly equal to
        // /log/argus/up. The match is exact, so /log/argus/up/ with a trailing slash is not
        // excluded.
        return StringUtils.isEmpty(path) || "/log/argus/up".equals(path);
    }

}
