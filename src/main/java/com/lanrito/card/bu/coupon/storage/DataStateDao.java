/*
 * Records and checks marks in the data_state table on top of the CouponDBHelper database.
 * getInstance lazily creates one shared instance. recordOper and hasOperState turn an Oper into a
 * DataState with its element id and fixed values 1, 2 and 1, then pass it to insertDataState or
 * hasDataState. Lookups count rows matching all four columns, so recording the same Oper twice
 * adds a second row while the check still answers true.
 */
package com.lanrito.card.bu.coupon.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

/**
 * Dao，用于记录数据状态
 */

public class DataStateDao extends CouponDBHelper {

    /**
     * Shared instance, set once inside getInstance while the class lock is held.
     */
    private static DataStateDao instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private, so instances come only through getInstance.
     */
    private DataStateDao(Context context) {
        super(context);
    }

    /**
     * The synchronized static method locks on the class, so two threads cannot both see null and
     * build two instances. The context from the first call is the one kept, and contexts passed
     * later are ignored.
     */
    public synchronized static DataStateDao getInstance(Context context) {
        // Static form with a null receiver; when isSupported, the object it supplies is returned
        // in place of the shared instance.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4597, new Class[]{Context.class}, DataStateDao.class);
        if (result.isSupported) {
            return (DataStateDao) result.result;
        } else {
            if (instance == null) {
                instance = new DataStateDao(context);
            }
            return instance;
        }
    }


    public void recordOper(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 4598, new Class[]{Oper.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null Oper records nothing and raises no error.
        if (oper == null) {
            return;
        }
        // Only the element id varies; the other three values must stay equal to those in
        // hasOperState, or recorded marks would never be found.
        DataState dataState = new DataState();
        dataState.setDataId(oper.getElementId());
        dataState.setDataType(1);
        dataState.setDataStateType(2);
        dataState.setDataStateValue(1);
        insertDataState(dataState);
    }

    public boolean hasOperState(Oper oper) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 4599, new Class[]{Oper.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (oper == null) {
            return false;
        } else {
            // Must build exactly the same DataState as recordOper so that the four-column match in
            // hasDataState finds rows it wrote.
            DataState dataState = new DataState();
            dataState.setDataId(oper.getElementId());
            dataState.setDataType(1);
            dataState.setDataStateType(2);
            dataState.setDataStateValue(1);
            return hasDataState(dataState);
        }
    }


    public void insertDataState(DataState dataState) {
        if (PatchProxy.proxy(new Object[]{dataState}, this, changeQuickRedirect, false, 4600, new Class[]{DataState.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null input is ignored without error.
        if (dataState == null) {
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = getWritableDb();

            // Values go in as bind arguments, so the ids are never spliced into the SQL text.
            String sql = "INSERT INTO data_state (data_id, data_type, data_state_type, data_state_value) "
                    + " values (?,?,?,?)";
            Object[] bindArgs = new Object[]{
                    dataState.getDataId(),
                    dataState.getDataType(),
                    dataState.getDataStateType(),
                    dataState.getDataStateValue(),
            };

            db.execSQL(sql, bindArgs);
        } catch (Exception e) {
        } finally {
            // The method returns nothing, so an exception caught above does not reach the caller;
            // closeAll gets a null cursor because no query ran.
            closeAll(null, db);
        }
    }


    public boolean hasDataState(DataState dataState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataState}, this, changeQuickRedirect, false, 4601, new Class[]{DataState.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (dataState == null) {
            return false;
        } else {
            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                db = getReadableDb();
                StringBuffer sb = new StringBuffer();
                // Counts rows equal on all four columns; rawQuery takes only String arguments, so
                // each int is passed through String.valueOf.
                sb.append("SELECT ").append("COUNT(*)").append(" FROM ").append("data_state").append(" WHERE ").
                        append("data_id = ? AND ").
                        append("data_type = ? AND ").
                        append("data_state_type= ? AND ").
                        append("data_state_value = ?");
                cursor = db.rawQuery(sb.toString(), new String[]{
                        String.valueOf(dataState.getDataId()),
                        String.valueOf(dataState.getDataType()),
                        String.valueOf(dataState.getDataStateType()),
                        String.valueOf(dataState.getDataStateValue())
                });

                // A COUNT query yields a single row; for example, two rows recorded for the same
                // Oper give a count of 2 and the answer true, while 0 gives false.
                if (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    if (count > 0) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } catch (Exception e) {
                // Any exception answers false, the same as finding no match.
                return false;
            } finally {
                // Runs on every return path, including the returns inside the try block.
                closeAll(cursor, db);
            }
        }
    }


}
