/*
 * Null-tolerant readers for a GoodsCheckResult. Two predicates compare its share status code with
 * fixed values through one private matcher. The third method returns its total buy count, with -1
 * for a missing result. Each method first offers the call to the patch proxy.
 */
package com.lanrito.card.page.product.goods.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.product.goods.bean.GoodsCheckResult;

public class GoodsCheckUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null result matches no status, so both predicates return false for null instead of
     * throwing.
     */
    private static boolean matchesShareStatus(GoodsCheckResult goodsCheckResult, int status) {
        Object[] args = {goodsCheckResult, new Integer(status)};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 13962, new Class[]{GoodsCheckResult.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return goodsCheckResult != null && goodsCheckResult.getGoods_share_status() == status;
    }

    public static boolean isShareStatusSuccess(GoodsCheckResult goodsCheckResult) {
        Object[] args = {goodsCheckResult};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 13959, new Class[]{GoodsCheckResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Status 2 counts as success: a result whose share status is 2 gives true, and one with 0
        // gives false.
        return matchesShareStatus(goodsCheckResult, 2);
    }

    public static boolean isShareStatusNone(GoodsCheckResult goodsCheckResult) {
        Object[] args = {goodsCheckResult};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 13960, new Class[]{GoodsCheckResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Status 0 is the none state, but a null result still yields false, so null is not treated
        // as none.
        return matchesShareStatus(goodsCheckResult, 0);
    }

    public static int getSumBuyNum(GoodsCheckResult goodsCheckResult) {
        Object[] args = {goodsCheckResult};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 13961, new Class[]{GoodsCheckResult.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // -1 marks a missing result and keeps it apart from a real count of 0.
        if (goodsCheckResult == null) {
            return -1;
        }
        return goodsCheckResult.getSum_buy_num();
    }
}
