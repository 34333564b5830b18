/*
 * Adds, removes and looks up reminder events in the device calendar through the Android calendar
 * content provider, under a local calendar whose display name is the request's business name. Each
 * public entry point (addEvent, deleteEvent, checkEvent) rejects a missing or finishing activity
 * and null data, rewrites data's business name in place, and passes an operation code (1 add, 3
 * delete, 2 check) to requestPermissionAndRun. That method asks for calendar read and write
 * permissions and then runs insertCalendarEvent, deleteCalendarEvent or checkEventAndReport,
 * handing the boolean outcome to the callback. Events are matched by a calendar display name equal
 * to the business name plus an identical start time, and checks pass the calendar names they find
 * to CalendarReportHelper. Every method body first lets PatchProxy supply a replacement result
 * through changeQuickRedirect.
 */
package com.lanrito.card.mgr.calendar;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.ex.sdk.android.expermissions.ExEasyPermissions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.manager.permissions.PermissionsPingback;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.List;
import java.util.TimeZone;

public class CalendarReminderManager {
    /**
     * Read by each PatchProxy.proxy call below; when a registered redirect reports isSupported,
     * its result replaces the rest of the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final static String logTag = "a";

    /**
     * Calendar provider content URIs for calendars, events and reminders; every query here passes
     * no projection or selection, so all rows are read and filtered in Java.
     */
    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String eventsUri = "content://com.android.calendar/events";
    private static String remindersUri = "content://com.android.calendar/reminders";
    /**
     * checkEventAndReport collects and reports the display names that contain this bracketed form.
     */
    private static String bracketedBusinessName = "【晨星】";
    /**
     * Default business name, also used as the calendar's name, account name and owner account in
     * createAccount.
     */
    private static String businessName = "晨星";
    /**
     * Put in front of a business name that does not already contain businessName.
     */
    private static String businessNamePrefix = "晨星·";
    private static String exchangePackage = "com.android.exchange";


    /**
     * Requests calendar permission if needed and then adds data as an event with a reminder. The
     * callback gets false at once for a null or finishing activity, for null data, or for any
     * exception while starting the request.
     */
    public static void addEvent(
            Activity act,
            CalendarRemindData data,
            PingbackPage page,
            CalendarEventCallback callback
    ) {
        if (PatchProxy.proxy(new Object[]{act, data, page, callback}, null, changeQuickRedirect, true, 6174, new Class[]{Activity.class, CalendarRemindData.class, PingbackPage.class, CalendarEventCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // No permission request is started for a finishing activity; the callback hears false
            // right away.
            if (act == null || act.isFinishing() || data == null) {
                if (null != callback) callback.calendarEventStatus(false);
                return;
            }

            // Example: an empty business becomes businessName; a business X lacking businessName
            // becomes businessNamePrefix followed by X; one already containing it is kept. The
            // calendar display name and all event matching use this rewritten value.
            if (StringUtils.isEmpty((CharSequence) data.getBusiness())) {
                data.setBusiness(businessName);
            } else if (!data.getBusiness().contains(businessName)) {
                data.setBusiness(businessNamePrefix + data.getBusiness());
            }

            // Type 1 selects insertCalendarEvent once permissions are held.
            requestPermissionAndRun(act, data, page, 1, callback);
        } catch (Exception e) {
            // Catches only exceptions thrown while starting the request; results delivered later
            // from the permission callbacks do not pass through here.
            if (null != callback) callback.calendarEventStatus(false);
        }
    }


    /**
     * 获取日程表账户id
     */
    private static long queryAccountId(Context context, CalendarRemindData data) {
        // Returns the _id of the first calendar whose calendar_displayName equals data's business
        // name (compared with StringUtils.sameText). Returns -1 for null input, a null cursor or
        // no matching row.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, data}, null, changeQuickRedirect, true, 6175, new Class[]{Context.class, CalendarRemindData.class}, Long.TYPE);
        if (patchResult.isSupported) {
            return (Long) patchResult.result;
        } else if (context == null || data == null) {
            return (long) -1;
        } else {
            long accountId = (long) -1;
            Cursor userCursor = null;

            long result;
            try {
                // Reads every calendar row; the finally block closes the cursor on every path,
                // including the early returns.
                userCursor = context.getContentResolver().query(Uri.parse(calendarsUri), (String[]) null, (String) null, (String[]) null, (String) null);
                if (userCursor == null) {
                    return (long) -1;
                } else {
                    if (userCursor.getCount() > 0) {
                        while (userCursor.moveToNext()) {
                            String disPlayName = userCursor.getString(userCursor.getColumnIndex("calendar_displayName"));
                            if (StringUtils.sameText((CharSequence) disPlayName, (CharSequence) data.getBusiness())) {
                                // The id is read as an int and widened to long.
                                accountId = (long) userCursor.getInt(userCursor.getColumnIndex("_id"));
                                if (Log2.isEnabled()) {
                                    Log2.logDebug(logTag, "checkaccount  disPlayName  =  " + disPlayName + "  accountId  =  " + accountId);
                                }
                                break;
                            }
                        }
                    }

                    return accountId;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the value found so far is returned, which stays -1 unless a match was
                // already stored.
                result = accountId;
            } finally {
                try {
                    if (userCursor != null) {
                        userCursor.close();
                    }
                } catch (Exception ignored) {
                    ;
                }

            }

            return result;
        }
    }

    /**
     * 创建日程表账户
     */
    private static long createAccount(Context context, CalendarRemindData data) {
        // Inserts a local calendar whose display name is data's business name, so a later
        // queryAccountId finds it, and returns the new row id; -1 on null input, a failed insert
        // or any exception.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, data}, null, changeQuickRedirect, true, 6176, new Class[]{Context.class, CalendarRemindData.class}, Long.TYPE);
        if (patchResult.isSupported) {
            return (Long) patchResult.result;
        } else if (context == null || data == null) {
            return (long) -1;
        } else {
            long accountId;
            try {
                TimeZone timeZone = TimeZone.getDefault();
                ContentValues key = new ContentValues();
                key.put("name", businessName);
                key.put("account_name", businessName);
                // LOCAL marks a calendar not tied to a synced account; the insert URI below
                // repeats the same account name and type.
                key.put("account_type", "LOCAL");
                key.put("calendar_displayName", data.getBusiness());
                key.put("visible", 1);
                // 700 is the owner access level defined by CalendarContract.
                key.put("calendar_access_level", 700);
                key.put("sync_events", 1);
                key.put("calendar_timezone", timeZone.getID());
                key.put("ownerAccount", businessName);
                key.put("canOrganizerRespond", 0);
                // The calendar provider accepts a new calendar row only from a sync adapter, which
                // caller_is_syncadapter together with matching account_name and account_type
                // declares.
                Uri calendarUri = Uri.parse(calendarsUri).buildUpon().appendQueryParameter("caller_is_syncadapter", "true").appendQueryParameter("account_name", businessName).appendQueryParameter("account_type", "LOCAL").build();
                if (calendarUri == null) {
                    return (long) -1;
                }

                // A null result means the provider created no row, which becomes -1.
                Uri insertedUri = context.getContentResolver().insert(calendarUri, key);
                if (insertedUri == null) {
                    accountId = (long) -1;
                } else {
                    // parseId reads the numeric id at the end of the returned row URI.
                    accountId = ContentUris.parseId(insertedUri);
                }

                if (Log2.isEnabled()) {
                    Log2.logDebug(logTag, " addaccount  id  =  " + accountId);
                }

                return accountId;
            } catch (Exception e) {
                return (long) -1;
            }
        }
    }

    /**
     * 添加到本地日程表的操作
     *
     * @param data 1、先找到该账户的id，如果没有，则添加
     *             2、有的话，先删除同名同开始时间的日程，再新增
     */
    private static boolean insertCalendarEvent(Context context, CalendarRemindData data) {
        // Finds or creates the calendar, removes an existing event with the same business name and
        // start time, then inserts the new event and its reminder. Returns true only when the
        // reminder row was created; false on null data, no calendar id, a failed event insert or
        // any exception.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, data}, null, changeQuickRedirect, true, 6177, new Class[]{Context.class, CalendarRemindData.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        } else if (data == null) {
            return false;
        } else {
            try {
                long accountId = queryAccountId(context, data);
                if (accountId == (long) -1) {
                    accountId = createAccount(context, data);
                }

                if (accountId != (long) -1) {
                    // Deleting first keeps a repeated add with the same start time from leaving
                    // two events; only the first match found is removed.
                    deleteCalendarEvent(context, data);
                    ContentValues eventValues = new ContentValues();
                    eventValues.put("calendar_id", accountId);
                    eventValues.put("title", data.getTitle());
                    // Description and URL are joined with no separator, so A and B give AB; a null
                    // part becomes the text null by string concatenation.
                    eventValues.put("description", data.getDescription() + data.getUrl());
                    // The provider reads dtstart and dtend as milliseconds since the epoch; the
                    // values are stored as given.
                    eventValues.put("dtstart", data.getStartTime());
                    eventValues.put("hasAlarm", 1);
                    eventValues.put("dtend", data.getEndTime());
                    eventValues.put("eventTimezone", TimeZone.getDefault().getID());
                    // The new event's id, read from the returned URI, links the reminder row to
                    // it.
                    Uri eventUri = context.getContentResolver().insert(Uri.parse(eventsUri), eventValues);
                    if (eventUri == null) {
                        return false;
                    }

                    ContentValues values = new ContentValues();
                    values.put("event_id", ContentUris.parseId(eventUri));
                    // The reminder fires getBeforeMin() minutes before dtstart; method 1 is the
                    // alert method in CalendarContract.
                    values.put("minutes", data.getBeforeMin());
                    values.put("method", 1);
                    Uri reminderUri = context.getContentResolver().insert(Uri.parse(remindersUri), values);
                    // Reports with type 2 once the event exists, whether or not the reminder
                    // insert succeeded.
                    checkEventAndReport(context, data, 2);
                    if (Log2.isEnabled()) {
                        Log2.logDebug(logTag, " addCalendarEvent  accountId  =  " + accountId);
                    }

                    return reminderUri != null;
                }
            } catch (Exception e) {
                ;
            }

            return false;
        }
    }

    /**
     * 删除业务名与开始时间都相同的日程
     */
    private static boolean deleteCalendarEvent(Context context, CalendarRemindData data) {
        // Scans all events and deletes the first whose calendar display name equals data's
        // business name and whose dtstart equals getStartTime(). Returns false for null input, a
        // null cursor or no match. Query exceptions are not caught here; they reach the caller
        // after the cursor is closed.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, data}, null, changeQuickRedirect, true, 6178, new Class[]{Context.class, CalendarRemindData.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        } else if (context == null || data == null) {
            return false;
        } else {
            Cursor cursor = null;

            boolean result;
            try {
                // Same full event scan as checkEventAndReport, but it stops at the first match.
                cursor = context.getContentResolver().query(Uri.parse(eventsUri), (String[]) null, (String) null, (String[]) null, (String) null);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();

                        while (!cursor.isAfterLast()) {
                            String disPlayName = cursor.getString(cursor.getColumnIndex("calendar_displayName"));
                            if (Log2.isEnabled()) {
                                Log2.logDebug(logTag, " deleteEvent  disPlayName  =  " + disPlayName);
                            }

                            // Both must hold: the same business name and exactly the same start
                            // time in milliseconds.
                            if (StringUtils.sameText((CharSequence) disPlayName, (CharSequence) data.getBusiness()) && cursor.getLong(cursor.getColumnIndex("dtstart")) == data.getStartTime()) {
                                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                                if (Log2.isEnabled()) {
                                    Log2.logDebug(logTag, " deleteEvent  disPlayName  =  " + disPlayName + "  business  =  " + data.getBusiness() + "  时间相同   id = " + id);
                                }

                                Uri eventUri = ContentUris.withAppendedId(Uri.parse(eventsUri), (long) id);
                                int rows = context.getContentResolver().delete(eventUri, (String) null, (String[]) null);
                                // Returns at once, so later events with the same key are left; the
                                // finally block still closes the cursor.
                                return rows != -1;
                            }

                            cursor.moveToNext();
                        }
                    }

                    return false;
                }

                // Reached only when the query returned no cursor.
                result = false;
            } finally {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception ignored) {
                    ;
                }

            }

            return result;
        }
    }

    /**
     * 查询指定日程表 ，是否存在，并上报
     *
     * @param type 上报的类型
     */
    private static boolean checkEventAndReport(Context context, CalendarRemindData data, int type) {
        // Returns whether an event matches data's business name and start time, and reports every
        // display name containing bracketedBusinessName, passing type through unchanged. Returns
        // false for null input, or for a null cursor without reporting.
        boolean isHas = false;
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, data, new Integer(type)}, null, changeQuickRedirect, true, 6179, new Class[]{Context.class, CalendarRemindData.class, Integer.TYPE}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }

        if (context != null && data != null) {
            StringBuilder sb = new StringBuilder();
            Cursor cursor = null;

            try {
                cursor = context.getContentResolver().query(Uri.parse(eventsUri), (String[]) null, (String) null, (String[]) null, (String) null);
                if (cursor == null) {
                    return false;
                }
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    while (!cursor.isAfterLast()) {
                        String disPlayName = cursor.getString(cursor.getColumnIndex("calendar_displayName"));
                        if (Log2.isEnabled()) {
                            Log2.logDebug(logTag, " checkEvent  disPlayName  =  " + disPlayName);
                        }

                        // Names are collected per event row, so a calendar holding three events
                        // contributes its name three times.
                        if (StringUtils.containsText(disPlayName, (CharSequence) bracketedBusinessName)) {
                            // Names are joined with a trailing "*", for example "A*B*". They are
                            // passed through StringUtils.toText before reporting.
                            sb.append(disPlayName).append("*");
                        }

                        if (StringUtils.sameText((CharSequence) disPlayName, (CharSequence) data.getBusiness()) && cursor.getLong(cursor.getColumnIndex("dtstart")) == data.getStartTime()) {
                            if (Log2.isEnabled()) {
                                Log2.logDebug(logTag, " checkEvent  disPlayName  =  " + disPlayName + "  business  =  " + data.getBusiness() + "" + "   时间相同");
                            }
                            // The scan goes on after a match so that every row's name is still
                            // collected.
                            isHas = true;
                        }

                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                // a failed query is still reported below with what was collected
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Reports even when the scan threw, but not for a null cursor, since that path already
            // returned.
            CalendarReportHelper.reportCalendarNumber(data, StringUtils.toText(sb), type);
            return isHas;
        } else {
            return isHas;
        }
    }

    /**
     * Runs the operation chosen by type (1 insert, 3 delete, 2 check) once READ_CALENDAR and
     * WRITE_CALENDAR are held, requesting them through ExEasyPermissions. The callback gets false
     * for null input, missing permissions when data wants no dialog, denial, or an exception while
     * building the request.
     */
    private static void requestPermissionAndRun(
            final Activity act,
            final CalendarRemindData data,
            final PingbackPage page,
            final int type,
            final CalendarEventCallback
                    callback
    ) {
        if (PatchProxy.proxy(new Object[]{act, data, page, new Integer(type), callback}, null, changeQuickRedirect, true, 6180, new Class[]{Activity.class, CalendarRemindData.class, PingbackPage.class, Integer.TYPE, CalendarEventCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        if (act != null && data != null) {
            // With a permission missing and isNeedPermissionDialog() false, no prompt is shown and
            // the request fails at once.
            if (!ExEasyPermissions.hasPermissions(act, "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")
                    && !data.isNeedPermissionDialog()) {
                if (null != callback) {
                    callback.calendarEventStatus(false);
                }
                return;
            }
            // The activity is cast to FragmentActivity; a ClassCastException, or any other
            // exception while building or sending the request, is caught below and reported as
            // false. Rationale and message both use getPermissionContent().
            try {
                (new ExEasyPermissions.PermissionBuilder()).setActivity((FragmentActivity) act).setRationale
                        (data.getPermissionContent()).setMessage(data.getPermissionContent()).setCancelable
                        (true).setRequestCode(1231).setPermissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR").setAlwaysRequest(true)
                        .setCallbacks(new ExEasyPermissions.ExPermissionCallbacks() {
                            // Separate redirect field for the anonymous callback's own PatchProxy
                            // checks.
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onAleadyHasOrAllPermissionsGranted(int requestCode, @NonNull List<String>
                                    perms, boolean hasDangerous) {
                                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms, new Byte(hasDangerous ? (byte) 1 : (byte) 0)},
                                        this, changeQuickRedirect, false, 6186, new Class[]{Integer.TYPE, List.class,
                                        Boolean.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                } else {
                                    // The operation runs only when a callback was supplied, and
                                    // its result goes straight to it.
                                    if (callback != null) {
                                        if (type == 1) {
                                            callback.calendarEventStatus(insertCalendarEvent(act,
                                                    data));
                                        } else if (type == 3) {
                                            callback.calendarEventStatus(deleteCalendarEvent(act,
                                                    data));
                                        } else if (type == 2) {
                                            // A check started through checkEvent reports with type
                                            // 1, while the check inside insertCalendarEvent uses
                                            // 2.
                                            callback.calendarEventStatus(checkEventAndReport(act, data,
                                                    1));
                                        }
                                    }

                                }
                            }

                            @Override
                            public void onAlertSystemPermissionDialogStat(int requestCode, @NonNull List<String>
                                    perms) {
                                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this,
                                        changeQuickRedirect, false, 6187, new Class[]{Integer.TYPE,
                                        List.class}, Void.TYPE).isSupported) {
                                    return;
                                } else {
                                    super.onAlertSystemPermissionDialogStat(requestCode, perms);
                                    // Logs which dialog was shown: 1 here for the system prompt, 2
                                    // for the rationale and 3 for app settings below, each with
                                    // first argument 2 and the page.
                                    PermissionsPingback.logAlertView(2, 1, page);
                                }
                            }

                            @Override
                            public void onAlertRationaleDialogStat(int requestCode,
                                                                   @NonNull List<String> perms) {
                                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this,
                                        changeQuickRedirect, false, 6188, new Class[]{Integer.TYPE,
                                        List.class}, Void.TYPE).isSupported) {
                                    return;
                                } else {
                                    super.onAlertRationaleDialogStat(requestCode, perms);
                                    PermissionsPingback.logAlertView(2, 2, page);
                                }
                            }

                            @Override
                            public void onAlertAppSettingsDialogStat(int requestCode,
                                                                     @NonNull List<String> perms) {
                                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this,
                                        changeQuickRedirect, false, 6189, new Class[]{Integer.TYPE,
                                        List.class}, Void.TYPE).isSupported) {
                                    return;
                                } else {
                                    super.onAlertAppSettingsDialogStat(requestCode, perms);
                                    PermissionsPingback.logAlertView(2, 3, page);
                                }
                            }

                            @Override
                            public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
                                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this,
                                        changeQuickRedirect, false, 6190, new Class[]{Integer.TYPE,
                                        List.class}, Void.TYPE).isSupported) {
                                    return;
                                } else {
                                    // Only logs the grant; the operation itself runs from
                                    // onAleadyHasOrAllPermissionsGranted.
                                    PermissionsPingback.logAlertClick(2, 1, page);
                                }
                            }

                            @Override
                            public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
                                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this,
                                        changeQuickRedirect, false, 6191, new Class[]{Integer.TYPE,
                                        List.class}, Void.TYPE).isSupported) {
                                    return;
                                } else {
                                    // Denial ends the request with false and logs a click with
                                    // result 0, where a grant logs 1.
                                    if (null != callback) callback.calendarEventStatus(false);
                                    PermissionsPingback.logAlertClick(2, 0, page);
                                }
                            }
                        }).request();
            } catch (Exception e) {
                if (null != callback) callback.calendarEventStatus(false);
            }
        } else {
            if (callback != null) {
                callback.calendarEventStatus(false);
            }

        }
    }

    /**
     * Receives one boolean per request: the operation's result, or false when it could not run.
     */
    public interface CalendarEventCallback {
        void calendarEventStatus(boolean success);
    }

    /**
     * Removes the event matching data's business name and start time, after the same activity and
     * data checks and business name rewrite as addEvent; type 3 selects deleteCalendarEvent.
     */
    public static void deleteEvent(Activity act, CalendarRemindData data, PingbackPage page,
                                   CalendarEventCallback callback) {
        if (PatchProxy.proxy(new Object[]{act, data, page, callback}, null, changeQuickRedirect, true, 6181,
                new Class[]{Activity.class, CalendarRemindData.class,
                        PingbackPage.class, CalendarEventCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        if (act != null && !act.isFinishing() && data != null) {
            if (StringUtils.isEmpty((CharSequence) data.getBusiness())) {
                data.setBusiness(businessName);
            } else if (!data.getBusiness().contains(businessName)) {
                data.setBusiness(businessNamePrefix + data.getBusiness());
            }

            requestPermissionAndRun(act, data, page, 3, callback);
        } else {
            if (null != callback) callback.calendarEventStatus(false);
        }
    }


    /**
     * Looks for an event matching data's business name and start time, reports the collected
     * calendar names with type 1, and passes whether a match exists to the callback; checks and
     * name rewrite are as in addEvent.
     */
    public static void checkEvent(Activity act, CalendarRemindData data, PingbackPage page,
                                  CalendarEventCallback callback) {
        if (PatchProxy.proxy(new Object[]{act, data, page, callback}, null, changeQuickRedirect, true, 6182,
                new Class[]{Activity.class, CalendarRemindData.class,
                        PingbackPage.class, CalendarEventCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        if (act != null && !act.isFinishing() && data != null) {
            if (StringUtils.isEmpty((CharSequence) data.getBusiness())) {
                data.setBusiness(businessName);
            } else if (!data.getBusiness().contains(businessName)) {
                data.setBusiness(businessNamePrefix + data.getBusiness());
            }

            requestPermissionAndRun(act, data, page, 2, callback);
        } else {
            if (null != callback) callback.calendarEventStatus(false);
        }
    }

}
