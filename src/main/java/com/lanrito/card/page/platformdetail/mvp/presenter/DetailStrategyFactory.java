/*
 * Turns an integer platform code into what a platform detail page needs. createStrategy builds a
 * fresh presenter bound to the given PlatformDetailView, getTypeKey returns a string key for the
 * same code, and toPlatformType converts a raw coupon platform value into one of those codes. The
 * two switches list the same nine codes (-106, -105, -102, -101, -100, 3, 4, 6, 7), so a code
 * added to only one of them gets a presenter with an empty key, or a key with no presenter. Only
 * createStrategy consults the Robust patch proxy before running its own body.
 */
package com.lanrito.card.page.platformdetail.mvp.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.platformdetail.mvp.entry.PlatformDetailView;
import com.lanrito.card.page.platformdetail.mvp.presenter2.CouponDetailPresenter;
import com.lanrito.card.page.platformdetail.mvp.presenter2.ExchangePresenter;
import com.lanrito.card.page.platformdetail.mvp.presenter2.HseckillDetailPresenter;
import com.lanrito.card.page.platformdetail.mvp.presenter2.JdDetailPresenter;
import com.lanrito.card.page.platformdetail.mvp.presenter2.KoalaPlatformPresenter;
import com.lanrito.card.page.platformdetail.mvp.presenter2.PddDetailPresenter;
import com.lanrito.card.page.platformdetail.mvp.presenter2.PlatformCouponPresenter;
import com.lanrito.card.page.platformdetail.mvp.presenter2.TaoCashDetailPresenter;
import com.lanrito.card.page.platformdetail.mvp.presenter2.VipshopDetailPresenter;

public class DetailStrategyFactory {
    /**
     * Static patch hook read by PatchProxy.proxy; the switch below runs whenever the proxy does
     * not report the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 按平台类型创建详情页 presenter，未知类型返回 null
     */
    public static BasePlatformPresenter createStrategy(int couponPlatform, PlatformDetailView platformDetailView) {
        BasePlatformPresenter basePlatformPresenter = null;
        // The int is boxed because proxy takes an Object array, while Integer.TYPE in the class
        // array records that the parameter itself is primitive.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(couponPlatform), platformDetailView}, null, changeQuickRedirect, true, 13115, new Class[]{Integer.TYPE, PlatformDetailView.class}, BasePlatformPresenter.class);
        if (result.isSupported) {
            return (BasePlatformPresenter) result.result;
        }
        // Every call builds a new presenter and nothing is cached. A code outside the nine cases,
        // such as the 0 that toPlatformType returns for unmapped input, reaches default and the
        // method returns null, so callers must check the result.
        switch (couponPlatform) {
            // 券
            case -101:
                basePlatformPresenter = new CouponDetailPresenter(platformDetailView);
                break;
            // 礼金券
            case -100:
                basePlatformPresenter = new TaoCashDetailPresenter(platformDetailView);
                break;
            // 定向券
            case -105:
                basePlatformPresenter = new PlatformCouponPresenter(platformDetailView);
                break;
            // 积分券
            case -102:
                basePlatformPresenter = new HseckillDetailPresenter(platformDetailView);
                break;
            // 拼多多
            case 4:
                basePlatformPresenter = new PddDetailPresenter(platformDetailView);
                break;
            // 京东
            case 3:
                basePlatformPresenter = new JdDetailPresenter(platformDetailView);
                break;
            // nj vip
            case -106:
                basePlatformPresenter = new ExchangePresenter(platformDetailView);
                break;
            // 唯品会
            case 7:
                basePlatformPresenter = new VipshopDetailPresenter(platformDetailView);
                break;
            // 考拉
            case 6:
                basePlatformPresenter = new KoalaPlatformPresenter(platformDetailView);
                break;
            default:
                break;

        }
        return basePlatformPresenter;
    }

    public static String getTypeKey(int type) {
        // Starts empty so any unlisted code yields an empty string, never null; for example
        // toPlatformType(47) gives -106, which maps here to nj_vip_moneydetails.
        String typeKey = "";
        switch (type) {
            case -101:
                typeKey = "big_free_coupon_detail";
                break;
            case -100:
                typeKey = "gift_coupon_detai";
                break;
            case -105:
                typeKey = "newman_subsidy_coupon_detail";
                break;
            case -102:
                typeKey = "integral_home_seckill";
                break;
            case 4:
                typeKey = "pdd_coupon";
                break;
            case 3:
                typeKey = "jd_coupon";
                break;
            case -106:
                typeKey = "nj_vip_moneydetails";
                break;
            case 7:
                typeKey = "vip_coupon";
                break;
            case 6:
                typeKey = "kl_coupon";
                break;
            default:
                break;
        }
        return typeKey;
    }

    /**
     * 将券的平台值换算成详情页平台类型，其余返回 0
     */
    public static int toPlatformType(int couponPlatform) {
        // Only 45 and 47 are remapped, to -101 and -106. Every other value becomes 0, including
        // codes createStrategy already accepts such as 3 or 4, so toPlatformType(4) followed by
        // createStrategy yields null.
        switch (couponPlatform) {
            case 45:
                couponPlatform = -101;
                break;
            case 47:
                couponPlatform = -106;
                break;
            default:
                couponPlatform = 0;
                break;
        }
        return couponPlatform;
    }
}
