/*
 * Sends analytics events for global alerts: view, click, delivery, first request and no request.
 * Each public event method needs a non-null requesting page. It rebuilds that page's pingback info
 * so the current page becomes "alert" and the from page is the old current page. It then sends a
 * StatBuilder event whose extend map comes from the private builders. statView also stores the
 * element's flag in app settings, keyed by request page. buildAlertTraceId derives a trace id by
 * hashing the device id, show page and timestamp.
 */
package com.lanrito.card.alert.display;

import com.ex.sdk.crypto.Md5Hasher;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.alert.bean.Elements;
import com.lanrito.card.pingback.PingbackHelper;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全局弹窗数据统计工具类
 */
public class AlertStatUtil {
    /**
     * Passed to the PatchProxy call at the top of every method here. When the proxy reports the
     * call as supported, the method returns the proxy's result, or nothing for void methods, and
     * its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 埋点（弹窗曝光）
     *
     * @param elements 元素
     * @param curPage  请求此弹层api的页面
     */
    public static void statView(Elements elements, PingbackPage curPage) {
        if (PatchProxy.proxy(new Object[]{elements, curPage}, null, changeQuickRedirect, true, 4200, new Class[]{Elements.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null curPage skips only the event; the flag below is still saved.
        if (curPage != null) {
            // 重新构建新的页面信息：新的当前页面 = alert, 新的来源页 = 原当前页
            PingbackPage pingbackPage = PingbackPageUtil.resetFromPage(PingbackPageUtil.copyPage(curPage), curPage.getStatCurPage());
            // The order matters here: the from page must read the copy's current page before the
            // next line overwrites it with "alert". Swapped, the from page would also become
            // "alert".
            pingbackPage.setStatFromPage(pingbackPage.getStatCurPage());
            pingbackPage.setStatCurPage("alert");
            // Passing -1 as the operation makes buildElementParams leave out the operation key,
            // because a view has no button press.
            StatBuilder.view("alert_view", elements.getTraceId())
                    .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                    .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert")
                            .setSpid(PingbackHelper.buildSpidContent(pingbackPage, "alert", elements)))
                    .extend(buildElementParams(elements, -1))
                    .send();
        }
        // elements must be non-null here, since getFlag is called on it. saveFlag ignores an empty
        // flag, and a non-empty one replaces the value last stored for this request page.
        saveFlag(elements.getFlag(), elements.getReqPage());
        // The flag is URL-decoded only for the log text; nullToEmpty keeps URLDecoder.decode from
        // receiving null.
        if (Log2.isEnabled()) Log2.logInfo("AlertStatUtil", "statView popupflag cur page = " + elements.getReqPage() + ", flag = " + URLDecoder.decode(StringUtils.nullToEmpty(elements.getFlag())));
    }

    /**
     * 仅仅展示
     */
    public static void statViewOnly(Elements elements, PingbackPage curPage) {
        if (PatchProxy.proxy(new Object[]{elements, curPage}, null, changeQuickRedirect, true, 4201, new Class[]{Elements.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (curPage != null) {
            // 重新构建新的页面信息：新的当前页面 = alert, 新的来源页 = 原当前页
            PingbackPage pingbackPage = PingbackPageUtil.resetFromPage(PingbackPageUtil.copyPage(curPage), curPage.getStatCurPage());
            pingbackPage.setStatFromPage(pingbackPage.getStatCurPage());
            pingbackPage.setStatCurPage("alert");
            // This is the same alert_view event as statView, but no flag is saved and nothing is
            // logged, so the stored flag for the page stays as it was.
            StatBuilder.view("alert_view", elements.getTraceId())
                    .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                    .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert")
                            .setSpid(PingbackHelper.buildSpidContent(pingbackPage, "alert", elements)))
                    .extend(buildElementParams(elements, -1))
                    .send();
        }
    }

    /**
     * 埋点（操作)
     *
     * @param elements  元素
     * @param operation 操作数（用户点击的按钮，取值 = 0 或 1）
     * @param curPage   请求此弹层api的页面
     */
    public static void statClick(Elements elements, int operation, PingbackPage curPage) {
        if (PatchProxy.proxy(new Object[]{elements, new Integer(operation), curPage}, null, changeQuickRedirect, true, 4202, new Class[]{Elements.class, Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (curPage != null) {
            // 重新构建新的页面信息：新的当前页面 = alert, 新的来源页 = 原当前页
            PingbackPage pingbackPage = PingbackPageUtil.resetFromPage(PingbackPageUtil.copyPage(curPage), curPage.getStatCurPage());
            pingbackPage.setStatFromPage(pingbackPage.getStatCurPage());
            pingbackPage.setStatCurPage("alert");
            // The operation passes straight to buildElementParams, which records only 0 or 1. For
            // example, 2 sends the element fields with no operation key.
            StatBuilder.click("alert_click", elements.getTraceId())
                    .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                    .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert")
                            .setSpid(PingbackHelper.buildSpidContent(pingbackPage, "alert", elements)))
                    .extend(buildElementParams(elements, operation))
                    .send();
        }
    }

    /**
     * 埋点（弹窗投放）
     *
     * @param list      弹窗元素结果
     * @param showPage  展示的页面
     * @param curPage 请求此接口的页面
     */
    public static void statDelivery(List<Elements> list, int showPage, PingbackPage curPage) {
        if (PatchProxy.proxy(new Object[]{list, new Integer(showPage), curPage}, null, changeQuickRedirect, true, 4203, new Class[]{List.class, Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (curPage != null) {
            // The alert trace id is read from the caller's page object, not from the rebuilt copy.
            String alertTraceId = curPage.getAlertTraceId();
            // 重新构建新的页面信息：新的当前页面 = alert, 新的来源页 = 原当前页
            PingbackPage pingbackPage = PingbackPageUtil.resetFromPage(PingbackPageUtil.copyPage(curPage), curPage.getStatCurPage());
            pingbackPage.setStatFromPage(pingbackPage.getStatCurPage());
            pingbackPage.setStatCurPage("alert");
            // The event trace id is the first element's trace id, or "" for an empty list. With an
            // empty list, buildDeliveryParams returns null, so extend receives null.
            StatBuilder.monitor().eventNameAndTraceId("alert_delivery", getListTraceId(list))
                    .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                    .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert"))
                    .extend(buildDeliveryParams(list, showPage, alertTraceId))
                    .send();
        }
    }

    /**
     * 埋点（弹窗投放）
     *
     * @param type      类型
     * @param showPage  展示的页面
     * @param curPage 请求此接口的页面
     */
    public static void statDeliveryByIds(int type, int showPage, PingbackPage curPage) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(showPage), curPage}, null, changeQuickRedirect, true, 4204, new Class[]{Integer.TYPE, Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (curPage != null) {
            String alertTraceId = curPage.getAlertTraceId();
            // 重新构建新的页面信息：新的当前页面 = alert, 新的来源页 = 原当前页
            PingbackPage pingbackPage = PingbackPageUtil.resetFromPage(PingbackPageUtil.copyPage(curPage), curPage.getStatCurPage());
            pingbackPage.setStatFromPage(pingbackPage.getStatCurPage());
            pingbackPage.setStatCurPage("alert");
            // Without an element list, the event carries a name but no trace id.
            // buildRequestParams stores its first argument under "type", so type 2 and showPage 1
            // give {type=2, show_page=1, alert_trace_id=...}.
            StatBuilder.monitor().eventName("alert_delivery")
                    .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                    .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert"))
                    .extend(buildRequestParams(type, showPage, alertTraceId))
                    .send();
        }
    }

    /**
     * 埋点（首次app打开请求全局弹窗）
     *
     * @param showPage  展示的页面
     * @param curPage 请求此接口的页面
     */
    public static void statFirstRequest(int showPage, PingbackPage curPage) {
        if (PatchProxy.proxy(new Object[]{new Integer(showPage), curPage}, null, changeQuickRedirect, true, 4205, new Class[]{Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (curPage != null) {
            String alertTraceId = curPage.getAlertTraceId();
            // 重新构建新的页面信息：新的当前页面 = alert, 新的来源页 = app_first_alert
            PingbackPage pingbackPage = PingbackPageUtil.resetFromPage(PingbackPageUtil.copyPage(curPage), curPage.getStatCurPage());
            // Unlike the other events, the from page is fixed to "app_first_alert" rather than the
            // page the request came from.
            pingbackPage.setStatFromPage("app_first_alert");
            pingbackPage.setStatCurPage("alert");
            // The rebuilt page supplies only the session id here; no baseInfo is attached. The
            // extend values are put one by one instead of through a builder.
            StatBuilder.monitor().eventName("request_first_alert")
                    .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                    .putExtend("type", showPage)
                    .putExtend("show_page", showPage)
                    .putExtend("alert_trace_id", alertTraceId)
                    .send();
        }
    }

    /**
     * 埋点（未请求弹窗）
     *
     * @param hasShowed 是否有展示
     * @param showPage  展示的页面
     * @param curPage 请求此接口的页面
     */
    public static void statNoRequest(int hasShowed, int showPage, PingbackPage curPage) {
        if (PatchProxy.proxy(new Object[]{new Integer(hasShowed), new Integer(showPage), curPage}, null, changeQuickRedirect, true, 4206, new Class[]{Integer.TYPE, Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (curPage != null) {
            String alertTraceId = curPage.getAlertTraceId();
            // 重新构建新的页面信息：新的当前页面 = alert, 新的来源页 = 原当前页
            PingbackPage pingbackPage = PingbackPageUtil.resetFromPage(PingbackPageUtil.copyPage(curPage), curPage.getStatCurPage());
            pingbackPage.setStatFromPage(pingbackPage.getStatCurPage());
            pingbackPage.setStatCurPage("alert");
            // hasShowed is sent under the "type" key through buildRequestParams, and this event
            // attaches no baseInfo.
            StatBuilder.monitor().eventName("no_request_alert")
                    .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                    .extend(buildRequestParams(hasShowed, showPage, alertTraceId))
                    .send();
        }
    }

    private static String getListTraceId(List<Elements> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 4207, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only the first element's trace id is used; any later elements in the list do not affect
        // the event id.
        return ListUtils.isEmpty(list) ? "" : list.get(0).getTraceId();
    }

    private static HashMap<String, Object> buildElementParams(Elements elements, int operation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{elements, new Integer(operation)}, null, changeQuickRedirect, true, 4208, new Class[]{Elements.class, Integer.TYPE}, HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        if (elements == null) return null;
        // Views pass -1, so their map never gains an operation key; clicks pass the pressed
        // button.
        HashMap<String, Object> params = buildElementMap(elements);
        // 仅 0 或 1 时记录操作
        if (0 == operation || 1 == operation) {
            params.put("operation", operation);
        }
        return params;
    }

    private static HashMap<String, Object> buildDeliveryParams(List<Elements> list, int showPage, String alertTraceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, new Integer(showPage), alertTraceId}, null, changeQuickRedirect, true, 4209, new Class[]{List.class, Integer.TYPE, String.class}, HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        // An empty list yields null rather than an empty map, so no infos, type or show_page are
        // sent.
        if (ListUtils.isEmpty(list)) return null;
        HashMap<String, Object> params = new HashMap<>();
        List<HashMap<String, Object>> infos = new ArrayList<>();
        // One element map is added per list entry, keeping the list order.
        for (Elements elements : list) {
            infos.add(buildElementMap(elements));
        }
        params.put("infos", infos);
        // Type is fixed at 1 for list deliveries, while statDeliveryByIds sends the caller's type
        // under the same key.
        params.put("type", 1);
        params.put("show_page", showPage);
        params.put("alert_trace_id", alertTraceId);
        return params;
    }

    private static HashMap<String, Object> buildElementMap(Elements elements) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{elements}, null, changeQuickRedirect, true, 4210, new Class[]{Elements.class}, HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        // Getter values are put as returned; a null getter result is stored as a null value, which
        // HashMap accepts.
        HashMap<String, Object> params = new HashMap<>();
        params.put("alert_id", elements.getId());
        params.put("business_id", elements.getBusiness_id());
        params.put("popup_type", elements.getPopup_type());
        params.put("title", elements.getTitle());
        params.put("desc", elements.getDesc());
        params.put("location", elements.getLocation());
        params.put("url", elements.getJump_url());
        params.put("position", elements.getPosition());
        params.put("flag", elements.getFlag());
        params.put("req_flag", elements.getReq_flag());
        params.put("show_page", elements.getShow_page());
        // The trade_id key appears only when the list has entries, so an empty list leaves the key
        // out.
        if (!ListUtils.isEmpty(elements.getTrade_id())) {
            params.put("trade_id", elements.getTrade_id());
        }
        params.put("alert_trace_id", elements.getAlertTraceId());
        return params;
    }

    private static HashMap<String, Object> buildRequestParams(int hasShowed, int showPage, String alertTraceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(hasShowed), new Integer(showPage), alertTraceId}, null, changeQuickRedirect, true, 4211, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The first argument lands under "type" whatever it means to the caller: a delivery type
        // for statDeliveryByIds, a shown flag for statNoRequest.
        params.put("type", hasShowed);
        params.put("show_page", showPage);
        params.put("alert_trace_id", alertTraceId);
        return params;
    }

    private static void saveFlag(String flag, int curPage) {
        if (PatchProxy.proxy(new Object[]{flag, new Integer(curPage)}, null, changeQuickRedirect, true, 4212, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An empty flag is not written, so the flag saved earlier for that page is kept.
        if (!StringUtils.isEmpty(flag)) {
            // The settings key depends on the request page, so each page keeps its own latest
            // flag, and a later view on the same page overwrites it.
            String saveFlagKey = AlertFlagKeys.getFlagKey(curPage);

            CpApp.getAppSettings().putString(saveFlagKey, flag);
        }
    }

    public static String buildAlertTraceId(int showPage, long timestamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(showPage), new Long(timestamp)}, null, changeQuickRedirect, true, 4213, new Class[]{Integer.TYPE, Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // This hashes the string "deviceId-showPage-timestamp" with MD5. For showPage 2 and
        // timestamp 1000 the input ends in "-2-1000", and the same three inputs always give the
        // same id.
        return Md5Hasher.md5(DeviceIdManager.getInstance().getDeviceId() + "-" + showPage + "-" + timestamp);
    }
}
