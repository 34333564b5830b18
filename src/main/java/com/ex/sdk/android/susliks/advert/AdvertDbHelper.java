/*
 * Defines the advert database file and its single table: an auto-increment id, an integer event
 * type, a text payload and an integer type column that defaults to 0.
 */
package com.ex.sdk.android.susliks.advert;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ex.sdk.android.susliks.db.DatabaseHelper;

public class AdvertDbHelper extends DatabaseHelper {

    protected final String table = "advert";
    protected final String dataColumn = "data";
    protected final String eventTypeColumn = "event_type";
    protected final String typeColumn = "type";

    public AdvertDbHelper(Context context) {
        // The version is 1 and upgradeSchema is left empty, so the schema is created here but
        // never migrated.
        super(context, "advert" + ".db", 1);
    }

    @Override
    public void createSchema(SQLiteDatabase db) {
        db.execSQL(createTableSql());
    }

    private String createTableSql() {
            return String.format("CREATE TABLE IF NOT EXISTS %s " +
                "(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s INTEGER, %s TEXT, %s INTEGER DEFAULT 0)",
                table, "id", eventTypeColumn, dataColumn, typeColumn);
    }

}
