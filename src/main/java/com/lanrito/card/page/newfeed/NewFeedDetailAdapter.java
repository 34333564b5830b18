/*
 * Extends the product detail list adapter with two extra row kinds: Coupon items and
 * CouponDetailTitle headers. getDataViewType maps each item's class to a view type,
 * createItemHolder turns that type into a holder, and bindHolder casts the item back to the class
 * the type came from. Any other item falls through to ProductDetailAdapter at each of the three
 * steps.
 */
package com.lanrito.card.page.newfeed;

import android.view.ViewGroup;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.main.home.pager.recnew.vh.HomeNewFeedCouponScViewHolder;
import com.lanrito.card.page.newfeed.viewholder.NewFeedRecommendTitleViewHolder;
import com.lanrito.card.page.product.adapter.ProductDetailAdapter;
import com.lanrito.card.page.shop.bean.CouponDetailTitle;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class NewFeedDetailAdapter extends ProductDetailAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Derived from the class's identity hash code, so the number can differ between runs.
     * TITLE_VIEW_TYPE is one above it; if the hash were Integer.MAX_VALUE, the addition would wrap
     * to Integer.MIN_VALUE, which is still a different value.
     */
    public static final int COUPON_VIEW_TYPE = NewFeedDetailAdapter.class.hashCode();
    public static final int TITLE_VIEW_TYPE = COUPON_VIEW_TYPE + 1;

    private HomeNewFeedCouponScViewHolder.OnLikeListener couponListener;

    /**
     * Passes width -1 and a null page through the two-argument constructor.
     */
    public NewFeedDetailAdapter() {
        this(-1, null);
    }

    public NewFeedDetailAdapter(int width, PingbackPage pingbackPage) {
        super(width, pingbackPage);
    }

    /**
     * The listener is read only in createItemHolder, so holders created before this call keep the
     * previous listener, or null.
     */
    public void setClickListener(HomeNewFeedCouponScViewHolder.OnLikeListener listener) {
        this.couponListener = listener;
    }

    @Override
    public int getDataViewType(int position) {
        // When the PatchProxy dispatch reports the call as supported, its boxed result is returned
        // and the body below is skipped. The same guard opens every method in these files.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12862, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The choice goes by runtime class: a Coupon gets the coupon type, a CouponDetailTitle
        // gets the title type, and anything else is left to the parent.
        Object obj = getItem(position);
        if (obj instanceof Coupon) {
            return COUPON_VIEW_TYPE;
        }
        if (obj instanceof CouponDetailTitle) {
            return TITLE_VIEW_TYPE;
        }
        return super.getDataViewType(position);
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 12863, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        if (viewType == COUPON_VIEW_TYPE) {
            return new HomeNewFeedCouponScViewHolder(parent, couponListener);
        }
        if (viewType == TITLE_VIEW_TYPE) {
            return new NewFeedRecommendTitleViewHolder(parent);
        }

        return super.createItemHolder(parent, viewType);
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 12864, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Dispatch goes by holder class. The casts below rely on getDataViewType having chosen
        // this holder's type for the item at this position; a mismatch throws ClassCastException.
        if (holder instanceof HomeNewFeedCouponScViewHolder) {
            Coupon coupon = (Coupon) getItem(position);
            ((HomeNewFeedCouponScViewHolder) holder).bindCoupon(coupon);
        } else if (holder instanceof NewFeedRecommendTitleViewHolder) {
            ((NewFeedRecommendTitleViewHolder) holder).bindTitle((CouponDetailTitle) getItem(position));
        } else {
            super.bindHolder(holder, position);
        }
    }
}
