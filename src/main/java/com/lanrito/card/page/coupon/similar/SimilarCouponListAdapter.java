/*
 * Adapter for the similar-coupon list, where every row is an ScViewHolder: a coupon history row
 * that also holds its adapter. bindHolder passes the coupon and its position. The holder hides the
 * divider on the final row and then binds the coupon itself.
 */
package com.lanrito.card.page.coupon.similar;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.vh.CouponUserHistoryViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class SimilarCouponListAdapter extends ExRvAdapterMulti<Coupon> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this,
                changeQuickRedirect, false, 8826, new Class[]{ViewGroup.class, int.class},
                ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        // The back-reference to this adapter is set right after creation, because bindCoupon reads
        // the data count from it. A holder without it would throw on binding.
        ScViewHolder holder = new ScViewHolder(viewGroup);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase baseHolder, int pos) {
        if (PatchProxy.proxy(new Object[]{baseHolder, new Integer(pos)}, this, changeQuickRedirect, false, 8827,
                new Class[]{ExRvItemViewHolderBase.class, int.class}, void.class).isSupported) {
            return;
        }
        ((ScViewHolder) baseHolder).bindCoupon(getItem(pos), pos);
    }

    /**
     * Nested class holding its adapter, so it can read the adapter's data count to decide on the divider.
     */
    private static final class ScViewHolder extends CouponUserHistoryViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Assigned by createItemHolder, not by the constructor, and must be set before bindCoupon
         * runs.
         */
        private SimilarCouponListAdapter adapter;

        public ScViewHolder(ViewGroup parent) {
            super(parent);
        }

        public void bindCoupon(Coupon coupon, int pos) {
            if (PatchProxy.proxy(new Object[]{coupon, new Integer(pos)}, this, changeQuickRedirect, false, 8828,
                    new Class[]{Coupon.class, int.class}, void.class).isSupported) {
                return;
            }
            // The last item shows no divider
            if (pos + 1 == adapter.getDataCount()) {
                ViewUtils.setGone(divider);
            } else {
                ViewUtils.setVisible(divider);
            }
            // The inherited one-argument bindCoupon fills the row's content; the divider has
            // already been settled above.
            bindCoupon(coupon);
        }
    }
}
