/*
 * Answers whether a coupon's goods activity type equals one specific integer, with one static
 * predicate per value, all going through resolveActivityType. Each method first offers the call to
 * the Robust patch hook via PatchProxy and returns the patched result when one is supported;
 * otherwise it compares the resolved type. A null coupon resolves to 1, and no predicate here
 * tests 1, so every predicate returns false for null instead of throwing.
 */
package com.lanrito.sqkb.component.core.domain.coupon.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * ActivityType 检查
 */
public class CouponActivityTypeChecker {
    /**
     * Hook that PatchProxy consults at the top of every method in this class to decide whether a
     * patched implementation replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * coupon对应的活动类型，coupon为空时默认1
     */
    private static int resolveActivityType(Coupon coupon) {
        // The static flag is true and the target is null because the method is static, and
        // Integer.TYPE as the return type lets a patch result be unboxed by the int cast below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 23199, new Class[]{Coupon.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Returning 1 instead of dereferencing lets callers pass a coupon taken straight from a
        // nullable field.
        if (coupon == null) {
            return 1;
        }
        // Any int the coupon carries is passed through unchanged, including values that no
        // predicate below checks.
        return coupon.getGoodsActivityType();
    }

    public static boolean isActivityType2(Coupon coupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 23201, new Class[]{Coupon.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Example: a coupon whose goods activity type is 2 makes this return true and every other
        // predicate return false, because each predicate tests for exactly one value.
        return resolveActivityType(coupon) == 2;
    }

    public static boolean isActivityType3(Coupon coupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 23202, new Class[]{Coupon.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return resolveActivityType(coupon) == 3;
    }

    public static boolean isActivityType4(Coupon coupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 23203, new Class[]{Coupon.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return resolveActivityType(coupon) == 4;
    }

    public static boolean isActivityType5(Coupon coupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 23204, new Class[]{Coupon.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return resolveActivityType(coupon) == 5;
    }

    public static boolean isActivityType6(Coupon coupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 23205, new Class[]{Coupon.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return resolveActivityType(coupon) == 6;
    }

    public static boolean isActivityType8(Coupon coupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 23207, new Class[]{Coupon.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return resolveActivityType(coupon) == 8;
    }

    public static boolean isActivityType9(Coupon coupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 23208, new Class[]{Coupon.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return resolveActivityType(coupon) == 9;
    }

    public static boolean isActivityType10(Coupon coupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 23209, new Class[]{Coupon.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return resolveActivityType(coupon) == 10;
    }


    /**
     * The patch result is cast from Object to boolean, so a patch for this method must return a
     * Boolean or the cast throws ClassCastException.
     */
    public static boolean isActivityType11(Coupon coupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 23210, new Class[]{Coupon.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return resolveActivityType(coupon) == 11;
    }

}
