/*
 * Stores, reads and removes text log rows in one SQLite table, using the table and column names
 * inherited from TextLogDatabase. Each public method takes the class-wide LOCK and then obtains a
 * database from getDatabase. It runs parameterized SQL and releases the database in a finally
 * block, so calls from several threads run one at a time. Batch insert and delete put their
 * statements in one transaction that is marked successful only after every statement has run.
 * Exceptions are caught and show up only through the return value, plus a stack trace in debug
 * mode.
 */
package com.ex.sdk.android.susliks.textlog;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ex.sdk.android.susliks.core.SusliksConfig;
import com.ex.sdk.android.susliks.textlog.report.model.ReportItem;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息调用数据库接口层
 */
public class TextLogDao extends TextLogDatabase {

    // 操作数据库时的锁对象
    private static final Object LOCK = new Object();

    /**
     * 构造器
     */
    public TextLogDao(Context context) {
        // No setup beyond the inherited table definition; because LOCK is static, separate
        // TextLogDao instances still serialize against each other.
        super(context);
    }

    /**
     * 插入一条日志元素
     *
     * @param logText 日志文本，不能为空
     * @return true:插入成功
     */
    public boolean insert(int type, String logText) {
        // Null or empty text is rejected before any database work, so the caller gets false
        // without taking the lock.
        if (StringUtils.isEmpty(logText)) {
            return false;
        }

        SQLiteDatabase database = null;
        synchronized (LOCK) {
            try {
                // Only the fixed table and column names are formatted into the statement; the log
                // text and the type are bound to the two ? parameters in that order.
                String sql = String.format("INSERT INTO %1$s (%2$s, %3$s) values (?,?)",
                        tableName, dataColumn, typeColumn);
                database = getDatabase();
                database.execSQL(sql, new Object[]{logText, type});
            } catch (Exception e) {
                if (SusliksConfig.isDebug()) {
                    e.printStackTrace();
                }
                // Returning here still runs the finally block, so the database is released on
                // failure too.
                return false;
            } finally {
                closeDatabase(database);
            }
        }
        return true;
    }

    /**
     * 批量插入日志
     */
    public boolean insertBatch(int type, List<String> logTexts) {
        boolean result = true;
        // A null or empty list returns false, but a list whose entries are all empty returns true
        // even though no row is written.
        if (ListUtils.isEmpty(logTexts)) {
            return false;
        }

        SQLiteDatabase database = null;
        synchronized (LOCK) {
            try {
                String sql = String.format("INSERT INTO %1$s (%2$s, %3$s) values (?,?)",
                        tableName, dataColumn, typeColumn);
                database = getDatabase();
                // setTransactionSuccessful is reached only when every insert succeeded, so an
                // exception leaves the batch unmarked and it is not committed when the transaction
                // ends.
                database.beginTransaction();
                for (int i = 0; i < logTexts.size(); i++) {
                    String logText = logTexts.get(i);
                    // Empty entries are skipped one by one rather than failing the whole batch.
                    if (!StringUtils.isEmpty(logText)) {
                        database.execSQL(sql, new Object[]{logText, type});
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                if (SusliksConfig.isDebug()) {
                    e.printStackTrace();
                }
                result = false;
            } finally {
                endTransactionAndClose(database);
            }
        }
        return result;
    }

    /**
     * 查询日志信息
     */
    public List<ReportItem> queryLogs(int type, boolean isASC, int limit) {
        // Stays null if an exception is thrown before the list is created, so callers must handle
        // a null result as well as an empty one.
        List<ReportItem> reportItems = null;
        Cursor cursor = null;
        SQLiteDatabase database = null;
        synchronized (LOCK) {
            try {
                // isASC为true时按id降序排列
                String sql = String.format("SELECT %1$s, %2$s, %3$s FROM %4$s WHERE %3$s = ? ORDER BY %1$s %5$s LIMIT ? OFFSET 0",
                        "id", dataColumn, typeColumn, tableName, isASC ? "DESC" : "ASC");
                database = getDatabase();
                // Both values are bound as strings: type for the WHERE filter and limit for LIMIT,
                // so type 1 with limit 50 returns at most 50 rows of type 1.
                cursor = database.rawQuery(sql, new String[]{String.valueOf(type), String.valueOf(limit)});
                // If reading a row fails after this point, the rows read so far are still
                // returned.
                reportItems = new ArrayList<>();
                while (cursor.moveToNext()) {
                    ReportItem entity = new ReportItem();
                    // Column indexes follow the SELECT order: 0 is id, 1 is data, 2 is type.
                    entity.setId(cursor.getInt(0));
                    entity.setText(cursor.getString(1));
                    entity.setType(cursor.getInt(2));
                    reportItems.add(entity);
                }
            } catch (Exception e) {
                // Only failures for type 1 reach the error listener, with code 1 and the exception
                // message; failures for other types leave only debug output.
                if (type == 1 && SusliksConfig.getErrorListener() != null) {
                    SusliksConfig.getErrorListener().onError(1, e.getMessage());
                }
                if (SusliksConfig.isDebug()) {
                    e.printStackTrace();
                }
            } finally {
                // Runs on success and failure alike, releasing both the cursor and the database
                // before the lock is given up.
                closeQuietly(cursor, database);
            }
        }
        return reportItems;
    }

    /**
     * 删除多条日志记录
     *
     * @param deleteItems 待删除的元素
     * @return true删除成功
     */
    public boolean deleteLogs(List<ReportItem> deleteItems) {
        boolean result = true;
        // A null or empty list returns false; ids that match no row delete nothing and still count
        // as success.
        if (ListUtils.isEmpty(deleteItems)) {
            return false;
        }

        SQLiteDatabase database = null;
        synchronized (LOCK) {
            try {
                String sql = String.format("DELETE FROM %1$s WHERE %2$s = ?", tableName, "id");
                database = getDatabase();
                database.beginTransaction();

                for (int i = 0; i < deleteItems.size(); i++) {
                    ReportItem item = deleteItems.get(i);
                    // Null entries are skipped; each other item is deleted by its id inside the
                    // shared transaction.
                    if (item != null) {
                        database.execSQL(sql, new Object[]{item.getId()});
                    }
                }

                database.setTransactionSuccessful();
            } catch (Exception e) {
                if (SusliksConfig.isDebug()) {
                    e.printStackTrace();
                }
                result = false;
            } finally {
                endTransactionAndClose(database);
            }
        }
        return result;
    }
}
