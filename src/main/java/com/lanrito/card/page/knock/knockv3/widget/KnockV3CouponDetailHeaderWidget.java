/*
 * Builds the header of a product detail page on top of SubsidyHeaderWidget. bindDetail lets the
 * superclass bind first, then fills four sections from the CouponDetail and its DetailFetchText:
 * delivery info, service promises, a parameter entry and a comment entry. Optional sections sit in
 * ViewStubs that are inflated on first use, and the inflated views are cached in fields so later
 * binds reuse them. Clicks on those sections go through onClick to the superclass's widget click
 * callback. As the order rebate callback, it also switches an order animation holder and a divider
 * between waiting and loading states. Most methods first offer the call to PatchProxy and skip
 * their own body when PatchProxy reports the call as handled.
 */
package com.lanrito.card.page.knock.knockv3.widget;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.text.SpannableStringBuilder;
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

import butterknife.BindView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.view.FlowLayout;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.knock.widget.SubsidyHeaderWidget;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.controller.redbag.OrderRebateController;
import com.lanrito.card.page.product.vh.OrderRebateCheckViewHolder;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 详情页 Header
 */
public class KnockV3CouponDetailHeaderWidget extends SubsidyHeaderWidget implements View.OnClickListener, OrderRebateController.RebateViewCallback {

    /**
     * Passed to each PatchProxy.proxy call in this class; the anonymous image listener below
     * declares its own field of the same name for its own calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stored by setPageTag; starts as an empty string rather than null.
     */
    private String                     pageTag = "";
    /**
     * Nullable because the layout may not contain this view; onCheckLookup, onLoading and
     * onLoadingDone drive it as the order rebate animation.
     */
    @Nullable @BindView(R.id.order_animation) OrderRebateCheckViewHolder mOrderAnimation;

    // 发货信息
    @BindView(R.id.vs_props_entry) ViewStub            mVsPropsEntry;                       // params entry
    @BindView(R.id.vs_server_service_promise) ViewStub            mVsServerServicePromise;             // server 服务承诺
    @BindView(R.id.vs_fixed_service_promise) ViewStub            mVsFixedServicePromise;              // 固定 服务承诺
    @BindView(R.id.vs_comment_entry) ViewStub            mVsCommentEntry;                     // 评论入口
    @BindView(R.id.fl_props_entry_parent) FrameLayout         mFlPropsEntryParent;                 // params 入口父布局

    @BindView(R.id.cl_post_info_area) FrameLayout      mClPostInfoArea;
    @BindView(R.id.tv_post_status) CpTextView       mTvPostStatus;
    @BindView(R.id.view_from_city_post_status_divider) View             mViewFromCityPostStatusDivider;         // fromCity postStage 分割线
    @BindView(R.id.iv_icon_prefix_from_city) ImageView        mIvIconPrefixFromCity;                  // fromCity 前缀图标
    @BindView(R.id.tv_from_city) CpTextView       mTvFromCity;
    @BindView(R.id.view_comment_entry_divider) View             mViewCommentEntryDivider;
    @BindView(R.id.divider_by_rec_and_shop) View             mDividerByRecAndShop;

    private View                  serviceView;                         // 服务承诺
    private View                  fixedServicePromiseView;             // 固定 服务承诺
    private ConstraintLayout      propsEntryView;                      // params entry
    private CpTextView            propsTitleView;                      // params Title

    // 评论入口
    private TextView              commentTitleNumView;
    /**
     * This field and the six below are looked up once, right after the comment stub is inflated in
     * bindCommentEntry, and stay null until then.
     */
    private TextView              viewAllCommentView;
    private FrameLayout           allCommentLayout;
    private LinearLayout          firstCommentLayout;
    private FrescoImageView       userAvatarView;
    private TextView              userNameView;
    private TextView              descContentView;
    private FlowLayout            commentTagsContainer;                // 评价关键词tags


    public KnockV3CouponDetailHeaderWidget(Activity activity) {
        super(activity);
    }

    /**
     * Adds only the PatchProxy guard; creating the view is left entirely to SubsidyHeaderWidget.
     */
    @Override
    public View onCreateView(Activity activity, ViewGroup viewGroup, Object... objects) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, viewGroup, objects}, this, changeQuickRedirect, false, 10359, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return super.onCreateView(activity, viewGroup, objects);
    }

    /**
     * Binds the superclass part first, then the four sections; each section reads couponDetail on
     * its own and returns early on missing data, so one empty section does not stop the others.
     */
    @Override
    public void bindDetail(CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 10360, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }

        super.bindDetail(couponDetail);
        bindDeliveryInfo(couponDetail);
        bindServicePromise(couponDetail);
        bindPropsEntry(couponDetail);
        bindCommentEntry(couponDetail);
    }


    /**
     * The widget registers itself as the listener on the view-all comment link, the comment
     * layout, the props entry and the return service promise view, and hands each of those clicks
     * to the superclass callback.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10361, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        callbackWidgetViewClickListener(view);
    }

    /**
     * Shows the fixed, locally defined service promise block by inflating its stub.
     */
    private void inflateFixedServicePromise() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 非服务端下发的服务承诺
        ViewStub mVsFixedServicePromise = this.mVsFixedServicePromise;
        // A ViewStub can be inflated only once, so the cached fixedServicePromiseView prevents a
        // second inflate on a later bind.
        if (mVsFixedServicePromise != null && fixedServicePromiseView == null) {
            fixedServicePromiseView = mVsFixedServicePromise.inflate();
        }
    }


    /**
     * 服务承诺信息
     *
     * @param couponDetail
     */
    public void bindServicePromise(CouponDetail couponDetail) {
        // Picks one of three sources for the service promise row: the coupon's own promise tags,
        // the consumer protection items and display service from the fetch text, or the fixed
        // block when neither is present.
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 10362, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }

        if (couponDetail == null) {
            return;
        }

        CouponInfo couponInfo = couponDetail.getCouponInfo();

        // The coupon's own tags win even when the fetch text also carries consumer protection
        // items; only the display service bean is taken from the fetch text in this case.
        if (!CollectionUtils.isEmpty(couponInfo.getServicePromises())) {        // 商品自带服务承诺

            List<String> promiseNames = new ArrayList<>();      // 提取商品的服务承诺名, 商品服务承诺只展示前三个
            // Collects every tag name; the cap of three is applied later in bindServiceTags.
            for (int i = 0; i < CollectionUtils.size(couponInfo.getServicePromises()); i++) {
                promiseNames.add(couponInfo.getServicePromises().get(i).getTag_name());
            }

            DetailFetchText fetchText = couponDetail.getFetchText();
            DetailFetchText.DisplayServiceBean displayServiceBean =
                    fetchText == null ? null : fetchText.displayService();

            bindServiceTags(promiseNames, displayServiceBean);

        } else {
            // Without a fetch text there is nothing server-driven to show, so the method falls
            // back to the fixed block.
            DetailFetchText fetchText = couponDetail.getFetchText();
            if (fetchText == null) {
                inflateFixedServicePromise();
                return;
            } else {
                DetailFetchText.ConsumerProtectionBean consumerProtection = fetchText.getConsumerProtection();
                DetailFetchText.DisplayServiceBean displayServiceBean = fetchText.displayService();

                // The fixed block is used only when both sources are empty. With no protection
                // items but a display service present, bindConsumerProtection receives an empty
                // name list, so only the icon and description row can appear.
                if (consumerProtection == null || CollectionUtils.isEmpty(consumerProtection.getItems())) {
                    if (displayServiceBean == null) {
                        inflateFixedServicePromise();
                        return;
                    }
                }
                // 服务端业务下发
                bindConsumerProtection(consumerProtection, displayServiceBean);
            }
        }
    }

    /**
     * 发货信息展示
     * 一块发货信息：fromCity, 发货时效, 月销量
     * 知识点
     * 1. 如果三个都为空，则整块隐藏
     * 2. 如果有一个不为空，则都显示
     *
     * @param couponDetail
     */
    public void bindDeliveryInfo(CouponDetail couponDetail) {
        // The postage, from-city and month sales views each bind themselves and report whether
        // they have content; the surrounding area is hidden only when all three report false.
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 10363, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }

        // On this early return the area's visibility is left untouched, so it keeps whatever state
        // an earlier bind set.
        if (couponDetail == null || couponDetail.getCouponInfo() == null
                || couponDetail.getFetchText() == null || couponDetail.getFetchText().getDelivery() == null) {
            return;
        }

        boolean needShowPostage;
        boolean needShowFromCity;
        boolean needShowSales;

        DetailFetchText.DeliveryBean delivery = couponDetail.getFetchText().getDelivery();

        needShowPostage = bindPostage(delivery);        // 从商品详情接口中去获取发货信息
        needShowFromCity = bindFromCity(delivery);
        // formatMonthSales chooses the text pattern, and bindMonthSales fills it with the
        // formatted count.
        needShowSales = bindMonthSales(couponDetail, formatMonthSales(couponDetail));

        // Example: empty postage, a from city and zero sales give false, true, false, so the area
        // stays visible with only the city showing.
        if (!needShowPostage && !needShowFromCity && !needShowSales) {
            ViewUtils.setGone(mClPostInfoArea);
        } else {
            ViewUtils.setVisible(mClPostInfoArea);
        }
    }


    /**
     * 评论入口
     * 有评论时展示第一条评论和关键词标签
     * 没有评论时展示查看全部入口
     *
     * @param couponDetail
     */
    public void bindCommentEntry(CouponDetail couponDetail) {
        // Shows either the first review with keyword tags or, when there is no first review, only
        // the view-all link with the comment count from the coupon info.
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 10364, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }

        // When the entry is switched off app-wide or the rate data is missing, only the divider is
        // hidden; any entry inflated by an earlier bind keeps its current state.
        if (!CpApp.getApp().isCommentEntryEnabled() || couponDetail == null || couponDetail.getCouponInfo() == null
                || couponDetail.getFetchText() == null || couponDetail.getFetchText().getRate() == null) {
            ViewUtils.setGone(mViewCommentEntryDivider);
            return;
        }

        // The stub is inflated once; its child views are then found through the content view,
        // because an inflated ViewStub is replaced in the hierarchy by its layout.
        if (mVsCommentEntry != null) {
            ViewUtils.setVisible(mViewCommentEntryDivider);
            mVsCommentEntry.inflate();

            commentTitleNumView = (TextView) this.getContentView().findViewById(R.id.tv_comment_title_num);
            viewAllCommentView = (TextView) this.getContentView().findViewById(R.id.tv_view_all_comment);
            allCommentLayout = (FrameLayout) this.getContentView().findViewById(R.id.fl_all_comment);
            firstCommentLayout = (LinearLayout) this.getContentView().findViewById(R.id.llFirstComment);
            userAvatarView = this.getContentView().findViewById(R.id.fiUserAvatar);
            userNameView = this.getContentView().findViewById(R.id.tvUserName);
            descContentView = this.getContentView().findViewById(R.id.tvDescContent);
            commentTagsContainer = this.getContentView().findViewById(R.id.comment_tips_container);
            // Clearing the stub reference marks the entry as inflated, so later binds skip this
            // block and reuse the cached views.
            mVsCommentEntry = null;
        }


        DetailFetchText.RateBean rateBean = couponDetail.getFetchText().getRate();

        // A review exists only when the rate list has a non-null first element; an empty or null
        // list takes the no-review branch.
        if (!(rateBean != null && CollectionUtils.get(rateBean.getRateList(), 0) != null)) {      // 没有评论
            ViewUtils.setGone(this.allCommentLayout);
            ViewUtils.setVisible(this.viewAllCommentView);
            ViewUtils.setGone(firstCommentLayout);
            // A comment count of zero or less leaves the title empty instead of formatting a
            // number.
            commentTitleNumView.setText(couponDetail.getCouponInfo().getComm_count() > 0 ?
                    String.format("", couponDetail.getCouponInfo().getComm_count()) : "");
        } else {
            ViewUtils.setVisible(this.allCommentLayout);
            ViewUtils.setGone(this.viewAllCommentView);
            // Fetched again for local use; the check above has already ensured that this element
            // is non-null.
            DetailFetchText.RateBean.RateListBean rateListBean = CollectionUtils.get(rateBean.getRateList(), 0);
            if (rateListBean == null) {
                return;
            }

            ViewUtils.setVisible(firstCommentLayout);
            userAvatarView.setImageUri(rateListBean.getHeadPic());
            userNameView.setText(rateListBean.getUserName());
            descContentView.setText(rateListBean.getContent());
            // Uses the rate's own total count as a string wrapped in parentheses, for example
            // "(128)", or nothing when that count is empty.
            commentTitleNumView.setText(String.format("", StringUtils.isEmpty(rateBean.getTotalCount()) ? "" : "(" + rateBean.getTotalCount() + ")"));
            bindKeywords(rateBean);
        }

        // Listeners are set again on every bind, so both click targets route to onClick whichever
        // branch ran.
        viewAllCommentView.setOnClickListener(this);
        this.getContentView().findViewById(R.id.detail_comment_layout).setOnClickListener(this);
    }

    /**
     * 展示最终价格，activityType 为 45 时价格显示为 0
     *
     * @param couponInfo
     */
    @Override
    public void showFinalPrice(CouponInfo couponInfo) {
        // For activity type 45 the price shown is 0 whatever the coupon's final price is. The
        // price is appended at size 35 after a size-19 span.
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 10365, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        String finalPrice = couponInfo.getActivityType() == 45 ? "0" : couponInfo.getFinalPrice();
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(SpanUtils.createSpannable("", 19));
        sb.append(SpanUtils.createSpannable(finalPrice, 35));
        if (getFinalPriceView() != null) {
            // Types 45 and 37 get an extra 3dp of bottom padding. The padding is never reset for
            // other types, so a view reused after one of these types keeps it.
            if (couponInfo.getActivityType() == 45 || couponInfo.getActivityType() == 37) {
                getFinalPriceView().setPadding(0, 0, 0, DensityUtils.dpToPx(getActivity(), 3));
            }
            getFinalPriceView().setText(sb);
        }
    }

    /**
     * For activity type 45 the text is built from the final price, passed twice to the format; for
     * every other type it is built from the red packet subsidy amount.
     */
    @Override
    public String getRebateText(CouponInfo couponInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 10366, new Class[]{CouponInfo.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        if (couponInfo.getActivityType() == 45) {
            return String.format("", couponInfo.getFinalPrice(), couponInfo.getFinalPrice());
        }
        return String.format("", couponInfo.getRedpacketSubsidyAmount());
    }

    /**
     * 展示评论关键词的tag
     * tag最多展示3个，type为-1的不展示
     *
     * @param rateBean
     */
    private void bindKeywords(DetailFetchText.RateBean rateBean) {
        if (PatchProxy.proxy(new Object[]{rateBean}, this, changeQuickRedirect, false, 10367, new Class[]{DetailFetchText.RateBean.class}, Void.TYPE).isSupported) {
            return;
        }

        if (rateBean == null || rateBean.getKeywords() == null) {
            return;
        }

        List<DetailFetchText.RateBean.KeywordsBean> showKeywordsBean = rateBean.getKeywords();

        ViewUtils.setVisible(commentTagsContainer);
        // Removing old tags first keeps repeated binds from adding duplicate tags.
        commentTagsContainer.removeAllViews();
        int tagNum = 0;
        for (int i = 0; i < CollectionUtils.size(showKeywordsBean); i++) {
            DetailFetchText.RateBean.KeywordsBean keywordsBean = rateBean.getKeywords().get(i);
            // Skipped keywords do not count toward the limit. Example: with types -1, a, b, c, d,
            // the tags come from the second through the fourth keyword.
            if ("-1".equals(keywordsBean.getType())) {
                continue;
            }

            CpTextView tvTag = new CpTextView(getActivity());
            tvTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tvTag.setTextColor(0xff061b28);
            tvTag.setBackgroundResource(R.drawable.shape_cm_detail_comment_tips_bg);
            tvTag.setPadding(DensityUtils.dpToPx(getActivity(), 12), 0, DensityUtils.dpToPx(getActivity(), 12), 0);
            tvTag.setGravity(Gravity.CENTER);
            tvTag.setSingleLine();
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = DensityUtils.dpToPx(getActivity(), 8);
            lp.height = DensityUtils.dpToPx(getActivity(), 23);
            lp.bottomMargin = DensityUtils.dpToPx(getActivity(), 8);
            commentTagsContainer.addView(tvTag, lp);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(keywordsBean.getWord());
            if (!StringUtils.isEmpty(keywordsBean.getCount())) {
                stringBuilder.append("(").append(keywordsBean.getCount()).append(")");
            }
            tvTag.setText(stringBuilder.toString());
            // tagNum counts only added tags, so the loop stops once the third tag is placed.
            if (++tagNum >= 3) {
                return;
            }
        }
    }

    /**
     * 展示 props 入口
     *
     * @param couponDetail
     */
    public void bindPropsEntry(CouponDetail couponDetail) {
        // Shows a shortened parameter summary when the fetch text has both a non-empty props cut
        // and a props object; otherwise the entry's parent is hidden.
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 10368, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }

        // 判空
        if (couponDetail == null || couponDetail.getFetchText() == null ||
                StringUtils.isEmpty(couponDetail.getFetchText().getPropsCut()) ||
                couponDetail.getFetchText().getProps() == null) {
            ViewUtils.setGone(mFlPropsEntryParent);
            return;
        }

        DetailFetchText fetchText = couponDetail.getFetchText();

        // 首次使用时 inflate
        if (propsEntryView == null) {
            ViewUtils.setVisible(mFlPropsEntryParent);
            propsEntryView = (ConstraintLayout) mVsPropsEntry.inflate();
            propsTitleView = (CpTextView) this.propsEntryView.findViewById(R.id.cp_params_title);

        }

        // 是否展示 参数入口
        if (!StringUtils.isEmpty(fetchText.getPropsCut())) {
            ViewUtils.setVisible(propsEntryView);
            ViewUtils.setVisible(mFlPropsEntryParent);
        } else {
            ViewUtils.setGone(propsEntryView);
            ViewUtils.setGone(mFlPropsEntryParent);
            return;
        }

        // 取前两个参数值, 结尾加 ...
        String propsCutParams = StringUtils.orDefault(fetchText.getPropsCut(), "");                     // 运动裤 白色 长腿 分层收腿
        // Splits on single spaces and keeps at most the first two words. Example: "运动裤 白色 长腿 分层收腿"
        // becomes "运动裤 白色 ...", and a single word "A" becomes "A ...".
        List<String> valueList = Arrays.asList(propsCutParams.split(" "));
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CollectionUtils.size(valueList); i++) {
            builder.append(valueList.get(i)).append(" ");
            if (i == 1) {
                break;
            }
        }
        builder.append("...");


        propsTitleView.setText(builder);

        propsEntryView.setOnClickListener(this);
    }

    /**
     * 展示 consumer-protection
     *
     * @param consumerProtection
     */
    private void bindConsumerProtection(DetailFetchText.ConsumerProtectionBean consumerProtection, DetailFetchText.DisplayServiceBean
            displayServiceBean) {
        // Turns the server consumer protection items into title strings and passes them, with the
        // display service bean, to the shared tag binder.
        if (PatchProxy.proxy(new Object[]{consumerProtection, displayServiceBean}, this, changeQuickRedirect, false, 10369, new Class[]{DetailFetchText.ConsumerProtectionBean.class,
                DetailFetchText.DisplayServiceBean.class}, Void.TYPE).isSupported) {
            return;
        }

        List<String> promiseNames = new ArrayList<>();      // 提取商品的服务承诺名, 商品服务承诺只展示前三个
        // A null protection bean yields an empty list, which leaves all three promise text views
        // invisible in bindServiceTags.
        if (consumerProtection != null) {
            for (int i = 0; i < CollectionUtils.size(consumerProtection.getItems()); i++) {
                promiseNames.add(consumerProtection.getItems().get(i).getTitle());
            }
        }
        bindServiceTags(promiseNames, displayServiceBean);

    }


    /**
     * 展示服务承诺的tag，图片下发时需要进行判空
     *
     * @param promiseNames
     * @param displayServiceBean
     */
    private void bindServiceTags(List<String> promiseNames, DetailFetchText.DisplayServiceBean displayServiceBean) {
        // Shows the server-driven promise row in place of the fixed block: an optional icon with a
        // description, plus up to three promise names.
        if (PatchProxy.proxy(new Object[]{promiseNames, displayServiceBean}, this, changeQuickRedirect, false, 10371, new Class[]{List.class, DetailFetchText.DisplayServiceBean.class},
                Void.TYPE).isSupported) {
            return;
        }

        // 动态切换服务承诺 与 固定服务承诺
        ViewUtils.setGone(fixedServicePromiseView);
        // Inflated once and cached, with the click listener attached only at that point; later
        // calls reuse serviceView and its existing listener.
        if (mVsServerServicePromise != null && serviceView == null) {
            serviceView = mVsServerServicePromise.inflate();
            serviceView.findViewById(R.id.server_return_service_promise).setOnClickListener(this);
        }

        CpTextView tvStart = serviceView.findViewById(R.id.service_promise_start);
        CpTextView tvCenter = serviceView.findViewById(R.id.service_promise_center);
        CpTextView tvEnd = serviceView.findViewById(R.id.service_promise_end);
        FrescoImageView fivServiceCover = serviceView.findViewById(R.id.fivServiceCover);
        TextView tvService = serviceView.findViewById(R.id.tvService);

        String iconCover = "";
        String text = "";
        if (displayServiceBean != null) {
            iconCover = displayServiceBean.getIcon();
        }

        if (displayServiceBean != null) {
            text = displayServiceBean.getDescription();
        }

        // The icon and description are shown only as a pair; if either is missing, both are
        // hidden.
        if (StringUtils.isEmpty(iconCover) || StringUtils.isEmpty(text)) {                                                  //  图标或文案为空时隐藏
            ViewUtils.setGone(fivServiceCover);
            ViewUtils.setGone(tvService);
        } else {
            tvService.setText(text);
            // Registered before the URI is set so that the loaded image's size is available to
            // resize the cover.
            fivServiceCover.setBaseControllerListener(new BaseControllerListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                // Casts the image info to the pipeline's ImageInfo and hands it to
                // applyFinalImage, which does the resizing.
                @Override
                public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                    if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 10381, new Class[]{String.class, Object.class, Animatable.class}, Void
                            .TYPE).isSupported) {
                        return;
                    }

                    applyFinalImage(id, (ImageInfo) imageInfo, animatable);
                }

                public void applyFinalImage(String id, ImageInfo imageInfo, Animatable anim) {
                    if (PatchProxy.proxy(new Object[]{id, imageInfo, anim}, this, changeQuickRedirect, false, 10380, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // Calls the base listener's handling before resizing.
                    super.onFinalImageSet(id, imageInfo, anim);

                    // Resizes only when the image info is known, passing its width and height with
                    // 70dp and 16dp to ViewUtils.applyAspectSize.
                    if (imageInfo != null) {
                        ViewUtils.applyAspectSize(fivServiceCover, imageInfo.getWidth(), imageInfo.getHeight(), DensityUtils.dpToPx(getActivity(), 70), DensityUtils.dpToPx(getActivity(), 16));
                    }
                }
            });
            // A value that starts with "http" is used as is; any other value, normally one
            // beginning with "//", gets "https:" put in front.
            fivServiceCover.setImageUriByLp(iconCover.startsWith("http") ? iconCover : String.format("https:%s", iconCover));      // 正常下发的是 // 开头
            ViewUtils.setVisible(tvService);
            ViewUtils.setVisible(fivServiceCover);
        }

        // All three slots are reset to invisible rather than gone, so unused slots keep their
        // space and the filled ones keep their positions.
        for (CpTextView cpTextView : new CpTextView[]{tvStart, tvCenter, tvEnd}) {
            ViewUtils.setInvisible(cpTextView);
        }

        CpTextView[] serviceTextViews = new CpTextView[]{tvStart, tvCenter, tvEnd};
        int serviceSize = CollectionUtils.size(promiseNames);
        // Fills slots in order, stopping at three. Example: five names fill start, center and end,
        // while one name fills only start.
        for (int i = 0; i < serviceSize && i <= 2; i++) {
            CpTextView tmpView = serviceTextViews[i];
            tmpView.setText(promiseNames.get(i));
            ViewUtils.setVisible(tmpView);
        }
    }

    /**
     * 发货城市
     *
     * @param deliveryBean
     * @return
     */
    private boolean bindFromCity(DetailFetchText.DeliveryBean deliveryBean) {
        // Returns whether a from city was shown; the city text, its prefix icon and its divider
        // are all shown or all hidden together.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{deliveryBean}, this, changeQuickRedirect, false, 10372, new Class[]{DetailFetchText.DeliveryBean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        /** 展示城市 */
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
            // Clearing the text keeps an earlier city from reappearing if the view is later made
            // visible by other code.
            mTvFromCity.setText("");
            return false;
        }

    }

    /**
     * Returns whether postage text was shown; when empty, the view is made invisible rather than
     * gone so the area layout keeps its space.
     */
    private boolean bindPostage(DetailFetchText.DeliveryBean deliveryBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{deliveryBean}, this, changeQuickRedirect, false, 10373, new Class[]{DetailFetchText.DeliveryBean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }


        if (StringUtils.isEmpty(deliveryBean.getPostage())) {
            ViewUtils.setInvisible(mTvPostStatus);      // 占位
            return false;
        } else {
            ViewUtils.setVisible(mTvPostStatus);
            mTvPostStatus.setText(deliveryBean.getPostage());
        }
        return true;
    }


    /**
     * 月销文案展示
     *
     * @param couponDetail
     * @param monthSalesTxt
     * @return
     */
    public boolean bindMonthSales(CouponDetail couponDetail, String monthSalesTxt) {
        // Returns whether month sales were shown; a missing detail, missing coupon info or zero
        // sales make the view invisible and return false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{couponDetail, monthSalesTxt}, this, changeQuickRedirect, false, 10374, new Class[]{CouponDetail.class, String.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        /** 月销量展示 */
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {       // 判空，不展示
            ViewUtils.setInvisible(getMonthSalesView());
            return false;
        } else {
            if (couponDetail.getCouponInfo().getMonthSales() == 0) {               // 为 0 ,则不展示了
                ViewUtils.setInvisible(getMonthSalesView());
                return false;
            } else {
                ViewUtils.setVisible(getMonthSalesView());
                if (getMonthSalesView() != null) {
                    // monthSalesTxt is used as the format pattern, and the count passes through
                    // CouponHelper.formatCount before it is inserted.
                    getMonthSalesView().setText(String.format(monthSalesTxt, CouponHelper.formatCount(couponDetail.getCouponInfo().getMonthSales())));
                }
                return true;
            }
        }
    }


    /**
     * Chooses the month sales pattern by whether monthly sales are below 10000, and returns an
     * empty string when the detail or its coupon info is missing.
     */
    public String formatMonthSales(CouponDetail couponDetail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 10375, new Class[]{CouponDetail.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (couponDetail == null || couponDetail.getCouponInfo() == null)
            return "";
        else
            return couponDetail.getCouponInfo().getMonthSales() < 10000 ?
                    "" : "";
    }

    /**
     * Hides the divider, attaches the listener and puts the animation holder into waiting mode. It
     * returns true when the holder is already visible or idle-showing.
     */
    @Override
    public boolean onCheckLookup(OrderRebateCheckViewHolder.OrderRebateListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10376, new Class[]{OrderRebateCheckViewHolder.OrderRebateListener.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ViewUtils.setGone(mDividerByRecAndShop);
        boolean orderAnimationShown = ViewUtils.isVisible(mOrderAnimation);
        boolean isOpen = mOrderAnimation.isIdleShowing();
        mOrderAnimation.setListener(listener);
        mOrderAnimation.setWaiting(true);
        return orderAnimationShown || isOpen;
    }

    /**
     * Reverses the waiting state: the divider comes back, the animation holder is hidden and its
     * waiting flag is cleared.
     */
    @Override
    public void onLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10377, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setVisible(mDividerByRecAndShop);
        ViewUtils.setGone(mOrderAnimation);
        mOrderAnimation.setWaiting(false);
    }

    /**
     * Acts only when the holder is actually shown on screen, and simulates a tap on it.
     */
    @Override
    public void onLoadingDone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10379, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ViewUtils.isShown(mOrderAnimation)) mOrderAnimation.performClick();
    }

    /**
     * 设置页面标识
     *
     * @param pageTag
     */
    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    /**
     * 头部内容的高度，滚动定位时扣除
     */
    public int getHeaderHeight() {
        // Returns 0 before a content view exists; the measured height is only meaningful after a
        // layout pass.
        return getContentView() == null ? 0 : getContentView().getMeasuredHeight();
    }

    /**
     * Layout used for this header, and the source of every view bound by the annotated fields
     * above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.page_knock_v3_detail_header;
    }
}
