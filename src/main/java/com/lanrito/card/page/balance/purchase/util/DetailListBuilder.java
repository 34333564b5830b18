/*
 * Turns a CouponDetail into the flat item list of the detail page: a title row followed by the
 * description pictures, or an empty list when there are no pictures or the model is null.
 */
package com.lanrito.card.page.balance.purchase.util;

import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.bean.CouponDetail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * desc : builds the item list of the detail page (title plus description pictures)
 */
public class DetailListBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<Object> buildDetailItems(CouponDetail model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, null, changeQuickRedirect, true, 7877, new Class[]{CouponDetail.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<Object> list = new ArrayList<>();
        // A null model yields an empty ArrayList rather than null.
        if (model == null) {
            return list;
        }
        // The title row is added only together with the pictures, so a detail without pictures
        // never shows a lone heading; for example, three pictures give four items.
        if (!ListUtils.isEmpty((Collection) model.getDesc_Pics())) {
            list.add(new BabyDetailTitle("宝贝详情", false));
            list.addAll(model.getDesc_Pics());
        }
        return list;
    }
}
