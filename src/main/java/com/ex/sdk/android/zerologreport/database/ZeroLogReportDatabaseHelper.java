/*
 * Wraps a SQLiteOpenHelper so that subclasses supply table creation and migration by overriding
 * createTables and upgradeTables, which the inner helper calls when the database file is first
 * created or its version rises. Callers take a writable handle from getDatabase, do their work and
 * then release it through one of the close methods. Each close method catches and prints
 * exceptions, so cleanup never throws to the caller.
 */
package com.ex.sdk.android.zerologreport.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ex.sdk.common.util.log.Log2;

public class ZeroLogReportDatabaseHelper {
    private DatabaseOpenHelper openHelper;

    public ZeroLogReportDatabaseHelper(Context cxt, String databaseName, int databaseVersion) {
        this.openHelper = new DatabaseOpenHelper(cxt, databaseName, databaseVersion);
        if (Log2.isEnabled())
            Log2.logInfo("ZeroLogReportManager", "ZeroLogReportDatabaseHelper constructor ----> dbName : " + databaseName + ", version : " + databaseVersion);
    }

    /**
     * 获取可写事务型数据库
     *
     * @return SQLiteDatabase数据库
     */
    public SQLiteDatabase getDatabase() {
        // Opening here is what triggers onCreate or onUpgrade, so schema work happens on the first
        // call rather than in the constructor.
        return this.openHelper.getWritableDatabase();
    }

    /**
     * 关闭数据库。
     */
    public void closeDatabase(SQLiteDatabase database) {
        try {
            if (database != null) {
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭游标和数据库连接。
     */
    public void closeCursorAndDatabase(Cursor cursor, SQLiteDatabase database) {
        try {
            if (cursor != null) {
                cursor.close();
            }

            if (database != null) {
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束事务操作，并关闭数据库连接
     */
    public void endTransactionAndClose(SQLiteDatabase database) {
        try {
            if (database != null) {
                // If setTransactionSuccessful was not called on this handle, ending the
                // transaction rolls back every statement since beginTransaction.
                database.endTransaction();
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建数据库数据表
     *
     * @param database 数据库
     */
    public void createTables(SQLiteDatabase database) {

    }

    /**
     * 升级数据库数据表
     *
     * @param database   数据库
     * @param oldVersion 旧版本
     * @param newVersion 新版本
     */
    public void upgradeTables(SQLiteDatabase database, int oldVersion, int newVersion) {

    }


    /**
     * Forwards SQLiteOpenHelper's create and upgrade callbacks to the outer class's hooks; because
     * those calls dispatch to the subclass overrides, TextLogSchema's table SQL runs here.
     */
    private class DatabaseOpenHelper extends SQLiteOpenHelper {

        public DatabaseOpenHelper(Context context, String databaseName, int databaseVersion) {
            super(context, databaseName, null, databaseVersion);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            upgradeTables(db, oldVersion, newVersion);
        }

    }
}
