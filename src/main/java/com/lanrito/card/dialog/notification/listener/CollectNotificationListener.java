package com.lanrito.card.dialog.notification.listener;

import com.lanrito.card.dialog.notification.base.CollectNotificationItem;

/**
 * Clicks of a notification prompt.
 */
public interface CollectNotificationListener {

    /**
     * The "open notifications" button.
     *
     * @return true when the listener handled it all; false lets the prompt open the system
     * notification settings of the app
     */
    boolean onSettingViewClick(CollectNotificationItem item);

    /**
     * The close mark.
     */
    void onCancelViewClick(CollectNotificationItem item);

    /**
     * The "not now" button; by default the same as the close mark.
     */
    default void onIgnoreViewClick(CollectNotificationItem item) {
        onCancelViewClick(item);
    }

    /**
     * The remind switch of a collect prompt was turned on.
     */
    default void onSwitchOn(CollectNotificationItem item) {
    }

    /**
     * The remind switch of a collect prompt was turned off.
     */
    default void onSwitchOff(CollectNotificationItem item) {
    }
}
