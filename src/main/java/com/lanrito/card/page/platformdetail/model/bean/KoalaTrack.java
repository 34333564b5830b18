/*
 * Holds the track URL and track scheme that fastjson fills from the JSON keys track_url and
 * track_scheme; both setters return this, so calls can be chained when one is built by hand.
 */
package com.lanrito.card.page.platformdetail.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 考拉追踪
 */
public class KoalaTrack implements IKeepSource{
        public static ChangeQuickRedirect changeQuickRedirect;

        @JSONField(name = "track_url")
        private String trackUrl;

        @JSONField(name = "track_scheme")
        private String trackScheme;

        public String getTrackUrl() {
            return trackUrl;
        }

        /**
         * Returns this rather than void so setter calls chain.
         */
        public KoalaTrack setTrackUrl(String trackUrl) {
            this.trackUrl = trackUrl;
            return this;
        }

        public String getTrackScheme() {
            return trackScheme;
        }

        public KoalaTrack setTrackScheme(String trackScheme) {
            this.trackScheme = trackScheme;
            return this;
        }
}
