/*
 * Shows a mixed list of Coupon, Oper and Topic items as cards, choosing a card holder for each
 * item and then binding the item into it. The view type depends on the item's runtime class and,
 * for a Coupon, on its web-view flag. createItemHolder builds the matching holder with the shared
 * style, and bindHolder picks its bind call by the holder's class rather than by the view type.
 * Every method first offers the call to PatchProxy and, when the result is marked supported,
 * returns that result and skips its own body.
 */
package com.lanrito.card.mgr.tbt.picker.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.vh.NewStyleBaseDcCardViewHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleSearchDcCardViewHolder;
import com.lanrito.card.mgr.tbt.vh.list.TitleSeachCouponDcCardViewHolder;
import com.lanrito.card.mgr.tbt.vh.list.TitleSearchNewStyleCouponDcCardViewHolder;
import com.lanrito.card.page.search.main.pricecompare.vh.PriceCompareDcCardViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.topic.Topic;

public class SearchTitleMatchAdapter extends ExRvAdapterMulti<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the holders for view types 3 and 4 receive this activity.
     */
    private Activity activity;
    /**
     * Passed unchanged to every card holder constructor and not read anywhere else.
     */
    private int style;

    public SearchTitleMatchAdapter(Activity activity, int style) {
        this.activity = activity;
        this.style = style;
    }

    @Override
    public int getDataViewType(int listPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(listPosition)}, this, changeQuickRedirect, false, 6365, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.resolveViewType(this.getItem(listPosition));
    }

    // 优惠券按是否加载网页区分样式, 其余条目按比价卡片展示
    private int resolveViewType(Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 6366, new Class[]{Object.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (object instanceof Coupon) {
            // Example: a Coupon whose isLoadWebView() is true gets 4, the
            // TitleSearchNewStyleCouponDcCardViewHolder; if it is false, the Coupon gets 2, the
            // NewStyleSearchDcCardViewHolder.
            return ((Coupon)object).isLoadWebView() ? 4 : 2;
        } else {
            // Oper, Topic, null and any other object all get 1, the PriceCompare card.
            return 1;
        }
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 6367, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        // Each holder is created with its new-device tag shown; the ad branches of bindHolder hide
        // it again when the row is an Oper whose isCpcCouponAd is true.
        switch(viewType) {
        case 1:
            return (new PriceCompareDcCardViewHolder(parent, this.style)).setNewDeviceVisible(true);
        case 2:
            return (new NewStyleSearchDcCardViewHolder(parent, this.style)).setCouponNewDeviceTagVisible(true);
        case 3:
            return (new TitleSeachCouponDcCardViewHolder(parent, this.activity, this.style)).setNewDeviceVisible(true);
        case 4:
            return (new TitleSearchNewStyleCouponDcCardViewHolder(parent, this.activity, this.style)).setCouponNewDeviceTagVisible(true);
        // Any code outside 1 to 4 gets an empty placeholder holder.
        default:
            return ExRvItemViewHolderEmpty.create(parent);
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase vh, int position) {
        if (PatchProxy.proxy(new Object[]{vh, new Integer(position)}, this, changeQuickRedirect, false, 6368, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The bind call is chosen by instanceof tests on the holder, in this order, so if a holder
        // class matched two tests only the first branch would run.
        Object object = this.getItem(position);
        Coupon coupon;
        if (vh instanceof PriceCompareDcCardViewHolder) {
            // Only an Oper flagged by isCpcCouponAd binds as an ad, with the new-device tag
            // hidden; every other item is converted by toCoupon first.
            if (object instanceof Oper && ((Oper)object).isCpcCouponAd()) {
                ((PriceCompareDcCardViewHolder)vh).bindOper((Oper)object);
                ((PriceCompareDcCardViewHolder)vh).setNewDeviceVisible(false);
            } else {
                // For a Topic this is its coupon info; for a Coupon it is the item itself.
                coupon = this.toCoupon(object);
                ((PriceCompareDcCardViewHolder)vh).hasNoAmount(coupon);
            }
        } else if (vh instanceof TitleSeachCouponDcCardViewHolder) {
            if (object instanceof Oper && ((Oper)object).isCpcCouponAd()) {
                ((TitleSeachCouponDcCardViewHolder)vh).bindOper((Oper)object);
                ((TitleSeachCouponDcCardViewHolder)vh).setNewDeviceVisible(false);
            } else {
                coupon = this.toCoupon(object);
                ((TitleSeachCouponDcCardViewHolder)vh).hasNoAmount(coupon);
            }
        } else if (vh instanceof NewStyleBaseDcCardViewHolder) {
            // An item that is not a Coupon leaves this holder untouched for this position.
            if (object instanceof Coupon) {
                ((NewStyleBaseDcCardViewHolder)vh).bindCoupon((Coupon)object);
            }
        } else if (vh instanceof TitleSearchNewStyleCouponDcCardViewHolder) {
            if (object instanceof Oper && ((Oper)object).isCpcCouponAd()) {
                ((TitleSearchNewStyleCouponDcCardViewHolder)vh).bindOper((Oper)object);
                ((TitleSearchNewStyleCouponDcCardViewHolder)vh).setCouponNewDeviceTagVisible(false);
            } else {
                // Non-ad items bind through bindCoupon here, whereas the other two card types call
                // hasNoAmount.
                coupon = this.toCoupon(object);
                ((TitleSearchNewStyleCouponDcCardViewHolder)vh).bindCoupon(coupon);
            }
        }
    }

    private Coupon toCoupon(Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 6369, new Class[]{Object.class}, Coupon.class);
        if (result.isSupported) {
            return (Coupon) result.result;
        }
        // Precondition: object is a Topic or a Coupon; null passes through as null, and any other
        // type fails the cast with ClassCastException.
        return object instanceof Topic ? ((Topic)object).getCouponInfo() : (Coupon)object;
    }
}
