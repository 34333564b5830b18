/*
 * Builds the item list for a coupon detail page that carries a middle operation block. After the
 * parent's base items it appends the header oper item, a rank row, an optional card, price and
 * selection items, the middle oper item and same-goods items. A missing model or coupon detail
 * stops at the base list.
 */
package com.lanrito.card.page.platformdetail.mvp.strategy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.platformdetail.model.PlatformDetailModel;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.model.coupon.CouponDetailCard;
import com.lanrito.card.page.product.model.coupon.CouponInfoVisibility;
import com.lanrito.card.page.product.model.coupon.CouponSelection;
import com.lanrito.card.page.product.model.coupon.CouponDetailRank;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponDetailMiddleOper;
import com.lanrito.card.page.shop.bean.CouponDetailOper;

import java.util.List;

public class MiddleOperCouponDetailStrategy extends DetailViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ProductDetailParams params;

    public MiddleOperCouponDetailStrategy(ProductDetailParams params) {
        this.params = params;
    }

    @Override
    public List<Object> buildItems(PlatformDetailModel platformDetailModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{platformDetailModel}, this, changeQuickRedirect, false, 13122, new Class[]{PlatformDetailModel.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<Object> datas = super.buildItems(platformDetailModel);
        if (platformDetailModel == null) {
            return datas;
        }
        ProductDetailParams productDetailParams = platformDetailModel.getProductDetailParams();
        CouponDetail couponDetail = platformDetailModel.getCouponDetail();
        CouponDetailMiddleOper couponDetailMiddleOper = platformDetailModel.getCouponDetailMiddleOper();
        CouponDetailOper couponDetailOper = platformDetailModel.getCouponDetailOper();
        boolean showDetailPage = platformDetailModel.isFirstFlag();
        int position = platformDetailModel.getPrimaryInt();
        int count = platformDetailModel.getSecondaryInt();
        if (couponDetail == null) {
            return datas;
        }

        // Clears the comment URL on the coupon info in place, so any later reader of this same
        // CouponDetail object sees an empty URL.
        if (couponDetail.getCouponInfo() != null)
            couponDetail.getCouponInfo().setComment_url("");

        addOperItem(couponDetailOper, datas);

        // A rank row takes the slot that other strategies give to CouponDetailIndex, with the
        // model's primary int as position and its secondary int as count.
        datas.add(new CouponDetailRank().setCouponDetail(couponDetail).setPosition(position).setCount(count));

        // The card item appears only when the detail has an oper value.
        if (couponDetail.getOper() != null)
            datas.add(new CouponDetailCard().setCouponDetail(couponDetail));

        // 价格信息显示
        datas.add(new CouponInfoVisibility().setCouponInfo(couponDetail.getCouponInfo()).setVisible(false));
        // The visibility item just before this is built hidden, and this strategy adds no
        // query-params item.
        datas.add(new CouponSelection().setCouponInfo(couponDetail.getCouponInfo()).setPosition(position));

        // Takes product params from the model rather than from the constructor's params.
        addMiddleOperItem(productDetailParams, couponDetailMiddleOper, datas);
        // 同品好货列表展示
        addBabyDetail(couponDetail, showDetailPage, datas);
        return datas;
    }
}
