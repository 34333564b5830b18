/*
 * Builds the item list for a product coupon detail page, with no carried-coupon gating. After the
 * parent's base items and the header oper item, it appends either a position or an index row, an
 * optional engine-discount item, and price visibility, selection and query items. These are
 * followed by an optional parity item, similar and same-shop coupon lists, and same-goods items.
 * Each optional item is added only when its data is present and non-empty.
 */
package com.lanrito.card.page.platformdetail.mvp.strategy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ex.sdk.util.CollectionUtils;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.newfeed.linechart.bean.PriceLineData;
import com.lanrito.card.page.platformdetail.model.CouponDetailUtils;
import com.lanrito.card.page.platformdetail.model.PlatformDetailModel;
import com.lanrito.card.page.product.bean.DetailShop;
import com.lanrito.card.page.product.bean.ShopCoupons;
import com.lanrito.card.page.product.bean.ShopperResult;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.model.bean.ParityResult;
import com.lanrito.card.page.product.model.coupon.CouponDetailIndex;
import com.lanrito.card.page.product.model.coupon.CouponInfoHolder;
import com.lanrito.card.page.product.model.coupon.CouponInfoVisibility;
import com.lanrito.card.page.product.model.coupon.CouponSelection;
import com.lanrito.card.page.product.model.coupon.CouponDetailPosition;
import com.lanrito.card.page.product.model.coupon.ParityResultChecker;
import com.lanrito.card.page.product.model.coupon.ParityResultHolder;
import com.lanrito.card.page.product.model.coupon.ProductCouponParams;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponDetailOper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.List;

public class ProductCouponDetailStrategy extends DetailViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ProductDetailParams params;

    public ProductCouponDetailStrategy(ProductDetailParams params) {
        this.params = params;
    }

    @Override
    public List<Object> buildItems(PlatformDetailModel platformDetailModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{platformDetailModel}, this, changeQuickRedirect, false, 13116, new Class[]{PlatformDetailModel.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Appends to the parent's list; a null model or null coupon detail returns that list
        // unchanged.
        List<Object> datas = super.buildItems(platformDetailModel);
        if (platformDetailModel == null) {
            return datas;
        }
        ProductDetailParams productDetailParams = platformDetailModel.getProductDetailParams();
        CouponDetail couponDetail = platformDetailModel.getCouponDetail();
        CouponRelationResult relationResult = platformDetailModel.getFirstCouponRelation();
        CouponRelationResult secondRelation = platformDetailModel.getSecondCouponRelation();
        CouponRelationResult thirdRelation = platformDetailModel.getThirdCouponRelation();
        DetailShop shop = platformDetailModel.getDetailShop();
        PriceLineData priceLineData = platformDetailModel.getPriceLineData();
        ShopperResult shopperResult = platformDetailModel.getShopperResult();
        CouponDetailOper couponDetailOper = platformDetailModel.getCouponDetailOper();
        ParityResult parityResult = platformDetailModel.getParityResult();
        ShopCoupons shopCoupons = platformDetailModel.getShopCoupons();
        PingbackPage pingbackPage = platformDetailModel.getPingbackPage();
        boolean showDetailPage = platformDetailModel.isFirstFlag();
        boolean shopMid = platformDetailModel.isSecondFlag();
        boolean middleFlag = platformDetailModel.isThirdFlag();
        int position = platformDetailModel.getPrimaryInt();
        int count = platformDetailModel.getSecondaryInt();
        if (couponDetail == null) {
            return datas;
        }
        //部分头部区
        addOperItem(couponDetailOper, datas);

        // When CouponDetailUtils.isAmazingOrMktCoupon accepts the detail, a CouponDetailPosition
        // row is used, and otherwise a CouponDetailIndex row. Both take the model's primary int as
        // position and its secondary int as count.
        if (CouponDetailUtils.isAmazingOrMktCoupon(couponDetail)) {
            datas.add(new CouponDetailPosition().setCouponDetail(couponDetail).setPosition(position).setCount(count));
        } else {
            datas.add(new CouponDetailIndex().setCouponDetail(couponDetail).setPosition(position).setCount(count));
        }

        // Each link is null-checked left to right, so the engine-discount item is added only when
        // coupon info, its preference style and a non-empty engine discount list all exist.
        if (couponDetail.getCouponInfo() != null && couponDetail.getCouponInfo().getCouponPreferenceStyle() != null &&
                !CollectionUtils.isEmpty(couponDetail.getCouponInfo().getCouponPreferenceStyle().getEngineDiscount())) {
            datas.add(new CouponInfoHolder().setCouponInfo(couponDetail.getCouponInfo()));
        }

        // 价格信息显示
        datas.add(new CouponInfoVisibility().setCouponInfo(couponDetail.getCouponInfo()));
        // The visibility item just before this keeps its own default, since no setVisible is
        // called. The query-params item after this takes count as its position.
        datas.add(new CouponSelection().setCouponInfo(couponDetail.getCouponInfo()).setPosition(position));
        // 查券参数设置
        datas.add(new ProductCouponParams().setCouponInfo(couponDetail.getCouponInfo()).setPosition(count));

        //比价区域
        if (ParityResultChecker.hasCompareInfo(parityResult) && !CollectionUtils.isEmpty(parityResult.getCompare_info())) {
            // Requires both the checker's hasCompareInfo and a non-empty compare_info list.
            // hasCompareInfo is evaluated first, and the && stops the list read from running when
            // it fails.
            datas.add(new ParityResultHolder().setParityResult(parityResult));
        }

        // 相似券/同店好券 添加
        addCouponLists(secondRelation, thirdRelation, shop, shopMid, middleFlag, datas);
        // 同品好货列表展示
        addBabyDetail(couponDetail, showDetailPage, datas);

        // Before returning, the second and third relations go to addCouponLists together with the
        // shop and the two flags, and same-goods items follow.
        return datas;
    }
}
