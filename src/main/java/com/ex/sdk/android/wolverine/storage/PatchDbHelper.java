/*
 * Defines the SQLite database "patch.db" with one table of patch records: hash, local file path,
 * target app hash and download URL, each row with an auto-increment id.
 */
package com.ex.sdk.android.wolverine.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ex.sdk.android.utils.appinfo.AppInfoUtils;
import com.ex.sdk.android.utils.database.DatabaseHelper;

public class PatchDbHelper extends DatabaseHelper {

    /**
     * patch list table name
     */
    public static final String TABLE_PATCH_LIST = "patch_list";


    protected PatchDbHelper(Context context) {
        // The schema version is the app's version code, so an app update raises the version, but
        // onUpgrade2 changes nothing.
        super(context, "patch.db", AppInfoUtils.getVersionCode(context));
    }

    @Override
    public final void onCreate2(SQLiteDatabase db) {
        // Creation errors are swallowed, and IF NOT EXISTS keeps a repeated run from failing.
        try {
            db.execSQL(getCreateTableSql());
        } catch (Exception e) {
        }
    }

    @Override
    public final void onUpgrade2(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    private String getCreateTableSql() {
        // patch_list
        String tableSql = "CREATE TABLE IF NOT EXISTS " + TABLE_PATCH_LIST;
        tableSql += " (id INTEGER PRIMARY KEY AUTOINCREMENT, ";
        tableSql += "p_hash TEXT, ";
        tableSql += "p_loc TEXT, ";
        tableSql += "p_target_hash TEXT, ";
        tableSql += "p_url TEXT)";
        return tableSql;
    }
}
