/*
 * Builds the header of a coupon detail screen: an image carousel, a shop title with an optional
 * inline icon, a discounted-price block, and two lazily inflated rows for price and title.
 * onCreateView inflates the layout, binds the views through ButterKnife and prepares the carousel
 * adapter. It must run before bindCoupon, which reads those fields. bindCoupon passes one Coupon
 * to the banner, title-tag, shop-price and price-row binders, in that order. The price and title
 * rows are child widgets that are created on the first bind and reused afterwards.
 */
package com.lanrito.card.page.search.coupondetail.widget;

import android.app.Activity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.adapter.imagepage.ImagePageAdapter;
import com.lanrito.card.page.shop.widget.CouponPriceWidget;
import com.lanrito.card.page.shop.widget.CouponTitleWidget;
import com.lanrito.card.page.user.image.ImagePageBean;
import com.lanrito.card.view.CpTextView;
import com.lanrito.card.view.carouse.CarouselPageView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.util.ArrayList;
import java.util.List;

public class TBExcludeDetailHeaderWidget extends ActivityContentView implements View.OnClickListener, ScreenConstants {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.ascpvBanner)
    CarouselPageView mAscpvBanner;
    @BindView(R.id.cpRealPrice)
    CpTextView mCpRealPrice;
    @BindView(R.id.cpBuyNumber)
    CpTextView mCpBuyNumber;
    @BindView(R.id.cpCouponPrice)
    TextView mCpCouponPrice;
    @BindView(R.id.cpValidTime)
    CpTextView mCpValidTime;
    @BindView(R.id.cpTaoLiJinShopTitle)
    CpTextView mCpTaoLiJinShopTitle;
    @BindView(R.id.cpShopCouponPrice)
    TextView mCpShopCouponPrice;
    @BindView(R.id.rlShopCoupon)
    RelativeLayout mRlShopCoupon;
    @BindView(R.id.imgTaoLiJinLogoIconTag)
    ImageView mImgTaoLiJinLogoIconTag;
    @BindView(R.id.tvPostFree)
    CpTextView mTvPostFree;
    @BindView(R.id.tvPriceLabel)
    TextView mTvCouponPriceTag;
    @BindView(R.id.tvApplyCoupon)
    CpTextView mTvApplyCoupon;
    @BindView(R.id.rl_taolijin_title)
    RelativeLayout mRlTaoLiJinTitle;
    @BindView(R.id.rlCouponPriceTag)
    RelativeLayout mRlCouponPriceTag;
    @BindView(R.id.vsPriceRow)
    ViewStub mVsPriceRow;
    @BindView(R.id.vsTitleRow)
    ViewStub mVsTitleRow;
    @BindView(R.id.qualitySlogan)
    LinearLayout mQualitySlogan;
    /**
     * Created once in initBanner and reused; bindBanner only replaces its items.
     */
    private ImagePageAdapter<ImagePageBean> bannerAdapter;
    /**
     * Null until the first bindTitleRow call, which inflates the title stub into it; the same
     * pattern applies to priceWidget below.
     */
    private CouponTitleWidget titleWidget;
    private CouponPriceWidget priceWidget;

    public TBExcludeDetailHeaderWidget(Activity context) {
        super(context);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup containerView, Object... obj) {
        // When a patch handles this method, its returned view is used instead of inflating here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, containerView, obj}, this, changeQuickRedirect, false, 15502, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Inflated with a null parent, so no layout params from a root are applied at this point.
        View convertView = activity.getLayoutInflater().inflate(R.layout.page_tb_exclude_detail_widget_header, (ViewGroup) null);
        // Binding must come before initBanner, which reads mAscpvBanner as set by this call.
        ButterKnife.bind(this, convertView);
        initBanner();
        return convertView;
    }

    private void initBanner() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15503, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.bannerAdapter = new ImagePageAdapter<>();
        // Pages are requested as squares with screenWidthPx on each side, which matches the layout
        // params set at the end; for example, a 1080 px screen gives 1080 by 1080 pages.
        this.bannerAdapter.setImageSize(this.screenWidthPx, this.screenWidthPx);
        this.bannerAdapter.setScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        this.bannerAdapter.setPlaceholderRes(R.color.cp_cover_placeholder);
        this.mAscpvBanner.setViewPagerAdapter(this.bannerAdapter);
        // Refreshes the carousel and its indicator while the adapter is still empty; the pages
        // arrive later from bindBanner.
        this.mAscpvBanner.notifyDataSetChanged2();
        this.mAscpvBanner.updateIndicatorVisibility();
        // Fixes the banner to a square box whose height equals the screen width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.screenWidthPx, this.screenWidthPx);
        this.mAscpvBanner.setLayoutParams(layoutParams);
    }

    public void bindCoupon(Coupon coupon, String videoImg, List<String> list) {
        if (PatchProxy.proxy(new Object[]{coupon, videoImg, list}, this, changeQuickRedirect, false, 15504, new Class[]{Coupon.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Binding is skipped while the activity is finishing or when there is no coupon, so the
        // helpers below can rely on a non-null coupon.
        if (!getActivity().isFinishing() && coupon != null) {
            bindBanner(coupon, videoImg, list);
            bindTmallTag(coupon);
            bindShopPrice(coupon);
            bindPriceRows(coupon);
        }
    }

    /**
     * Builds the pages as video cover, thumbnail, then the extra pictures. For example, thumbnail
     * T, list [A, B] and video V yield [V, T, A, B]. With no video and an empty list, only [T]
     * remains.
     */
    private void bindBanner(Coupon coupon, String videoImg, List<String> list) {
        if (PatchProxy.proxy(new Object[]{coupon, videoImg, list}, this, changeQuickRedirect, false, 15505, new Class[]{Coupon.class, String.class, List.class}, Void.TYPE).isSupported || coupon == null) {
            return;
        }
        List<ImagePageBean> pageBeans = new ArrayList<>();
        if (coupon.getThumbnailPic() != null) {
            ImagePageBean bean = new ImagePageBean();
            bean.setPicUrl(coupon.getThumbnailPic());
            pageBeans.add(bean);
        }
        // A null or empty list adds no pages.
        if (!CollectionUtils.isEmpty(list)) {
            for (String itemPic : list) {
                ImagePageBean bean = new ImagePageBean();
                bean.setPicUrl(itemPic);
                pageBeans.add(bean);
            }
        }
        // The video cover, when present, is shown first
        if (!StringUtils.isEmpty(videoImg)) {
            ImagePageBean pageBean = new ImagePageBean();
            pageBean.setPicUrl(videoImg);
            pageBeans.add(0, pageBean);
        }
        this.bannerAdapter.setItems(pageBeans);
        this.mAscpvBanner.setViewPagerAdapter(this.bannerAdapter);
    }

    private void bindPriceRows(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15506, new Class[]{Coupon.class}, Void.TYPE).isSupported || coupon == null) {
            return;
        }
        // These visibility changes run on every bind, so the result does not depend on any earlier
        // state of the views.
        ViewUtils.setGone(this.mRlTaoLiJinTitle);
        ViewUtils.setGone(this.mCpRealPrice);
        ViewUtils.setGone(this.mRlCouponPriceTag);
        ViewUtils.setVisible(this.mQualitySlogan);
        bindPriceRow(this.mVsPriceRow, coupon);
        bindTitleRow(this.mVsTitleRow, coupon);
    }

    private void bindPriceRow(ViewStub stub, Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{stub, coupon}, this, changeQuickRedirect, false, 15507, new Class[]{ViewStub.class, Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // A ViewStub can be inflated only once, because inflating replaces it in its parent. The
        // null check makes later binds reuse the widget instead of inflating again.
        if (this.priceWidget == null) {
            stub.setLayoutResource(R.layout.page_super_search_detail_price_widget);
            this.priceWidget = new CouponPriceWidget(getActivity(), stub.inflate());
        }
        this.priceWidget.bindCoupon(coupon);
    }

    private void bindTitleRow(ViewStub stub, Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{stub, coupon}, this, changeQuickRedirect, false, 15508, new Class[]{ViewStub.class, Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the same one-time inflation as the price row; later binds only rebind the existing
        // title widget.
        if (this.titleWidget == null) {
            stub.setLayoutResource(R.layout.page_super_search_detail_title_widget);
            this.titleWidget = new CouponTitleWidget(getActivity(), stub.inflate());
        }
        this.titleWidget.bindCoupon(coupon);
    }

    /**
     * Has no null check of its own and reads coupon directly, so it relies on bindCoupon having
     * already rejected a null coupon.
     */
    private void bindShopPrice(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15509, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        String couponPrice = coupon.getZkPrice();
        ViewUtils.setVisible(this.mRlShopCoupon);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(SpanUtils.createSpannable("", 16));
        // The value from getZkPrice is the only text in this builder that is shown at size 24.
        sb.append(SpanUtils.createSpannable(couponPrice, 24));
        sb.append(SpanUtils.createSpannable("", 16));
        this.mCpCouponPrice.setText(sb);
        sb.clear();
        // The validity line and the apply-coupon label are fixed texts rather than values taken
        // from the coupon.
        this.mCpValidTime.setText("使用期限：商品优惠时间解释权归店铺所有");
        this.mTvApplyCoupon.setText("");
    }

    public void bindTmallTag(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15510, new Class[]{Coupon.class}, Void.TYPE).isSupported || coupon == null) {
            return;
        }
        // For coupons flagged by isTianMao, the title gets an inline icon and the logo tag gets
        // its image; otherwise bindTitle hides the logo tag.
        if (coupon.isTianMao()) {
            bindTitle(coupon, true);
            setIconResource(this.mImgTaoLiJinLogoIconTag, R.mipmap.ic_shop_detail_tiaomaologo);
            return;
        }
        bindTitle(coupon, false);
    }

    /**
     * ButterKnife binds this to the shop-coupon row through the debounced listener in the
     * generated binding.
     */
    @OnClick(R.id.rlShopCoupon)
    public void shopCoupon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15511, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        callbackWidgetViewClickListener(this.mRlShopCoupon);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15512, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        callbackWidgetViewClickListener(view);
    }

    private void bindTitle(Coupon coupon, boolean isTianmao) {
        // The boolean is boxed as a Byte of 1 or 0 for the argument array of the patch proxy.
        if (PatchProxy.proxy(new Object[]{coupon, new Byte(isTianmao ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15513, new Class[]{Coupon.class, Boolean.TYPE}, Void.TYPE).isSupported || coupon == null) {
            return;
        }
        SpannableStringBuilder shopTitleBuilder = new SpannableStringBuilder();
        if (isTianmao) {
            ViewUtils.setVisible(this.mImgTaoLiJinLogoIconTag);
            // The placeholder text is replaced by the shop icon image
            SpannableString mSpan = new SpannableString("#shopIcon");
            // "#shopIcon" has 9 characters, so the span from 0 to 9 covers the whole placeholder,
            // and the title appended next starts right after the icon.
            mSpan.setSpan(new ImageSpan(this.mCpTaoLiJinShopTitle.getContext(), R.mipmap.ic_shop_detail_title_zw_icon), 0, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            shopTitleBuilder.append(mSpan);
        } else {
            ViewUtils.setGone(this.mImgTaoLiJinLogoIconTag);
        }
        // A null title becomes empty text, so a flagged coupon with no title still shows the icon.
        shopTitleBuilder.append(StringUtils.nullToEmpty(coupon.getTitle()));
        this.mCpTaoLiJinShopTitle.setText(shopTitleBuilder);
    }

    private void setIconResource(ImageView icon, int resId) {
        if (PatchProxy.proxy(new Object[]{icon, Integer.valueOf(resId)}, this, changeQuickRedirect, false, 15514, new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null view is ignored, which makes the call a no-op once the view fields have been
        // cleared.
        if (icon != null) {
            icon.setImageResource(resId);
        }
    }
}
