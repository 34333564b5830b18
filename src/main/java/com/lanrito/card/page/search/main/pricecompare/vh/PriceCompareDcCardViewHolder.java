/*
 * Renders a price-compare search card in the Dc layout by overriding parts of
 * BaseSearchDcViewHolder according to the coupon's platform id. onBindItemView looks up the
 * same-coupon image, and hasNoAmount then shows or hides it. updatePriceAndPlatform hands platform
 * ids 1 and 2 to the base class, shows a comment-count line for 3, and the base sales count for 4.
 * couponInfo, salesCountView and shopView come from the base class. Title icons are picked per
 * platform id, with 1 and unknown ids getting the default icon.
 */
package com.lanrito.card.page.search.main.pricecompare.vh;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.search.main.base.vh.BaseSearchDcViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

public class PriceCompareDcCardViewHolder extends BaseSearchDcViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned in onBindItemView; updateNewDeviceTag dereferences it, so binding has to happen
     * before hasNoAmount runs.
     */
    private FrescoImageView sameCouponImage;

    public PriceCompareDcCardViewHolder(ViewGroup viewGroup, int itemPosition) {
        super(viewGroup, itemPosition, R.layout.page_price_compare_dc_card_common_vh);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 15742, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindItemView(itemView);
        sameCouponImage = itemView.findViewById(R.id.fiv_same_coupon);
    }

    @Override
    public void hasNoAmount(Coupon goodsCouponBean) {
        if (PatchProxy.proxy(new Object[]{goodsCouponBean}, this, changeQuickRedirect, false, 15743, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        super.hasNoAmount(goodsCouponBean);
        updateNewDeviceTag(goodsCouponBean);
    }

    private void updateNewDeviceTag(Coupon goodsCouponBean) {
        if (PatchProxy.proxy(new Object[]{goodsCouponBean}, this, changeQuickRedirect, false, 15744, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null coupon is replaced by an empty Coupon so the getters below can be called without
        // a null check.
        if (null == goodsCouponBean) {
            goodsCouponBean = new Coupon();
        }
        // The image is shown only when the coupon is a same coupon and has a non-empty icon URI;
        // every other case sets it invisible.
        if (goodsCouponBean.isSameCoupon()) {
            String compareIcon = goodsCouponBean.getCompareIcon();
            if (StringUtils.isEmpty((CharSequence) compareIcon)) {
                ViewUtils.setInvisible(sameCouponImage);
            } else {
                sameCouponImage.setImageUri(compareIcon);
                // Fresco's fromCornersRadii takes top-left, top-right, bottom-right and
                // bottom-left radii, so only the top-right (7dp) and bottom-left (4dp) corners are
                // rounded.
                RoundingParams roundingParams = RoundingParams //
                        .fromCornersRadii(0.0F, DensityUtils.dpToPx(getItemView().getContext(), 7.0F), 0.0F, DensityUtils.dpToPx(getItemView().getContext(), 4.0F));
                sameCouponImage.getHierarchy().setRoundingParams(roundingParams);
                ViewUtils.setVisible(sameCouponImage);
            }
        } else {
            ViewUtils.setInvisible(sameCouponImage);
        }
    }

    @Override
    public void updatePriceAndPlatform(Coupon model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 15745, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == model) {
            model = new Coupon();
        }

        // A platform id outside 1 to 4 matches no case, so nothing is updated for it.
        switch (model.getPlatformId()) {
            case 1:
            case 2:
                super.updatePriceAndPlatform(model);
                break;
            // Platform 3 shows comment text instead of the base price layout.
            case 3:
                updateCover();
                break;
            case 4:
                // Platform 4 calls the base updateSalesCount instead of the base
                // updatePriceAndPlatform.
                super.updateSalesCount();
                break;
        }
    }

    private void updateCover() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15746, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The count comes from couponInfo, not from the model passed to updatePriceAndPlatform.
        // For example, 25 comments gives the formatCount result inserted before 条评论, while 0 or no
        // couponInfo gives 新品上新.
        if (updateNewDeviceVisibility() > 0) {
            salesCountView.setText(String.format("%s条评论", CouponHelper.formatCount(updateNewDeviceVisibility())));
        } else {
            salesCountView.setText("新品上新");
        }
    }

    private int updateNewDeviceVisibility() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15747, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return null != couponInfo ? couponInfo.getComments() : 0;
    }

    @Override
    public String getSalesCountText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15748, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With no couponInfo the text is empty. Platform 4 returns the string from
        // getMonthSalesPdd; any other id turns the numeric month sales into text, so 120 becomes
        // "120".
        if (null == couponInfo) return "";
        return couponInfo.getPlatformId() != 4 ? String.valueOf(couponInfo.getMonthSales()) : couponInfo.getMonthSalesPdd();
    }

    @Override
    public void updateLabels(Coupon goodsCouponBean) {
        if (PatchProxy.proxy(new Object[]{goodsCouponBean}, this, changeQuickRedirect, false, 15749, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // A layout without a shop view skips the label update entirely.
        if (shopView == null) return;
        // When the base updateTags returns true, the shop name is shown if a shop is present; when
        // it returns false, the shop view is hidden.
        if (updateTags(goodsCouponBean)) {
            if (null != goodsCouponBean.getShop())
                shopView.setText(goodsCouponBean.getShop().getShopName());
        } else {
            ViewUtils.setGone(shopView);
        }
    }

    @Override
    public int getTitleIconRes(Coupon couponBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{couponBean}, this, changeQuickRedirect, false, 15750, new Class[]{Coupon.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (null == couponBean)
            couponBean = new Coupon();

        // Platform 3 refines its icon by JD activity type: 1 and 2 have their own icons, and any
        // other type uses the generic one for that platform.
        switch (couponBean.getPlatformId()) {
            case 2:
                return R.mipmap.ic_search_price_compare_title_tianmao;
            case 3:
                if (couponBean.getJdActivityType() == 1) {
                    return R.mipmap.icon_title_search_jd_pin;
                } else if (couponBean.getJdActivityType() == 2) {
                    return R.mipmap.icon_title_search_jd_seckill;
                }
                return R.mipmap.ic_search_price_compare_title_jd;
            case 4:
                return R.mipmap.ic_search_price_compare_title_pdd;
            case 1:
            default:
                return R.mipmap.ic_search_price_compare_title_taobao;
        }
    }

    @Override
    public boolean isCompactMode() {
        return true;
    }
}
