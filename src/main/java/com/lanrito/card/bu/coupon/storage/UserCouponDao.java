/*
 * Stores coupons the user saved in the user_coupon table and reads them back page by page.
 * getInstance lazily creates one shared instance. saveCoupon first deletes any row for the same
 * coupon, matching by coupon id, or by item id when the id string is empty, then inserts a fresh
 * row stamped with the current time. queryCoupons returns unexpired rows, the most recently saved
 * first, and deleteCoupon removes rows by coupon id. Each method opens the database, runs its SQL
 * and releases it through closeAll before returning.
 */
package com.lanrito.card.bu.coupon.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.util.ArrayList;
import java.util.List;

/**
 * Dao，用于本地保存用户优惠券
 */

public class UserCouponDao extends CouponDBHelper {

    private static UserCouponDao instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    private UserCouponDao(Context context) {
        super(context);
    }

    /**
     * Locks on the class so only one instance is built; the first caller's context is the one
     * kept.
     */
    public synchronized static UserCouponDao getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4602, new Class[]{Context.class}, UserCouponDao.class);
        if (result.isSupported) {
            return (UserCouponDao) result.result;
        } else {
            if (instance == null) {
                instance = new UserCouponDao(context);
            }
            return instance;
        }
    }


    /**
     * page is zero-based and the offset is page * limit, so page 2 with limit 20 skips 40 rows and
     * returns at most 20.
     */
    public List<Coupon> queryCoupons(int page, int limit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(page), new Integer(limit)}, this, changeQuickRedirect, false, 4603, new Class[]{Integer.TYPE, Integer.TYPE}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Unless PatchProxy handles the call, the result is a list, never null: it is empty when
        // nothing matches or an error occurs before any row is read.
        List<Coupon> couponList = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;

        // This is int arithmetic, so a very large page or limit can overflow into a wrong or
        // negative offset.
        int start = page * limit;
        try {
            db = getWritableDb();
            // expire_time is compared with the current time in seconds, so rows whose expire_time
            // is at or before now are left out. coupon_millis, which saveCoupon writes as
            // System.currentTimeMillis(), orders the rows newest first. Every value concatenated
            // into this text is a number computed here.
            String sql = "SELECT "
                    + "coupon_id, "
                    + "coupon_title,"
                    + "coupon_url,"
                    + "coupon_pic_url,"
                    + "original_price,"
                    + "benefit_price,"
                    + "coupon_millis,"
                    + "gap_price,"
                    + "item_id,"
                    + "platform,"
                    + "expire_time,"
                    + "post_free,"
                    + "product_type,"
                    + "is_promotion,"
                    + "apply_commission_type"
                    + " FROM user_coupon WHERE expire_time > " + System.currentTimeMillis() / 1000 + " ORDER BY coupon_millis DESC "
                    + " LIMIT " + start + "," + limit;
            // The full SQL text is logged only when Log2 is enabled.
            if (Log2.isEnabled()) {
                Log2.logInfo("UserCouponDao", "sql : " + sql);
            }
            cursor = db.rawQuery(sql, null);
            // Column indexes follow the SELECT order above, so adding or reordering a column there
            // must be matched in these reads.
            while (cursor.moveToNext()) {
                Coupon coupon = new Coupon();
                // coupon_id is read as text and parsed, so an empty or non-numeric value becomes
                // 0.
                coupon.setCouponId(SafeParser.parseLongOrDefault(cursor.getString(0), 0));
                coupon.setTitle(cursor.getString(1));
                coupon.setUrl(cursor.getString(2));
                coupon.setThumbnailPic(cursor.getString(3));
                coupon.setRawPrice(cursor.getString(4));
                coupon.setZkPrice(cursor.getString(5));
                // coupon_millis holds the save time in milliseconds.
                coupon.setLocalTimes(cursor.getLong(6));
                coupon.setCoupon_price(cursor.getString(7));
                coupon.setItemId(cursor.getString(8));
                coupon.setPlatformId(cursor.getInt(9));
                // An unparsable expire_time falls back to the current time in seconds, the same
                // unit the WHERE filter uses.
                coupon.setDateline(SafeParser.parseLongOrDefault(cursor.getString(10), System.currentTimeMillis() / 1000));
                coupon.setPostFree(cursor.getInt(11));
                coupon.setProductType(cursor.getInt(12));
                coupon.setIsPromotion(cursor.getInt(13));
                coupon.setApplyCommissionType(cursor.getInt(14));
                couponList.add(coupon);
            }
        } catch (Exception e) {
            // On an error, rows read before the failure stay in the returned list; the stack trace
            // is printed only when logging is on.
            if (Log2.isEnabled())
                e.printStackTrace();
        } finally {
            closeAll(cursor, db);
        }
        return couponList;

    }

    /**
     * Returns true once both statements have run, and false for null input or for any exception.
     */
    public boolean saveCoupon(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4604, new Class[]{Coupon.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (coupon == null) {
            return false;
        } else {
            SQLiteDatabase db = null;
            try {
                db = getWritableDb();
                // Removing the old row first keeps one row per coupon. With an empty coupon id
                // string the match falls back to item_id; otherwise it uses coupon_id.
                if (StringUtils.isEmpty(coupon.getCouponIdStr())) {
                    String sql = "DELETE FROM user_coupon WHERE item_id = ? ";
                    db.execSQL(sql, new String[]{coupon.getItemId()});
                } else {
                    String sql = "DELETE FROM user_coupon WHERE coupon_id = ? ";
                    db.execSQL(sql, new String[]{coupon.getCouponIdStr()});
                }
                // The bind array below must follow this column order, which differs from the
                // SELECT in queryCoupons; for example, gap_price is the seventh value here but the
                // eighth column read there.
                String sql = "INSERT INTO user_coupon (coupon_id, coupon_title, coupon_url, coupon_pic_url, original_price,benefit_price," +
                        "gap_price,platform,item_id,post_free,expire_time,coupon_millis,product_type,is_promotion,apply_commission_type) "
                        + " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                // coupon_millis is given System.currentTimeMillis(), the save time that
                // queryCoupons sorts on.
                Object[] bindArgs = new Object[]{
                        coupon.getCouponIdStr(),
                        coupon.getTitle(),
                        coupon.getTicket_url(),
                        coupon.getThumbnailPic(),
                        coupon.getRawPrice(),
                        coupon.getZkPrice(),
                        coupon.getCoupon_price(),
                        coupon.getPlatformId(),
                        coupon.getItemId(),
                        coupon.getPostFree(),
                        coupon.getDateline(),
                        System.currentTimeMillis(),
                        coupon.getProductType(),
                        coupon.getIspromotion(),
                        coupon.getApplyCommissionType()
                };
                // By this point the delete above has already run, so if this insert throws, the
                // method returns false and the earlier row for this coupon is gone.
                db.execSQL(sql, bindArgs);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                closeAll(null, db);
            }
        }
    }


    /**
     * Matches on coupon_id only, unlike saveCoupon, which falls back to item_id when the id string
     * is empty.
     */
    public boolean deleteCoupon(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4605, new Class[]{Coupon.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (coupon == null) {
            return false;
        } else {
            SQLiteDatabase db = null;
            try {
                db = getWritableDb();
                String sql = "DELETE FROM user_coupon WHERE coupon_id = ? ";
                db.execSQL(sql, new String[]{coupon.getCouponIdStr()});
                // true means the statement ran, even when no row matched.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                closeAll(null, db);
            }
        }
    }


}
