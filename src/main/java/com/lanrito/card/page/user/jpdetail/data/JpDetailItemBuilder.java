/*
 * Turns a coupon detail and its related-coupon result into one ordered, mixed-type list of display
 * items. buildDetailItems drives the work. It first lets appendCouponList add at most one
 * CouponResultHolder, which hasManyCoupons gates. It then adds a BabyDetailTitle followed by the
 * description pictures.
 */
package com.lanrito.card.page.user.jpdetail.data;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.coupon.bean.CouponResultHolder;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.util.ArrayList;
import java.util.List;

public class JpDetailItemBuilder {
    /**
     * When PatchProxy.proxy, consulted through this field, reports isSupported, each method here
     * returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<Object> buildDetailItems(CouponDetail couponDetail, CouponRelationResult relationResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponDetail, relationResult}, null, changeQuickRedirect, true, 17065, new Class[]{CouponDetail.class, CouponRelationResult.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<Object> detailItems = new ArrayList<>();
        // Returns null rather than the empty list allocated above, so callers must handle a null
        // result when couponDetail is absent.
        if (couponDetail == null) {
            return null;
        }

        // Order matters: when the coupon block is present it always comes before the title and the
        // pictures.
        appendCouponList(detailItems, relationResult);
        if (!CollectionUtils.isEmpty(couponDetail.getDesc_Pics())) {
            detailItems.add(new BabyDetailTitle(""));
            detailItems.addAll(couponDetail.getDesc_Pics());
        }
        return detailItems;
    }

    private static void appendCouponList(List<Object> detailItems, CouponRelationResult relationResult) {
        if (PatchProxy.proxy(new Object[]{detailItems, relationResult}, null, changeQuickRedirect, true, 17066, new Class[]{List.class, CouponRelationResult.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean hasData = false;
        CouponResultHolder holder = new CouponResultHolder();
        // hasManyCoupons requires at least 6 coupons and the loop below caps at 6, so a holder
        // added here always carries exactly 6 coupons. For example, 9 coupons give the first 6
        // with positions 0 to 5, while 5 coupons add nothing.
        if (hasManyCoupons(relationResult)) {
            CouponListResult listResult = new CouponListResult();
            listResult.setType(1);
            List<Coupon> couponList = relationResult.getCoupon_list();
            List<Coupon> listResults = new ArrayList<>();

            int size = CollectionUtils.size(couponList);
            if (size > 6) {
                size = 6;
            }

            for (int i = 0; i < size; i++) {
                Coupon coupon = couponList.get(i);
                // Stores each coupon's index within the trimmed list on the Coupon object itself.
                coupon.setLocalModelPos(i);
                listResults.add(coupon);
            }

            listResult.setCoupon_list(listResults);
            holder.setCurrentResult(listResult);

            hasData = true;
        }
        if (hasData) {
            detailItems.add(holder);
        }
    }

    private static boolean hasManyCoupons(CouponRelationResult relationResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{relationResult}, null, changeQuickRedirect, true, 17067, new Class[]{CouponRelationResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // A null result, an empty list or fewer than 6 entries all yield false.
        return relationResult != null && !CollectionUtils.isEmpty(relationResult.getCoupon_list()) && CollectionUtils.size(relationResult.getCoupon_list()) >= 6;
    }
}
