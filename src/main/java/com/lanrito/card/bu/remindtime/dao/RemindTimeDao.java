/*
 * Reads and writes the "remind" table through the database that CouponDBHelper provides, as one
 * shared instance. saveRemind updates or inserts by remind_id inside a transaction. The query
 * methods load a reminder by remind_id or by row id, map a remind_id to its row id, and list the
 * times of due one-off reminders. deleteByRemindTime removes rows by time. Every method passes its
 * cursor and database to closeAll in a finally block. Every catch block calls getHisTableSql,
 * which drops the shared instance so the next getInstance builds a new helper. Failures are not
 * rethrown: callers get false, null or 0 instead.
 */
package com.lanrito.card.bu.remindtime.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.common.util.number.SafeParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.storage.CouponDBHelper;
import com.lanrito.card.bu.remindtime.bean.RemindTime;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RemindTimeDao extends CouponDBHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static RemindTimeDao instance;

    public RemindTimeDao(Context context) {
        super(context);
    }

    public static synchronized RemindTimeDao getInstance(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5119, new Class[]{Context.class}, RemindTimeDao.class);
        if (proxyResult.isSupported) {
            return (RemindTimeDao) proxyResult.result;
        }
        if (instance == null) {
            instance = new RemindTimeDao(context);
        }

        return instance;
    }

    // Drops the cached instance so the next call creates a fresh one.
    public static synchronized void getHisTableSql() {
        // This is called from each catch block below. The object that caught the exception still
        // finishes its current call; only later getInstance calls get a new one.
        instance = null;
    }

    /**
     * Returns true only after the transaction is marked successful and ended. It returns false for
     * a null reminder or any exception.
     */
    public boolean saveRemind(RemindTime remindTime) {
        PatchProxyResult targetResult = PatchProxy.proxy(new Object[]{remindTime}, this, changeQuickRedirect, false, 5120, new Class[]{RemindTime.class}, boolean.class);
        if (targetResult.isSupported) {
            return (boolean) targetResult.result;
        }

        if (remindTime == null) {
            return false;
        }

        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = getWritableDb();
            db.beginTransaction();
            // The selected columns are never read; the query only tests whether a row with this
            // remind_id exists, to choose between update and insert.
            cursor = db.rawQuery("SELECT * FROM  remind WHERE remind_id = ? ", new String[]{remindTime.getRemindId()});
            if (cursor != null && cursor.moveToFirst()) {
                ContentValues values = new ContentValues();
                values.put("remind_name", remindTime.getRemindName());
                values.put("remind_id", remindTime.getRemindId());
                values.put("remind_status", remindTime.getRemindStatus());
                values.put("remind_time", remindTime.getRemindTime());
                values.put("push_title", remindTime.getPushTitle());
                values.put("push_desc", remindTime.getPushDesc());
                values.put("push_type", remindTime.getPushType());
                values.put("scheme_url", remindTime.getSchemeUrl());

                // The update covers every row whose remind_id matches, so duplicate remind_ids
                // would all receive the same values.
                db.update("remind", values, "remind_id=?", new String[]{remindTime.getRemindId()});
            } else {
                db.execSQL("INSERT INTO remind (remind_name,remind_id, remind_status, remind_time, push_title, push_desc, push_type, scheme_url)  values (?,?,?,?,?,?,?,?)",
                        new Object[]{remindTime.getRemindName(), remindTime.getRemindId(), remindTime.getRemindStatus(),
                                remindTime.getRemindTime(), remindTime.getPushTitle(), remindTime.getPushDesc(),
                                remindTime.getPushType(), remindTime.getSchemeUrl()});
            }
            // endTransaction runs here on success and in the catch block on an exception.
            db.setTransactionSuccessful();
            db.endTransaction();
            return true;
        } catch (Exception e) {
            // inTransaction guards the case where beginTransaction never ran or the transaction
            // already ended, so endTransaction is called at most once.
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
            getHisTableSql();
            e.printStackTrace();
            return false;
        } finally {
            // This runs on every path, including after the return statements inside try and catch
            // have computed their values.
            closeAll(cursor, db);
        }
    }

    /**
     * remind_name is not selected, so the returned object has no name set. It returns null when no
     * row matches or the query fails.
     */
    public RemindTime queryByRemindId(String remindId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{remindId}, this, changeQuickRedirect, false, 5121, new Class[]{String.class}, RemindTime.class);
        if (proxyResult.isSupported) {
            return (RemindTime) proxyResult.result;
        }

        SQLiteDatabase db = null;
        Cursor cursor = null;
        RemindTime remindTime = null;
        try {
            db = getWritableDb();

            String sql = "SELECT remind_id,remind_status,remind_time,push_title,push_desc,push_type,scheme_url FROM remind WHERE remind_id = ? ";
            if (Log2.isEnabled()) {
                Log2.logInfo("RemindTimeDao", "sql : " + sql);
            }
            cursor = db.rawQuery(sql,
                    new String[]{remindId});
            // Only the first matching row is read; any further rows with the same remind_id are
            // ignored.
            if (cursor != null && cursor.moveToNext()) {
                remindTime = new RemindTime();
                remindTime.setRemindId(cursor.getString(0));
                remindTime.setRemindStatus(cursor.getString(1));
                remindTime.setRemindTime(cursor.getString(2));
                remindTime.setPushTitle(cursor.getString(3));
                remindTime.setPushDesc(cursor.getString(4));
                remindTime.setPushType(cursor.getInt(5));
                remindTime.setSchemeUrl(cursor.getString(6));
            }
        } catch (Exception exception) {
            getHisTableSql();
            if (Log2.isEnabled()) {
                exception.printStackTrace();
            }
        } finally {
            closeAll(cursor, db);
        }

        return remindTime;
    }

    /**
     * Same lookup as queryByRemindId, but by the row's id column, and this one also loads
     * remind_name. The int id is bound as a string argument.
     */
    public RemindTime queryById(int id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 5122, new Class[]{int.class}, RemindTime.class);
        if (proxyResult.isSupported) {
            return (RemindTime) proxyResult.result;
        }

        SQLiteDatabase db = null;
        Cursor cursor = null;
        RemindTime remindTime = null;
        try {
            db = getWritableDb();

            String sql = "SELECT remind_name,remind_id,remind_status,remind_time,push_title,push_desc,push_type,scheme_url FROM remind WHERE id = ? ";
            if (Log2.isEnabled()) {
                Log2.logInfo("RemindTimeDao", "sql : " + sql);
            }
            cursor = db.rawQuery(sql,
                    new String[]{String.valueOf(id)});
            if (cursor != null && cursor.moveToNext()) {
                remindTime = new RemindTime();
                remindTime.setRemindName(cursor.getString(0));
                remindTime.setRemindId(cursor.getString(1));
                remindTime.setRemindStatus(cursor.getString(2));
                remindTime.setRemindTime(cursor.getString(3));
                remindTime.setPushTitle(cursor.getString(4));
                remindTime.setPushDesc(cursor.getString(5));
                remindTime.setPushType(cursor.getInt(6));
                remindTime.setSchemeUrl(cursor.getString(7));
            }
        } catch (Exception exception) {
            getHisTableSql();
            if (Log2.isEnabled()) {
                exception.printStackTrace();
            }
        } finally {
            closeAll(cursor, db);
        }

        return remindTime;
    }

    /**
     * The row id returned here is what RemindLocalPushMgr uses as the alarm id. The value 0 stands
     * for both "no row" and "query failed".
     */
    public int getIdByRemindId(String remindId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{remindId}, this, changeQuickRedirect, false, 5123, new Class[]{String.class}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        SQLiteDatabase db = null;
        Cursor cursor = null;
        int resId = 0;
        try {
            db = getWritableDb();
            cursor = db.rawQuery("SELECT id FROM remind WHERE remind_id = ? ", new String[]{remindId});
            if (cursor.moveToNext()) {
                resId = cursor.getInt(0);
            }
        } catch (Exception e) {
            getHisTableSql();
            if (Log2.isEnabled()) {
                e.printStackTrace();
            }
        } finally {
            closeAll(cursor, db);
        }

        return resId;
    }

    // Distinct remind times of one-off reminders that are already due; null on error.
    public List<Integer> getUserCouponTableSql() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5124, new Class[0],
                List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }

        List<Integer> ids = new ArrayList<>();
        Long currentDate = System.currentTimeMillis();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getWritableDb();
            String sql = "SELECT remind_time FROM  remind WHERE push_type=0";
            cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                // Appending "000" multiplies the stored value by 1000 before comparing it with
                // currentTimeMillis; for example "12" becomes 12000. A value that is not numeric
                // throws, which ends the whole scan and makes the method return null.
                Long time = Long.parseLong(String.format("%s000", cursor.getString(0)));
                if (currentDate >= time) {
                    // The list holds the stored time as parsed to int with default 0, not the
                    // scaled millisecond value. A stored time that fails to parse as int is added
                    // as 0.
                    ids.add(SafeParser.parseIntOrDefault(cursor.getString(0), 0));
                }
            }
            // Passing through a HashSet drops duplicate times; the order of the result is not
            // kept.
            List<Integer> pushTypeOneList = new ArrayList<>(new HashSet(ids));
            return pushTypeOneList;
        } catch (Exception e) {
            getHisTableSql();
            e.printStackTrace();
        } finally {
            closeAll(cursor, db);
        }

        // Reached only after an exception, so null means failure, while an empty list means no due
        // one-off reminders.
        return null;
    }

    /**
     * Deletes every row whose remind_time text matches exactly. A null argument does nothing, and
     * errors are only printed.
     */
    public void deleteByRemindTime(String remindTime) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{remindTime}, this, changeQuickRedirect, false, 5125, new Class[]{String.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        if (remindTime == null) {
            return;
        }

        SQLiteDatabase db = null;
        try {
            db = getWritableDb();
            db.execSQL("DELETE FROM remind WHERE remind_time = ? ", new String[]{remindTime});
        } catch (Exception e) {
            getHisTableSql();
            e.printStackTrace();
        } finally {
            // There is no cursor here, so only the database is passed to closeAll.
            closeAll(null, db);
        }
    }
}
