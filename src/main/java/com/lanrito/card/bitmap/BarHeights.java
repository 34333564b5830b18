/*
 * Lazily reads two bar heights in pixels from the app's dimension resources and caches them in
 * static fields, so later calls skip the resource lookup.
 */
package com.lanrito.card.bitmap;

import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;

public class BarHeights {

    private static int titleBarHeight;
    private static int menuBarHeight;

    public static int getTitleBarHeight() {
        // Zero means "not yet read", so a dimension that resolves to zero pixels is looked up
        // again on every call.
        if (titleBarHeight == 0)
            titleBarHeight = CpApp.getAppContext().getResources().getDimensionPixelSize(R.dimen.cp_title_bar_height);
        return titleBarHeight;
    }

    public static int getMenuBarHeight() {
        if (menuBarHeight == 0)
            menuBarHeight = CpApp.getAppContext().getResources().getDimensionPixelSize(R.dimen.cp_page_main_act_menu_bar_height);
        return menuBarHeight;
    }

}
