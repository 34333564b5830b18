/*
 * Reports a switch update's stages: start, failure with error code and message, or success with
 * item and state.
 */
package com.lanrito.card.page.setting.push.listener;

import com.lanrito.card.page.setting.push.bean.PushStatus;

public interface PushTaskListener {

    void onTaskPre(int position);

    void onTaskFailed(int position, int errorCode, String errorMessage);

    void onTaskSuccess(int position, PushStatus pushStatus, int checkedState);

}
