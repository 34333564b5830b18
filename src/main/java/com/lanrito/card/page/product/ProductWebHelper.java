/*
 * Watches a product WebView's page loads and reports them as monitor statistics tied to an Hmp
 * item. The callback from createWebViewClient feeds page start, URL override, finish and error
 * events into this helper. handleUrlLoading records the current http(s) URL, scheduleTrack queues
 * a success message one second after a finish, and onReceivedError queues a failure message for
 * the current URL. Both messages pass through a main-looper Handler that calls trackEvent, while
 * currentUrlFailed and the queued messages decide which of the two gets sent. Login URLs are
 * blocked and trigger the SDK's auto-login instead.
 */
package com.lanrito.card.page.product;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.ali.auth.third.core.MemberSDK;
import com.ali.auth.third.core.callback.LoginCallback;
import com.ali.auth.third.core.model.Session;
import com.ali.auth.third.login.LoginService;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bitmap.ScriptBuilder;
import com.lanrito.card.bitmap.ShareInfoParser;
import com.lanrito.card.bu.category.bean.Hmp;
import com.lanrito.card.bu.trade.LoginUrlChecker;
import com.lanrito.card.widget.web.WebWidget;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;

import java.lang.reflect.Method;

public class ProductWebHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the item fields for each event; when it is null or not marked for tracking,
     * trackEvent sends nothing.
     */
    private Hmp hmp;
    /**
     * Last http(s) URL accepted by handleUrlLoading; onReceivedError ignores errors for any other
     * URL.
     */
    private String currentUrl;
    /**
     * Set when the current URL reports an error and cleared when a new URL is accepted. While it
     * is set, a page finish schedules no success event.
     */
    private boolean currentUrlFailed;

    /**
     * Uses the main looper, so events are built on the UI thread. Message what 1 is the delayed
     * success event, and what 2 carries the error code in obj.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 13676, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // The -110 code makes trackEvent leave out the code field.
                    trackEvent("xssd", -110);
                    return;
                case 2:
                    // Unboxes the Integer that onReceivedError put in obj.
                    trackEvent("xssb", (Integer) msg.obj);
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Called when a page whose URL starts with http finishes, after the detail script has been
     * started.
     */
    public interface WebLoadingListener {
        void onWebLoadingFinish();
    }

    public ProductWebHelper(Hmp hmp) {
        this.hmp = hmp;
    }

    public WebWidget.WebViewCallback createWebViewClient(final WebWidget webWidget) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webWidget}, this, changeQuickRedirect, false, 13666, new Class[]{WebWidget.class}, WebWidget.WebViewCallback.class);
        if (proxy.isSupported) {
            return (WebWidget.WebViewCallback) proxy.result;
        }
        // Same callback with no loading listener, so page finishes only drive tracking and the
        // script.
        return createWebViewClient(webWidget, null);
    }

    public WebWidget.WebViewCallback createWebViewClient(WebWidget webWidget, WebLoadingListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webWidget, listener}, this, changeQuickRedirect, false, 13667, new Class[]{WebWidget.class, WebLoadingListener.class}, WebWidget.WebViewCallback.class);
        if (proxy.isSupported) {
            return (WebWidget.WebViewCallback) proxy.result;
        }
        return new WebWidget.WebViewCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.lanrito.card.widget.web.WebWidget.WebViewCallback
            public void onWebViewPageStarted(WebView webView, String url) {
                if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 13677, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A new page start drops any pending success timer left by an earlier finish.
                cancelPendingMessage(url);
            }

            @Override // com.lanrito.card.widget.web.WebWidget.WebViewCallback
            public boolean onWebViewShouldOverrideUrlLoading(WebView webView, String url) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 13678, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    return handleUrlLoading(url);
                } else {
                    return true;
                }
            }

            @Override // com.lanrito.card.widget.web.WebWidget.WebViewCallback
            public void onWebViewPageFinished(WebView webView, String url) {
                if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 13679, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Tracking is scheduled before the script runs, so it happens even when no script
                // is configured.
                scheduleTrack(url);
                // App-wide detail script, injected with an empty callback name only when it is
                // non-empty.
                String script = CpApp.getApp().getDetailScript();
                if (!StringUtils.isEmpty(script)) {
                    ShareInfoParser.invokeWebScript(webWidget, ScriptBuilder.scriptWithCallback(script, ""));
                }
                // Only URLs starting with http reach the listener; for example, about:blank
                // finishing does not.
                if (!url.startsWith("http") || listener == null) {
                    return;
                }
                listener.onWebLoadingFinish();
            }

            @Override // com.lanrito.card.widget.web.WebWidget.WebViewCallback
            public void onWebViewReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                if (PatchProxy.proxy(new Object[]{webView, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 13680, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                onReceivedError(errorCode, description, failingUrl);
            }
        };
    }

    public void cancelPendingMessage(String url) {
        // Only the pending success message is removed; a queued error message (what 2) stays.
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13668, new Class[]{String.class}, Void.TYPE).isSupported || !this.messageHandler.hasMessages(1)) {
            return;
        }
        this.messageHandler.removeMessages(1);
    }

    /**
     * Returns false to let the WebView load the URL and true to block it. Empty and non-http(s)
     * URLs are blocked. A login URL is blocked and starts loginAutomatically. Any other http(s)
     * URL becomes the current URL, which clears its failed flag and any pending success timer.
     */
    public boolean handleUrlLoading(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13669, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!StringUtils.isEmpty(url)) {
            if (!LoginUrlChecker.isLoginUrl(url)) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (this.messageHandler.hasMessages(1)) {
                        this.messageHandler.removeMessages(1);
                    }
                    setCurrentUrl(url);
                    return false;
                }
                return true;
            }
            loginAutomatically();
        }
        return true;
    }

    private void loginAutomatically() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13670, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            LoginService loginService = MemberSDK.getService(LoginService.class);
            // autoLogin is looked up on the service's own class and made accessible, so it can be
            // called even if it is not public. The callbacks are empty, so the login result is
            // never observed.
            Method declaredMethod = loginService.getClass().getDeclaredMethod("autoLogin", LoginCallback.class);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(loginService, new LoginCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.ali.auth.third.core.callback.LoginCallback
                public void onSuccess(Session session) {
                }

                @Override // com.ali.auth.third.core.callback.LoginCallback
                public void onFailure(int code, String msg) {
                }
            });
        } catch (Throwable ignored) {
        }
    }

    /**
     * If an error is already queued or was reported for the current URL, no success event is
     * scheduled. Otherwise any earlier timer is
     * replaced, so repeated finishes give one event one second after the last.
     */
    public void scheduleTrack(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13671, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!this.messageHandler.hasMessages(2) && !this.currentUrlFailed) {
            this.messageHandler.removeMessages(1);
            // For example, finishes at 0 ms and 600 ms leave a single message that fires at 1600
            // ms.
            this.messageHandler.sendEmptyMessageDelayed(1, 1000L);
        }
    }

    /**
     * Errors for any URL other than currentUrl are dropped; a null failingUrl goes through
     * nullToEmpty before the comparison, so it does not throw.
     */
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 13672, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported || !isCurrentUrl(failingUrl)) {
            return;
        }
        // Set before sending, so a page finish that arrives afterwards cannot schedule a success
        // event.
        this.currentUrlFailed = true;
        Message obtainMessage = this.messageHandler.obtainMessage(2);
        // The error code travels in obj and becomes the event's code field.
        obtainMessage.obj = Integer.valueOf(errorCode);
        this.messageHandler.sendMessage(obtainMessage);
    }

    /**
     * Clearing the flag lets the new page report success again.
     */
    private void setCurrentUrl(String url) {
        this.currentUrl = url;
        this.currentUrlFailed = false;
    }

    private boolean isCurrentUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13673, new Class[]{String.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : StringUtils.nullToEmpty(url).equals(this.currentUrl);
    }

    private void trackEvent(String eventName, int code) {
        if (PatchProxy.proxy(new Object[]{eventName, new Integer(code)}, this, changeQuickRedirect, false, 13674, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Hmp hmp = this.hmp;
        // The local copy means the null check and every field read below use the same Hmp object.
        if (hmp == null || !hmp.isTrack()) {
            return;
        }
        StatBuilder builder = StatBuilder.monitor().eventName(eventName);
        builder.putExtend("lid", (Object) hmp.getLog_id());
        builder.putExtend("m", (Object) String.valueOf(hmp.getItemId()));
        builder.putExtend("p", (Object) String.valueOf(hmp.getSeller_id()));
        // Send time in milliseconds since the epoch.
        builder.putExtend("sp", Long.valueOf((System.currentTimeMillis())));
        builder.putExtend("n_type", Integer.valueOf(hmp.getN_type()));
        // Only error events carry a code, because success events pass -110.
        if (code != -110) {
            builder.putExtend("code", Integer.valueOf(code));
        }
        builder.putExtend("pl", Integer.valueOf(hmp.getPlatform()));
        builder.sendImmediately();
    }
}
