/*
 * Runs the SQL for the text_log table: inserting one or many rows, reading the oldest rows of a
 * type, and deleting rows by id. Each method opens a writable handle, does its work and closes the
 * handle, all under one static lock, so calls from any thread or instance run one at a time.
 * Failures are caught and printed only when LogConfig is enabled: the insert methods give no sign
 * of failure, queryLogs may return null, and deleteLogs returns false.
 */
package com.ex.sdk.android.zerologreport.textlog;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ex.sdk.android.zerologreport.ZeroLogReportManager;
import com.ex.sdk.android.zerologreport.logtext.LogConfig;
import com.ex.sdk.android.zerologreport.model.LogEntry;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本日志操作数据层
 *
 */
public class TextLogDao extends TextLogSchema {
    /**
     * 锁
     */
    private static final Object lock = new Object();

    /**
     * 构造函数
     *
     * @param cxt              上下文
     * @param zeroTrackManager ZeroLogReport外部管理类实例
     */
    public TextLogDao(Context cxt, ZeroLogReportManager zeroTrackManager) {
        super(cxt, zeroTrackManager);
    }

    /**
     * 插入日志
     *
     * @param text 待插入数据库的日志内容
     */

    public void insert(int type, String text) {
        // Null or empty text is dropped without touching the database.
        if (StringUtils.isEmpty(text)) {
            return;
        }
        SQLiteDatabase database = null;
        synchronized (lock) {
            try {
                // 插入日志数据到数据库中。
                String insertSql = String.format("INSERT INTO %s (%s, %s) values (?,?)", this.tableName
                        , this.dataColumn, this.typeColumn);
                database = this.getDatabase();
                database.execSQL(insertSql, new Object[]{text, type});
            } catch (Exception e) {
                if (LogConfig.isEnabled()) {
                    e.printStackTrace();
                }
            } finally {
                this.closeDatabase(database);
            }
        }
    }

    /**
     * 插入多条日志
     *
     * @param list 格式化日志内容列表列表
     */
    public void insertAll(int type, List<String> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        SQLiteDatabase database = null;
        synchronized (lock) {
            try {

                String insertSql = String.format("INSERT INTO %s (%s, %s) values (?,?)", this.tableName, this.dataColumn
                        , this.typeColumn);
                database = this.getDatabase();
                // One transaction around the loop makes the batch all-or-nothing: an exception on
                // any row skips setTransactionSuccessful, and endTransactionAndClose then rolls
                // back the rows already written.
                database.beginTransaction();
                for (int index = 0; index < list.size(); index++) {
                    String logData = list.get(index);
                    // Empty entries are skipped instead of failing the batch; e.g. ["a", "", "b"]
                    // stores two rows.
                    if (!StringUtils.isEmpty(logData)) {
                        database.execSQL(insertSql, new Object[]{logData, type});
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                if (LogConfig.isEnabled()) {
                    e.printStackTrace();
                }
            } finally {
                this.endTransactionAndClose(database);
            }
        }

    }

    /**
     * 查询日志内容列表
     *
     * @param size 日志数量
     * @return 查询结果
     */
    public List<LogEntry> queryLogs(int type, int size) {
        synchronized (lock) {
            // Stays null if opening or querying fails, so callers get null rather than an empty
            // list; a failure while reading rows returns the rows read so far.
            List<LogEntry> result = null;
            // Ordering by id ascending with LIMIT returns the oldest rows first; e.g. type 1 and
            // size 50 give at most the 50 earliest rows of type 1.
            String selectLogsSql = String.format("SELECT %s, %s, %s FROM %s WHERE %s = ? ORDER BY %s ASC LIMIT ? OFFSET 0"
                    , "id", this.dataColumn, this.typeColumn,
                    this.tableName, this.typeColumn, "id");
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = this.getDatabase();
                // Both values are bound as strings; the type column's integer affinity makes
                // SQLite compare the type value as a number.
                cursor = database.rawQuery(selectLogsSql, new String[]{String.valueOf(type),
                        String.valueOf(size)});
                result = new ArrayList<>();
                while (cursor.moveToNext()) {
                    LogEntry entity = new LogEntry();
                    // Columns are read by position, matching the SELECT order of id, data and
                    // type.
                    entity.setId(cursor.getInt(0));
                    entity.setText(cursor.getString(1));
                    entity.setType(cursor.getInt(2));
                    result.add(entity);
                }
            } catch (Exception e) {
                if (LogConfig.isEnabled()) {
                    e.printStackTrace();
                }
            } finally {
                this.closeCursorAndDatabase(cursor, database);
            }
            return result;
        }
    }

    /**
     * 删除日志
     *
     * @param logs 日志记录
     * @return 结果
     */
    public boolean deleteLogs(List<LogEntry> logs) {
        if (CollectionUtils.isEmpty(logs)) {
            // A null or empty list returns false without opening the database, the same value a
            // failed delete returns.
            return false;
        }

        boolean result = true;
        synchronized (lock) {
            SQLiteDatabase database = null;
            try {
                String deleteLogSql = String.format("DELETE FROM %s WHERE %s = ?", this.tableName,
                        "id");
                database = this.getDatabase();
                database.beginTransaction();
                for (int index = 0; index < logs.size(); index++) {
                    LogEntry entity = logs.get(index);
                    if (entity != null) {
                        // Deleting inside one transaction means a failure on any row undoes all
                        // earlier deletes in the batch; null entries are skipped.
                        database.execSQL(deleteLogSql, new Object[]{entity.getId()});
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                if (LogConfig.isEnabled()) {
                    e.printStackTrace();
                }
                result = false;
            } finally {
                this.endTransactionAndClose(database);
            }
        }
        return result;
    }

}
