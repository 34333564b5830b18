/*
 * Wraps a single AdChannelInfo under the field channel_info, exposed through a plain getter and
 * setter and holding no logic of its own.
 */
package com.lanrito.card.page.launcher.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 获取广告渠道Bean
 * 使用：返回数据bean对象
 */
public class AdChannelResult implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until set.
     */
    private AdChannelInfo channel_info;

    public AdChannelInfo getChannel_info() {
        return channel_info;
    }

    public void setChannel_info(AdChannelInfo channel_info) {
        this.channel_info = channel_info;
    }
}
