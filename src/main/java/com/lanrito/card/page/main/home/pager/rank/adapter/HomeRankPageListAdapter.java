package com.lanrito.card.page.main.home.pager.rank.adapter;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.main.home.pager.rank.vh.HomeRankCouponScViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.topic.Topic;

/**
 * The list mixes Coupon and Topic items. Coupon positions and Topic positions that carry coupon info
 * get the coupon view type; other rows bind to empty holders.
 */
public class HomeRankPageListAdapter extends ExRvAdapterMulti<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used as a switch case label in createItemHolder, so both view types must stay compile-time
     * constants.
     */
    private final int couponViewType = 0;

    private final int otherViewType = 1;

    private HomeRankCouponScViewHolder.CouponClickListener couponListener;

    public void setCouponClickListener(HomeRankCouponScViewHolder.CouponClickListener listener) {
        this.couponListener = listener;
    }

    /**
     * Coupon items and Topic items with coupon info map to couponViewType. Any other item,
     * including null, maps to otherViewType.
     */
    @Override
    public int getDataViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11747, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Object item = getItem(position);
        return (item instanceof Coupon || (item instanceof Topic && ((Topic) item).getCouponInfo() != null)) ? couponViewType : otherViewType;
    }

    /**
     * Unknown view types fall back to an empty holder rather than throwing, so rows that cannot be
     * shown take up no content.
     */
    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 11748, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        switch (viewType) {
            case couponViewType:
                // The listener is read when the holder is created, so calling setClickListener
                // later does not reach holders that already exist.
                return new HomeRankCouponScViewHolder(viewGroup, couponListener);
            default:
                return ExRvItemViewHolderEmpty.create(viewGroup);
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase itemViewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{itemViewHolder, new Integer(position)}, this, changeQuickRedirect, false, 11749, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Rows that are not coupon holders are left unbound. getDataViewType routes Topics with
        // coupon info to coupon holders, where the Topic branch below binds them.
        if (itemViewHolder instanceof HomeRankCouponScViewHolder) {
            HomeRankCouponScViewHolder holder = (HomeRankCouponScViewHolder) itemViewHolder;
            Object object = getItem(position);
            Coupon coupon = null;
            if (object instanceof Topic) {
                coupon = ((Topic) object).getCouponInfo();
            } else if (object instanceof Coupon) {
                coupon = (Coupon) object;
            }
            // A Topic without coupon info leaves the holder unbound, so the holder keeps whatever
            // it showed when it was last recycled.
            if (coupon != null) {
                holder.bindCoupon(coupon, position);
            }
        }
    }
}
