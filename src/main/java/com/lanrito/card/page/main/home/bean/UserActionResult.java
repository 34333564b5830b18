/*
 * Wraps a single UserAction that fastjson reads from the "action_track" key of a response.
 */
package com.lanrito.card.page.main.home.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

public class UserActionResult implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This stays null when "action_track" is missing, so callers must null-check before calling
     * isUsedLongquery.
     */
    @JSONField(name = "action_track")
    private UserAction actionTrack;

    public UserAction getActionTrack() {
        return actionTrack;
    }

    public void setActionTrack(UserAction actionTrack) {
        this.actionTrack = actionTrack;
    }
}
