/*
 * Holds one coupon or product record read by fastjson from server JSON, together with client-side
 * fields prefixed with local that list, search and tracking code fill in while showing it. Most
 * accessors read or write one field. Derived getters combine fields or delegate to nested Ticket,
 * CouponRebate, CouponHseckillAttr, Shop, CouponMkt and Track objects, and return a fallback such
 * as "", 0, 1, 3 or null when that object is absent. A record counts as a product when productType
 * is 2 or when it has no ticket, and the ticket-status, expiry and cart-validity checks build on
 * that. Many methods first consult PatchProxy and return its result instead of running their own
 * body. deepClone copies the whole record through Java serialization.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.core.utils.io.StreamUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.coupon.model.CouponUiModel;
import com.lanrito.sqkb.component.core.domain.shop.Shop;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 优惠券（商品）实体类
 */
public class Coupon implements IKeepSource, Serializable {

    /**
     * Flags telling action coupons from others. Several constant groups below reuse the same small
     * integers, so a value only has meaning next to the field it is compared with.
     */
    public static final int TYPE_ACTION_COUPON = 1;
    public static final int TYPE_NO_ACTION_COUPON = 0;

    /**
     * productType values used by isProductType and isCouponType. TYPE_RANK shares the value 2 with
     * TYPE_PRODUCT, and isRecRank compares the client-side localRecRank with 2.
     */
    public static final int TYPE_COUPON = 1;
    public static final int TYPE_PRODUCT = 2;
    public static final int TYPE_RANK = 2;


    /**
     * Recommendation kinds. TYPE_SHOP_ITEM_REC below is the value 4 that isShopItemRec compares
     * localRecRank with.
     */
    public static final int TYPE_SIMILAR = 1;
    public static final int TYPE_CORRELATION = 3;
    //店铺上新 商品推荐
    public static final int TYPE_SHOP_ITEM_REC = 4;
    public static final int TYPE_ALL_RUSH_TO_BUY = 5;
    public static final int TYPE_SOON_RUSH_TO_BUY = 6;
    public static final int TYPE_KNOCK_V4_DETAIL_SIMILAR = 1;
    public static final int TYPE_KNOCK_V4_DETAIL_CORRELATION = 2;

    public static final int TYPE_KNOCK_V4_DATA_SOURCE = 11;

    /**
     * 取数类型，1专享价 2原价
     */
    public static final int TYPE_CONVERT_TYPE_COUPON = 1;
    /**
     * Values for convertType; this class only stores and returns that field and never branches on
     * it.
     */
    public static final int TYPE_CONVERT_TYPE_PRODUCT = 2;

    //精选热搜商品标题搜索专用
    public static final int TITLE_SEARCH_TITLE_LABEL_NONE = 0;
    public static final int TITLE_SEARCH_TITLE_LABEL_PIN_JD = 1;
    public static final int TITLE_SEARCH_TITLE_LABEL_SECKILL_JD = 2;

    /**
     * isPromotionCoupon tests isPromotion against COUPON_SHOP_SHOW, and getNoActionCoupon tests it
     * against 0, the same value as COUPON_SHOP_UN_SHOW.
     */
    public static final int COUPON_SHOP_UN_SHOW = 0;
    public static final int COUPON_SHOP_SHOW = 1;

    public static final int THEME_TYPE_DEFAULT = 0;
    public static final int THEME_TYPE_TIDE_BRAND = 1;//潮牌主题


    /************* start声明在创建coupon是否是新用户状态 ***************/
    public static final int USER_TYPE_NONE = 0;
    /**
     * Values for the userType field read from user_type.
     */
    public static final int USER_TYPE_NEW_USER = 1;//新一日一券用户
    public static final int USER_TYPE_NEW_TITLE_SEARCH = 2;//特招新客用户
    /************* end声明在创建coupon是否是新用户状态 ***************/


    public static final int ACTIVITY_TYPE_FREE_COUPON = 1;//免单


    /**
     * Values of the coupon-level status field. isValidCoupon accepts only 1, so any value other
     * than 1 counts as not usable, not just 0.
     */
    public static final int COUPON_STATUS_AVALAIBLE = 1;//优惠券状态可用
    public static final int COUPON_STATUS_EXPIRED = 0;//优惠券过期

    /**
     * platformId values tested by isTaoBao, isTianMao, isJD, isPDD, isKoala and isVipShop.
     * PLATFORM_STAB_PRICE_COMPARE is instead matched against the client-side localPlatformTab by
     * isPriceCompare.
     */
    public static final int PLATFORM_ID_STAB_NONE = 0;//未知稳定跳转平台
    public static final int PLATFORM_ID_STAB_TAOBAO = 1;//淘宝稳定跳转平台
    public static final int PLATFORM_ID_STAB_TIANMAO = 2;//天猫稳定跳转平台
    public static final int PLATFORM_ID_STAB_JD = 3;//京东稳定跳转平台
    public static final int PLATFORM_ID_STAB_PDD = 4;//拼多多稳定跳转平台
    public static final int PLATFORM_STAB_PRICE_COMPARE = 5;//打开对应的平台比价tab页面
    public static final int PLATFORM_ID_STAB_KOALA = 6;//小考拉稳定跳转平台
    public static final int PLATFORM_ID_STAB_VIP_SHOP = 7;//唯品会稳定跳转平台


    /************** 关键字搜索 *********************/
    public static final int SEARCH_MATCH_TYPE_NONE = 0;//识别失败
    /**
     * Values the search response puts into matchType.
     */
    public static final int SEARCH_MATCH_TYPE_ITEM_ID = 1;//类型：商品id
    public static final int SEARCH_MATCH_TYPE_TITLE = 2;//类型：标题完整匹配
    public static final int SEARCH_MATCH_TYPE_TITLE_NOT_FULLY = 4;//类型：标题不完整匹配
    public static final int SEARCH_MATCH_TYPE_OUT_SITE = 5;//类型：站外商品，展示banner

    /**
     * Values for searchAttrType, which is bound to the attribute_type key.
     */
    public static final int SEARCH_ATTR_TYPE_NONE = 0;
    public static final int SEARCH_ATTR_TYPE_SECKILL = 1;//搜索商品为秒杀
    public static final int SEARCH_ATTR_TYPE_DISCOUNT = 2;

    /**
     * activityType values. isFreeCoupon, isUnInstallTbFreeCoupon, isHseckillActivity, isTaoCash,
     * isTljFreeBuy, isTljRebate and isBigFreeCoupon each test a subset of these. The constants are
     * not declared in numeric order.
     */
    public static final int ACTIVITY_TYPE_CASH_RED_BAG = 2;// 现金红包
    public static final int ACTIVITY_TYPE_TAOLIJIN = 3; // 淘礼金
    public static final int ACTIVITY_TYPE_TEN_PULL_NEW_USER = 4; // 10拉新
    public static final int ACTIVITY_TYPE_HSECKILL = 5;  // 秒杀
    public static final int ACTIVITY_TYPE_TITLE_SEARCH_FREE_BUY = 10; // 标题搜索新客一键购
    public static final int ACTIVITY_TYPE_UNINSTALL_TB_FREE_COUPON = 13; // 未安装淘宝免单

    /**
     * These three seckill types and ACTIVITY_TYPE_HSECKILL (5) together form the set that
     * isHseckillActivity accepts.
     */
    public static final int ACTIVITY_TYPE_SECKILL_ZERO_BUY_SECKILL = 14; //新逻辑秒杀-0元购秒杀
    public static final int ACTIVITY_TYPE_SECKILL_K9_SECKILL = 15;  // 新逻辑秒杀-9块9秒杀
    public static final int ACTIVITY_TYPE_SECKILL_SUPER_WELFARE = 16; // 秒杀-超级福利
    public static final int ACTIVITY_TYPE_CART_FIXED_ASSIST = 18; // 购物车固定助力
    public static final int ACTIVITY_TYPE_TAO_CASH_N_BUY = 19; // 淘现金N购
    public static final int ACTIVITY_TYPE_ASSISTANCE_ZERO_BUY = 20;
    public static final int ACTIVITY_TYPE_BALANCE_PURCHASE_BUY = 22; //先购后返
    public static final int ACTIVITY_TYPE_BALANCE_PURCHASE_BUY_FREE = 26; //先购后返，第一代免单
    /**
     * isBigFreeCoupon accepts this value and ACTIVITY_TYPE_LARGE_FREE_BUY_BY_TAO_CASH (25).
     */
    public static final int ACTIVITY_TYPE_LARGE_FREE_BUY = 23; // 大额先购免单
    public static final int ACTIVITY_TYPE_KNOCK_RED_SUBSIDIES = 24; // 砍红包二期
    public static final int ACTIVITY_TYPE_LARGE_FREE_BUY_BY_TAO_CASH = 25; //分享购免单
    public static final int ACTIVITY_TYPE_KNOCK_V3_SUBSIDIES = 30; //拼多多补贴砍价
    public static final int ACTIVITY_TYPE_PDD_NEW_MAN_SUBSIDY_COUPON = 32;// 拼多多高佣活动
    public static final int ACTIVITY_TYPE_KNOCK_V4_SUBSIDIES = 35; //折折赚多多
    public static final int ACTIVITY_TYPE_NEW_MAN_SUBSIDY_COUPON = 28; //补贴返利
    public static final int ACTIVITY_TYPE_REBATE_N_BUY = 29; //淘现金N购,公排版本，不走商品详情，无站内SKU
    public static final int ACTIVITY_TYPE_TAO_CASH_RED_PACKET = 31; // APP淘现金，红包版本，走商品详情抽免单，无站内SKU
    public static final int ACTIVITY_TYPE_HIDDEN_AREA = 37; // 暗拼
    public static final int ACTIVITY_TYPE_NJB_EXCHANGE = 47;
    /**
     * isTaoCash accepts this value and ACTIVITY_TYPE_TAO_CASH_REDBAG (43).
     */
    public static final int ACTIVITY_TYPE_TAO_CASH = 41;
    public static final int ACTIVITY_TYPE_KNOCK_BRAND = 38; //砍品牌商品
    public static final int ACTIVITY_TYPE_LARGE_FREE_BUY_WITHDRAW = 45; // 提现免单
    public static final int ACTIVITY_TYPE_TAO_CASH_REDBAG = 43;
    public static final int ACTIVITY_TYPE_TLJ_REBATE = 46; // 淘礼金返利
    /**
     * 卡片类型
     */
    public static final int COUPON_CARD_STYLE_OLD = 0;
    /**
     * Value set for cardStyle. isNewRebateCardStyle does not read cardStyle.
     */
    public static final int COUPON_CARD_STYLE_REBATE = 1;
    /**
     * Values for hasOrder, which is bound to user_has_order.
     */
    public static final int COUPON_USER_NO_ORDER = 1;
    public static final int COUPON_USER_HAS_ORDER = 2;

    /**
     * couponPromoType values read by isPreCoupon and isOnActivityCoupon.
     */
    public static final int COUPON_PROMOTION_TYPE_PRE = 1;
    public static final int COUPON_PROMOTION_TYPE_ON = 2;

    public static final int COUPON_DETAIL_TYPE_BRAND_DETAIL = 1;
    public static final int COUPON_NON_UNION_INTV4 = 1;
    /**
     * Server map kept as received. This class only stores it and hands it back.
     */
    @JSONField(name = "pass_through")
    private HashMap<String, Object> passThrough;

    /**
     * Tracking object. getTrackUrl reads its URL and falls back to "" when the object is absent.
     */
    @JSONField(name = "track")
    private Track track;

    /**
     * Source spid, written through the chaining setter setFrom_spid.
     */
    private String from_spid;

    /**
     * Every PatchProxy.proxy call in this class passes this static field. Whenever the returned
     * result reports isSupported, the calling method returns that result or stops, and its own
     * body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 序列化
     */
    private static final long serialVersionUID = 6666L;
    /**
     * Numeric coupon id, also reported as the pingback id. couponIdStr stays in step with it only
     * when the id is written through setCouponId.
     */
    @JSONField(name = "coupon_id")
    private long couponId;
    /**
     * String form of couponId for tracking. It starts as "". setCouponId rewrites it, while
     * setCouponIdStr changes only this string and leaves couponId as it was.
     */
    private String couponIdStr = "";

    /**
     * 商品标题
     */
    @JSONField(name = "title")
    private String title = "";

    /**
     * 子标题
     */
    @JSONField(name = "subtitle")
    private String subtitle = "";

    /**
     * 短标题
     */
    @JSONField(name = "short_title")
    private String shortTitle = "";

    /**
     * 图片地址
     */
    @JSONField(name = "pic")
    private String pic = "";

    /**
     * 缩略图地址
     */
    @JSONField(name = "thumbnail_pic")
    private String thumbnailPic = "";

    /**
     * 原价
     */
    @JSONField(name = "raw_price")
    private String rawPrice = "";

    /**
     * 折扣
     */
    @JSONField(name = "zk_price")
    private String zkPrice = "";

    /**
     * 阿里妈妈接口返回内容,提交订单需要
     */
    @JSONField(name = "ali_trace_info")
    private String aliTraceInfo = "";


    /**
     * Rebate flag. The same JSON key also annotates setRebate(boolean) and isRebate(), which ties
     * the boolean overload to is_rebate, while the CouponRebate overload is tied to the rebate
     * key.
     */
    @JSONField(name = "is_rebate")
    private boolean isRebate;

    /**
     * True only when the is_rebate flag is set and a CouponRebate object exists. A rebate object
     * without the flag, or the flag without the object, gives false. getRebateAmount,
     * showRebateAmount and getAssistAmount all depend on this check.
     */
    public boolean isRebateCoupon() {
        return isRebate() && getRebate() != null;
    }

    public String getRebateAmount() {
        // PatchProxy is consulted before the body runs. If the result reports isSupported, its
        // value is cast to the return type and returned, and the rebate lookup below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23100, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the rebate object's amount only for a rebate coupon. Any other record gets "",
        // never null, from this method.
        if (isRebateCoupon()&&getRebate()!=null) {
            return getRebate().getRebate_amount();
        }
        return "";
    }

    /**
     * Asks the rebate object whether to show its amount, but only after isRebateCoupon passes.
     * cartShowRebateAmount asks the same question without checking the is_rebate flag.
     */
    public boolean showRebateAmount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23101, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (isRebateCoupon()&&getRebate()!=null) {
            return getRebate().isShowRebateAmount();
        }
        return false;
    }

    /**
     * Takes the assist amount from the rebate object under the same isRebateCoupon condition, and
     * returns "" otherwise.
     */
    public String getAssistAmount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23102, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (isRebateCoupon()&&getRebate()!=null) {
            return getRebate().getAssistAmount();
        }
        return "";
    }

    /**
     * 月销量
     */
    @JSONField(name = "month_sales")
    private int monthSales;

    /**
     * Preformatted month-sales text, kept next to the raw monthSales count and set through
     * setMonthSalesFormat.
     */
    private String monthSalesFormat;

    /**
     * 二级分类id
     */
    @JSONField(name = "cate_id")
    private int cateId;

    /**
     * 三级分类id
     */
    @JSONField(name = "subcate_id")
    private int subcateId;

    /**
     * 四级分类id
     */
    @JSONField(name = "cate_id3")
    private int cateId3;

    /**
     * 五级分类id
     */
    @JSONField(name = "cate_id4")
    private int cateId4;

    /**
     * 活动ID，用于统计次数
     */
    @JSONField(name = "stid")
    private String stid = "";

    /**
     * 商品说明
     */
    @JSONField(name = "description")
    private String description = "";

    /**
     * 商品ID
     */
    @JSONField(name = "item_id")
    private String itemId = "";

    @JSONField(name = "stat_info")
    private String stat_info;

    public String getStat_info() {
        return stat_info;
    }

    public void setStat_info(String stat_info) {
        this.stat_info = stat_info;
    }

    /**
     * 分享链接
     */
    @JSONField(name = "share_url")
    private String shareUrl = "";

    /**
     * 详情页链接
     */
    @JSONField(name = "detail_url")
    private String detailUrl = "";

    /**
     * 推广链接
     */
    @JSONField(name = "url")
    private String url = "";


    /**
     * 平台名
     */
    @JSONField(name = "platform_name")
    private String platformName;

    /**
     * 平台id 1淘宝 2天猫 3京东 4拼多多 6小考拉 7唯品会
     */
    @JSONField(name = "platform_id")
    private int platformId;

    /*参加的活动id*/
    @JSONField(name = "act_id")
    private int actId;

    /*参加的活动No,goodId:brandId*/
    @JSONField(name = "activity_no")
    private String activityNo;

    @JSONField(name = "activity_coupon_type")
    private String activityCouponType;

    @JSONField(name = "goods_product_type")
    private String goodsProductType;

    @JSONField(name = "compare_icon")
    private String compareIcon;
    /*推广id，用于获取推广链接*/
    @JSONField(name = "pid")
    private String pid="";

    /**
     * Prepayment amount as text. isPrepayment parses it as an integer.
     */
    @JSONField(name = "prepayment")
    private String prepayment;

    @JSONField(name = "commission_rate")
    private String commissionRate;

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    /**
     * is_from_tb flag. Its accessors are named is_from_tb and setFromTb, not after the field.
     */
    @JSONField(name = "is_from_tb")
    private boolean isFromTb;

    public boolean is_from_tb() {
        return isFromTb;
    }

    public void setFromTb(boolean isFromTb) {
        this.isFromTb = isFromTb;
    }

    /**
     * isAliSdkCommission returns true only when this value is 1.
     */
    @JSONField(name = "apply_commission_type")
    private int applyCommissionType;

    public int getApplyCommissionType() {
        return applyCommissionType;
    }

    public void setApplyCommissionType(int applyCommissionType) {
        this.applyCommissionType = applyCommissionType;
    }

    public boolean isAliSdkCommission() {
        return applyCommissionType == 1;
    }

    /**
     * isPostFree treats only 1 as true, so 0, 2 or any other value reads as false.
     */
    @JSONField(name = "post_free")
    private int postFree;

    /**
     * is_new flag, read through is_new and written through setNew.
     */
    @JSONField(name = "is_new")
    private boolean isNew;

    /**
     * 列表页面使用，此商品列表展示次数
     */
    private long localTimes;

    /**
     * 本地判断此优惠券是否是新用户优惠券（享受1拉7优惠的哪一个），来自list接口的，curl_type=2的
     */
    private boolean localNewUser;

    @JSONField(name = "collect_time")
    private long collectTime;

    @JSONField(name = "update_time")
    private long updateTime;

    /**
     * 商品更新时间
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }


    /**
     * Starts from 0, takes the ticket's status when a ticket exists, then forces 1 for any
     * product. A record without a ticket is a product, so it reports 1. A coupon with productType
     * 1 and a ticket reports the ticket's own status, for example 0.
     */
    public int getTicketStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23105, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int status = 0;
        if (ticket != null) {
            status = ticket.getStatus();
        }
        if (isProductType()) {
            status = 1;
        }
        return status;
    }

    public void setTicketStatus(int status) {
        // The setter passes its boxed argument to PatchProxy. When the call is handled there, it
        // returns early and the ticket is left untouched.
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 23106, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Creates an empty Ticket when none exists. This also makes isProductType false for a
        // record whose productType is not 2, because a null ticket was what made it count as a
        // product.
        if (ticket == null) {
            ticket = new Ticket();
        }
        ticket.setStatus(status);
    }

    /**
     * isStoreOffical returns true only for shopType 1.
     */
    @JSONField(name = "shop_type")
    private int shopType;

    //to_spid，现在只用于样式dislike埋点
    private String spid;

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    /**
     * 活动类型
     */
    @JSONField(name = "activity_type")
    private int activityType;

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    /**
     * True for activityType 41 or 43 and for no other value.
     */
    public boolean isTaoCash() {
        return activityType == ACTIVITY_TYPE_TAO_CASH || activityType == ACTIVITY_TYPE_TAO_CASH_REDBAG;
    }

    public boolean isTljFreeBuy() {
        return activityType == ACTIVITY_TYPE_LARGE_FREE_BUY_WITHDRAW;
    }

    public boolean isTljRebate() {
        return activityType == ACTIVITY_TYPE_TLJ_REBATE;
    }

    /**
     * 活动专用标题-价格标签
     */
    @JSONField(alternateNames = {"front_raw_price_text"})
    private String detailOriginText;

    public String getDetailOriginText() {
        return detailOriginText;
    }

    public void setDetailOriginText(String detailOriginText) {
        this.detailOriginText = detailOriginText;
    }

    /**
     * 活动专用标题-免单标签
     */
    @JSONField(name = "front_title_tag")
    private List<String> activityIconList;

    public List<String> getActivityIconList() {
        return activityIconList;
    }

    public void setActivityIconList(List<String> activityIconList) {
        this.activityIconList = activityIconList;
    }

    /**
     * 活动专用标题-版块图片
     */
    @JSONField(name = "activity_img")
    private ActivityImg activityImg;

    public ActivityImg getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(ActivityImg activityImg) {
        this.activityImg = activityImg;
    }

    /**
     * 活动商品免单金额
     */
    @JSONField(name = "free_amount")
    private String freeAmount = "";

    public String getFreeAmount() {
        return freeAmount;
    }

    public void setFreeAmount(String freeAmount) {
        this.freeAmount = freeAmount;
    }

    /**
     * 是否是大免单
     *
     * @param pType 活动类型
     */
    public boolean isBigFreeCoupon(int pType) {
        // Decides only from the passed type and never reads this record's activityType. To test
        // this record, pass getActivityType(). For example, 23 or 25 gives true and 24 gives
        // false.
        if (pType == ACTIVITY_TYPE_LARGE_FREE_BUY
                || pType == ACTIVITY_TYPE_LARGE_FREE_BUY_BY_TAO_CASH) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否是促销中商品,优惠券商品接口取该字段,商品列表接口取promov2.isvalid()
     */
    @JSONField(name = "is_promotion")
    private int isPromotion;

    @JSONField(name = "card_style")
    private int cardStyle;

    public int getCardStyle() {
        return cardStyle;
    }

    public void setCardStyle(int cardStyle) {
        this.cardStyle = cardStyle;
    }

    /**
     * 优惠券优惠金额
     */
    @JSONField(name = "coupon_discount")
    private String couponDiscount;

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    /**
     * 促销信息
     */
    @JSONField(name = "coupon_amount_content")
    private String couponAmountContent;

    public String getCouponAmountContent() {
        return couponAmountContent;
    }

    public void setCouponAmountContent(String couponAmountContent) {
        this.couponAmountContent = couponAmountContent;
    }

    /**
     * 返利信息
     */
    @JSONField(name = "rebate_amount_content")
    private String rebateAmountContent = "";

    /**
     * 新人补贴信息
     */
    @JSONField(name = "redpacket_subsidy_amount")
    private String redpacketSubsidyAmount = "";

    public String getRedpacketSubsidyAmount() {
        return redpacketSubsidyAmount;
    }

    public void setRedpacketSubsidyAmount(String redpacketSubsidyAmount) {
        this.redpacketSubsidyAmount = redpacketSubsidyAmount;
    }

    /**
     * 引新航标活动价格
     */
    @JSONField(name = "lead_search_amount")
    private String leadSearchAmount = "";

    /**
     * 临时预售信息
     */
    @JSONField(name = "percent_msg")
    private String percentMsg = "";

    public String getPercentMsg() {
        return percentMsg;
    }

    public void setPercentMsg(String percentMsg) {
        this.percentMsg = percentMsg;
    }

    /**
     * 累计补贴金额
     */
    @JSONField(name = "effective_subsidy_total")
    private String effectiveSubsidyTotal = "";

    /**
     * 扩展字段
     */
    @JSONField(name = "rebate_super")
    private CouponHseckillAttr hseckillAttr;

    /**
     * Raw access to the object bound to rebate_super. The getHseckill helpers go through
     * isHseckillActivity first, so they only touch it on a seckill-type record where it is
     * present.
     */
    public CouponHseckillAttr getHseckillAttr() {
        return hseckillAttr;
    }

    public void setHseckillAttr(CouponHseckillAttr hseckillAttr) {
        this.hseckillAttr = hseckillAttr;
    }

    /**
     * 补贴价格，展示：商品详情、购物车、订单页
     */
    @JSONField(name = "subsidy_price")
    private String subsidyPrice;

    @JSONField(name = "new_rebate_amount")
    private String newRebateAmount = "";

    @JSONField(name = "new_assist_amount")
    private String newAssistAmount = "";

    @JSONField(name = "new_assist_price")
    private String newAssistPrice = "";

    /**
     * 优惠券优惠价格
     */
    @JSONField(name = "coupon_price")
    private String couponPrice;

    @JSONField(name = "final_price")
    private String finalPrice = "";

    @JSONField(name = "origin_price")
    private String originPrice = "";

    @JSONField(name = "rec_type")
    private int recType;

    /**
     * Seller id from JSON. getSellerId returns it only when no Shop object is attached.
     */
    @JSONField(name = "seller_id")
    private String sellerId;

    public String getSellerId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23167, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A present Shop takes priority over the seller_id field. Without a Shop, the field is
        // returned with null turned into "".
        return shop == null ? StringUtils.nullToEmpty(sellerId) : shop.getSellerId();
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public int getRecType() {
        return recType;
    }

    public void setRecType(int recType) {
        this.recType = recType;
    }

    /**
     * 获取优惠券二合一标签文字
     *
     * @return 优惠券二合一标签文字
     */
    public String getPriceDesc() {
        return priceDesc;
    }

    @JSONField(name = "price_desc")
    private String priceDesc;

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public String getPrepayment() {
        return prepayment;
    }

    public void setPrepayment(String prepayment) {
        this.prepayment = prepayment;
    }

    /**
     * 优惠券状态 1可用 0过期
     */
    @JSONField(name = "status")
    private int status;

    /**
     * 优惠券金额
     */
    @JSONField(name = "discount_text")
    private String discountText;

    public String getDiscountText() {
        return discountText;
    }

    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }

    @JSONField(name = "convert_type")
    private int convertType;

    public int getConvertType() {
        return convertType;
    }

    public void setConvertType(int convertType) {
        this.convertType = convertType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Checks the coupon-level status field, not the ticket's status. Only 1 counts as valid.
     * isCartCouponValid adds the ticket check on top of this.
     */
    public boolean isValidCoupon() {
        return getStatus() == 1;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    /**
     * Annotated with is_rebate so the JSON flag arrives through this overload. setFid also calls
     * it with true.
     */
    @JSONField(name = "is_rebate")
    public void setRebate(boolean rebate) {
        isRebate = rebate;
    }

    public Track getTrack() {
        return track;
    }

    public void setTrack(Track track) {
        this.track = track;
    }

    public CouponRebate getRebate() {
        return rebate;
    }

    /**
     * Bound to the rebate key. Passing null here removes the rebate object, which makes
     * isRebateCoupon, getFid and the rebate amount getters fall back to false or "".
     */
    @JSONField(name = "rebate")
    public void setRebate(CouponRebate rebate) {
        this.rebate = rebate;
    }

    public boolean is_new() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public boolean isFreeCoupon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23143, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only activityType 1 counts here. The big free-buy types are tested separately by
        // isBigFreeCoupon.
        return getActivityType() == ACTIVITY_TYPE_FREE_COUPON;
    }

    public boolean isUnInstallTbFreeCoupon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23144, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getActivityType() == ACTIVITY_TYPE_UNINSTALL_TB_FREE_COUPON;
    }

    /**
     * 是否秒杀
     */
    public boolean isHseckillActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23145, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any of the four seckill types qualifies only when hseckillAttr is also present. For
        // example, type 5 without rebate_super gives false. The getters below depend on this,
        // because they dereference getHseckillAttr() right after this check returns true.
        return (getActivityType() == ACTIVITY_TYPE_HSECKILL
                || getActivityType() == ACTIVITY_TYPE_SECKILL_ZERO_BUY_SECKILL
                || getActivityType() == ACTIVITY_TYPE_SECKILL_SUPER_WELFARE
                || getActivityType() == ACTIVITY_TYPE_SECKILL_K9_SECKILL) && getHseckillAttr() != null;
    }

    public boolean isHseckillSnatchedOut() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23146, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The && short-circuits, so getHseckillAttr() is dereferenced only after
        // isHseckillActivity has confirmed it is non-null.
        return isHseckillActivity() && getHseckillAttr().isSnatchedOut();
    }

    public int getHseckillQuota() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23147, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns 0 for a record that is not a seckill record, and that 0 looks the same as a real
        // quota of 0.
        return isHseckillActivity() ? getHseckillAttr().getQuota() : 0;
    }

    public int getHseckillCouponType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23148, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return isHseckillActivity() ? getHseckillAttr().getSeckillCouponType() : 0;
    }

    public long getHseckillLocalStartCountdown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23149, new Class[0], long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return isHseckillActivity() ? getHseckillAttr().getLocalStartCountdown() : 0;
    }

    public void setHseckillLocalStartCountdown(long downTime) {
        if (PatchProxy.proxy(new Object[]{new Long(downTime)}, this, changeQuickRedirect, false, 23150, new Class[]{long.class}, void.class).isSupported) {
            return;
        }
        // On a record that is not a seckill record the value is dropped without notice, so a later
        // getHseckillLocalStartCountdown still returns 0.
        if (isHseckillActivity()) {
            getHseckillAttr().setHseckillLocalStartCountdown(downTime);
        }
    }

    public long getHseckillLocalStartTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23151, new Class[0], long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return isHseckillActivity() ? getHseckillAttr().getLocalStartTime() : 0;
    }

    public void setCurrentHseckillEvent(HseckillEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 23152, new Class[]{HseckillEvent.class}, void.class).isSupported) {
            return;
        }
        // The event is stored only on a seckill record that has its attribute object. Otherwise it
        // is dropped, and getCurrentHseckillEvent keeps returning null.
        if (isHseckillActivity()) {
            getHseckillAttr().setEvent(event);
        }
    }

    public HseckillEvent getCurrentHseckillEvent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23153, new Class[0], HseckillEvent.class);
        if (result.isSupported) {
            return (HseckillEvent) result.result;
        }
        return isHseckillActivity() ? getHseckillAttr().getEvent() : null;
    }

    public String getHseckillShortTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23154, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The seckill short title, save-money and rebate-money getters all return "", not null,
        // for a record that is not a seckill record.
        return isHseckillActivity() ? getHseckillAttr().getShortTitle() : "";
    }

    public String getHseckillSaveMoney() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23155, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return isHseckillActivity() ? getHseckillAttr().getSaveMoney() : "";
    }

    public String getHseckillRebateMoney() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23156, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return isHseckillActivity() ? getHseckillAttr().getRebateMoney() : "";
    }

    public boolean isPrepayment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23120, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns true when prepayment is null, empty, not an integer, or parses to 0, and false
        // for any other integer. For example, "0", "abc" and "5.5" give true, while "5" gives
        // false.
        if (StringUtils.isEmpty(prepayment) || SafeParser.parseIntOrDefault(prepayment, 0) == 0) {
            return true;
        }
        return false;
    }

    @JSONField(name = "is_collect")
    private boolean isCollect;

    /**
     * 优惠券价格
     */
    public String getCoupon_price() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23121, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reads the ticket's coupon price and returns "" when there is no ticket. getTicketPrice
        // returns the same value.
        return ticket == null ? "" : ticket.getCoupon_price();
    }

    public void setCoupon_price(String coupon_price) {
        if (PatchProxy.proxy(new Object[]{coupon_price}, this, changeQuickRedirect, false, 23122, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Writing a price creates a Ticket when none exists, which can turn a productType-1 record
        // from a product into a coupon in isProductType.
        if (ticket == null) {
            ticket = new Ticket();
        }
        ticket.setCoupon_price(coupon_price);
    }

    /**
     * 到期时间
     */
    public void setDateline(long start_time) {
        if (PatchProxy.proxy(new Object[]{new Long(start_time)}, this, changeQuickRedirect, false, 23123, new Class[]{long.class}, void.class).isSupported) {
            return;
        }
        // The value is stored as the ticket's coupon end time, so getDateline and
        // getCoupon_end_time both read this same number back. A Ticket is created first when
        // absent.
        if (ticket == null) {
            ticket = new Ticket();
        }
        ticket.setCoupon_end_time(start_time);
    }

    public long getDateline() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23124, new Class[0], long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Without a ticket this returns 0, the same fallback as getCoupon_start_time and
        // getCoupon_end_time.
        return ticket == null ? 0 : ticket.getCoupon_end_time();
    }

    /**
     * 满多少可以用
     */
    public String getStartFree() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23125, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the ticket's start fee as a String, or "" without a ticket. getStartFee returns
        // the same value typed as Object.
        return ticket == null ? "" : ticket.getStart_fee();
    }

    public boolean is_collect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    /**
     * 是否必抢
     */
    @JSONField(name = "is_must_grab")
    private boolean isMustGrab;

    public boolean is_must_grab() {
        return isMustGrab;
    }

    public void setMustGrab(boolean mustGrab) {
        isMustGrab = mustGrab;
    }

    public long getCoupon_start_time() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23126, new Class[0], long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return ticket == null ? 0 : ticket.getCoupon_start_time();
    }

    public long getCoupon_end_time() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23127, new Class[0], long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return ticket == null ? 0 : ticket.getCoupon_end_time();
    }

    public boolean isPrivateType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23128, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True when there is no ticket or when its url type is 1. Any other url type gives false.
        return ticket == null || ticket.getUrl_type() == 1;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 23132, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // null becomes "", keeping pid non-null like its "" starting value.
        this.pid = StringUtils.nullToEmpty(value);
    }

    public int getCouponType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23129, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Reports 1 without a ticket, so it agrees with isPrivateType, which also treats a missing
        // ticket as the type-1 case.
        return ticket == null ? 1 : ticket.getUrl_type();
    }

    public int getOpenType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23130, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Falls back to 3 when there is no ticket. Otherwise it returns the ticket's own open
        // type.
        return ticket == null ? 3 : ticket.getOpen_type();
    }

    /**
     * Holds the user_has_order value that COUPON_USER_NO_ORDER (1) and COUPON_USER_HAS_ORDER (2)
     * name.
     */
    @JSONField(name = "user_has_order")
    private int hasOrder;

    /**
     * 本地是否是优惠券商品
     */
    private boolean localCartFreeCoupon;

    @JSONField(name = "comm_info")
    private String commonPenetrateInfoFromList;

    public String getCommonPenetrateInfoFromList() {
        return commonPenetrateInfoFromList;
    }

    public void setCommonPenetrateInfoFromList(String commonPenetrateInfoFromList) {
        this.commonPenetrateInfoFromList = commonPenetrateInfoFromList;
    }

    /**
     * 本地提现金额
     */
    @JSONField(name = "reward_amount")
    private String rewardAmount;

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    /**
     * 淘宝返利版本使用，用于二级页面小红点及一级页面展示
     * 0未曝光/已展示未点击  1氛围未点击  2已点击-优惠券商品  3已点击-其他
     */
    private int localAliActivity;


    public int getHasOrder() {
        return hasOrder;
    }

    public void setHasOrder(int hasOrder) {
        this.hasOrder = hasOrder;
    }

    public boolean isLocalCartFreeCoupon() {
        return localCartFreeCoupon;
    }

    public int getLocalAliActivity() {
        return localAliActivity;
    }

    public void setLocalAliActivity(int localAliActivity) {
        this.localAliActivity = localAliActivity;
    }

    public boolean isPostFree() {
        return postFree == 1;
    }

    /*
     * 是否是淘宝的
     * */
    public boolean isPlatformTaobao() {
        // Uses the literal 1 where isTaoBao uses PLATFORM_ID_STAB_TAOBAO. Both test the same
        // value, and isPlatformTmall matches isTianMao in the same way.
        return platformId == 1;
    }

    /*
     * 是否是天猫的
     * */
    public boolean isPlatformTmall() {
        return platformId == 2;
    }

    /*
     * 是否是淘宝和天猫平台
     * */
    public boolean isPlatformAlibaba() {
        // Same result as isTaoBao() || isTianMao(): true for platformId 1 or 2 only.
        return platformId == 1 || platformId == 2;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        if (PatchProxy.proxy(new Object[]{detailUrl}, this, changeQuickRedirect, false, 23111, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // null becomes "", keeping detailUrl non-null like its "" starting value.
        this.detailUrl = StringUtils.nullToEmpty(detailUrl);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 23112, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.description = StringUtils.nullToEmpty(value);
    }

    /**
     * 是否置顶
     */
    private boolean localTopFlag;

    public boolean isLocalTopFlag() {
        return localTopFlag;
    }

    public void setLocalTopFlag(boolean localTopFlag) {
        this.localTopFlag = localTopFlag;
    }

    /**
     * 小图标
     */
    @JSONField(name = "operate_images")
    private List<CouponSkuInfo> operateImages;

    public List<CouponSkuInfo> getOperateImages() {
        return operateImages;
    }

    public void setOperateImages(List<CouponSkuInfo> operateImages) {
        this.operateImages = operateImages;
    }

    /**
     * 活动是否过期
     *
     * @return true 过期  false 有效
     */
    public boolean isCouponExpired() {
        // Products are never expired, and that includes any record without a ticket, because
        // isProductType treats a missing ticket as a product.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23113, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        //都是商品
        if (isProductType()) {
            return false;
        }

        // Reaching this line means productType is not 2 and a ticket exists, so the ticket's own
        // status decides. Status 0 means expired, and status 1 gives false.
        return getTicketStatus() == 0;
    }

    /**
     * 運營標題
     */
    private String localOperTitle;

    public String getLocalOperTitle() {
        return localOperTitle;
    }

    public void setLocalOperTitle(String localOperTitle) {
        if (PatchProxy.proxy(new Object[]{localOperTitle}, this, changeQuickRedirect, false, 23114, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.localOperTitle = StringUtils.nullToEmpty(localOperTitle);
    }

    /**
     * 本地的位置
     */
    private int localListPos = -1;

    /**
     * The field starts at -1, so -1 means no list position has been stored yet.
     */
    public int getLocalListPos() {
        return localListPos;
    }

    public void setLocalListPos(int localListPos) {
        this.localListPos = localListPos;
    }

    /**
     * 顯示运营位
     */
    private boolean localOper;

    public boolean isLocalOper() {
        return localOper;
    }

    public void setLocalOper(boolean localOper) {
        this.localOper = localOper;
    }

    /**
     * 顯示运营位（卖点区广告界面）
     */
    private boolean localOperAd;

    public boolean isLocalOperAd() {
        return localOperAd;
    }

    public void setLocalOperAd(boolean localOperAd) {
        this.localOperAd = localOperAd;
    }


    public String getApply_url() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23115, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The apply URL comes from the ticket and is "" when no ticket exists. The setter below
        // creates a Ticket first when needed.
        return ticket == null ? "" : ticket.getApply_url();
    }

    public void setApply_url(String apply_url) {
        if (PatchProxy.proxy(new Object[]{apply_url}, this, changeQuickRedirect, false, 23116, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (ticket == null) {
            ticket = new Ticket();
        }
        ticket.setApply_url(apply_url);
    }

    public String getTicket_url() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23117, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ticket == null ? "" : ticket.getTicket_url();
    }

    public void setInternalTicket_url(String internalTicketUrl) {
        if (PatchProxy.proxy(new Object[]{internalTicketUrl}, this, changeQuickRedirect, false, 23118, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Writes the ticket URL, creating an empty Ticket when none exists. getTicket_url reads it
        // back, and returns "" without a ticket.
        if (ticket == null) {
            ticket = new Ticket();
        }
        ticket.setTicket_url(internalTicketUrl);
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 23119, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // null becomes "", keeping shareUrl non-null like its "" starting value.
        this.shareUrl = StringUtils.nullToEmpty(value);
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    /**
     * Shop data. When present, it supplies getSellerId in place of the seller_id field.
     */
    @JSONField(name = "shop")
    private Shop shop;

    /**
     * Nested ticket. When it is absent, isProductType is true and every ticket-backed getter falls
     * back to "", 0, 1 or 3 without dereferencing it.
     */
    @JSONField(name = "ticket")
    private Ticket ticket;

    public List<Coupon> getLocalSearchRecCouponList() {
        return localSearchRecCouponList;
    }

    public void setLocalSearchRecCouponList(List<Coupon> localSearchRecCouponList) {
        this.localSearchRecCouponList = localSearchRecCouponList;
    }

    /**
     * Nested Coupon list. deepClone copies these records too, because Java serialization follows
     * the whole object graph.
     */
    private List<Coupon> localSearchRecCouponList;

    /**
     * 是否是官网
     */
    public boolean isStoreOffical() {
        return shopType == 1;
    }

    /**
     * 商品类型的
     */
    @JSONField(name = "product_type")
    private int productType;

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * 判断是否是商品
     */
    public boolean isProductType() {
        // A record is a product when productType is 2 or when it has no ticket. For example,
        // productType 1 without a ticket counts as a product here, while isCouponType also returns
        // true for it.
        return productType == TYPE_PRODUCT || ticket == null;
    }

    public boolean isCouponType() {
        // Looks only at productType, unlike isProductType, so both can return true for a
        // productType-1 record that has no ticket.
        return productType == TYPE_COUPON;
    }

    /**
     * 存储本地的API请求回来的tranceId
     */
    private String localApiTraceId = "";

    public String getLocalApiTraceId() {
        return localApiTraceId;
    }

    public void setLocalApiTraceId(String localApiTraceId) {
        if (PatchProxy.proxy(new Object[]{localApiTraceId}, this, changeQuickRedirect, false, 23136, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // null becomes "". setPingbackTraceId writes through this setter, so it gets the same
        // normalization.
        this.localApiTraceId = StringUtils.nullToEmpty(localApiTraceId);
    }

    private int localModelPos;

    public int getLocalModelPos() {
        return localModelPos;
    }

    public void setLocalModelPos(int pos) {
        this.localModelPos = pos;
    }

    private int localContainerId;

    public int getLocalContainerId() {
        return localContainerId;
    }

    public void setLocalContainerId(int localContainerId) {
        this.localContainerId = localContainerId;
    }

    private int localContainerType;

    public int getLocalContainerType() {
        return localContainerType;
    }

    public void setLocalContainerType(int localContainerType) {
        this.localContainerType = localContainerType;
    }

    @JSONField(name = "tb_cate_id")
    private long tbCateId;

    public long getTbCateId() {
        return tbCateId;
    }

    public void setTbCateId(long tbCateId) {
        this.tbCateId = tbCateId;
    }

    @JSONField(name = "tb_lel1_cate_id")
    private long tbLel1CateId;

    public long getTbLel1CateId() {
        return tbLel1CateId;
    }

    public void setTbLel1CateId(long tbLel1CateId) {
        this.tbLel1CateId = tbLel1CateId;
    }

    /**
     * 是否是天猫
     */
    public boolean isTianMao() {
        return platformId == PLATFORM_ID_STAB_TIANMAO;
    }

    /**
     * 是否是淘宝
     */
    public boolean isTaoBao() {
        return platformId == PLATFORM_ID_STAB_TAOBAO;
    }

    /**
     * 是否是京东
     */
    public boolean isJD() {
        return platformId == PLATFORM_ID_STAB_JD;
    }

    /**
     * 是否是拼多多
     */
    public boolean isPDD() {
        return platformId == PLATFORM_ID_STAB_PDD;
    }

    /**
     * 是否是小考拉
     */
    public boolean isKoala() {
        return platformId == PLATFORM_ID_STAB_KOALA;
    }

    /**
     * 是否是唯品会
     */
    public boolean isVipShop() {
        return platformId == PLATFORM_ID_STAB_VIP_SHOP;
    }

    /**
     * 本地商品是否是比价的标识位
     */
    public boolean isPriceCompare() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23133, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Tests the client-side localPlatformTab against 5, not platformId.
        return getLocalPlatformTab() == PLATFORM_STAB_PRICE_COMPARE;
    }

    //本地是否相似推荐
    private boolean localIsRec;

    public boolean isLocalIsRec() {
        return localIsRec;
    }

    public void setLocalIsRec(boolean localIsRec) {
        this.localIsRec = localIsRec;
    }

    /**
     * 满多少可以用
     */
    public Object getStartFee() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23134, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Same value as getStartFree, but typed as Object, and a PatchProxy result is returned
        // without a cast.
        return ticket != null ? ticket.getStart_fee() : "";
    }

    /**
     * 品牌店铺，需要red类型文字的信息
     */
    @JSONField(name = "brand_remark")
    private String brandRemark;

    public String getBrandRemark() {
        return brandRemark;
    }

    public void setBrandRemark(String brandRemark) {
        if (PatchProxy.proxy(new Object[]{brandRemark}, this, changeQuickRedirect, false, 23135, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // null becomes "", so a brand remark read through this setter is never null.
        this.brandRemark = StringUtils.nullToEmpty(brandRemark);
    }

    @JSONField(name = "video")
    private Video video;

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }


    /**
     * 判断商品是否有视频
     */
    public boolean hasVideo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23137, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Needs both a Video object and a non-empty URL. A Video whose url is null or "" counts as
        // no video.
        return video != null && !StringUtils.isEmpty(video.getUrl());
    }

    private int localChannelId;

    public int getLocalChannelId() {
        return localChannelId;
    }

    public void setLocalChannelId(int localChannelId) {
        this.localChannelId = localChannelId;
    }

    private int localInsertIndex;

    public void setLocalInsertIndex(int localInsertIndex) {
        this.localInsertIndex = localInsertIndex;
    }

    @JSONField(name = "proportion")
    private float proportion;

    public float getProportion() {
        return proportion;
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
    }

    @JSONField(name = "from_id")
    private int fromId;

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    @JSONField(name = "taolijin_price")
    private String taolijinPrice = "";

    public String getTaolijinPrice() {
        return taolijinPrice;
    }

    public void setTaolijinPrice(String taolijinPrice) {
        this.taolijinPrice = taolijinPrice;
    }

    private boolean localInsertRec;

    public boolean isLocalInsertRec() {
        return localInsertRec;
    }

    public void setLocalInsertRec(boolean localInsertRec) {
        this.localInsertRec = localInsertRec;
    }

    @JSONField(name = "item_final_price_desc")
    private String itemFinalPriceDesc;

    public String getItemFinalPriceDesc() {
        return itemFinalPriceDesc;
    }

    public void setItemFinalPriceDesc(String itemFinalPriceDesc) {
        this.itemFinalPriceDesc = itemFinalPriceDesc;
    }

    /**
     * 服务承诺
     */
    @JSONField(name = "service_promise")
    private List<CouponServicePromise> servicePromises;

    public List<CouponServicePromise> getServicePromises() {
        return servicePromises;
    }

    public void setServicePromises(List<CouponServicePromise> servicePromises) {
        this.servicePromises = servicePromises;
    }

    private boolean localIsSearchRecType;

    public boolean isLocalIsSearchRecType() {
        return localIsSearchRecType;
    }

    public void setLocalIsSearchRecType(boolean localIsSearchRecType) {
        this.localIsSearchRecType = localIsSearchRecType;
    }

    /**
     * 来源 1 搜商品  2 搜返利
     */
    @JSONField(name = "search_source")
    private int searchSource;

    public int getSearchSource() {
        return searchSource;
    }

    public void setSearchSource(int searchSource) {
        this.searchSource = searchSource;
    }


    /**
     * 返利对象
     */
    @JSONField(name = "rebate")
    private CouponRebate rebate;

    /**
     * 通过序列化深拷贝，失败时返回自身
     */
    public Coupon deepClone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23166, new Class[0], Coupon.class);
        if (result.isSupported) {
            return (Coupon) result.result;
        }
        // Writes this record into an in-memory byte array and reads it back, so each Serializable
        // nested object and list becomes a new copy instead of a shared reference.
        Coupon coupon = null;
        ByteArrayOutputStream bos = null;
        ObjectOutputStream oos = null;
        ByteArrayInputStream byteIn = null;
        ObjectInputStream ois = null;
        try {
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            // localUiModel is transient and is not written. The copy starts with it null, and
            // getCouponUiModel builds a new one on first use.
            oos.writeObject(this);
            byteIn = new ByteArrayInputStream(bos.toByteArray());
            ois = new ObjectInputStream(byteIn);
            coupon = (Coupon) ois.readObject();

        } catch (Exception e) {
            // On any exception, for example a NotSerializableException from a nested object, this
            // same instance is returned. The result may therefore be the original, and changes to
            // it would change the source record.
            coupon = this;
        } finally {
            // All four streams are closed in finally on both paths. By this point coupon already
            // holds either the copy or this instance.
            StreamUtils.closeOutputStream(bos);
            StreamUtils.closeOutputStream(oos);

            StreamUtils.closeInputStream(ois);
            StreamUtils.closeInputStream(byteIn);

        }
        return coupon;
    }

    /**
     * Named searchAttrType in code but bound to the attribute_type key. SEARCH_ATTR_TYPE_* name
     * its values.
     */
    @JSONField(name = "attribute_type")
    private int searchAttrType;

    public int getSearchAttrType() {
        return searchAttrType;
    }

    public void setSearchAttrType(int searchAttrType) {
        this.searchAttrType = searchAttrType;
    }


    public int getActId() {
        return actId;
    }

    /**
     * Returns this so calls can be chained. The other setters that return Coupon follow the same
     * pattern.
     */
    public Coupon setActId(int value) {
        this.actId = value;
        return this;
    }

    public String getEffectiveSubsidyTotal() {
        return effectiveSubsidyTotal;
    }

    public void setEffectiveSubsidyTotal(String effectiveSubsidyTotal) {
        this.effectiveSubsidyTotal = effectiveSubsidyTotal;
    }

    public boolean hasSubsidy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23168, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Parses redpacketSubsidyAmount as a float with 0 as fallback. "", null or non-numeric
        // text give false, and "0.01" gives true.
        return SafeParser.parseFloatOrDefault(redpacketSubsidyAmount, 0.0f) > 0.0f;
    }


    /**
     * 京东活动类型 1京东优惠券，~~3京东秒杀~~
     */
    @JSONField(name = "jd_activity_type")
    private int jdActivityType;

    public int getJdActivityType() {
        return jdActivityType;
    }

    public void setJdActivityType(int jdActivityType) {
        this.jdActivityType = jdActivityType;
    }

    @JSONField(name = "jd_zk_price")
    private String jdFinalprice;

    public String getJdFinalprice() {
        return jdFinalprice;
    }

    public void setJdFinalprice(String jdFinalprice) {
        this.jdFinalprice = jdFinalprice;
    }

    @JSONField(name = "load_webview")
    private String loadWebView;

    public String getLoadWebView() {
        return loadWebView;
    }

    public void setLoadWebView(String loadWebView) {
        this.loadWebView = loadWebView;
    }

    public boolean isLoadWebView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23169, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only "1" counts as true. "0", "true", "" and null all give false; null does because
        // equalsIgnoreCase returns false for a null argument.
        return "1".equalsIgnoreCase(loadWebView);
    }

    public String getLocalDetailUrl() {
        return localDetailUrl;
    }

    public void setLocalDetailUrl(String localDetailUrl) {
        this.localDetailUrl = localDetailUrl;
    }

    private String localDetailUrl;

    //商品排名信息
    @JSONField(name = "rank")
    private Rank rank;

    public Rank getRank() {
        return rank;
    }

    public void setRank(Rank rank) {
        this.rank = rank;
    }

    public String getCompareIcon() {
        return compareIcon;
    }

    public void setCompareIcon(String compareIcon) {
        this.compareIcon = compareIcon;
    }

    @JSONField(name = "pdd_zk_price")
    private String pddFinalPrice;

    public String getPddFinalPrice() {
        return pddFinalPrice;
    }

    public void setPddFinalPrice(String pddFinalPrice) {
        this.pddFinalPrice = pddFinalPrice;
    }

    public String getMarketFinalPrice() {
        return marketFinalPrice;
    }

    public void setMarketFinalPrice(String marketFinalPrice) {
        this.marketFinalPrice = marketFinalPrice;
    }

    /**
     * 到手价
     */
    @JSONField(name = "market_final_price")
    private String marketFinalPrice;

    public void setSubsidyPrice(String subsidyPrice) {
        this.subsidyPrice = subsidyPrice;
    }

    public String getSubsidyPrice() {
        return subsidyPrice;
    }

    public boolean isLocalSearchActivityType() {
        return localSearchActivityType;
    }

    public void setLocalSearchActivityType(boolean localSearchActivityType) {
        this.localSearchActivityType = localSearchActivityType;
    }

    private boolean localSearchActivityType;

    /**
     * 投放跳转地址
     */
    @JSONField(name = "jump_url")
    private String jumpUrl;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    @JSONField(name = "list_config_content")
    private String listConfigContent;

    public String getListConfigContent() {
        return listConfigContent;
    }

    public void setListConfigContent(String listConfigContent) {
        this.listConfigContent = listConfigContent;
    }

    private boolean localFirstCouponOfList;

    public boolean isLocalFirstCouponOfList() {
        return localFirstCouponOfList;
    }

    public void setLocalFirstCouponOfList(boolean localFirstCouponOfList) {
        this.localFirstCouponOfList = localFirstCouponOfList;
    }

    public void setLeadSearchAmount(String leadSearchAmount) {
        this.leadSearchAmount = leadSearchAmount;
    }

    public String getLeadSearchAmount() {
        return leadSearchAmount;
    }

    @JSONField(name = "lead_type")
    private int leadType;

    public void setLeadType(int leadType) {
        this.leadType = leadType;
    }

    public int getLeadType() {
        return leadType;
    }

    /**
     * 关键词搜索 识别类型 1商品id搜索 2标题完整匹配 4标题不完整匹配 5站外商品
     */
    @JSONField(name = "match_type")
    private int matchType;

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    @JSONField(name = "activity_amount")
    private String activityAmount = "";

    public String getActivityAmount() {
        return activityAmount;
    }

    public void setActivityAmount(String activityAmount) {
        this.activityAmount = activityAmount;
    }

    @JSONField(name = "user_type")
    private int userType;

    public boolean isAssistRebate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23157, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Delegates to the rebate object without checking the is_rebate flag, and returns false
        // when the rebate object is null.
        return getRebate() != null && getRebate().isAssistRebate();
    }

    public boolean isNewFeedCoupon() {
        // True whenever a CouponNewFeed has been attached with setFeed.
        return feed != null;
    }

    public boolean isCartCouponValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23158, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Requires both a coupon-level status of 1 and a ticket that does not report 0. For
        // example, status 1 with no ticket passes, while status 1 with a ticket status of 0 fails.
        return isValidCoupon() && isTicketValid();
    }

    private boolean isTicketValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23159, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Starts at 1, so a missing ticket passes here. Unlike getTicketStatus, this ignores
        // productType: any ticket status other than 0 is valid.
        int status = 1;
        if (ticket != null) {
            status = ticket.getStatus();
        }
        return status != 0;
    }

    public String getActivityCateId() {
        return activityCateId;
    }

    public void setActivityCateId(String activityCateId) {
        this.activityCateId = activityCateId;
    }

    @JSONField(name = "activity_cate_id")
    private String activityCateId;
    @JSONField(name = "is_improve")
    private int isImprove;

    public int getIsImprove() {
        return isImprove;
    }

    public void setIsImprove(int isImprove) {
        this.isImprove = isImprove;
    }

    /**
     * Reads the client-side localRecRank written by setLocalRecRank. 2 matches TYPE_RANK, and the
     * 4 in isShopItemRec matches TYPE_SHOP_ITEM_REC.
     */
    public boolean isRecRank() {
        return localRecRank == 2;
    }

    public boolean isShopItemRec() {
        return localRecRank == 4;
    }

    public void setLocalRecRank(int localRecRank) {
        this.localRecRank = localRecRank;
    }

    private int localRecRank;
    private int localSeckillRemind;

    public String getSearchTitleRebatePrice() {
        return searchTitleRebatePrice;
    }

    public void setSearchTitleRebatePrice(String searchTitleRebatePrice) {
        this.searchTitleRebatePrice = searchTitleRebatePrice;
    }

    /**
     * 标题搜索返利价格
     */
    @JSONField(name = "search_title_rebate_price")
    private String searchTitleRebatePrice;

    public int getLocalSeckillRemind() {
        return localSeckillRemind;
    }

    public void setLocalSeckillRemind(int localSeckillRemind) {
        this.localSeckillRemind = localSeckillRemind;
    }

    public String getTicketPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23160, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Same source and fallback as getCoupon_price: the ticket's coupon price, or "" without a
        // ticket.
        return ticket != null ? ticket.getCoupon_price() : "";
    }

    /**
     * Read by isMktProduct and getMktProductType, which fall back to false and 0 when it is
     * absent.
     */
    @JSONField(name = "mkt")
    private CouponMkt mkt;

    public CouponMkt getMkt() {
        return mkt;
    }

    public void setMkt(CouponMkt mkt) {
        this.mkt = mkt;
    }

    @JSONField(name = "engine_discount_info")
    private EngineDiscountInfo engineDiscountInfo;

    public EngineDiscountInfo getEngineDiscountInfo() {
        return engineDiscountInfo;
    }

    public Coupon setEngineDiscountInfo(EngineDiscountInfo engineDiscountInfo) {
        this.engineDiscountInfo = engineDiscountInfo;
        return this;
    }

    /**
     * 是否是营销商品
     */
    public boolean isMktProduct() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23161, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Needs a CouponMkt object whose own isValidType check passes. A missing object gives
        // false.
        return mkt != null && mkt.isValidType();
    }

    public int getMktProductType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23162, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return mkt != null ? mkt.getProductType() : 0;
    }


    public String getNewRebateAmount() {
        return newRebateAmount;
    }

    public void setNewRebateAmount(String newRebateAmount) {
        this.newRebateAmount = newRebateAmount;
    }

    public String getNewAssistAmount() {
        return newAssistAmount;
    }

    public void setNewAssistAmount(String newAssistAmount) {
        this.newAssistAmount = newAssistAmount;
    }

    public String getNewAssistPrice() {
        return newAssistPrice;
    }

    public void setNewAssistPrice(String newAssistPrice) {
        this.newAssistPrice = newAssistPrice;
    }

    public String getRebateAmountContent() {
        return rebateAmountContent;
    }

    public void setRebateAmountContent(String rebateAmountContent) {
        this.rebateAmountContent = rebateAmountContent;
    }

    /**
     * A false result here also means isProductType is true for this record.
     */
    public boolean hasTicket() {
        return ticket != null;
    }

    public boolean cartShowRebateAmount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23163, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Unlike showRebateAmount, this ignores the is_rebate flag and needs only a rebate object
        // that asks to show its amount.
        return getRebate() != null && getRebate().isShowRebateAmount();
    }

    public String getShopTag() {
        return shopTag;
    }

    public void setShopTag(String shopTag) {
        this.shopTag = shopTag;
    }

    @JSONField(name = "shop_tag")
    private String shopTag;

    public String getActivityIcon() {
        return activityIcon;
    }

    public void setActivityIcon(String activityIcon) {
        this.activityIcon = activityIcon;
    }

    @JSONField(name = "activity_tag_icon")
    private String activityIcon;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @JSONField(name = "recommend_tags")
    private List<String> tags;

    public void setLocalCartFreeCoupon(boolean localCartFreeCoupon) {
        this.localCartFreeCoupon = localCartFreeCoupon;
    }

    private int localShopTicket;

    public int getLocalShopTicket() {
        return localShopTicket;
    }

    public void setLocalShopTicket(int localShopTicket) {
        this.localShopTicket = localShopTicket;
    }

    @JSONField(name = "coupon_promo_type")
    private int couponPromoType;

    /**
     * couponPromoType 0, the int default when the key is missing, matches neither this check nor
     * isOnActivityCoupon.
     */
    public boolean isPreCoupon() {
        return couponPromoType == COUPON_PROMOTION_TYPE_PRE;
    }

    public boolean isOnActivityCoupon() {
        return couponPromoType == COUPON_PROMOTION_TYPE_ON;
    }

    /**
     * 预热优惠券情况下,底标样式偏好
     */
    @JSONField(name = "prefrence_style")
    private CouponPreferenceStyle couponPreferenceStyle;

    /**
     * 商品标题顶部角标
     */
    @JSONField(name = "top_render")
    private CouponTopRender couponTopRender;

    public CouponTopRender getCouponTopRender() {
        return couponTopRender;
    }

    public Coupon setCouponTopRender(CouponTopRender couponTopRender) {
        this.couponTopRender = couponTopRender;
        return this;
    }

    /**
     * 商品Card价格内容块角标
     */
    @JSONField(name = "card_render")
    private CouponCardRender couponCardRender;

    public CouponCardRender getCouponCardRender() {
        return couponCardRender;
    }

    public Coupon setCouponCardRender(CouponCardRender couponCardRender) {
        this.couponCardRender = couponCardRender;
        return this;
    }

    public CouponBottomRender getCouponBottomRender() {
        return couponBottomRender;
    }

    public Coupon setCouponBottomRender(CouponBottomRender couponBottomRender) {
        this.couponBottomRender = couponBottomRender;
        return this;
    }

    /**
     * 底部渲染数据
     */
    @JSONField(name = "bottom_render")
    private CouponBottomRender couponBottomRender;

    /**
     * With alternateNames, fastjson fills this field from either list_final_content or
     * detail_final_text.
     */
    @JSONField(alternateNames = {"list_final_content", "detail_final_text"})
    private String detailFinalText;

    public String getDetailFinalText() {
        return detailFinalText;
    }

    public void setDetailFinalText(String detailFinalText) {
        this.detailFinalText = detailFinalText;
    }

    /**
     * Client-side flags, read through isPingbackIgnoreShowed and isPingbackShowed and written
     * through the matching pingback setters.
     */
    private boolean localIgnoreShowed;
    private boolean localShowed;

    public int getLocalPlatformTab() {
        return localPlatformTab;
    }

    public void setLocalPlatformTab(int localPlatformTab) {
        this.localPlatformTab = localPlatformTab;
    }

    /**
     * 比价平台标识
     */
    private int localPlatformTab;

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long value) {
        if (PatchProxy.proxy(new Object[]{new Long(value)}, this, changeQuickRedirect, false, 23090, new Class[]{long.class}, void.class).isSupported) {
            return;
        }
        // Both fields are written together so they stay equal. For example, 123L also sets
        // couponIdStr to "123".
        this.couponId = value;
        this.couponIdStr = String.valueOf(value);
    }

    /**
     * 优惠券ID，与coupon_id一致，用于取大数配合埋点使用
     */
    public String getCouponIdStr() {
        return couponIdStr;
    }

    public void setCouponIdStr(String couponIdStr) {
        this.couponIdStr = couponIdStr;
    }

    /**
     * 排序值，用于本地排序
     */
    @JSONField(name = "priority")
    private int priority;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 23091, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // null becomes "", so the title keeps the non-null state it starts in. The subtitle, short
        // title, picture, price and stid setters apply the same rule.
        this.title = StringUtils.nullToEmpty(value);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 23092, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.subtitle = StringUtils.nullToEmpty(value);
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 23093, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.shortTitle = StringUtils.nullToEmpty(value);
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 23094, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.pic = StringUtils.nullToEmpty(value);
    }

    public String getThumbnailPic() {
        return thumbnailPic;
    }

    public void setThumbnailPic(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 23095, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.thumbnailPic = StringUtils.nullToEmpty(value);
    }

    public String getRawPrice() {
        return rawPrice;
    }

    public void setRawPrice(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 23096, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.rawPrice = StringUtils.nullToEmpty(value);
    }

    public String getZkPrice() {
        return zkPrice;
    }

    public void setZkPrice(String zkPrice) {
        if (PatchProxy.proxy(new Object[]{zkPrice}, this, changeQuickRedirect, false, 23097, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.zkPrice = StringUtils.nullToEmpty(zkPrice);
    }

    public String getStid() {
        return stid;
    }

    public void setStid(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 23098, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.stid = StringUtils.nullToEmpty(value);
    }

    public String getRankDesc() {
        return rankDesc;
    }

    public void setRankDesc(String rankDesc) {
        this.rankDesc = rankDesc;
    }

    @JSONField(name = "rank_desc")
    private String rankDesc;

    public String getTodaySales() {
        return todaySales;
    }

    public void setTodaySales(String todaySales) {
        this.todaySales = todaySales;
    }

    @JSONField(name = "today_sales")
    private String todaySales;

    public int getMonthSales() {
        return monthSales;
    }

    public void setMonthSales(int monthSales) {
        this.monthSales = monthSales;
    }

    public String getMonthSalesFormat() {
        return monthSalesFormat;
    }

    public void setMonthSalesFormat(String monthSalesFormat) {
        this.monthSalesFormat = monthSalesFormat;
    }

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public int getSubcateId() {
        return subcateId;
    }

    public void setSubcateId(int subcateId) {
        this.subcateId = subcateId;
    }

    public int getCateId3() {
        return cateId3;
    }

    public void setCateId3(int cateId3) {
        this.cateId3 = cateId3;
    }

    public int getCateId4() {
        return cateId4;
    }

    public void setCateId4(int cateId4) {
        this.cateId4 = cateId4;
    }

    /**
     * 优惠券金额
     */
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    @JSONField(name = "discount")
    private String discount;

    public int getIspromotion() {
        return isPromotion;
    }

    public boolean isPromotionCoupon() {
        // Only 1 counts here, and getNoActionCoupon below is true only for 0. A value such as 2
        // makes both false.
        return COUPON_SHOP_SHOW == isPromotion;
    }

    public boolean getNoActionCoupon() {
        return isPromotion == 0;
    }

    public void setIsPromotion(int isPromotion) {
        this.isPromotion = isPromotion;
    }

    public String getAliTraceInfo() {
        return aliTraceInfo;
    }

    public void setAliTraceInfo(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 23099, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.aliTraceInfo = StringUtils.nullToEmpty(value);
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 23104, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.itemId = StringUtils.nullToEmpty(value);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the same url field as getUrl.
     */
    public String getProductUrl() {
        return url;
    }

    public void setUrl(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 23103, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.url = StringUtils.nullToEmpty(value);
    }


    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public int getPostFree() {
        return postFree;
    }

    public void setPostFree(int postFree) {
        this.postFree = postFree;
    }

    public long getLocalTimes() {
        return localTimes;
    }

    public void setLocalTimes(long localTimes) {
        this.localTimes = localTimes;
    }

    public boolean isLocalNewUser() {
        return localNewUser;
    }

    public void setLocalNewUser(boolean localNewUser) {
        this.localNewUser = localNewUser;
    }

    public long getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    @JSONField(name = "is_rebate")
    public boolean isRebate() {
        return isRebate;
    }

    public HashMap<String, Object> getPassThrough() {
        return passThrough;
    }

    public void setPassThrough(HashMap<String, Object> passThrough) {
        this.passThrough = passThrough;
    }

    public int getCouponPromoType() {
        return couponPromoType;
    }

    public void setCouponPromoType(int couponPromoType) {
        this.couponPromoType = couponPromoType;
    }

    @JSONField(name = "recommend_colors")
    private String recommendColors;

    public String getRecommendColors() {
        return recommendColors;
    }

    public void setRecommendColors(String recommendColors) {
        this.recommendColors = recommendColors;
    }

    /**
     * Bound to the sales_tip key, though the field is named monthSalesPdd.
     */
    @JSONField(name = "sales_tip")
    private String monthSalesPdd;

    public Promov getPromov2() {
        return promov2;
    }

    public void setPromov2(Promov promov2) {
        this.promov2 = promov2;
    }

    private Promov promov2;

    /*拼多多展示的月销量或已拼件数*/
    public String getMonthSalesPdd() {
        return monthSalesPdd;
    }

    public void setMonthSalesPdd(String monthSalesPdd) {
        this.monthSalesPdd = monthSalesPdd;
    }

    /*好评率*/
    @JSONField(name = "percent")
    private int percent;

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    @JSONField(name = "sale_count")
    private String saleCount;

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    @JSONField(name = "init_quota")
    private String initQuota;

    public String getInitQuota() {
        return initQuota;
    }

    public void setInitQuota(String initQuota) {
        this.initQuota = initQuota;
    }


    public int getShowPriceCompare() {
        return showPriceCompare;
    }

    public void setShowPriceCompare(int showPriceCompare) {
        this.showPriceCompare = showPriceCompare;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    /*是否展示比价*/
    @JSONField(name = "show_price_compare")
    private int showPriceCompare;

    /**
     * 評論人數
     */
    @JSONField(name = "comm_count")
    private int comments;

    @JSONField(name = "amazing")
    private CouponAmazing couponAmazing;

    public CouponAmazing getCouponAmazing() {
        return couponAmazing;
    }

    public Coupon setCouponAmazing(CouponAmazing couponAmazing) {
        this.couponAmazing = couponAmazing;
        return this;
    }

    public boolean isSameCoupon() {
        return sameCoupon;
    }

    public Coupon setSameCoupon(boolean sameCoupon) {
        this.sameCoupon = sameCoupon;
        return this;
    }

    /**
     * 是否是相同的优惠券,用于比价标识使用
     */
    @JSONField(name = "same_coupon")
    private boolean sameCoupon;

    @JSONField(name = "growth")
    private Growth growth;

    public Growth getGrowth() {
        return growth;
    }

    public void setGrowth(Growth growth) {
        this.growth = growth;
    }

    public long getTicketId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23139, new Class[0], long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Returns 0 when there is no ticket.
        return getTicket() == null ? 0 : getTicket().getTicket_id();
    }

    @JSONField(name = "video_coupon_amount_content")
    private String videoCouponAmountContent;

    public String getVideoCouponAmountContent() {
        return videoCouponAmountContent;
    }

    public Coupon setVideoCouponAmountContent(String videoCouponAmountContent) {
        this.videoCouponAmountContent = videoCouponAmountContent;
        return this;
    }

    @JSONField(name = "video_final_price_content")
    private String videoFinalPriceContent;

    public String getVideoFinalPriceContent() {
        return videoFinalPriceContent;
    }

    public Coupon setVideoFinalPriceContent(String videoFinalPriceContent) {
        this.videoFinalPriceContent = videoFinalPriceContent;
        return this;
    }

    public String getTrackUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23142, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return track != null ? track.getTrack_url() : "";
    }

    public Coupon setFrom_spid(String spid) {
        this.from_spid = spid;
        return this;
    }

    public String getFrom_spid() {
        return from_spid;
    }

    public Coupon setSpid(String spid) {
        this.spid = spid;
        return this;
    }

    public String getSpid() {
        return spid;
    }

    public boolean isPingbackIgnoreShowed() {
        return localIgnoreShowed;
    }

    public void setPingbackIgnoreShowed(boolean localIgnoreShowed) {
        this.localIgnoreShowed = localIgnoreShowed;
    }

    public long getPingbackId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23107, new Class[0], long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // The pingback id is the numeric couponId, so a record that never received coupon_id
        // reports 0.
        return getCouponId();
    }

    public boolean isPingbackShowed() {
        return localShowed;
    }

    public void setPingbackShowed(boolean showed) {
        this.localShowed = showed;
    }

    public String getPingbackTraceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23109, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reads localApiTraceId. Because writes go through setLocalApiTraceId, this never returns
        // null unless a PatchProxy result does.
        return getLocalApiTraceId();
    }

    public void setPingbackTraceId(String tid) {
        if (PatchProxy.proxy(new Object[]{tid}, this, changeQuickRedirect, false, 23108, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        setLocalApiTraceId(tid);
    }

    public String getPingbackAliTraceInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23110, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the same value as getAliTraceInfo, which its setter keeps non-null.
        return getAliTraceInfo();
    }

    /**
     * 响应埋点中的content_type
     */
    public int getPingbackContentType() {
        // Reports TYPE_COUPON (1) whatever productType or ticket holds.
        return Coupon.TYPE_COUPON;
    }


    private String localTag = "";

    public String getLocalTag() {
        return localTag;
    }

    public void setLocalTag(String localTag) {
        if (PatchProxy.proxy(new Object[]{localTag}, this, changeQuickRedirect, false, 23131, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // null becomes "", so localTag keeps its non-null "" starting state.
        this.localTag = StringUtils.nullToEmpty(localTag);
    }


    @JSONField(name = "engine_type")
    private String engineType;

    /**
     * 各种需要显示不同uiMdodel的时候，比如：搜索标题搜索、导购比价
     */
    @JSONField(serialize = false)
    private transient CouponUiModel localUiModel;

    public CouponUiModel getCouponUiModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23170, new Class[0], CouponUiModel.class);
        if (result.isSupported) {
            return (CouponUiModel) result.result;
        }
        // Creates and caches a CouponUiModel on first call, so this returns a non-null model even
        // after deepClone has dropped the transient field. setCouponUiModel(null) simply makes the
        // next call create a fresh one.
        return localUiModel == null ? localUiModel = new CouponUiModel() : localUiModel;
    }

    public Coupon setCouponUiModel(CouponUiModel uiModel) {
        this.localUiModel = uiModel;
        return this;
    }

    public void setFid(String fid) {
        if (PatchProxy.proxy(new Object[]{fid}, this, changeQuickRedirect, false, 23141, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Creates a rebate object when missing and marks the record as a rebate, so isRebateCoupon
        // becomes true even when fid is empty. The fid itself is stored only when it is non-empty;
        // otherwise any earlier fid stays in place.
        if (rebate == null) {
            rebate = new CouponRebate();
        }
        setRebate(true);
        if (rebate != null && !StringUtils.isEmpty(fid)) {
            rebate.setFid(StringUtils.nullToEmpty(fid));
        }
    }

    public String getFid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23140, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns "" when there is no rebate object; otherwise it returns whatever fid the rebate
        // object holds.
        return rebate != null ? rebate.getFid() : "";
    }

    /**
     * Bound to the ticket_teach_amount key, though the field is named newDeviceLeadAmount.
     */
    @JSONField(name = "ticket_teach_amount")
    private String newDeviceLeadAmount;

    public Coupon setNewDeviceLeadAmount(String newDeviceLeadAmount) {
        this.newDeviceLeadAmount = newDeviceLeadAmount;
        return this;
    }

    public String getNewDeviceLeadAmount() {
        return newDeviceLeadAmount;
    }

    @JSONField(name = "wholesale_price")
    private String wholesalePrice;

    public String getWholesalePrice() {
        return wholesalePrice;
    }

    public void setWholesalePrice(String wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    private int intv4;

    public int getIntv4() {
        return intv4;
    }

    public void setIntv4(int intv4) {
        this.intv4 = intv4;
    }

    public CouponNewFeed getFeed() {
        return feed;
    }

    public void setFeed(CouponNewFeed feed) {
        // Attaching a feed makes isNewFeedCoupon true, and passing null makes it false again.
        this.feed = feed;
    }

    /**
     * new_discount_list优惠券列表
     */
    @JSONField(name = "new_discount_list")
    private List<NewFeedDiscountInfo> newDiscountList;

    public List<NewFeedDiscountInfo> getNewDiscountList() {
        return newDiscountList;
    }

    public void setNewDiscountList(List<NewFeedDiscountInfo> newDiscountList) {
        this.newDiscountList = newDiscountList;
    }

    /**
     * 信息流页面使用
     */
    private CouponNewFeed feed;

    private Object localSearchTestInfo;

    public Object getSearchTestInfo() {
        return localSearchTestInfo;
    }

    public void setSearchTestInfo(Object localSearchTestInfo) {
        this.localSearchTestInfo = localSearchTestInfo;
    }

    public boolean hasOffsetAmount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23164, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Checks only for non-empty text. "0" passes here but fails isOffsetAmountValid, which
        // also needs a positive number.
        return !StringUtils.isEmpty(offsetAmount);
    }

    public boolean isOffsetAmountValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23165, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Text that is missing or not a number falls back to -1, and 0 fails the > 0 test. For
        // example, "2.5" gives true, while "abc" and "0" give false.
        return SafeParser.parseDoubleOrDefault(getOffsetAmount(), -1L) > 0.0;
    }

    public String getOffsetAmount() {
        return offsetAmount;
    }

    public void setOffsetAmount(String offsetAmount) {
        this.offsetAmount = offsetAmount;
    }

    @JSONField(name = "offset_amount")
    private String offsetAmount;

    public CouponPreferenceStyle getCouponPreferenceStyle() {
        return couponPreferenceStyle;
    }


    public Coupon setCouponPreferenceStyle(CouponPreferenceStyle couponPreferenceStyle) {
        this.couponPreferenceStyle = couponPreferenceStyle;
        return this;
    }

    public String getEngineType() {
        return engineType;
    }

    public Coupon setEngineType(String engineType) {
        this.engineType = engineType;
        return this;
    }

    public String getGoodsProductType() {
        return goodsProductType;
    }

    public Coupon setGoodsProductType(String goodsProductType) {
        this.goodsProductType = goodsProductType;
        return this;
    }

    public String getActivityCouponType() {
        return activityCouponType;
    }

    public Coupon setActivityCouponType(String activityCouponType) {
        this.activityCouponType = activityCouponType;
        return this;
    }

    public String getActivityNo() {
        return activityNo;
    }

    public Coupon setActivityNo(String activityNo) {
        this.activityNo = activityNo;
        return this;
    }

    @JSONField(name = "goods_activity_type")
    private int goodsActivityType;

    public int getGoodsActivityType() {
        return goodsActivityType;
    }

    public void setGoodsActivityType(int goodsActivityType) {
        this.goodsActivityType = goodsActivityType;
    }

    @JSONField(name = "home_left_bottom_text")
    private String homeSeckillBottomText;

    public String getHomeSeckillBottomText() {
        return homeSeckillBottomText;
    }

    public void setHomeSeckillBottomText(String homeSeckillBottomText) {
        this.homeSeckillBottomText = homeSeckillBottomText;
    }

    @JSONField(name = "mid")
    private String mid = "";

    public String getMid() {
        return mid;
    }

    public void setMid(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 23138, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // null becomes "", keeping mid non-null like its "" starting value.
        this.mid = StringUtils.nullToEmpty(value);
    }

    public WxSmallBean getWxSmallBean() {
        return wxSmallBean;
    }

    public void setWxSmallBean(WxSmallBean wxSmallBean) {
        this.wxSmallBean = wxSmallBean;
    }

    /**
     * Bound to the mini_share_info key, though the field is named wxSmallBean.
     */
    @JSONField(name = "mini_share_info")
    private WxSmallBean wxSmallBean;

    public boolean isNewRebateCardStyle() {
        // Returns true whatever cardStyle holds.
        return true;
    }

}
