package com.lanrito.card.acontext;

/**
 * Flags of how the user left a page, read by the page that comes back.
 */
public class AppContextFlags {

    private static boolean closedByBack;

    public static boolean isClosedByBack() {
        return closedByBack;
    }

    public static void setClosedByBack(boolean closedByBack) {
        AppContextFlags.closedByBack = closedByBack;
    }
}
