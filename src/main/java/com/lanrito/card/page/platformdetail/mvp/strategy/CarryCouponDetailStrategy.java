/*
 * Builds the ordered item list for a coupon detail page whose constructor params hold a carried
 * coupon. buildItems starts from the parent's list and appends header, index, price and query
 * items. A richer block of coupon section, holder, snapshot, similar-word, comment and shop items
 * follows only when the carried coupon's platform id is 1 or 2, and same-goods and related-coupon
 * items close the list. Item order is the order of the add calls. Besides reading params for the
 * platform id and event id, buildItems writes its comment-display flag.
 */
package com.lanrito.card.page.platformdetail.mvp.strategy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.bu.coupon.bean.SeckillCouponHolder;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.newfeed.linechart.bean.PriceLineData;
import com.lanrito.card.page.platformdetail.model.PlatformDetailModel;
import com.lanrito.card.page.product.bean.DetailShop;
import com.lanrito.card.page.product.bean.ShopCoupons;
import com.lanrito.card.page.product.bean.ShopperResult;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.model.bean.ParityResult;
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

public class CarryCouponDetailStrategy extends DetailViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null; each read in this class checks it first.
     */
    private ProductDetailParams params;

    public CarryCouponDetailStrategy(ProductDetailParams params) {
        this.params = params;
    }


    /**
     * Yields 0 when params or its carry coupon is missing, which makes both platform checks false
     * and selects the short layout.
     */
    private int getCarryPlatformId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13118, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (params == null || params.getCarryCoupon() == null) {
            return 0;
        } else {
            return params.getCarryCoupon().getPlatformId();
        }
    }

    private boolean isCarryPlatformOne() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13119, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return 1 == getCarryPlatformId();
    }

    private boolean isCarryPlatformTwo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13120, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return 2 == getCarryPlatformId();
    }

    @Override
    public List<Object> buildItems(PlatformDetailModel platformDetailModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{platformDetailModel}, this, changeQuickRedirect, false, 13121, new Class[]{PlatformDetailModel.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // The parent's list is the base and this method only appends to it, so whatever the parent
        // put in stays ahead of these items. A null model returns that base untouched.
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
        SeckillCouponHolder holder = platformDetailModel.getCarryCoupon();
        // Without a coupon detail nothing is appended, not even the header oper item, because
        // addOperItem runs only after this check.
        if (couponDetail == null) {
            return datas;
        }
//        部分头部区
        addOperItem(couponDetailOper, datas);

        // The index row takes the model's primary int as position and its secondary int as count.
        // The price visibility item after it is forced visible, unlike the middle-oper and
        // platform strategies, which pass false.
        datas.add(new CouponDetailIndex().setCouponDetail(couponDetail).setPosition(position).setCount(count));

        // 价格信息显示
        datas.add(new CouponInfoVisibility().setCouponInfo(couponDetail.getCouponInfo()).setVisible(true));
        // The query-params item that follows uses count, not position, as its position. It takes
        // the event id from params, or an empty string when params is null.
        datas.add(new CouponSelection().setCouponInfo(couponDetail.getCouponInfo()).setPosition(position));
        // 查券参数设置
        datas.add(new ProductCouponParams().setCouponInfo(couponDetail.getCouponInfo()).setPosition(count).setText(params != null ? params.getEventId() : ""));


        // Platform ids 1 and 2 share one path. Any other id, including the 0 from missing params,
        // skips straight to appending the carried holder.
        if (isCarryPlatformOne() || isCarryPlatformTwo()) {
            // 真实优惠区域
            addCouponSection(couponDetail, shopCoupons, datas);
            // 购买带回
            datas.add(new CouponDetailHolder().setCouponDetail(couponDetail));
            // 快照
            datas.add(new CouponDetailSnapshot().setCouponDetail(couponDetail));

            // 相似商品词
            if (couponDetail.getFetchText() != null && !StringUtils.isEmpty(couponDetail.getFetchText().getPropsCut())
                    && couponDetail.getFetchText().getProps() != null) {
                // The similar-word item needs fetch text that has a non-empty cut string and a
                // non-null props value.
                datas.add(new CouponDetailWrapper().setCouponDetail(couponDetail));
            }
            // The comment item is added whenever the parent's feature check passes, but the
            // comment-display flag on params is set only when params exists.
            if (isFeatureEnabled(couponDetail)) {
                if (params != null) {
                    params.getUiStatusParams().setCommentDisplay(true);
                }
                datas.add(new CouponDetailModel().setCouponDetail(couponDetail));
            }

            // The carried holder comes from the model, not from params, and is appended in both
            // branches: here after the comment item, and in the else branch right after the query
            // params.
            datas.add(holder);
            // 保留店铺
            if (null != couponDetail.getShop()) {
                // Gated on the detail's shop, but the item is built from the coupon info's shop
                // and Tmall flag rather than from the model's DetailShop.
                datas.add(new DetailShop().setShop(couponDetail.getCouponInfo().getShop()).setLocalIsTmall(couponDetail.getCouponInfo().isTianMao()));
            }
        } else {
            datas.add(holder);
        }

        // 同品好货列表展示
        addBabyDetail(couponDetail, showDetailPage, datas);

        // 跨品类优惠券替代
        addRelatedCoupons(relationResult, datas);
        // Both layouts end with same-goods items and related coupons, which use the first relation
        // only.
        return datas;
    }
}
