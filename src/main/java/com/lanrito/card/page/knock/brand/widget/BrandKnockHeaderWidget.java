/*
 * Renders the header of a brand-sale coupon page: a title that may start with a platform logo
 * image, a Pdd and a Jd price row, and an original-price row. After the parent binds, bindDetail
 * fills the two price rows. Each price counts as present only when its string parses to a float
 * above zero. The overridden showPlatformLogo, showFinalPrice and showOriginPrice replace the
 * parent's versions, and the original price is shown only when neither platform price is present.
 */
package com.lanrito.card.page.knock.brand.widget;

import android.app.Activity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.knock.knockv3.widget.KnockV3CouponDetailHeaderWidget;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.view.RemoteImageSpan;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

/**
 * 品牌特卖
 */
public class BrandKnockHeaderWidget extends KnockV3CouponDetailHeaderWidget {
    /**
     * Robust patch hook: when a patch is loaded here, PatchProxy.proxy runs the patched body and
     * reports isSupported, so the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.tv_pdd_price_pre)
    SqkbTextView mTvPddPricePre;

    @BindView(R.id.tv_pdd_price)
    SqkbTextView mTvPddPrice;

    @BindView(R.id.price_divider)
    ImageView mPriceDivider;
    @BindView(R.id.tv_jd_price_pre)
    SqkbTextView mTvJdPricePre;

    @BindView(R.id.tv_jd_price)
    SqkbTextView mTvJdPrice;

    @BindView(R.id.ll_origin_price)
    ConstraintLayout mLlOriginPrice;

    private final int logoResId = 0;

    public BrandKnockHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    public void bindDetail(CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 10227, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bindDetail(couponDetail);
        // The price rows are filled after the parent bind, so these visibility changes are applied
        // last.
        showCardView(couponDetail.getCouponInfo());
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_knock_brand_detail_header;
    }

    @Override
    public void showPlatformLogo(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 10228, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponInfo == null) {
            return;
        }
        int platformId = couponInfo.getPlatformId();
        // Only platform ids 1 and 2 map to a logo; any other id yields 0, and the title is then
        // rendered without one.
        int logoRes = this.getPlatformLogoRes(platformId);
        if (logoRes == 0) {
            this.renderTitle(couponInfo, false, logoRes);
        } else {
            this.renderTitle(couponInfo, true, logoRes);
        }

    }

    /**
     * Builds the title as a spannable; a null couponInfo returns with nothing changed. With a
     * logo, "# " is prepended so the space separates the image from the title text. Without one,
     * the logo view is hidden. If the title view is null, no text is set, but in the logo case the
     * logo view is still made visible.
     */
    public void renderTitle(CouponInfo couponInfo, boolean hasLogo, int logoRes) {
        if (PatchProxy.proxy(new Object[]{couponInfo, hasLogo ? (byte) 1 : (byte) 0, new Integer(logoRes)}, this, changeQuickRedirect, false, 10229, new Class[]{CouponInfo.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (couponInfo == null) {
            return;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (hasLogo) {
            ViewUtils.setVisible(this.getLogoView());
            SpannableString logoString = new SpannableString("# ");
            if (this.getTitleView() != null) {
                // the leading "#" is replaced by the platform logo image
                logoString.setSpan(new RemoteImageSpan(this.getTitleView().getContext(), logoRes, DensityUtils.dpToPx(this.getTitleView().getContext(), 2.0F)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                sb.append(logoString);
            }
        } else {
            ViewUtils.setGone(this.getLogoView());
        }
        sb.append(couponInfo.getTitle());
        if (this.getTitleView() != null) {
            this.getTitleView().setText(sb);
        }
    }

    private void showCardView(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 10230, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        this.showPrices(couponInfo);
        this.formatMonthSales(couponInfo);
    }

    private void showPrices(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 10231, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shows the U+FFE5 currency sign followed by the Pdd final price, so "9.9" becomes "￥9.9".
        // Without a positive Pdd price, the label, the value and the shared divider are hidden.
        if (this.hasPddPrice(couponInfo)) {
            String sb = "\uffe5" + couponInfo.getPddFinalPrice();

            mTvPddPrice.setText(sb);
        } else {
            ViewUtils.setGone(mTvPddPricePre);
            ViewUtils.setGone(mTvPddPrice);
            ViewUtils.setGone(mPriceDivider);
        }
    }

    private void formatMonthSales(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 10232, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fills the Jd price row the same way showPrices fills the Pdd row. A missing Jd price
        // also hides the shared divider, so either missing price removes it.
        if (this.hasJdPrice(couponInfo)) {
            String sb = "\uffe5" + couponInfo.getJdFinalprice();
            mTvJdPrice.setText(sb);
        } else {
            ViewUtils.setGone(mTvJdPricePre);
            ViewUtils.setGone(mTvJdPrice);
            ViewUtils.setGone(mPriceDivider);
        }
    }

    @Override
    public void showFinalPrice(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 10233, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The raw final price string is used without a currency prefix, and nothing happens when
        // the view is absent.
        if (this.getFinalPriceView() != null) {
            this.getFinalPriceView().setText(couponInfo.getFinalPrice());
        }
    }

    @Override
    public void showOriginPrice(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 10234, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The original-price row appears only when neither platform price is positive, so it never
        // shows together with the Pdd or Jd rows.
        if (this.hasNoPlatformPrice(couponInfo) && this.getOriginPriceView() != null) {
            ViewUtils.setVisible(this.mLlOriginPrice);
            this.getOriginPriceView().setText(couponInfo.getOriginPrice());
        } else {
            ViewUtils.setGone(this.mLlOriginPrice);
        }

    }

    private boolean hasNoPlatformPrice(Coupon coupon) {
        Class[] paramsType = new Class[]{Coupon.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 10235, paramsType, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            // True only when both the Jd and the Pdd checks fail.
            return !this.hasJdPrice(coupon) && !this.hasPddPrice(coupon);
        }
    }

    private boolean hasPddPrice(Coupon coupon) {
        Class[] paramsType = new Class[]{Coupon.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 10236, paramsType, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            // A null coupon is swapped for an empty Coupon so that the getter can still be called.
            if (coupon == null) {
                coupon = new Coupon();
            }

            // The string is parsed with 0 as the fallback and must be strictly positive: "12.5"
            // passes, while "0", "-1" or an unparsable string fail.
            return SafeParser.parseFloatOrDefault(coupon.getPddFinalPrice(), 0.0F) > 0.0F;
        }
    }

    private boolean hasJdPrice(Coupon coupon) {
        Class[] paramsType = new Class[]{Coupon.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 10237, paramsType, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            if (coupon == null) {
                coupon = new Coupon();
            }

            // This applies the same strictly-positive rule as hasPddPrice, but to the Jd final
            // price.
            return SafeParser.parseFloatOrDefault(coupon.getJdFinalprice(), 0.0F) > 0.0F;
        }
    }

    @DrawableRes
    private int getPlatformLogoRes(int platformId) {
        int logoResId;
        switch (platformId) {
            case 1:
                logoResId = R.mipmap.page_coupon_detail_rect_taobaologo;
                break;
            case 2:
                logoResId = R.mipmap.page_coupon_detail_rect_tianmaologo;
                break;
            default:
                logoResId = 0;
        }

        return logoResId;
    }
}
