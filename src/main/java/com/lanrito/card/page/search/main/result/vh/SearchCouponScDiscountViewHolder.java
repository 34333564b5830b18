/*
 * Binds a classic search-result card for an ordinary discount item, extending
 * BaseSearchScViewHolder. The coupon label shows the red-packet subsidy or is hidden, and the
 * ticket and rebate labels are hidden. The title prefers the short title. The price row shows the
 * struck-through original price in place of the sales count. getTitleText and updatePriceLayout
 * both replace a null couponInfo with an empty Coupon before reading it.
 */
package com.lanrito.card.page.search.main.result.vh;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.search.main.base.vh.BaseSearchScViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * @Description: 搜索结果 普通商品
 */

public class SearchCouponScDiscountViewHolder extends BaseSearchScViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;


    public SearchCouponScDiscountViewHolder(ViewGroup parent, int viewType) {
        super(parent, viewType, R.layout.page_coupon_search_sc_vh);
    }

    @Override
    public void bind(Coupon coupon, TextView tvCoupon, TextView tvTicket, TextView tvRebate) {
        if (PatchProxy.proxy(new Object[]{coupon, tvCoupon, tvTicket, tvRebate}, this, changeQuickRedirect, false, 15824,
                new Class[]{Coupon.class, TextView.class, TextView.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Invisible rather than gone, so these labels keep their layout space.
        ViewUtils.setInvisible(tvTicket);
        ViewUtils.setInvisible(tvRebate);
        if (coupon == null) {
            coupon = new Coupon();
        }
        String content = coupon.getRedpacketSubsidyAmount();
        // For example, a subsidy of "10" makes the label visible with the text "10元" on the
        // discount label background; an empty subsidy leaves it invisible.
        if (StringUtils.isEmpty(content)) {
            ViewUtils.setInvisible(tvCoupon);
        } else {
            ViewUtils.setVisible(tvCoupon);
            tvCoupon.setText(String.format("%s元", content));
            tvCoupon.setBackgroundResource(R.drawable.page_search_item_discount_price_label);
            tvCoupon.setTextColor(0xFFFF0801);
        }
    }

    @Override
    public String getTitleText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15825, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (couponInfo == null) {
            couponInfo = new Coupon();
        }
        if (!StringUtils.isEmpty(couponInfo.getShortTitle())) {
            return couponInfo.getShortTitle();
        }
        return couponInfo.getTitle();
    }

    @Override
    public void updatePriceLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15826, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On this card the sales count is replaced by the original price.
        ViewUtils.setVisible(originPriceView);
        ViewUtils.setGone(salesCountView);
        if (couponInfo == null) {
            couponInfo = new Coupon();
        }
        originPriceView.setText(String.format("¥%s", couponInfo
                .getOriginPrice()));
        // setFlags overwrites any existing paint flags with strike-through plus anti-aliasing.
        originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Fixed to the DC discount icon for every coupon.
     */
    @Override
    public int getJdIconResId(Coupon coupon) {
        return R.mipmap.ic_bu_coupon_vh_dc_discount;
    }
}
