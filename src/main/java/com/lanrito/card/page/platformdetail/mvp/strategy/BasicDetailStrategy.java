/*
 * Builds the display item list for platform detail id -100. It starts from the base list, which
 * may already have the carried goods activity type applied. It then appends a coupon index, a
 * coupon info entry marked not visible, a coupon selection and the item-detail section. A null
 * model or a null coupon detail ends the build early with the base list, and unlike the activity
 * variant the coupon info's activity id is left untouched.
 */
package com.lanrito.card.page.platformdetail.mvp.strategy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.platformdetail.model.PlatformDetailModel;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.model.coupon.CouponDetailIndex;
import com.lanrito.card.page.product.model.coupon.CouponInfoVisibility;
import com.lanrito.card.page.product.model.coupon.CouponSelection;
import com.lanrito.card.page.shop.bean.CouponDetail;

import java.util.List;

/**
 * 基础展示
 */
public class BasicDetailStrategy extends DetailViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ProductDetailParams params;

    public BasicDetailStrategy(ProductDetailParams params) {
        this.params = params;
    }

    @Override
    public List<Object> buildItems(PlatformDetailModel remodel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{remodel}, this, changeQuickRedirect, false, 13142, new Class[]{PlatformDetailModel.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // The base call supplies a new, empty list and the goods activity type adjustment; every
        // later row is appended to that list.
        List<Object> items = super.buildItems(remodel);
        if (remodel == null) {
            return items;
        }
        remodel.getProductDetailParams();
        CouponDetail couponDetail = remodel.getCouponDetail();
        remodel.getFirstCouponRelation();
        remodel.getSecondCouponRelation();
        remodel.getThirdCouponRelation();
        remodel.getDetailShop();
        remodel.getPriceLineData();
        remodel.getShopperResult();
        remodel.getCouponDetailOper();
        remodel.getParityResult();
        remodel.getShopCoupons();
        remodel.getPingbackPage();
        boolean isFirstFlag = remodel.isFirstFlag();
        remodel.isSecondFlag();
        remodel.isThirdFlag();
        int currentCouponType = remodel.getPrimaryInt();
        int couponApiId = remodel.getSecondaryInt();
        // Returning here keeps addBabyDetail from being called with a null detail, which it would
        // dereference.
        if (couponDetail == null) {
            return items;
        }
        // Position comes from the model's primary int and count from its secondary int. The
        // selection reuses the same position, so the two rows stay in step.
        items.add(new CouponDetailIndex().setCouponDetail(couponDetail).setPosition(currentCouponType).setCount(couponApiId));
        items.add(new CouponInfoVisibility().setCouponInfo(couponDetail.getCouponInfo()).setVisible(false));
        items.add(new CouponSelection().setCouponInfo(couponDetail.getCouponInfo()).setPosition(currentCouponType));
        addBabyDetail(couponDetail, isFirstFlag, items);
        return items;
    }

}
