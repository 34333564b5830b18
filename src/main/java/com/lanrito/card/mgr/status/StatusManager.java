/*
 * Reads and writes rows of the status table through one lazily created shared instance. insert
 * adds a row built from a StatusObj. exists counts the rows that match all three keys.
 * existsInColumn counts the rows where one named column equals an integer, and existsByKey1 is
 * that check on key_1. Each method opens the database, runs one statement, closes it in finally
 * and swallows exceptions, so callers see only a default result. The synchronized methods lock the
 * object they are called on, so they serialize calls on that object only.
 */
package com.lanrito.card.mgr.status;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StatusManager extends StatusDbHelper {

    /**
     * volatile lets the unsynchronized first check in getInstance see a fully constructed object.
     */
    private volatile static StatusManager instance = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    public StatusManager(Context context) {
        super(context);
    }

    public static StatusManager getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6331, new Class[]{Context.class}, StatusManager.class);
        if (result.isSupported) {
            return (StatusManager) result.result;
        }
        if (instance == null) {
            synchronized (StatusManager.class) {
                if (instance == null) {
                    // The first caller's context builds the instance; later context arguments are
                    // ignored.
                    instance = new StatusManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Nothing checks for an existing row, so two inserts with keys (1,2,3) store two rows. Callers
     * that want one row per key triple call exists first.
     */
    public synchronized void insert(StatusObj statusObj) {

        if (PatchProxy.proxy(new Object[]{statusObj}, this, changeQuickRedirect, false, 6332, new Class[]{StatusObj.class}, Void.TYPE).isSupported) {
            return;
        }
        if (statusObj == null)
            return;

        SQLiteDatabase db = null;
        try {
            db = getWritableDb();
            String sql = "INSERT INTO table_name(key_1, key_2, key_3, type, state, data_1, data_2, data_3)" +
                    " values (?,?,?,?,?,?,?,?)";

            // The argument order must match the column list in the statement above.
            db.execSQL(sql, new Object[]{statusObj.getKey1(), statusObj.getKey2(), statusObj.getKey3(),
                    statusObj.getType(), statusObj.getState(),
                    statusObj.getData1(), statusObj.getData2(), statusObj.getData3()});
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs whether the insert succeeds or throws.
            closeAll(null, db);
        }

    }


    public synchronized boolean exists(StatusObj statusObj) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{statusObj}, this, changeQuickRedirect, false, 6334, new Class[]{StatusObj.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (statusObj == null)
            return false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        boolean exists = false;
        try {
            db = getReadableDb();
            String sql = "SELECT COUNT(*) FROM table_name WHERE key_1 = ? AND key_2= ? AND key_3= ?";

            // rawQuery binds only strings. A bound parameter has no affinity, so the INTEGER
            // column applies numeric affinity and "42" matches a stored 42.
            cursor = db.rawQuery(sql, new String[]{String.valueOf(statusObj.getKey1()), String.valueOf(statusObj.getKey2()), String.valueOf(statusObj.getKey3())});

            // COUNT(*) yields one row, so after two inserts of (1,2,3) the count is 2 and the
            // result is true. If an exception is caught, the result stays false.
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                exists = count > 0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeAll(cursor, db);
        }
        return exists;

    }


    public synchronized boolean existsInColumn(String columName, int value) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{columName, new Integer(value)}, this, changeQuickRedirect, false, 6335, new Class[]{String.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // 列名无法作为参数绑定，只接受合法的标识符
        if (columName == null || !columName.matches("[A-Za-z_][A-Za-z0-9_]*")) {
            // Example: "key_1" passes the pattern, while "key_1 OR 1" returns false without
            // opening the database. A valid-looking name that is not a column makes the query
            // throw, which is caught below, so the result is also false.
            return false;
        }
        SQLiteDatabase db = null;
        Cursor cursor = null;
        boolean exists = false;
        try {
            db = getReadableDb();
            // Concatenation happens only after the identifier pattern check above.
            String sql = "SELECT COUNT(*) FROM table_name WHERE " + columName + "= ?";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(value)});

            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                exists = count > 0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeAll(cursor, db);
        }
        return exists;

    }

    public boolean existsByKey1(int key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(key)}, this, changeQuickRedirect, false, 6336, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Example: existsByKey1(5) counts rows where key_1 = 5.
        return existsInColumn("key_1", key);
    }
}
