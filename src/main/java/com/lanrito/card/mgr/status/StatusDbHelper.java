/*
 * Defines the status database: a status.db file holding one table. The same CREATE TABLE IF NOT
 * EXISTS statement runs both on first creation and on every upgrade. The database version given to
 * DatabaseHelper is the app's version code from AppInfoUtils. StatusManager and its subclasses
 * build their queries on this schema.
 */
package com.lanrito.card.mgr.status;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ex.sdk.android.utils.appinfo.AppInfoUtils;
import com.ex.sdk.android.utils.database.DatabaseHelper;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StatusDbHelper extends DatabaseHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 数据库文件名
    private static final String DB_NAME = "status.db";
    // 表名
    private static final String TABLE_NAME = "table_name";

    public StatusDbHelper(Context context) {
        // The app version code is passed as the database version.
        super(context, DB_NAME, AppInfoUtils.getVersionCode(context));
    }

    @Override
    public void onCreate2(SQLiteDatabase db) {

        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 6329, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            db.execSQL(createTableSql());
        } catch (Exception e) {
            // A failure is only logged, and only when Log2 is enabled, so later queries on a
            // missing table throw inside their own try blocks.
            if (Log2.isEnabled()) Log2.logInfo("StatusHelper", "~~ database onCreate error");
        }
    }

    /**
     * 数据库升级时，表不存在则重新建表
     */
    @Override
    public void onUpgrade2(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 6330, new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Because of IF NOT EXISTS, an upgrade keeps an existing table and its rows unchanged
            // and never adds columns to it.
            db.execSQL(createTableSql());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String createTableSql() {
        // There is no unique constraint on the three keys, so the same key triple can be stored in
        // several rows.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "key_1 INTEGER, " +
                "key_2 INTEGER, " +
                "key_3 INTEGER, " +
                "type INTEGER, " +
                "state INTEGER, " +
                "data_1 TEXT, " +
                "data_2 TEXT, " +
                "data_3 TEXT)";
        return sql;
    }
}
