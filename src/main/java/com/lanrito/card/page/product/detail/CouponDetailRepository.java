/*
 * Sends three one-shot requests for the coupon detail page: the promotion text, a taocmd for a
 * URL, and the share gold result. Each method wraps its EmptyTaskCallback in a TaskCallback that
 * forwards success and failure unchanged, or ignores them when the callback is null. All requests
 * run on the queue held by a single RequestHolder, which is created with the repository and never
 * replaced. They use the same request ids as the matching presenter methods. As in the presenter,
 * each method first lets a Robust patch take over the call.
 */
package com.lanrito.card.page.product.detail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.coupon.detail.bean.TaocmdResult;
import com.lanrito.card.page.product.bean.ShareGoldResult;
import com.lanrito.card.refactor.network.RequestHolder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

public class CouponDetailRepository {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once per repository, so every call below goes through the queue this holder returns.
     */
    private final RequestHolder apiHolder = new RequestHolder();

    /**
     * Sends request 1009. The promotion text arrives as a plain String.
     */
    public void loadPromotionText(final EmptyTaskCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 14256, new Class[]{EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        apiHolder.getRequest().executeHttpTask(1009, CouponRequest.getGoldByWx(), new TaskCallback<String>(String.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onTaskResult(String promotionText) {
                if (PatchProxy.proxy(new Object[]{promotionText}, this, changeQuickRedirect, false, 14259, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onTaskResult(promotionText);
                }
            }

            public void onTaskFailed(int code, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 14260, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onTaskFailed(code, message);
                }
            }

        });
    }

    /**
     * Sends request 1006 for the given URL. Unlike the presenter's version, the raw TaskCallback
     * is not exposed; the caller sees only result or failure.
     */
    public void loadTaocmd(String url, final EmptyTaskCallback<TaocmdResult> callback) {
        if (PatchProxy.proxy(new Object[]{url, callback}, this, changeQuickRedirect, false, 14257, new Class[]{String.class, EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskCallback<TaocmdResult> taskCallback = new TaskCallback<TaocmdResult>(TaocmdResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Overridden as empty, so nothing happens when the request is about to start.
            public void onTaskPre() {
            }

            public void onTaskResult(TaocmdResult taocmdResult) {
                if (PatchProxy.proxy(new Object[]{taocmdResult}, this, changeQuickRedirect, false, 14262, new Class[]{TaocmdResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onTaskResult(taocmdResult);
                }
            }

            public void onTaskFailed(int code, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 14263, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onTaskFailed(code, message);
                }
            }

        };
        apiHolder.getRequest().executeHttpTask(1006, CouponRequest.createTaoKouLing(url), taskCallback);
    }

    /**
     * Sends request 1008. The share gold result is passed through without inspection, including a
     * null result.
     */
    public void loadShareGold(final EmptyTaskCallback<ShareGoldResult> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 14258, new Class[]{EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        apiHolder.getRequest().executeHttpTask(1008, CouponRequest.getWxShare(), new TaskCallback<ShareGoldResult>(ShareGoldResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onTaskResult(ShareGoldResult uploadImageResult) {
                if (PatchProxy.proxy(new Object[]{uploadImageResult}, this, changeQuickRedirect, false, 14265, new Class[]{ShareGoldResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onTaskResult(uploadImageResult);
                }
            }

            public void onTaskFailed(int code, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 14266, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onTaskFailed(code, message);
                }
            }

        });
    }

}
