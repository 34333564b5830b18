/*
 * Holds one integer read from the JSON key switch_off; GRAB_SWITCH_OFF names the value 1.
 */
package com.lanrito.card.page.main.act.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

public class GrabSwitchResult implements IKeepSource {
    public static final int GRAB_SWITCH_OFF = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 when the JSON has no switch_off key.
     */
    @JSONField(name = "switch_off")
    private int switchOff;

    public int getSwitchOff() {
        return this.switchOff;
    }

    public void setSwitchOff(int switchOff) {
        this.switchOff = switchOff;
    }
}
