/*
 * Renders the title area of a brand coupon feed card on top of CouponDcCardViewHolder. updateTitle
 * reads the coupon's shop and, for a flagship, specialty or franchise store, puts the matching
 * store-type text in postLabelView and draws the title with a brand icon span through
 * updateTagText. For any other shop, or for no shop, it hides the label and sets the title as
 * plain text. The card always reports compact mode. Every method first asks PatchProxy whether a
 * patch handles the call, and returns at once if it does.
 */
package com.lanrito.card.page.search.main.brand.vh;

import android.text.SpannableString;
import android.view.ViewGroup;

import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.vh.CouponDcCardViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.shop.Shop;

/**
 * @description: 品牌优惠券feeds流ViewHolder
 **/
public class BrandCouponDcCardViewHolder extends CouponDcCardViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BrandCouponDcCardViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    @Override
    public void updateTitle(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15650, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
// 插入标志
        String itemTitle = getTitleText();
        // The label is made visible before the checks and hidden again in both fallback branches,
        // so it stays visible only for the three recognised store types.
        ViewUtils.setVisible(postLabelView);
        Shop shop = coupon.getShop();
        if (shop != null) {
            // The checks run in order, so a shop that reports more than one type gets the first
            // match: flagship, then specialty, then franchise.
            if (shop.isFlagShipStore()) {
                postLabelView.setText("旗舰店");
                updateTagText(itemTitle);


            } else if (shop.isSpecialtyStore()) {
                postLabelView.setText("专卖店");
                updateTagText(itemTitle);


            } else if (shop.isFranchiseStore()) { //专营店
                postLabelView.setText("专营店");
                updateTagText(itemTitle);

            } else {
                ViewUtils.setInvisible(postLabelView);
                titleView.setText(itemTitle);
            }
        } else {
            // A coupon with no shop is treated the same as a shop of an unrecognised type.
            ViewUtils.setInvisible(postLabelView);
            titleView.setText(itemTitle);
        }

    }

    /**
     * 模块标题 保证ico在左侧
     */
    private void updateTagText(String itemTitle) {
        if (PatchProxy.proxy(new Object[]{itemTitle}, this, changeQuickRedirect, false, 15651, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The span is built with the title view's own context, so the icon is loaded from that
        // view's resources.
        SpannableString spanStr = SpanUtils.createImageSpannable(titleView.getContext(), itemTitle, R.mipmap.ic_bu_coupon_vh_dc_brand_icon);
        titleView.setText(spanStr);
    }

    @Override
    public boolean isCompactMode() {
        // Returns true unconditionally, so every brand coupon card asks its base class for the
        // compact layout.
        return true;
    }
}
