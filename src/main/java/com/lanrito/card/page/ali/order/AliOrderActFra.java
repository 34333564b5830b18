/*
 * Shows the order page in a web view. newInstance stores the PingbackPage as the "page" argument.
 * initData turns that argument into this page's pingback with the from-page "myorder" and enables
 * page-view and back events. onActivityCreated then sets up the web view, and loadOrderUrl asks
 * CpApp for the order URL, keeps it in originUrl and loads it. getOriginUrl reports the URL stored
 * by that load.
 */
package com.lanrito.card.page.ali.order;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.ali.apdk.fra.order.AliWebOrderBaseFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

@Deprecated
public class AliOrderActFra extends AliWebOrderBaseFra {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by loadOrderUrl, so getOriginUrl returns null until the first load has run.
     */
    private String originUrl;


    @Override
    public boolean hasTitleBack() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7708, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // super runs first so the base fragment's setup is complete before the web view is
        // configured and a URL is loaded into it.
        super.onActivityCreated(savedInstanceState);
        setContentWebView(false);
        loadOrderUrl();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7709, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setCurrentPingbackPage(PingbackPageUtil.resetFromPage((PingbackPage) getArgumentSerializable("page"), "myorder"));
        setPageCommonPvEventEnable(true);
        setPageBackEventEnable(true);
    }

    public void loadOrderUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7710, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The URL is read from the app object on every call, so a second call loads whatever order
        // URL CpApp holds at that moment and overwrites originUrl.
        originUrl = CpApp.getApp().getOrderUrl();
        getWebWidget().loadUrl(originUrl);
    }

    @Override
    public boolean isFromBackground() {
        return false;
    }

    @Override
    public String getOriginUrl() {
        return originUrl;
    }

    public static AliOrderActFra newInstance(Context ctx, PingbackPage page) {
        // Static method: the target is null and the flag is true for the patch dispatch, and a
        // patch's result replaces the fragment built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, page}, null, changeQuickRedirect, true, 7711, new Class[]{Context.class, PingbackPage.class}, AliOrderActFra.class);
        if (result.isSupported) {
            return (AliOrderActFra) result.result;
        }
        Bundle args = new Bundle();
        args.putSerializable("page", page);
        // Fragment.instantiate builds the fragment through its no-argument constructor and
        // attaches args, so initData can read "page" back after the fragment is re-created.
        return (AliOrderActFra) Fragment.instantiate(ctx, AliOrderActFra.class.getName(), args);
    }
}
