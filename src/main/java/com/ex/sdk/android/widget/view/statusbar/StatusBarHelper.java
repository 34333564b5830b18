/*
 * Applies immersive status bar settings through ImmersionBar for an Activity or a Fragment, and
 * reports the status bar height. Below Android M, or for a null host, it does nothing or returns
 * 0. One shared instance is reached through getInstance, and it keeps no per-screen state between
 * calls.
 */
package com.ex.sdk.android.widget.view.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 沉浸式状态栏工具类
 */
public class StatusBarHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /** 是否开启沉浸式状态栏 **/
    private boolean immersiveEnabled = true;

    private StatusBarHelper() {
    }

    /**
     * The holder class is initialised on first access, so the instance is created lazily and only
     * once, under the JVM's class-initialisation locking.
     */
    public static StatusBarHelper getInstance() {
        return SingletonHolder.instance;
    }

    public static class SingletonHolder {
        public static final StatusBarHelper instance = new StatusBarHelper();
    }

    /**
     * 判断设备是否 SDK 支持
     *
     * @return true 支持
     */
    public boolean isSdkSupported() {
        // API 23 and above; getStatusBarHeight and both setup methods check this before doing any
        // work.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 3378, new Class[]{Activity.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // Returns 0 rather than a real height below M, so callers sizing a placeholder from this
        // value get no extra space there.
        if (null == activity || !isSdkSupported()) {
            return 0;
        }

        return ImmersionBar.getStatusBarHeight(activity);
    }

    /**
     * 配置沉浸式状态栏
     *
     * @param activity Activity
     * @param vtContainer 根布局
     */
    public void setupImmersionBar(Activity activity, View vtContainer) {
        if (PatchProxy.proxy(new Object[]{activity, vtContainer}, this, changeQuickRedirect, false, 3385, new Class[]{Activity.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == activity || !isSdkSupported()) {
            return;
        }

        // Any exception from ImmersionBar is swallowed, with no signal to the caller.
        try {
            ImmersionBar impl = ImmersionBar.with(activity).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).keyboardEnable(true);
            // The container is registered as the title bar only when one is given; init runs
            // either way.
            if (null != vtContainer) {
                impl.titleBar(vtContainer);
            }
            impl.init();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 配置 Fragment 的沉浸式状态栏
     *
     * @param fragment          Fragment
     * @param vtStatusBarHolder 状态栏占位 View
     */
    public void setupFragmentImmersionBar(Fragment fragment, View vtStatusBarHolder, boolean enableHeightXml) {
        if (PatchProxy.proxy(new Object[]{fragment, vtStatusBarHolder, new Byte(enableHeightXml ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3388, new Class[]{Fragment.class, View.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == fragment || !isSdkSupported()) {
            return;
        }
        ImmersionBar impl = ImmersionBar.with(fragment);
        if (impl == null) {
            return;
        }
        try {
            // When enableHeightXml is false, the two-argument dark-font call is skipped; the chain
            // below still sets dark font on its own.
            if (enableHeightXml) {
                impl.statusBarDarkFont(true, 0.2f);
            }
            // init is called only inside this branch, so with a null holder the settings
            // configured above are never applied through init.
            if (null != vtStatusBarHolder) {
                impl.titleBar(vtStatusBarHolder).keyboardEnable(true).fitsSystemWindows(false).statusBarDarkFont(true).init();
            }
        } catch (Exception e) {
            // ignore
        }
    }

}
