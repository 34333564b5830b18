package com.ex.sdk.android.utils.res;

import android.content.Context;

/**
 * Converts between dp/sp and pixels with the screen's density.
 */
public class DensityUtils {

    /** dp to pixels, rounded. */
    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            return Math.round(dp);
        }
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** pixels to dp, rounded. */
    public static int pxToDp(Context context, float px) {
        if (context == null) {
            return Math.round(px);
        }
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** sp to pixels, rounded. */
    public static int spToPx(Context context, float sp) {
        if (context == null) {
            return Math.round(sp);
        }
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
