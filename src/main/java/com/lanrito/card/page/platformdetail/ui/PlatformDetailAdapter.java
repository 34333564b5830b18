/*
 * Feeds the product detail list through three mappings that must agree: getDataViewType maps each
 * item's class to an int type, createItemHolder builds a holder for each type, and bindHolder
 * casts the item at that position back to the class that matches the holder. If they drift apart,
 * a bind casts an item to the wrong class. The listener, column count and product id are read only
 * when a holder is created, so their setters must run before items are shown. The latest
 * recommend, seckill and shop holders are kept so page-level calls can toggle or refresh them.
 */
package com.lanrito.card.page.platformdetail.ui;

import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.bean.CouponResultHolder;
import com.lanrito.card.bu.coupon.bean.SeckillCouponHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleCateDcCardViewHolder;
import com.lanrito.card.page.hseckill.vh.HSeckillDetailRecViewHolder;
import com.lanrito.card.page.platformdetail.mvp.local.DetailLocalState;
import com.lanrito.card.page.platformdetail.mvp.local.DetailView;
import com.lanrito.card.page.product.bean.DetailShop;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.controller.redbag.OrderRebateController.RebateViewCallback;
import com.lanrito.card.page.product.model.coupon.CouponDetailCard;
import com.lanrito.card.page.product.model.coupon.CouponDetailHolder;
import com.lanrito.card.page.product.model.coupon.CouponDetailIndex;
import com.lanrito.card.page.product.model.coupon.CouponDetailModel;
import com.lanrito.card.page.product.model.coupon.CouponDetailPosition;
import com.lanrito.card.page.product.model.coupon.CouponDetailRank;
import com.lanrito.card.page.product.model.coupon.CouponDetailSnapshot;
import com.lanrito.card.page.product.model.coupon.CouponDetailWrapper;
import com.lanrito.card.page.product.model.coupon.CouponInfoHolder;
import com.lanrito.card.page.product.model.coupon.CouponInfoVisibility;
import com.lanrito.card.page.product.model.coupon.CouponSelection;
import com.lanrito.card.page.product.model.coupon.OperModel;
import com.lanrito.card.page.product.model.coupon.ParityResultHolder;
import com.lanrito.card.page.product.model.coupon.ProductCouponParams;
import com.lanrito.card.page.product.vh.NewSuperSearchBabyTitleViewHolder;
import com.lanrito.card.page.product.vh.NewSuperSearchDetailImgDescViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailCardItemViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailCommentEntryAreaViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailGiftPriceAreaViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailOperationAreaViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailPostAreaViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailPriceAreaCouponAmazingViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailPriceAreaViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailPriceCompareEntryAreaViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailPropertyAreaViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailQualityOperViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailRebateDescAndOrderCheckViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailRecViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailServicePromiseAreaViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailTitleAreaViewHolder;
import com.lanrito.card.page.product.vh.ShopDetailItemViewHolder;
import com.lanrito.card.page.product.vh.SuperShopDetailItemViewHolder;
import com.lanrito.card.page.product.vh.listener.CouponActionListener;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.bean.CouponDetailTitle;
import com.lanrito.card.page.shop.coupon.CouponActionHandler;
import com.lanrito.card.page.shop.vh.ShopRecommendTitleViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.DescPic;

import java.util.List;

/**
 * 描述：商品详情页adapter
 */

public class PlatformDetailAdapter extends ExRvAdapterMulti {

    /**
     * Passed to PatchProxy.proxy at the start of most methods; when the result reports
     * isSupported, that method returns at once, with the proxied result where it returns a value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DetailLocalState localState;
    /**
     * Provides the coupon detail and pingback page to both recommend holders, and receives the
     * rebate holder on bind.
     */
    private final DetailView presenter;
    /**
     * Only isDynamicUi is read, when a title-area holder is created.
     */
    private final ProductDetailParams params;
    /**
     * Passed to each NewStyleCateDcCardViewHolder at creation, so a later setColumnCount does not
     * reach holders that already exist.
     */
    protected int columnCount;
    /**
     * Handed to recommend and shop holders as they are created; holders built before
     * setClickListener keep the value that was current at that time.
     */
    protected CouponActionListener callback;

    /**
     * Each of these holds only the most recently created holder of its kind; the toggle and
     * refresh methods below act on that one and do nothing while it is null.
     */
    private ProductDetailRecViewHolder productRecHolder;
    private HSeckillDetailRecViewHolder seckillRecHolder;
    private CouponActionHandler seckillListener;

    /**
     * Stays -1 until setProductId is called; it is copied into each rebate holder through
     * setTimeOut at creation.
     */
    private long productId = -1;
    /**
     * Only plain shop holders are kept; super shop holders (type 17) are not stored.
     */
    protected ShopDetailItemViewHolder shopDetailHolder;

    /**
     * The payload overload goes straight to bindItem, which runs the base binding and then the
     * debug log.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 13664, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        bindItem((ExRvItemViewHolderBase) holder, position, payloads);
    }

    /**
     * The listener, column count and product id keep their defaults until their setters are
     * called.
     */
    public PlatformDetailAdapter(DetailView presenter, DetailLocalState localState, ProductDetailParams params) {
        this.presenter = presenter;
        this.localState = localState;
        this.params = params;
    }

    @Override
    public int getDataViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13655, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The first match wins, so these checks decide the type for an item that is an instance of
        // more than one listed class. Any other item gets 0. The numbers are shared with
        // createItemHolder, and 6 is not used.
        Object item = getItem(position);
        if (item instanceof CouponDetailIndex) {
            return 1;
        } else if (item instanceof CouponDetailPosition) {
            return 10;
        } else if (item instanceof CouponDetailRank) {
            return 11;
        } else if (item instanceof CouponDetailCard) {
            return 12;
        } else if (item instanceof CouponInfoVisibility) {
            return 2;
        } else if (item instanceof CouponSelection) {
            return 3;
        } else if (item instanceof ProductCouponParams) {
            return 4;
        } else if (item instanceof CouponDetailHolder) {
            return 13;
        } else if (item instanceof CouponDetailSnapshot) {
            return 14;
        } else if (item instanceof CouponDetailWrapper) {
            return 15;
        } else if (item instanceof CouponDetailModel) {
            return 16;
        } else if (item instanceof ParityResultHolder) {
            return 5;
        } else if (item instanceof CouponResultHolder) {
            return 7;
        } else if (item instanceof CouponDetailTitle) {
            return 19;
        } else if (item instanceof Coupon) {
            return 20;
        } else if (item instanceof BabyDetailTitle) {
            return 8;
        } else if (item instanceof DescPic) {
            return 9;
        } else if (item instanceof DetailShop) {
            // Local type 1 gives type 17, the super shop holder, and any other value gives 18, the
            // plain shop holder.
            if (((DetailShop) item).getLocalType() == 1) {
                return 17;
            } else {
                return 18;
            }
        } else if (item instanceof SeckillCouponHolder) {
            return 21;
        } else if (item instanceof CouponInfoHolder) {
            return 22;
        } else if (item instanceof OperModel) {
            return 23;
        }

        return 0;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int dataViewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(dataViewType)}, this, changeQuickRedirect, false, 13656, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }

        // Each case builds the holder that bindHolder later pairs with the same item class; e.g. a
        // CouponSelection gives type 3, which builds ProductDetailCardItemViewHolder, and
        // bindHolder binds that holder with a CouponSelection.
        switch (dataViewType) {
            case 1:
                return new ProductDetailPriceAreaViewHolder(parent);
            case 2:
                return new ProductDetailTitleAreaViewHolder(parent, params.isDynamicUi());
            case 3:
                return new ProductDetailCardItemViewHolder(parent);
            case 4:
                ProductDetailRebateDescAndOrderCheckViewHolder viewHolder = new ProductDetailRebateDescAndOrderCheckViewHolder(parent);
                // The product id is read here, so setProductId must come before the first
                // ProductCouponParams item is shown.
                viewHolder.setTimeOut(productId);
                return viewHolder;
            case 5:
                return new ProductDetailPriceCompareEntryAreaViewHolder(parent);
            case 7:
                // Any earlier recommend holder reference is overwritten, so setEnabledState and
                // ensureList reach only this one.
                productRecHolder = new ProductDetailRecViewHolder(parent, presenter.getCouponDetail(), presenter.getPingbackPage());
                productRecHolder.setListener(callback);
                return productRecHolder;
            case 8:
                return new NewSuperSearchBabyTitleViewHolder(parent);
            case 9:
                return new NewSuperSearchDetailImgDescViewHolder(parent);
            case 10:
                return new ProductDetailPriceAreaCouponAmazingViewHolder(parent);
            case 11:
                return new ProductDetailGiftPriceAreaViewHolder(parent);
            case 12:
                return new ProductDetailQualityOperViewHolder(parent);
            case 13:
                return new ProductDetailPostAreaViewHolder(parent);
            case 14:
                return new ProductDetailServicePromiseAreaViewHolder(parent);
            case 15:
                return new ProductDetailPropertyAreaViewHolder(parent);
            case 16:
                return new ProductDetailCommentEntryAreaViewHolder(parent);
            case 17:
                return new SuperShopDetailItemViewHolder(parent, callback);
            case 18:
                // The callback goes to the constructor and is also set again through setListener.
                shopDetailHolder = new ShopDetailItemViewHolder(parent, callback);
                shopDetailHolder.setListener(callback);
                return shopDetailHolder;
            case 19:
                return new ShopRecommendTitleViewHolder(parent);
            case 20:
                return new NewStyleCateDcCardViewHolder(parent, columnCount);
            case 21:
                // Stored so setSeckillState and pauseSeckill can reach it.
                seckillRecHolder = new HSeckillDetailRecViewHolder(parent, presenter.getCouponDetail(), presenter.getPingbackPage());
                seckillRecHolder.setActionHandler(seckillListener);
                return seckillRecHolder;
            case 23:
                return new ProductDetailOperationAreaViewHolder(parent);
        }
        // Any type without a case, such as 0 or 22, gets an empty holder, and bindHolder has no
        // branch for it.
        return ExRvItemViewHolderEmpty.create(parent);
    }

    /**
     * Dispatches on the holder's class and casts getItem(position) to the class that
     * getDataViewType paired with it; a non-null item of another class would throw
     * ClassCastException. The first matching branch wins.
     */
    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 13657, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (holder instanceof ProductDetailPriceAreaViewHolder) {
            Object item = getItem(position);
            ((ProductDetailPriceAreaViewHolder) holder).bindData((CouponDetailIndex) item);
        } else if (holder instanceof ProductDetailPriceAreaCouponAmazingViewHolder) {
            Object item = getItem(position);
            ((ProductDetailPriceAreaCouponAmazingViewHolder) holder).bindData((CouponDetailPosition) item);
        } else if (holder instanceof ProductDetailGiftPriceAreaViewHolder) {
            Object item = getItem(position);
            ((ProductDetailGiftPriceAreaViewHolder) holder).bindModel((CouponDetailRank) item);
        } else if (holder instanceof ProductDetailQualityOperViewHolder) {
            Object item = getItem(position);
            ((ProductDetailQualityOperViewHolder) holder).bindOper((CouponDetailCard) item);
        } else if (holder instanceof ProductDetailTitleAreaViewHolder) {
            Object item = getItem(position);
            ((ProductDetailTitleAreaViewHolder) holder).bindData((CouponInfoVisibility) item);
        } else if (holder instanceof ProductDetailCardItemViewHolder) {
            Object item = getItem(position);
            ((ProductDetailCardItemViewHolder) holder).bindModel((CouponSelection) item);
        } else if (holder instanceof ProductDetailRebateDescAndOrderCheckViewHolder) {
            // Before binding, a rebate holder that also implements RebateViewCallback is handed to
            // the presenter through showRedBagEntry when a presenter exists.
            if (holder instanceof RebateViewCallback) {
                if (presenter != null) {
                    presenter.showRedBagEntry((RebateViewCallback) holder);
                }
            }
            // This local variable shadows the params field inside this branch.
            ProductCouponParams params = (ProductCouponParams) getItem(position);
            ((ProductDetailRebateDescAndOrderCheckViewHolder) holder).bindRebateInfo(params);
        } else if (holder instanceof ProductDetailPostAreaViewHolder) {
            Object item = getItem(position);
            ((ProductDetailPostAreaViewHolder) holder).bindData((CouponDetailHolder) item);
        } else if (holder instanceof ProductDetailServicePromiseAreaViewHolder) {
            Object item = getItem(position);
            ((ProductDetailServicePromiseAreaViewHolder) holder).bindData((CouponDetailSnapshot) item);
        } else if (holder instanceof ProductDetailPropertyAreaViewHolder) {
            Object item = getItem(position);
            ((ProductDetailPropertyAreaViewHolder) holder).bindPropertyInfo((CouponDetailWrapper) item);
        } else if (holder instanceof ProductDetailCommentEntryAreaViewHolder) {
            Object item = getItem(position);
            ((ProductDetailCommentEntryAreaViewHolder) holder).bindData((CouponDetailModel) item);
        } else if (holder instanceof ProductDetailPriceCompareEntryAreaViewHolder) {
            Object item = getItem(position);
            ((ProductDetailPriceCompareEntryAreaViewHolder) holder).bindCompareInfo((ParityResultHolder) item);
        } else if (holder instanceof ProductDetailRecViewHolder) {
            CouponResultHolder couponResultHolder = (CouponResultHolder) getItem(position);
            ((ProductDetailRecViewHolder) holder).bindData(couponResultHolder);
        } else if (holder instanceof NewSuperSearchBabyTitleViewHolder) {
            Object item = getItem(position);
            ((NewSuperSearchBabyTitleViewHolder) holder).bindTitle((BabyDetailTitle) item);
        } else if (holder instanceof NewSuperSearchDetailImgDescViewHolder) {
            Object item = getItem(position);
            ((NewSuperSearchDetailImgDescViewHolder) holder).bindPic((DescPic) item);
        } else if (holder instanceof ShopDetailItemViewHolder) {
            // Plain shop holders are checked before super shop holders; both bind a DetailShop.
            Object item = getItem(position);
            ((ShopDetailItemViewHolder) holder).bindShop((DetailShop) item);
        } else if (holder instanceof SuperShopDetailItemViewHolder) {
            Object item = getItem(position);
            ((SuperShopDetailItemViewHolder) holder).bindShop((DetailShop) item);
        } else if (holder instanceof NewStyleCateDcCardViewHolder) {
            Object item = getItem(position);
            ((NewStyleCateDcCardViewHolder) holder).bindCoupon((Coupon) item);
        } else if (holder instanceof HSeckillDetailRecViewHolder) {
            Object item = getItem(position);
            ((HSeckillDetailRecViewHolder) holder).bindData((SeckillCouponHolder) item);
        }else if(holder instanceof ProductDetailOperationAreaViewHolder){
            Object item = getItem(position);
            ((ProductDetailOperationAreaViewHolder)holder).bindData((OperModel) item);
        }
    }

    @Override
    public void bindItem(ExRvItemViewHolderBase holder, int position, List payloads) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 13658, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base binding runs first; the log line is built only while Log2 is enabled.
        super.bindItem(holder, position, payloads);
        if (Log2.isEnabled()) {
            Log.d("SqkbDetailPage", "PlatformDetailAdapter onBindViewHolder position : " + position + ", holder : " + holder + ",payloads : " + payloads);
        }
    }

    /**
     * Sets the latest recommend holder's visibility and the latest shop holder's attacher; each
     * step is skipped while its holder does not exist yet.
     */
    public void setEnabledState(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13659, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (productRecHolder != null) {
            productRecHolder.setRecVisible(enabled);
        }
        if (shopDetailHolder != null) {
            shopDetailHolder.setAttacherEnabled(enabled);
        }
    }

    /**
     * Reaches only the latest recommend holder, if one has been created.
     */
    public void ensureList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13660, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (productRecHolder != null) {
            productRecHolder.ensureList();
        }
    }

    /**
     * Refreshes only the latest plain shop holder; super shop items are not affected.
     */
    public void refreshShopItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13661, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (shopDetailHolder != null) {
            shopDetailHolder.refreshAttacher();
        }
    }

    /**
     * Only stored here; holders read it when they are created, so call this before the first
     * recommend or shop item appears.
     */
    public void setClickListener(final CouponActionListener callback) {
        this.callback = callback;
    }

    /**
     * Like setClickListener, this handler reaches seckill holders created after the call.
     */
    public void setSeckillListener(CouponActionHandler seckillListener) {
        this.seckillListener = seckillListener;
    }

    /**
     * Must be called before the first rebate holder is created to take effect there.
     */
    public void setProductId(long productId) {
        this.productId = productId;
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public PlatformDetailAdapter setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    /**
     * Toggles the attacher of the latest seckill holder only, and does nothing until one has been
     * created.
     */
    public void setSeckillState(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13662, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (seckillRecHolder != null) {
            seckillRecHolder.setAttacherEnabled(visible);
        }
    }

    /**
     * Calls ensureList on the latest seckill holder, if any exists.
     */
    public void pauseSeckill() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13663, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (seckillRecHolder != null) {
            seckillRecHolder.ensureList();
        }
    }
}
