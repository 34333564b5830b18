/*
 * Ties each platform constant to a fixed integer id and converts both ways: transport finds the
 * constant for an id, toString prints the id, and the is* checks compare id with the
 * PLATFORM_TAB_* ints, which repeat the constructor arguments and must stay equal to them. Each
 * constant also carries a name that setName changes on the single shared enum instance, so a name
 * set anywhere is seen by every user of that constant.
 */
package com.lanrito.card.page.platformdetail.model.local;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 商品所属平台
 */
public enum ProductPlatform {
    UNKNOWN(0),
    TB(1),
    TIANMAO(2),
    JD(3),
    PDD(4),
    KOALA(6),
    VIPSHOP(7),
    //以下id为自定义
    TAOCASH(-100),
    TJLREBARE(-105),
    MULTIACTIVITY_45(-101),
    HSECKILL(-102),
    NEW_PRODUCT(-103), //新品
    SUPER_SEARCH(-104),//超级搜索
    NJB_EXCHANGE(-106);

    /**
     * Raw ids for code that holds plain ints; TJLREBARE's -105 is PLATFORM_TAB_TB_TLJ_REBATE and
     * MULTIACTIVITY_45's -101 is PLATFORM_TAB_MULTI_COUPON_ACTIVITY_45.
     */
    public static final int PLATFORM_TAB_UNKNOWN = 0;
    public static final int PLATFORM_TAB_TB = 1;
    public static final int PLATFORM_TAB_TIANMAO = 2;
    public static final int PLATFORM_TAB_JD = 3;
    public static final int PLATFORM_TAB_PDD = 4;
    public static final int PLATFORM_TAB_KOALA = 6;
    public static final int PLATFORM_TAB_VIPSHOP = 7;
    public static final int PLATFORM_TAB_TB_TLJ = -100;
    public static final int PLATFORM_TAB_MULTI_COUPON_ACTIVITY_45 = -101;
    public static final int PLATFORM_TAB_HSECKILL = -102;
    public static final int PLATFORM_TAB_NEW_PRODUCT = -103;//新品
    public static final int PLATFORM_TAB_SUPER_SEARCH = -104;//超级搜索
    public static final int PLATFORM_TAB_TB_TLJ_REBATE = -105;
    public static final int PLATFORM_TAB_NJB_EXCHANGE = -106;
    /**
     * Hook given to the PatchProxy.proxy calls in transport and toString; when a patch handles the
     * call, its result is returned in place of the method's own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int id;
    /**
     * Null until setName is called, since the constructor sets only id.
     */
    private String name;

    ProductPlatform(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ProductPlatform setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Walks values() in declaration order and returns the first equal id; without a patch, an id
     * with no constant, such as 5, gives UNKNOWN and never null.
     */
    public static ProductPlatform transport(int platform) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(platform)}, null, changeQuickRedirect, true,
                13051, new Class[]{int.class}, ProductPlatform.class);
        if (result.isSupported) {
            return (ProductPlatform) result.result;
        }
        for (ProductPlatform p : ProductPlatform.values()) {
            if (p.id() == platform) {
                return p;
            }
        }
        return ProductPlatform.UNKNOWN;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13052, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Prints the number, e.g. "3" for JD, not the constant name.
        return String.valueOf(id);
    }

    public boolean isJd() {
        return PLATFORM_TAB_JD == id;
    }

    public boolean isPdd() {
        return PLATFORM_TAB_PDD == id;
    }

    public boolean isTb() {
        return PLATFORM_TAB_TB == id;
    }

    public boolean isTianMao() {
        return PLATFORM_TAB_TIANMAO == id;
    }

    public boolean isKoaLa() {
        return PLATFORM_TAB_KOALA == id;
    }

    public boolean isVipShop() {
        return PLATFORM_TAB_VIPSHOP == id;
    }

    /**
     * Matches TAOCASH (-100) only; TJLREBARE (-105) is a separate id and answers false here.
     */
    public boolean isTbTlj() {
        return PLATFORM_TAB_TB_TLJ == id;
    }

    public boolean isHseckill() {
        return PLATFORM_TAB_HSECKILL == id;
    }

    public boolean isNewProduct() {
        return PLATFORM_TAB_NEW_PRODUCT == id;
    }

    public boolean isSuperSearch() {
        return PLATFORM_TAB_SUPER_SEARCH == id;
    }

}
