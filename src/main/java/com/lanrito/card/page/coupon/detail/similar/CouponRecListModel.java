/*
 * Fetches one page of recommended coupons for a coupon and passes the typed result to the
 * presenter's callback. Before the callback receives a result, the converter marks each coupon in
 * a non-empty list as a recommendation. The request type serves as the task key for both
 * cancelling and dispatching.
 */
package com.lanrito.card.page.coupon.detail.similar;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.aframe.callback.TaskResultConverter;
import com.lanrito.card.page.aframe.model.DefaultHttpTaskModel;
import com.lanrito.card.page.coupon.detail.bean.CouponRecParams;
import com.lanrito.card.page.shop.api.ShopCouponApi;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * 猜你喜欢-model层
 */

public class CouponRecListModel extends DefaultHttpTaskModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void requestCouponList(int requestType, CouponRecParams recParams, String sp, int currentPage, int pageSize, EmptyTaskCallback<CouponListResult> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestType), recParams, sp, new Integer(currentPage), new Integer(pageSize), callback}, this, changeQuickRedirect, false, 8662, new Class[]{Integer.TYPE, CouponRecParams.class, String.class, Integer.TYPE, Integer.TYPE, EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // cancelTask gets the same requestType that dispatchTask then uses, and it runs before the
        // new request is sent.
        cancelTask(requestType);
        // The coupon, item, title, both category ids and the platform id all come from recParams,
        // so recParams must be set before any request; sp carries the stid JSON built by the
        // presenter.
        dispatchTask(requestType, ShopCouponApi.getSimilarRecommendCouponsWithPlatform(recParams.getCouponId(), recParams.getItemId(),
                recParams.getCouponTitle(), recParams.getCateId3(), recParams.getCateId4(), sp,
                currentPage, pageSize, recParams.getPlatformId()), new TaskResultConverter(CouponListResult.class, callback) {
            @Override
            public Object convertResult(Object result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8664, new Class[]{Object.class}, Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                // The cast makes Java pick the typed overload below, which returns the result
                // unchanged, rather than call this method again.
                return convertResult((CouponListResult) result);
            }

            @Override
            public void onTaskResultDoInBackground(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8665, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Runs in onTaskResultDoInBackground, so the flag is set before the converted
                // result reaches the callback.
                markRecommended((CouponListResult) result);
            }

            public void markRecommended(CouponListResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8663, new Class[]{CouponListResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Null results and empty lists are left untouched; otherwise every coupon gets
                // setLocalIsRec(true).
                if (result != null && !CollectionUtils.isEmpty(result.getCoupon_list())) {
                    for (int i = 0; i < CollectionUtils.size(result.getCoupon_list()); i++) {
                        result.getCoupon_list().get(i).setLocalIsRec(true);
                    }
                }
            }

            public CouponListResult convertResult(CouponListResult result) {
                return result;
            }
        });
    }
}
