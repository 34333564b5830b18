/*
 * Builds the coupon title line and forwards taps on the share view. For Tmall coupons it also
 * shows a logo and puts an inline image before the title. initView must run before bindCoupon,
 * because it looks up the views and registers this widget as the share view's click listener.
 */
package com.lanrito.card.page.shop.widget;

import android.app.Activity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.ui.ViewBasedActivity;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class CouponTitleWidget extends ViewBasedActivity implements View.OnClickListener {
    private CpTextView title;
    private ImageView logoIcon;
    private CpTextView shareView;

    public CouponTitleWidget(Activity context, View contentView) {
        super(context, contentView);
    }

    @Override
    public void initView(View contentView, Object... params) {
        logoIcon = getContentView().findViewById(R.id.imgLogoIconTag);
        title = getContentView().findViewById(R.id.cpShopTitle);
        shareView = getContentView().findViewById(R.id.tvMidShare);
        // Taps on the share view reach onClick below, which hands them to the base class callback.
        shareView.setOnClickListener(this);
    }

    public void bindCoupon(Coupon coupon) {
        if (null == coupon) {
            return;
        }

        // For Tmall coupons, setTitle makes logoIcon visible and the square logo image is set
        // afterwards. For other coupons the logo is set to gone.
        if (coupon.isTianMao()) {
            setTitle(coupon, true);
            setLogoResource(logoIcon, R.mipmap.page_coupon_detail_tiaomaologo_square);
        } else {
            setTitle(coupon, false);
        }
    }

    /**
     * 设置优惠劵标题
     */
    private void setTitle(Coupon coupon, boolean isTmall) {
        if (null == coupon) {
            return;
        }
        SpannableStringBuilder titleWithIcon = new SpannableStringBuilder();
        if (isTmall) {
            ViewUtils.setVisible(logoIcon);
            // These characters are never shown as text. The ImageSpan below covers all of them, so
            // they are drawn as one inline image.
            SpannableString shopIcon = new SpannableString("#shopIcon");    //占位用的字串，没有用途
            ImageSpan span = new ImageSpan(title.getContext(), R.mipmap.ic_shop_detail_title_zw_icon);
            // INCLUSIVE_EXCLUSIVE means text inserted at the span's start would join the image
            // span. Text added at its end stays outside it.
            shopIcon.setSpan(span, 0, shopIcon.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            titleWithIcon.append(shopIcon);
        } else {
            ViewUtils.setGone(logoIcon);
        }
        // A null title adds nothing, so the line holds only the icon, or is empty for a non-Tmall
        // coupon.
        titleWithIcon.append(StringUtils.nullToEmpty(coupon.getTitle()));
        title.setText(titleWithIcon);
    }

    private void setLogoResource(ImageView imgView, int logoResource) {
        if (null != imgView) {
            imgView.setImageResource(logoResource);
        }
    }

    @Override
    public void onClick(View v) {
        callbackWidgetViewClickListener(v);
    }


}
