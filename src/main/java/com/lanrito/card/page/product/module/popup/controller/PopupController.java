/*
 * Drives the product page's alert popups through the shared AlertManager, taking the activity,
 * decor view, pingback page and bottom bar from the PageHost. updateState switches between
 * requesting alerts and removing them. hide and show each set a local flag, then pass the other
 * flag through one of the manager's back-press handlers and store the value it returns.
 */
package com.lanrito.card.page.product.module.popup.controller;

import android.app.Dialog;

import com.lanrito.card.alert.BottomWidgetPopup;
import com.lanrito.card.alert.display.AlertDisplayHelper;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.page.product.module.popup.BackHandler;
import com.lanrito.card.page.product.module.popup.PageHost;

public class PopupController {

    private final PageHost host;
    private BackHandler backHandler;
    private BottomWidgetPopup topAlert;
    private BottomWidgetPopup bottomAlert;
    /**
     * visible starts true and hidden starts false; each is later overwritten by AlertManager's
     * answer.
     */
    private boolean visible = true;
    private boolean hidden;
    private Dialog dialog;

    public PopupController(PageHost pageHost) {
        this.host = pageHost;
    }

    public void setBackHandler(BackHandler backHandler) {
        this.backHandler = backHandler;
    }

    public void dismissAlerts() {
        if (bottomAlert != null) {
            bottomAlert.cancelAnimation();
        }
        if (topAlert != null) {
            topAlert.cancelAnimation();
        }
        AlertManager.getInstance().setSearchAlertData(null);
    }

    /**
     * Sets hidden to true, then passes the current visible flag to handleBottomBackPress and
     * stores its answer in visible.
     */
    public void hide() {
        setHidden(true);
        refreshVisible();
    }

    /**
     * Sets visible to true, then passes the current hidden flag to handleBackPress and stores its
     * answer in hidden.
     */
    public void show() {
        setVisible(true);
        refreshHidden();
    }

    public void updateState(boolean show, int materialId, int commentType) {
        if (show) {
            showPopup(materialId, commentType);
        } else {
            dismissPopup();
        }
    }

    public void showPopup(int materialId, int commentType) {
        AlertManager.getInstance().requestAlerts(host.getActivity2(), host.getExDecorView(), commentType, materialId, host.getPingbackPage());
        AlertManager.getInstance().setSearchAlertData(host.getBottomBar());
        AlertManager.getInstance().setCallback(new AlertManager.Callback() {
            @Override
            public boolean canShowOtherDialog() {
                // Other dialogs may show when no BackHandler is set, or when the handler reports
                // that it can go back.
                return null == backHandler || backHandler.canGoBack();
            }

            @Override
            public void onNoAlertToShow() {
                if (null != backHandler) {
                    backHandler.canGoBack();
                }
            }
        });
    }

    /**
     * Removes the alert views through both the display helper and AlertManager, and dismisses the
     * dialog only if it is showing.
     */
    private void dismissPopup() {
        AlertDisplayHelper.removeAlertViews(host.getExDecorView(), topAlert, bottomAlert);
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        AlertManager.getInstance().removeAlertViews(host.getExDecorView());
    }

    private void setVisible(boolean visible) {
        this.visible = visible;
    }

    private void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void refreshHidden() {
        hidden = AlertManager.getInstance().handleBackPress(hidden);
    }

    private void refreshVisible() {
        visible = AlertManager.getInstance().handleBottomBackPress(visible);
    }
}
