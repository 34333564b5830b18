package com.lanrito.card.page.search.main.result.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * 搜索平台配置（淘宝、京东、拼多多、比价）
 */
public class SearchPlatform implements IKeepSource {

    @JSONField(name = "platform_id")
    private int platformId;

    @JSONField(name = "platform_name")
    private String platformName;

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }
}
