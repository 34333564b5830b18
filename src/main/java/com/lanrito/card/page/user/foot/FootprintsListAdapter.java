/*
 * Adapts a mixed list for the browsing-history screen: getDataViewType maps each item to a view
 * type, createItemHolder builds the matching holder, and bindHolder fills it by holder class.
 * String items become section titles, Coupon items become coupon rows, and anything else gets an
 * empty holder. Coupon rows look ahead one position to hide their divider before a title, and they
 * receive the callback stored by setCallback.
 */
package com.lanrito.card.page.user.foot;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.common.vh.TitleCmViewHolder;
import com.lanrito.card.bu.coupon.vh.BaseUserScViewHolder;
import com.lanrito.card.bu.coupon.vh.CouponUserCollectViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class FootprintsListAdapter extends ExRvAdapterMulti<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured by each ScViewHolder when it is created, so setCallback must be called before rows
     * are created for them to get it.
     */
    private BaseUserScViewHolder.Callback listener;
    /**
     * getDataViewType and createItemHolder use the literals 1, 2 and 3, which match typeTitle,
     * typeCoupon and typeOther.
     */
    private final int typeCoupon = 2;
    public final int typeOther = 3;
    private final int typeTitle = 1;

    public void setCallback(BaseUserScViewHolder.Callback callback) {
        this.listener = callback;
    }

    private final class ScViewHolder extends CouponUserCollectViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ScViewHolder(ViewGroup viewGroup, BaseUserScViewHolder.Callback callback) {
            super(viewGroup, callback, false);
        }

        /**
         * Expects the Coupon at position i; the divider check reads position i + 1 through
         * getDataViewType.
         */
        public void bindItem(int i) {
            if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 16888, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Hide the divider when the next item is a title
            if (FootprintsListAdapter.this.getDataViewType(i + 1) == 1) {
                ViewUtils.setGone(this.divider);
            } else {
                ViewUtils.setVisible(this.divider);
            }
            // The cast holds because createItemHolder makes ScViewHolder only for type 2, which
            // getDataViewType gives to Coupon items alone.
            bindCoupon((Coupon) FootprintsListAdapter.this.getItem(i));
        }
    }

    @Override
    public int getDataViewType(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 16885, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Object item = getItem(i);
        // Coupon is checked first; for a null item neither instanceof matches, so it gets type 3
        // and an empty holder.
        if (item instanceof Coupon) {
            return 2;
        }
        if (!(item instanceof String)) {
            return 3;
        }
        return 1;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 16886, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (proxy.isSupported) {
            return (ExRvItemViewHolderBase) proxy.result;
        }
        if (i != 1) {
            // Example: type 2 yields an ScViewHolder with the current listener, while type 3 or
            // any other value yields ExRvItemViewHolderEmpty.
            return i != 2 ? ExRvItemViewHolderEmpty.create(viewGroup) : new ScViewHolder(viewGroup, this.listener);
        }
        return new TitleCmViewHolder(viewGroup);
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase exRvItemViewHolderBase, int i) {
        if (PatchProxy.proxy(new Object[]{exRvItemViewHolderBase, new Integer(i)}, this, changeQuickRedirect, false, 16887, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Holders of any other class, such as the empty holder, are left unbound.
        if (exRvItemViewHolderBase instanceof TitleCmViewHolder) {
            ((TitleCmViewHolder) exRvItemViewHolderBase).setTitle((String) getItem(i));
        } else if (exRvItemViewHolderBase instanceof ScViewHolder) {
            ((ScViewHolder) exRvItemViewHolderBase).bindItem(i);
        }
    }
}
