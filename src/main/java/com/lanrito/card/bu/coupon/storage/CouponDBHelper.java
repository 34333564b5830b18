/*
 * Defines the schema of the coupon.db file and brings older copies up to date; the DAOs in this
 * package extend it so they all reach that one database. onCreate2 builds all six tables from the
 * CREATE TABLE IF NOT EXISTS builders, and onUpgrade2 applies, in order, every schema step newer
 * than the stored version. The database version handed to DatabaseHelper comes from
 * AppInfoUtils.getVersionCode, so the thresholds in onUpgrade2 are compared with that number.
 */
package com.lanrito.card.bu.coupon.storage;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ex.sdk.android.utils.appinfo.AppInfoUtils;
import com.ex.sdk.android.utils.database.DatabaseHelper;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * database 操作封装，升级历史版本，主要是根据不断新增的数据库字段更新表
 * coupon:his/user_coupon/rep/remind/data_state/cart
 */

public class CouponDBHelper extends DatabaseHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each subclass passes the same file name, so CartDao and CouponHisDao open the same database.
     */
    public CouponDBHelper(Context context) {
        super(context, "coupon.db", AppInfoUtils.getVersionCode(context));
    }

    /**
     * 根据sql实现的方法创建表
     */
    @Override
    public final void onCreate2(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 4572, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        // All six statements share one try, so if one throws, the tables after it are not created
        // and the error is only logged. IF NOT EXISTS lets onUpgrade2 reuse the same builders
        // without failing on a table that already exists.
        try {
            db.execSQL(getHisTableSql());
            db.execSQL(getUserCouponTableSql());
            db.execSQL(getRepTableSql());
            db.execSQL(getRemindTableSql());
            db.execSQL(getDataStateTableSql());
            db.execSQL(getCartTableSql());
        } catch (Exception e) {
            if (Log2.isEnabled()) {
                Log2.logInfo("CouponDBHelper", "~~ database " + "onCreate error");
            }
        }
    }

    /**
     * 升级数据库表结构
     */
    @Override
    public final void onUpgrade2(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 4573, new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // These columns are already in getHisTableSql, so the ALTERs run only for databases
            // whose his table was created before them.
            if (oldVersion < 122) {
                db.execSQL("ALTER TABLE his ADD gap_price TEXT");
                db.execSQL("ALTER TABLE his ADD item_id TEXT");
                db.execSQL("ALTER TABLE his ADD platform INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE his ADD post_free INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE his ADD expire_time TEXT");
            }
            if (oldVersion < 126) {
                db.execSQL(getRepTableSql());
            }
            if (oldVersion < 2230) {
                db.execSQL(getUserCouponTableSql());
            }
            // Each of these steps runs for every oldVersion it covers. For example,
            // oldVersion 2600 adds remind.push_type and every later column.
            if (oldVersion <= 2530) {
                db.execSQL("ALTER TABLE his ADD product_type TEXT");
                db.execSQL("ALTER TABLE his ADD apply_commission_type TEXT");
                db.execSQL("ALTER TABLE his ADD is_promotion TEXT");
                // For oldVersion below 2230 the user_coupon table was just created above with
                // these columns, so adding them again would fail with a duplicate column name.
                if (oldVersion >= 2230) {
                    db.execSQL("ALTER TABLE user_coupon ADD product_type TEXT");
                    db.execSQL("ALTER TABLE user_coupon ADD apply_commission_type TEXT");
                    db.execSQL("ALTER TABLE user_coupon ADD is_promotion TEXT");
                }
            }
            // Because remind is created here with its full column list, the push_type and
            // remind_name ALTERs below are limited to oldVersion above 2550; at 2550 or lower the
            // new table already has both columns.
            if (oldVersion <= 2550) {
                db.execSQL(getRemindTableSql());
            }
            if (oldVersion < 2580) {
                db.execSQL(getDataStateTableSql());
            }
            if (oldVersion > 2550 && oldVersion < 2700) {
                db.execSQL("ALTER TABLE remind ADD push_type INTEGER DEFAULT 0");
            }
            if (oldVersion <= 2730) {
                db.execSQL("ALTER TABLE his ADD discount TEXT");
            }
            if (oldVersion > 2550 && oldVersion <= 2760) {
                db.execSQL("ALTER TABLE remind ADD remind_name TEXT");
            }
            if (oldVersion < 2830) {
                // String.format only fills in fixed names, producing ALTER TABLE his ADD
                // coupon_json TEXT, the column CouponHisDao uses to store whole coupons as JSON.
                db.execSQL(String.format("ALTER TABLE %s ADD %s TEXT", "his", "coupon_json"));
            }
            // This step runs for every oldVersion below 21030.
            if (oldVersion < 21030) {
                db.execSQL(getCartTableSql());
            }
        } catch (SQLException e) {
            // A failing statement skips all later steps; the exception is printed but not
            // rethrown, so the method returns normally.
            e.printStackTrace();
        }
    }

    /**
     * his 表
     */
    private String getHisTableSql() {
        // Holds the latest his schema; a column added here also needs an ALTER step in onUpgrade2,
        // or upgraded databases will lack it.
        return "CREATE TABLE IF NOT EXISTS his"
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "coupon_id TEXT, "
                + "coupon_title TEXT, "
                + "coupon_url TEXT, "
                + "coupon_pic_url TEXT, "
                + "original_price TEXT, "
                + "benefit_price TEXT, "
                + "gap_price TEXT, "
                + "item_id TEXT, "
                + "expire_time TEXT, "
                + "platform INTEGER, "
                + "post_free INTEGER, "
                + "coupon_millis INTEGER, "
                + "product_type INTEGER, "
                + "discount TEXT, "
                + "apply_commission_type INTEGER, "
                + "is_promotion INTEGER, "
                + "coupon_json TEXT)";
    }

    /**
     * user_coupon 表
     */
    private String getUserCouponTableSql() {
        return "CREATE TABLE IF NOT EXISTS user_coupon"
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "coupon_id TEXT, "
                + "coupon_title TEXT, "
                + "coupon_url TEXT, "
                + "coupon_pic_url TEXT, "
                + "original_price TEXT, "
                + "benefit_price TEXT, "
                + "gap_price TEXT, "
                + "item_id TEXT, "
                + "expire_time TEXT, "
                + "platform INTEGER, "
                + "post_free INTEGER, "
                + "coupon_millis INTEGER, "
                + "product_type INTEGER, "
                + "apply_commission_type INTEGER, "
                + "is_promotion INTEGER)";
    }

    /**
     * rep 表
     */
    private String getRepTableSql() {
        return "CREATE TABLE IF NOT EXISTS rep"
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "rep_coupon_id TEXT)";
    }

    /**
     * data_state 表
     */
    private String getDataStateTableSql() {
        return "CREATE TABLE IF NOT EXISTS data_state "
                + "(id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " data_id INTEGER, "
                + "data_type INTEGER, "
                + "data_state_type INTEGER, "
                + "data_state_value INTEGER)";
    }

    /**
     * cart 表 购物车表
     */
    private String getCartTableSql() {
        // AUTOINCREMENT ids only grow, so CartDao's delete-then-insert gives a re-added item a
        // higher id than any item added before it.
        return "CREATE TABLE IF NOT EXISTS cart"
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "coupon_id TEXT, "
                + "item_id TEXT, "
                + "time TEXT)";
    }

    /**
     * The remind table already includes push_type and remind_name, the same columns the ALTER
     * steps add for remind tables created at older versions.
     */
    public String getRemindTableSql() {
        return "CREATE TABLE IF NOT EXISTS remind"
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT , "
                + "remind_name TEXT, "
                + "remind_id TEXT, "
                + "remind_status TEXT, "
                + "remind_time TEXT, "
                + "push_title TEXT, "
                + "push_desc TEXT, "
                + "push_type INTEGER DEFAULT 0, "
                + "scheme_url TEXT)";
    }
}
