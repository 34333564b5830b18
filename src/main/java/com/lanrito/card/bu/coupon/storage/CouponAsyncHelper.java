/*
 * Moves coupon database writes off the calling thread. Each public static method starts a new
 * AsyncTask whose doInBackground forwards its parameters to a helper, and the helper calls a DAO
 * obtained from CpApp: browsing-history work goes to getCouponHisDao and user coupon work to
 * getUserCouponDao. Every call returns at once, and the DAO results are discarded, so callers get
 * no completion or failure signal. With AsyncTask.execute, tasks run one at a time in submission
 * order on the default serial executor, so a save followed by a remove of the same coupon applies
 * in that order. Each method and helper first asks PatchProxy, and a supported patch result
 * replaces the body.
 */
package com.lanrito.card.bu.coupon.storage;

import android.os.AsyncTask;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * 在后台线程中执行 coupon 相关的数据库操作
 */

public class CouponAsyncHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 异步存储 coupon 数据
     */
    public static void saveCoupon(final Coupon coupon) {
        // When the patch proxy reports the call as supported, the patch has handled it and the
        // task below is never started.
        if (PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 4574, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // A task object can be executed only once, so each call builds a new anonymous task; the
        // coupon given to execute arrives as params[0].
        new AsyncTask<Coupon, Object, Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground(Coupon... params) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 4580, new Class[]{Object[].class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                // Only forwards to saveInBackground, so the DAO call runs on the background thread
                // and not on the caller's.
                return saveInBackground(params);
            }

            public Object saveInBackground(Coupon... params) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 4579, new Class[]{Coupon[].class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                // Only the first parameter is used; execute below always passes exactly one
                // coupon, so params[0] exists, though it may be null.
                Coupon coupon = params[0];
                // The DAO's return value is dropped and the task returns null, so a failed save is
                // not reported to the caller.
                CpApp.getCouponHisDao().saveHistory(coupon);
                return null;
            }
        }.execute(coupon);
    }


    /**
     * Removes one history entry in the background, following the same task pattern as saveCoupon
     * but calling removeHistory on params[0].
     */
    public static void removeCoupon(final Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 4575, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        new AsyncTask<Coupon, Object, Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground(Coupon... params) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 4582, new Class[]{Object[].class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return removeInBackground(params);
            }

            public Object removeInBackground(Coupon... params) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 4581, new Class[]{Coupon[].class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                CpApp.getCouponHisDao().removeHistory(params[0]);
                return null;
            }
        }.execute(coupon);
    }

    /**
     * 异步存储user_coupon数据
     */
    public static void saveUserCoupon(final Coupon coupon) {
        // Saves a coupon through the user coupon DAO rather than the history DAO that saveCoupon
        // and removeCoupon use.
        if (PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 4576, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        new AsyncTask<Coupon, Object, Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground(Coupon... params) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 4584, new Class[]{Object[].class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return saveUserInBackground(params);
            }

            public Object saveUserInBackground(Coupon... params) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 4583, new Class[]{Coupon[].class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                Coupon coupon = params[0];
                CpApp.getUserCouponDao().saveCoupon(coupon);
                return null;
            }
        }.execute(coupon);
    }

    /**
     * Clears the whole browsing history in the background; the task is executed with no arguments,
     * so params is an empty array.
     */
    public static void clearCoupons() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4577, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        new AsyncTask<Coupon, Object, Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground(Coupon... params) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 4586, new Class[]{Object[].class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return clearInBackground(params);
            }

            // Ignores its argument array, which is empty because execute is called with no
            // coupons.
            public Object clearInBackground(Coupon... coupons) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{coupons}, this, changeQuickRedirect, false, 4585, new Class[]{Coupon[].class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                CpApp.getCouponHisDao().clearHistory();
                return null;
            }
        }.execute();
    }


    /**
     * Deletes one user coupon in the background through the user coupon DAO, mirroring
     * saveUserCoupon.
     */
    public static void removeUserCoupon(final Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 4578, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        new AsyncTask<Coupon, Object, Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground(Coupon... params) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 4588, new Class[]{Object[].class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return removeUserInBackground(params);
            }

            public Object removeUserInBackground(Coupon... params) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 4587, new Class[]{Coupon[].class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }

                CpApp.getUserCouponDao().deleteCoupon(params[0]);
                return null;
            }
        }.execute(coupon);
    }
}
