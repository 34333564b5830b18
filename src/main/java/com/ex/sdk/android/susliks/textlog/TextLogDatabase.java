/*
 * Defines the text_log table, with an autoincrement id, a text data column and an integer type
 * column, and supplies its create and upgrade SQL to the DatabaseHelper base class for the
 * susliks.db file.
 */
package com.ex.sdk.android.susliks.textlog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ex.sdk.android.susliks.db.DatabaseHelper;

/**
 * 消息数据表定义
 */
public class TextLogDatabase extends DatabaseHelper {

    // 表名
    protected final String tableName = "text_log";

    // String类型：data数据，存储日志
    protected final String dataColumn = "data";

    // Integer类型：type消息类型
    protected final String typeColumn = "type";

    /**
     * 构造器
     */
    public TextLogDatabase(Context context) {
        // The same 2770 is the threshold that upgradeSchema checks against oldVersion.
        super(context, "susliks.db", 2770);
    }

    /**
     * 创建表结构
     */
    @Override
    public void createSchema(SQLiteDatabase database) {
        database.execSQL(createTableSql());
    }

    /**
     * 升级表结构
     */
    @Override
    public void upgradeSchema(SQLiteDatabase database, int oldVersion, int newVersion) {
        // 老版本无type字段，需要增加
        if (oldVersion < 2770) {
            // Existing rows get type 0 from the column default, which matches the default that
            // newly created tables declare.
            String sql = String.format("ALTER TABLE %1$s ADD COLUMN %2$s INTEGER DEFAULT 0", tableName, typeColumn);
            database.execSQL(sql);
        }
    }

    /**
     * 返回创建消息日志数据表的sql文
     */
    private String createTableSql() {
        // IF NOT EXISTS makes a repeated create do nothing when the table is already there.
        String format = "CREATE TABLE IF NOT EXISTS %1$s (%2$s INTEGER PRIMARY KEY AUTOINCREMENT, %3$s TEXT, %4$s INTEGER DEFAULT 0)";
        return String.format(format, tableName, "id", dataColumn, typeColumn);
    }
}
