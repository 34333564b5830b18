/*
 * Loads a web page in a web view and can run a script in it after each load. newInstance stores
 * every input as a fragment argument. initData reads url, insertJs and itemId back and sets the
 * pingback page with the from-page "coupon". onActivityCreated configures the web view and loads
 * url. When a page finishes, a non-empty insertJs is wrapped with the callback text
 * checkItem(itemId) and run in the widget through ShareInfoParser.invokeWebScript.
 */
package com.lanrito.card.page.ali.uland;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bitmap.ScriptBuilder;
import com.lanrito.card.bitmap.ShareInfoParser;
import com.lanrito.card.page.ali.apdk.fra.base.AliWebBaseFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public class AliWebUlandFra extends AliWebBaseFra {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled from the fragment arguments in initData; url also serves as the origin URL.
     */
    private String url;
    private String insertJs;
    private String itemId;
    private PingbackPage pingbackPage;


    @Override
    public boolean hasTitleBack() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7725, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        setContentWebView(false);

        // url was set by initData from the "url" argument; loading waits until setContentWebView
        // has prepared the widget.
        loadPageUrl(url);
    }


    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7726, new Class[0], Void.TYPE).isSupported)
            return;
        url = getArgumentString("url");
        insertJs = getArgumentString("insertJs");
        itemId = getArgumentString("itemId");
        // The from-page "coupon" separates this screen's pingback events from the item page's
        // "item_product".
        pingbackPage = PingbackPageUtil.resetFromPage((PingbackPage) getArgumentSerializable("page"), "coupon");
        setCurrentPingbackPage(pingbackPage);
        setPageCommonPvEventEnable(true);
        setPageBackEventEnable(true);
    }

    @Override
    public boolean isFromBackground() {
        return false;
    }

    private void loadPageUrl(String link) {
        if (PatchProxy.proxy(new Object[]{link}, this, changeQuickRedirect, false, 7727, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        getWebWidget().loadUrl(link);
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 7728, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported)
            return;
        // The base handling runs first, then the script is injected on every firing of this
        // callback, including later navigations in the same view.
        super.onWebViewPageFinished(view, url);
        if (!StringUtils.isEmpty((CharSequence) insertJs)) {
            // With itemId 456 the callback text is checkItem(456); an empty insertJs skips
            // injection entirely.
            ShareInfoParser.invokeWebScript(getWebWidget(), ScriptBuilder.scriptWithCallback(insertJs, "checkItem(" + itemId + ")"));
        }
    }

    @Override
    public String getOriginUrl() {
        // Gives the argument URL, even after the web view has moved to another page.
        return url;
    }

    public static AliWebUlandFra newInstance(Context ctx, String url, String itemId, String pid, boolean loadAliSdk, String script, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, url, itemId, pid, new Byte(loadAliSdk ? (byte) 1 : (byte) 0), script, page}, null, changeQuickRedirect, true, 7729, new Class[]{Context.class, String.class, String.class, String.class, Boolean.TYPE, String.class, PingbackPage.class}, AliWebUlandFra.class);
        if (result.isSupported) {
            return (AliWebUlandFra) result.result;
        }
        // The keys must match those read in initData; pid and loadAliSdk are stored here as well.
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("itemId", itemId);
        args.putString("pid", pid);
        args.putBoolean("loadAliSdk", loadAliSdk);
        args.putString("insertJs", script);
        args.putSerializable("page", page);
        // Fragment.instantiate uses the no-argument constructor and attaches args, so the values
        // survive re-creation of the fragment.
        AliWebUlandFra instance = (AliWebUlandFra) Fragment.
                instantiate(ctx, AliWebUlandFra.class.getName(), args);
        return instance;
    }
}
