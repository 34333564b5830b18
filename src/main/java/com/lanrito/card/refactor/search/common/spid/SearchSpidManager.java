/*
 * Tracks a running spid chain for a search page and stamps it onto PingbackPage objects for
 * outgoing clicks. The constructor seeds a SpidHolder with the current page's from_spid and spid
 * joined together. updateSpid appends a segment for the previous module and records a new module,
 * taken from the builder's keyword or else from SpidRouter. withSource and withPosition return
 * pages from PingbackPageUtil.copyPage whose from_spid is the accumulated chain and whose spid is
 * one item-level segment. Each public method first returns the PatchProxy result whenever that
 * reports the call as supported.
 */
package com.lanrito.card.refactor.search.common.spid;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.search.common.builder.BaseSearchBuilder;
import com.lanrito.card.refactor.search.common.spid.rule.SpidRouter;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.spm.format.SpidFormatter;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public class SearchSpidManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SpidHolder spidHolder;

    /**
     * A null page is replaced by an empty PingbackPage, so the seed is built from that page's
     * getters instead of failing on null.
     */
    public SearchSpidManager(PingbackPage currentPage) {
        if (currentPage == null) {
            currentPage = new PingbackPage();
        }
        spidHolder = new SpidHolder(SpidFormatter.joinSpids(currentPage.getFrom_spid(), currentPage.getSpid()));
    }

    public void updateSpid(BaseSearchBuilder builder) {
        if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 20330, new Class[]{BaseSearchBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (builder == null) {
            return;
        }
        // A non-empty keyword is used as the module directly, and the rule chain in SpidRouter is
        // consulted only when there is no keyword.
        String module = StringUtils.isEmpty(builder.getKeyword())
                ? SpidRouter.getSpid(builder) : builder.getKeyword();
        // The order matters: getSpidAt(-1) is evaluated before setModule, so the segment appended
        // to the chain carries the previous module. With the initial module "0", the first update
        // appends a position -1 segment for "0" and only then switches to the new module.
        spidHolder.setSpid(SpidFormatter.joinSpids(spidHolder.getSpid(), spidHolder.getSpidAt(-1)))
                .setModule(module);
        logSpid(null);
    }

    public PingbackPage withSource(PingbackPage pingbackPage, BaseSearchBuilder builder) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pingbackPage, builder}, this, changeQuickRedirect, false, 20331, new Class[]{PingbackPage.class, BaseSearchBuilder.class}, PingbackPage.class);
        if (proxyResult.isSupported) {
            return (PingbackPage) proxyResult.result;
        }
        PingbackPage result = PingbackPageUtil.copyPage(pingbackPage);
        // Without a builder, the spid is the current module at position -1. With a builder, it is
        // first pointed at the given page, because the rules read getStatCurModel from
        // builder.getPingbackPage(), and the builder's index becomes the position.
        result.setSpid(builder == null
                ? spidHolder.getSpidAt(-1)
                : Spid.newSpid(StringUtils.isEmpty(builder.getKeyword()) ?
                SpidRouter.getSpid(builder.setPingbackPage(pingbackPage)) : builder.getKeyword())
                .setPosition(builder.getIndex())
                .toSpidContent());
        result.setFrom_spid(spidHolder.getSpid());
        logSpid(result);
        return result;
    }

    /**
     * Unlike withSource, this method writes no log, and the module comes only from the holder
     * rather than from any builder.
     */
    public PingbackPage withPosition(PingbackPage pingbackPage, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pingbackPage, new Integer(position)}, this, changeQuickRedirect, false, 20332, new Class[]{PingbackPage.class, Integer.TYPE}, PingbackPage.class);
        if (proxyResult.isSupported) {
            return (PingbackPage) proxyResult.result;
        }
        PingbackPage result = PingbackPageUtil.copyPage(pingbackPage);
        result.setFrom_spid(spidHolder.getSpid());
        result.setSpid(spidHolder.getSpidAt(position));
        return result;
    }

    private void logSpid(PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{page}, this, changeQuickRedirect, false, 20333, new Class[]{PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("S_LOG_SPID", "=================================================================================");
            if (page != null) {
                Log2.logInfo("S_LOG_SPID", "SearchSpidManager page spid: " + page.getSpid());
                Log2.logInfo("S_LOG_SPID", "SearchSpidManager page fromSpid: " + page.getFrom_spid());
            }
            Log2.logInfo("S_LOG_SPID", "SearchSpidManager searchSpid : " + spidHolder.getSpid());
            // This second line prints the held module, even though its label matches the line
            // above.
            Log2.logInfo("S_LOG_SPID", "SearchSpidManager searchSpid : " + spidHolder.getModule());
            Log2.logInfo("S_LOG_SPID", "=================================================================================");
        }
    }
}
