/*
 * Singleton that adds, deletes or checks a calendar reminder described by a CalendarRemindData,
 * handing the calendar work to CalendarReminderManager and passing its boolean outcome on to the
 * caller's CalendarEventCallback. showRemind chooses between adding and deleting from the data's
 * remind type, while showRemindQuietly only runs checkEvent. Both first reject a null or finishing
 * Activity and null data. showRemind then reports false, whereas the quiet variant returns without
 * telling the callback. Every method begins with a PatchProxy check; when that check is supported,
 * it replaces the rest of the body.
 */
package com.lanrito.card.mgr.calendar;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class CalendarRemindHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly when the class loads, so getInstance never returns null and never builds a
     * second instance.
     */
    private static final CalendarRemindHelper instance = new CalendarRemindHelper();
    private PingbackPage pingbackPage = new PingbackPage();

    private CalendarRemindHelper() {
        pingbackPage.setCurPage("calendar_config");
        pingbackPage.setStatCurModel("calendar_config");
    }

    public final static CalendarRemindHelper getInstance() {
        return instance;
    }

    /**
     * @param calendarData  日历对象数据
     * @param pingbackPage  统计使用的PingbackPage
     * @param callback 日历事件後的回传
     */
    public void showRemind(Activity activity, CalendarRemindData calendarData, PingbackPage pingbackPage, CalendarReminderManager.CalendarEventCallback callback) {
        // When PatchProxy reports the call as supported, the proxied code has already run and this
        // body is skipped.
        if (PatchProxy.proxy(new Object[]{activity, calendarData, pingbackPage, callback}, this, changeQuickRedirect, false, 6205, new Class[]{Activity.class, CalendarRemindData.class, PingbackPage.class, CalendarReminderManager.CalendarEventCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or finishing Activity, or null data, is reported to the callback as false, so the
        // caller still gets an answer; a null callback hears nothing.
        if (isUnavailable(activity) || null == calendarData) {
            if (callback != null) {
                callback.calendarEventStatus(false);
            }
            return;
        }
        // Remind type 1 adds the event and 0 deletes it; any other value returns without calling
        // the callback.
        if (calendarData.getRemindType() == 1) {
            CalendarReminderManager.addEvent(activity, calendarData, pingbackPage, success -> notifyType1Status(callback, success));
        } else if (calendarData.getRemindType() == 0) {
            CalendarReminderManager.deleteEvent(activity, calendarData, pingbackPage, success -> notifyType0Status(callback, success));
        }
    }

    /**
     * Forwards the add result; a null callback is ignored, so callers may pass none.
     */
    private static void notifyType1Status(CalendarReminderManager.CalendarEventCallback calendarEventCallback, boolean success) {
        if (PatchProxy.proxy(new Object[]{calendarEventCallback, new Byte(success ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6210, new Class[]{CalendarReminderManager.CalendarEventCallback.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (calendarEventCallback != null) {
            calendarEventCallback.calendarEventStatus(success);
        }
    }

    /**
     * Forwards the delete result in the same way, ignoring a null callback.
     */
    private static void notifyType0Status(CalendarReminderManager.CalendarEventCallback calendarEventCallback, boolean success) {
        if (PatchProxy.proxy(new Object[]{calendarEventCallback, new Byte(success ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6209, new Class[]{CalendarReminderManager.CalendarEventCallback.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (calendarEventCallback != null) {
            calendarEventCallback.calendarEventStatus(success);
        }
    }

    /**
     * @param calendarData  日历对象数据
     * @param pingbackPage  统计使用的PingbackPage
     * @param callback 日历事件後的回传
     */
    public void showRemindQuietly(Activity activity, CalendarRemindData calendarData, PingbackPage pingbackPage, final CalendarReminderManager.CalendarEventCallback callback) {
        // Unlike showRemind, an unusable Activity or null data ends here without telling the
        // callback.
        if (PatchProxy.proxy(new Object[]{activity, calendarData, pingbackPage, callback}, this, changeQuickRedirect, false, 6206, new Class[]{Activity.class, CalendarRemindData.class, PingbackPage.class, CalendarReminderManager.CalendarEventCallback.class}, Void.TYPE).isSupported || isUnavailable(activity) || calendarData == null) {
            return;
        }
        // Any exception thrown by checkEvent is swallowed, and the callback is then not told.
        try {
            CalendarReminderManager.checkEvent(activity, calendarData, pingbackPage, success -> notifyQuietStatus(callback, success));
        } catch (Exception e) {
        }
    }

    /**
     * Forwards the checkEvent result to the callback if there is one.
     */
    private static void notifyQuietStatus(CalendarReminderManager.CalendarEventCallback calendarEventCallback, boolean success) {
        if (PatchProxy.proxy(new Object[]{calendarEventCallback, new Byte(success ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6208, new Class[]{CalendarReminderManager.CalendarEventCallback.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (calendarEventCallback != null) {
            calendarEventCallback.calendarEventStatus(success);
        }
    }

    /**
     * Uses the PatchProxy result when supported; otherwise the Activity counts as unavailable when
     * it is null or isFinishing() is true.
     */
    private boolean isUnavailable(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 6207, new Class[]{Activity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return activity == null || activity.isFinishing();
    }
}
