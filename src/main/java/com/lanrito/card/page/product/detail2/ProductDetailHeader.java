/*
 * Fills a product detail header from a CouponDetail. bindDetail stores the detail and its
 * CouponInfo in fields, then runs a fixed chain of bind steps, and each step shows, hides or fills
 * one region of the header. Several regions sit in ViewStubs that are inflated on first use and
 * kept in fields, so later binds reuse them. The price area uses one of three stubs, and whichever
 * stub was inflated last owns the shared finalPrice and originPrice fields. The marketing price
 * area runs a countdown whose end callback re-reads the saved detail and the
 * upcomingJhs/upcomingMkt flags. The order rebate callbacks swap the price statement image for an
 * order animation, and every registered click goes through onClick to
 * callbackWidgetViewClickListener.
 */
package com.lanrito.card.page.product.detail2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.rentalor.view.FlowLayout;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.coupon.detail.status.brand.BrandPriceHelper;
import com.lanrito.card.page.coupon.detail.status.price.ActivityPriceDecorator;
import com.lanrito.card.page.coupon.detail.status.price.AssistRebatePriceDecorator;
import com.lanrito.card.page.coupon.detail.status.price.BasePriceDecorator;
import com.lanrito.card.page.coupon.detail.status.price.DefaultPriceDecorator;
import com.lanrito.card.page.coupon.detail.status.price.MktProductPriceDecorator;
import com.lanrito.card.page.coupon.detail.status.price.RebatePriceDecorator;
import com.lanrito.card.page.coupon.detail.status.price.TaoCashPriceDecorator;
import com.lanrito.card.page.main.home.widget.BindPhoneCountdownView;
import com.lanrito.card.page.newfeed.linechart.bean.PriceLineData;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.bean.ShopCoupon;
import com.lanrito.card.page.product.bean.ShopCoupons;
import com.lanrito.card.page.product.controller.redbag.OrderRebateController;
import com.lanrito.card.page.product.detail.CouponDetailAssembler;
import com.lanrito.card.page.product.vh.OrderRebateCheckViewHolder;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.widget.ShopDetailCouponWidget;
import com.lanrito.card.view.CpCouponNewCardView;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponDiscount;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.CouponMkt;
import com.lanrito.sqkb.component.core.domain.coupon.CouponRebateStatment;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Header content view bound to an Activity. It is its own click listener, the countdown end
 * listener of the marketing price area, and the rebate view callback of the order rebate
 * controller. ScreenConstants supplies screenWidthPx, which sizes the cover and statement images.
 */
public class ProductDetailHeader extends ActivityContentView implements View.OnClickListener, ScreenConstants, BindPhoneCountdownView.CountdownEndListener, OrderRebateController.RebateViewCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Equals 360000. startCountdown starts the countdown view only when the remaining value is
     * above zero and below this limit, and hides it otherwise. onCountdownEnd restarts it only
     * below this limit.
     */
    private final int countdownLimit = 6 * 60 * 1000;
    private FrescoImageView coverImage;
    private ViewStub activityTextStub;
    private ImageView couponLogoTag;
    private CpTextView titleText;
    private CpTextView anchorTitle;
    private CpTextView shareText;
    private View fromCityDivider;
    private CpTextView monthSales;
    private CpTextView fromCity;
    private CpTextView postStatus;
    private View priceStatementDivider;
    private ImageView fromCityIcon;
    private CpCouponNewCardView couponCardView;
    private ViewStub serverServicePromiseStub;
    private ViewStub fixedServicePromiseStub;
    private ViewStub allPeopleBuyStub;
    private View allPeopleBuyDivider;
    private ViewStub commentEntryStub;
    private View commentEntryDivider;
    private ViewStub propsEntryStub;
    private FrameLayout propsEntryParent;
    private ConstraintLayout propsLayout;
    private CpTextView propsTitle;
    private ImageView activityArrow;
    private CpTextView ruleMsgTips;
    private BindPhoneCountdownView countDownView;
    private ViewStub commonPriceAreaStub;
    private ConstraintLayout commonPriceArea;
    private CpTextView finalPrice;
    private CpTextView originPrice;
    private CpTextView finalPriceLabel;
    private CpTextView priceDesc;
    private ViewStub mktPriceAreaStub;
    private ConstraintLayout mktPriceArea;
    /**
     * Set by bindDetail. onCountdownEnd reads its mkt left and right times after a start countdown
     * ends.
     */
    private CouponInfo couponInfo;
    private ViewStub brandPriceAreaStub;
    private ConstraintLayout brandPriceArea;
    private CpTextView activityTypeIcon;
    private FrescoImageView priceStatementImage;
    /**
     * Records whether bindRebateStatement decided the statement image belongs on screen. This is
     * kept even when the image is held back because the order animation is showing, so
     * onCheckLookup and onLoading can hide it and later restore it.
     */
    private boolean priceStatementShown;
    private CpTextView activityStatement;
    private View lineChartDivider;
    private FrameLayout allCommentArea;
    private LinearLayout firstCommentArea;
    private FrescoImageView userAvatar;
    private TextView userName;
    private TextView descContent;
    private FlowLayout commentTipsContainer;
    private CpTextView countDownTips;
    private FrameLayout postInfoArea;
    /**
     * Saved by bindDetail for onCountdownEnd, which re-reads the fetch text start and end times,
     * and for bindShopCoupons, which falls back to hasShopCoupons when no shop coupons arrive.
     */
    private CouponDetail couponDetail;
    private OperListener listener;
    private TextView commentTitleNum;
    private TextView viewAllComment;
    /**
     * True while the countdown runs toward the start time of the mkt data. startCountdown sets it
     * and onCountdownEnd clears it after switching to the end countdown.
     */
    private boolean upcomingMkt;
    private View shopCouponContainer;
    private View shopCouponContainer2;
    private ViewGroup shopCouponFrame;
    private CpTextView shopActivityTips;
    private CpTextView shopActivityContent;
    /**
     * True while the countdown runs toward the start time of the fetch text block. It is exclusive
     * with upcomingMkt, and onCountdownEnd always clears it.
     */
    private boolean upcomingJhs;
    private OrderRebateCheckViewHolder orderAnimation;
    private ShopDetailCouponWidget activityTextWidget;
    private View serviceScrollPromiseView;
    private View fixedServicePromiseView;
    private ViewStub priceLineChartStub;
    /**
     * Created once by ensureLineChart from priceLineChartStub. It stays null until
     * bindPriceLineChart or showLineChart is first called, so pause and resume do nothing before
     * that.
     */
    private DetailCallbacks lineChartView;
    /**
     * Passed to the line chart only when ensureLineChart creates it. A listener set after the
     * chart exists never reaches the chart.
     */
    private DetailCallbacks.DetailCallbackListener lineChartListener;

    public ProductDetailHeader(Activity context) {
        super(context);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... params) {
        // Inflates with no parent, so the root layout params from the XML are not applied here.
        // bindViews must run before any bind method because every bind reads the fields it fills.
        View view = activity.getLayoutInflater().inflate(R.layout.page_new_comon_product_detail_widget_header, null);
        bindViews(view);
        return view;
    }

    /**
     * Caches the direct child views and leaves every ViewStub uninflated. The inflate helpers
     * resolve each stub later, only when its region is first needed.
     */
    private void bindViews(View view) {
        coverImage = view.findViewById(R.id.aiv_cover);
        activityTextStub = view.findViewById(R.id.vs_activity_text);
        couponLogoTag = view.findViewById(R.id.iv_coupon_logo_tag);
        titleText = view.findViewById(R.id.tv_coupon_title);
        anchorTitle = view.findViewById(R.id.anchor);
        shareText = view.findViewById(R.id.tv_share);
        fromCityDivider = view.findViewById(R.id.view_from_city_post_status_divider);
        fromCity = view.findViewById(R.id.tv_from_city);
        postStatus = view.findViewById(R.id.tv_post_status);
        monthSales = view.findViewById(R.id.tv_month_sales);
        couponCardView = view.findViewById(R.id.cp_coupon_card_view);
        serverServicePromiseStub = view.findViewById(R.id.vs_server_service_promise);
        fixedServicePromiseStub = view.findViewById(R.id.vs_fixed_service_promise);
        allPeopleBuyStub = view.findViewById(R.id.vs_all_people_buy);
        allPeopleBuyDivider = view.findViewById(R.id.view_all_people_buy_divider);
        commentEntryStub = view.findViewById(R.id.vs_comment_entry);
        commentEntryDivider = view.findViewById(R.id.view_comment_entry_divider);
        commonPriceAreaStub = view.findViewById(R.id.vs_common_price_area);
        mktPriceAreaStub = view.findViewById(R.id.vs_mkt_price_area);
        brandPriceAreaStub = view.findViewById(R.id.vs_brand_price_area);
        priceStatementImage = view.findViewById(R.id.fiv_price_statement);
        propsEntryStub = view.findViewById(R.id.vs_props_entry);
        propsEntryParent = view.findViewById(R.id.fl_props_entry_parent);
        activityStatement = view.findViewById(R.id.tv_activity_statement);
        ruleMsgTips = view.findViewById(R.id.tv_rule_msg_tips);
        shopCouponContainer = view.findViewById(R.id.ll_shopCoupon_container);
        shopCouponContainer2 = view.findViewById(R.id.ll_shopCoupon_container2);
        activityArrow = view.findViewById(R.id.activityArrow);
        postInfoArea = view.findViewById(R.id.cl_post_info_area);
        fromCityIcon = view.findViewById(R.id.iv_icon_prefix_from_city);
        shopCouponFrame = view.findViewById(R.id.frShopCoupon);
        shopActivityTips = view.findViewById(R.id.tv_sp_activity_tips);
        shopActivityContent = view.findViewById(R.id.tv_sp_activity_content);
        orderAnimation = view.findViewById(R.id.order_animation);
        priceStatementDivider = view.findViewById(R.id.view_fiv_price_statement_divider);
        // These four views forward clicks through onClick. Views inflated later from stubs
        // register the same listener when they are created.
        shopCouponFrame.setOnClickListener(this);
        shareText.setOnClickListener(this);
        couponCardView.setOnClickListener(this);
        priceStatementImage.setOnClickListener(this);
        lineChartDivider = view.findViewById(R.id.view_line_chart_statement_divider);
        priceLineChartStub = view.findViewById(R.id.vs_price_line_chart);
    }

    /**
     * Returns without changes when the activity is finishing or detail is null, so the previous
     * content stays on screen. The bind steps run in a fixed order, and bindLocalActivity also
     * writes the local activity flag back onto detail's coupon.
     */
    public void bindDetail(CouponDetail detail, int detailType, int detailMode) {
        if (getActivity().isFinishing() || detail == null) {
            return;
        }
        // The fields are assigned before the bind steps run. The countdown started in
        // bindPriceArea, and a later bindShopCoupons call, both read these fields after this
        // method has returned.
        couponDetail = detail;
        couponInfo = detail.getCouponInfo();
        bindCoverImage(detail.getOper());
        bindPriceArea(detail, detailType, detailMode);
        bindRebateStatement(couponInfo, detailType);
        bindLocalActivity(detail);
        bindTmallLogo(couponInfo);
        bindCouponCard(couponInfo, detailMode);
        bindServicePromise(detail);
        bindProps(detail);
        bindActivityText(couponInfo);
        bindComment(detail);
        bindDelivery(detail);
        bindRuleMsg(detail);
        bindShopInfo(couponInfo);
    }

    private void bindShopInfo(CouponInfo couponInfo) {
        // An empty shop type description hides both the tips and the content. The tag is shown
        // only together with a non-empty description.
        if (couponInfo == null || StringUtils.isEmpty(couponInfo.getShopTypeDesc())) {
            ViewUtils.setGone(shopActivityContent);
            ViewUtils.setGone(shopActivityTips);
            return;
        }
        shopActivityContent.setText(couponInfo.getShopTypeDesc());
        if (StringUtils.isEmpty(couponInfo.getShopTag())) {
            ViewUtils.setGone(shopActivityTips);
        } else {
            shopActivityTips.setText(couponInfo.getShopTag());
            ViewUtils.setVisible(shopActivityTips);
        }
        ViewUtils.setVisible(shopActivityContent);
    }


    /**
     * Only one price area is chosen per call. Detail mode 1 always takes the brand area, even for
     * a marketing product. Otherwise a marketing product takes the mkt area and everything else
     * takes the common area. If a later call picks a different branch, a second stub inflates and
     * finalPrice and originPrice move to that area.
     */
    private void bindPriceArea(CouponDetail detail, int detailType, int detailMode) {
        if (detail == null || detail.getCouponInfo() == null) {
            return;
        }
        if (detailMode == 1) {
            inflateBrandPriceArea();
            bindBrandPriceArea(detail);
        } else if (isMarketingProduct(detail)) {
            inflateMktPriceArea();
            bindMktPriceArea(detail);
        } else {
            inflateCommonPriceArea();
            bindCommonPrice(detail.getCouponInfo(), detailType);
        }
    }

    /**
     * A product counts as marketing when its coupon info is flagged as an mkt product, or when the
     * fetch text carries a jhs block. Either condition alone is enough.
     */
    private boolean isMarketingProduct(CouponDetail detail) {
        if (detail == null) {
            return false;
        }
        DetailFetchText fetchText = detail.getFetchText();
        CouponInfo couponInfo = detail.getCouponInfo();
        return (couponInfo != null && couponInfo.isMktProduct()) || (fetchText != null && fetchText.getJhs() != null);
    }

    private void inflateCommonPriceArea() {
        // The stub is inflated only the first time. Later binds reuse the cached views, and the
        // click listener on priceDesc is registered only once.
        if (commonPriceArea == null) {
            commonPriceArea = (ConstraintLayout) commonPriceAreaStub.inflate();
            finalPrice = commonPriceArea.findViewById(R.id.tv_final_price);
            originPrice = commonPriceArea.findViewById(R.id.tv_origin_price);
            finalPriceLabel = commonPriceArea.findViewById(R.id.tv_final_price_label);
            priceDesc = commonPriceArea.findViewById(R.id.tv_price_desc);
            priceDesc.setOnClickListener(this);
            // setFlags replaces the whole flag set, so anti-aliasing is added back next to the
            // strike-through.
            originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    private void bindCommonPrice(CouponInfo couponInfo, int detailType) {
        // The common area shows the final price at size 23 in fake bold. The brand and mkt areas
        // use size 35 and do not set bold.
        bindFinalPrice(couponInfo, 23, true);
        bindOriginPrice(couponInfo);
        // The first matching case picks the decorator, and only its label text is used, by
        // bindActivityTag. For example, activity type 10 with non-empty ticket rebate text gives
        // MktProductPriceDecorator. Activity type 18 gives RebatePriceDecorator or
        // AssistRebatePriceDecorator, depending on cartShowRebateAmount. With no match,
        // DefaultPriceDecorator is kept.
        BasePriceDecorator priceDecorator = new DefaultPriceDecorator(couponInfo);
        if (couponInfo.getActivityType() == 18) {
            priceDecorator = couponInfo.cartShowRebateAmount() ? new RebatePriceDecorator(couponInfo) : new AssistRebatePriceDecorator(couponInfo);
        } else if (hasDetailTicketRebate(couponInfo) || CouponHelper.isMidUser(couponInfo)) {
            priceDecorator = new MktProductPriceDecorator(couponInfo);
        } else if (couponInfo.getActivityType() == 20) {
            priceDecorator = new ActivityPriceDecorator(couponInfo);
        } else if (CouponHelper.hasRebateText(couponInfo)) {
            priceDecorator = new TaoCashPriceDecorator(couponInfo);
        }
        bindActivityTag(priceDecorator, couponInfo);
        bindPriceDesc(couponInfo);
    }

    /**
     * 绑定到手价标签
     */
    private void bindActivityTag(BasePriceDecorator basePriceDecorator, Coupon couponInfo) {
        // The decorator label is used only for activity type 18 and is shown on the colorful
        // background in white. Otherwise a non-empty detail final text is shown in red on white.
        // With neither, the label is removed. For example, type 20 with detail final text set
        // shows the red-on-white label, even though ActivityPriceDecorator was chosen.
        if (!StringUtils.isEmpty(basePriceDecorator.getLabelText())
                && couponInfo.getActivityType() == 18) {
            finalPriceLabel.setText(basePriceDecorator.getLabelText());
            finalPriceLabel.setBackgroundResource(R.drawable.shape_bg_corners_colorful);
            finalPriceLabel.setTextColor(Color.WHITE);
            ViewUtils.setVisible(finalPriceLabel);
        } else if (!StringUtils.isEmpty(couponInfo.getDetailFinalText())) {
            finalPriceLabel.setText(couponInfo.getDetailFinalText());
            finalPriceLabel.setBackgroundColor(Color.WHITE);
            finalPriceLabel.setTextColor(0xffff0101);
            ViewUtils.setVisible(finalPriceLabel);
        } else {
            ViewUtils.setGone(finalPriceLabel);
        }
    }

    private void bindPriceDesc(CouponInfo couponInfo) {
        // priceDesc is only toggled here, visible when price info descriptions exist. Its content
        // comes from the layout, and its click is forwarded through onClick.
        if (couponInfo != null && !ListUtils.isEmpty(couponInfo.getPriceInfosDesc())) {
            ViewUtils.setVisible(priceDesc);
        } else {
            ViewUtils.setGone(priceDesc);
        }
    }

    private boolean hasDetailTicketRebate(CouponInfo couponInfo) {
        // True only for activity type 10 together with non-empty ticket rebate text.
        // bindCommonPrice checks this before activity type 20.
        String detailTicketRebateText = couponInfo.getDetail_ticket_rebate_text();
        return couponInfo.getActivityType() == 10 && !StringUtils.isEmpty(detailTicketRebateText);
    }

    private void bindFinalPrice(CouponInfo couponInfo, int textSize, boolean isBold) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // The builder first appends a span created at size 19 and then appends the final price at
        // textSize.
        sb.append(SpanUtils.createSpannable("", 19))
                .append(SpanUtils.createSpannable(couponInfo.getFinalPrice(), textSize));
        // When isBold is false, the paint's fake-bold setting is left as it was. This matters if
        // finalPrice points at a view that was bound bold before.
        if (isBold) {
            finalPrice.getPaint().setFakeBoldText(true);
        }
        finalPrice.setText(sb);
    }

    private void bindOriginPrice(CouponInfo couponInfo) {
        // isPriceChanged compares the origin and final price strings. For example, origin "99" and
        // final "79" shows the struck-through origin, while origin "79" and final "79" makes it
        // invisible. Invisible keeps its layout space, unlike gone.
        if (isPriceChanged(couponInfo.getOriginPrice(), couponInfo.getFinalPrice(), originPrice)) {
            // The text is replaced only for a non-empty origin price. An empty origin price leaves
            // whatever text the view already had, but the view is still made visible.
            if (!StringUtils.isEmpty(couponInfo.getOriginPrice())) {
                originPrice.setText(String.format("", couponInfo.getOriginPrice()));
            }
            ViewUtils.setVisible(originPrice);
        } else {
            ViewUtils.setInvisible(originPrice);
        }
    }

    private void inflateBrandPriceArea() {
        // The brand area has no countdown views, so countDownView stays null if only this area is
        // inflated. activityTypeIcon then refers to the brand area's icon.
        if (brandPriceArea == null) {
            brandPriceArea = (ConstraintLayout) brandPriceAreaStub.inflate();
            finalPrice = brandPriceArea.findViewById(R.id.tv_final_price);
            originPrice = brandPriceArea.findViewById(R.id.tv_origin_price);
            activityTypeIcon = brandPriceArea.findViewById(R.id.tv_activity_type_icon);
            originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    private void bindBrandPriceArea(CouponDetail detail) {
        if (detail == null) {
            return;
        }
        bindFinalPrice(detail.getCouponInfo(), 35, false);
        CouponInfo couponInfo = detail.getCouponInfo();
        BrandPriceHelper helper = new BrandPriceHelper(couponInfo);
        // BrandPriceHelper decides whether the activity icon appears and supplies its value. When
        // hidden, the icon is set invisible, so its space stays reserved.
        if (helper.showActivityIcon()) {
            activityTypeIcon.setBackgroundResource(R.drawable.page_detail_brand_price_area_activity_bg);
            activityTypeIcon.setText(String.format("", helper.getActivityValue()));
            ViewUtils.setVisible(activityTypeIcon);
        } else {
            ViewUtils.setInvisible(activityTypeIcon);
        }
        bindOriginPrice(couponInfo);
    }

    private void inflateMktPriceArea() {
        // countDownView and countDownTips exist only after this stub is inflated. startCountdown
        // returns early while countDownView is null.
        if (mktPriceArea == null) {
            mktPriceArea = (ConstraintLayout) mktPriceAreaStub.inflate();
            finalPrice = mktPriceArea.findViewById(R.id.tv_final_price);
            originPrice = mktPriceArea.findViewById(R.id.tv_origin_price);
            countDownView = mktPriceArea.findViewById(R.id.cv_count_down_view);
            activityTypeIcon = mktPriceArea.findViewById(R.id.tv_activity_type_icon);
            countDownTips = mktPriceArea.findViewById(R.id.tv_count_down_tips);
            originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    private void bindMktPriceArea(CouponDetail detail) {
        if (detail == null) {
            return;
        }
        bindFinalPrice(detail.getCouponInfo(), 35, false);
        CouponInfo couponInfo = detail.getCouponInfo();
        DetailFetchText fetchText = detail.getFetchText();
        // Mkt product type 1, or any fetch text with a jhs block, gets the first activity icon,
        // and type 2 gets the second. Any other type leaves the background the icon had before.
        if (couponInfo.getMktProductType() == 1
                || (fetchText != null && fetchText.getJhs() != null)) {
            activityTypeIcon.setBackgroundResource(R.mipmap.page_detail_ju_hua_suan_activity_icon);
        } else if (couponInfo.getMktProductType() == 2) {
            activityTypeIcon.setBackgroundResource(R.mipmap.page_detail_tao_qiang_gou_activity_icon);
        }
        bindOriginPrice(couponInfo);
        // Called after the prices are bound. The countdown reads mkt times from coupon info, or
        // jhs times from fetch text when that block is present.
        startCountdown(couponInfo.getMkt(), detail.getFetchText());
    }

    /**
     * 设置限时优惠
     *
     * @param couponMkt
     */
    private void startCountdown(CouponMkt couponMkt, DetailFetchText fetchText) {
        String upcomingTips = "";
        // -1 means that no source produced a time. It stays -1 only when there is no jhs block and
        // the mkt data is null or has both times at zero or below.
        long actualTime = -1;
        if (countDownView == null) {
            return;
        }
        if (fetchText == null || fetchText.getJhs() == null) {
            // Without a jhs block, a positive right time means counting toward the start, so
            // upcomingMkt is set and the tips text is set. Otherwise a positive left time is used
            // as is. Neither value is scaled here.
            if (couponMkt != null) {
                if (couponMkt.getRightTime() > 0) {
                    upcomingMkt = true;
                    upcomingJhs = false;
                    actualTime = couponMkt.getRightTime();
                    upcomingTips = "距离开始仅剩";
                } else if (couponMkt.getLeftTime() > 0) {
                    actualTime = couponMkt.getLeftTime();
                }
            }
        } else {
            DetailFetchText.Jhs jhs = fetchText.getJhs();
            // Start and end strings that cannot be parsed become 0. They are compared with
            // System.currentTimeMillis, so they are treated as epoch milliseconds, and the
            // remaining time is converted to whole seconds and clamped at 0. For example, a start
            // already passed with the end 90000 ms from now gives 90. A start 30000 ms ahead gives
            // 30 and sets upcomingJhs.
            long startTimeLong = SafeParser.parseLongOrDefault(jhs.getStartTime(), 0);
            long endTimeLong = SafeParser.parseLongOrDefault(jhs.getEndTime(), 0);
            long currentTimeLong = System.currentTimeMillis();
            if (currentTimeLong > startTimeLong) {
                actualTime = endTimeLong - currentTimeLong > 0 ? (endTimeLong - currentTimeLong) / 1000 : 0;
            } else {
                upcomingJhs = true;
                upcomingMkt = false;
                actualTime = startTimeLong - currentTimeLong > 0 ? (startTimeLong - currentTimeLong) / 1000 : 0;
                upcomingTips = "距离开始仅剩";
            }
        }
        // Only the -1 case skips the visibility calls below. A found time of 0 or above the limit
        // still hides the countdown but leaves the view and tips visible.
        if (actualTime == -1) {
            hideCountdown();
        } else {
            countDownTips.setText(upcomingTips);
            // For example, a jhs end already in the past gives 0, which fails the positive check,
            // so hideCountdown zeroes and stops the view.
            if (actualTime > 0 && actualTime < countdownLimit) {
                // The current elapsedRealtime is handed over as the reference point, before the
                // left time and the end listener, and then start runs.
                countDownView.setelapseTime(SystemClock.elapsedRealtime());
                countDownView.setLeftTime(actualTime);
                countDownView.setOnCountdownEnd(this);
                countDownView.start();
            } else {
                hideCountdown();
            }
            ViewUtils.setVisible(countDownView);
            ViewUtils.setVisible(countDownTips);
        }
    }


    @Override
    public void onCountdownEnd() {
        long actualTime = 0;
        if (upcomingJhs) {
            CouponDetail couponDetail = this.couponDetail;
            DetailFetchText fetchText = couponDetail == null ? null : couponDetail.getFetchText();
            if (fetchText != null && fetchText.getJhs() != null) {
                DetailFetchText.Jhs jhs = fetchText.getJhs();
                long endTimeLong = SafeParser.parseLongOrDefault(jhs.getEndTime(), 0);
                long currentTimeLong = System.currentTimeMillis();
                if (currentTimeLong < endTimeLong) {
                    upcomingJhs = true;
                    upcomingMkt = false;
                    actualTime = endTimeLong - currentTimeLong > 0 ? (endTimeLong - currentTimeLong) / 1000 : 0;
                }
            }
            // This overrides the assignment a few lines above, so after one pass the jhs flag is
            // always false whether or not an end time remained.
            upcomingJhs = false;
        } else if (upcomingMkt) {
            CouponMkt mkt = this.couponInfo == null ? null : this.couponInfo.getMkt();
            if (mkt != null && mkt.getLeftTime() > 0) {
                actualTime = mkt.getLeftTime() - mkt.getRightTime() > 0 ? mkt.getLeftTime() - mkt.getRightTime() : 0;
            }
            upcomingMkt = false;
        }
        // A value at or above the limit matches neither branch, so the view stays as the finished
        // countdown left it.
        if (actualTime == 0) {
            hideCountdown();
        } else if (actualTime < countdownLimit) {
            countDownTips.setText("");
            // restart runs before the new reference time and left time are set, and then start
            // runs again with this object as the listener.
            countDownView.restart();
            countDownView.setelapseTime(SystemClock.elapsedRealtime());
            countDownView.setLeftTime(actualTime);
            countDownView.setOnCountdownEnd(this);
            countDownView.start();
        }
    }

    /**
     * Dereferences countDownView without a check. Its callers reach it only after startCountdown's
     * null check, or from the countdown view's own callback.
     */
    private void hideCountdown() {
        countDownView.setLeftTime(0);
        countDownView.stop();
    }

    private void bindCoverImage(Oper oper) {
        // Only an oper of the web-view type shows the cover. The listener hears about it before
        // the image is sized, with the pic's aspect bounded by screen width and 48dp. Any other
        // oper clears the image uri and removes the view.
        if (oper != null && oper.isTypeWebView()) {
            if (listener != null) {
                listener.onOperChanged(oper);
            }
            ViewUtils.applyAspectSize(coverImage, oper.getPicWidth(), oper.getPicHeight(),
                    ScreenConstants.screenWidthPx, DensityUtils.dpToPx(getActivity(), 48));
            coverImage.setImageUriByLp(oper.getPic());
            coverImage.setOnClickListener(this);
            ViewUtils.setVisible(coverImage);
        } else {
            coverImage.setImageUriByLp((String) null);
            ViewUtils.setGone(coverImage);
        }
    }

    private void bindRebateStatement(CouponInfo coupon, int detailType) {
        if (coupon == null) {
            ViewUtils.setGone(priceStatementImage);
            priceStatementShown = false;
            return;
        }
        CouponRebateStatment couponStatment = coupon.getCouponStatment();
        // The statement needs a rebate coupon or detail type 20 or 10, plus a statement with a
        // picture url. While the order animation is shown, the image is not made visible, but
        // priceStatementShown is still set so onLoading can reveal it later.
        boolean mktTrade = (detailType == 20 || detailType == 10);
        if ((coupon.isRebateCoupon() || mktTrade)
                && couponStatment != null && !StringUtils.isEmpty(couponStatment.getPic_url())) {
            if (!ViewUtils.isShown(orderAnimation)) {
                ViewUtils.setVisible(priceStatementImage);
            }
            priceStatementShown = true;
            priceStatementImage.setBaseControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                    applyFinalImageSize(id, imageInfo, anim);
                }

                public void applyFinalImageSize(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                    // The base listener handling runs first. Then the view is sized to full screen
                    // width with the image's aspect ratio.
                    super.onFinalImageSet(id, imageInfo, anim);
                    float targetWidth = ScreenConstants.screenWidthPx * 1f;
                    // Height follows the image ratio. For example, a 1080 px screen and a 750x200
                    // image give 1080 * 200 / 750 = 288 px.
                    float targetHeight = ScreenConstants.screenWidthPx * 1f * imageInfo.getHeight() / imageInfo.getWidth();
                    ViewUtils.applyAspectSize(priceStatementImage,
                            targetWidth, targetHeight,
                            (int) targetWidth, (int) targetHeight);
                }
            });
            priceStatementImage.setOnClickListener(this);
            // The jump url is kept on the view under tag_url. Clicks on the view are forwarded
            // through onClick along with the view itself.
            priceStatementImage.setTag(R.id.tag_url, couponStatment.getJump_url());
            priceStatementImage.setImageUri(couponStatment.getPic_url());
        } else {
            ViewUtils.setGone(priceStatementImage);
            priceStatementShown = false;
        }
    }

    @Override
    public boolean onCheckLookup(OrderRebateCheckViewHolder.OrderRebateListener rebateListener) {
        if (priceStatementShown) {
            ViewUtils.setGone(priceStatementImage);
        }
        boolean showRebateAnimation = ViewUtils.setVisible(orderAnimation);
        boolean idle = orderAnimation.isIdleShowing();
        ViewUtils.setInvisible(priceStatementDivider);
        orderAnimation.setListener(rebateListener);
        orderAnimation.setWaiting(true);
        return showRebateAnimation || idle;
    }

    @Override
    public void onLoading() {
        if (priceStatementShown) {
            ViewUtils.setVisible(priceStatementImage);
        }
        ViewUtils.setVisible(priceStatementDivider);
        ViewUtils.setGone(orderAnimation);
        orderAnimation.setWaiting(false);
    }

    @Override
    public void onLoadingDone() {
        // If the animation is still on screen, its own click handling is triggered
        // programmatically. After onLoading has hidden it, this does nothing.
        if (ViewUtils.isShown(orderAnimation)) {
            orderAnimation.performClick();
        }
    }

    /**
     * Tries the three activity sources in priority order, and the first that produces text wins.
     * Coupon discounts come first, then the fetch text shop promotion, then the mkt description.
     * The result is written back as the coupon's local activity flag, 1 or 0, and then the shop
     * coupon frame visibility is refreshed.
     */
    private void bindLocalActivity(CouponDetail detail) {
        boolean hasActivity = false;
        if (detail != null) {
            CouponInfo couponInfo = detail.getCouponInfo();
            DetailFetchText fetchText = detail.getFetchText();
            if (couponInfo != null && !ListUtils.isEmpty(couponInfo.getCouponDiscounts())) {
                hasActivity = bindDiscountText(couponInfo.getCouponDiscounts());
            }
            if (!hasActivity && fetchText != null) {
                hasActivity = bindFetchText(fetchText);
            }
            if (!hasActivity && couponInfo != null && couponInfo.getMkt() != null) {
                hasActivity = bindMktText(couponInfo.getMkt());
            }
            if (!hasActivity) {
                ViewUtils.setGone(activityStatement);
            }
        } else {
            ViewUtils.setGone(activityStatement);
        }

        if (detail != null && detail.getCoupon() != null) {
            detail.getCoupon().setLocalAliActivity(hasActivity ? 1 : 0);
        }
        bindShopCouponVisibility(detail);
    }

    /**
     * Only the first discount in the list is used. The text shown is the built string minus its
     * last character.
     */
    private boolean bindDiscountText(List<CouponDiscount> couponDiscounts) {
        StringBuilder sb = new StringBuilder();
        if (couponDiscounts != null && !ListUtils.isEmpty(couponDiscounts)) {
            CouponDiscount couponDiscount = ListUtils.get(couponDiscounts, 0);
            if (couponDiscount != null) {
                sb.append(couponDiscount.getDiscountInfo()).append("");
            }
        }
        if (sb.length() > 0) {
            ViewUtils.setVisible(activityStatement);
            activityStatement.setText(sb.substring(0, sb.length() - 1));
            return true;
        } else {
            ViewUtils.setGone(activityStatement);
            return false;
        }
    }

    private void bindShopCouponVisibility(CouponDetail detail) {
        // Visibility follows hasShopCoupons. bindShopCoupons can later change the frame again when
        // the shop coupon list arrives.
        if (hasShopCoupons(detail)) {
            ViewUtils.setVisible(shopCouponFrame);
        } else {
            ViewUtils.setGone(shopCouponFrame);
        }
    }

    /**
     * The first applicable branch decides. A non-empty shop coupon list gives true. A coupon with
     * mkt data returns whether its description is non-empty, without falling through to the fetch
     * text. Otherwise the fetch text counts only if its first shop promotion has an activity id
     * other than "0".
     */
    private boolean hasShopCoupons(CouponDetail detail) {
        if (detail == null) {
            return false;
        } else if (detail.getShopCoupons() != null && !ListUtils.isEmpty(detail.getShopCoupons().getCouponList())) {
            return true;
        } else if (detail.getCoupon() != null && detail.getCoupon().getMkt() != null) {
            return !StringUtils.isEmpty(detail.getCoupon().getMkt().getDescription());
        } else if (detail.getFetchText() != null) {
            DetailFetchText.PriceBean price = detail.getFetchText().getPrice();
            return price != null && !ListUtils.isEmpty(price.getShopProm()) && !"0".equals(price.getShopProm().get(0).getActivityId());
        }
        return false;
    }

    private boolean bindMktText(CouponMkt couponMkt) {
        // An empty mkt description hides the statement and reports failure, so bindLocalActivity
        // leaves the activity flag at 0.
        if (StringUtils.isEmpty(couponMkt.getDescription())) {
            ViewUtils.setGone(activityStatement);
            return false;
        } else {
            ViewUtils.setVisible(activityStatement);
            activityStatement.setText(couponMkt.getDescription());
            return true;
        }
    }

    private boolean bindFetchText(DetailFetchText fetchText) {
        // CouponDetailAssembler.normalizePromText handles fetchText before its price block is
        // read. Only a non-empty shop promotion list can produce text.
        CouponDetailAssembler.normalizePromText(fetchText);
        DetailFetchText.PriceBean price = fetchText.getPrice();
        if (price != null && !ListUtils.isEmpty(price.getShopProm())) {
            return bindShopPromText(price.getShopProm());
        }
        ViewUtils.setGone(activityStatement);
        return false;
    }

    private boolean bindShopPromText(List<DetailFetchText.PriceBean.ShopPromBean> shopProm) {
        StringBuilder sb = new StringBuilder();
        // Only the first promotion entry is used, and it is skipped when its activity id is "0".
        // All its content lines are appended in order, and the shown text drops the last character
        // of the result.
        DetailFetchText.PriceBean.ShopPromBean shopPromBean = ListUtils.get(shopProm, 0);
        if (shopPromBean != null && !ListUtils.isEmpty(shopPromBean.getContent()) && !"0".equals(shopPromBean.getActivityId())) {
            for (int i = 0; i < ListUtils.size(shopPromBean.getContent()); i++) {
                sb.append(shopPromBean.getContent().get(i)).append("");
            }
        }

        if (sb.length() > 0) {
            ViewUtils.setVisible(activityStatement);
            activityStatement.setText(sb.substring(0, sb.length() - 1));
            return true;
        } else {
            ViewUtils.setGone(activityStatement);
            return false;
        }
    }

    /**
     * Both branches prepend the shop icon to the title and differ only in the logo resource. Null
     * coupon info leaves the title and logo unchanged.
     */
    public void bindTmallLogo(CouponInfo couponInfo) {
        if (couponInfo == null) {
            return;
        }
        if (couponInfo.isTianMao()) {
            bindTitle(couponInfo, true);
            bindIcon(couponLogoTag, R.mipmap.page_coupon_detail_tiaomaologo_square);
        } else {
            bindTitle(couponInfo, true);
            bindIcon(couponLogoTag, R.mipmap.ic_search_price_compare_title_taobao);
        }
    }

    private void bindCouponCard(CouponInfo couponInfo, int detailMode) {
        couponCardView.bindCoupon(couponInfo, detailMode);
    }

    /**
     * Service tags come from the first source that has them. Coupon info service promises are
     * paired with the fetch text display service. Otherwise, consumer protection items or a
     * display service on the fetch text are used. With no fetch text, or neither of those, the
     * fixed promise block is inflated.
     */
    public void bindServicePromise(CouponDetail detail) {
        if (detail == null) {
            return;
        }
        CouponInfo couponInfo = detail.getCouponInfo();
        if (couponInfo != null && !ListUtils.isEmpty(couponInfo.getServicePromises())) {
            List<String> serviceList = new ArrayList<>();
            for (int i = 0; i < ListUtils.size(couponInfo.getServicePromises()); i++) {
                serviceList.add(couponInfo.getServicePromises().get(i).getTag_name());
            }
            DetailFetchText fetchText = detail.getFetchText();
            bindServicePromiseView(serviceList, fetchText == null ? null : fetchText.displayService());
        } else {
            DetailFetchText detailFetchText = detail.getFetchText();
            if (detailFetchText == null) {
                showFixedServicePromise();
            } else {
                DetailFetchText.ConsumerProtectionBean consumerProtection = detailFetchText.getConsumerProtection();
                DetailFetchText.DisplayServiceBean displayServiceBean = detailFetchText.displayService();
                if ((consumerProtection != null && !ListUtils.isEmpty(consumerProtection.getItems())) || displayServiceBean != null) {
                    bindConsumerProtection(consumerProtection, displayServiceBean);
                } else {
                    showFixedServicePromise();
                }
            }

        }
    }


    private void bindConsumerProtection(@Nullable DetailFetchText.ConsumerProtectionBean bean, @Nullable DetailFetchText.DisplayServiceBean displayService) {
        // A null bean gives an empty list, so the scroll promise view appears with all three text
        // slots invisible, and only the display service icon and description can show.
        List<String> serviceList = new ArrayList<>();
        if (bean != null) {
            for (int i = 0; i < ListUtils.size(bean.getItems()); i++) {
                serviceList.add(bean.getItems().get(i).getTitle());
            }
        }
        bindServicePromiseView(serviceList, displayService);
    }


    private void showFixedServicePromise() {
        // Inflated once and never hidden here. bindServicePromiseView is what removes it when
        // server tags are shown.
        if (fixedServicePromiseStub != null && fixedServicePromiseView == null) {
            fixedServicePromiseView = fixedServicePromiseStub.inflate();
        }
    }

    private void bindServicePromiseView(List<String> serviceList, @Nullable DetailFetchText.DisplayServiceBean displayService) {
        // The fixed block is hidden before the scroll view is inflated once, and the return
        // promise click is registered only at that first inflation.
        ViewUtils.setGone(fixedServicePromiseView);
        if (serviceScrollPromiseView == null && serverServicePromiseStub != null) {
            serviceScrollPromiseView = serverServicePromiseStub.inflate();
            serviceScrollPromiseView.findViewById(R.id.server_return_service_promise).setOnClickListener(this);
        }
        CpTextView serviceStartTV = (CpTextView) serviceScrollPromiseView.findViewById(R.id.service_promise_start);
        CpTextView serviceCenterTV = (CpTextView) serviceScrollPromiseView.findViewById(R.id.service_promise_center);
        CpTextView serviceEndTV = (CpTextView) serviceScrollPromiseView.findViewById(R.id.service_promise_end);
        FrescoImageView serviceIconIV = (FrescoImageView) serviceScrollPromiseView.findViewById(R.id.fivServiceCover);
        TextView serviceDescTV = (TextView) serviceScrollPromiseView.findViewById(R.id.tvService);
        // All three slots start invisible, so a shorter list leaves the unused slots hidden. For
        // example, one tag fills only the start slot, and five tags fill all three, dropping the
        // last two.
        ViewUtils.setInvisible(serviceStartTV);
        ViewUtils.setInvisible(serviceCenterTV);
        ViewUtils.setInvisible(serviceEndTV);
        CpTextView[] views = {serviceStartTV, serviceCenterTV, serviceEndTV};
        int textSize = ListUtils.size(serviceList);
        int index = 0;
        int count = 0;
        while (index < textSize) {
            // index and count advance together, so the loop stops after the third slot even when
            // more tags exist.
            if (count > 2) {
                break;
            }
            CpTextView textView = views[count];
            textView.setText(serviceList.get(count));
            ViewUtils.setVisible(textView);
            index++;
            count++;
        }

        String coverUrl = displayService == null ? "" : displayService.getIcon();
        String serviceDesc = displayService == null ? "" : displayService.getDescription();
        // The icon and description show only when both are non-empty. The icon is sized to its
        // aspect within 70dp by 16dp once the image loads.
        if (StringUtils.isEmpty(coverUrl) || StringUtils.isEmpty(serviceDesc)) {
            ViewUtils.setGone(serviceIconIV);
            ViewUtils.setGone(serviceDescTV);
        } else {
            serviceDescTV.setText(serviceDesc);
            serviceIconIV.setBaseControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                    applyFinalImageSize(id, imageInfo, anim);
                }

                public void applyFinalImageSize(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    if (imageInfo != null) {
                        ViewUtils.applyAspectSize(serviceIconIV, imageInfo.getWidth(), imageInfo.getHeight(), DensityUtils.dpToPx(getActivity(), 70), DensityUtils.dpToPx(getActivity(), 16));
                    }
                }
            });
            // A url that does not start with "http" gets "https:" prepended before loading.
            serviceIconIV.setImageUriByLp(!coverUrl.startsWith("http") ? String.format("https:%s", coverUrl) : coverUrl);
            ViewUtils.setVisible(serviceDescTV);
            ViewUtils.setVisible(serviceIconIV);
        }

    }

    private void bindProps(CouponDetail detail) {
        // The props entry needs both non-empty props-cut text and a props object. Otherwise the
        // whole parent is removed.
        if (detail == null || detail.getFetchText() == null
                || StringUtils.isEmpty(detail.getFetchText().getPropsCut()) || detail.getFetchText().getProps() == null) {
            ViewUtils.setGone(propsEntryParent);
            return;
        }
        DetailFetchText fetchText = detail.getFetchText();
        // The stub inflates once. The title view and the parent's visibility are set up on that
        // first pass.
        if (propsLayout == null) {
            ViewUtils.setVisible(propsEntryParent);
            propsLayout = (ConstraintLayout) propsEntryStub.inflate();
            propsTitle = propsLayout.findViewById(R.id.cp_params_title);
        }
        if (!StringUtils.isEmpty(fetchText.getPropsCut())) {
            ViewUtils.setVisible(propsLayout);
            ViewUtils.setVisible(propsEntryParent);
            // The props-cut text is split on single spaces, and at most the first two pieces are
            // kept, each followed by a space, then "..." is appended. For example, "A B C" becomes
            // "A B ...".
            List<String> propStrings = Arrays.asList(StringUtils.orDefault(fetchText.getPropsCut(), "").split(" "));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ListUtils.size(propStrings); i++) {
                sb.append(propStrings.get(i)).append(" ");
                if (i == 1) {
                    break;
                }
            }
            sb.append("...");
            propsTitle.setText(sb);
            propsLayout.setOnClickListener(this);
        } else {
            ViewUtils.setGone(propsLayout);
            ViewUtils.setGone(propsEntryParent);
        }
    }

    private void bindActivityText(CouponInfo couponInfo) {
        // The layout resource is set before the only inflate, and the widget is created once. When
        // there is no activity text, nothing is hidden, so text from an earlier bind stays.
        if (couponInfo != null && couponInfo.hasActivityText()) {
            if (activityTextWidget == null) {
                activityTextStub.setLayoutResource(R.layout.page_coupon_detail_activity_text_widget);
                activityTextWidget = new ShopDetailCouponWidget(getActivity(), activityTextStub.inflate());
            }
            activityTextWidget.bindCouponText(couponInfo.getActivityText());
        }
    }

    /**
     * 评论
     *
     * @param detail
     */
    public void bindComment(CouponDetail detail) {
        // The comment entry needs the app-level switch plus coupon info, fetch text and rate data.
        // Failing any of these removes only the divider.
        if (!CpApp.getApp().isCommentEntryEnabled() || detail == null || detail.getCouponInfo() == null || detail.getFetchText() == null || detail.getFetchText().getRate() == null) {
            ViewUtils.setGone(commentEntryDivider);
            return;
        }
        // The stub inflates once and is then set to null, which marks the comment views as looked
        // up. Lookups go through getContentView because the inflated views replace the stub in the
        // content tree.
        if (commentEntryStub != null) {
            ViewUtils.setVisible(commentEntryDivider);
            commentEntryStub.inflate();
            commentTitleNum = getContentView().findViewById(R.id.tv_comment_title_num);
            viewAllComment = getContentView().findViewById(R.id.tv_view_all_comment);
            allCommentArea = getContentView().findViewById(R.id.fl_all_comment);
            firstCommentArea = getContentView().findViewById(R.id.llFirstComment);
            userAvatar = getContentView().findViewById(R.id.fiUserAvatar);
            userName = getContentView().findViewById(R.id.tvUserName);
            descContent = getContentView().findViewById(R.id.tvDescContent);
            commentTipsContainer = getContentView().findViewById(R.id.comment_tips_container);
            commentEntryStub = null;
        }
        DetailFetchText.RateBean rateBean = detail.getFetchText().getRate();

        // With a first review present, the review is shown with the user, content, total count and
        // up to three keywords, and the view-all link is hidden. Otherwise the link is shown and
        // the count comes from coupon info's comment count when it is positive.
        if (rateBean != null && ListUtils.get(rateBean.getRateList(), 0) != null) {
            ViewUtils.setVisible(allCommentArea);
            ViewUtils.setGone(viewAllComment);
            DetailFetchText.RateBean.RateListBean rateListBean = ListUtils.get(rateBean.getRateList(), 0);
            if (rateListBean == null) {
                return;
            }
            ViewUtils.setVisible(firstCommentArea);
            userAvatar.setImageUri(rateListBean.getHeadPic());
            userName.setText(rateListBean.getUserName());
            descContent.setText(rateListBean.getContent());
            commentTitleNum.setText(String.format("", StringUtils.isEmpty(rateBean.getTotalCount()) ? "" : "(" + rateBean.getTotalCount() + ")"));
            bindKeywords(rateBean);
        } else {
            ViewUtils.setGone(allCommentArea);
            ViewUtils.setVisible(viewAllComment);
            ViewUtils.setGone(firstCommentArea);
            commentTitleNum.setText(detail.getCouponInfo().getComm_count() > 0 ? String.format("", detail.getCouponInfo().getComm_count()) : "");
        }

        // Both listeners are set on every successful bind. Setting them again only replaces the
        // same listener.
        viewAllComment.setOnClickListener(this);
        getContentView().findViewById(R.id.detail_comment_layout).setOnClickListener(this);
    }

    /**
     * 物流
     *
     * @param detail
     */
    public void bindDelivery(CouponDetail detail) {
        // Returns without touching the post info area when delivery data is missing, so earlier
        // content stays.
        if (detail == null
                || detail.getCouponInfo() == null
                || detail.getFetchText() == null
                || detail.getFetchText().getDelivery() == null) {
            return;
        }
        DetailFetchText.DeliveryBean deliveryBean = detail.getFetchText().getDelivery();
        // All three helpers run before the check, so each refreshes its own views. The area is
        // shown if any of them found content.
        boolean hasPostage = bindPostage(deliveryBean);
        boolean hasFrom = bindFrom(deliveryBean);
        // getMonthSalesText supplies the format pattern that bindMonthSales fills with the
        // formatted count.
        boolean hasMonthSales = bindMonthSales(detail, getMonthSalesText(detail));
        if (hasPostage || hasFrom || hasMonthSales) {
            ViewUtils.setVisible(postInfoArea);
        } else {
            ViewUtils.setGone(postInfoArea);
        }
    }

    /**
     * 规则说明
     *
     * @param detail
     */
    private void bindRuleMsg(CouponDetail detail) {
        if (detail == null || detail.getCouponInfo() == null) {
            ViewUtils.setGone(ruleMsgTips);
            return;
        }
        String ruleMsgDesc = detail.getCouponInfo().getRuleMsg();
        // An empty rule message removes the tips view, and a non-empty one replaces its text and
        // shows it.
        if (StringUtils.isEmpty(ruleMsgDesc)) {
            ViewUtils.setGone(ruleMsgTips);
        } else {
            ruleMsgTips.setText(ruleMsgDesc);
            ViewUtils.setVisible(ruleMsgTips);
        }
    }

    /**
     * Called separately from bindDetail. An empty result hides both rows, and the frame then falls
     * back to hasShopCoupons on the detail saved by bindDetail, which is hidden when no detail was
     * bound. Otherwise the first two coupons fill the two rows, and the frame is shown even if
     * both rows end up removed.
     */
    public void bindShopCoupons(ShopCoupons shopCoupons) {
        if (shopCoupons == null || ListUtils.isEmpty(shopCoupons.getCouponList())) {
            ViewUtils.setGone(shopCouponContainer);
            ViewUtils.setGone(shopCouponContainer2);
            if (hasShopCoupons(couponDetail)) {
                ViewUtils.setVisible(shopCouponFrame);
            } else {
                ViewUtils.setGone(shopCouponFrame);
            }
            return;
        }
        bindShopCouponItem(shopCouponContainer, shopCoupons, 0);
        bindShopCouponItem(shopCouponContainer2, shopCoupons, 1);
        ViewUtils.setVisible(shopCouponFrame);
    }

    private void bindShopCouponItem(View couponContainer, ShopCoupons shopCoupons, int position) {
        CpTextView tvLeft = couponContainer.findViewById(R.id.tvLeft);
        CpTextView tvRight = couponContainer.findViewById(R.id.tvRight);
        ShopCoupon couponItem = ListUtils.get(shopCoupons.getCouponList(), position);
        // A position with no item, as reported by ListUtils.get, or an item without subtitles,
        // removes the row. The subtitles themselves are not displayed.
        if (couponItem == null || couponItem.getSubtitles() == null) {
            ViewUtils.setGone(couponContainer);
            return;
        }
        tvLeft.setText("" + couponItem.getTitle());
        tvRight.setText(couponItem.getCouponDisplayName());
        ViewUtils.setVisible(couponContainer);
    }

    private boolean bindFrom(DetailFetchText.DeliveryBean deliveryBean) {
        // The origin city, its icon and its divider show and hide together. The text is cleared
        // when hidden.
        if (!StringUtils.isEmpty(deliveryBean.getFrom())) {
            ViewUtils.setVisible(fromCity);
            ViewUtils.setVisible(fromCityIcon);
            ViewUtils.setVisible(fromCityDivider);
            fromCity.setText(deliveryBean.getFrom());
            return true;
        }
        ViewUtils.setGone(fromCity);
        ViewUtils.setGone(fromCityIcon);
        ViewUtils.setGone(fromCityDivider);
        fromCity.setText("");
        return false;
    }

    private boolean bindPostage(DetailFetchText.DeliveryBean deliveryBean) {
        // Postage becomes invisible when missing, keeping its space, while the origin city views
        // are removed entirely.
        if (StringUtils.isEmpty(deliveryBean.getPostage())) {
            ViewUtils.setInvisible(postStatus);
            return false;
        }
        ViewUtils.setVisible(postStatus);
        postStatus.setText(deliveryBean.getPostage());
        return true;
    }

    private boolean bindMonthSales(CouponDetail detail, String saleStatus) {
        if (detail == null || detail.getCouponInfo() == null) {
            ViewUtils.setInvisible(monthSales);
            return false;
        }
        // Zero sales hide the view and keep its space. Otherwise the count is formatted by
        // CouponHelper.formatCount and inserted through the saleStatus pattern.
        if (detail.getCouponInfo().getMonthSales() == 0) {
            ViewUtils.setInvisible(monthSales);
            return false;
        } else {
            ViewUtils.setVisible(monthSales);
            monthSales.setText(String.format(saleStatus, CouponHelper.formatCount(detail.getCouponInfo().getMonthSales())));
            return true;
        }
    }

    private String getMonthSalesText(CouponDetail detail) {
        // The pattern choice splits at 10000 monthly sales, and missing detail or coupon info
        // takes a separate branch.
        return (detail == null || detail.getCouponInfo() == null) ? "" :
                (detail.getCouponInfo().getMonthSales() < 10000 ? "" : "");
    }


    private boolean isPriceChanged(String o, String it, CpTextView originPriceTv) {
        // A null origin is treated as empty before comparing, and the view argument takes no part
        // in the result.
        return !StringUtils.nullToEmpty(o).equals(it);
    }

    /**
     * 绑定关键字
     *
     * @param rateBean
     */
    private void bindKeywords(DetailFetchText.RateBean rateBean) {
        // Null keywords return before the container is touched, so chips from an earlier bind
        // stay. Otherwise the container is cleared and rebuilt.
        if (rateBean == null || rateBean.getKeywords() == null) {
            return;
        }
        List<DetailFetchText.RateBean.KeywordsBean> keywordsBeans = rateBean.getKeywords();
        ViewUtils.setVisible(commentTipsContainer);
        commentTipsContainer.removeAllViews();
        Context context = commentTipsContainer.getContext();
        int keywordCount = 0;
        // Entries of type "-1" are skipped and do not count toward the limit of three. For
        // example, types -1, a, b, c, d produce chips for a, b and c.
        for (int i = 0; i < ListUtils.size(keywordsBeans); i++) {
            DetailFetchText.RateBean.KeywordsBean keywordsBean = rateBean.getKeywords().get(i);
            if ("-1".equals(keywordsBean.getType())) {
                continue;
            }
            // The chip is created with the activity. The container's context is used only for the
            // dp conversions: 12dp horizontal padding, 23dp height, and 8dp right and bottom
            // margins.
            CpTextView keywordTV = new CpTextView(getActivity());
            keywordTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            keywordTV.setTextColor(0xff061b28);
            keywordTV.setBackgroundResource(R.drawable.shape_cm_detail_comment_tips_bg);
            keywordTV.setPadding(DensityUtils.dpToPx(context, 12), 0, DensityUtils.dpToPx(context, 12), 0);
            keywordTV.setGravity(Gravity.CENTER);
            keywordTV.setSingleLine();
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = DensityUtils.dpToPx(context, 8);
            layoutParams.height = DensityUtils.dpToPx(context, 23);
            layoutParams.bottomMargin = DensityUtils.dpToPx(context, 8);

            commentTipsContainer.addView(keywordTV, layoutParams);

            StringBuilder sb = new StringBuilder();
            sb.append(keywordsBean.getWord());
            // The count is appended in parentheses only when present. For example, word "good"
            // with count "12" shows "good(12)".
            if (!StringUtils.isEmpty(keywordsBean.getCount())) {
                sb.append("(").append(keywordsBean.getCount()).append(")");
            }
            keywordTV.setText(sb.toString());
            if (++keywordCount >= 3) {  // 最多显示3个标签
                break;
            }
        }
    }

    private void ensureLineChart(PingbackPage pingbackPage) {
        // Creates the chart once. It returns when the chart already exists, or when the stub was
        // consumed and set to null after the first inflate.
        if (lineChartView != null || priceLineChartStub == null) {
            return;
        }
        lineChartView = new DetailCallbacks(getActivity(), priceLineChartStub.inflate());
        // The pingback page and listener are fixed at creation, so later calls with a different
        // page do not update them.
        lineChartView.setPingbackPage(pingbackPage);
        lineChartView.setListener(lineChartListener);
        ViewUtils.setVisible(lineChartDivider);
        priceLineChartStub = null;
    }

    public void bindPriceLineChart(CouponInfo couponInfo, PriceLineData priceLineData, PingbackPage pingbackPage) {
        // Creates the chart on first use, then passes the data with the flag set to true.
        ensureLineChart(pingbackPage);
        if (lineChartView != null) {
            lineChartView.bindData(couponInfo, priceLineData, true);
        }
    }

    public void showLineChart(PingbackPage pingbackPage) {
        // The chart is created lazily here too, so showing it before any data bind still inflates
        // it.
        ensureLineChart(pingbackPage);
        if (lineChartView != null) {
            lineChartView.show();
        }
    }

    /**
     * Does nothing until the chart has been created.
     */
    public void pauseLineChart() {
        if (lineChartView != null) {
            lineChartView.pause();
        }
    }

    /**
     * Does nothing until the chart has been created.
     */
    public void resumeLineChart() {
        if (lineChartView != null) {
            lineChartView.resume();
        }
    }

    /**
     * Must be called before the first bindPriceLineChart or showLineChart. The listener is read
     * only when ensureLineChart creates the chart.
     */
    public void setLineChartListener(DetailCallbacks.DetailCallbackListener lineChartListener) {
        this.lineChartListener = lineChartListener;
    }

    /**
     * Every click registered in this class, including those on stub-inflated views, goes to the
     * base class handler with the clicked view.
     */
    @Override
    public void onClick(View v) {
        callbackWidgetViewClickListener(v);
    }

    /**
     * When hasShop is true, the logo tag is shown and a placeholder text carrying the shop icon
     * ImageSpan is prepended before the title. The same builder goes to both the title and the
     * anchor, so their content stays identical.
     */
    private void bindTitle(CouponInfo couponInfo, boolean hasShop) {
        if (couponInfo == null) {
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (hasShop) {
            ViewUtils.setVisible(couponLogoTag);
            SpannableString ds = new SpannableString("#shopIcon");
            ds.setSpan(new ImageSpan(titleText.getContext(), R.mipmap.ic_shop_detail_title_zw_icon),
                    0, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(ds);
        } else {
            ViewUtils.setGone(couponLogoTag);
        }
        ssb.append(couponInfo.getTitle());
        titleText.setText(ssb);
        anchorTitle.setText(ssb);
    }

    /**
     * A null view is ignored. Otherwise the resource replaces the current image.
     */
    private void bindIcon(ImageView logoView, int resId) {
        if (logoView != null) {
            logoView.setImageResource(resId);
        }
    }

    /**
     * Looked up on each call. It can be null when the content holds no view with this id, such as
     * before the comment stub has been inflated.
     */
    public View getCommentLayout() {
        return getContentView().findViewById(R.id.detail_comment_layout);
    }

    /**
     * Returns 0 when the layout is missing. The measured height is only meaningful after a measure
     * pass has run.
     */
    public int getCommentLayoutHeight() {
        return getContentView().findViewById(R.id.detail_comment_layout) != null ?
                getContentView().findViewById(R.id.detail_comment_layout).getMeasuredHeight() : 0;
    }

    /**
     * bindCoverImage notifies this listener with a web-view oper. It must be set before bindDetail
     * to receive the first one.
     */
    public void setOperListener(OperListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the oper that bindCoverImage is about to show as the cover image.
     */
    public interface OperListener {
        void onOperChanged(Oper oper);
    }
}
