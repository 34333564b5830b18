/*
 * Turns a color string into an ARGB int through Color.parseColor, falling back to a default
 * supplied by the caller.
 */
package com.lanrito.card.bitmap;

import android.graphics.Color;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 颜色解析类
 */
public class ColorParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ColorParser() {
        super();
    }

    /**
     * 获取颜色
     */
    public static int parseColorOrDefault(String color,
                                          int defaultColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{color, new Integer(defaultColor)}, null, changeQuickRedirect, true, 22084, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Null or empty input returns defaultColor without calling the parser.
        if (StringUtils.isEmpty(color))
            return defaultColor;
        // Color.parseColor throws IllegalArgumentException on unparseable text such as "#12"; the
        // empty catch swallows it and the default is returned.
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
        }
        return defaultColor;
    }

}
