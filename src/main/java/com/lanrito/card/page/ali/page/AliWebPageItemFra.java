/*
 * Loads an item page in a web view and can run a script in it after each load. newInstance stores
 * every input as a fragment argument. initData reads url, itemId and insertJs back and sets the
 * pingback page with the from-page "item_product". onActivityCreated configures the web view and
 * loads url. When a page finishes, a non-empty insertJs is wrapped by
 * ScriptBuilder.scriptWithCallback with the callback text checkItem(itemId) and run through
 * ShareInfoParser.invokeWebScript.
 */
package com.lanrito.card.page.ali.page;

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

/**
 * @描述 通用的淘系页面加载
 */
public class AliWebPageItemFra extends AliWebBaseFra {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields are filled from the fragment arguments in initData and keep the values passed
     * to newInstance.
     */
    private String itemId;
    private String url;
    private String insertJs;
    private PingbackPage pingbackPage;


    @Override
    public boolean hasTitleBack() {
        return true;
    }

    @Override
    public void initContentView() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7716, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        setContentWebView(false);

        // url is the field filled by initData from the "url" argument; it is loaded only after
        // setContentWebView has prepared the widget.
        loadPageUrl(url);
    }


    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7717, new Class[0], Void.TYPE).isSupported)
            return;
        url = getArgumentString("url");
        itemId = getArgumentString("itemId");
        insertJs = getArgumentString("insertJs");
        // The reset page is kept in a field as well as handed to the base class, so this fragment
        // holds its own copy of the pingback context.
        pingbackPage = PingbackPageUtil.resetFromPage((PingbackPage) getArgumentSerializable("page"), "item_product");
        setCurrentPingbackPage(pingbackPage);
        setPageCommonPvEventEnable(true);
        setPageBackEventEnable(true);
    }

    @Override
    public boolean isFromBackground() {
        return false;
    }

    private void loadPageUrl(String link) {
        if (PatchProxy.proxy(new Object[]{link}, this, changeQuickRedirect, false, 7718, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        getWebWidget().loadUrl(link);
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 7719, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported)
            return;
        // The base handling runs before the script, and the script is injected every time this
        // callback fires, not just on the first load.
        super.onWebViewPageFinished(view, url);
        if (!StringUtils.isEmpty((CharSequence) insertJs)) {
            // itemId is joined into the callback as-is, so itemId 123 gives the callback text
            // checkItem(123).
            ShareInfoParser.invokeWebScript(getWebWidget(), ScriptBuilder.scriptWithCallback(insertJs, "checkItem(" + itemId + ")"));
        }
    }

    @Override
    public String getOriginUrl() {
        // Returns the URL from the arguments, not the address the web view is showing after any
        // navigation.
        return url;
    }

    public static AliWebPageItemFra newInstance(Context ctx, String itemId, String url, String pid, boolean loadAliSdk, String script, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, itemId, url, pid, new Byte(loadAliSdk ? (byte) 1 : (byte) 0), script, page}, null, changeQuickRedirect, true, 7720, new Class[]{Context.class, String.class, String.class, String.class, Boolean.TYPE, String.class, PingbackPage.class}, AliWebPageItemFra.class);
        if (result.isSupported) {
            return (AliWebPageItemFra) result.result;
        }
        // The keys used here must match the ones initData reads with getArgumentString and
        // getArgumentSerializable.
        Bundle args = new Bundle();
        args.putString("itemId", itemId);
        args.putString("url", url);
        args.putString("pid", pid);
        args.putBoolean("loadAliSdk", loadAliSdk);
        args.putString("insertJs", script);
        args.putSerializable("page", page);
        AliWebPageItemFra instance = (AliWebPageItemFra) Fragment.
                instantiate(ctx, AliWebPageItemFra.class.getName(), args);
        return instance;
    }

}
