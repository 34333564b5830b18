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
    private String mOriginUrl;
    private String[] mSchemeBlackList;
    private String[] mSchemeWhiteList;

    public SchemeForwardRuler(String str, Uri uri) {
        this.mOriginUrl = str;
        this.mSchemeWhiteList = pickSchemeForwardRuleArray(uri, "sq_scheme_wl");
        this.mSchemeBlackList = pickSchemeForwardRuleArray(uri, "sq_scheme_bl");
    }

    public void setCleanTaokeParamsMode(boolean z) {
        this.mCleanTaokeParamsMode = z;
    }

    // Reads a comma-separated, URL-encoded rule list from the given query parameter
    private String[] pickSchemeForwardRuleArray(Uri uri, String str) {
        String queryParameter;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, str}, this, changeQuickRedirect, false, 18184, new Class[]{Uri.class, String.class}, String[].class);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        if (uri == null || StringUtils.isEmpty(str)) {
            return null;
        }
        try {
            queryParameter = uri.getQueryParameter(str);
            if (!StringUtils.isEmpty(queryParameter)) {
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

    private boolean onPartCleanTaokeParamsModeBlackListHit(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 18186, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return !StringUtils.isEmpty(str) && this.mCleanTaokeParamsMode && (str.startsWith("taobao://") || str.startsWith("tbopen://"));
    }

    private boolean onPartWhiteListHit(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 18187, new Class[]{String.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : checkUrlInRules(str, this.mSchemeWhiteList);
    }

    private boolean onPartBlackListHit(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 18188, new Class[]{String.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : checkUrlInRules(str, this.mSchemeBlackList);
    }

    private boolean onGlobalBlackListHit(String schemeUri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{schemeUri}, this, changeQuickRedirect, false, 18189, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (StringUtils.isEmpty(schemeUri)) {
            return false;
        }
        List<String> globalBlackList = CpApp.getApp().getForbidSchemeConfig();
        if (CollectionUtils.isEmpty((Collection<?>) globalBlackList)) {
            return false;
        }
        for (String scheme : globalBlackList) {
            if (schemeUri.startsWith(scheme)) {
                StatBuilder.monitor().eventName("blackListBlock").putExtend("originUrl", (Object) this.mOriginUrl).putExtend("scheme", (Object) scheme).putExtend("url", (Object) schemeUri).send();
                return true;
            }
        }
        return false;
    }

    private boolean checkUrlInRules(String str, String[] strArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, strArr}, this, changeQuickRedirect, false, 18190, new Class[]{String.class, String[].class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!StringUtils.isEmpty(str) && !ArrayUtils.isEmpty(strArr)) {
            for (int i = 0; i < strArr.length; i++) {
                if (strArr[i] != null && str.startsWith(strArr[i])) {
                    return true;
                }
            }
        }
        return false;
    }
}
