package com.lanrito.card.page.user.login.physical.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class SwitchBean implements Serializable {

    /**
     * Patch hook read by the Robust proxy, like the other classes in this package.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The JSON key is "switch", which is a Java keyword, so fastjson maps it onto bind_switch
     * through this annotation.
     */
    @JSONField(name = "switch")
    private boolean bind_switch;

    public boolean isBind_switch() {
        return bind_switch;
    }

    public void setBind_switch(boolean bind_switch) {
        this.bind_switch = bind_switch;
    }
}
