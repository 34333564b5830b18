/*
 * Builds the spid strings attached to pages, modules and list items for statistics. Page codes
 * come from SpmPageCodes, with the spid already stored on the page as a fallback. Module codes
 * come from SpmCodeMapper, and an item's own spid from an Oper, Topic or Coupon takes priority
 * when one is given. The candidates go through SpidBuilder, which picks one and parses it; the
 * chosen value is then re-formatted with the caller's position, so the printed number is position
 * plus one. applySpid writes the result back onto the page through setSpid, and resolveSpmCode
 * later reads it through getSpid. Every method first checks a Robust PatchProxy hook.
 */
package com.lanrito.sqkb.component.core.analysis.statistics;

import androidx.annotation.Nullable;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.analysis.spm.SpmCodeMapper;
import com.lanrito.sqkb.component.core.analysis.spm.SpmPageCodes;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.spm.format.SpidFormatter;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.topic.Topic;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 统计页面spid构建
 *
 */
public class StatisticsSpids {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 统一 page spid
     */
    public static String resolvePageSpid(PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page}, null, changeQuickRedirect, true, 22880, new Class[]{PingbackPage.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty default code makes resolveSpmCode look up the page's current stat page.
        return resolveSpmCode(page, "");
    }

    /**
     * 统一 spmCode
     */
    public static String resolveSpmCode(@Nullable PingbackPage page, @Nullable String defaultCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page, defaultCode}, null, changeQuickRedirect, true, 22881, new Class[]{PingbackPage.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null page gives "" even when defaultCode is set.
        if (page == null) {
            return "";
        }
        String spmCode = SpmPageCodes.getPageSpmCode(StringUtils.isEmpty((CharSequence) defaultCode) ? page.getStatCurPage() : defaultCode);
        // A "0" from the code table falls back to the value part of the spid already stored on the
        // page; a stored "p12.3" gives "p12".
        if ("0".equals(spmCode)) {
            // 兼容旧的页面spid
            spmCode = SpidFormatter.parseSpid(page.getSpid()).getValue();
        }
        return spmCode;
    }

    public static String getOperSpid(Oper oper) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oper}, null, changeQuickRedirect, true, 22882, new Class[]{Oper.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null item gives "", which SpidBuilder treats as absent, so the module and page codes
        // decide.
        return oper != null ? oper.getSpid() : "";
    }

    /**
     * 专题spid
     */
    public static String getTopicSpid(Topic topic) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{topic}, null, changeQuickRedirect, true, 22883, new Class[]{Topic.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return topic != null ? topic.getSpid() : "";
    }

    public static String getCouponSpid(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 22884, new Class[]{Coupon.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return coupon != null ? coupon.getSpid() : "";
    }

    public static String joinPageAndModel(PingbackPage page, String modelCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page, modelCode}, null, changeQuickRedirect, true, 22885, new Class[]{PingbackPage.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty modelCode is replaced by the page's current module; with a null page, the page
        // code passed on is "".
        final String defaultCode = page != null ? page.getStatCurPage() : "";
        if (page != null && StringUtils.isEmpty(modelCode)) {
            modelCode = page.getStatCurModel();
        }
        return SpmCodeMapper.resolveSpmCode(defaultCode, modelCode);
    }

    public static String resolveSpidContent(PingbackPage page, String modelCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page, modelCode}, null, changeQuickRedirect, true, 22887, new Class[]{PingbackPage.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // modelCode is passed to resolveSpmCode as the page code, not as a module code. With a
        // null page and a non-empty modelCode, resolveSpmCode returns "", which formats to the
        // blank single space. Otherwise a value equal to "0.0" is returned as it is, and any other
        // value "v" becomes "v.0".
        if (page == null && StringUtils.isEmpty(modelCode)) {
            return SpidFormatter.defaultSpidValue();
        }
        String value = resolveSpmCode(page, modelCode);
        return SpidFormatter.defaultSpidValue().equals(value) ? value :
                Spid.newSpid(value).setPosition(-1).toSpidContent();
    }

    /**
     * 按模块重新设定页面spid
     */
    public static void applySpid(PingbackPage page, String model) {
        if (PatchProxy.proxy(new Object[]{page, model}, null, changeQuickRedirect, true, 22878, new Class[]{PingbackPage.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds at position -1, then stores the result; bindSpid ignores a null page or an empty
        // result.
        bindSpid(buildPageSpid(page, model), page);
    }

    /**
     * 手动设置spid
     */
    public static void bindSpid(String spid, PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{spid, page}, null, changeQuickRedirect, true, 22879, new Class[]{String.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (page == null) {
            return;
        }
        if (StringUtils.isEmpty(spid)) {
            return;
        }
        // Overwrites the page's spid, which resolveSpmCode later reads when the page code table
        // gives "0".
        page.setSpid(spid);
    }

    /**
     * 构建spid
     *
     * @param page 所在页面
     */
    public static String buildPageSpid(PingbackPage page, String model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page, model}, null, changeQuickRedirect, true, 22888, new Class[]{PingbackPage.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return buildSpid(page, model, -1);
    }

    public static String buildSpid(PingbackPage page, String model, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page, model, new Integer(position)}, null, changeQuickRedirect, true, 22889, new Class[]{PingbackPage.class, String.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The module code comes first, then the page code; no page-level candidate is set here.
        // Position -2 is treated like -1, and the final text adds one, so position 0 gives "x.1"
        // while -1 or -2 give "x.0". The position parsed by toSpid is replaced. If both candidates
        // are absent, the value is "0", and position 4 yields "0.5".
        return SpidBuilder.newBuilder()
                .setModelSpid(joinPageAndModel(page, model))
                .setFallbackSpid(resolvePageSpid(page))
                .toSpid().setPosition(position == -2 ? -1 : position).toSpidContent();
    }

    public static String buildOperSpid(PingbackPage page, String model, @Nullable Oper oper, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page, model, oper, new Integer(position)}, null, changeQuickRedirect, true, 22891, new Class[]{PingbackPage.class, String.class, Oper.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return buildSpidWithId(page, model, getOperSpid(oper), position);
    }

    public static String buildCouponSpid(PingbackPage page, String model, @Nullable Coupon coupon, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page, model, coupon, new Integer(position)}, null, changeQuickRedirect, true, 22892, new Class[]{PingbackPage.class, String.class, Coupon.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return buildSpidWithId(page, model, getCouponSpid(coupon), position);
    }

    private static String buildSpidWithId(PingbackPage page, String model, @Nullable String spidId, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page, model, spidId, new Integer(position)}, null, changeQuickRedirect, true, 22893, new Class[]{PingbackPage.class, String.class, String.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Same as buildSpid, except the item's own spid leads. An item spid "c9.2" at position 4
        // gives "c9.5", since only its value part is kept.
        return SpidBuilder.newBuilder()
                .setPageSpid(spidId)
                .setModelSpid(joinPageAndModel(page, model))
                .setFallbackSpid(resolvePageSpid(page))
                .toSpid().setPosition(position == -2 ? -1 : position).toSpidContent();
    }
}
