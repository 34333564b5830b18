/*
 * Builds the base info for statistics events from a page and an optional module, and produces
 * hashed identifiers for analytics. getBaseInfo and getBaseInfoForModule both end in
 * getBaseInfoByPage, passing a null module and position -1 where none is given. getAasiId wraps
 * buildSignature, which MD5-hashes its input together with device identifiers and the current
 * time.
 */
package com.lanrito.sqkb.component.core.analysis;

import com.ex.sdk.android.utils.device.DeviceIdUtils;
import com.ex.sdk.crypto.Md5Hasher;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.analysis.statistics.SpidBuilder;
import com.lanrito.sqkb.component.core.analysis.statistics.StatisticsSpids;
import com.lanrito.sqkb.component.core.analysis.statistics.bean.StatEventInfo;
import com.lanrito.sqkb.component.core.app.SqkbCoreApp;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 说明：具体的统计事件辅助类
 */

public class StatUtil extends StatisticsSpids {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static StatEventInfo.BaseInfo getBaseInfo(PingbackPage pageTag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pageTag}, null, changeQuickRedirect, true, 22790, new Class[]{PingbackPage.class}, StatEventInfo.BaseInfo.class);
        if (proxy.isSupported) {
            return (StatEventInfo.BaseInfo) proxy.result;
        }
        return getBaseInfoForModule(pageTag, null);
    }

    /**
     * Copies the page's from-page, from-module and current-page values into a fresh BaseInfo, sets
     * the module tag, then fills from_spid and spid; returns null when pageTag is null.
     */
    public static StatEventInfo.BaseInfo getBaseInfoByPage(PingbackPage pageTag, String moduleTag, int modulePosition) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pageTag, moduleTag, new Integer(modulePosition)}, null, changeQuickRedirect, true, 22791, new Class[]{PingbackPage.class, String.class, Integer.TYPE}, StatEventInfo.BaseInfo.class);
        if (proxy.isSupported) {
            return (StatEventInfo.BaseInfo) proxy.result;
        }

        if (pageTag == null) {
            return null;
        }

        StatEventInfo.BaseInfo baseInfo = new StatEventInfo.BaseInfo();
        baseInfo.setFromPage(pageTag.getStatFromPage());
        baseInfo.setFromModule(pageTag.getStatFromModel());
        baseInfo.setCurPage(pageTag.getStatCurPage());
        baseInfo.setCurModule(moduleTag);
        String fromSpid = baseInfo.getFrom_spid();
        // from_spid takes the page's own value when it is empty or equals "0.0".
        if (StringUtils.isEmpty(fromSpid) || "0.0".equals(fromSpid)) {
            baseInfo.setFrom_spid(pageTag.getFrom_spid());
        }
        String spid = baseInfo.getSpid();
        if (StringUtils.isEmpty(spid) || "0.0".equals(spid)) {
            // The spid comes from SpidBuilder, with joinPageAndModel(pageTag, moduleTag) as the
            // model spid, pageTag.getSpid() as the fallback and modulePosition as the position;
            // getBaseInfoForModule passes -1 here.
            baseInfo.setSpid(SpidBuilder.newBuilder().setModelSpid(joinPageAndModel(pageTag, moduleTag)).setFallbackSpid(pageTag.getSpid()).toSpid().setPosition(modulePosition).toSpidContent());
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbSpm", "StatUtil getBaseInfoByPage baseInfo : " + baseInfo);
        }
        return baseInfo;
    }

    public static StatEventInfo.BaseInfo getBaseInfoForModule(PingbackPage pageTag, String moduleTag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pageTag, moduleTag}, null, changeQuickRedirect, true, 22792, new Class[]{PingbackPage.class, String.class}, StatEventInfo.BaseInfo.class);
        if (proxy.isSupported) {
            return (StatEventInfo.BaseInfo) proxy.result;
        }
        return getBaseInfoByPage(pageTag, moduleTag, -1);
    }

    public static String getAasiId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22793, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Prefixes "aasi-" to a signature of an empty input; because the signature includes the
        // millisecond time, the id is not stable across calls.
        return String.format("aasi-%s", buildSignature(""));
    }

    public static String buildSignature(String str) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 22794, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }


        // Joins the input (null becomes empty), device id, Android id, secondary device id and
        // current millis with commas before hashing; e.g. input "x" hashes
        // "x,<deviceId>,<androidId>,<secondaryId>,<millis>".
        return Md5Hasher.md5(String.format("%s,%s,%s,%s,%s", StringUtils.nullToEmpty(str), DeviceIdManager.getInstance().getDeviceId(), DeviceIdUtils.getAndroidId(SqkbCoreApp.getAppContext()), DeviceIdManager.getInstance().getSecondaryDeviceId(), String.valueOf(System.currentTimeMillis()))
        );
    }
}
