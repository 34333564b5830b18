/*
 * Keeps timed seckill entries in the shared status table through its own singleton. This instance
 * is separate from StatusManager's but opens the same status.db. Three columns have fixed roles:
 * data_1 holds an expiry time compared against epoch milliseconds, key_2 holds a group, and key_1
 * holds a value. deleteExpired removes rows whose time has passed, and getValuesByGroup joins the
 * key_1 values of one group into a single string.
 */
package com.lanrito.card.mgr.status.seckill;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.mgr.status.StatusManager;

public class SeckillStatusDao extends StatusManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This singleton is distinct from StatusManager's, so the two objects' synchronized methods do
     * not block each other.
     */
    private volatile static SeckillStatusDao instance = null;
    private final String timeColumn = "data_1";
    private final String groupColumn = "key_2";
    private final String valueColumn = "key_1";

    /**
     * Private, so instances come only from getInstance2.
     */
    private SeckillStatusDao(Context context) {
        super(context);
    }

    public static SeckillStatusDao getInstance2(Context context) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6355, new Class[]{Context.class}, SeckillStatusDao.class);
        if (result.isSupported) {
            return (SeckillStatusDao) result.result;
        }
        if (instance == null) {
            synchronized (SeckillStatusDao.class) {
                if (instance == null) {
                    instance = new SeckillStatusDao(context);
                }
            }
        }
        return instance;
    }

    public boolean deleteExpired() {
        SQLiteDatabase db = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6356, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            db = getWritableDb();
            String sql = "DELETE FROM table_name WHERE " + timeColumn + " < ? ";
            // Deletes rows whose data_1 compares less than the current epoch milliseconds, which
            // are passed as a string.
            db.execSQL(sql, new String[]{String.valueOf(System.currentTimeMillis())});
            // Returns true whenever the statement runs, even if it deleted zero rows.
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeAll(null, db);
        }
        // Reached only when an exception was caught.
        return false;
    }

    /**
     * @return key1的值列表，用逗号隔开，每条前后无空格
     */
    public String getValuesByGroup(int groupVal) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupVal)}, this, changeQuickRedirect, false, 6357, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String value = "";
        try {
            db = getReadableDb();
            // There is no ORDER BY, so the joined values follow SQLite's row order.
            String sql = " SELECT " + valueColumn + " FROM table_name WHERE " + groupColumn + " = ? ";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(groupVal)});
            StringBuilder sb = new StringBuilder();
            if (cursor != null) {
                String valueSplit;
                while (cursor.moveToNext()) {
                    // Example: rows with key_1 10, 11 and 12 give "10,11,12". With no rows, the
                    // result is "".
                    if (cursor.isLast())
                        valueSplit = cursor.getString(0);
                    else valueSplit = cursor.getString(0) + ",";
                    sb.append(valueSplit);
                }
            }
            // value is set only after the loop ends, so an exception partway through returns "".
            value = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeAll(cursor, db);
        }
        return value;
    }


}
