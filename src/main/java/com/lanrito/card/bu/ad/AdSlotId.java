/*
 * Holds the ad slot id handed to the ad provider, falling back to a fixed default id when given
 * null or empty text.
 */
package com.lanrito.card.bu.ad;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;

public class AdSlotId {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String adId;

    public AdSlotId(String adId) {
        this.adId = StringUtils.isEmpty(adId) ? "YOUR_AD_SLOT_ID" : adId;
    }

    public String getAdId() {
        return adId;
    }
}
