/*
 * Lists the user's recent orders inside the chat entry screen as a paged list. initContentView
 * sets up the empty state and asks for the first page, and createPageRequest builds the coupon
 * order request for each page. The untyped overrides isValidResult, convertResult and onDataLoaded
 * cast each result to OrderResult and pass it to handleResult, getCouponList and onOrdersLoaded.
 * handleResult decides between the empty and filled states and records the order window in
 * orderDays, which showFooter later prints. createAdapter pairs the list with ChatOrderRvAdapter,
 * so rows are drawn by ChatOrderViewHolder.
 */
package com.lanrito.card.page.cs.chat.entry.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.cs.chat.entry.BaseEntryFragment;
import com.lanrito.card.page.cs.chat.entry.BaseEntryRvAdapter;

import java.util.Collection;
import java.util.List;

public class RecentOrderFragment extends BaseEntryFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Day window shown in the footer. It starts at 90 and is replaced only by a positive
     * order_days from a result.
     */
    private int orderDays = 90;

    @Override
    public boolean isValidResult(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect,
                false, 8923,
                new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return handleResult((OrderResult) obj);
    }

    @Override
    public List convertResult(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect,
                false, 8924,
                new Class[]{Object.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return getCouponList((OrderResult) obj);
    }

    @Override
    public void onDataLoaded(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect,
                false, 8922,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        onOrdersLoaded((OrderResult) obj);
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false,
                8914, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.initContentView();
        requestFirstPage(new Object[0]);
        hideError();
        // Icon and text used when handleResult calls showEmpty.
        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.common_data_order_none);
    }

    @Override
    public BaseEntryRvAdapter<OrderBean> createAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false,
                8915, new Class[0],
                BaseEntryRvAdapter.class);
        if (result.isSupported) {
            return (BaseEntryRvAdapter) result.result;
        }
        return new ChatOrderRvAdapter();
    }

    @Override
    public HttpRequestConfig createPageRequest(int pageIndex, int pageSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pageIndex), new Integer(pageSize)}, this,
                changeQuickRedirect, false,
                8916,
                new Class[]{Integer.TYPE, Integer.TYPE}, HttpRequestConfig.class);
        if (result.isSupported) {
            return (HttpRequestConfig) result.result;
        }
        // pageIndex counts from zero here while the server page counts from one, so pageIndex 0
        // asks for page 1 and pageIndex 2 asks for page 3.
        return new HttpRequestConfig(CouponRequest.getCustomerOrder(pageIndex + 1), OrderResult.class);
    }

    public void onOrdersLoaded(OrderResult orderResult) {
        if (PatchProxy.proxy(new Object[]{orderResult}, this,
                changeQuickRedirect, false,
                8917,
                new Class[]{OrderResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Calling super rather than this.onDataLoaded avoids looping back here, because that
        // override calls onOrdersLoaded.
        super.onDataLoaded(orderResult);
        // When the fragment is not finishing, a page with a null result or no coupons adds the
        // footer that states how many days of orders are shown.
        if (!isFinishing()) {
            if (orderResult == null || ListUtils.isEmpty((Collection<?>) orderResult.getCoupon_list())) {
                showFooter();
            }
        }
    }

    public boolean handleResult(OrderResult orderResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderResult}, this,
                changeQuickRedirect, false,
                8918,
                new Class[]{OrderResult.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (orderResult == null || ListUtils.isEmpty((Collection<?>) orderResult.getCoupon_list())) {
            showEmpty();
            return false;
        } else {
            // Otherwise the page result is handed to the base class and the empty view is hidden.
            super.setPageResult(orderResult);
            hideEmpty();
            int order_days = orderResult.getOrder_days();
            // A zero or negative order_days keeps the previous value: 90 stays if the result
            // reports 0, while 30 replaces it.
            if (order_days > 0) {
                this.orderDays = order_days;
            }
            return true;
        }
    }

    public List<?> getCouponList(OrderResult orderResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderResult}, this,
                changeQuickRedirect, false,
                8919,
                new Class[]{OrderResult.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else if (orderResult != null) {
            return orderResult.getCoupon_list();
        } else {
            return null;
        }
    }

    private void showFooter() {
        // No footer is added when the recycler view is absent.
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false,
                8920, new Class[0],
                Void.TYPE).isSupported || getRecyclerView() == null) {
            return;
        }
        // The footer is inflated without a parent, and the %d in its text takes orderDays, so a
        // 30-day window prints 30.
        View inflate = getLayoutInflater().inflate(R.layout.page_chat_browse_fotter, null);
        ((TextView) inflate.findViewById(R.id.footText)).setText(String.format("只展示最近%d天订单", new Object[]{Integer.valueOf(this.orderDays)}));
        getRecyclerView().addFooterView(inflate);
    }

    public static RecentOrderFragment newInstance(Context context, Bundle bundle) {
        // This is a static method, so the proxy gets no instance and the static flag is true.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, bundle}, null,
                changeQuickRedirect, true, 8921,
                new Class[]{Context.class, Bundle.class},
                RecentOrderFragment.class);
        if (result.isSupported) {
            return (RecentOrderFragment) result.result;
        }
        // The bundle becomes the fragment's arguments through Fragment.instantiate.
        return (RecentOrderFragment) Fragment.instantiate(context, RecentOrderFragment.class.getName(), bundle);
    }
}
