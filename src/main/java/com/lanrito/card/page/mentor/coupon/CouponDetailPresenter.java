/*
 * Loads one coupon's detail over HTTP and reports it to a MentorViewCallback. Every callback to
 * the view carries the caller's status value back unchanged. loadDetail gets its request from
 * MentorRequests and runs it on this presenter's own queue. The callback sets a clamped
 * server-time offset on the coupon info before the base class handles success. Its result hook
 * then sends a usable detail to notifySuccess and an unusable one to onTaskFailed. start cancels
 * any request still pending on the queue.
 */
package com.lanrito.card.page.mentor.coupon;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.lifecycle.HttpRequestQueue;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.mentor.callback.MentorViewCallback;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

public class CouponDetailPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the only queue the presenter uses, so start's cancelAll reaches every detail request
     * it has issued.
     */
    private HttpRequestQueue requestQueue;
    /**
     * This may be null. Every use checks it first, so events that arrive while no listener is set
     * are dropped.
     */
    private MentorViewCallback listener;

    public CouponDetailPresenter() {
        if (requestQueue == null) {
            requestQueue = new HttpRequestQueue();
        }
    }

    public void setListener(MentorViewCallback listener) {
        this.listener = listener;
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12663, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancelling happens only when something is pending, so on an idle queue start does
        // nothing.
        if (!requestQueue.isIdle()) {
            requestQueue.cancelAll();
        }
    }

    /**
     * The callback captures status and echoes it in showStatus, showMessage and showCoupons.
     */
    public void loadDetail(int status, String couponId) {
        if (PatchProxy.proxy(new Object[]{new Integer(status), couponId}, this, changeQuickRedirect, false, 12664, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskCallback callback = new TaskCallback(CouponDetail.class) {
            @Override
            public void onTaskPre() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12667, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.showStatus(status);
                }
            }

            @Override
            public void onTaskSuccess(com.lanrito.sqkb.component.core.net.task.result.TaskResult taskResult) {
                if (PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 12668, new Class[]{com.lanrito.sqkb.component.core.net.task.result.TaskResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Difference between server time (seconds) and local time, never negative
                if (taskResult != null && taskResult.getData() != null
                        && ((CouponDetail) taskResult.getData()).getCouponInfo() != null) {
                    // For example, server time 1005 with a local clock of 1000000 ms (1000 s)
                    // gives an offset of 5. A local clock of 1010000 ms gives -5, which is stored
                    // as 0.
                    long diffTime = taskResult.getServerTime() - System.currentTimeMillis() / 1000;
                    ((CouponDetail) taskResult.getData()).getCouponInfo().setLocalDiffTime(diffTime < 0 ? 0 : diffTime);
                }
                // The offset is set before super runs, so the CouponInfo later delivered to the
                // view already carries it.
                super.onTaskSuccess(taskResult);
            }

            @Override
            public void onTaskResult(Object object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 12671, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onDetailLoaded((CouponDetail) object);
            }

            public void onDetailLoaded(CouponDetail couponDetail) {
                if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 12669, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null detail or null coupon info goes down the failure path with code -8 and an
                // empty message. The view then gets showMessage instead of showCoupons.
                if (couponDetail == null || couponDetail.getCouponInfo() == null) {
                    onTaskFailed(-8, "");
                } else {
                    notifySuccess(couponDetail, status);
                }
            }

            @Override
            public void onTaskFailed(int code, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 12670, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.showMessage(status, code, message);
                }
            }
        };

        HttpRequest request = MentorRequests.couponDetailRequest(couponId);
        requestQueue.executeHttpTask(1001, request, callback);
    }

    private void notifySuccess(CouponDetail couponDetail, int status) {
        if (PatchProxy.proxy(new Object[]{couponDetail, new Integer(status)}, this, changeQuickRedirect, false, 12665, new Class[]{CouponDetail.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            // Only the detail is passed here. The middle argument is always null on this path.
            listener.showCoupons(status, null, couponDetail);
        }
    }

}
