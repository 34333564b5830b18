/*
 * Brand variant of NewStyleCateDcCardViewHolder whose bindTitle writes the plain text from
 * getTitleText into mTvTitle, with no store label or icon, after the usual PatchProxy check.
 */
package com.lanrito.card.page.search.main.brand.vh;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.coupon.vh.NewStyleCateDcCardViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class NewStyleBrandDcCardViewHolder extends NewStyleCateDcCardViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewStyleBrandDcCardViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }


    @Override
    public void bindTitle(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15659, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        String itemTitle = getTitleText();
        mTvTitle.setText(itemTitle);
    }
}
