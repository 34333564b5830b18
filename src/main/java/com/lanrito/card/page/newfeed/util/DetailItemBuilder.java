/*
 * Turns a coupon detail and its optional related-coupon result into the ordered row list that the
 * feed detail screen shows. Rows come in a fixed order: a shop header, then a titled block of
 * related coupons, then a titled block of description pictures. Each part is added only when its
 * data is present.
 */
package com.lanrito.card.page.newfeed.util;

import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.product.bean.DetailShop;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponDetailTitle;

import java.util.ArrayList;
import java.util.List;

public class DetailItemBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<Object> buildDetailItems(CouponDetail detail, CouponRelationResult relationResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{detail, relationResult}, null, changeQuickRedirect, true, 12933, new Class[]{CouponDetail.class, CouponRelationResult.class}, List.class);
        if (result.isSupported) {
            return (List<Object>) result.result;
        }
        // A null detail yields an empty list rather than null, so callers can always iterate over
        // the result.
        List<Object> list = new ArrayList<>();
        if (detail == null) {
            return list;
        }

        // 店铺头
        addShopHeader(detail, list);

        // 计算推荐商品
        if (hasCoupons(relationResult)) {
            // This title and the Coupon items after it are the rows that NewFeedDetailAdapter maps
            // to its title and coupon view types. For example, a detail with a shop, two related
            // coupons and three pictures gives 1 + (1 + 2) + (1 + 3) = 8 rows.
            list.add(new CouponDetailTitle("相关推荐"));
            list.addAll(relationResult.getCoupon_list());
        }

        if (!ListUtils.isEmpty(detail.getDesc_Pics())) {
            list.add(new BabyDetailTitle("宝贝详情", false));
            list.addAll(detail.getDesc_Pics());
        }
        return list;
    }

    // 是否有推荐商品
    private static boolean hasCoupons(CouponRelationResult relationResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{relationResult}, null, changeQuickRedirect, true, 12934, new Class[]{CouponRelationResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // True only when the result exists and its coupon list is non-empty, so the title is never
        // added above zero coupons.
        return relationResult != null && !ListUtils.isEmpty(relationResult.getCoupon_list());
    }

    // 店铺头
    private static void addShopHeader(CouponDetail detail, List<Object> list) {
        if (PatchProxy.proxy(new Object[]{detail, list}, null, changeQuickRedirect, true, 12935, new Class[]{CouponDetail.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The header is skipped when the detail, its coupon info or its shop is null. When it is
        // added, it takes its shop and its Tmall flag from the coupon info.
        if (detail == null || detail.getCouponInfo() == null || detail.getShop() == null) {
            return;
        }
        DetailShop shop = new DetailShop();
        shop.setShop(detail.getCouponInfo().getShop());
        shop.setLocalIsTmall(detail.getCouponInfo().isTianMao());
        list.add(shop);
    }
}
