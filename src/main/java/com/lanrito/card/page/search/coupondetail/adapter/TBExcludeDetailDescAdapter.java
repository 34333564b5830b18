/*
 * Maps the same kinds of detail items to view types, holders and bind calls, but shows single
 * Coupon items as NewStyleCateDcCardViewHolder cards under code 3. It keeps the last
 * RecommendCouponListViewHolder it built so that setRecommendExpanded and ensureList can forward
 * to it. Both calls do nothing until a CouponListResult row has had its holder created. Items of
 * an unknown class become empty rows.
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
public class TBExcludeDetailDescAdapter extends ExRvAdapterMulti<Object> {
    /**
     * Robust patch hook. When a patch supports a call, the patch's result replaces the method
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only when createItemHolder builds a type-4 holder and null until then, which is why
     * both forwarding methods check it first.
     */
    private RecommendCouponListViewHolder recommendHolder;
    private CouponActionListener listener;
    /**
     * Passed unchanged to each NewStyleCateDcCardViewHolder this adapter creates.
     */
    private int spanCount;

    /**
     * The listener goes to the coupon list holder, and spanCount goes to the coupon card holders.
     */
    public TBExcludeDetailDescAdapter(CouponActionListener listener, int spanCount) {
        this.listener = listener;
        this.spanCount = spanCount;
    }

    /**
     * These codes and the cases in createItemHolder must agree: BabyDetailTitle 0, DescPic 1,
     * Coupon 3, CouponListResult 4, CouponDetailTitle 5, others 2.
     */
    @Override
    public int getDataViewType(int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 15267, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        Object obj = getItem(i);
        if (obj instanceof BabyDetailTitle) {
            return 0;
        } else if (obj instanceof DescPic) {
            return 1;
        } else if (obj instanceof CouponListResult) {
            return 4;
        } else if (obj instanceof Coupon) {
            // Coupons use code 3 here, so a Coupon at position i builds and binds a
            // NewStyleCateDcCardViewHolder.
            return 3;
        } else if (obj instanceof CouponDetailTitle) {
            return 5;
        }
        // Any other item class gets code 2 and an empty holder.
        return 2;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 15268, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (proxyResult.isSupported) {
            return (ExRvItemViewHolderBase) proxyResult.result;
        }
        // There is no case 6 here, so code 6 or any other unmatched code reaches the empty holder
        // below.
        switch (i) {
            case 0:
                return new SuperSearchBabyTitleViewHolder(viewGroup);
            case 1:
                return new SuperSearchDetailImgDescViewHolder(viewGroup);
            case 2:
                return ExRvItemViewHolderEmpty.create(viewGroup);
            case 3:
                return new NewStyleCateDcCardViewHolder(viewGroup, spanCount);
            case 4:
                RecommendCouponListViewHolder couponListViewHolder = new RecommendCouponListViewHolder(viewGroup);
                // Only this branch sets recommendHolder. If the RecyclerView builds more list
                // holders, the field points at the newest one.
                couponListViewHolder.setListener(listener);
                recommendHolder = couponListViewHolder;
                return couponListViewHolder;
            case 5:
                return new ShopRecommendTitleViewHolder(viewGroup);
        }
        return ExRvItemViewHolderEmpty.create(viewGroup);
    }

    /**
     * The bind branch is chosen by holder class, and the item at i is cast to what that holder
     * binds. A mismatch with getDataViewType throws ClassCastException.
     */
    @Override
    public void bindHolder(ExRvItemViewHolderBase viewHolderBase, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolderBase, new Integer(i)}, this, changeQuickRedirect, false, 15269, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (viewHolderBase instanceof SuperSearchDetailImgDescViewHolder) {
            ((SuperSearchDetailImgDescViewHolder) viewHolderBase).bindPic((DescPic) getItem(i));
        } else if (viewHolderBase instanceof SuperSearchBabyTitleViewHolder) {
            ((SuperSearchBabyTitleViewHolder) viewHolderBase).bindTitle((BabyDetailTitle) getItem(i));
        } else if (viewHolderBase instanceof NewStyleCateDcCardViewHolder) {
            ((NewStyleCateDcCardViewHolder) viewHolderBase).bindCoupon((Coupon) getItem(i));
        } else if (viewHolderBase instanceof RecommendCouponListViewHolder) {
            ((RecommendCouponListViewHolder) viewHolderBase).bindCoupons((CouponListResult) getItem(i));
        } else if (viewHolderBase instanceof ShopRecommendTitleViewHolder) {
            ((ShopRecommendTitleViewHolder) viewHolderBase).bindTitle((CouponDetailTitle) getItem(i));
        }
    }

    /**
     * Forwards the flag to the remembered list holder's setStatVisible. Before any type-4 holder
     * exists, the call is ignored.
     */
    public void setRecommendExpanded(boolean expanded) {
        // For the patch hook the flag is boxed as a Byte of 1 or 0, while the signature array
        // declares it boolean.
        if (PatchProxy.proxy(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15270, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (recommendHolder != null) {
            recommendHolder.setStatVisible(expanded);
        }
    }

    /**
     * Asks the remembered list holder to resumeStat. This does nothing when no CouponListResult
     * row holder has been created yet.
     */
    public void ensureList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15271, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (recommendHolder != null) {
            recommendHolder.resumeStat();
        }
    }
}
