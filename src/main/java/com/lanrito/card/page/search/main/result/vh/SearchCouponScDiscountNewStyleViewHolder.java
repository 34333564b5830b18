/*
 * Binds a new-style search card for an ordinary discount item on top of
 * NewStyleBaseScCardViewHolder. The ticket and rebate views are hidden. The coupon-amount label
 * shows the red-packet subsidy instead, or is hidden when there is none. The title gets a leading
 * discount icon and prefers the short title, and the sales count is hidden. getCoverUrl and
 * getTitleText read the inherited coupon field and replace it with an empty Coupon when it is
 * null.
 */
package com.lanrito.card.page.search.main.result.vh;

import android.text.SpannableStringBuilder;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.TextSpanBuilder;
import com.lanrito.card.bu.coupon.vh.NewStyleBaseScCardViewHolder;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * @Description: 新样式 普通商品
 */

public class SearchCouponScDiscountNewStyleViewHolder extends NewStyleBaseScCardViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by SearchCouponScDiscountNewStyleViewHolder_ViewBinding from R.id.tvCouponAmount;
     * package-private so that binding class can assign it.
     */
    @BindView(R.id.tvCouponAmount)
    CpTextView mTvCouponAmount;

    /**
     * viewType is accepted but not passed on, so every instance inflates the same layout.
     */
    public SearchCouponScDiscountNewStyleViewHolder(ViewGroup parent, int viewType) {
        super(parent, R.layout.coupon_sc_card_new_style);
    }

    @Override
    public void bindTicketAndRebate(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15818, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // These are hidden before the null check, so they stay hidden whether or not a subsidy is
        // shown.
        ViewUtils.setGone(mTvTicketAmount);
        ViewUtils.setGone(mTvRebateLabel);
        if (coupon == null) {
            coupon = new Coupon();
        }
        String content = coupon.getRedpacketSubsidyAmount();
        // An empty subsidy hides the label; a subsidy of "5" shows "5元" in red text on the dynamic
        // label background.
        if (StringUtils.isEmpty(content)) {
            ViewUtils.setGone(mTvCouponAmount);
        } else {
            ViewUtils.setVisible(mTvCouponAmount);
            mTvCouponAmount.setText(String.format("%s元", content));
            mTvCouponAmount.setTextColor(0xFFFF0801);
            mTvCouponAmount.setBackgroundResource(R.drawable.page_search_item_discount_price_label_dynamic);
        }
    }

    @Override
    public void bindTitle(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15819, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        String itemTitle = getTitleText();
        // Prepends the new-style discount icon to the title, with a 4dp gap converted to pixels
        // for the title's display density.
        SpannableStringBuilder finalTitle = TextSpanBuilder.buildIconSpansWithMargin(mTvTitle.getContext(),
                itemTitle, DensityUtils.dpToPx(mTvTitle.getContext(), 4.0F),
                new int[]{R.mipmap.ic_bu_coupon_vh_dc_discount_new_style});
        mTvTitle.setText(finalTitle);
    }

    @Override
    public String getCoverUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15820, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The coupon field is swapped for an empty Coupon when null, so the getter is never called
        // on null; the replacement persists in the field.
        if (coupon == null) {
            coupon = new Coupon();
        }
        return coupon.getThumbnailPic();
    }

    @Override
    public String getTitleText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15821, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (coupon == null) {
            coupon = new Coupon();
        }
        // The short title comes first, with the full title as fallback when the short title is
        // empty.
        if (!StringUtils.isEmpty(coupon.getShortTitle())) {
            return coupon.getShortTitle();
        }
        return coupon.getTitle();
    }

    @Override
    public void bindSalesCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setGone(mTvSalesCount);
    }

    /**
     * Produces no sales text, matching bindSalesCount, which hides mTvSalesCount.
     */
    @Override
    public String getSalesCountText() {
        return null;
    }

}
