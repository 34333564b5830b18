/*
 * Sorts one coupon into four display kinds using two tests: whether it counts as a special
 * activity and whether it carries a ticket. It also picks the amount and price strings shown for
 * the coupon. isSpecialActivity and isNewCouponType share the activity-type and user-type rules;
 * the first also counts rebate coupons, while the second chooses the new-style amount fields.
 * Subclasses reach the coupon through the protected field. Every public method except
 * isSpecialActivity returns false or an empty string when couponInfo is null.
 */
package com.lanrito.card.page.coupon.detail.status;

import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

import java.util.regex.Pattern;

public abstract class CouponStatus {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected CouponInfo couponInfo;
    private Pattern digitPattern = Pattern.compile("\\d");

    public CouponStatus(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * For a non-null couponInfo exactly one of these four checks is true: special with ticket,
     * normal with ticket, special without, or normal without. A null couponInfo makes all four
     * false, and the null test comes first because isSpecialActivity reads couponInfo without a
     * guard.
     */
    public boolean isNewTicketCoupon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8721, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return couponInfo != null && isSpecialActivity() && couponInfo.hasTicket();
    }

    public boolean isNormalTicketCoupon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8722, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return couponInfo != null && !isSpecialActivity() && couponInfo.hasTicket();
    }

    public boolean isNewNoTicketCoupon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8723, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return couponInfo != null && isSpecialActivity() && !couponInfo.hasTicket();
    }

    public boolean isNormalNoTicketCoupon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8724, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return couponInfo != null && !isSpecialActivity() && !couponInfo.hasTicket();
    }

    public boolean isPlainCoupon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8725, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Narrows the normal no-ticket kind to coupons whose discount CouponHelper does not report
        // as invalid; a null coupon stops at the first operand.
        return isNormalNoTicketCoupon() && !CouponHelper.hasInvalidDiscount((Coupon) couponInfo);
    }

    public boolean isSpecialActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8726, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean midUser = false;
        // Activity types 10 and 20 are special outright. Otherwise user type 2 with a non-empty
        // mid counts, as does any rebate coupon; for example, type 0 with user type 2, an empty
        // mid and no rebate gives false.
        if (couponInfo.getActivityType() != 10 && couponInfo.getActivityType() != 20) {
            if (2 == couponInfo.getUserType() && !StringUtils.isEmpty((CharSequence) couponInfo.getMid())) {
                midUser = true;
            }
            return midUser || couponInfo.isRebateCoupon();
        }
        return true;
    }

    public String getRebateText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8728, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (couponInfo == null) {
            return "";
        }
        // New-type coupons read the new amount field; a null field becomes an empty string.
        return StringUtils.nullToEmpty(isNewCouponType(couponInfo) ? couponInfo.getNewRebateAmount() : couponInfo.getRebateAmount());
    }

    public String getAssistText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8729, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (couponInfo == null) {
            return "";
        }
        return StringUtils.nullToEmpty(isNewCouponType(couponInfo) ? couponInfo.getNewAssistAmount() : couponInfo.getAssistAmount());
    }

    public String getAssistPriceText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8730, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String assistPrice = "";
        if (couponInfo == null) {
            return "";
        }
        if (isNewCouponType(couponInfo)) {
            assistPrice = couponInfo.getNewAssistPrice();
        } else if (couponInfo.getRebate() != null && couponInfo.getRebate().getAssistPrice() != null) {
            assistPrice = couponInfo.getRebate().getAssistPrice();
        }
        return StringUtils.nullToEmpty(assistPrice);
    }

    public String getFinalPriceText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8731, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Unlike the other text getters, this returns getFinalPrice() as is, without passing it
        // through nullToEmpty.
        return couponInfo == null ? "" : couponInfo.getFinalPrice();
    }

    private boolean isNewCouponType(Coupon couponInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 8732, new Class[]{Coupon.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Uses the same rule as isSpecialActivity minus the rebate-coupon case, so a rebate coupon
        // of any other activity type counts as special yet still reads the regular amount fields.
        return couponInfo.getActivityType() == 10 || couponInfo.getActivityType() == 20 || (2 == couponInfo.getUserType() && !StringUtils.isEmpty((CharSequence) couponInfo.getMid()));
    }

    public boolean hasTicket() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8733, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return couponInfo != null && couponInfo.hasTicket();
    }

    public boolean hasRedpacketSubsidy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8736, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any non-empty subsidy text counts; its value is not parsed.
        return couponInfo != null && !StringUtils.isEmpty((CharSequence) couponInfo.getRedpacketSubsidyAmount());
    }

    public boolean hasInitQuota() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8737, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The quota must parse as a positive integer: "5" gives true, while "0", "-3" or
        // unparseable text (which defaults to 0) give false.
        return couponInfo != null && !StringUtils.isEmpty((CharSequence) couponInfo.getInitQuota()) && SafeParser.parseIntOrDefault(couponInfo.getInitQuota(), 0) > 0;
    }
}
