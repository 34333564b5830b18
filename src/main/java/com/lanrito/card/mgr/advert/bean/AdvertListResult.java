package com.lanrito.card.mgr.advert.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * Answer of the splash advert request: the app's own adverts and the third-party advert, each kept as JSON text (cached as it came).
 */
public class AdvertListResult implements IKeepSource {

    private String adList;
    private String thirdAd;

    public String getAdList() {
        return adList;
    }

    @JSONField(name = "ad_list")
    public void setAdList(String adList) {
        this.adList = adList;
    }

    public String getThirdAd() {
        return thirdAd;
    }

    @JSONField(name = "third_ad")
    public void setThirdAd(String thirdAd) {
        this.thirdAd = thirdAd;
    }

}
