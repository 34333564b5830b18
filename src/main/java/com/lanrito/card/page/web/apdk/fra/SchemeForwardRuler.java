/*
 * Decides whether a native scheme URL may be forwarded, using rule lists read from a page URI plus
 * an app-wide forbidden list. The constructor parses comma-separated whitelist and blacklist
 * prefixes from query parameters. checkNativeSchemeUrlAllowForward then runs its checks in a fixed
 * order, and each blocking check overrides any later allowance. All rule matching is by string
 * prefix. Each method first offers its arguments to PatchProxy and returns the proxy's result
 * instead of running its own body when isSupported is set.
 */
package com.lanrito.card.page.web.apdk.fra;

import android.net.Uri;

import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.ArrayUtils;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;

import java.net.URLDecoder;
import java.util.Collection;
import java.util.List;

public class SchemeForwardRuler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean mCleanTaokeParamsMode;
    /**
     * Used only as an extra field in the monitor event sent on a global blacklist hit.
     */
    private String mOriginUrl;
    private String[] mSchemeBlackList;
    private String[] mSchemeWhiteList;

    /**
     * Either list stays null when the URI is null, the parameter is absent or empty, or decoding
     * fails. A null list matches nothing.
     */
    public SchemeForwardRuler(String originUrl, Uri uri) {
        this.mOriginUrl = originUrl;
        this.mSchemeWhiteList = pickSchemeForwardRuleArray(uri, "sq_scheme_wl");
        this.mSchemeBlackList = pickSchemeForwardRuleArray(uri, "sq_scheme_bl");
    }

    public void setCleanTaokeParamsMode(boolean cleanTaokeParamsMode) {
        this.mCleanTaokeParamsMode = cleanTaokeParamsMode;
    }

    // Reads a comma-separated, URL-encoded rule list from the given query parameter
    private String[] pickSchemeForwardRuleArray(Uri uri, String paramName) {
        String queryParameter;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, paramName}, this, changeQuickRedirect, false, 18184, new Class[]{Uri.class, String.class}, String[].class);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        if (uri == null || StringUtils.isEmpty(paramName)) {
            return null;
        }
        try {
            queryParameter = uri.getQueryParameter(paramName);
            if (!StringUtils.isEmpty(queryParameter)) {
                // getQueryParameter has already decoded once, so this is a second decode. A
                // malformed escape throws, and the catch turns the whole list into null.
                queryParameter = URLDecoder.decode(queryParameter, "utf-8");
            }
        } catch (Exception e) {
            return null;
        }
        return StringUtils.isEmpty(queryParameter) ? null : queryParameter.split(",");
    }

    public boolean checkNativeSchemeUrlAllowForward(String schemeUri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{schemeUri}, this, changeQuickRedirect, false, 18185, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (onPartCleanTaokeParamsModeBlackListHit(schemeUri)) {
            return false;
        }
        if (onGlobalBlackListHit(schemeUri)) {
            return false;
        }
        if (!onPartWhiteListHit(schemeUri)) {
            return !onPartBlackListHit(schemeUri);
        }
        return true;
    }

    private boolean onPartCleanTaokeParamsModeBlackListHit(String schemeUri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{schemeUri}, this, changeQuickRedirect, false, 18186, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return !StringUtils.isEmpty(schemeUri) && this.mCleanTaokeParamsMode && (schemeUri.startsWith("taobao://") || schemeUri.startsWith("tbopen://"));
    }

    private boolean onPartWhiteListHit(String schemeUri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{schemeUri}, this, changeQuickRedirect, false, 18187, new Class[]{String.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : checkUrlInRules(schemeUri, this.mSchemeWhiteList);
    }

    private boolean onPartBlackListHit(String schemeUri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{schemeUri}, this, changeQuickRedirect, false, 18188, new Class[]{String.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : checkUrlInRules(schemeUri, this.mSchemeBlackList);
    }

    private boolean onGlobalBlackListHit(String schemeUri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{schemeUri}, this, changeQuickRedirect, false, 18189, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (StringUtils.isEmpty(schemeUri)) {
            return false;
        }
        // Fetched on every call. A null or empty list blocks nothing.
        List<String> globalBlackList = CpApp.getApp().getForbidSchemeConfig();
        if (CollectionUtils.isEmpty((Collection<?>) globalBlackList)) {
            return false;
        }
        // The first matching prefix ends the loop, so only that prefix is reported in the
        // blackListBlock event.
        for (String scheme : globalBlackList) {
            if (schemeUri.startsWith(scheme)) {
                StatBuilder.monitor().eventName("blackListBlock").putExtend("originUrl", (Object) this.mOriginUrl).putExtend("scheme", (Object) scheme).putExtend("url", (Object) schemeUri).send();
                return true;
            }
        }
        return false;
    }

    private boolean checkUrlInRules(String schemeUri, String[] rules) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{schemeUri, rules}, this, changeQuickRedirect, false, 18190, new Class[]{String.class, String[].class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // An empty URL or a null or empty rule array gives false. Null entries inside the array
        // are skipped rather than throwing.
        if (!StringUtils.isEmpty(schemeUri) && !ArrayUtils.isEmpty(rules)) {
            for (int i = 0; i < rules.length; i++) {
                if (rules[i] != null && schemeUri.startsWith(rules[i])) {
                    return true;
                }
            }
        }
        return false;
    }
}
