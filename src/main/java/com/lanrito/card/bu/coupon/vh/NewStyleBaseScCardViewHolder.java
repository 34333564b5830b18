/*
 * Fills one coupon card in a list from a Coupon, either directly through bindCoupon or through an
 * Oper ad slot through bindOper. bindOper takes the coupon out of a CPC coupon ad and otherwise
 * falls back to an empty Coupon. Both entry points store the coupon in the shared coupon field
 * first, then run the same sequence of small bind steps, each setting the text and visibility of
 * one region of the card. Subclasses supply the cover URL, title text and sales-count text. Two
 * kinds of state outlive a single bind: the new-device tag flag, and the sales-count anchors saved
 * before re-anchoring so a reused holder can restore them.
 */
package com.lanrito.card.bu.coupon.vh;

import static com.ex.sdk.android.utils.view.ViewUtils.setGone;
import static com.ex.sdk.android.utils.view.ViewUtils.setInvisible;
import static com.ex.sdk.android.utils.view.ViewUtils.setVisible;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.view.BoldTextView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ImageViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.ColorParser;
import com.lanrito.card.bitmap.TextSpanBuilder;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.Collection;
import java.util.List;

public abstract class NewStyleBaseScCardViewHolder extends ExRvItemViewHolderBase {
    private boolean searchMode;

    /**
     * Robust patch hook shared by every instance. While it stays null, each PatchProxy.proxy guard
     * reports the call as unsupported, so the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.ivVideo)
    ImageView mIvVideo;
    @BindView(R.id.rlDiv)
    ConstraintLayout mRlDiv;
    @BindView(R.id.aivCover)
    FrescoImageView mFivCover;
    @BindView(R.id.tvAdFlag)
    CpTextView mTvAdFlag;
    @BindView(R.id.tvTitle)
    protected CpTextView mTvTitle;
    @BindView(R.id.tvFinalPriceTips)
    CpTextView mTvFinalPriceTips;
    @BindView(R.id.tvPriceLabel)
    CpTextView mTvPriceLabel;
    @BindView(R.id.tvTicketAmount)
    protected CpTextView mTvTicketAmount;
    @BindView(R.id.tvFinalPrice)
    protected BoldTextView mTvFinalPrice;
    @BindView(R.id.tvPlatForm)
    CpTextView mTvPlatForm;
    @BindView(R.id.tvOriginPriceTips)
    CpTextView mTvOriginPriceTips;
    @BindView(R.id.tvOriginPrice)
    CpTextView mTvOriginPrice;
    @BindView(R.id.tvRebateLabel)
    protected CpTextView mTvRebateLabel;
    @BindView(R.id.tvShopName)
    CpTextView mTvShoName;
    @BindView(R.id.tvSalesCount)
    protected CpTextView mTvSalesCount;
    @BindView(R.id.tvDesc)
    CpTextView mTvDesc;
    @BindView(R.id.llTicketAmount)
    protected View mLlTicketAmount;
    @BindView(R.id.tvActivityLabel)
    protected CpTextView mTvActivityLabel;
    @BindView(R.id.fiv_same_coupon)
    protected FrescoImageView mFIVSameCoupon;
    /**
     * Coupon currently shown. Both bind entry points replace a null with an empty Coupon before
     * storing it, so after either has run this is non-null. Before the first bind it is still
     * null, and updateNewDeviceTagVisibility reads it directly.
     */
    protected Coupon coupon;

    private ViewGroup newDeviceTagContainer;
    private TextView newDeviceTagView;
    /**
     * Caller's permission to show the tag. updateNewDeviceTagVisibility combines it with the
     * coupon's lead amount.
     */
    private boolean newDeviceTagVisible = false;

    /**
     * Becomes true once the two anchors below have been copied from the layout params, and is
     * never reset for this holder.
     */
    private boolean salesCountAnchorSaved = false;
    /**
     * Original rightToRight and leftToLeft constraint ids of the sales view. They are only
     * meaningful once salesCountAnchorSaved is true.
     */
    private int salesCountRightToRight;
    private int salesCountLeftToLeft;

    public NewStyleBaseScCardViewHolder(ViewGroup parent, int id) {
        super(parent, id);
        ButterKnife.bind(this, getItemView());
    }

    @Override
    public void onBindItemView(View view) {
        // Robust guard: when an installed patch handles this call, the patched code has already
        // run and the body is skipped.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4746, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The holder itself acts as the click listener for the whole card.
        view.setOnClickListener(this);
        // Forces the card to span the full screen width, whatever width the layout declared.
        view.getLayoutParams().width = ScreenConstants.screenWidthPx;

        newDeviceTagView = view.findViewById(R.id.tvCouponNewDeviceTag);
        newDeviceTagContainer = view.findViewById(R.id.couponNewDeviceTagContainer);
        // Applies the current flag and coupon. If no coupon has been bound yet the field is null,
        // so the container is set gone.
        updateNewDeviceTagVisibility();
    }

    // =====================优惠券卡片======================

    public void bindCoupon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4747, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null input becomes an empty Coupon, so the steps below can call its getters without
        // null checks.
        if (coupon == null) {
            coupon = new Coupon();
        }
        // Stored before the steps run because updateNewDeviceTagVisibility, reached through
        // setNewDeviceTagVisible, reads this field rather than a parameter.
        this.coupon = coupon;

        bindCoverImage();                   // 封面Image
        // Visibility is decided first from the flag and the lead amount. bindNewDeviceTag then
        // only writes the text; a lead amount of "3", for example, gives "必得3元".
        setNewDeviceTagVisible(true);
        bindNewDeviceTag(coupon);           // 新人券标签
        // Passing no Oper always hides the ad flag on plain coupon cards.
        bindAdFlag(null, coupon);           // 推广标签
        bindTitle(coupon);                  // 标题
        bindDescAndTags(coupon);            // 描述和tags标签
        bindTicketAndRebate(coupon);        // 优惠券和返利金额
        bindFinalPrice(coupon);             // 券后价
        bindOriginPrice(coupon);            // 原价
        // Must run before bindSalesCount, whose layout adjustment reads the platform and shop
        // texts set here.
        bindPlatformAndShop(coupon);        // 平台和店铺名
        bindSalesCount();                   // 销量
        bindVideoIcon(coupon);              // 视频播放按钮
        bindActivityLabel(coupon);
        bindSameCouponIcon(coupon);
    }

    // ====================Operation卡坑位======================

    public void bindOper(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 4748, new Class[]{Oper.class}, Void.TYPE).isSupported) {
            return;
        }
        // Never null: a null Oper, a non-ad Oper or an ad without coupon info all yield an empty
        // Coupon.
        Coupon coupon = getCouponFromOper(oper);
        this.coupon = coupon;
        bindCoverImage();
        // Oper cards never show the new-device tag. bindNewDeviceTag is not called here, so the
        // tag text keeps whatever an earlier bind wrote while the container stays gone.
        setNewDeviceTagVisible(false);
        bindAdFlag(oper, coupon);
        bindTitle(coupon);
        bindDescAndTags(coupon);
        bindTicketAndRebate(coupon);
        bindFinalPrice(coupon);
        bindOriginPrice(coupon);
        bindPlatformAndShop(coupon);
        bindSalesCount();
        bindVideoIcon(coupon);
        bindActivityLabel(coupon);
        bindSameCouponIcon(coupon);
    }

    private Coupon getCouponFromOper(Oper oper) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 4749, new Class[]{Oper.class}, Coupon.class);
        if (result.isSupported) {
            return (Coupon) result.result;
        }
        Coupon coupon = null;
        // Only a CPC coupon ad carries a coupon. Its coupon info may itself be null, which the
        // next check covers.
        if (oper != null && oper.isCpcCouponAd()) {
            coupon = oper.getCpcAdInfo().getCouponInfo();
        }
        if (coupon == null) {
            coupon = new Coupon();
        }
        return coupon;
    }

    /**
     * Supplied by the subclass and called during each bind after the coupon field has been set.
     */
    public abstract String getCoverUrl();

    /*
    * 封面
    * */
    private void bindCoverImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4750, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mFivCover.setImageUriByLp(getCoverUrl());
    }

    /* 展示/隐藏新人券标签 */
    private void bindNewDeviceTag(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4751, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no lead amount the container is set gone. Otherwise only the text is written, and
        // visibility is left to updateNewDeviceTagVisibility.
        if (coupon == null || StringUtils.isEmpty(coupon.getNewDeviceLeadAmount())) {
            setGone(newDeviceTagContainer);
        } else if (newDeviceTagView != null) {
            newDeviceTagView.setText(String.format("必得%s元", coupon.getNewDeviceLeadAmount()));
        }
    }

    /**
     * Records the flag and reapplies visibility immediately, then returns this for chaining.
     */
    public NewStyleBaseScCardViewHolder setNewDeviceTagVisible(boolean visible) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4752, new Class[]{Boolean.TYPE}, NewStyleBaseScCardViewHolder.class);
        if (result.isSupported) {
            return (NewStyleBaseScCardViewHolder) result.result;
        }
        this.newDeviceTagVisible = visible;
        updateNewDeviceTagVisibility();
        return this;
    }

    private void updateNewDeviceTagVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4753, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Shown only when both hold: the bound coupon has a non-empty lead amount and the flag is
        // true. Every other combination sets the container gone.
        if (coupon == null || StringUtils.isEmpty(coupon.getNewDeviceLeadAmount())) {
            setGone(newDeviceTagContainer);
        } else {
            if (newDeviceTagVisible) {
                setVisible(newDeviceTagContainer);
            } else {
                setGone(newDeviceTagContainer);
            }
        }
    }

    /* 显示/隐藏推广标签 */
    private void bindAdFlag(Oper oper, Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{oper, coupon}, this, changeQuickRedirect, false, 4754, new Class[]{Oper.class, Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        // The flag depends only on the Oper and never on the coupon argument.
        if (oper != null && oper.isCpcCouponAd()) {
            setVisible(mTvAdFlag);
        } else {
            setGone(mTvAdFlag);
        }
    }

    /* 标题 */
    public void bindTitle(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4755, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        String title = getTitleText();
        // The coupon must be non-null. When its icon list has entries, only the first icon is
        // placed with the title, using 12dp and 4dp values converted to pixels for the span
        // builder.
        List<String> activityIconList = coupon.getActivityIconList();
        if (!(ListUtils.isEmpty((Collection) activityIconList))) {
            SpannableStringBuilder ssb = TextSpanBuilder.buildTaggedTextWithSpacing(mTvTitle,
                    title, DensityUtils.dpToPx(mTvTitle.getContext(), 12),
                    DensityUtils.dpToPx(mTvTitle.getContext(), 4),
                    ListUtils.get(activityIconList, 0));
            mTvTitle.setText(ssb);
        } else {
            mTvTitle.setText(title);
        }
    }

    public abstract String getTitleText();

    /* 优惠券&返利 */
    public void bindTicketAndRebate(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4756, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        // isNoAmountCoupon is true only when both the coupon-amount and rebate contents are empty.
        // In that case the face value from coupon_price is shown instead of the packaged content.
        if (isNoAmountCoupon(coupon)) {
            bindTicketAmount(coupon);
        } else {
            bindTicketAmountText(coupon);
        }

        if (StringUtils.isEmpty((CharSequence) coupon.getRebateAmountContent())) {
            // Invisible rather than gone, so the rebate label keeps its layout space when there is
            // no rebate.
            setInvisible(mTvRebateLabel);
        } else {
            mTvRebateLabel.setText(coupon.getRebateAmountContent());
            setVisible(mTvRebateLabel);
        }
    }

    /* 券后价 */
    private void bindFinalPrice(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4757, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        String finalPrice = coupon.getFinalPrice();
        // Local search activity coupons take the market final price and always show the price
        // label, even if that price is empty. For other coupons, a final price of "19.9" sets the
        // text and shows the label, while "" clears the text and hides the label.
        if (coupon.isLocalSearchActivityType()) {
            finalPrice = coupon.getMarketFinalPrice();
            mTvFinalPrice.setText(finalPrice);
            setVisible(mTvPriceLabel);
        } else if (!StringUtils.isEmpty(finalPrice)) {
            mTvFinalPrice.setText(finalPrice);
            setVisible(mTvPriceLabel);
        } else {
            mTvFinalPrice.setText("");
            setInvisible(mTvPriceLabel);
        }
        // Receives whichever price was chosen above, so for local search activity coupons the tips
        // follow the market price.
        bindFinalPriceTips(coupon, finalPrice);
    }

    private void bindFinalPriceTips(Coupon coupon, String finalPrice) {
        if (PatchProxy.proxy(new Object[]{coupon, finalPrice}, this, changeQuickRedirect, false, 4758, new Class[]{Coupon.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The tips text comes from the coupon's detail final text, but visibility follows the
        // price. An empty price hides the tips even when that text is set.
        if (StringUtils.isEmpty(finalPrice)) {
            mTvFinalPriceTips.setText("");
            setInvisible(mTvFinalPriceTips);
        } else {
            mTvFinalPriceTips.setText(coupon.getDetailFinalText());
            setVisible(mTvFinalPriceTips);
        }
    }

    /* 原价 */
    private void bindOriginPrice(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4759, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hidden when the original price equals the final price or is empty or zero. For example,
        // final "19.9" with origin "29.9" shows a struck-through "¥29.9", while origin "19.9"
        // hides both views.
        if (StringUtils.sameText(coupon.getFinalPrice(), coupon.getOriginPrice()) || CouponHelper.isEmptyOrZero(coupon.getOriginPrice())) {
            setGone(mTvOriginPriceTips);
            setGone(mTvOriginPrice);
        } else {
            setVisible(mTvOriginPriceTips);
            setVisible(mTvOriginPrice);
            // setFlags replaces all paint flags, leaving only strike-through plus anti-aliasing.
            mTvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvOriginPrice.setText(String.format("¥%s", coupon.getOriginPrice()));
            mTvOriginPriceTips.setText(coupon.getDetailOriginText());
        }
    }

    /* 平台&店铺 */
    public void bindPlatformAndShop(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4760, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        // With no shop, both platform and shop texts are cleared.
        if (coupon.getShop() != null) {
            // Stays empty for any platform other than the four checked, which also suppresses the
            // prefix below.
            String shopPf = "";
            if (coupon.isTaoBao()) {
                shopPf = "淘宝";
            } else if (coupon.isTianMao()) {
                shopPf = "天猫";
            } else if (coupon.isJD()) {
                shopPf = "京东";
            } else if (coupon.isPDD()) {
                shopPf = "拼多多";
            }

            /*
             * 1.LocalPlatformTab为5时显示平台信息
             * 2.其他不显示
             * */
            if (coupon.getLocalPlatformTab() == 5 && !StringUtils.isEmpty(shopPf)) {
                // For example, a Tmall coupon on tab 5 gets "天猫 | " placed ahead of the shop name.
                mTvPlatForm.setText(shopPf + " | ");
            } else {
                mTvPlatForm.setText("");
            }
            mTvShoName.setText(coupon.getShop().getShopName());
        } else {
            mTvPlatForm.setText("");
            mTvShoName.setText("");
        }
    }

    /* 销量 */
    public void bindSalesCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4761, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Returns early when the sales view is null, as it is after the binding's unbind has
        // cleared it.
        if (mTvSalesCount == null) {
            return;
        }

        // An empty subclass text falls back to a fixed label. Otherwise "1200", for example,
        // becomes "1200人付款".
        if (!StringUtils.isEmpty(getSalesCountText())) {
            mTvSalesCount.setText(String.format("%s人付款", getSalesCountText()));
        } else {
            mTvSalesCount.setText("新品上新");
        }

        // Runs after the text is set and depends on bindPlatformAndShop having already filled the
        // platform and shop views.
        adjustSalesCountLayout();
    }

    public abstract String getSalesCountText();

    public void adjustSalesCountLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When both platform and shop texts are empty, the sales count is re-anchored to the
        // title's left edge. Otherwise the original anchoring is restored for a reused holder.
        if (StringUtils.isEmpty(mTvPlatForm.getText()) && StringUtils.isEmpty(mTvShoName.getText())) {
            // Assumes the sales view's layout params are ConstraintLayout params; the cast fails
            // otherwise.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mTvSalesCount.getLayoutParams();
            // Saved only once, on the first re-anchor, so the kept values are the layout's own
            // constraints and never the re-anchored ones.
            if (!salesCountAnchorSaved) {
                salesCountRightToRight = lp.rightToRight;
                salesCountLeftToLeft = lp.leftToLeft;
                salesCountAnchorSaved = true;
            }
            lp.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            lp.leftToLeft = R.id.tvTitle;
            mTvSalesCount.requestLayout();
        } else if (salesCountAnchorSaved) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mTvSalesCount.getLayoutParams();
            lp.rightToRight = salesCountRightToRight;
            lp.leftToLeft = salesCountLeftToLeft;
            mTvSalesCount.requestLayout();
        }
    }

    /* 视频播放按钮 */
    private void bindVideoIcon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4763, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing coupon or one without video clears the icon image. The view's visibility is
        // not changed here.
        if (coupon == null || !coupon.hasVideo()) {
            ImageViewUtils.clearImage(mIvVideo);
        } else {
            ImageViewUtils.setImageResource(mIvVideo, R.mipmap.page_coupon_list_has_video_icon);
        }
    }

    /* 描述&标签 */
    public void bindDescAndTags(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4764, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        // With no tags the description is invisible and the title gets two lines.
        if (coupon == null || ListUtils.isEmpty((Collection) coupon.getTags())) {
            setInvisible(mTvDesc);
            mTvTitle.setLines(2);
        }
        else {
            // The colour is parsed from the coupon's recommend colours, with the constant passed
            // here as the default.
            int descColor = ColorParser.parseColorOrDefault(coupon.getRecommendColors(), 0xFFCF8C45);
            mTvDesc.setTextColor(descColor);

            String content = ListUtils.get(coupon.getTags(), 0);
            // Only the first tag is shown. An empty first tag sets the description gone rather
            // than invisible and gives the title two lines, while a non-empty one limits the title
            // to one line.
            if (!StringUtils.isEmpty(content)) {
                mTvDesc.setText(content);
                setVisible(mTvDesc);
                mTvTitle.setLines(1);
            } else {
                mTvTitle.setLines(2);
                setGone(mTvDesc);
            }
        }
    }

    /* 券面额 */
    private void bindTicketAmount(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4765, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        // Product-type coupons never show a face value. Otherwise a coupon_price of "5", for
        // example, shows "5元券".
        if (coupon.isProductType() || StringUtils.isEmpty(coupon.getCoupon_price())) {
            setGone(mTvTicketAmount);
        } else {
            mTvTicketAmount.setText(String.format("%s元券", coupon.getCoupon_price()));
            setVisible(mTvTicketAmount);
        }
    }

    /* 券面额封装文案 */
    private void bindTicketAmountText(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4766, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // Called only when the coupon-amount or rebate content is non-empty. If just the rebate is
        // set, this view still ends up gone.
        if (StringUtils.isEmpty((CharSequence) coupon.getCouponAmountContent())) {
            setGone(mTvTicketAmount);
        } else {
            mTvTicketAmount.setText(coupon.getCouponAmountContent());
            setVisible(mTvTicketAmount);
        }
    }

    /* 活动标签 */
    private void bindActivityLabel(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4767, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null coupon hides the label and leaves the card background as it was.
        if (coupon == null) {
            setGone(mTvActivityLabel);
            return;
        }

        // For local search activity coupons the label keeps whatever text it already has; all
        // others get the fixed text.
        if (!coupon.isLocalSearchActivityType()) {
            mTvActivityLabel.setText("你可能想买");
        }
        // The visible label and the activity background go together. Otherwise the background is
        // reset to white, so a reused holder drops the activity style.
        if (coupon.isLocalSearchActivityType() || CouponHelper.isFirstMatchedCoupon(coupon)) {
            setVisible(mTvActivityLabel);
            if (mRlDiv != null) {
                mRlDiv.setBackgroundResource(R.drawable.shape_bg_cate_level_sc_activity_style);
            }
        } else {
            setGone(mTvActivityLabel);
            if (mRlDiv != null) {
                mRlDiv.setBackgroundResource(R.color.white);
            }
        }

    }

    /* 同款角标图片 */
    private void bindSameCouponIcon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4768, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        // Null is replaced with an empty Coupon so the checks below need no null test.
        if (coupon == null) {
            coupon = new Coupon();
        }
        if (coupon.isSameCoupon()) {
            String compareIcon = coupon.getCompareIcon();
            // A same-style coupon without an icon URL hides the badge but keeps its space.
            if (StringUtils.isEmpty((CharSequence) compareIcon)) {
                setInvisible(mFIVSameCoupon);
            } else {
                mFIVSameCoupon.setImageUri(compareIcon);
                // Fresco orders corner radii as top-left, top-right, bottom-right, bottom-left, so
                // only the two right corners get a 3dp radius.
                RoundingParams roundingParams = RoundingParams.fromCornersRadii(0, DensityUtils.dpToPx(getItemView().getContext(), 3), DensityUtils.dpToPx(getItemView().getContext(), 3), 0);
                mFIVSameCoupon.getHierarchy().setRoundingParams(roundingParams);
                setVisible(mFIVSameCoupon);
            }
        } else {
            setInvisible(mFIVSameCoupon);
        }
    }

    /* 无券面额和返利金额的商品 */
    private boolean isNoAmountCoupon(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4769, new Class[]{Coupon.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // True only when both contents are empty. For example, a coupon-amount content of "5元券"
        // with an empty rebate gives false.
        return StringUtils.isEmpty(coupon.getCouponAmountContent())
                && StringUtils.isEmpty(coupon.getRebateAmountContent());
    }

    /**
     * Marks the card as a row of the search results.
     */
    public NewStyleBaseScCardViewHolder setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
        return this;
    }

    public boolean isSearchMode() {
        return searchMode;
    }
}
