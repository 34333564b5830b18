/*
 * Carries every piece of data a platform detail page is built from in one mutable object: the
 * detail params, the coupon detail, up to three coupon relation results, shop, price trend,
 * shopper, operation and parity data, shop coupons, the pingback page, three flags and two ints.
 * Callers build it through one of the two static create methods and read it back through the
 * getters. Each setter assigns one field and returns the same instance, which is what lets create
 * chain all of them in one expression. carryCoupon and couponDetailMiddleOper are left out of both
 * factories and stay null until their own setters are called.
 */
package com.lanrito.card.page.platformdetail.model;

import com.lanrito.card.bu.coupon.bean.SeckillCouponHolder;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.newfeed.linechart.bean.PriceLineData;
import com.lanrito.card.page.product.bean.DetailShop;
import com.lanrito.card.page.product.bean.ShopCoupons;
import com.lanrito.card.page.product.bean.ShopperResult;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.model.bean.ParityResult;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponDetailMiddleOper;
import com.lanrito.card.page.shop.bean.CouponDetailOper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * No constructor is declared, so the implicit no-argument one leaves every object field null, the
 * flags false and the ints 0 until a setter runs; nothing checks for null on the way in or out.
 */
public class PlatformDetailModel {

    /**
     * ProductDetailParams 商品详情页参数
     */
    private ProductDetailParams productDetailParams;

    private CouponDetail couponDetail;

    /**
     * The three coupon relation results are independent slots; the short create leaves all three
     * null, so readers must handle a null in any of them.
     */
    private CouponRelationResult firstCouponRelation;

    private CouponRelationResult secondCouponRelation;

    private CouponRelationResult thirdCouponRelation;

    /**
     * 店铺信息
     */
    private DetailShop detailShop;

    /**
     * 价格走势数据
     */
    private PriceLineData priceLineData;

    private ShopperResult shopperResult;

    /**
     * 商品运营信息
     */
    private CouponDetailOper couponDetailOper;

    /**
     * 平台价格对比
     */
    private ParityResult parityResult;

    /**
     * 店铺券
     */
    private ShopCoupons shopCoupons;

    private PingbackPage pingbackPage;

    /**
     * The short create sets firstFlag from its argument but always fixes secondFlag to false and
     * thirdFlag to true; only the long create lets a caller choose all three.
     */
    private boolean firstFlag;
    private boolean secondFlag;
    private boolean thirdFlag;

    /**
     * Both factories copy primaryInt and secondaryInt through unchanged, with no range check.
     */
    private int primaryInt;
    private int secondaryInt;

    /**
     * Neither create method sets carryCoupon or couponDetailMiddleOper; they become non-null only
     * through setCarryCoupon and setCouponDetailMiddleOper after construction.
     */
    private SeckillCouponHolder carryCoupon;
    private CouponDetailMiddleOper couponDetailMiddleOper;

    /**
     * Delegates to the long create with null for the nine optional data objects from
     * firstCouponRelation through shopCoupons, secondFlag false and thirdFlag true; for example
     * create(params, detail, page, true, 1, 2) yields a model whose three flags read true, false,
     * true and whose ints read 1 and 2.
     */
    public static PlatformDetailModel create(ProductDetailParams productDetailParams
            , CouponDetail couponDetail, PingbackPage page, boolean fristFlag, int primaryInt, int secondaryInt) {
        return create(productDetailParams, couponDetail, null, null, null, null, null,
                null, null, null, null, page, fristFlag, false, true, primaryInt, secondaryInt);
    }

    /**
     * Arguments are positional, so two CouponRelationResult, two boolean or two int parameters
     * swapped at a call site still compile; fristFlag feeds firstFlag.
     */
    public static PlatformDetailModel create(ProductDetailParams productDetailParams
            , CouponDetail couponDetail
            , CouponRelationResult firstCouponRelation, CouponRelationResult secondCouponRelation
            , CouponRelationResult thirdCouponRelation
            , DetailShop detailShop, PriceLineData priceLineData
            , ShopperResult shopperResult, CouponDetailOper couponDetailOper
            , ParityResult parityResult, ShopCoupons shopCoupons, PingbackPage page
            , boolean fristFlag, boolean secondFlag, boolean thirdFlag, int primaryInt, int secondaryInt) {
        // Each setter writes a distinct field and returns this, so the order of the chain does not
        // change the result and the final setSecondaryInt call hands back the fully filled
        // instance.
        return new PlatformDetailModel().setProductDetailParams(productDetailParams)
                .setCouponDetail(couponDetail).setFirstCouponRelation(firstCouponRelation)
                .setSecondCouponRelation(secondCouponRelation).setThirdCouponRelation(thirdCouponRelation)
                .setDetailShop(detailShop).setPriceLineData(priceLineData).setShopperResult(shopperResult)
                .setCouponDetailOper(couponDetailOper).setParityResult(parityResult).setShopCoupons(shopCoupons)
                .setPingbackPage(page).setFirstFlag(fristFlag).setSecondFlag(secondFlag).setThirdFlag(thirdFlag)
                .setPrimaryInt(primaryInt).setSecondaryInt(secondaryInt);
    }


    public ProductDetailParams getProductDetailParams() {
        return productDetailParams;
    }

    /**
     * Like every setter below, stores the reference as given, with no copy or null check, and
     * returns this for chaining.
     */
    public PlatformDetailModel setProductDetailParams(ProductDetailParams productDetailParams) {
        this.productDetailParams = productDetailParams;
        return this;
    }

    public CouponDetail getCouponDetail() {
        return couponDetail;
    }

    public PlatformDetailModel setCouponDetail(CouponDetail couponDetail) {
        this.couponDetail = couponDetail;
        return this;
    }

    public CouponRelationResult getFirstCouponRelation() {
        return firstCouponRelation;
    }

    public PlatformDetailModel setFirstCouponRelation(CouponRelationResult firstCouponRelation) {
        this.firstCouponRelation = firstCouponRelation;
        return this;
    }

    public CouponRelationResult getSecondCouponRelation() {
        return secondCouponRelation;
    }

    public PlatformDetailModel setSecondCouponRelation(CouponRelationResult secondCouponRelation) {
        this.secondCouponRelation = secondCouponRelation;
        return this;
    }

    public CouponRelationResult getThirdCouponRelation() {
        return thirdCouponRelation;
    }

    public PlatformDetailModel setThirdCouponRelation(CouponRelationResult thirdCouponRelation) {
        this.thirdCouponRelation = thirdCouponRelation;
        return this;
    }

    public DetailShop getDetailShop() {
        return detailShop;
    }

    public PlatformDetailModel setDetailShop(DetailShop detailShop) {
        this.detailShop = detailShop;
        return this;
    }

    public PriceLineData getPriceLineData() {
        return priceLineData;
    }

    public PlatformDetailModel setPriceLineData(PriceLineData priceLineData) {
        this.priceLineData = priceLineData;
        return this;
    }

    public ShopperResult getShopperResult() {
        return shopperResult;
    }

    public PlatformDetailModel setShopperResult(ShopperResult shopperResult) {
        this.shopperResult = shopperResult;
        return this;
    }

    public CouponDetailOper getCouponDetailOper() {
        return couponDetailOper;
    }

    public PlatformDetailModel setCouponDetailOper(CouponDetailOper couponDetailOper) {
        this.couponDetailOper = couponDetailOper;
        return this;
    }

    public ParityResult getParityResult() {
        return parityResult;
    }

    public PlatformDetailModel setParityResult(ParityResult parityResult) {
        this.parityResult = parityResult;
        return this;
    }

    public ShopCoupons getShopCoupons() {
        return shopCoupons;
    }

    public PlatformDetailModel setShopCoupons(ShopCoupons shopCoupons) {
        this.shopCoupons = shopCoupons;
        return this;
    }

    /**
     * Holds whatever was passed as page to either create method, which may be null if the caller
     * passed null.
     */
    public PingbackPage getPingbackPage() {
        return pingbackPage;
    }

    public PlatformDetailModel setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
        return this;
    }

    public boolean isFirstFlag() {
        return firstFlag;
    }

    public PlatformDetailModel setFirstFlag(boolean firstFlag) {
        this.firstFlag = firstFlag;
        return this;
    }

    public boolean isSecondFlag() {
        return secondFlag;
    }

    public PlatformDetailModel setSecondFlag(boolean secondFlag) {
        this.secondFlag = secondFlag;
        return this;
    }

    public boolean isThirdFlag() {
        return thirdFlag;
    }

    public PlatformDetailModel setThirdFlag(boolean thirdFlag) {
        this.thirdFlag = thirdFlag;
        return this;
    }

    public int getPrimaryInt() {
        return primaryInt;
    }

    public PlatformDetailModel setPrimaryInt(int primaryInt) {
        this.primaryInt = primaryInt;
        return this;
    }

    public int getSecondaryInt() {
        return secondaryInt;
    }

    public PlatformDetailModel setSecondaryInt(int secondaryInt) {
        this.secondaryInt = secondaryInt;
        return this;
    }

    public SeckillCouponHolder getCarryCoupon() {
        return carryCoupon;
    }

    public PlatformDetailModel setCarryCoupon(SeckillCouponHolder carryCoupon) {
        this.carryCoupon = carryCoupon;
        return this;
    }

    public CouponDetailMiddleOper getCouponDetailMiddleOper() {
        return couponDetailMiddleOper;
    }

    public PlatformDetailModel setCouponDetailMiddleOper(CouponDetailMiddleOper couponDetailMiddleOper) {
        this.couponDetailMiddleOper = couponDetailMiddleOper;
        return this;
    }
}
