/*
 * Chooses the module spid for a search builder. An "aladdin" stat model on the builder's page
 * takes priority. Otherwise the builder's platform tab selects JdSpid, PriceCompareSpid or
 * PddSpid, and DefaultSpid handles every other tab. Each method first returns the PatchProxy
 * result whenever that reports the call as supported.
 */
package com.lanrito.card.refactor.search.common.spid.rule;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.search.common.builder.BaseSearchBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class SpidRouter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取spid
     *
     * @param builder 搜索tab所有builder
     */
    public static String getSpid(BaseSearchBuilder builder) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 20364, new Class[]{BaseSearchBuilder.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (builder == null) {
            return "0";
        }
        // A result of "0" here means no match, so only a non-"0" value bypasses the platform rules
        // below.
        String aladdinSpid = getAladdinSpid(builder);
        if (!"0".equals(aladdinSpid)) {
            return aladdinSpid;
        }
        // getPlatformTab must not return null, because a switch on a null enum throws
        // NullPointerException.
        switch (builder.getPlatformTab()) {
            case JD:
                return JdSpid.getSpid(builder);
            case PRICE_COMPARE:
                return PriceCompareSpid.getSpid(builder);
            case PDD:
                return PddSpid.getSpid(builder);
            default:
                return DefaultSpid.getSpid(builder);
        }
    }

    private static String getAladdinSpid(BaseSearchBuilder builder) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 20365, new Class[]{BaseSearchBuilder.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (builder == null) {
            return "0";
        }

        // A missing page, an empty stat model, or any model other than "aladdin" all give "0",
        // which getSpid reads as no match.
        PingbackPage pingbackPage = builder.getPingbackPage();
        if (pingbackPage == null || StringUtils.isEmpty(pingbackPage.getStatCurModel())) {
            return "0";
        }

        switch (pingbackPage.getStatCurModel()) {
            case "aladdin":
                return "54969";
        }
        return "0";
    }
}
