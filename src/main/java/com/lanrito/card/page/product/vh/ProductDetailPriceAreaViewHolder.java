/*
 * Shows a product's price block in a list row, picking one of five price layouts from the bound
 * coupon data. Each layout is inflated lazily from its stub, and its views are stored in fields
 * that every layout shares. The bind methods then fill those fields: the final price, the
 * struck-through origin price, labels, tips and monthly sales. Some layouts also drive a countdown
 * view. onBindItemView must run before bindData, because the inflate methods read the stub fields
 * it sets. The holder registers itself as the countdown-end listener, and onCountdownEnd uses two
 * flags set during binding to decide whether a second countdown follows the first.
 */
package com.lanrito.card.page.product.vh;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.text.TextUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.coupon.detail.status.brand.BrandPriceHelper;
import com.lanrito.card.page.coupon.detail.status.price.ActivityPriceDecorator;
import com.lanrito.card.page.coupon.detail.status.price.AssistRebatePriceDecorator;
import com.lanrito.card.page.coupon.detail.status.price.BasePriceDecorator;
import com.lanrito.card.page.coupon.detail.status.price.DefaultPriceDecorator;
import com.lanrito.card.page.coupon.detail.status.price.MktProductPriceDecorator;
import com.lanrito.card.page.coupon.detail.status.price.RebatePriceDecorator;
import com.lanrito.card.page.coupon.detail.status.price.TaoCashPriceDecorator;
import com.lanrito.card.page.main.home.widget.BindPhoneCountdownView;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.model.coupon.CouponDetailIndex;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.CouponMkt;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;
import com.lanrito.sqkb.component.core.domain.coupon.model.CouponRenderChecker;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

import java.text.DecimalFormat;

/**
 * 商详价格模块
 */
public class ProductDetailPriceAreaViewHolder extends ExRvItemViewHolderBase
        implements BindPhoneCountdownView.CountdownEndListener {

    /**
     * Patch redirect passed to every PatchProxy guard below; when a guard reports the call as
     * supported, the method returns (or returns the patched result) without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used by bindMonthSales for sales from 10000 to 99999, applied to the sales divided by 10000.
     */
    private static DecimalFormat tenThousandFormat = new DecimalFormat("");
    /**
     * Used by bindMonthSales for sales of 100000 or more, also applied to the sales divided by
     * 10000.
     */
    private static DecimalFormat hundredThousandFormat = new DecimalFormat("");

    /**
     * The view fields down to priceDesc are shared by all five price layouts; each inflate method
     * points the fields it knows about at its own layout, and fields it does not set keep their
     * earlier value or stay null.
     */
    private TextView finalPrice;
    private TextView originPrice;
    private BindPhoneCountdownView countdownView;
    private TextView activityIcon;
    private TextView countdownTips;
    private TextView saleOutView;
    private TextView monthSales;
    private TextView rebateTips;
    private TextView assistRebateTips;
    private TextView finalPriceLabel;
    private TextView priceDesc;
    /**
     * Kept from the last bindData so that onCountdownEnd can reread the fetch text and the
     * coupon's market times.
     */
    private CouponDetail couponDetail;
    private CouponInfo couponInfo;
    private HseckillEvent seckillEvent;

    /**
     * Stubs found in onBindItemView; each is inflated at most once, by the matching inflate
     * method.
     */
    private ViewStub commonStub;
    private ViewStub mktStub;
    private ViewStub brandStub;
    private ViewStub sellingStub;
    private ViewStub tljStub;

    /**
     * Non-null once the matching stub has been inflated; the null check in each inflate method
     * relies on this.
     */
    private ConstraintLayout mktArea;
    private ConstraintLayout brandArea;
    private ConstraintLayout commonArea;
    private ConstraintLayout sellingArea;
    private ConstraintLayout tljArea;

    /**
     * Upper bound in seconds for running the countdown: bindCountdown and onCountdownEnd only
     * start the view when the remaining time is positive and below this value.
     */
    private final int countdownLimit = 360000;
    /**
     * Set when the market countdown is showing the time before its right time, so onCountdownEnd
     * can follow up with the rest of the left time.
     */
    private boolean rightTimeMode;
    /**
     * Set while the countdown is showing the time until the fetch text's start time, so
     * onCountdownEnd can then count down to the end time.
     */
    private boolean pendingStart;

    public ProductDetailPriceAreaViewHolder(ViewGroup parent) {
        super(parent, R.layout.product_detail_module_price_area_view_holder);
    }

    @Override
    public void onBindItemView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14861, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the stubs are looked up here; the price views are found after one of them is
        // inflated.
        commonStub = view.findViewById(R.id.vs_common_price_area);
        mktStub = view.findViewById(R.id.vs_mkt_price_area);
        brandStub = view.findViewById(R.id.vs_brand_price_area);
        tljStub = view.findViewById(R.id.vs_tlj_price_area);
        sellingStub = view.findViewById(R.id.vs_selling_price_area);
    }

    /**
     * Picks exactly one layout per bind, in priority order, and returns early without touching any
     * view when the data, its detail or its coupon info is null.
     */
    public void bindData(CouponDetailIndex data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14862, new Class[]{CouponDetailIndex.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null || data.getCouponDetail() == null) {
            return;
        }
        couponDetail = data.getCouponDetail();
        couponInfo = data.getCouponDetail().getCouponInfo();
        if (couponInfo != null) {
            seckillEvent = couponInfo.getCurrentHseckillEvent();
        } else {
            return;
        }
        // Selling area wins when a flash-sale event exists and either its type is 1 or the coupon
        // is snatched out. For example, position 1 with a type-1 event still shows the selling
        // area, not the brand area.
        if (seckillEvent != null && couponInfo != null && (seckillEvent.getType() == 1 || couponInfo.isHseckillSnatchedOut())) {
            inflateSellingArea();
            bindSellingPrice(couponInfo, couponInfo.isHseckillSnatchedOut());
        } else if (data.getPosition() == 1) {
            inflateBrandArea();
            bindBrandPrice(couponDetail);
        } else if (data.getCount() == 47) {
            inflateCommonArea(data.getCount());
            bindCouponPrice(couponDetail.getCouponInfo(), data.getCount());
        } else if (isMktProductDetail(couponDetail)) {
            inflateMktArea();
            bindMktPrice(couponDetail);
        } else if (couponInfo != null && couponInfo.isTaoCash()) {
            inflateTljArea();
            bindSimplePrice(couponDetail.getCouponInfo());
        } else {
            inflateCommonArea(data.getCount());
            bindCouponPrice(couponDetail.getCouponInfo(), data.getCount());
        }
    }

    /**
     * Fills the common layout: price, origin price, decorator-driven label and tips, optional
     * monthly sales and the price-description toggle. The tips set here need the common area's
     * views, so only call this after inflateCommonArea.
     */
    private void bindCouponPrice(CouponInfo info, int count) {
        if (PatchProxy.proxy(new Object[]{info, new Integer(count)}, this, changeQuickRedirect, false, 14863, new Class[]{CouponInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bindFinalPrice(info, 23, true);
        bindOriginPrice(info);
        ViewUtils.setGone(monthSales);
        // An activity type of 0 falls back to count. For example, info type 0 with count 18 gives
        // 18, so a rebate decorator is chosen.
        int activityType = info.getActivityType();
        if (activityType == 0) {
            activityType = count;
        }
        // Decorator order: type 18 first, then ticket rebate or mid user, then raw type 20, then
        // TaoCash. Unlike the 18 check, the 20 check reads the raw activity type, without the
        // count fallback.
        BasePriceDecorator decorator = new DefaultPriceDecorator(info);
        if (activityType == 18) {
            // Uses the rebate decorator when the cart shows a rebate amount, otherwise the
            // assist-rebate decorator.
            if (info.cartShowRebateAmount()) {
                decorator = new RebatePriceDecorator(info);
            }else {
                decorator = new AssistRebatePriceDecorator(info);
            }
        } else if (hasTicketRebate(info) || CouponHelper.isMidUser(info)) {
            decorator = new MktProductPriceDecorator(info);
        } else if (info.getActivityType() == 20) {
            decorator = new ActivityPriceDecorator(info);
        } else if (info.isTaoCash()) {
            decorator = new TaoCashPriceDecorator(info);
        } else if (CouponHelper.isTaoCashStyle(info)) {
            decorator = new TaoCashPriceDecorator(info);
        }

        // Monthly sales show only for an effective type of 46; otherwise they stay gone from the
        // setGone above.
        if (activityType == 46) {
            bindMonthSales(info);
            ViewUtils.setVisible(monthSales);
        }

        //优惠券价格旁边的券后价标签
        bindPriceTip(decorator, info);

        //优惠券价格上方文案
        String topRenderText;
        // Server-provided top render text takes precedence over the decorator's title, for both
        // the upper and lower tip lines.
        if (CouponRenderChecker.hasTopRender(info)) {
            topRenderText = info.getCouponTopRender().getTop_title1();
        } else {
            topRenderText = decorator.getTopTitle();
        }
        if (!StringUtils.isEmpty(topRenderText)) {
            rebateTips.setText(topRenderText);
            ViewUtils.setVisible(rebateTips);
        } else {
            ViewUtils.setGone(rebateTips);
        }

        //优惠券价格下方提示文案
        String assitRebateDesc;
        if (CouponRenderChecker.hasTopRender(info)) {
            assitRebateDesc = info.getCouponTopRender().getTop_title2();
        } else if (activityType == 47) {
            assitRebateDesc = "";
        } else if (count == 46) {
            assitRebateDesc = String.format("", info.getOffsetAmount());
            assistRebateTips.setTextColor(Color.WHITE);
            assistRebateTips.setBackgroundResource(R.drawable.shape_coupon_detail_price_red_bag_bg_red);
        } else {
            assitRebateDesc = decorator.getAssistTitle();
        }
        if (!StringUtils.isEmpty(assitRebateDesc)) {
            assistRebateTips.setText(assitRebateDesc);
            ViewUtils.setVisible(assistRebateTips);
        } else {
            ViewUtils.setGone(assistRebateTips);
        }
        bindPriceDesc(info);
    }

    /**
     * Only the price and origin price are set, because the TaoCash layout only has those two
     * views.
     */
    private void bindSimplePrice(CouponInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14864, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        bindFinalPrice(info, 23, true);
        bindOriginPrice(info);
    }

    private void inflateMktArea() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14867, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Views are looked up only on this area's first inflation. A later call skips the lookups,
        // so the shared fields point here only if no other area was inflated since.
        if (mktArea == null) {
            mktArea = (ConstraintLayout) mktStub.inflate();
            finalPrice = mktArea.findViewById(R.id.tv_final_price);
            originPrice = mktArea.findViewById(R.id.tv_origin_price);
            countdownView = mktArea.findViewById(R.id.cv_count_down_view);
            activityIcon = mktArea.findViewById(R.id.tv_activity_type_icon);
            countdownTips = mktArea.findViewById(R.id.tv_count_down_tips);
            // Sets anti-aliasing and strike-through on the origin price's paint, replacing its
            // previous flags.
            originPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Brand layout: larger price text without fake bold, an optional activity tag, and the origin
     * price.
     */
    private void bindBrandPrice(CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 14866, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null) {
            return;
        }
        bindFinalPrice(couponDetail.getCouponInfo(), 35, false);
        CouponInfo couponInfo = couponDetail.getCouponInfo();
        BrandPriceHelper helper = new BrandPriceHelper(couponInfo);
        if (helper.hasActivityTag()) {
            activityIcon.setBackgroundResource(R.drawable.page_detail_brand_price_area_activity_bg);
            activityIcon.setText(String.format("", helper.getActivityTagValue()));
            ViewUtils.setVisible(activityIcon);
        } else {
            // Invisible rather than gone, so the tag's space is kept when there is no activity
            // tag.
            ViewUtils.setInvisible(activityIcon);
        }
        bindOriginPrice(couponInfo);
    }

    /**
     * Market layout: the icon depends on the market product type or the fetch text's jhs block,
     * then the origin price and the countdown are bound.
     */
    private void bindMktPrice(CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 14868, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null) {
            return;
        }
        bindFinalPrice(couponDetail.getCouponInfo(), 35, false);
        CouponInfo couponInfo = couponDetail.getCouponInfo();
        DetailFetchText fetchText = couponDetail.getFetchText();
        // Type 1 or a present jhs block takes the first icon, and type 2 the second. Any other
        // type leaves the icon background unchanged.
        if (couponInfo.getMktProductType() == 1 ||
                (fetchText != null && fetchText.getJhs() != null)) {
            activityIcon.setBackgroundResource(R.mipmap.page_detail_ju_hua_suan_activity_icon);
        } else if (couponInfo.getMktProductType() == 2) {
            activityIcon.setBackgroundResource(R.mipmap.page_detail_tao_qiang_gou_activity_icon);
        }
        bindOriginPrice(couponInfo);
        // The countdown reads the market times and the fetch text; fetch text with a jhs block
        // takes precedence inside bindCountdown.
        bindCountdown(couponInfo.getMkt(), couponDetail.getFetchText());
    }

    private void inflateBrandArea() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14865, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (brandArea == null) {
            brandArea = (ConstraintLayout) brandStub.inflate();
            finalPrice = brandArea.findViewById(R.id.tv_final_price);
            originPrice = brandArea.findViewById(R.id.tv_origin_price);
            activityIcon = brandArea.findViewById(R.id.tv_activity_type_icon);
            originPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    private void inflateSellingArea() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14870, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (sellingArea == null) {
            sellingArea = (ConstraintLayout) sellingStub.inflate();
            finalPrice = sellingArea.findViewById(R.id.tv_final_price);
            originPrice = sellingArea.findViewById(R.id.tv_origin_price);
            countdownView = sellingArea.findViewById(R.id.cv_count_down_view);
            saleOutView = sellingArea.findViewById(R.id.tv_sale_out);
            countdownTips = sellingArea.findViewById(R.id.tv_count_down_tips);
            originPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Sets the price directly at size 35, then switches between the sold-out state and the running
     * countdown.
     */
    private void bindSellingPrice(CouponInfo info, boolean snatchedOut) {
        if (PatchProxy.proxy(new Object[]{info, new Byte(snatchedOut ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14871, new Class[]{CouponInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (info == null) {
            return;
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable
                .append(SpanUtils.createSpannable("", 19))
                .append(SpanUtils.createSpannable(info.getFinalPrice(), 35));
        finalPrice.setText(spannable);
        // The comparison ignores case; when the two prices match, the origin price text is left as
        // it was.
        if (!info.getFinalPrice().equalsIgnoreCase(info.getOriginPrice())) {
            originPrice.setText("" + info.getOriginPrice());
        }
        // 抢光时展示售罄提示并隐藏倒计时
        if (snatchedOut) {
            // Sold out: red background, the initial count in the sale-out view, and the countdown
            // and its tips hidden.
            sellingArea.setBackgroundColor(0xFFFC353A);
            ViewUtils.setVisible(saleOutView);
            if (info.getHseckillAttr() != null) {
                saleOutView.setText("" + info.getHseckillAttr().getInitalNumber() + "");
            }
            ViewUtils.setGone(countdownTips);
            ViewUtils.setGone(countdownView);
        } else {
            sellingArea.setBackgroundResource(R.mipmap.page_detail_tao_qiang_gou_activity_bg);
            ViewUtils.setGone(saleOutView);
            ViewUtils.setVisible(countdownTips);
            ViewUtils.setVisible(countdownView);
        }
        // Runs in both states; when sold out it still updates the hidden countdown view.
        updateCountdown();
    }

    private void inflateTljArea() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14869, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (tljArea == null) {
            tljArea = (ConstraintLayout) tljStub.inflate();
            finalPrice = tljArea.findViewById(R.id.tv_final_price);
            originPrice = tljArea.findViewById(R.id.tv_origin_price);
            originPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * The count only matters on first inflation, where 46 turns the final price red; later binds
     * with other counts keep that colour.
     */
    private void inflateCommonArea(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 14872, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (commonArea == null) {
            commonArea = (ConstraintLayout) commonStub.inflate();
            finalPrice = commonArea.findViewById(R.id.tv_final_price);
            originPrice = commonArea.findViewById(R.id.tv_origin_price);
            finalPriceLabel = commonArea.findViewById(R.id.tv_final_price_label);
            rebateTips = commonArea.findViewById(R.id.tv_rebate_tips);
            assistRebateTips = commonArea.findViewById(R.id.tv_assist_rebate_tips);
            priceDesc = commonArea.findViewById(R.id.tv_price_desc);
            // This holder is the click listener for the price description.
            priceDesc.setOnClickListener(this);
            originPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            monthSales = commonArea.findViewById(R.id.tv_month_sales);
            if (count == 46) {
                finalPrice.setTextColor(0xFFFF1F1F);
            }
        }
    }

    /**
     * True when the coupon info marks a market product or the fetch text has a jhs block; a null
     * detail gives false.
     */
    private boolean isMktProductDetail(CouponDetail detail) {
        DetailFetchText fetchText;
        CouponInfo couponInfo;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 14873, new Class[]{CouponDetail.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (detail == null) {
            return false;
        }
        fetchText = detail.getFetchText();
        couponInfo = detail.getCouponInfo();
        return (couponInfo != null && couponInfo.isMktProduct()) || (fetchText != null && fetchText.getJhs() != null);
    }

    /**
     * Label priority: a non-empty decorator label with raw activity type 18 gets the colorful
     * background; otherwise a non-empty detail final text gets red on white; otherwise the label
     * is gone. With type 0 and count 18, the first branch is skipped even though a rebate
     * decorator was chosen.
     */
    private void bindPriceTip(BasePriceDecorator decorator, Coupon item) {
        if (PatchProxy.proxy(new Object[]{decorator, item}, this, changeQuickRedirect, false, 14874, new Class[]{BasePriceDecorator.class, Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!StringUtils.isEmpty(decorator.getPriceLabel()) && item.getActivityType() == 18) {
            finalPriceLabel.setText(decorator.getPriceLabel());
            finalPriceLabel.setBackgroundResource(R.drawable.shape_bg_corners_colorful);
            finalPriceLabel.setTextColor(Color.WHITE);
            ViewUtils.setVisible(finalPriceLabel);
        } else if (!StringUtils.isEmpty(item.getDetailFinalText())) {
            finalPriceLabel.setText(item.getDetailFinalText());
            finalPriceLabel.setBackgroundColor(Color.WHITE);
            finalPriceLabel.setTextColor(0xFFFF0101);
            ViewUtils.setVisible(finalPriceLabel);
        } else {
            ViewUtils.setGone(finalPriceLabel);
        }
    }

    private void bindPriceDesc(CouponInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14875, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shown only when price info descriptions exist; a null info hides it.
        if (info != null && !CollectionUtils.isEmpty(info.getPriceInfosDesc())) {
            ViewUtils.setVisible(priceDesc);
        } else {
            ViewUtils.setGone(priceDesc);
        }
    }

    /**
     * True only for activity type 10 with a non-empty ticket rebate text.
     */
    private boolean hasTicketRebate(CouponInfo info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14876, new Class[]{CouponInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String ticketText = info.getDetail_ticket_rebate_text();
        return info.getActivityType() == 10 && !StringUtils.isEmpty(ticketText);
    }

    /**
     * Builds the price as a size-19 prefix span followed by the price at priceSize (23 for the
     * common and TaoCash layouts, 35 for brand and market).
     */
    private void bindFinalPrice(CouponInfo info, int priceSize, boolean isCouponPrice) {
        if (PatchProxy.proxy(new Object[]{info, new Integer(priceSize), new Byte(isCouponPrice ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14877, new Class[]{CouponInfo.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable
                .append(SpanUtils.createSpannable("", 19))
                .append(SpanUtils.createSpannable(info.getFinalPrice(), priceSize));
        // Fake bold is only ever switched on here, never off, so a view reused for a non-coupon
        // price stays bold.
        if (isCouponPrice) {
            finalPrice.getPaint().setFakeBoldText(true);
        }
        finalPrice.setText(spannable);
    }

    /**
     * Shows the origin price when it differs from the final price and hides it, keeping its space,
     * when they match. An empty origin price that still differs keeps the old text but becomes
     * visible.
     */
    private void bindOriginPrice(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 14878, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isPriceDifferent(couponInfo.getOriginPrice(), couponInfo.getFinalPrice(), originPrice)) {
            if (!StringUtils.isEmpty(couponInfo.getOriginPrice())) {
                originPrice.setText(String.format("", couponInfo.getOriginPrice()));
            }
            ViewUtils.setVisible(originPrice);
        } else {
            ViewUtils.setInvisible(originPrice);
        }
    }

    /**
     * Zero, negative or missing sales clear the text. 123456 goes through hundredThousandFormat as
     * 12.3456, 25000 through tenThousandFormat as 2.5, and smaller counts use the format with no
     * arguments.
     */
    private void bindMonthSales(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 14879, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponInfo == null || couponInfo.getMonthSales() <= 0) {
            monthSales.setText("");
            return;
        }
        int sales = couponInfo.getMonthSales();
        if (couponInfo.getMonthSales() >= 100000) {
            monthSales.setText(TextUtils2.format("", hundredThousandFormat.format((double) sales / 10000.0)));
        } else if (couponInfo.getMonthSales() >= 10000) {
            monthSales.setText(TextUtils2.format("", tenThousandFormat.format((double) sales / 10000.0)));
        } else {
            monthSales.setText(TextUtils2.format("", new Object[]{}));
        }
    }

    /**
     * Needs both a countdown view and a flash-sale event; the offline countdown is split into
     * whole days and the seconds left over.
     */
    private void updateCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14880, new Class[0], Void.TYPE).isSupported || countdownView == null || seckillEvent == null) {
            return;
        }
        long countdown = seckillEvent.getOfflineCountdown();
        // For example, 90061 seconds gives 1 day, written to the tips, and 3661 remaining seconds,
        // which start the countdown view.
        int countdownDay = (int) (countdown / (24 * 60 * 60));
        if (countdownDay > 0) {
            // The tips are only written when at least one day remains; otherwise they keep their
            // previous text.
            countdownTips.setText(countdownDay + "");
        }
        int countdownSecond = (int) (countdown % (24 * 60 * 60));
        if (countdownSecond > 0) {
            countdownView.setelapseTime(SystemClock.elapsedRealtime());
            countdownView.setLeftTime(countdownSecond);
            countdownView.start();
        } else {
            // An exact multiple of a day, or zero, leaves no remainder, so the view is stopped
            // instead of started.
            countdownView.stop();
        }
    }

    /**
     * Works out the remaining seconds from the jhs start and end times when present, otherwise
     * from the market right and left times, and either runs or resets the countdown view.
     */
    private void bindCountdown(CouponMkt couponMkt, DetailFetchText fetchText) {
        if (PatchProxy.proxy(new Object[]{couponMkt, fetchText}, this, changeQuickRedirect, false, 14881, new Class[]{CouponMkt.class, DetailFetchText.class}, Void.TYPE).isSupported) {
            return;
        }
        if (countdownView == null) {
            return;
        }
        // -1 means no time source was found; that case resets the countdown without changing the
        // visibility of the countdown or its tips.
        long leftTimeSeconds = -1;
        String tips = "";
        if (fetchText != null && fetchText.getJhs() != null) {
            DetailFetchText.Jhs jhs = fetchText.getJhs();
            // Unparseable times become 0 and are compared with the wall clock in milliseconds, so
            // a start of 0 counts as already started.
            long startTime = SafeParser.parseLongOrDefault(jhs.getStartTime(), 0L);
            long endTime = SafeParser.parseLongOrDefault(jhs.getEndTime(), 0L);
            long currentTime = System.currentTimeMillis();
            // Already started: counts to the end time, clamped at 0. This branch leaves
            // pendingStart and rightTimeMode as they were.
            if (currentTime > startTime) {
                leftTimeSeconds = (endTime - currentTime) > 0 ? (endTime - currentTime) / 1000 : 0;
                tips = "";
            } else {
                pendingStart = true;
                rightTimeMode = false;
                // Not started yet: counts to the start. For example, a start 90000 ms away gives
                // 90 seconds.
                leftTimeSeconds = (startTime - currentTime) > 0 ? (startTime - currentTime) / 1000 : 0;
                tips = "";
            }
        } else if (couponMkt != null) {
            // A positive right time takes precedence over the left time; only the right-time case
            // sets the flags.
            if (couponMkt.getRightTime() > 0) {
                rightTimeMode = true;
                pendingStart = false;
                leftTimeSeconds = couponMkt.getRightTime();
                tips = "";
            } else if (couponMkt.getLeftTime() > 0) {
                leftTimeSeconds = couponMkt.getLeftTime();
                tips = "";
            }
        }
        if (leftTimeSeconds == -1) {
            resetCountdown();
        } else {
            countdownTips.setText(tips);
            // Only strictly positive times below countdownLimit run. 0 or anything at or above the
            // limit resets the view, but it is still made visible below.
            if (0 < leftTimeSeconds && leftTimeSeconds < countdownLimit) {
                countdownView.setelapseTime(SystemClock.elapsedRealtime());
                countdownView.setLeftTime(leftTimeSeconds);
                countdownView.setOnCountdownEnd(this);
                // The clock reference and left time are set before syncing so the view measures
                // elapsed time from now.
                countdownView.syncLeftTime();
            } else {
                resetCountdown();
            }
            ViewUtils.setVisible(countdownView);
            ViewUtils.setVisible(countdownTips);
        }
    }

    /**
     * A null origin counts as empty, so a null origin and an empty final price count as equal. The
     * comparison is exact, so "9.9" and "9.90" differ.
     */
    private boolean isPriceDifferent(String origin, String newPrice, TextView callTextView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{origin, newPrice, callTextView}, this, changeQuickRedirect, false, 14882, new Class[]{String.class, String.class, TextView.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !StringUtils.nullToEmpty(origin).equals(newPrice) ? true : false;
    }


    @Override
    public void onCountdownEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14883, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long leftTimeSeconds = 0L;
        if (pendingStart) {
            DetailFetchText fetchText = couponDetail != null ? couponDetail.getFetchText() : null;
            if (fetchText != null && fetchText.getJhs() != null) {
                long endTime = SafeParser.parseLongOrDefault(fetchText.getJhs().getEndTime(), 0L);
                long currentTime = System.currentTimeMillis();
                if (currentTime < endTime) {
                    // pendingStart is cleared right after this block, so the follow-up countdown
                    // ends without chaining again.
                    pendingStart = true;
                    rightTimeMode = false;
                    leftTimeSeconds = (endTime - currentTime) > 0 ? (endTime - currentTime) / 1000 : 0;
                }
            }
            pendingStart = false;
        } else if (rightTimeMode) {
            CouponMkt couponMkt = couponInfo != null ? couponInfo.getMkt() : null;
            if (couponMkt != null && couponMkt.getLeftTime() > 0) {
                // For example, left time 7200 and right time 3600 give 3600 more seconds; a
                // negative difference is clamped to 0.
                leftTimeSeconds = couponMkt.getLeftTime() - couponMkt.getRightTime();
                leftTimeSeconds = leftTimeSeconds > 0 ? leftTimeSeconds : 0;
            }
            rightTimeMode = false;
        }
        // Zero resets the view. Values at or above countdownLimit fall through both branches,
        // leaving the finished view as it is.
        if (leftTimeSeconds == 0) {
            resetCountdown();
        } else if (leftTimeSeconds < countdownLimit) {
            countdownTips.setText("");
            // The view is restarted before its clock reference and left time are set, and this
            // holder is registered again for the next end.
            countdownView.restart();
            countdownView.setelapseTime(SystemClock.elapsedRealtime());
            countdownView.setLeftTime(leftTimeSeconds);
            countdownView.setOnCountdownEnd(this);
            countdownView.syncLeftTime();
        }
    }


    /**
     * Zero left time followed by start puts the view in its finished state. This dereferences
     * countdownView, so it is only reached after a layout with a countdown view was inflated.
     */
    private void resetCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14884, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        countdownView.setLeftTime(0);
        countdownView.start();
    }

}
