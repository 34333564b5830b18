/*
 * Builds the item list for a platform coupon detail page. After the parent's base items and the
 * header oper item it appends an index row, an optional card, and hidden price visibility,
 * selection and query items. When the carried coupon in the constructor's params has platform id 1
 * or 2, it then adds holder, snapshot, similar-word and comment items, and it ends with same-goods
 * items and an empty price-tip item. Compared with the carry strategy, the gated block has no
 * coupon section, carried holder or shop item.
 */
package com.lanrito.card.page.platformdetail.mvp.strategy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.newfeed.linechart.bean.PriceLineData;
import com.lanrito.card.page.platformdetail.model.PlatformDetailModel;
import com.lanrito.card.page.product.bean.CouponDetailPriceTip;
import com.lanrito.card.page.product.bean.DetailShop;
import com.lanrito.card.page.product.bean.ShopCoupons;
import com.lanrito.card.page.product.bean.ShopperResult;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.model.bean.ParityResult;
import com.lanrito.card.page.product.model.coupon.CouponDetailCard;
import com.lanrito.card.page.product.model.coupon.CouponDetailHolder;
import com.lanrito.card.page.product.model.coupon.CouponDetailIndex;
import com.lanrito.card.page.product.model.coupon.CouponDetailModel;
import com.lanrito.card.page.product.model.coupon.CouponDetailSnapshot;
import com.lanrito.card.page.product.model.coupon.CouponDetailWrapper;
import com.lanrito.card.page.product.model.coupon.CouponInfoVisibility;
import com.lanrito.card.page.product.model.coupon.CouponSelection;
import com.lanrito.card.page.product.model.coupon.ProductCouponParams;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponDetailOper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.List;

public class PlatformCouponDetailStrategy extends DetailViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ProductDetailParams params;

    public PlatformCouponDetailStrategy(ProductDetailParams params) {
        this.params = params;
    }

    /**
     * Returns 0 when there are no params or no carry coupon, so neither platform check passes and
     * only the common items are built.
     */
    private int getCarryPlatformId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13123, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (params == null || params.getCarryCoupon() == null) {
            return 0;
        } else {
            return params.getCarryCoupon().getPlatformId();
        }
    }

    /**
     * True only for platform id 1; the method below tests for 2.
     */
    private boolean isCarryPlatformOne() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13124, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return 1 == getCarryPlatformId();
    }

    private boolean isCarryPlatformTwo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13125, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return 2 == getCarryPlatformId();
    }

    @Override
    public List<Object> buildItems(PlatformDetailModel platformDetailModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{platformDetailModel}, this, changeQuickRedirect, false, 13126, new Class[]{PlatformDetailModel.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Items are appended to the parent's list; a null model or null coupon detail returns that
        // list unchanged.
        List<Object> datas = super.buildItems(platformDetailModel);
        if (platformDetailModel == null) {
            return datas;
        }
        ProductDetailParams productDetailParams = platformDetailModel.getProductDetailParams();
        CouponDetail couponDetail = platformDetailModel.getCouponDetail();
        CouponRelationResult relationResult = platformDetailModel.getFirstCouponRelation();
        CouponRelationResult secondRelationResult = platformDetailModel.getSecondCouponRelation();
        CouponRelationResult thirdRelationResult = platformDetailModel.getThirdCouponRelation();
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

//        部分头部区
        addOperItem(couponDetailOper, datas);

        // Position and count come from the model's primary and secondary ints. The card below
        // needs an oper value on the detail.
        datas.add(new CouponDetailIndex().setCouponDetail(couponDetail).setPosition(position).setCount(count));
        if (couponDetail.getOper() != null)
            datas.add(new CouponDetailCard().setCouponDetail(couponDetail));

        // 价格信息显示
        datas.add(new CouponInfoVisibility().setCouponInfo(couponDetail.getCouponInfo()).setVisible(false));
        // The visibility item just before this is built hidden. The query-params item after this
        // takes count as its position and carries no event text.
        datas.add(new CouponSelection().setCouponInfo(couponDetail.getCouponInfo()).setPosition(position));
        // 查券参数设置
        datas.add(new ProductCouponParams().setCouponInfo(couponDetail.getCouponInfo()).setPosition(count));

        // The carried platform id drives this block. With ids other than 1 or 2, the list goes
        // straight from query params to same-goods items.
        if (isCarryPlatformOne() || isCarryPlatformTwo()) {
            // 购买带回
            datas.add(new CouponDetailHolder().setCouponDetail(couponDetail));
            // 快照
            datas.add(new CouponDetailSnapshot().setCouponDetail(couponDetail));

            // 相似商品词
            if (couponDetail.getFetchText() != null && !StringUtils.isEmpty(couponDetail.getFetchText().getPropsCut())
                    && couponDetail.getFetchText().getProps() != null) {
                // Needs fetch text with a non-empty cut string and non-null props.
                datas.add(new CouponDetailWrapper().setCouponDetail(couponDetail));
            }
            // The comment item is added whenever the feature check passes; the display flag on
            // params is set only if params exists.
            if (isFeatureEnabled(couponDetail)) {
                if (params != null) {
                    params.getUiStatusParams().setCommentDisplay(true);
                }
                datas.add(new CouponDetailModel().setCouponDetail(couponDetail));
            }
        }

        // 同品好货列表展示
        addBabyDetail(couponDetail, showDetailPage, datas);
        //价格波动
        datas.add(new CouponDetailPriceTip());

        // Every result that has a coupon detail ends with a CouponDetailPriceTip that carries no
        // data, placed after the same-goods items.
        return datas;
    }
}
