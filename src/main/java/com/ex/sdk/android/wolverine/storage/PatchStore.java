/*
 * Gives singleton access to the patch table: patches are listed by the app hash they target, saved
 * so that one row exists per hash and target pair, and deleted by that same pair. Each call opens
 * the database, runs its statements and closes or finishes it before returning. Failures are
 * caught, so callers get an empty list or false rather than an exception.
 */
package com.ex.sdk.android.wolverine.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ex.sdk.android.wolverine.model.bean.CpPatch;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.log.Log2;

import java.util.ArrayList;
import java.util.List;

public class PatchStore extends PatchDbHelper {

    private static final String LOG_TAG = "wolverine:T_M";

    private static PatchStore instance;

    private PatchStore(Context context) {
        super(context);
    }

    /**
     * Synchronized so only one instance is built; the context passed on later calls is ignored.
     */
    public static synchronized PatchStore getInstance(Context context) {
        if (instance == null) {
            instance = new PatchStore(context);
        }
        return instance;
    }


    /**
     * load patch list by target hash.
     *
     * @param target
     * @return
     */
    public List<CpPatch> queryPatchesByTargetHash(String target) {
        List<CpPatch> patches = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        // Errors are logged and any rows read before the failure are returned, so an empty list
        // can mean either no match or a failed query.
        try {
            db = getWritableDb();
            String sql = "SELECT p_hash, p_loc,p_target_hash,p_url ";
            sql += "FROM " + TABLE_PATCH_LIST + " WHERE p_target_hash = ? ";
            if (Log2.isEnabled()) {
                Log2.logInfo(LOG_TAG, "sql : " + sql);
            }
            // String.valueOf turns a null target into the text "null", which is then matched
            // literally.
            cursor = db.rawQuery(sql, new String[]{String.valueOf(target)});
            while (cursor.moveToNext()) {
                String url = cursor.getString(cursor.getColumnIndex("p_url"));
                String localPath = cursor.getString(cursor.getColumnIndex("p_loc"));
                String hash = cursor.getString(cursor.getColumnIndex("p_hash"));
                String localTargetHash = cursor.getString(cursor.getColumnIndex("p_target_hash"));
                CpPatch patch = new CpPatch();
                patch.setUrl(url);
                patch.setHash(hash);
                patch.setLocalPath(localPath);
                patch.setLocalTargetHash(localTargetHash);
                patches.add(patch);
            }
        } catch (Exception e) {
            if (Log2.isEnabled()) {
                Log2.logException(LOG_TAG, e);
            }
        } finally {
            closeAll(cursor, db);
        }
        return patches;
    }

    public boolean savePatch(CpPatch patch) {
        if (patch == null) {
            return false;
        }
        SQLiteDatabase db = null;
        try {
            // The delete and the insert run in one transaction, so saving the same hash and target
            // twice leaves a single row; success is marked only after both statements have run.
            db = beginWriteTransaction();
            db.execSQL("DELETE FROM " + TABLE_PATCH_LIST + " WHERE p_hash = ? AND p_target_hash = ? "
                    , new String[]{patch.getHash(), patch.getLocalTargetHash()});
            String sql = String.format("INSERT INTO %s (%s,%s,%s,%s) VALUES (?,?,?,?)"
                    , TABLE_PATCH_LIST, "p_hash", "p_loc", "p_url", "p_target_hash");
            db.execSQL(sql, new Object[]{patch.getHash(), patch.getLocalPath(), patch.getUrl(),
                    patch.getLocalTargetHash()});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs on this early return, so the transaction is finished
            // either way.
            return false;
        } finally {
            finishTransaction(db);
        }
        return true;
    }

    /**
     * delete patch by its hash and target hash.
     *
     * @param patch
     * @return
     */
    public boolean deletePatch(CpPatch patch) {
        if (patch == null) {
            return false;
        }
        SQLiteDatabase db = null;
        try {
            // No transaction is used here; this single delete removes every row that matches both
            // the hash and the target hash.
            db = getWritableDb();
            db.execSQL("DELETE FROM " + TABLE_PATCH_LIST + " WHERE p_hash = ? AND p_target_hash = ? ", new String[]{patch.getHash(),
                    patch.getLocalTargetHash()});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeAll(null, db);
        }
    }

    /**
     * delete patches by their hash values.
     *
     * @param patches
     */
    public void deletePatches(List<CpPatch> patches) {
        if (CollectionUtils.isEmpty(patches)) {
            return;
        }

        for (CpPatch patch : patches) {
            // Each result is ignored, so one failed or null entry does not stop the rest.
            deletePatch(patch);
        }
    }

}
