/*
 * Stores, reads and removes queued advert records in the SQLite table defined by AdvertDbHelper.
 * Each operation opens the writable database, does its work and closes it again in a finally
 * block. All operations run under one class-wide lock, so inserts, queries and deletes from any
 * thread never overlap. Failures are swallowed and printed only in debug mode, so callers see them
 * only as a null query result or a false from delete.
 */
package com.ex.sdk.android.susliks.advert;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ex.sdk.android.susliks.advert.model.AdvertRecord;
import com.ex.sdk.android.susliks.core.SusliksConfig;
import com.ex.sdk.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvertDao extends AdvertDbHelper {
    /**
     * Static, so it serializes operations across every AdvertDao instance, not only within one.
     */
    private final static Object LOCK = new Object();

    public AdvertDao(Context context) {
        super(context);
    }

    /**
     * Null records are ignored. Only the type and data are written; the id comes from the
     * AUTOINCREMENT column.
     */
    public void insert(AdvertRecord record) {
        if (record == null) {
            return;
        }
        SQLiteDatabase db = null;
        synchronized (LOCK) {
            try {
                String sql = String.format("INSERT INTO %s (%s, %s) values (?,?)",
                        table, eventTypeColumn, dataColumn);

                db = getDatabase();
                db.execSQL(sql, new Object[] {
                        record.getType(),
                        record.getData()
                });
            } catch (Exception e) {
                if (SusliksConfig.isDebug())
                    e.printStackTrace();
            } finally {
                // Runs whether or not the insert succeeded, so the connection is released even
                // after an exception.
                closeDatabase(db);
            }
        }
    }

    /**
     * Returns up to count records of the given type, oldest id first. For example, with 120 rows
     * of type 1 and count 50, the 50 lowest ids come back. Returns an empty list when nothing
     * matches and null if opening or reading fails.
     */
    public List<AdvertRecord> query(int type, int count) {
        synchronized (LOCK) {
            Cursor c = null;
            SQLiteDatabase db = null;
            List<AdvertRecord> result = null;

            try {
                String sql = String.format("SELECT %s, %s, %s FROM %s WHERE %s = ? ORDER BY %s ASC LIMIT ? OFFSET 0",
                        "id", eventTypeColumn, dataColumn, table, eventTypeColumn, "id");

                db = getDatabase();
                c = db.rawQuery(sql, new String[] {
                        String.valueOf(type),
                        String.valueOf(count)
                });

                // Created only after the query succeeds, so a failure before this point leaves
                // result null.
                result = new ArrayList<>();

                while (c.moveToNext()) {
                    AdvertRecord record = new AdvertRecord();
                    record.setId(c.getInt(0));
                    record.setType(c.getInt(1));
                    record.setData(c.getString(2));
                    result.add(record);
                }
            } catch (Exception e) {
                if (SusliksConfig.isDebug())
                    e.printStackTrace();
            } finally {
                closeQuietly(c, db);
            }

            return result;
        }
    }

    /**
     * Deletes each record by id in one transaction, skipping null entries. Returns false for a
     * null or empty list or on any error, and in that case no rows are removed.
     */
    public boolean delete(List<AdvertRecord> records) {
        if (ListUtils.isEmpty(records)) {
            return false;
        }
        SQLiteDatabase db = null;
        synchronized (LOCK) {
            try {
                String sql = String.format("DELETE FROM %s WHERE %s = ?",
                        table, "id");
                db = getDatabase();
                db.beginTransaction();
                for (int i = 0; i < records.size(); i++) {
                    AdvertRecord r = records.get(i);
                    if (r != null) {
                        db.execSQL(sql, new Object[] {r.getId()});
                    }
                }
                // Without this mark, the endTransaction call in the finally block rolls every
                // delete back.
                db.setTransactionSuccessful();

                return true;
            }catch (Exception e) {
                if (SusliksConfig.isDebug())
                    e.printStackTrace();
                return false;
            } finally {
                endTransactionAndClose(db);
            }
        }
    }
}
