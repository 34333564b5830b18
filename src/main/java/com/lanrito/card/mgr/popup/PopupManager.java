package com.lanrito.card.mgr.popup;

import com.lanrito.card.acontext.AppStateFlags;
import com.lanrito.card.refactor.clipboard.monitor.ClipboardMonitor;

/**
 * Whether one of the app's popups is up: a dialog of the alert system or the clipboard search
 * popup. Other floating UI waits while one is showing.
 */
public class PopupManager {

    private static final PopupManager instance = new PopupManager();

    public static PopupManager getInstance() {
        return instance;
    }

    private PopupManager() {
    }

    public boolean isPopupShowing() {
        return AppStateFlags.getStateD() || ClipboardMonitor.getInstance().isShowing();
    }
}
