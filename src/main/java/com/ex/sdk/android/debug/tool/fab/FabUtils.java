package com.ex.sdk.android.debug.tool.fab;

import android.content.Context;
import android.os.Build;

public final class FabUtils {

    static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 4 dp at density 1.5 gives 6 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    static boolean isLollipopOrAbove() {
        // API level 21 is Lollipop.
        return Build.VERSION.SDK_INT >= 21;
    }
}
