/*
 * Model for the account-choice page that starts the asset query and the bind request through
 * TempAuthTasks and keeps the latest task of each kind. Starting a request cancels a still-running
 * one of the same kind, and cancel() stops both after the base-class cancel.
 */
package com.lanrito.card.bu.user.tempauth.assets;

import com.ex.android.http.task.HttpRequestTask;
import com.lanrito.card.bu.user.tempauth.api.TempAuthTasks;
import com.lanrito.card.page.aframe.model.HttpTaskModel;

/**
 * 选择主账号page
 *
 */

public class ChooseUidPage extends HttpTaskModel {

    private TempAuthTasks repository = new TempAuthTasks();

    private HttpRequestTask assetsRequest;
    private HttpRequestTask bindRequest;

    public void requestAssets(String memberId, TempAuthTasks.AssetsCallback callback) {
        // Cancel before replacing the field, so that only the newest request of this kind stays
        // running.
        if (assetsRequest != null && assetsRequest.isRunning()) {
            assetsRequest.cancelRequest();
        }
        assetsRequest = TempAuthTasks.startAssets(memberId, callback);
    }

    public void requestBind(int type, TempAuthTasks.ChooseBindCallback callback) {
        if (bindRequest != null && bindRequest.isRunning()) {
            bindRequest.cancelRequest();
        }
        bindRequest = TempAuthTasks.startChooseBind(type, callback);
    }

    @Override
    public void cancel() {
        super.cancel();
        if (assetsRequest != null && assetsRequest.isRunning()) {
            assetsRequest.cancelRequest();
        }
        if (bindRequest != null && bindRequest.isRunning()) {
            bindRequest.cancelRequest();
        }
    }
}
