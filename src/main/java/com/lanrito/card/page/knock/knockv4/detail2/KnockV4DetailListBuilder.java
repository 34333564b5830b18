/*
 * Assembles the flat, ordered item list for the knock v4 detail page from a coupon detail, a
 * correlation result and a recommendation result. Rows come in a fixed order: a holder of 3 or 6
 * correlated coupons, the shop, a detail-pictures title followed by the pictures, a price tip, and
 * then a recommendation title followed by the recommended coupons. Each section except the price
 * tip is added only when its data is present. All methods are static and keep no state; each can
 * be replaced by a Robust patch.
 */
package com.lanrito.card.page.knock.knockv4.detail2;

import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.coupon.bean.CouponResultHolder;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.product.bean.CouponDetailPriceTip;
import com.lanrito.card.page.product.bean.DetailShop;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponDetailTitle;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class KnockV4DetailListBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<Object> buildDetailList(CouponDetail couponDetail, CouponRelationResult correlationResult, CouponRelationResult recDataHolder) {
        Object[] objArr = {couponDetail, correlationResult, recDataHolder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 10443, new Class[]{CouponDetail.class, CouponRelationResult.class, CouponRelationResult.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<Object> detailList = new ArrayList<>();
        // A null detail yields an empty list, so no correlation or recommendation rows appear even
        // when those results hold data.
        if (null == couponDetail) {
            return detailList;
        }
        addRelationCoupons(detailList, correlationResult);
        addShop(detailList, couponDetail);
        //加入宝贝详情，以上皆为装入数据
        if (!ListUtils.isEmpty((Collection) couponDetail.getDesc_Pics())) {
            detailList.add(new BabyDetailTitle("宝贝详情", false));
            detailList.addAll(couponDetail.getDesc_Pics());
        }

        // Added unconditionally, so a non-null detail always produces at least this one row.
        detailList.add(new CouponDetailPriceTip());


        //相关推荐
        if (hasCoupons(recDataHolder)) {
            detailList.add(new CouponDetailTitle("相关推荐"));
            // Every recommended coupon is appended with no cap, unlike the correlation section.
            detailList.addAll(recDataHolder.getCoupon_list());
        }
        return detailList;
    }

    private static void addRelationCoupons(List<Object> detailList, CouponRelationResult correlationResult) {
        if (PatchProxy.proxy(new Object[]{detailList, correlationResult}, null, changeQuickRedirect, true, 10444, new Class[]{List.class, CouponRelationResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // At most one holder is added: it wraps a list result of type 1 and is added only when at
        // least 3 correlated coupons exist.
        CouponResultHolder couponResultHolder = new CouponResultHolder();
        boolean canAdd = false;
        if (hasRelationCoupons(correlationResult)) {
            CouponListResult listResult = new CouponListResult();
            listResult.setType(1);
            List<Coupon> tempCouponList = correlationResult.getCoupon_list();
            List<Coupon> couponList = new ArrayList<>();
            // take 6 coupons when at least 6 exist, otherwise 3
            for (int i = 0, size = ListUtils.size((Collection) tempCouponList) < 6 ? 3 : 6; i < size; i++) {
                Coupon coupon = tempCouponList.get(i);
                // The section position is set on the coupon objects from the correlation result
                // itself, so those objects are changed as well.
                coupon.setLocalModelPos(i);
                couponList.add(coupon);
            }
            listResult.setCoupon_list(couponList);
            couponResultHolder.setCurrentResult(listResult);
            canAdd = true;
        }
        if (canAdd) {
            detailList.add(couponResultHolder);
        }
    }

    private static void addShop(List<Object> detailList, CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{detailList, couponDetail}, null, changeQuickRedirect, true, 10445, new Class[]{List.class, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // All three values must be non-null for the shop row to be added; the shop placed in the
        // row is taken from the coupon info.
        if (null != couponDetail && couponDetail.getCouponInfo() != null && couponDetail.getShop() != null) {
            DetailShop detailShop = new DetailShop();
            detailShop.setShop(couponDetail.getCouponInfo().getShop());
            detailShop.setLocalIsTmall(couponDetail.getCouponInfo().isTianMao());
            detailList.add(detailShop);
        }
    }


    private static boolean hasRelationCoupons(CouponRelationResult correlationResult) {
        Object[] objArr = {correlationResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 10446, new Class[]{CouponRelationResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // A result with only 1 or 2 coupons counts as having none, because the section needs at
        // least 3.
        return correlationResult != null && !ListUtils.isEmpty((Collection) correlationResult.getCoupon_list()) && ListUtils.size((Collection) correlationResult.getCoupon_list()) >= 3;
    }

    private static boolean hasCoupons(CouponRelationResult recResult) {
        Object[] objArr = {recResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 10447, new Class[]{CouponRelationResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Any non-empty recommendation list qualifies, with no minimum count.
        return recResult != null && !ListUtils.isEmpty((Collection) recResult.getCoupon_list());
    }
}
