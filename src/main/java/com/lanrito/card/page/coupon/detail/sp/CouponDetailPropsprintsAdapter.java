/*
 * Shows product parameter rows, one key/value bean per row, in a single-type list. The fragment
 * supplies the items; getItem and bindHolder both read them through getPropsItem, which casts each
 * stored item to CouponDetailPropsItemBean.
 */
package com.lanrito.card.page.coupon.detail.sp;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.coupon.detail.bean.CouponDetailPropsItemBean;
import com.lanrito.card.page.coupon.detail.vh.CouponDetailPropsVh;

/**
 * 产品参数-adapter层
 */

public class CouponDetailPropsprintsAdapter extends ExRvAdapterMulti {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only one row type exists, so every position reports 1.
     */
    private final int viewType = 1;

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8679, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Goes through the typed accessor, so a stored item of another type fails here with a
        // ClassCastException.
        return getPropsItem(position);
    }

    public CouponDetailPropsItemBean getPropsItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8676, new Class[]{Integer.TYPE}, CouponDetailPropsItemBean.class);
        if (proxyResult.isSupported) {
            return (CouponDetailPropsItemBean) proxyResult.result;
        }
        // The base adapter is used without a type argument, so the cast is needed.
        return (CouponDetailPropsItemBean) super.getItem(position);
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8677, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (proxyResult.isSupported) {
            return (ExRvItemViewHolderBase) proxyResult.result;
        }
        // The viewType argument is ignored because every row uses the same holder.
        return new CouponDetailPropsVh(parent);
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8678, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ((CouponDetailPropsVh) holder).setData(getPropsItem(position));
    }

    @Override
    public int getDataViewType(int position) {
        // Always returns the single constant view type.
        return viewType;
    }
}
