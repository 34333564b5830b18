/*
 * Binds a coupon detail response into the header of the detail page. It covers the title and its
 * labels, the platform row, the rich-text WebView, the subsidy banner, the postage, origin and
 * sales row, service tags, the parameter entry, the comment entry, comments, ticket info and an
 * optional price trend chart. onCreateView inflates the layout and binds the views, then
 * bindDetail hands the CouponDetail to the section binders in a fixed order. Several sections live
 * in ViewStubs that are inflated on first use and cached in fields. The comment, ticket and chart
 * holders are created inside bindDetail, so their listener setters and the price-line methods do
 * nothing until it has run.
 */
package com.lanrito.card.page.newfeed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.ui.ActivityContentView;
import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.view.FlowLayout;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bitmap.TextSpanBuilder;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.main.home.pager.recnew.vh.HomeNewFeedCouponScViewHolder;
import com.lanrito.card.page.newfeed.pricedetail.NewFeedCouponHolder;
import com.lanrito.card.page.newfeed.pricedetail.NewFeedCommentHolder;
import com.lanrito.card.page.newfeed.pricedetail.PriceChartHolder;
import com.lanrito.card.page.newfeed.linechart.bean.PriceLineData;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.CouponNewFeed;
import com.lanrito.sqkb.component.core.domain.coupon.CouponRebateStatment;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @describe 商品详情头部
 */

public class NewFeedCouponDetailHeaderWidget extends ActivityContentView implements View.OnClickListener {

    /**
     * Passed to every PatchProxy.proxy call in this class; when the returned result reports
     * isSupported, the method returns that result (or simply returns) instead of running its own
     * body. The anonymous listeners and the WebViewClient each declare their own copy of this
     * field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Container for the postage, origin city and monthly sales row; bindPostInfo hides it only
     * when none of the three pieces is shown.
     */
    @BindView(R.id.cl_post_info_area)
    FrameLayout mClPostInfoArea;
    @BindView(R.id.tv_month_sales)
    CpTextView mCtvMonthSale;
    @BindView(R.id.fl_comment_info)
    View mFLComment;
    @BindView(R.id.fiv_platform_icon)
    FrescoImageView mFivPlatformIcon;
    @BindView(R.id.fl_price_line_chart)
    FrameLayout mFlPriceLineChart;
    @BindView(R.id.fl_props_entry_parent)
    FrameLayout mFlPropsEntryParent;
    @BindView(R.id.iv_icon_prefix_from_city)
    ImageView mIvIconPrefixFromCity;
    /**
     * Subsidy banner, sized in bindPriceStatement to the full screen width at the picture's own
     * aspect ratio; ButterKnife routes its clicks to onViewClicked.
     */
    @BindView(R.id.fiv_price_statement)
    FrescoImageView mPriceStatement;//特价币大图
    /**
     * Shows the feed's HTML rich text; destroy and releaseRichWebView both destroy it, and only
     * the latter also clears this field.
     */
    @BindView(R.id.tv_rich_web_view)
    WebView mRichWebView;
    @BindView(R.id.tv_time_tips)
    TextView mTimeTips;
    @BindView(R.id.tv_coupon_title)
    CpTextView mTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_from_city)
    CpTextView mTvFromCity;
    @BindView(R.id.tv_platform_name)
    TextView mTvPlatformName;
    @BindView(R.id.tv_post_status)
    CpTextView mTvPostStatus;
    /**
     * bindTitle makes at most one of these two label views visible per call and leaves the other
     * as it was, except when the feed has no usable label, where both are hidden.
     */
    @BindView(R.id.tv_title_picLabel)
    CpTextView mTvTitlePicLabel;
    @BindView(R.id.tv_title_label)
    CpTextView mTvTitleTextLabel;
    @BindView(R.id.view_ll_buy_tip_divider)
    View mViewBuyTipDivider;
    @BindView(R.id.view_ll_buy_tip_divider_bottom)
    View mViewBuyTipDividerBottom;
    @BindView(R.id.view_comment_entry_divider)
    View mViewCommentEntryDivider;
    @BindView(R.id.view_from_city_post_status_divider)
    View mViewFromCityPostStatusDivider;
    @BindView(R.id.view_server_service_down_divider)
    View mViewServerDownDivider;
    /**
     * Each stub here is inflated at most once, since inflating a ViewStub removes it from its
     * parent. mVsCommentEntry and mVsPriceLineChart are set to null after inflation as the done
     * marker, while the props and service stubs are guarded by the views they produced.
     */
    @BindView(R.id.vs_comment_entry)
    ViewStub mVsCommentEntry;
    @BindView(R.id.vs_fixed_service_promise)
    ViewStub mVsFixedServicePromise;
    @BindView(R.id.vs_price_line_chart)
    ViewStub mVsPriceLineChart;
    @BindView(R.id.vs_props_entry)
    ViewStub mVsPropsEntry;
    @BindView(R.id.vs_server_service_promise)
    ViewStub mVsServerServicePromise;

    //服务承诺
    private View mServicePromiseView;
    private View mViewServicePromiseDivider;//服务承诺分隔线

    //下半部(参数入口)
    private ConstraintLayout mClPropsEntry;
    /**
     * Title text inside the inflated parameter entry; bindPropsEntry fills it with the first two
     * space-separated parts of propsCut and an ellipsis.
     */
    private CpTextView mCtvPropsTitle;

    //评论入口
    private TextView mTvCommentTitleNum, mTvViewAllComment;
    /**
     * Comment-entry views, looked up once right after vs_comment_entry is inflated and reused by
     * every later bindCommentEntry call.
     */
    private FrameLayout mFlAllComment;
    private LinearLayout mLlFirstComment;
    private FrescoImageView mFivUserAvatar;
    private TextView mTvUserName, mTvDescContent;
    private FlowLayout mFlowCommentTips;// 评论关键词

    //走势图
    private PriceChartHolder mPriceLineWidget;

    /**
     * bindTicketInfo and bindComment create a fresh holder on each bind. setTicketListener and
     * setCommentListener act on whichever holder is current and are ignored while it is null.
     */
    private NewFeedCouponHolder mTicketInfoWidget;
    private NewFeedCommentHolder mCommentInfoWidget;

    public NewFeedCouponDetailHeaderWidget(Activity parentActivity) {
        super(parentActivity);
    }

    @Override
    public View onCreateView(Activity parentActivity, ViewGroup contentView, Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parentActivity, contentView, params}, this, changeQuickRedirect, false, 12815, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // With a non-null root, inflate attaches the layout to contentView and returns contentView
        // itself, so ButterKnife binds the @BindView fields against the whole content tree. This
        // has to happen before any bind method touches those fields.
        View contentViewInject = parentActivity.getLayoutInflater().inflate(R.layout.page_new_feed_detail_header, contentView);
        ButterKnife.bind(this, contentViewInject);
        return contentViewInject;
    }

    /**
     * Entry point for filling the header. It returns at once while the activity is finishing or
     * for a null detail, and does nothing beyond the line-spacing tweak when the coupon info or
     * its feed is missing. The trend chart is only created here, not filled; its data arrives
     * later through bindPriceLine.
     */
    public void bindDetail(CouponDetail detail) {
        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 12816, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getActivity().isFinishing() || detail == null) {
            return;
        }
        //调整标题与描述的行间距
        if (HomeNewFeedCouponScViewHolder.useLineSpacing) {
            // Negative extra spacing tightens the lines: 2dp less with a 1.08 multiplier for the
            // title, and 3dp less at 1.0 for the description. Nothing in this class resets these
            // values, so they persist across later binds.
            mTitle.setLineSpacing(-DensityUtils.dpToPx(getActivity(), 2f), 1.08f);
            mTvDesc.setLineSpacing(-DensityUtils.dpToPx(getActivity(), 3f), 1.0f);
        }
        CouponInfo couponInfo = detail.getCouponInfo();
        // This guard is what lets bindRichText read couponInfo.getFeed() without its own null
        // check on couponInfo.
        if (couponInfo == null || couponInfo.getFeed() == null) {
            return;
        }
        //富文本
        bindRichText(couponInfo);
        //标题
        bindTitle(couponInfo);
        //平台
        bindPlatform(couponInfo);
        //特价币大图
        bindPriceStatement(couponInfo);
        //发货地、邮费、销量
        bindPostInfo(detail);
        //服务承诺
        bindServicePromise(detail);
        //参数入口
        bindPropsEntry(detail);
        //评论入口
        bindCommentEntry(detail);
        //评论
        bindComment(couponInfo.getFeed());
        //领券信息
        bindTicketInfo(couponInfo.getFeed());
        //走势图
        if (couponInfo.getFeed().needShowTrendLine()) {
            // showPriceLine returns at once when the chart already exists, so repeated binds keep
            // the first chart holder.
            showPriceLine();
        }
    }

    /**
     * Wired by ButterKnife to the subsidy banner; the click goes to the shared widget click
     * callback together with the banner view, which carries the jump URL under R.id.tag_url.
     */
    @OnClick(R.id.fiv_price_statement)
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12817, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        callbackWidgetViewClickListener(view);
    }

    /**
     * Chooses the title form. A text label wins, and a picture label is used only when the feed
     * also reports a price drop. With neither, both label views are hidden and the plain title is
     * shown. A null span from either builder, caused by an empty tag, also falls back to the plain
     * title. Past the guard, the description always gets the feed's price_force text.
     */
    private void bindTitle(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 12818, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Coupons that are not new-feed coupons leave the title, labels and description untouched.
        if (couponInfo == null || !couponInfo.isNewFeedCoupon()) {
            return;
        }
        //文案
        String title = couponInfo.getTitle();
        CouponNewFeed feed = couponInfo.getFeed();
        String mTextLabel = feed.getTitle_label();
        String mPicLabel = feed.getPrice_change_text();
        //文案和标签处理
        SpannableStringBuilder buildTitle = null;
        if (feed.isTextLabel()) {
            buildTitle = buildTitleTextLabel(title, mTextLabel);
        } else if (feed.isPicLabel() && feed.isPriceDown()) {//需要降价才展示
            buildTitle = buildTitlePicLabel(title, mPicLabel);
        } else {
            ViewUtils.setGone(mTvTitleTextLabel);
            ViewUtils.setGone(mTvTitlePicLabel);
        }
        if (buildTitle != null) {
            mTitle.setText(buildTitle);
            buildTitle.clear();
        } else {
            mTitle.setText(title);
        }
        mTvDesc.setText(couponInfo.getFeed().getPrice_force());
    }

    /**
     * Returns null when the tag is empty, and hides the label view, so bindTitle shows the plain
     * title. Otherwise the tag is shown in its own view and is also prepended to the title inside
     * the span: the tag at size 12 and the title at size 17 in bold.
     */
    private SpannableStringBuilder buildTitleTextLabel(String title, String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, tag}, this, changeQuickRedirect, false, 12819, new Class[]{String.class, String.class}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        if (StringUtils.isEmpty(tag)) {
            ViewUtils.setGone(mTvTitleTextLabel);
            return null;
        }
        SpannableStringBuilder bespw = new SpannableStringBuilder();
        ViewUtils.setVisible(mTvTitleTextLabel);
        mTvTitleTextLabel.setText(tag);
        String tagText = tag + "";
        bespw.append(SpanUtils.createSpannableWithSize(tagText, 12, Color.parseColor("")));
        bespw.append(SpanUtils.createSpannableWithSizeAndTypeface(title, 17, Color.parseColor(""), Typeface.DEFAULT_BOLD));
        return bespw;
    }

    /**
     * Follows the same null contract as buildTitleTextLabel. The tag goes only into the
     * picture-label view, through a format pattern. The returned span is built by TextSpanBuilder
     * from the title and the ic_new_feed_pic_tag_bg2 resource.
     */
    private SpannableStringBuilder buildTitlePicLabel(String title, String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, tag}, this, changeQuickRedirect, false, 12820, new Class[]{String.class, String.class}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        if (StringUtils.isEmpty(tag)) {
            ViewUtils.setGone(mTvTitlePicLabel);
            return null;
        }
        ViewUtils.setVisible(mTvTitlePicLabel);
        String tagFormat = "";
        mTvTitlePicLabel.setText(String.format(tagFormat, tag));
        //添加图片背景
        return TextSpanBuilder.buildTaggedTextWithDefaults(mTitle.getContext(), title, new int[]{R.mipmap.ic_new_feed_pic_tag_bg2});
    }

    //特价币大图
    private void bindPriceStatement(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 12821, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The banner shows only when all of these hold: the feed exists, it is not
        // isSubSidyTpeTlj, its subsidy amount is non-empty, and the coupon statement has a picture
        // URL. Any failed check hides the banner.
        if (couponInfo == null || couponInfo.getFeed() == null) {
            ViewUtils.setGone(mPriceStatement);
            return;
        }
        if (couponInfo.getFeed().isSubSidyTpeTlj()) {
            ViewUtils.setGone(mPriceStatement);
            return;
        }
        CouponRebateStatment couponStatment = couponInfo.getCouponStatment();
        if (StringUtils.isEmpty(couponInfo.getFeed().getSubsidy_amount()) || couponStatment == null || StringUtils.isEmpty(couponStatment.getPic_url())) {
            ViewUtils.setGone(mPriceStatement);
            return;
        }
        mPriceStatement.setBaseControllerListener(new BaseControllerListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 12854, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
                    return;
                }
                setFinalImage(id, (ImageInfo) imageInfo, animatable);
            }

            public void setFinalImage(String id, ImageInfo imageInfo, Animatable animatable) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 12853, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onFinalImageSet(id, imageInfo, animatable);
                // The width is the full screen width, and the height keeps the picture's ratio.
                // For example, a 750x300 image on a 1080-wide screen gives 1080 x 432. The same
                // numbers are passed as both float and int sizes.
                float finalWidth = ScreenConstants.SCREEN_WIDTH * 1.0f;
                float finalHeight = finalWidth * imageInfo.getHeight() / imageInfo.getWidth();
                ViewUtils.applyAspectSize(mPriceStatement, finalWidth, finalHeight, (int) finalWidth, (int) finalHeight);
            }
        });
        // The jump URL is stored on the banner view itself under R.id.tag_url; no field keeps it.
        mPriceStatement.setTag(R.id.tag_url, couponStatment.getJump_url());
        mPriceStatement.setImageUri(couponStatment.getPic_url());
        ViewUtils.setVisible(mPriceStatement);
    }

    //富文本
    private void bindRichText(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 12822, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Non-empty HTML is shown in the WebView. Empty or missing HTML only hides the view, so
        // content loaded by an earlier bind stays in it, invisible.
        if (couponInfo.getFeed() == null) {
            return;
        }
        if (!StringUtils.isEmpty(couponInfo.getFeed().getRich_text())) {
            ViewUtils.setVisible(mRichWebView);
            //给mRichWebView设置html代码
            loadRichText(mRichWebView, couponInfo.getFeed().getRich_text());
        } else {
            ViewUtils.setGone(mRichWebView);
        }
    }

    /**
     * Loads the HTML as UTF-8 text/html with no base URL, then installs the routing client and the
     * touch listener. The lint suppression is for that listener, which never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void loadRichText(WebView webView, String rich_text) {
        if (PatchProxy.proxy(new Object[]{webView, rich_text}, this, changeQuickRedirect, false, 12823, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == webView) {
            return;
        }
        webView.loadDataWithBaseURL(null, rich_text, "text/html", "utf-8", null);
        webView.setWebViewClient(createRichWebViewClient());
        webView.setOnTouchListener(this::onRichTextTouch);
    }

    /**
     * Every touch on the rich text first hides the chart's tag bubble, the same effect as
     * pausePriceLine.
     */
    private boolean onRichTextTouch(View v, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 12852, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mPriceLineWidget != null) {
            mPriceLineWidget.dismissTag();
        }
        // This is true only for ACTION_MOVE, so drags are consumed before the WebView's own touch
        // handling. Down, up and other events still reach the WebView, so taps on links keep
        // working.
        return !(event.getAction() != MotionEvent.ACTION_MOVE);
    }

    /**
     * Receives the CouponInfo from bindDetail as a Coupon. The shop name is preferred over the
     * platform name, and the icon is shown as a circle only when its URL is non-empty. The time
     * line shows the feed's formatted online time.
     */
    private void bindPlatform(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 12824, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null || !coupon.isNewFeedCoupon()) {
            return;
        }
        if (!StringUtils.isEmpty(coupon.getFeed().getPlatform_icon())) {
            mFivPlatformIcon.setImageUriByLp(coupon.getFeed().getPlatform_icon());
            mFivPlatformIcon.setRoundingParams(RoundingParams.asCircle());
            ViewUtils.setVisible(mFivPlatformIcon);
        } else {
            ViewUtils.setGone(mFivPlatformIcon);
        }
        if (!StringUtils.isEmpty(coupon.getFeed().getShopName())) {
            mTvPlatformName.setText(coupon.getFeed().getShopName());
        } else {
            mTvPlatformName.setText(coupon.getFeed().getPlatform());
        }
        mTimeTips.setText(coupon.getFeed().getFormatOnLineTime());
    }

    /**
     * Shared listener for the view-all-comments text, the comment layout, the parameter entry and
     * the return-service row; each click is forwarded with its source view.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12825, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        callbackWidgetViewClickListener(v);
    }


    /**
     * Tag names come from the coupon's own service promises when it has any, otherwise from the
     * fetch text's consumer-protection item titles. With only a display service and no items, the
     * section still binds, showing the icon and description with all tag slots blank. When neither
     * source has anything, hideServiceSection is called.
     */
    public void bindServicePromise(CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 12826, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null) {
            return;
        }
        CouponInfo couponInfo = couponDetail.getCouponInfo();
        if (!CollectionUtils.isEmpty(couponInfo.getServicePromises())) {
            List<String> serviceList = new ArrayList<>();
            for (int i = 0; i < CollectionUtils.size(couponInfo.getServicePromises()); i++) {
                serviceList.add(couponInfo.getServicePromises().get(i).getTag_name());
            }
            DetailFetchText fetchText = couponDetail.getFetchText();
            // The display service is optional; when it is null, bindServiceTags hides the cover
            // image and the description.
            DetailFetchText.DisplayServiceBean displayService = fetchText != null ? fetchText.displayService() : null;
            bindServiceTags(serviceList, displayService);
        } else {
            DetailFetchText fetchText = couponDetail.getFetchText();
            if (fetchText == null) {
                hideServiceSection();
            } else {
                DetailFetchText.ConsumerProtectionBean consumerProtect = fetchText.getConsumerProtection();
                DetailFetchText.DisplayServiceBean displayService = fetchText.displayService();
                if ((consumerProtect != null && !CollectionUtils.isEmpty(consumerProtect.getItems())) || (displayService != null)) {
                    bindConsumerProtection(consumerProtect, displayService);
                } else {
                    hideServiceSection();
                }
            }
        }
    }

    // 绑定评论入口
    public void bindCommentEntry(CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 12827, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // When the global comment-entry switch is off, or the detail, coupon info, fetch text or
        // rate is missing, only the divider is hidden. The stub stays uninflated, and an entry
        // inflated by an earlier call is left as it was.
        if (!CpApp.getApp().isCommentEntryEnabled() || couponDetail == null || couponDetail.getCouponInfo() == null
                || couponDetail.getFetchText() == null || couponDetail.getFetchText().getRate() == null) {
            ViewUtils.setGone(mViewCommentEntryDivider);
            return;
        }

        // The first call that passes the guard inflates the stub and caches its child views.
        // Nulling the stub field makes later calls skip this block.
        if (mVsCommentEntry != null) {
            ViewUtils.setVisible(mViewCommentEntryDivider);
            mVsCommentEntry.inflate();
            mTvCommentTitleNum = getContentView().findViewById(R.id.tv_comment_title_num);
            mTvViewAllComment = getContentView().findViewById(R.id.tv_view_all_comment);
            mFlAllComment = getContentView().findViewById(R.id.fl_all_comment);
            mLlFirstComment = getContentView().findViewById(R.id.llFirstComment);
            mFivUserAvatar = getContentView().findViewById(R.id.fiUserAvatar);
            mTvUserName = getContentView().findViewById(R.id.tvUserName);
            mTvDescContent = getContentView().findViewById(R.id.tvDescContent);
            mFlowCommentTips = getContentView().findViewById(R.id.comment_tips_container);

            mVsCommentEntry = null;
        }
        DetailFetchText.RateBean rate = couponDetail.getFetchText().getRate();

        // With no first review, the preview block and the first comment are hidden and the
        // view-all text is shown. The title shows the comment count only when it is above zero,
        // and is empty otherwise.
        if (rate == null || CollectionUtils.get(rate.getRateList(), 0) == null) {
            ViewUtils.setGone(mFlAllComment);
            ViewUtils.setVisible(mTvViewAllComment);
            ViewUtils.setGone(mLlFirstComment);

            mTvCommentTitleNum.setText(couponDetail.getCouponInfo().getComm_count() > 0 ? String.format("", couponDetail.getCouponInfo().getComm_count()) : "");
        } else {
            ViewUtils.setVisible(mFlAllComment);
            ViewUtils.setGone(mTvViewAllComment);
            DetailFetchText.RateBean.RateListBean rateListBean = CollectionUtils.get(rate.getRateList(), 0);
            if (rateListBean == null) {
                return;
            }
            ViewUtils.setVisible(mLlFirstComment);
            mFivUserAvatar.setImageUri(rateListBean.getHeadPic());
            mTvUserName.setText(rateListBean.getUserName());
            mTvDescContent.setText(rateListBean.getContent());

            // A non-empty total count is wrapped in parentheses, so "128" becomes "(128)"; an
            // empty count adds nothing.
            mTvCommentTitleNum.setText(String.format("", StringUtils.isEmpty(rate.getTotalCount()) ? "" : "(" + rate.getTotalCount() + ")"));

            bindKeywords(rate);
        }

        // Listeners are set again on every bind that passes the guard; setOnClickListener replaces
        // the previous one, so repeating this is harmless.
        mTvViewAllComment.setOnClickListener(this);
        getContentView().findViewById(R.id.detail_comment_layout).setOnClickListener(this);
    }

    /**
     * Returns the measured height of the comment layout, or 0 when no view with that id is in the
     * tree. The value is only meaningful after a layout pass.
     */
    public int getCommentLayoutHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12828, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return getContentView().findViewById(R.id.detail_comment_layout) != null ? getContentView().findViewById(R.id.detail_comment_layout).getMeasuredHeight() : 0;
    }

    // 绑定邮费、发货地、销量信息
    public void bindPostInfo(CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 12829, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing delivery block returns early and leaves the row's visibility as it was.
        if (couponDetail == null || couponDetail.getCouponInfo() == null
                || couponDetail.getFetchText() == null || couponDetail.getFetchText().getDelivery() == null) {
            return;
        }
        DetailFetchText.DeliveryBean delivery = couponDetail.getFetchText().getDelivery();
        // All three binders run into locals before the test, so each updates its own views even
        // when an earlier one returned false.
        boolean postShown = bindPostage(delivery);
        boolean fromShown = bindFromCity(delivery);
        boolean sellShown = bindMonthSales(couponDetail, formatMonthSales(couponDetail));

        if (!postShown && !fromShown && !sellShown) {
            ViewUtils.setGone(mClPostInfoArea);
        } else {
            ViewUtils.setVisible(mClPostInfoArea);
        }
    }

    /**
     * Rebuilds the keyword chips from scratch; existing chips are removed first so that a rebind
     * does not add duplicates. Keywords of type "-1" are skipped, and at most three chips are
     * added, counting only the ones not skipped. Each chip reads the word plus its count in
     * parentheses: the word fast with count 12 gives fast(12), and an empty count gives the word
     * alone.
     */
    private void bindKeywords(DetailFetchText.RateBean rateBean) {
        if (PatchProxy.proxy(new Object[]{rateBean}, this, changeQuickRedirect, false, 12830, new Class[]{DetailFetchText.RateBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == rateBean || null == rateBean.getKeywords()) {
            return;
        }
        List<DetailFetchText.RateBean.KeywordsBean> keywordsList = rateBean.getKeywords();
        ViewUtils.setVisible(mFlowCommentTips);
        mFlowCommentTips.removeAllViews();
        int num = 0;
        for (int i = 0; i < CollectionUtils.size(keywordsList); i++) {
            DetailFetchText.RateBean.KeywordsBean keywordsBean = rateBean.getKeywords().get(i);
            if (!"-1".equals(keywordsBean.getType())) {
                CpTextView cpTextView = new CpTextView(getActivity());
                // Chip style: 12dp text and 12dp horizontal padding on a single line, with the
                // chip 23dp tall and 8dp right and bottom margins that space it inside the flow
                // layout.
                cpTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                cpTextView.setTextColor(0xff061b28);
                cpTextView.setBackgroundResource(R.drawable.shape_cm_detail_comment_tips_bg);
                cpTextView.setPadding(DensityUtils.dpToPx(getActivity(), 12), 0, DensityUtils.dpToPx(getActivity(), 12), 0);
                cpTextView.setGravity(Gravity.CENTER);
                cpTextView.setSingleLine();

                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                marginLayoutParams.rightMargin = DensityUtils.dpToPx(getActivity(), 8);
                marginLayoutParams.height = DensityUtils.dpToPx(getActivity(), 23);
                marginLayoutParams.bottomMargin = DensityUtils.dpToPx(getActivity(), 8);
                mFlowCommentTips.addView(cpTextView, marginLayoutParams);

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(keywordsBean.getWord());
                if (!StringUtils.isEmpty(keywordsBean.getCount())) {
                    stringBuilder.append("(");
                    stringBuilder.append(keywordsBean.getCount());
                    stringBuilder.append(")");
                }
                cpTextView.setText(stringBuilder.toString());
                num++;
                //最多展示三个关键词
                if (num >= 3) {
                    break;
                }
            }
        }
    }

    /**
     * 是否展示参数入口，及内容
     */
    private void bindPropsEntry(CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 12831, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hides the entry parent and its divider when the fetch text, its propsCut summary or its
        // props are missing.
        if (couponDetail == null || couponDetail.getFetchText() == null || StringUtils.isEmpty(couponDetail.getFetchText().getPropsCut()) || couponDetail.getFetchText().getProps() == null) {
            ViewUtils.setGone(mFlPropsEntryParent);
            ViewUtils.setGone(mViewServerDownDivider);
            return;
        }

        DetailFetchText fetchText = couponDetail.getFetchText();
        // A non-null mClPropsEntry marks the stub as inflated, so mVsPropsEntry is inflated only
        // once.
        if (mClPropsEntry == null) {
            ViewUtils.setVisible(mFlPropsEntryParent);
            ViewUtils.setVisible(mViewServerDownDivider);
            mClPropsEntry = (ConstraintLayout) mVsPropsEntry.inflate();
            mCtvPropsTitle = (CpTextView) mClPropsEntry.findViewById(R.id.cp_params_title);
        }
        if (StringUtils.isEmpty(fetchText.getPropsCut())) {
            ViewUtils.setGone(mClPropsEntry);
            ViewUtils.setGone(mFlPropsEntryParent);
            ViewUtils.setGone(mViewServerDownDivider);
            return;//如果没有参数，那么整个参数入口区域全部隐藏
        }

        ViewUtils.setVisible(mClPropsEntry);
        ViewUtils.setVisible(mFlPropsEntryParent);
        ViewUtils.setVisible(mViewServerDownDivider);
        String propsCut = StringUtils.orDefault(fetchText.getPropsCut(), "");
        // Only the first two space-separated parts are kept, each followed by a space, and then
        // "..." is appended. For example, "A B C D" gives "A B ..." and a single "A" gives "A
        // ...". Consecutive spaces produce empty parts, which still count toward the two.
        List<String> list = Arrays.asList(propsCut.split(" "));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CollectionUtils.size(list); i++) {
            sb.append(list.get(i));
            sb.append(" ");
            if (i == 1) {
                break;
            }
        }

        sb.append("...");
        mCtvPropsTitle.setText(sb);
        mClPropsEntry.setOnClickListener(this);
    }

    /**
     * Turns the consumer-protection items into their titles, or an empty list when protection is
     * null, and passes them to bindServiceTags with the display service.
     */
    private void bindConsumerProtection(DetailFetchText.ConsumerProtectionBean consumerProtection, DetailFetchText.DisplayServiceBean service) {
        if (PatchProxy.proxy(new Object[]{consumerProtection, service}, this, changeQuickRedirect, false, 12832, new Class[]{DetailFetchText.ConsumerProtectionBean.class, DetailFetchText.DisplayServiceBean.class}, Void.TYPE).isSupported) {
            return;
        }
        List<String> serviceList = new ArrayList<>();
        if (consumerProtection != null) {
            for (int i = 0; i < CollectionUtils.size(consumerProtection.getItems()); i++) {
                serviceList.add(consumerProtection.getItems().get(i).getTitle());
            }
        }
        bindServiceTags(serviceList, service);
    }

    /**
     * Inflates the service stub once and wires its return-service row to onClick. The three tag
     * slots are reset to INVISIBLE, which keeps their space, and up to three names fill them in
     * order. With five names, three show; with one name, only the start slot shows. The icon and
     * description appear only when both are non-empty.
     */
    private void bindServiceTags(List<String> serviceNames, DetailFetchText.DisplayServiceBean service) {
        if (PatchProxy.proxy(new Object[]{serviceNames, service}, this, changeQuickRedirect, false, 12833, new Class[]{List.class, DetailFetchText.DisplayServiceBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setGone(mViewServicePromiseDivider);
        if (mVsServerServicePromise != null && mServicePromiseView == null) {
            mServicePromiseView = mVsServerServicePromise.inflate();
            mServicePromiseView.findViewById(R.id.server_return_service_promise).setOnClickListener(this);
        }

        CpTextView startView = mServicePromiseView.findViewById(R.id.service_promise_start);
        CpTextView centerView = mServicePromiseView.findViewById(R.id.service_promise_center);
        CpTextView endView = mServicePromiseView.findViewById(R.id.service_promise_end);
        FrescoImageView serviceCover = mServicePromiseView.findViewById(R.id.fivServiceCover);
        TextView serviceDesc = mServicePromiseView.findViewById(R.id.tvService);
        ViewUtils.setInvisible(startView);
        ViewUtils.setInvisible(centerView);
        ViewUtils.setInvisible(endView);
        CpTextView[] textViews = {startView, centerView, endView};
        int size = CollectionUtils.size(serviceNames);
        for (int i = 0; i < size && i <= 2; i++) {
            String name = serviceNames.get(i);
            CpTextView tagView = textViews[i];
            tagView.setText(name);
            ViewUtils.setVisible(tagView);
        }
        String url = service != null ? service.getIcon() : "";
        String desc = service != null ? service.getDescription() : "";
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(desc)) {
            ViewUtils.setGone(serviceCover);
            ViewUtils.setGone(serviceDesc);
        } else {
            serviceDesc.setText(desc);
            serviceCover.setBaseControllerListener(new BaseControllerListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 12856, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    setFinalImage(id, (ImageInfo) imageInfo, animatable);
                }

                public void setFinalImage(String id, ImageInfo imageInfo, Animatable animatable) {
                    if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 12855, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onFinalImageSet(id, imageInfo, animatable);
                    if (imageInfo != null) {
                        // Once the image is decoded, its own width and height go to
                        // applyAspectSize together with 70dp and 16dp.
                        ViewUtils.applyAspectSize(serviceCover, imageInfo.getWidth(), imageInfo.getHeight(), DensityUtils.dpToPx(getActivity(), 70), DensityUtils.dpToPx(getActivity(), 16));
                    }
                }
            });
            // An icon URL that does not start with http gets an https: prefix, which turns a
            // protocol-relative value starting with // into a full https URL.
            serviceCover.setImageUriByLp(!url.startsWith("http") ? String.format("https:%s", url) : url);
            ViewUtils.setVisible(serviceDesc);
            ViewUtils.setVisible(serviceCover);
        }
    }

    private void hideServiceSection() {
    }

    /**
     * 绑定始发地
     */
    private boolean bindFromCity(DetailFetchText.DeliveryBean delivery) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{delivery}, this, changeQuickRedirect, false, 12834, new Class[]{DetailFetchText.DeliveryBean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The origin text, its prefix icon and the divider before the postage text are shown or
        // hidden together. An empty origin also clears the text.
        if (!StringUtils.isEmpty(delivery.getFrom())) {
            ViewUtils.setVisible(mTvFromCity);
            ViewUtils.setVisible(mIvIconPrefixFromCity);
            ViewUtils.setVisible(mViewFromCityPostStatusDivider);

            String fromTxt = delivery.getFrom();
            mTvFromCity.setText(fromTxt);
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
     * 绑定邮费
     */
    private boolean bindPostage(DetailFetchText.DeliveryBean delivery) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{delivery}, this, changeQuickRedirect, false, 12835, new Class[]{DetailFetchText.DeliveryBean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // An empty postage makes the text INVISIBLE rather than GONE, so it keeps its place in the
        // row.
        if (StringUtils.isEmpty(delivery.getPostage())) {
            ViewUtils.setInvisible(mTvPostStatus);
            return false;
        } else {
            ViewUtils.setVisible(mTvPostStatus);
            mTvPostStatus.setText(delivery.getPostage());
            return true;
        }
    }

    /**
     * 绑定销量
     */
    private boolean bindMonthSales(CouponDetail couponDetail, String monthSales) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{couponDetail, monthSales}, this, changeQuickRedirect, false, 12836, new Class[]{CouponDetail.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            ViewUtils.setInvisible(mCtvMonthSale);
            return false;
        }
        // Zero monthly sales hide the view but keep its space. Otherwise the monthSales argument
        // is used as the format pattern, with CouponHelper.formatCount's output as its argument.
        if (couponDetail.getCouponInfo().getMonthSales() == 0) {
            ViewUtils.setInvisible(mCtvMonthSale);
            return false;
        } else {
            ViewUtils.setVisible(mCtvMonthSale);
            if (mCtvMonthSale != null) {
                mCtvMonthSale.setText(String.format(monthSales, CouponHelper.formatCount(couponDetail.getCouponInfo().getMonthSales())));
            }
            return true;
        }
    }

    /**
     * 绑定评论
     */
    private void bindComment(CouponNewFeed couponInfoFeed) {
        if (PatchProxy.proxy(new Object[]{couponInfoFeed}, this, changeQuickRedirect, false, 12837, new Class[]{CouponNewFeed.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponInfoFeed == null || CollectionUtils.isEmpty(couponInfoFeed.getComment())) {
            ViewUtils.setGone(mFLComment);
            return;
        }
        ViewUtils.setVisible(mFLComment);
        // A new NewFeedCommentHolder wraps fl_comment_info on each bind that has comments, so
        // setCommentListener has to be called after bindDetail to reach the current holder.
        mCommentInfoWidget = new NewFeedCommentHolder(getActivity(), getContentView().findViewById(R.id.fl_comment_info));
        mCommentInfoWidget.setComment(couponInfoFeed.getComment());
    }

    /**
     * 绑定领券信息
     */
    private void bindTicketInfo(CouponNewFeed couponInfoFeed) {
        if (PatchProxy.proxy(new Object[]{couponInfoFeed}, this, changeQuickRedirect, false, 12838, new Class[]{CouponNewFeed.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponInfoFeed == null) {
            return;
        }
        // Unlike bindComment, this never hides fl_ticket_info; any non-null feed gets a fresh
        // NewFeedCouponHolder.
        mTicketInfoWidget = new NewFeedCouponHolder(getActivity(), getContentView().findViewById(R.id.fl_ticket_info));
        mTicketInfoWidget.bindFeed(couponInfoFeed);
    }

    /**
     * 创建走势图
     */
    private void showPriceLine() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12839, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The chart stub is inflated at most once, which also shows the divider below it. Nulling
        // the stub marks it as used, and the chart stays empty until bindPriceLine.
        if (mPriceLineWidget != null || mVsPriceLineChart == null) {
            return;
        }
        mPriceLineWidget = new PriceChartHolder(getActivity(), mVsPriceLineChart.inflate());
        ViewUtils.setVisible(mViewBuyTipDividerBottom);
        mVsPriceLineChart = null;
    }

    /**
     * Forwards the feed and data to the chart with true as the third argument. The call is
     * silently ignored when the feed never needed a trend line.
     */
    public void bindPriceLine(CouponNewFeed couponInfoFeed, PriceLineData data) {
        if (PatchProxy.proxy(new Object[]{couponInfoFeed, data}, this, changeQuickRedirect, false, 12840, new Class[]{CouponNewFeed.class, PriceLineData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mPriceLineWidget == null) {
            return;
        }
        mPriceLineWidget.updateChart(couponInfoFeed, data, true);
    }

    /**
     * Hides the chart's tag bubble; this does nothing before the chart exists.
     */
    public void pausePriceLine() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12841, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mPriceLineWidget == null) {
            return;
        }
        mPriceLineWidget.dismissTag();
    }

    /**
     * Calls clearChart on the holder; this does nothing before the chart exists.
     */
    public void resumePriceLine() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12842, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mPriceLineWidget == null) {
            return;
        }
        mPriceLineWidget.clearChart();
    }

    /**
     * Returns the holder's point count, or 0 when no chart has been created.
     */
    public int getPriceLineHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12843, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (mPriceLineWidget == null) {
            return 0;
        }
        return mPriceLineWidget.getPointCount();
    }

    /**
     * Calls showError on the holder when one exists.
     */
    public void refreshPriceLine() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12844, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mPriceLineWidget != null) {
            mPriceLineWidget.showError();
        }
    }

    /**
     * 设置走势图气泡点击事件
     */
    public void setPriceLineListener(PriceChartHolder.PriceChartListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 12845, new Class[]{PriceChartHolder.PriceChartListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener is dropped unless bindDetail has already created the chart.
        if (mPriceLineWidget == null) {
            return;
        }
        mPriceLineWidget.setListener(listener);
    }

    /**
     * Call this after bindDetail; before any comments are bound, the listener is dropped.
     */
    public void setCommentListener(NewFeedCommentHolder.OnPicClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 12846, new Class[]{NewFeedCommentHolder.OnPicClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mCommentInfoWidget == null) {
            return;
        }
        mCommentInfoWidget.setOnPicClickListener(listener);
    }

    /**
     * Call this after bindDetail; while no ticket holder exists, the listener is dropped.
     */
    public void setTicketListener(NewFeedCouponHolder.ActionListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 12847, new Class[]{NewFeedCouponHolder.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mTicketInfoWidget == null) {
            return;
        }
        mTicketInfoWidget.setListener(listener);
    }

    /**
     * Chooses the pattern for bindMonthSales according to whether monthly sales reach 10000; a
     * null detail or coupon info gives an empty pattern.
     */
    private String formatMonthSales(CouponDetail couponDetail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 12848, new Class[]{CouponDetail.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            return "";
        }
        if (couponDetail.getCouponInfo().getMonthSales() < 10000) {
            return "";
        } else {
            return "";
        }
    }

    /**
     * 页面销毁时释放富文本WebView
     */
    public void destroy() {
        // Destroys the WebView but keeps the field, unlike releaseRichWebView. After
        // releaseRichWebView has run, this call does nothing.
        if (mRichWebView != null) {
            mRichWebView.destroy();
        }
    }

    /**
     * Uses the same lookup as getCommentLayoutHeight; returns null when no view with that id is in
     * the tree.
     */
    public View getCommentLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12849, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getContentView().findViewById(R.id.detail_comment_layout);
    }

    /**
     * 创建webView的代理
     */
    private WebViewClient createRichWebViewClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12850, new Class[0], WebViewClient.class);
        if (result.isSupported) {
            return (WebViewClient) result.result;
        }
        // Every link the page tries to open is handed to UrlRouter with a pingback built for this
        // activity. Returning true stops the WebView from loading the link itself.
        WebViewClient webViewClient = new WebViewClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 12857, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), url, null));
                return true;
            }
        };
        return webViewClient;
    }

    //释放webView资源
    public void releaseRichWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12851, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nulling the field makes later calls here and in destroy skip the WebView.
        if (mRichWebView != null) {
            mRichWebView.destroy();
            mRichWebView = null;
        }
    }
}
