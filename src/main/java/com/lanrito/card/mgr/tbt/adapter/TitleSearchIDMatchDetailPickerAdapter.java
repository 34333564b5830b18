/*
 * Drives a multi-type list that shows one product's detail: coupon head, red card, rebate tips,
 * title, picture description, comments, posts, service promises, properties and shop.
 * getDataViewType maps each row object to an integer, and createItemHolder turns that integer into
 * a holder. bindHolder then casts the row object back to the class that holder expects. All three
 * must stay in step: a new row kind needs a new branch in each, or rows show empty or the cast
 * throws.
 */
package com.lanrito.card.mgr.tbt.adapter;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.mgr.tbt.bean.wrapper.CouponDetailBox;
import com.lanrito.card.mgr.tbt.bean.wrapper.CouponDetailCarrier;
import com.lanrito.card.mgr.tbt.bean.wrapper.CouponDetailHolder;
import com.lanrito.card.mgr.tbt.bean.wrapper.CouponDetailPack;
import com.lanrito.card.mgr.tbt.bean.wrapper.CouponHolder;
import com.lanrito.card.mgr.tbt.bean.wrapper.CouponInfoBox;
import com.lanrito.card.mgr.tbt.bean.wrapper.CouponInfoHolder;
import com.lanrito.card.mgr.tbt.vh.detail.IDMatchDetailImgDescViewHolder;
import com.lanrito.card.mgr.tbt.vh.detail.IDMatchDetailPickerCommentViewHolder;
import com.lanrito.card.mgr.tbt.vh.detail.IDMatchDetailPickerHeadCouponViewHolder;
import com.lanrito.card.mgr.tbt.vh.detail.IDMatchDetailPickerPostAreaViewHolder;
import com.lanrito.card.mgr.tbt.vh.detail.IDMatchDetailPickerPropertiesViewHolder;
import com.lanrito.card.mgr.tbt.vh.detail.IDMatchDetailPickerRebateTipsViewHolder;
import com.lanrito.card.mgr.tbt.vh.detail.IDMatchDetailPickerRedCardViewHolder;
import com.lanrito.card.mgr.tbt.vh.detail.IDMatchDetailPickerServicePromiseViewHolder;
import com.lanrito.card.mgr.tbt.vh.detail.IDMatchDetailPickerShopViewHolder;
import com.lanrito.card.page.product.bean.DetailShop;
import com.lanrito.card.page.product.vh.NewSuperSearchBabyTitleViewHolder;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.sqkb.component.core.domain.coupon.DescPic;

/**
 * @description id相同 商品详情搜索适配器
 */
public class TitleSearchIDMatchDetailPickerAdapter extends ExRvAdapterMulti<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getDataViewType(final int position) {
        // If a Robust redirect handles this method, its boxed result is returned as the view type.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 6362, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }
        // The first matching instanceof wins, so branch order matters if one data class extends
        // another. For example, a CouponInfoBox row yields 2 and is later shown by the red-card
        // holder.
        Object object = getItem(position);
        if (object instanceof CouponHolder) {
            return 1;
        } else if (object instanceof CouponInfoBox) {//rc卡标示
            return 2;
        } else if (object instanceof CouponInfoHolder) {//返利提示
            return 3;
        } else if (object instanceof BabyDetailTitle) {// 标题
            return 4;

        } else if (object instanceof DescPic) { //图文详情
            return 5;
        } else if (object instanceof CouponDetailHolder) {//评论
            return 6;
        } else if (object instanceof CouponDetailBox) { //晒单
            return 7;
        } else if (object instanceof CouponDetailPack) { //服务承诺
            return 8;
        } else if (object instanceof CouponDetailCarrier) { //属性
            return 9;
        }
        else if (object instanceof DetailShop) { //店铺
            return 10;
        }

        // Rows of any other class, and null rows, get 0, which createItemHolder maps to an empty
        // holder.
        return 0;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(final ViewGroup parent, final int viewType) {
        // A Robust redirect may supply the holder directly, as in getDataViewType.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 6363, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (patchProxyResult.isSupported) {
            return (ExRvItemViewHolderBase) patchProxyResult.result;
        }
        ExRvItemViewHolderBase viewHolder;
        // Cases mirror the numbers returned by getDataViewType, so changing a number there without
        // changing it here shows that row as an empty view.
        switch (viewType) {
            case 1:
                viewHolder = new IDMatchDetailPickerHeadCouponViewHolder(parent);
                break;
            case 2:// rc卡
                viewHolder = new IDMatchDetailPickerRedCardViewHolder(parent);
                break;

            case 3://返利提示
                viewHolder = new IDMatchDetailPickerRebateTipsViewHolder(parent);
                break;
            case 4://标题
                viewHolder = new NewSuperSearchBabyTitleViewHolder(parent);
                break;
            case 5:// 商品图片
                viewHolder = new IDMatchDetailImgDescViewHolder(parent);
                break;

            case 6:// 评论
                viewHolder = new IDMatchDetailPickerCommentViewHolder(parent);
                break;
            case 7:// 晒单
                viewHolder = new IDMatchDetailPickerPostAreaViewHolder(parent);
                break;

            case 8: // 服务承诺
                viewHolder = new IDMatchDetailPickerServicePromiseViewHolder(parent);
                break;
            case 9: // 属性
                viewHolder = new IDMatchDetailPickerPropertiesViewHolder(parent);
                break;
            case 10:
                viewHolder = new IDMatchDetailPickerShopViewHolder(parent, null);
                break;
            default:
                // Fallback for type 0 and any unknown number, so an unexpected row still gets a
                // view and creation does not fail.
                viewHolder = ExRvItemViewHolderEmpty.create(parent);
                break;
        }
        return viewHolder;
    }

    @Override
    public void bindHolder(final ExRvItemViewHolderBase viewHolder, final int position) {
        // A Robust redirect, when present, replaces the binding below.
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 6364, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Dispatch here is on the holder's class, not on the view type, and each cast relies on
        // createItemHolder having built this holder for a row of the matching class. For example,
        // a DetailShop row yields type 10, then an IDMatchDetailPickerShopViewHolder, then
        // bind((DetailShop) item). The empty fallback holder matches no branch here, so unknown
        // rows are left unbound.
        if (viewHolder instanceof IDMatchDetailPickerHeadCouponViewHolder) {
            ((IDMatchDetailPickerHeadCouponViewHolder) viewHolder).bindData((CouponHolder) getItem(position));
        } else if (viewHolder instanceof IDMatchDetailPickerRedCardViewHolder) {
            ((IDMatchDetailPickerRedCardViewHolder) viewHolder).bindData((CouponInfoBox) getItem(position));
        } else if (viewHolder instanceof IDMatchDetailPickerRebateTipsViewHolder) {
            ((IDMatchDetailPickerRebateTipsViewHolder) viewHolder).bindData((CouponInfoHolder) getItem(position));
        } else if (viewHolder instanceof IDMatchDetailImgDescViewHolder) {
            ((IDMatchDetailImgDescViewHolder) viewHolder).bindImage((DescPic) getItem(position));
        } else if (viewHolder instanceof NewSuperSearchBabyTitleViewHolder) {
            ((NewSuperSearchBabyTitleViewHolder) viewHolder).bindTitle((BabyDetailTitle) getItem(position));
        } else if (viewHolder instanceof IDMatchDetailPickerCommentViewHolder) {
            ((IDMatchDetailPickerCommentViewHolder) viewHolder).bindComment((CouponDetailHolder) getItem(position));
        } else if (viewHolder instanceof IDMatchDetailPickerPostAreaViewHolder) {
            ((IDMatchDetailPickerPostAreaViewHolder) viewHolder).bindPost((CouponDetailBox) getItem(position));
        } else if (viewHolder instanceof IDMatchDetailPickerServicePromiseViewHolder) {
            ((IDMatchDetailPickerServicePromiseViewHolder) viewHolder).bindData((CouponDetailPack) getItem(position));
        } else if (viewHolder instanceof IDMatchDetailPickerPropertiesViewHolder) {
            ((IDMatchDetailPickerPropertiesViewHolder) viewHolder).bindData((CouponDetailCarrier) getItem(position));
        } else if (viewHolder instanceof IDMatchDetailPickerShopViewHolder) {
            ((IDMatchDetailPickerShopViewHolder) viewHolder).bind((DetailShop) getItem(position));
        }
    }
}
