/*
 * Maps a mixed list of detail-page items to RecyclerView rows. getDataViewType picks a type code
 * from each item's runtime class, createItemHolder builds the holder for that code, and bindHolder
 * casts the item at the same position back to the class that holder expects. BabyDetailTitle,
 * DescPic, CouponListResult, CouponDetailTitle and Coupon items each get their own row, and any
 * other item falls through to an empty row. The listener and span count given at construction go
 * to the holders that take them.
 */
package com.lanrito.card.page.search.coupondetail.adapter;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.coupon.vh.CouponDcCardViewHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleCateDcCardViewHolder;
import com.lanrito.card.page.product.vh.listener.CouponActionListener;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.search.coupondetail.vh.SuperSearchBabyTitleViewHolder;
import com.lanrito.card.page.search.coupondetail.vh.SuperSearchDetailImgDescViewHolder;
import com.lanrito.card.page.shop.bean.CouponDetailTitle;
import com.lanrito.card.page.shop.vh.RecommendCouponListViewHolder;
import com.lanrito.card.page.shop.vh.ShopRecommendTitleViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.DescPic;

/**
 * 搜索详情界面宝贝详情部分
 */
public class SuperSearchDetailDescAdapter extends ExRvAdapterMulti<Object> {
    /**
     * Robust patch hook. While no patch supports a call, each PatchProxy check at the top of a
     * method reports unsupported and the method's own body runs. When a patch supports it, the
     * patch's result is returned and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int spanCount;
    /**
     * Set in createItemHolder to the last list holder built for type code 4, so a newer holder
     * replaces an earlier one.
     */
    private RecommendCouponListViewHolder recommendHolder;
    private CouponActionListener listener;

    /**
     * spanCount is passed into each coupon card holder, and the listener is attached to the
     * recommended coupon list holder.
     */
    public SuperSearchDetailDescAdapter(CouponActionListener listener, int spanCount) {
        this.listener = listener;
        this.spanCount = spanCount;
    }

    /**
     * The codes returned here must match the cases in createItemHolder: BabyDetailTitle 0, DescPic
     * 1, CouponListResult 4, CouponDetailTitle 5, Coupon 6, and anything else 2.
     */
    @Override
    public int getDataViewType(int i) {
        // If an installed patch handles this call, its integer replaces the computed view type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 15262, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Each instanceof check must stay aligned with the type that bindHolder casts to, or
        // binding throws ClassCastException.
        Object obj = getItem(i);
        if (obj instanceof BabyDetailTitle) {
            return 0;
        } else if (obj instanceof DescPic) {
            return 1;
        } else if (obj instanceof CouponListResult) {
            return 4;
        } else if (obj instanceof Coupon) {
            // A plain Coupon gets code 6, so it is drawn by NewStyleCateDcCardViewHolder with the
            // adapter's spanCount.
            return 6;
        } else if (obj instanceof CouponDetailTitle) {
            return 5;
        }
        // Fallback for unrecognised items, for example a String in the list. Code 2 gives an empty
        // holder.
        return 2;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 15263, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (proxyResult.isSupported) {
            return (ExRvItemViewHolderBase) proxyResult.result;
        }
        // A fresh holder is built per type code. Codes outside 0 to 6 drop to the empty holder
        // after the switch.
        switch (i) {
            case 0:
                return new SuperSearchBabyTitleViewHolder(viewGroup);
            case 1:
                return new SuperSearchDetailImgDescViewHolder(viewGroup);
            case 2:
                return ExRvItemViewHolderEmpty.create(viewGroup);
            case 3:
                return new CouponDcCardViewHolder(viewGroup, spanCount);
            case 4:
                RecommendCouponListViewHolder couponListViewHolder = new RecommendCouponListViewHolder(viewGroup);
                // The click listener is attached before the holder is returned, and the holder is
                // remembered in recommendHolder, overwriting any earlier one.
                couponListViewHolder.setListener(listener);
                recommendHolder = couponListViewHolder;
                return couponListViewHolder;
            case 5:
                return new ShopRecommendTitleViewHolder(viewGroup);
            case 6:
                return new NewStyleCateDcCardViewHolder(viewGroup, spanCount);
        }
        return ExRvItemViewHolderEmpty.create(viewGroup);
    }

    /**
     * Picks the bind call by the holder's class rather than by view type, then casts getItem(i) to
     * the item class that holder takes. A holder of any other class is left unbound.
     */
    @Override
    public void bindHolder(ExRvItemViewHolderBase viewHolderBase, int i) {
        // A supported patch takes over the whole bind, and the code below is skipped.
        if (PatchProxy.proxy(new Object[]{viewHolderBase, new Integer(i)}, this, changeQuickRedirect, false, 15264, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (viewHolderBase instanceof SuperSearchDetailImgDescViewHolder) {
            ((SuperSearchDetailImgDescViewHolder) viewHolderBase).bindPic((DescPic) getItem(i));
        } else if (viewHolderBase instanceof SuperSearchBabyTitleViewHolder) {
            ((SuperSearchBabyTitleViewHolder) viewHolderBase).bindTitle((BabyDetailTitle) getItem(i));
        } else if (viewHolderBase instanceof CouponDcCardViewHolder) {
            ((CouponDcCardViewHolder) viewHolderBase).bindCoupon((Coupon) getItem(i));
        } else if (viewHolderBase instanceof RecommendCouponListViewHolder) {
            ((RecommendCouponListViewHolder) viewHolderBase).bindCoupons((CouponListResult) getItem(i));
        } else if (viewHolderBase instanceof ShopRecommendTitleViewHolder) {
            ((ShopRecommendTitleViewHolder) viewHolderBase).bindTitle((CouponDetailTitle) getItem(i));
        } else if (viewHolderBase instanceof NewStyleCateDcCardViewHolder) {
            ((NewStyleCateDcCardViewHolder) viewHolderBase).bindCoupon((Coupon) getItem(i));
        }
    }
}
