/*
 * Answers yes/no and url questions about a CouponDetail or its CouponInfo. It tells whether a
 * coupon carries CouponAmazing data or is a marketing product, reads the track url, and chooses
 * the coupon image and rule url. The image and rule url share one gate: activity type 45 with an
 * image comes first, and otherwise a rebate coupon or rebate activity type with a statement
 * picture. Because of that shared gate, a rule url is non-empty only when the image url is. The
 * presence checks build on the getters, and each public method first lets a Robust patch replace
 * its result.
 */
package com.lanrito.card.page.platformdetail.model;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.domain.coupon.ActivityImg;
import com.lanrito.sqkb.component.core.domain.coupon.CouponAmazing;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.CouponRebateStatment;

/**
 * @describe 优惠券详情数据帮助类
 */

public class CouponDetailUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否有 CouponAmazing 或者是营销选品
     */
    public static boolean isAmazingOrMktCoupon(CouponDetail detail) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{detail}, null, changeQuickRedirect, true, 13036, new Class[]{CouponDetail.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // && binds tighter than ||, so this is (coupon present and its CouponAmazing set) or
        // isMktProduct. The amazing data is read through getCoupon(), while isMktProduct reads
        // getCouponInfo().
        boolean res = detail.getCoupon() != null && detail.getCoupon().getCouponAmazing() != null
                || isMktProduct(detail);
        return res;
    }

    /**
     * 是否是营销选品
     */
    public static boolean isMktProduct(CouponDetail coupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 13037, new Class[]{CouponDetail.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (coupon == null) {
            return false;
        }

        DetailFetchText detailFetchText = coupon.getFetchText();
        CouponInfo couponInfo = coupon.getCouponInfo();
        // True when the info is flagged as a marketing product or when the fetch text has a
        // non-null Jhs; either one alone is enough.
        return couponInfo != null && couponInfo.isMktProduct()
                || detailFetchText != null && detailFetchText.getJhs() != null;
    }

    /**
     * 是否是营销选品类型 1
     */
    public static boolean isMktProductTypeOne(CouponDetail detail) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{detail}, null, changeQuickRedirect, true, 13038, new Class[]{CouponDetail.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (detail == null) {
            return false;
        }
        DetailFetchText detailFetchText = detail.getFetchText();
        CouponInfo couponInfo = detail.getCouponInfo();
        // An attached CouponAmazing rules out both marketing types, and this check runs before the
        // type code is read.
        if (couponInfo != null && couponInfo.getCouponAmazing() != null) {
            return false;
        }
        // Example: info with mktProductType 2 but fetch text with a Jhs still counts as type one,
        // because the Jhs branch ignores the type.
        return couponInfo != null && couponInfo.getMktProductType() == 1
                || detailFetchText != null && detailFetchText.getJhs() != null;
    }

    /**
     * 是否是营销选品类型 2
     */
    public static boolean isMktProductTypeTwo(CouponDetail detail) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{detail}, null, changeQuickRedirect, true, 13039, new Class[]{CouponDetail.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (detail == null) {
            return false;
        }
        CouponInfo couponInfo = detail.getCouponInfo();
        if (couponInfo != null && couponInfo.getCouponAmazing() != null) {
            return false;
        }
        // Unlike type one, a Jhs fetch text does not count here; only code 2 does.
        return couponInfo != null && couponInfo.getMktProductType() == 2;
    }

    /**
     * 有触点链接
     */
    public static boolean hasTrackUrl(CouponDetail detail) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{detail}, null, changeQuickRedirect, true, 13040, new Class[]{CouponDetail.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (detail == null || detail.getCoupon() == null) {
            return false;
        }
        CouponAmazing amazing = detail.getCoupon().getCouponAmazing();
        // Requires a non-empty track url, so a CouponAmazing whose track url is empty reports
        // false.
        return amazing != null && !StringUtils.isEmpty(amazing.getTrack_url());
    }

    /**
     * 返回触发链接。
     */
    public static String getTrackUrl(CouponDetail detail) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{detail}, null, changeQuickRedirect, true, 13041, new Class[]{CouponDetail.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (detail == null || detail.getCoupon() == null) {
            return "";
        }
        CouponAmazing amazing = detail.getCoupon().getCouponAmazing();
        String result = "";
        if (amazing != null) {
            // Returns getTrack_url as is, without an emptiness check; hasTrackUrl is the presence
            // test.
            result = amazing.getTrack_url();
        }

        return result;
    }

    /**
     * 是否有详情页优惠券的图片。
     */
    public static boolean hasDetailCouponImage(CouponDetail couponDetail) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponDetail}, null, changeQuickRedirect, true, 13042, new Class[]{CouponDetail.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (couponDetail == null) {
            return false;
        }

        // Passes the detail's CouponInfo to hasCouponImage.
        return hasCouponImage(couponDetail.getCouponInfo());
    }

    /**
     * 是否有详情页优惠券的图片。
     */
    public static boolean hasCouponImage(CouponInfo couponInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponInfo}, null, changeQuickRedirect, true, 13043, new Class[]{CouponInfo.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (couponInfo == null) {
            return false;
        }

        // An image exists exactly when getCouponImageUrl yields a non-empty url, so this check
        // follows that method's priority rules.
        return !StringUtils.isEmpty(getCouponImageUrl(couponInfo));
    }

    /**
     * 有用户券图片链接, 但是优先使用营销返回的图片链接
     */
    public static String getCouponImageUrl(CouponInfo couponInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponInfo}, null, changeQuickRedirect, true, 13044, new Class[]{CouponInfo.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (couponInfo == null) {
            return "";
        }

        ActivityImg activityImg = couponInfo.getActivityImg();
        int activityType = couponInfo.getActivityType();
        // First priority is activity type 45 with a non-empty activity image url. Type 45 with an
        // empty image falls through, and since 45 is not a rebate type it then needs
        // isRebateCoupon().
        if (activityImg != null && !StringUtils.isEmpty(activityImg.getImg_url()) && activityType == 45) {
            return activityImg.getImg_url();
        }

        CouponRebateStatment couponStatement = couponInfo.getCouponStatment();
        boolean typeCheck = isRebateActivityType(activityType);
        // The second priority needs a rebate coupon or rebate activity type, plus a non-empty
        // statement picture. Example: type 14, not flagged rebate, with pic_url "p.png" passes
        // through the type check and returns "p.png".
        if (!(couponInfo.isRebateCoupon() || typeCheck) || couponStatement == null || StringUtils.isEmpty(couponStatement.getPic_url())) {
            return "";
        }

        return couponStatement.getPic_url();
    }

    /**
     * 优先使用营销返回的券规则链接
     */
    public static String getCouponRuleUrl(CouponInfo couponInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponInfo}, null, changeQuickRedirect, true, 13045, new Class[]{CouponInfo.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (couponInfo == null) {
            return "";
        }

        ActivityImg activityImg = couponInfo.getActivityImg();
        int activityType = couponInfo.getActivityType();
        // Same type-45 gate as getCouponImageUrl, but it returns the activity's rule url, which is
        // not itself checked for emptiness.
        if (activityImg != null && !StringUtils.isEmpty(activityImg.getImg_url()) && activityType == 45) {
            return activityImg.getRule_url();
        }

        CouponRebateStatment couponStatement = couponInfo.getCouponStatment();
        boolean typeCheck = isRebateActivityType(activityType);
        // The gate tests pic_url, not jump_url, so the rule url follows the image's availability
        // and may be empty even when the gate passes.
        if (!(couponInfo.isRebateCoupon() || typeCheck) || couponStatement == null || StringUtils.isEmpty(couponStatement.getPic_url())) {
            return "";
        }

        return couponStatement.getJump_url();
    }

    /**
     * Activity type codes treated as rebate: 20, 10, 5, 14, 15 and 16. This helper has no patch
     * hook.
     */
    private static boolean isRebateActivityType(int mActivityType) {
        return mActivityType == 20 || mActivityType == 10
                || 5 == mActivityType || 14 == mActivityType
                || 15 == mActivityType || 16 == mActivityType;
    }
}
