package com.lanrito.card.page.setting.push.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * One push switch of the push settings page: its id, title and state (1 on, 0 off).
 */
public class PushStatus implements IKeepSource, Serializable {

    private static final long serialVersionUID = 1L;

    private int switch_id;
    private String title;
    private int status;

    public int getSwitch_id() {
        return switch_id;
    }

    public void setSwitch_id(int switch_id) {
        this.switch_id = switch_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
