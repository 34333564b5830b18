/*
 * Receives a switch tap with the item, its row position and the requested new state.
 */
package com.lanrito.card.page.setting.push.listener;

import com.lanrito.card.page.setting.push.bean.PushStatus;

public interface PushSwitchListener {

    void onSwitchChanged(PushStatus pushStatus, int position, boolean isChecked);

}
