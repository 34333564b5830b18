package com.ex.sdk.android.utils.device;

import android.content.Context;

/**
 * The height of the system status bar.
 */
public class StatusBarUtils {

    /**
     * The system's status_bar_height, or 24dp when the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            int height = context.getResources().getDimensionPixelSize(resId);
            if (height > 0) {
                return height;
            }
        }
        return (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
