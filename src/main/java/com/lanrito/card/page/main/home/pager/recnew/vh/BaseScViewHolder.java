/*
 * Binds a product coupon onto a single-column card: square cover, title with optional leading
 * icons, coupon amount, price block, sales count, tags and video icon. The coupon comes either
 * straight from the caller or out of a CPC ad. hasNoAmount and bindOper both store the coupon
 * through setCoupon first and then call the update helpers, which read either that stored coupon
 * or the one passed to them. The tag line is fitted to the width of its view, measured once after
 * layout through a posted runnable and then cached. The new-device tag shows only when the coupon
 * has a lead amount and setExpanded(true) has been called. Subclasses decide search mode and may
 * raise the tag count.
 */
package com.lanrito.card.page.main.home.pager.recnew.vh;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ImageViewUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.ColorParser;
import com.lanrito.card.bu.coupon.vh.BaseCouponViewHolder;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.view.RemoteImageSpan;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

/**
 * @description：商品样式单列卡：基类。
 */

public abstract class BaseScViewHolder extends BaseCouponViewHolder {
    /**
     * Patch registry checked by the PatchProxy.proxy call at the top of most methods here; when a
     * registered patch supports the call, the method returns the patched result and skips its
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected FrescoImageView coverImage;
    protected TextView titleView;
    protected TextView salesCountView;
    protected TextView originPriceView;
    /**
     * Current coupon; setCoupon replaces null with an empty Coupon, so after the first bind
     * helpers such as updatePriceLayout read it without null checks.
     */
    protected Coupon coupon;
    private TextView rebateRedBagLabel;
    private TextView couponAmountView;
    private TextView platformView;
    private TextView adFlagView;
    private TextView finalPriceView;
    private TextView finalPriceLabelView;
    private TextView shopFlagView;
    private TextView rankDescView;
    private ImageView videoIcon;
    /**
     * Cached pixel width of rankDescView; 0 means not yet measured, which makes updateTags defer
     * fitting to a posted runnable.
     */
    private int measuredWidth;
    private TextView finalPriceTipsView;
    private TextView listConfigContentLabelView;
    private TextView newDeviceTagView;
    private ViewGroup newDeviceTagContainer;
    /**
     * Gates the new-device tag: even with a lead amount the container stays gone until
     * setExpanded(true).
     */
    private boolean expanded = false;

    public BaseScViewHolder(ViewGroup itemView, int viewType) {
        super(itemView, viewType);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 11814,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks anywhere on the card go to this holder as the listener.
        itemView.setOnClickListener(this);
        coverImage = itemView.findViewById(R.id.aivCover);
        // Cover is forced square at 35% of screen width, e.g. a 1080 px wide screen gives 378 x
        // 378.
        ViewGroup.LayoutParams params = coverImage.getLayoutParams();
        params.width = (int) (ScreenConstants.screenWidthPx * 0.35f);
        params.height = params.width;
        coverImage.setLayoutParams(params);
        titleView = itemView.findViewById(R.id.tvTitle);
        adFlagView = itemView.findViewById(R.id.tvAdFlag);
        rebateRedBagLabel = itemView.findViewById(R.id.tvRebateRedBagLabel);
        salesCountView = itemView.findViewById(R.id.tvSalesCount);
        finalPriceView = itemView.findViewById(R.id.tvFinalPrice);
        couponAmountView = itemView.findViewById(R.id.tvCouponAmount);
        finalPriceLabelView = itemView.findViewById(R.id.tvFinalPriceLabel);
        finalPriceTipsView = itemView.findViewById(R.id.tvFinalPriceTips);
        videoIcon = itemView.findViewById(R.id.ivVideo);
        shopFlagView = itemView.findViewById(R.id.tvShopFlag);
        rankDescView = itemView.findViewById(R.id.tvRankDesc);
        listConfigContentLabelView = itemView.findViewById(R.id.tv_list_config_content_label);
        platformView = itemView.findViewById(R.id.tvPlatForm);
        originPriceView = itemView.findViewById(R.id.tvOriginPrice);
        // setFlags replaces the paint's flags, keeping anti-aliasing and adding the strike-through
        // used for the original price.
        originPriceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        newDeviceTagView = itemView.findViewById(R.id.tvCouponNewDeviceTag);
        newDeviceTagContainer = itemView.findViewById(R.id.couponNewDeviceTagContainer);
        // Applies the tag rule to whatever coupon is currently held; with none, the container is
        // hidden.
        updateNewDeviceTagVisibility();
    }

    /**
     * 加载自然结果数据.
     *
     * @param coupon
     */
    public void hasNoAmount(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 11815,
                new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        // Must run first: the cover, new-device tag, price layout and sales helpers read
        // this.coupon, not a parameter.
        setCoupon(coupon);
        // Local copy of the stored coupon, which setCoupon guarantees is non-null, so the helpers
        // receiving it need no null check.
        Coupon mCoupon = this.coupon;
        // 加载商品图片
        loadCoverImage();

        // 加载新人助力标签.
        updateNewDeviceTag();

        // 更新"广告"标识和店铺标识
        updateAdAndShopFlags(null, mCoupon);

        // 商品标题
        updateTitle(mCoupon);

        // 加载返现/立减文字
        updateCouponAmount(mCoupon);

        // 加载价格布局
        updatePriceLayout();

        // 显示最终价格布局
        updateFinalPrice(mCoupon);

        updateTags(mCoupon);

        // 加载视频标识
        updateVideoIcon(mCoupon);

        // 隐藏广告标识
        ViewUtils.setGone(adFlagView);
    }

    /**
     * 加载广告数据.
     *
     * @param oper
     */
    public void bindOper(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 11816,
                new Class[]{Oper.class}, Void.TYPE).isSupported) {
            return;
        }

        // 广告实体中取优惠券对象
        Coupon mCoupon = resolveCoupon(oper, new Coupon());

        setCoupon(mCoupon);
        // 加载商品图片
        loadCoverImage();

        // 更新"广告"标识和店铺标识
        updateAdAndShopFlags(oper, mCoupon);

        // 商品标题
        updateTitle(mCoupon);

        // 加载返现/立减文字
        updateCouponAmount(mCoupon);

        // 加载价格布局
        updatePriceLayout();

        // 加载最终价格
        updateFinalPrice(mCoupon);

        // 优惠券数据中取标签
        updateTags(mCoupon);

        // 清除视频标识
        ImageViewUtils.clearImage(videoIcon);
    }

    /**
     * 更新"广告"标识和店铺标识的显示
     *
     * @param oper
     * @param mCoupon
     */
    private void updateAdAndShopFlags(Oper oper, Coupon mCoupon) {
        if (PatchProxy.proxy(new Object[]{oper, mCoupon}, this, changeQuickRedirect, false, 11817,
                new Class[]{Oper.class, Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        // 广告标识信息
        if (oper != null && oper.isCpcCouponAd()) {
            ViewUtils.setVisible(adFlagView);
            ViewUtils.setInvisible(shopFlagView);
        } else if (isSearchMode()) {
            ViewUtils.setInvisible(adFlagView);
            ViewUtils.setInvisible(shopFlagView);
        } else {
            if (StringUtils.isEmpty(mCoupon.getShopTag())) {
                ViewUtils.setInvisible(shopFlagView);
            } else {
                shopFlagView.setText(mCoupon.getShopTag());
                ViewUtils.setVisible(shopFlagView);
            }
            ViewUtils.setGone(adFlagView);
        }
    }

    /**
     * 解析广告对象中的优惠券对象
     *
     * @param oper
     * @param mCoupon
     * @return
     */
    private Coupon resolveCoupon(Oper oper, Coupon mCoupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{oper, mCoupon}, this, changeQuickRedirect,
                false, 11818, new Class[]{Oper.class, Coupon.class}, Coupon.class);
        if (proxyResult.isSupported) {
            return (Coupon) proxyResult.result;
        }

        // Only a CPC coupon ad swaps in its own coupon info; any other oper, or null, keeps the
        // caller's default.
        if (oper != null && oper.isCpcCouponAd()) {
            mCoupon = oper.getCpcAdInfo().getCouponInfo();
        }

        // The ad info may carry no coupon; an empty one keeps callers free of null checks.
        if (mCoupon == null) {
            mCoupon = new Coupon();
        }

        return mCoupon;
    }

    /**
     * 设置coupon.
     *
     * @param coupon
     */
    public void setCoupon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 11819,
                new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        // Null becomes an empty Coupon so later reads of this.coupon cannot fail on null.
        if (coupon == null) {
            coupon = new Coupon();
        }

        this.coupon = coupon;
    }

    /**
     * 加载商品图片.
     */
    private void loadCoverImage() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11820,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // 加载图片
        coverImage.setImageUriByLp(getCoverImageUrl());
    }

    private void updateNewDeviceTag() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11821,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // This path sets the text and hides the container; showing it is left to
        // updateNewDeviceTagVisibility, which also checks expanded.
        if (coupon != null && !StringUtils.isEmpty(coupon.getNewDeviceLeadAmount())) {
            // Example: a lead amount of "5" sets the text 必得5元; whether it shows depends on the
            // expanded flag.
            newDeviceTagView.setText(String.format("必得%s元", coupon.getNewDeviceLeadAmount()));
            updateNewDeviceTagVisibility();
        } else {
            ViewUtils.setGone(newDeviceTagContainer);
        }
    }

    /**
     * Stores the flag and immediately reapplies the visibility rule to the held coupon; returns
     * this so the call can be chained.
     */
    public BaseScViewHolder setExpanded(boolean expanded) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 11822, new Class[]{boolean.class},
                BaseScViewHolder.class);
        if (proxyResult.isSupported) {
            return (BaseScViewHolder) proxyResult.result;
        }

        this.expanded = expanded;
        updateNewDeviceTagVisibility();
        return this;
    }

    private void updateNewDeviceTagVisibility() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11823,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Visible only when both a non-empty lead amount and expanded hold; every other case sets
        // the container to gone, so it takes no space.
        if (coupon != null && !StringUtils.isEmpty(coupon.getNewDeviceLeadAmount())) {
            if (expanded) {
                ViewUtils.setVisible(newDeviceTagContainer);
            } else {
                ViewUtils.setGone(newDeviceTagContainer);
            }
        } else {
            ViewUtils.setGone(newDeviceTagContainer);
        }
    }

    /**
     * 加载商品标题.
     *
     * @param mCoupon
     */
    public void updateTitle(Coupon mCoupon) {
        if (PatchProxy.proxy(new Object[]{mCoupon}, this, changeQuickRedirect, false, 11824,
                new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        // Title text comes from the held coupon via getTitleText, while the icon choice uses the
        // parameter.
        String title = getTitleText();
        String activityIcon = mCoupon.getActivityIcon();
        SpannableStringBuilder builder;
        // Priority: a remote activity icon (outside search mode), then a JD badge resource, then
        // plain text.
        if (!StringUtils.isEmpty(activityIcon) && !isSearchMode()) {
            builder = buildTitleWithIcons(titleView, title, activityIcon);
            titleView.setText(builder);
        } else {
            int jdIconId = getJdIconResId(mCoupon);
            // 0 is the 'no badge' result of getJdIconResId.
            if (jdIconId != 0) {
                builder = buildTitleWithIconResIds(title, jdIconId);
                titleView.setText(builder);
            } else {
                titleView.setText(title);
            }
        }
    }

    /**
     * 加载返现/立减文字.
     *
     * @param mCoupon
     */
    private void updateCouponAmount(Coupon mCoupon) {
        if (PatchProxy.proxy(new Object[]{mCoupon}, this, changeQuickRedirect, false, 11825,
                new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        // 返现/立减文字
        ViewUtils.setInvisible(rebateRedBagLabel);
        // Both views are reset before the inherited bind so values from an earlier bind do not
        // linger; the list-config label is passed along as well.
        ViewUtils.setGone(couponAmountView);
        bind(mCoupon, couponAmountView, rebateRedBagLabel, listConfigContentLabelView);
    }

    /**
     * 刷新价格布局.
     */
    public void updatePriceLayout() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11826,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }


        // Pre-coupons whose original price differs from the final price show the platform name and
        // struck-through original price instead of sales; an equal or empty original price, and
        // any non-pre coupon, show the sales count. Example: final 19.9, original 29.9 gives
        // ¥29.9.
        if (coupon.isPreCoupon()) {
            if (StringUtils.sameText(coupon.getFinalPrice(), coupon.getOriginPrice()) || StringUtils.isEmpty(coupon
                    .getOriginPrice())) {
                ViewUtils.setGone(platformView);
                ViewUtils.setGone(originPriceView);
                ViewUtils.setVisible(salesCountView);
                updateSalesCount();
            } else {
                ViewUtils.setVisible(platformView);
                ViewUtils.setVisible(originPriceView);
                ViewUtils.setGone(salesCountView);
                originPriceView.setText(String.format("¥%s", coupon.getOriginPrice()));
                platformView.setText(coupon.getPlatformName());
            }
        } else {
            ViewUtils.setGone(platformView);
            ViewUtils.setGone(originPriceView);
            ViewUtils.setVisible(salesCountView);
            updateSalesCount();
        }
    }

    /**
     * 更新销量数.
     */
    public void updateSalesCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11827,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Guard for calls made before onBindItemView has looked the view up.
        if (salesCountView == null) {
            return;
        }

        if (!StringUtils.isEmpty(getMonthSalesText())) {
            // -1 marks text that does not parse as an int. Traces: "0" gives 新品上新, "1234" gives
            // CouponHelper.formatCount(1234) followed by 人付款, and unparseable text (or a literal
            // "-1") is shown raw before 人付款.
            int sales = SafeParser.parseIntOrDefault(getMonthSalesText(), -1);
            if (sales == 0) {
                salesCountView.setText("新品上新");
            } else if (sales == -1) {
                salesCountView.setText(String.format("%s人付款", getMonthSalesText()));
            } else {
                salesCountView.setText(String.format("%s人付款", CouponHelper.formatCount(sales)));
            }
        } else {
            salesCountView.setText("新品上新");
        }
    }

    /**
     * 显示最终价格布局.
     */
    private void updateFinalPrice(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 11828,
                new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null coupon hides only the label and returns without touching the price text or the
        // tips view.
        if (coupon == null) {
            ViewUtils.setGone(finalPriceLabelView);
            return;
        } else {
            // Local-search activity coupons show the market final price and always show the label,
            // even if that price is empty.
            if (coupon.isLocalSearchActivityType()) {
                finalPriceView.setText(coupon.getMarketFinalPrice());
                ViewUtils.setVisible(finalPriceLabelView);
            } else if (!StringUtils.isEmpty(coupon.getFinalPrice())) {
                finalPriceView.setText(coupon.getFinalPrice());
                ViewUtils.setVisible(finalPriceLabelView);
            } else {
                // An empty final price clears stale text and hides the label, which in turn keeps
                // the tips hidden.
                finalPriceView.setText("");
                ViewUtils.setGone(finalPriceLabelView);
            }
        }
        // Must follow the price update: the tips check reads finalPriceView's current text and
        // visibility.
        updateFinalPriceTips(coupon);
    }

    private void updateFinalPriceTips(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 11829,
                new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        if (coupon != null && !StringUtils.isEmpty(coupon.getDetailFinalText())) {
            // Tips show only beside a visible, non-empty final price; otherwise they are cleared
            // and made invisible, which keeps their space.
            if (finalPriceView.getVisibility() == View.VISIBLE && finalPriceView.getText()
                    != null && !StringUtils.isEmpty(finalPriceView.getText().toString())) {
                finalPriceTipsView.setText(coupon.getDetailFinalText());
                ViewUtils.setVisible(finalPriceTipsView);
            } else {
                finalPriceTipsView.setText("");
                ViewUtils.setInvisible(finalPriceTipsView);
            }
        } else {
            finalPriceTipsView.setText("");
            ViewUtils.setInvisible(finalPriceTipsView);
        }
    }

    /**
     * 更新标签信息.
     *
     * @param coupon
     */
    private void updateTags(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 11830,
                new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        // 搜索模式, 优惠券数据为空 或者优惠券无标签
        if (isSearchMode() || coupon == null || ListUtils.isEmpty(coupon.getTags())) {
            ViewUtils.setInvisible(rankDescView);
        } else {
            int maxTagCount = getMaxTagCount();
            // Capping at the list size stops a subclass that asks for more tags than exist from
            // indexing past the end.
            maxTagCount = Math.min(coupon.getTags().size(), maxTagCount);
            StringBuilder tagText = new StringBuilder();
            // Tags are joined with '+'; e.g. tags [A, B, C] give A+B with a max count of 2, and
            // just A with the default of 1.
            for (int i = 0; i < maxTagCount; i++) {
                tagText.append(coupon.getTags().get(i)); // 标签
                if (i + 1 != maxTagCount) {
                    tagText.append("+"); // 加号.
                }
            }

            if (coupon.isPreCoupon()) {
                // Only pre-coupons take a color from recommendColors; a parse failure and all
                // other coupons use the same fallback constant.
                int color = ColorParser.parseColorOrDefault(coupon.getRecommendColors(), -3175355);
                rankDescView.setTextColor(color);
            } else {
                rankDescView.setTextColor(-3175355);
            }

            // lastText holds the first tag, the fallback used when the joined text is too wide.
            String lastText = ListUtils.get(coupon.getTags(), 0); // 第一个标签
            /************前期布局还未完成，还无法确定tagText的实际宽度值***********/
            if (measuredWidth == 0) {
                // Before the first layout the view has no width, so fitting waits for a posted
                // runnable whose result is cached for later binds; the lambda keeps this bind's
                // tagText and lastText.
                rankDescView.post(() -> updateTagsWithMeasuredWidth(tagText, lastText));
            } else {
                applyTagText(rankDescView, measuredWidth, tagText, lastText);
            }
        }
    }

    private void updateTagsWithMeasuredWidth(StringBuilder tagText, String lastText) {
        if (PatchProxy.proxy(new Object[]{tagText, lastText}, this, changeQuickRedirect, false, 11842,
                new Class[]{StringBuilder.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (rankDescView != null) {
            // The width is cached even when it is 0; a 0 width fails every fit check, hides the
            // tags, and leaves the next bind to post again.
            measuredWidth = rankDescView.getMeasuredWidth();
            applyTagText(rankDescView, measuredWidth, tagText, lastText);
        }
    }

    private void applyTagText(TextView rankDescView, int measuredWidth,
                              StringBuilder tagText, String lastText) {
        if (PatchProxy.proxy(new Object[]{rankDescView, measuredWidth, tagText, lastText}, this,
                changeQuickRedirect, false, 11831,
                new Class[]{TextView.class, int.class, StringBuilder.class, String.class},
                Void.TYPE).isSupported) {
            return;
        }

        if (rankDescView == null) {
            ViewUtils.setInvisible(rankDescView);
            return;
        }

        // Fallback order: full joined text, then the first tag alone, then hide. Example at width
        // 300: A+B measuring 320 falls back to A if A measures under 300.
        if (fitsWidth(rankDescView, tagText.toString(), measuredWidth)) {
            rankDescView.setText(tagText);
            ViewUtils.setVisible(rankDescView);
        } else if (fitsWidth(rankDescView, lastText, measuredWidth)) {
            rankDescView.setText(lastText);
            ViewUtils.setVisible(rankDescView);
        } else {
            ViewUtils.setInvisible(rankDescView);
        }
    }

    private boolean fitsWidth(TextView view, String text, int maxWidth) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, text, maxWidth}, this,
                changeQuickRedirect, false, 11832,
                new Class[]{TextView.class, String.class, int.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        if (view == null) {
            return false;
        }

        // The measurement is capped at maxWidth, so text that would overflow measures exactly
        // maxWidth; the strict > rejects it, and also rejects text that exactly fills the width.
        // Example: maxWidth 300, text needing 320 measures 300 and fails; text needing 250 passes.
        return maxWidth > measureTextWidth(view.getContext(), text, (int) view.getTextSize(),
                maxWidth);
    }

    /**
     * 加载视频标识.
     *
     * @param coupon
     */
    private void updateVideoIcon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 11833,
                new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        // Video badge only for coupons reporting a video; otherwise cleared so an earlier bind's
        // icon does not remain.
        if (coupon != null && coupon.hasVideo()) {
            ImageViewUtils.setImageResource(videoIcon, R.mipmap.page_coupon_list_has_video_icon);
        } else {
            ImageViewUtils.clearImage(videoIcon);
        }
    }

    public int getJdIconResId(Coupon coupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect,
                false, 11834, new Class[]{Coupon.class}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        if (coupon == null) {
            return 0;
        }

        if (coupon.isJD()) {
            // JD activity types 1 and 2 get their own badges regardless of shop; any other JD type
            // gets the generic badge only when shouldShowJdIcon allows.
            if (coupon.getJdActivityType() == 1) {
                return R.mipmap.icon_title_search_jd_pin; // 拼购
            } else if (coupon.getJdActivityType() == 2) {
                return R.mipmap.icon_title_search_jd_seckill; // 秒杀
            } else if (shouldShowJdIcon(coupon)) {
                return R.mipmap.ic_coupon_single_list_jd;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    private boolean shouldShowJdIcon(Coupon coupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, this,
                changeQuickRedirect, false, 11835, new Class[]{Coupon.class},
                boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // The generic JD badge shows when the coupon has no shop or its shop display value is 0.
        return coupon.getShop() == null || coupon.getShop().getDisplay() == 0;
    }

    public String getCoverImageUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 11836, new Class[]{},
                String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (coupon != null) {
            return coupon.getThumbnailPic();
        } else {
            return "";
        }
    }

    public String getTitleText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 11837, new Class[]{},
                String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // The empty-string fallback covers calls made before any coupon has been set.
        if (coupon != null) {
            return coupon.getTitle();
        } else {
            return "";
        }
    }

    public String getMonthSalesText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 11838, new Class[]{},
                String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (coupon != null) {
            // String.valueOf turns month sales into text that updateSalesCount parses back; with
            // no coupon, the empty string makes it show 新品上新.
            return String.valueOf(coupon.getMonthSales());
        } else {
            return "";
        }
    }

    /**
     * @param title
     * @param icons  标题前的小图标
     * @return
     */
    private SpannableStringBuilder buildTitleWithIcons(TextView titleTextView,
                                                       String title, String... icons) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{titleTextView, title, icons}, this,
                changeQuickRedirect, false, 11839,
                new Class[]{TextView.class, String.class, String[].class},
                SpannableStringBuilder.class);
        if (proxyResult.isSupported) {
            return (SpannableStringBuilder) proxyResult.result;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        if (icons == null) {
            return builder;
        }

        Context context = getItemView().getContext();
        for (int i = icons.length - 1; i >= 0; i--) {
            /**
             * 每个图标都插入到文字最前面，所以这里循环需要逆向
             */
            builder.insert(0, "#"); // 文字开始处添加一个#符号
            // Each '#' is a placeholder drawn as the image by its span; e.g. icons [a, b]: b's
            // placeholder goes in first giving #title, then a's giving ##title, so a ends up
            // first.
            RemoteImageSpan span = new RemoteImageSpan(context, icons[i], DensityUtils.dpToPx
                    (context, 14), DensityUtils.dpToPx(context, 6), new RemoteImageSpan
                    .LoadCallback() {
                @Override
                public void onLoadSuccess() {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                            false, 11843, new Class[]{},
                            Void.TYPE).isSupported) {
                        return;
                    }

                    TextView tv = titleTextView;
                    // Re-setting the same text makes the TextView redraw so the span can show the
                    // image that just loaded; a failed load does nothing.
                    tv.setText(tv.getText());
                }

                @Override
                public void onLoadFailure() {
                }
            });
            // The span covers only the '#' just inserted at index 0; spans set on earlier passes
            // shift right as the text grows.
            builder.setSpan(span, 0, 1, 1);
        }

        return builder;
    }

    private SpannableStringBuilder buildTitleWithIconResIds(String title, int... iconResIds) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, iconResIds}, this, changeQuickRedirect,
                false, 11840, new Class[]{String.class, int[].class},
                SpannableStringBuilder.class);
        if (proxyResult.isSupported) {
            return (SpannableStringBuilder) proxyResult.result;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        if (iconResIds == null) {
            return builder;
        }

        Context context = getItemView().getContext();
        for (int i = iconResIds.length - 1; i >= 0; i--) {
            builder.insert(0, "#"); // 文字开始处添加一个#符号
            // Same placeholder scheme as buildTitleWithIcons, but using drawable resource ids and
            // no load callback.
            RemoteImageSpan span = new RemoteImageSpan(context, iconResIds[i], DensityUtils
                    .dpToPx(context, 6));
            builder.setSpan(span, 0, 1, 1);
        }

        return builder;
    }


    /**
     * 按字号和最大宽度测量文字的显示宽度
     */
    private static int measureTextWidth(Context context, String text, int textSize, int maxWidth) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, text, textSize, maxWidth}, null,
                changeQuickRedirect, true, 11841, new Class[]{Context.class,
                        String.class, int.class, int.class},
                int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        // A throwaway TextView with the same pixel text size is measured off-screen, its width
        // capped at maxWidth and its height unconstrained.
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return tv.getMeasuredWidth();
    }

    /**
     * 子类重写可修改标签个数.
     *
     * @return
     */
    public int getMaxTagCount() {
        // Default shows one tag; a subclass returning more gets that many joined with '+'.
        return 1;
    }

    /**
     * 定义当前列表是否处于搜索模式.
     *
     * @return
     */
    public abstract boolean isSearchMode();
}
