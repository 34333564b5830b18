/*
 * View holder for a discount coupon card in the search list, built on BaseSearchDcViewHolder with
 * the page_coupon_dc_discount_card_vh layout. bind shows only the red-packet subsidy label.
 * getTitleText prefers the short title. updatePriceAndPlatform shows a struck-through original
 * price in place of the sales count. getTitleIconRes returns a fixed discount icon whatever coupon
 * it is given.
 */
package com.lanrito.card.page.search.main.result.vh;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.lanrito.card.R;
import com.lanrito.card.page.search.main.base.vh.BaseSearchDcViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * ================================================
 * 搜索列表的页面商券
 * 卡片，无返利，优惠券，绝对金额，标题。
 */

public class SearchCouponDcDiscountViewHolder extends BaseSearchDcViewHolder {

    public SearchCouponDcDiscountViewHolder(ViewGroup parent, int viewType) {
        super(parent, viewType, R.layout.page_coupon_dc_discount_card_vh);
    }

    @Override
    public void bind(Coupon couponInfo, TextView priceViewStart, TextView priceViewStartEnd, TextView priceView) {
        // The end and main price views are hidden for every coupon, so only the start view can
        // show a value.
        ViewUtils.setInvisible(priceViewStartEnd);
        ViewUtils.setInvisible(priceView);

        // A null coupon is replaced by an empty Coupon, so the amount is read without a separate
        // null check. The label is shown only when the amount string is non-empty.
        String redpacketSubsidyAmount = (null == couponInfo ? new Coupon() : couponInfo).getRedpacketSubsidyAmount();
        if (StringUtils.isEmpty(redpacketSubsidyAmount)) {
            ViewUtils.setInvisible(priceViewStart);
        } else {
            ViewUtils.setVisible(priceViewStart);
            // An amount of "5" is shown as 5元 in red on the discount label background.
            priceViewStart.setText(String.format("%s元", redpacketSubsidyAmount));
            priceViewStart.setBackgroundResource(R.drawable.page_search_item_discount_price_label);
            priceViewStart.setTextColor(0xFFFF0801);
        }
    }

    @Override
    public String getTitleText() {
        // couponInfo here is the holder's inherited field, not a parameter. A null field is
        // replaced with an empty Coupon, and that Coupon is kept for later calls.
        if (null == couponInfo) {
            couponInfo = new Coupon();
        }

        if (!StringUtils.isEmpty(couponInfo.getShortTitle())) {
            return couponInfo.getShortTitle();
        } else {
            return couponInfo.getTitle();
        }
    }

    /**
     * 绑定划线原价，隐藏销量
     */
    @Override
    public void updatePriceAndPlatform(Coupon couponInfo) {
        //原价
        ViewUtils.setVisible(originPriceView);
        ViewUtils.setGone(salesCountView);
        // The original price gets a yuan sign, so 29.9 becomes ¥29.9. setFlags replaces the
        // paint's flags with strike-through plus anti-aliasing.
        originPriceView.setText(String.format("¥%s", couponInfo.getOriginPrice()));
        originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public int getTitleIconRes(Coupon couponInfo) {
        return R.mipmap.ic_bu_coupon_vh_dc_discount;
    }
}
