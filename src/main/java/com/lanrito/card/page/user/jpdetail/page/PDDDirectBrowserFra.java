/*
 * Hosts a web page inside a title-barred fragment and hands off any non-http navigation to an
 * external activity. initContentView attaches the web widget, reads the "url" and "schemaUrl"
 * arguments and loads the url. The WebView's URL interception lets http and https pages load in
 * place and routes every other scheme to sendIntent. sendIntent launches a VIEW intent, reports
 * success or failure, and closes the screen on success. The back button lets the page's script
 * take over when h5BackCallback is set, then tries WebView history, and only then closes the
 * activity. Each method first asks PatchProxy whether a replacement is supported and, if so,
 * returns without running its own body.
 */
package com.lanrito.card.page.user.jpdetail.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.res.ResourceHelper;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.AppContextFlags;
import com.lanrito.card.bitmap.ShareInfoParser;
import com.lanrito.card.page.web.apdk.fra.CpWebBaseFra;
import com.lanrito.card.page.web.apdk.widget.WebTitleBackWidget;
import com.lanrito.card.widget.web.WebWidget;

/**
 * Function: 拼多多 直接拉起拼多多的Activity
 */
public class PDDDirectBrowserFra extends CpWebBaseFra implements WebTitleBackWidget.WebTitleLitener {
    public static final String TAG = PDDDirectBrowserFra.class.getName();
    /**
     * Shared by every PatchProxy call in this class and passed as its redirect argument; static,
     * so all instances see the same value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A non-empty value means the loaded page handles back itself; it is reset to empty whenever a
     * new page starts loading.
     */
    private String h5BackCallback = "";
    protected TextView titleTextView;

    private WebTitleBackWidget titleBackWidget;
    /**
     * Empty until initContentView reads it from the arguments; sendIntent prefers it over the
     * intercepted url.
     */
    private String schemaUrl = "";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17050, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.page_pdd_direct_browser_fra, null));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17051, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initTitleBar();
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17052, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The widget must be attached before loadPageUrl, which reaches it through getWebWidget.
        addWebWidget();
        String url = getArgumentString("url");

        // Read before the first load so that any interception of the initial page already sees the
        // override target.
        schemaUrl = getArgumentString("schemaUrl");

        loadPageUrl(url);
    }

    private void addWebWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17053, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WebWidget widget = initWebWidget();
        // The layout inflated in onActivityCreated must contain a FrameLayout with this id; the
        // cast fails if the view has another type.
        FrameLayout frame = (FrameLayout) findViewById(R.id.fl_original);
        frame.addView(widget.getContentView(), LayoutParamsUtils.createMatchParams());
    }

    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17054, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleTextView = addTitleMiddleTextView("拼多多");
        // ARGB literal: fully opaque dark grey text.
        titleTextView.setTextColor(0xFF333333);

        titleBackWidget = new WebTitleBackWidget(getActivity());
        // The close button is hidden, so onTitleCloseClick is not reachable through this widget.
        titleBackWidget.hideClose();
        titleBackWidget.setWebTitleListener(this);
        addTitleLeftView(titleBackWidget.getContentView(), LayoutParamsUtils.createTitleItemParams());

        getTitleView().setBackground(ResourceHelper.getDrawable(getContext(), R.drawable.bg_title_bar));
        getTitleView().setBackground(ResourceHelper.getDrawable(getContext(), R.drawable.bg_title_bar));
        // The 48dp top margin pushes the content below the title bar so the two do not overlap.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.topMargin = DensityUtils.dpToPx(getContext(),48.0f);
        ConstraintLayout parent = (ConstraintLayout) findViewById(R.id.content_parent);
        // When the layout has no content_parent, the margin is skipped and content keeps its
        // original placement.
        if (parent != null)
            parent.setLayoutParams(lp);
    }

    private void loadPageUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 17055, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        getWebWidget().loadUrl(url);
    }

    @Override
    public void onWebViewPageStarted(WebView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 17057, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onWebViewPageStarted(view, url);
        // Clears any back handler left by the previous page, so a new page starts without control
        // of the back action.
        if (!StringUtils.isEmpty((CharSequence) h5BackCallback))
            h5BackCallback = "";
        if (Log2.isEnabled()) {
            Log2.logDebug(TAG, "onWebViewPageStarted start url : " + url);
        }
    }

    @Override
    public boolean onWebViewShouldOverrideUrlLoading(WebView webView, String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 17058, new Class[]{WebView.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Returning false lets the WebView load web URLs itself; returning true tells it the
        // navigation was consumed, even when sendIntent launches nothing because both urls are
        // empty.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        } else {
            sendIntent(url);
            return true;
        }
    }

    private void sendIntent(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 17059, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logDebug(TAG, "PDDDirectBrowserFra sendIntent url ： " + url + ", schemaUrl : " + schemaUrl);
        }
        // Without a schema url from the arguments, fall back to the intercepted url
        String target = schemaUrl;
        if (StringUtils.isEmpty(target)) {
            target = url;
        }

        if (!StringUtils.isEmpty(target)) {
            try {
                // A non-empty schemaUrl from the arguments takes precedence, so every non-http
                // navigation launches the same target. Without it, each intercept launches its
                // own url.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(target));
                // Android matches only activities whose intent filters declare the browsable
                // category.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector means the target is resolved through intent
                // filters rather than sent to a fixed class.
                intent.setComponent(null);
                intent.setSelector(null);
                startActivity(intent);
                reportGotoPddEvent(1);
                // The screen is closed only after startActivity returns; if the launch throws, the
                // page stays open.
                finishActivity();
            } catch (Exception ex) {
                // Any launch failure, such as no installed app handling the scheme, is reported as
                // type 2 instead of crashing.
                reportGotoPddEvent(2);
            }
        }
    }

    private static void reportGotoPddEvent(int type) {
        // Static method, so a null target and true for the static flag are passed to PatchProxy.
        if (PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 17060, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Type 1 marks a successful launch and type 2 a failed one.
        com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder.basic().eventName("goto_pdd_page").putExtend("type", Integer.valueOf(type)).send();
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 17061, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onWebViewPageFinished(view, url);

    }

    /**
     * Lets the H5 page handle the back action when it has taken control of it.
     */
    public boolean handleWebBack() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17062, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Back stays with native code unless a page has set h5BackCallback.
        if (StringUtils.isEmpty((CharSequence) h5BackCallback))
            return false;
        if (getWebWidget() != null) {
            // Calls the page's h5ControlNativeBack function; true is returned even when there is
            // no widget to run it on.
            ShareInfoParser.invokeWebScript(getWebWidget(), "h5ControlNativeBack()");
        }
        return true;
    }


    @Override
    public void onTitleBackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (handleWebBack()) return;
        // At the first history entry the activity closes, and AppContextFlags records that closing
        // came from back; otherwise the WebView steps back one page.
        if (!getWebWidget().canGoBack()) {
            AppContextFlags.setClosedByBack(true);
            finishActivity();
        } else {
            getWebWidget().goBack();
        }
    }


    @Override
    public void onTitleCloseClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closes directly, skipping the page's back handler, WebView history and the
        // closed-by-back flag.
        finishActivity();
    }
}
