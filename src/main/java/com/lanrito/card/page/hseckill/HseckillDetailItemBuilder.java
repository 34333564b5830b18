/*
 * Turns the data of a seckill coupon detail page into one flat list of row models for a list
 * adapter. The list order is fixed: real-time purchases, a holder for the current and upcoming
 * rush sections, the shop, the item detail pictures or a new-user prompt, then related
 * recommendations. Each section is added only when its input passes a size check, except the
 * seckill holder, which is always present. The rush sections are rebuilt as fresh results holding
 * at most six coupons each.
 */
package com.lanrito.card.page.hseckill;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.bean.SeckillCouponHolder;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.hseckill.bean.HSeckillRushToBuyResult;
import com.lanrito.card.page.hseckill.bean.HseckillRealTimeBuy;
import com.lanrito.card.page.product.bean.DetailShop;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponDetailTitle;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页
 */

public class HseckillDetailItemBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<Object> buildDetailItems(CouponDetail couponDetail,
                                                CouponRelationResult couponRelationResult,
                                                HSeckillRushToBuyResult currentResult,
                                                HSeckillRushToBuyResult nextResult,
                                                HseckillRealTimeBuy realTimeBuy,
                                                boolean isNewUserExclusive) {

        // As in every method here, when PatchProxy.proxy reports isSupported, its result is
        // returned and the method's own body is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponDetail, couponRelationResult, currentResult, nextResult, realTimeBuy, new Byte(isNewUserExclusive ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 9692, new Class[]{CouponDetail.class, CouponRelationResult.class, HSeckillRushToBuyResult.class, HSeckillRushToBuyResult.class, HseckillRealTimeBuy.class, Boolean.TYPE}, List.class);
        if (proxyResult.isSupported) {return (List) proxyResult.result;}


        List<Object> datas = new ArrayList<>();
        // Without a coupon detail nothing is built, not even the seckill holder, so the caller
        // gets an empty list.
        if (couponDetail == null) {return datas;}

        // 实时购买
        if (realTimeBuy != null && CollectionUtils.size(realTimeBuy.getCouponList()) >= 4) {
            datas.add(realTimeBuy);
        }

        // 抢购和即将开抢
        SeckillCouponHolder couponHolder = new SeckillCouponHolder();

        if (hasRushCoupons(currentResult)) {
            HSeckillRushToBuyResult result = new HSeckillRushToBuyResult();
            result.setType(1);
            List<Coupon> dataCoupons = currentResult.getCouponList();
            List<Coupon> showCoupons = new ArrayList<>();
            int size = CollectionUtils.size(dataCoupons);
            // Only the first six coupons are shown, e.g. a list of 9 yields positions 0 to 5, and
            // a list of 4 yields 0 to 3.
            if (size > 6) {
                size = 6;
            }
            for (int i = 0; i < size; i++) {
                Coupon coupon = dataCoupons.get(i);
                // The position is written onto the same Coupon objects held by currentResult's
                // list, not onto copies.
                coupon.setLocalModelPos(i);
                showCoupons.add(coupon);
            }

            result.setCouponList(showCoupons);
            result.setEvent(currentResult.getEvent());
            result.setDesc(currentResult.getDesc());
            result.setMsg(currentResult.getMsg());
            couponHolder.setCurrentResult(result);
        }

        if (hasSeckillCoupons(nextResult)) {
            HSeckillRushToBuyResult result = new HSeckillRushToBuyResult();
            // Type 2 marks the upcoming section; type 1 above marks the section that is on sale
            // now.
            result.setType(2);
            List<Coupon> dataCoupons = nextResult.getCouponList();
            List<Coupon> showCoupons = new ArrayList<>();
            int size = CollectionUtils.size(dataCoupons);
            if (size > 6) {
                size = 6;
            }
            for (int i = 0; i < size; i++) {
                Coupon coupon = dataCoupons.get(i);
                coupon.setLocalModelPos(i);
                showCoupons.add(coupon);
            }

            result.setCouponList(showCoupons);
            result.setEvent(nextResult.getEvent());
            result.setDesc(nextResult.getDesc());
            result.setMsg(nextResult.getMsg());
            couponHolder.setNextResult(result);
        }

        datas.add(couponHolder);

        // 小店
        addShopItem(couponDetail, datas);

        // 宝贝详情
        if (!CollectionUtils.isEmpty(couponDetail.getDesc_Pics())) {
            datas.add(new BabyDetailTitle("宝贝详情", false));
            datas.addAll(couponDetail.getDesc_Pics());
        } else if (isNewUserExclusive) {
            datas.add(new BabyDetailTitle("点击查看宝贝详情", true));
        }

        // 推荐
        if (hasRelatedCoupons(couponRelationResult)) {
            datas.add(new CouponDetailTitle("相关推荐"));
            datas.addAll(couponRelationResult.getCoupon_list());
        }

        return datas;
    }

    /**
     * 小店
     */
    private static void addShopItem(CouponDetail couponDetail, List<Object> datas) {

        if (PatchProxy.proxy(new Object[]{couponDetail, datas}, null, changeQuickRedirect, true, 9693, new Class[]{CouponDetail.class, List.class}, Void.TYPE).isSupported) {
            return;
        }


        if (couponDetail != null && couponDetail.getCouponInfo() != null
                && couponDetail.getShop() != null) {
            DetailShop DetailShop
                    = new DetailShop();
            DetailShop.setLocalIsTmall(couponDetail.getCouponInfo().isTianMao());
            DetailShop.setShop(couponDetail.getCouponInfo().getShop());
            datas.add(DetailShop);
        }
    }

    /**
     * True only for a non-null result holding at least three coupons; with one or two coupons the
     * upcoming section is dropped.
     */
    private static boolean hasSeckillCoupons(HSeckillRushToBuyResult result) {


        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 9694, new Class[]{HSeckillRushToBuyResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {return (Boolean) proxyResult.result;}

        return !(result == null || CollectionUtils.isEmpty(result.getCouponList())
                || CollectionUtils.size(result.getCouponList()) < 3);
    }

    /**
     * Same rule as hasSeckillCoupons, applied to the section that is on sale now: at least three
     * coupons are needed.
     */
    private static boolean hasRushCoupons(HSeckillRushToBuyResult result) {


        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 9695, new Class[]{HSeckillRushToBuyResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {return (Boolean) proxyResult.result;}

        return !(result == null || CollectionUtils.isEmpty(result.getCouponList())
                || CollectionUtils.size(result.getCouponList()) < 3);
    }

    /**
     * Recommendations need more than six coupons, so a list of exactly 6 shows no recommendation
     * section, while 7 shows all 7.
     */
    private static boolean hasRelatedCoupons(CouponRelationResult relationResult) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{relationResult}, null, changeQuickRedirect, true, 9696, new Class[]{CouponRelationResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {return (Boolean) proxyResult.result;}

        return !(relationResult == null || CollectionUtils.isEmpty(relationResult.getCoupon_list()) || CollectionUtils.size(relationResult.getCoupon_list()) <= 6);
    }

}
