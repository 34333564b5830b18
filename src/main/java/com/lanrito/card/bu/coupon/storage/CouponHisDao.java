/*
 * Keeps a browsing history of coupons in the his table. saveHistory stores each coupon as a JSON
 * snapshot stamped with the current time, queryHistory pages through the rows newest first and
 * turns them back into Coupon objects, and removeHistory and clearHistory delete one entry or all
 * of them. One lazily created instance from getInstance serves every caller. The methods swallow
 * exceptions and report failure only through a false return or a shorter list.
 */
package com.lanrito.card.bu.coupon.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.util.ArrayList;
import java.util.List;

public class CouponHisDao extends CouponDBHelper {

    private static CouponHisDao instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Synchronized lazy singleton; only the first caller's context is used to open the database.
     */
    public static synchronized CouponHisDao getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4589, new Class[]{Context.class}, CouponHisDao.class);
        if (result.isSupported) {
            return (CouponHisDao) result.result;
        }
        if (instance == null)
            instance = new CouponHisDao(context);
        return instance;
    }

    private CouponHisDao(Context context) {
        super(context);
    }

    /**
     * 返回浏览历史
     */
    public List<Coupon> queryHistory(int page, int pageSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(page), new Integer(pageSize)}, this, changeQuickRedirect, false, 4590, new Class[]{Integer.TYPE, Integer.TYPE}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<Coupon> dataList = new ArrayList();
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;
        // The first LIMIT number is an offset, so page is zero-based: page 0 with pageSize 20
        // gives LIMIT 0,20 (rows 1 to 20), and page 2 gives LIMIT 40,20 (rows 41 to 60).
        int limit = page * pageSize;
        try {
            sqLiteDatabase = getWritableDb();
            // The column order here sets the cursor indexes read below, from 0 for coupon_id to 16
            // for coupon_json; inserting or moving a column shifts every index after it.
            String sql = "SELECT coupon_id, coupon_title,coupon_url,coupon_pic_url,original_price,benefit_price,coupon_millis,gap_price,item_id,platform,expire_time,post_free,product_type,is_promotion,discount,apply_commission_type,coupon_json FROM his ORDER BY coupon_millis DESC "
                    + " LIMIT " + limit + "," + pageSize;
            if (Log2.isEnabled()) {
                Log2.logInfo("CouponHisDao", "sql : " + sql);
            }
            cursor = sqLiteDatabase.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                Coupon coupon = null;
                String jsonStr = cursor.getString(16);
                // Rows without a JSON snapshot, such as rows left from before the coupon_json
                // ALTER step, are rebuilt field by field, and a coupon id or expiry time that
                // fails to parse becomes 0.
                if (StringUtils.isEmpty(jsonStr)) {
                    coupon = new Coupon();
                    coupon.setCouponId(SafeParser.parseLongOrDefault(cursor.getString(0), 0));
                    coupon.setTitle(cursor.getString(1));
                    coupon.setUrl(cursor.getString(2));
                    coupon.setThumbnailPic(cursor.getString(3));
                    coupon.setRawPrice(cursor.getString(4));
                    coupon.setZkPrice(cursor.getString(5));
                    coupon.setLocalTimes(cursor.getLong(6));
                    coupon.setCoupon_price(cursor.getString(7));
                    coupon.setItemId(cursor.getString(8));
                    coupon.setPlatformId(cursor.getInt(9));
                    coupon.setDateline(SafeParser.parseLongOrDefault(cursor.getString(10), 0));
                    coupon.setPostFree(cursor.getInt(11));
                    coupon.setProductType(cursor.getInt(12));
                    coupon.setIsPromotion(cursor.getInt(13));
                    coupon.setDiscount(cursor.getString(14));
                    coupon.setApplyCommissionType(cursor.getInt(15));
                } else {
                    try {
                        coupon = JSON.parseObject(jsonStr, Coupon.class);
                        // The snapshot's local time is replaced with coupon_millis, the moment the
                        // row was saved, so the time shown matches the sort order.
                        coupon.setLocalTimes(cursor.getLong(6));
                    } catch (Exception e) {
                        // A row whose JSON fails to parse is skipped and the loop goes on with the
                        // next row.
                        coupon = null;
                        if (Log2.isEnabled()) {
                            e.printStackTrace();
                        }
                    }
                }
                if (coupon != null)
                    dataList.add(coupon);
            }
        } catch (Exception e) {
            // Any other error ends the loop, but the rows collected up to that point are still
            // returned.
            if (Log2.isEnabled()) {
                e.printStackTrace();
            }
        } finally {
            closeAll(cursor, sqLiteDatabase);
        }
        return dataList;
    }

    /**
     * 存储浏览历史
     */
    public boolean saveHistory(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4591, new Class[]{Coupon.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (coupon == null) return false;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            // The two deletes and the insert commit together only when setTransactionSuccessful is
            // reached, and true is returned only on that path; a null coupon returns false before
            // any database work.
            sqLiteDatabase = beginWriteTransaction();
            // Deleting by both coupon id and item id leaves one row per coupon and per item, so
            // saving a coupon again moves it to the top of queryHistory instead of adding a
            // duplicate.
            sqLiteDatabase.execSQL("DELETE FROM his WHERE coupon_id = ?", new String[]{coupon.getCouponIdStr()});
            sqLiteDatabase.execSQL("DELETE FROM his WHERE item_id = ?", new String[]{coupon.getItemId()});
            // Only coupon_id, item_id, coupon_millis and coupon_json are filled and the rest stay
            // null, so queryHistory reads these rows through the JSON branch.
            sqLiteDatabase.execSQL(String.format("INSERT INTO %s (%s,%s,%s,%s) VALUES (?,?,?,?)",
                    "his",
                    "coupon_id",
                    "item_id",
                    "coupon_millis",
                    "coupon_json"
            ), new Object[]{coupon.getCouponId(), coupon.getItemId(), System.currentTimeMillis(), JSON.toJSONString(coupon)});
            sqLiteDatabase.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            finishTransaction(sqLiteDatabase);
        }
        return false;
    }

    /**
     * 清空所有历史
     */
    public boolean clearHistory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4593, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = getWritableDb();
            // A single DELETE with no WHERE removes every history row; the method returns true
            // unless it throws.
            sqLiteDatabase.execSQL("DELETE FROM his");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeAll(null, sqLiteDatabase);
        }
        return false;
    }

    /**
     * 删除某一条历史记录
     */
    public boolean removeHistory(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4592, new Class[]{Coupon.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (coupon == null) return false;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = getWritableDb();
            // Matches rows by either id, the same pair saveHistory uses to remove duplicates.
            sqLiteDatabase.execSQL("DELETE FROM his WHERE coupon_id = ? ", new String[]{coupon.getCouponIdStr()});
            sqLiteDatabase.execSQL("DELETE FROM his WHERE item_id = ? ", new String[]{coupon.getItemId()});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeAll(null, sqLiteDatabase);
        }
        return false;
    }
}
