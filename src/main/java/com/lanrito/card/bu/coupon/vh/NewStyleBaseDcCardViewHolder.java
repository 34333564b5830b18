/*
 * Abstract RecyclerView item holder that fills a coupon card, either from a Coupon through
 * bindCoupon or from a CPC ad Oper through bindOper. Both entry points store the coupon in a
 * shared field and then run the same chain of bind steps, each of which sets text and visibility
 * on views injected by the ButterKnife binding. Subclasses supply the cover address, the title and
 * the sales text. Two pieces of state survive recycling: the new-device tag switch, and the
 * sales-count constraints that bindShopName moves and restores. Most methods first ask PatchProxy
 * whether the call is handled and, if so, return without running their body.
 */
package com.lanrito.card.bu.coupon.vh;

import android.content.Context;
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
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.ColorParser;
import com.lanrito.card.bitmap.TextSpanBuilder;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

// 列表Item支持新设备标签展示，需通过setCouponNewDeviceTagVisible()开启，且Coupon的newDeviceLeadAmount不为空。
public abstract class NewStyleBaseDcCardViewHolder extends ExRvItemViewHolderBase {
    /**
     * Chainable flags set through setSearchMode and setSearchStyle and read back through their
     * getters.
     */
    private boolean searchMode;
    private boolean searchStyle;

    /**
     * Passed to every PatchProxy.proxy call below; a method runs its own body only when the proxy
     * result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Side length in pixels given at construction. It sets the container width and the cover's
     * width and height, and bindActivityLabel shrinks the cover from it.
     */
    protected int coverSize;
    /**
     * The coupon bound last. It is null until the first bindCoupon or bindOper and never null
     * after, since both replace a missing coupon with an empty Coupon.
     */
    protected Coupon coupon;
    @BindView(R.id.rlDiv)
    ConstraintLayout mRlDiv;
    @BindView(R.id.aivCover)
    protected FrescoImageView mFivCover;
    @BindView(R.id.tvAdFlag)
    CpTextView mTvAdFlag;
    @BindView(R.id.tvTitle)
    protected CpTextView mTvTitle;
    @BindView(R.id.tvFinalPriceTips)
    CpTextView mTvFinalPriceTips;
    @BindView(R.id.tvFinalPrice)
    protected BoldTextView mTvFinalPrice;
    @BindView(R.id.tvPriceLabel)
    CpTextView mTvPriceLabel;
    @BindView(R.id.tvTicketAmount)
    protected CpTextView mTvTicketAmount;
    @BindView(R.id.tvActivityLabel)
    protected CpTextView mTvActivityLabel;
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
    @BindView(R.id.ivVideo)
    protected ImageView mIvVideo;
    @BindView(R.id.llTicketAmount)
    protected View mLlTicketAmount;
    @BindView(R.id.fiv_same_coupon)
    protected FrescoImageView mFIVSameCoupon; //同款角标
    /**
     * Looked up by findViewById in onBindItemView rather than injected, so these stay null until
     * then, and also when the layout lacks those ids.
     */
    private ViewGroup couponNewDeviceTagContainer;//容器
    private TextView tvCouponNewDeviceTag; //新设备标签
    /**
     * Persistent switch for the new-device tag. bindCoupon reuses it on every bind, while bindOper
     * resets it to false, so it must be turned on again after an Oper bind.
     */
    private boolean showCouponNewDeviceTag = false;
    /**
     * True while alignSalesCount has moved the sales count. The two ints below hold the constraint
     * targets saved before the first move.
     */
    private boolean salesCountAligned = false;
    private int salesCountRightToRight;
    private int salesCountLeftToLeft;

    public NewStyleBaseDcCardViewHolder(ViewGroup parent, int aCoverSize, int holderId) {
        super(parent, holderId);
        ButterKnife.bind(this, getItemView());
        coverSize = aCoverSize;
    }

    /**
     * Registers the holder as the click listener of clicker and sizes the container and cover to
     * coverSize. The cover is fetched again from clicker, replacing the injected reference. The
     * final visibility update brings the tag in line with whatever coupon is already stored.
     */
    @Override
    public void onBindItemView(View clicker) {
        if (PatchProxy.proxy(new Object[]{clicker}, this, changeQuickRedirect, false, 4721, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        clicker.setOnClickListener(this);
        mRlDiv.getLayoutParams().width = coverSize;

        mFivCover = clicker.findViewById(R.id.aivCover);
        mFivCover.getLayoutParams().width = coverSize;
        mFivCover.getLayoutParams().height = coverSize;

        tvCouponNewDeviceTag = clicker.findViewById(R.id.tvCouponNewDeviceTag);
        couponNewDeviceTagContainer = clicker.findViewById(R.id.couponNewDeviceTagContainer);
        updateNewDeviceTagVisiblility();
    }

    /**
     * A null coupon becomes an empty Coupon so later steps can call its getters. The field is
     * stored before the visibility call because updateNewDeviceTagVisiblility reads the field, not
     * the argument. Passing showCouponNewDeviceTag back in re-evaluates the tag for the new coupon
     * without changing the switch.
     */
    public void bindCoupon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4722, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            coupon = new Coupon();
        }
        this.coupon = coupon;
        updateCoverImage();
        setCouponNewDeviceTagVisible(showCouponNewDeviceTag);
        updateNewDeviceTag(coupon);
        updateAdFlag(null, coupon);
        bindTitle(coupon);
        bindDesc(coupon);
        bindAmountLabels(coupon);
        bindFinalPrice(coupon);
        bindOriginPrice(coupon);
        bindSalesCount();
        bindShopName(coupon);
        bindVideoIcon(coupon);
        bindActivityLabel(coupon);
        bindSameCouponIcon(coupon);
    }

    /**
     * Unlike bindCoupon, this hides the new-device tag and turns its switch off, leaves the tag
     * text untouched, and lets updateAdFlag show the ad mark when the Oper is a CPC coupon ad.
     */
    public void bindOper(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 4723, new Class[]{Oper.class}, Void.TYPE).isSupported) {
            return;
        }
        Coupon coupon = extractCoupon(oper);
        this.coupon = coupon;
        updateCoverImage();
        setCouponNewDeviceTagVisible(false);
        updateAdFlag(oper, coupon);
        bindTitle(coupon);
        bindDesc(coupon);
        bindAmountLabels(coupon);
        bindFinalPrice(coupon);
        bindOriginPrice(coupon);
        bindSalesCount();
        bindShopName(coupon);
        bindVideoIcon(coupon);
        bindActivityLabel(coupon);
        bindSameCouponIcon(coupon);
    }

    /**
     * Returns the coupon from the CPC ad info only for a CPC coupon ad. For a null Oper, any other
     * Oper, or an ad without coupon info, it returns a new empty Coupon rather than null.
     */
    private Coupon extractCoupon(Oper oper) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 4724, new Class[]{Oper.class}, Coupon.class);
        if (result.isSupported) {
            return (Coupon) result.result;
        }
        Coupon coupon = null;
        if (oper != null && oper.isCpcCouponAd()) {
            coupon = oper.getCpcAdInfo().getCouponInfo();
        }
        if (coupon == null) {
            coupon = new Coupon();
        }
        return coupon;
    }

    private void updateCoverImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4725, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mFivCover.setImageUriByLp(getCoverUrl());
    }

    /**
     * Only fills the text; for example, a lead amount of "5" gives "必得5元". Showing the container
     * is left to updateNewDeviceTagVisiblility, while an empty amount hides it here as well.
     */
    private void updateNewDeviceTag(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4726, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null || StringUtils.isEmpty(coupon.getNewDeviceLeadAmount())) {
            ViewUtils.setGone(couponNewDeviceTagContainer);
        } else if (tvCouponNewDeviceTag != null) {
            tvCouponNewDeviceTag.setText(String.format("必得%s元", coupon.getNewDeviceLeadAmount()));
        }
    }

    /**
     * 控制新设备券角标的显隐
     * @param visible true:显示 ; false:不显示
     * @return 自身
     */
    public NewStyleBaseDcCardViewHolder setCouponNewDeviceTagVisible(boolean visible) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4727, new Class[]{Boolean.TYPE}, NewStyleBaseDcCardViewHolder.class);
        if (result.isSupported) {
            return (NewStyleBaseDcCardViewHolder) result.result;
        }
        showCouponNewDeviceTag = visible;
        updateNewDeviceTagVisiblility();
        return this;
    }

    /**
     * The container is visible only when a coupon is stored, its new-device lead amount is
     * non-empty and the switch is on; every other combination sets it gone.
     */
    private void updateNewDeviceTagVisiblility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null || StringUtils.isEmpty(coupon.getNewDeviceLeadAmount())) {
            ViewUtils.setGone(couponNewDeviceTagContainer);
        } else {
            if (showCouponNewDeviceTag) {
                ViewUtils.setVisible(couponNewDeviceTagContainer);
            } else {
                ViewUtils.setGone(couponNewDeviceTagContainer);
            }
        }
    }

    /**
     * The ad mark depends only on the Oper and the coupon argument is not read. bindCoupon passes
     * a null Oper, so the mark is gone there.
     */
    private void updateAdFlag(Oper oper, Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{oper, coupon}, this, changeQuickRedirect, false, 4729, new Class[]{Oper.class, Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (oper != null && oper.isCpcCouponAd()) {
            ViewUtils.setVisible(mTvAdFlag);
        } else {
            ViewUtils.setGone(mTvAdFlag);
        }
    }

    /**
     * Subclass supplies the image address; updateCoverImage hands it to setImageUriByLp on each
     * bind.
     */
    public abstract String getCoverUrl();

    /**
     * 取标题文本
     * @return 标题
     */
    public abstract String getTitleText();

    /**
     * 取销量文本
     * @return sales count
     */
    public abstract String getSalesCountText();

    /**
     * Only the first activity icon entry is used: it goes with 12dp and 4dp sizes to
     * TextSpanBuilder to build the tagged title. Without icons the plain title is set. The coupon
     * must not be null here.
     */
    public void bindTitle(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4730, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        String title = getTitleText();
        List<String> labels = coupon.getActivityIconList();
        if (!ListUtils.isEmpty(labels)) {
            SpannableStringBuilder ssb = TextSpanBuilder.buildTaggedTextWithSpacing(mTvTitle, title, DensityUtils.dpToPx(mTvTitle.getContext(), 12.0F), DensityUtils.dpToPx(mTvTitle.getContext(), 4.0F), new String[]{ListUtils.get(labels, 0)});
            mTvTitle.setText(ssb);
            ssb.clear();
        } else {
            mTvTitle.setText(title);
        }
    }

    /**
     * When both amount contents are empty, the ticket amount falls back to coupon_price; otherwise
     * couponAmountContent is used. For example, an empty couponAmountContent with rebate text
     * "返2元" takes the content branch, hides the ticket amount and shows the rebate label. The
     * rebate label is set invisible, not gone, so it keeps its space.
     */
    public void bindAmountLabels(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4731, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isAmountContentEmpty(coupon)) {
            bindTicketAmount(coupon);
        } else {
            bindTicketAmountContent(coupon);
        }
        // 绑定返利标签
        if (StringUtils.isEmpty(coupon.getRebateAmountContent())) {
            ViewUtils.setInvisible(mTvRebateLabel);
        } else {
            mTvRebateLabel.setText(coupon.getRebateAmountContent());
            ViewUtils.setVisible(mTvRebateLabel);
        }
    }

    /**
     * For local search activity coupons, the market price replaces the final price and the price
     * label is shown even if that price is empty. The chosen value, not getFinalPrice(), decides
     * the tips below.
     */
    private void bindFinalPrice(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4732, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        String finalPrice = coupon.getFinalPrice();
        if (coupon.isLocalSearchActivityType()) { //市场活动榜取市场价作为券后价；
            finalPrice = coupon.getMarketFinalPrice();
            mTvFinalPrice.setText(finalPrice);
            ViewUtils.setVisible(mTvPriceLabel);
        } else if (!StringUtils.isEmpty(finalPrice)) {
            mTvFinalPrice.setText(finalPrice);
            ViewUtils.setVisible(mTvPriceLabel);
        } else {
            mTvFinalPrice.setText("");
            ViewUtils.setInvisible(mTvPriceLabel);
        }
        bindFinalPriceTips(coupon, finalPrice);
    }

    /**
     * Tips are made invisible, keeping their space, whenever the chosen final price is empty.
     */
    private void bindFinalPriceTips(Coupon coupon, String finalPrice) {
        if (PatchProxy.proxy(new Object[]{coupon, finalPrice}, this, changeQuickRedirect, false, 4733, new Class[]{Coupon.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isEmpty(finalPrice)) {
            mTvFinalPriceTips.setText("");
            ViewUtils.setInvisible(mTvFinalPriceTips);
        } else {
            mTvFinalPriceTips.setText(coupon.getDetailFinalText());
            ViewUtils.setVisible(mTvFinalPriceTips);
        }
    }

    /**
     * Hidden when the origin price equals the final price or is empty or zero. For example, final
     * "9.9" with origin "19.9" shows a struck-through "¥19.9". setFlags replaces all paint flags
     * with strike-through and anti-alias.
     */
    private void bindOriginPrice(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4734, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.sameText(coupon.getFinalPrice(), coupon.getOriginPrice())
                || CouponHelper.isEmptyOrZero(coupon.getOriginPrice())) {
            ViewUtils.setGone(mTvOriginPriceTips);
            ViewUtils.setGone(mTvOriginPrice);
        } else {
            ViewUtils.setVisible(mTvOriginPriceTips);
            ViewUtils.setVisible(mTvOriginPrice);
            mTvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvOriginPrice.setText(String.format("¥%s", coupon.getOriginPrice()));
            mTvOriginPriceTips.setText(coupon.getDetailOriginText());
        }
    }

    public void bindShopName(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4735, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // When there is no shop name, the sales count moves left under the title and the shop name
        // view is hidden. The constraints changed by alignSalesCount are restored when a recycled
        // holder later binds a shop name.
        if (coupon.getShop() == null || StringUtils.isEmpty(coupon.getShop().getShopName())) {
            alignSalesCount();
        } else {
            mTvShoName.setText(coupon.getShop().getShopName());
            ViewUtils.setVisible(mTvShoName);
            restoreSalesCount();
        }
    }

    /**
     * Puts back the saved constraint targets and clears the flag. It does nothing unless a move is
     * pending, so repeated calls change nothing.
     */
    private void restoreSalesCount() {
        if (!salesCountAligned || null == mTvSalesCount) {
            return;
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mTvSalesCount.getLayoutParams();
        lp.rightToRight = salesCountRightToRight;
        lp.leftToLeft = salesCountLeftToLeft;
        salesCountAligned = false;
        mTvSalesCount.requestLayout();
    }

    /**
     * 销量为空或为0时显示：`新品上新`，否则显示：`xx人付款`
     */
    public void bindSalesCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4736, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        //特殊情况mTvSalesCount可能为空
        if (null == mTvSalesCount) {
            return;
        }

        if (StringUtils.isEmpty(getSalesCountText())) {
            mTvSalesCount.setText("新品上新");
        } else {
            // parseIntOrDefault yields -1 for text that is not an int, so such text is shown as
            // is: "abc" becomes "abc人付款", and a literal "-1" takes the same branch. A numeric "0"
            // shows the new-arrival text. Other numbers, such as "12000", go through
            // CouponHelper.formatCount first.
            int saleCount = SafeParser.parseIntOrDefault(getSalesCountText(), -1);
            //销量的值为0的情况按 新品上新 文案展示销量
            if (saleCount == 0) {
                mTvSalesCount.setText("新品上新");
            } else if (saleCount == -1) {
                mTvSalesCount.setText(String.format("%s人付款", getSalesCountText()));
            } else {
                mTvSalesCount.setText(String.format("%s人付款", CouponHelper.formatCount(saleCount)));
            }
        }
    }


    /**
     * Clears or sets the image only; the view's visibility is never changed here.
     */
    public void bindVideoIcon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4737, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null || !coupon.hasVideo()) {
            ImageViewUtils.clearImage(mIvVideo);
        } else {
            ImageViewUtils.setImageResource(mIvVideo, R.mipmap.page_coupon_list_has_video_icon);
        }
    }

    /**
     * A shown description limits the title to one line, otherwise the title gets two. No tags
     * makes the description invisible, but an empty first tag makes it gone. The colour falls back
     * to the default when the recommend colours cannot be parsed.
     */
    public void bindDesc(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4738, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null || ListUtils.isEmpty(coupon.getTags())) {
            ViewUtils.setInvisible(mTvDesc);
            mTvTitle.setLines(2);
        } else {
            //推荐语颜色，默认#CF8C45
            int color = ColorParser.parseColorOrDefault(coupon.getRecommendColors(), 0xFFCF8C45);
            mTvDesc.setTextColor(color);
            String desc = ListUtils.get(coupon.getTags(), 0);
            if (!StringUtils.isEmpty(desc)) {
                mTvDesc.setText(desc);
                ViewUtils.setVisible(mTvDesc);
                mTvTitle.setLines(1);
            } else {
                mTvTitle.setLines(2);
                ViewUtils.setGone(mTvDesc);
            }
        }
    }

    /**
     * The original constraint targets are saved only on the first move, so a second call before
     * restore does not overwrite them with moved values. Setting -1 drops the right constraint,
     * and the left edge is tied to the title. The shop name is made invisible, keeping its space.
     */
    public void alignSalesCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4739, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        //特殊情况mTvSalesCount可能为空
        if (null == mTvSalesCount) {
            return;
        }

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mTvSalesCount.getLayoutParams();
        if (!salesCountAligned) {
            salesCountRightToRight = lp.rightToRight;
            salesCountLeftToLeft = lp.leftToLeft;
            salesCountAligned = true;
        }
        lp.rightToRight = -1;
        lp.leftToLeft = R.id.tvTitle;
        // requestLayout makes the edited params take effect on the next layout pass.
        mTvSalesCount.requestLayout();
        ViewUtils.setInvisible(mTvShoName);
    }

    /**
     * For example, a coupon_price of "5" gives "5元". Product-type coupons never show it.
     */
    private void bindTicketAmount(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4740, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon.isProductType() || StringUtils.isEmpty(coupon.getCoupon_price())) {
            ViewUtils.setGone(mTvTicketAmount);
        } else {
            mTvTicketAmount.setText(String.format("%s元", coupon.getCoupon_price()));
            ViewUtils.setVisible(mTvTicketAmount);
        }
    }

    /**
     * Shows couponAmountContent verbatim; when it is empty the view is gone even if the rebate
     * content led here.
     */
    private void bindTicketAmountContent(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4741, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isEmpty(coupon.getCouponAmountContent())) {
            ViewUtils.setGone(mTvTicketAmount);
        } else {
            mTvTicketAmount.setText(coupon.getCouponAmountContent());
            ViewUtils.setVisible(mTvTicketAmount);
        }
    }

    /**
     * The label text is set only for coupons that are not local search; local search coupons keep
     * whatever text the view already has. Highlighted cards get the activity background and a
     * cover 4dp smaller in width and height with a 2dp top margin; for example, coverSize 300px at
     * density 2 gives 292px. The else branch resets background, margin and size, which a recycled
     * holder needs.
     */
    private void bindActivityLabel(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4742, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            ViewUtils.setGone(mTvActivityLabel);
            return;
        }

        if (!coupon.isLocalSearchActivityType()) {
            mTvActivityLabel.setText("你可能想买");
        }

        if (coupon.isLocalSearchActivityType() || CouponHelper.isFirstMatchedCoupon(coupon)) {
            ViewUtils.setVisible(mTvActivityLabel);

            if (null != mRlDiv)
                mRlDiv.setBackgroundResource(R.drawable.shape_bg_cate_level_dc_activity_style);

            if (null != mFivCover) {
                Context context = mFivCover.getContext();
                ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) mFivCover.getLayoutParams();
                p.topMargin = DensityUtils.dpToPx(context, 2.0F);
                p.width = coverSize - DensityUtils.dpToPx(context, 4.0F);
                p.height = coverSize - DensityUtils.dpToPx(context, 4.0F);
                mFivCover.setLayoutParams(p);
            }
        } else {
            ViewUtils.setGone(mTvActivityLabel);

            if (null != mRlDiv)
                mRlDiv.setBackgroundResource(R.drawable.shape_bg_cate_level_test_bstyle);

            if (null != mFivCover) {
                ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) mFivCover.getLayoutParams();
                p.topMargin = 0;
                p.width = coverSize;
                p.height = coverSize;
                mFivCover.setLayoutParams(p);
            }
        }
    }

    /**
     * 绑定同款角标的图标
     *
     * @param coupon 对象
     */
    private void bindSameCouponIcon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4743, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            coupon = new Coupon();
        }
        if (!coupon.isSameCoupon()) {
            ViewUtils.setInvisible(mFIVSameCoupon);
        } else {
            String compareIcon = coupon.getCompareIcon();
            if (StringUtils.isEmpty(compareIcon)) {
                ViewUtils.setInvisible(mFIVSameCoupon);
            } else {
                mFIVSameCoupon.setImageUri(compareIcon);
                RoundingParams roundingParams = RoundingParams.fromCornersRadii(0.0F, DensityUtils.dpToPx(getItemView().getContext(), 7.0F), 0.0F, DensityUtils.dpToPx(getItemView().getContext(), 4.0F));
                mFIVSameCoupon.getHierarchy().setRoundingParams(roundingParams);
                ViewUtils.setVisible(mFIVSameCoupon);
            }
        }
    }

    /**
     * 判断优惠券返利标签、满减优惠金额信息是否都为空
     *
     * @param coupon 商品
     * @return true 为空
     */
    private boolean isAmountContentEmpty(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4744, new Class[]{Coupon.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return StringUtils.isEmpty(coupon.getCouponAmountContent())
                && StringUtils.isEmpty(coupon.getRebateAmountContent());
    }

    /**
     * Marks the card as a row of the search results.
     */
    public NewStyleBaseDcCardViewHolder setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
        return this;
    }

    public boolean isSearchMode() {
        return searchMode;
    }

    /**
     * Marks the card as drawn in the style of the search results.
     */
    public NewStyleBaseDcCardViewHolder setSearchStyle(boolean searchStyle) {
        this.searchStyle = searchStyle;
        return this;
    }

    public boolean isSearchStyle() {
        return searchStyle;
    }
}
