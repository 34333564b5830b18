/*
 * A serializable pair of ints, a dot type and a value. MainTabConfig holds one, so this class must
 * be Serializable for that class to serialize.
 */
package com.lanrito.card.onlineconfig.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class Dot implements IKeepSource, Serializable {
    /**
     * tab_dot_type starts at 0, which equals DOT_ICON, until a setter changes it.
     */
    public static final int DOT_ICON = 0;
    public static final int DOT_NUMBER = 1;

    public static ChangeQuickRedirect changeQuickRedirect;
    private int tab_dot_type; //小红点类型
    private int tab_value;  //小红点数值

    public int getTab_dot_type() {
        return tab_dot_type;
    }

    public void setTab_dot_type(int tab_dot_type) {
        this.tab_dot_type = tab_dot_type;
    }

    public int getTab_value() {
        return tab_value;
    }

    public void setTab_value(int tab_value) {
        this.tab_value = tab_value;
    }
}
