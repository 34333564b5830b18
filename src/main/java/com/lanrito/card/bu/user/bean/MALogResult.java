/*
 * Plain holder for an int v1 and the strings p1, s1 and w1, with no derived logic; unset strings
 * stay null and v1 stays 0.
 */
package com.lanrito.card.bu.user.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

public class MALogResult implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int v1;
    private String p1;
    private String s1;
    private String w1;

    public String getP1() {
        return p1;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public String getS1() {
        return s1;
    }

    public void setS1(String s1) {
        this.s1 = s1;
    }

    public String getW1() {
        return w1;
    }

    public void setW1(String w1) {
        this.w1 = w1;
    }

    public int getV1() {
        return v1;
    }

    public void setV1(int v1) {
        this.v1 = v1;
    }
}
