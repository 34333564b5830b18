/*
 * Adapts a mixed list of coupon-detail items for a RecyclerView, choosing a row layout from each
 * item's class. getDataViewType maps an item's class to a view-type number, createItemHolder
 * builds the matching holder, and bindHolder picks the bind call from the holder's class and casts
 * the item to the type that view type implies. The coupon detail, card style, page and both
 * listeners are held for the holders; couponDetail and the shop listener are read when holders are
 * created, so they must be set before those rows first appear. The latest recommendation holder is
 * kept so setRecSelected and ensureList can reach it from outside.
 */
package com.lanrito.card.page.hseckill.detail;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.bean.SeckillCouponHolder;
import com.lanrito.card.bu.coupon.vh.CouponDcCardViewHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleCateDcCardViewHolder;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.hseckill.bean.HseckillRealTimeBuy;
import com.lanrito.card.page.hseckill.vh.HSeckillDetailRealTimeGrabViewHolder;
import com.lanrito.card.page.hseckill.vh.HSeckillDetailRecViewHolder;
import com.lanrito.card.page.product.bean.DetailShop;
import com.lanrito.card.page.product.vh.NewSuperSearchBabyTitleViewHolder;
import com.lanrito.card.page.product.vh.NewSuperSearchDetailImgDescViewHolder;
import com.lanrito.card.page.product.vh.ShopDetailItemViewHolder;
import com.lanrito.card.page.product.vh.listener.CouponActionListener;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.coupon.CouponActionHandler;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponDetailTitle;
import com.lanrito.card.page.shop.vh.ShopRecommendTitleViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.DescPic;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class HSeckillCouponDetailDescAdapter extends ExRvAdapterMulti<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only when a type-4 holder is created; setting it afterwards does not reach holders that
     * already exist.
     */
    private CouponDetail couponDetail;
    private int cardStyle;
    private PingbackPage pingbackPage;
    private CouponActionListener shopListener;
    private CouponActionHandler itemListener;
    /**
     * Most recently created holder for a SeckillCouponHolder item; null until one is created, and
     * replaced if another is created later.
     */
    private HSeckillDetailRecViewHolder recViewHolder;

    public HSeckillCouponDetailDescAdapter(CouponActionHandler clickListener, int cardStyle, PingbackPage pingbackPage) {
        this.itemListener = clickListener;
        this.cardStyle = cardStyle;
        this.pingbackPage = pingbackPage;
    }

    public void setCouponDetail(CouponDetail couponDetail) {
        this.couponDetail = couponDetail;
    }

    public void setClickListener(CouponActionListener shopClickListener) {
        this.shopListener = shopClickListener;
    }

    @Override
    public int getDataViewType(int position) {
        // Same Robust guard as the other methods: a supported redirect supplies the view type and
        // the checks below are skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9734, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Checks run in order and the first match wins, so an item that is an instance of two
        // listed classes gets the earlier number.
        Object object = getItem(position);
        if (object instanceof BabyDetailTitle) {
            return 0;
        }
        if (object instanceof DescPic) {
            return 1;
        }
        if (object instanceof SeckillCouponHolder) {
            return 4;
        }
        if (object instanceof Coupon) {
            return 8;
        }
        if (object instanceof CouponDetailTitle) {
            return 5;
        }
        if (object instanceof DetailShop) {
            return 6;
        }
        if (object instanceof HseckillRealTimeBuy) {
            return 7;
        }
        // Any other item gets 2, which has no case in createItemHolder and so becomes an empty
        // holder that bindHolder leaves unbound.
        return 2;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 9735, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (proxy.isSupported) {
            return (ExRvItemViewHolderBase) proxy.result;
        }
        switch (viewType) {
            case 0:
                return new NewSuperSearchBabyTitleViewHolder(parent);
            case 1:
                return new NewSuperSearchDetailImgDescViewHolder(parent);
            case 3:
                return new CouponDcCardViewHolder(parent, this.cardStyle);
            case 4:
                HSeckillDetailRecViewHolder holder = new HSeckillDetailRecViewHolder(parent, this.couponDetail, this.pingbackPage);
                holder.setActionHandler(this.itemListener);
                // Kept for setRecSelected and ensureList; only this newest holder is reached by
                // them.
                this.recViewHolder = holder;
                return holder;
            case 5:
                return new ShopRecommendTitleViewHolder(parent);
            case 6:
                return new ShopDetailItemViewHolder(parent, this.shopListener);
            case 7:
                // Row width is half of the screen width minus 30dp, with integer division; for
                // example, a 1080px screen at density 3 gives 30dp = 90px and (1080 - 90) / 2 =
                // 495px.
                return new HSeckillDetailRealTimeGrabViewHolder(parent, (ScreenConstants.screenWidthPx - DensityUtils.dpToPx(parent.getContext(), 30.0f)) / 2, this.itemListener);
            case 8:
                return new NewStyleCateDcCardViewHolder(parent, this.cardStyle);
            default:
                return ExRvItemViewHolderEmpty.create(parent);
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9736, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Each cast relies on getDataViewType having routed this item class to this holder;
            // for example, a DescPic gives type 1, which is built as
            // NewSuperSearchDetailImgDescViewHolder and bound with bindPic.
            if (holder instanceof NewSuperSearchDetailImgDescViewHolder) {
                ((NewSuperSearchDetailImgDescViewHolder) holder).bindPic((DescPic) getItem(position));
            } else if (holder instanceof NewSuperSearchBabyTitleViewHolder) {
                ((NewSuperSearchBabyTitleViewHolder) holder).bindTitle((BabyDetailTitle) getItem(position));
            } else if (holder instanceof CouponDcCardViewHolder) {
                ((CouponDcCardViewHolder) holder).bindCoupon((Coupon) getItem(position));
            } else if (holder instanceof HSeckillDetailRecViewHolder) {
                ((HSeckillDetailRecViewHolder) holder).bindData((SeckillCouponHolder) getItem(position));
            } else if (holder instanceof ShopRecommendTitleViewHolder) {
                ((ShopRecommendTitleViewHolder) holder).bindTitle((CouponDetailTitle) getItem(position));
            } else if (holder instanceof ShopDetailItemViewHolder) {
                ((ShopDetailItemViewHolder) holder).bindShop((DetailShop) getItem(position));
            } else if (holder instanceof HSeckillDetailRealTimeGrabViewHolder) {
                ((HSeckillDetailRealTimeGrabViewHolder) holder).bindData((HseckillRealTimeBuy) getItem(position));
            } else if (holder instanceof NewStyleCateDcCardViewHolder) {
                ((NewStyleCateDcCardViewHolder) holder).bindCoupon((Coupon) getItem(position));
            }
        }
    }

    /**
     * Does nothing until a recommendation holder has been created; otherwise passes the selected
     * state to the newest one.
     */
    public void setRecSelected(boolean selected) {
        if (!PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 9737, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.recViewHolder != null) {
            this.recViewHolder.setSelected(selected);
        }
    }

    /**
     * Asks the newest recommendation holder to refresh its content; does nothing while none
     * exists.
     */
    public void ensureList() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9738, new Class[0], Void.TYPE).isSupported && this.recViewHolder != null) {
            this.recViewHolder.refresh();
        }
    }
}
