/*
 * Defines the text_log table, with an autoincrement id, a TEXT data column and an INTEGER type
 * column defaulting to 0, and supplies the create and upgrade hooks that the base helper runs. The
 * constructors resolve the database name from the manager's provider, falling back to temp.db, and
 * always open at version 2770.
 */
package com.ex.sdk.android.zerologreport.textlog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ex.sdk.android.zerologreport.ZeroLogReportManager;
import com.ex.sdk.android.zerologreport.database.ZeroLogReportDatabaseHelper;

/**
 * 文本日志的Schema类
 *
 */
public class TextLogSchema extends ZeroLogReportDatabaseHelper {
    /**
     * 文本日志表名
     */
    protected final String tableName = "text_log";

    protected final String dataColumn = "data";

    protected final String typeColumn = "type";

    /**
     * 构造函数
     *
     * @param cxt          上下文
     * @param databaseName 数据库名称
     */
    public TextLogSchema(Context cxt, String databaseName) {
        // 2770 is the schema version; the upgrade check below uses the same number, so the two
        // must change together.
        super(cxt, databaseName, 2770);
    }

    /**
     * 构造函数
     *
     * @param cxt     上下文
     * @param manager 外部管理类
     */
    public TextLogSchema(Context cxt, ZeroLogReportManager manager) {
        // Resolves to the provider or null; a null manager and a manager without a provider both
        // lead to temp.db.
        this(cxt, manager != null && manager.getDbNameListener() != null ? manager.getDbNameListener() : null);
    }

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param listener 数据库名称生成器监听器
     */
    public TextLogSchema(Context context, DatabaseNameProvider listener) {
        this(context, listener == null ? "temp.db" : listener.createDatabaseName());
    }

    @Override
    public void createTables(SQLiteDatabase database) {
        database.execSQL(this.buildCreateTableSql());
    }

    @Override
    public void upgradeTables(SQLiteDatabase database, int oldVersion, int newVersion) {
        // A database created before version 2770 lacks the type column; adding it with DEFAULT 0
        // gives every existing row type 0, so queries for type 0 still find those rows.
        if (oldVersion < 2770) {
            String sql;
            sql = String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", tableName, typeColumn);
            database.execSQL(sql);
        }
    }

    /**
     * 建立文本日志数据创建SQL语句
     *
     * @return 结果
     */
    private String buildCreateTableSql() {
        return String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s INTEGER DEFAULT 0)", tableName, "id", dataColumn, typeColumn);
    }

    /**
     * 数据库名称提供接口
     *
     */
    public static interface DatabaseNameProvider {

        /**
         * 创建数据库名称
         *
         * @return 数据库名称
         */
        String createDatabaseName();

    }

}
