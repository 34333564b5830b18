package com.lanrito.card.alert.display;

/**
 * Keys under which the alert system keeps its per-page state (AlertPrefs): the paging flags the
 * server hands out with each remind answer, and how often / when a page's popup was shown.
 */
public class AlertFlagKeys {

    /** The lowest flag of the page's last remind answer; sent back as min_flag. */
    public static String getFlagKey(int page) {
        return "alert_min_flag_" + page;
    }

    /** The flag the page's next remind request starts from. */
    public static String reqFlagKey(int page) {
        return "alert_req_flag_" + page;
    }

    public static String shownCountKey(int page) {
        return "alert_shown_count_" + page;
    }

    public static String shownTimeKey(int page) {
        return "alert_shown_time_" + page;
    }
}
