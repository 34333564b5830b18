/*
 * Bridges a page shown in a WebWidget to native reminder features: one-off or repeating alarm
 * reminders stored through RemindTimeDao, flash-sale ("seckill") reminders tracked by
 * StatusAsyncUtil, and calendar reminders handled by CalendarRemindHelper. The page calls the
 * @JavascriptInterface methods with JSON strings, and most of them post their work to a
 * main-looper Handler, since WebView invokes bridge methods on a background thread. Results return
 * to the page by executing a named global function such as setRemindTimeCb,
 * checkCalendarPermissionCb or setCalendarRemindCb, with a JSON string as its argument. Before
 * each step the code checks that the hosting activity exists and is not finishing. Every method
 * starts by asking PatchProxy whether a replacement is installed.
 */
package com.lanrito.card.page.web.apdk;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.ali.auth.third.core.util.StringUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.expermissions.ExEasyPermissions;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.remindtime.dao.RemindTimeDao;
import com.lanrito.card.bu.remindtime.bean.RemindTime;
import com.lanrito.card.mgr.calendar.CalendarRemindData;
import com.lanrito.card.mgr.calendar.CalendarRemindHelper;
import com.lanrito.card.mgr.calendar.CalendarRemindJsCallBackData;
import com.lanrito.card.mgr.calendar.CalendarReminderManager;
import com.lanrito.card.mgr.status.StatusAsyncUtil;
import com.lanrito.card.mgr.status.StatusObj;
import com.lanrito.card.mgr.status.seckill.StatusSeckillObj;
import com.lanrito.card.page.hseckill.HseckillRemindHelper;
import com.lanrito.card.page.web.apdk.bean.JsMethodCallBackStatus;
import com.lanrito.card.page.web.apdk.utils.RemindPattern;
import com.lanrito.card.page.web.apdk.utils.RemindTimeUtils;
import com.lanrito.card.dialog.notification.base.CollectNotificationItem;
import com.lanrito.card.dialog.notification.view.NotificationDialog;
import com.lanrito.card.dialog.notification.listener.CollectNotificationListener;
import com.lanrito.card.widget.web.WebWidget;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class RemindJsInterception implements IKeepSource {
    /**
     * Consulted by PatchProxy.proxy at the top of every method. When the returned result reports
     * isSupported, the method stops at once and returns proxyResult.result where it has a return
     * value, so none of the body below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent in the "code" field of reply objects when a reminder cannot be set, such as a start
     * time already past or a failed save.
     */
    private static final int EXCEPTION_CODE = 0;
    /**
     * Sent in the "code" field when a reminder was saved, scheduled or cancelled, or when a stored
     * reminder is returned to the page.
     */
    private static final int SUCCESS_CODE = 1;
    /**
     * Remind status of the latest payload handled by onPageRemindTime. Each call overwrites it.
     */
    private String mRecordStatus;
    private Activity mActivity;
    private WebWidget mWebWidget;
    private PingbackPage mPage;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them. Activity checks, dialogs and executeJs therefore happen there rather than on the
     * WebView's bridge thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The page may be null, in which case the statistics events are skipped. The widget receives
     * every JavaScript reply.
     */
    public RemindJsInterception(Activity activity, PingbackPage page, WebWidget webWidget) {
        mActivity = activity;
        mWebWidget = webWidget;
        mPage = page;
    }

    /**
     * Runs directly on the calling bridge thread without posting. The raw argument is used as the
     * remind id, not parsed as JSON, and only the final executeJs is posted to the main thread.
     */
    @JavascriptInterface
    public void getRemindTime(String jsonObj) {
        if (PatchProxy.proxy(new Object[]{jsonObj}, this, changeQuickRedirect, false, 17941, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        getRemindTimeCallBack(jsonObj);
    }

    /**
     * Posts the work to the main thread. An empty payload or a finishing activity is dropped with
     * no reply. A parse or scheduling exception is only printed, so the page gets no
     * setRemindTimeCb in that case either.
     */
    @JavascriptInterface
    public void setRemindTime(final String jsonObj) {
        if (PatchProxy.proxy(new Object[]{jsonObj}, this, changeQuickRedirect, false, 17942, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        mHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17973, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (isActivityFinish() || StringUtils.isEmpty(jsonObj)) {
                    return;
                }
                try {
                    onPageRemindTime(jsonObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Expects JSON holding a "coupon" object and an "event" object. Any other shape is ignored
     * inside setHseckillRemind with no reply.
     */
    @JavascriptInterface
    public void setSeckillRemind(final String remindInfo) {
        if (PatchProxy.proxy(new Object[]{remindInfo}, this, changeQuickRedirect, false, 17943, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        mHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17978, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (isActivityFinish() || StringUtils.isEmpty(remindInfo)) {
                    return;
                }
                try {
                    setHseckillRemind(remindInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only reports the current permission state and never requests it. The status is true only
     * when both READ_CALENDAR and WRITE_CALENDAR are granted.
     */
    @JavascriptInterface
    public void checkCalendarPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17979, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (isActivityFinish()) {
                    return;
                }

                try {
                    boolean permission = ExEasyPermissions.hasPermissions(mActivity, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR});
                    JsMethodCallBackStatus data = new JsMethodCallBackStatus();
                    if (permission) {
                        data.setStatus(true);
                    } else {
                        data.setStatus(false);
                    }
                    String json = JSON.toJSONString(data);
                    mWebWidget.executeJs("javascript:checkCalendarPermissionCb('" + json + "')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hands the JSON payload to setCommonCalendarRemind on the main thread. The outcome arrives
     * later through setCalendarRemindCb.
     */
    @JavascriptInterface
    public void setCalendarRemind(final String remindInfo) {
        if (PatchProxy.proxy(new Object[]{remindInfo}, this, changeQuickRedirect, false, 17945, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        mHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17980, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (isActivityFinish() || StringUtils.isEmpty(remindInfo)) {
                    return;
                }
                try {
                    setCommonCalendarRemind(remindInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Needs both "startTime" and "permissionContent" keys; if either is missing, nothing is
     * checked and no getCalendarRemindCb is sent. "business" is optional and becomes null when
     * absent.
     */
    @JavascriptInterface
    public void getCalendarRemind(final String checkData) {
        if (PatchProxy.proxy(new Object[]{checkData}, this, changeQuickRedirect, false, 17946, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        mHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17981, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (isActivityFinish() || StringUtils.isEmpty(checkData)) {
                    return;
                }
                try {
                    // parseObject may return null for some inputs, which the next check handles.
                    // Malformed JSON throws and is caught below.
                    JSONObject jsonObject = JSON.parseObject(checkData);
                    if (jsonObject != null) {
                        if (jsonObject.containsKey("startTime") && jsonObject.containsKey("permissionContent")) {
                            String startTime = jsonObject.getString("startTime");
                            String permissionContent = jsonObject.getString("permissionContent");
                            String businessName = jsonObject.getString("business");
                            checkCalendarRemind(startTime, permissionContent, businessName);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns its value synchronously to the JavaScript caller rather than through a callback. The
     * page receives an empty string when the activity is finishing or when the DAO lookup throws,
     * and otherwise whatever getValuesByGroup yields for firstIndex.
     */
    @JavascriptInterface
    public String getSeckillRemindCouponIdList(int firstIndex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{firstIndex}, this, changeQuickRedirect, false, 17947, new Class[]{int.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (isActivityFinish()) {
            return "";
        }
        try {
            return getSeckillOrderCouponIds(firstIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Replies only when a stored record exists; for an unknown id the page receives no
     * getRemindTimeCb at all. A found record is always reported with SUCCESS_CODE.
     */
    private void getRemindTimeCallBack(String remindId) {
        if (PatchProxy.proxy(new Object[]{remindId}, this, changeQuickRedirect, false, 17948, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isActivityFinish() || mWebWidget == null || StringUtils.isEmpty(remindId)) {
            return;
        }

        RemindTimeDao dao = RemindTimeDao.getInstance(mActivity);
        RemindTime remindTime = dao.queryByRemindId(remindId);
        if (remindTime != null) {
            // Push type 1 is the repeating kind (REMIND_EVERY in settingRemindTime). With system
            // notifications off, the reply reports remindStatus "0" so the page does not show a
            // repeating reminder as active.
            if (remindTime.getPushType() == 1 && !CpApp.getNotificationStatusManager().isNotificationEnabled()) {
                remindTime.setRemindStatus("0");
            }
            remindTime.setCode(SUCCESS_CODE);
            String jsonRemind = JSON.toJSONString(remindTime);
            // The query above ran on the bridge thread, so only the executeJs call is moved to the
            // main thread. The activity is checked again because it may have started finishing in
            // between.
            mHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17982, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (isActivityFinish()) {
                        return;
                    }
                    mWebWidget.executeJs("javascript:getRemindTimeCb('" + jsonRemind + "')");
                }
            });
        }
    }

    /**
     * With notifications disabled, only the notification tip dialog is shown: nothing is saved or
     * scheduled and no setRemindTimeCb is sent. Otherwise remindTimeStatus() chooses between
     * setting and cancelling.
     */
    private void onPageRemindTime(String jsonObj) throws Exception {
        if (PatchProxy.proxy(new Object[]{jsonObj}, this, changeQuickRedirect, false, 17949, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (isActivityFinish() || jsonObj == null) {
            return;
        }

        RemindTime remindTime = JSON.parseObject(jsonObj, RemindTime.class);
        if (remindTime == null) {
            return;
        }
        if (StringUtil.equals(remindTime.getRemindStatus(), mRecordStatus)) {
            mRecordStatus = remindTime.getRemindStatus();
        } else {
            mRecordStatus = remindTime.getRemindStatus();
        }
        if (!CpApp.getNotificationStatusManager().isNotificationEnabled()) {
            showNotificationTipDialog(mActivity);
        } else {
            // the remind time comes in seconds; appending "000" turns it into milliseconds
            long startTime = SafeParser.parseLongOrDefault(String.format("%s000", remindTime.getRemindTime()), 0L);
            // For example, a remindTime of "12" becomes "12000", which is 12000 ms. A null or
            // non-numeric value becomes text that cannot be parsed, so startTime falls back to 0;
            // settingRemindTime then treats it as past and replies with EXCEPTION_CODE.
            if (remindTime.remindTimeStatus()) {
                settingRemindTime(remindTime, startTime);
            } else {
                cancelRemindTime(remindTime);
            }
        }
    }

    /**
     * A start time at or before the current time is rejected before anything is saved. The record
     * is saved first and the alarm id looked up afterwards, because getPushId reads the id from
     * the DAO by remind id. A push type other than 0 or 1 is saved and reported as success, but no
     * alarm is started.
     */
    private void settingRemindTime(RemindTime remindTime, long startTime) throws Exception {
        if (PatchProxy.proxy(new Object[]{remindTime, new Long(startTime)}, this, changeQuickRedirect, false, 17950, new Class[]{RemindTime.class, long.class}, Void.TYPE).isSupported) {
            return;
        }
        if (remindTime == null || isActivityFinish()) {
            return;
        }
        String remindId = remindTime.getRemindId();
        // Equal counts as past, so a start time exactly at the current millisecond is rejected
        // too.
        if (startTime <= System.currentTimeMillis()) {
            exceptionCallBack(remindId, EXCEPTION_CODE);
        } else {

            boolean status = RemindTimeDao.getInstance(mActivity).saveRemind(remindTime);
            if (status) {

                // Set and cancel both derive the alarm id through getPushId, so cancelRemindTime
                // reaches the alarm that was started here.
                int id = getPushId(remindId);
                if (remindTime.getPushType() == 0) {
                    RemindTimeUtils.startAlarmClock(mActivity, id, startTime, RemindPattern.REMIND_ONE);
                } else if (remindTime.getPushType() == 1) {
                    RemindTimeUtils.startAlarmClock(mActivity, id, startTime, RemindPattern.REMIND_EVERY);
                }
                remindTimeCallBack(remindId, SUCCESS_CODE);
            } else {
                exceptionCallBack(remindId, EXCEPTION_CODE);
            }
        }

    }

    /**
     * Saves the incoming record, carrying its off status, before cancelling the alarm. If the save
     * fails, the alarm is left as it was and the page receives EXCEPTION_CODE.
     */
    private void cancelRemindTime(RemindTime remindTime) throws Exception {

        if (PatchProxy.proxy(new Object[]{remindTime}, this, changeQuickRedirect, false, 17951, new Class[]{RemindTime.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isActivityFinish() || remindTime == null) {
            return;
        }
        boolean status = RemindTimeDao.getInstance(mActivity).saveRemind(remindTime);
        String remindId = remindTime.getRemindId();
        if (status) {
            int id = getPushId(remindId);
            RemindTimeUtils.cancelAlarmClock(mActivity, id);
            remindTimeCallBack(remindId, SUCCESS_CODE);
        } else {
            exceptionCallBack(remindId, EXCEPTION_CODE);
        }
    }

    /**
     * Converts the page's start time from seconds to milliseconds and gives every event a fixed
     * one-hour length. The result is reported asynchronously through callbackCalendarResult.
     */
    private void setCommonCalendarRemind(String jsonstring) {
        if (PatchProxy.proxy(new Object[]{jsonstring}, this, changeQuickRedirect, false, 17952, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isEmpty(jsonstring) || isActivityFinish()) {
            return;
        }
        final CalendarRemindData remindData = JSON.parseObject(jsonstring, CalendarRemindData.class);
        if (remindData != null) {
            // Must stay before the end-time line, because the end time is computed from the
            // already converted value. For example, a start of 100 s becomes 100000 ms and the end
            // becomes 100000 + 3600000 = 3700000 ms. Swapping the two lines would add an hour to
            // the seconds value instead.
            remindData.setStartTime(remindData.getStartTime() * 1000L);
            remindData.setEndTime(remindData.getStartTime() + 60 * 60 * 1000);
            // CalendarRemindData is captured as final so the callback can copy business,
            // remindType and the converted start time into the reply.
            CalendarRemindHelper.getInstance().showRemind(mActivity, remindData, mPage, new CalendarReminderManager.CalendarEventCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void calendarEventStatus(final boolean result) {
                    if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17983, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    callbackCalendarResult(result, remindData);
                }
            });
        }
    }

    /**
     * Builds a lookup-only CalendarRemindData with no permission dialog and asks showRemindQuietly
     * for a yes/no result, which is forwarded as getCalendarRemindCb. A startTime that
     * Long.valueOf cannot parse ends the call inside the try with no reply to the page.
     */
    private void checkCalendarRemind(String startTime, String permissionContent, String businessName) {
        if (PatchProxy.proxy(new Object[]{startTime, permissionContent, businessName}, this, changeQuickRedirect, false, 17953, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (isActivityFinish()) {
            return;
        }
        try {
            CalendarRemindData remindData = new CalendarRemindData();
            remindData.setBusiness(businessName);
            // Seconds to milliseconds, matching the conversion in setCommonCalendarRemind, so both
            // paths compare calendar events on the same time scale.
            remindData.setStartTime(Long.valueOf(startTime) * 1000);
            remindData.setPermissionContent(permissionContent);
            remindData.setNeedPermissionDialog(false);

            CalendarRemindHelper.getInstance().showRemindQuietly(mActivity, remindData, mPage, new CalendarReminderManager.CalendarEventCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void calendarEventStatus(final boolean result) {
                    if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17984, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The callback may arrive after the activity started finishing, so the
                    // activity and the widget are checked again before replying.
                    if (isActivityFinish()) {
                        return;
                    }

                    if (mWebWidget != null) {
                        JsMethodCallBackStatus data = new JsMethodCallBackStatus();
                        if (result) {
                            data.setStatus(true);
                        } else {
                            data.setStatus(false);
                        }
                        String json = JSON.toJSONString(data);
                        mWebWidget.executeJs("javascript:getCalendarRemindCb('" + json + "')");
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Builds a status object keyed by the coupon id and event id, then looks it up asynchronously.
     * An existing entry is reported to the page as success at once, without scheduling again.
     * Otherwise setSeckillRemind schedules the reminder.
     */
    private void setHseckillRemind(String remindJson) {
        if (PatchProxy.proxy(new Object[]{remindJson}, this, changeQuickRedirect, false, 17954, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isEmpty(remindJson)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(remindJson);
            if (jsonObject != null) {
                if (jsonObject.containsKey("coupon") && jsonObject.containsKey("event")) {
                    Coupon coupon = jsonObject.getObject("coupon", Coupon.class);
                    HseckillEvent sessionEvent = jsonObject.getObject("event", HseckillEvent.class);
                    if (coupon != null && sessionEvent != null && mWebWidget != null) {
                        // The event's start time is in seconds, so it is scaled to milliseconds
                        // before being stored as text in the status object next to the current
                        // time.
                        long startTime = sessionEvent.getStartTime() * 1000L;
                        final StatusObj statusObj = new StatusSeckillObj(coupon.getCouponId(), sessionEvent.getEventId(), 0L, 0, 101, String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "");
                        StatusAsyncUtil.checkExistsAsync(statusObj, results -> {
                            if (PatchProxy.proxy(new Object[]{coupon, sessionEvent, statusObj, results}, this, changeQuickRedirect, false, 17966, new Class[]{Coupon.class, HseckillEvent.class, StatusObj.class, Boolean[].class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // results[0] says whether a matching status entry already exists. Here
                            // it means this coupon and event were already reminded.
                            if (results[0]) {
                                JsMethodCallBackStatus data = new JsMethodCallBackStatus();
                                data.setStatus(true);
                                String json = JSON.toJSONString(data);
                                mWebWidget.executeJs("javascript:setSeckillRemindCb('" + json + "')");
                            } else {
                                setSeckillRemind(coupon, sessionEvent, statusObj);
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The status entry is saved only after scheduleRemind reports success, so a later existence
     * check in setHseckillRemind finds only reminders that were really scheduled. On failure,
     * nothing is saved and no setSeckillRemindCb is sent.
     */
    private void setSeckillRemind(Coupon coupon, HseckillEvent sessionEvent, StatusObj statusObj) {
        if (PatchProxy.proxy(new Object[]{coupon, sessionEvent, statusObj}, this, changeQuickRedirect, false, 17955, new Class[]{Coupon.class, HseckillEvent.class, StatusObj.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon != null && mActivity != null && !mActivity.isFinishing() && statusObj != null) {
            HseckillRemindHelper.scheduleRemind(mActivity, sessionEvent, coupon, mPage, false, (status) -> {
                if (PatchProxy.proxy(new Object[]{statusObj, new Byte(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17965, new Class[]{StatusObj.class, boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (status) {
                    StatusAsyncUtil.saveInBackground(statusObj);
                    JsMethodCallBackStatus data = new JsMethodCallBackStatus();
                    data.setStatus(true);
                    String json = JSON.toJSONString(data);
                    mWebWidget.executeJs("javascript:setSeckillRemindCb('" + json + "')");
                }
            });
        }
    }

    /**
     * Sits between the bridge method and the DAO so the lookup has its own PatchProxy entry point.
     * The string comes unchanged from getValuesByGroup.
     */
    private String getSeckillOrderCouponIds(int firstIndex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{firstIndex}, this, changeQuickRedirect, false, 17956, new Class[]{int.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return CpApp.getSeckillStatusDao().getValuesByGroup(firstIndex);
    }

    /**
     * Reads the record back from the DAO so the reply reflects what was stored. If no row is
     * found, a bare RemindTime carrying only the id is sent. The code is applied on top either
     * way, and the JSON is built here while executeJs is posted to the main thread.
     */
    private void remindTimeCallBack(String remindId, int code) {
        if (PatchProxy.proxy(new Object[]{remindId, new Integer(code)}, this, changeQuickRedirect, false, 17957, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isActivityFinish() && mWebWidget != null && !StringUtils.isEmpty(remindId)) {
            RemindTimeDao dao = RemindTimeDao.getInstance(mActivity);
            RemindTime remindTime = dao.queryByRemindId(remindId);
            if (remindTime == null) {
                remindTime = new RemindTime();
                remindTime.setRemindId(remindId);
            }
            remindTime.setCode(code);
            String jsonRemind = JSON.toJSONString(remindTime);
            mHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17985, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (isActivityFinish()) {
                        return;
                    }
                    mWebWidget.executeJs("javascript:setRemindTimeCb('" + jsonRemind + "')");
                }
            });
        }
    }

    /**
     * Unlike remindTimeCallBack, this skips the database and sends only the remind id and the
     * code. It is used when saving failed or the start time was already past.
     */
    private void exceptionCallBack(String remindId, int code) {
        if (PatchProxy.proxy(new Object[]{remindId, new Integer(code)}, this, changeQuickRedirect, false, 17958, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mHandler != null && !isActivityFinish()) {
            RemindTime remindTime = new RemindTime();
            remindTime.setRemindId(remindId);
            remindTime.setCode(code);
            String jsonRemind = JSON.toJSONString(remindTime);
            mHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17974, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (isActivityFinish()) {
                        return;
                    }
                    mWebWidget.executeJs("javascript:setRemindTimeCb('" + jsonRemind + "')");
                }
            });
        }
    }

    /**
     * Replies with a separate CalendarRemindJsCallBackData holding code, business, remindType and
     * the start time. The start time is already in milliseconds, because setCommonCalendarRemind
     * converted it before the request.
     */
    private void callbackCalendarResult(boolean result, CalendarRemindData calendarRemindData) {
        if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0), calendarRemindData}, this, changeQuickRedirect, false, 17959, new Class[]{boolean.class, CalendarRemindData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (calendarRemindData == null) {
            return;
        }
        if (isActivityFinish() || mWebWidget == null) {
            return;
        }

        // Marks the shared data object as successful only on success. On failure its code is left
        // as parsed.
        if (result) {
            calendarRemindData.setCode(1);
        }

        CalendarRemindJsCallBackData callBackData = new CalendarRemindJsCallBackData();
        callBackData.setCode(result ? SUCCESS_CODE : EXCEPTION_CODE);
        callBackData.setBusiness(calendarRemindData.getBusiness());
        callBackData.setRemindType(calendarRemindData.getRemindType());
        callBackData.setStartTime(calendarRemindData.getStartTime());

        String data = JSON.toJSONString(callBackData);
        if (mWebWidget != null) {
            mWebWidget.executeJs("javascript:setCalendarRemindCb('" + data + "')");
        }
    }

    /**
     * Shown when the page asks for a reminder while system notifications are off. It cannot be
     * dismissed by back or an outside touch, so the user must choose an action. The settings click
     * logs type 1 and returns false, cancel logs type 2, and ignore only dismisses.
     */
    private void showNotificationTipDialog(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 17960, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        NotificationDialog dialog = new NotificationDialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setNotificationListener(new CollectNotificationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSettingViewClick(CollectNotificationItem collectNotificationItem) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{collectNotificationItem}, this, changeQuickRedirect, false, 17975, new Class[]{CollectNotificationItem.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                collectNotificationItem.dismiss();
                postNotificationDialogClickEvent(1);
                return false;
            }

            public void onIgnoreViewClick(CollectNotificationItem collectNotificationItem) {
                if (PatchProxy.proxy(new Object[]{collectNotificationItem}, this, changeQuickRedirect, false, 17976, new Class[]{CollectNotificationItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                collectNotificationItem.dismiss();
            }

            @Override
            public void onCancelViewClick(CollectNotificationItem collectNotificationItem) {
                if (PatchProxy.proxy(new Object[]{collectNotificationItem}, this, changeQuickRedirect, false, 17977, new Class[]{CollectNotificationItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                postNotificationDialogClickEvent(2);
                collectNotificationItem.dismiss();
            }
        });
        dialog.show();

        // Logged after show() has been called, so a dialog that fails to construct is not counted
        // as viewed.
        postNotificationDialogShowEvent();
    }

    private void postNotificationDialogShowEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17961, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mPage == null) {
            return;
        }
        // Sent under the "push_alert" module of the current page, matching the click events below.
        StatBuilder.view("alert_view").baseInfo(StatUtil.getBaseInfoForModule(mPage, "push_alert")).send();
    }

    private void postNotificationDialogClickEvent(int reason) {
        if (PatchProxy.proxy(new Object[]{new Integer(reason)}, this, changeQuickRedirect, false, 17962, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mPage == null) {
            return;
        }
        // The "type" extra carries the button reason: 1 from the settings click, 2 from cancel.
        StatBuilder.click("alert_click").baseInfo(StatUtil.getBaseInfoForModule(mPage, "push_alert")).putExtend("type", Integer.valueOf(reason)).send();
    }

    /**
     * Public, so the posted runnables and callbacks can recheck the activity after a delay. A null
     * activity counts as finished.
     */
    public boolean isActivityFinish() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17963, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return mActivity == null || mActivity.isFinishing();
    }

    /**
     * Maps a remind id to the integer id stored by RemindTimeDao. The value is used as the alarm
     * id, so setting and cancelling a reminder address the same alarm.
     */
    private int getPushId(String remindId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{remindId}, this, changeQuickRedirect, false, 17964, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return RemindTimeDao.getInstance(mActivity).getIdByRemindId(remindId);
    }

}
