/*
 * Flash-sale coupon card for the search list in the newer style. onBindItemView looks up the
 * progress bar, the percent text and the title's ConstraintLayout params. bindCoupon then runs the
 * base binding, hides the ticket amount row and calls updateNewDeviceTag. That method sets the
 * title's top margin and fills the progress bar and percent text from the coupon's percent.
 * onBindItemView must run before bindCoupon, or the bar and text are still null. Amount labels,
 * the description and the sales count are suppressed, and the title prefers the flash-sale short
 * title.
 */
package com.lanrito.card.page.search.main.result.vh;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.vh.NewStyleBaseDcCardViewHolder;
import com.lanrito.card.bitmap.TextSpanBuilder;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * ================================================
 * 搜索列表的秒杀商券卡片（新样式）
 */

public class SearchCouponDcSeckillNewStyleViewHolder extends NewStyleBaseDcCardViewHolder {

    private ProgressBar progressBar;
    private CpTextView percentText;
    /**
     * Kept from onBindItemView so each bind can change the title's top margin without looking up
     * and casting the params again.
     */
    private ConstraintLayout.LayoutParams titleLayoutParams;

    public SearchCouponDcSeckillNewStyleViewHolder(ViewGroup parent, int viewType) {
        super(parent, viewType, R.layout.page_coupon_dc_seckill_card_vh_new);

    }

    @Override
    public void onBindItemView(View view) {
        super.onBindItemView(view);
        progressBar = view.findViewById(R.id.pb_seckill_grab);
        percentText = view.findViewById(R.id.tv_percent);
        //title布局的params
        titleLayoutParams = (ConstraintLayout.LayoutParams) mTvTitle.getLayoutParams();
    }

    @Override
    public void bindCoupon(@NonNull Coupon coupon) {
        super.bindCoupon(coupon);
        // Runs after super.bindCoupon, so hiding the ticket amount row takes effect over whatever
        // visibility the base binding set.
        ViewUtils.setInvisible(mLlTicketAmount);
        updateNewDeviceTag(coupon);
    }

    @Override
    public void bindTitle(Coupon coupon) {
        String title = getTitleText();
        SpannableStringBuilder spanString = TextSpanBuilder.buildIconSpansWithMargin(
                mTvTitle.getContext(), title, DensityUtils.dpToPx(mTvTitle.getContext(), 4.0F)
                ,new int[]{R.mipmap.ic_bu_coupon_vh_dc_seckill_new_style});
        mTvTitle.setText(spanString);
    }

    @Override
    public void bindAmountLabels(Coupon couponInfo) {
        //do nothing, no amount.
    }

    @Override
    public void bindDesc(Coupon couponInfo) {
        //do nothing
    }

    private void updateNewDeviceTag(@Nullable Coupon coupon) {
        // A null coupon falls back to an empty Coupon, so both binders below receive a non-null
        // value.
        Coupon realCoupon = coupon == null ? new Coupon() : coupon;

        if (titleLayoutParams != null) {
            // 2.5dp is converted to pixels for the device. The margin changes only when the params
            // were captured in onBindItemView.
            titleLayoutParams.topMargin = DensityUtils.dpToPx(getItemView().getContext(), 2.5f);
        }


        bindOriginPrice(realCoupon);
        bindFinalPrice(realCoupon);
    }

    /**
     * 秒杀：已抢百分比文案绑定
     */
    private void bindFinalPrice(@NonNull Coupon coupon) {

        // Below 5 shows a generic rush text and 95 or above shows an almost-sold-out text.
        // Anything in between shows the number, so 42 becomes 已抢42%, where %% prints a literal
        // percent sign.
        int percent = coupon == null ? new Coupon().getPercent() : coupon.getPercent();

        if (percent < 5) {
            percentText.setText("疯抢进行中");
        } else if (percent >= 95) {
            percentText.setText("即将售罄");
        } else {
            percentText.setText(String.format("已抢%d%%", percent));
        }

    }


    /**
     * 秒杀：进度信息绑定。
     */
    private void bindOriginPrice(@NonNull Coupon coupon) {

        int percent = coupon == null ? new Coupon().getPercent() : coupon.getPercent();

        // The percent goes straight to the bar. If the layout keeps ProgressBar's default maximum
        // of 100, a value of 42 fills 42 percent of it.
        progressBar.setProgress(percent);

    }

    @Override
    public String getCoverUrl() {
        // A null coupon field is replaced by an empty Coupon and stored before the thumbnail is
        // read.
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

        // The flash-sale short title is used when non-empty; otherwise the full title is returned.
        if (!StringUtils.isEmpty(coupon.getHseckillShortTitle())) {
            return coupon.getHseckillShortTitle();
        } else {
            return coupon.getTitle();
        }
    }


    @Override
    public String getSalesCountText() {
        return null;
    }

    @Override
    public void bindSalesCount() {
        ViewUtils.setGone(mTvSalesCount);
    }
}
