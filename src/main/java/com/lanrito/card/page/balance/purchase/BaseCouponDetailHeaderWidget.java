/*
 * Renders the header of a coupon detail page from a CouponInfo: the title with an optional shop
 * icon and logo, the final price and a struck-through original price, the coupon card, rebate
 * tips, an activity banner and monthly sales. bindDetail is the entry point and must follow
 * onCreateView, which inflates the layout and binds the views that the show methods write to.
 * Subclasses decide whether rebate tips appear and what they say, and whether the banner shows
 * outside activity type 45. Taps on the card or banner go to the widget click listener. Each
 * proxied method runs its own body only when the patch proxy reports no installed patch for it.
 */
package com.lanrito.card.page.balance.purchase;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.view.CpCouponNewCardView;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.ActivityImg;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

public abstract class BaseCouponDetailHeaderWidget extends ActivityContentView implements ScreenConstants {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 标题logo
     */
    @BindView(R.id.iv_coupon_logo_tag)
    ImageView mLogoTag;
    /**
     * 标题
     */
    @BindView(R.id.tv_coupon_title)
    CpTextView mTitle;

    /**
     * Coupon card view; its clicks share one handler with clicks on the price statement banner.
     */
    @BindView(R.id.cp_coupon_card_view)
    CpCouponNewCardView mCardView;
    /**
     * 价格陈述
     */
    @BindView(R.id.fiv_price_statement)
    FrescoImageView mPriceStatement;

    /**
     * 最终价格
     */
    @BindView(R.id.tv_final_price)
    CpTextView mTvFinalPrice;
    /**
     * 原价
     */
    @BindView(R.id.tv_origin_price)
    CpTextView mTvOriginPrice;
    /**
     * 返利信息
     */
    @BindView(R.id.tv_rebate_tips)
    @Nullable
    CpTextView mTvRebateTips;

    /**
     * 月销量
     */
    @BindView(R.id.tv_month_sales)
    CpTextView mCtvMonthSale;

    public BaseCouponDetailHeaderWidget(Activity activity) {
        super(activity);
    }

    /**
     * Card and banner clicks share this handler, so the listener tells them apart by the view's
     * id. The banner also carries its rule URL under the tag_url tag, which showActivityImage
     * sets.
     */
    @OnClick({R.id.cp_coupon_card_view, R.id.fiv_price_statement})
    public void onViewClicked(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this,changeQuickRedirect, false, 7802, new Class[]{View.class}, Void.TYPE).isSupported) {
            callbackWidgetViewClickListener(v);
        }
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parentView, Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, parentView, args}, this,changeQuickRedirect, false, 7803, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // As in the footer, inflating into a non-null parent returns the parent, and binding
            // searches its tree; a missing required view makes binding throw.
            View view = activity.getLayoutInflater().inflate(getLayoutId(), parentView);
            ButterKnife.bind(this, view);
            return view;
        }
    }

    /**
     * Does nothing if the activity is finishing or if the detail or its coupon info is null, so
     * the show methods called here always receive a non-null CouponInfo.
     */
    public void bindDetail(CouponDetail detail) {
        if (!PatchProxy.proxy(new Object[]{detail}, this,changeQuickRedirect, false, 7804, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            if (!getActivity().isFinishing()) {
                if (detail != null) {
                    CouponInfo couponInfo = detail.getCouponInfo();
                    if (couponInfo != null) {
                        this.showPrices(couponInfo);
                        this.showCardView(couponInfo);
                        this.showRebateTips(couponInfo);
                        this.showPlatformLogo(couponInfo);
                        this.showActivityImage(couponInfo);
                        String monthSales = this.formatMonthSales(couponInfo);
                        this.showMonthSales( couponInfo,monthSales);
                    }
                }
            }
        }
    }

    public void showMonthSales(CouponInfo detail, String text) {
        if (!PatchProxy.proxy(new Object[]{detail, text}, this,changeQuickRedirect, false, 7805, new Class[]{CouponInfo.class, String.class}, Void.TYPE).isSupported) {
            // Zero or negative sales make the view invisible while keeping its space. Otherwise
            // text serves as the format pattern, with CouponHelper.formatCount of the sales as its
            // argument. The detail is dereferenced first, so a null detail throws.
            if (detail.getMonthSales() <= 0) {
                ViewUtils.setInvisible(this.mCtvMonthSale);
            } else{
                ViewUtils.setVisible(this.mCtvMonthSale);
                this.mCtvMonthSale.setText(String.format(text, CouponHelper.formatCount(detail.getMonthSales())));
            }

        }
    }

    public void showPlatformLogo(CouponInfo detail) {
        if (!PatchProxy.proxy(new Object[]{detail}, this,changeQuickRedirect, false, 7806, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            // When isTianMao() is true, showTitle adds the shop icon and makes the logo visible
            // before its image is set; otherwise showTitle hides the logo.
            if (detail.isTianMao()) {
                this.showTitle(detail, true);
                this.setImageSafely(this.mLogoTag, R.mipmap.page_coupon_detail_tiaomaologo);
            } else {
                this.showTitle(detail,false);
            }

        }
    }

    public void showActivityImage(CouponInfo detail) {
        if (!PatchProxy.proxy(new Object[]{detail}, this,changeQuickRedirect, false, 7807, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            if (detail != null && detail.getActivityImg() != null) {
                ViewGroup.LayoutParams layoutParams = this.mPriceStatement.getLayoutParams();
                // Height follows the image's aspect ratio at full screen width: a 750 by 300 image
                // on a 1080 px screen gives 300/750 = 0.4 and a height of 432 px. A zero width
                // makes the ratio infinite or NaN, and the int cast turns that into
                // Integer.MAX_VALUE or 0.
                float imgRatio = (float) detail.getActivityImg().getImg_height() / (float) detail.getActivityImg().getImg_width();
                layoutParams.height = (int) ((float) this.screenWidthPx * imgRatio);
                this.mPriceStatement.setLayoutParams(layoutParams);
                ActivityImg activityImg = detail.getActivityImg();
                // The new height is applied before this check, so a hidden banner keeps it too.
                // The banner shows only with a non-empty image URL and either activity type 45 or
                // isActivityDisplayed() returning true.
                if (activityImg != null && !StringUtils.isEmpty((CharSequence) activityImg.getImg_url()) && (detail.getActivityType() == 45 || this.isActivityDisplayed())) {
                    ViewUtils.setVisible(this.mPriceStatement);
                    this.mPriceStatement.setImageUriByLp(activityImg.getImg_url());
                    // The rule URL rides on the view's tag so the click listener can read it from
                    // the tapped view.
                    this.mPriceStatement.setTag(R.id.tag_url, activityImg.getRule_url());
                } else {
                    ViewUtils.setGone(this.mPriceStatement);
                }
            } else {
                ViewUtils.setGone(this.mPriceStatement);
            }

        }
    }

    public void setImageSafely(ImageView imgView, int resId) {
        if (!PatchProxy.proxy(new Object[]{imgView, resId},this, changeQuickRedirect, false, 7808, new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // A null view is ignored rather than dereferenced.
            if (imgView != null) {
                imgView.setImageResource(resId);
            }

        }
    }

    public void showTitle(CouponInfo detail, boolean isTianMao) {
        if (!PatchProxy.proxy(new Object[]{detail, new Byte(isTianMao ? (byte) 1 : (byte) 0)},this, changeQuickRedirect, false, 7809, new Class[]{CouponInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (detail == null) {
                return;
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (isTianMao) {
                ViewUtils.setVisible(this.mLogoTag);
                // The placeholder "#shopIcon" is nine characters long, and the ImageSpan over 0 to
                // 9 replaces all of it with the icon drawable, so none of the placeholder text is
                // drawn.
                SpannableString tagSpan = new SpannableString("#shopIcon");
                tagSpan.setSpan(new ImageSpan(this.mTitle.getContext(), R.mipmap.ic_shop_detail_title_zw_icon), 0, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.append(tagSpan);
            } else {
                ViewUtils.setGone(this.mLogoTag);
            }

            // The title text follows the icon, or stands alone when no icon was added.
            ssb.append(detail.getTitle());
            this.mTitle.setText(ssb);
        }
    }

    public void showRebateTips(CouponInfo detail) {
        if (!PatchProxy.proxy(new Object[]{detail},this, changeQuickRedirect, false, 7810, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            // The tips are shown when the subclass reports them visible or when the activity type
            // is 45; otherwise they are made invisible and keep their space. A null detail reaches
            // getRebateText only if isRebateVisible returns true for null.
            if (!this.isRebateVisible(detail) && (detail == null || detail.getActivityType() != 45)) {
                ViewUtils.setInvisible(this.mTvRebateTips);
            } else {
                ViewUtils.setVisible(this.mTvRebateTips);
                // The rebate view is an optional binding and is null when the layout lacks it,
                // hence the guard before writing text.
                if (this.mTvRebateTips != null) {
                    this.mTvRebateTips.setText(this.getRebateText(detail));
                    if (detail != null && (detail.getActivityType() == 45 || detail.getActivityType() == 37)) {
                        this.mTvRebateTips.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                }
            }
        }
    }

    private void showCardView(CouponInfo detail) {
        if (!PatchProxy.proxy(new Object[]{detail},this, changeQuickRedirect, false, 7811, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            // Rendering of the coupon card itself is delegated to the card view.
            this.mCardView.bindCoupon(detail, 0);

        }
    }
    private void showPrices(CouponInfo detail) {
        if (!PatchProxy.proxy(new Object[]{detail},this, changeQuickRedirect, false, 7812, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            this.showFinalPrice(detail);
            // Prices are compared as strings after a null original price becomes empty: "99.00"
            // against "79.00" shows the original, "79" against "79" hides it, and "79.0" against
            // "79.00" counts as changed. Type 45 always reaches showOriginPrice, which leaves the
            // view untouched when the original price is empty.
            if (this.isPriceChanged(detail.getOriginPrice(), detail.getFinalPrice()) || detail.getActivityType() == 45) {
                this.showOriginPrice(detail);
            } else {
                ViewUtils.setInvisible(this.mTvOriginPrice);
            }

        }
    }
    public void showFinalPrice(CouponInfo detail) {
        if (!PatchProxy.proxy(new Object[]{detail}, this,changeQuickRedirect, false, 7813, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // The builder is rebuilt on each call, so earlier price text is replaced rather than
            // appended to.
            ssb.append(SpanUtils.createSpannable("", 20)).append(SpanUtils.createSpannable(detail.getFinalPrice(), 24));
            this.mTvFinalPrice.setText(ssb);

        }
    }
    public void showOriginPrice(CouponInfo detail) {
        if (!PatchProxy.proxy(new Object[]{detail}, this,changeQuickRedirect, false, 7814, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            // An empty original price leaves the view's text and visibility as they were.
            if (!StringUtils.isEmpty((CharSequence) detail.getOriginPrice())) {
                if (detail.getActivityType() == 45 || detail.getActivityType() == 37) {
                    // Only types 45 and 37 change the text size; other types keep whatever size
                    // the view already has.
                    this.mTvOriginPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                }

                this.mTvOriginPrice.setText(String.format("", detail.getOriginPrice()));
                // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
                // original price is drawn crossed out.
                this.mTvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                ViewUtils.setVisible(this.mTvOriginPrice);
            }

        }
    }

    public int measureCommentHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7815, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // Looks up the comment layout in the content view and returns 0 when it is absent;
            // otherwise returns its last measured height.
            return this.getContentView().findViewById(R.id.detail_comment_layout) != null ? this.getContentView().findViewById(R.id.detail_comment_layout).getMeasuredHeight() : 0;
        }
    }


    private boolean isPriceChanged(String originPrice, String finalPrice) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originPrice, finalPrice}, this, changeQuickRedirect, false, 7816, new Class[]{String.class, String.class}, Boolean.TYPE);
        // A null original price counts as empty, so it matches only an empty final price. A null
        // final price always counts as changed, because equals(null) is false.
        return result.isSupported ? (Boolean) result.result : !StringUtils.nullToEmpty(originPrice).equals(finalPrice);
    }

    @NonNull
    private String formatMonthSales(CouponInfo detail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{detail}, this,changeQuickRedirect, false, 7817, new Class[]{CouponInfo.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // The 10000 threshold picks which of two patterns showMonthSales fills with the
            // formatted count.
            return detail.getMonthSales() >= 10000 ? "" : "";
        }
    }

    public View getCommentLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,changeQuickRedirect, false, 7818, new Class[0], View.class);
        // Returns null when the content view has no comment layout.
        return result.isSupported ? (View) result.result : this.getContentView().findViewById(R.id.detail_comment_layout);
    }

    /**
     * get 相关方法
     */
    public ImageView getLogoView() {
        return mLogoTag;
    }

    public CpTextView getTitleView() {
        return mTitle;
    }

    public CpTextView getFinalPriceView() {
        return mTvFinalPrice;
    }

    public CpTextView getOriginPriceView() {
        return mTvOriginPrice;
    }

    public CpTextView getMonthSalesView() {
        return mCtvMonthSale;
    }

    /**
     * Subclass rule for showing rebate tips; activity type 45 shows them whatever this returns.
     */
    public abstract boolean isRebateVisible(CouponInfo detail);

    /**
     * Text written to the rebate view whenever that view is shown and bound.
     */
    public abstract String getRebateText(CouponInfo detail);

    /**
     * Lets a banner with an image URL show for activity types other than 45.
     */
    public abstract boolean isActivityDisplayed();

    /**
     * Subclasses may swap the layout, but it must contain every id the binding requires, or
     * binding throws.
     */
    public int getLayoutId() {
        return R.layout.page_new_balance_back_detail_widget_header;
    }

}
