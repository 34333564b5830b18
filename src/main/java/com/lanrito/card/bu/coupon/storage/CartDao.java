/*
 * Records cart entries as item ids in the cart table of the shared coupon database, through one
 * lazily created instance. Callers get it from getInstance and call addToCart, which replaces any
 * earlier row for the same item.
 */
package com.lanrito.card.bu.coupon.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 购物车DAO
 */
public class CartDao extends CouponDBHelper {

    private static CartDao instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Synchronized so concurrent first calls build a single instance; the first caller's context
     * is the one kept, and contexts passed later are ignored.
     */
    public static synchronized CartDao getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4568, new Class[]{Context.class}, CartDao.class);
        if (result.isSupported) {
            return (CartDao) result.result;
        }
        if (instance == null)
            instance = new CartDao(context);
        return instance;
    }

    private CartDao(Context context) {
        super(context);
    }


    public void addToCart(String itemId) {
        if (PatchProxy.proxy(new Object[]{itemId}, this, changeQuickRedirect, false, 4571, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isEmpty(itemId))
            return;

        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = getWritableDb();
            // The delete and the insert share one transaction and leave exactly one row for the
            // item id; re-adding an item drops its old row and inserts a new one with a fresh
            // autoincrement id, with coupon_id and time left null.
            sqLiteDatabase.beginTransaction();
            sqLiteDatabase.execSQL("DELETE FROM cart WHERE item_id = ?", new String[]{itemId});
            sqLiteDatabase.execSQL("INSERT INTO cart (item_id)  values (?)", new Object[]{itemId});
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            finishTransaction(sqLiteDatabase);
        }
    }
}
