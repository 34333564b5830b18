/*
 * Renders the head card for a coupon: cover image, title with an optional activity icon, coupon
 * amount, rebate, final price with a tip, struck-through original price and the first tag.
 * onBindItemView must run first to look up the views. bindData stores the holder's coupon in the
 * coupon field and then runs the bind steps in a fixed order, each of which reads that field.
 * Order matters in bindFinalPrice, whose tip step reads the final price text that was just set.
 * The visibility of both the coupon amount and the rebate depends on isAmountHidden. Every method
 * except the constructor first offers its call to PatchProxy and returns if that call is handled.
 */
package com.lanrito.card.mgr.tbt.vh.detail;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.TextSpanBuilder;
import com.lanrito.card.mgr.tbt.bean.wrapper.CouponHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponRebate;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

import java.util.Collection;
import java.util.List;

/**
 * Coupon 子 VH
 *
 */
public class IDMatchDetailPickerHeadCouponViewHolder extends ExRvItemViewHolderBase {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrescoImageView coverImage;
    private SqkbTextView titleText;
    private SqkbTextView originPrice;
    private SqkbTextView finalPrice;
    private SqkbTextView couponPrice;
    private SqkbTextView rebatePrice;
    private SqkbTextView finalPriceTips;
    private TextView descText;
    /**
     * Coupon being shown. bindData sets it before any private bind step runs, and those steps read
     * it without checking for null first.
     */
    private Coupon coupon;

    public IDMatchDetailPickerHeadCouponViewHolder(ViewGroup parent) {
        super(parent, R.layout.title_search_module_id_match_picker_head_coupon_vh);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 6449, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        coverImage = itemView.findViewById(R.id.aivCover);
        titleText = itemView.findViewById(R.id.tv_title);
        couponPrice = itemView.findViewById(R.id.coupon_price);
        rebatePrice = itemView.findViewById(R.id.rebate_price);
        finalPrice = itemView.findViewById(R.id.tv_final_price);
        originPrice = itemView.findViewById(R.id.tv_origin_price);
        finalPriceTips = itemView.findViewById(R.id.tv_final_price_tips);
        descText = itemView.findViewById(R.id.tvDesc);
        // The strike-through is applied once here. bindOriginPrice applies it again when it shows
        // a price. setFlags replaces all paint flags with exactly these two.
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public void bindData(CouponHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 6450, new Class[]{CouponHolder.class},
                void.class).isSupported) {
            return;
        }
        // A missing holder or coupon returns early, so the views keep the previous item's data.
        if (holder == null) return;
        if (holder.getCoupon() == null) return;
        coupon = holder.getCoupon();
        bindCover();
        bindTitle();
        bindPrices();
        bindFinalPrice();
        bindOriginPrice();
        bindTags();
    }

    private void bindCover() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6451, new Class[0], void.class).isSupported) {
            return;
        }
        coverImage.setImageUriByLp(coupon.getThumbnailPic());
    }


    private void bindTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6452, new Class[0], void.class).isSupported) {
            return;
        }
        String title = coupon.getTitle();
        List<String> mIconList = coupon.getActivityIconList();
        Context mContext = titleText.getContext();
        // Only the first activity icon is passed to TextSpanBuilder, together with sizes of 12 dp
        // and 4 dp. Without icons, the plain title is used.
        if (!ListUtils.isEmpty((Collection) mIconList)) {
            SpannableStringBuilder _chars = TextSpanBuilder.buildTaggedTextWithSpacing(titleText, title,
                    DensityUtils.dpToPx(mContext, 12f), DensityUtils.dpToPx(titleText.getContext(), 4f),
                    new String[]{ListUtils.get(mIconList, 0)});
            titleText.setText(_chars);
        } else {
            titleText.setText(title);
        }
        // The line limit is set on every bind, so a recycled view never keeps the limit from a
        // coupon of the other kind.
        if (coupon.isPreCoupon()) {
            titleText.setMaxLines(1);
        } else {
            titleText.setMaxLines(2);
        }
    }

    /**
     * 刷新价格，包括：券额，返利
     */
    private void bindPrices() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6453, new Class[0], void.class).isSupported) {
            return;
        }
        bindCouponAmount();
        bindRebate();
    }

    private void bindCouponAmount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6454, new Class[0], void.class).isSupported) {
            return;
        }
        // When CouponHelper.isMidUser returns true for the coupon, this whole step is skipped, and
        // couponPrice keeps its earlier text and visibility.
        if (!CouponHelper.isMidUser(coupon)) {
            // Both amount texts are empty here. Coupons from search or of product type hide
            // couponPrice; all others make it visible with text built from getCoupon_price.
            if (isAmountHidden()) {
                if (coupon == null || CouponHelper.isFromSearchSource(coupon) || coupon.isProductType()) {
                    ViewUtils.setGone(couponPrice);
                } else {
                    couponPrice.setText(String.format("", coupon.getCoupon_price()));
                    ViewUtils.setVisible(couponPrice);
                }
            } else {
                // At least one amount text exists here. The coupon amount text is shown as given,
                // or couponPrice is hidden when only the rebate text exists.
                if (StringUtils.isEmpty((CharSequence) coupon.getCouponAmountContent())) {
                    ViewUtils.setGone(couponPrice);
                } else {
                    couponPrice.setText(coupon.getCouponAmountContent());
                    ViewUtils.setVisible(couponPrice);
                }
            }
        }
    }

    private void bindRebate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6455, new Class[0], void.class).isSupported) {
            return;
        }
        if (coupon == null) return;
        // When either amount text exists, rebatePrice simply follows the rebate text. Only when
        // both are empty does bindRebateDetail decide.
        if (!isAmountHidden()) {
            if (StringUtils.isEmpty((CharSequence) coupon.getRebateAmountContent())) {
                ViewUtils.setGone(rebatePrice);
            } else {
                rebatePrice.setText(coupon.getRebateAmountContent());
                ViewUtils.setVisible(rebatePrice);
            }
        } else {
            bindRebateDetail();
        }
    }

    private void bindRebateDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6456, new Class[0], void.class).isSupported) {
            return;
        }
        // This step runs only from bindRebate when isAmountHidden is true, so both content checks
        // below are false. Visibility then depends on the rebate amount being non-null and not
        // empty or zero according to CouponHelper.isEmptyOrZero. getRebate must be non-null for a
        // rebate coupon.
        if (coupon.isRebateCoupon()) {
            CouponRebate rebate = coupon.getRebate();
            if (!StringUtils.isEmpty((CharSequence) coupon.getRebateAmountContent()) || !StringUtils.isEmpty((CharSequence) coupon.getCouponAmountContent()) ||
                    rebate.getRebate_amount() == null || CouponHelper.isEmptyOrZero(rebate.getRebate_amount())) {
                ViewUtils.setGone(rebatePrice);

            } else {
                rebatePrice.setText("");
                ViewUtils.setVisible(rebatePrice);
            }
        } else {
            ViewUtils.setGone(rebatePrice);
        }
    }

    private boolean isAmountHidden() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6457, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only when both texts are empty. For example, rebate text present and coupon text
        // empty gives false, so both amounts are then shown directly.
        return StringUtils.isEmpty((CharSequence) coupon.getRebateAmountContent()) && StringUtils.isEmpty((CharSequence) coupon.getCouponAmountContent());
    }


    private void bindFinalPrice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6458, new Class[0], void.class).isSupported) {
            return;
        }
        SpannableStringBuilder _str = new SpannableStringBuilder();
        _str.append(SpanUtils.createSpannable("", 14));
        _str.append(SpanUtils.createSpannableWithSizeAndTypeface(coupon.getFinalPrice(), 19, 0xFF232937, Typeface.DEFAULT_BOLD));
        finalPrice.setText(_str);
        _str.clear();
        // This runs after setText, so bindFinalTips sees the final price just set when it checks
        // finalPrice's visibility and text.
        bindFinalTips(coupon);
    }

    /**
     * 码前价tips
     */
    private void bindFinalTips(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 6459, new Class[]{Coupon.class},
                void.class).isSupported) {
            return;
        }
        // With no tip text, the tip is cleared and made invisible rather than gone, so its layout
        // space is kept.
        if (coupon == null || StringUtils.isEmpty(coupon.getDetailFinalText())) {
            finalPriceTips.setText("");
            ViewUtils.setInvisible(finalPriceTips);
            return;
        }
        // The tip is shown only beside a visible, non-empty final price; otherwise it is cleared
        // and made invisible in the same way.
        if (!ViewUtils.isVisible(finalPrice) || finalPrice.getText() == null || StringUtils.isEmpty(finalPrice.getText().toString())) {
            finalPriceTips.setText("");
            ViewUtils.setInvisible(finalPriceTips);
            return;
        }
        finalPriceTips.setText(coupon.getDetailFinalText());
        ViewUtils.setVisible(finalPriceTips);
    }

    private void bindOriginPrice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6460, new Class[0], void.class).isSupported) {
            return;
        }
        // The original price is cleared when it is missing or equal to the final price ignoring
        // case, for example origin "9.9" with final "9.9". Visibility is not changed, so the view
        // stays visible with empty text.
        if (StringUtils.isEmpty((CharSequence) coupon.getOriginPrice()) || coupon.getOriginPrice().equalsIgnoreCase(coupon.getFinalPrice())) {
            originPrice.setText("");
            return;
        }
        originPrice.setText(String.format("", coupon.getOriginPrice()));
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    private void bindTags() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6461, new Class[0], void.class).isSupported) {
            return;
        }
        // Only the first tag is shown. Without tags the text is left as it was and the view is
        // made invisible, keeping its space.
        if (coupon == null || ListUtils.isEmpty((Collection) coupon.getTags())) {
            ViewUtils.setInvisible(descText);
        } else {
            String tag = ListUtils.get(coupon.getTags(), 0);
            descText.setText(tag);
            ViewUtils.setVisible(descText);
        }
    }

}
