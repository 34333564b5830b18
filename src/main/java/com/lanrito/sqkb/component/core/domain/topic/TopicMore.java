package com.lanrito.sqkb.component.core.domain.topic;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * The "more" link of a topic: its text and url.
 */
public class TopicMore implements IKeepSource, Serializable {

    private String text;
    private String url;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
