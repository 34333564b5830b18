/*
 * Tells whether the device's Build.BRAND appears on a short, fixed exclusion list.
 */
package com.lanrito.card.bitmap;

import android.os.Build;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;

/**
 * 实用工具类，用来检查机型参数
 *
 */
public class BrandChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BrandChecker() {
    }

    public static boolean isBrandExcluded() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 22080, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            String brand = Build.BRAND;
            // The comparisons are exact and case-sensitive, so a brand that differs only in letter
            // case is not excluded.
            return "samsung".equals(brand) || "".equals(brand) || "baidu".equals(brand);
        }
    }
}
