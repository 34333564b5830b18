/*
 * Orders Oper entries by index ascending, then, at equal index, by a type weight that puts plain
 * entries before ads. Every method first offers its arguments to PatchProxy; when the returned
 * result isSupported, that value is returned and the body is skipped.
 */
package com.lanrito.card.bu.oper.timeline;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.Comparator;

/**
 * This is a raw Comparator: compare casts both arguments to Oper, so a list holding any other
 * element type fails with ClassCastException.
 */
public class OperSortComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int compare(Object o1, Object o2) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{o1,o2}, this, changeQuickRedirect, false, 4941, new Class[]{Object.class, Object.class}, Integer.TYPE);
        return patchProxy.isSupported ? (Integer) patchProxy.result : compareOpers((Oper) o1, (Oper) o2);
    }

    /**
     * 比较operator类的index
     */
    public int compareOpers(Oper oper1, Oper oper2) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{oper1,oper2}, this, changeQuickRedirect, false, 4938, new Class[]{Oper.class, Oper.class}, Integer.TYPE);
        if (patchProxy.isSupported) {
            return (Integer) patchProxy.result;
        }
        if (oper1 == null || oper2 == null) {
            return 0;
        }
        // A negative result puts the lower index first; for example, index 2 against index 5 gives
        // -3.
        if (oper1.getIndex() != oper2.getIndex()) {
            return oper1.getIndex() - oper2.getIndex();
        }
        // This tie-break applies only at equal index: a coupon-ids entry (40) against a webview ad
        // (800) gives -760, so the non-ad entry sorts ahead.
        return getTypeWeight(oper1) - getTypeWeight(oper2);
    }

    /**
     * 获取type的权重
     */
    private int getTypeWeight(Oper oper) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 4939, new Class[]{Oper.class}, Integer.TYPE);
        if (patchProxy.isSupported) {
            return (Integer) patchProxy.result;
        }
        if (oper == null) {
            return Integer.MAX_VALUE;
        }
        // Ads are checked before the type branches, so any ad weighs at least 500, which is above
        // every non-ad weight (30 to 70).
        if (oper.isCpcAd() || oper.isAd()) {
            return getAdWeight(oper);
        }
        if (oper.isTypeTopic3Pic()) {
            return 70;
        }
        if (oper.isTypeWebView()) {
            return 60;
        }
        if (oper.isTypeTopicIds()) {
            return 50;
        }
        if (oper.isTypeCouponIds()) {
            return 40;
        }
        return 30;
    }

    /**
     * 获取ad的权重
     */
    private int getAdWeight(Oper oper) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 4940, new Class[]{Oper.class}, Integer.TYPE);
        // CPC ads get the highest weight and so sort last among entries that share an index.
        return patchProxy.isSupported ? (Integer) patchProxy.result : oper.isCpcAd() ? 1100 : oper.isTypeTopic3Pic() ? 900 : oper.isTypeWebView() ? 800 : oper.isTypeTopicIds() ? 700 : oper.isTypeCouponIds() ? 600 : 500;
    }
}
