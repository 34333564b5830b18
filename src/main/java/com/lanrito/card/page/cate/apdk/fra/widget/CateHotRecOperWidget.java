/*
 * Shows a screen-wide promotion block made of a cover image and three coupon cards, and reports
 * which card was tapped. initView binds the views through ButterKnife and squares the three coupon
 * covers. setData then keeps an Oper only when isValidOper accepts it, draws the cover, fills the
 * cards from the coupons that getCoupons extracts, and shows or hides the block. The kept Oper is
 * a field shared with the three click handlers. Each handler passes that Oper and its slot index,
 * 0, 1 or 2, to the OperItemCallback set through setClickListener. The view fields are only
 * assigned by the binding in initView, so initView has to run before setData uses them.
 */
package com.lanrito.card.page.cate.apdk.fra.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ViewBasedActivity;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.cate.apdk.fragment.callback.OperItemCallback;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

public class CateHotRecOperWidget
        extends ViewBasedActivity
        implements ScreenConstants{

    /**
     * Redirect slot read by each PatchProxy.proxy guard below; when a guard reports isSupported,
     * the method body is skipped, and a method that returns a value returns the redirect's result
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cover image for the whole block; the three groups below each hold one coupon card, slots 1
     * to 3, which the click handlers report as indices 0 to 2.
     */
    @BindView(R.id.fivCover)
    FrescoImageView mFivCover;
    @BindView(R.id.rlCoupon1)
    View mRlCoupon1;
    @BindView(R.id.fivCouponCover1)
    FrescoImageView mFivCouponCover1;
    @BindView(R.id.tvCouponPrice1)
    CpTextView mTvCouponPrice1;
    @BindView(R.id.tvCouponTitle1)
    CpTextView mTvCouponTitle1;
    @BindView(R.id.tvZKPrice1)
    CpTextView mTvZKPrice1;
    @BindView(R.id.tvRawPrice1)
    CpTextView mTvRawPrice1;
    @BindView(R.id.rlCoupon2)
    View mRlCoupon2;
    @BindView(R.id.fivCouponCover2)
    FrescoImageView mFivCouponCover2;
    @BindView(R.id.tvCouponPrice2)
    CpTextView mTvCouponPrice2;
    @BindView(R.id.tvCouponTitle2)
    CpTextView mTvCouponTitle2;
    @BindView(R.id.tvZkPrice2)
    CpTextView mTvZkPrice2;
    @BindView(R.id.tvRawPrice2)
    CpTextView mTvRawPrice2;
    @BindView(R.id.rlCoupon3)
    View mRlCoupon3;
    @BindView(R.id.fivCouponCover3)
    FrescoImageView mFivCouponCover3;
    @BindView(R.id.tvCouponPrice3)
    CpTextView mTvCouponPrice3;
    @BindView(R.id.tvCouponTitle3)
    CpTextView mTvCouponTitle3;
    @BindView(R.id.tvZkPrice3)
    CpTextView mTvZkPrice3;
    @BindView(R.id.tvRawPrice3)
    CpTextView mTvRawPrice3;

    /**
     * Oper from the last setData call, or null when that input failed isValidOper; the click
     * handlers forward it unchanged, so a tap after a rejected setData passes null.
     */
    private Oper oper;
    /**
     * Read at click time, so it can be set before or after setData; while it is null, taps are
     * ignored.
     */
    private OperItemCallback clickListener;

    /**
     * The view is bound later, in initView, not here.
     */
    public CateHotRecOperWidget(Activity activity, View view) {
        super(activity, view);
    }

    @Override
    public void initView(View view, Object... objects) {
        if (PatchProxy.proxy(new Object[]{view, objects}, this, changeQuickRedirect, false, 8044, new Class[]{View.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Assigns every @BindView field and wires the three card click handlers through the
        // generated binding class; initCouponCoverSize reads those fields, so binding must come
        // first.
        ButterKnife.bind((Object)this, view);
        initCouponCoverSize(view.getContext());
    }

    // Three square coupon covers share the screen width minus the horizontal spacing.
    private void initCouponCoverSize(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8045, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each cover side is (screen width − 28dp − 14dp) / 3, truncated to int; at 1080px wide
        // and density 3 this is (1080 − 84 − 42) / 3 = 318px, used for both width and height.
        int i = (int)(((float)screenWidthPx - DensityUtils.dpToPx(context, 28.0f) - DensityUtils.dpToPx(context, 14.0f)) / 3.0f);
        // The cast assumes each cover's parent is a RelativeLayout and throws ClassCastException
        // otherwise.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mFivCouponCover1.getLayoutParams();
        layoutParams.width = i;
        layoutParams.height = i;
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) this.mFivCouponCover2.getLayoutParams();
        layoutParams1.width = i;
        layoutParams1.height = i;
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.mFivCouponCover3.getLayoutParams();
        layoutParams2.width = i;
        layoutParams2.height = i;
    }

    public void setClickListener(OperItemCallback operItemCallback) {
        this.clickListener = operItemCallback;
    }

    public void setData(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 8046, new Class[]{Oper.class}, Void.TYPE).isSupported) {
            return;
        }
        // A rejected Oper is replaced by null instead of returning early, so updateCover still
        // clears the previous cover image before the block is hidden.
        Oper validOper = isValidOper(oper) ? oper : null;
        this.oper = validOper;
        updateCover(this.oper);
        // A valid Oper has at least three coupons, because isValidOper checked this, so all three
        // slots get one and any coupons past the third are not shown.
        updateCoupons(getCoupons(this.oper));
        // Visibility is switched only after the content is drawn; gone() and show() are inherited
        // from ViewBasedActivity.
        if (this.oper == null) {
            gone();
        } else {
            show();
        }
    }

    private void updateCover(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 8047, new Class[]{Oper.class}, Void.TYPE).isSupported) {
            return;
        }
        if (oper == null) {
            this.mFivCover.setImageUri((String) null);
            return;
        }
        // The cover is sized from the picture's own width and height against the full screen
        // width, with 25.8dp as the last argument, before its URI is set.
        ViewUtils.applyAspectSize(this.mFivCover, oper.getPicWidth(), oper.getPicHeight(), ScreenConstants.screenWidthPx, DensityUtils.dpToPx(getActivity(), 25.8f));
        this.mFivCover.setImageUriByLp(oper.getPic());
    }

    private void updateCoupons(List<Coupon> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 8048, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each card is bound to the coupon at its own index, 0 to 2.
        bindCoupon(this.mRlCoupon1, this.mFivCouponCover1, this.mTvCouponPrice1, this.mTvCouponTitle1, this.mTvZKPrice1, this.mTvRawPrice1, ListUtils.get(list, 0));
        bindCoupon(this.mRlCoupon2, this.mFivCouponCover2, this.mTvCouponPrice2, this.mTvCouponTitle2, this.mTvZkPrice2, this.mTvRawPrice2, ListUtils.get(list, 1));
        bindCoupon(this.mRlCoupon3, this.mFivCouponCover3, this.mTvCouponPrice3, this.mTvCouponTitle3, this.mTvZkPrice3, this.mTvRawPrice3, ListUtils.get(list, 2));
    }

    /**
     * priceLabelView is the price or discount label, titleView the title, rawPriceView the struck-through
     * raw price, and finalPriceView the final price.
     */
    private void bindCoupon(View view, FrescoImageView frescoImageView, TextView priceLabelView, TextView titleView, TextView rawPriceView, TextView finalPriceView, Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{view, frescoImageView, priceLabelView, titleView, rawPriceView, finalPriceView, coupon}, this, changeQuickRedirect, false, 8049, new Class[]{View.class, FrescoImageView.class, TextView.class, TextView.class, TextView.class, TextView.class, Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing coupon clears the image and makes the card invisible rather than gone, so the
        // card still takes up its space in the layout.
        if (coupon == null) {
            frescoImageView.setImageUriByLp((String) null);
            ViewUtils.setInvisible(view);
            return;
        }
        frescoImageView.setImageUriByLp(coupon.getThumbnailPic());
        // A single-product coupon shows its discount with a suffix only when isValidDiscount
        // accepts it, and otherwise hides the label; any other coupon always shows its coupon
        // price with its own suffix.
        if (CouponHelper.isSingleProduct(coupon)) {
            if (isValidDiscount(coupon.getDiscount())) {
                priceLabelView.setText(String.format("%s折", new Object[]{coupon.getDiscount()}));
                ViewUtils.setVisible(priceLabelView);
            } else {
                ViewUtils.setInvisible(priceLabelView);
            }
        } else {
            priceLabelView.setText(String.format("%s元券", new Object[]{coupon.getCoupon_price()}));
            ViewUtils.setVisible(priceLabelView);
        }
        // The short title is used unless it is empty, in which case the full title is shown.
        titleView.setText(StringUtils.isEmpty((CharSequence) coupon.getShortTitle()) ? coupon.getTitle() : coupon.getShortTitle());
        // Unlike the label above, this view is set gone, so it frees its space when hidden.
        if (CouponHelper.getDiscountRate(coupon) < 1) {
            rawPriceView.setText("");
            ViewUtils.setGone(rawPriceView);
        } else {
            rawPriceView.setText(String.format("￥%s", new Object[]{coupon.getRawPrice()}));
            // strike-through with anti-aliasing
            rawPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            ViewUtils.setVisible(rawPriceView);
        }
        finalPriceView.setText(String.format("￥%s", new Object[]{coupon.getFinalPrice()}));
        // The card is made visible only after all of its views are filled.
        ViewUtils.setVisible(view);
    }

    /**
     * Reached through the generated binding's debounced listener on rlCoupon1; reports index 0
     * together with the current Oper, which may be null.
     */
    @OnClick(R.id.rlCoupon1)
    public void coupon1Click() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8050, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OperItemCallback operItemCallback = this.clickListener;
        if (operItemCallback != null) {
            operItemCallback.onOperItemClick(this.oper, 0);
        }
    }

    /**
     * Same as coupon1Click, for slot index 1.
     */
    @OnClick(R.id.rlCoupon2)
    public void coupon2Click() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8051, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OperItemCallback operItemCallback = this.clickListener;
        if (operItemCallback != null) {
            operItemCallback.onOperItemClick(this.oper, 1);
        }
    }

    /**
     * Same as coupon1Click, for slot index 2.
     */
    @OnClick(R.id.rlCoupon3)
    public void coupon3Click() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8052, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OperItemCallback operItemCallback = this.clickListener;
        if (operItemCallback != null) {
            operItemCallback.onOperItemClick(this.oper, 2);
        }
    }

    /**
     * Accepts only values strictly between 0 and 10: "8.5" passes, "10" and "0" fail, and
     * unparsable text such as "abc" falls back to 0.0 and fails.
     */
    private boolean isValidDiscount(String discount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{discount}, this, changeQuickRedirect, false, 8053, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (StringUtils.isEmpty((CharSequence) discount)) {
            return false;
        } else {
            float f = SafeParser.parseFloatOrDefault(discount, 0.0f);
            return f > 0.0f && f < 10.0f;
        }
    }

    /**
     * Static, so it needs no widget instance; it requires a non-empty picture and at least three
     * coupons from getCoupons, so an Oper with only two coupons is rejected and setData hides the
     * block.
     */
    public static boolean isValidOper(Oper oper) {
        // Static methods pass null as the instance and true as the static flag to the guard.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oper}, null, changeQuickRedirect, true, 8054, new Class[]{Oper.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (oper == null) {
            return false;
        } else {
            if (StringUtils.isEmpty((CharSequence) oper.getPic())) {
                return false;
            }
            return ListUtils.size(getCoupons(oper)) >= 3;
        }
    }

    /**
     * Coupons come from one of two kinds of Oper: one for which isTypeCouponIds holds supplies its
     * own list, and one for which isTypeTopicSingle holds supplies its topic's list when topic
     * info exists; any other Oper, or a missing topic, yields null.
     */
    private static List<Coupon> getCoupons(Oper oper) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oper}, null, changeQuickRedirect, true, 8055, new Class[]{Oper.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else if (oper == null) {
            return null;
        } else {
            if (oper.isTypeCouponIds()) {
                return oper.getCouponList();
            }
            if (oper.isTypeTopicSingle() && oper.getTopicInfo() != null) {
                return oper.getTopicInfo().getCoupon_list();
            }
            return null;
        }
    }

    /**
     * Returns the stored Oper, which is null after a rejected setData.
     */
    public Oper getOper() {
        return this.oper;
    }
}
