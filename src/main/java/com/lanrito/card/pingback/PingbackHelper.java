/*
 * Builds spid text for analytics pingbacks and binds it to pages. The two send methods take a
 * builder that carries its own page. Each lets the builder render its spid content and binds that
 * text to the page only when it is non-empty. buildSpidContent assembles the same kind of text
 * from a page, a module spid and optional elements. The one-line methods at the end hand their
 * arguments to helpers inherited from StatisticsSpids.
 */
package com.lanrito.card.pingback;

import com.lanrito.sqkb.component.core.domain.topic.Topic;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import androidx.annotation.Nullable;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.alert.bean.Elements;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.page.coupon.apdk.navigation.CouponParamsBuilder;
import com.lanrito.sqkb.component.core.analysis.spm.SpmCodeMapper;
import com.lanrito.sqkb.component.core.analysis.statistics.SpidBuilder;
import com.lanrito.sqkb.component.core.analysis.statistics.StatisticsSpids;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class PingbackHelper extends StatisticsSpids {
    /**
     * Robust hook: when a patch is loaded, each PatchProxy.proxy call below can handle the method,
     * and if isSupported is true its result is used instead of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null-tolerant, so buildSpidContent can pass possibly null elements; null gives an empty
     * string.
     */
    public static String getElementsSpid(Elements elements) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{elements}, (Object) null, changeQuickRedirect, true, 18551, new Class[]{Elements.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return elements != null ? elements.getSpid() : "";
    }

    /**
     * Does nothing for a null builder or one without a page. Example: a builder with an empty
     * position key on a page whose current model is M is given M before its content is built.
     */
    public static void sendStatModel(PingbackBuilder pingbackBuilder) {
        if (!PatchProxy.proxy(new Object[]{pingbackBuilder}, (Object) null, changeQuickRedirect, true, 18548, new Class[]{PingbackBuilder.class}, Void.TYPE).isSupported && pingbackBuilder != null && pingbackBuilder.getPage() != null) {
            if (StringUtils.isEmpty(pingbackBuilder.getPositionKey())) {
                pingbackBuilder.setPositionKey(pingbackBuilder.getPage().getStatCurModel());
            }
            String spid = pingbackBuilder.buildSpidContent();
            // An empty result is not bound, so this call leaves the page's spid untouched.
            if (!StringUtils.isEmpty(spid)) {
                bindSpid(spid, pingbackBuilder.getPage());
            }
        }
    }

    /**
     * Same flow as sendStatModel for coupon builders, but with no position-key default: the
     * builder's own content is bound as is.
     */
    public static void sendCouponModel(CouponParamsBuilder couponParamsBuilder) {
        if (!PatchProxy.proxy(new Object[]{couponParamsBuilder}, (Object) null, changeQuickRedirect, true, 18549, new Class[]{CouponParamsBuilder.class}, Void.TYPE).isSupported && couponParamsBuilder != null && couponParamsBuilder.getPage() != null) {
            String spid = couponParamsBuilder.buildSpidContent();
            if (!StringUtils.isEmpty(spid)) {
                bindSpid(spid, couponParamsBuilder.getPage());
            }
        }
    }

    /**
     * With no page, the from-page stays empty and modelSpid is used as given; with a page and an
     * empty modelSpid, the page's current model is used. Example: page with from F and current
     * model M, modelSpid null, elements null gives an empty page part, a model part of
     * resolveSpmCode(F, M), a fallback of resolvePageSpid(page) and position -1.
     */
    public static String buildSpidContent(PingbackPage pingbackPage, String modelSpid, @Nullable Elements elements) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pingbackPage, modelSpid, elements}, (Object) null, changeQuickRedirect, true, 18550, new Class[]{PingbackPage.class, String.class, Elements.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String from = "";
        if (pingbackPage != null) {
            from = pingbackPage.getStatFromPage();
            if (StringUtils.isEmpty(modelSpid)) {
                modelSpid = pingbackPage.getStatCurModel();
            }
        }
        return SpidBuilder.newBuilder().setPageSpid(getElementsSpid(elements)).setModelSpid(SpmCodeMapper.resolveSpmCode(from, modelSpid)).setFallbackSpid(StatisticsSpids.resolvePageSpid(pingbackPage)).toSpid().setPosition(-1).toSpidContent();
    }

    /** Spid of the page itself: the oper that leads to it. */
    public static String getPageSpid(Oper oper) {
        return getOperSpid(oper);
    }

    public static String getPageSpid(PingbackPage page) {
        return resolvePageSpid(page);
    }

    /**
     * Returns the same value as getPageSpid(PingbackPage), the one buildSpidContent puts in the
     * fallback slot.
     */
    public static String getFallbackSpid(PingbackPage page) {
        return resolvePageSpid(page);
    }

    /** Spid of module {@code model} on the page. */
    public static String getModelSpid(PingbackPage page, String model) {
        return joinPageAndModel(page, model);
    }

    /**
     * Same joining as getModelSpid, with stPatch as the module part.
     */
    public static String buildStPatchSpid(PingbackPage page, String stPatch) {
        return joinPageAndModel(page, stPatch);
    }

    public static String buildTopicSpid(Topic topic) {
        return getTopicSpid(topic);
    }

    /** Re-binds the page's spid to module {@code model} (the user acts in that module). */
    public static void trackPage(PingbackPage page, String model) {
        applySpid(page, model);
    }

    /**
     * trackPage, markClickPage and appendModule make the same applySpid call, so they behave the
     * same.
     */
    public static void markClickPage(PingbackPage page, String model) {
        applySpid(page, model);
    }

    public static void appendModule(PingbackPage page, String model) {
        applySpid(page, model);
    }
}
