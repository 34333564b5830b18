/*
 * Builds the ordered row list for a product detail page from the detail, a similar-items result
 * and a related-goods result. First comes one CouponListResult of at most 20 related coupons. Next
 * comes a BabyDetailTitle followed by the description pictures, or a single fallback title when
 * there are none. Last comes a CouponDetailTitle with every similar coupon. These are the item
 * classes the detail adapters map to view types.
 */
package com.lanrito.card.page.search.coupondetail.task;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponDetailTitle;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 商品详情，数据聚合
 */
public class CouponDetailAssembler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 组装详情页的Item列表
     *
     * @param couponDetail     商品详情
     * @param similarsResult   相关推荐
     * @param relatedGoodsList 关联商品
     * @return List
     */
    public static List<Object> buildDetailItems(CouponDetail couponDetail, CouponRelationResult similarsResult, CouponRelationResult relatedGoodsList) {
        // A supported patch returns its own list instead.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponDetail, similarsResult, relatedGoodsList}, null, changeQuickRedirect, true, 15368, new Class[]{CouponDetail.class, CouponRelationResult.class, CouponRelationResult.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<Object> dataList = new ArrayList<>();
        // A null detail yields an empty list even when related or similar results are present.
        if (couponDetail == null) {
            return dataList;
        }
        //相关商品位于第一位
        if (hasRelatedCoupons(relatedGoodsList)) {
            CouponListResult couponListResult = new CouponListResult();
            List<Coupon> coupons = relatedGoodsList.getCoupon_list();
            List<Coupon> limitCoupons = new ArrayList<>();
            //限制为20条
            int limitSize = CollectionUtils.size((Collection<?>) coupons);
            // For example, 35 related coupons keep the first 20, tagged with positions 0 to 19.
            // With 7 coupons, all are kept as 0 to 6.
            if (limitSize > 20) {
                limitSize = 20;
            }
            for (int i = 0; i < limitSize; i++) {
                Coupon coupon = coupons.get(i);
                // This writes onto the coupon objects held by relatedGoodsList itself, so the
                // caller's result sees the positions too.
                coupon.setLocalModelPos(i);
                limitCoupons.add(coupon);
            }
            couponListResult.setCoupon_list(limitCoupons);
            dataList.add(couponListResult);
        }
        if (!CollectionUtils.isEmpty((Collection<?>) couponDetail.getDesc_Pics())) {
            dataList.add(new BabyDetailTitle("宝贝详情", false));
            dataList.addAll(couponDetail.getDesc_Pics());
        } else {
            // The true flag marks the fallback title, used when the description picture collection
            // is empty.
            dataList.add(new BabyDetailTitle("点击查看宝贝详情", true));
        }
        if (hasRelatedCoupons(similarsResult)) {
            dataList.add(new CouponDetailTitle("相关推荐"));
            // Similar coupons are added one by one and without the 20-item cap, each becoming its
            // own Coupon row.
            dataList.addAll(similarsResult.getCoupon_list());
        }
        return dataList;
    }

    //是否含有相关优惠券
    private static boolean hasRelatedCoupons(CouponRelationResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 15369, new Class[]{CouponRelationResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // True only for a non-null result whose coupon list is non-empty.
        return result != null && !CollectionUtils.isEmpty((Collection<?>) result.getCoupon_list());
    }
}
