/*
 * Holds a coupon detail response parsed by fastjson, where JSONField names map snake_case keys
 * such as coupon_info, fetch_text and is_h5 onto fields. Most read methods delegate to the nested
 * CouponInfo and fall back to a fixed default when it is missing: "", 0, false, null, a new Shop,
 * or the numbers 1 and 2. This lets those accessors run before coupon_info arrives or when it is
 * absent. Each non-trivial method first asks the Robust PatchProxy whether a hot patch replaces
 * it, and returns the patched result if one does. A trace id pushed in through onSetApiTraceId is
 * stored on the coupon info and read back by getApiTraceId.
 */
package com.lanrito.card.page.shop.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.bean.ShopCoupons;
import com.lanrito.card.page.search.coupondetail.bean.TbDescPicUrl;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.DescPic;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.shop.Shop;

import java.io.Serializable;
import java.util.List;

/**
 * @description 券详情
 */
public class CouponDetail implements IKeepSource,
        ApiTraceAware, Serializable {

    /**
     * Hot-patch hook passed to every PatchProxy.proxy call in this class; a patch installed here
     * can replace the body of any proxied method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Has no JSONField annotation, so it binds under its own name through setDesc_pic_url;
     * toString prints it next to couponInfo.
     */
    private String desc_pic_url;

    /**
     * Read from the JSON key direct; the setter returns this so calls can be chained.
     */
    @JSONField(name = "direct")
    private boolean directCallApp;

    /**
     * 券的内容
     */
    private CouponInfo couponInfo;
    /**
     * Picture list kept on this object itself, separate from the pictures that getDesc_Pics reads
     * out of couponInfo.
     */
    private List<TbDescPicUrl> desc_pic_url_list;

    /**
     * 文案替换
     */
    @JSONField(name = "fetch_text")
    private DetailFetchText fetchText;
    private Oper oper;

    private ShopCoupons shopCoupons;

    /**
     * Filled from the JSON key new_user_url.
     */
    @JSONField(name = "new_user_url")
    private String newTbUserUrl;


    /**
     * 是否可展示搜索框
     */
    @JSONField(name = "show_search_box")
    private boolean showSearchBox;

    /**
     * 是否启用h5打开
     */
    @JSONField(name = "is_h5")
    private boolean openByH5;
    /**
     * 是否有红包
     */
    @JSONField(name = "has_redpack")
    private boolean hasRedpack;


    public String getNewTbUserUrl() {
        return newTbUserUrl;
    }


    public String getDesc_pic_url() {
        return desc_pic_url;
    }

    public void setDesc_pic_url(String desc_pic_url) {
        this.desc_pic_url = desc_pic_url;
    }

    public String getPid() {
        // When a patch handles the call its result is returned as is; otherwise the pid comes from
        // couponInfo, or "" when there is no coupon info.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16069, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return couponInfo == null ? "" : couponInfo.getPid();
    }

    public String getComment_url() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16070, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return couponInfo == null ? "" : couponInfo.getComment_url();
    }

    public List<TbDescPicUrl> getDesc_pic_url_list() {
        return desc_pic_url_list;
    }

    public void setDesc_pic_url_list(List<TbDescPicUrl> desc_pic_url_list) {
        this.desc_pic_url_list = desc_pic_url_list;
    }

    public DetailFetchText getFetchText() {
        return fetchText;
    }

    public void setFetchText(DetailFetchText fetchText) {
        this.fetchText = fetchText;
    }

    public Oper getOper() {
        return oper;
    }

    public void setOper(Oper oper) {
        this.oper = oper;
    }

    /**
     * coupon_info is bound through this setter; getCouponInfo and getCoupon both return this same
     * field, which stays null until it is set.
     */
    @JSONField(name = "coupon_info")
    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public boolean isCouponCollected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16071, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Reports not collected when there is no coupon info.
        return couponInfo != null ? couponInfo.is_collect() : false;
    }

    public List<DescPic> getDesc_Pics() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16072, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Unlike the string accessors, this returns null rather than an empty value when
        // couponInfo is missing, so callers must null-check the list.
        return couponInfo == null ? null : couponInfo.getDesc_pics();
    }

    public CouponInfo getCoupon() {
        return couponInfo;
    }

    public long getCouponId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16073, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // 0 stands for no coupon id when couponInfo is missing.
        return couponInfo == null ? 0 : couponInfo.getCouponId();
    }

    public String getCouponIdStr() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16074, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return couponInfo == null ? "" : couponInfo.getCouponIdStr();
    }

    public String getPic() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16075, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return couponInfo == null ? "" : couponInfo.getPic();
    }

    public String getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16076, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return couponInfo == null ? "" : couponInfo.getTitle();
    }

    public String getDescription() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16077, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return couponInfo == null ? "" : couponInfo.getDescription();
    }

    public Shop getShop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16078, new Class[0], Shop.class);
        if (result.isSupported) {
            return (Shop) result.result;
        }
        // An empty new Shop stands in only when couponInfo is null; couponInfo.getShop() itself
        // can still hand back null, which getShopId guards against.
        return couponInfo == null ? new Shop() : couponInfo.getShop();
    }

    public int getShopId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16079, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Both couponInfo and its shop are checked, and the result is 0 if either one is missing.
        if (couponInfo == null) {
            return 0;
        }
        return couponInfo.getShop() == null ? 0 : couponInfo.getShop().getShopId();
    }

    public String getItemId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16080, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return couponInfo == null ? "" : couponInfo.getItemId();
    }

    public int getPlatformId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16081, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Defaults to 1, not 0, when couponInfo is null.
        return couponInfo == null ? 1 : couponInfo.getPlatformId();
    }

    public String getTicketUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16082, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return couponInfo == null ? "" : couponInfo.getTicket_url();
    }

    public String getApplyUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16083, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return couponInfo == null ? "" : couponInfo.getApply_url();
    }

    public int getProductType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16084, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Defaults to 2 when couponInfo is null.
        return couponInfo == null ? 2 : couponInfo.getProductType();
    }

    public String getChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16085, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reads the pid, so it returns the same value as getPid.
        return couponInfo == null ? "" : couponInfo.getPid();
    }

    public String getApiTraceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16086, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the local trace id that onSetApiTraceId stored on couponInfo.
        return couponInfo == null ? "" : couponInfo.getLocalApiTraceId();
    }

    public String getAliTraceInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16087, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return couponInfo == null ? "" : couponInfo.getAliTraceInfo();
    }

    public long getTicketId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16088, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return couponInfo == null ? 0 : couponInfo.getTicketId();
    }

    public String getTrackUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16089, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return couponInfo == null ? "" : couponInfo.getTrackUrl();
    }

    public String getSellerId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16090, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return couponInfo == null ? "" : couponInfo.getSellerId();
    }

    public boolean isRebateCoupon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16091, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return couponInfo == null ? false : couponInfo.isRebateCoupon();
    }

    public boolean isEmptyFetchText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16092, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A missing fetchText counts as empty; otherwise DetailFetchText decides through
        // checkIsEmptyContent.
        return fetchText == null ? true : fetchText.checkIsEmptyContent();
    }


    @Override
    public void onSetApiTraceId(String apiTraceId) {
        if (PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 16093, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no couponInfo the id is dropped and getApiTraceId keeps returning "", so the id has
        // to be set after coupon_info is parsed.
        if (couponInfo != null) {
            couponInfo.setLocalApiTraceId(apiTraceId);
        }
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16094, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only couponInfo and desc_pic_url appear in the text; the other fields are left out.
        return "CouponDetail{" + "couponInfo=" + couponInfo + ", desc_pic_url='" + desc_pic_url + '\'' + '}';
    }

    public ShopCoupons getShopCoupons() {
        return shopCoupons;
    }

    public void setShopCoupons(ShopCoupons shopCoupons) {
        this.shopCoupons = shopCoupons;
    }

    public DetailFetchText.DisplayServiceBean getDisplayService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16095, new Class[0], DetailFetchText.DisplayServiceBean.class);
        if (result.isSupported) {
            return (DetailFetchText.DisplayServiceBean) result.result;
        }
        // Null when fetchText is missing; otherwise the display service bean comes from fetchText.
        return fetchText != null ? fetchText.displayService() : null;
    }

    public boolean isGrabShopCoupon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16096, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Short-circuits to false when couponInfo is null.
        return couponInfo != null && couponInfo.isGrabShopCoupon();
    }

    public void setNewTbUserUrl(String newTbUserUrl) {
        this.newTbUserUrl = newTbUserUrl;
    }

    /**
     * 是否有补贴
     */
    public boolean isHasSubsidyAmount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16097, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // True only when the coupon and its feed are both present and CouponHelper.isEmptyOrZero
        // rejects the subsidy amount; getCoupon is called up to three times and returns the same
        // field each time.
        return getCoupon() != null && getCoupon().getFeed() != null && !CouponHelper.isEmptyOrZero(getCoupon().getFeed().getSubsidy_amount());
    }

    public boolean isShowSearchBox() {
        return showSearchBox;
    }

    public void setShowSearchBox(boolean showSearchBox) {
        this.showSearchBox = showSearchBox;
    }

    public boolean isOpenByH5() {
        return openByH5;
    }

    public void setOpenByH5(boolean openByH5) {
        this.openByH5 = openByH5;
    }

    public boolean isHasRedpack() {
        return hasRedpack;
    }

    public void setHasRedpack(boolean hasRedpack) {
        this.hasRedpack = hasRedpack;
    }

    public String getCommissionRate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16098, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // nullToEmpty gives "" for a null rate, so a missing coupon and a missing rate both
        // produce "".
        return couponInfo == null ? "" : StringUtils.nullToEmpty(couponInfo.getCommissionRate());
    }

    public boolean isDirectCallApp() {
        return directCallApp;
    }

    /**
     * Returns this so the setter can be chained after construction.
     */
    public CouponDetail setDirectCallApp(boolean directCallApp) {
        this.directCallApp = directCallApp;
        return this;
    }
}
