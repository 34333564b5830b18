/*
 * Builds and sends a tracking record for a received push alert without blocking the caller.
 * reportAlert takes the object from AlertArgusElement.newBuilder() and passes it through an RxJava
 * chain on the io scheduler. The chain drops the record when the online config switch is off,
 * fills its fields from the captured arguments and device data, then hands it to the
 * HttpMonitorManager report manager. Errors are only logged. Each method first asks PatchProxy,
 * through its class's static changeQuickRedirect, whether a patch takes over, and returns at once
 * when the result is supported.
 */
package com.lanrito.card.alert.report;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.alert.bean.AlertArgusElement;
import com.lanrito.card.alert.bean.Elements;
import com.lanrito.card.common.CardConstants;
import com.lanrito.card.httptask.monitor.HttpMonitorManager;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * 对消息推送打点汇报的打点构造器
 */
public class AlertArgusReporter {
    /**
     * Redirect field read by PatchProxy.proxy for reportAlert; each anonymous class below keeps
     * its own field of the same name, so patches are looked up per class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 接受到推送消息时进行上报
     */
    public static void reportAlert(final PingbackPage pingbackPage, final Elements alertElements,
                                   final String alertState) {
        // Because && binds tighter than ||, this returns when a patch handles the call or when
        // both page and elements are null. A single null goes on and gets defaults later. Past
        // this check everything runs on Schedulers.io(), so reportAlert returns before the record
        // is built or sent, and the Disposable from subscribe is not kept.
        if (PatchProxy.proxy(new Object[]{pingbackPage, alertElements, alertState}, null, changeQuickRedirect, true, 4161, new Class[]{PingbackPage.class, Elements.class, String.class}, Void.TYPE).isSupported || pingbackPage == null && alertElements == null) {
            return;
        }

        // 在后台线程中构造、过滤并上报打点数据
        Observable
                .just(AlertArgusElement.newBuilder())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter(new Predicate() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean test(Object httpMonitorLog) throws Exception {
                        // Forwards to isReportEnabled unless a patch supplies the boolean; the
                        // cast relies on the upstream item being the newBuilder() object.
                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{httpMonitorLog}, this, changeQuickRedirect, false, 4169, new Class[]{Object.class}, Boolean.TYPE);
                        return patchProxyResult.isSupported ?
                                (boolean) patchProxyResult.result : isReportEnabled((AlertArgusElement) httpMonitorLog);
                    }

                    public boolean isReportEnabled(AlertArgusElement httpMonitorLog) throws Exception {
                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{httpMonitorLog}, this, changeQuickRedirect, false, 4168, new Class[]{AlertArgusElement.class}, Boolean.TYPE);
                        // The flag is read once per report. When it is false the item is dropped,
                        // so populateElement, the upload and the error logger never run and
                        // nothing is logged.
                        return patchProxyResult.isSupported ?
                                (boolean) patchProxyResult.result : CpApp.getOnlineConfig().isArgusLogEnabled();
                    }
                })
                .doOnNext(new Consumer() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Object httpMonitorLog) throws Exception {
                        if (PatchProxy.proxy(new Object[]{httpMonitorLog}, this, changeQuickRedirect, false, 4167, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The cast here has the same reliance on the upstream item type as the
                        // filter.
                        populateElement((AlertArgusElement) httpMonitorLog);
                    }

                    /**
                     * 配置
                     */
                    public void populateElement(AlertArgusElement httpMonitorLog) throws Exception {
                        if (PatchProxy.proxy(new Object[]{httpMonitorLog}, this, changeQuickRedirect, false, 4166, new Class[]{AlertArgusElement.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Fills the builder in place on the io thread, reading the final
                        // parameters captured from reportAlert. With alertElements null, both ids
                        // become "-1" and extend_key gets null. With getId() returning 42, the
                        // alert id becomes "42". A null pingbackPage gives the page name
                        // "PageNameNone". alertState is passed through as given, even if null.
                        httpMonitorLog
                                // 版本号
                                .setApp_v(CardConstants.appVersion)
                                // 设备号
                                .setDevice_id(DeviceIdManager.getInstance().getDeviceId())
                                // 上报时间时间
                                .setClient_time(System.currentTimeMillis())
                                .setDevice_id(DeviceIdManager.getInstance().getDeviceId())
                                // 客户端系统
                                .setOs_version(CardConstants.osVersion)
                                // 页面信息
                                .setPage_name(pingbackPage == null ? "PageNameNone" :
                                        pingbackPage.getStatCurPage())
                                // 推送播报 ID
                                .setAlert_id(alertElements == null ? "-1" :
                                        String.valueOf(alertElements.getId()))
                                // 推送播报 业务 ID
                                .setAlert_business_id(alertElements == null ? "-1" :
                                        String.valueOf(alertElements.getBusiness_id()))
                                // 到达状态
                                .setAlert_state(alertState)
                                // 扩展字段
                                .setExtend_key(alertElements)
                                // 埋点类型
                                .setType("3");
                    }
                })
                .subscribe(
                        new Consumer() {

                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void accept(Object httpMonitorLog) throws Exception {
                                if (PatchProxy.proxy(new Object[]{httpMonitorLog}, this, changeQuickRedirect, false, 4163, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Runs only after the filter passed and populateElement finished,
                                // and on the same io thread.
                                uploadMonitorLog((AlertArgusElement) httpMonitorLog);
                            }

                            /**
                             * 利用argus进行性能打点
                             */
                            public void uploadMonitorLog(AlertArgusElement httpMonitorLog)
                                    throws Exception {
                                if (PatchProxy.proxy(new Object[]{httpMonitorLog}, this, changeQuickRedirect, false, 4162, new Class[]{AlertArgusElement.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // The record's string form is only built when logging is on.
                                if (Log2.isEnabled()) {
                                    Log2.logInfo("HttpMonitorLog",
                                            "CpHttpClientMonitorListener upload httpMonitorLog : " +
                                                    httpMonitorLog);
                                }
                                // The report manager decides what happens to the record from here,
                                // so reportAlert makes no delivery promise.
                                HttpMonitorManager.getReportManager().report(httpMonitorLog);
                            }
                        },
                        new Consumer() {

                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void accept(Object throwable) throws Exception {
                                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 4165, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Receives any exception thrown by the filter, populateElement or
                                // uploadMonitorLog, because RxJava sends onNext failures to this
                                // handler. That includes a ClassCastException from the casts
                                // above.
                                logReportError((Throwable) throwable);
                            }

                            public void logReportError(Throwable throwable)
                                    throws Exception {
                                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 4164, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // The error is written only when Log2 is enabled. Otherwise it is
                                // dropped, and the caller of reportAlert never learns that the
                                // report failed.
                                if (Log2.isEnabled()) {
                                    Log2.logInfo("HttpMonitorLog",
                                            "AlertStateArgusMarker reportAlertDataReceived " +
                                                    "error : " + throwable);
                                }
                            }
                        }
                );
    }
}
