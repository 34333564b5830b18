/*
 * Fills the header of a coupon detail page from a CouponDetail: the title with a platform icon,
 * the final price, the subsidy amount, a countdown or a call to grab subsidies, delivery info,
 * service promises, a properties entry and a comment preview. bindDetail is the single entry point
 * and runs the binders in a fixed order after the base class has bound its shared views, so
 * ButterKnife must already have bound the views in onCreateView. Optional sections live in
 * ViewStubs that are inflated at most once, and their child views are kept in fields so later
 * binds reuse them. The rebate controller callbacks toggle the check animation, and clicks go
 * through onClick, which uses the officialSubsidiesEnabled flag set during binding to decide
 * whether a click is forwarded.
 */
package com.lanrito.card.page.knock.knockv4.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.view.FlowLayout;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.date.CalendarUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.CollectionUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.balance.purchase.BaseCouponDetailHeaderWidget;
import com.lanrito.card.page.main.home.widget.BindPhoneCountdownView;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.bean.DetailFetchText.RateBean;
import com.lanrito.card.page.product.controller.redbag.OrderRebateController;
import com.lanrito.card.page.product.vh.OrderRebateCheckViewHolder;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.view.CpTextView;
import com.lanrito.card.view.RemoteImageSpan;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Header widget that also serves as the rebate controller's view callback, so the controller can
 * show or hide the check animation while a rebate lookup runs.
 */
public class KnockV4CouponDetailHeaderWidget extends BaseCouponDetailHeaderWidget implements View.OnClickListener, OrderRebateController.RebateViewCallback {

    @BindView(R.id.view_from_city_post_status_divider)
    View mViewFromCityPostStatusDivider;
    @BindView(R.id.tv_post_status)
    CpTextView mTvPostStatus;
    @BindView(R.id.tv_from_city)
    CpTextView mTvFromCity;
    @BindView(R.id.iv_icon_prefix_from_city)
    ImageView mIvIconPrefixFromCity;
    @BindView(R.id.cp_tv_share)
    CpTextView mTvShare;
    @BindView(R.id.divider_by_rec_and_shop)
    View mDividerByRecAndShop;
    @BindView(R.id.fl_post_info_area)
    FrameLayout mClPostInfoArea;
    @BindView(R.id.cl_official_subsidies)
    ConstraintLayout mClOfficialSubsidies;
    @BindView(R.id.tv_subsidies_available_pre)
    SqkbTextView mTvSubsidiesAvailablePre;
    @BindView(R.id.tv_subsidies_available)
    SqkbTextView mTvSubsidiesAvailable;
    @BindView(R.id.tv_subsidies_available_suffix)
    SqkbTextView mTvSubsidiesAvailableSuffix;
    @BindView(R.id.tv_countdown_suffix)
    SqkbTextView mTvCountDownSuffix;
    @BindView(R.id.cv_count_down_view)
    BindPhoneCountdownView mCvCountDownView;
    @BindView(R.id.tv_rob_subsidies)
    SqkbTextView mTvRobSubsidies;
    /**
     * Check animation shown while a rebate lookup is pending; it is made visible in onCheckLookup
     * and hidden in onLoading.
     */
    @BindView(R.id.check_animation_view)
    OrderRebateCheckViewHolder mOrderAnimation;

    /**
     * Stub for the comment section; bindComment sets it to null after inflating so the inflation
     * happens only once.
     */
    @BindView(R.id.vs_comment_entry)
    ViewStub mVsCommentEntry;
    @BindView(R.id.view_comment_entry_divider)
    View mViewCommentEntryDivider;

    @BindView(R.id.vs_props_entry)
    ViewStub mVsPropsEntry;

    @BindView(R.id.fl_props_entry_parent)
    FrameLayout mFlPropsEntryParent;

    @BindView(R.id.vs_server_service_promise)
    ViewStub mVsServerServicePromise;

    @BindView(R.id.vs_fixed_service_promise)
    ViewStub mVsFixedServicePromise;
    /**
     * Inflated stub roots, kept so each stub is inflated once and the server view can later hide
     * the fixed one.
     */
    private View serverPromiseView;
    private View fixedPromiseView;

    /**
     * Properties entry views, filled on the first bindProps that has data and reused on later
     * binds.
     */
    private ConstraintLayout propsLayout;
    private CpTextView propsTitle;

    /**
     * Comment section children, looked up once right after the comment stub is inflated; they stay
     * null until that happens.
     */
    private TextView commentTitleNum;
    private TextView viewAllComment;
    private FrameLayout allCommentLayout;
    private LinearLayout firstCommentLayout;
    private FrescoImageView userAvatar;
    private TextView userName;
    private TextView descContent;
    private FlowLayout tipsContainer;

    /**
     * Index of the rate entry shown as the first comment, which is always the head of the rate
     * list.
     */
    private final int defaultType = 0;
    /**
     * Set only by bindCountDown; onClick reads it so the subsidies area responds only when the
     * grab-subsidies prompt is showing.
     */
    private boolean officialSubsidiesEnabled = false;

    public KnockV4CouponDetailHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_knock_v4_detail_header;
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... args) {
        // Inflating with parent as root attaches the layout to parent and returns parent, so
        // ButterKnife binds against the parent's view tree.
        View view = activity.getLayoutInflater().inflate(getLayoutId(), parent);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindDetail(CouponDetail couponDetail) {
        super.bindDetail(couponDetail);
        mOrderAnimation.bindCoupon(couponDetail.getCouponInfo());
        // The colour is picked by the same threshold that bindCountDown uses, so the amount's
        // colour and the countdown versus grab state always agree.
        showSubsidies(couponDetail, getSubsidyColor(couponDetail));
        bindCountDown(couponDetail);
        bindDelivery(couponDetail);
        bindServicePromise(couponDetail);
        bindProps(couponDetail);
        bindComment(couponDetail);
        bindShareClick();
    }

    private void bindShareClick() {
        mTvShare.setOnClickListener(this);
    }

    @Override
    public void showFinalPrice(CouponInfo couponInfo) {
        SpannableStringBuilder finalBuilder = new SpannableStringBuilder();
        CharSequence prefixPrice = SpanUtils.createSpannable("", 19); // 前缀
        CharSequence postfixPrice = SpanUtils.createSpannable(couponInfo.getFinalPrice(), 35); // 最终券后价
        finalBuilder.append(prefixPrice).append(postfixPrice);

        if (null != getFinalPriceView()) {
            getFinalPriceView().setText(finalBuilder);
        }
    }

    /**
     * Returns one of two fixed ARGB colours: the first when the parsed subsidy total is at least
     * 1, the second otherwise, including when coupon info is missing.
     */
    private int getSubsidyColor(CouponDetail couponDetail) {
        if (isSubsidyFull(couponDetail)) {
            return -56800;
        } else {
            return -3175355;
        }
    }


    @Override
    public void showPlatformLogo(CouponInfo couponInfo) { // 判空
        if (null == couponInfo) {
            return;
        }

        int resId = getActivityIcon(couponInfo.getPlatformId());
        if (resId == 0) {
            showTitleWithIcon(couponInfo, false, resId);
        } else {
            showTitleWithIcon(couponInfo, true, resId);
        }
    }

    /**
     * Builds the title as an optional inline icon followed by the coupon title, and shows or hides
     * the logo view to match.
     */
    public void showTitleWithIcon(CouponInfo couponInfo, boolean isToShowIcon, int resId) {
        if (null == couponInfo) { // 判空
            return;
        }
        SpannableStringBuilder finalBuilder = new SpannableStringBuilder();
        if (isToShowIcon) {
            ViewUtils.setVisible(getLogoView());
            // The '#' is covered by the image span on range 0 to 1, and the trailing space leaves
            // a gap between the icon and the title text.
            SpannableString specSS = new SpannableString("# ");   // 添加icon的placholder
            if (null != getTitleView()) {
                Context m_context = getTitleView().getContext();
                // 2dp is passed to RemoteImageSpan together with the icon resource.
                int dimen = DensityUtils.dpToPx(m_context, 2);
                specSS.setSpan(
                        new RemoteImageSpan(m_context, resId, dimen),
                        0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // If the title view is null, no icon span is added even though the logo view was
                // already made visible.
                finalBuilder.append(specSS);    // 添加平台icon
            }
        } else {
            ViewUtils.setGone(getLogoView());
        }
        finalBuilder.append(couponInfo.getTitle()); // 添加title

        if (null != getTitleView()) {
            getTitleView().setText(finalBuilder);
        }
    }

    /**
     * 显示可用补贴
     */
    private void showSubsidies(CouponDetail couponDetail, @ColorInt int subsidyColor) {
        CouponInfo couponInfo = couponDetail.getCouponInfo();
        if (couponInfo == null) { // 判空
            return;
        }
        mTvSubsidiesAvailablePre.setTextColor(subsidyColor);
        SpannableStringBuilder finalBuilder = new SpannableStringBuilder();
        CharSequence premiumSpanBuidler = SpanUtils.createSpannableWithStyle(couponInfo.getEffectiveSubsidyTotal(), 17, subsidyColor, true);
        finalBuilder.append(premiumSpanBuidler);
        mTvSubsidiesAvailable.setText(finalBuilder);
        // The builder is cleared and reused for the suffix rather than creating a second builder.
        finalBuilder.clear();
        CharSequence postfixBuilder = SpanUtils.createSpannableWithStyle("", 14, subsidyColor, true);
        finalBuilder.append(postfixBuilder);
        mTvSubsidiesAvailableSuffix.setText(finalBuilder);
        finalBuilder.clear();
    }

    /**
     * 绑定倒计时
     * （1）可用补贴不少于1，显示倒计时
     * （2）否则显示去抢补贴
     */
    private void bindCountDown(CouponDetail couponDetail) {
        if (isSubsidyFull(couponDetail)) {
            hideRobSubsidies();         // 隐藏抢补贴
            showCountDownSuffix();      // 显示倒计时后缀
            startCountDownView(couponDetail);   // 显示倒计时控件
            // The countdown branch does not remove the click listener that an earlier grab branch
            // may have attached, so this flag is what blocks the click.
            officialSubsidiesEnabled = false;
        } else {
            ViewUtils.setGone(mCvCountDownView);    // 隐藏倒计时控件
            hideCountDownSuffix();      // 隐藏倒计时后缀
            showRobSubsidies();         // 显示去抢补贴
            officialSubsidiesEnabled = true;
            // The listener is attached only in this branch; onClick still checks the flag because
            // the listener stays attached after a later bind moves to the countdown branch.
            mClOfficialSubsidies.setOnClickListener(this);
        }
    }

    /**
     * 可用补贴是否不少于1
     */
    private boolean isSubsidyFull(CouponDetail couponDetail) {
        CouponInfo couponInfo = couponDetail.getCouponInfo();
        if (couponInfo == null) {
            return false;
        }
        float effectiveSubsidyTotal = SafeParser.parseFloatOrDefault(couponInfo.getEffectiveSubsidyTotal(), 0);
        return effectiveSubsidyTotal >= 1;
    }

    /**
     * 开始倒计时
     */
    private void startCountDownView(CouponDetail couponDetail) {
        if (couponDetail.getCouponInfo() == null) { // 判空
            return;
        }

        ViewUtils.setVisible(mCvCountDownView);
        mCvCountDownView.setelapseTime(SystemClock.elapsedRealtime());   // 初始化elapseTime
        // The remaining milliseconds are converted to whole seconds; for example, 5,400,000 ms
        // left gives 5400.
        long todayEndLeftTime = CalendarUtils.getRemainingMillisToday() / 1000;
        mCvCountDownView.setLeftTime(todayEndLeftTime); // 初始化leftTime
        mCvCountDownView.start();    // 开启时间刷新
    }

    /**
     * 绑定服务承诺
     */
    private void bindServicePromise(CouponDetail couponDetail) {
        if (couponDetail == null) {
            return;
        }
        CouponInfo couponInfo = couponDetail.getCouponInfo();
        if (!CollectionUtils.isEmpty(couponInfo.getServicePromises())) {
            List<String> serviceStringList = new ArrayList<>();
            // Collects each promise's tag name in list order; bindServicePromiseView later shows
            // at most the first three.
            for (int index = 0; index < CollectionUtils.size(couponInfo.getServicePromises()); index++) {
                serviceStringList.add(couponInfo.getServicePromises().get(index).getTag_name());
            }
            DetailFetchText fetchText = couponDetail.getFetchText();
            // The badge comes from the fetch text even when the promise texts come from the coupon
            // itself, and it is null when there is no fetch text.
            DetailFetchText.DisplayServiceBean service = null == fetchText ? null : fetchText.displayService();
            bindServicePromiseView(serviceStringList, service);
        } else {
            DetailFetchText fetchText = couponDetail.getFetchText();
            if (fetchText == null) {
                showFixedServicePromise();
            } else {
                DetailFetchText.ConsumerProtectionBean consumerProtection = fetchText.getConsumerProtection();
                DetailFetchText.DisplayServiceBean service = fetchText.displayService();
                // The fixed layout is used only when there are no protection items and no badge at
                // all; a badge by itself is enough to show the server layout, with its text slots
                // left invisible.
                if ((consumerProtection == null || CollectionUtils.isEmpty(consumerProtection.getItems())) && service == null) {
                    showFixedServicePromise();
                } else {
                    bindConsumerProtection(consumerProtection, service);
                }
            }
        }
    }

    /**
     * 绑定物流信息
     * 说明：
     * （1）是否有邮费
     * （2）来自何城
     * （3）月销
     */
    private void bindDelivery(CouponDetail couponDetail) {
        if (couponDetail == null || couponDetail.getCouponInfo() == null || couponDetail.getFetchText() == null || couponDetail.getFetchText().getDelivery() == null) { // 判空
            return;
        }
        DetailFetchText.DeliveryBean delivery = couponDetail.getFetchText().getDelivery();

        // All three binders run even if one returns false, so each sub-view is shown or hidden on
        // every bind.
        boolean hasPostage = bindPostage(delivery);
        boolean hasFromCity = bindFromCity(delivery);
        String format = getMonthSalesFormat(couponDetail);
        boolean hasMonthSales = bindMonthSales(couponDetail, format);

        if (!hasPostage && !hasFromCity && !hasMonthSales) {
            ViewUtils.setGone(mClPostInfoArea);
        } else {
            ViewUtils.setVisible(mClPostInfoArea);
        }
    }


    /**
     * Fills the comment preview. The section is hidden when the app-level switch is off or rate
     * data is missing. Otherwise the stub is inflated once, and the method shows either the first
     * rate entry with keyword tips or just the view-all link.
     */
    private void bindComment(CouponDetail couponDetail) {
        if (!CpApp.getApp().isCommentEntryEnabled()) {
            ViewUtils.setGone(mViewCommentEntryDivider);
            return;
        }

        if (couponDetail == null || couponDetail.getCouponInfo() == null ||
                couponDetail.getFetchText() == null || couponDetail.getFetchText().getRate() == null) { // 判空
            ViewUtils.setGone(mViewCommentEntryDivider);
            return;
        }

        if (null != mVsCommentEntry) {
            ViewUtils.setVisible(mViewCommentEntryDivider);
            // Inflating replaces the stub in the hierarchy, so the children are looked up
            // afterwards from the whole content view.
            mVsCommentEntry.inflate();

            commentTitleNum = getContentView().findViewById(R.id.tv_comment_title_num);
            viewAllComment = getContentView().findViewById(R.id.tv_view_all_comment);
            allCommentLayout = getContentView().findViewById(R.id.fl_all_comment);
            firstCommentLayout = getContentView().findViewById(R.id.llFirstComment);
            userAvatar = getContentView().findViewById(R.id.fiUserAvatar);
            userName = getContentView().findViewById(R.id.tvUserName);
            descContent = getContentView().findViewById(R.id.tvDescContent);
            tipsContainer = getContentView().findViewById(R.id.comment_tips_container);

            // Nulling the stub makes this block run only on the first bind with rate data; later
            // binds reuse the child views stored in the fields.
            mVsCommentEntry = null; // 默认实例化一次，为下面的逻辑做好准备
        }

        DetailFetchText.RateBean rate = couponDetail.getFetchText().getRate();

        // With no entry at defaultType, only the view-all link is shown and the count text depends
        // on the coupon's comment count being greater than 0.
        if (rate == null || CollectionUtils.get(rate.getRateList(), defaultType) == null) {
            ViewUtils.setGone(allCommentLayout); // 隐藏评论列表
            ViewUtils.setVisible(viewAllComment); // 显示查看全部评论
            ViewUtils.setGone(firstCommentLayout);
            commentTitleNum.setText(couponDetail.getCouponInfo().getComm_count() > 0 ?
                    String.format("", couponDetail.getCouponInfo().getComm_count()) : "");
        } else {
            ViewUtils.setVisible(allCommentLayout);  // 显示评论列表
            ViewUtils.setGone(viewAllComment);// 隐藏查看全部评论
            RateBean.RateListBean rateBean = CollectionUtils.get(rate.getRateList(), defaultType);
            // This repeats the null check from the branch condition, so the method would return
            // here before the click listeners are attached.
            if (rateBean == null) {
                return;
            }
            ViewUtils.setVisible(firstCommentLayout);
            userAvatar.setImageUri(rateBean.getHeadPic());
            userName.setText(rateBean.getUserName());
            descContent.setText(rateBean.getContent());
            commentTitleNum.setText(String.format("", StringUtils.isEmpty(rate.getTotalCount()) ? "" : "(" + rate.getTotalCount() + ")"));
            bindKeywords(rate);
        }

        // Click listeners are attached on every bind with rate data; onClick forwards them to the
        // widget's click callback.
        viewAllComment.setOnClickListener(this);
        getContentView().findViewById(R.id.detail_comment_layout).setOnClickListener(this);
    }

    /**
     * Adds up to three keyword tips to the flow layout, skipping keywords whose type is "-1". Old
     * tips are removed first so a rebind does not stack duplicates.
     */
    private void bindKeywords(RateBean rate) {
        if (rate == null || rate.getKeywords() == null) { // 判空
            return;
        }
        List<RateBean.KeywordsBean> keywords = rate.getKeywords();
        ViewUtils.setVisible(tipsContainer);
        tipsContainer.removeAllViews();
        Context context = tipsContainer.getContext();

        int index = 0;
        for (int keywordsIndex = 0; keywordsIndex < CollectionUtils.size(keywords); keywordsIndex++) { // 过滤掉-1类型的keywords
            RateBean.KeywordsBean keywordsBean = rate.getKeywords().get(keywordsIndex);
            // Skipped keywords do not increase index, so the limit of three counts only the tips
            // that are shown.
            if ("-1".equals(keywordsBean.getType())) {
                continue;
            }
            CpTextView tipsText = new CpTextView(getActivity());
            tipsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tipsText.setTextColor(0xFF061B28);
            tipsText.setBackgroundResource(R.drawable.shape_cm_detail_comment_tips_bg);
            // Each tip is 23dp tall with 12dp horizontal padding and 8dp right and bottom margins,
            // so the tips wrap in the flow layout as chips.
            tipsText.setPadding(DensityUtils.dpToPx(context, 12f), 0, DensityUtils.dpToPx(context, 12f), 0);
            tipsText.setGravity(Gravity.CENTER);
            tipsText.setSingleLine();
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            params.rightMargin = DensityUtils.dpToPx(context, 8f);
            params.height = DensityUtils.dpToPx(context, 23f);
            params.bottomMargin = DensityUtils.dpToPx(context, 8f);
            tipsContainer.addView(tipsText, params);
            // The label is the word, followed by the count in parentheses when a count is present;
            // for example, a word "fast" with count "12" shows as "fast(12)".
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(keywordsBean.getWord());
            if (!StringUtils.isEmpty(keywordsBean.getCount())) {
                stringBuilder.append("(");
                stringBuilder.append(keywordsBean.getCount());
                stringBuilder.append(")");
            }
            tipsText.setText(stringBuilder.toString());
            // The limit is checked after adding, so the loop stops once the third visible tip has
            // been added.
            index++;
            if (index >= 3) {
                break;
            }
        }
    }

    /**
     * Shows a properties entry whose title is the first two space-separated tokens of propsCut
     * followed by "...". It needs both propsCut and props to be present, and otherwise hides the
     * parent container.
     */
    private void bindProps(CouponDetail couponDetail) {
        if (couponDetail == null || couponDetail.getFetchText() == null || StringUtils.isEmpty(couponDetail.getFetchText().getPropsCut()) || couponDetail.getFetchText().getProps() == null) { // 判空
            ViewUtils.setGone(mFlPropsEntryParent);
            return;
        }

        DetailFetchText fetchText = couponDetail.getFetchText();
        // Inflates the stub only on the first bind with data, using the null propsLayout as the
        // marker, and keeps the title view for reuse.
        if (propsLayout == null) {
            ViewUtils.setVisible(mFlPropsEntryParent);
            propsLayout = (ConstraintLayout) mVsPropsEntry.inflate();
            propsTitle = propsLayout.findViewById(R.id.cp_params_title);
        }

        if (StringUtils.isEmpty(fetchText.getPropsCut())) {
            ViewUtils.setGone(propsLayout); // 隐藏属性入口
            ViewUtils.setGone(mFlPropsEntryParent);
            return;
        } else {
            ViewUtils.setVisible(propsLayout);
            ViewUtils.setVisible(mFlPropsEntryParent);
        }

        // Trace: "Color Red Size L" splits into four tokens, and the loop appends "Color " and
        // "Red " then stops at index 1, giving "Color Red ...". A single token "Cotton" gives
        // "Cotton ...".
        List<String> strs = Arrays.asList(StringUtils.orDefault(fetchText.getPropsCut(), "").split(" "));
        StringBuilder stringBuilder = new StringBuilder();
        for (int index = 0; index < CollectionUtils.size(strs); index++) {
            stringBuilder.append(strs.get(index));
            stringBuilder.append(" ");
            if (index == 1) {
                break;
            }
        }
        stringBuilder.append("...");
        propsTitle.setText(stringBuilder);
        propsLayout.setOnClickListener(this);
    }

    /**
     * 绑定消费者保护的服务承诺
     *
     * @param consumerProtection 消费者保护
     * @param serviceBean        消费者保护附属
     */
    private void bindConsumerProtection(DetailFetchText.ConsumerProtectionBean consumerProtection, DetailFetchText.DisplayServiceBean serviceBean) {
        List<String> serviceStringList = new ArrayList<>();
        if (consumerProtection != null) {
            for (int index = 0; index < CollectionUtils.size(consumerProtection.getItems()); index++) {
                serviceStringList.add(consumerProtection.getItems().get(index).getTitle());
            }
        }
        bindServicePromiseView(serviceStringList, serviceBean);
    }

    /**
     * 显示默认的服务承诺
     */
    private void showFixedServicePromise() {
        if (null != mVsFixedServicePromise && fixedPromiseView == null) {
            fixedPromiseView = mVsFixedServicePromise.inflate();
        }
    }

    /**
     * 显示服务承诺
     *
     * @param services     服务承诺文字
     * @param serviceBadge 右上脚角标
     */
    private void bindServicePromiseView(List<String> services, DetailFetchText.DisplayServiceBean serviceBadge) {
        ViewUtils.setGone(fixedPromiseView);
        // The server layout is inflated once, and its return-promise button gets the click
        // listener at that time only.
        if (null != mVsServerServicePromise && serverPromiseView == null) {
            serverPromiseView = mVsServerServicePromise.inflate();
            serverPromiseView.findViewById(R.id.server_return_service_promise).setOnClickListener(this);
        }
        CpTextView serviceStart = serverPromiseView.findViewById(R.id.service_promise_start);
        CpTextView serviceCenter = serverPromiseView.findViewById(R.id.service_promise_center);
        CpTextView serviceEnd = serverPromiseView.findViewById(R.id.service_promise_end);
        FrescoImageView serviceCover = serverPromiseView.findViewById(R.id.fivServiceCover);
        TextView tvService = serverPromiseView.findViewById(R.id.tvService);

        // All slots are made invisible rather than gone, so unused slots keep their space and the
        // filled ones stay in their positions; for example, two texts fill the start and center
        // slots and leave the end slot blank.
        ViewUtils.setInvisible(serviceStart);
        ViewUtils.setInvisible(serviceCenter);
        ViewUtils.setInvisible(serviceEnd);

        CpTextView[] serServiceTexts = {serviceStart, serviceCenter, serviceEnd};
        int serviceTextSize = CollectionUtils.size(services);
        // The index <= 2 bound keeps the loop within the three-element array when more than three
        // texts arrive.
        for (int index = 0; index < serviceTextSize && index <= 2; index++) {
            CpTextView textView = serServiceTexts[index];
            textView.setText(services.get(index));
            ViewUtils.setVisible(textView);
        }

        String icon = serviceBadge != null ? serviceBadge.getIcon() : "";
        String description = serviceBadge != null ? serviceBadge.getDescription() : "";
        // The badge is shown only when both the icon and the description are non-empty; a missing
        // bean counts as empty for both.
        if (StringUtils.isEmpty(icon) || StringUtils.isEmpty(description)) {
            ViewUtils.setGone(serviceCover);
            ViewUtils.setGone(tvService);
        } else {
            tvService.setText(description);
            serviceCover.setBaseControllerListener(new BaseControllerListener() {
                @Override
                public void onFinalImageSet(String s, Object o, Animatable animatable) {
                    applyFinalImage(s, (ImageInfo) o, animatable);
                }

                // Once the image has loaded, this passes its real width and height, along with
                // 70dp and 16dp, to ViewUtils.applyAspectSize so the cover takes the image's
                // proportions.
                public void applyFinalImage(String s, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(s, imageInfo, animatable);
                    if (imageInfo != null) {
                        ViewUtils.applyAspectSize(serviceCover, imageInfo.getWidth(), imageInfo.getHeight(),
                                DensityUtils.dpToPx(serviceCover.getContext(), 70), DensityUtils.dpToPx(serviceCover.getContext(), 16));
                    }
                }
            });
            // An icon that does not start with "http", such as a protocol-relative "//..." path,
            // gets "https:" in front before loading; full URLs are used as they are.
            serviceCover.setImageUriByLp(!icon.startsWith("http") ? String.format("https:%s", icon) : icon);
            ViewUtils.setVisible(tvService);
            ViewUtils.setVisible(serviceCover);
        }
    }

    /**
     * 是否显示始发城市
     */
    private boolean bindFromCity(DetailFetchText.DeliveryBean deliveryBean) {
        if (!StringUtils.isEmpty(deliveryBean.getFrom())) {
            ViewUtils.setVisible(mTvFromCity);
            ViewUtils.setVisible(mIvIconPrefixFromCity);
            ViewUtils.setVisible(mViewFromCityPostStatusDivider);
            mTvFromCity.setText(deliveryBean.getFrom());
            return true;
        } else {
            ViewUtils.setGone(mTvFromCity);
            ViewUtils.setGone(mIvIconPrefixFromCity);
            ViewUtils.setGone(mViewFromCityPostStatusDivider);
            mTvFromCity.setText("");
            return false;
        }
    }

    /**
     * 是否显示邮费信息
     */
    private boolean bindPostage(DetailFetchText.DeliveryBean deliveryBean) {
        if (StringUtils.isEmpty(deliveryBean.getPostage())) {
            ViewUtils.setInvisible(mTvPostStatus);
            return false;
        } else {
            ViewUtils.setVisible(mTvPostStatus);
            mTvPostStatus.setText(deliveryBean.getPostage());
            return true;
        }
    }

    /**
     * 是否显示月销信息
     */
    private boolean bindMonthSales(CouponDetail couponDetail, String format) {
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            ViewUtils.setInvisible(getMonthSalesView());
            return false;
        }
        if (couponDetail.getCouponInfo().getMonthSales() == 0) {
            ViewUtils.setInvisible(getMonthSalesView());
            return false;
        }
        ViewUtils.setVisible(getMonthSalesView());
        // setVisible runs before this null check, so the check only guards the setText call.
        if (null != getMonthSalesView()) {
            getMonthSalesView().setText(
                    String.format(format,
                            CouponHelper.formatCount(couponDetail.getCouponInfo().getMonthSales())));
        }
        return true;
    }

    private String getMonthSalesFormat(CouponDetail couponDetail) {
        if (couponDetail != null && couponDetail.getCouponInfo() != null && couponDetail.getCouponInfo().getMonthSales() < 10000) {
            return "";
        } else {
            return "";
        }
    }

    @Override
    public boolean onCheckLookup(OrderRebateCheckViewHolder.OrderRebateListener orderRebateListener) {
        boolean lookup = true;
        ViewUtils.setGone(mDividerByRecAndShop); // 隐藏分割线
        boolean isAnimationShown = ViewUtils.setVisible(mOrderAnimation);    // 显示控件
        boolean isIdleAnimation = mOrderAnimation.isIdleShowing();
        mOrderAnimation.setListener(orderRebateListener);
        mOrderAnimation.setWaiting(true);   // 等待中

        lookup = isAnimationShown || isIdleAnimation;
        return lookup;
    }

    @Override
    public void onLoading() {
        ViewUtils.setVisible(mDividerByRecAndShop); // 显示分割线
        ViewUtils.setGone(mOrderAnimation);         // 隐藏控件
        mOrderAnimation.setWaiting(false);
    }

    @Override
    public void onLoadingDone() {
        // 用于主动关闭显示的动画
        if (ViewUtils.isShown(mOrderAnimation)) {
            // Closing goes through performClick, so the animation's own click handling runs the
            // same way as if the user had tapped it.
            mOrderAnimation.performClick();
        }
    }

    /**
     * The rebate callbacks below are fixed stubs: no activity display, no tips, a rebate that is
     * never visible and a null rebate text.
     */
    @Override
    public boolean isActivityDisplayed() {
        return false;
    }

    @Override
    public void showRebateTips(CouponInfo couponInfo) {

    }

    @Override
    public boolean isRebateVisible(CouponInfo couponInfo) {
        return false;
    }

    @Override
    public String getRebateText(CouponInfo couponInfo) {
        return null;
    }

    private void showCountDownSuffix() {
        ViewUtils.setVisible(mTvCountDownSuffix);
    }

    private void hideCountDownSuffix() {
        ViewUtils.setGone(mTvCountDownSuffix);
    }

    /**
     * Shows the grab-subsidies prompt as fixed text followed by an inline drawable. The '#'
     * placeholder is covered by the image span, with 2dp passed to the span.
     */
    private void showRobSubsidies() {
        ViewUtils.setVisible(mTvRobSubsidies);   // 显示去抢补贴控件

        SpannableStringBuilder finalBuilder = new SpannableStringBuilder();
        // 去抢补贴 prefix
        finalBuilder.append("快去抢补贴吧 ");
        SpannableString specSS = new SpannableString("#");
        specSS.setSpan(
                new RemoteImageSpan(getActivity(), R.drawable.ic_knockv4_rob_subsidy, DensityUtils.dpToPx(mTvRobSubsidies.getContext(), 2)),
                0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        finalBuilder.append(specSS);    // 添加icon
        mTvRobSubsidies.setText(finalBuilder);
        finalBuilder.clear();
    }

    private void hideRobSubsidies() {
        ViewUtils.setGone(mTvRobSubsidies);
    }

    /**
     * 评论区域的高度，滚动到评论时作为偏移
     */
    public int getCommentOffset() {
        View commentLayout = getCommentLayout();
        return commentLayout == null ? 0 : commentLayout.getMeasuredHeight();
    }

    @Override
    public View getCommentLayout() {
        // Looks the layout up on every call instead of caching it, so the result reflects whether
        // the comment stub has been inflated yet.
        return getContentView().findViewById(R.id.detail_comment_layout);
    }

    @Override
    public void onClick(View v) {
        // 倒计时状态下，抢补贴不应该有事件响应
        if (v.getId() == R.id.cl_official_subsidies) {
            if (officialSubsidiesEnabled) {
                callbackWidgetViewClickListener(v);
            }
        } else {
            callbackWidgetViewClickListener(v);
        }
    }

    /**
     * Maps platform ids 1 and 2 to their logo resources; every other id returns 0, which
     * showPlatformLogo treats as no icon.
     */
    private int getActivityIcon(int platformId) {
        switch (platformId) {
            case 1:// 淘宝
                return R.mipmap.page_coupon_detail_rect_taobaologo;
            case 2:// 天猫
                return R.mipmap.page_coupon_detail_rect_tianmaologo;

        }

        return 0;
    }

}
