/*
 * Feeds a two-column grid of recommended coupon cards, with an optional full-width title row. Each
 * position's item class decides its view type. createItemHolder builds the matching holder, and
 * bindHolder fills only coupon cards. The card width is computed once in the constructor and
 * handed to every coupon holder, so it has to agree with the margins that PaySuccessItemDecoration
 * adds. Each overridden method first asks PatchProxy whether a redirected implementation handles
 * the call; if one does, it returns that result and skips its own body.
 */
package com.lanrito.card.page.user.order;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.bu.coupon.vh.CouponDcCardViewHolder;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.user.newcart.bean.GuessLikeTitle;
import com.lanrito.card.page.user.newcart.holder.CartGuessLikeTitleHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class PaySuccessAdapter extends ExRvAdapterMulti<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pixel width given to each CouponDcCardViewHolder; set once in the constructor.
     */
    private int itemWidth;

    public PaySuccessAdapter() {
        // Width of one card: screen width minus the side margins and the gap, split into two columns
        int margin = DensityUtils.dpToPx(CardApp.getAppContext(), 20.0F);
        int space = DensityUtils.dpToPx(CardApp.getAppContext(), 7.0F);
        // Example at density 3 on a 1080 px screen: margin 60, space 21, (1080 - 60 - 21) / 2 =
        // 499 px, with the integer division dropping the half pixel.
        itemWidth = (ScreenConstants.SCREEN_WIDTH - margin - space) / 2;
    }

    @Override
    public int getDataViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17759, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Object item = getItem(position);
        // Coupons become view type 1, title markers type 2, and anything else type 0, which
        // createItemHolder turns into an empty holder; PaySuccessFra's span lookup depends on type
        // 2 for full-width rows.
        if (item instanceof Coupon) {
            return 1;
        }
        if (item instanceof GuessLikeTitle) {
            return 2;
        }
        return 0;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 17760, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (proxy.isSupported) {
            return (ExRvItemViewHolderBase) proxy.result;
        }
        switch (viewType) {
            case 1:
                return new CouponDcCardViewHolder(parent, itemWidth);
            case 2:
                return new CartGuessLikeTitleHolder(parent);
            default:
                return ExRvItemViewHolderEmpty.create(parent);
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 17761, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only coupon cards receive data; title and empty holders are left as created.
        Object item = getItem(position);
        if (holder instanceof CouponDcCardViewHolder) {
            ((CouponDcCardViewHolder) holder).bindCoupon((Coupon) item);
        }
    }
}
