/*
 * Declares the city picker's SQLite file at schema version 6. When the file is first created, it
 * builds three tables of the same shape for all, hot and history cities. A version change runs the
 * inherited empty upgrade hook.
 */
package com.zaaach.citypicker.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ex.sdk.android.susliks.core.SusliksConfig;

/**
 * describe: 城市数据库
 */
public class CityDatabase extends BaseDatabase {

    public CityDatabase(Context context) {
        super(context, "city_picker.db", 6);
    }

    @Override
    public void onCreateDatabase(SQLiteDatabase db) {
        // Each table gets its own try block, so one failed statement does not stop the others;
        // stack traces print only in debug builds.
        try {
            db.execSQL(createTableSql("all_citys"));
        } catch (Exception e) {
            if (SusliksConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        try {
            db.execSQL(createTableSql("hot_citys"));
        } catch (Exception e) {
            if (SusliksConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        try {
            db.execSQL(createTableSql("history_citys"));
        } catch (Exception e) {
            if (SusliksConfig.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For example "hot_citys" gives CREATE TABLE IF NOT EXISTS hot_citys (id INTEGER PRIMARY KEY
     * AUTOINCREMENT, c_id TEXT, … c_adcode TEXT); IF NOT EXISTS lets it run against an existing
     * table without error.
     */
    private String createTableSql(String tableName) {
        return String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s TEXT," +
                        "%s TEXT, %s TEXT, %s TEXT," +
                        "%s TEXT, %s TEXT, %s TEXT)",
                tableName,
                "id",
                "c_id",
                "c_name",
                "c_en_name",
                "p_id",
                "p_name",
                "p_en_name",
                "c_code",
                "c_adcode");
    }
}
