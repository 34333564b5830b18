/*
 * Static helpers that send permission-related analytics events through StatBuilder. The alert
 * helpers attach base info built for the alert module from a PingbackPage, then add either status
 * and type or status and message as extend fields before sending. logAppPermission instead sends a
 * monitor event that carries no page info. PermissionsRationaleAlertDialog calls
 * logAlertClickWithMessage from its buttons, passing 1 for confirm and 0 for cancel.
 */
package com.lanrito.sqkb.component.core.manager.permissions;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.HashMap;

/**
 * 权限相关打点
 */
public class PermissionsPingback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 打点弹窗展示
     * @param type            权限类型
     * @param granted         是否允许
     */
    public static void logAlertView(int type, int granted, PingbackPage fromPage) {
        if(PatchProxy.proxy(new Object[]{type, granted, fromPage}, null, changeQuickRedirect, true, 23395, new Class[]{Integer.TYPE, Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported)
            return;
        // Base info is built from the page that resetFromPage returns, not from fromPage directly.
        PingbackPage pingbackPage = PingbackPageUtil.resetFromPage(fromPage, "alert_permissions");
        // Only the view event marks alert_permissions as the current page; logAlertClick skips
        // this step and keeps whatever current page resetFromPage leaves.
        pingbackPage.setStatCurPage("alert_permissions");
        StatBuilder.view("alert_view")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert"))
                .extend(buildAlertParams(type, granted))
                .send();
    }

    /**
     * 打点弹窗点击
     * @param type            权限类型
     * @param granted         是否允许
     * @param fromPage        前一个页面
     */
    public static void logAlertClick(int type, int granted, PingbackPage fromPage) {
        if (PatchProxy.proxy(new Object[]{type, granted, fromPage}, null, changeQuickRedirect, true, 23396, new Class[]{Integer.TYPE, Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported)
            return;
        PingbackPage pingbackPage = PingbackPageUtil.resetFromPage(fromPage, "alert_permissions");
        StatBuilder.click("alert_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert"))
                .extend(buildAlertParams(type, granted))
                .send();
    }

    /**
     * 打点弹窗点击，自定义message
     * @param status          点击状态
     * @param message         内容
     */
    public static void logAlertClickWithMessage(int status, String message, String spid) {
        if(PatchProxy.proxy(new Object[]{status, message, spid}, null, changeQuickRedirect, true, 23397, new Class[]{Integer.TYPE
                , String.class, String.class}, Void.TYPE).isSupported)
            return;
        // No from page is available here, so a page is built from spid alone; the dialog passes
        // alert_rationale or alert_setting to tell its two listener kinds apart.
        PingbackPage pingbackPage = PingbackPageUtil.createSimplePage(spid);
        StatBuilder.click("alert_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert"))
                .putExtend("status", Integer.valueOf(status))
                .putExtend("message", (Object) message)
                .send();
    }

    /**
     * 打点应用权限
     * @param name            内容
     * @param granted         类型
     */
    public static void logAppPermission(String name, int granted) {
        if (PatchProxy.proxy(new Object[]{name, granted}, null, changeQuickRedirect, true, 23398, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // A monitor event rather than a view or click, with no base info; granted is stored under
        // the key type here, while buildAlertParams stores it under status.
        StatBuilder.monitor()
                .eventName("app_permissions")
                .putExtend("message", (Object) name)
                .putExtend("type", Integer.valueOf(granted))
                .send();
    }

    /**
     * Builds the extend map shared by logAlertView and logAlertClick; for example,
     * buildAlertParams(2, 1) yields status 1 and type 2, with both ints autoboxed to Integer.
     */
    private static HashMap<String, Object> buildAlertParams(int type, int granted) {
        PatchProxyResult proxyResult =PatchProxy.proxy(new Object[]{type, granted}, null, changeQuickRedirect, true, 23399, new Class[]{Integer.TYPE, Integer.TYPE}, HashMap.class);
        if (proxyResult.isSupported) return (HashMap<String, Object>) proxyResult.result;
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", granted);
        params.put("type", type);
        return params;
    }
}
