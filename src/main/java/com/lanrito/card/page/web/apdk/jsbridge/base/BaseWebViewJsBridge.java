/*
 * Base for a group of web-view JS handlers. It keeps the activity through a weak reference, holds
 * the web view and page strongly, and owns a main-looper Handler. Subclasses implement
 * registerWebViewJsBridge and use the getters to attach handlers and post work to the UI thread.
 */
package com.lanrito.card.page.web.apdk.jsbridge.base;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.rentalor.view.ExWebView;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.lang.ref.WeakReference;

public abstract class BaseWebViewJsBridge implements IKeepSource {


    static public com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    protected final String TAG = BaseWebViewJsBridge.class.getSimpleName();

    /**
     * Weak reference, so the bridge does not keep the activity alive, and getActivity may return
     * null afterwards.
     */
    private WeakReference<FragmentActivity> mActivity;

    private ExWebView mExWebView;
    private PingbackPage mPage;

    protected Handler mHandler = null;

    public BaseWebViewJsBridge(FragmentActivity activity, ExWebView exWebView, PingbackPage page) {
        // Bound to the main looper, so posted work runs on the UI thread whichever thread built
        // the bridge.
        mHandler = new Handler(Looper.getMainLooper());
        mActivity = new WeakReference<FragmentActivity>(activity);
        mExWebView = exWebView;
        mPage = page;
    }

    public Handler getMainThread() {
        return mHandler;
    }

    public FragmentActivity getActivity() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18427, new Class[0], FragmentActivity.class);
        return proxy.isSupported ? (FragmentActivity) proxy.result : mActivity != null ? mActivity.get() : null;
    }

    public ExWebView getWebView() {
        return mExWebView;
    }

    public PingbackPage getPage() {
        return mPage;
    }

    public boolean isActivityFinish() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18428, new Class[0], Boolean.TYPE);
        // A cleared activity reference counts as finished, so the result is true when getActivity
        // is null.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : getActivity() == null || getActivity().isFinishing();
    }

    public abstract void registerWebViewJsBridge();

}
