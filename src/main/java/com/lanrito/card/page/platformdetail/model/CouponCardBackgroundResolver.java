/*
 * Picks the drawable resource for a coupon card background from a CouponCardRender, returning -1
 * for a null render. As elsewhere, a Robust patch can supply the result first.
 */
package com.lanrito.card.page.platformdetail.model;

import androidx.annotation.DrawableRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.coupon.CouponCardRender;
import com.lanrito.sqkb.component.core.domain.coupon.model.CouponRenderChecker;

public class CouponCardBackgroundResolver extends CouponRenderChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    @DrawableRes
    public static int getCardBackgroundRes(CouponCardRender couponCardRender) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{couponCardRender}, null, changeQuickRedirect, true, 13046, new Class[]{CouponCardRender.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (couponCardRender == null) {
            return -1;
        }

        // Every non-null render gets ic_shop_detail_coupon_bg, whatever its card_bg_style, because
        // the style-1 branch and the final return give the same resource.
        if (couponCardRender.getCard_bg_style() == 1) {
            return R.mipmap.ic_shop_detail_coupon_bg;
        } else if (couponCardRender.getCard_bg_style() == 2) {
        }

        return R.mipmap.ic_shop_detail_coupon_bg;
    }
}
