/*
 * Binds a new-style search card for a flash-sale item on top of NewStyleBaseScCardViewHolder.
 * onBindItemView finds the grab progress bar and percentage label and captures the final-price
 * layout params. bindCoupon then runs the base binding, hides the ticket-amount row, and fills the
 * bar, the label and a fixed final-price top margin from the coupon. onBindItemView must come
 * before bindCoupon, since the percent views are set only there. Description, tag, ticket and
 * rebate binding do nothing, the sales count is hidden, and the title carries a flash-sale icon
 * and prefers the flash-sale short title.
 */
package com.lanrito.card.page.search.main.result.vh;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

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
 * @Description: 新样式 秒杀商品
 */

public class SearchCouponScSeckillNewStyleViewHolder extends NewStyleBaseScCardViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onBindItemView and null before that.
     */
    private ProgressBar progressBar;
    private CpTextView percentText;
    /**
     * The same params object that mTvFinalPrice uses, so changing its margin changes that view's
     * layout; the cast in onBindItemView requires the price view to sit in a ConstraintLayout.
     */
    private ConstraintLayout.LayoutParams finalPriceParams;

    public SearchCouponScSeckillNewStyleViewHolder(ViewGroup parent, int viewType) {
        super(parent, R.layout.page_coupon_search_sc_seckill_new_vh);
    }


    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 15827, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindItemView(itemView);
        progressBar = itemView.findViewById(R.id.pb_seckill_grab);
        percentText = itemView.findViewById(R.id.tv_percent);
        finalPriceParams = (ConstraintLayout.LayoutParams) mTvFinalPrice.getLayoutParams();
    }

    @Override
    public void bindCoupon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15828, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // Base binding runs first, then the ticket-amount row is hidden and the flash-sale extras
        // are drawn.
        super.bindCoupon(coupon);
        ViewUtils.setGone(mLlTicketAmount);
        bindNewDeviceTag(coupon);
    }

    /**
     * Empty override: nothing is bound for descriptions or tags on this card.
     */
    @Override
    public void bindDescAndTags(Coupon coupon) {

    }

    /**
     * Empty override: ticket and rebate are not bound on this card.
     */
    @Override
    public void bindTicketAndRebate(Coupon coupon) {

    }

    @Override
    public void bindTitle(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15829, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        String itemTitle = getTitleText();
        // Prepends the new-style flash-sale icon to the title with a 4dp gap.
        SpannableStringBuilder finalTitle = TextSpanBuilder.buildIconSpansWithMargin(mTvTitle.getContext(),
                itemTitle, DensityUtils.dpToPx(mTvTitle.getContext(), 4.0F),
                new int[]{R.mipmap.ic_bu_coupon_vh_dc_seckill_new_style});
        mTvTitle.setText(finalTitle);
    }

    /**
     * Despite its name, this sets the final-price top margin and then fills the progress bar and
     * the percentage label.
     */
    private void bindNewDeviceTag(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15830, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            coupon = new Coupon();
        }
        if (finalPriceParams != null) {
            // 84dp is converted to pixels for the device density and set on every bind, so
            // recycled holders always get the same margin.
            finalPriceParams.topMargin = DensityUtils.dpToPx(getItemView().getContext(), 84.0F);
        }
        bindOriginPrice(coupon);
        bindFinalPrice(coupon);
    }

    /**
     * 更新已抢比例文案
     */
    private void bindFinalPrice(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15831, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            coupon = new Coupon();
        }
        // Same three bands as the classic flash-sale card: below 5, 95 and above, and in between,
        // e.g. 50 gives 已抢50%.
        int percent = coupon.getPercent();
        if (percent < 5) {
            percentText.setText("疯抢进行中");
        } else if (percent >= 95) {
            percentText.setText("即将售罄");
        } else {
            percentText.setText(String.format("已抢%d%%", percent));
        }

    }

    /**
     * 更新已抢进度条
     */
    private void bindOriginPrice(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15832, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            coupon = new Coupon();
        }
        int percent = coupon.getPercent();
        // The raw percent goes to the bar, and ProgressBar clamps it to the bar's range.
        progressBar.setProgress(percent);
    }

    @Override
    public String getTitleText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15833, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty Coupon replaces a null field so the getters never run on null, and the
        // replacement stays in the field.
        if (coupon == null) {
            coupon = new Coupon();
        }
        // The flash-sale short title comes first, with the full title as fallback when it is
        // empty.
        if (!StringUtils.isEmpty(coupon.getHseckillShortTitle())) {
            return coupon.getHseckillShortTitle();
        }
        return coupon.getTitle();
    }

    @Override
    public void bindSalesCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15834, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setGone(mTvSalesCount);
    }

    /**
     * Produces no sales text; bindSalesCount hides the view.
     */
    @Override
    public String getSalesCountText() {
        return null;
    }

    @Override
    public String getCoverUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15835, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (coupon == null) {
            coupon = new Coupon();
        }
        return coupon.getThumbnailPic();
    }
}
