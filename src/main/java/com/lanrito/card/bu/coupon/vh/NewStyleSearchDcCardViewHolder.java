/*
 * Binds a coupon, or a CPC coupon ad's coupon, into the double-column layout
 * coupon_dc_card_new_style, keeping it in coupon4 for the cover, title and sales getters.
 * bindCoupon stores a non-null coupon and forwards it to NewStyleBaseDcCardViewHolder; bindOper
 * resets coupon4 and forwards only CPC coupon ads. Title, shop name and item-view binding are left
 * to the base class. Each method returns early when PatchProxy.proxy reports isSupported.
 */
package com.lanrito.card.bu.coupon.vh;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

public class NewStyleSearchDcCardViewHolder extends NewStyleBaseDcCardViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the coupon from the last bind; each getter replaces a null value with an empty Coupon
     * before reading it.
     */
    protected Coupon coupon4;

    public NewStyleSearchDcCardViewHolder(ViewGroup viewGroup, int defaultWidth) {
        super(viewGroup, defaultWidth, R.layout.coupon_dc_card_new_style);
    }

    @Override
    public void bindCoupon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4786, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null coupon becomes an empty Coupon, so coupon4 and the base class get the same
        // non-null object.
        if (coupon == null) {
            coupon = new Coupon();
        }
        this.coupon4 = coupon;
        super.bindCoupon(coupon);
    }


    @Override
    public void bindOper(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 4787, new Class[]{Oper.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reset first, so a null or non-CPC oper leaves an empty coupon and skips super.bindOper.
        coupon4 = new Coupon();
        if (oper == null || !oper.isCpcCouponAd()) {
            return;
        }
        coupon4 = oper.getCpcAdInfo().getCouponInfo();
        super.bindOper(oper);
    }


    @Override
    public String getCoverUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4788, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.coupon4 == null) {
            this.coupon4 = new Coupon();
        }
        return this.coupon4.getThumbnailPic();
    }

    @Override
    public String getTitleText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4789, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.coupon4 == null) {
            this.coupon4 = new Coupon();
        }
        return this.coupon4.getTitle();
    }

    @Override
    public String getSalesCountText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4790, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.coupon4 == null) {
            this.coupon4 = new Coupon();
        }
        // Raw monthly count as text, so 0 sales shows as "0".
        return String.valueOf(this.coupon4.getMonthSales());
    }

}
