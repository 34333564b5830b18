/*
 * Binds a coupon, or the coupon carried by a CPC coupon ad, into one product card: cover, title
 * with optional icon spans, shop or ad flag, tag, labels, prices, sales count and video icon.
 * onBindItemView looks up every child view once. bindCoupon (through hasNoAmount) and bindOper
 * then run the same chain of update steps, which show, hide or fill those views from the stored
 * coupon. Subclasses supply the cover URL, title text, sales text and compact mode. Chainable
 * setters hold display flags, and the new-device tag shows only when the coupon has a lead amount
 * and setNewDeviceVisible has turned the tag on. The tag view's width is measured once after
 * layout and reused for later binds.
 */
package com.lanrito.card.bu.common.vh;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ImageViewUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.ColorParser;
import com.lanrito.card.bu.coupon.vh.BaseCouponViewHolder;
import com.lanrito.card.view.RemoteImageSpan;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

/**
 * 卡片
 *                 titleView
 * coverImage      postLabelView  shopFlagView/adFlagView |listConfigLabelView
 *                  ticketLabelView  rebateLabelView  tagView
 *                 priceLabelView   finalPriceView      finalPriceTipsView(只在finalPriceView可见的时候才显示)
 *                 platFormView  originPriceView salesCountView
 *                 videoIcon
 */
public abstract class BaseDcCardViewHolder extends BaseCouponViewHolder {
    protected FrescoImageView coverImage;           //封面图
    protected TextView        postLabelView;
    protected TextView        titleView;            //卡片标题
    private TextView          adFlagView;           //广告标识
    private TextView          shopFlagView;         //店铺标识
    private TextView          ticketLabelView;      //券标标签
    private TextView          rebateLabelView;      //返利标签
    private TextView          tagView;              //商品标签
    private TextView          listConfigLabelView;  //列表配置标签
    private TextView priceLabelView;                //券后价格tag
    private TextView finalPriceView;                //券后价格大小
    private TextView finalPriceTipsView;            //券后价格tips
    protected TextView salesCountView;              //销量
    private TextView platformView;                  //平台标识
    protected TextView originPriceView;             //原价
    private TextView newDeviceTagView;              //新设备可领取标签
    private ViewGroup newDeviceTagContainer;        // 标签容器

    protected ImageView videoIcon;                  //有视频标识

    /**
     * Last bound coupon. hasNoAmount and bindOper replace null with an empty Coupon, so it is
     * non-null after any bind. Before the first bind it is still null, and
     * updateNewDeviceVisibility treats that as having no tag.
     */
    protected Coupon  coupon;
    /**
     * Side length in pixels of the square cover. onBindItemView also gives this width to the
     * divider.
     */
    protected int coverSize;                        //封面图size
    protected boolean selected;
    protected View dividerView;

    /**
     * Width of tagView in pixels. It stays 0 until the first posted measurement, and every later
     * bind of this holder reuses the measured value.
     */
    private int tagWidth;                            //tagView的宽度
    /**
     * Caller's switch for the new-device tag. It only takes effect together with a non-empty lead
     * amount on the bound coupon.
     */
    private boolean showNewDeviceTag = false;
    private boolean searchMode;
    private boolean searchStyle;
    private boolean doubleColumn;
    private boolean menuEnabled;


    public BaseDcCardViewHolder(ViewGroup parent, int coverSize, int layoutResId) {
        super(parent, layoutResId);
        this.coverSize = coverSize;
    }

    /**
     * Finds every child view once. Later update steps use these views directly, except tagView and
     * salesCountView, which are null-checked before use.
     */
    @Override
    public void onBindItemView(View view) {
        view.setOnClickListener(this);
        dividerView = view.findViewById(R.id.rlDiv);
        dividerView.getLayoutParams().width = coverSize;

        // The cover is forced square at coverSize on both axes, whatever size the layout file
        // declares.
        coverImage = view.findViewById(R.id.aivCover);
        coverImage.getLayoutParams().width = coverSize;
        coverImage.getLayoutParams().height = coverSize;

        postLabelView = view.findViewById(R.id.tvPostLabel);
        shopFlagView = view.findViewById(R.id.tvShopFlag);
        titleView = view.findViewById(R.id.tvTitle);
        adFlagView = view.findViewById(R.id.tvAdFlag);
        rebateLabelView = view.findViewById(R.id.tvRebateLabel);
        ticketLabelView = view.findViewById(R.id.tvTicketLabel);
        salesCountView = view.findViewById(R.id.tvSalesCount);
        finalPriceView = view.findViewById(R.id.tvFinalPrice);
        finalPriceTipsView = view.findViewById(R.id.tvFinalPriceTips);
        tagView = view.findViewById(R.id.tvTag);
        videoIcon = view.findViewById(R.id.ivVideo);
        priceLabelView = view.findViewById(R.id.tvPriceLabel);
        listConfigLabelView = view.findViewById(R.id.tv_list_config_content_label);
        platformView = view.findViewById(R.id.tvPlatForm);
        originPriceView = view.findViewById(R.id.tvOriginPrice);
        newDeviceTagView = view.findViewById(R.id.tvCouponNewDeviceTag);
        newDeviceTagContainer = view.findViewById(R.id.couponNewDeviceTagContainer);

        // Before any bind the coupon field is null, so this call hides the new-device container
        // until a bind supplies an amount.
        updateNewDeviceVisibility();
    }

    public void hasNoAmount(Coupon coupon) {
        if (coupon == null) {
            coupon = new Coupon();
        }
        // The field is assigned before the update steps because updateNewDeviceTag's visibility
        // check reads this.coupon, not the argument.
        this.coupon = coupon;

        updateCover();
        updateNewDeviceTag(coupon);
        updateFlags(null, coupon);
        updateTitle(coupon);
        updateTags(coupon);
        updateLabels(coupon);
        updatePriceAndPlatform(coupon);
        updatePrices(coupon);
        updateVideoIcon(coupon);

        // With no Oper passed, updateFlags leaves the ad flag INVISIBLE in compact mode or GONE
        // otherwise. This line makes it GONE in both cases.
        ViewUtils.setGone(adFlagView);
    }

    /**
     * Unlike hasNoAmount, this leaves the new-device tag as it was and always clears the video
     * icon. Only a CPC coupon ad contributes real coupon data.
     */
    public void bindOper(Oper oper) {
        Coupon coupon = findCouponForOper(oper);

        this.coupon = coupon;

        updateCover();
        updateFlags(oper, coupon);
        updateTitle(coupon);
        updateTags(coupon);
        updateLabels(coupon);
        updatePriceAndPlatform(coupon);
        updatePrices(coupon);

        ImageViewUtils.clearImage(videoIcon);
    }

    private Coupon findCouponForOper(Oper oper) {
        Coupon coupon = null;
        if (oper != null && oper.isCpcCouponAd()) {
            coupon = oper.getCpcAdInfo().getCouponInfo();
        }
        // The fallback also covers a CPC ad whose coupon info is null, so the update steps never
        // receive null.
        return coupon != null ? coupon : new Coupon();
    }


    /**
     * INVISIBLE keeps a view's space in the row, while GONE removes it. A CPC ad shows the ad flag
     * and hides the shop flag. In compact mode both are hidden but keep their space. In full mode
     * the shop tag shows only when the coupon has one and has no list-config content.
     */
    private void updateFlags(Oper oper, Coupon coupon) {
        if (oper != null && oper.isCpcCouponAd()) {
            ViewUtils.setVisible(adFlagView);
            ViewUtils.setInvisible(shopFlagView);
        } else {
            if(isCompactMode()){
                ViewUtils.setInvisible(adFlagView);
                ViewUtils.setInvisible(shopFlagView);
            }else {
                if (!StringUtils.isEmpty(coupon.getShopTag()) && StringUtils.isEmpty(coupon.getListConfigContent())) {
                    shopFlagView.setText(coupon.getShopTag());
                    ViewUtils.setVisible(shopFlagView);
                } else {
                    ViewUtils.setInvisible(shopFlagView);
                }
                ViewUtils.setGone(adFlagView);
            }
        }
    }

    public abstract boolean isCompactMode();


    /**
     * Resets the rebate and ticket labels to hidden, so a recycled card starts clean. The
     * inherited bind(...) then receives the coupon and all three label views.
     */
    private void updateLabels(Coupon coupon) {
        ViewUtils.setInvisible(rebateLabelView);
        ViewUtils.setGone(ticketLabelView);

        bind(coupon, ticketLabelView, rebateLabelView, listConfigLabelView);
    }

    /**
     * Hides the tag in compact mode or when the coupon has no tags. Otherwise it sets the tag's
     * color and top margin and shows the first tag, but only if that tag fits in the view's width.
     */
    private void updateTags(Coupon coupon) {
        if(tagView == null){
            return;
        }
        if (isCompactMode() || coupon == null || ListUtils.isEmpty(coupon.getTags())) {
            ViewUtils.setInvisible(tagView);
        } else {
            // The base top margin is 24dp, raised to 26dp for pre-coupons and on-activity coupons.
            int topMargin = DensityUtils.dpToPx(getItemView().getContext(), 24.0f);
            if (coupon.isPreCoupon() || coupon.isOnActivityCoupon()) {
                topMargin = DensityUtils.dpToPx(getItemView().getContext(), 26.0f);
                if (coupon.isPreCoupon()) {
                    // A pre-coupon may override the tag color through its recommend colors. If
                    // parsing fails, it falls back to the same fixed color used in the other
                    // branches.
                    int pimp = ColorParser.parseColorOrDefault(coupon.getRecommendColors(), 0xFFCF8C45);
                    tagView.setTextColor(pimp);
                } else {
                    tagView.setTextColor(0xFFCF8C45);
                }
            } else {
                tagView.setTextColor(0xFFCF8C45);
            }
            // This cast requires tagView's parent to be a ConstraintLayout; any other parent would
            // throw ClassCastException here.
            ConstraintLayout.LayoutParams mp = (ConstraintLayout.LayoutParams) tagView.getLayoutParams();
            if (mp != null) {
                mp.topMargin = topMargin;
                tagView.requestLayout();
            }
            // Only the first tag is ever shown.
            final String text = ListUtils.get(coupon.getTags(), 0);
            if (tagWidth == 0) {
                // 宽度未知时等布局完成后再测量
                tagView.post(() -> updateTagText(text));
            } else {
                // Once the width is cached, later binds skip the post and update the tag at once.
                updateTagView(tagView, tagWidth, text);
            }

        }
    }

    /**
     * Runs on the posted callback after layout and caches tagView's measured width. If that width
     * is still 0, tagWidth stays 0, and the next bind posts again.
     */
    private void updateTagText(String text) {
        if (tagView != null) {
            tagWidth = tagView.getMeasuredWidth();
            updateTagView(tagView, tagWidth, text);
        }
    }

    /**
     * The tag is hidden rather than truncated when it does not fit.
     */
    private void updateTagView(TextView tv, int viewWidth, String tagContent) {
        if(tv == null){
            return;
        }
        if (fitsInWidth(tv, tagContent, viewWidth)) {
            tv.setText(tagContent);
            ViewUtils.setVisible(tv);
        } else {
            ViewUtils.setInvisible(tv);
        }
    }
    
    /** 检查内容是否fit */
    private boolean fitsInWidth(TextView tv, String text, int viewWidth) {
        if (tv == null) {
            return false;
        }
        // The measurement is capped at viewWidth, so the text counts as fitting only when it needs
        // strictly less space. Example: with viewWidth 200, text needing 150 measures 150 and is
        // shown. Text needing 250 measures 200, and since 200 > 200 is false it is hidden.
        int width = measureTextWidth(tv.getContext(), text, (int)tv.getTextSize(), viewWidth);
        return viewWidth > width ? true : false;
    }
    

    private void updateCover() {
        coverImage.setImageUriByLp(getCoverUrl());
    }

    private void updateNewDeviceTag(Coupon coupon) {
        // The container is hidden here when there is no amount; otherwise updateNewDeviceVisibility
        // decides from the showNewDeviceTag flag.
        if(coupon == null || StringUtils.isEmpty(coupon.getNewDeviceLeadAmount())) {
            ViewUtils.setGone(newDeviceTagContainer);
        } else {
            // For example, a lead amount of "5" gives "必得5元". The text is set before the
            // visibility check so it is ready whenever the flag is on.
            newDeviceTagView.setText(String.format("必得%s元", coupon.getNewDeviceLeadAmount()));
            updateNewDeviceVisibility();
        }
    }

    /**
     * Shows the coupon; same as {@link #hasNoAmount(Coupon)}, which subclasses override.
     */
    public void bindCoupon(Coupon coupon) {
        hasNoAmount(coupon);
    }

    /**
     * Marks the card as a row of the search results.
     */
    public BaseDcCardViewHolder setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
        return this;
    }

    public boolean isSearchMode() {
        return searchMode;
    }

    /**
     * Marks the card as drawn in the style of the search results.
     */
    public BaseDcCardViewHolder setSearchStyle(boolean searchStyle) {
        this.searchStyle = searchStyle;
        return this;
    }

    public boolean isSearchStyle() {
        return searchStyle;
    }

    /**
     * Marks the card as one of two columns.
     */
    public BaseDcCardViewHolder setDoubleColumn(boolean doubleColumn) {
        this.doubleColumn = doubleColumn;
        return this;
    }

    public boolean isDoubleColumn() {
        return doubleColumn;
    }

    /**
     * Whether a long press may open the card's menu.
     */
    public BaseDcCardViewHolder setMenuEnabled(boolean menuEnabled) {
        this.menuEnabled = menuEnabled;
        return this;
    }

    public boolean isMenuEnabled() {
        return menuEnabled;
    }

    /** 设置是否显示新设备引导标志 */
    public BaseDcCardViewHolder setNewDeviceVisible(boolean showNewDeviceTag) {
        // May be called before or after a bind. It stores the flag and re-evaluates visibility
        // against whatever coupon is bound at that moment.
        this.showNewDeviceTag = showNewDeviceTag;
        updateNewDeviceVisibility();
        return this;
    }

    private void updateNewDeviceVisibility() {
        // 无新设备引导信息时隐藏标签
        if(coupon == null || StringUtils.isEmpty(coupon.getNewDeviceLeadAmount())) {
            ViewUtils.setGone(newDeviceTagContainer);
            return;
        }

        // With an amount present, the container shows only while showNewDeviceTag is true.
        if(showNewDeviceTag) {
            ViewUtils.setVisible(newDeviceTagContainer);
        } else {
            ViewUtils.setGone(newDeviceTagContainer);
        }
    }

    /**
     * 取封面的图片Url
     */
    public abstract String getCoverUrl();


    /**
     * Outside compact mode, a non-empty activity icon key wins and is loaded as a remote image in
     * front of the title. Otherwise a local icon from getTitleIconRes is prefixed, and with
     * neither the plain title is used. Callers must pass a non-null coupon.
     */
    public void updateTitle(Coupon coupon) {
        String title = getTitleText();
        String key = coupon.getActivityIcon();
        if (!StringUtils.isEmpty(key) && !isCompactMode()) {
            SpannableStringBuilder ss = buildTagSpans(titleView, title, key);
            titleView.setText(ss);
        } else {
            int res = getTitleIconRes(coupon);
            if (res != 0) {
                SpannableStringBuilder ss = buildIconSpans(title, res);
                titleView.setText(ss);
            } else {
                titleView.setText(title);
            }
        }
    }

    public abstract String getTitleText();

    public void updatePriceAndPlatform(Coupon coupon) {
        // Only a pre-coupon whose original price is non-empty and differs from the final price
        // shows the platform name and the struck-through original price. Every other case shows
        // the sales count instead. Example: final "19.9" and original "29.9" show "¥29.9" struck
        // through, with the sales count GONE.
        if (coupon.isPreCoupon()) {
            if (StringUtils.sameText(coupon.getFinalPrice(), coupon.getOriginPrice())||
                    StringUtils.isEmpty(coupon.getOriginPrice())) {
                //原价与券后价相同或者原价为空，平台和原价TextView隐藏
                ViewUtils.setGone(platformView);
                ViewUtils.setGone(originPriceView);
                ViewUtils.setVisible(salesCountView);
                updateSalesCount();
            } else {
                ViewUtils.setVisible(platformView);
                ViewUtils.setVisible(originPriceView);
                ViewUtils.setGone(salesCountView);
                // setFlags replaces all paint flags with strike-through plus anti-aliasing.
                originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                originPriceView.setText(String.format("¥%s",coupon.getOriginPrice()));
                platformView.setText(coupon.getPlatformName());
            }
        } else {
            ViewUtils.setGone(platformView);
            ViewUtils.setGone(originPriceView);
            ViewUtils.setVisible(salesCountView);
            updateSalesCount();
        }
    }

    public abstract String getSalesCountText();

    /**
     * An empty text or "0" shows "新品上新". Text that does not parse as an int is shown as is before
     * "人付款", and any other number goes through CouponHelper.formatCount first.
     */
    public void updateSalesCount() {
        if(salesCountView == null){
            return;
        }

        if (!StringUtils.isEmpty(getSalesCountText())) {
            // -1 doubles as the "not a number" marker, so a literal "-1" also takes the raw-text
            // branch.
            int salesCount = SafeParser.parseIntOrDefault(getSalesCountText(), -1);
            if (salesCount == 0) {
                salesCountView.setText("新品上新");
            } else if (salesCount == -1) {
                salesCountView.setText(String.format("%s人付款", getSalesCountText()));
            } else {
                salesCountView.setText(String.format("%s人付款", CouponHelper.formatCount(salesCount)));
            }
        } else {
            salesCountView.setText("新品上新");
        }
    }

    /**
     * A null coupon only hides the price label and returns without touching the price or the tips.
     */
    private void updatePrices(Coupon coupon) {
        if (coupon == null) {
            ViewUtils.setInvisible(priceLabelView);
            return;
        }

        // Local-search activity coupons show the market final price without an empty check. Other
        // coupons show the final price only when it is neither empty nor zero, and otherwise clear
        // it and hide the label.
        if (coupon.isLocalSearchActivityType()) {
            //本地下单
            finalPriceView.setText(coupon.getMarketFinalPrice());
            ViewUtils.setVisible(priceLabelView);
        } else {
            if (!CouponHelper.isEmptyOrZero(coupon.getFinalPrice())) {
                finalPriceView.setText(coupon.getFinalPrice());
                ViewUtils.setVisible(priceLabelView);
            } else {
                finalPriceView.setText("");
                ViewUtils.setInvisible(priceLabelView);
            }
        }

        updateFinalPriceTips(coupon);
    }

    private void updateFinalPriceTips(Coupon coupon) {
        if (coupon == null || StringUtils.isEmpty(coupon.getDetailFinalText())) {
            finalPriceTipsView.setText("");
            ViewUtils.setInvisible(finalPriceTipsView);
        } else {
            // Tips depend on finalPriceView being VISIBLE, not on its text. This class sets that
            // view's text but never its visibility.
            if (finalPriceView.getVisibility() == View.VISIBLE) {
                finalPriceTipsView.setText(coupon.getDetailFinalText());
                ViewUtils.setVisible(finalPriceTipsView);
            } else {
                finalPriceTipsView.setText("");
                ViewUtils.setInvisible(finalPriceTipsView);
            }
        }
    }

    /** 获取标题前的 Icon */
    public int getTitleIconRes(Coupon coupon) {
        if (coupon == null) {
            return 0;
        }
        if (coupon.isJD()) {
            if (coupon.getJdActivityType() == 1) {
                //拼购
                return R.mipmap.icon_title_search_jd_pin;
            } else if (coupon.getJdActivityType() == 2) {
                //秒杀
                return R.mipmap.icon_title_search_jd_seckill;
            } else if (hasNoShopDisplay(coupon)) {
                return R.mipmap.ic_coupon_double_list_jd;
            }
        }
        return 0;
    }

    /** 无店铺信息或店铺不展示 */
    private boolean hasNoShopDisplay(Coupon coupon) {
        // A null shop and a display value of 0 both count as no shop display.
        return coupon.getShop() == null || coupon.getShop().getDisplay() == 0;
    }

    /** 根据是否有视频更新视频标识 */
    public void updateVideoIcon(@Nullable Coupon coupon) {
        // A null coupon clears the icon, the same as a coupon without video.
        if (coupon != null && coupon.hasVideo()) {
            ImageViewUtils.setImageResource(videoIcon, R.mipmap.page_coupon_list_has_video_icon);
        } else {
            ImageViewUtils.clearImage(videoIcon);
        }
    }


    /** 拼接 titleView*/
    public SpannableStringBuilder buildTagSpans(final TextView textView, String title, String... keys) {
        SpannableStringBuilder ss = new SpannableStringBuilder(title);
        if (keys == null) {
            return ss;
        }

        Context context = getItemView().getContext();
        // Walking from the last key back to the first, while always inserting at index 0, leaves
        // keys[0]'s placeholder as the first character.
        for (int i = keys.length - 1; i >= 0; i--) {
            ss.insert(0, "#");
            int width = DensityUtils.dpToPx(context, 14.0f);
            int horPadding = DensityUtils.dpToPx(context, 6.0f);
            RemoteImageSpan span = new RemoteImageSpan(context, keys[i], width, horPadding, new RemoteImageSpan.LoadCallback() {
                @Override
                public void onLoadSuccess() {
                    // Re-setting the same text makes the TextView redraw once the remote image has
                    // loaded.
                    textView.setText(textView.getText());
                }

                @Override
                public void onLoadFailure() {

                }
            });
            ss.setSpan(span, 0, 1, 1);
        }
        return ss;
    }


    /**
     * Same layout as buildTagSpans but with local drawable resources, so no load callback is
     * needed.
     */
    private SpannableStringBuilder buildIconSpans(String title, int... titleIcons) {
        SpannableStringBuilder ss = new SpannableStringBuilder(title);
        if (titleIcons == null) {
            return ss;
        }
        Context context = getItemView().getContext();
        for (int i = titleIcons.length - 1; i >= 0; i--) {
            ss.insert(0, "#");
            int horPadding = DensityUtils.dpToPx(context, 6.0f);
            RemoteImageSpan span = new RemoteImageSpan(context, titleIcons[i], horPadding);
            ss.setSpan(span, 0, 1, 1);
        }
        return ss;
    }

    /**
     * Builds a throwaway TextView on every call, sets the text size in pixels and measures it with
     * an AT_MOST cap. The returned width can therefore never exceed widthSpecSize.
     */
    private static int measureTextWidth(Context context, String text, int textSize, int widthSpecSize) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int widthMs = View.MeasureSpec.makeMeasureSpec(widthSpecSize, View.MeasureSpec.AT_MOST);
        int heightMs = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthMs, heightMs);
        return textView.getMeasuredWidth();
    }
}
