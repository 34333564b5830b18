/*
 * Shows a coupon's price block: the after-coupon price, a struck-through original price and the
 * monthly sales count. initView must run first, because it looks up every view and sets the
 * strike-through paint. bindCoupon then fills the views from a Coupon and does nothing when the
 * coupon is null. setPriceText decides whether the original price shows, and the sales text uses a
 * format picked from the sales count.
 */
package com.lanrito.card.page.shop.widget;

import android.app.Activity;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.ui.ViewBasedActivity;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

/**
 * 优惠劵详情价格模块
 */
public class CouponPriceWidget extends ViewBasedActivity {
    private ConstraintLayout priceTagLayout;
    private TextView detailPriceTag;
    private TextView couponPrice;
    private CpTextView realPrice;
    private CpTextView buyNumber;

    public CouponPriceWidget(Activity context, View contentView) {
        super(context, contentView);
    }

    @Override
    public void initView(View contentView, Object... params) {
        priceTagLayout = getContentView().findViewById(R.id.rlCouponPriceTag);
        couponPrice = getContentView().findViewById(R.id.cpShopCouponPrice);
        detailPriceTag = getContentView().findViewById(R.id.cpShopDetailPriceTag);
        realPrice = getContentView().findViewById(R.id.cpRealPrice);
        // setFlags replaces all of the paint's flags, so anti-aliasing is passed again alongside
        // the strike-through flag.
        realPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        buyNumber = getContentView().findViewById(R.id.cpBuyNumber);
    }

    public void bindCoupon(Coupon coupon) {
        if (null == coupon) {
            return;
        }

        // The original price goes into realPrice, and whether it shows depends on both the raw and
        // the after-coupon price strings.
        setPriceText(coupon.getRawPrice(), coupon.getZkPrice(), realPrice);
        // The size is set in dip on every bind, so each bound coupon shows the after-coupon price
        // at 23dp.
        couponPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
        couponPrice.setText(coupon.getZkPrice());

        String monthSalesFormat = getMonthSalesFormat(coupon);
        setMonthSalesText(coupon, monthSalesFormat);
    }

    /**
     * 设置原价
     *
     * @param rawPrice  原价字符串
     * @param zkPrice   券后价字符串
     * @param cpPrice 原价显示控件
     */
    private void setPriceText(String rawPrice, String zkPrice, CpTextView cpPrice) {
        // 券后价不含"?"且折扣率小于1时隐藏原价
        if(!StringUtils.nullToEmpty(zkPrice).contains("?") && CouponHelper.calcDiscountRate(rawPrice, zkPrice) < 1){
            // The text is cleared as well as hidden, so a price left from an earlier bind cannot
            // reappear when the view is shown again.
            cpPrice.setText("");
            ViewUtils.setGone(cpPrice);
        }else if(StringUtils.isEmpty((CharSequence) rawPrice)){

        }else{
            // For example, a rawPrice of "59.9" is shown as "￥59.9".
            cpPrice.setText(String.format("￥%s",rawPrice));
            ViewUtils.setVisible(cpPrice);
        }
    }

    @NonNull
    private String getMonthSalesFormat(Coupon coupon) {
        // With 9999 sales the text ends with the unit "件". From 10000 sales upward the unit is
        // dropped, and the number comes from CouponHelper.formatCount.
        return coupon.getMonthSales() >= 10000 ? "月销 %s" : "月销 %s件";
    }

    private void setMonthSalesText(Coupon coupon, String monthSalesFormat) {
        // Zero sales hides the view but keeps its layout space. Any other count, negative ones
        // included, goes to the else branch.
        if (0 == coupon.getMonthSales()) {
            ViewUtils.setInvisible(buyNumber);
        } else {
            ViewUtils.setVisible(buyNumber);
            buyNumber.setText(String.format(monthSalesFormat, CouponHelper.formatCount(coupon.getMonthSales())));
        }
    }

}
