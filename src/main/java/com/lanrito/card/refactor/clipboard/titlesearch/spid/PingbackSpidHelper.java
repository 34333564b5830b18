/*
 * Entry point for spid assignment: applySpid writes the spid into a PingbackPage, and getSpid
 * sends exposure actions to ExposureSpidResolver and every other action type to
 * PingbackSpidResolver, so through this path each resolver only sees its own action types.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.spid;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.clipboard.titlesearch.constants.TitleSearchActionType;
import com.lanrito.card.refactor.clipboard.titlesearch.spid.model.SpidParams;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * <p>描述：搜索抽屉spid分配</p>
 */
public class PingbackSpidHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 搜索抽屉spid入参： 根据不同的页面和点击不同的item得到spid
     * @see SpidParams#create
     */
    public static PingbackPage applySpid(PingbackPage pingbackPage, SpidParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pingbackPage, params}, null, changeQuickRedirect,
                true, 19852, new Class[]{PingbackPage.class, SpidParams.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }
        // A null page is returned as null and params are not read.
        if (pingbackPage == null) {
            return null;
        }
        // The page is changed in place and the same instance returned, so callers may ignore the
        // return value.
        pingbackPage.setSpid(getSpid(params));

        return pingbackPage;
    }

    public static String getSpid(SpidParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 19853,
                new Class[]{SpidParams.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null params, for example from SpidParams.create with null info, give "0" with no
        // resolver called.
        if (params == null) {
            return "0";
        }

        if (params.getActionType() == TitleSearchActionType.EXPOSURE) {
            return ExposureSpidResolver.getExposureSpid(params);
        } else {
            return PingbackSpidResolver.resolveSpid(params);
        }
    }

}
