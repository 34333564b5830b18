/*
 * Adapter for the knock v4 detail list. It extends the shared detail adapter with two extra row
 * kinds, a correlation coupon row (view type 3) and a recommendation row (view type 4), and passes
 * every other view type and holder to the superclass. The recommendation holder is kept in a field
 * so that visibility changes, list rebuilds and shop reloads can be forwarded to it; until it
 * exists, those forwards are skipped. The similar-item callback reaches that holder only when the
 * holder is created, so it must be set before then.
 */
package com.lanrito.card.page.knock.knockv4.adapter;

import android.view.ViewGroup;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.bean.CouponResultHolder;
import com.lanrito.card.page.balance.purchase.presenter.SimpleBaseDetailAdapter;
import com.lanrito.card.page.knock.knockv4.vh.KnockV4CorrelationItemViewHolder;
import com.lanrito.card.page.knock.knockv4.vh.KnockV4DetailRecViewHolder;
import com.lanrito.card.page.knock.knockv4.vh.SimilarItemCallback;
import com.lanrito.card.page.product.bean.DetailShop;
import com.lanrito.card.page.product.vh.ShopDetailItemViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class KnockV4DetailAdapter extends SimpleBaseDetailAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The last recommendation holder created. It is null until view type 4 is first created and is
     * replaced if that type is created again.
     */
    private KnockV4DetailRecViewHolder recViewHolder;
    private SimilarItemCallback recListener;

    public KnockV4DetailAdapter(int type, PingbackPage page) {
        super(type, page);
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        // Arguments are boxed for the Robust patch hook, which returns the patched holder when a
        // patch is installed for this method.
        Object[] objArr = {parent, new Integer(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 10383, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (proxyResult.isSupported) {
            return (ExRvItemViewHolderBase) proxyResult.result;
        } else if (3 == viewType) {
            return new KnockV4CorrelationItemViewHolder(parent, pingbackPage);
        } else if (4 != viewType) {
            return super.createItemHolder(parent, viewType);
        } else {
            // couponDetail and pingbackPage are not declared here and come from the superclass.
            this.recViewHolder = new KnockV4DetailRecViewHolder(parent, couponDetail, pingbackPage);
            // The callback is handed over only now; a later setSimilarItemCallback call updates
            // the field but not this holder.
            this.recViewHolder.setItemCallback(this.recListener);
            return this.recViewHolder;
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        Object[] objArr = {holder, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 10384, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (holder instanceof ShopDetailItemViewHolder) {
            ((ShopDetailItemViewHolder) holder).bindShop((DetailShop) getItem(position));
            ((ShopDetailItemViewHolder) holder).hideRecContainer();
        } else if (holder instanceof KnockV4DetailRecViewHolder) {
            ((KnockV4DetailRecViewHolder) holder).bindResult((CouponResultHolder) getItem(position));
        } else if (holder instanceof KnockV4CorrelationItemViewHolder) {
            ((KnockV4CorrelationItemViewHolder) holder).bindCoupon((Coupon) getItem(position));
        } else {
            super.bindHolder(holder, position);
        }
    }

    @Override
    public void setUserVisible(boolean isUser) {
        Object[] objArr = {new Byte(isUser ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 10385, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setUserVisible(isUser);
        // Forwarded after the superclass has handled visibility; skipped while no recommendation
        // holder exists.
        KnockV4DetailRecViewHolder knockParallelRecViewHolder = this.recViewHolder;
        if (knockParallelRecViewHolder != null) {
            knockParallelRecViewHolder.setUserVisible(isUser);
        }
    }

    @Override
    public void ensureList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10386, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.ensureList();
        // After the superclass rebuilds its list, the recommendation holder reloads its own list
        // as well.
        KnockV4DetailRecViewHolder knockParallelRecViewHolder = this.recViewHolder;
        if (knockParallelRecViewHolder != null) {
            knockParallelRecViewHolder.refreshRecList();
        }
    }

    @Override
    public void reloadShop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10387, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.reloadShop();
        KnockV4DetailRecViewHolder knockParallelRecViewHolder = this.recViewHolder;
        if (knockParallelRecViewHolder != null) {
            knockParallelRecViewHolder.refreshRecList();
        }
    }

    /**
     * Only stores the callback, which holders created afterwards will receive.
     */
    public void setSimilarItemCallback(SimilarItemCallback itemCallback) {
        this.recListener = itemCallback;
    }
}
