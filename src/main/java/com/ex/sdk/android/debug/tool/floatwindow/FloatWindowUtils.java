/*
 * Static helpers that inflate a layout with no parent and report the screen's width and height.
 * Each method first calls PatchProxy.proxy, and when that result is supported its value is
 * returned instead of running the method body. The two size getters share one cached Point, filled
 * from the default display by whichever getter runs first. Later calls return that first reading
 * even if the display size changes.
 */
package com.ex.sdk.android.debug.tool.floatwindow;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 悬浮窗工具类
 */
public class FloatWindowUtils {

    /**
     * Passed to every PatchProxy.proxy call in this class as the redirect to consult.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until the first size query; after that it is reused by both getters.
     */
    private static Point screenSize;

    static View inflateView(Context context, int resource) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, resource}, null, changeQuickRedirect, true, 1367, new Class[]{Context.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View)result.result;
        } else {
            // A null root gives the inflated view no parent, so root layout params from a parent
            // are not applied.
            LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
            return inflater.inflate(resource, null);
        }
    }

    static int getScreenWidth(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1368, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            // Only the first call queries the WindowManager; getSize writes the display's pixel
            // width and height into the Point.
            if (screenSize == null) {
                screenSize = new Point();
                WindowManager windowManager = (WindowManager)context.getSystemService("window");
                windowManager.getDefaultDisplay().getSize(screenSize);
            }

            return screenSize.x;
        }
    }

    static int getScreenHeight(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1369, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            // Same lazy fill as getScreenWidth, so calling either getter first caches both
            // dimensions.
            if (screenSize == null) {
                screenSize = new Point();
                WindowManager windowManager = (WindowManager)context.getSystemService("window");
                windowManager.getDefaultDisplay().getSize(screenSize);
            }

            return screenSize.y;
        }
    }
}
