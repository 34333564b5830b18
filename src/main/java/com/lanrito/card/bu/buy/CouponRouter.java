/*
 * Decides how a coupon click opens a purchase page and then opens it. The public entry points are
 * openCoupon and openCouponFrom. openCouponFrom first reads the online config app type, then
 * checks installed apps and an A/B flag, and from these picks one of three routes:
 * openByConvertType, openNative or openTrade. Each route resolves the track url, ticket url, pid
 * and convert type, preferring non-empty TrackResult values over the coupon's own. It then
 * branches on the convert type: 2 uses only the track url, 1 uses only the ticket url, and any
 * other value tries ticket url, then track url, then item detail, then a toast.
 */
package com.lanrito.card.bu.buy;

import android.app.Activity;

import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.core.util.lang.ObjectUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.CardApp;
import com.lanrito.card.abtest.ABTestManager;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.background.alilogin.AlipayOrderJumper;
import com.lanrito.card.bu.trade.TradeLauncher;
import com.lanrito.card.bu.trade.TradeParamsBuilder;
import com.lanrito.card.page.ali.page.AliWebPageItemAct;
import com.lanrito.card.page.ali.uland.AliWebUlandAct;
import com.lanrito.card.page.shop.bean.TrackResult;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * ================================================
 * Description: 购券路由，选择如何购物
 * ================================================
 */
public class CouponRouter {
    /**
     * Same as openCouponFrom with no pullFrom. The null value only reaches the native pages,
     * because the other two routes never take pullFrom.
     */
    public static void openCoupon(Activity act, Coupon coupon, TrackResult trackResult, PingbackPage page) {
        openCouponFrom(act, coupon, trackResult, null, page);
    }

    public static void openCouponFrom(Activity act, Coupon coupon, TrackResult trackResult, String pullFrom, PingbackPage page) {
        // A null activity ends the call with nothing opened. Each route repeats this check,
        // because openTrade is also public.
        if (ObjectUtils.isNull(act)) return;
        // App type 1 forces the native pages and skips the install and A/B checks entirely.
        if (CpApp.getOnlineConfig().getAppType() == 1) {
            openNative(act, coupon, trackResult, pullFrom, page);
            return;
        }

        // Worked cases: if isBlankAppInstalled is false, Alipay is installed and isAlipayTransfer
        // is true, the result is openByConvertType. If isBlankAppInstalled is false and either of
        // the other two fails, the result is openNative. If isBlankAppInstalled is true, the
        // result is always openTrade, whatever the other checks say.
        if (!AppInstallUtils.isBlankAppInstalled(CardApp.getApp())
                && AppInstallUtils.isAlipayInstalled(CardApp.getApp())
                && ABTestManager.getInstance().getMethodMapper().isAlipayTransfer()) {
            openByConvertType(act, coupon, trackResult, page);
        } else if (!AppInstallUtils.isBlankAppInstalled(CardApp.getApp())) {
            openNative(act, coupon, trackResult, pullFrom, page);
        } else {
            openTrade(act, coupon, trackResult, page);
        }
    }



    /**
     * 按转链类型通过支付宝跳转
     */
    private static void openByConvertType(Activity act, Coupon coupon, TrackResult trackResult, PingbackPage page) {
        if (ObjectUtils.isNull(act)) return;

        // All four values are resolved before branching, so each branch sees the same choice of
        // TrackResult over coupon.
        String trackUrl = pickTrackUrl(coupon, trackResult);
        String ticketUrl = pickTicketUrl(coupon, trackResult);
        String pid = pickPid(coupon, trackResult);
        int convertType = pickConvertType(coupon, trackResult);

        // Convert type 2 has no fallback: an empty track url only shows a toast, even when a
        // ticket url exists.
        if (convertType == 2) {
            if (!StringUtils.isEmpty(trackUrl)) {
                AlipayOrderJumper.jumpToAlipay(act, trackUrl, page);
            } else {
                // Unlike the other routes, this failure path shows the toast without calling
                // logCouponClick.
                ToastUtils.showToast(act, "");
            }
        } else if (convertType == 1) {
            if (!StringUtils.isEmpty(ticketUrl)) {
                AlipayOrderJumper.jumpToAlipay(act, ticketUrl, page);
            } else {
                ToastUtils.showToast(act, "");
            }
        } else {
            if (!StringUtils.isEmpty(ticketUrl)) {
                // 优先转换ticketUrl，其次是trackUrl，然后是详情，再提示无
                AlipayOrderJumper.jumpToAlipay(act, ticketUrl, page);
            } else if (!StringUtils.isEmpty(trackUrl)) {
                AlipayOrderJumper.jumpToAlipay(act, trackUrl, page);
            } else if (!StringUtils.isEmpty(coupon.getItemId())) {
                // Item detail uses the coupon's own url and item id, with the resolved pid.
                // Reaching this branch requires a non-empty item id.
                TradeLauncher.getInstance().openItemDetailFromActivity(act, coupon != null ? coupon.getUrl() : "", coupon.getItemId(), pid, null);
            } else {
                ToastUtils.showToast(act, "");
                logCouponClick(act, coupon);
            }
        }

    }


    /**
     * 按转链类型打开原生页面
     */
    private static void openNative(Activity act, Coupon coupon, TrackResult trackResult, String pullFrom, PingbackPage page) {
        if (ObjectUtils.isNull(act)) return;

        String trackUrl = pickTrackUrl(coupon, trackResult);
        String ticketUrl = pickTicketUrl(coupon, trackResult);
        String pid = pickPid(coupon, trackResult);
        // A convert type of 0 here means neither TrackResult nor coupon supplied a non-zero value,
        // so the fallback chain in the else branch runs.
        int convertType = pickConvertType(coupon, trackResult);

        if (convertType == 2) {
            if (!StringUtils.isEmpty(trackUrl)) {
                // The item page gets the item id plus the track url. The uland page below takes
                // the ticket url first, so the argument order differs between the two start calls.
                AliWebPageItemAct.start(act, coupon.getItemId(), trackUrl, pullFrom, page);
            } else {
                ToastUtils.showToast(act, "");
                logCouponClick(act, coupon);
            }
        } else if (convertType == 1) {
            if (!StringUtils.isEmpty(ticketUrl)) {
                AliWebUlandAct.start(act, ticketUrl, coupon.getItemId(), pullFrom, page);
            } else {
                ToastUtils.showToast(act, "");
                logCouponClick(act, coupon);
            }
        } else {
            if (!StringUtils.isEmpty(ticketUrl)) {
                // 优先转换ticketUrl，其次是trackUrl，然后是详情，再提示无
                AliWebUlandAct.start(act, ticketUrl, coupon.getItemId(), pullFrom, page);
            } else if (!StringUtils.isEmpty(trackUrl)) {
                AliWebPageItemAct.start(act, coupon.getItemId(), trackUrl, pullFrom, page);
            } else if (!StringUtils.isEmpty(coupon.getItemId())) {
                TradeLauncher.getInstance().openItemDetailFromActivity(act, coupon != null ? coupon.getUrl() : "", coupon.getItemId(), pid, null);
            } else {
                ToastUtils.showToast(act, "");
                logCouponClick(act, coupon);
            }
        }
    }


    /**
     * 跳转淘客页面
     */
    public static void openTrade(Activity act, Coupon coupon, TrackResult trackResult, PingbackPage page) {
        if (ObjectUtils.isNull(act)) return;

        String trackUrl = pickTrackUrl(coupon, trackResult);
        String ticketUrl = pickTicketUrl(coupon, trackResult);
        String pid = pickPid(coupon, trackResult);
        int convertType = pickConvertType(coupon, trackResult);

        if (convertType == 2) {
            if (!StringUtils.isEmpty(trackUrl)) {
                // Both urls go through TradeParamsBuilder together with the resolved pid, so a pid
                // from TrackResult overrides the coupon's pid here too.
                TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(act, trackUrl, pid));
            } else {
                ToastUtils.showToast(act, "");
                logCouponClick(act, coupon);
            }
        } else if (convertType == 1) {
            if (!StringUtils.isEmpty(ticketUrl)) {
                TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(act, ticketUrl, pid));
            } else {
                ToastUtils.showToast(act, "");
                logCouponClick(act, coupon);
            }
            // When the ticket url is empty this runs after the else branch above, so
            // logCouponClick is called twice for convert type 1.
            if (StringUtils.isEmpty(ticketUrl)) {
                logCouponClick(act, coupon);
            }
        } else {
            if (!StringUtils.isEmpty(ticketUrl)) {
                // 优先转换ticketUrl，其次是trackUrl，然后是详情，再提示无
                TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(act, ticketUrl, pid));
            } else if (!StringUtils.isEmpty(trackUrl)) {
                TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(act, trackUrl, pid));
            } else if (!StringUtils.isEmpty(coupon.getItemId())) {
                // This is the same item-detail fallback as the other two routes. It is reached
                // only when both urls are empty.
                TradeLauncher.getInstance().openItemDetailFromActivity(act, coupon != null ? coupon.getUrl() : "", coupon.getItemId(), pid, null);
            } else {
                ToastUtils.showToast(act, "");
                logCouponClick(act, coupon);
            }
        }
    }


    /**
     * 取trackUrl
     */
    private static String pickTrackUrl(Coupon coupon, TrackResult trackResult) {
        String defaultUrl = coupon == null ? "" : coupon.getTrackUrl();
        // An empty track_url in TrackResult counts as missing. Example: TrackResult track_url ""
        // and coupon trackUrl "u" gives "u". A null coupon with no TrackResult value gives "".
        return trackResult == null || StringUtils.isEmpty(trackResult.getTrack_url()) ? defaultUrl : trackResult.getTrack_url();
    }

    /**
     * 取ticketUrl
     */
    private static String pickTicketUrl(Coupon coupon, TrackResult trackResult) {
        String defaultUrl = coupon == null ? "" : coupon.getTicket_url();
        // Same precedence as pickTrackUrl, applied to the ticket url.
        return trackResult == null || StringUtils.isEmpty(trackResult.getTicket_url()) ? defaultUrl : trackResult.getTicket_url();
    }

    /**
     * 取PID
     */
    private static String pickPid(Coupon coupon, TrackResult trackResult) {
        String defaultPid = coupon == null ? "" : coupon.getPid();
        // Same precedence for pid. The result feeds TradeParamsBuilder and the item-detail call.
        return trackResult == null || StringUtils.isEmpty(trackResult.getPid()) ? defaultPid : trackResult.getPid();
    }


    /**
     * 取convertType
     */
    private static int pickConvertType(Coupon coupon, TrackResult trackResult) {
        int defaultConvertType = coupon == null ? 0 : coupon.getConvertType();
        // Zero in TrackResult is treated as unset. Examples: TrackResult 0 with coupon 2 gives 2;
        // TrackResult 1 with coupon 2 gives 1; no coupon and no TrackResult gives 0, which takes
        // the fallback chain.
        return trackResult == null ? defaultConvertType :
                trackResult.getConvert_type() == 0 ? defaultConvertType : trackResult.getConvert_type();
    }


    // 读取券id与商品id，结果未被使用
    private static void logCouponClick(Activity act, Coupon coupon) {
        // Both reads are guarded separately, so a null coupon leaves itemID as "" and reads no
        // coupon id.
        if (coupon != null) {
            String couponId = coupon.getCouponIdStr();
        }
        String itemID = "";
        if (coupon != null) {
            itemID = coupon.getItemId();
        }
    }
}
