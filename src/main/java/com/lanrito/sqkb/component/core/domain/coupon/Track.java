/*
 * Holds one tracking URL that starts empty.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class Track implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String track_url = "";

    public String getTrack_url() {
        return track_url;
    }

    public void setTrack_url(String track_url) {
        // When PatchProxy reports that a redirect has handled the call, the URL keeps its previous
        // value; otherwise it is stored through StringUtils.nullToEmpty.
        if (PatchProxy.proxy(new Object[]{track_url}, this, changeQuickRedirect, false, 23195, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.track_url = StringUtils.nullToEmpty(track_url);
    }
}
