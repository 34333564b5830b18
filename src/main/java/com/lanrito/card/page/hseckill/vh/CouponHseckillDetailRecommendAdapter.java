/*
 * Shows recommended coupons, with the row layout chosen by a single channelType that applies to
 * the whole adapter. getDataViewType maps channel types 2, 3 and 4 to view types 1, 2 and 3, and
 * every other channel type to 0. createItemHolder builds a HseckillChannelCouponViewHolder only
 * for view types 2 and 3 and an empty holder otherwise. bindHolder fills only the coupon holders,
 * so coupons appear only for channel types 3 and 4.
 */
package com.lanrito.card.page.hseckill.vh;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.hseckill.HseckillChannelCouponViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * 优惠券详情-为您推荐列表
 */
public class CouponHseckillDetailRecommendAdapter extends ExRvAdapterMulti<Coupon> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The default of 1 maps to view type 0, an empty row; a change reaches rows only as they are
     * re-created.
     */
    private int channelType = 1;

    @Override
    public int getDataViewType(int position) {
        // position is ignored; every row gets the same view type.
        if (channelType == 2){
            return 1;
        } else if (channelType == 3){
            return 2;
        } else if (channelType == 4){
            return 3;
        }
        return 0;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 10149, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (proxyResult.isSupported) {
            return (ExRvItemViewHolderBase) proxyResult.result;
        }
        switch (viewType){
            case 2:
                // The item width is the screen width less 40dp, split three ways with integer
                // division; for example, a 1080px screen at density 3 gives (1080 - 120) / 3 =
                // 320px.
                return new HseckillChannelCouponViewHolder(parent, (ScreenConstants.screenWidthPx - DensityUtils.dpToPx(parent.getContext(), 40f))/3);
            case 3:
                return new HseckillChannelCouponViewHolder(parent, (ScreenConstants.screenWidthPx - DensityUtils.dpToPx(parent.getContext(), 40f))/3);
            default:
                // View types 0 and 1 land here, so channel types 1 and 2 show no coupon.
                return ExRvItemViewHolderEmpty.create(parent);
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10150, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Empty holders fail this check and are left unbound.
        if (holder instanceof HseckillChannelCouponViewHolder){
            ((HseckillChannelCouponViewHolder)holder).bindCoupon(getItem(position));
        }
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    /**
     * Returns the current channelType unchanged; the list is not touched.
     */
    public int ensureList() {
        return channelType;
    }
}
