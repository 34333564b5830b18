/*
 * Holds a track URL and a track scheme that fastjson fills from the JSON keys track_url and
 * track_scheme. Each setter returns the same instance, so calls can be chained; both fields stay
 * null until set or parsed.
 */
package com.lanrito.card.page.search.main.pdd.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

public class PddTrack implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "track_url")
    private String trackUrl;
    @JSONField(name = "track_scheme")
    private String trackScheme;

    public String getTrackUrl() {
        return trackUrl;
    }

    public PddTrack setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
        return this;
    }

    public String getTrackScheme() {
        return trackScheme;
    }

    public PddTrack setTrackScheme(String trackScheme) {
        this.trackScheme = trackScheme;
        return this;
    }
}
