/*
 * Hosts a web page in a fragment whose url and tracking page are passed through its arguments
 * bundle. newInstance packs the bundle, onActivityCreated sets up the web content and starts the
 * first load, and getLoadUrl and onInitDataGetPingbackPage read the bundle back. Back clicks,
 * activity results and refreshPage all act on the web widget supplied by the base class. Each
 * method first offers its call to PatchProxy; when that reports isSupported, the proxy's result is
 * used and the body below is skipped.
 */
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

    public static BrowserDetailCommentFra newInstance(Context context, String url, String title, String pageName, String topicId, boolean permissionEnable, PingbackPage pingbackPage) {
        // permissionEnable travels as a Byte holding 1 or 0 because the proxy argument array holds
        // objects; the matching class entry is Boolean.TYPE.
        Object[] objArr = {context, url, title, pageName, topicId, new Byte(permissionEnable ? (byte) 1 : (byte) 0), pingbackPage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class, String.class, String.class, String.class, Boolean.TYPE, PingbackPage.class};
        // This is a static call, so the target is null and the flag is true; a supported result
        // replaces the whole factory.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 17892, clsArr, BrowserDetailCommentFra.class);
        if (proxy.isSupported) {
            return (BrowserDetailCommentFra) proxy.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putSerializable("page", pingbackPage);
        bundle.putString("pageName", pageName);
        bundle.putString("topicId", topicId);
        bundle.putBoolean("permissionEnable", permissionEnable);
        // Fragment.instantiate attaches the bundle as the fragment's arguments, so the values
        // survive re-creation; the url and page keys are read back by getLoadUrl and
        // onInitDataGetPingbackPage.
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
        // The web view is configured only after the base class has finished its own setup, and
        // before loadInitUrlByAlibc starts the first load.
        setContentWebView(false);
        loadInitUrlByAlibc();
    }

    /**
     * Empty override with no super call, so the base class's title setup does not run for this
     * page.
     */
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
        // Reads the PingbackPage stored under page by newInstance; unlike BrowserFra, it does not
        // store the result as the current page or enable page events here.
        return PingbackPageUtil.resetFromPage((PingbackPage) getArgumentSerializable("page"), "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Object[] objArr = {new Integer(requestCode), new Integer(resultCode), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, Integer.TYPE, Intent.class};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 17888, clsArr, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // The result is forwarded only when both the widget and the host activity exist, so a
        // result that arrives after detach is dropped.
        if (getWebWidget() != null && getActivity() != null) {
            getWebWidget().onActivityResult(requestCode, resultCode, intent);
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
        // A handler in the base class gets the first chance, and if it consumes the event nothing
        // else happens.
        if (onInterceptPageBackEvent()) {
            return;
        }
        // Goes back through web history only; when there is no history, the click does nothing and
        // the page stays open.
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
        // A missing url argument becomes an empty string instead of null.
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
            // Any load in progress is stopped before the current page is loaded again; without a
            // widget the call is ignored.
            getWebWidget().stopLoading();
            getWebWidget().reload();
        }
    }
}
