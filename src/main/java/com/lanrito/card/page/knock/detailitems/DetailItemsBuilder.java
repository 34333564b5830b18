/*
 * Turns a CouponDetail into the flat list of row objects for the detail page. The list starts with
 * an optional DetailShop row. When there are description pictures, a title row follows, then every
 * picture in order.
 */
package com.lanrito.card.page.knock.detailitems;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.product.bean.DetailShop;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.bean.CouponDetail;

import java.util.ArrayList;
import java.util.List;

public class DetailItemsBuilder {

    /**
     * Read by both PatchProxy checks below. When PatchProxy.isSupport reports a replacement, the
     * call goes to PatchProxy.accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<Object> buildDetailItems(CouponDetail couponDetail) {
        if (PatchProxy.isSupport(new Object[]{couponDetail}, null, changeQuickRedirect, true,
                10665, new Class[]{CouponDetail.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{couponDetail}, null, changeQuickRedirect, true,
                    10665, new Class[]{CouponDetail.class}, List.class);
        }
        // A null detail yields this empty list rather than null, so callers can iterate or add to
        // the result without a check.
        List<Object> objects = new ArrayList<>();
        if (couponDetail == null) {
            return objects;
        }
        // The shop row is added first so it sits above the pictures. Example: a detail with coupon
        // info, a shop and three pictures gives five items: shop, title, then the three pictures.
        addShopItem(couponDetail, objects);
        if (!CollectionUtils.isEmpty(couponDetail.getDesc_Pics())) {
            // The title row is added only when pictures exist, so no header appears over an empty
            // section.
            objects.add(new BabyDetailTitle("宝贝详情", false));
            objects.addAll(couponDetail.getDesc_Pics());
        }
        return objects;
    }

    private static void addShopItem(CouponDetail couponDetail, List<Object> objects) {
        if (PatchProxy.isSupport(new Object[]{couponDetail, objects}, null, changeQuickRedirect, true,
                10666, new Class[]{CouponDetail.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{couponDetail, objects}, null, changeQuickRedirect, true,
                    10666, new Class[]{CouponDetail.class, List.class}, Void.TYPE);
        } else if (couponDetail != null && couponDetail.getCouponInfo() != null && couponDetail.getShop() != null) {
            // Both coupon info and shop must be non-null to reach here. The row takes its shop
            // value from the coupon info, not from couponDetail.getShop(), which is only
            // null-checked.
            DetailShop detailShop = new DetailShop();
            detailShop.setShop(couponDetail.getCouponInfo().getShop());
            detailShop.setLocalIsTmall(couponDetail.getCouponInfo().isTianMao());
            objects.add(detailShop);
        }
    }
}
