/*
 * Loads a coupon's detail or a Taocmd result over HTTP and passes the outcome to listeners the
 * caller supplies. Both load methods first cancel whatever request is running. They then store
 * their new HttpRequestTask in the single task field, so only one request is tracked and starting
 * either load stops the other. The anonymous TaskCallback objects read the listener fields when
 * each callback fires, so a listener set or cleared during a request decides who gets its outcome.
 * Each load echoes its status argument back through the listener calls so the caller can tell
 * which request answered.
 */
package com.lanrito.card.page.hseckill.detail.presenter;

import com.ex.android.http.task.HttpRequestTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.page.coupon.detail.bean.TaocmdResult;
import com.lanrito.card.page.shop.api.ShopCouponApi;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

import java.util.List;

public class DetailLoader {
    /**
     * Every method starts with PatchProxy.proxy against this field; when the returned result
     * isSupported, that result is used and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the most recent request started by either load method; it is null until the first load
     * and is not cleared when a request finishes.
     */
    private HttpRequestTask task;
    private DetailListener listener;
    private TaocmdCallback taocmdListener;

    public void setListener(DetailListener listener) {
        this.listener = listener;
    }

    public void setTaocmdListener(TaocmdCallback taocmdListener) {
        this.taocmdListener = taocmdListener;
    }

    public boolean isLoading() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9964, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Before any load, task is null and this returns false; afterwards it reports whether the
        // last started task is still running.
        return this.task != null && this.task.isRunning();
    }

    public void cancel() {
        // Only a running task is cancelled, so calling this with nothing loaded, or after
        // completion, does nothing.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9965, new Class[0], Void.TYPE).isSupported && isLoading()) {
            this.task.cancelRequest();
        }
    }

    public void loadCouponDetail(final int status, final String couponId, final int type, final String requestId, final String ratReqId, final String extracte) {
        if (!PatchProxy.proxy(new Object[]{new Integer(status), couponId, new Integer(type), requestId, ratReqId, extracte}, this, changeQuickRedirect, false, 9966, new Class[]{Integer.TYPE, String.class, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            // Cancels any in-flight request, detail or Taocmd, because task is about to be
            // overwritten and the old request could no longer be cancelled through this loader.
            cancel();
            TaskCallback callback = new TaskCallback(CouponDetail.class) { // from class: com.lanrito.card.page.hseckill.detail.presenter.DetailLoader.1
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.lanrito.sqkb.component.core.network.http.callback.TaskCallback
                public void onTaskResult(Object result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9972, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        deliverResult((CouponDetail) result);
                    }
                }

                @Override // com.lanrito.sqkb.component.core.network.http.callback.TaskCallback
                public void onTaskResultDoInBackground(Object result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9973, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        // Only sets the local reminder flag on the result object in place;
                        // delivery to the listener happens separately in onTaskResult.
                        applyRemindFlag((CouponDetail) result);
                    }
                }

                // Marks whether a seckill reminder is already stored for this coupon
                public void applyRemindFlag(CouponDetail result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9968, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
                        // couponId is parsed as an int and looked up before couponInfo is checked,
                        // so a non-numeric or null couponId throws NumberFormatException even when
                        // there is no couponInfo. With couponInfo present, the flag becomes 5 when
                        // the lookup finds the id and 4 otherwise; without couponInfo nothing
                        // changes.
                        if (!CpApp.getStatusManager().existsByKey1(Integer.parseInt(couponId)) || result.getCouponInfo() == null) {
                            if (result.getCouponInfo() != null) {
                                result.getCouponInfo().setLocalSeckillRemind(4);
                                return;
                            }
                            return;
                        }
                        result.getCouponInfo().setLocalSeckillRemind(5);
                    }
                }

                @Override // com.lanrito.sqkb.component.core.network.http.callback.TaskCallback
                public void onTaskPre() {
                    // Reports the start of the request with the caller's status, but only when a
                    // DetailListener is set.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9969, new Class[0], Void.TYPE).isSupported && DetailLoader.this.listener != null) {
                        DetailLoader.this.listener.onPrepare(status);
                    }
                }

                public void deliverResult(CouponDetail result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9970, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
                        // Items are built before the null checks, which works because
                        // buildDetailItems returns an empty list for a null result instead of
                        // dereferencing it.
                        List<Object> items = SeckillRequests.buildDetailItems(result);
                        // A missing result or couponInfo becomes a failure with code -8 and an
                        // empty message; with no listener the same branch is taken, and
                        // onTaskFailed then notifies nobody.
                        if (result == null || result.getCouponInfo() == null || DetailLoader.this.listener == null) {
                            onTaskFailed(-8, "");
                        } else {
                            DetailLoader.this.listener.onLoaded(status, items, result);
                        }
                    }
                }

                @Override // com.lanrito.sqkb.component.core.network.http.callback.TaskCallback
                public void onTaskFailed(int code, String message) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 9971, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        if (DetailLoader.this.listener != null) {
                            DetailLoader.this.listener.onFailed(status, code, message);
                        }
                    }
                }
            };
            this.task = new HttpRequestTask();
            // The fourth argument to getCouponDetailBrief is always an empty string here; the
            // other arguments are forwarded unchanged.
            this.task.setRequest(ShopCouponApi.getCouponDetailBrief(couponId, type, requestId, "", ratReqId, extracte));
            this.task.setCallback(callback);
            this.task.execute();
        }
    }

    /**
     * Unlike the detail load, there is no onTaskPre, so the TaocmdCallback gets no start
     * notification; results go only to taocmdListener, never to the DetailListener.
     */
    public void loadTaocmdResult(final int status, String taocmd) {
        if (!PatchProxy.proxy(new Object[]{new Integer(status), taocmd}, this, changeQuickRedirect, false, 9967, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            cancel();
            TaskCallback callback = new TaskCallback(TaocmdResult.class) { // from class: com.lanrito.card.page.hseckill.detail.presenter.DetailLoader.2
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.lanrito.sqkb.component.core.network.http.callback.TaskCallback
                public void onTaskResult(Object result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9976, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        deliverTaocmdResult((TaocmdResult) result);
                    }
                }

                public void deliverTaocmdResult(TaocmdResult result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9974, new Class[]{TaocmdResult.class}, Void.TYPE).isSupported) {
                        if (DetailLoader.this.taocmdListener != null) {
                            // The result is passed on without a null check, so onSuccess can
                            // receive null; unlike onError, it does not get the status.
                            DetailLoader.this.taocmdListener.onSuccess(result);
                        }
                    }
                }

                @Override // com.lanrito.sqkb.component.core.network.http.callback.TaskCallback
                public void onTaskFailed(int code, String message) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 9975, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        if (DetailLoader.this.taocmdListener != null) {
                            DetailLoader.this.taocmdListener.onError(status, code, message);
                        }
                    }
                }
            };
            this.task = new HttpRequestTask();
            this.task.setRequest(CouponRequest.createTaoKouLing(taocmd));
            this.task.setCallback(callback);
            this.task.execute();
        }
    }

    public interface TaocmdCallback {
        void onError(int status, int code, String message);

        void onSuccess(TaocmdResult taocmdResult);
    }

    /**
     * Every method gets the status passed to loadCouponDetail, and onFailed also receives the code
     * -8 that deliverResult produces when the response lacks coupon info.
     */
    public interface DetailListener {
        void onFailed(int status, int code, String message);

        void onLoaded(int status, List<Object> list, CouponDetail couponDetail);

        void onPrepare(int status);
    }
}
