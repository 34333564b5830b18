package com.lanrito.card.page.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.web.apdk.fra.CpOperWebBaseFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public class BrowserDetailCommentFra extends CpOperWebBaseFra {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BrowserDetailCommentFra newInstance(Context context, String str, String str2, String str3, String str4, boolean z, PingbackPage pingbackPage) {
        Object[] objArr = {context, str, str2, str3, str4, new Byte(z ? (byte) 1 : (byte) 0), pingbackPage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class, String.class, String.class, String.class, Boolean.TYPE, PingbackPage.class};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 17892, clsArr, BrowserDetailCommentFra.class);
        if (proxy.isSupported) {
            return (BrowserDetailCommentFra) proxy.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", str);
        bundle.putString("title", str2);
        bundle.putSerializable("page", pingbackPage);
        bundle.putString("pageName", str3);
        bundle.putString("topicId", str4);
        bundle.putBoolean("permissionEnable", z);
        return (BrowserDetailCommentFra) Fragment.instantiate(context, BrowserDetailCommentFra.class.getName(), bundle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Bundle.class};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 17886, clsArr, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(bundle);
        setContentWebView(false);
        loadInitUrlByAlibc();
    }

    @Override
    public void initTitleView() {
    }

    @Override
    public PingbackPage onInitDataGetPingbackPage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 17887, clsArr, PingbackPage.class);
        if (proxy.isSupported) {
            return (PingbackPage) proxy.result;
        }
        return PingbackPageUtil.resetFromPage((PingbackPage) getArgumentSerializable("page"), "");
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Object[] objArr = {new Integer(i), new Integer(i2), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, Integer.TYPE, Intent.class};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 17888, clsArr, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(i, i2, intent);
        if (getWebWidget() != null && getActivity() != null) {
            getWebWidget().onActivityResult(i, i2, intent);
        }
    }

    @Override
    public void onTitleBackClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 17889, clsArr, Void.TYPE).isSupported) {
            return;
        }
        if (onInterceptPageBackEvent()) {
            return;
        }
        if (getWebWidget().canGoBack()) {
            getWebWidget().goBack();
        }
    }

    @Override
    public String getLoadUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 17890, clsArr, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return StringUtils.nullToEmpty(getArgumentString("url"));
    }

    public void refreshPage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 17891, clsArr, Void.TYPE).isSupported) {
            return;
        }
        if (getWebWidget() != null) {
            getWebWidget().stopLoading();
            getWebWidget().reload();
        }
    }
}
