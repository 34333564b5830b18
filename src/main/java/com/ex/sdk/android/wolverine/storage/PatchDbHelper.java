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
        super(context, "patch.db", AppInfoUtils.getVersionCode(context));
    }

    @Override
    public final void onCreate2(SQLiteDatabase db) {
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
        String tableSql1 = "CREATE TABLE IF NOT EXISTS " + TABLE_PATCH_LIST;
        tableSql1 += " (id INTEGER PRIMARY KEY AUTOINCREMENT, ";
        tableSql1 += "p_hash TEXT, ";
        tableSql1 += "p_loc TEXT, ";
        tableSql1 += "p_target_hash TEXT, ";
        tableSql1 += "p_url TEXT)";
        return tableSql1;
    }
}
