/*
 * Static helpers that read and tag Coupon and CouponInfo objects for display. They format counts,
 * classify coupons by numeric type codes, compare coupon ids, derive a whole-number price value,
 * and write local fields such as positions, ranks and operation data. Most methods first call
 * PatchProxy.proxy with their own arguments and return its result when isSupported is true,
 * running their own body only otherwise; the last three methods skip that step. The two
 * DecimalFormat fields are shared state, set up once in the static block and used only by
 * formatCount. Most methods answer false or 0, or do nothing, for a null coupon.
 */
package com.lanrito.sqkb.component.core.domain.helper;

import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.number.BigDecimalUtils;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class CouponHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * "#.#" keeps at most one fractional digit and drops a trailing zero, so 10000 / 10000 = 1.0
     * prints as "1".
     */
    private static DecimalFormat oneDecimalFormat = new DecimalFormat("#.#");

    /**
     * Prints the value with no fractional digits, rounded by the mode set in the static block.
     */
    private static DecimalFormat wholeFormat = new DecimalFormat("#");

    static {
        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so 12500 / 10000 = 1.25 prints as
        // "1.3" rather than "1.2".
        oneDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        wholeFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * 格式化数量
     */
    public static String formatCount(int value) {
        // The proxy call passes the arguments, a null receiver for a static method and this
        // method's id; when the result is supported, its value is returned and the body below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 23044, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (value >= 10000 && value < 100000) {
            return oneDecimalFormat.format(((double) value) / 10000D) + "万";
        } else if (value >= 100000) {
            return wholeFormat.format(((double) value) / 10000D) + "万";
        } else {
            // Values below 10000, including zero and negative values, are printed unchanged, e.g.
            // 9999 gives "9999".
            return String.valueOf(value);
        }
    }

    public static void applyOperFields(Coupon coupon, Oper oper) {
        // Returns without touching anything when the proxy handles the call or either argument is
        // null; otherwise it copies the oper's ad flag, tag and element id onto the coupon's local
        // fields.
        if (PatchProxy.proxy(new Object[]{coupon, oper}, null, changeQuickRedirect, true, 23046, new Class[]{Coupon.class, Oper.class}, Void.TYPE).isSupported || coupon == null || oper == null) {
            return;
        }
        coupon.setLocalOper(true);
        coupon.setLocalOperAd(oper.isAd());
        coupon.setLocalTag(oper.getTag());
        coupon.setLocalContainerId(oper.getElementId());
        // Every coupon that passes through here gets container type 3, whatever the oper holds.
        coupon.setLocalContainerType(3);
    }

    public static boolean isSingleProduct(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 23047, new Class[]{Coupon.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (coupon == null) return false;
        // Only product type 2 counts; a null coupon is never a single product.
        return coupon.getProductType() == 2;
    }

    public static boolean hasInvalidDiscount(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 23048, new Class[]{Coupon.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only coupons for which isProductType() is true can have an invalid discount; all others,
        // and null, return false.
        if (coupon == null || !coupon.isProductType())
            return false;
        // The discount string is valid only strictly between 0 and 10. For example, "8.5" returns
        // false, while "10" and "0" return true; an unparsable value falls back to 0 and so also
        // returns true.
        return SafeParser.parseFloatOrDefault(coupon.getDiscount(), 0.0f) <= 0.0f || SafeParser.parseFloatOrDefault(coupon.getDiscount(), 0.0f) >= 10.0f;
    }

    public static void setModelPositions(List<? extends Coupon> coupons, int firstIndex) {
        if (PatchProxy.proxy(new Object[]{coupons, new Integer(firstIndex)}, null, changeQuickRedirect, true, 23049, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Positions are consecutive from firstIndex, e.g. firstIndex 20 and three coupons give 20,
        // 21 and 22.
        for (int i = 0, len = CollectionUtils.size(coupons); i < len; i++) {
            Coupon coupon = coupons.get(i);
            coupon.setLocalModelPos(firstIndex + i);
        }
    }

    public static boolean isSameCoupon(Coupon coupon1, Coupon coupon2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon1, coupon2}, null, changeQuickRedirect, true, 23050, new Class[]{Coupon.class, Coupon.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        // Both coupons need a non-empty id string, so two coupons with empty ids never count as
        // the same.
        return coupon1 != null && coupon2 != null
                && !StringUtils.isEmpty(coupon1.getCouponIdStr())
                && !StringUtils.isEmpty(coupon2.getCouponIdStr())
                && coupon1.getCouponIdStr().equals(coupon2.getCouponIdStr());
    }

    public static int getDiscountRate(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 23051, new Class[]{Coupon.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (coupon == null) {
            return 0;
        }

        // Passes the raw price and the zk price to calcDiscountRate in that order; a null coupon
        // gives 0.
        return calcDiscountRate(coupon.getRawPrice(), coupon.getZkPrice());
    }

    public static int calcDiscountRate(String originPrice, String discountRate) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originPrice, discountRate}, null, changeQuickRedirect, true, 23052, new Class[]{String.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Parses the string built by BigDecimalUtils.subtractToString from the two arguments, with
        // 0 as the fallback when it cannot be parsed. The cast then truncates toward zero, e.g.
        // "12.8" becomes 12.
        int discount = (int) SafeParser.parseFloatOrDefault(BigDecimalUtils.subtractToString(originPrice, discountRate), 0.0f);
        // Negative results are clamped to 0, e.g. "-3.5" truncates to -3 and returns 0.
        return discount < 0 ? 0 : discount;

    }

    public static boolean isFromSearchSource(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 23056, new Class[]{Coupon.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (coupon == null) return false;
        // Only search source 3 matches; a null coupon returns false.
        return coupon.getSearchSource() == 3;
    }

    public static boolean isEmptyOrZero(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 23057, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only the literal "0", compared with sameText, counts as zero; an empty string also
        // returns true.
        return StringUtils.isEmpty(value) || StringUtils.sameText(value, "0");
    }

    public static boolean isMidUser(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 23059, new Class[]{Coupon.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Both conditions are needed: user type 2 and a non-empty mid.
        return coupon != null && 2 == coupon.getUserType() && !StringUtils.isEmpty(coupon.getMid());
    }

    public static void setRecRanks(List<Coupon> coupons, int rank) {
        if (PatchProxy.proxy(new Object[]{coupons, new Integer(rank)}, null, changeQuickRedirect, true, 23060, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Unlike setModelPositions, every coupon gets the same rank, not one based on its index.
        for (int i = 0, len = CollectionUtils.size(coupons); i < len; i++) {
            Coupon coupon = coupons.get(i);
            coupon.setLocalRecRank(rank);
        }
    }

    public static boolean hasRebateText(CouponInfo couponInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{couponInfo}, null, changeQuickRedirect, true, 23065, new Class[]{CouponInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // True when any one of the six detail texts is non-empty. Callers must pass a non-null
        // CouponInfo, because it is dereferenced without a check.
        return !StringUtils.isEmpty(couponInfo.getDetail_rebate_text()) || !StringUtils.isEmpty(couponInfo.getDetail_assist_text()) ||
                !StringUtils.isEmpty(couponInfo.getDetail_ticket_rebate_text()) || !StringUtils.isEmpty(couponInfo.getDetail_ticket_assist_text())
                || !StringUtils.isEmpty(couponInfo.getDetail_bottom_buy_rebate()) || !StringUtils.isEmpty(couponInfo.getDetail_bottom_buy_assist());
    }

    public static boolean hasOrdered(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 23066, new Class[]{Coupon.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only a hasOrder value of exactly 1 counts as ordered.
        return coupon != null && coupon.getHasOrder() == 1;
    }

    public static boolean isFirstMatchedCoupon(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 23068, new Class[]{Coupon.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (coupon == null) return false;
        // Match type 1 or 2 alone is not enough; the coupon must also carry the local
        // first-of-list flag.
        return (coupon.getMatchType() == 2
                || coupon.getMatchType() == 1)
                && coupon.isLocalFirstCouponOfList();
    }

    public static boolean hasActivityImage(CouponInfo couponInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{couponInfo}, null, changeQuickRedirect, true, 23069, new Class[]{CouponInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (couponInfo == null) return false;
        // An image needs a non-empty URL and a positive width; its height is not checked.
        if (couponInfo.getActivityImg() == null
                || StringUtils.isEmpty(couponInfo.getActivityImg().getImg_url())
                || couponInfo.getActivityImg().getImg_width() <= 0) return false;
        return true;
    }

    public static int getSearchAttrCode(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 23072, new Class[]{Coupon.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Search attribute type 1 maps to 4 and type 2 maps to 3; any other type, or a null
        // coupon, maps to 1.
        if (coupon == null) return 1;
        if (coupon.getSearchAttrType() == 1) {
            return 4;
        } else if (coupon.getSearchAttrType() == 2) {
            return 3;
        } else {
            return 1;
        }
    }

    /**
     * A coupon whose promotion is running now (not one that is only warming up).
     */
    public static boolean isActivityCoupon(Coupon coupon) {
        // No PatchProxy call here; the answer comes only from the coupon's own isOnActivityCoupon
        // flag.
        return coupon != null && coupon.isOnActivityCoupon();
    }

    /**
     * A coupon made for a new user: either the one-coupon-a-day new user or the title search
     * new customer.
     */
    public static boolean isNewUserCoupon(Coupon coupon) {
        return coupon != null && (coupon.getUserType() == Coupon.USER_TYPE_NEW_USER
                || coupon.getUserType() == Coupon.USER_TYPE_NEW_TITLE_SEARCH);
    }

    /**
     * Tao-cash activities that are not tao-cash itself but show its price style: N-buy, its
     * public version and the red packet version.
     */
    public static boolean isTaoCashStyle(CouponInfo couponInfo) {
        if (couponInfo == null) {
            return false;
        }
        int activityType = couponInfo.getActivityType();
        // Only these three activity type constants match; a null info returns false.
        return activityType == Coupon.ACTIVITY_TYPE_TAO_CASH_N_BUY
                || activityType == Coupon.ACTIVITY_TYPE_REBATE_N_BUY
                || activityType == Coupon.ACTIVITY_TYPE_TAO_CASH_RED_PACKET;
    }
}
