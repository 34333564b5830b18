package com.lanrito.card.stat;

import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * Texts of the statistics trace log: which page, session and server trace a detail page or a
 * purchase belongs to. Only written to the debug log.
 */
public class StatTraceLog {

    private static String describePage(PingbackPage page) {
        if (page == null) {
            return "page=null";
        }
        return "page=" + page.getStatCurPage() + "/" + page.getStatCurModel()
                + ", from=" + page.getStatFromPage() + "/" + page.getStatFromModel()
                + ", session=" + page.getSession();
    }

    public static String formatCouponDetailEnter(PingbackPage page, String apiTraceId, String aliTraceInfo) {
        return "coupon detail enter: " + describePage(page) + ", api_trace_id=" + apiTraceId
                + ", ali_trace_info=" + aliTraceInfo;
    }

    public static String buildDetailTrace(PingbackPage page, String apiTraceId, String aliTraceInfo) {
        return formatCouponDetailEnter(page, apiTraceId, aliTraceInfo);
    }

    public static String formatCouponDetailBuy(PingbackPage page, String apiTraceId, String aliTraceInfo) {
        return "coupon detail buy: " + describePage(page) + ", api_trace_id=" + apiTraceId
                + ", ali_trace_info=" + aliTraceInfo;
    }

    public static String buildBuyTrace(PingbackPage page, String apiTraceId, String aliTraceInfo) {
        return formatCouponDetailBuy(page, apiTraceId, aliTraceInfo);
    }

    public static String formatCouponDetailUpLog(PingbackPage page, String json) {
        return "coupon detail up log: " + describePage(page) + ", log=" + json;
    }

    public static String describeSessionRefresh(PingbackPage page) {
        return "session refresh: " + describePage(page);
    }

    public static String sessionIdLog(String sessionId) {
        return "session id = " + sessionId;
    }

    public static String prevSessionIdLog(String prevSessionId) {
        return "prev session id = " + prevSessionId;
    }
}
