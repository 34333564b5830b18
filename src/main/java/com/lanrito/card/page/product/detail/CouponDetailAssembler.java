/*
 * Builds the ordered list of mixed row objects for a coupon detail page, and rewrites promotion
 * text in place. assembleItems adds, in order: one holder for the ranked and same-kind coupon
 * sections, then a picture section or a hint title, then a price tip, then related
 * recommendations. The two section guards share the same test: a result counts only with at least
 * six coupons. Each method first gives its arguments to PatchProxy through changeQuickRedirect and
 * skips its own body when the proxy reports the call as supported.
 */
package com.lanrito.card.page.product.detail;

import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.coupon.bean.CouponResultHolder;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.product.bean.CouponDetailPriceTip;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponDetailTitle;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailAssembler {

    /**
     * Static hook read by PatchProxy at the top of every method here; a supported proxy result
     * replaces the method body's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<Object> assembleItems(CouponDetail detail, CouponRelationResult relatedResult, CouponRelationResult rank_coupons, CouponRelationResult same_coupons, boolean showDetailHint) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{detail, relatedResult, rank_coupons, same_coupons, new Byte(showDetailHint ? (byte)1 : (byte)0)}, (Object)null, changeQuickRedirect, true, 14217, new Class[]{CouponDetail.class, CouponRelationResult.class, CouponRelationResult.class, CouponRelationResult.class, Boolean.TYPE}, List.class);
        if(proxyResult.isSupported) {
            return (List)proxyResult.result;
        } else {
            List items = new ArrayList();
            // A null detail yields an empty list, so not even the price tip row is present.
            if (detail == null) {
                return items;
            } else {
                // The coupon holder, when built, is always the first row, ahead of the picture
                // section.
                addCouponSections(items, rank_coupons, same_coupons);
                // Pictures win over the hint: with pictures present a title row and every picture
                // are added; without them the hint title appears only when showDetailHint is true,
                // and otherwise nothing is added here.
                if (!ListUtils.isEmpty(detail.getDesc_Pics())) {
                    items.add(new BabyDetailTitle("宝贝详情", false));
                    items.addAll(detail.getDesc_Pics());
                } else if (showDetailHint) {
                    items.add(new BabyDetailTitle("点击查看宝贝详情", true));
                }

                // Added for every non-null detail, so it separates the picture section from the
                // recommendations.
                items.add(new CouponDetailPriceTip());
                // Unlike the holder sections, recommendations are not capped: with 9 related
                // coupons this adds one title and all 9 coupons.
                if (hasRelatedCoupons(relatedResult)) {
                    items.add(new CouponDetailTitle("相关推荐"));
                    items.addAll(relatedResult.getCoupon_list());
                }

                return items;

            }
        }
    }

    private static void addCouponSections(List<Object> items, CouponRelationResult rank_coupons, CouponRelationResult same_coupons) {

        if(PatchProxy.proxy(new Object[]{items, rank_coupons, same_coupons}, (Object)null, changeQuickRedirect, true, 14218, new Class[]{List.class, CouponRelationResult.class, CouponRelationResult.class}, Void.TYPE).isSupported) {
            return;
        }

        // One holder carries up to two results, current from the ranked coupons and next from the
        // same-kind coupons, and is added as a single row.
        CouponResultHolder couponTypeInfo = new CouponResultHolder();
        boolean isAdded = false;

        CouponListResult couponListResult;
        int index;
        if (hasRelatedCoupons(rank_coupons)) {

            couponListResult = new CouponListResult();
            couponListResult.setType(1);
            List<Coupon> couponList = rank_coupons.getCoupon_list();
            ArrayList<Coupon> list = new ArrayList();
            index = ListUtils.size(couponList);
            // The guard above already demands at least six coupons, so index always ends at
            // exactly 6; with 10 ranked coupons only positions 0 to 5 are kept.
            if (index > 6) {
                index = 6;
            }
            for(int i = 0; i < index; ++i) {
                Coupon coupon = couponList.get(i);
                // Writes the position into the shared Coupon object itself, so the caller's list
                // sees it too; numbering restarts at 0 in each section.
                coupon.setLocalModelPos(i);
                list.add(coupon);
            }

            couponListResult.setCoupon_list(list);
            couponTypeInfo.setCurrentResult(couponListResult);
            isAdded = true;
        }

        // Same six-coupon threshold as the ranked section; only this section also copies the
        // result's title.
        if (hasMoreCoupons(same_coupons)) {
            couponListResult = new CouponListResult();
            couponListResult.setType(2);
            List<Coupon> couponList = same_coupons.getCoupon_list();
            List<Coupon> list = new ArrayList();
            index = ListUtils.size(couponList);
            if (index > 6) {
                index = 6;
            }

            for(int i = 0; i < index; i++) {
                Coupon coupon = couponList.get(i);
                coupon.setLocalModelPos(i);
                list.add(coupon);
            }

            couponListResult.setCoupon_list(list);
            couponListResult.setTitle(same_coupons.getTitle());
            couponTypeInfo.setNextResult(couponListResult);
            isAdded = true;
        }

        // With both inputs below six coupons, no holder row is added at all.
        if (isAdded) {
            items.add(couponTypeInfo);
        }
    }

    /**
     * True only for a non-null result whose coupon list holds at least six entries; null, an empty
     * list or 5 coupons give false.
     */
    private static boolean hasMoreCoupons(CouponRelationResult relations) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{relations}, (Object)null, changeQuickRedirect, true, 14220, new Class[]{CouponRelationResult.class}, Boolean.TYPE);
        if(proxyResult.isSupported) {
            return ((Boolean)proxyResult.result).booleanValue();
        } else {
            return relations == null ? false : (ListUtils.isEmpty(relations.getCoupon_list()) ? false : ListUtils.size(relations.getCoupon_list()) >= 6);
        }
    }

    /**
     * Same test as hasMoreCoupons; it also guards the related recommendations in assembleItems.
     */
    private static boolean hasRelatedCoupons(CouponRelationResult relationResult) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{relationResult}, (Object)null, changeQuickRedirect, true, 14221, new Class[]{CouponRelationResult.class}, Boolean.TYPE);
        if(proxyResult.isSupported) {
            return ((Boolean)proxyResult.result).booleanValue();
        } else {
            return relationResult == null ? false : (ListUtils.isEmpty(relationResult.getCoupon_list()) ? false : ListUtils.size(relationResult.getCoupon_list()) >= 6);
        }
    }



    /**
     * Rewrites each non-empty promotion string in the list it came from, so no copy is returned.
     */
    public static void normalizePromText(DetailFetchText text) {

        if(PatchProxy.proxy(new Object[]{text}, (Object)null, changeQuickRedirect, true, 14222, new Class[]{DetailFetchText.class}, Void.TYPE).isSupported) {
            return;
        }

        // The text itself and the content list of every non-null promotion entry are used without
        // a null check, so both must be present.
        if (text.getPrice() != null) {
            List<DetailFetchText.PriceBean.ShopPromBean> shopPromList = text.getPrice().getShopProm();
            if (shopPromList != null) {
                for (int i = 0; i < shopPromList.size(); i++) {
                    DetailFetchText.PriceBean.ShopPromBean shopPromBean = shopPromList.get(i);
                    if (shopPromBean != null) {
                        List<String> content = shopPromBean.getContent();

                        for (int j = 0; j < content.size(); j++) {

                            String item = content.get(j);

                            if (!StringUtils.isEmpty(item)) {
                                // Replacements run in order: ';' becomes a full-width comma, then
                                // plain commas are removed, then '省' becomes '减'; "a;b,c" turns
                                // into "a，bc". Null and empty strings are left as they are.
                                content.set(j, item.replace(';', '，').replace(",", "").replace('省', '减'));
                            }
                        }
                    }
                }
            }
        }
    }
}
