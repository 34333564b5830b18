/*
 * Builds and refreshes the header of a hseckill product detail page: a square banner carousel, a
 * title with an icon, a price area, coupon and rebate text, service promises, a comment preview
 * and the buy button. updateDetail is the main entry point. It stores the CouponInfo and its
 * current HseckillEvent, picks one of two lazily inflated price layouts, and then calls the
 * per-section update methods. A sold-out item hides the coupon card and price statement and skips
 * promises and comments. Several sections sit in ViewStubs that are inflated on first use. The
 * RebateViewCallback methods swap the price statement image with the order-rebate animation
 * holder, and priceStatementShown decides whether the image comes back.
 */
package com.lanrito.card.page.hseckill.detail.widget;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.rentalor.view.FlowLayout;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.adapter.imagepage.ImagePageAdapter;
import com.lanrito.card.page.main.home.widget.BindPhoneCountdownView;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.controller.redbag.OrderRebateController.RebateViewCallback;
import com.lanrito.card.page.product.vh.OrderRebateCheckViewHolder;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.user.image.ImagePageBean;
import com.lanrito.card.view.CpTextView;
import com.lanrito.card.view.RemoteImageSpan;
import com.lanrito.card.view.carouse.CarouselPageView;
import com.lanrito.sqkb.component.core.domain.coupon.CouponHseckillAttr;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.CouponServicePromise;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 头部
 */

public class HseckillDetailHeaderWidget extends ActivityContentView implements View.OnClickListener, ScreenConstants
        , RebateViewCallback {
    /** banner图片轮播 **/
    private CarouselPageView bannerView;
    /**
     * Created once in setupBanner and refilled with new image beans by each updateBanner call.
     */
    private ImagePageAdapter<ImagePageBean> bannerAdapter;
    /** 标题 **/
    private CpTextView shopTitle;
    private TextView shareView;
    /** 优惠券布局 **/
    private ConstraintLayout shopCouponLayout;
    private TextView couponPriceView;
    /** 次数 **/
    private TextView numLimitView;
    private CpTextView buyButton;
    private FrescoImageView priceStatementImage;
    /**
     * Set true by updatePriceStatement and false when the item is sold out; the rebate callbacks
     * read it to decide whether to hide or restore priceStatementImage around the rebate
     * animation.
     */
    private boolean priceStatementShown;
    /**
     * These stubs are never set to null, so the matching serverPromiseView and fixedPromiseView
     * fields guard against a second inflate, because a ViewStub leaves the hierarchy once it has
     * been inflated.
     */
    private ViewStub serverPromiseStub;
    private ViewStub fixedPromiseStub;
    private ViewStub allPeopleBuyStub;
    private View allPeopleBuyDivider;
    private ViewStub commentEntryStub;
    private View commentEntryDivider;
    private View serverPromiseView;
    private View fixedPromiseView;
    /** 评论 **/
    private TextView commentTitleNumView;
    private TextView viewAllCommentView;
    private FrameLayout allCommentLayout;
    private LinearLayout firstCommentLayout;
    private FrescoImageView userAvatarImage;
    private TextView userNameView;
    private TextView descContentView;
    private FlowLayout commentTipsContainer;
    /** 价格 **/
    private ViewStub commonPriceStub;
    /**
     * Stays null until ensureCommonPriceInflated runs, and doubles as that method's inflate-once
     * guard.
     */
    private RelativeLayout commonPriceLayout;
    private ViewStub sellingPriceStub;
    /**
     * Stays null until ensureSellingPriceInflated runs; updateSellingPrice sets its background
     * directly, so it must be inflated first.
     */
    private ConstraintLayout sellingPriceLayout;
    /**
     * Shared by both price layouts: whichever ensure method inflates last reassigns finalPriceView
     * and originPriceView to its own child views.
     */
    private TextView finalPriceView;
    private TextView originPriceView;
    private TextView saleOutView;
    private TextView countDownTipsView;
    /**
     * Exists only inside the selling-price layout, so updateCountDown checks it for null before
     * use.
     */
    private BindPhoneCountdownView countDownView;
    private TextView monthSalesView;

    private OrderRebateCheckViewHolder orderAnimationHolder;


    /**
     * Replaced on every non-null updateDetail call; updateBuyButton and markRemindSet read it
     * without a null check.
     */
    private CouponInfo couponInfo;
    /**
     * Taken from couponInfo in updateDetail and left at its previous value when the new detail
     * carries no coupon info.
     */
    private HseckillEvent hseckillEvent;

    private WidgetEventListener listener;

    public HseckillDetailHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parentView, Object... params) {
        // Inflated without a parent, so neither parentView nor params affects this layout.
        View view = activity.getLayoutInflater().inflate(R.layout.page_super_rebate_coupon_detail_widget_header, null);
        bindViews(view);
        return view;
    }

    private void bindViews(View contentView) {
        bannerView = contentView.findViewById(R.id.ascpvBanner);

        shopTitle = contentView.findViewById(R.id.cpShopTitle);
        shareView = contentView.findViewById(R.id.tv_share);
        shopCouponLayout = contentView.findViewById(R.id.rlShopCoupon);
        couponPriceView = contentView.findViewById(R.id.cpCouponPrice);
        numLimitView = contentView.findViewById(R.id.cp_num_limit);
        buyButton = contentView.findViewById(R.id.tvBuy);
        priceStatementImage = contentView.findViewById(R.id.aivPriceStatement);

        sellingPriceStub = contentView.findViewById(R.id.vs_selling_price_area);
        commonPriceStub = contentView.findViewById(R.id.vs_common_price_area);
        serverPromiseStub = contentView.findViewById(R.id.vs_server_service_promise);
        fixedPromiseStub = contentView.findViewById(R.id.vs_fixed_service_promise);
        commentEntryStub = contentView.findViewById(R.id.vs_comment_entry);
        commentEntryDivider = contentView.findViewById(R.id.view_comment_entry_divider);
        allPeopleBuyStub = contentView.findViewById(R.id.vs_all_people_buy);
        allPeopleBuyDivider = contentView.findViewById(R.id.view_all_people_buy_divider);
        orderAnimationHolder = contentView.findViewById(R.id.order_animation);
        // Coupon card, share, price statement, promise and comment views all route to onClick,
        // which forwards the clicked view to callbackWidgetViewClickListener.
        shopCouponLayout.setOnClickListener(this);
        shareView.setOnClickListener(this);

        ViewGroup.LayoutParams lparam = priceStatementImage.getLayoutParams();
        // The statement height scales with screen width; for example, a 1080 px wide screen gives
        // (int)(1080 × 0.30222222) = 326 px.
        lparam.height = (int) (screenWidthPx * 0.30222222F);
        priceStatementImage.setLayoutParams(lparam);
        priceStatementImage.setOnClickListener(this);

        setupBanner();
    }

    private void setupBanner() {
        // The adapter loads each image at the full screen width in both directions with centre
        // crop, matching the square banner set at the end of this method.
        bannerAdapter = new ImagePageAdapter();
        bannerAdapter.setImageSize(screenWidthPx, screenWidthPx);
        bannerAdapter.setScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        bannerAdapter.setPlaceholderRes(R.color.cp_cover_placeholder);
        bannerView.setViewPagerAdapter(bannerAdapter);
        bannerView.notifyDataSetChanged2();
        bannerView.updateIndicatorVisibility();

        // 重设Banner尺寸为一个固定值
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidthPx, screenWidthPx);
        bannerView.setLayoutParams(lp);
    }

    public void updateDetail(CouponDetail detail) {
        // Returns before touching any field, so a finishing activity or a null detail leaves the
        // previous content on screen.
        if (getActivity().isFinishing() || detail == null) {
            return;
        }

        couponInfo = detail.getCouponInfo();
        if (couponInfo != null) {
            hseckillEvent = couponInfo.getCurrentHseckillEvent();
        }

        // The selling-price layout with the countdown is chosen when the current event has type 1
        // or the item is sold out; for example, type 2 and not sold out uses the common layout.
        if (hseckillEvent != null && couponInfo != null && (hseckillEvent.getType()
                == 1 || couponInfo.isHseckillSnatchedOut())) {
            ensureSellingPriceInflated();
            updateSellingPrice(couponInfo, couponInfo.isHseckillSnatchedOut());
        } else {
            ensureCommonPriceInflated();
            // updateCommonPrice returns at once on a null couponInfo, but the common layout has
            // already been inflated by then.
            updateCommonPrice(couponInfo);
        }

        // Each of these updates returns early on a null couponInfo, so a detail without coupon
        // info changes none of those sections.
        updateBanner(couponInfo);
        updateTitle(couponInfo);
        updateNumLimit(couponInfo);
        updateCouponPrice(couponInfo);
        updatePriceStatement(couponInfo);

        // When sold out, the service promises and comments are not refreshed and keep whatever an
        // earlier call showed.
        if (couponInfo != null && couponInfo.isHseckillSnatchedOut()) {
            ViewUtils.setGone(shopCouponLayout);
            ViewUtils.setGone(priceStatementImage);
            priceStatementShown = false;
        } else {
            updateServicePromises(detail);
            updateComments(detail);
        }
    }

    /**
     * Builds a fresh list on every call, so earlier images are replaced; a null cover list
     * produces an empty banner.
     */
    private void updateBanner(CouponInfo couponInfo) {
        if (couponInfo == null) return;
        List<ImagePageBean> items = new ArrayList<ImagePageBean>();
        if (couponInfo.getCover_pics() != null) {
            for (int i = 0; i < ListUtils.size(couponInfo.getCover_pics()); ++i) {
                ImagePageBean bean = new ImagePageBean();
                bean.setPicUrl(couponInfo.getCover_pics().get(i));
                // Because i always equals items.size() here, add(i, bean) appends in cover order.
                items.add(i, bean);
            }
        }
        bannerAdapter.setItems(items);
        // Setting the adapter on the view again makes the carousel pick up the new items.
        bannerView.setViewPagerAdapter(bannerAdapter);
    }

    private void updateNumLimit(CouponInfo couponInfo) {
        if (couponInfo == null) return;

        CouponHseckillAttr attr = couponInfo.getHseckillAttr();
        // Falls back to the fixed slogan when there is no hseckill attribute or its initial number
        // is zero or negative; only a positive number is formatted into the text.
        if (attr == null) {
            numLimitView.setText("超值好物 省钱精选");
        } else if (attr.getInitalNumber() > 0) {
            numLimitView.setText(String.format("", attr.getInitalNumber()));
        } else {
            numLimitView.setText("超值好物 省钱精选");
        }

        // Applies both fake bold on the paint and the bold typeface, so the text renders bold
        // either way.
        numLimitView.getPaint().setFakeBoldText(true);
        numLimitView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    private void updateCouponPrice(CouponInfo couponInfo) {
        if (couponInfo == null) {
            return;
        }

        // A non-empty buy-card detail replaces every computed coupon or rebate text.
        if (!StringUtils.isEmpty(couponInfo.getBuyCardDetail())) {
            couponPriceView.setText(couponInfo.getBuyCardDetail());
        } else {
            CouponHseckillAttr attr = couponInfo.getHseckillAttr();
            if (attr == null) {
                couponPriceView.setText(String.format("", couponInfo.getFinalPrice()));
                return;
            }

            // Joins an optional coupon-price part (only for non-product items that have a coupon
            // price) with an optional rebate part; if both are absent, the final price is shown
            // instead.
            StringBuilder ssBuilder = new StringBuilder();
            if (!couponInfo.isProductType() && !StringUtils.isEmpty(couponInfo.getCoupon_price())) {
                ssBuilder.append(String.format("", couponInfo.getCoupon_price()));
            }

            if (!StringUtils.isEmpty(attr.getRebateMoney())) {
                // The rebate text format depends on the seckill coupon type and, for type 1, on
                // whether a coupon-price part was already added.
                if (attr.getSeckillCouponType() == 1) {
                    if (!couponInfo.isProductType() && !StringUtils.isEmpty(couponInfo.getCoupon_price())) {
                        ssBuilder.append(String.format("", attr.getRebateMoney()));
                    } else {
                        ssBuilder.append(String.format("", attr.getRebateMoney()));
                    }
                } else {
                    ssBuilder.append(String.format("", attr.getRebateMoney()));
                }
            }

            if (StringUtils.isEmpty(ssBuilder.toString())) {
                couponPriceView.setText(String.format("", couponInfo.getFinalPrice()));
            } else {
                couponPriceView.setText(ssBuilder.toString());
            }
        }
    }

    private void updatePriceStatement(CouponInfo couponInfo) {
        if (couponInfo == null) {
            return;
        }

        // The statement image is only made visible while the rebate animation holder is not
        // showing, so it never appears over a running rebate check.
        if (!ViewUtils.isShown(orderAnimationHolder)) {
            ViewUtils.setVisible(priceStatementImage);
        }

        // Hseckill coupon type 1 shrinks the image to 39 dp and overrides the width-based height
        // from bindViews; nothing shown here restores the taller height.
        if (couponInfo.getHseckillCouponType() == 1) {
            ViewGroup.LayoutParams layoutParams = priceStatementImage.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(getActivity(), 39);
            priceStatementImage.setLayoutParams(layoutParams);
        }
        // The flag becomes true even when the image stayed hidden behind the animation, so
        // onLoading can show it later.
        priceStatementShown = true;
    }

    public void updateTitle(CouponInfo couponInfo) {
        if (couponInfo == null) {
            return;
        }
        updateShopTitle(couponInfo);
    }

    private void ensureCommonPriceInflated() {
        if (commonPriceLayout == null) {
            // The stub is inflated only once; later calls just reuse the views found here.
            commonPriceLayout = (RelativeLayout) commonPriceStub.inflate();
            finalPriceView = commonPriceLayout.findViewById(R.id.tv_final_price);
            originPriceView = commonPriceLayout.findViewById(R.id.tv_origin_price);
            monthSalesView = commonPriceLayout.findViewById(R.id.tv_month_sales);
            // setFlags replaces every paint flag with strike-through plus anti-alias, so the
            // origin price is always drawn crossed out.
            originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    private void ensureSellingPriceInflated() {
        if (sellingPriceLayout == null) {
            sellingPriceLayout = (ConstraintLayout) sellingPriceStub.inflate();
            finalPriceView = sellingPriceLayout.findViewById(R.id.tv_final_price);
            originPriceView = sellingPriceLayout.findViewById(R.id.tv_origin_price);
            countDownView = sellingPriceLayout.findViewById(R.id.cv_count_down_view);
            saleOutView = sellingPriceLayout.findViewById(R.id.tv_sale_out);
            countDownTipsView = sellingPriceLayout.findViewById(R.id.tv_count_down_tips);
            originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    private void updateSellingPrice(CouponInfo couponInfo, boolean soldout) {
        if (couponInfo == null) {
            return;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Two spans are joined, and the final price gets the larger second size value, 35 against
        // 19.
        ssb.append(SpanUtils.createSpannable("", 19)).append(
                SpanUtils.createSpannable(couponInfo.getFinalPrice(), 35));
        finalPriceView.setText(ssb);

        // The origin price is written only when it differs from the final price ignoring case;
        // when they match, the view keeps whatever text it already had.
        if (!couponInfo.getFinalPrice().equalsIgnoreCase(couponInfo.getOriginPrice())) {
            originPriceView.setText("" + couponInfo.getOriginPrice());
        }

        // Sold out switches to a solid red background and shows the initial quantity in the
        // sale-out label; otherwise the activity drawable and the countdown views are shown.
        if (soldout) {
            sellingPriceLayout.setBackgroundColor(0xFFFC353A);
            ViewUtils.setVisible(saleOutView);
            if (couponInfo.getHseckillAttr() != null) {
                saleOutView.setText("" + couponInfo.getHseckillAttr().getInitalNumber() + "");
            }
            ViewUtils.setGone(countDownTipsView);
            ViewUtils.setGone(countDownView);
        } else {
            sellingPriceLayout.setBackgroundResource(R.mipmap.page_detail_tao_qiang_gou_activity_bg);
            ViewUtils.setGone(saleOutView);
            ViewUtils.setVisible(countDownTipsView);
            ViewUtils.setVisible(countDownView);
        }

        // Runs after the visibility changes so the countdown starts or stops to match the state
        // just set.
        updateCountDown();
    }

    private void updateCommonPrice(CouponInfo couponInfo) {
        if (couponInfo == null) {
            return;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(SpanUtils.createSpannable("", 19))
                .append(SpanUtils.createSpannable(couponInfo.getFinalPrice(), 23));
        finalPriceView.setText(ssb);

        if (!couponInfo.getFinalPrice().equalsIgnoreCase(couponInfo.getOriginPrice())) {
            originPriceView.setText("" + couponInfo.getOriginPrice());
        }

        monthSalesView.setText(String.format("", couponInfo.getMonthSales()));
    }

    private void updateCountDown() {
        if (countDownView != null && hseckillEvent != null) {
            long countdown = hseckillEvent.getOfflineCountdown();
            // Treats the offline countdown as seconds and splits it into whole days plus a
            // remainder; for example, 90061 gives 1 day and 3661 seconds of countdown.
            int day = (int) (countdown / (60 * 60 * 24));
            // With zero days the tips text is left untouched.
            if (day > 0) {
                countDownTipsView.setText("" + day + "");
            }

            int secondsOfDay = (int) (countdown % (60 * 60 * 24));
            // A remainder of 0, for example exactly 86400 seconds, stops the countdown view
            // instead of starting it.
            if (secondsOfDay > 0) {
                // The current elapsed-realtime baseline is set before the remaining seconds and
                // start.
                countDownView.setelapseTime(SystemClock.elapsedRealtime());
                countDownView.setLeftTime(secondsOfDay);
                countDownView.start();
            } else {
                countDownView.stop();
            }
        }
    }

    /**
     * Three sources are tried in order: the coupon's own service promises, then the
     * consumer-protection items from the fetch text, and finally the fixed promise layout when
     * neither has entries.
     */
    public void updateServicePromises(CouponDetail couponDetail) {
        if (couponDetail == null) {
            return;
        }
        CouponInfo couponInfo = couponDetail.getCouponInfo();
        if (couponInfo != null && !ListUtils.isEmpty(couponInfo.getServicePromises())) {
            // Inflates the promise row only on first use and wires its return-service view to
            // onClick.
            if (serverPromiseStub != null && serverPromiseView == null) {
                serverPromiseView = serverPromiseStub.inflate();
                serverPromiseView.findViewById(R.id.server_return_service_promise).setOnClickListener(this);
            }
            CpTextView cpTextView = serverPromiseView.findViewById(R.id.cp_service_promise_title);
            StringBuilder stringBuilder = new StringBuilder();
            // The condition i <= 2 limits the title to the first three entries; five promises show
            // indices 0, 1 and 2, joined by the separator.
            for (int i = 0, size = ListUtils.size(couponInfo.getServicePromises()); i < size && i <= 2; i++) {
                CouponServicePromise servicePromise = couponInfo.getServicePromises().get(i);
                if (i > 0) {
                    stringBuilder.append("");
                }
                stringBuilder.append(servicePromise.getTag_name());
            }
            cpTextView.setText(stringBuilder.toString());
        } else {
            DetailFetchText fetchText = couponDetail.getFetchText();
            if (fetchText == null) {
                inflateFixedPromise();

            } else {
                DetailFetchText.ConsumerProtectionBean protectionBeans = fetchText.getConsumerProtection();
                if (protectionBeans != null && !ListUtils.isEmpty(protectionBeans.getItems())) {
                    // The fixed promise row is hidden when protection items take its place.
                    ViewUtils.setGone(fixedPromiseView);
                    if (serverPromiseStub != null && serverPromiseView == null) {
                        serverPromiseView = serverPromiseStub.inflate();
                        serverPromiseView.findViewById(R.id.server_return_service_promise).setOnClickListener(this);
                    }
                    CpTextView cpTextView = serverPromiseView.findViewById(R.id.cp_service_promise_title);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0, size = ListUtils.size(protectionBeans.getItems()); i < size && i <= 2; i++) {
                        DetailFetchText.ConsumerProtectionBean.ItemsBean item = protectionBeans.getItems().get(i);
                        if (i > 0) {
                            stringBuilder.append("");
                        }
                        stringBuilder.append(item.getTitle());
                    }
                    cpTextView.setText(stringBuilder.toString());
                } else {
                    inflateFixedPromise();
                }
            }
        }
    }

    /**
     * Inflate-once guard; later calls leave an existing fixed promise view as it is.
     */
    private void inflateFixedPromise() {
        if (fixedPromiseStub != null && fixedPromiseView == null) {
            fixedPromiseView = fixedPromiseStub.inflate();
        }
    }

    public void updateComments(@Nullable CouponDetail detail) {
        // The comment section needs the app-level comment flag plus a detail with coupon info,
        // fetch text and rate data; otherwise only the divider is hidden.
        if (!CpApp.getApp().isCommentEntryEnabled() || detail == null || detail.getCouponInfo() == null || detail.getFetchText() == null || detail.getFetchText().getRate() == null) {
            ViewUtils.setGone(commentEntryDivider);
            return;
        }

        // The stub is inflated on the first successful call and then set to null, so later calls
        // skip straight to refreshing the already bound views.
        if (commentEntryStub != null) {
            ViewUtils.setVisible(commentEntryDivider);
            commentEntryStub.inflate();
            commentTitleNumView = getContentView().findViewById(R.id.tv_comment_title_num);
            viewAllCommentView = getContentView().findViewById(R.id.tv_view_all_comment);
            allCommentLayout = getContentView().findViewById(R.id.fl_all_comment);
            firstCommentLayout = getContentView().findViewById(R.id.llFirstComment);
            userAvatarImage = getContentView().findViewById(R.id.fiUserAvatar);
            userNameView = getContentView().findViewById(R.id.tvUserName);
            descContentView = getContentView().findViewById(R.id.tvDescContent);
            commentTipsContainer = getContentView().findViewById(R.id.comment_tips_container);
            commentEntryStub = null;
        }
        DetailFetchText.RateBean rateBean = detail.getFetchText().getRate();
        // A first rate entry shows the comment preview; otherwise the view-all link is shown and
        // the title uses comm_count, or blank text when the count is zero or negative.
        if (rateBean != null && ListUtils.get(rateBean.getRateList(), 0) != null) {
            ViewUtils.setVisible(allCommentLayout);
            ViewUtils.setGone(viewAllCommentView);
            DetailFetchText.RateBean.RateListBean commentBean = ListUtils.get(rateBean.getRateList(), 0);
            if (commentBean == null) return;
            ViewUtils.setVisible(firstCommentLayout);
            userAvatarImage.setImageUri(commentBean.getHeadPic());
            userNameView.setText(commentBean.getUserName());
            descContentView.setText(commentBean.getContent());
            // A non-empty total count is wrapped in parentheses, e.g. "12" becomes "(12)"; an
            // empty count adds nothing.
            commentTitleNumView.setText(String.format("", StringUtils.isEmpty(rateBean.getTotalCount()) ? "" : "(" + rateBean.getTotalCount() + ")"));
            updateCommentTags(rateBean);
        } else {
            ViewUtils.setGone(allCommentLayout);
            ViewUtils.setVisible(viewAllCommentView);
            ViewUtils.setGone(firstCommentLayout);
            commentTitleNumView.setText(detail.getCouponInfo().getComm_count() > 0 ? String.format("", detail.getCouponInfo().getComm_count()) : "");
        }
        // Listeners are set again on every call, which simply replaces the previous ones.
        viewAllCommentView.setOnClickListener(this);
        getContentView().findViewById(R.id.detail_comment_layout).setOnClickListener(this);
    }

    /**
     * Rebuilds the tag row from scratch each time, skipping keywords of type "-1" and adding at
     * most three tags.
     */
    private void updateCommentTags(@NonNull DetailFetchText.RateBean rateBean) {
        if (rateBean == null || rateBean.getKeywords() == null) {
            return;
        }
        List<DetailFetchText.RateBean.KeywordsBean> keywords = rateBean.getKeywords();
        ViewUtils.setVisible(commentTipsContainer);
        commentTipsContainer.removeAllViews();
        // Counts down only for tags actually added; for keyword types a, -1, b, c, d the tags
        // shown are a, b and c.
        int maxTag = 3;
        for (int i = 0; i < keywords.size(); i++) {
            DetailFetchText.RateBean.KeywordsBean keywordsBean = rateBean.getKeywords().get(i);
            if ("-1".equals(keywordsBean.getType())) continue;

            CpTextView tagView = new CpTextView(getActivity());
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tagView.setTextColor(0xFF061B28);
            tagView.setBackgroundResource(R.drawable.shape_cm_detail_comment_tips_bg);
            tagView.setPadding(DensityUtils.dpToPx(getActivity(), 12), 0, DensityUtils.dpToPx(getActivity(), 12), 0);
            tagView.setGravity(Gravity.CENTER);
            tagView.setSingleLine();

            ViewGroup.MarginLayoutParams tagLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            tagLayoutParams.rightMargin = DensityUtils.dpToPx(getActivity(), 8);
            tagLayoutParams.height = DensityUtils.dpToPx(getActivity(), 23);
            tagLayoutParams.bottomMargin = DensityUtils.dpToPx(getActivity(), 8);

            commentTipsContainer.addView(tagView, tagLayoutParams);

            // The tag text is the word plus an optional count in parentheses, e.g. word "good"
            // with count "8" gives "good(8)".
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(keywordsBean.getWord());
            if (!StringUtils.isEmpty(keywordsBean.getCount())) {
                stringBuilder.append("(").append(keywordsBean.getCount()).append(")");
            }
            tagView.setText(stringBuilder.toString());
            maxTag--;
            if (maxTag <= 0) {
                break;
            }
        }
    }

    /**
     * Maps the state code to button text and card selection: 3 and 1 deselect the card, and any
     * other code selects it and sets the text colour, translucent for 4 and white otherwise.
     */
    public void updateBuyButton(int didTaoBao) {
        if (didTaoBao == 3) {
            // A local remind value of 5, set by markRemindSet, chooses the reminder-set text;
            // couponInfo must already have been set by updateDetail.
            if (couponInfo.getLocalSeckillRemind() == 5) {
                buyButton.setText("");
            } else {
                buyButton.setText("");
            }
            shopCouponLayout.setSelected(false);
        } else if (didTaoBao == 1) {
            buyButton.setText("");
            shopCouponLayout.setSelected(false);
        } else {
            if (didTaoBao == 4) {
                buyButton.setTextColor(CpApp.getAppContext().getResources().getColor(R.color.buy_now_trans));
            } else {
                buyButton.setTextColor(CpApp.getAppContext().getResources().getColor(android.R.color.white));
            }
            buyButton.setText("");
            shopCouponLayout.setSelected(true);
        }
    }

    private void updateShopTitle(CouponInfo couponInfo) {
        if (couponInfo == null) {
            return;
        }
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
        // set shop icon
        SpannableString shopIconSpan = new SpannableString("#shopIcon");
        // The image span covers every character of the "#shopIcon" placeholder, so the icon is
        // drawn in place of that text before the title.
        shopIconSpan.setSpan(new RemoteImageSpan(shopTitle.getContext(),
                R.mipmap.icon_home_list_item_seckill, 6), 0, "#shopIcon".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssBuilder.append(shopIconSpan);

        // set shop title
        ssBuilder.append(StringUtils.nullToEmpty(couponInfo.getTitle()));
        shopTitle.setText(ssBuilder);
        ssBuilder.clear();
    }

    public void setListener(WidgetEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        callbackWidgetViewClickListener(v);
    }

    /**
     * Stores remind value 5 on the coupon so later updateBuyButton(3) calls keep the reminder-set
     * text; couponInfo must be non-null when the button exists.
     */
    public void markRemindSet() {
        if (buyButton != null) {
            couponInfo.setLocalSeckillRemind(5);
            buyButton.setText("");
        }
    }

    public View getCommentLayout() {
        return getContentView().findViewById(R.id.detail_comment_layout);
    }

    /**
     * Returns 0 while the comment layout has not been inflated, and also before it has been
     * measured.
     */
    public int getCommentLayoutHeight() {
        return getContentView().findViewById(R.id.detail_comment_layout) != null ? getContentView()
                .findViewById(R.id.detail_comment_layout).getMeasuredHeight() : 0;
    }

    /**
     * Only toggles click handling on the coupon card; its selected state is managed by
     * updateBuyButton.
     */
    public void setCardClickable(boolean isClickable) {
        if (shopCouponLayout != null) {
            shopCouponLayout.setClickable(isClickable);
        }
    }

    /**
     * onCheckLookup: 检测返利
     */
    @Override
    public boolean onCheckLookup(OrderRebateCheckViewHolder.OrderRebateListener rebateListener) {
        // Hides the price statement while the rebate check runs, registers the listener and puts
        // the holder into waiting; returns true when ViewUtils.setVisible returns true or the
        // holder is already idle-showing.
        boolean hasCaching = false;
        if (priceStatementShown) {
            ViewUtils.setGone(priceStatementImage);
        }
        if (ViewUtils.setVisible(orderAnimationHolder)) {
            hasCaching = true;
        }
        boolean isIdle = orderAnimationHolder.isIdleShowing();
        orderAnimationHolder.setListener(rebateListener);
        orderAnimationHolder.setWaiting(true);
        return hasCaching || isIdle;
    }

    @Override
    public void onLoading() {
        // Reverses onCheckLookup: restores the statement image if it was shown and hides the
        // animation holder with waiting cleared.
        if (priceStatementShown) {
            ViewUtils.setVisible(priceStatementImage);
        }
        ViewUtils.setGone(orderAnimationHolder);
        orderAnimationHolder.setWaiting(false);
    }

    public interface WidgetEventListener {
    }

    @Override
    public void onLoadingDone() {
        // Fires a click on the animation holder only while it is still visible.
        if (ViewUtils.isShown(orderAnimationHolder)) {
            orderAnimationHolder.performClick();
        }
    }
}
