/*
 * Chooses a detail-page strategy from the platform detail id and supplies shared helpers that
 * append view models to an item list. create maps the id to a subclass, and each subclass's
 * buildItems starts from the base buildItems here. The base buildItems returns an empty list after
 * aligning the coupon info's goods activity type, and the subclass then calls the static add
 * helpers in the order the rows should appear. The has predicates decide whether a section is
 * added, so empty or too-short data produces no row. Every method first offers the call to
 * PatchProxy and returns the proxy's result when it reports the call as handled.
 */
package com.lanrito.card.page.platformdetail.mvp.strategy;

import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.coupon.bean.CouponResultHolder;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.platformdetail.model.PlatformDetailModel;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.bean.DetailShop;
import com.lanrito.card.page.product.bean.ShopCoupons;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.model.coupon.CouponBundle;
import com.lanrito.card.page.product.model.coupon.OperModel;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponDetailMiddleOper;
import com.lanrito.card.page.shop.bean.CouponDetailOper;
import com.lanrito.card.page.shop.bean.CouponDetailTitle;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 返回view列表工厂
 *
 */
public abstract class DetailViewFactory {
    /**
     * Static redirect handle passed to PatchProxy by every method in this class, including the
     * static ones.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static DetailViewFactory create(ProductDetailParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 13127, new Class[]{ProductDetailParams.class}, DetailViewFactory.class);
        if (result.isSupported) {
            return (DetailViewFactory) result.result;
        }
        // A null params maps to 0, which no case matches, so it falls to ShopCouponDetailStrategy.
        // For example, -105 yields ActivityDetailStrategy, and 3, 4, 6 or 7 yield
        // ProductCouponDetailStrategy.
        switch (params == null ? 0 : params.getPlatformDetailId()) {
            case -102:
                return new CarryCouponDetailStrategy(params);
            case -101:
                return new MiddleOperCouponDetailStrategy(params);
            case -100:
                return new BasicDetailStrategy(params);
            case -106:
                return new PlatformCouponDetailStrategy(params);
            case -105:
                return new ActivityDetailStrategy(params);
            case 3:
            case 4:
            case 6:
            case 7:
                return new ProductCouponDetailStrategy(params);
            default:
                return new ShopCouponDetailStrategy(params);
        }
    }

    public List<Object> buildItems(PlatformDetailModel remodel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{remodel}, this, changeQuickRedirect, false, 13128, new Class[]{PlatformDetailModel.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Each call returns a new list, so the subclasses can append to it freely.
        ArrayList<Object> items = new ArrayList<>();
        if (remodel == null) {
            return items;
        }
        CouponDetail couponDetail = remodel.getCouponDetail();
        ProductDetailParams params = remodel.getProductDetailParams();
        // The coupon info inherits the carried coupon's type only when its own type is unset. For
        // example, 0 with a carried type of 2 becomes 2, while an existing 3 stays 3.
        if (couponDetail != null && couponDetail.getCouponInfo() != null && params != null && couponDetail.getCouponInfo().getGoodsActivityType() == 0 && params.getCarryCoupon().getGoodsActivityType() != 0) {
            couponDetail.getCouponInfo().setGoodsActivityType(params.getCarryCoupon().getGoodsActivityType());
        }
        return items;
    }

    public void addCouponSection(CouponDetail couponDetail, ShopCoupons shopCoupons, List<Object> items) {
        if (PatchProxy.proxy(new Object[]{couponDetail, shopCoupons, items}, this, changeQuickRedirect, false, 13129, new Class[]{CouponDetail.class, ShopCoupons.class, List.class}, Void.TYPE).isSupported) {
            return;
        } else if (hasDisplayableContent(couponDetail) || hasShopCoupons(shopCoupons)) {
            CouponBundle bundle = new CouponBundle();
            bundle.setCouponDetail(couponDetail);
            bundle.setShopCoupons(shopCoupons);
            items.add(bundle);
        }
    }

    public static boolean hasShopCoupons(ShopCoupons shopCoupons) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shopCoupons}, null, changeQuickRedirect, true, 13130, new Class[]{ShopCoupons.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (shopCoupons == null || ListUtils.isEmpty((Collection) shopCoupons.getCouponList())) {
            return false;
        } else {
            return true;
        }
    }

    public static void addOperItem(CouponDetailOper couponDetailOper, List<Object> items) {
        Oper removeModel;
        if (PatchProxy.proxy(new Object[]{couponDetailOper, items}, null, changeQuickRedirect, true, 13131, new Class[]{CouponDetailOper.class, List.class}, Void.TYPE).isSupported) {
            return;
        } else if (couponDetailOper != null && !ListUtils.isEmpty((Collection) couponDetailOper.getOpers()) && (removeModel = ListUtils.get(couponDetailOper.getOpers(), 0)) != null) {
            items.add(new OperModel().setOper(removeModel));
        }
    }

    public static void addMiddleOperItem(ProductDetailParams productDetailParams, CouponDetailMiddleOper middleOper, List<Object> items) {
        if (PatchProxy.proxy(new Object[]{productDetailParams, middleOper, items}, null, changeQuickRedirect, true, 13132, new Class[]{ProductDetailParams.class, CouponDetailMiddleOper.class, List.class}, Void.TYPE).isSupported) {
            return;
        } else if (middleOper != null && !ListUtils.isEmpty((Collection) middleOper.getOpers())) {
            Oper dto = ListUtils.get(middleOper.getOpers(), 0);
            if (dto != null) {
                // The row text is the params' middle module key, or an empty string when there are
                // no params.
                items.add(new OperModel().setOper(dto).setText(productDetailParams != null ? productDetailParams.getMiddleModuleOperKey() : ""));
            }
        }
    }

    public static void addRelatedCoupons(CouponRelationResult resultRelation, List<Object> items) {
        if (PatchProxy.proxy(new Object[]{resultRelation, items}, null, changeQuickRedirect, true, 13133, new Class[]{CouponRelationResult.class, List.class}, Void.TYPE).isSupported) {
            return;
        } else if (hasRelatedCoupons(resultRelation)) {
            items.add(new CouponDetailTitle("相关推荐"));
            items.addAll(resultRelation.getCoupon_list());
        }
    }

    public static void addBabyDetail(CouponDetail couponDetail, boolean isFirstFlag, List<Object> items) {
        if (PatchProxy.proxy(new Object[]{couponDetail, new Byte(isFirstFlag ? (byte) 1 : (byte) 0), items}, null, changeQuickRedirect, true, 13134, new Class[]{CouponDetail.class, Boolean.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        } else if (!ListUtils.isEmpty((Collection) couponDetail.getDesc_Pics())) {
            items.add(new BabyDetailTitle("宝贝详情", false));
            items.addAll(couponDetail.getDesc_Pics());
        } else if (isFirstFlag) {
            items.add(new BabyDetailTitle("点击查看宝贝详情", true));
        }
    }

    public static void addCouponLists(CouponRelationResult resultRelationFirst, CouponRelationResult resultRelationNext, DetailShop shop, boolean isFirstFlag, boolean isSecondFlag, List<Object> items) {
        if (PatchProxy.proxy(new Object[]{resultRelationFirst, resultRelationNext, shop, new Byte(isFirstFlag ? (byte) 1 : (byte) 0), new Byte(isSecondFlag ? (byte) 1 : (byte) 0), items}, null, changeQuickRedirect, true, 13135, new Class[]{CouponRelationResult.class, CouponRelationResult.class, DetailShop.class, Boolean.TYPE, Boolean.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shop != null) {
            // The shop's local type sets the row order. Type 1 puts the shop before the coupon
            // lists, and type 0 puts it after them. A shop with any other type adds neither the
            // shop nor the lists.
            if (shop.getLocalType() == 1) {
                items.add(shop);
                if (isSecondFlag) {
                    addCouponListItems(items, resultRelationFirst, resultRelationNext, isFirstFlag);
                }
            } else if (shop.getLocalType() == 0) {
                if (isSecondFlag) {
                    addCouponListItems(items, resultRelationFirst, resultRelationNext, isFirstFlag);
                }
                items.add(shop);
            }
        } else if (isSecondFlag) {
            addCouponListItems(items, resultRelationFirst, resultRelationNext, isFirstFlag);
        }
    }

    public static void addCouponListItems(List<Object> items, CouponRelationResult resultRelationFirst, CouponRelationResult resultRelationNext, boolean isFirstFlag) {
        if (PatchProxy.proxy(new Object[]{items, resultRelationFirst, resultRelationNext, new Byte(isFirstFlag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13136, new Class[]{List.class, CouponRelationResult.class, CouponRelationResult.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // One holder carries both the related list and the next list. It is added only if at least
        // one of them qualifies.
        CouponResultHolder resultHolder = new CouponResultHolder();
        boolean isAdd = false;
        // isFirstFlag both marks the holder as fetched and raises the per-list cap from 6 to 20.
        if (isFirstFlag) {
            resultHolder.setFetched(true);
        }
        if (hasRelatedCoupons(resultRelationFirst)) {
            CouponListResult result = new CouponListResult();
            // Type 1 marks the related list and type 2 marks the next list.
            result.setType(1);
            List<Coupon> sourceData = resultRelationFirst.getCoupon_list();
            List<Coupon> targetData = new ArrayList<>();
            int reidCursor = 0;
            int len = ListUtils.size((Collection) sourceData);
            // The cap is 20 when isFirstFlag is set and 6 otherwise. For example, 25 coupons keep
            // 20 with the flag and 6 without it. Because hasRelatedCoupons needs at least 6, the
            // case without the flag always keeps exactly 6.
            if (isFirstFlag) {
                if (len > 20) {
                    len = 20;
                }
            } else if (len > 6) {
                len = 6;
            }
            while (reidCursor < len) {
                Coupon item = sourceData.get(reidCursor);
                // The setter is called on the source Coupon objects themselves, so the model's
                // lists see the new 0-based positions.
                item.setLocalModelPos(reidCursor);
                targetData.add(item);
                reidCursor++;
            }
            result.setCoupon_list(targetData);
            resultHolder.setCurrentResult(result);
            isAdd = true;
        }
        if (hasMoreCoupons(resultRelationNext)) {
            CouponListResult result = new CouponListResult();
            result.setType(2);
            List<Coupon> sourceData = resultRelationNext.getCoupon_list();
            List<Coupon> targetData = new ArrayList<>();
            int reidCursor = 0;
            int dataSize = ListUtils.size((Collection) sourceData);
            // This applies the same 20/6 cap as the related list through Math.min. It also copies
            // the title, which the related list does not.
            int len = isFirstFlag ? Math.min(dataSize, 20) : Math.min(dataSize, 6);
            while (reidCursor < len) {
                Coupon item = sourceData.get(reidCursor);
                item.setLocalModelPos(reidCursor);
                targetData.add(item);
                reidCursor++;
            }
            result.setCoupon_list(targetData);
            result.setTitle(resultRelationNext.getTitle());
            resultHolder.setNextResult(result);
            isAdd = true;
        }
        if (isAdd) {
            items.add(resultHolder);
        }
    }

    public static boolean hasMoreCoupons(CouponRelationResult resultRelationNext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resultRelationNext}, null, changeQuickRedirect, true, 13137, new Class[]{CouponRelationResult.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (resultRelationNext != null && !ListUtils.isEmpty((Collection) resultRelationNext.getCoupon_list()) && ListUtils.size((Collection) resultRelationNext.getCoupon_list()) >= 6) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean hasRelatedCoupons(CouponRelationResult resultRelationFirst) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resultRelationFirst}, null, changeQuickRedirect, true, 13138, new Class[]{CouponRelationResult.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (resultRelationFirst != null && !ListUtils.isEmpty((Collection) resultRelationFirst.getCoupon_list()) && ListUtils.size((Collection) resultRelationFirst.getCoupon_list()) >= 6) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean hasDisplayableContent(CouponDetail couponDetail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{couponDetail}, null, changeQuickRedirect, true, 13140, new Class[]{CouponDetail.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (couponDetail == null) {
            return false;
        } else {
            // The checks run in order and the first match decides the result. Shop coupons nested
            // in the detail count on their own.
            if (couponDetail.getShopCoupons() != null && !ListUtils.isEmpty((Collection) couponDetail.getShopCoupons().getCouponList())) {
                return true;
            }
            // Once a coupon with mkt exists, its description alone decides the result, and the
            // fetch-text check is skipped. For example, an empty description returns false even
            // when a valid shop promotion exists.
            if (couponDetail.getCoupon() != null && couponDetail.getCoupon().getMkt() != null) {
                return !StringUtils.isEmpty(couponDetail.getCoupon().getMkt().getDescription());
            }
            if (couponDetail.getFetchText() != null) {
                DetailFetchText.PriceBean priceBean = couponDetail.getFetchText().getPrice();
                // Only the first shop promotion is checked. An activity id of "0" does not count
                // as content, but any other value, including null, does.
                if (priceBean != null && !ListUtils.isEmpty((Collection) priceBean.getShopProm()) && !"0".equals(priceBean.getShopProm().get(0).getActivityId())) {
                    return true;
                }
            }
            return false;
        }
    }

    public static boolean isFeatureEnabled(CouponDetail detail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{detail}, null, changeQuickRedirect, true, 13141, new Class[]{CouponDetail.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The argument has no effect on the result; the value comes from the app-wide comment
        // entry setting.
        return CpApp.getApp().isCommentEntryEnabled();
    }
}
