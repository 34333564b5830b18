/*
 * Feeds coupons into a RecyclerView list where every row is a CouponScHseckillSmallViewHolder.
 * createItemHolder hands off to createSmallViewHolder, which gives each new holder the current
 * action listener. bindHolder casts the holder and hands off to bindSmallViewHolder, which applies
 * the display mode and then binds the coupon at that position. The listener and display mode are
 * adapter state. setClickListener must therefore be called before holders are created, and a
 * display mode change reaches only rows bound after it.
 */
package com.lanrito.card.page.hseckill.pop;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.vh.CouponScHseckillSmallViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * 横抢优惠券列表adapter
 */
public class HseckillCouponListAdapter extends ExRvAdapterBase {
    /**
     * Robust patch hook: when a patch installs a redirect that claims a call, the method returns
     * the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed to each holder's setType at bind time; it stays 0 until setDisplayMode is called.
     */
    private int displayMode;

    /**
     * Each holder captures this at construction, so a listener set later does not reach existing
     * holders; it is null if setClickListener was never called.
     */
    private CouponScHseckillSmallViewHolder.ActionListener actionListener;

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 10137, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (proxyResult.isSupported) {
            return (ExRvItemViewHolderBase) proxyResult.result;
        }
        return createSmallViewHolder(parent, viewType);

    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10136, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes every holder came from createSmallViewHolder; any other holder type
        // throws ClassCastException here.
        CouponScHseckillSmallViewHolder smallViewHolder = (CouponScHseckillSmallViewHolder) holder;
        bindSmallViewHolder(smallViewHolder, position);
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setClickListener(CouponScHseckillSmallViewHolder.ActionListener listener) {
        this.actionListener = listener;
    }


    public CouponScHseckillSmallViewHolder createSmallViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 10134, new Class[]{ViewGroup.class, Integer.TYPE}, CouponScHseckillSmallViewHolder.class);
        if (proxyResult.isSupported) {
            return (CouponScHseckillSmallViewHolder) proxyResult.result;
        }
        // viewType is ignored, so every row gets the same holder type.
        return new CouponScHseckillSmallViewHolder(parent, actionListener);
    }

    
    public void bindSmallViewHolder(CouponScHseckillSmallViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10135, new Class[]{CouponScHseckillSmallViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        holder.setType(displayMode);
        // setType runs before bindCoupon, and the item is cast to Coupon, so the data list must
        // hold only Coupon objects.
        holder.bindCoupon((Coupon) getItem(position));
    }

}
