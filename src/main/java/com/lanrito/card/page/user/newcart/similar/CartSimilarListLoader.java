/*
 * Loads one page of similar-recommendation coupons for a cart item. Each call first cancels any
 * running task with the same id, then dispatches the similar-recommend request. The converter
 * passes the parsed CouponListResult on unchanged. In the background-result hook it sets the local
 * recommended flag on every coupon in the list.
 */
package com.lanrito.card.page.user.newcart.similar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.aframe.callback.TaskResultConverter;
import com.lanrito.card.page.aframe.model.DefaultHttpTaskModel;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.ex.sdk.util.CollectionUtils;

public class CartSimilarListLoader extends DefaultHttpTaskModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    public void loadCouponList(int taskId, String paDetailId, String cartItemId, String traceId, int pageId, int pageSize, EmptyTaskCallback<CouponListResult> cb) {
        if (PatchProxy.proxy(new Object[]{new Integer(taskId), paDetailId, cartItemId, traceId, new Integer(pageId), new Integer(pageSize), cb}, this, changeQuickRedirect, false, 17665, new Class[]{Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancelling by taskId first means a new request with the same id replaces an older one
        // that is still running.
        cancelTask(taskId);

        // pageId and pageSize go straight into the request; this class does no paging arithmetic
        // of its own.
        dispatchTask(taskId, CouponRequest.getSimilarRecommend(paDetailId, cartItemId, traceId, pageId, pageSize),
                new TaskResultConverter(CouponListResult.class, cb) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Object convertResult(Object raw) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{raw}, this, changeQuickRedirect, false, 17667, new Class[]{Object.class}, Object.class);
                        if (proxyResult.isSupported) {
                            return proxyResult.result;
                        }
                        CouponListResult data = (CouponListResult) raw;
                        // No filtering or copying happens here; the parsed result is returned as
                        // is.
                        return passThrough(data);
                    }

                    @Override
                    public void onTaskResultDoInBackground(Object result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17668, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        CouponListResult data = (CouponListResult) result;
                        // Flags the same coupon objects that convertResult passed through.
                        markRecommended(data);
                    }

                    // Flags every coupon of the list as a recommendation
                    public void markRecommended(CouponListResult couponListResult) {
                        // Returns early for a null result or an empty coupon list, so the loop
                        // below never runs on them.
                        if (PatchProxy.proxy(new Object[]{couponListResult}, this, changeQuickRedirect, false, 17666, new Class[]{CouponListResult.class}, Void.TYPE).isSupported || couponListResult == null || CollectionUtils.isEmpty(couponListResult.getCoupon_list())) {
                            return;
                        }
                        // Example: a list of three coupons gets setLocalIsRec(true) at indexes 0,
                        // 1 and 2.
                        for (int i = 0; i < CollectionUtils.size(couponListResult.getCoupon_list()); i++) {
                            Coupon coupon = couponListResult.getCoupon_list().get(i);
                            coupon.setLocalIsRec(true);
                        }
                    }

                    public CouponListResult passThrough(CouponListResult result) {
                        return result;
                    }
                });
    }
}
