/*
 * Plain holder for a stid string and an int position; pos starts at -2 until setPos is called, and
 * stid starts null.
 */
package com.lanrito.sqkb.component.core.router.stid.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * @description: 上一个页面的信息
 */
public class StidFrom implements IKeepSource {
    private String stid;
    private int pos = -2;

    public String getStid() {
        return stid;
    }

    public void setStid(String stid) {
        this.stid = stid;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
