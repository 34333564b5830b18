/*
 * Fills the gift-edition price area of the product detail page from one CouponDetailRank: a rebate
 * tip line, the final price, a struck-through original price and a monthly sales count.
 * onBindItemView looks up the views once. bindModel then pulls the CouponInfo out of the detail,
 * keeps both in fields, and runs the rebate, price and sales updates in that order. Activity types
 * 45 and 37 change which texts appear and their boldness, size and padding, so each update method
 * checks getActivityType itself.
 */
package com.lanrito.card.page.product.vh;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.product.model.coupon.CouponDetailRank;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

import java.text.DecimalFormat;

/**
 * 商详-价格模块：赠送版
 */
public class ProductDetailGiftPriceAreaViewHolder extends ExRvItemViewHolderBase {

    /**
     * Used for sales from 10000 up to 99999, after dividing by 10000; e.g. 15678 becomes 1.5678
     * and prints as "1.6".
     */
    private static DecimalFormat oneDecimalFormat = new DecimalFormat("#.#");
    /**
     * Used for sales of 100000 or more; e.g. 123456 / 10000 = 12.3456 prints as "12" under
     * DecimalFormat's default half-even rounding.
     */
    private static DecimalFormat integerFormat = new DecimalFormat("#");

    private TextView finalPriceView;
    private TextView originPriceView;
    private TextView rebateTipsView;
    private ImageView officialSubsidiesView;

    private LinearLayout saleOutLayout;
    private TextView monthSalesPreView;
    private TextView monthSalesView;
    private TextView monthSalesSuffix2View;
    private TextView monthSalesSuffixView;

    /**
     * Both fields hold the last bound data; bindModel overwrites couponDetail before checking
     * couponInfo, so a detail without info still replaces the stored detail.
     */
    private CouponInfo couponInfo;
    private CouponDetail couponDetail;

    public ProductDetailGiftPriceAreaViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_coupon_detail_gift_price_area);
    }

    @Override
    public void onBindItemView(View rootView) {
        finalPriceView = (TextView) rootView.findViewById(R.id.tv_final_price);

        originPriceView = (TextView) rootView.findViewById(R.id.tv_origin_price);
        // setFlags replaces the paint's whole flag set, so anti-aliasing has to be named alongside
        // strike-through; updateOriginPrice applies the same flags again on each call.
        originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        rebateTipsView = (TextView) rootView.findViewById(R.id.tv_rebate_tips);
        saleOutLayout = (LinearLayout) rootView.findViewById(R.id.ll_sale_out);

        monthSalesPreView = (TextView) rootView.findViewById(R.id.tv_month_sales_pre);
        monthSalesView = (TextView) rootView.findViewById(R.id.tv_month_sales);
        monthSalesSuffix2View = (TextView) rootView.findViewById(R.id.tv_month_sales_suffix2);
        monthSalesSuffixView = (TextView) rootView.findViewById(R.id.tv_month_sales_suffix);
        officialSubsidiesView = (ImageView) rootView.findViewById(R.id.official_subsidies);
    }

    public void bindModel(CouponDetailRank data) {
        // Null data or a null detail returns without touching any view, so the area keeps whatever
        // the previous bind showed.
        if (data == null || data.getCouponDetail() == null) {
            return;
        }

        couponDetail = data.getCouponDetail();
        couponInfo = couponDetail.getCouponInfo();
        if (couponInfo == null) {
            return;
        }

        // The three updates write to separate views and do not read each other's results.
        updateRebateTips(couponInfo);
        updatePrices(couponInfo);
        updateMonthSales(couponInfo);
    }
    /**返利文案展示*/
    public void updateRebateTips(CouponInfo couponInfo) {
        // hasRedpacketSubsidy is evaluated first and reads couponInfo directly, so the argument
        // must be non-null here. Otherwise the tip is made invisible, which keeps its layout
        // space.
        if (hasRedpacketSubsidy(couponInfo) || (couponInfo != null && couponInfo.getActivityType() == 45)) {
            ViewUtils.setVisible(rebateTipsView);
            if (rebateTipsView != null) {
                rebateTipsView.setText(buildRebateText(couponInfo));
                // Only types 45 and 37 switch the tip to bold; this method sets no other typeface.
                if (couponInfo != null && (couponInfo.getActivityType() == 45
                        || couponInfo.getActivityType() == 37)) {
                    rebateTipsView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        } else {
            ViewUtils.setInvisible(rebateTipsView);
        }
    }

    public boolean hasRedpacketSubsidy(CouponInfo couponInfo) {
        // An empty amount string counts as no subsidy.
        return !StringUtils.isEmpty(couponInfo.getRedpacketSubsidyAmount());
    }
    /**预估赚多少文案*/
    public String buildRebateText(CouponInfo couponInfo) {
        // Type 45 passes the final price twice into the format; every other type uses the subsidy
        // amount, which updateRebateTips only reaches when that amount is non-empty or the type is
        // 45.
        if (couponInfo.getActivityType() == 45) {
            return String.format("", couponInfo.getFinalPrice(), couponInfo.getFinalPrice());
        } else {
            return String.format("", couponInfo.getRedpacketSubsidyAmount());
        }
    }

    private void updatePrices(CouponInfo couponInfo) {
        updateFinalPrice(couponInfo);

        // The original price appears when it differs from the final price, and always for type 45.
        // For example, origin "99" with final "59" shows it, while "59" with "59" hides it unless
        // the type is 45.
        if (isPriceDifferent(couponInfo.getOriginPrice(), couponInfo.getFinalPrice())
                || couponInfo.getActivityType() == 45) {
            updateOriginPrice(couponInfo);
        } else {
            ViewUtils.setInvisible(originPriceView);
        }
    }
    /**判断券后价与原价是否相同*/
    private boolean isPriceDifferent(String couponPrice, String finalPrice) {
        // A null original price becomes "" before comparing, so it counts as different from any
        // non-empty final price; a null final price equals nothing and also counts as different.
        return !StringUtils.nullToEmpty(couponPrice).equals(finalPrice);
    }
    /**折扣后价格地方*/
    public void updateFinalPrice(CouponInfo couponInfo) {
        SpannableStringBuilder spanStr = new SpannableStringBuilder();

        // Type 45 builds the text from fixed pieces and does not read getFinalPrice; other types
        // append the final price as the second span.
        if (couponInfo.getActivityType() == 45) {
            spanStr.append(SpanUtils.createSpannable("", 19))
                    .append(SpanUtils.createSpannable("", 35));
        } else {
            String finalPrice = couponInfo.getFinalPrice();
            spanStr.append(SpanUtils.createSpannable("", 20))
                    .append(SpanUtils.createSpannable(finalPrice, 24));
        }
        // 原价格和折扣价的位置
        if (finalPriceView != null) {
            // The 3dp bottom padding is added only for types 45 and 37; other types leave the
            // padding as it was.
            if (couponInfo.getActivityType() == 45 || couponInfo.getActivityType() == 37) {
                finalPriceView.setPadding(0, 0, 0, DensityUtils.dpToPx(CpApp.getAppContext(), 3f));
            }
            finalPriceView.setText(spanStr);
        }
    }

    public void updateOriginPrice(CouponInfo couponInfo) {
        // An empty original price returns without changing visibility, so the view stays as a
        // previous call left it; types 45 and 37 also get a 12dip text size.
        if (!StringUtils.isEmpty(couponInfo.getOriginPrice())) {
            if (couponInfo.getActivityType() == 45 || couponInfo.getActivityType() == 37) {
                originPriceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            }
            originPriceView.setText(String.format("", couponInfo.getOriginPrice()));
            originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            ViewUtils.setVisible(originPriceView);
        }
    }

    public void updateMonthSales(CouponInfo couponInfo) {
        // Zero, negative or missing sales skip the count and show the official subsidy image
        // instead; that branch does not hide the sales views, so they keep their previous state.
        if (couponInfo != null && couponInfo.getMonthSales() > 0) {
            int showMonthSales = couponInfo.getMonthSales();

            // Counts of 10000 and above are shown divided by 10000 with the extra suffix view;
            // e.g. 8500 prints as "8500" and hides that suffix.
            if (couponInfo.getMonthSales() >= 10000) {
                if (couponInfo.getMonthSales() >= 100000) {
                    monthSalesView.setText(SpanUtils.createSpannableWithStyle(integerFormat.format(showMonthSales / 10000.0d), 17, 0xFF644720, true));
                } else {
                    monthSalesView.setText(SpanUtils.createSpannableWithStyle(oneDecimalFormat.format(showMonthSales / 10000.0d), 17, 0xFF644720, true));
                }
                monthSalesSuffix2View.setText(SpanUtils.createSpannableWithStyle("", 13, 0xFF644720, true));
                ViewUtils.setVisible(monthSalesSuffix2View);
            } else {
                monthSalesView.setText(SpanUtils.createSpannableWithStyle(String.valueOf(showMonthSales), 17, 0xFF644720, true));
                ViewUtils.setInvisible(monthSalesSuffix2View);
            }

            // The prefix, count and suffix are shown or removed as one group.
            if (monthSalesView != null) {
                ViewUtils.setVisible(monthSalesPreView);
                ViewUtils.setVisible(monthSalesView);
                ViewUtils.setVisible(monthSalesSuffixView);
            } else {
                ViewUtils.setGone(monthSalesPreView);
                ViewUtils.setGone(monthSalesView);
                ViewUtils.setGone(monthSalesSuffixView);
            }
        } else {
            // 销量为0显示官方补贴
            ViewUtils.setVisible(officialSubsidiesView);
        }
    }
}
