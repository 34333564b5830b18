package com.ex.sdk.android.utils.res;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * Reads colors and drawables from resources, and colors from text.
 */
public class ResourceHelper {

    public static Drawable getDrawable(Context context, int resId) {
        if (context == null || resId == 0) {
            return null;
        }
        try {
            return ContextCompat.getDrawable(context, resId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The color of the resource, or 0 (transparent) when it can't be read.
     */
    public static int getColor(Context context, int resId) {
        if (context == null || resId == 0) {
            return 0;
        }
        try {
            return ContextCompat.getColor(context, resId);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getColor2(Context context, int resId) {
        return getColor(context, resId);
    }

    /**
     * Parses "#RRGGBB", "#AARRGGBB" (the "#" may be left out) or a color name; the default when
     * the text is empty or not a color.
     */
    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        String text = color.trim();
        try {
            return Color.parseColor(text);
        } catch (Exception e) {
            if (!text.startsWith("#")) {
                try {
                    return Color.parseColor("#" + text);
                } catch (Exception ignored) {
                }
            }
            return defaultColor;
        }
    }
}
