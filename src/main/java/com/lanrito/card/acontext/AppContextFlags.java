package com.lanrito.card.acontext;

/**
 * Flags of how the user left a page; kept in {@link AppStateFlags} with the app's other flags.
 */
public class AppContextFlags {

    /** The user left a browser page with back (see AppStateFlags#setBrowserBackPressed). */
    public static void setClosedByBack(boolean closedByBack) {
        AppStateFlags.setStateG(closedByBack);
    }
}
