/*
 * Singleton wrapper around ImmersionBar that styles the status and navigation bars of activities
 * and fragments and reads bar heights. Every styling method except setStatusBarTranslucent does
 * nothing below Android M or for a null target. Each one builds a new ImmersionBar chain and ends
 * with init(), which applies it. The chains run inside try blocks that throw away exceptions, so a
 * styling failure never reaches the caller. Every dark-font call passes the same 0.2f second
 * argument.
 */
package com.rentalor.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

public class ScreenUtils {

    private static ScreenUtils instance;

    public static ScreenUtils getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The JVM initializes the holder class once, on its first use, so getInstance creates the
     * single instance lazily without explicit locking.
     */
    public static class InstanceHolder {

        public static final ScreenUtils instance = new ScreenUtils();

    }

    private boolean enabled;

    private ScreenUtils() {

    }

    /**
     * Android M is API level 23; the styling calls below and getNavigationBarHeightIfSupported
     * check against it.
     */
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns 0 for a null activity; otherwise returns ImmersionBar's status bar height.
     */
    public int getStatusBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        return ImmersionBar.getStatusBarHeight(activity);
    }

    /**
     * Returns 0 for a null activity or below M. getNavigationBarHeight skips the version check.
     */
    public int getNavigationBarHeightIfSupported(Activity activity) {
        if (activity != null && isSupported()) {
            return ImmersionBar.getNavigationBarHeight(activity);
        }
        return 0;
    }

    public int getNavigationBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        return ImmersionBar.getNavigationBarHeight(activity);
    }

    public void setTransparentStatusBar(Activity activity) {
        if (activity == null || !isSupported()) {
            return;
        }
        try {
            // Transparent status bar with dark font. Content is not fitted to system windows, and
            // keyboard handling is turned on.
            ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).keyboardEnable(true).init();
        } catch (Exception e) {
        }
    }

    public void setStatusBarDarkMode(Activity activity, boolean isDarkMode) {
        if (activity == null || !isSupported()) {
            return;
        }
        try {
            // Only the font darkness changes here; navigation bar styling is turned off.
            ImmersionBar.with(activity).navigationBarEnable(false).statusBarDarkFont(isDarkMode, 0.2f).fitsSystemWindows(false).init();
        } catch (Exception e) {
        }
    }

    public void setFragmentStatusBarDarkMode(@NonNull Fragment fragment, boolean isDarkMode) {
        if (fragment == null || !isSupported()) {
            return;
        }
        try{
            // Unlike the activity version, this also makes the status bar transparent.
            ImmersionBar.with(fragment).transparentStatusBar().navigationBarEnable(false).statusBarDarkFont(isDarkMode, 0.2f).init();
        } catch (Exception e) {
        }
    }

    /**
     * The only styling method without the API-level check, so it also runs below M.
     */
    public void setStatusBarTranslucent(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            ImmersionBar.with(activity).statusBarDarkFont(true, 0.2f).keyboardEnable(true).fitsSystemWindows(false).init();
        } catch (Exception e) {
        }
    }

    public void setStatusBarView(Activity activity, View view) {
        if (activity == null || !isSupported()) {
            return;
        }
        // Activities always get dark font here; the fragment version lets the caller choose.
        applyStatusBarView(ImmersionBar.with(activity), view, true);
    }

    public void setStatusBarColor(Activity activity, @ColorRes int color) {
        if (activity == null || !isSupported()) {
            return;
        }
        try {
            // color is a color resource id, not an ARGB value, as the @ColorRes annotation marks.
            ImmersionBar.with(activity).statusBarDarkFont(true, 0.2f).statusBarColor(color).keyboardEnable(true).navigationBarEnable(true).fitsSystemWindows(false).init();
        } catch (Exception e) {
        }
    }

    public void setTitleBarView(Activity activity, View view) {
        if (activity == null || !isSupported()) {
            return;
        }
        try {
            // The view is made the title bar only when it is non-null, but init() runs in both
            // cases.
            ImmersionBar bar = ImmersionBar.with(activity).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).navigationBarEnable(true);
            if (view != null) {
                bar.titleBar(view);
            }
            bar.init();
        } catch (Exception e) {
        }
    }

    public void setFragmentStatusBarView(Fragment fragment, View view, boolean isDarkMode) {
        if (fragment == null || !isSupported()) {
            return;
        }
        applyStatusBarView(ImmersionBar.with(fragment), view, isDarkMode);
    }

    private void applyStatusBarView(ImmersionBar bar, View view, boolean isDarkMode) {
        if (bar == null) {
            return;
        }

        // A null view skips the whole chain, including init(), so nothing is applied.
        if (view != null) {
            try {
                bar.statusBarDarkFont(isDarkMode, 0.2f).statusBarView(view).navigationBarEnable(true).fitsSystemWindows(false).keyboardEnable(true).init();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Clears the static field.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }
}
