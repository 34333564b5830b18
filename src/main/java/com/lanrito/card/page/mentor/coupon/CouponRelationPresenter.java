/*
 * Fetches coupons related to a single coupon detail and turns them into a display list: one title
 * item followed by the coupons. The CouponDetail is fixed at construction, and loadRelation does
 * nothing when it or its coupon info is null. The callback's background hook numbers the returned
 * coupons. Its result hook has buildItems assemble the items, and deliverResult passes them on
 * unless silent is set. Failed requests never reach the listener. refresh cancels pending requests
 * and turns silent on, so later results are still built but not delivered.
 */
package com.lanrito.card.page.mentor.coupon;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.lifecycle.HttpRequestQueue;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponDetailTitle;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

import java.util.ArrayList;
import java.util.List;

public class CouponRelationPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HttpRequestQueue requestQueue;
    private RelationListener listener;
    private CouponDetail couponDetail;
    /**
     * Taken from the detail once, in the constructor. If it is null, every loadRelation call
     * returns early.
     */
    private CouponInfo couponInfo;
    /**
     * While true, deliverResult builds the items but does not call the listener. Only setSilent
     * turns it back off.
     */
    private boolean silent;


    public CouponRelationPresenter(CouponDetail couponDetail) {
        this.couponDetail = couponDetail;
        if (couponDetail != null) {
            couponInfo = couponDetail.getCouponInfo();
        }
        requestQueue = new HttpRequestQueue();
    }

    public void setListener(RelationListener listener) {
        this.listener = listener;
    }

    public void setSilent(boolean isSilent) {
        this.silent = isSilent;
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12652, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!requestQueue.isIdle()) {
            requestQueue.cancelAll();
        }
    }

    public void loadRelation(String couponId) {
        if (PatchProxy.proxy(new Object[]{couponId}, this, changeQuickRedirect, false, 12653, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without both the detail and its coupon info, no request is sent and the listener is
        // never called.
        if (couponDetail == null || couponInfo == null) {
            return;
        }
        TaskCallback callback = new TaskCallback(CouponRelationResult.class) {
            // Left empty on purpose, so a failed load leaves the listener uncalled and the view
            // unchanged.
            @Override
            public void onTaskFailed(int code, String message) {
            }

            @Override
            public void onTaskResult(Object object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 12661, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                CouponRelationResult relationResult = (CouponRelationResult) object;
                onRelationResult(relationResult);
            }

            @Override
            public void onTaskResultDoInBackground(Object object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 12662, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                CouponRelationResult relationResult = (CouponRelationResult) object;
                cacheCoupons(relationResult);
            }

            public void cacheCoupons(CouponRelationResult relationResult) {
                if (PatchProxy.proxy(new Object[]{relationResult}, this, changeQuickRedirect, false, 12659, new Class[]{CouponRelationResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (relationResult != null) {
                    // Numbers the coupons from 0 using CouponHelper. These same list elements are
                    // what buildItems later adds after the title.
                    CouponHelper.setModelPositions(relationResult.getCoupon_list(), 0);
                }
            }

            public void onRelationResult(CouponRelationResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12660, new Class[]{CouponRelationResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                deliverResult(result);
            }
        };

        HttpRequest request = MentorRequests.couponListRequest(couponId);
        // The request runs on this presenter's own queue, so start and refresh can cancel it.
        requestQueue.executeHttpTask(1, request, 3000, callback);
    }

    private void deliverResult(CouponRelationResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12654, new Class[]{CouponRelationResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The items are built even while silent. Only their delivery is skipped.
        List<Object> objects = buildItems(couponDetail, result);
        if (listener != null && !silent) {
            listener.onRelationLoaded(objects, couponDetail, result);
        }
    }

    /**
     * A null detail gives an empty list. A result holding 3 coupons gives 4 items, with the title
     * first. A null result or an empty coupon list gives an empty list with no title.
     */
    public List<Object> buildItems(CouponDetail couponDetail, CouponRelationResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponDetail, result}, this, changeQuickRedirect, false, 12655, new Class[]{CouponDetail.class, CouponRelationResult.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<Object>) proxyResult.result;
        }
        List<Object> items = new ArrayList<>();
        if (couponDetail == null) {
            return items;
        }
        if (hasCoupons(result)) {
            // The title is added only when coupons follow, so it never shows on its own.
            CouponDetailTitle couponDetailTitle = new CouponDetailTitle("\u699c\u5355\u597d\u8d27");
            items.add(couponDetailTitle);
            items.addAll(result.getCoupon_list());
        }
        return items;
    }

    private boolean hasCoupons(CouponRelationResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12656, new Class[]{CouponRelationResult.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // True only when the result is non-null and its coupon list is not empty.
        return result == null || ListUtils.isEmpty(result.getCoupon_list()) ? false : true;
    }

    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12657, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pending requests are cancelled first, then silent is set. Any load started after refresh
        // stays undelivered until setSilent(false) is called.
        start();
        setSilent(true);
    }

    public interface RelationListener {
        void onRelationLoaded(List<Object> items, CouponDetail detail, CouponRelationResult relationResult);
    }
}
