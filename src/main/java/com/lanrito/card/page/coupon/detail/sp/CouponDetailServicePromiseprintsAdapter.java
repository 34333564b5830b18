/*
 * Shows shop service promise entries in a single-type list, with one holder per entry. The adapter
 * is typed to the entry bean, so bindHolder hands getItem's result to the holder without a cast.
 */
package com.lanrito.card.page.coupon.detail.sp;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.coupon.detail.vh.CouponDetailServicePromiseVh;
import com.lanrito.card.page.product.bean.DetailFetchText;

/**
 * 店铺服务-adapter层
 */

public class CouponDetailServicePromiseprintsAdapter extends ExRvAdapterMulti<DetailFetchText.ConsumerProtectionBean.ItemsBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only one row type exists, so every position reports 1.
     */
    private final int viewType = 1;

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8685, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (proxyResult.isSupported) {
            return (ExRvItemViewHolderBase) proxyResult.result;
        }
        // The viewType argument is ignored because all rows use this holder.
        return new CouponDetailServicePromiseVh(parent);
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        // PatchProxy check: when a redirect handles the call, binding below is skipped.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8686, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ((CouponDetailServicePromiseVh) holder).setData(getItem(position));
    }

    @Override
    public int getDataViewType(int position) {
        // Always returns the single constant view type.
        return viewType;
    }
}
