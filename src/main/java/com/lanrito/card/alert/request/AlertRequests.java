/*
 * Builds the HttpRequest objects for the popup endpoints. Each static method only names the path
 * and adds parameters, and the caller runs the request. requestRemindPopup gathers most of its
 * values from app state, the clipboard and alert preferences rather than from its arguments. The
 * other three map their arguments straight onto parameters. Every method first asks the Robust
 * patch hook and returns the patched request when one is supplied.
 */
package com.lanrito.card.alert.request;

import com.lanrito.card.acontext.AppContextState;
import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.android.utils.clipboard.ClipboardHelper;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.acontext.AppStateFlags;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.alert.display.AlertFlagKeys;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.mgr.tbt.clipboard.ClipboardUtils;

/**
 * 弹窗接口请求
 *
 */
public class AlertRequests extends HttpTaskFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AlertRequests() {
    }

    public static HttpRequest requestRemindPopup(int type, int times, String minFlag, String maxFlag, String alerts) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type, times, minFlag, maxFlag, alerts}, (Object)null, changeQuickRedirect, true, 4157, new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class, String.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest)proxyResult.result;
        } else {
            HttpRequest request = createRequest("popup/remind");
            // Numbers are sent as strings, e.g. type 2 and times 0 give show_page=2 and
            // popup_times=0.
            request.addParam("show_page", String.valueOf(type));
            request.addParam("popup_times", String.valueOf(times));
            request.addParam("has_into_cart", String.valueOf(AppContextState.getInstance().getHasIntoCart()));
            // Only presence is reported, 1 when the clipboard holds non-empty text and 0
            // otherwise; the text itself is not sent.
            request.addParam("has_clipboard_text", String.valueOf(StringUtils.isEmpty(ClipboardHelper.getText2(CardApp.getAppContext())) ? 0 : 1));
            String tblUaid = ClipboardUtils.getMatchedCode();
            // The matched code is added only when non-empty, so a request without a match has no
            // code key at all.
            if (!StringUtils.isEmpty((CharSequence)tblUaid)) {
                request.addParam("code", tblUaid);
            }

            // minFlag is sent only as flag. The min_flag parameter below is not this argument but
            // the value stored in alert preferences under the key for this type.
            if (!StringUtils.isEmpty((CharSequence)minFlag)) {
                request.addParam("flag", minFlag);
            }

            if (!StringUtils.isEmpty((CharSequence)alerts)) {
                request.addParam("alert_trace_id", alerts);
            }

            request.addParam("first_remind_launch", String.valueOf(AppStateFlags.getStateI() ? 1 : 0));
            // Each show page type reads its own stored flag through
            // AlertFlagKeys.getFlagKey(type).
            request.addParam("min_flag", CpApp.getAlertPrefs().getString(AlertFlagKeys.getFlagKey(type)));
            // Passed to addParam without the empty check that flag and alert_trace_id get.
            request.addParam("max_flag", maxFlag);
            request.addParam("dynamic_business_ids", CpApp.getAlertPrefs().getDynamicIds());
            request.addParam("alert_system_v2", "1");
            return request;
        }
    }

    public static HttpRequest requestPopupReport(String business_id, String show_type, String alertType, String showTimes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{business_id, show_type, alertType, showTimes}, (Object)null, changeQuickRedirect, true, 4158, new Class[]{String.class, String.class, String.class, String.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest)proxyResult.result;
        } else {
            // Argument names differ from the parameter names: show_type is sent as show_page,
            // alertType as location and showTimes as report_type.
            HttpRequest request = createRequest("v2/growth/popup/report");
            request.addParam("business_id", business_id);
            request.addParam("show_page", show_type);
            request.addParam("location", alertType);
            request.addParam("report_type", showTimes);
            return request;
        }
    }

    public static HttpRequest requestCheckRedpack(String useModel, int startFunction) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{useModel, startFunction}, (Object)null, changeQuickRedirect, true, 4159, new Class[]{String.class, Integer.TYPE}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest)proxyResult.result;
        } else {
            // Built with newSimpleRequest rather than createRequest; useModel is sent as coupon_id
            // and startFunction as platform_id.
            HttpRequest request = newSimpleRequest("popup/remind/checkRedpack");
            request.addParam("coupon_id", useModel);
            request.addParam("platform_id", String.valueOf(startFunction));
            return request;
        }
    }

    public static HttpRequest requestRemindV2(String clearClipboard) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clearClipboard}, (Object)null, changeQuickRedirect, true, 4160, new Class[]{String.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest)proxyResult.result;
        } else {
            // The argument is sent verbatim as has_clipboard_text, so the caller chooses its
            // value, unlike the 0 or 1 that requestRemindPopup computes itself.
            HttpRequest request = createRequest("v2/growth/popup/remind2");
            request.addParam("has_clipboard_text", clearClipboard);
            return request;
        }
    }
}
