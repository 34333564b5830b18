/*
 * Decides whether a parity result has comparison entries. A null result gives false; otherwise the
 * answer is the negation of CollectionUtils.isEmpty on its compare_info list.
 */
package com.lanrito.card.page.product.model.coupon;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.product.model.bean.ParityResult;

/**
 * 比价结果检验器
 */
public class ParityResultChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否包含比价信息
     *
     * @param result 比价结果
     * @return 含有比价信息则返回true,否则返回false
     */
    public static boolean hasCompareInfo(ParityResult result) {
        // A patch that supports this call supplies the boolean result, and the body below is
        // skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 14273, new Class[]{ParityResult.class}, boolean.class);
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;
        if (result == null)
            return false;
        return !CollectionUtils.isEmpty(result.getCompare_info());
    }
}
