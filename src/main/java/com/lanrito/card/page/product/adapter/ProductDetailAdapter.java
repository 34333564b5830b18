/*
 * Builds a product detail page as one mixed list of objects: title, description pictures,
 * recommendation blocks, shop rows, price tips and coupons. getDataViewType maps each item's class
 * to a view type, createItemHolder builds the holder for that type, and bindHolder casts the item
 * back to the class that holder expects. Recommendation and shop holders are remembered when
 * created, so that setUserVisible, ensureList and reloadShop can reach them later. The coupon
 * detail, pingback page and click listener are handed to holders at creation, so setCouponDetail
 * and setClickListener need to run before the holders are built.
 */
package com.lanrito.card.page.product.adapter;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.bean.CouponResultHolder;
import com.lanrito.card.bu.coupon.vh.CouponDcCardViewHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleCateDcCardViewHolder;
import com.lanrito.card.page.product.bean.CouponDetailPriceTip;
import com.lanrito.card.page.product.bean.DetailShop;
import com.lanrito.card.page.product.vh.CouponDetailPriceTipsHolder;
import com.lanrito.card.page.product.vh.NewSuperSearchBabyTitleViewHolder;
import com.lanrito.card.page.product.vh.NewSuperSearchDetailImgDescViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailRecSlideViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailRecViewHolder;
import com.lanrito.card.page.product.vh.ShopDetailItemViewHolder;
import com.lanrito.card.page.product.vh.SuperShopDetailItemViewHolder;
import com.lanrito.card.page.product.vh.listener.CouponActionListener;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponDetailTitle;
import com.lanrito.card.page.shop.vh.ShopRecommendTitleViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.DescPic;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class ProductDetailAdapter extends ExRvAdapterMulti<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed to the recommendation holders when they are built; a later setCouponDetail does not
     * reach holders that already exist.
     */
    protected CouponDetail couponDetail;
    /**
     * The last holder built for view type 4; a newer holder of that type replaces the reference,
     * and it stays null until one is built.
     */
    private ProductDetailRecViewHolder recViewHolder;
    private ProductDetailRecSlideViewHolder slideViewHolder;
    //店铺内详情页
    protected ShopDetailItemViewHolder shopViewHolder;

    protected CouponActionListener listener;

    /**
     * Column count given to the coupon card holders for view types 3 and 10.
     */
    protected int spanCount;

    protected PingbackPage pingbackPage;

    public ProductDetailAdapter(int spanCount, PingbackPage pingbackPage) {
        this.spanCount = spanCount;
        this.pingbackPage = pingbackPage;
    }

    public void setCouponDetail(CouponDetail couponDetail) {
        this.couponDetail = couponDetail;
    }

    @Override
    public int getDataViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13704, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Checks run in order and the first matching class wins; anything unmatched gets type 2,
        // which createItemHolder turns into an empty holder.
        Object obj = getItem(position);
        if (obj instanceof BabyDetailTitle) {
            return 0;
        }
        if (obj instanceof DescPic) {
            return 1;
        }
        if (obj instanceof CouponResultHolder) {
            // A recommendation result uses the sliding holder (8) once isFetched is true, and the
            // plain recommendation holder (4) otherwise.
            return ((CouponResultHolder) obj).isFetched() ? 8 : 4;
        }
        if (obj instanceof Coupon) {
            return 10;
        }
        if (obj instanceof CouponDetailTitle) {
            return 5;
        }
        if (obj instanceof CouponDetailPriceTip) {
            return 7;
        }
        if (obj instanceof DetailShop) {
            // A shop whose local type is 1 uses the super shop holder (9); every other value, such
            // as 0, uses the regular shop holder (6).
            return ((DetailShop) obj).getLocalType() == 1 ? 9 : 6;
        }
        return 2;
    }


    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 13705, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        ExRvItemViewHolderBase itemView;
        switch (viewType) {
            //标题
            case 0:
                itemView = new NewSuperSearchBabyTitleViewHolder(parent);
                break;
            //详情图
            case 1:
                itemView = new NewSuperSearchDetailImgDescViewHolder(parent);
                break;
            case 3:
                itemView = new CouponDcCardViewHolder(parent, spanCount);
                break;
            case 4:
                // The chained assignment both returns the new holder and keeps it in recViewHolder
                // for setUserVisible and ensureList.
                itemView = recViewHolder = new ProductDetailRecViewHolder(parent, couponDetail, pingbackPage);
                ((ProductDetailRecViewHolder) itemView).setListener(this.listener);
                break;
            //店铺内标题
            case 5:
                itemView = new ShopRecommendTitleViewHolder(parent);
                break;
            //店铺内详情页
            case 6:
                // The listener goes in through both the constructor and setListener; the holder is
                // kept for setUserVisible and reloadShop.
                itemView = shopViewHolder = new ShopDetailItemViewHolder(parent, this.listener);
                shopViewHolder.setListener(this.listener);
                break;
            case 7:
                itemView = new CouponDetailPriceTipsHolder(parent);
                break;
            case 8:
                // Kept in slideViewHolder so ensureList can reach it; setUserVisible does not
                // touch this holder.
                itemView = slideViewHolder = new ProductDetailRecSlideViewHolder(parent, couponDetail, pingbackPage);
                slideViewHolder.setListener(this.listener);
                break;
            case 9:
                // Unlike type 6, this holder is not remembered, so reloadShop and setUserVisible
                // leave it alone.
                itemView = new SuperShopDetailItemViewHolder(parent, this.listener);
                break;
            case 10:
                itemView = new NewStyleCateDcCardViewHolder(parent, spanCount);
                break;
            default:
                // Reached for type 2, so an unrecognised item shows as an empty row.
                itemView = ExRvItemViewHolderEmpty.create(parent);
                break;
        }
        return itemView;
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 13706, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The casts hold because each holder class is created only for the view type that
            // getDataViewType returns for the matching item class; the empty holder matches no
            // branch and stays unbound.
            if (holder instanceof NewSuperSearchDetailImgDescViewHolder) {
                ((NewSuperSearchDetailImgDescViewHolder) holder).bindPic((DescPic) getItem(position));
            } else if (holder instanceof NewSuperSearchBabyTitleViewHolder) {
                ((NewSuperSearchBabyTitleViewHolder) holder).bindTitle((BabyDetailTitle) getItem(position));
            } else if (holder instanceof CouponDcCardViewHolder) {
                ((CouponDcCardViewHolder) holder).bindCoupon((Coupon) getItem(position));
            } else if (holder instanceof ProductDetailRecViewHolder) {
                ((ProductDetailRecViewHolder) holder).bindData((CouponResultHolder) getItem(position));
            } else if (holder instanceof ShopRecommendTitleViewHolder) {
                ((ShopRecommendTitleViewHolder) holder).bindTitle((CouponDetailTitle) getItem(position));
            } else if (holder instanceof ShopDetailItemViewHolder) {
                ((ShopDetailItemViewHolder) holder).bindShop((DetailShop) getItem(position));
            } else if (holder instanceof CouponDetailPriceTipsHolder) {
                ((CouponDetailPriceTipsHolder) holder).bindTip((CouponDetailPriceTip) getItem(position));
            } else if (holder instanceof ProductDetailRecSlideViewHolder) {
                ((ProductDetailRecSlideViewHolder) holder).bindData((CouponResultHolder) getItem(position));
            } else if (holder instanceof SuperShopDetailItemViewHolder) {
                ((SuperShopDetailItemViewHolder) holder).bindShop((DetailShop) getItem(position));
            } else if (holder instanceof NewStyleCateDcCardViewHolder) {
                ((NewStyleCateDcCardViewHolder) holder).bindCoupon((Coupon) getItem(position));
            }
        }
    }

    public void setUserVisible(boolean isUserVisible) {
        // Forwards visibility to the remembered recommendation holder and turns the shop holder's
        // attacher on or off; each is skipped while still null.
        if (!PatchProxy.proxy(new Object[]{new Byte(isUserVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13707, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (this.recViewHolder != null) {
                this.recViewHolder.setRecVisible(isUserVisible);
            }
            if (this.shopViewHolder != null) {
                this.shopViewHolder.setAttacherEnabled(isUserVisible);
            }
        }
    }

    public void ensureList() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13708, new Class[0], Void.TYPE).isSupported) {
            // Both recommendation holders are asked, since a page may have built the plain one,
            // the sliding one, or both.
            if (this.recViewHolder != null) {
                this.recViewHolder.ensureList();
            }
            if (this.slideViewHolder != null) {
                this.slideViewHolder.ensureList();
            }
        }
    }

    public void reloadShop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13709, new Class[0], Void.TYPE).isSupported) {
            // Does nothing until a type 6 shop holder has been built.
            if (this.shopViewHolder != null) {
                this.shopViewHolder.refreshAttacher();
            }
        }
    }

    /**
     * Only affects holders created after this call, since the listener is passed in at creation.
     */
    public void setClickListener(CouponActionListener clickListener) {
        this.listener = clickListener;
    }
}
