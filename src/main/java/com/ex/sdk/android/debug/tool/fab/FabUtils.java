/*
 * Package-private helpers for the floating button code that convert dp to pixels and check whether
 * the device runs API 21 or newer.
 */
package com.ex.sdk.android.debug.tool.fab;

import android.content.Context;
import android.os.Build;

public final class FabUtils {

    static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel, so 3dp at density 2.75 gives 8.25, which becomes 8.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
