/*
 * Issues the three coupon requests behind the collect list screen through the base model's task
 * dispatching. Uploading the favourites JSON and fetching a page of collected coupons run under
 * fixed task ids 12 and 11. The recommendation page runs under whatever id the caller passes as
 * its type. Each method calls cancelTask with the id it then dispatches under. Results reach the
 * caller's EmptyTaskCallback as the same CouponListResult object, but recommendation coupons are
 * flagged first.
 */
package com.lanrito.card.page.user.newcart.collect;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.aframe.callback.TaskResultConverter;
import com.lanrito.card.page.user.newcart.base.CollectBaseModel;

public class CollectListModel extends CollectBaseModel {
    /**
     * Robust hot-patch hook. Every method here first asks PatchProxy whether a patch takes over
     * the call, and returns early when isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sends the favourites JSON to the upload request. The presenter does not read the result's
     * contents; it only uses the callback to go on loading the page.
     */
    public void loadCollectCoupons(String favJson, EmptyTaskCallback<CouponListResult> emptyTaskCallback) {
        if (PatchProxy.proxy(new Object[]{favJson, emptyTaskCallback}, this, changeQuickRedirect, false, 17541, new Class[]{String.class, EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // cancelTask and dispatchTask share id 12 here, while the page request below uses 11, so
        // the two ids stay apart.
        cancelTask(12);
        dispatchTask(12, CouponRequest.uploadCollect(favJson), new TaskResultConverter(CouponListResult.class, emptyTaskCallback) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object convertResult(Object obj) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17544, new Class[]{Object.class}, Object.class);
                return proxy.isSupported ? proxy.result : convertResult((CouponListResult) obj);
            }

            public CouponListResult convertResult(CouponListResult couponListResult) {
                return couponListResult;
            }
        });
    }

    /**
     * Fetches one page of collected coupons. stid is the serialized tracking parameter that the
     * presenter builds; page and pageSize go straight into the request.
     */
    public void loadCollectCouponPage(String stid, int page, int pageSize, EmptyTaskCallback<CouponListResult> emptyTaskCallback) {
        if (PatchProxy.proxy(new Object[]{stid, new Integer(page), new Integer(pageSize), emptyTaskCallback}, this, changeQuickRedirect, false, 17542, new Class[]{String.class, Integer.TYPE, Integer.TYPE, EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Id 11 is fixed, so first loads, refreshes and load-more calls for collected coupons all
        // share it.
        cancelTask(11);
        dispatchTask(11, CouponRequest.listCollectCoupons(stid, page, pageSize), new TaskResultConverter(CouponListResult.class, emptyTaskCallback) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object convertResult(Object obj) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17545, new Class[]{Object.class}, Object.class);
                return proxy.isSupported ? proxy.result : convertResult((CouponListResult) obj);
            }

            public CouponListResult convertResult(CouponListResult couponListResult) {
                return couponListResult;
            }
        });
    }

    /**
     * Fetches a page of recommended coupons. type only selects the task id and is not sent with
     * the request; the presenter passes its load mode (1, 2 or 3) here.
     */
    public void loadCouponPageByType(int type, String stid, int page, int pageSize, EmptyTaskCallback<CouponListResult> emptyTaskCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), stid, new Integer(page), new Integer(pageSize), emptyTaskCallback}, this, changeQuickRedirect, false, 17543, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Because type is the task id, a recommendation load in mode 3 and one in mode 1 are
        // tracked under different ids.
        cancelTask(type);
        dispatchTask(type, CouponRequest.getUserCouponList(stid, page, pageSize), new TaskResultConverter(CouponListResult.class, emptyTaskCallback) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object convertResult(Object obj) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17547, new Class[]{Object.class}, Object.class);
                return proxy.isSupported ? proxy.result : convertResult((CouponListResult) obj);
            }

            @Override
            public void onTaskResultDoInBackground(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17548, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                markLocalRec((CouponListResult) obj);
            }

            // Flags every coupon of the result as a recommendation.
            public void markLocalRec(CouponListResult couponListResult) {
                // Does nothing for a patched call, a null result or an empty coupon list.
                // Otherwise it sets the flag on each element, re-reading the list size on each
                // pass.
                if (!PatchProxy.proxy(new Object[]{couponListResult}, this, changeQuickRedirect, false, 17546, new Class[]{CouponListResult.class}, Void.TYPE).isSupported && couponListResult != null && !CollectionUtils.isEmpty(couponListResult.getCoupon_list())) {
                    int i = 0;
                    while (i < CollectionUtils.size(couponListResult.getCoupon_list())) {
                        couponListResult.getCoupon_list().get(i).setLocalIsRec(true);
                        i++;
                    }
                }
            }

            public CouponListResult convertResult(CouponListResult couponListResult) {
                return couponListResult;
            }
        });
    }
}
