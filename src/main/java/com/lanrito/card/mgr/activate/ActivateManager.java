/*
 * Reports device activation to the server and sends monitor statistics about each attempt. The
 * public report methods wrap a reporter for one phase (init, start, finish, retry) and pass it to
 * dispatch. dispatch either ends that reporter at once or hands it to execute when the app
 * settings ask for an activation report or retry. execute cancels any running request held in the
 * shared httpTask and sends the device id through OperateApi.reportDeviceActive. It routes the
 * response to the reporter callbacks and records success or failure in the app settings. Reporters
 * only send 'device_activate' events; the request and the settings updates stay in this class.
 */
package com.lanrito.card.mgr.activate;

import android.os.SystemClock;

import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.common.ApiResult;
import com.lanrito.card.bu.oper.operate.OperateApi;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.qq.gdt.qaid.QAID;

public class ActivateManager {

    /**
     * Robust redirect hook; when it handles a call, PatchProxy's result replaces the method body
     * below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Eagerly created singleton shared by all callers, so httpTask is a single slot for every
     * report.
     */
    private static final ActivateManager sInstance = new ActivateManager();
    /**
     * Request currently in flight; execute cancels and replaces it, so a new report supersedes one
     * that is still running.
     */
    private HttpRequestTask httpTask;

    private ActivateManager() {
    }

    public final static ActivateManager getInstance() {
        return sInstance;
    }

    /**
     * 上报 初始化
     */
    public void reportInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6033, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dispatch(new InitStatReporter(), false);
    }

    /**
     * 上报 开始
     */
    public void reportStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6034, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dispatch(new StartStatReporter(), false);
    }

    /**
     * 上报 结束
     */
    public void report(FinishStatReporter stat) {
        if (PatchProxy.proxy(new Object[]{stat}, this, changeQuickRedirect, false, 6035, new Class[]{FinishStatReporter.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null argument falls back to a default FinishStatReporter, so finish events are still
        // sent.
        if (stat == null) {
            stat = new FinishStatReporter();
        }
        dispatch(stat, false);
    }

    /**
     * 上报 重试
     */
    public void reportRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6036, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dispatch(new RetryStatReporter(), false);
    }

    /**
     * Common base for the phase reporters: every event goes out as a 'device_activate' monitor
     * event, and the lifecycle hooks default to doing nothing.
     */
    static private abstract class BaseStatReporter implements StatReporter {

        public static ChangeQuickRedirect changeQuickRedirect;

        public StatBuilder statistic() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6052, new Class[0], StatBuilder.class);
            if (result.isSupported) {
                return (StatBuilder) result.result;
            }
            // Returns a fresh builder on each call, so success and failure events never share
            // extend values.
            return StatBuilder.monitor().eventName("device_activate");
        }

        @Override
        public void onSkip() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6053, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // A skip is reported as a failure with code -12 and an empty message, so it lands in
            // the subclass's failure type, e.g. FinishStatReporter.onSkip → onFailure(-12, "") →
            // type 10.
            onFailure(-12, "");
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onEnd() {
        }
    }

    static private class InitStatReporter extends BaseStatReporter {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Set from elapsedRealtime at construction and reset when execute calls onStart.
         */
        long startTimeMs;

        private InitStatReporter() {
            startTimeMs = SystemClock.elapsedRealtime();
        }

        @Override
        public void onStart() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6054, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onStart();
            startTimeMs = SystemClock.elapsedRealtime();
        }

        @Override
        public void onBegin() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6055, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onBegin();
        }

        @Override
        public void onSuccess() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6056, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Type codes pair up per phase as success/failure: init 1/2, start 3/4, retry 7/8,
            // finish 9/10.
            statistic().putExtend("type", 1).send();
        }

        @Override
        public void onFailure(int code, String message) {
            if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 6057, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Failure events also carry failCode and msg; the cast selects the Object overload of
            // putExtend.
            statistic().putExtend("type", 2).putExtend("failCode", code).putExtend("msg", (Object) message).send();
        }
    }

    static private class StartStatReporter extends BaseStatReporter {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSuccess() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6062, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            statistic().putExtend("type", 3).send();
        }

        @Override
        public void onFailure(int code, String message) {
            if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 6063, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            statistic().putExtend("type", 4).putExtend("failCode", code).putExtend("msg", (Object) message).send();
        }
    }

    static private class RetryStatReporter extends BaseStatReporter {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSuccess() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6060, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            statistic().putExtend("type", 7).send();
        }

        @Override
        public void onFailure(int code, String message) {
            if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 6061, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            statistic().putExtend("type", 8).putExtend("failCode", code).putExtend("msg", (Object) message).send();
        }
    }

    /**
     * The only public reporter, so callers outside this class can pass one to report; its
     * lifecycle overrides just delegate to the base behaviour.
     */
    static public class FinishStatReporter extends BaseStatReporter {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSkip() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6048, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onSkip();
        }

        @Override
        public void onBegin() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6049, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onBegin();
        }

        @Override
        public void onStart() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6050, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onStart();
        }

        @Override
        public void onEnd() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6051, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onEnd();
        }

        @Override
        public void onSuccess() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6046, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            statistic().putExtend("type", 9).send();
        }

        @Override
        public void onFailure(int code, String message) {
            if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 6047, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            statistic().putExtend("type", 10).putExtend("failCode", code).putExtend("msg", (Object) message).send();
        }
    }

    /**
     * resolveReporter uses it in place of a null reporter, so execute and the callback can invoke
     * callbacks without null checks.
     */
    static private class NoopStatReporter implements StatReporter {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(int code, String message) {
        }

        @Override
        public void onSkip() {
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onEnd() {
        }
    }

    private interface StatReporter {

        void onSuccess();

        void onFailure(int code, String message);

        void onSkip();

        void onBegin();

        void onStart();

        void onEnd();
    }

    /**
     * Decides whether an attempt is made. With force false and the settings asking neither to
     * report nor to retry activation, only onEnd is called and no request goes out. For example,
     * shouldReportActivate false with shouldRetryActivate true still reaches execute.
     */
    private void dispatch(StatReporter reporter, boolean force) {
        if (PatchProxy.proxy(new Object[]{reporter, new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6038, new Class[]{StatReporter.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!force && !CpApp.getAppSettings().shouldReportActivate() && !CpApp.getAppSettings().shouldRetryActivate()) {
            // Null reporters are tolerated here; execute swaps them for a no-op through
            // resolveReporter.
            if (reporter != null) {
                reporter.onEnd();
            }
        } else {
            execute(reporter);
        }
    }

    /**
     * Order matters: onStart runs before the request is built, and the previous request is
     * cancelled before httpTask is replaced. onBegin runs only after httpTask.execute() has
     * started the task.
     */
    private void execute(StatReporter reporter) {
        if (PatchProxy.proxy(new Object[]{reporter}, this, changeQuickRedirect, false, 6039, new Class[]{StatReporter.class}, Void.TYPE).isSupported) {
            return;
        }
        reporter = resolveReporter(reporter);
        reporter.onStart();
        String uuid = obtainDeviceId();
        // Final copy for the anonymous callback, which needs an effectively final reference.
        final StatReporter statReporter = reporter;
        cancelRequest();
        this.httpTask = new HttpRequestTask();
        this.httpTask.setRequest(OperateApi.reportDeviceActive(uuid));
        this.httpTask.setCallback(new TaskCallback<ApiResult>(ApiResult.class) {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(ApiResult apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 6045, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResult(apiResult);
            }

            public void handleResult(ApiResult apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 6043, new Class[]{ApiResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Success marks activation done, stores the current time, clears the retry flag
                // and calls onSuccess; onEnd is called only on the two failure paths.
                if (apiResult.isIs_ok()) {
                    CpApp.getAppSettings().markActivateSuccess();
                    CpApp.getAppSettings().setActivateTime(System.currentTimeMillis());
                    CpApp.getAppSettings().setActivateRetry(false);
                    statReporter.onSuccess();
                    return;
                }
                // A response that is not ok counts as a failed activation but is reported as a
                // skip, that is, as failure code -12.
                CpApp.getAppSettings().markActivateFailed();
                statReporter.onSkip();
                statReporter.onEnd();
            }

            @Override
            public void onTaskFailed(int code, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 6044, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Task failures keep the task's own code and message in the failure event.
                CpApp.getAppSettings().markActivateFailed();
                statReporter.onFailure(code, message);
                statReporter.onEnd();
            }
        });
        this.httpTask.execute();
        reporter.onBegin();
    }

    private String obtainDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6040, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reuses the QAID cached in settings; a new one is created and saved only when the cached
        // one is empty. If creation throws, the exception is ignored and the empty stored value is
        // returned, so the request is then built with that value.
        String qaid = CpApp.getAppSettings().getQaid();
        if (StringUtils.isEmpty(qaid)) {
            try {
                qaid = QAID.createQAID(CpApp.getAppContext());
                CpApp.getAppSettings().setQaid(qaid);
            } catch (Exception e) {
            }
        }
        return qaid;
    }

    private StatReporter resolveReporter(StatReporter reporter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reporter}, this, changeQuickRedirect, false, 6041, new Class[]{StatReporter.class}, StatReporter.class);
        if (result.isSupported) {
            return (StatReporter) result.result;
        }
        return reporter == null ? new NoopStatReporter() : reporter;
    }

    private void cancelRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6042, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only a running task needs cancelling; the field is cleared either way before execute
        // assigns a new one.
        if (this.httpTask != null && this.httpTask.isRunning()) {
            this.httpTask.cancelRequest();
        }
        this.httpTask = null;
    }
}
