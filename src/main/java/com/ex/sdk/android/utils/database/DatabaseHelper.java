package com.ex.sdk.android.utils.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of the app's SQLite stores: opens the database file, lets the subclass create and upgrade its
 * tables, and closes cursors and transactions quietly.
 */
public abstract class DatabaseHelper {
    private final OpenHelper helper;

    public DatabaseHelper(Context context, String dbName, int version) {
        helper = new OpenHelper(context, dbName, version < 1 ? 1 : version);
    }

    /** Creates the tables of a new database file. */
    public abstract void onCreate2(SQLiteDatabase db);

    /** Moves the tables of an older database file to this version. */
    public abstract void onUpgrade2(SQLiteDatabase db, int oldVersion, int newVersion);

    public SQLiteDatabase getWritableDb() {
        return helper.getWritableDatabase();
    }

    public SQLiteDatabase getReadableDb() {
        return helper.getReadableDatabase();
    }

    /**
     * Opens the database for writing and begins a transaction; end it with finishTransaction.
     */
    public SQLiteDatabase beginWriteTransaction() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        return db;
    }

    /**
     * Ends the transaction begun by beginWriteTransaction (committed only if it was marked
     * successful) and closes the database.
     */
    public void finishTransaction(SQLiteDatabase db) {
        if (db == null) {
            return;
        }
        try {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        closeAll(null, db);
    }

    public void closeAll(Cursor cursor, SQLiteDatabase db) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (db != null && db.isOpen()) {
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context, String dbName, int version) {
            super(context, dbName, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            onCreate2(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onUpgrade2(db, oldVersion, newVersion);
        }
    }
}
