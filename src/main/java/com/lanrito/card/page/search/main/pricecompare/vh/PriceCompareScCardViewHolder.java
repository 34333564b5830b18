/*
 * Renders a price-compare search card in the Sc layout on top of BaseSearchScViewHolder, choosing
 * behaviour by the platform id of the bound coupon. onBindItemView finds the same-coupon image,
 * which hasNoAmount then shows or hides. updatePriceLayout lets the base handle platforms 1 and 2,
 * shows a comment-count line for 3, and the base sales count for 4. couponInfo, salesCountView and
 * shopView are inherited fields. Title icons are chosen per platform id, with 1 and unknown ids
 * getting the default icon.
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
import com.lanrito.card.page.search.main.base.vh.BaseSearchScViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

public class PriceCompareScCardViewHolder extends BaseSearchScViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned in onBindItemView; updateFinalPriceTips dereferences it, so binding must come
     * before hasNoAmount.
     */
    private FrescoImageView sameCouponImage;

    public PriceCompareScCardViewHolder(ViewGroup viewGroup, int itemPosition) {
        super(viewGroup, itemPosition, R.layout.page_price_compare_sc_card_common_vh);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 15751, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindItemView(itemView);
        sameCouponImage = itemView.findViewById(R.id.fiv_same_coupon);
    }

    @Override
    public void hasNoAmount(Coupon goodsCouponBean) {
        if (PatchProxy.proxy(new Object[]{goodsCouponBean}, this, changeQuickRedirect, false, 15752, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        super.hasNoAmount(goodsCouponBean);
        updateFinalPriceTips(goodsCouponBean);
    }

    @Override
    public void updatePriceLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15753, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null couponInfo is replaced by an empty Coupon and stays assigned, so later reads of
        // couponInfo see that object instead of null.
        if (null == couponInfo) {
            couponInfo = new Coupon();
        }
        // Ids other than 1 to 4 match no case, and the price area is left unchanged.
        switch (couponInfo.getPlatformId()) {
            case 1:
            case 2:
                super.updatePriceLayout();
                break;
            case 3:
                loadCoverImage();
                break;
            // Platform 4 calls the base updateSalesCount instead of the base updatePriceLayout.
            case 4:
                super.updateSalesCount();
                break;
        }
    }

    private void loadCoverImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15754, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The count is read from couponInfo each time it is needed. For example, 25 comments gives
        // the formatCount result followed by 条评论, while 0 gives 新品上新.
        if (updateNewDeviceTag() > 0) {
            salesCountView.setText(String.format("%s条评论", CouponHelper.formatCount(updateNewDeviceTag())));
        } else {
            salesCountView.setText("新品上新");
        }
    }

    private int updateNewDeviceTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15755, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return null != couponInfo ? couponInfo.getComments() : 0;
    }

    @Override
    public String getMonthSalesText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15756, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Gives an empty string without a coupon. Platform 4 uses the string from
        // getMonthSalesPdd; other ids stringify the numeric month sales, so 120 becomes "120".
        if (null == couponInfo) return "";
        return couponInfo.getPlatformId() != 4 ? String.valueOf(couponInfo.getMonthSales()) : couponInfo.getMonthSalesPdd();
    }

    private void updateFinalPriceTips(Coupon goodsCouponBean) {
        if (PatchProxy.proxy(new Object[]{goodsCouponBean}, this, changeQuickRedirect, false, 15757, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // Swapping in an empty Coupon lets the getters below run without a null check.
        if (null == goodsCouponBean) {
            goodsCouponBean = new Coupon();
        }
        // The image becomes visible only for a same coupon with a non-empty icon URI; every other
        // case sets it invisible.
        if (goodsCouponBean.isSameCoupon()) {
            String compareIcon = goodsCouponBean.getCompareIcon();
            if (StringUtils.isEmpty((CharSequence) compareIcon)) {
                ViewUtils.setInvisible(sameCouponImage);
            } else {
                sameCouponImage.setImageUri(compareIcon);
                // Fresco's corner order is top-left, top-right, bottom-right, bottom-left, so here
                // the two right corners get 3dp and the left side stays square.
                RoundingParams roundingParams = RoundingParams //
                        .fromCornersRadii(0.0F, DensityUtils.dpToPx(getItemView().getContext(), 3.0F), DensityUtils.dpToPx(getItemView().getContext(), 3.0F), 0.0F);
                sameCouponImage.getHierarchy().setRoundingParams(roundingParams);
                ViewUtils.setVisible(sameCouponImage);
            }
        } else {
            ViewUtils.setInvisible(sameCouponImage);
        }
    }

    @Override
    public void updateCouponAmount(Coupon goodsCouponBean) {
        if (PatchProxy.proxy(new Object[]{goodsCouponBean}, this, changeQuickRedirect, false, 15758, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens when the layout has no shop view.
        if (shopView == null) return;
        // When the base updateFinalPrice returns true, the shop name is shown if a shop exists;
        // when it returns false, the shop view is hidden.
        if (updateFinalPrice(goodsCouponBean)) {
            if (null != goodsCouponBean.getShop())
                shopView.setText(goodsCouponBean.getShop().getShopName());
        } else {
            ViewUtils.setGone(shopView);
        }
    }

    @Override
    public int getJdIconResId(Coupon bean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 15759, new Class[]{Coupon.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (null == bean)
            bean = new Coupon();

        // Platform 3 splits by JD activity type: 1 and 2 get their own icons, and any other type
        // gets the generic icon for that platform.
        switch (bean.getPlatformId()) {
            case 2:
                return R.mipmap.ic_search_price_compare_title_tianmao;
            case 3:
                if (bean.getJdActivityType() == 1) {
                    return R.mipmap.icon_title_search_jd_pin;
                } else if (bean.getJdActivityType() == 2) {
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
    public boolean isSearchMode() {
        return true;
    }
}
