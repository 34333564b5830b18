/*
 * Turns a mixed list of detail items into rows for a coupon detail page: section titles,
 * description pictures, a recommendation block, and an empty row for anything else.
 * getDataViewType picks a row type from the item's class, createItemHolder builds the matching
 * holder, and bindHolder casts the item back according to the holder's class, so those two
 * mappings must stay in step. The recommendation holder is kept when it is created, which lets
 * setRecVisible and ensureList reach it later.
 */
package com.lanrito.card.page.user.jpdetail.adapter;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.bean.CouponResultHolder;
import com.lanrito.card.page.product.vh.ProductDetailRecViewHolder;
import com.lanrito.card.page.product.vh.listener.ItemClickListener;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.vh.CouponDetailImgDescViewHolder;
import com.lanrito.card.page.shop.vh.ShopBabyTitleViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.DescPic;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 京拼优惠券详情页 - 商品详情 adapter
 */
public class JPCouponDetailDescAdapter extends ExRvAdapterMulti<Object> {

    /**
     * Read by every PatchProxy.proxy call in this class; when the proxy reports isSupported, its
     * result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until a type 3 row is created, then holds the most recently created recommendation
     * holder, since each creation overwrites it.
     */
    private ProductDetailRecViewHolder recHolder;
    private final PingbackPage pingbackPage;
    private CouponDetail couponDetail;
    protected ItemClickListener productListener;

    public JPCouponDetailDescAdapter(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }

    /**
     * Must be called before the recommendation row is created, because createItemHolder hands the
     * listener to the holder only at creation; returns this so calls can be chained.
     */
    public JPCouponDetailDescAdapter setLongClickListener(ItemClickListener couponListener) {
        this.productListener = couponListener;
        return this;
    }

    @Override
    public int getDataViewType(int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 16889, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // The type follows the item's class, not its position: a DescPic anywhere gives 1, and an
        // item of any unlisted class (a String, say) gives 2, which createItemHolder turns into an
        // empty row.
        Object item = getItem(i);
        if (item instanceof BabyDetailTitle) {
            return 0;
        } else if (item instanceof DescPic) {
            return 1;
        } else if (item instanceof CouponResultHolder) {
            // 推荐信息
            return 3;
        }

        return 2;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 16890, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (proxyResult.isSupported) {
            return (ExRvItemViewHolderBase) proxyResult.result;
        }
        switch (viewType) {
            case 0:
                return new ShopBabyTitleViewHolder(viewGroup);
            case 1:
                return new CouponDetailImgDescViewHolder(viewGroup);
            case 3:
                // The holder receives the couponDetail field as it stands at this moment, and
                // later changes to the field do not reach it.
                ProductDetailRecViewHolder recHolder = new ProductDetailRecViewHolder(viewGroup, couponDetail, pingbackPage);
                recHolder.setItemClickListener(productListener);
                // Kept so that setRecVisible and ensureList can forward calls to the holder.
                this.recHolder = recHolder;
                return recHolder;
            default:
                return ExRvItemViewHolderEmpty.create(viewGroup);
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {

        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 16891, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // An empty-row holder matches none of these branches, so nothing is bound; each cast holds
        // only while getDataViewType maps classes to holders as above.
        if (holder instanceof ProductDetailRecViewHolder) {
            // 商品详情的推荐商品
            ProductDetailRecViewHolder rec = (ProductDetailRecViewHolder) holder;
            rec.bindData((CouponResultHolder) getItem(position));
        } else if (holder instanceof CouponDetailImgDescViewHolder) {
            // 优惠券描述网页图片
            CouponDetailImgDescViewHolder desc = (CouponDetailImgDescViewHolder) holder;
            desc.bindPic((DescPic) getItem(position));
        } else if (holder instanceof ShopBabyTitleViewHolder) {
            // 标题
            ((ShopBabyTitleViewHolder) holder).bindTitle((BabyDetailTitle) getItem(position));
        }
    }

    public void setRecVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16892, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing before any recommendation row has been created.
        if (recHolder != null) recHolder.setRecVisible(visible);
    }

    public void ensureList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16893, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (recHolder != null) recHolder.ensureList();
    }
}
