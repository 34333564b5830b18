/*
 * Times each HTTP call that passes through the OkHttp chain and reports the outcome for
 * monitoring. intercept records a start time and proceeds down the chain; on success it logs the
 * status code and message, and on a socket timeout or connect failure it logs a negative code
 * instead and rethrows. logResponse computes the elapsed time and hands off to report. report
 * builds an HttpMonitorLog on an RxJava io thread, only when the online config enables network
 * monitoring, and passes it to HttpMonitorManager's report manager. The report is fire-and-forget,
 * so intercept does not wait for it.
 */
package com.lanrito.card.network.interceptor;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.Observable;
import android.os.SystemClock;
import android.util.Log;

import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.common.CardConstants;
import com.lanrito.card.httptask.monitor.HttpMonitorManager;
import com.lanrito.card.httptask.monitor.bean.HttpMonitorLog;
import com.lanrito.card.refactor.common.rx.RxTransformers;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;


import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class GrafanaInterceptor implements Interceptor {
    public static final String TAG = "com.lanrito.card.network.a.a";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the measured
        // duration.
        long startTime = SystemClock.elapsedRealtime();
        Request request = chain.request();

        Response response;
        int responseCode = 0;
        String responseMsg = "";

        HttpUrl url = request.url();
        // StringUtils.orDefault gives host and decoded path the default unknown, so that the
        // report always gets a value for each.
        final String host = StringUtils.orDefault(url.host(), "unknown");
        final String path = StringUtils.orDefault(URLDecoder.decode(StringUtils.nullToEmpty(url.encodedPath())),
                "unknown");
        try {
            response = ((RealInterceptorChain) chain).proceed(request);
            // A null response is reported as code 0 with an empty message.
            responseCode = (response == null) ? 0 : response.code();
            responseMsg = response == null ? "" : response.message();
        } catch (IOException e) {
            // Only timeouts (-10) and connect failures (-11) are reported, and any other
            // IOException is rethrown with no report. In every case the exception reaches the
            // caller unchanged.
            if (e instanceof SocketTimeoutException) {
                logResponse(startTime, host, path, -10, "okHttp Socket Time Out");
            } else if (e instanceof ConnectException) {
                logResponse(startTime, host, path, -11, "okHttp Connect Exception");
            }
            throw e;
        }

        logResponse(startTime, host, path, responseCode, responseMsg);
        return response;
    }

    /**
     * log日志输出
     */
    private void logResponse(long startTime, String host, String path, int responseCode, String responseMsg) {
        // The duration runs until the chain returned or threw; for example, a start of 1000 ms and
        // a current time of 1350 ms give 350.
        long timeInterval = SystemClock.elapsedRealtime() - startTime;
        if (Log2.isEnabled()) {
            Log.d(TAG, "SqkbNetworkGrafanaInterceptor : intercept: responseCode : " + responseCode);
            Log.d(TAG, "SqkbNetworkGrafanaInterceptor : intercept: responseMsg : " + responseMsg);
            Log.d(TAG, "SqkbNetworkGrafanaInterceptor : intercept: host : " + host);
            Log.d(TAG, "SqkbNetworkGrafanaInterceptor : intercept: path : " + path);
            Log.d(TAG, "SqkbNetworkGrafanaInterceptor : intercept: timeInterval : " + timeInterval);
            Log.d(TAG,
                    "SqkbNetworkGrafanaInterceptor : intercept: ===============================================================");
        }
        report(responseCode, responseMsg, host, path, timeInterval);
    }

    private void report(int responseCode, String responseMsg, String host, String path, long timeInterval) {
        // The builder is created on the calling thread, and the filter and fill steps then run on
        // an io thread. The Disposable is ignored, so the report cannot be cancelled and runs
        // apart from the request.
        Observable.just(HttpMonitorLog.Builder.create()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .filter((Predicate<HttpMonitorLog.Builder>) builder -> {
                    // When monitoring is off, the item is dropped, onNext never runs and nothing
                    // is uploaded.
                    return isMonitorEnabled(builder);
                }).doOnNext((Consumer<HttpMonitorLog.Builder>) builder -> {
                    fillLog(host, path, responseCode, responseMsg, timeInterval, builder);
                }).map((Function<HttpMonitorLog.Builder, HttpMonitorLog>) HttpMonitorLog.Builder::build)
                .compose(RxTransformers.<HttpMonitorLog>ioMainTransformer())
                .subscribe(new Observer<HttpMonitorLog>() {
                    @Override
                    public void onNext(HttpMonitorLog o) {
                        handleLog(o);
                    }

                    public void handleLog(HttpMonitorLog log) {
                        if (Log2.isEnabled()) {
                            Log2.logDebug("HttpMonitorLog", "CpHttpClientMonitorListener upload httpMonitorLog : " + log);
                        }
                        HttpMonitorManager.getReportManager().report(log);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (Log2.isEnabled()) {
                            Log2.logDebug("HttpMonitorLog", "CpHttpClientMonitorListener upload error : " + e);
                        }
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onSubscribe(Disposable disposable) {}
                });
    }

    /**
     * The builder argument is unused, and the decision comes entirely from the online config,
     * which is read again for each request.
     */
    private static boolean isMonitorEnabled(HttpMonitorLog.Builder it) throws Exception {
        return CpApp.getOnlineConfig().isHttpNetworkMonitorEnabled();
    }

    private static void fillLog(String host, String path, int responseCode, String responseMsg, long timeInterval,
            HttpMonitorLog.Builder builder) throws Exception {
        // Client time is wall-clock milliseconds, unlike the monotonic duration, and the response
        // code is stored as a string.
        builder.setAppV(CardConstants.appVersion).setOsVersion(CardConstants.osVersion).setClientTime(System.currentTimeMillis())
                .setDeviceId(DeviceIdManager.getInstance().getDeviceId()).setHost2(host).setPath2(path)
                .setNetworkType(NetworkUtils.getNetworkType(CpApp.getAppContext()))
                .setResponseCode(String.valueOf(responseCode)).setResponseMsg(responseMsg)
                .setRts2(timeInterval).setType2("0");
    }
}
