package com.lanrito.card.mgr.advert.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * A splash advert served by an ad network: the network's ad slot id.
 */
public class ThirdAdvert implements IKeepSource {

    private String ad_id;

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

}
