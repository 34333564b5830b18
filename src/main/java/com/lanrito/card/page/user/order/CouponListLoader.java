/*
 * Loads one page of growth coupons over HTTP and marks every returned coupon as recommended before
 * the caller's callback receives the list. The mode argument identifies the task: a pending task
 * with the same mode is cancelled, then the new request is dispatched under that mode. A
 * TaskResultConverter wraps the callback. Its background hook sets the local recommended flag, and
 * its converter passes the result through unchanged.
 */
package com.lanrito.card.page.user.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ex.sdk.util.CollectionUtils;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.aframe.callback.TaskResultConverter;
import com.lanrito.card.page.aframe.model.DefaultHttpTaskModel;

/**
 * 描述: 券列表加载器
 *
 */

public class CouponListLoader extends DefaultHttpTaskModel {

    /**
     * Static redirect slot that every PatchProxy guard in this class consults; while it is null
     * the guards fall through to the original bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public void loadCouponList(final int mode, String stid, int page, int limit, EmptyTaskCallback<CouponListResult> callback) {
        // When PatchProxy reports the call as supported, the replacement runs instead and nothing
        // is cancelled or dispatched.
        if(PatchProxy.proxy(new Object[]{new Integer(mode), stid, new Integer(page), new Integer(limit), callback}, this, changeQuickRedirect, false, 17794, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, EmptyTaskCallback.class}, Void.TYPE).isSupported){
            return;
        }

        // The same mode value is passed to cancelTask and dispatchTask, so it acts as the task
        // key; a second call with mode 3 drops the earlier mode-3 task first.
        cancelTask(mode);
        dispatchTask(mode
                , CouponRequest.listGrowthCoupons(stid, page, limit)
                , new TaskResultConverter(CouponListResult.class, callback){

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Object convertResult(Object obj) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17796, new Class[]{Object.class}, Object.class);
                        if(proxyResult.isSupported){
                            return proxyResult.result;
                        }
                        // toResult returns its argument unchanged, so this step is only a cast of
                        // the response object to CouponListResult.
                        return toResult((CouponListResult)obj);
                    }

                    @Override
                    public void onTaskResultDoInBackground(Object obj) {
                        if(PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17797, new Class[]{Object.class}, Void.TYPE).isSupported){
                            return;
                        }

                        // This mutates the result object itself, so a callback that later receives
                        // the same object sees every coupon already flagged.
                        markRecommended((CouponListResult)obj);
                    }

                    public CouponListResult toResult(CouponListResult couponListResult) {
                        return couponListResult;
                    }

                    public void markRecommended(CouponListResult result){
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17795, new Class[]{CouponListResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null result or an empty coupon list is skipped, so nothing is flagged
                        // and no exception is thrown.
                        if (result != null && !CollectionUtils.isEmpty(result.getCoupon_list())) {
                            // The size is read again on every pass; each coupon from index 0 to
                            // size-1 gets setLocalIsRec(true).
                            for(int i=0; i < CollectionUtils.size(result.getCoupon_list()); i++){
                                result.getCoupon_list().get(i).setLocalIsRec(true);
                            }
                        }

                    }

        });

    }



}
