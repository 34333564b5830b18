/*
 * Builds click and view analytics events for Oper items. Each event has a no-position form, which
 * passes -1, and a positional form; both reach a traced method that creates the builder with the
 * item's local API trace id. From there buildOperStatistics adds the raw position, the title as
 * description, the session id, module base info carrying an oper spid, and an object map from
 * operToMap. A null Oper gives an empty trace id and description and a null object map. Every
 * method first offers its call to a Robust patch in changeQuickRedirect.
 */
package com.lanrito.card.stat.pingback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.pingback.PingbackHelper;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.HashMap;

public class OperPingback {

    /**
     * Robust patch hook checked by PatchProxy.proxy at the start of every method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // --------------------- oper_click start ---------------------
    public static StatBuilder buildOperClick(PingbackPage pingbackPage, Oper data, String moduleId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pingbackPage, data, moduleId}, null, changeQuickRedirect, true, 22015, new Class[]{PingbackPage.class, Oper.class, String.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        // Position -1 means the item has no list slot, so operToMap omits pos.
        return buildOperClickAt(pingbackPage, data, -1, moduleId);
    }

    public static StatBuilder buildOperClickAt(PingbackPage pingbackPage, Oper data, int pos, String moduleId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pingbackPage, data, new Integer(pos), moduleId}, null, changeQuickRedirect, true, 22016, new Class[]{PingbackPage.class, Oper.class, Integer.TYPE, String.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        // Fixes the event name to oper_click and keeps the caller's position.
        return buildOperEventTraced("oper_click", pingbackPage, data, pos, moduleId);
    }

    public static StatBuilder buildOperEventTraced(String eventName, PingbackPage pingbackPage, Oper data, int pos, String moduleId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eventName, pingbackPage, data, new Integer(pos), moduleId}, null, changeQuickRedirect, true, 22017, new Class[]{String.class, PingbackPage.class, Oper.class, Integer.TYPE, String.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        // The trace id is taken from the Oper when the builder is created; a null Oper gives the
        // empty string.
        return buildOperStatistics(StatBuilder.click(eventName, (data == null ? "" : data.getLocalApiTraceId())), pingbackPage, data, pos, moduleId);
    }
    // --------------------- oper_click end ---------------------

    // --------------------- oper_view start ---------------------
    public static StatBuilder buildOperView(PingbackPage pingbackPage, Oper data, String moduleId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pingbackPage, data, moduleId}, null, changeQuickRedirect, true, 22018, new Class[]{PingbackPage.class, Oper.class, String.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        // Same -1 convention as buildOperClick, applied to views.
        return buildOperViewAt(pingbackPage, data, -1, moduleId);
    }

    public static StatBuilder buildOperViewAt(PingbackPage pingbackPage, Oper data, int pos, String moduleId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pingbackPage, data, new Integer(pos), moduleId}, null, changeQuickRedirect, true, 22019, new Class[]{PingbackPage.class, Oper.class, Integer.TYPE, String.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        // Fixes the event name to oper_view and keeps the caller's position.
        return buildOperViewTraced("oper_view", pingbackPage, data, pos, moduleId);
    }

    public static StatBuilder buildOperViewTraced(String eventName, PingbackPage pingbackPage, Oper data, int pos, String moduleId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eventName, pingbackPage, data, new Integer(pos), moduleId}, null, changeQuickRedirect, true, 22020, new Class[]{String.class, PingbackPage.class, Oper.class, Integer.TYPE, String.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        // Mirror of the click path on a view builder, so both events carry identical fields apart
        // from the builder kind.
        return buildOperStatistics(StatBuilder.view(eventName, (data == null ? "" : data.getLocalApiTraceId())), pingbackPage, data, pos, moduleId);
    }
    // --------------------- oper_view end ---------------------

    // --------------------- Build StatBuilder start ---------------------
    private static StatBuilder buildOperStatistics(StatBuilder builder, PingbackPage pingbackPage, Oper data, int pos, String moduleId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{builder, pingbackPage, data, new Integer(pos), moduleId}, null, changeQuickRedirect, true, 22021, new Class[]{StatBuilder.class, PingbackPage.class, Oper.class, Integer.TYPE, String.class}, StatBuilder.class);
        if (proxyResult.isSupported) {
            return (StatBuilder) proxyResult.result;
        }
        // The builder position gets pos as given (-1 when there is no slot), while operToMap
        // writes pos + 1. For example, pos 3 gives position 3 and an object pos of 4. The
        // description falls back to "" for a null Oper, and the spid is built from the same page,
        // module, item and pos.
        return builder.position(pos).desc(data == null ? "" : data.getTitle()).sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage)).baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, moduleId).setSpid(PingbackHelper.buildOperSpid(pingbackPage, moduleId, data, pos))).objectInfo(operToMap(data, pos));
    }

    public static HashMap<String, Object> operToMap(Oper oper, int pos) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{oper, new Integer(pos)}, null, changeQuickRedirect, true, 22022, new Class[]{Oper.class, Integer.TYPE}, HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        // A null Oper yields a null object map.
        if (oper == null) {
            return null;
        }
        HashMap<String, Object> objMap = new HashMap<>();
        // oper_id is always written; the keys below are added only when non-empty, so an Oper with
        // nothing but an element id yields a one-key map.
        objMap.put("oper_id", oper.getElementId());
        if (!StringUtils.isEmpty(oper.getElementType())) {
            objMap.put("type", oper.getElementType());
        }
        if (!StringUtils.isEmpty(oper.getTitle())) {
            objMap.put("title", oper.getTitle());
        }
        if (!StringUtils.isEmpty(oper.getExtend())) {
            // The extend string is sent under the url key.
            objMap.put("url", oper.getExtend());
        }
        if (!StringUtils.isEmpty(oper.getStid())) {
            objMap.put("stid", oper.getStid());
        }
        // pos 0 is sent as 1; negative values such as -1 leave the key out.
        if (pos >= 0) {
            objMap.put("pos", pos + 1);
        }
        return objMap;
    }
    // --------------------- Build StatBuilder end ---------------------

}
