/*
 * Newer-style discount coupon card for search results, built on NewStyleBaseDcCardViewHolder with
 * the coupon_dc_card_new_style layout. It adds the mTvCouponAmount label, which its view binding
 * class fills, and overrides base hooks. The ticket amount and rebate labels are hidden in favour
 * of the red-packet subsidy label. The title gets the discount icon, the cover comes from the
 * thumbnail, and the sales count is hidden with null text.
 */
package com.lanrito.card.page.search.main.result.vh;

import android.text.SpannableStringBuilder;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.vh.NewStyleBaseDcCardViewHolder;
import com.lanrito.card.bitmap.TextSpanBuilder;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * ================================================
 * 搜索列表的页面商券
 * 卡片，无返利，优惠券，绝对金额，标题。
 */

public class SearchCouponDcDiscountViewNewStyleHolder extends NewStyleBaseDcCardViewHolder {

    @BindView(R.id.tvCouponAmount)
    CpTextView mTvCouponAmount;

    public SearchCouponDcDiscountViewNewStyleHolder(ViewGroup parent, int viewType) {
        super(parent, viewType, R.layout.coupon_dc_card_new_style);
    }

    @Override
    public void bindAmountLabels(Coupon coupon) {
        // Ticket and rebate labels are always gone on this card, and only the subsidy amount may
        // show. For example, "10" is shown as 10元 in red on the dynamic label background.
        ViewUtils.setGone(mTvTicketAmount);
        ViewUtils.setGone(mTvRebateLabel);
        String redpacketSubsidyAmount = (null == coupon ? new Coupon() : coupon).getRedpacketSubsidyAmount();
        if (StringUtils.isEmpty(redpacketSubsidyAmount)) {
            ViewUtils.setGone(mTvCouponAmount);
        } else {
            ViewUtils.setVisible(mTvCouponAmount);
            mTvCouponAmount.setText(String.format("%s元", redpacketSubsidyAmount));
            mTvCouponAmount.setTextColor(0xFFFF0801);
            mTvCouponAmount.setBackgroundResource(R.drawable.page_search_item_discount_price_label_dynamic);
        }
    }

    @Override
    public void bindTitle(Coupon coupon) {
        // The text comes from getTitleText, which reads the held coupon field rather than the
        // coupon argument. It is combined with the discount icon and a 4dp margin converted to
        // pixels for the device density.
        String title = getTitleText();
        SpannableStringBuilder spanString = TextSpanBuilder.buildIconSpansWithMargin(
                mTvTitle.getContext(), title, DensityUtils.dpToPx(mTvTitle.getContext(), 4.0F)
                ,new int[]{R.mipmap.ic_bu_coupon_vh_dc_discount_new_style});
        mTvTitle.setText(spanString);
    }

    @Override
    public String getCoverUrl() {
        // A null coupon field is replaced by an empty Coupon and stored, so later getters also see
        // a non-null coupon.
        if (null == coupon) {
            coupon = new Coupon();
        }
        return coupon.getThumbnailPic();
    }

    @Override
    public String getTitleText() {
        if (null == coupon) {
            coupon = new Coupon();
        }

        // The short title is used when non-empty. Otherwise the full title is returned, which may
        // itself be empty or null.
        if (!StringUtils.isEmpty(coupon.getShortTitle())) {
            return coupon.getShortTitle();
        } else {
            return coupon.getTitle();
        }
    }

    @Override
    public void bindSalesCount() {
        ViewUtils.setGone(mTvSalesCount);
    }

    @Override
    public String getSalesCountText() {
        return null;
    }


}
