package com.lanrito.card.page.launcher.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * The market advert channel the app was installed from, as the server resolved it.
 */
public class AdChannelInfo implements IKeepSource, Serializable {

    private static final long serialVersionUID = 1L;

    private int channel_id;
    private String channel_name;

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }
}
