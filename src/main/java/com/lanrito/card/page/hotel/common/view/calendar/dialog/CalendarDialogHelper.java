/*
 * Shows the shared calendar bottom dialog through the fragment's FragmentManager and attaches the
 * given pingback page. The fixed tag keeps it to one instance per manager.
 */
package com.lanrito.card.page.hotel.common.view.calendar.dialog;

import androidx.fragment.app.Fragment;

import com.lanrito.card.page.hotel.common.view.calendar.CalendarCommonBottomDialog;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class CalendarDialogHelper {

    /**
     * 展示日历对话框
     */
    public static void showCalendarDialog(Fragment fragment, PingbackPage pageTag) {
        // Without a host fragment or a manager, nothing can show the dialog.
        if (fragment == null || fragment.getFragmentManager() == null) {
            return;
        }
        // An existing fragment with this tag means the dialog is already up, so a repeat tap does
        // not stack a second one.
        if (fragment.getFragmentManager().findFragmentByTag("calendarTag") != null) {
            return;
        }
        CalendarCommonBottomDialog calendarCommonBottomDialog = new CalendarCommonBottomDialog();
        calendarCommonBottomDialog.setPingbackPage(pageTag);
        calendarCommonBottomDialog.show(fragment.getFragmentManager(), "calendarTag");
    }
}
