/*
 * Loads a coupon or feed detail over HTTP and runs a separate free-coupon check, reporting each
 * through a listener with the caller's request id. A detail load goes requestCoupon → buildRequest
 * → createCouponCallback, which stamps a server-time offset. loadDescPics then fetches description
 * pictures when the detail has none, and the showCoupon chain turns the detail into display items
 * for PurchaseListener.onLoadSuccess. requestFreeCoupon runs the request from getRequest (set
 * through setRequest or built by a subclass's createRequest) and forwards each stage to
 * CouponCheckListener. Both flows share one HttpRequestQueue, which cancel empties along with any
 * pending picture load; listeners are read when each callback fires, so set them before
 * requesting.
 */
package com.lanrito.card.page.balance.purchase;

import com.ex.android.http.lifecycle.HttpRequestQueue;
import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.balance.purchase.util.DetailListBuilder;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.main.home.newest.bean.CheckFreeCouponResult;
import com.lanrito.card.page.product.detail.CouponDetailFetcher;
import com.lanrito.card.page.shop.api.ShopCouponApi;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.net.task.result.TaskResult;
import com.lanrito.sqkb.component.core.domain.http.CpNetworkParams;

import java.util.List;

public abstract class CouponPurchaseModel {
    /**
     * Static hook handed to the PatchProxy.proxy calls below; when PatchProxy reports a call as
     * supported, that method returns at once, or returns the proxied result, and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives detail-load stages; read by the callbacks from createCouponCallback and by
     * showCoupon at the moment they run, so while it is null those stages go unreported.
     */
    private PurchaseListener listener;
    /**
     * Receives free-coupon check stages from the callback built in requestFreeCoupon; while null,
     * those stages are dropped.
     */
    private CouponCheckListener checkListener;
    /**
     * Request for the free-coupon check once given through setRequest; while null, getRequest asks
     * createRequest for one on each call.
     */
    private HttpRequest request;
    /**
     * Queue shared by detail loads and free-coupon checks; tasks run under the caller's request
     * id, which requestFreeCoupon also uses to cancel an earlier check with the same id.
     */
    protected HttpRequestQueue httpManager;
    /**
     * Built lazily by getNetworkParams unless setNetworkParams supplied one; the getters whose
     * names end in 2 read from it.
     */
    private CpNetworkParams networkParams;
    /**
     * Fetches description pictures for a detail that arrived without any; cancelled together with
     * the queue in cancel.
     */
    private CouponDetailFetcher picLoader;

    public CouponPurchaseModel() {
        // httpManager has no initializer, so at this point it is null and each new model gets its
        // own queue.
        if (httpManager == null) {
            httpManager = new HttpRequestQueue();
        }
        picLoader = new CouponDetailFetcher(false);
    }

    public void setListener(PurchaseListener listener) {
        this.listener = listener;
    }

    public PurchaseListener getListener() {
        return listener;
    }

    public void setCheckListener(CouponCheckListener couponCheckListener) {
        this.checkListener = couponCheckListener;
    }

    /**
     * Stops both flows: the queue is emptied only when it has work, and a description-picture load
     * still pending is cancelled too. Listeners stay set, so later requests report as before.
     */
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!httpManager.isIdle()) {
            httpManager.cancelAll();
        }
        if (null != picLoader) {
            picLoader.cancel();
        }
    }

    /**
     * Without a brand id the request comes from the eight-argument buildRequest, that is from
     * ShopCouponApi.getCouponDetail.
     */
    public void requestCoupon(int requestId, String couponId, String itemLink, String sketchId, String feedsId, String extend, String source, String type, int platform) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), couponId, itemLink, sketchId, feedsId, extend, source, type, new Integer(platform)}, this, changeQuickRedirect, false, 7823, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The callback reports start and errors to listener and hands a received detail on to
        // loadDescPics, all under this requestId.
        httpManager.executeHttpTask(requestId, buildRequest(couponId, itemLink, sketchId, feedsId, extend, source, type, platform), createCouponCallback(requestId));
    }

    /**
     * Taking a brand id selects the nine-argument buildRequest, which asks
     * ShopCouponApi.getFeedDetail instead of getCouponDetail; the response flows through the same
     * callback as the other overload.
     */
    public void requestCoupon(int requestId, String couponId, String itemLink, String sketchId, String feedsId, String extend, String source, String brandId, String type, int platform) {
        Object[] args = {new Integer(requestId), couponId, itemLink, sketchId, feedsId, extend, source, brandId, type, new Integer(platform)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class intType = Integer.TYPE;
        // The ten entries must line up one-to-one with args, with int positions described by
        // Integer.TYPE and strings by String.class.
        Class[] paramTypes = new Class[10];
        paramTypes[0] = intType;
        Class stringType = String.class;
        paramTypes[1] = stringType;
        paramTypes[2] = stringType;
        paramTypes[3] = stringType;
        paramTypes[4] = stringType;
        paramTypes[5] = stringType;
        paramTypes[6] = stringType;
        paramTypes[7] = stringType;
        paramTypes[8] = stringType;
        paramTypes[9] = intType;
        if (PatchProxy.proxy(args, this, redirect, false, 7824, paramTypes, Void.TYPE).isSupported) {
            return;
        }
        httpManager.executeHttpTask(requestId, buildRequest(couponId, itemLink, sketchId, feedsId, extend, source, brandId, type, platform), createCouponCallback(requestId));
    }

    /**
     * Reorders the arguments for ShopCouponApi.getCouponDetail: platform moves to second place,
     * feedsId follows type, and an empty string and two zeros fill its remaining slots. Subclasses
     * may override to send a different request.
     */
    public HttpRequest buildRequest(String couponId, String itemLink, String sketchId, String feedsId, String extend, String source, String type, int platform) {
        Object[] args = {couponId, itemLink, sketchId, feedsId, extend, source, type, new Integer(platform)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[8];
        Class stringType = String.class;
        paramTypes[0] = stringType;
        paramTypes[1] = stringType;
        paramTypes[2] = stringType;
        paramTypes[3] = stringType;
        paramTypes[4] = stringType;
        paramTypes[5] = stringType;
        paramTypes[6] = stringType;
        paramTypes[7] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, false, 7825, paramTypes, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        return ShopCouponApi.getCouponDetail(couponId, platform, itemLink, sketchId, extend, source, type, feedsId, "", 0, 0);
    }

    /**
     * Feed-detail variant: brandId and extend are placed into ShopCouponApi.getFeedDetail, while
     * three empty strings and two zeros fill its other slots.
     */
    public HttpRequest buildRequest(String couponId, String itemLink, String sketchId, String feedsId, String extend, String source, String brandId, String type, int platform) {
        Object[] args = {couponId, itemLink, sketchId, feedsId, extend, source, brandId, type, new Integer(platform)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[9];
        Class stringType = String.class;
        paramTypes[0] = stringType;
        paramTypes[1] = stringType;
        paramTypes[2] = stringType;
        paramTypes[3] = stringType;
        paramTypes[4] = stringType;
        paramTypes[5] = stringType;
        paramTypes[6] = stringType;
        paramTypes[7] = stringType;
        paramTypes[8] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, false, 7826, paramTypes, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        return ShopCouponApi.getFeedDetail(couponId, platform, itemLink, sketchId, source, brandId, feedsId, "", "", "", extend, 0, 0);
    }

    /**
     * Runs the free-coupon check with the request from getRequest, parsing the response as
     * CheckFreeCouponResult and forwarding each stage to checkListener.
     */
    public void requestFreeCoupon(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 7827, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Cancels any earlier task under the same id before queuing the new one.
        this.httpManager.cancel(requestId);
        this.httpManager.executeHttpTask(requestId, getRequest(), new TaskCallback(CheckFreeCouponResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskPre() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7845, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Base setup runs before the listener hears onStart.
                super.onTaskPre();
                if (CouponPurchaseModel.this.checkListener != null) {
                    CouponPurchaseModel.this.checkListener.onStart();
                }
            }

            // The listener sees the parsed result first, then the base class's background handling
            // runs with the same object.
            public void handleBackgroundResult(CheckFreeCouponResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7846, new Class[]{CheckFreeCouponResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (CouponPurchaseModel.this.checkListener != null) {
                    CouponPurchaseModel.this.checkListener.onBackgroundResult(result);
                }
                // Calls the base implementation directly; calling this class's
                // onTaskResultDoInBackground here would loop back into this method.
                super.onTaskResultDoInBackground(result);
            }

            // The foreground result goes to the listener only; no base handling is invoked here.
            public void handleResult(CheckFreeCouponResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7847, new Class[]{CheckFreeCouponResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (CouponPurchaseModel.this.checkListener != null) {
                    CouponPurchaseModel.this.checkListener.onResult(result);
                }
            }

            @Override
            public void onTaskFailed(int status, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(status), message}, this, changeQuickRedirect, false, 7848, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (CouponPurchaseModel.this.checkListener != null) {
                    // requestId is captured from the enclosing call, so the error tells the
                    // listener which check failed.
                    CouponPurchaseModel.this.checkListener.onError(requestId, status, message);
                }
            }

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 7849, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Untyped entry point from the task: the cast to CheckFreeCouponResult throws
                // ClassCastException for any other type.
                handleResult((CheckFreeCouponResult) obj);
            }

            @Override
            public void onTaskResultDoInBackground(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 7850, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Same cast as the foreground path, then handleBackgroundResult.
                handleBackgroundResult((CheckFreeCouponResult) obj);
            }
        });
    }

    /**
     * Shorthand for showCoupon with no relation data.
     */
    public void showCoupon(CouponDetail couponDetail, int requestId) {
        if (PatchProxy.proxy(new Object[]{couponDetail, new Integer(requestId)}, this, changeQuickRedirect, false, 7828, new Class[]{CouponDetail.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        showCoupon(couponDetail, null, requestId);
    }

    public void showCoupon(CouponDetail couponDetail, CouponRelationResult relation, int requestId) {
        if (PatchProxy.proxy(new Object[]{couponDetail, relation, new Integer(requestId)}, this, changeQuickRedirect, false, 7829, new Class[]{CouponDetail.class, CouponRelationResult.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // When either the detail or the listener is missing nothing is reported, so the caller
        // hears neither success nor error for this request.
        if (couponDetail != null && listener != null) {
            List<Object> byType = buildItems(couponDetail);
            listener.onLoadSuccess(requestId, byType, relation, couponDetail);
        }
    }

    /**
     * Turns a detail into display items through DetailListBuilder; subclasses may override to
     * change the list.
     */
    public List<Object> buildItems(CouponDetail couponDetail) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 7830, new Class[]{CouponDetail.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return DetailListBuilder.buildDetailItems(couponDetail);
    }

    /**
     * Builds the detail callback for one request id; every stage it reports carries that id back
     * to listener.
     */
    private TaskCallback<CouponDetail> createCouponCallback(int requestId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 7831, new Class[]{Integer.TYPE}, TaskCallback.class);
        if (proxy.isSupported) {
            return (TaskCallback) proxy.result;
        }
        return new TaskCallback(CouponDetail.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskPre() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7851, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (CouponPurchaseModel.this.listener != null) {
                    CouponPurchaseModel.this.listener.onLoadStart(requestId);
                }
            }

            @Override
            public void onTaskSuccess(TaskResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7852, new Class[]{TaskResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The offset is stored only when the response, its data and its coupon info are
                // all present; otherwise the result passes on unchanged.
                if (!(result == null || result.getData() == null || ((CouponDetail) result.getData()).getCouponInfo() == null)) {
                    // Offset between the server time and the local clock in seconds, never negative
                    long localDiffTime = result.getServerTime() - (System.currentTimeMillis() / 1000);
                    // Example: server time 1000 with local 998 gives 2; with local 1005 the raw
                    // value is -5, which becomes 0 here.
                    if (localDiffTime < 0) {
                        localDiffTime = 0;
                    }
                    ((CouponDetail) result.getData()).getCouponInfo().setLocalDiffTime(localDiffTime);
                }
                super.onTaskSuccess(result);
            }

            public void handleDetail(CouponDetail d) {
                if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 7853, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A missing detail is reported as code -8 with an empty message, through the same
                // onTaskFailed path as request errors.
                if (d == null) {
                    onTaskFailed(-8, "");
                    return;
                }
                // Continues into picture loading; the listener's success call comes from there,
                // not from this callback.
                CouponPurchaseModel.this.loadDescPics(requestId, d);
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 7854, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (CouponPurchaseModel.this.listener != null) {
                    CouponPurchaseModel.this.listener.onLoadError(requestId, code, msg);
                }
            }

            @Override
            public void onTaskSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 7856, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Untyped entry point: the cast routes it to the TaskResult overload so the offset
                // stamping runs.
                onTaskSuccess((TaskResult) obj);
            }

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 7855, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null body reaches handleDetail's failure branch.
                handleDetail((CouponDetail) obj);
            }
        };
    }

    /**
     * Delegates to the two-argument showCoupon, so no relation is attached.
     */
    private void showCouponAt(CouponDetail d, int requestId) {
        if (PatchProxy.proxy(new Object[]{d, new Integer(requestId)}, this, changeQuickRedirect, false, 7832, new Class[]{CouponDetail.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        showCoupon(d, requestId);
    }

    /**
     * Last step before display: shows the detail either at once or after picLoader has filled in
     * its pictures, always under the original request id.
     */
    private void loadDescPics(int requestId, CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), couponDetail}, this, changeQuickRedirect, false, 7833, new Class[]{Integer.TYPE, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // Description pictures are fetched separately only when the detail has none
        if (couponDetail == null || this.picLoader == null || !CollectionUtils.isEmpty(couponDetail.getDesc_Pics())) {
            // With a null detail this ends in showCoupon, which then reports nothing.
            showCouponFallback(requestId, couponDetail);
        } else {
            // The callback overrides only onTaskResult, so display waits for that result and shows
            // the detail it delivers.
            this.picLoader.loadDescPics(couponDetail, new EmptyTaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void handleDetail(CouponDetail couponDetail) {
                    if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 7857, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    CouponPurchaseModel.this.showCouponFallback(requestId, couponDetail);
                }

                @Override
                public void onTaskResult(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 7858, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleDetail((CouponDetail) obj);
                }
            });
        }
    }

    /**
     * Common exit of both loadDescPics branches; chains through showCouponAt to showCoupon.
     */
    private void showCouponFallback(int requestId, CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), couponDetail}, this, changeQuickRedirect, false, 7834, new Class[]{Integer.TYPE, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        showCouponAt(couponDetail, requestId);
    }

    /**
     * Returns the request given to setRequest, else one from createRequest; that one is not
     * stored, so each call without a set request asks createRequest again.
     */
    public HttpRequest getRequest() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7835, new Class[0], HttpRequest.class);
        return proxy.isSupported ? (HttpRequest) proxy.result : this.request == null ? createRequest() : this.request;
    }

    public void setRequest(HttpRequest req) {
        this.request = req;
    }

    /**
     * Subclasses supply the free-coupon check request used when setRequest was not called.
     */
    public abstract HttpRequest createRequest();

    /**
     * Creates the params once through CpNetworkParams.Builder() and keeps them, so the getters
     * below share one instance until setNetworkParams replaces it.
     */
    public CpNetworkParams getNetworkParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7836, new Class[0], CpNetworkParams.class);
        if (proxy.isSupported) {
            return (CpNetworkParams) proxy.result;
        }
        if (this.networkParams == null) {
            this.networkParams = CpNetworkParams.Builder();
        }
        return this.networkParams;
    }

    /**
     * Passing null makes the next getNetworkParams build new default params.
     */
    public void setNetworkParams(CpNetworkParams networkParams) {
        this.networkParams = networkParams;
    }

    /**
     * Reads through getNetworkParams, so calling this or the other getters ending in 2 creates
     * default params if none exist.
     */
    public String getPlatformId2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7837, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getNetworkParams().getPlatformId();
    }

    public String getActivityType2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7839, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : String.valueOf(getNetworkParams().getActivityType());
    }

    public String getType2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7841, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getNetworkParams().getType();
    }

    public String getActivityId2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7842, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getNetworkParams().getActivityId();
    }
}
