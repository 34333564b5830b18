/*
 * Hosts a web page inside a fragment with a title bar, and hands any link that is not http or
 * https to another app through an Android intent. initData reads the "url" argument and builds a
 * SchemeForwardRuler from it. initContentView attaches the web widget and loads that url. While
 * the user browses, onWebViewShouldOverrideUrlLoading lets the WebView load http and https itself
 * and sends every other scheme to launchExternalIntent, which asks the ruler before starting an
 * activity and reports the outcome. The title back button walks the WebView history before it
 * finishes the activity. Every method first calls Robust's PatchProxy and returns early with the
 * patched result when that call reports isSupported.
 */
package com.lanrito.card.page.platformdetail.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.res.ResourceHelper;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.AppStateFlags;
import com.lanrito.card.bitmap.ShareInfoParser;
import com.lanrito.card.page.web.apdk.fra.CpWebBaseFra;
import com.lanrito.card.page.web.apdk.fra.SchemeForwardRuler;
import com.lanrito.card.page.web.apdk.widget.WebTitleBackWidget;
import com.lanrito.card.widget.web.WebWidget;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;

/**
 * Gets title-bar back and close callbacks because setupTitleBar registers this fragment with a
 * WebTitleBackWidget.
 */
public class PlatformDetailDirectBrowserFra extends CpWebBaseFra implements WebTitleBackWidget.WebTitleLitener {
    public static final String TAG = PlatformDetailDirectBrowserFra.class.getName();
    /**
     * Static patch hook that every PatchProxy.proxy call in this class passes along.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Address of the target page. initData sets it from the "url" argument, and initContentView
     * reads that argument again if it is still empty.
     */
    private String url;

    private WebTitleBackWidget titleBackWidget;

    /**
     * True only when the url's clean_tk query parameter equals "1". The value is passed on to the
     * ruler.
     */
    private boolean cleanTaokeParams;
    /**
     * Stays null until initData sees a non-empty url. launchExternalIntent treats a null ruler as
     * allowing every forward.
     */
    private SchemeForwardRuler schemeForwardRuler;
    /**
     * When non-empty, handleNativeBack hands the back press to the page script. Each page start
     * clears it.
     */
    private String pageUrl = "";
    /**
     * Read from the "schemaUrl" argument in initContentView and used only in the log line of
     * launchExternalIntent.
     */
    private String schemaUrl = "";
    protected TextView titleTextView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13017, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Inflates with a null parent, so the layout's root params are not applied here. The
        // layout must provide fl_original, and content_parent is looked up later if present.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.page_pdd_direct_browser_fra, null));
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13018, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        url = getArgumentString("url");
        // An empty url leaves schemeForwardRuler null and cleanTaokeParams false.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Uri parseUri = Uri.parse(url);
        // A url ending in ?clean_tk=1 gives true. With the parameter missing, getQueryParameter
        // returns null and "1".equals(null) is false.
        cleanTaokeParams = "1".equals(parseUri.getQueryParameter("clean_tk"));
        schemeForwardRuler = createSchemeForwardRuler(url, parseUri);
        schemeForwardRuler.setCleanTaokeParamsMode(cleanTaokeParams);
    }

    /**
     * Overridable factory. The default builds the ruler from both the raw url string and its
     * parsed Uri.
     */
    public SchemeForwardRuler createSchemeForwardRuler(String schemaUrl, Uri schemaUrlUri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{schemaUrl, schemaUrlUri}, this, changeQuickRedirect, false, 13019, new Class[]{String.class, Uri.class}, SchemeForwardRuler.class);
        if (result.isSupported) {
            return (SchemeForwardRuler) result.result;
        }
        return new SchemeForwardRuler(schemaUrl, schemaUrlUri);
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13020, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setupTitleBar();
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13021, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        addWebWidget();
        // Reads the argument again in case url is still empty at this point.
        if (StringUtils.isEmpty(url)) {
            url = getArgumentString("url");
        }
        schemaUrl = getArgumentString("schemaUrl");
        String url = this.url;
        // Loads the resolved url into the widget that addWebWidget has just attached.
        loadWebUrl(url);
    }

    private void addWebWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13022, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The widget's content view fills fl_original with match-parent params.
        WebWidget webWidget = initWebWidget();
        ((FrameLayout) findViewById(R.id.fl_original)).addView(webWidget.getContentView(), LayoutParamsUtils.createMatchParams());
    }

    private void setupTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The title text comes from the "title" argument and defaults to an empty string.
        titleTextView = addTitleMiddleTextView(getArgumentString("title", ""));
        titleTextView.setTextColor(0xff333333);
        titleBackWidget = new WebTitleBackWidget(getActivity());
        titleBackWidget.hideClose();
        // Routes back taps to onTitleBackClick and close taps to onTitleCloseClick.
        titleBackWidget.setWebTitleListener(this);
        addTitleLeftView(titleBackWidget.getContentView(), LayoutParamsUtils.createLinearWrapMatchParams());
        getTitleView().setBackground(ResourceHelper.getDrawable(getContext(), R.drawable.bg_title_bar));
        getTitleView().setBackground(ResourceHelper.getDrawable(getContext(), R.drawable.bg_title_bar));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Replaces content_parent's params with match-parent FrameLayout params and a 48 dp top
        // margin, converted to pixels. At density 3.0, for example, the margin is 144 px.
        params.topMargin = DensityUtils.dpToPx(getContext(), 48.0F);
        ConstraintLayout linearLayout = (ConstraintLayout) this.findViewById(R.id.content_parent);
        // If the layout has no content_parent, the margin step is skipped.
        if (linearLayout != null) {
            linearLayout.setLayoutParams(params);
        }
    }

    /**
     * 在web 控件上加载网址
     */
    private void loadWebUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13024, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        getWebWidget().loadUrl(url);
    }

    @Override
    public void onWebViewPageStarted(WebView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 13026, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onWebViewPageStarted(view, url);
        // Each new page load clears pageUrl, so handleNativeBack stops handing presses to the
        // previous page's script.
        if (!StringUtils.isEmpty(pageUrl)) {
            pageUrl = "";
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(TAG, "onWebViewPageStarted start url : " + url);
        }
    }

    @Override
    public boolean onWebViewShouldOverrideUrlLoading(WebView view, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 13027, new Class[]{WebView.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            launchExternalIntent(url);
            return true;
        }
        return false;
    }

    private void launchExternalIntent(String uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 13028, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(TAG, "KoalaDirectBrowserFra sendIntent url ： " + uri + ", schemaUrl : " + schemaUrl);
        }

        // A null ruler means initData saw no url, and forwarding is then allowed.
        boolean allowForward = (schemeForwardRuler == null || schemeForwardRuler.checkNativeSchemeUrlAllowForward(uri));
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), "sendUriIntent allowForward = " + allowForward);
        }
        if (!allowForward) {
            return;
        }
        try {
            // URI_INTENT_SCHEME accepts both "intent:" strings and plain scheme uris. A malformed
            // uri throws and is reported as type 2.
            Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Clearing the component, and the selector just below, leaves only action, data and
            // categories to choose the target, so the uri cannot name an activity directly.
            intent.setComponent(null);
            // setSelector exists only from API 15 onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setSelector(null);
            }

            // resolveActivity with no flags returns null when no installed activity matches. In
            // that case nothing is started.
            boolean isAvailable = getActivity().getPackageManager().resolveActivity(intent, 0) != null;
            if (isAvailable) {
                startActivity(intent);
            }
            // Type 1 is reported whenever parsing and resolving succeed, even if nothing matched.
            // The activity finishes only after a matching intent was started.
            reportGotoPddPage(1);
            if (isAvailable) {
                finishActivity();
            }
        } catch (Exception e) {
            // Type 2 covers any exception thrown while parsing, resolving or starting.
            reportGotoPddPage(2);
        }
    }

    /**
     * Sends a monitor event named goto_pdd_page with the given type: 1 after a completed attempt,
     * 2 after an exception.
     */
    private static void reportGotoPddPage(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, null, changeQuickRedirect, true, 13029, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.monitor()
                .eventName("goto_pdd_page")
                .putExtend("type", type)
                .send();
    }

    /**
     * 页面结束加载
     */
    @Override
    public void onWebViewPageFinished(WebView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 13030, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onWebViewPageFinished(view, url);
    }

    public boolean handleNativeBack() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13031, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // An empty pageUrl returns false, so the caller does its own back handling.
        if (StringUtils.isEmpty(pageUrl)) {
            return false;
        }
        if (getWebWidget() != null) {
            // Calls the page's h5ControlNativeBack() script. The press is consumed even when no
            // widget exists.
            ShareInfoParser.invokeWebScript(getWebWidget(), "h5ControlNativeBack()");
        }
        return true;
    }

    /**
     * 标题左按钮回调
     */
    @Override
    public void onTitleBackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13032, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Order matters: the page script goes first, then WebView history, and the activity
        // finishes only when neither applies.
        if (handleNativeBack()) {
            return;
        }
        if (!getWebWidget().canGoBack()) {
            // This flag is set only on this exit path; the close button does not set it.
            AppStateFlags.setStateG(true);
            finishActivity();
        } else {
            getWebWidget().goBack();
        }
    }

    @Override
    public void onTitleCloseClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13033, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Close finishes at once, skipping both the script hand-off and WebView history.
        finishActivity();
    }
}
