/*
 * Coupon-detail header for this page, built on the V3 header widget. bindDetail lets the parent
 * bind, then sizes and loads a cover image from the detail's Oper. The overrides restyle the
 * platform logo, month sales and origin price, and clicks on the cover go to the widget click
 * callback. View fields are filled by the matching _ViewBinding class and must be bound before any
 * bind or show call. Every non-trivial method first offers the call to PatchProxy and skips its
 * own body when a patch reports it handled.
 */
package com.lanrito.card.page.knock.newman.widget;

import com.ex.sdk.android.utils.view.ImageViewUtils;
import android.app.Activity;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.knock.knockv3.widget.KnockV3CouponDetailHeaderWidget;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.text.DecimalFormat;

public class KnockNewManDetailHeaderWidget extends KnockV3CouponDetailHeaderWidget {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Formats month sales under 100000 in units of 10000 with at most one decimal, e.g. 23456
     * becomes 2.3.
     */
    private static DecimalFormat wanFormat = new DecimalFormat("#.#");
    /**
     * Formats month sales of 100000 or more in units of 10000 with no decimals, e.g. 123456
     * becomes 12.
     */
    private static DecimalFormat integerFormat = new DecimalFormat("#");
    @BindView(R.id.aiv_cover)
    FrescoImageView mAivCover;
    @BindView(R.id.tv_month_sales_pre)
    CpTextView mTvMonthSalesPre;
    @BindView(R.id.tv_month_sales_suffix)
    CpTextView mTvMonthSalesSuffix;
    @BindView(R.id.ll_sale_out)
    LinearLayout mLlSaleOut;
    @BindView(R.id.tv_month_sales_suffix2)
    CpTextView mTvMonthSalesSuffix2;
    /**
     * Holds the last Oper seen by updateCover and is replaced on each detail that carries one.
     */
    private Oper oper;

    public KnockNewManDetailHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    public void bindDetail(CouponDetail data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10647, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            super.bindDetail(data);
            updateCover(data);
        }
    }

    /**
     * The cover is shown only when the detail, its Oper and its pic are all present. In every
     * other case the view is left untouched, so a cover set by an earlier bind stays visible.
     */
    private void updateCover(CouponDetail detail) {
        if (!PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 10648, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            if (detail != null && detail.getOper() != null) {
                this.oper = detail.getOper();
                if (!StringUtils.isEmpty((CharSequence) oper.getPic())) {
                    ViewUtils.setVisible(mAivCover);
                    ViewGroup.LayoutParams params = mAivCover.getLayoutParams();
                    // Height keeps the picture's aspect ratio at the fixed cover width. For a
                    // 750x500 picture on a 1080px screen at density 3, the width is 1080 - 60 =
                    // 1020, so the height is 500 * 1020 / 750 = 680px.
                    params.height = (int) ((float) (oper.getPicHeight() * inflateFixedServicePromise()) / oper.getPicWidth());
                    mAivCover.setLayoutParams(params);
                    mAivCover.setImageUriByLp(oper.getPic());
                }
            }
        }
    }

    // Cover width: screen width minus 20dp of margins.
    private int inflateFixedServicePromise() {
        // Width is recomputed on each call from the screen width, which is read from
        // ScreenConstants.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10649, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int width = ScreenConstants.screenWidthPx - DensityUtils.dpToPx(this.getActivity(), 20.0f);
        return width;
    }

    @Override
    public void showPlatformLogo(CouponInfo info) {
        if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 10650, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            super.showPlatformLogo(info);
            int imageResId = 0;
            boolean showLogo = false;
            // A TianMao coupon takes the tianmaologo and a TaoBao coupon takes the taobaologo,
            // with TianMao checked first. showTitle gets true only in these two cases. The logo
            // image is set only when the logo view exists, but the title is updated either way.
            if (info.isTianMao() || info.isTaoBao()) {
                imageResId = info.isTianMao() ? R.mipmap.page_coupon_detail_rect_tianmaologo : R.mipmap.page_coupon_detail_rect_taobaologo;
                showLogo = true;
            }
            if (showLogo) {
                if (this.getLogoView() != null) {
                    ImageViewUtils.setImageResource(this.getLogoView(), imageResId);
                }
                showTitle(info, true);
                return;
            }
            showTitle(info, false);
        }
    }

    @Override
    public void showMonthSales(CouponInfo couponInfo, String backMarkPrice) {
        if (!PatchProxy.proxy(new Object[]{couponInfo, backMarkPrice}, this, changeQuickRedirect, false, 10651, new Class[]{CouponInfo.class, String.class}, Void.TYPE).isSupported) {
            // A coupon that is null or has zero or negative sales shows no count. Instead the
            // sale-out row gets the official_subsidies background. Counts of 10000 or more go
            // through one of the two formats and make suffix2 visible. Smaller counts, e.g. 9999,
            // are shown as they are and suffix2 is made invisible, so it keeps its space in the
            // layout.
            if (couponInfo != null && couponInfo.getMonthSales() > 0) {
                int monthSales = couponInfo.getMonthSales();
                if (couponInfo.getMonthSales() >= 10000) {
                    if (couponInfo.getMonthSales() >= 100000) {
                        this.getMonthSalesView().setText(SpanUtils.createSpannableWithStyle(integerFormat.format((double) monthSales / 10000d), 15, -56800, true));
                    } else {
                        this.getMonthSalesView().setText(SpanUtils.createSpannableWithStyle(wanFormat.format((double) monthSales / 10000d), 15, -56800, true));
                    }
                    mTvMonthSalesSuffix2.setText(SpanUtils.createSpannableWithStyle("", 13, -56800, true));
                    ViewUtils.setVisible(mTvMonthSalesSuffix2);
                } else {
                    this.getMonthSalesView().setText(SpanUtils.createSpannableWithStyle(String.valueOf(monthSales), 15, -56800, true));
                    ViewUtils.setInvisible(mTvMonthSalesSuffix2);
                }
                if (this.getMonthSalesView() != null) {
                    ViewUtils.setVisible(mTvMonthSalesPre);
                    ViewUtils.setVisible(this.getMonthSalesView());
                    ViewUtils.setVisible(this.mTvMonthSalesSuffix);
                } else {
                    ViewUtils.setGone(mTvMonthSalesPre);
                    ViewUtils.setGone(this.getMonthSalesView());
                    ViewUtils.setGone(this.mTvMonthSalesSuffix);
                }
            } else {
                this.mLlSaleOut.setBackgroundResource(R.mipmap.official_subsidies);
            }
        }
    }

    /**
     * Binds nothing and returns false for every input, so month sales in this header are drawn
     * only by showMonthSales.
     */
    @Override
    public boolean bindMonthSales(CouponDetail couponDetail, String backMarkPrice) {
        return false;
    }

    @Override
    public void showOriginPrice(CouponInfo couponInfo) {
        if (!PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 10652, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            super.showOriginPrice(couponInfo);
            // After the parent draws the price, coupons whose activity type is 37 get a 12dip
            // origin-price text size. Other coupons keep the size the parent set.
            if (this.getOriginPriceView() != null && couponInfo.getActivityType() == 37) {
                this.getOriginPriceView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) 12);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_knock_new_man_detail_header;
    }

    /**
     * Cover clicks go through the widget's shared click callback, with the cover view as the
     * source.
     */
    @OnClick(R.id.aiv_cover)
    public void onViewClicked() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10653, new Class[0], Void.TYPE).isSupported) {
            this.callbackWidgetViewClickListener(mAivCover);
        }
    }
}
