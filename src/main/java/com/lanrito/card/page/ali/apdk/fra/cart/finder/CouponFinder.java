/*
 * Totals the coupons available for a list of cart items. It splits the items into pages of 40,
 * sends one findCoupon request per page through a shared HttpRequestQueue, and sums count and
 * amount as responses return. find resets the totals and starts the pages, and each response or
 * failure goes through accumulate. Once the queue is idle the sum goes to the ResultListener set
 * by setHead. The -1 starting values act as a marker: if no page succeeds they stay negative and
 * onNoResult is called instead of onResult.
 */
package com.lanrito.card.page.ali.apdk.fra.cart.finder;

import com.ex.android.http.lifecycle.HttpRequestQueue;
import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.background.alilogin.AliAuthHelper;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.page.ali.apdk.fra.cart.FindCouponResult;
import com.lanrito.card.page.ali.apdk.fra.cart.FindCouponUtil;
import com.lanrito.card.page.ali.apdk.fra.cart.FindCouponUtil.CouponItem;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

import java.util.ArrayList;
import java.util.List;

// 异步分页获取优惠券总数和总额
public class CouponFinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface ResultListener {

        void onResult(FindCouponResult result);

        void onNoResult();
    }

    // 每页item总数
    private final int pageSize = 40;

    private HttpRequestQueue client = new HttpRequestQueue();

    /**
     * -1 means no page has succeeded yet; the first success sets both to 0 before adding.
     */
    private int count = -1;
    private int amount = -1;

    /**
     * Receives the final totals; while null they are dropped.
     */
    private CouponFinder.ResultListener head;

    public void setHead(ResultListener head) {
        this.head = head;
    }

    public void find(List<CouponItem> itemIds) {
        if (PatchProxy.proxy(new Object[]{itemIds}, this, changeQuickRedirect, false, 7501, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clears the queue and resets both totals before sending, so each call starts its sum
        // again.
        cancel();
        count = -1;
        amount = -1;
        requestPages(itemIds);
    }

    private void requestPages(List<CouponItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 7502, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        List<List<CouponItem>> pages = splitIntoPages(items, pageSize);
        // Null or empty input gives no pages and reports 0 and 0 at once through onResult.
        if (CollectionUtils.isEmpty(pages)) {
            notifyResult(0, 0);
        } else {
            for (int i = 0; i < pages.size(); i++) {
                // Pages are numbered from 1 and all are sent without waiting for one another.
                requestPage(i + 1, pages.get(i));
            }
        }
    }

    private void requestPage(int page, List<CouponItem> items) {
        if (PatchProxy.proxy(new Object[]{new Integer(page), items}, this, changeQuickRedirect, false, 7503, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        HttpRequest request = CouponRequest.findCoupon(AliAuthHelper.getUserId(), FindCouponUtil.joinItemIds(items));
        client.executeHttpTask(page, request, new TaskCallback(FindCouponResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7512, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResult((FindCouponResult) result);
            }

            public void handleResult(FindCouponResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7510, new Class[]{FindCouponResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                accumulate(result);
            }

            @Override
            public void onTaskFailed(int code, String reason) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), reason}, this, changeQuickRedirect, false, 7511, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed page counts as a null result: it adds nothing and does not lift the -1
                // marker.
                accumulate(null);
            }
        });
    }

    /**
     * Example with two pages: the first fails and the second returns count 2 and amount 30. The
     * failure leaves -1 and -1; the success resets both to 0 and adds, giving 2 and 30. If both
     * fail, -1 and -1 reach notifyResult and onNoResult fires.
     */
    private void accumulate(FindCouponResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7504, new Class[]{FindCouponResult.class}, Void.TYPE).isSupported) {
            return;
        }
        int addCount = 0;
        int addAmount = 0;
        if (result != null) {
            addCount = result.getCount();
            addAmount = result.getAmount();
            if (count == -1 && amount == -1) {
                count = 0;
                amount = 0;
            }
        }
        count += addCount;
        amount += addAmount;
        // Reports only when the queue says it is idle, so the sum covers the pages that have
        // answered by then.
        if (client.isIdle()) {
            notifyResult(count, amount);
        }
    }

    private void notifyResult(int count, int amount) {
        if (PatchProxy.proxy(new Object[]{new Integer(count), new Integer(amount)}, this, changeQuickRedirect, false, 7505, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (head == null) {
            return;
        }
        // Negative totals mean no page succeeded.
        if (count < 0 || amount < 0) {
            head.onNoResult();
        } else {
            FindCouponResult result = new FindCouponResult();
            result.setCount(count);
            result.setAmount(amount);
            head.onResult(result);
        }
    }

    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7506, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        client.cancelAll();
    }

    /**
     * Cuts the list into consecutive subList views of at most pageSize items; 95 items with size
     * 40 give the ranges 0–40, 40–80 and 80–95. Returns null for a null or empty list.
     */
    private List<List<CouponItem>> splitIntoPages(List<CouponItem> items, int pageSize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{items, new Integer(pageSize)}, this, changeQuickRedirect, false, 7507, new Class[]{List.class, Integer.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(getTag(), "v2/coupon/find/find total=" + CollectionUtils.size(items));
        }
        if (CollectionUtils.isEmpty(items)) {
            return null;
        }
        List<List<CouponItem>> pages = new ArrayList<>();
        int endIndex = pageSize;
        for (int i = 0, start = 0; i < items.size() && start < items.size(); i++) {
            // Clamps the last page to the list end.
            if (endIndex > items.size()) {
                endIndex = items.size();
            }
            List<CouponItem> sublist = items.subList(start, endIndex);
            if (Log2.isEnabled()) {
                Log2.logInfo(getTag(), "v2/coupon/find/find start=" + start + ", endIndex=" + endIndex + ", sublist=" + (sublist == null ? 0 : sublist.size()));
            }
            if (sublist != null) {
                pages.add(sublist);
            }
            start = endIndex;
            endIndex += pageSize;
        }
        return pages;
    }

    private String getTag() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7508, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The log tag is the runtime simple class name.
        return getClass().getSimpleName();
    }
}
