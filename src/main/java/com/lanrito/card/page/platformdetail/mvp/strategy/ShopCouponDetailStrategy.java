/*
 * Builds the fullest item list of the detail strategies, for a shop coupon detail page. After the
 * parent's base items and the header oper item it appends: a position or index row, then optional
 * engine-discount, price, selection and query items. Next come optional price-track and parity
 * items, then coupon section, holder, snapshot, optional similar-word, rebate, optional comment
 * and recommendation items. The list ends with coupon lists, same-goods items, an empty price tip
 * and related coupons from the first relation. Gating depends only on data presence and the
 * parent's feature check, never on a carried platform id.
 */
package com.lanrito.card.page.platformdetail.mvp.strategy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.newfeed.linechart.bean.PriceLineData;
import com.lanrito.card.page.platformdetail.model.CouponDetailUtils;
import com.lanrito.card.page.platformdetail.model.PlatformDetailModel;
import com.lanrito.card.page.product.bean.CouponDetailPriceTip;
import com.lanrito.card.page.product.bean.DetailShop;
import com.lanrito.card.page.product.bean.ShopCoupons;
import com.lanrito.card.page.product.bean.ShopperResult;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.model.bean.ParityResult;
import com.lanrito.card.page.product.model.coupon.CouponDetailHolder;
import com.lanrito.card.page.product.model.coupon.CouponDetailIndex;
import com.lanrito.card.page.product.model.coupon.CouponDetailModel;
import com.lanrito.card.page.product.model.coupon.CouponDetailPosition;
import com.lanrito.card.page.product.model.coupon.CouponDetailSnapshot;
import com.lanrito.card.page.product.model.coupon.CouponDetailWrapper;
import com.lanrito.card.page.product.model.coupon.CouponInfoHolder;
import com.lanrito.card.page.product.model.coupon.CouponInfoVisibility;
import com.lanrito.card.page.product.model.coupon.CouponInfoWrapper;
import com.lanrito.card.page.product.model.coupon.CouponPriceTrack;
import com.lanrito.card.page.product.model.coupon.CouponSelection;
import com.lanrito.card.page.product.model.coupon.ParityResultChecker;
import com.lanrito.card.page.product.model.coupon.ParityResultHolder;
import com.lanrito.card.page.product.model.coupon.ProductCouponParams;
import com.lanrito.card.page.product.model.coupon.ShopperResultHolder;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponDetailOper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.List;

/**
 * 模块按以下顺序返回：
 * *如果没有下架商品相似tips文案，那么就不返回moduleCode=DECSCRIPTION 模块
 */
public class ShopCouponDetailStrategy extends DetailViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ProductDetailParams params;

    public ShopCouponDetailStrategy(ProductDetailParams params) {
        this.params = params;
    }

    @Override
    public List<Object> buildItems(PlatformDetailModel platformDetailModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{platformDetailModel}, this, changeQuickRedirect, false, 13117, new Class[]{PlatformDetailModel.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Items are appended to the parent's list; a null model or null coupon detail returns it
        // unchanged, without even the header oper item.
        List<Object> datas = super.buildItems(platformDetailModel);
        if (platformDetailModel == null) {
            return datas;
        }
        ProductDetailParams productDetailParams = platformDetailModel.getProductDetailParams();
        CouponDetail couponDetail = platformDetailModel.getCouponDetail();
        CouponRelationResult firstRelation = platformDetailModel.getFirstCouponRelation();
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

        // isAmazingOrMktCoupon picks a CouponDetailPosition row over a CouponDetailIndex row; both
        // get the primary int as position and the secondary int as count.
        if (CouponDetailUtils.isAmazingOrMktCoupon(couponDetail)) {
            datas.add(new CouponDetailPosition().setCouponDetail(couponDetail).setPosition(position).setCount(count));
        } else {
            datas.add(new CouponDetailIndex().setCouponDetail(couponDetail).setPosition(position).setCount(count));
        }

        // Added only when coupon info, its preference style and a non-empty engine discount list
        // all exist, checked in that order.
        if (couponDetail.getCouponInfo() != null && couponDetail.getCouponInfo().getCouponPreferenceStyle() != null &&
                !CollectionUtils.isEmpty(couponDetail.getCouponInfo().getCouponPreferenceStyle().getEngineDiscount())) {
            datas.add(new CouponInfoHolder().setCouponInfo(couponDetail.getCouponInfo()));
        }

        // 价格信息显示
        datas.add(new CouponInfoVisibility().setCouponInfo(couponDetail.getCouponInfo()));
        // Unlike in the product strategy, the query-params item after this also receives the
        // model's product params, alongside count as its position.
        datas.add(new CouponSelection().setCouponInfo(couponDetail.getCouponInfo()).setPosition(position));
        // 查券参数设置
        datas.add(new ProductCouponParams().setCouponInfo(couponDetail.getCouponInfo()).setPosition(count).setParams(productDetailParams));

        // The price track needs line data with a non-null price log, and it also carries the
        // model's pingback page.
        if (priceLineData != null && priceLineData.getPrice_log() != null) {
            datas.add(new CouponPriceTrack().setCouponInfo(couponDetail.getCouponInfo()).setPriceLineData(priceLineData).setPingbackPage(pingbackPage));
        }

        //比价区域
        if (ParityResultChecker.hasCompareInfo(parityResult) && !CollectionUtils.isEmpty(parityResult.getCompare_info())) {
            // The parity item needs both hasCompareInfo and a non-empty compare_info list. After
            // it, the coupon section, holder and snapshot are added with no condition.
            datas.add(new ParityResultHolder().setParityResult(parityResult));
        }

        // 真实优惠区域
        addCouponSection(couponDetail, shopCoupons, datas);

        // 购买带回
        datas.add(new CouponDetailHolder().setCouponDetail(couponDetail));

        // 快照
        datas.add(new CouponDetailSnapshot().setCouponDetail(couponDetail));

        // 相似商品词
        if (couponDetail.getFetchText() != null && !StringUtils.isEmpty(couponDetail.getFetchText().getPropsCut())
                && couponDetail.getFetchText().getProps() != null) {
            // The similar-word item needs fetch text with a non-empty cut string and non-null
            // props; the rebate wrapper after it is unconditional.
            datas.add(new CouponDetailWrapper().setCouponDetail(couponDetail));
        }

        // 返利金额
        datas.add(new CouponInfoWrapper().setCouponInfo(couponDetail.getCouponInfo()));

        //商品评论
        if (isFeatureEnabled(couponDetail)) {
            if (params != null) {
                // The flag is set only when params exists, while the comment item below is added
                // whenever the feature check passes.
                params.getUiStatusParams().setCommentDisplay(true);
            }
            datas.add(new CouponDetailModel().setCouponDetail(couponDetail));
        }
        // 推荐好货
        if (shopperResult != null && !CollectionUtils.isEmpty(shopperResult.getList())) {
            // The recommendation item needs a shopper result with a non-empty list.
            datas.add(new ShopperResultHolder().setShopperResult(shopperResult));
        }
        // 相似券/同店好券 添加
        addCouponLists(secondRelation, thirdRelation, shop, shopMid, middleFlag, datas);
        // 同品好货列表展示
        addBabyDetail(couponDetail, showDetailPage, datas);
        //价格波动
        datas.add(new CouponDetailPriceTip());
        //跨品类优惠券替代
        addRelatedCoupons(firstRelation, datas);

        // The tail order is fixed: coupon lists from the second and third relations, same-goods
        // items, an empty price tip, then related coupons from the first relation.
        return datas;
    }
}
