/*
 * Wraps SQLiteOpenHelper so that subclasses supply only a file name, a version and schema
 * callbacks. The inner OpenHelper forwards onCreate to createSchema when the database file is
 * first created. It forwards onUpgrade to upgradeSchema when the given version is higher than the
 * stored one, and both callbacks do nothing here. The close helpers print and swallow their own
 * exceptions so they can run inside finally blocks.
 */
package com.ex.sdk.android.susliks.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper {

    private OpenHelper helper;

    public DatabaseHelper(Context context, String dbName, int version) {
        this.helper = new OpenHelper(context, dbName, version);
    }

    /**
     * Opens or creates the database on demand, so it works again after an earlier close.
     */
    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    public void closeDatabase(SQLiteDatabase db) {
        try {
            if (db != null)
                db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeQuietly(Cursor c, SQLiteDatabase db) {
        try {
            if (c != null)
                c.close();
            if (db != null)
                db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the transaction before closing. The transaction commits only if
     * setTransactionSuccessful was called; otherwise it rolls back.
     */
    public void endTransactionAndClose(SQLiteDatabase db) {
        try {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void createSchema(SQLiteDatabase db) {
    }

    public void upgradeSchema(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String dbName, int version) {
            super(context, dbName, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            createSchema(sqLiteDatabase);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            upgradeSchema(sqLiteDatabase, oldVersion, newVersion);
        }
    }

}
