/*
 * Carries one state update addressed to a target id. It has an int, a boolean and an arbitrary
 * object slot, which the sender fills as needed.
 */
package com.lanrito.card.statesyncer;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SyncMsg implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Neither this default nor setTargetId, which maps null to "", leaves the id null.
     */
    private String targetId = "";
    private int intValue;
    private boolean boolValue;
    private Object objValue;

    public SyncMsg() {
    }

    public void setTargetId(String targetId) {
        if (PatchProxy.proxy(new Object[]{targetId}, this, changeQuickRedirect, false, 22037, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        this.targetId = StringUtils.nullToEmpty(targetId);
    }

    public String getTargetId() {
        return this.targetId;
    }

    public int getIntValue() {
        return this.intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public boolean getBoolValue() {
        return this.boolValue;
    }

    /**
     * Reads the same boolValue as getBoolValue; there is no separate collected flag.
     */
    public boolean isCollected() {
        return this.boolValue;
    }

    public void setBoolValue(boolean boolValue) {
        this.boolValue = boolValue;
    }

    public Object getObjValue() {
        return this.objValue;
    }

    public void setObjValue(Object objValue) {
        this.objValue = objValue;
    }
}
