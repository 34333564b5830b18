/*
 * Base for SQLite-backed stores that owns a SQLiteOpenHelper whose create and upgrade callbacks
 * forward to overridable hooks. It also offers close helpers that ignore null arguments and only
 * print exceptions.
 */
package com.zaaach.citypicker.a;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BaseDatabase {

    private OpenHelper helper;

    protected BaseDatabase(Context context, String name, int version) {
        helper = new OpenHelper(context, name, version);
    }

    /**
     * The first call opens the file, running onCreateDatabase for a new file or onUpgradeDatabase
     * when the stored version is lower.
     */
    public SQLiteDatabase getWritableDb() {
        return helper.getWritableDatabase();
    }

    public void closeDatabase(SQLiteDatabase db) {
        try {
            if (db != null) {
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cursor and database share one try block, so if closing the cursor throws, the database stays
     * open.
     */
    public void closeCursorAndDatabase(Cursor cursor, SQLiteDatabase db) {
        try {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * endTransaction keeps the changes only if the caller marked the transaction successful and
     * otherwise rolls them back; if it throws, close is skipped.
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

    public void onUpgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void onCreateDatabase(SQLiteDatabase db) {
    }

    /**
     * Non-static inner class, so its callbacks reach the outer instance's hooks; the null argument
     * selects the default cursor factory.
     */
    private class OpenHelper extends SQLiteOpenHelper {

        protected OpenHelper(Context context, String dbName, int dbVersion) {
            super(context, dbName, null, dbVersion);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            onCreateDatabase(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onUpgradeDatabase(db, oldVersion, newVersion);
        }
    }
}
