/*
 * Registers five named handlers on a web view so page script can read and write subscription
 * reminders kept through RemindTimeDao, schedule or cancel alarms for them, check calendar
 * permission and add calendar events. Each handler posts its work to the main thread, checks that
 * the activity is still alive, reads the page's payload with fastjson, and answers by calling a
 * page-side handler whose name ends in "Cb". Times arrive from the page in seconds and are turned
 * into milliseconds before any alarm or calendar use. mRecordStatus holds the last subscription
 * status the page sent. registerWebViewJsBridge must run after the web view and activity exist,
 * otherwise nothing is registered and page calls go unanswered.
 */
package com.lanrito.card.page.web.apdk.jsbridge;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.ali.auth.third.core.util.StringUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rentalor.view.ExWebView;
import com.rentalor.view.webview.WVJBWebView;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.android.expermissions.ExEasyPermissions;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.remindtime.dao.RemindTimeDao;
import com.lanrito.card.bu.remindtime.bean.RemindTime;
import com.lanrito.card.dialog.notification.base.CollectNotificationItem;
import com.lanrito.card.dialog.notification.listener.CollectNotificationListener;
import com.lanrito.card.dialog.notification.view.NotificationDialog;
import com.lanrito.card.mgr.calendar.CalendarRemindData;
import com.lanrito.card.mgr.calendar.CalendarRemindHelper;
import com.lanrito.card.mgr.calendar.CalendarRemindJsCallBackData;
import com.lanrito.card.mgr.calendar.CalendarReminderManager.CalendarEventCallback;
import com.lanrito.card.mgr.status.StatusAsyncUtil;
import com.lanrito.card.mgr.status.StatusObj;
import com.lanrito.card.mgr.status.seckill.StatusSeckillObj;
import com.lanrito.card.page.hseckill.HseckillRemindHelper;
import com.lanrito.card.page.web.apdk.bean.JsMethodCallBackStatus;
import com.lanrito.card.page.web.apdk.jsbridge.base.BaseWebViewJsBridge;
import com.lanrito.card.page.web.apdk.utils.RemindPattern;
import com.lanrito.card.page.web.apdk.utils.RemindTimeUtils;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * <p>
 * Description:订阅功能桥接；
 */
public class RemindWebViewJsBridge extends BaseWebViewJsBridge implements IKeepSource {

    /**
     * Values written into the "code" field of JSON sent back to the page: 1 when a reminder was
     * saved and handled, 0 when saving failed or the reminder time had already passed.
     */
    private final static int SUCCESS_CODE = 1;
    private final static int EXCEPTION_CODE = 0;

    /**
     * 记录当前订阅的状态
     */
    private String mRecordStatus;


    public RemindWebViewJsBridge(FragmentActivity activity, ExWebView webView, PingbackPage page) {
        super(activity, webView, page);
    }

    /**
     * Registers all five handlers. Without a web view or activity it returns quietly. An exception
     * from any registration is printed and swallowed, so handlers registered before the failure
     * stay in place and later ones are skipped.
     */
    @Override
    public void registerWebViewJsBridge() {
        if (getWebView() == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        try {
            //获取订阅时间
            registerGetRemindTimeJsBridge();
            //设置订阅时间
            registerSetRemindTimeJsBridge();
            //检查日历权限
            registerCheckCalendarPermissionJsBridge();
            //设置日历提醒
            registerSetCalendarRemindJsBridge();
            //获取日历提醒
            registerGetCalendarRemindJsBridge();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new bridge; no instance is shared between calls.
     */
    public static RemindWebViewJsBridge getInstance(FragmentActivity activity, ExWebView webView, PingbackPage page) {
        return new RemindWebViewJsBridge(activity, webView, page);
    }

    /**
     * The handler names given to registerHandler here and below are what page script calls, so
     * renaming one breaks the page side.
     */
    private void registerGetRemindTimeJsBridge() {
        //get订阅时间
        getWebView().registerHandler("getRemindTime", new GetRemindTimeJsBridgeCallback());
    }

    private void registerSetRemindTimeJsBridge() {
        //set订阅时间
        getWebView().registerHandler("setRemindTime", new SetRemindTimeJsBridgeCallback());
    }

    private void registerCheckCalendarPermissionJsBridge() {
        //检查日历权限
        getWebView().registerHandler("checkCalendarPermission", new CheckCalendarPermissionJsBridgeCallback());
    }

    private void registerSetCalendarRemindJsBridge() {
        //设置日历提醒
        getWebView().registerHandler("setCalendarRemind", new SetCalendarRemindJsBridgeCallback());
    }

    private void registerGetCalendarRemindJsBridge() {
        //获取日历提醒
        getWebView().registerHandler("getCalendarRemind", new GetCalendarRemindJsBridgeCallback());
    }

    /**
     * Looks up the stored reminder for the id and sends it as JSON to getRemindTimeCb, or an empty
     * string when nothing is stored. An empty id sends no reply at all.
     */
    private void getRemindTimeCallBack(String remindId) {
        if (isActivityFinish() || getWebView() == null) {
            return;
        }

        if (StringUtils.isEmpty(remindId)) {
            return;
        }

        RemindTime data = RemindTimeDao.getInstance(getActivity()).queryByRemindId(remindId);
        if (data != null) {
            // For a pushType 1 reminder, status "0" is reported while system notifications are
            // off. Only the object sent is changed; nothing is saved back here.
            if (data.getPushType() == 1 && !CpApp.getNotificationStatusManager().isNotificationEnabled()) {
                data.setRemindStatus("0");
            }
            // The code marks the reply as a found, successful lookup.
            data.setCode(SUCCESS_CODE);
            String json = JSON.toJSONString(data);
            getWebView().callHandler("getRemindTimeCb", json);
        } else {
            getWebView().callHandler("getRemindTimeCb", "");
        }
    }


    /**
     * Handles setRemindTime: parses the page's JSON into a RemindTime, records its status, then
     * either schedules or cancels. Null JSON or a parse result of null ends the call with no
     * reply.
     */
    private void onPageRemindTime(String json) throws Exception {
        if (isActivityFinish()) {
            return;
        }
        if (json == null) {
            return;
        }

        RemindTime remindTime = JSON.parseObject(json, RemindTime.class);
        if (remindTime == null) {
            return;
        }

        // Both branches assign the same value, so after this step mRecordStatus always equals the
        // status the page just sent.
        if (StringUtil.equals(remindTime.getRemindStatus(), mRecordStatus)) {
            mRecordStatus = remindTime.getRemindStatus();
        } else {
            mRecordStatus = remindTime.getRemindStatus();
        }

        // With notifications off, a prompt dialog is shown and the request stops here: nothing is
        // saved, no alarm changes and the page gets no setRemindTimeCb reply.
        if (!CpApp.getNotificationStatusManager().isNotificationEnabled()) {
            showNotificationTipDialog(getActivity());
            return;
        }

        // The page sends seconds; appending "000" gives milliseconds, e.g. "1234" becomes 1234000.
        // A value that will not parse, including a null time, gives 0, which settingRemindTime
        // then treats as a time already past.
        long remindTimeInMillis = SafeParser.parseLongOrDefault(String.format("%s000", remindTime.getRemindTime()), 0L);
        // remindTimeStatus() chooses the branch: true schedules an alarm, false cancels one.
        if (remindTime.remindTimeStatus()) {
            settingRemindTime(remindTime, remindTimeInMillis);
        } else {
            cancelRemindTime(remindTime);
        }
    }


    /**
     * Schedules a reminder: rejects past times, saves the record, then starts an alarm keyed by
     * the stored id and replies through remindTimeCallBack or exceptionCallBack.
     */
    private void settingRemindTime(RemindTime remindTime, long remindTimeInMillis) throws Exception {
        if (remindTime == null || isActivityFinish()) {
            return;
        }
        String remindId = remindTime.getRemindId();
        // 提醒时间已过则不设置闹钟
        if (remindTimeInMillis <= System.currentTimeMillis()) {
            exceptionCallBack(remindId, EXCEPTION_CODE);
            return;
        }
        // Saving comes before getPushId, so the row exists when its id is looked up.
        boolean result = RemindTimeDao.getInstance(getActivity()).saveRemind(remindTime);
        if (result) {
            int pushId = getPushId(remindId);
            //开启订阅
            if (remindTime.getPushType() == 0) {
                RemindTimeUtils.startAlarmClock(getActivity(), pushId, remindTimeInMillis, RemindPattern.REMIND_ONE);
            } else if (remindTime.getPushType() == 1) {
                RemindTimeUtils.startAlarmClock(getActivity(), pushId, remindTimeInMillis, RemindPattern.REMIND_EVERY);
            }
            remindTimeCallBack(remindId, SUCCESS_CODE);
        } else {
            exceptionCallBack(remindId, EXCEPTION_CODE);
        }
    }

    /**
     * Cancels a reminder: saves the record the page sent, then cancels the alarm under the same
     * stored id used when it was set. No time check is made here, so a past reminder can still be
     * cancelled.
     */
    private void cancelRemindTime(RemindTime remindTime) throws Exception {
        if (isActivityFinish()) {
            return;
        }
        if (remindTime == null) {
            return;
        }
        boolean result = RemindTimeDao.getInstance(getActivity()).saveRemind(remindTime);
        String remindId = remindTime.getRemindId();
        if (result) {
            int pushId = getPushId(remindId);
            //取消订阅
            RemindTimeUtils.cancelAlarmClock(getActivity(), pushId);
            remindTimeCallBack(remindId, SUCCESS_CODE);
        } else {
            exceptionCallBack(remindId, EXCEPTION_CODE);
        }
    }

    /**
     * Handles setCalendarRemind. The page's start time is in seconds and is converted here; the
     * end is one hour later. E.g. start 1000 s becomes 1000000 ms and the end 4600000 ms. The
     * helper's callback result is passed to callbackCalendarResult.
     */
    private void setCommonCalendarRemind(final String json) {
        if (StringUtils.isEmpty(json)) {
            return;
        }
        if (isActivityFinish()) {
            return;
        }
        final CalendarRemindData data = JSON.parseObject(json, CalendarRemindData.class);
        if (data == null) {
            return;
        }

        // This must run before the end time is computed, because the end is derived from the
        // converted start.
        data.setStartTime(data.getStartTime() * 1000L);
        // 结束时间为开始后一小时
        data.setEndTime(data.getStartTime() + 3600000L);
        CalendarRemindHelper.getInstance().showRemind(getActivity(), data, getPage(), new CalendarEventCallback() {
            @Override
            public void calendarEventStatus(boolean isSuccess) {
                callbackCalendarResult(isSuccess, data);
            }
        });
    }

    /**
     * Handles getCalendarRemind without showing a permission dialog. The result is sent to
     * getCalendarRemindCb as a true or false status. A time that Long.valueOf cannot parse,
     * including null, throws into the empty catch, so the page gets no reply.
     */
    private void checkCalendarRemind(String time, String permissionContent, String business) {
        if (isActivityFinish()) {
            return;
        }
        try {
            CalendarRemindData data = new CalendarRemindData();
            data.setBusiness(business);
            data.setStartTime(Long.valueOf(time) * 1000L);
            data.setPermissionContent(permissionContent);
            // 不要显示权限弹窗
            data.setNeedPermissionDialog(false);
            CalendarRemindHelper.getInstance().showRemindQuietly(getActivity(), data,
                    getPage(), new CalendarEventCallback() {
                        @Override
                        public void calendarEventStatus(boolean isSuccess) {
                            // The callback may arrive after the activity finished, so it is
                            // checked again before replying.
                            if (isActivityFinish()) {
                                return;
                            }

                            JsMethodCallBackStatus calendarStatus = new JsMethodCallBackStatus();
                            if (isSuccess) {
                                calendarStatus.setStatus(true);
                            } else {
                                calendarStatus.setStatus(false);
                            }
                            String json = JSON.toJSONString(calendarStatus);
                            if (getWebView() != null) {
                                getWebView().callHandler("getCalendarRemindCb", json);
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * 领券成功后自动添加秒杀提醒
     */
    private void setHseckillRemind(final String json) {
        if (StringUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject mJsonObject = JSON.parseObject(json);
            if (mJsonObject == null || !mJsonObject.containsKey("coupon") || !mJsonObject.containsKey("event")) {
                return;
            }

            final Coupon coupon = mJsonObject.getObject("coupon", Coupon.class);
            final HseckillEvent event = mJsonObject.getObject("event", HseckillEvent.class);
            if (coupon == null || event == null) {
                return;
            }
            final long remindTime = event.getStartTime() * 1000L;
            //新秒杀已领取提醒
            final StatusObj status = new StatusSeckillObj(coupon.getCouponId(), event.getEventId(), 0L,
                    0, 101, String.valueOf(remindTime), String.valueOf(System.currentTimeMillis()), "");
            StatusAsyncUtil.checkExistsAsync(status, ret -> {
                if (ret[0]) {
                    JsMethodCallBackStatus callbackStatus = new JsMethodCallBackStatus();
                    callbackStatus.setStatus(true);
                    String callbackJson = JSON.toJSONString(callbackStatus);
                    if (getWebView() != null) {
                        getWebView().callHandler("setSeckillRemindCb", callbackJson);
                    }
                } else {
                    //添加秒杀提醒
                    setSeckillRemind(coupon, event, status);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSeckillRemind(Coupon coupon, HseckillEvent event, StatusObj status) {
        if (coupon == null || isActivityFinish() || status == null) {
            return;
        }

        HseckillRemindHelper.scheduleRemind(getActivity(), event, coupon, getPage(), false, success -> {
            if (success) {
                StatusAsyncUtil.saveInBackground(status);
                JsMethodCallBackStatus callback = new JsMethodCallBackStatus();
                callback.setStatus(true);
                String json = JSON.toJSONString(callback);
                if (getWebView() != null) {
                    getWebView().callHandler("setSeckillRemindCb", json);
                }
            }
        });
    }

    private String getSeckillOrderCouponIds(int taobaoPauseBuy) {
        return CpApp.getSeckillStatusDao().getValuesByGroup(taobaoPauseBuy);
    }

    //订阅回调
    private void remindTimeCallBack(String remindId, int code) {
        // Replies to setRemindTimeCb with the stored record read back after saving, so the page
        // sees the saved state plus the given code. With no activity, no web view or an empty id,
        // nothing is sent.
        if (isActivityFinish() || getWebView() == null) {
            return;
        }
        if (StringUtils.isEmpty(remindId)) {
            return;
        }
        RemindTime remindTime = RemindTimeDao.getInstance(getActivity()).queryByRemindId(remindId);
        // When no row exists for the id, a bare record carrying only the id is sent, so the page
        // can still match the reply.
        if (remindTime == null) {
            remindTime = new RemindTime();
            remindTime.setRemindId(remindId);
        }
        remindTime.setCode(code);
        final String jsonRemind = JSON.toJSONString(remindTime);

        // The reply is posted to mHandler and the activity is checked again at run time, since it
        // may finish before the post runs.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (!isActivityFinish()) {
                    getWebView().callHandler("setRemindTimeCb", jsonRemind);
                }
            }
        });
    }

    /**
     * Failure reply: it sends only the id and code to setRemindTimeCb without reading the DAO.
     * When mHandler is null nothing is sent.
     */
    private void exceptionCallBack(String remindId, int code) {
        if (mHandler == null || isActivityFinish()) {
            return;
        }
        RemindTime remindTime = new RemindTime();
        remindTime.setRemindId(remindId);
        remindTime.setCode(code);
        final String jsonRemind = JSON.toJSONString(remindTime);

        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (!isActivityFinish() && getWebView() != null) {
                    getWebView().callHandler("setRemindTimeCb", jsonRemind);
                }
            }
        });
    }

    /**
     * Builds the setCalendarRemindCb reply from the calendar result. Null data, a finished
     * activity or no web view means no reply.
     */
    private void callbackCalendarResult(boolean isSuccess, CalendarRemindData data) {
        if (data == null || isActivityFinish() || getWebView() == null) {
            return;
        }
        // The code is set on the request data only on success; the reply below carries its own
        // code either way.
        if (isSuccess) {
            data.setCode(SUCCESS_CODE);
        }
        CalendarRemindJsCallBackData jsData = new CalendarRemindJsCallBackData();
        // The page is told the outcome: SUCCESS_CODE when the calendar was changed, else
        // EXCEPTION_CODE.
        jsData.setCode(isSuccess ? SUCCESS_CODE : EXCEPTION_CODE);
        // Business, remind type and start time are copied from the request; the start time goes
        // back in milliseconds, as converted in setCommonCalendarRemind.
        jsData.setBusiness(data.getBusiness());
        jsData.setRemindType(data.getRemindType());
        jsData.setStartTime(data.getStartTime());
        String json = JSON.toJSONString(jsData);
        if (getWebView() != null) {
            getWebView().callHandler("setCalendarRemindCb", json);
        }
    }

    /**
     * Shows a notification-permission prompt that cannot be dismissed by back or by an outside
     * touch, so the user must pick one of its actions. The settings action logs click type 1 and
     * cancel logs type 2; ignore only dismisses and logs nothing.
     */
    private void showNotificationTipDialog(Activity activity) {
        NotificationDialog dialog = new NotificationDialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setNotificationListener(new CollectNotificationListener() {
            @Override
            public boolean onSettingViewClick(CollectNotificationItem item) {
                item.dismiss();
                postNotificationDialogClickEvent(1);
                return false;
            }

            public void onIgnoreViewClick(CollectNotificationItem item) {
                item.dismiss();
            }

            @Override
            public void onCancelViewClick(CollectNotificationItem item) {
                postNotificationDialogClickEvent(2);
                item.dismiss();
            }
        });
        dialog.show();

        // The view event is logged after the dialog is shown.
        postNotificationDialogShowEvent();
    }


    /**
     * Logs the "alert_view" event under module "push_alert"; it is skipped when there is no page.
     */
    private void postNotificationDialogShowEvent() {
        if (getPage() == null) {
            return;
        }
        StatBuilder.view("alert_view").baseInfo(StatUtil.getBaseInfoForModule(getPage(), "push_alert")).send();
    }

    /**
     * Logs "alert_click" with the chosen type (1 settings, 2 cancel); it is skipped when there is
     * no page.
     */
    private void postNotificationDialogClickEvent(int type) {
        if (getPage() == null) {
            return;
        }
        StatBuilder.click("alert_click").baseInfo(StatUtil.getBaseInfoForModule(getPage(), "push_alert")).putExtend("type", type).send();
    }

    /**
     * 获取订阅的时间id;
     *
     * @param remindId 页面注入的id,我们这边通过reminId拿到唯一的订阅时间戳id;
     */
    private int getPushId(String remindId) {
        // The DAO maps the page's remindId to an int id used as the alarm key; setting and
        // cancelling must use the same id for a cancel to reach the alarm it set.
        return RemindTimeDao.getInstance(getActivity()).getIdByRemindId(remindId);
    }


    /**
     * js调用Android方法, 获取日历提醒;
     */
    public class GetCalendarRemindJsBridgeCallback implements WVJBWebView.JsHandler {
        /**
         * Needs a JSON payload with both "startTime" and "permissionContent" keys or it returns
         * with no reply; "business" is optional and is null when absent.
         */
        @Override
        public void handler(final Object data, WVJBWebView.ResponseCallback g) {
            if (data == null) {
                return;
            }
            // The handler may be called off the main thread, so the work is posted there before
            // touching the activity or web view.
            getMainThread().post(() -> {
                if (isActivityFinish()) {
                    return;
                }
                if (StringUtils.isEmpty(data.toString())) {
                    return;
                }
                try {
                    JSONObject jsonMap = JSON.parseObject(data.toString());
                    if (jsonMap == null || !jsonMap.containsKey("startTime") || !jsonMap.containsKey("permissionContent")) {
                        return;
                    }
                    String startTime = jsonMap.getString("startTime");
                    String permissionCont = jsonMap.getString("permissionContent");
                    String business = jsonMap.getString("business");
                    checkCalendarRemind(startTime, permissionCont, business);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        }
    }


    /**
     * js调用Android方法, 设置日历提醒;
     */
    public class SetCalendarRemindJsBridgeCallback implements WVJBWebView.JsHandler {
        /**
         * Passes a non-empty payload to setCommonCalendarRemind on the main thread; a null or
         * empty payload gets no reply.
         */
        @Override
        public void handler(final Object data, WVJBWebView.ResponseCallback g) {
            if (data == null) {
                return;
            }
            getMainThread().post(() -> {
                if (isActivityFinish()) {
                    return;
                }
                if (!StringUtils.isEmpty(data.toString())) {
                    try {
                        setCommonCalendarRemind(data.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * js调用Android方法, 检查日历权限;
     */
    public class CheckCalendarPermissionJsBridgeCallback implements WVJBWebView.JsHandler {

        /**
         * Ignores its payload and reports true to checkCalendarPermissionCb only when both read
         * and write calendar permissions are granted.
         */
        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback jsCallback) {
            getMainThread().post(() -> {
                if (isActivityFinish()) {
                    return;
                }
                try {
                    boolean permissionStatus = ExEasyPermissions.hasPermissions(getActivity(), Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
                    JsMethodCallBackStatus calendarStatus = new JsMethodCallBackStatus();
                    if (permissionStatus) {
                        calendarStatus.setStatus(true);
                    } else {
                        calendarStatus.setStatus(false);
                    }
                    String json = JSON.toJSONString(calendarStatus);
                    if (getWebView() != null) {
                        getWebView().callHandler("checkCalendarPermissionCb", json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * js调用Android方法, set订阅时间;
     */
    public class SetRemindTimeJsBridgeCallback implements WVJBWebView.JsHandler {
        /**
         * The whole payload is handed to onPageRemindTime; any exception it throws is printed, and
         * the page gets no reply for it.
         */
        @Override
        public void handler(final Object data, WVJBWebView.ResponseCallback g) {
            getMainThread().post(() -> {
                if (data == null) {
                    return;
                }
                if (isActivityFinish()) {
                    return;
                }
                if (!StringUtils.isEmpty(data.toString())) {
                    try {
                        onPageRemindTime(data.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * js调用Android方法, 获取订阅时间;
     */
    public class GetRemindTimeJsBridgeCallback implements WVJBWebView.JsHandler {

        /**
         * The payload itself, as a string, is the remindId, not a JSON object.
         */
        @Override
        public void handler(final Object data, WVJBWebView.ResponseCallback jsCallback) {
            getMainThread().post(() -> {
                if (data == null) {
                    return;
                }
                final String remindId = data.toString();
                getRemindTimeCallBack(remindId);
            });
        }
    }
}
